/*
 * Shows a dialog that lists the machine's network interfaces through jNetPcap and records packets
 * from the selected ones into one pcap file, fileName. Start launches one thread per selected
 * table row. Each thread opens its device live, applies the filter text as a BPF program,
 * registers its handle in pcapList and blocks in loop(), writing every packet through the shared
 * pcapDumper. stopRecording breaks and closes the registered handles and clears the dumper, and
 * Pause, Stop and Cancel go through it. For RMI, showRMIRecordingDialog collects an IP and a port
 * and stores a host-and-port filter in scriptData, then rebuilds this dialog as the interface
 * table with that filter fixed; its Start button runs startRecordingRMI.
 */
package syraBex;

import com.cavisson.netstorm.gui.java.client.common.ScriptLog;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

import org.jnetpcap.JBufferHandler;
import org.jnetpcap.Pcap;
import org.jnetpcap.PcapAddr;
import org.jnetpcap.PcapBpfProgram;
import org.jnetpcap.PcapDumper;
import org.jnetpcap.PcapHeader;
import org.jnetpcap.PcapIf;
import org.jnetpcap.nio.JBuffer;
import org.jnetpcap.packet.PcapPacket;
import org.jnetpcap.packet.PcapPacketHandler;

import pac1.Bean.NSColor;

/**
 * It captures the packets for given interface.
 * 
 */
public class ScriptPcap extends JDialog implements ActionListener
{
	/**
	 * Class tag passed as the first argument of every scriptLog call here.
	 */
	private String className = "ScriptPcap"; 
	/** The gui requirements **/
	private Container interfacePanel;

	/** The Class JComboBox. */
	private JComboBox interfaceCombo;

	/** The network interface. */
	private ArrayList<PcapIf> alldevs; 

	/** The table model. */
	private DefaultTableModel tableModel;

	/** The start btn. */
	private JButton startBtn;

	/** The stop btn. */
	private JButton stopBtn;

	/** The close btn. */
	private JButton closeBtn;

	/** The table. */
	private JTable table;

	/** The pcap objects. */
	private ArrayList<Pcap> pcapList = new ArrayList<Pcap>();

	/** The one dumper into fileName that the capture threads of all selected interfaces share. */
	private PcapDumper pcapDumper;

	/** The filer txt. */
	private JTextField filterTxt;

	/** The Dump file name. */
	private String fileName;

	/** The pause btn. */
	private JButton pauseBtn;

	/** The is recording. */
	boolean isRecording = false;

	/** The main UI instance of NS Jar. */
	private ScriptMain scriptMain;

	/** The ip txt. */
	private JTextField IPTxt;

	/** The port txt. */
	private JTextField portTxt;
	
	private ScriptLog scriptLog = null; 
	
	/**
	 * Instantiates a new ns pcap.
	 * 
	 * @param scriptMain
	 *            the script main
	 * @param scriptLog 
	 * @param fileName
	 *            the Dump file name
	 */

	public ScriptPcap(ScriptMain scriptMain, ScriptLog scriptLog, String fileName) 
	{
		// The dialog is owned by scriptMain.mainFrame. No components are built here, so one of the
		// show methods must run before the table, the buttons or the text fields exist.
		super(scriptMain.mainFrame);
		setTitle(ScriptMain.controllerSpecificInformation + " Java Over HTTP");
		this.fileName = fileName;
		this.scriptMain = scriptMain;
		this.scriptLog = scriptLog;
	}

	/**
	 * Show http recording dialog.
	 */
	public void showHTTPRecordingDialog()
	{
		// Builds the interface table dialog at 600x400. setLocationRelativeTo(null) then centres
		// it on the screen.
		scriptLog.debugLog(className, "showHTTPRecordingDialog", "", "","Method called");
		createHTTPDialog(false);
		setSize(600, 400);
		setPreferredSize(new Dimension(600, 400));
		setVisible(true);
		this.setLocationRelativeTo(null);
	}



	/**
	 * Show http recording dialog for rmi.
	 */
	public void showHTTPRecordingDialogForRmi()
	{
		// Works like showHTTPRecordingDialog, but builds the dialog in RMI mode: the filter comes
		// from scriptData and Start sends StartRMITest.
		scriptLog.debugLog(className, "showHTTPRecordingDialog", "", "","Method called");
		createHTTPDialog(true);
		setSize(600, 400);
		setPreferredSize(new Dimension(600, 400));
		setVisible(true);
		this.setLocationRelativeTo(null);
	}

	/**
	 * Show rmi recording dialog.
	 */
	public void showRMIRecordingDialog()
	{
		// Builds the smaller IP and port form at 500x150, which is the first step of the RMI flow.
		scriptLog.debugLog(className, "showRMIRecordingDialog", "", "","Method called");
		createRMIDialog();
		setSize(500, 150);
		setPreferredSize(new Dimension(500, 150));
		setVisible(true);
		this.setLocationRelativeTo(null);
	}


	/**
	 * Creates the rmi dialog.
	 */
	private void createRMIDialog()
	{
	  // temp holds the next free grid column, so the four widgets of row 0 land in columns 0 to 3.
	  int temp = 0;
		scriptLog.debugLog(className, "createRMIDialog", "", "","Method called");
		interfacePanel = new JPanel();
		interfacePanel.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		
		gc.gridx=temp++;
		gc.gridy=0;
		gc.weightx=1.0;
		gc.insets = new Insets(10, 10,10,10);
		gc.anchor = GridBagConstraints.NORTHWEST;

		JLabel ipLabel = new JLabel("IP");
		interfacePanel.add(ipLabel, gc);

		gc.gridx=temp++;
		
		IPTxt = new JTextField(15);
		
		interfacePanel.add(IPTxt, gc);

		gc.gridx=temp++;
		
		JLabel portLabel = new JLabel("Port");
		interfacePanel.add(portLabel, gc);

		gc.gridx=temp++;
		// The large weight on the port field gives it nearly all the spare width in row 0, which
		// pushes the other widgets to the left.
		gc.weightx = 99;
		
		portTxt = new JTextField(15);
		interfacePanel.add(portTxt, gc);

		JPanel btnPanel = new JPanel();
		btnPanel.setLayout(new GridBagLayout());

		// gc is reused for btnPanel, so gridy is reset to 0 and temp restarts at column 0.
		temp=0;
		gc.gridy = temp;
		gc.gridx=temp++;
		gc.weightx = 99;
		gc.anchor = GridBagConstraints.NORTHEAST;
		
		startBtn = new JButton("Start RMI");
		startBtn.addActionListener(this);
		btnPanel.add(startBtn, gc);

		gc.gridx = temp++;
		gc.weightx = 00;
		
		// Pause and Stop are built and wired but not added to btnPanel. This form therefore shows
		// Start RMI in column 0 and Cancel in column 3.
		pauseBtn = new JButton("Pause");
		pauseBtn.setEnabled(false);
		pauseBtn.addActionListener(this);

		gc.gridx = temp++;
		stopBtn = new JButton("Stop");
		stopBtn.setEnabled(false);
		stopBtn.addActionListener(this);
		gc.gridx = temp++;
		closeBtn = new JButton("Cancel");
		closeBtn.addActionListener(this);
		btnPanel.add(closeBtn, gc);

	
		// gridx is still 3 from the Cancel step, so btnPanel goes into row 1, under the port
		// field, anchored to its right.
		gc.gridy = 1;
		gc.weighty = 0.01;
		gc.anchor = GridBagConstraints.NORTHEAST;
		
		interfacePanel.add(btnPanel, gc);
		// Refreshes alldevs; the returned description array is not used here.
		getNetworkInterfaces();

		setContentPane(interfacePanel);
	}


	/**
	 * Creates the http dialog.
	 * 
	 */
	private void createHTTPDialog(boolean isRmi)
	{
		// Uses gc to lay out three rows in column 0 of interfacePanel: the device table, the
		// filter row and the buttons. gc1 places the widgets inside the filter and button panels.
		// isRmi fills and locks the filter field and changes the action command of Start.
		int temp = 0;
		scriptLog.debugLog(className, "createHTTPDialog", "", "","Method called");
		interfacePanel = new JPanel();
		interfacePanel.setLayout(new GridBagLayout());

		GridBagConstraints gc = new GridBagConstraints();
		gc.gridx=temp++;
		gc.gridy=0;
		gc.weightx=99.0;
		gc.insets = new Insets(10, 10, 10, 10);
		gc.anchor = GridBagConstraints.NORTHWEST;
		gc.fill = GridBagConstraints.HORIZONTAL;

		GridBagConstraints gc1 = new GridBagConstraints();
		
		temp = 0;
		gc1.anchor=GridBagConstraints.NORTHWEST;
		gc1.fill=GridBagConstraints.BOTH;
		gc1.gridx=temp++;
		gc1.gridy=0;
		
		String[] colName = { "", "Device", "Description", "IP" };
		tableModel = new DefaultTableModel(null, colName);
		// Cells are read-only, so a click only changes the selection that Start reads.
		table = new JTable(tableModel) {
			/** The Constant serialVersionUID. */
			private static final long serialVersionUID = 1L;

			/**
			 * Checks if is cell editable.
			 * 
			 * @param rowIndex
			 *            the row index
			 * @param vColIndex
			 *            the v col index
			 * @return true, if is cell editable
			 */
			@Override
			public boolean isCellEditable(int rowIndex, int vColIndex)
			{
				return false;
			}
		};
		
		table.setBackground(NSColor.tabelBackGroundColor());
		table.setSelectionForeground(NSColor.tableRowSelectionForeGroundColor());
		table.setSelectionBackground(NSColor.tableRowSelectionBackGroundColor());
		table.setBorder(BorderFactory.createLineBorder(Color.black));
		table.setFont(NSColor.mediumPlainFont());
		table.setGridColor(NSColor.rightPanelcolor());
		table.setRowHeight(table.getRowHeight() + 10);
		// Every column first gets the custom renderers. Column 0 then gets its own header renderer
		// and a width of 20 pixels for its empty cells.
		for (int i = 0; i < table.getColumnCount(); i++) {
			table.getColumnModel().getColumn(i).setHeaderRenderer(new CustomHeaderRenderer());
			table.getColumnModel().getColumn(i).setCellRenderer(new CustomCellRenderer());
		}
		table.getColumnModel().getColumn(0).setHeaderRenderer(new HeaderRenderer(table.getTableHeader(), 0));
		table.getColumnModel().getColumn(0).setPreferredWidth(20);
		table.getColumnModel().getColumn(0).setMaxWidth(20);
		JTableHeader jTableHeader = table.getTableHeader();

		jTableHeader.setBackground(new java.awt.Color(179, 198, 230));
		jTableHeader.setForeground(NSColor.tableHeaderFgColor());
		((DefaultTableCellRenderer) table.getTableHeader().getDefaultRenderer()).setHorizontalAlignment(SwingConstants.CENTER);
		((DefaultTableCellRenderer) table.getTableHeader().getDefaultRenderer()).setFont(NSColor.mediumPlainFont());
		// Columns cannot be dragged, so view and model column indexes stay the same.
		jTableHeader.setReorderingAllowed(false);
		jTableHeader.setPreferredSize(new Dimension(100, 22));
		table.setTableHeader(jTableHeader);

		// Fills alldevs, then adds rows in list order, so table row i is alldevs.get(i); both
		// start methods rely on this when they index alldevs with selected rows. If the lookup
		// finds no devices, no rows are added.
		getNetworkInterfaces();

		for (int i = 0; i < alldevs.size(); i++)
		{
			addDeviceInTable(tableModel, alldevs.get(i));
		}

		JScrollPane scrollPane = new JScrollPane(table, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane.setPreferredSize(new Dimension(200, 160));
		interfacePanel.add(scrollPane, gc);

		JPanel filterPanel = new JPanel();
		filterPanel.setLayout(new GridBagLayout());
		
		temp=0;
		gc1.gridy=0;	gc1.gridx=temp++;
		gc1.weightx = 0.01;	gc1.fill = GridBagConstraints.NONE;	gc1.anchor = GridBagConstraints.NORTHEAST;
		filterPanel.add(new JLabel("Filter"), gc1);
		
		gc1.gridx=temp++;	gc1.weightx=99;	gc1.anchor = GridBagConstraints.NORTHWEST;
		filterTxt = new JTextField(20);
		// In RMI mode the filter built from the IP and port is shown but cannot be edited.
		// startRecordingRMI reads the filter from scriptData, not from this field.
		if(isRmi) {
			filterTxt.setText(scriptMain.scriptData.getRmiFilter());
			filterTxt.setEnabled(false);
		}
		filterPanel.add(filterTxt, gc1);
		
		gc.gridy = 1;
		// Row 0 has zero vertical weight and this row has 99, so extra height goes to the filter
		// row below the table.
		gc.weighty = 99;
		interfacePanel.add(filterPanel, gc);
		

		JPanel btnPanel = new JPanel();
		btnPanel.setLayout(new GridBagLayout());
	
		temp=0;
		gc1.gridy=temp;	gc1.gridx=temp++;	gc1.weightx = 99;	gc1.anchor = GridBagConstraints.NORTHEAST;
		startBtn = new JButton("Start");
		// Both Start variants share the same label; the action command decides whether
		// actionPerformed calls startRecording or startRecordingRMI.
		if (isRmi) {
			startBtn.setActionCommand("StartRMITest");
		} else {
			startBtn.setActionCommand("Start");
		}
		startBtn.addActionListener(this);
		btnPanel.add(startBtn, gc1);

		gc1.gridx=temp++;	gc1.weightx = 0;
		// As in the RMI form, Pause and Stop are created but not added, so only Start and Cancel
		// appear.
		pauseBtn = new JButton("Pause");
		pauseBtn.setEnabled(false);
		pauseBtn.addActionListener(this);
		
		gc1.gridx=temp++;
		stopBtn = new JButton("Stop");
		stopBtn.setEnabled(false);
		stopBtn.addActionListener(this);
		gc1.gridx=temp++;
		closeBtn = new JButton("Cancel");
		closeBtn.addActionListener(this);
		btnPanel.add(closeBtn, gc1);

		
		// gc.gridx is still 0, so the button row sits in column 0, row 2.
		gc.gridy = 2;
		gc.weighty = 0.01;
		gc.anchor = GridBagConstraints.NORTHEAST;
		
		interfacePanel.add(btnPanel, gc);

		setContentPane(interfacePanel);

	}

	/**
	 * Adds the device in table.
	 * 
	 * @param model
	 *            the model
	 * @param pif
	 *            the Class PcapIf object
	 */
	private void addDeviceInTable(DefaultTableModel model, PcapIf pif)
	{
	  // Builds one row that matches colName: an empty marker cell, the device name, its
	  // description, and its first address as text, or an empty string when the device has none.
	  // The description is the raw value, not the placeholder that getNetworkInterfaces prints.
	  scriptLog.debugLog(className, "addDeviceInTable", "", "","Method called");
        Object[] networkInfInfo = new Object[4];
        networkInfInfo[0] = "";
        networkInfInfo[1] = pif.getName();
        networkInfInfo[2] = pif.getDescription();
        networkInfInfo[3] = pif.getAddresses().isEmpty() ? "" : ((PcapAddr) pif.getAddresses().get(0)).getAddr().toString();
        model.addRow(networkInfInfo);
    }

	/**
	 * Gets the network interfaces.
	 * 
	 * @return the network interfaces
	 */
	private Object[] getNetworkInterfaces() 
	{
	  // Replaces alldevs with a fresh list filled by Pcap.findAllDevs; callers use the method for
	  // this effect on alldevs. It returns one description per device, using "No description
	  // available" when a device has none, or null when the lookup fails or finds nothing. For
	  // example, two devices, one without a description, give an array of two with that text in
	  // the second slot.
	  scriptLog.debugLog(className, "getNetworkInterfaces", "", "","Method called");
        alldevs = new ArrayList<PcapIf>(); 
        StringBuilder errbuf = new StringBuilder(); 

        int r = Pcap.findAllDevs(alldevs, errbuf);
        
        Object []nwifNames = new Object[alldevs.size()];
        
        if (r == Pcap.NOT_OK || alldevs.isEmpty()) {
                System.err.printf("Can't read list of devices, error is %s",
                errbuf.toString());
                return null;
        }
       
        
        int i=0;
        for (PcapIf ifa : alldevs) 
        { 
        	String description = (ifa.getDescription() != null) ? ifa.getDescription()
                  : "No description available";
			nwifNames[i] = description;
          System.out.printf("#%d: %s [%s]\n", i++, ifa.getName(), description);
        }
       
       scriptLog.debugLog(className, "getNetworkInterfaces", "", "","total interfaces detected:" + nwifNames.length);
       return nwifNames;
  }

	/**
	 * Start recording.
	 * 
	 * @param device
	 *            the device
	 * @param filterName
	 *            the filter name
	 * @return true, if successful
	 */
	private boolean startRecording(PcapIf device, String filterName)
	{
		// Runs on a capture thread and blocks inside loop() until stopRecording breaks it, so true
		// is returned only after the capture ends. False means the device could not be opened or
		// an exception was thrown.
		scriptLog.debugLog(className, "startRecording", "", "","Method called");

		try
		{
			StringBuilder errbuf = new StringBuilder();
			// Captures up to 65536 bytes of each packet in promiscuous mode, with a read timeout
			// of 10 * 1000 = 10000 ms.
			Pcap pcap = Pcap.openLive(device.getName(), 65536, Pcap.MODE_PROMISCUOUS, 10 * 1000, errbuf);
			if (pcap == null)
			{
				scriptLog.debugLog(className, "startRecording", "", "","Error while opening device for capture: "+ errbuf.toString());
				return false;
			}

			PcapPacketHandler<String> jpacketHandler = new PcapPacketHandler<String>()
			{
				@Override
				public void nextPacket(PcapPacket p, String user)
				{
					System.out.printf("Received packet at %s caplen=%-4d len=%-4d %s\n", new Date(p.getCaptureHeader().timestampInMillis()),
							p.getCaptureHeader().caplen(), p.getCaptureHeader().wirelen(), user);
				}
			};


			// Creates the parent directories of the dump file before dumpOpen needs them.
			File file = new File(fileName).getParentFile();
			if (!file.exists())
				file.mkdirs();

			// The parser reads the one file fileName, so the first capture thread opens it and the
			// threads of the other selected interfaces write through the same dumper.
			PcapDumper dumper;
			synchronized (this)
			{
				if (pcapDumper == null)
					pcapDumper = pcap.dumpOpen(fileName);
				dumper = pcapDumper;
			}

			JBufferHandler<PcapDumper> dumpHandler = new JBufferHandler<PcapDumper>() {
				@Override
				public void nextPacket(PcapHeader header, JBuffer buffer, PcapDumper dumper) 
				{
					// One packet at a time, as the capture threads share the dumper.
					synchronized (dumper)
					{
						dumper.dump(header, buffer);
					}
				}
			};
			
	
			PcapBpfProgram program = new PcapBpfProgram();

			// When the filter text does not compile, the failure is only logged and the handle
			// captures with no filter.
			if (pcap.compile(program, filterName, 0, -256) != Pcap.OK) 
			{
				scriptLog.debugLog(className, "startRecording", "", "","failed to apply filter");
			} 
			else 
				pcap.setFilter(program);


			// Registered before loop() because loop blocks. stopRecording can then reach this
			// handle from another thread; the threads of several interfaces add at the same time.
			synchronized (pcapList)
			{
				pcapList.add(pcap);
			}

			// A count of -1 keeps looping until breakloop. Each packet goes to dumpHandler, with
			// the shared dumper passed as its user argument.
			pcap.loop(-1, dumpHandler, dumper);

			return true;
		}
		catch(Exception e)
		{
			// Any exception, including one from dumpOpen or the directory setup, ends the capture
			// of this thread only.
			scriptLog.errorLog(className, "startRecording", "", "","error:" + e);
			return false;
		}


	}

	/**
	 * Start recording.
	 */
	public void startRecording()
	{
		scriptLog.debugLog(className, "startRecording", "", "","Method called");
		// Reads the table selection on the event thread; the capture itself runs on the threads
		// started below.
		scriptLog.debugLog(className, "startRecording", "", "","No. of selected Interfaces:" + table.getSelectedRows().length);
		if (table.getSelectedRows().length == 0)
		{
			JOptionPane.showMessageDialog(this, "Select an interface for recording");
			return;
		}

		// Starts one capture thread per selected row. All threads write through one dumper into fileName.
		for (int i=0; i< table.getSelectedRows().length; i++)
		{
			// The selected row index is used directly as the alldevs index, which holds because
			// rows were added in alldevs order.
			final PcapIf device = alldevs.get(table.getSelectedRows()[i]);

			// Copied into a final local so the anonymous thread can use it; every selected row
			// gets the same text.
			final String filterText = filterTxt.getText();

			Thread thread = new Thread() 
			{
				@Override
				public void run()
				{
					// The result only ends the method early; either way the thread finishes once
					// startRecording returns.
					if(startRecording(device, filterText) == false)
						return;
				}

			};


			thread.start();
		}

		// These lines run right after the threads start, before any device is open. isRecording
		// therefore marks that recording was requested, not that a capture succeeded.
		isRecording = true;
		startBtn.setEnabled(false);
		stopBtn.setEnabled(true);
		pauseBtn.setEnabled(true);
		// The message box blocks until it is dismissed. The dialog is then disposed while the
		// capture threads keep running.
		JOptionPane.showMessageDialog(null, "Recording started, start navigating.....");
		this.dispose();
	}

	/**
	 * Stop recording.
	 */
	public void stopRecording()
	{
		// Breaks and closes every handle in pcapList, which makes each blocked loop() return so
		// its thread can finish. The lock is the same one that capture threads take when they add
		// handles. An exception stops the walk over the list and is logged.
		scriptLog.debugLog(className, "stopRecording", "", "","Method called");
		try
		{
			synchronized (pcapList)
			{
				for (Pcap pcap : pcapList)
				{
					pcap.breakloop();
					pcap.close();
				}
			}
		}catch(Exception e)
		{
			scriptLog.errorLog(className, "stopRecording", "", "","error:" + e);
		}
		// A Start after Pause opens the dump file again.
		pcapDumper = null;
	}

	/**
	 * Cancel recording.
	 */
	public void cancelRecording()
	{
		// Stops the captures only if a start was requested, then always calls
		// scriptMain.enableDisable(0) and closes the dialog.
		scriptLog.debugLog(className, "cancelRecording", "", "","Method called");
		if(isRecording)
			stopRecording();
		scriptMain.enableDisable(0);
		this.dispose();
	}

	/**
	 * Pause recording.
	 */
	public void pauseRecording()
	{
		// Stops every capture and enables Start again, so a later Start opens new handles and a
		// new dumper.
		scriptLog.debugLog(className, "pauseRecording", "", "","Method called");
		stopRecording();
		startBtn.setEnabled(true);
		pauseBtn.setEnabled(false);
	}

	/**
	 * The main method.
	 * 
	 * @param args
	 *            the arguments
	 */
	public static void main(String[] args)
	{
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent e)
	{
		// Commands are the button labels, except for Start in the RMI-mode table dialog, which
		// sends StartRMITest.
		String action = e.getActionCommand();

		if (action.equals("Start"))
		{
			// Checks for a single selection first; startRecording then repeats the test over all
			// selected rows.
			if (table.getSelectedRow() == -1)
			{
				JOptionPane.showMessageDialog(null, "Select an Interface");
				return;
			}
			startRecording();
		}
		else if (action.equals("Pause"))
		{
			pauseRecording();
		}
		else if (action.equals("Stop"))
		{
			stopRecording();
			this.dispose();
		}
		else if (action.equals("Cancel"))
		{
			cancelRecording();
		}
		else if(action.equals("Start RMI"))
		{
			scriptMain.scriptData.setRMIServer(IPTxt.getText());
			scriptMain.scriptData.setRMIPorrt(portTxt.getText());
			scriptMain.scriptData.setRmiFilter("host " + (IPTxt.getText()) + " && port " + (portTxt.getText()));
			// Replaces the content of this same dialog with the interface table in RMI mode and
			// resizes it to 600x400.
			showHTTPRecordingDialogForRmi();
		}
		else if(action.equals("StartRMITest")) {
			startRecordingRMI();
		}
	}

	/**
	 * Start recording rmi.
	 */
	private void startRecordingRMI() 
	{
		// Starts one thread per selected interface, as startRecording does, but takes the filter
		// from scriptData and leaves the Start, Stop and Pause button states unchanged.
		scriptLog.debugLog(className, "startRecordingRMI", "", "","Method called");
		// Read once before the loop, so every interface gets the same filter.
		final String filterText = scriptMain.scriptData.getRmiFilter();
		
		if(table.getSelectedRows().length == 0)
		{
			JOptionPane.showMessageDialog(this, "Select an interface for recording");
			return;
		}
		
		for (int i=0; i< table.getSelectedRows().length; i++)
		{
			final PcapIf device = alldevs.get(table.getSelectedRows()[i]);
			
			Thread thread = new Thread() 
			{
				@Override
				public void run()
				{
					if(startRecording(device, filterText) == false)
						return;
				}
				
			};
		
			
			thread.start();
		}
		
		isRecording = true;
		JOptionPane.showMessageDialog(null, "Recording started, start navigating.....");
		this.dispose();	
		
	}

	/**
	 * Gets the pcap file name.
	 * 
	 * @return the pcap file name
	 */
	public String getPcapFileName() 
	{
		// The path given to the constructor, which every capture thread writes to.
		return fileName;
	}
	
	/**
	 * It includes customized header rendering.
	 * 
	 */
	class HeaderRenderer implements TableCellRenderer 
	{

		/** The Constant serialVersionUID. */
		private static final long serialVersionUID = 1L;

		/**
		 * Instantiates a new header renderer.
		 * 
		 * @param jTableHeader
		 *            the table header
		 * @param col
		 *            the col
		 */
		public HeaderRenderer(JTableHeader jTableHeader, final int col) 
		{
			// Adds a click listener to the whole header, not just to column 0. Each click's x
			// position is turned into a view column and then a model column before it is tested
			// for 0.
			jTableHeader.addMouseListener(new MouseAdapter()
			{

				@Override
				public void mouseClicked(MouseEvent e)
				{
					JTableHeader th = (JTableHeader) e.getSource();
					JTable table = th.getTable();
					TableColumnModel columnModel = table.getColumnModel();

					int viewColumn = columnModel.getColumnIndexAtX(e.getX());
					int column = table.convertColumnIndexToModel(viewColumn);
					if (column == 0) 
					{

					}

				}
			});
		}

		/* (non-Javadoc)
		 * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
		 */
		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, 
				boolean isSelected, boolean hasFocus, int row, int column) 
		{
			// Delegates to the header's default renderer, so column 0 looks like a plain header.
			// The cast holds because that renderer is a DefaultTableCellRenderer, which is itself
			// a JLabel.
			JLabel label = (JLabel) table.getTableHeader().getDefaultRenderer().getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

			return label;
		}
	}

}
