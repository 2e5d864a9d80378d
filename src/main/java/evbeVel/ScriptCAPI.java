/*
 * Runs a modal dialog that lists API names, shows the HTML help of the chosen one and builds an
 * editable call for it. showAPIWindow must come first: it builds the name-to-code map by
 * reflection over the help constants, then the panels and fields that actionPerformed later works
 * on. Choosing a name goes through showApiDetail, which looks up the code, shows the help and
 * derives the call text through getApiName, getApiCall and getArgNames. Add Parameter edits that
 * text, and OK hands it to insertApi. Subclasses change the title, help class, texts, call prefix
 * and insert target by overriding the protected methods.
 */
package evbeVel;

import com.cavisson.netstorm.gui.java.client.common.CustomOptionPane;
import com.cavisson.netstorm.gui.java.client.common.ScriptLog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

import syraBex.ScriptMain;
import syraBex.ScriptRightPane;

import teldaVan.ScriptAutoCompleteCheckBox;

import vallaLio.ScriptUtils;

/**
 * "Insert C API" dialog. Lists the C APIs whose help texts ScriptAPIDetail holds, shows the help
 * of the chosen one and a call built from its syntax line (for example
 * "ns_save_string(variable_value, variable_name);"), which can be edited and given parameters of
 * the script as {name}. OK inserts the call at the caret through
 * ScriptEditorEventManager.eventOkCAPI. ScriptJavaAPI is the same dialog for the Java APIs.
 */
public class ScriptCAPI implements ActionListener
{
  /**
   * Returned by getClassName for the log lines; subclasses override getClassName for their own.
   */
  private String className = "ScriptCAPI";
  protected ScriptMain scriptMain;
  protected ScriptLog scriptLog;
  private JDialog dialog;
  private JComboBox comboApiName;
  private JEditorPane detailPane;
  private JTextField txtApiCall;
  private JComboBox comboParam;
  // API name -> help code
  private TreeMap<String, Integer> apiCodeMap;
  private ScriptAPIDetail scriptAPIDetail = new ScriptAPIDetail();

  /**
   * Takes the first word starting with ns_ or do_, e.g. "int ns_save_string(" gives
   * ns_save_string; \b keeps a name such as xns_foo from matching in its middle.
   */
  private static final Pattern API_NAME = Pattern.compile("\\b((?:ns|do)_\\w+)");
  /**
   * Any identifier followed by "(", with optional spaces between, e.g. "void foo (int a)" gives
   * foo.
   */
  private static final Pattern CALL_NAME = Pattern.compile("\\b([A-Za-z_]\\w*)\\s*\\(");

  /**
   * scriptRightPane isn't kept; getParamNames reads scriptMain.scriptRightPane when the dialog
   * opens.
   */
  public ScriptCAPI(ScriptMain scriptMain, ScriptLog scriptLog, ScriptRightPane scriptRightPane)
  {
    this.scriptMain = scriptMain;
    this.scriptLog = scriptLog;
    scriptLog.debugLog(getClassName(), "Constructor", "", "", "called");
  }

  protected String getClassName()
  {
    return className;
  }

  protected String getTitle()
  {
    return "Insert C API";
  }

  /**
   * The class whose public static int constants are the help codes.
   */
  protected Class getDetailClass()
  {
    // getApiCodeMap reads these constants but takes their texts from getMsg, so overriding one
    // calls for a matching override of the other.
    return ScriptAPIDetail.class;
  }

  protected String getMsg(int code)
  {
    return scriptAPIDetail.getMsg(code);
  }

  /**
   * Text put before the API name in the call.
   */
  protected String getCallPrefix()
  {
    return "";
  }

  protected void insertApi(String apiCall)
  {
    scriptMain.getScriptEditorEventManagerObj().eventOkCAPI(apiCall);
  }

  public void showAPIWindow()
  {
    scriptLog.debugLog(getClassName(), "showAPIWindow", "", "", "Method called.");
    try
    {
      // Rebuilt on each opening, and before the panels, since createUpperPanel fills the name list
      // from it.
      apiCodeMap = getApiCodeMap(getDetailClass(), this);
      JOptionPane optionPane = new JOptionPane();
      // Clears the option pane's own message and buttons, leaving room for the two panels added
      // below.
      optionPane.removeAll();
      optionPane.setLayout(new BorderLayout());
      dialog = optionPane.createDialog(scriptMain.mainFrame, ScriptMain.controllerSpecificInformation + getTitle());
      ScriptUtils.calculateLocation(dialog, 720, 520);
      optionPane.add(createUpperPanel(), BorderLayout.CENTER);
      optionPane.add(createLowerPanel(), BorderLayout.SOUTH);
      if (comboApiName.getItemCount() > 0)
        comboApiName.setSelectedIndex(0);
      // Called directly so the help and the call show for the first name; with no names, the pane
      // and the call stay empty.
      showApiDetail();
      dialog.setResizable(true);
      // A dialog from createDialog is modal, so this returns only after the dialog is disposed or
      // closed.
      dialog.setVisible(true);
    }
    catch (Exception e)
    {
      // Any failure while building is only logged; the dialog may then not appear.
      scriptLog.stackTraceLog(getClassName(), "showAPIWindow", "", "", "Exception in opening dialog - ", e);
    }
  }

  private JPanel createUpperPanel()
  {
    JPanel panel = new JPanel(new GridBagLayout());
    panel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), ""));
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.anchor = GridBagConstraints.WEST;
    gbc.insets = new Insets(5, 10, 5, 5);
    gbc.gridy = 0;
    gbc.gridx = 0;
    panel.add(new JLabel("API Name"), gbc);

    // Keys come sorted from the TreeMap, with a repeated API listed as "name (CONSTANT)".
    comboApiName = new JComboBox(apiCodeMap.keySet().toArray());
    comboApiName.setPreferredSize(new Dimension(ScriptUtils.getWidth(300), ScriptUtils.getHeight(22)));
    comboApiName.setToolTipText("Select or type the API to insert");
    // typing selects the first API containing the typed text
    new ScriptAutoCompleteCheckBox(comboApiName);
    // actionPerformed tells the combo apart by this command. The buttons are told apart by their
    // labels, which are their default action commands, so renaming a label needs the matching
    // change there.
    comboApiName.setActionCommand("ApiName");
    comboApiName.addActionListener(this);
    gbc.gridx = 1;
    gbc.gridwidth = 2;
    panel.add(comboApiName, gbc);

    detailPane = new JEditorPane("text/html", "");
    detailPane.setEditable(false);
    JScrollPane scrollPane = new JScrollPane(detailPane);
    scrollPane.setPreferredSize(new Dimension(ScriptUtils.getWidth(650), ScriptUtils.getHeight(280)));
    gbc.gridy = 1;
    gbc.gridx = 0;
    gbc.gridwidth = 3;
    gbc.weightx = 1;
    gbc.weighty = 1;
    gbc.fill = GridBagConstraints.BOTH;
    panel.add(scrollPane, gbc);

    gbc.gridy = 2;
    gbc.gridx = 0;
    gbc.gridwidth = 1;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.fill = GridBagConstraints.NONE;
    panel.add(new JLabel("API"), gbc);
    txtApiCall = new JTextField();
    txtApiCall.setToolTipText("Call inserted in the script; edit the arguments");
    gbc.gridx = 1;
    gbc.gridwidth = 2;
    gbc.weightx = 1;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    panel.add(txtApiCall, gbc);

    gbc.gridy = 3;
    gbc.gridx = 0;
    gbc.gridwidth = 1;
    gbc.weightx = 0;
    gbc.fill = GridBagConstraints.NONE;
    panel.add(new JLabel("Parameter"), gbc);
    comboParam = new JComboBox(getParamNames().toArray());
    comboParam.setToolTipText("Parameters of the script");
    comboParam.setPreferredSize(new Dimension(ScriptUtils.getWidth(200), ScriptUtils.getHeight(22)));
    gbc.gridx = 1;
    panel.add(comboParam, gbc);
    JButton btnAddParam = new JButton("Add Parameter");
    btnAddParam.setToolTipText("Insert the selected parameter as {name} at the cursor of the API text");
    btnAddParam.addActionListener(this);
    // With no script parameters the button stays disabled.
    btnAddParam.setEnabled(comboParam.getItemCount() > 0);
    gbc.gridx = 2;
    panel.add(btnAddParam, gbc);
    return panel;
  }

  private JPanel createLowerPanel()
  {
    JPanel panel = new JPanel(new FlowLayout(FlowLayout.CENTER));
    JButton btnOk = new JButton("OK");
    btnOk.addActionListener(this);
    JButton btnCancel = new JButton("Cancel");
    btnCancel.addActionListener(this);
    panel.add(btnOk);
    panel.add(btnCancel);
    return panel;
  }

  // names of the parameters of the open script, filled by setParamMap before the dialog opens
  private ArrayList<String> getParamNames()
  {
    ArrayList<String> names = new ArrayList<String>();
    // No right pane, or no map, gives an empty list.
    HashMap paramMap = (scriptMain.scriptRightPane == null) ? null : scriptMain.scriptRightPane.getParamMap();
    if (paramMap != null)
    {
      // a file parameter read by column is listed as "<name>:<column>"; the script uses {<name>}
      for (Object name : paramMap.keySet())
        if (!names.contains(name.toString().split(":")[0]))
          names.add(name.toString().split(":")[0]);
    }
    // Names repeated across columns, e.g. city:1 and city:2, were added once as city; a name
    // without a colon is kept whole.
    Collections.sort(names);
    return names;
  }

  private void showApiDetail()
  {
    Object name = comboApiName.getSelectedItem();
    // A typed name not in the map, or no selection, leaves the pane and the call as they were.
    Integer code = (name == null) ? null : apiCodeMap.get(name.toString().trim());
    if (code == null)
      return;
    String msg = getMsg(code);
    // With no help text the call is still built, as "name();".
    detailPane.setText(msg.equals("") ? "<html>No help available for " + name + ".</html>" : msg);
    // Scrolls the help back to its top for each new API.
    detailPane.setCaretPosition(0);
    // a second API of the same name is listed as "name (CONSTANT)"
    String apiName = name.toString().trim();
    // "ns_foo (NS_FOO_EX)" gives ns_foo for the call.
    if (apiName.contains(" ("))
      apiName = apiName.substring(0, apiName.indexOf(" ("));
    txtApiCall.setText(getApiCall(apiName, msg, getCallPrefix()));
  }

  private void eventAddParameter()
  {
    Object param = comboParam.getSelectedItem();
    if (param == null)
      return;
    int pos = txtApiCall.getCaretPosition();
    String text = txtApiCall.getText();
    // Text "f(, b);" with the caret at 2 and parameter city gives "f({city}, b);", and the caret
    // moves to 2 + 4 + 2 = 8, just past the closing brace.
    txtApiCall.setText(text.substring(0, pos) + "{" + param + "}" + text.substring(pos));
    txtApiCall.setCaretPosition(pos + param.toString().length() + 2);
    txtApiCall.requestFocus();
  }

  private void eventOk()
  {
    String apiCall = txtApiCall.getText().trim();
    // An empty call keeps the dialog open and shows an error.
    if (apiCall.equals(""))
    {
      CustomOptionPane.showMessageDialog(null, "Select an API to insert.", "ERROR", JOptionPane.ERROR_MESSAGE, comboApiName);
      return;
    }
    scriptLog.debugLog(getClassName(), "eventOk", "", "", "API to insert = " + apiCall);
    // The dialog is gone before the text reaches the editor.
    dialog.dispose();
    insertApi(apiCall);
  }

  public void actionPerformed(ActionEvent ae)
  {
    String cmd = ae.getActionCommand();
    if (cmd.equals("ApiName"))
      showApiDetail();
    else if (cmd.equals("Add Parameter"))
      eventAddParameter();
    else if (cmd.equals("OK"))
      eventOk();
    else if (cmd.equals("Cancel"))
      dialog.dispose();
  }

  /**
   * API name -> help code, for every public static int constant of detailClass. The name is the
   * function named in the help text's syntax (the constant name can differ, e.g.
   * NS_CHECK_COPY_STRING documents ns_chk_strcpy); without help text it is the constant's name in
   * lower case.
   */
  static TreeMap<String, Integer> getApiCodeMap(Class detailClass, ScriptCAPI dialog)
  {
    TreeMap<String, Integer> map = new TreeMap<String, Integer>();
    for (Field field : detailClass.getFields())
    {
      int mod = field.getModifiers();
      // getFields lists public fields, inherited ones too. Only static int ones are taken, because
      // getInt(null) below works only on static fields.
      if (!Modifier.isStatic(mod) || field.getType() != int.class)
        continue;
      try
      {
        int code = field.getInt(null);
        // Texts come through getMsg, so a subclass's texts decide the names.
        String name = getApiName(dialog.getMsg(code));
        if (name == null)
          name = field.getName().toLowerCase();
        // A second constant documenting the same function gets its constant name appended. Which
        // one counts as second follows getFields order, which Java does not specify.
        if (map.containsKey(name))
          name = name + " (" + field.getName() + ")";
        map.put(name, code);
      }
      catch (IllegalAccessException e)
      {
        // An unreadable constant is logged and skipped; the rest are still listed.
        dialog.scriptLog.stackTraceLog(dialog.getClassName(), "getApiCodeMap", "", "", "Can not read " + field.getName(), e);
      }
    }
    return map;
  }

  // help text without the HTML tags, from its "Syntax" on
  private static String getSyntaxText(String msg)
  {
    // Tags become spaces so that the words on either side stay apart. &amp; is decoded last, so
    // "&amp;lt;" ends as "&lt;", not "<".
    String text = msg.replaceAll("<[^>]*>", " ").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
    // Found ignoring case; help without the word is searched whole.
    int pos = text.toLowerCase().indexOf("syntax");
    return (pos == -1) ? text : text.substring(pos);
  }

  /**
   * The function named first in the syntax of a help text (an ns_/do_ name, else the first name
   * called), or null when there is none.
   */
  static String getApiName(String msg)
  {
    if (msg == null || msg.equals(""))
      return null;
    Matcher matcher = API_NAME.matcher(getSyntaxText(msg));
    // ns_ and do_ names win over any other call in the text.
    if (matcher.find())
      return matcher.group(1);
    // Java APIs without the ns_ prefix, e.g. "boolean checkNsApiFlagBit(byte bitMask)"
    matcher = CALL_NAME.matcher(getSyntaxText(msg));
    return matcher.find() ? matcher.group(1) : null;
  }

  /**
   * A call of apiName with the argument names of its syntax, e.g. "char *ns_get_cookie_val_ex(char
   * *cookie_name, char *domain, char *path)" gives "ns_get_cookie_val_ex(cookie_name, domain,
   * path);". When the syntax line has no argument list, the example's is used; without any, "()".
   */
  static String getApiCall(String apiName, String msg, String prefix)
  {
    String args = "";
    if (msg != null && !msg.equals(""))
    {
      // the first mention of the API with an argument list, in the syntax or else in the example
      Matcher matcher = Pattern.compile("(?<![\\w.])" + Pattern.quote(apiName) + "\\s*\\(([^)]*)\\)").matcher(getSyntaxText(msg));
      if (matcher.find())
        args = getArgNames(matcher.group(1));
    }
    // The prefix comes from getCallPrefix, which is "" here.
    return prefix + apiName + "(" + args + ");";
  }

  // "const char *a, int b[], ..." -> "a, b, ..."
  private static String getArgNames(String params)
  {
    String args = "";
    for (String param : params.split(","))
    {
      // "int b[]" becomes "int b" before the name is taken.
      param = param.trim().replace("[]", " ").trim();
      // "int f(void)" thus gives "f()".
      if (param.equals("") || param.equals("void"))
        continue;
      String name;
      // "...", and quoted values of an example, are kept as they are
      if (param.equals("...") || param.contains("\""))
        name = param;
      else
      {
        // Splitting on spaces, stars and ampersands leaves the name last: "const char *name" gives
        // const, char and name, so the name is name.
        String[] words = param.split("[\\s*&]+");
        name = words[words.length - 1];
      }
      // Names are joined with ", ", so a and b give "a, b".
      args = args.equals("") ? name : args + ", " + name;
    }
    return args;
  }
}
