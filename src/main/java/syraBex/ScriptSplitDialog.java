/*
 * Builds and drives the recorder options dialog, whose tabs edit page-split rules, browser choice,
 * NS browser and proxy options, extra request headers and cookies, recorded header flags and
 * transaction mode. The Swing tree is built once, on the first showTransationDialog call; every
 * call then reloads the controls from ScriptData and from the browser settings held by ScriptMain,
 * and shows the same dialog again. Controls that register this object as listener are routed by
 * action command through actionPerformed, which keeps dependent controls enabled or ticked to
 * match. Pressing OK runs eventOk, which checks inputs in a fixed order, writes values back as it
 * goes, and disposes the dialog once the last check passes.
 */
package syraBex;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.jnlp.DownloadService;
import javax.jnlp.ServiceManager;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.EtchedBorder;

import pac1.Bean.Config;

import lanbeTix.ScriptHTMLStart;

import vallaLio.ScriptData;
import vallaLio.ScriptUtils;

//******************************************
// Script To Split Transaction Options
public class ScriptSplitDialog implements ActionListener
{
    private String className = "ScriptSplitDialog";
    private JButton btnOk;
    private JButton btnCancel;
    private JDialog splitDialog;
    private JTextField txtLimit;
    private ScriptData scriptData;
    private ScriptMain scriptMain;
    private JCheckBox chkPost;
    /**
     * Despite its chk prefix this is the browser type combo. Its selected string, not an index,
     * decides which tabs are enabled in actionPerformed and which browser type eventOk stores, so
     * the item texts must match the literals compared elsewhere in the class.
     */
    private JComboBox chkNSBrowser;
    private JCheckBox chkAll;
    private JCheckBox chkPut;
    private JCheckBox chkHead;
    private JCheckBox chkDelete;
    private JCheckBox chkHeader;
    private JCheckBox chkUrlType;
    private JCheckBox chkUserClick;
    private JLabel labelUserClick;
    private JCheckBox chkTimeSpan;
    private JCheckBox chkNameValuePair;
    private JLabel labelTime;
    /**
     * Returned by createMiddlePanel and placed at the top of NSPanel; the two fields differ only
     * in letter case, so an edit must pick the right one.
     */
    private JPanel NSpanel;
    /**
     * Holds the NS browser option checkboxes, the user agent row and the engine row; enabling or
     * disabling it through setEnabledAll reaches every nested control at once.
     */
    private JPanel NSOptionPanel;
    private JPanel proxySettingPanel;
    private JCheckBox chkEnableJavaScript;
    private JCheckBox chkImageDownload;
    private JCheckBox chkHttpsCertificate;
    private JCheckBox chkVerifySSLCertificate;
    private JCheckBox chkHeavyWeightMode;
    private JCheckBox chkDisablePlugin;
    private JTextField txtUserAgent;
    private JTextField bodyTextField;
    private JCheckBox checkCache;
    private JCheckBox checkCookie;
    private JCheckBox checkLocalStorage;
    private JCheckBox chkPreSnapshot;
    private JCheckBox chkSnapshot;
    private JCheckBox chkEnableCheckPoint;
    private JCheckBox chkEnableAuth;
    private JCheckBox allForHeader;
    private JCheckBox acceptHeader;
    private JCheckBox acceptEncodingHeader;
    private JCheckBox keepAliveHeader;
    private JCheckBox userAgentHeader;
    private JCheckBox hostHeader;
    private JCheckBox connectionHeader;
    private JCheckBox refererHeader;
    private JCheckBox chkAddTrans;
    /**
     * Shown only while the second engine item is chosen and the JNLP DownloadService reports its
     * OS-specific resource as not cached.
     */
    private JLabel labelForDownLoadRes;
    /**
     * Tabs are added in the order General, NS browser, Modify Headers, Advanced, so indexes 1 and
     * 2 used by the BrowserCheck branch refer to the NS browser and Modify Headers tabs; inserting
     * a tab earlier would shift them.
     */
    private JTabbedPane tabbedPane;
    private JRadioButton rdNoProxy;
    private JRadioButton rdSysProxy;
    private JRadioButton rdManualProxy;
    private JPanel manualProxySettingPanel;
    private JPanel exceptionPanel;
    private JPanel proxyAuthenticationPanel;
    private JTextField txtHttpProxyServer;
    private JTextField txtHttpSProxyServer;
    private JTextField txtByPassExceptionPanel;
    private JTextField txtUName;
    private JTextField txtPass;
    private JSpinner httpProxy;
    private JSpinner sslProxy;
    private JCheckBox checkForSameProxy;
    private JCheckBox checkAuthen;
    private JPanel NSPanel;
    private JTextField txtPageBoundaryTime;
    private JComboBox selectBrowserCombo;
    private JPanel splitPagePanel;
    private JPanel pageBoundaryPanel;
    private JPanel pageBodyPanel;
    private JPanel realBrowserRecordingPanel;
    private JCheckBox realBrowserEnableCheck;
    private JTextField browserUserProfileText;
    private JTextField harLogDirText;
    private JTextField VncDisplayIdText;
    private JTextField HarRenameFlag;
    private JTextField pageLoadWaitText;
    private JOptionPane optionPane;
    /**
     * Lists the user agent names from userAgentHashMap, sorted; its listener copies the mapped
     * string into txtUserAgent.
     */
    private JComboBox userAgentComboBox = null;
    /**
     * Map from display name to user agent string, obtained from ScriptData;
     * changeUserAgentForBrowserTypr replaces its "default" entry each time an action event is
     * handled.
     */
    private HashMap<String, String> userAgentHashMap = null;
    /**
     * Index of the last header row in the legacy Modify Headers tab. Row 0 is built with the
     * panel, so the row count is this value plus one, and the row-building helpers insert their
     * widgets into the parallel lists at this index.
     */
    private int multiHeaderCount = 0;
    /**
     * Cookie counterpart of multiHeaderCount: index of the last cookie row, with row 0 built by
     * createCookieSettingPanel.
     */
    private int multiCookieCount = 0;

    private JPanel modifyHeaderPanel;
    private JPanel headerSettingPanel;
    private JPanel cookieSettingPanel;
    private JPanel advancedPanel;
    private JButton headerDeleteButton;
    private JButton cookieDeleteButton;
    private JScrollPane headerScrollPane;
    private JScrollPane cookieScrollPane;
    /**
     * Items for each header row's combo; eventOk turns "Replace" into the flag "false" and
     * anything else into "true", and populateCookieAndHeaderToModifyHeaders maps the flags back.
     */
    private String conditionList[];

    /**
     * Parallel lists: position i of the key, value and combo lists holds the widgets of header row
     * i. Entries past multiHeaderCount can remain after a row is deleted; readers only look at
     * indexes 0 through multiHeaderCount.
     */
    private ArrayList<JTextField> headerKeyFieldData = new ArrayList<JTextField>();
    private ArrayList<JTextField> headerValueFieldData = new ArrayList<JTextField>();
    private ArrayList<JComboBox> headerComboBoxData = new ArrayList<JComboBox>();
    /**
     * Parallel key and value lists for cookie rows, kept in step with multiCookieCount in the same
     * way as the header lists.
     */
    private ArrayList<JTextField> cookieKeyFieldData = new ArrayList<JTextField>();
    private ArrayList<JTextField> cookieValueFieldData = new ArrayList<JTextField>();
    private JRadioButton radioBtnDefault;
    private JRadioButton radioBtnCustomTrxn;
    private JCheckBox chkDeveloperTool;
    private JCheckBox chkCaptureDump;

    // Constructor
    public ScriptSplitDialog(ScriptMain scriptMain, ScriptData scriptData)
    {
        // Only stores the shared models and makes the two buttons here; the dialog and its tabs
        // are built lazily by showTransationDialog.
        this.scriptMain = scriptMain;
        this.scriptData = scriptData;

        // Create Components
        btnOk = new JButton("OK");
        btnCancel = new JButton("Cancel");
        // createUpperPanel later assigns a new text field to txtLimit, so this instance is
        // replaced before the dialog can show it.
        txtLimit = new JTextField();
        txtLimit.setEnabled(false);
        txtLimit.setText(scriptData.getPageSplitLimit() + "");
        // The first item becomes the default selection of every header combo, so a new header row
        // starts as Replace.
        conditionList = new String[] {"Replace", "Append"};

    }

    // Display dialog box
    public void showTransationDialog()
    {
        // The component tree is built only on the first call; later calls skip to the refresh
        // block below and reuse the same dialog, panels and listeners.
        if (splitDialog == null)
        {
            tabbedPane = new JTabbedPane();
            // removeAll strips the option pane's default message and button area so it can act as
            // a plain GridBag container for the tab pane and the custom OK/Cancel panel;
            // createDialog then wraps it in a dialog owned by the main frame.
            optionPane = new JOptionPane();
            optionPane.removeAll();
            optionPane.setLayout(new GridBagLayout());

            splitDialog = optionPane.createDialog(ScriptMain.getFrameObj(), ScriptMain.controllerSpecificInformation + "Recorder Options");
            // These panels are kept in fields because the BrowserCheck branch of actionPerformed
            // enables and disables each one as a whole when the browser type changes.
            splitPagePanel = createUpperPanel();
            pageBoundaryPanel = createExternalBrowserAndNativeAppsPanel();
            pageBodyPanel = createBodyCavPanel();
            realBrowserRecordingPanel = createRealBrowserRecordingPanel();

            JPanel generalPanel = new JPanel();
            GridBagLayout generalLayout = new GridBagLayout();
            generalLayout.columnWidths = new int[] { 0, 7 };
            generalPanel.setLayout(generalLayout);

            // One constraints object is reused for rows 0 to 3 of the General tab; each row
            // stretches horizontally with weightx 1.0 and keeps a 5 pixel gap below.
            GridBagConstraints generalGridConstraints = new GridBagConstraints();
            generalGridConstraints.anchor = GridBagConstraints.WEST;
            generalGridConstraints.fill = GridBagConstraints.HORIZONTAL;
            generalGridConstraints.insets = new Insets(0, 0, 5, 0);
            generalGridConstraints.gridy = 0;
            generalGridConstraints.gridx = 0;
            generalGridConstraints.weightx = 1.0;
            generalPanel.add(createBrowserPanel(), generalGridConstraints);

            generalGridConstraints.gridy = 1;
            generalGridConstraints.gridx = 0;
            generalGridConstraints.weightx = 1.0;
            generalPanel.add(splitPagePanel, generalGridConstraints);

            generalGridConstraints.gridy = 2;
            generalGridConstraints.gridx = 0;
            generalGridConstraints.weightx = 1.0;
            generalPanel.add(pageBoundaryPanel, generalGridConstraints);

            generalGridConstraints.gridy = 3;
            generalGridConstraints.gridx = 0;
            generalGridConstraints.weightx = 1.0;
            generalPanel.add(pageBodyPanel, generalGridConstraints);

            generalGridConstraints.gridy = 4;
            generalGridConstraints.gridx = 0;
            generalGridConstraints.weightx = 1.0;

            // The empty label in row 5 gets weighty 0.5, so it takes the spare vertical space and
            // keeps the option panels pressed to the top of the tab.
            JLabel fillerLabel = new JLabel();
            generalGridConstraints.gridy = 5;
            generalGridConstraints.gridx = 0;
            generalGridConstraints.weighty = 0.5;
            generalPanel.add(fillerLabel, generalGridConstraints);

            // The platform name picks the size handed to ScriptUtils.calculateLocation: 1300 by
            // 780 when it contains "linux" or "mac", 1000 by 725 otherwise.
            String  os = System.getProperty ( "os.name" );
            if((os.toLowerCase().contains("linux")) || (os.toLowerCase().contains("mac")))
            	ScriptUtils.calculateLocation(splitDialog, 1300, 780);
            else
            	ScriptUtils.calculateLocation(splitDialog, 1000, 725);
            generalPanel.repaint();

            tabbedPane.addTab("General",generalPanel);

            // The NS browser tab stacks the option panel at the top and the proxy panel in the
            // centre, where BorderLayout gives it the remaining height.
            NSPanel = new JPanel(new BorderLayout());

            NSPanel.add(createMiddlePanel(), BorderLayout.NORTH);
            NSPanel.add(createProxySettingPanel(), BorderLayout.CENTER);

            NSPanel.repaint();

            tabbedPane.addTab("Netstorm Browser",NSPanel);

            // Legacy Modify Headers layout: header rows scroll in row 0, cookie rows in row 1, and
            // the four empty panels in rows 2 to 5 share the extra height with weighty 1.0.
            GridBagLayout modifyHeaderLayout = new GridBagLayout();
            modifyHeaderPanel = new JPanel(modifyHeaderLayout);
            modifyHeaderPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), ""));

            GridBagConstraints headerConstraints = new GridBagConstraints();
            headerConstraints.fill = GridBagConstraints.BOTH;
            headerConstraints.anchor = GridBagConstraints.NORTHWEST;
            modifyHeaderLayout.rowHeights = new int[] { 0, 6 };
            headerConstraints.weightx = 1.0;
            headerConstraints.weighty = 1.0;
            headerConstraints.gridx = 0;
            headerConstraints.gridy = 0;

            headerScrollPane = new JScrollPane(createHeaderSettingPanel());
            modifyHeaderPanel.add(headerScrollPane, headerConstraints);

            headerConstraints.gridx = 0;
            headerConstraints.gridy = 1;

            cookieScrollPane = new JScrollPane(createCookieSettingPanel());
            modifyHeaderPanel.add(cookieScrollPane, headerConstraints);

            headerConstraints.gridx = 0;
            headerConstraints.gridy = 2;
            modifyHeaderPanel.add(new JPanel(), headerConstraints);

            headerConstraints.gridx=0;
            headerConstraints.gridy=3;
            modifyHeaderPanel.add(new JPanel(), headerConstraints);

            headerConstraints.gridx=0;
            headerConstraints.gridy=4;
            modifyHeaderPanel.add(new JPanel(), headerConstraints);

            headerConstraints.gridx=0;
            headerConstraints.gridy=5;
            modifyHeaderPanel.add(new JPanel(), headerConstraints);

            // useNsBrowser7 is compared as a string. Only the value "false" shows the legacy
            // header and cookie rows built above; any other value shows the
            // ScriptHeaderCookiePanel built from the browser settings, and eventOk then skips
            // reading the legacy rows.
            if(scriptMain.useNsBrowser7.equals("false")) {
                tabbedPane.addTab("Modify Headers", modifyHeaderPanel);
            }
            else {
                ScriptHeaderCookiePanel panelMultiHeaderCookieTable = new ScriptHeaderCookiePanel(scriptMain.scriptBrowserSettings);
                tabbedPane.addTab("Modify Headers", panelMultiHeaderCookieTable.modidyHeaderPanel(false));
            }

            advancedPanel = getAdvancedPanelForHeader();
            tabbedPane.addTab("Advanced",advancedPanel);

            // The tab pane gets both weights 1.0 so it takes the extra room; the button panel in
            // row 1 reuses the same constraints object.
            GridBagConstraints mainPanelConstraints = new GridBagConstraints();
            mainPanelConstraints.fill = GridBagConstraints.BOTH;
            mainPanelConstraints.gridy = 0;
            mainPanelConstraints.gridx = 0;
            mainPanelConstraints.weightx = 1.0;
            mainPanelConstraints.weighty = 1.0;
            optionPane.add(tabbedPane, mainPanelConstraints);

            mainPanelConstraints.gridy=1;
            mainPanelConstraints.gridx=0;

            optionPane.add(createLowerBtnPanel(),mainPanelConstraints);
        }

        // Refresh block, run on every call: copies the stored split options into the controls, so
        // reopening the dialog shows saved split options rather than edits left from a cancelled
        // session.
        txtLimit.setText(scriptData.getPageSplitLimit() + "");
        chkPost.setSelected(scriptData.getSplitForPost());
        chkPut.setSelected(scriptData.getSplitForPut());
        chkHead.setSelected(scriptData.getSplitForHead());
        chkDelete.setSelected(scriptData.getSplitForDelete());
        chkHeader.setSelected(scriptData.getSplitForHeader());
        chkUrlType.setSelected(scriptData.getSplitForUrlType());
        // Ticking chkTimeSpan fires its item listener from createUpperPanel, which enables the
        // limit field and label as well; a stored limit of 0 leaves the box as it is.
        if(scriptData.getPageSplitLimit() > 0) {
            chkTimeSpan.setSelected(true);
            labelTime.setEnabled(true);
            txtLimit.setEnabled(true);
        }
        // The clear-before-recording flags come from the shared browser settings, not from
        // ScriptData.
        checkCache.setSelected(scriptMain.scriptBrowserSettings.isClearCache());
        checkCookie.setSelected(scriptMain.scriptBrowserSettings.isClearCookie());
        checkLocalStorage.setSelected(scriptMain.scriptBrowserSettings.isClearLocalStorage());
        
        // Picks the browser combo item from the protocol first: the legacy protocol maps type 1 to
        // its item and anything else to the remaining browser item, with user click disabled;
        // click-and-script, by protocol or sub-type, forces the NS browser item. setSelectedItem
        // on this combo fires an action event, so actionPerformed runs its BrowserCheck branch and
        // resets tab and panel enablement for the chosen item.
        if(scriptMain.scriptData.getProtocol().equals("WebLegacy(HTTP/HTML)")){
            if(scriptData.getBrowserType() == 1) {
                chkNSBrowser.setSelectedItem("Mozilla FireFox");
                labelUserClick.setEnabled(false);
                chkUserClick.setEnabled(false);
            }
            else {
                chkNSBrowser.setSelectedItem("Internet Explorer");
                labelUserClick.setEnabled(false);
                chkUserClick.setEnabled(false);
            }
        }else if(scriptMain.scriptData.getProtocol().equals("WebClickAndScript") || scriptMain.scriptData.getScriptSubType().equals("CLICK_AND_SCRIPT")){
            chkNSBrowser.setSelectedItem("Netstorm Browser");
        }else {

            // Other protocols map the stored type: NS_BROWSER, 1 and 3 to their items, any other
            // value to the remaining browser item. When the "External Browser/Native Apps" item is
            // absent from the combo, selecting it leaves the selection unchanged because the combo
            // is not editable.
            if(scriptData.getBrowserType() == ScriptHTMLStart.NS_BROWSER)
                chkNSBrowser.setSelectedItem("Netstorm Browser");
            else if(scriptData.getBrowserType() == 1)
                chkNSBrowser.setSelectedItem("Mozilla FireFox");
            else if (scriptData.getBrowserType() == 3) {
                chkNSBrowser.setSelectedItem("External Browser/Native Apps");
                // For type 3 the clear-before-recording boxes are greyed after their values are
                // loaded, matching what BrowserCheck does for the external item.
                checkCache.setEnabled(false);
                checkCookie.setEnabled(false);
                checkLocalStorage.setEnabled(false);
            } else
                chkNSBrowser.setSelectedItem("Internet Explorer");
        }
        // NS browser options are loaded only when that item ended up selected; for other browsers
        // these controls keep whatever they held.
        if(chkNSBrowser.getSelectedItem().equals("Netstorm Browser")) {
            // With manual proxy stored, the whole option panel is enabled, which also turns on the
            // checkboxes that createMiddlePanel created disabled.
            if (scriptMain.scriptBrowserSettings.getProxySetting() == scriptMain.scriptBrowserSettings.MANUALPROXY) {
                setEnabledAll(NSOptionPanel, true);
            }
            // Writes the browser type back into ScriptData while the dialog is being shown, before
            // OK is pressed, so a Cancel keeps this type.
            scriptData.setBrowserType(ScriptHTMLStart.NS_BROWSER);
            labelUserClick.setEnabled(true);
            chkUserClick.setEnabled(true);
            chkEnableJavaScript.setSelected(scriptMain.scriptBrowserSettings.isEnableJavaScript());
            chkImageDownload.setSelected(scriptMain.scriptBrowserSettings.isImageDownload());
            chkHttpsCertificate.setSelected(scriptMain.scriptBrowserSettings.isIgnoreHTTPSWarnings());
            chkVerifySSLCertificate.setSelected(scriptMain.scriptBrowserSettings.isVerifySSLCertificate());
            chkDisablePlugin.setSelected(scriptMain.scriptBrowserSettings.isDisablePlugins());
            chkUserClick.setSelected(scriptMain.scriptBrowserSettings.isUserClickEvent());
            chkSnapshot.setSelected(scriptMain.scriptBrowserSettings.isEnableSnapshot());
            chkPreSnapshot.setSelected(scriptMain.scriptBrowserSettings.isEnablePreSnapshot());
            chkEnableCheckPoint.setSelected(scriptMain.scriptBrowserSettings.isEnableCheckPoint());
            chkEnableAuth.setSelected(scriptMain.scriptBrowserSettings.isEnableAuth());
            chkDeveloperTool.setSelected(scriptMain.scriptBrowserSettings.isEnableDevTool());
            // The heavyweight checkbox is made visible and loaded only for the second engine;
            // eventOk stores its value only while it is visible.
            if(scriptData.getNSRecordingEngineType().equals("Chromium")) {
                chkHeavyWeightMode.setVisible(true);
                chkHeavyWeightMode.setSelected(scriptMain.scriptBrowserSettings.getIsHeavyWeightSelected());

            }
            // Rebuilds the legacy header and cookie rows from the stored header map; rows are
            // added on top of the current multiHeaderCount and multiCookieCount.
            populateCookieAndHeaderToModifyHeaders();
            // Selecting the combo item fires its listener, which writes that item's mapped string
            // into txtUserAgent, so the stored agent is written afterwards to win. If no entry
            // maps to the stored string the lookup returns "NA", which is not in the list and
            // leaves the selection as it was.
            if (!scriptMain.scriptBrowserSettings.getUserAgent().equals("")){
                userAgentComboBox.setSelectedItem(getKeyFromValue(userAgentHashMap,scriptMain.scriptBrowserSettings.getUserAgent()));
                txtUserAgent.setText(scriptMain.scriptBrowserSettings.getUserAgent());
                txtUserAgent.setCaretPosition(0);
            }
            else {
                // An empty stored agent selects "default", whose listener fills the text field
                // with the map's default string.
                userAgentComboBox.setSelectedItem("default");
                txtUserAgent.setCaretPosition(0);
            }
        }

        // The dialog from JOptionPane.createDialog is modal, so this call blocks until OK or
        // Cancel disposes it.
        splitDialog.setResizable(true);
        splitDialog.setVisible(true);
    }

    /**
     * Each map entry is keyed by name with a three-item array: kind ("Header", or anything else,
     * treated as cookie), append flag "true" or "false", and value. The first entry of a kind
     * fills row 0; each later one raises the count and adds a row first. Example:
     * {A=[Header,true,x], c=[Cookie,true,y], B=[Header,false,z]} gives header row 0 A/x Append,
     * header row 1 B/z Replace, and cookie row 0 c/y.
     */
    private void populateCookieAndHeaderToModifyHeaders(){
        LinkedHashMap headerMap = scriptMain.scriptBrowserSettings.getHeaderMap();
        int hm = 0;
        int cm = 0;
        for(Object obj : headerMap.keySet()){
            // The map is raw, so each value must be a String array of at least three items or this
            // cast or the indexing below fails.
            String str[] = (String[])headerMap.get(obj);
            if(str[0].equals("Header")) {
                // hm greater than 0 means row hm does not exist yet; the count must be raised
                // before createMoreHeaderSettingPanel, which builds the row at index
                // multiHeaderCount.
                if(hm > 0) {
                    multiHeaderCount = multiHeaderCount + 1;
                    createMoreHeaderSettingPanel();
                }

                headerKeyFieldData.get(hm).setText(obj.toString());
                headerValueFieldData.get(hm).setText(str[2]);
                if(str[1].equals("true"))
                    headerComboBoxData.get(hm).setSelectedItem("Append");
                else
                    headerComboBoxData.get(hm).setSelectedItem("Replace");

                hm++;
            }
            else {
                // Same rule for cookies: rows after the first are created on demand before their
                // fields are filled.
                if(cm > 0) {
                    multiCookieCount = multiCookieCount + 1;
                    createMoreCookieSettingPanel();
                }

                cookieKeyFieldData.get(cm).setText(obj.toString());
                cookieValueFieldData.get(cm).setText(str[2]);
                cm++;
            }
        }
    }

    /**
     * Row 0 holds seven components in this order: key label, key field, value label, value field,
     * combo, More and Delete. deleteMoreHeaderSettingPanel removes rows by component index and
     * depends on this count and order. The row-0 fields start disabled because multiHeaderCount is
     * 0 when they are made.
     */
    private JPanel createHeaderSettingPanel() {
        headerSettingPanel = new JPanel(new GridBagLayout());
        headerSettingPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(
                EtchedBorder.LOWERED), "Header Setting"));
        GridBagConstraints headerSettingConstraints = new GridBagConstraints();
        headerSettingConstraints.insets = new Insets(0,0,5,0);
        headerSettingConstraints.anchor = GridBagConstraints.NORTHWEST;
        headerSettingConstraints.weightx = 1.0;
        headerSettingConstraints.weighty = 1.0;

        headerSettingConstraints.gridx = 0;
        headerSettingConstraints.gridy = 0;


        JLabel keyLable = new JLabel("key");

        headerSettingPanel.add(keyLable, headerSettingConstraints);

        headerSettingConstraints.gridx = 1;
        headerSettingConstraints.gridy = 0;

        headerSettingPanel.add(createHeaderKeyField(), headerSettingConstraints);

        headerSettingConstraints.gridx = 2;
        headerSettingConstraints.gridy = 0;

        JLabel valueLable = new JLabel("Value");
        headerSettingPanel.add(valueLable, headerSettingConstraints);

        headerSettingConstraints.gridx = 3;
        headerSettingConstraints.gridy = 0;

        headerSettingPanel.add(createheaderValueField(), headerSettingConstraints);

        headerSettingConstraints.gridx = 4;
        headerSettingConstraints.gridy = 0;

        headerSettingPanel.add(createHeaderComboBox(), headerSettingConstraints);

        headerSettingConstraints.gridx = 5;
        headerSettingConstraints.gridy = 0;

        // Created disabled; setEnabledAll over modifyHeaderPanel in the BrowserCheck branch turns
        // it on together with the row-0 fields.
        JButton moreButton = new JButton("More");
        moreButton.setActionCommand("More Header");
        moreButton.setEnabled(false);
        moreButton.setToolTipText("Click to add more header");
        moreButton.addActionListener(this);
        headerSettingPanel.add(moreButton, headerSettingConstraints);

        headerSettingConstraints.gridx = 6;
        headerSettingConstraints.gridy = 0;

        headerDeleteButton = new JButton("Delete");
        headerDeleteButton.setActionCommand("Delete Header");
        headerDeleteButton.setPreferredSize(new Dimension(80,23));
        headerDeleteButton.setToolTipText("Click to delete header");
        headerDeleteButton.addActionListener(this);

        headerSettingPanel.add(headerDeleteButton, headerSettingConstraints);
        // Delete stays hidden until a second row exists; createMoreHeaderSettingPanel shows it and
        // deleteMoreHeaderSettingPanel hides it again at one row, so row 0 cannot be removed.
        headerDeleteButton.setVisible(false);
        return headerSettingPanel;
    }

    /**
     * Builds the Advanced tab: a row of header checkboxes plus All, loaded from ScriptData, and a
     * Default/Custom pair for adding transactions. eventOk saves the checkboxes to both ScriptData
     * and the browser settings, and saves the Default radio as the add-transaction flag.
     */
    private JPanel getAdvancedPanelForHeader() {
        JPanel advancedPanel = new JPanel(new GridBagLayout());

        JPanel recordHeaderPanel = new JPanel();
        recordHeaderPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(
                EtchedBorder.LOWERED), "Record Headers In Flow File "));

        recordHeaderPanel.setLayout(new GridBagLayout());
        GridBagConstraints constraints = new GridBagConstraints();

        // All is a shortcut: its AllHeader command makes enableDisableForHeader tick or untick the
        // seven header boxes together.
        allForHeader = new JCheckBox("All");
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.insets = new Insets(10, 0, 10, 50);
        constraints.weightx = 0.1;
        allForHeader.addActionListener(this);
        allForHeader.setActionCommand("AllHeader");
        recordHeaderPanel.add(allForHeader, constraints);

        acceptHeader = new JCheckBox("Accept");
        constraints.gridx = 1;
        constraints.gridy = 0;
        acceptHeader.addActionListener(this);
        acceptHeader.setActionCommand("acceptHeader");
        constraints.insets = new Insets(10, 0, 10, 0);
        constraints.weightx = 0.1;
        acceptHeader.setSelected(scriptData.isRecordingAcceptHeader());
        recordHeaderPanel.add(acceptHeader, constraints);

        acceptEncodingHeader = new JCheckBox("Accept-Encoding");
        constraints.gridx = 2;
        constraints.gridy = 0;
        constraints.weightx = 0.1;
        acceptEncodingHeader.addActionListener(this);
        acceptEncodingHeader.setActionCommand("acceptEncodingHeader");
        acceptEncodingHeader.setSelected(scriptData.isRecordingAcceptEncodingHeader());
        recordHeaderPanel.add(acceptEncodingHeader, constraints);

        keepAliveHeader = new JCheckBox("Keep-Alive");
        constraints.gridx = 3;
        constraints.gridy = 0;
        constraints.weightx = 0.1;
        keepAliveHeader.addActionListener(this);
        keepAliveHeader.setActionCommand("keepAliveHeader");
        keepAliveHeader.setSelected(scriptData.isRecordingKeepAliveHeader());
        recordHeaderPanel.add(keepAliveHeader, constraints);

        hostHeader = new JCheckBox("Host");
        constraints.gridx = 4;
        constraints.gridy = 0;
        constraints.weightx = 0.1;
        hostHeader.addActionListener(this);
        hostHeader.setActionCommand("hostHeader");
        hostHeader.setSelected(scriptData.isRecordingHostHeader());
        recordHeaderPanel.add(hostHeader, constraints);

        userAgentHeader = new JCheckBox("User-Agent");
        constraints.gridx = 5;
        constraints.gridy = 0;
        constraints.weightx = 0.1;
        userAgentHeader.addActionListener(this);
        userAgentHeader.setActionCommand("userAgentHeader");
        userAgentHeader.setSelected(scriptData.isRecordingUserAgentHeader());

        recordHeaderPanel.add(userAgentHeader, constraints);

        connectionHeader = new JCheckBox("Connection");
        constraints.gridx = 6;
        constraints.gridy = 0;
        constraints.weightx = 0.1;
        connectionHeader.addActionListener(this);
        connectionHeader.setActionCommand("connectionHeader");
        connectionHeader.setSelected(scriptData.isRecordingConnectionHeader());
        recordHeaderPanel.add(connectionHeader, constraints);

        refererHeader = new JCheckBox("Referer");
        constraints.gridx = 7;
        constraints.gridy = 0;
        constraints.weightx = 0.1;
        refererHeader.addActionListener(this);
        refererHeader.setActionCommand("refererHeader");
        refererHeader.setSelected(scriptData.isRecordingRefererHeader());

        recordHeaderPanel.add(refererHeader, constraints);

        // All starts ticked only when each of the seven header boxes is ticked, the same rule
        // actionPerformed applies later.
        allForHeader.setSelected(acceptHeader.isSelected() && refererHeader.isSelected() && connectionHeader.isSelected()
                && userAgentHeader.isSelected() && hostHeader.isSelected() && keepAliveHeader.isSelected() && acceptEncodingHeader.isSelected());

        constraints.gridx = 0;
        constraints.gridy = 0;

        // Negative top insets here and below pull the two panels up inside the tab; changing them
        // moves the panels' vertical placement.
        constraints.insets = new Insets(-460,0,0,0);
        constraints.fill = GridBagConstraints.HORIZONTAL;
        advancedPanel.add(recordHeaderPanel, constraints);

        //-----Add Transaction In Flow------//

        JPanel addTransactionPanel = new JPanel();
        addTransactionPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(
                EtchedBorder.LOWERED), "Add Transaction in Flow "));

        addTransactionPanel.setLayout(new GridBagLayout());
        GridBagConstraints addTransConstraints = new GridBagConstraints();

        // Default is selected when ScriptData says to add transactions, Custom otherwise.
        radioBtnDefault = new JRadioButton("Default");
        radioBtnDefault.setSelected(scriptData.isAddTransaction());
        addTransConstraints.gridx = 0;
        addTransConstraints.gridy = 0;
        addTransConstraints.insets = new Insets(0, 18, 0, 0);
        addTransConstraints.weightx = 0.1;
        addTransConstraints.anchor = GridBagConstraints.WEST;
        radioBtnDefault.addActionListener(this);
        addTransactionPanel.add(radioBtnDefault, addTransConstraints);

        radioBtnCustomTrxn = new JRadioButton("Custom");
        radioBtnCustomTrxn.setSelected(!scriptData.isAddTransaction());
        addTransConstraints.gridx = 1;
        addTransConstraints.gridy = 0;
        addTransConstraints.weightx = 0.1;
        addTransConstraints.insets = new Insets(0, 0, 0, 580);
        // No action command is set on either radio button, so their events carry the button text,
        // match no branch in actionPerformed and only run its common tail.
        radioBtnCustomTrxn.addActionListener(this);
        addTransactionPanel.add(radioBtnCustomTrxn, addTransConstraints);

        // The group keeps Default and Custom mutually exclusive.
        ButtonGroup trxnGrp=new ButtonGroup( );
        trxnGrp.add(radioBtnDefault);
        trxnGrp.add(radioBtnCustomTrxn);

        constraints.insets = new Insets(-350,0,0,0);
        constraints.gridy = 1;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        advancedPanel.add(addTransactionPanel, constraints);

        return advancedPanel;
    }
    /**
     * Inserts the combo at index multiHeaderCount, so the list must already hold at least that
     * many entries or ArrayList.add throws IndexOutOfBoundsException; the widget just stored is
     * returned. The row-0 combo starts disabled.
     */
    private Component createHeaderComboBox() {
        JComboBox headerComboBox = new JComboBox(conditionList);
        if (multiHeaderCount == 0)
            headerComboBox.setEnabled(false);
        headerComboBoxData.add(multiHeaderCount,headerComboBox);
         return headerComboBoxData.get(multiHeaderCount);

    }

    /**
     * Value field for the header row at multiHeaderCount; as with the key field, the row-0 field
     * starts disabled and later rows start enabled.
     */
    private JTextField createheaderValueField() {
        JTextField textField = new JTextField(40);

        if (multiHeaderCount == 0)
            textField.setEnabled(false);

        textField.setToolTipText("Enter value for header");
        headerValueFieldData.add(multiHeaderCount,textField);
        return headerValueFieldData.get(multiHeaderCount);

    }

    /**
     * Key field for the row at multiHeaderCount, inserted at that index so eventOk can pair it
     * with the value field and combo at the same position.
     */
    private Component createHeaderKeyField() {
        JTextField textField = new JTextField(10);
        if (multiHeaderCount == 0)
            textField.setEnabled(false);

        textField.setToolTipText("Enter key for header");
        headerKeyFieldData.add(multiHeaderCount,textField);
        return headerKeyFieldData.get(multiHeaderCount);
    }

    /**
     * Appends one header row of five components (key label, key field, value label, value field,
     * combo) at grid row multiHeaderCount; the caller must raise the count first. Extra rows have
     * no More or Delete buttons of their own.
     */
    private void createMoreHeaderSettingPanel() {
        GridBagConstraints headerSettingConstraints = new GridBagConstraints();
        headerSettingConstraints.insets = new Insets(0,0,5,0);
        headerSettingConstraints.anchor = GridBagConstraints.NORTHWEST;
        headerSettingConstraints.weightx = 1.0;
        headerSettingConstraints.weighty = 1.0;

        headerSettingConstraints.gridx = 0;
        headerSettingConstraints.gridy = multiHeaderCount;

        JLabel keyLable = new JLabel("key");
        headerSettingPanel.add(keyLable, headerSettingConstraints);

        headerSettingConstraints.gridx = 1;
        headerSettingConstraints.gridy = multiHeaderCount;

        headerSettingPanel.add(createHeaderKeyField(), headerSettingConstraints);

        headerSettingConstraints.gridx = 2;
        headerSettingConstraints.gridy = multiHeaderCount;

        JLabel valueLable = new JLabel("Value");
        headerSettingPanel.add(valueLable, headerSettingConstraints);

        headerSettingConstraints.gridx = 3;
        headerSettingConstraints.gridy = multiHeaderCount;

        headerSettingPanel.add(createheaderValueField(), headerSettingConstraints);

        headerSettingConstraints.gridx = 4;
        headerSettingConstraints.gridy = multiHeaderCount;
        headerSettingPanel.add(createHeaderComboBox(), headerSettingConstraints);

        if (multiHeaderCount > 0)
            headerDeleteButton.setVisible(true);

        // revalidate makes the GridBag layout and the surrounding scroll pane pick up the new row.
        headerSettingPanel.revalidate();
        modifyHeaderPanel.revalidate();
    }

    /**
     * Removes the five components of the last header row by index. Row 0 occupies indexes 0 to 6
     * and row n occupies 5n+2 to 5n+6, so the loop removes from 5n+6 downwards. Example with
     * multiHeaderCount 2: count starts at 16 and removes 16, 15, 14, 13 and 12. The parallel lists
     * keep their entries, but later reads stop at the lowered count.
     */
    private void deleteMoreHeaderSettingPanel() {
        // Removing from the highest index down keeps the lower indexes stable while the loop runs.
        int count = (5 * (multiHeaderCount + 1)) + 1;
        for(int i=0; i < 5; i++) {
            headerSettingPanel.remove(count);
            count -= 1;
        }
        // Lowering the count drops the row from eventOk's loop; at 0 the Delete button hides
        // again.
        multiHeaderCount -= 1;
        if (multiHeaderCount == 0)
            headerDeleteButton.setVisible(false);

        headerSettingPanel.revalidate();
        modifyHeaderPanel.revalidate();
    }

    /**
     * Cookie row 0 holds six components in this order: key label, key field, value label, value
     * field, More and Delete. deleteMoreCookieSettingPanel depends on that count and order.
     */
    private JPanel createCookieSettingPanel() {
        cookieSettingPanel = new JPanel(new GridBagLayout());
        cookieSettingPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(
                EtchedBorder.LOWERED), "Cookie Setting"));
        GridBagConstraints settingPanelConstraints = new GridBagConstraints();
        settingPanelConstraints.anchor = GridBagConstraints.NORTHWEST;
        settingPanelConstraints.insets = new Insets(0,0,5,0);
        settingPanelConstraints.weightx = 1.0;
        settingPanelConstraints.weighty = 1.0;

        settingPanelConstraints.gridx = 0;
        settingPanelConstraints.gridy = 0;

        JLabel keyLable = new JLabel("key");

        cookieSettingPanel.add(keyLable, settingPanelConstraints);

        settingPanelConstraints.gridx = 1;
        settingPanelConstraints.gridy = 0;
        cookieSettingPanel.add(createCookieKeyField(), settingPanelConstraints);

        settingPanelConstraints.gridx = 2;
        settingPanelConstraints.gridy = 0;

        JLabel valueLable = new JLabel("Value");
        cookieSettingPanel.add(valueLable, settingPanelConstraints);

        settingPanelConstraints.gridx = 3;
        settingPanelConstraints.gridy = 0;

        cookieSettingPanel.add(createCookieValueField(), settingPanelConstraints);

        settingPanelConstraints.gridx = 4;
        settingPanelConstraints.gridy = 0;

        // Created disabled like the header More button; setEnabledAll over modifyHeaderPanel in
        // the BrowserCheck branch turns it on.
        JButton moreButton = new JButton("More");
        moreButton.setActionCommand("More Cookie");
        moreButton.setEnabled(false);
        moreButton.setToolTipText("Click to add more cookie");
        moreButton.addActionListener(this);
        cookieSettingPanel.add(moreButton, settingPanelConstraints);

        settingPanelConstraints.gridx = 5;
        settingPanelConstraints.gridy = 0;

        cookieDeleteButton = new JButton("Delete");
        cookieDeleteButton.setActionCommand("Delete Cookie");
        cookieDeleteButton.setPreferredSize(new Dimension(80,23));
        cookieDeleteButton.setToolTipText("Click to delete cookie");
        cookieDeleteButton.addActionListener(this);
        cookieSettingPanel.add(cookieDeleteButton, settingPanelConstraints);
        cookieDeleteButton.setVisible(false);

        return cookieSettingPanel;
    }

    /**
     * Value field stored at index multiCookieCount; the row-0 field starts disabled, later rows
     * start enabled.
     */
    private JTextField createCookieValueField() {
        JTextField textField = new JTextField(40);
        if (multiCookieCount == 0)
            textField.setEnabled(false);

        textField.setToolTipText("Enter value for cookie");
        cookieValueFieldData.add(multiCookieCount,textField);
        return cookieValueFieldData.get(multiCookieCount);
    }

    /**
     * Key field stored at index multiCookieCount so eventOk pairs it with the value field of the
     * same row.
     */
    private JTextField createCookieKeyField() {
        JTextField textField = new JTextField(10);
        if (multiCookieCount == 0)
            textField.setEnabled(false);
        textField.setToolTipText("Enter key for cookie");
        cookieKeyFieldData.add(multiCookieCount,textField);
        return cookieKeyFieldData.get(multiCookieCount);
    }

    /**
     * Appends a four-component cookie row at grid row multiCookieCount; the caller raises the
     * count first, and the Delete button becomes visible once a second row exists.
     */
    private void createMoreCookieSettingPanel() {
        GridBagConstraints settingPanelConstraints = new GridBagConstraints();
        settingPanelConstraints.insets = new Insets(0,0,5,0);
        settingPanelConstraints.anchor = GridBagConstraints.NORTHWEST;
        settingPanelConstraints.weightx = 1.0;
        settingPanelConstraints.weighty = 1.0;

        settingPanelConstraints.gridx = 0;
        settingPanelConstraints.gridy = multiCookieCount;

        JLabel keyLable = new JLabel("key");
        cookieSettingPanel.add(keyLable, settingPanelConstraints);

        settingPanelConstraints.gridx = 1;
        settingPanelConstraints.gridy = multiCookieCount;
        cookieSettingPanel.add(createCookieKeyField(), settingPanelConstraints);

        settingPanelConstraints.gridx = 2;
        settingPanelConstraints.gridy = multiCookieCount;

        JLabel valueLable = new JLabel("Value");
        cookieSettingPanel.add(valueLable, settingPanelConstraints);

        settingPanelConstraints.gridx = 3;
        settingPanelConstraints.gridy = multiCookieCount;

        cookieSettingPanel.add(createCookieValueField(), settingPanelConstraints);

        if (multiCookieCount > 0)
            cookieDeleteButton.setVisible(true);

        cookieSettingPanel.revalidate();
        modifyHeaderPanel.revalidate();
    }

    /**
     * Removes the four components of the last cookie row by index. Row 0 takes indexes 0 to 5 and
     * row n takes 4n+2 to 4n+5, so the loop starts at 4(n+1)+1, which is 4n+5. Example with
     * multiCookieCount 1: removes 9, 8, 7 and 6.
     */
    private void deleteMoreCookieSettingPanel() {
        int count = (4 * (multiCookieCount + 1)) + 1;
        for(int i=0; i < 4; i++) {
            cookieSettingPanel.remove(count);
            count -= 1;
        }
        multiCookieCount -= 1;
        if (multiCookieCount == 0)
            cookieDeleteButton.setVisible(false);

        cookieSettingPanel.revalidate();
        modifyHeaderPanel.revalidate();
    }

    /**
     * Reverse lookup by linear scan over the keys: returns the first key whose value equals the
     * given string, or "NA" when none does. With duplicate values the key returned depends on
     * HashMap iteration order.
     */
    private Object getKeyFromValue(HashMap<String, String> hm, String value)
    {
        Iterator iterator = hm.keySet().iterator();
        while (iterator.hasNext())
        {
            Object o = iterator.next();
            if (hm.get(o).equals(value))
            {
                return o;
            }
        }
        return "NA";
    }
    // Create button panel for dialog box
    private JPanel createLowerBtnPanel()
    {

        // The buttons sit in a GridBag panel placed in the BorderLayout centre; blank labels on
        // the south, west and east edges give padding.
        JPanel pnlBtn = new JPanel( new BorderLayout(1,1));

        JPanel subPanel = new JPanel();
        pnlBtn.add(subPanel);

        GridBagLayout layout = new GridBagLayout();
        layout.columnWidths = new int[] { 0, 7 };
        subPanel.setLayout(layout);

        // Ok Button
        btnOk.setActionCommand("ok_btn");
        btnOk.addActionListener(this);
        GridBagConstraints grid = new GridBagConstraints();
        grid.fill = GridBagConstraints.WEST;
        grid.insets = new Insets(0, 0, 0, 10);

        subPanel.add(btnOk, grid);

        // Cancel Button
        grid = new GridBagConstraints();
        grid.fill = GridBagConstraints.WEST;
        grid.gridy = 0;
        grid.gridx = 1;
        btnCancel.addActionListener(this);
        btnCancel.setActionCommand("cancel_btn");
        subPanel.add(btnCancel, grid);

        pnlBtn.add(new JLabel(" "), BorderLayout.SOUTH);
        pnlBtn.add(new JLabel(" "), BorderLayout.WEST);
        pnlBtn.add(new JLabel(" "), BorderLayout.EAST);

        return pnlBtn;
    }

    /**
     * Builds the proxy part of the NS browser tab: three radio buttons in row 0, then the manual
     * settings, exceptions and authentication panels, each spanning three columns. The "No proxy",
     * "system proxy" and "manual proxy" branches of actionPerformed untick the other two buttons
     * and enable or disable the sub-panels.
     */
    private JPanel createProxySettingPanel()
    {

        proxySettingPanel = new JPanel();
        proxySettingPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(
                EtchedBorder.LOWERED), "Configure proxy server for recording"));
        GridBagLayout layout = new GridBagLayout();
        layout.columnWidths = new int[] { 0, 7 };
        proxySettingPanel.setLayout(layout);

        ButtonGroup rdGroup = new ButtonGroup();
        rdGroup.add(rdNoProxy);
        rdGroup.add(rdSysProxy);
        rdGroup.add(rdManualProxy);

        // NoProxy RadioButton
        rdNoProxy = new JRadioButton("No proxy");
        // Each radio button starts selected when the stored proxy setting equals its constant from
        // the browser settings.
        if(scriptMain.scriptBrowserSettings.getProxySetting() == scriptMain.scriptBrowserSettings.NOPROXY){
            rdNoProxy.setSelected(true);
        }
        else{
            rdNoProxy.setSelected(false);
        }
        rdNoProxy.addActionListener(this);
        rdNoProxy.setActionCommand("No proxy");
        GridBagConstraints grid = new GridBagConstraints();
        grid.anchor = GridBagConstraints.WEST;
        // Radio row insets differ by platform: -15 on top on Linux or macOS, -60 on top plus 5
        // below elsewhere.
        String  os = System.getProperty ( "os.name" );
        if((os.toLowerCase().contains("linux")) || (os.toLowerCase().contains("mac")))
        	grid.insets = new Insets(-15, 0, 0 , 0);
		else
        	grid.insets = new Insets(-60, 0, 5 , 0);
        grid.gridy = 0;
        grid.gridx = 0;
        proxySettingPanel.add(rdNoProxy, grid);

        // Use system proxy
        rdSysProxy = new JRadioButton("Use system proxy settings");
        if(scriptMain.scriptBrowserSettings.getProxySetting() == scriptMain.scriptBrowserSettings.SYSTEMPROXY){
            rdSysProxy.setSelected(true);
        }
        else{
            rdSysProxy.setSelected(false);
        }
        rdSysProxy.addActionListener(this);
        rdSysProxy.setActionCommand("system proxy");
        GridBagConstraints grid1 = new GridBagConstraints();
        grid1.anchor = GridBagConstraints.WEST;
        if((os.toLowerCase().contains("linux")) || (os.toLowerCase().contains("mac")))
        	grid1.insets = new Insets(-15, 0, 0 , 0);
		else
        	grid1.insets = new Insets(-60, 0, 5 , 0);
        grid1.gridy = 0;
        grid1.gridx = 1;
        proxySettingPanel.add(rdSysProxy, grid1);

        // Use Manual proxy Settings
        rdManualProxy = new JRadioButton("Use manual proxy settings");
        if(scriptMain.scriptBrowserSettings.getProxySetting() == scriptMain.scriptBrowserSettings.MANUALPROXY){
            rdManualProxy.setSelected(true);
        }
        else{
            rdManualProxy.setSelected(false);
        }
        rdManualProxy.addActionListener(this);
        rdManualProxy.setActionCommand("manual proxy");
        GridBagConstraints grid2 = new GridBagConstraints();
        grid2.anchor = GridBagConstraints.WEST;
        if((os.toLowerCase().contains("linux")) || (os.toLowerCase().contains("mac")))
        	grid2.insets = new Insets(-15, 0, 0 , 0);
		else
        	grid2.insets = new Insets(-60, 0, 5 , 0);
        grid2.gridy = 0;
        grid2.gridx = 2;
        grid2.weightx = 0.5;
        proxySettingPanel.add(rdManualProxy, grid2);

        ///////////////////////////////ManualProxy Panel/////////////////////////////////////////
        manualProxySettingPanel = new JPanel();
        manualProxySettingPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(
                EtchedBorder.LOWERED), "Manual proxy configurations"));
        GridBagLayout manualLayout = new GridBagLayout();
        manualLayout.columnWidths = new int[] { 0, 7 };
        manualProxySettingPanel.setLayout(manualLayout);

        JLabel httpProxyLabel = new JLabel("HTTP Proxy:");
        GridBagConstraints manualPanelConstraints = new GridBagConstraints();
        manualPanelConstraints.anchor = GridBagConstraints.WEST;
        manualPanelConstraints.fill = GridBagConstraints.HORIZONTAL;
        manualPanelConstraints.insets = new Insets(0, 5, 5, 0);
        manualPanelConstraints.gridy = 0;
        manualPanelConstraints.gridx = 0;
        manualPanelConstraints.weightx = 0.01;

        manualProxySettingPanel.add(httpProxyLabel, manualPanelConstraints);

        txtHttpProxyServer = new JTextField();
        // "NA" marks an unset value in the browser settings, so the field stays blank for it; the
        // other proxy fields below follow the same convention.
        if(!scriptMain.scriptBrowserSettings.getHttpServerIP().equals("NA")){
            txtHttpProxyServer.setText(scriptMain.scriptBrowserSettings.getHttpServerIP());
        }

        manualPanelConstraints.gridy = 0;
        manualPanelConstraints.gridx = 1;
        manualPanelConstraints.weightx = 0.99;
        manualProxySettingPanel.add(txtHttpProxyServer, manualPanelConstraints);


        JLabel portlabel = new JLabel("Port:");
        manualPanelConstraints.gridy = 0;
        manualPanelConstraints.gridx = 2;
        manualPanelConstraints.weightx = 0.01;
        manualProxySettingPanel.add(portlabel, manualPanelConstraints);

        // The port spinner allows 0 to 65536 in steps of 1 and starts at 80; the "#" editor
        // pattern shows the number without grouping separators.
        SpinnerNumberModel hhtpProxyPortModel = new SpinnerNumberModel(80, 0, 65536, 1);
        httpProxy = new JSpinner(hhtpProxyPortModel);
        httpProxy.setEditor(new JSpinner.NumberEditor(httpProxy, "#"));
        // A stored port other than "NA" is parsed with Integer.parseInt, which throws
        // NumberFormatException for a non-numeric value.
        if(!scriptMain.scriptBrowserSettings.getHttpServerPort().equals("NA")){
            hhtpProxyPortModel.setValue(Integer.parseInt(scriptMain.scriptBrowserSettings.getHttpServerPort()));
        }

        manualPanelConstraints.gridy = 0;
        manualPanelConstraints.gridx = 3;
        manualPanelConstraints.weightx = 0.02;
        manualProxySettingPanel.add(httpProxy, manualPanelConstraints);

        JLabel sslProxyLabel = new JLabel("SSL proxy:");
        manualPanelConstraints.gridy = 1;
        manualPanelConstraints.gridx = 0;
        manualPanelConstraints.gridwidth = 1;

        manualProxySettingPanel.add(sslProxyLabel, manualPanelConstraints);

        txtHttpSProxyServer = new JTextField();
        if(!scriptMain.scriptBrowserSettings.getHttpsServerIP().equals("NA")){
            txtHttpSProxyServer.setText(scriptMain.scriptBrowserSettings.getHttpsServerIP());
        }

        manualPanelConstraints.gridy = 1;
        manualPanelConstraints.gridx = 1;
        manualProxySettingPanel.add(txtHttpSProxyServer, manualPanelConstraints);

        JLabel sslProxyPort = new JLabel("Port:");
        manualPanelConstraints.gridy = 1;
        manualPanelConstraints.gridx = 2;
        // The gridwidth of 2 set for the SSL port label stays on this constraints object, so the
        // spinner and the same-proxy checkbox below also span two columns.
        manualPanelConstraints.gridwidth = 2;
        manualProxySettingPanel.add(sslProxyPort, manualPanelConstraints);

        // SSL port spinner: same range as the HTTP one, starting at 443.
        SpinnerNumberModel sslProxyPortModel = new SpinnerNumberModel(443, 0, 65536, 1);
        sslProxy = new JSpinner(sslProxyPortModel);
        sslProxy.setEditor(new JSpinner.NumberEditor(sslProxy, "#"));
        if(!scriptMain.scriptBrowserSettings.getHttpsServerPort().equals("NA")){
            sslProxyPortModel.setValue(Integer.parseInt(scriptMain.scriptBrowserSettings.getHttpsServerPort()));
        }

        manualPanelConstraints.gridy = 1;
        manualPanelConstraints.gridx = 3;
        manualPanelConstraints.gridwidth = 2;
        manualProxySettingPanel.add(sslProxy, manualPanelConstraints);

        manualPanelConstraints.gridy = 2;
        manualPanelConstraints.gridx = 0;

        // Ticking this checkbox greys the SSL host and port through the SameProxy branch, and
        // SetHTTPProxySettingConfigData then copies the HTTP host and port into the HTTPS
        // settings.
        manualProxySettingPanel.add(createProxyServerComboPanel(), manualPanelConstraints);

        GridBagConstraints manualProxyPanelConstraints = new GridBagConstraints();
        manualProxyPanelConstraints.fill = GridBagConstraints.HORIZONTAL;
        // Only when the platform name contains "windows" does the manual panel get a -20 top
        // inset.
        if(os.toLowerCase().contains("windows"))
        	manualProxyPanelConstraints.insets = new Insets(-20, 0, 5 , 0);
        manualProxyPanelConstraints.gridy = 1;
        manualProxyPanelConstraints.gridx = 0;
        manualProxyPanelConstraints.weightx = 1.0;
        manualProxyPanelConstraints.gridwidth = 3;

        proxySettingPanel.add(manualProxySettingPanel, manualProxyPanelConstraints);
        ///////////////////////////////ManualProxy Panel/////////////////////////////////////////



        //////////////////////////////Proxy Exception Panel////////////////////////////////////
        exceptionPanel = new JPanel();
        exceptionPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(
                EtchedBorder.LOWERED), "Exceptions"));
        GridBagLayout exceptionLayout = new GridBagLayout();
        exceptionLayout.columnWidths = new int[] { 0, 7 };
        exceptionPanel.setLayout(exceptionLayout);

        JLabel byPassExceptionLabel = new JLabel("No proxy for:");

        GridBagConstraints byPassExceptionConstraints = new GridBagConstraints();
        byPassExceptionConstraints.anchor = GridBagConstraints.WEST;
        byPassExceptionConstraints.anchor = GridBagConstraints.WEST;
        byPassExceptionConstraints.insets = new Insets(0, 5, 5, 0);
        byPassExceptionConstraints.gridy = 0;
        byPassExceptionConstraints.gridx = 0;
        byPassExceptionConstraints.weightx = 1.0;

        exceptionPanel.add(byPassExceptionLabel, byPassExceptionConstraints);

        txtByPassExceptionPanel = new JTextField();
        // The bypass list is loaded as one string and saved back as one string.
        if(!scriptMain.scriptBrowserSettings.getExceptions().equals("NA")){
            txtByPassExceptionPanel.setText(scriptMain.scriptBrowserSettings.getExceptions());
        }

        GridBagConstraints exceptionTextPanelConstraints = new GridBagConstraints();
        exceptionTextPanelConstraints.insets = new Insets(0, 5, 5, 0);
        exceptionTextPanelConstraints.anchor = GridBagConstraints.WEST;
        exceptionTextPanelConstraints.fill = GridBagConstraints.HORIZONTAL;
        exceptionTextPanelConstraints.gridy = 1;
        exceptionTextPanelConstraints.gridx = 0;
        exceptionTextPanelConstraints.weightx = 1.0;

        exceptionPanel.add(txtByPassExceptionPanel, exceptionTextPanelConstraints);

        GridBagConstraints exceptionPanelConstraints = new GridBagConstraints();
        exceptionPanelConstraints.fill = GridBagConstraints.HORIZONTAL;
        exceptionPanelConstraints.insets = new Insets(0, 0, 5, 0);
        exceptionPanelConstraints.gridy = 2;
        exceptionPanelConstraints.gridx = 0;
        exceptionPanelConstraints.gridwidth = 3;

        proxySettingPanel.add(exceptionPanel, exceptionPanelConstraints);
        ////////////////////////////////////////////////////////////////////////////////////////



        proxyAuthenticationPanel = new JPanel();
        proxyAuthenticationPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(
                EtchedBorder.LOWERED), "Proxy Authentication"));
        GridBagLayout proxyAuthenticationLayout = new GridBagLayout();
        proxyAuthenticationPanel.setLayout(proxyAuthenticationLayout);

        // The CheckAuthen command enables the user name and password fields only while this box is
        // ticked.
        checkAuthen = new JCheckBox("Proxy authentication credential");
        checkAuthen.setActionCommand("CheckAuthen");
        checkAuthen.addActionListener(this);
        GridBagConstraints checkAuthenConstraints = new GridBagConstraints();
        checkAuthenConstraints.anchor = GridBagConstraints.WEST;
        checkAuthenConstraints.fill = GridBagConstraints.HORIZONTAL;
        checkAuthenConstraints.insets = new Insets(0, 0, 5, 0);

        JLabel userNameLbl = new JLabel("User Name:");
        checkAuthenConstraints.insets = new Insets(0, 5, 5, 0);
        checkAuthenConstraints.gridy = 1;
        checkAuthenConstraints.gridx = 0;

        proxyAuthenticationPanel.add(userNameLbl,checkAuthenConstraints);

        txtUName = new JTextField();
        // User name and password are filled from the stored HTTPS credentials; on save the same
        // text goes to both the HTTP and HTTPS credentials.
        if(!scriptMain.scriptBrowserSettings.getHttpsServerUserName().equals("NA")){
            txtUName.setText(scriptMain.scriptBrowserSettings.getHttpsServerUserName());
        }
        checkAuthenConstraints.gridy = 1;
        checkAuthenConstraints.gridx = 1;
        checkAuthenConstraints.insets = new Insets(0, 5, 5, 0);

        proxyAuthenticationPanel.add(txtUName, checkAuthenConstraints);

        // The checkbox is added after the row-1 widgets but placed in row 0 across two columns;
        // GridBag placement follows gridx and gridy, not the order of add calls.
        checkAuthenConstraints.gridy = 0;
        checkAuthenConstraints.gridx = 0;
        checkAuthenConstraints.gridwidth = 2;

        proxyAuthenticationPanel.add(checkAuthen, checkAuthenConstraints);

        JLabel passwordLbl = new JLabel("Password:");
        checkAuthenConstraints.insets = new Insets(0, 5, 5, 0);
        checkAuthenConstraints.gridy = 1;
        checkAuthenConstraints.gridx = 2;
        checkAuthenConstraints.gridwidth = 1;

        proxyAuthenticationPanel.add(passwordLbl, checkAuthenConstraints);

        txtPass = new JTextField(10);
        if(!scriptMain.scriptBrowserSettings.getHttpsServerPassword().equals("NA")){
            txtPass.setText(scriptMain.scriptBrowserSettings.getHttpsServerPassword());
        }
        checkAuthenConstraints.gridy = 1;
        checkAuthenConstraints.gridx = 3;

        proxyAuthenticationPanel.add(txtPass, checkAuthenConstraints);

        // The filler with weightx 0.5 in column 4 takes the spare width so the credential fields
        // stay on the left.
        JLabel fillerLabel12 = new JLabel();
        checkAuthenConstraints.gridy = 1;
        checkAuthenConstraints.gridx = 4;
        checkAuthenConstraints.weightx = 0.5;

        proxyAuthenticationPanel.add(fillerLabel12, checkAuthenConstraints);

        GridBagConstraints proxyAuthenticationPanelConstraints = new GridBagConstraints();
        proxyAuthenticationPanelConstraints.fill = GridBagConstraints.HORIZONTAL;
        proxyAuthenticationPanelConstraints.insets = new Insets(0, 0, 5, 0);
        proxyAuthenticationPanelConstraints.gridy = 3;
        proxyAuthenticationPanelConstraints.gridx = 0;
        proxyAuthenticationPanelConstraints.gridwidth = 3;

        proxySettingPanel.add(proxyAuthenticationPanel, proxyAuthenticationPanelConstraints);

        return proxySettingPanel;
    }

    /**
     * Wraps the same-proxy checkbox in its own left-anchored panel.
     */
    private JPanel createProxyServerComboPanel()
    {
        JPanel displayPanel = new JPanel(new GridBagLayout());

        checkForSameProxy = new JCheckBox("Use same proxy server for both protocols");
        checkForSameProxy.setActionCommand("SameProxy");
        checkForSameProxy.addActionListener(this);
        GridBagConstraints checkForSameProxyConstraints = new GridBagConstraints();

        checkForSameProxyConstraints.gridy = 0;
        checkForSameProxyConstraints.gridx = 0;
        checkForSameProxyConstraints.weightx = 1.0;
        checkForSameProxyConstraints.anchor = GridBagConstraints.WEST;

        displayPanel.add(checkForSameProxy, checkForSameProxyConstraints);

        return  displayPanel;
    }

    // Create components of upper panel

    private JPanel createUpperPanel()
    {
        // Builds the split page panel: a time-gap rule with its limit field, method checkboxes
        // with All, the XMLHttpRequest header, user click and JSON URL options. eventOk reads each
        // control, and showTransationDialog overwrites the initial ticks set here with stored
        // values.
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), " Split Page Options"));

        GridBagConstraints constraints = new GridBagConstraints();

        // Keeps the limit field and its trailing label enabled exactly while chkTimeSpan is
        // ticked; it also fires on programmatic setSelected calls.
        ItemListener checkBoxItemListener = new ItemListener()
        {
            public void itemStateChanged(ItemEvent event){

                if(event.getStateChange() == ItemEvent.SELECTED) {
                    txtLimit.setEnabled(true);
                    labelTime.setEnabled(true);
                }
                else {
                    txtLimit.setEnabled(false);
                    labelTime.setEnabled(false);
                }

            }
        };

        constraints.fill = GridBagConstraints.HORIZONTAL;
        chkTimeSpan= new JCheckBox("Time difference of URL is more than");
        chkTimeSpan.setSelected(false);
        chkTimeSpan.addItemListener(checkBoxItemListener);

        constraints.gridwidth = 1;
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.weightx = 0.0;
        constraints.weighty = 0.1;
        constraints.insets = new Insets(10, 5, 0, 0);

        panel.add(chkTimeSpan, constraints);

        // Replaces the field made in the constructor; this is the instance shown in the dialog and
        // read by eventOk.
        txtLimit = new JTextField("0");
        constraints.insets = new Insets(10, 5, 0, 10);
        constraints.gridy = 0;
        constraints.gridx = 1;
        constraints.weightx = 0.0;
        constraints.weighty = 0.1;

        // As the tooltip says, 0 means no time-based splitting; eventOk also saves 0 when the box
        // is unticked.
        txtLimit.setToolTipText( "Time Span in seconds (use zero to disable page splitting).");
        panel.add(txtLimit, constraints);

        labelTime = new JLabel("seconds than the previous URL");
        labelTime.setEnabled(false);
        constraints.gridx = 2;
        constraints.gridwidth = 4;
        constraints.insets = new Insets(10, 0, 0, 50);
        constraints.weightx = 0.2;
        constraints.weighty = 0.1;
        panel.add(labelTime, constraints);

        JLabel methodName = new JLabel();
        methodName.setText("Method");
        constraints.gridy = 1;
        constraints.gridwidth = 1;
        constraints.gridx = 0;
        constraints.insets = new Insets(10,10,0,10);
        constraints.weightx = 0.0;
        constraints.weighty = 0.1;
        panel.add(methodName, constraints);

        chkAll = new JCheckBox("All");
        chkAll.addActionListener(this);
        chkAll.setActionCommand("ALL");
        // All starts ticked only if POST, DELETE, HEAD and PUT splitting are each stored as on;
        // the ALL command later sets those four together.
        if(scriptMain.scriptData.getSplitForPost() && scriptMain.scriptData.getSplitForDelete() && scriptMain.scriptData.getSplitForHead() && scriptMain.scriptData.getSplitForPut())
            chkAll.setSelected(true);
        else
            chkAll.setSelected(false);

        constraints.gridwidth = 1;
        constraints.gridx = 1;
        constraints.insets = new Insets(10, 5, 0, 0);
        constraints.weightx = 0.0;
        constraints.weighty = 0.1;
        panel.add(chkAll, constraints);

        chkPost = new JCheckBox("  POST");
        chkPost.addActionListener(this);
        chkPost.setActionCommand("POST");
        chkPost.setSelected(true);
        constraints.gridwidth = 1;
        constraints.gridx = 2;
        constraints.insets = new Insets(10, 5, 0, 0);
        constraints.weightx = 0.0;
        constraints.weighty = 0.1;
        panel.add(chkPost, constraints);

        chkPut = new JCheckBox("  PUT");
        chkPut.addActionListener(this);
        chkPut.setActionCommand("PUT");
        chkPut.setSelected(true);
        constraints.gridwidth = 1;
        constraints.gridx = 3;
        constraints.insets = new Insets(10, 5, 0, 0);
        constraints.weightx = 0.0;
        constraints.weighty = 0.1;
        panel.add(chkPut, constraints);

        chkHead= new JCheckBox("  HEAD");
        chkHead.addActionListener(this);
        chkHead.setActionCommand("HEAD");
        chkHead.setSelected(true);
        constraints.gridwidth = 1;
        constraints.gridx = 4;
        constraints.insets = new Insets(10, 5, 0, 0);
        constraints.weightx = 0.0;
        constraints.weighty = 0.1;
        panel.add(chkHead, constraints);

        chkDelete= new JCheckBox("  DELETE");
        chkDelete.addActionListener(this);
        chkDelete.setActionCommand("DELETE");
        chkDelete.setSelected(true);
        constraints.gridwidth = 1;
        constraints.gridx = 5;
        constraints.insets = new Insets(10, 5, 0, 0);
        constraints.weightx = 0.0;
        constraints.weighty = 0.1;
        panel.add(chkDelete, constraints);

        JLabel HTTPHeader= new JLabel("HTTP header ");
        HTTPHeader.setText("HTTP header ");
        constraints.gridy = 2;
        constraints.gridwidth = 1;
        constraints.gridx = 0;
        constraints.insets = new Insets(5,10,0,10);
        constraints.weightx = 0.0;
        constraints.weighty = 0.1;
        panel.add(HTTPHeader, constraints);

        // No action command is set, so events carry the checkbox text and match no branch in
        // actionPerformed.
        chkHeader= new JCheckBox("  XMLHttpRequest");
        chkHeader.addActionListener(this);
        constraints.gridwidth = 5;
        constraints.gridx = 1;
        constraints.insets = new Insets(5, 5, 0, 20);
        constraints.weightx = 0.0;
        constraints.weighty = 0.1;
        panel.add(chkHeader, constraints);

        labelUserClick = new JLabel();
        labelUserClick.setText("User Event ");
        labelUserClick.setEnabled(false);
        constraints.gridy = 3;
        constraints.gridwidth = 1;
        constraints.gridx = 0;
        constraints.insets = new Insets(5,10,0,10);
        constraints.weightx = 0.0;
        constraints.weighty = 0.1;
        panel.add(labelUserClick, constraints);

        // User click starts disabled; it is turned on when the NS browser item is selected, by
        // showTransationDialog or by the BrowserCheck branch.
        chkUserClick = new JCheckBox("  User Click");
        chkUserClick.setSelected(true);
        chkUserClick.setEnabled(false);
        constraints.gridwidth = 5;
        constraints.gridx = 1;
        constraints.insets = new Insets(5, 5, 0, 20);
        constraints.weightx = 0.0;
        constraints.weighty = 0.1;
        panel.add(chkUserClick, constraints);

        JLabel labelURLType = new JLabel();
        labelURLType.setText("URL Type ");
        constraints.gridy = 4;
        constraints.gridwidth = 1;
        constraints.gridx = 0;
        constraints.insets = new Insets(5,10,0,10);
        constraints.weightx = 0.0;
        constraints.weighty = 0.1;
        panel.add(labelURLType, constraints);

        // The tooltip states the rule as URLs ending in .json; the flag is saved through
        // setSplitForUrlType.
        chkUrlType = new JCheckBox("JSON URL");
        chkUrlType.setToolTipText("URL ends with .json");
        chkUrlType.setSelected(true);
        constraints.gridwidth = 5;
        constraints.gridx = 1;
        constraints.insets = new Insets(5, 5, 0, 20);
        constraints.weightx = 0.0;
        constraints.weighty = 0.1;
        panel.add(chkUrlType, constraints);

        return panel;
    }

    /**
     * Builds the body size panel. The limit is stored in bytes but shown and typed in KB, and the
     * name-value checkbox is saved only when POST splitting is also ticked.
     */
    private JPanel createBodyCavPanel()
    {
        JPanel panel = new JPanel();
        panel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), " Body Size Option"));
        GridBagLayout layout = new GridBagLayout();
        layout.columnWidths = new int[] { 0, 3 };
        panel.setLayout(layout);

        JLabel bodyLabel = new JLabel("Show HTTP request body as inline in flow file if size is less than");
        GridBagConstraints bodyConstraints = new GridBagConstraints();
        bodyConstraints.insets = new Insets(0, 5, 0, 0);
        bodyConstraints.anchor = GridBagConstraints.WEST;
        bodyConstraints.gridy = 0;
        bodyConstraints.gridx = 0;

        panel.add(bodyLabel,bodyConstraints);

        // Stored bytes divided by 1024.0 gives KB with a decimal part, e.g. 2048 shows as "2.0";
        // eventOk multiplies by 1024 on save.
        Double d = scriptData.getBodySizeForCavinclude()/1024.0;
        bodyTextField = new JTextField(d + "");
        // Accept only digits, backspace and the decimal point
        bodyTextField.addKeyListener(new KeyAdapter()
        {
            // Filters typed characters only; pasted text and repeated dots get through, so eventOk
            // checks the text again with isValidNumber.
            public void keyTyped(KeyEvent ex)
            {
                if ( (ex.getKeyChar() < '0') || (ex.getKeyChar() > '9') )
                {
                    if((ex.getKeyChar() != 8) && (ex.getKeyChar() != 46))
                        ex.consume();
                }
            }
        });
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(0, 10, 0, 0);
        constraints.ipadx = 50;
        constraints.gridy = 0;
        constraints.gridx = 1;

        panel.add(bodyTextField, constraints);


        JLabel kbLabel = new JLabel("KB  (If size is more then body is saved in a file and include in flow file)");

        constraints.insets = new Insets(0, 5, 0, 0);
        constraints.gridy = 0;
        constraints.gridx = 2;
        constraints.weightx=1.0;

        panel.add(kbLabel, constraints);


        // Record HTTP body in name value
        chkNameValuePair= new JCheckBox("Show HTTP body in name value pair");
        // Loaded from ScriptData; eventOk refuses to save it ticked unless POST splitting is
        // ticked.
        chkNameValuePair.setSelected(scriptData.getEnableDisableNameValuePair());

        GridBagConstraints cavconstraints = new GridBagConstraints();
        cavconstraints.anchor = GridBagConstraints.WEST;
        cavconstraints.insets = new Insets(0, 5, 0, 0);
        cavconstraints.gridy = 1;
        cavconstraints.gridx = 0;
        panel.add(chkNameValuePair, cavconstraints);

        return panel;

    }

    /**
     * Builds the real browser panel: an enabling checkbox and five fields (profile, HAR log
     * directory, page load wait, VNC display id, HAR rename flag). The checkbox's
     * EnableRealBrowser command calls enableDisable, and eventOk validates and saves the fields
     * only while it is ticked.
     */
    private JPanel createRealBrowserRecordingPanel()
    {
        JPanel panel = new JPanel();
        panel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), " Real Browser User Script Options "));
        GridBagLayout layout = new GridBagLayout();
        layout.columnWidths = new int[] { 0, 7 };
        panel.setLayout(layout);

        // The initial tick comes from ScriptData and enableDisable at the end of this method
        // applies it to the five fields.
        realBrowserEnableCheck= new JCheckBox("Enable ns_web_url API extended arguments");
        realBrowserEnableCheck.setActionCommand("EnableRealBrowser");
        realBrowserEnableCheck.setSelected(scriptData.getIsSelected());
        realBrowserEnableCheck.addActionListener(this);
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.insets = new Insets(0, 0, 0, 0);
        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridy = 0;
        constraints.gridx = 0;
        constraints.gridwidth=2;
        panel.add(realBrowserEnableCheck, constraints);

        // BrowserUserProfile Label
        JLabel bodyLabel = new JLabel("BrowserUserProfile");
        constraints.insets = new Insets(0,20, 0, 0);
        constraints.gridy = 1;
        constraints.gridx = 0;
        constraints.gridwidth=1;
        constraints.insets = new Insets(0, 27, 2, 0);
        panel.add(bodyLabel,constraints);



        // On OK the profile text must be empty or match the pattern in isValidName.
        browserUserProfileText = new JTextField(scriptData.getbrowserUserProfileText());
        browserUserProfileText.setColumns(30);
        constraints.gridy = 1;
        constraints.gridx = 1;
        constraints.weightx = 1.0;
        panel.add(browserUserProfileText, constraints);

        //Har Log Dir Label
        JLabel harLogDirLabel = new JLabel("HarLogDir");
        constraints = new GridBagConstraints();
        constraints.insets = new Insets(0,27,2,0);
        constraints.anchor = GridBagConstraints.WEST;

        constraints.gridy = 2;
        constraints.gridx = 0;
        panel.add(harLogDirLabel,constraints);

        //Har Log Dir TextField
        harLogDirText = new JTextField(scriptData.getHarLogDir());
        harLogDirText.setColumns(30);
        constraints.gridy = 2;
        constraints.gridx = 1;
        panel.add(harLogDirText, constraints);

        // Page Load Wait Time Label
        JLabel PageLoadWaitLabel = new JLabel("PageLoadWaitTime");
        constraints = new GridBagConstraints();
        constraints.insets = new Insets(0,27,2,0);
        constraints.anchor = GridBagConstraints.WEST;

        constraints.gridy = 3;
        constraints.gridx = 0;
        panel.add(PageLoadWaitLabel,constraints);

        ///Page Load Wait Time TextField
       	pageLoadWaitText = new JTextField(scriptData.getPageLoadWaitTime());
   	    pageLoadWaitText.setColumns(7);

   	    // Allows digits and backspace (char 8) only; eventOk still checks the value with
   	    // isValidInput, which also caps it at 3600.
   	    pageLoadWaitText.addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent ex) {
				if ((ex.getKeyChar() < '0') || (ex.getKeyChar() > '9')) {
					if (ex.getKeyChar() != 8)
						ex.consume();
				}
			}
		}); 

   	    constraints.gridy = 3;
        constraints.gridx = 1;
        panel.add(pageLoadWaitText, constraints);


        // PageLoad Wait Time Information Label
        JLabel PageLoadWaitLabelInfo = new JLabel("(in seconds)");
        constraints = new GridBagConstraints();
        // The large negative left inset pulls the unit label back beside the narrow field in
        // column 1.
        constraints.insets = new Insets(0,-500,0,0);
        constraints.anchor = GridBagConstraints.WEST;

        constraints.gridy = 3;
        constraints.gridx = 2;
        panel.add(PageLoadWaitLabelInfo,constraints);

        //VNC Label
        JLabel vncDisplayLabel= new JLabel("VncDisplayId");
        constraints = new GridBagConstraints();
        constraints.insets = new Insets(0,27,2,0);
        constraints.anchor = GridBagConstraints.WEST;

        constraints.gridy = 4;
        constraints.gridx = 0;
        panel.add(vncDisplayLabel,constraints);


        // Loaded as text; eventOk accepts "NA" or an integer of at least 1.
        VncDisplayIdText = new JTextField(scriptData.getVncDisplayId()+ "");
		VncDisplayIdText.setColumns(7);

		constraints.gridy = 4;
		constraints.gridx = 1;
		panel.add(VncDisplayIdText, constraints);


        // HarRename Label
        JLabel harRenameFlagLabel = new JLabel("HarRenameFlag");
        // Reuses the VNC row's constraints, keeping its insets and anchor; only row, column and
        // padding change.
        constraints.gridy = 5;
        constraints.gridx = 0;
        constraints.ipadx=0;
        panel.add(harRenameFlagLabel,constraints);

       HarRenameFlag = new JTextField(scriptData.getHarRenameFlag() + "");
       HarRenameFlag.setColumns(7);

       // Digits and backspace only, so a minus sign cannot be typed, though isValidInt would
       // accept a pasted negative value.
       HarRenameFlag.addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent ex) {

				if ((ex.getKeyChar() < '0') || (ex.getKeyChar() > '9')) {
					if (ex.getKeyChar() != 8)
						ex.consume();
				}
			}
		});

		constraints.gridy = 5;
		constraints.gridx = 1;
		panel.add(HarRenameFlag, constraints);




        // Enable Disable Stuff
        enableDisable(realBrowserEnableCheck.isSelected());

        return panel;
    }

    /**
     * Toggles the five real browser fields together; the checkbox itself stays enabled so the user
     * can turn them back on.
     */
    private void enableDisable(boolean value){
        browserUserProfileText.setEnabled(value);


        harLogDirText.setEnabled(value);
        HarRenameFlag.setEnabled(value);
        VncDisplayIdText.setEnabled(value);
       pageLoadWaitText.setEnabled(value);

    }

    /**
     * Rules: "" fails, "NA" passes, otherwise the text must parse as an int of at least 1.
     * Examples: "0" fails, "abc" fails, "5" passes.
     */
    private boolean isValidIntForVnc(String str) {
        if (str.equals(""))
            return false;
        if (str.equals("NA"))
            return true;
        try{
            int in = Integer.parseInt(str);
            if(in >= 1){
                return true;
            }
            return false;
        } catch(NumberFormatException e) {
            return false;
        }
    }
    /**
     * Accepts any text Integer.parseInt accepts, including negatives; values outside the int range
     * fail.
     */
    private boolean isValidInt(String str) {
        if (str.equals(""))
            return false;

        try{
            Integer.parseInt(str);
            return true;
        } catch(NumberFormatException e) {
            return false;
        }
    }
    /**
     * Builds the External Browser/Native Apps panel with a single page boundary time field;
     * eventOk validates it with isValidInput and stores it only when that item is chosen.
     */
    private JPanel createExternalBrowserAndNativeAppsPanel()
    {
        JPanel panel = new JPanel();
        panel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), " External Browser/Native Apps Options"));
        GridBagLayout layout = new GridBagLayout();
        layout.columnWidths = new int[] { 0, 7 };
        layout.rowHeights = new int[] { 0, 1 };
        panel.setLayout(layout);

        GridBagConstraints constraints = new GridBagConstraints();

        JLabel splitLabel= new JLabel("Page bounadry time (in seconds)");
        constraints.insets = new Insets(5, 10, 0, 0);
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.gridy = 0;
        constraints.gridx = 0;
        constraints.weightx = 0.1;
        constraints.weighty = 1.0;
        panel.add(splitLabel,constraints);

        txtPageBoundaryTime = new JTextField(10);

	  	// The starting value comes from the config entry read through Config.getValue, or 15
	  	// seconds when that entry is missing or empty.
	  	if(Config.getValue("netstorm.script.splitTime.thresholdTime") != null &&! Config.getValue("netstorm.script.splitTime.thresholdTime").equals(""))
	  		 txtPageBoundaryTime.setText(Config.getValue("netstorm.script.splitTime.thresholdTime"));
	  	else
	  		 txtPageBoundaryTime.setText("15");

        GridBagConstraints bodyTextFieldConstraints = new GridBagConstraints();
        bodyTextFieldConstraints.insets = new Insets(5, 0, 0, 0);
        bodyTextFieldConstraints.anchor = GridBagConstraints.NORTHWEST;
        bodyTextFieldConstraints.gridy = 0;
        bodyTextFieldConstraints.gridx = 1;
        bodyTextFieldConstraints.weighty=1.0;
        bodyTextFieldConstraints.weightx=0.9;
        txtPageBoundaryTime.setToolTipText( "Time Span in seconds.");
        panel.add(txtPageBoundaryTime,bodyTextFieldConstraints);

        return panel;
    }


    /**
     * Builds the NS browser options: behaviour checkboxes, the user agent picker, the engine combo
     * with heavyweight mode, and the download notice. Several boxes are created disabled and
     * become editable only when setEnabledAll runs over NSOptionPanel. Grid cells for checkpoint,
     * DevTools and capture dump depend on whether the protocol is "WebClickAndScript".
     */
    private JPanel createMiddlePanel()
    {

        // Panel for Netstorm Browser Options
        NSpanel = new JPanel(new BorderLayout());

        NSOptionPanel = new JPanel();
        GridBagLayout layout = new GridBagLayout();
        layout.columnWidths = new int[] { 0, 7 };
        NSOptionPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), "Netstorm Browser Options"));
        NSOptionPanel.setLayout(layout);

        // Created disabled and ticked; showTransationDialog loads the stored value, and
        // setEnabledAll over NSOptionPanel enables it.
        chkEnableJavaScript = new JCheckBox(" Enable JavaScript");
        chkEnableJavaScript.setEnabled(false);
        chkEnableJavaScript.setSelected(true);
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(0, 10, 5 , 0);
        constraints.gridy = 0;
        constraints.gridx = 0;
        NSOptionPanel.add(chkEnableJavaScript, constraints);

        chkImageDownload = new JCheckBox(" Image Download");
        chkImageDownload.setEnabled(false);
        chkImageDownload.setSelected(true);
        GridBagConstraints constraints1 = new GridBagConstraints();
        constraints1.anchor = GridBagConstraints.WEST;
        constraints1.insets = new Insets(0, 10, 5 , 10);
        constraints1.gridy = 0;
        constraints1.gridx = 1;
        NSOptionPanel.add(chkImageDownload, constraints1);

        chkDisablePlugin = new JCheckBox(" Disable plugins");
        chkDisablePlugin.setEnabled(false);
        chkDisablePlugin.setSelected(false);
        GridBagConstraints constraints6 = new GridBagConstraints();
        constraints6.anchor = GridBagConstraints.WEST;
        constraints6.insets = new Insets(0, 0, 5 , 10);
        constraints6.gridy = 0;
        constraints6.gridx = 2;
        NSOptionPanel.add(chkDisablePlugin, constraints6);

        chkHttpsCertificate = new JCheckBox(" Ignore security certificate warnings");
        chkHttpsCertificate.setEnabled(false);
        chkHttpsCertificate.setSelected(true);
        GridBagConstraints constraints2 = new GridBagConstraints();
        constraints2.anchor = GridBagConstraints.WEST;
        // The -225 left inset pulls this checkbox left into the space beside column 2.
        constraints2.insets = new Insets(0, -225, 0 , 10);
        constraints2.gridy = 0;
        constraints2.gridx = 3;
        NSOptionPanel.add(chkHttpsCertificate, constraints2);

        chkEnableAuth = new JCheckBox("Escape Authentication");
        chkEnableAuth.setSelected(false);
        GridBagConstraints gbc_chkEnableAuth= new GridBagConstraints();
        gbc_chkEnableAuth.anchor = GridBagConstraints.WEST;
        gbc_chkEnableAuth.gridy = 0;
        gbc_chkEnableAuth.gridx = 4;
        NSOptionPanel.add(chkEnableAuth,gbc_chkEnableAuth);

        GridBagConstraints constraints3 = new GridBagConstraints();
        JLabel userAgentLbl = new JLabel(" User Agent");
        constraints3.anchor = GridBagConstraints.WEST;
        constraints3.insets = new Insets(5, 15, 5 ,5);
        constraints3.gridy = 2;
        constraints3.gridx = 0;
        NSOptionPanel.add(userAgentLbl, constraints3);

        // Keeps ScriptData's map itself; later edits to its "default" entry go through this
        // reference.
        userAgentHashMap = scriptData.getUserAgentList();
        List<String> lst = new ArrayList<String>();

        for (String s: userAgentHashMap.keySet())
        {
            lst.add(s);
        }
        // Case-insensitive sort, so names differing only in case sit next to each other in the
        // combo.
        Collections.sort(lst, new Comparator<String>()
        {
            public int compare(String str1, String str2)
            {
                return str1.compareToIgnoreCase(str2);
            }
        });

        // Map keys become the combo items: the combo holds the names and the map supplies the
        // strings.
        userAgentComboBox = new JComboBox(lst.toArray());
        userAgentComboBox.setMinimumSize(new Dimension(150,20));
        userAgentComboBox.setMaximumSize(new Dimension(150,20));
        userAgentComboBox.setSelectedItem("default");

        constraints3 = new GridBagConstraints();
        constraints3.anchor = GridBagConstraints.WEST;
        constraints3.insets = new Insets(5, -80, 5 ,0);
        constraints3.gridy = 2;
        constraints3.gridx = 1;
        constraints3.weightx=0.2;

        NSOptionPanel.add(userAgentComboBox, constraints3);

        GridBagConstraints constraints4 = new GridBagConstraints();
        txtUserAgent = new JTextField();
        // Fills the field with the string mapped to whichever name the combo ended up selecting.
        txtUserAgent.setText(userAgentHashMap.get(userAgentComboBox.getSelectedItem()));
        txtUserAgent.setCaretPosition(0);
        constraints4.anchor = GridBagConstraints.WEST;
        constraints4.insets = new Insets(5, -100, 5 ,0);
        constraints4.ipadx = 400;
        constraints4.gridy = 2;
        constraints4.gridx = 2;
        constraints4.weightx=0.8;

        NSOptionPanel.add(txtUserAgent, constraints4);

        // Every selection change copies the mapped string into the field and moves the caret to
        // the start, so the beginning of a long agent string is visible.
        userAgentComboBox.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                txtUserAgent.setText(userAgentHashMap.get(userAgentComboBox.getSelectedItem()));
                txtUserAgent.setCaretPosition(0);
            }
        });


        ///////Enable Pre Snapshot start here///////////
        chkPreSnapshot = new JCheckBox(" Enable PreSnapshot Capturing");
        chkPreSnapshot.setEnabled(true);
        chkPreSnapshot.setSelected(true);
        GridBagConstraints constraints8 = new GridBagConstraints();
        constraints8.anchor = GridBagConstraints.WEST;
        constraints8.insets = new Insets(0, 10, 0, 0);
        constraints8.gridy = 1;
        constraints8.gridx = 1;
        NSOptionPanel.add(chkPreSnapshot, constraints8);

        // Snapshot controls pre-snapshot: unticking snapshot unticks and disables pre-snapshot,
        // while ticking it only re-enables pre-snapshot without ticking it.
        ItemListener itemL = new ItemListener()
        {
            public void itemStateChanged(ItemEvent e)
            {
                if(e.getStateChange()==ItemEvent.DESELECTED)
                {
                    chkPreSnapshot.setEnabled(false);
                    chkPreSnapshot.setSelected(false);
                }
                else
                    chkPreSnapshot.setEnabled(true);
            }
        };

        // Snapshot is ticked before the listener is added, so the listener does not fire for this
        // initial state.
        chkSnapshot = new JCheckBox(" Enable Snapshot Capturing");
        chkSnapshot.setEnabled(true);
        chkSnapshot.setSelected(true);
        chkSnapshot.addItemListener(itemL);
        GridBagConstraints constraints7 = new GridBagConstraints();
        constraints7.anchor = GridBagConstraints.WEST;
        constraints7.insets = new Insets(0, 10, 0, 0);
        constraints7.gridy = 1;
        constraints7.gridx = 0;
        NSOptionPanel.add(chkSnapshot, constraints7);

        // Verify SSL certificate
        chkVerifySSLCertificate = new JCheckBox("Verify SSL Certificate");
        chkVerifySSLCertificate.setSelected(true);
        GridBagConstraints constraints61 = new GridBagConstraints();
        constraints61.anchor = GridBagConstraints.WEST;
        constraints61.gridy = 1;
        constraints61.gridx = 2;
        NSOptionPanel.add(chkVerifySSLCertificate, constraints61);

        //////////////////////////////////////
        chkEnableCheckPoint = new JCheckBox("Enable Checkpoint");
        chkEnableCheckPoint.setSelected(false);
        GridBagConstraints gbc_chkEnableCP= new GridBagConstraints();
        gbc_chkEnableCP.anchor = GridBagConstraints.WEST;
        gbc_chkEnableCP.gridy = 1;
        gbc_chkEnableCP.gridx = 3;
        gbc_chkEnableCP.insets = new Insets(0, -225, 5, 10);
    

        // The checkpoint box is added to the panel only for the "WebClickAndScript" protocol; for
        // other protocols it is not in the panel, yet eventOk still saves its state.
        if(scriptMain.scriptData.getProtocol().equals("WebClickAndScript"))
        {
        	  NSOptionPanel.add(chkEnableCheckPoint,gbc_chkEnableCP);
        }
        
        
      //////////////////////////////////////
        chkDeveloperTool = new JCheckBox("Enable DevTools");
        chkDeveloperTool.setSelected(false);
        GridBagConstraints gbc_chkDeveloperTool= new GridBagConstraints();
        gbc_chkDeveloperTool.anchor = GridBagConstraints.WEST;
        gbc_chkDeveloperTool.gridy = 1;
       
        
        // DevTools takes column 4 when the checkpoint box holds column 3, otherwise column 3 with
        // the same -225 left inset.
        if(scriptMain.scriptData.getProtocol().equals("WebClickAndScript"))
        {
        	gbc_chkDeveloperTool.gridx = 4;
        }
        else
        {
        	gbc_chkDeveloperTool.insets = new Insets(0, -225, 5, 10);
        	gbc_chkDeveloperTool.gridx = 3;
        	
        }
        NSOptionPanel.add(chkDeveloperTool,gbc_chkDeveloperTool);
        //////////////////////////////////////
        
        ///////////////////////////////////
        chkCaptureDump= new JCheckBox("Capture Dump");
        chkCaptureDump.setEnabled(true);
        chkCaptureDump.setSelected(true);
        GridBagConstraints constraints5 = new GridBagConstraints();
        constraints5.anchor = GridBagConstraints.WEST;
        // Capture dump goes to row 0, column 5 for "WebClickAndScript", else to row 1, column 4.
        if(scriptMain.scriptData.getProtocol().equals("WebClickAndScript"))
        {
        	constraints5.gridy = 0;
            constraints5.gridx = 5;
        }
        else
        {
        	constraints5.gridy = 1;
            constraints5.gridx = 4;
        }
        NSOptionPanel.add(chkCaptureDump, constraints5);
        //////////////////////////////////////

        JLabel engineLabel = new JLabel("Browser Engine");
        GridBagConstraints constraints42 = new GridBagConstraints();
        constraints42.anchor = GridBagConstraints.WEST;
        constraints42.insets = new Insets(5, 15, 5 ,5);
        constraints42.gridy = 3;
        constraints42.gridx = 0;
        NSOptionPanel.add(engineLabel, constraints42);

        // Engine combo with two fixed items; a stored engine string not in the list leaves the
        // first item selected. Its SelectBrowser command toggles heavyweight mode and the download
        // notice.
        selectBrowserCombo = new JComboBox(new Object[] {"Mozilla", "Chromium"});
        selectBrowserCombo.setSelectedItem(scriptData.getNSRecordingEngineType());
        selectBrowserCombo.setMinimumSize(new Dimension(100,20));
        selectBrowserCombo.addActionListener(this);
        selectBrowserCombo.setActionCommand("SelectBrowser");
        // Clears the agent text; showTransationDialog fills it again from the stored agent or from
        // "default" before the dialog appears.
        txtUserAgent.setText("");

        chkHeavyWeightMode = new JCheckBox("Open browser in heavyWeight mode");
        chkHeavyWeightMode.setVisible(true);
        // Heavyweight mode and snapshots are coupled: ticking it unticks snapshot and
        // pre-snapshot, unticking ticks both again. When snapshot's state changes, its item
        // listener also disables pre-snapshot in the first case and re-enables it in the second,
        // before pre-snapshot's own tick is set.
        chkHeavyWeightMode.addActionListener(
                new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent actionEvent) {
                        if(chkHeavyWeightMode.isSelected())
                        {
                            chkSnapshot.setSelected(false);
                            chkPreSnapshot.setSelected(false);

                        }
                        else
                        {
                            chkSnapshot.setSelected(true);
                            chkPreSnapshot.setSelected(true);
                        }
                    }
                }
        );

        constraints3 = new GridBagConstraints();
        constraints3.anchor = GridBagConstraints.WEST;
        constraints3.insets = new Insets(0, 10, 0 ,0);
        constraints3.gridy = 4;
        constraints3.gridx = 0;
        constraints3.gridwidth = 2;

        NSOptionPanel.add(chkHeavyWeightMode,constraints3);




        constraints42 = new GridBagConstraints();
        constraints42.anchor = GridBagConstraints.WEST;
        constraints42.insets = new Insets(5, -80, 5 ,0);
        constraints42.gridy = 3;
        constraints42.gridx = 1;
        constraints42.weightx=0.2;
        NSOptionPanel.add(selectBrowserCombo, constraints42);

        NSpanel.add(NSOptionPanel, BorderLayout.CENTER);

        labelForDownLoadRes = new JLabel("Chromium engine will be downloaded at start of recording");
        GridBagConstraints constraints43 = new GridBagConstraints();
        constraints43.anchor = GridBagConstraints.WEST;
        constraints43.insets = new Insets(5, -100, 5 ,0);
        constraints43.gridy = 3;
        constraints43.gridx = 2;
        constraints43.weightx=0.2;
        // For the second engine, looks up the JNLP DownloadService and hides the notice when the
        // OS-specific resource is already cached. If the lookup or the cache query throws an
        // Exception, the empty catch leaves the label at its default, visible.
        if(scriptData.getNSRecordingEngineType().equalsIgnoreCase("Chromium"))
        {
            try
            {
                DownloadService ds = (DownloadService) ServiceManager.lookup("javax.jnlp.DownloadService");
                if (ds.isResourceCached(scriptMain.scriptEventManager.getOSBasedResource(ds), null))
                {
                    labelForDownLoadRes.setVisible(false);
                } else {
                    labelForDownLoadRes.setVisible(true);
                }
            } catch (Exception ex) {}
        } else {
            labelForDownLoadRes.setVisible(false);
        }
        NSOptionPanel.add(labelForDownLoadRes, constraints43);

        return NSpanel;
    }
    /**
     * Replaces the "default" entry of the shared agent map with a fixed string for the chosen
     * engine, then refreshes the text only when "default" is selected. It runs at the end of every
     * actionPerformed call, so while "default" is selected any action event rewrites txtUserAgent
     * with that string.
     */
    private void changeUserAgentForBrowserTypr(String Str)
    {
        userAgentHashMap.remove("default");
        if(Str.equals("Mozilla"))
            userAgentHashMap.put("default", "Mozilla/4.0 (Windows; U; Windows NT 6.1; en-US; rv:1.9.2.24) Gecko/20111103 Firefox/3.6.24");
        else
            userAgentHashMap.put("default", "Mozilla/5.0 (Windows NT 10.0; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/56.0.2924.87 Safari/537.36");
        if(userAgentComboBox.getSelectedItem().equals("default"))
        {
            txtUserAgent.setText(userAgentHashMap.get("default"));
            txtUserAgent.setCaretPosition(0);

        }
    }
    /**
     * Builds the browser type row and the three clear-before-recording checkboxes. The item list
     * depends on configuration, and the combo's BrowserCheck command drives tab and panel
     * enablement in actionPerformed.
     */
    private JPanel createBrowserPanel()
    {
        JPanel browserPanel = new JPanel();

        GridBagLayout layout = new GridBagLayout();
        layout.columnWidths = new int[] { 0, 7 };
        browserPanel.setLayout(layout);

        browserPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), "Browser Options"));

        GridBagConstraints constraints = new GridBagConstraints();
        JLabel chromeLabel = new JLabel(" Browser Type");
        constraints.insets = new Insets(0, 10, 5 ,0);
        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridy = 0;
        constraints.gridx = 0;
        browserPanel.add(chromeLabel, constraints);

        Vector chkNSBrowserlst = new Vector();
        // new Boolean(String) is true only for "true" in any letter case; any other value,
        // including null, leaves out the extra browser item below.
        boolean isFirefoxEnabled = new Boolean(scriptMain.scriptConfig.getValue("enableFirefox")).booleanValue();

        // The external item is listed first and only when securityMode is "0"; without it
        // showTransationDialog cannot select browser type 3.
        if (scriptMain.scriptConfig.getValue("securityMode").equalsIgnoreCase("0")) {
            chkNSBrowserlst.add("External Browser/Native Apps");

        }
        if(isFirefoxEnabled) {

            chkNSBrowserlst.add("Netstorm Browser");
            chkNSBrowserlst.add("Internet Explorer");
            chkNSBrowserlst.add("Mozilla FireFox");
        } else {
            chkNSBrowserlst.add("Netstorm Browser");
            chkNSBrowserlst.add("Internet Explorer");
        }

        chkNSBrowser = new JComboBox(chkNSBrowserlst);
        chkNSBrowser.addActionListener(this);
        chkNSBrowser.setActionCommand("BrowserCheck");

        constraints.insets = new Insets(0, -80, 5, 0);
        constraints.gridx = 1;
        browserPanel.add(chkNSBrowser, constraints);

        JLabel fillerLabel9 = new JLabel();
        constraints.gridx = 2;
        constraints.weightx = 1.0;

        browserPanel.add(fillerLabel9, constraints);



        // The initial ticks here (cache and local storage on, cookie off) are overwritten from the
        // browser settings each time the dialog opens.
        checkCache=new JCheckBox("Clear cache before recording");
        checkCache.setSelected(true);

        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(0, 10, 5, 0);
        constraints.ipadx = 0;
        constraints.gridy = 1;
        constraints.gridx = 0;
        constraints.weightx=0;
        browserPanel.add(checkCache, constraints);

        checkCookie=new JCheckBox("Clear cookie before recording");
        constraints.gridx = 1;
        browserPanel.add(checkCookie, constraints);

        checkLocalStorage=new JCheckBox("Clear local storage before recording ");
        checkLocalStorage.setSelected(true);
        constraints.gridx = 2;
        browserPanel.add(checkLocalStorage, constraints);



        return browserPanel;
    }

    /**
     * Checks a whole-seconds value: empty text, text not matching the pattern, or a value above
     * 3600 each show an error dialog and return false. Example: "3600" passes, "3601" and "5s"
     * fail. Digit strings too long for a long land in the inner catch with the same message; a
     * null argument ends in the outer catch and returns false with no dialog.
     */
    private boolean isValidInput(String Value)
    {
        // Digits with optional spaces around them; no sign is allowed, so negative values fail
        // here.
        String pattern = "^[ ]*[0-9]+[ ]*$";
        try{
            if(Value.equals(""))
            {
                JOptionPane.showMessageDialog(null, "Field can not be empty.", "ERROR", JOptionPane.ERROR_MESSAGE);
                return false;
            }
            if(!Pattern.compile(pattern).matcher(Value).matches())
            {
                JOptionPane.showMessageDialog(null, "Value must be integer between 0 and 3600.", "ERROR", JOptionPane.ERROR_MESSAGE);
                return false;
            }
            try{
                if(Long.parseLong(Value) <= 3600)
                {
                    return true;
                }
                else
                {
                    JOptionPane.showMessageDialog(splitDialog, "Value must be integer between 0 and 3600.", "ERROR", JOptionPane.ERROR_MESSAGE);
                    return false;
                }
            }
            catch(Exception ex1){
                JOptionPane.showMessageDialog(splitDialog, "Value must be integer between 0 and 3600.", "ERROR", JOptionPane.ERROR_MESSAGE);
                return false;
            }
        }
        catch(Exception e)
        {
            return false;
        }
    }

    /**
     * Accepts what Double.parseDouble accepts, e.g. "1.5" or ".5"; a NumberFormatException means
     * false.
     */
    private boolean isValidNumber(String Value)
    {
        try
        {
            Double.parseDouble(Value);
            return true;
        }
        catch(NumberFormatException nmbr)
        {
            return false;
        }
    }

    private boolean isValidName (String name)
    {   // Empty is accepted; otherwise a letter followed by up to 64 letters, digits or underscores.
        if (name.equals(""))
            return true;

        // The match runs on the trimmed text, so leading or trailing spaces pass; eventOk saves
        // the untrimmed field text.
        String validName=name.trim();
        String pattern="^[a-zA-Z][a-zA-Z0-9_]{0,64}$";
        if (!Pattern.compile(pattern).matcher(validName).matches())
        {
            return false;
        }
        return true;
    }

    // For HTTP Header
    private void enableDisableForHeader(boolean value)
    {
        // setSelected changes the boxes without firing action events, so the per-header branch of
        // actionPerformed does not run again for each box.
        refererHeader.setSelected(value);
        acceptHeader.setSelected(value);
        hostHeader.setSelected(value);
        acceptEncodingHeader.setSelected(value);
        connectionHeader.setSelected(value);
        userAgentHeader.setSelected(value);
        keepAliveHeader.setSelected(value);
    }

    /**
     * Validates and saves the dialog. Browser and protocol compatibility come first, then the body
     * size; split flags are saved before the name-value check, so a failure there returns with
     * those flags already stored. Real browser fields are checked only when enabled, then
     * browser-specific values, and the time limit last; the dialog is disposed only after all of
     * these pass.
     */
    private void eventOk(){

        // The first engine item with the NS browser needs a 32-bit JVM on Windows, read from
        // sun.arch.data.model and os.name. Example: data model "64" on Windows fails here and
        // nothing is saved.
        if(selectBrowserCombo.getSelectedItem().equals("Mozilla") && (!System.getProperty("sun.arch.data.model").equals("32") || !System.getProperty("os.name").contains("Windows")) && chkNSBrowser.getSelectedItem().equals("Netstorm Browser"))
        {
            JOptionPane.showMessageDialog(null, "Mozilla engine supported only on Windows with 32 bit jvm", "ERROR", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // Protocol rules: the legacy protocol cannot use the NS browser, while "WebClickAndScript"
        // and "WebBrowser" must use it.
        if(scriptData.getProtocol().equals("WebLegacy(HTTP/HTML)") && chkNSBrowser.getSelectedItem().equals("Netstorm Browser"))
        {
            JOptionPane.showMessageDialog(null, "Legacy type script can not be recorded through Netstorm Browser.\n Please change Browser Type to Firefox or Internet Explorer.", "ERROR", JOptionPane.ERROR_MESSAGE);
            return;
        }

        if(scriptData.getProtocol().equals("WebClickAndScript") && (!chkNSBrowser.getSelectedItem().equals("Netstorm Browser")))
        {
            JOptionPane.showMessageDialog(null, "Click And Script type script can be recorded through Netstorm Browser only.\n Please change Browser Type to Netstorm Browser.", "ERROR", JOptionPane.ERROR_MESSAGE);
            return;
        }

        if(scriptData.getProtocol().equals("WebBrowser") && (!chkNSBrowser.getSelectedItem().equals("Netstorm Browser")))
        {
            JOptionPane.showMessageDialog(null, "Web Browser type script can be recorded through Netstorm Browser only.\n Please change Browser Type to Netstorm Browser.", "ERROR", JOptionPane.ERROR_MESSAGE);
            return;
        }

        // Empty or unparsable KB text clears the field and focuses it before returning.
        if(bodyTextField.getText().equals("") || !isValidNumber(bodyTextField.getText()))
        {
            JOptionPane.showMessageDialog(null, "Please enter a valid Recording body size value", "ERROR", JOptionPane.ERROR_MESSAGE);
            bodyTextField.setText("");
            bodyTextField.requestFocus();
            return;
        }

        // The limit text is used only when the time-span box is ticked; otherwise "0" is validated
        // and saved, and the field is reset to match.
        String sTime="0";
        if(chkTimeSpan.isSelected())
        {
            sTime = txtLimit.getText().trim();
        } else {
            txtLimit.setText("0");
        }

        scriptData.setSplitForPost(chkPost.isSelected());
        scriptData.setSplitForPut(chkPut.isSelected());
        scriptData.setSplitForHead(chkHead.isSelected());
        scriptData.setSplitForDelete(chkDelete.isSelected());
        scriptData.setSplitForHeader(chkHeader.isSelected());
        scriptData.setSplitForUrlType(chkUrlType.isSelected());
        scriptData.setisAddTransaction(radioBtnDefault.isSelected());
        // KB to bytes: "2.5" becomes 2560.0.
        scriptData.setBodySizeForCavinclude(Double.parseDouble(bodyTextField.getText()) * 1024);
        scriptMain.scriptBrowserSettings.setClearCache(checkCache.isSelected());
        scriptMain.scriptBrowserSettings.setClearCookie(checkCookie.isSelected());
        scriptMain.scriptBrowserSettings.setClearLocalStorage(checkLocalStorage.isSelected());
        scriptData.setIsSelected(realBrowserEnableCheck.isSelected());
        // A hidden heavyweight tick is kept in the checkbox but not saved, so a tick left while
        // the first engine was selected does not reach the settings.
        if(chkHeavyWeightMode.isVisible())
            scriptMain.scriptBrowserSettings.setIsHeavyWeightSelected(chkHeavyWeightMode.isSelected());

        // Name-value display of the body depends on POST splitting; this check runs after the
        // flags above are already saved.
        if(chkNameValuePair.isSelected() && !chkPost.isSelected()){
            JOptionPane.showMessageDialog(null, "Please enable the split for Post checkBox.", "ERROR", JOptionPane.ERROR_MESSAGE);

            return;
        }
        scriptData.setEnableDisableNameValuePair(chkNameValuePair.isSelected());



        // For RealBrowser Recording

        if(realBrowserEnableCheck.isSelected())
        {
            // Each real browser field that fails is cleared and focused before returning, so the
            // user fixes one field per OK press.
            if(!isValidIntForVnc(VncDisplayIdText.getText()))
            {
                JOptionPane.showMessageDialog(null, "VncDisplayId Field is empty or not a valid integer ."+"\n"+"please give a valid integer value greater than zero.", "ERROR", JOptionPane.ERROR_MESSAGE);
                VncDisplayIdText.setText("");
                VncDisplayIdText.requestFocus();
                return;
            }
            if(!isValidInt(HarRenameFlag.getText()))
            {
                JOptionPane.showMessageDialog(null, "HarRenameFlag Field is empty or not a valid integer ."+"\n"+"please give a valid integer value", "ERROR", JOptionPane.ERROR_MESSAGE);
                HarRenameFlag.setText("");
                HarRenameFlag.requestFocus();
                return;
            }
            if(!isValidName(browserUserProfileText.getText()))
            {
                JOptionPane.showMessageDialog(null, "Please enter valid BrowserUserProfile name."+"\r\n"+"name is of maximum 64 characters."+"\r\n"
                        +"First character must be Alpha."+"\r\n"+"Other characters are Alpha, Numeric or Underscore", "ERROR", JOptionPane.ERROR_MESSAGE);
                browserUserProfileText.setText("");
                browserUserProfileText.requestFocus();
                return;
            }
            if(!isValidName(harLogDirText.getText()))
            {
                JOptionPane.showMessageDialog(null, "Please enter valid HarLogDir name."+"\r\n"+"name is of maximum 64 characters."+"\r\n"
                        +"First character must be Alpha."+"\r\n"+"Other characters are Alpha, Numeric or Underscore", "ERROR", JOptionPane.ERROR_MESSAGE);
                harLogDirText.setText("");
                harLogDirText.requestFocus();
                return;
            }

            // isValidInput shows its own error dialog, so this branch only clears and focuses the
            // field.
            if(!isValidInput(pageLoadWaitText.getText())){
			     pageLoadWaitText.setText("");
			     pageLoadWaitText.requestFocus();
			     return;
		    }



            scriptData.setbrowserUserProfileText(browserUserProfileText.getText());
            scriptData.setHarLogDir(harLogDirText.getText());
            // parseInt cannot throw here because isValidInt accepted the same text above.
            scriptData.setHarRenameFlag(Integer.parseInt(HarRenameFlag.getText()));
            // VNC id and page load wait are saved as text, so "NA" is stored as typed.
            scriptData.setVncDisplayId(VncDisplayIdText.getText());
            scriptData.setPageLoadWaitTime(pageLoadWaitText.getText());

        }

        // NS browser values are saved only for that item; for other items the edits in the NS
        // browser tab are dropped.
        if(chkNSBrowser.getSelectedItem().equals("Netstorm Browser")) {
            scriptData.setBrowserType(ScriptHTMLStart.NS_BROWSER);
            scriptData.setNSRecordingEngineType(selectBrowserCombo.getSelectedItem().toString());
            scriptMain.scriptBrowserSettings.setEnableJavaScript(chkEnableJavaScript.isSelected());
            scriptMain.scriptBrowserSettings.setImageDownload(chkImageDownload.isSelected());
            scriptMain.scriptBrowserSettings.setEnableJavaScript(chkEnableJavaScript.isSelected());
            scriptMain.scriptBrowserSettings.setIgnoreHTTPSWarnings(chkHttpsCertificate.isSelected());
            scriptMain.scriptBrowserSettings.setVerifySSLCertificate(chkVerifySSLCertificate.isSelected());
            scriptMain.scriptBrowserSettings.setDisablePlugins(chkDisablePlugin.isSelected());
            scriptMain.scriptBrowserSettings.setUserAgent(txtUserAgent.getText());
            scriptMain.scriptBrowserSettings.setUserClickEvent(chkUserClick.isSelected());

            scriptMain.scriptBrowserSettings.setEnablePreSnapshot(chkPreSnapshot.isSelected());
            scriptMain.scriptBrowserSettings.setEnableSnapshot(chkSnapshot.isSelected());
            scriptMain.scriptBrowserSettings.setEnableCheckPoint(chkEnableCheckPoint.isSelected());
            scriptMain.scriptBrowserSettings.setEnableAuth(chkEnableAuth.isSelected());
            scriptMain.scriptBrowserSettings.setEnableDevTool(chkDeveloperTool.isSelected());


            // Manual proxy saves host, port and credential fields first and then the mode; the
            // other modes only change the mode and leave the stored host values as they were.
            if(rdManualProxy.isSelected()){
                SetHTTPProxySettingConfigData();
                scriptMain.scriptBrowserSettings.setProxySetting(scriptMain.scriptBrowserSettings.MANUALPROXY);
            }
            else if(rdSysProxy.isSelected())
                scriptMain.scriptBrowserSettings.setProxySetting(scriptMain.scriptBrowserSettings.SYSTEMPROXY);
            else
                scriptMain.scriptBrowserSettings.setProxySetting(scriptMain.scriptBrowserSettings.NOPROXY);
            // Modify Headers tab values are collected here only when the NSBrowser 7 panel is not used
            if(scriptMain.useNsBrowser7.equals("false")) {
                // LinkedHashMap keeps the row order, which populateCookieAndHeaderToModifyHeaders
                // follows to rebuild the rows in the same order next time.
                LinkedHashMap headerMap = new LinkedHashMap();
                for (int count = 0; count <= multiHeaderCount; count++) {
                    // The duplicate check runs before the row is added, against names already in
                    // the map. Example: rows A=x and A=y stop on the second row with the
                    // unique-header error. Blank keys are never put, so several empty rows pass.
                    if (headerMap.containsKey(headerKeyFieldData.get(count).getText())) {
                        JOptionPane.showMessageDialog(null, "Please enter unique header.", "ERROR", JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    // A row needs both key and value or neither; a half-filled row aborts with an
                    // error, and fully empty rows are skipped.
                    if (!headerKeyFieldData.get(count).getText().equals("") && headerValueFieldData.get(count).getText().equals("")) {
                        JOptionPane.showMessageDialog(null, "Please enter value for corresponding key of header.", "ERROR", JOptionPane.ERROR_MESSAGE);
                        return;
                    } else if (!headerValueFieldData.get(count).getText().equals("") && headerKeyFieldData.get(count).getText().equals("")) {
                        JOptionPane.showMessageDialog(null, "Please enter key for corresponding value of header.", "ERROR", JOptionPane.ERROR_MESSAGE);
                        return;
                    } else if (!headerKeyFieldData.get(count).getText().equals("") && !headerValueFieldData.get(count).getText().equals("")) {
                        // Array layout shared with populateCookieAndHeaderToModifyHeaders: kind,
                        // append flag ("false" for Replace, "true" for Append), value.
                        String str[] = new String[3];
                        str[0] = "Header";
                        if (headerComboBoxData.get(count).getSelectedItem().equals("Replace"))
                            str[1] = "false";
                        else
                            str[1] = "true";
                        str[2] =  headerValueFieldData.get(count).getText();
                        headerMap.put(headerKeyFieldData.get(count).getText(), str);
                    }
                }

                // Cookie rows go into the same map with kind "Cookie" and flag "true"; put
                // replaces an existing entry, so a cookie named like a header takes that header's
                // place.
                for (int cc = 0; cc <= multiCookieCount; cc++) {
                    if (!cookieKeyFieldData.get(cc).getText().equals("") && cookieValueFieldData.get(cc).getText().equals("")) {
                        JOptionPane.showMessageDialog(null, "Please enter value for corresponding key of cookie.", "ERROR", JOptionPane.ERROR_MESSAGE);
                        return;
                    } else if (!cookieValueFieldData.get(cc).getText().equals("") && cookieKeyFieldData.get(cc).getText().equals("")) {
                        JOptionPane.showMessageDialog(null, "Please enter key for corresponding value of cookie.", "ERROR", JOptionPane.ERROR_MESSAGE);
                        return;
                    } else if (!cookieKeyFieldData.get(cc).getText().equals("") && !cookieValueFieldData.get(cc).getText().equals("")) {
                        String str[] = new String[3];
                        str[0] = "Cookie";
                        str[1] = "true";
                        str[2] =  cookieValueFieldData.get(cc).getText();
                        headerMap.put(cookieKeyFieldData.get(cc).getText(), str);
                    }
                }
                scriptMain.scriptBrowserSettings.setHeaderMap(headerMap);
            }
        }

        else if(chkNSBrowser.getSelectedItem().equals("Mozilla FireFox"))
        {
            // Browser type 1 for this item, 3 for the external item and 0 for the rest, the same
            // mapping showTransationDialog reads.
            scriptData.setBrowserType(1);
        }
        else if(chkNSBrowser.getSelectedItem().equals("External Browser/Native Apps"))
        {
            // Page boundary time is saved only for the external item; parseLong cannot throw after
            // isValidInput passed on the same text.
            if(!isValidInput(txtPageBoundaryTime.getText()))
            {
                txtPageBoundaryTime.setText("");
                return;
            }
            scriptData.setPageBoundaryTime(Long.parseLong(txtPageBoundaryTime.getText()));
            scriptData.setBrowserType(3);
        }

        else
        {
            scriptData.setBrowserType(0);
        }
        // The time limit is validated last; on failure the field shows the stored limit again and
        // the dialog stays open, while the values saved above remain saved.
        if(!isValidInput(sTime))
        {
            txtLimit.setText( scriptData.getPageSplitLimit() + "");
            return;
        }
        scriptData.setPageSplitLimt(Long.parseLong(sTime));
        // Header recording flags go to both the browser settings and ScriptData so each holder has
        // the same values.
        scriptMain.scriptBrowserSettings.setRecordingAcceptEncodingHeader(acceptEncodingHeader.isSelected());
        scriptMain.scriptBrowserSettings.setRecordingAcceptHeader(acceptHeader.isSelected());
        scriptMain.scriptBrowserSettings.setRecordingKeepAliveHeader(keepAliveHeader.isSelected());
        scriptMain.scriptBrowserSettings.setRecordingConnectionHeader(connectionHeader.isSelected());
        scriptMain.scriptBrowserSettings.setRecordingHostHeader(hostHeader.isSelected());
        scriptMain.scriptBrowserSettings.setRecordingUserAgentHeader(userAgentHeader.isSelected());
        scriptMain.scriptBrowserSettings.setRecordingRefererHeader(refererHeader.isSelected());
        scriptData.setRecordingAcceptEncodingHeader(acceptEncodingHeader.isSelected());
        scriptData.setRecordingAcceptHeader(acceptHeader.isSelected());
        scriptData.setRecordingKeepAliveHeader(keepAliveHeader.isSelected());
        scriptData.setRecordingConnectionHeader(connectionHeader.isSelected());
        scriptData.setRecordingHostHeader(hostHeader.isSelected());
        scriptData.setRecordingUserAgentHeader(userAgentHeader.isSelected());
        scriptData.setRecordingRefererHeader(refererHeader.isSelected());

        // Disposing ends the modal wait in showTransationDialog; the dialog object stays in
        // splitDialog for the next call.
        splitDialog.dispose();

    }

    /**
     * Copies the manual proxy panel into the browser settings: HTTP host and port, HTTPS host and
     * port, credentials, and the bypass list.
     */
    private void SetHTTPProxySettingConfigData()
    {
        if(!txtHttpProxyServer.equals("")){
            scriptMain.scriptBrowserSettings.setHttpServerIP(txtHttpProxyServer.getText());
            scriptMain.scriptBrowserSettings.setHttpServerPort(httpProxy.getValue().toString());
        }else{
            scriptMain.scriptBrowserSettings.setHttpServerIP("NA");
            scriptMain.scriptBrowserSettings.setHttpServerPort("NA");
        }

        // With the same-proxy box ticked, the HTTPS host and port are taken from the HTTP host
        // field and HTTP spinner, so the SSL fields are ignored.
        if(checkForSameProxy.isSelected()){
            scriptMain.scriptBrowserSettings.setForBothHttpAndHttps(true);

            if(!txtHttpSProxyServer.equals("")){
                scriptMain.scriptBrowserSettings.setHttpsServerIP(txtHttpProxyServer.getText());
                scriptMain.scriptBrowserSettings.setHttpsServerPort(httpProxy.getValue().toString());
            }else{
                scriptMain.scriptBrowserSettings.setHttpsServerIP("NA");
                scriptMain.scriptBrowserSettings.setHttpsServerPort("NA");
            }
        }
        else{
            scriptMain.scriptBrowserSettings.setForBothHttpAndHttps(false);

            if(!txtHttpSProxyServer.equals("")){
                scriptMain.scriptBrowserSettings.setHttpsServerIP(txtHttpSProxyServer.getText());
                scriptMain.scriptBrowserSettings.setHttpsServerPort(sslProxy.getValue().toString());
            }else{
                scriptMain.scriptBrowserSettings.setHttpsServerIP("NA");
                scriptMain.scriptBrowserSettings.setHttpsServerPort("NA");
            }
        }
        // With authentication ticked the flag is set and the same user name and password go to
        // both the HTTP and HTTPS credentials.
        if(checkAuthen.isSelected()){
            scriptMain.scriptBrowserSettings.setPrxoAutenticationCredential(true);

            if(!txtUName.equals("")){
                scriptMain.scriptBrowserSettings.setHttpServerUserName(txtUName.getText());
                scriptMain.scriptBrowserSettings.setHttpsServerUserName(txtUName.getText());
            }else{
                scriptMain.scriptBrowserSettings.setHttpServerUserName("NA");
                scriptMain.scriptBrowserSettings.setHttpsServerUserName("NA");
            }

            if(!txtPass.equals("")){
                scriptMain.scriptBrowserSettings.setHttpServerPassword(txtPass.getText());
                scriptMain.scriptBrowserSettings.setHttpsServerPassword(txtPass.getText());
            }else{
                scriptMain.scriptBrowserSettings.setHttpServerUserName("NA");
                scriptMain.scriptBrowserSettings.setHttpsServerUserName("NA");
            }
        }
        else{
            // With authentication unticked the flag is cleared, but the field texts are still
            // saved for both protocols.
            scriptMain.scriptBrowserSettings.setPrxoAutenticationCredential(false);

            scriptMain.scriptBrowserSettings.setHttpServerUserName(txtUName.getText());
            scriptMain.scriptBrowserSettings.setHttpsServerUserName(txtUName.getText());
            scriptMain.scriptBrowserSettings.setHttpServerPassword(txtPass.getText());
            scriptMain.scriptBrowserSettings.setHttpsServerPassword(txtPass.getText());
        }
        if(txtByPassExceptionPanel.equals("")){
            scriptMain.scriptBrowserSettings.setExceptions("");
        }else{
            scriptMain.scriptBrowserSettings.setExceptions(txtByPassExceptionPanel.getText().toString());
        }
    }

    /**
     * Recurses through the whole tree: every Swing component is also a Container, so nested
     * panels, fields and their internal parts are all switched. An empty container changes
     * nothing.
     */
    public static void setEnabledAll(Container container, boolean enabled){
        Component[] components = container.getComponents();
        if(components.length > 0){
            for (Component component : components){
                component.setEnabled(enabled);
                if (component instanceof Container)
                {
                    setEnabledAll((Container)component, enabled);
                }
            }
        }
    }

    /**
     * Applies the stored same-proxy and authentication state to the manual proxy fields after the
     * BrowserCheck branch has enabled the whole proxy panel. Same-proxy on disables the SSL host
     * and port, authentication off disables the credential fields, and system proxy disables all
     * three sub-panels.
     */
    private void setEnableDisableEditMode(){
        //For same proxy check box
        if(scriptMain.scriptBrowserSettings.getProxyForBothHttpAndHttps()){
            checkForSameProxy.setSelected(scriptMain.scriptBrowserSettings.getProxyForBothHttpAndHttps());
            txtHttpSProxyServer.setEnabled(false);
            sslProxy.setEnabled(false);
        }
        else{
            // The SSL fields are re-enabled only when the stored mode is not "no proxy"; for "no
            // proxy" they keep the state set by the caller.
            if(scriptMain.scriptBrowserSettings.getProxySetting() != scriptMain.scriptBrowserSettings.NOPROXY){
                txtHttpSProxyServer.setEnabled(true);
                sslProxy.setEnabled(true);
            }
            checkForSameProxy.setSelected(scriptMain.scriptBrowserSettings.getProxyForBothHttpAndHttps());
        }

        //for authentication check box
        if(scriptMain.scriptBrowserSettings.getPrxoAutenticationCredential()){
            // Credential fields are enabled only when authentication is stored and the stored mode
            // is manual.
            if(scriptMain.scriptBrowserSettings.getProxySetting() == scriptMain.scriptBrowserSettings.MANUALPROXY){
                txtUName.setEnabled(true);
                txtPass.setEnabled(true);
            }
            checkAuthen.setSelected(scriptMain.scriptBrowserSettings.getPrxoAutenticationCredential());
        }
        else{
            txtUName.setEnabled(false);
            txtPass.setEnabled(false);
            checkAuthen.setSelected(scriptMain.scriptBrowserSettings.getPrxoAutenticationCredential());
        }

        //for system proxy setting
        if(scriptMain.scriptBrowserSettings.getProxySetting() == scriptMain.scriptBrowserSettings.SYSTEMPROXY){
            setEnabledAll(manualProxySettingPanel, false);
            setEnabledAll(exceptionPanel, false);
            setEnabledAll(proxyAuthenticationPanel, false);
        }
    }

    // Implementation of action listner
    @Override
    public void actionPerformed(ActionEvent e)
    {
        // Single dispatcher for every control that registered this object. The checks are separate
        // if statements rather than one chain, and the lines after them run for every command: the
        // browser combo is re-enabled and the user agent default is refreshed.
        String command = e.getActionCommand();

        // All copies its own state to the four method boxes.
        if (command.equals("ALL"))
        {
            if(chkAll.isSelected())
            {
                chkPost.setSelected(true);
                chkPut.setSelected(true);
                chkHead.setSelected(true);
                chkDelete.setSelected(true);
            }
            else
            {
                chkPost.setSelected(false);
                chkPut.setSelected(false);
                chkHead.setSelected(false);
                chkDelete.setSelected(false);
            }
        }
        // Recomputes All after a method box changes, but only when POST or PUT is ticked or the
        // command is HEAD or DELETE. Example: all four ticked, then PUT is unticked; POST is still
        // ticked, so All is cleared.
        if (command.equals("POST") || command.equals("PUT") || command.equals("HEAD") || command.equals("DELETE"))
        {
            if (chkPost.isSelected() || chkPut.isSelected() || command.equals("HEAD") || command.equals("DELETE"))
            {
                if(chkPut.isSelected() && chkPost.isSelected() && chkHead.isSelected() && chkDelete.isSelected())
                    chkAll.setSelected(true);
                else
                    chkAll.setSelected(false);
            }

        }

        // All in the Advanced tab copies its state to the seven header boxes.
        if (command.equals("AllHeader"))
        {
            enableDisableForHeader(allForHeader.isSelected());
        }

        // Any single header box re-derives All: ticked only if each of the seven is ticked.
        if(command.equals("userAgentHeader") || command.equals("keepAliveHeader") || command.equals("hostHeader") || command.equals("connectionHeader")
                || command.equals("acceptHeader") || command.equals("acceptEncodingHeader") || command.equals("refererHeader"))
        {
            allForHeader.setSelected(userAgentHeader.isSelected() && refererHeader.isSelected() && keepAliveHeader.isSelected() && hostHeader.isSelected()
                    && connectionHeader.isSelected() && acceptHeader.isSelected() && acceptEncodingHeader.isSelected() && refererHeader.isSelected());
        }

        if(command.equals("EnableRealBrowser"))
        {

            enableDisable(realBrowserEnableCheck.isSelected());
        }

	    // Resets to a baseline first: the clear-before-recording boxes and the split panel
	    // enabled, the page boundary and proxy panels and the limit field disabled. The branches
	    // below then enable what the chosen browser needs.
	    if (command.equals("BrowserCheck"))
        {
	    	checkCache.setEnabled(true);
	        checkCookie.setEnabled(true);
	        checkLocalStorage.setEnabled(true);

	    	setEnabledAll(splitPagePanel,true);
	    	setEnabledAll(pageBoundaryPanel,false);
	    	setEnabledAll(proxySettingPanel,false);
	    	labelTime.setEnabled(false);
	    	txtLimit.setEnabled(false);
            // NS browser: enables its tab and the Modify Headers tab (indexes 1 and 2) plus the
            // option, proxy and legacy header panels, then narrows the proxy fields again for the
            // stored settings.
            if(chkNSBrowser.getSelectedItem().equals("Netstorm Browser")) {
                tabbedPane.setEnabledAt(1, true);
                tabbedPane.setEnabledAt(2, true);
                setEnabledAll(NSOptionPanel, true);
                setEnabledAll(proxySettingPanel, true);
                setEnabledAll(modifyHeaderPanel, true);
                labelUserClick.setEnabled(true);
                chkUserClick.setEnabled(true);
                labelUserClick.setEnabled(true);
                chkUserClick.setEnabled(true);

                // With "No proxy" ticked, the other two radios are unticked and the manual,
                // exception and authentication panels are disabled again after the wholesale
                // enable above.
                if (rdNoProxy.isSelected()) {
                    rdSysProxy.setSelected(false);
                    rdManualProxy.setSelected(false);
                    setEnabledAll(manualProxySettingPanel, false);
                    setEnabledAll(exceptionPanel, false);
                    setEnabledAll(proxyAuthenticationPanel, false);
                }
                // Runs after the wholesale enable, so the stored same-proxy, authentication and
                // system proxy state decides which proxy fields stay editable.
                setEnableDisableEditMode();
            }
	  		else if(chkNSBrowser.getSelectedItem().equals("External Browser/Native Apps"))
	    	{
                // External item: disables the NS browser and Modify Headers tabs, the NS options
                // and the split options, enables the page boundary field, and greys the
                // clear-before-recording boxes.
                tabbedPane.setEnabledAt(1,false);
                tabbedPane.setEnabledAt(2,false);
	  			setEnabledAll(pageBoundaryPanel,true);
	  			setEnabledAll(NSOptionPanel, false);
	  			setEnabledAll(splitPagePanel, false);
	  			checkCache.setEnabled(false);
	  	        checkCookie.setEnabled(false);
	  	        checkLocalStorage.setEnabled(false);
	    	}
	  		else
	  		{
                // Any other browser item: disables the NS browser and Modify Headers tabs and the
                // NS options, and leaves the user click controls disabled.
                tabbedPane.setEnabledAt(1, false);
                tabbedPane.setEnabledAt(2, false);
	    		setEnabledAll(NSOptionPanel,false);
                labelUserClick.setEnabled(true);
                chkUserClick.setEnabled(true);
	    		labelUserClick.setEnabled(false);
	    		chkUserClick.setEnabled(false);
	    	}
	    }

        if (command.equals("CheckAuthen")){
            if(checkAuthen.isSelected()){
                txtUName.setEnabled(true);
                txtPass.setEnabled(true);
            }else{
                txtUName.setEnabled(false);
                txtPass.setEnabled(false);
            }
        }

        // Same-proxy greys the SSL host and port because SetHTTPProxySettingConfigData takes both
        // from the HTTP fields when this box is ticked.
        if (command.equals("SameProxy")){
            if(checkForSameProxy.isSelected()){
                txtHttpSProxyServer.setEnabled(false);
                sslProxy.setEnabled(false);
            }else{
                txtHttpSProxyServer.setEnabled(true);
                sslProxy.setEnabled(true);
            }
        }

        // Each proxy radio unticks the other two; "No proxy" and system proxy disable the three
        // sub-panels.
        if(command.equals("No proxy")){
            rdSysProxy.setSelected(false);
            rdManualProxy.setSelected(false);
            setEnabledAll(manualProxySettingPanel, false);
            setEnabledAll(exceptionPanel, false);
            setEnabledAll(proxyAuthenticationPanel, false);
        }

        if(command.equals("system proxy")){
            rdManualProxy.setSelected(false);
            rdNoProxy.setSelected(false);
            setEnabledAll(manualProxySettingPanel, false);
            setEnabledAll(exceptionPanel, false);
            setEnabledAll(proxyAuthenticationPanel, false);
        }

        // Manual proxy enables every field in the three sub-panels, whatever the state of the
        // same-proxy and authentication boxes.
        if(command.equals("manual proxy")){
            rdSysProxy.setSelected(false);
            rdNoProxy.setSelected(false);
            setEnabledAll(manualProxySettingPanel, true);
            setEnabledAll(exceptionPanel, true);
            setEnabledAll(proxyAuthenticationPanel, true);
        }

        // Runs for every command, before the OK and Cancel handling.
        chkNSBrowser.setEnabled(true);

        // OK button
        if (command.equals("ok_btn"))
        {
            // eventOk may return without disposing, leaving the dialog open for corrections.
            eventOk();
        }
        else if (command.equals("cancel_btn"))
        {
           if(!scriptMain.useNsBrowser7.equals("false")) {
               scriptMain.scriptBrowserSettings.setModifiedHeaderMap(scriptMain.scriptBrowserSettings.getModifiedHeaderMap());
               scriptMain.scriptBrowserSettings.setModifiedCookieMap(scriptMain.scriptBrowserSettings.getModifiedCookieMap());
            }
            splitDialog.dispose();
        }
        // The count is raised before building the row because the helpers use it both as grid row
        // and as list index.
        if (command.equals("More Header"))
        {
            multiHeaderCount = multiHeaderCount + 1 ;
            createMoreHeaderSettingPanel();
        }

        // The Delete button is visible only with two or more rows, so this never removes row 0.
        if (command.equals("Delete Header"))
        {
            deleteMoreHeaderSettingPanel();
        }

        // Same ordering rule as for headers: raise the cookie count, then build the row at that
        // index.
        if (command.equals("More Cookie"))
        {
            multiCookieCount = multiCookieCount + 1 ;
            createMoreCookieSettingPanel();
        }

        if (command.equals("Delete Cookie"))
        {
            deleteMoreCookieSettingPanel();
        }

        // Switching engine: the second item shows the heavyweight box, unticks both snapshot boxes
        // if heavyweight is already ticked, and checks whether the download notice is needed. The
        // first item restores the snapshot ticks if heavyweight was ticked and hides both the box
        // and the notice; the heavyweight tick itself is kept.
        if (command.equals("SelectBrowser"))
        {
            if(selectBrowserCombo.getSelectedItem().toString().equals("Chromium"))
            {
                try
                {
                    chkHeavyWeightMode.setVisible(true);
                    if(chkHeavyWeightMode.isSelected())
                    {
                        chkSnapshot.setSelected(false);
                        chkPreSnapshot.setSelected(false);

                    }

                    // Same JNLP cache check as in createMiddlePanel; if it throws, the empty catch
                    // leaves the notice as it was.
                    DownloadService ds = (DownloadService) ServiceManager.lookup("javax.jnlp.DownloadService");
                    if (ds.isResourceCached(scriptMain.scriptEventManager.getOSBasedResource(ds), null)) {
                        labelForDownLoadRes.setVisible(false);
                    } else {
                        labelForDownLoadRes.setVisible(true);
                    }
                }
                catch (Exception ex) { }
            } else {
                if(chkHeavyWeightMode.isSelected())
                {
                    chkSnapshot.setSelected(true);
                    chkPreSnapshot.setSelected(true);
                }
                chkHeavyWeightMode.setVisible(false);
                labelForDownLoadRes.setVisible(false);
            }
        }
        // Runs for every command, not only SelectBrowser, using whichever engine is currently
        // selected.
        changeUserAgentForBrowserTypr(selectBrowserCombo.getSelectedItem().toString());
    }// end of method
}
