/*
 * Tests the parameter editor opened from the first device's status dialog: adding and deleting
 * rows, sending parameters and reading them back, and writing, reading and deleting the device
 * script through file choosers. Each test starts from a fresh edit dialog and reaches rows by
 * fixed component indices inside its content pane.
 */
package ui;

import static org.junit.Assert.*;

import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import javax.swing.JButton;

import main.Lang;

import org.junit.Before;
import org.junit.Test;

public class DlgHisParaTest extends BridgeTest {

	private Container rows;
	private File out = new File("target/out.dat");

	@Before
	public void openEdit() throws Exception {
		openStatus(0);
		click(Lang.EDIT);
		rows = (Container) ((Container) find(null, DlgHisPara.class, null).getContentPane().getComponent(0)).getComponent(1);
	}

	private PnlParaItem item(int i) {
		return (PnlParaItem) rows.getComponent(i);
	}

	private String shown(int i) {
		return item(i).getName() + " " + item(i).getType() + " " + item(i).getValue();
	}

	@Test
	public void addParaShowsUpToEightRowsAndDeleteMovesTheRestUp() throws Exception {
		for(int i = 0; i < 8; i++) {
			click(Lang.ADDPARA);
			// Each add reveals the next row, and values are set directly on the panel.
			item(i).setValues("k" + i, 0, "v" + i);
		}
		JButton addPara = find(null, JButton.class, Lang.ADDPARA[Lang.lang]);
		assertFalse(addPara.isEnabled());
		click(find(item(1), JButton.class, Lang.DELETE[Lang.lang]), null);
		// Deleting row 1 shifts k2 into row 1 and k7 into row 6, leaving row 7 hidden and Add
		// enabled again.
		assertEquals("k2 0 v2 k7", shown(1) + " " + item(6).getName());
		assertTrue(addPara.isEnabled() && !item(7).isVisible());
	}

	@Test
	public void confirmSendsTheParametersAndReadDeviceShowsThem() throws Exception {
		click(Lang.ADDPARA);
		item(0).setValues("Name", 0, "lab-1");
		// The second row keeps an empty key, so it is not expected back after the read.
		click(Lang.ADDPARA);
		click(Lang.CONFIRM);
		alert(Lang.CONFIGOKRST);
		click(Lang.READDEV);
		for(int i = 0; i < 100 && item(1).isVisible(); i++) {
			Thread.sleep(50);
		}
		assertEquals("Name 0 lab-1 false", shown(0) + " " + item(1).isVisible());
		assertTrue(has("target/bridge.log", "Restart"));
	}

	@Test
	public void saveFileReadFileAndDeleteScriptMoveTheDeviceScript() throws Exception {
		// 60 KiB of seeded random bytes, so the round trip compares exact content.
		byte[] data = new byte[60 * 1024];
		new Random(1).nextBytes(data);
		click(Lang.SAVEFILE, Files.write(new File("target/in.dat").toPath(), data).toFile());
		alert(Lang.ALERTSCRIPTUPDATE);
		assertTrue(has("target/bridge.log", "Restart"));
		click(Lang.READFILE, out);
		alert(Lang.ALERTSCRIPTLOAD);
		assertArrayEquals(data, Files.readAllBytes(out.toPath()));
		out.delete();
		// After deletion, a read reports no script and writes no output file.
		click(Lang.DELETESCRIPT);
		alert(Lang.ALERTSCRIPTDELETE);
		click(Lang.READFILE, out);
		alert(Lang.ALERTHASNOSCRIPT);
		assertFalse(out.exists());
	}
}
