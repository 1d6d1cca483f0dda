/*
 * Base for UI tests that run the real client against a Python stub bridge. Setup starts the stub
 * on a free port, waits for it to print its address, runs Main with that host and port, and waits
 * for three table rows. Helpers poll up to 5 seconds (100 tries of 50 ms) to find showing
 * components by type and text, press buttons on the event thread, answer file choosers and open a
 * row's status dialog with a double-click. Teardown kills the stub and disposes every window.
 */
package ui;

import java.awt.*;
import java.awt.event.MouseEvent;
import java.io.File;
import java.net.ServerSocket;
import java.nio.file.*;

import javax.swing.*;

import main.Lang;
import main.Main;

import org.junit.After;
import org.junit.Before;

public abstract class BridgeTest {

	Process bridge;
	JTable table;

	@Before
	public void start() throws Exception {
		Class.forName(MouseEvent.class.getName());
		Files.deleteIfExists(Paths.get("log/iotbridge.log"));
		// Binding port 0 and closing it frees a port number for the stub to take.
		ServerSocket free = new ServerSocket(0);
		String port = "" + free.getLocalPort();
		free.close();
		bridge = new ProcessBuilder("python3", "stubs/iot_bridge.py", port).redirectOutput(new File("target/bridge.log")).start();
		// The result is not checked, so setup continues after 5 seconds either way.
		has("target/bridge.log", "127.0.0.1");
		Main.main(new String[] {"127.0.0.1", port});
		table = find(null, JTable.class, null);
		// Fewer rows do not fail here; tests that need them fail later.
		for(int i = 0; i < 100 && table.getRowCount() < 3; i++) {
			Thread.sleep(50);
		}
	}

	@After
	public void stop() {
		bridge.destroy();
		for(Window w : Window.getWindows()) {
			w.dispose();
		}
	}

	static String read(String file) throws Exception {
		// A missing file reads as empty, so polling can start before the file exists.
		return new File(file).exists() ? new String(Files.readAllBytes(Paths.get(file))) : "";
	}

	static boolean has(String file, String text) throws Exception {
		for(int i = 0; i < 100 && !read(file).contains(text); i++) {
			Thread.sleep(50);
		}
		return read(file).contains(text);
	}

	static <T extends Component> T find(Container root, Class<T> type, String text) throws Exception {
		for(int i = 0; i < 100; i++) {
			T found = search(root == null ? Window.getWindows() : new Component[] {root}, type, text);
			if(found != null) {
				return found;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("not shown: " + text);
	}

	private static <T extends Component> T search(Component[] all, Class<T> type, String text) {
		for(Component c : all) {
			String shown = c instanceof AbstractButton ? ((AbstractButton) c).getText() : c instanceof JLabel ? ((JLabel) c).getText() : null;
			// Depth-first: a showing match is returned before its children are searched, and
			// non-matches recurse into containers. Text is compared only with button or label
			// text, so other types match only when text is null.
			T found = c.isShowing() && type.isInstance(c) && (text == null || text.equals(shown)) ? type.cast(c) : c instanceof Container ? search(((Container) c).getComponents(), type, text) : null;
			if(found != null) {
				return found;
			}
		}
		return null;
	}

	static void click(final AbstractButton button, final File file) throws Exception {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				button.doClick();
			}
		});
		// The click runs later on the event thread and may open a modal chooser. The chooser is
		// found from the test thread and approved by a second queued task.
		if(file != null) {
			final JFileChooser chooser = find(null, JFileChooser.class, null);
			EventQueue.invokeLater(new Runnable() {
				public void run() {
					chooser.setSelectedFile(file);
					chooser.approveSelection();
				}
			});
		}
		// An empty invokeAndWait returns only after earlier queued events, including the click,
		// have been processed.
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
			}
		});
	}

	static void click(String[] text, File file) throws Exception {
		click(find(null, AbstractButton.class, text[Lang.lang]), file);
	}

	static void click(String[] text) throws Exception {
		click(text, null);
	}

	static void alert(String[] msg) throws Exception {
		find(null, JLabel.class, msg[Lang.lang]);
		click(Lang.OK);
	}

	void post(int id, int button) {
		// Synthetic event on the table at (5, 5) with click count 2, which FrameMain's listener
		// treats as a double-click.
		Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new MouseEvent(table, id, 0, 0, 5, 5, 2, false, button));
	}

	JTextArea openStatus(int row) throws Exception {
		table.setRowSelectionInterval(row, row);
		post(MouseEvent.MOUSE_CLICKED, MouseEvent.BUTTON1);
		JTextArea text = find(find(null, DlgStatus.class, null), JTextArea.class, null);
		// Polls until the status reply has filled the text.
		for(int i = 0; i < 100 && text.getText().isEmpty(); i++) {
			Thread.sleep(50);
		}
		return text;
	}
}
