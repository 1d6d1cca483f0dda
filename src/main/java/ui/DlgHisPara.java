/*
 * Edits up to eight key/type/value rows for a device's flash parameters and manages the device's
 * config script. Rows come from reading the device's flash parameters (a JSON array of objects
 * with Key, Type and Value) or are added by hand. Confirm sends the visible rows back as a JSON
 * array and restarts the device on success. The file buttons pick a .dat file, then either read
 * the device's script into it or pack it into data/hisTmp and upload it. All row handling shares
 * itemNum, which keeps the visible rows contiguous at the start of paraItemList.
 */
package ui;

import device.DevHelper;
import device.Device;
import device.Jcmd;
import device.JcmdCB;

import java.awt.BorderLayout;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.filechooser.FileNameExtensionFilter;

import main.Lang;
import main.Resource;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.EUtil;
import util.LoadFilePack;

public class DlgHisPara extends JDialog {

	private static final long serialVersionUID 	= 1L;
	/**
	 * Fixed count of row panels, all built in the constructor; after that rows are only shown or
	 * hidden, never created or removed.
	 */
	private static final int  paraItemNum 		= 8;
	private final JPanel 	  contentPanel 		= new JPanel();
	/** UI ***/
	private JButton 	btnAddPara;
	
	/** data ***/
	private ArrayList<PnlParaItem> 	paraItemList= new ArrayList<PnlParaItem>();
	/**
	 * Number of visible rows. Rows 0 to itemNum-1 are shown and the rest are hidden, so itemNum is
	 * also the index of the next row to reveal.
	 */
	private int		  				itemNum 	= 0;
	
	/**
	 * Create the dialog.
	 */
	public DlgHisPara(Rectangle bounds,Device dev) {
		setResizable(false);
		setTitle(Lang.EDITHISPARA[Lang.lang]);
		setModal(true);
		setIconImage(Toolkit.getDefaultToolkit().getImage(Resource.resFold + "iot_title.png"));
		// The first call only sets the size (823 by 383); uiBoundFit then places the dialog around
		// the centre of the caller's bounds.
		setBounds(100, 100, 823, 383);
		setBounds(EUtil.uiBoundFit(bounds.getCenterX(), bounds.getCenterY(), this.getBounds()));
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		// Null layout: every panel and button below is placed with absolute setBounds values.
		contentPanel.setLayout(null);
		
		JPanel panel = new JPanel();
		panel.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		panel.setBounds(616, 13, 187, 322);
		contentPanel.add(panel);
		panel.setLayout(null);
		
		JButton btnReadDev = new JButton(Lang.READDEV[Lang.lang]);
		btnReadDev.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ReadFromDevice(dev);
			}
		});
		btnReadDev.setBounds(14, 162, 159, 27);
		panel.add(btnReadDev);
		
		JButton btnReadFile = new JButton(Lang.READFILE[Lang.lang]);
		btnReadFile.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				String fileName = getFileName();
				if(fileName != null && !fileName.equals("")) {
					// The chosen path is stored on the device before the read, so doLoadScript can
					// later check whether that file exists.
					dev.scriptFileName 		= fileName;
					doLoadScript(dev);
				}
			}
		});
		btnReadFile.setBounds(14, 13, 159, 27);
		panel.add(btnReadFile);
		
		btnAddPara = new JButton(Lang.ADDPARA[Lang.lang]);
		btnAddPara.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Reveals the next hidden row, whose index is itemNum, and disables the button
				// once all eight rows are shown.
				PnlParaItem paraItem = paraItemList.get(itemNum);
				paraItem.showView();
				itemNum++;
				if(itemNum >= paraItemNum) {
					btnAddPara.setEnabled(false);
				}
			}
		});
		btnAddPara.setBounds(14, 202, 159, 27);
		panel.add(btnAddPara);
		
		JButton btnConfirm = new JButton(Lang.CONFIRM[Lang.lang]);
		btnConfirm.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Only the first itemNum rows are sent, and rows whose getJsonValue returns null
				// are left out.
				JSONArray paraList = getJsonParaList();
				DevHelper.doSetFlashPara(dev, new JcmdCB() {
					public void cb(int state, Object obj) {
						if(state == 0) {
							DlgAlert dlg = new DlgAlert(getBounds(),2,Lang.INFOMATION[Lang.lang],Lang.CONFIGOKRST[Lang.lang],null);
							// The restart is queued on a timer before the alert is shown, so it
							// fires 100 ms later whatever the answer to the alert.
							delayReset(dev);
							dlg.setVisible(true);
						}
					}
				}, paraList);
			}
		});
		btnConfirm.setBounds(14, 242, 159, 27);
		panel.add(btnConfirm);
		
		JButton btnCancel = new JButton(Lang.CLOSE[Lang.lang]);
		btnCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setVisible(false);
			}
		});
		btnCancel.setBounds(14, 282, 159, 27);
		panel.add(btnCancel);
		
		JButton btnSaveFile = new JButton(Lang.SAVEFILE[Lang.lang]);
		btnSaveFile.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String fileName = getFileName();
				if(fileName != null && !fileName.equals("")) {
					doUpdate(fileName,dev);
				}
			}
		});
		btnSaveFile.setBounds(14, 53, 159, 27);
		panel.add(btnSaveFile);
		
		JButton btnDelete = new JButton(Lang.DELETESCRIPT[Lang.lang]);
		btnDelete.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				doDelete(dev);
			}
		});
		btnDelete.setBounds(14, 93, 159, 27);
		panel.add(btnDelete);
		
		JPanel panel_1 = new JPanel();
		panel_1.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		panel_1.setBounds(14, 13, 597, 322);
		contentPanel.add(panel_1);
		panel_1.setLayout(null);
		
		// Each row is 38 px tall and starts every 40 px, so the eight rows span y = 1 to 319
		// inside the 322 px panel; all start hidden.
		for(int i = 0; i < paraItemNum; i++) {
			PnlParaItem paraItem = new PnlParaItem(null,0,"",this,i);
			paraItem.setBounds(1,1+40*i,595,38);
			panel_1.add(paraItem);
			paraItem.hideView();
			paraItemList.add(paraItem);
		}
	}
	
	/**
	 * Restarts the device from a new background Timer thread 100 ms from now, with no callback.
	 */
	private void delayReset(Device dev) {
		Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			public void run() {
				DevHelper.doRestart(dev, null);
			}
		}, 100);
	}
	
	/**
	 * Returns to the empty state: hides every row, sets itemNum to 0 and re-enables the add
	 * button.
	 */
	private void hideAll() {
		for(int i = 0; i < paraItemNum; i++) {
			PnlParaItem item = paraItemList.get(i);
			item.hideView();
		}
		itemNum = 0;
		btnAddPara.setEnabled(true);
	}
	
	/**
	 * Fills and reveals the next row, doing in code what the add button does. The button is
	 * disabled once the eighth row is used.
	 */
	private void addItem(String key,int type,String value) {
		PnlParaItem item = paraItemList.get(itemNum);
		item.setValues(key, type, value);
		item.showView();
		itemNum++;
		if(itemNum >= paraItemNum) {
			btnAddPara.setEnabled(false);
		}
	}
	
	/**
	 * Replaces the rows with the entries of a JSON array string; each element needs Key (string),
	 * Type (int) and Value (string). A parse error is printed, and rows added before it stay
	 * shown.
	 */
	private void showWithString(String str) {
		hideAll();
		try {
			JSONArray 	paraList = new JSONArray(str);
			JSONObject 	json;
			for(int i = 0; i < paraList.length(); i++) {
				json 		= paraList.getJSONObject(i);
				addItem(json.getString("Key"), json.getInt("Type"), json.getString("Value"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}	
	}
	
	/**
	 * Requests the flash parameters; on state 0 the callback shows dev.flashPara only when it is
	 * non-empty, so an empty reply leaves the current rows untouched.
	 */
	private void ReadFromDevice(Device dev) {
		DevHelper.doGetFlashPara(dev, new JcmdCB() {
			@Override
			public void cb(int state, Object obj) {
				if(state == 0) {
					System.out.println("Dev Flash Para:" + dev.flashPara);
					if(dev.flashPara != null && !dev.flashPara.equals("")) {
						showWithString(dev.flashPara);
					}
				}
			}
		});
	}
	
	/**
	 * Removes row itemId by copying each later row one slot up and hiding the last visible row.
	 * Example: with itemNum 3, deleting row 0 copies row 1 to 0 and row 2 to 1, hides row 2 and
	 * leaves itemNum at 2.
	 */
	public void delItem(int itemId) {
		for(int i = itemId; i < (itemNum-1); i++) {
			moveItem(paraItemList.get(i+1), paraItemList.get(i));
		}
		PnlParaItem paraItem = paraItemList.get(itemNum-1);
		paraItem.hideView();
		itemNum--;
		btnAddPara.setEnabled(true);
	}
	
	/**
	 * Copies name, type and value from one row to another; the panels themselves stay where they
	 * are.
	 */
	private void moveItem(PnlParaItem from,PnlParaItem to) {
		to.setValues(from.getName(), from.getType(), from.getValue());
	}
	
	private JSONArray getJsonParaList() {
		JSONArray	paraList = new JSONArray();
		for(int i = 0; i < itemNum; i++) {
			PnlParaItem paraItem = paraItemList.get(i);
			JSONObject  jsonItem = paraItem.getJsonValue();
			if(jsonItem != null) {
				paraList.put(jsonItem);
			}
		}
		return paraList;
	}
	
	/**
	 * Opens a .dat file chooser at the work home's data/HisPara folder. Returns the absolute path
	 * of the selected file, or null when nothing is selected.
	 */
	private String getFileName() {
		JFileChooser 			jfc 	= new JFileChooser();
		jfc.setFileSelectionMode(JFileChooser.FILES_ONLY);
		
		File 	dir 	= new File(EUtil.getWorkHome() + "/data/HisPara");
		
		jfc.setCurrentDirectory(dir);
		/**set custom file filter***/
		FileNameExtensionFilter filter = new FileNameExtensionFilter(".dat","dat");
		jfc.setFileFilter(filter);
		jfc.showDialog(new JLabel(), Lang.SELECT[Lang.lang]);
		
		File	file	= jfc.getSelectedFile();
		
		if(file != null) {
			return file.getAbsolutePath();
		} 
		return null;
	}
	
	private void doUpdate(String fileName,Device dev) {
		// Backslashes become slashes so lastIndexOf("/") finds the file name in either path style;
		// for example, C:\data\a.dat gives a temp path ending in hisTmp/a.dat.
		fileName				= fileName.replace("\\", "/");
		System.out.println("Update His File:" + fileName);
		String tmpPath			= EUtil.getWorkHome() + "/data/hisTmp/";
		EUtil.createDocumentPath(tmpPath);
		int 	idx 			= fileName.lastIndexOf("/");
		tmpPath					= tmpPath + fileName.substring(idx+1);
		// The packed copy in hisTmp, not the chosen file, is what gets uploaded.
		LoadFilePack.pack(fileName, tmpPath);
		
		DevHelper.doSetConfigScript(dev, new JcmdCB() {
			@Override
			public void cb(int state, Object obj) {
				if(state == 0) {
					DlgAlert dlg = new DlgAlert(getBounds(),3,Lang.CONFIRM[Lang.lang],Lang.ALERTSCRIPTUPDATE[Lang.lang],null);
					dlg.setVisible(true);
					// The restart runs only when the alert reports that it was not cancelled.
					if(!dlg.isCaneled) {
						DevHelper.doRestart(dev, null);
					}
				} else {
					DlgAlert dlg = new DlgAlert(getBounds(),2,Lang.INFOMATION[Lang.lang],Lang.ALERTSCRIPTUPDATEFAILED[Lang.lang],null);
					dlg.setVisible(true);
				}
					
			}}, tmpPath);
	}
	
	/**
	 * Sends the config-script request with no file path; success and failure are handled as in
	 * doUpdate.
	 */
	private void doDelete(Device dev) {
		DevHelper.doSetConfigScript(dev, new JcmdCB() {
			@Override
			public void cb(int state, Object obj) {
				if(state == 0) {
					DlgAlert dlg = new DlgAlert(getBounds(),3,Lang.CONFIRM[Lang.lang],Lang.ALERTSCRIPTDELETE[Lang.lang],null);
					dlg.setVisible(true);
					if(!dlg.isCaneled) {
						DevHelper.doRestart(dev, null);
					}
				} else {
					DlgAlert dlg = new DlgAlert(getBounds(),2,Lang.INFOMATION[Lang.lang],Lang.ALERTSCRIPTDELETEFAILED[Lang.lang],null);
					dlg.setVisible(true);
				}
					
			}}, null);
	}
	
	/**
	 * Reads the config script from the device. After a successful reply and a 100 ms wait, it
	 * reports no script when the file at dev.scriptFileName doesn't exist and Jcmd.isReadingScript
	 * is false; otherwise it reports the script as loaded.
	 */
	private void doLoadScript(Device dev) {
		DevHelper.doGetConfigScript(dev, new JcmdCB() {
			public void cb(int state, Object obj) {
				if(state == 0) {
					Timer timer = new Timer();
					timer.schedule(new TimerTask() {
						public void run() {
							if(!EUtil.fileExist(dev.scriptFileName) && Jcmd.isReadingScript == false) {
								DlgAlert dlg = new DlgAlert(getBounds(),2,Lang.INFOMATION[Lang.lang],Lang.ALERTHASNOSCRIPT[Lang.lang],null);
								dlg.setVisible(true);
							} else {
								DlgAlert dlg = new DlgAlert(getBounds(),2,Lang.INFOMATION[Lang.lang],Lang.ALERTSCRIPTLOAD[Lang.lang],null);
								dlg.setVisible(true);
							}
							
						}
					}, 100);
				} else {
					DlgAlert dlg = new DlgAlert(getBounds(),2,Lang.INFOMATION[Lang.lang],Lang.ALERTSCRIPTLOADFAILED[Lang.lang],null);
					dlg.setVisible(true);
				}
					
			}
		});
	}
	
}
