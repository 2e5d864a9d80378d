/*
 * Turns an editable JComboBox into an autocomplete field by serving as the document of its editor.
 * Each insertion is merged into the current text, and the first model item containing the result
 * is selected. The document is then rewritten with the typed text itself, not with the item's
 * text. A focus listener and a key listener place the caret, and Escape reverts to the first item.
 * main demonstrates the behaviour on a sample list of function names.
 */
package teldaVan;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.text.PlainDocument;

/**
 * The combo box, model and editor are captured once in the constructor, and lookupItem keeps
 * searching the model captured there.
 */
public class ScriptAutoCompleteCheckBox extends PlainDocument {

  private final JComboBox comboBox;
  private ComboBoxModel   model;
  private JTextComponent  editor;

  /**
   * True only when java.version starts with 1.5, and only then does losing focus also close the
   * popup.
   */
  private boolean         hidePopupOnFocusLoss;

  public ScriptAutoCompleteCheckBox(final JComboBox comboBox) {

    this.comboBox = comboBox;
    model         = comboBox.getModel();
    editor        = (JTextComponent) this.comboBox.getEditor().getEditorComponent();

    // The combo must be editable for typed text to reach this document; installing it as the
    // editor's document routes every insertion through insertString.
    comboBox.setEditable(true);
    editor.setDocument(this);

    hidePopupOnFocusLoss = System.getProperty("java.version").startsWith("1.5");

    editor.addFocusListener(new FocusAdapter() 
    {
      public void focusLost(FocusEvent focusE) 
      {
        // Leaves the caret at the start with no selection.
        highlightCompletedText(0);
        if (hidePopupOnFocusLoss)
          ScriptAutoCompleteCheckBox.this.comboBox.setPopupVisible(false);
      }
    });

    editor.addKeyListener(new KeyAdapter() 
    {
      public void keyPressed(KeyEvent keyE) 
      {
        if (keyE.getKeyCode() == KeyEvent.VK_ENTER) 
        {
          highlightCompletedText(0);
        } 
        else if (keyE.getKeyCode() == KeyEvent.VK_ESCAPE) 
        {
          // Escape reverts to the first item, so the model must hold at least one element, since
          // setSelectedIndex(0) on an empty model throws.
          ScriptAutoCompleteCheckBox.this.comboBox.setSelectedIndex(0);
          ScriptAutoCompleteCheckBox.this.editor.setText(comboBox.getSelectedItem().toString());
          highlightCompletedText(0);
        }
      }
    });

    // The initial text is written after the document is installed, so it also passes through
    // insertString.
    Object selected = comboBox.getSelectedItem();

    if (selected != null) 
    {
      editor.setText(selected.toString());
    }
  }

  /**
   * Builds the text the insertion would produce, selects the first item containing it, then
   * replaces the whole document with that text through the superclass methods, which do not
   * re-enter this override. Example: typing c after ns_ gives ns_c; in the sample list
   * ns_check_reply_size() is the first item containing it, so it is selected, the caret lands at 4
   * and the popup opens.
   */
  public void insertString(int offs, String str, AttributeSet a)
              throws BadLocationException 
  {

    String currentText        = getText(0, getLength());
    String beforeOffset       = currentText.substring(0, offs);
    String afterOffset        = currentText.substring(offs, currentText.length());
    String proposedResult     = beforeOffset + str + afterOffset;

    Object selectedItem       = lookupItem(proposedResult);

    if (selectedItem != null) 
    {
      comboBox.setSelectedItem(selectedItem);
    } 

    super.remove(0, getLength());
    super.insertString(0, proposedResult, a); // new or proposed result

    // When an item's whole text is inserted at offset 0, as when the editor is set to that item,
    // the caret goes to the start and the popup is left alone; otherwise the caret follows the
    // inserted text.
    if (selectedItem != null 
      && selectedItem.toString().equals(str)
      && offs == 0) 
    {

      highlightCompletedText(0);
    } 
    else 
    {
      highlightCompletedText(offs + str.length());
      comboBox.setPopupVisible(true);
    }
  }

  /**
   * Setting the caret and then moving it to the same offset leaves an empty selection, so this
   * only positions the caret.
   */
  private void highlightCompletedText(int start) 
  {
    editor.setCaretPosition(start);
    editor.moveCaretPosition(start);
  }

  /**
   * Scans the model in order and returns the first item whose text contains the pattern, or null
   * if none does; the test is a case-sensitive substring match, so add matches
   * ns_add_cookie_val_ex() although it is not a prefix.
   */
  private Object lookupItem(String pattern) 
  {
    model.getSelectedItem();
    int size = model.getSize();
    for (int i = 0; i < size; i++) 
    {
      Object currentItem = model.getElementAt(i);
      if(containsPattern(currentItem.toString(), pattern))
        return currentItem;
    }
    return null;
  }

  private boolean containsPattern(String model, String pattern)
  {
    return model.contains(pattern);
  }
  
  private boolean startsWithIgnoreCase(String model, String pattern)
  {
    String m = model.toUpperCase();
    String p = pattern.toUpperCase();
    if(m.startsWith(p))
      return true;
    else
      return false;
  }

  /**
   * Constructing the document is enough here, because the constructor attaches it to the combo's
   * editor, so the result needs no further call.
   */
  public static void main(String[] args) 
  {
    JComboBox comboBox = new JComboBox(new Object[] { "do_shmget()", "ns_add_cookie_val_ex()", "ns_add_user_data_point()",
                                                      "ns_advance_param()", "ns_check_reply_size()", "ns_chk_strcpy()",
                                                      "ns_decode_url()", "ns_encode_decode_url_free()", "ns_encode_eval_string()",
                                                      "ns_encode_save_string()", "ns_encode_url()", "ns_eval_string()",
                                                      "ns_get_area_ip()", "ns_get_area_ip_char()", "ns_get_auto_cookie_mode()",
                                                      "ns_get_cookie_idx()", "ns_get_cookie_val()", "ns_get_cookie_val_ex()",
                                                      "ns_get_cookies_disallowed()", "ns_get_guid()", "ns_get_int_val()",
                                                      "ns_get_max_ka()", "ns_get_min_ka()", "ns_get_num_ka_pct()",
                                                      "ns_get_num_nvm()", "ns_get_nvmid()", "ns_get_pg_think_time()",
                                                      "ns_get_random_str()", "ns_get_redirect_url()", "ns_get_sessid()",
                                                      "ns_get_session_status()", "ns_get_session_status_name()", "ns_get_status_name()",
                                                      "ns_get_testid()", "ns_get_ua_string()", "ns_get_user_ip()",
                                                      "ns_get_userid()", "ns_ip_to_char()", "ns_is_rampdown_user()",
                                                      "ns_log_msg()", "ns_log_string()", "ns_page_think_time()",
                                                      "ns_paramarr_idx()", "ns_paramarr_len()", "ns_param_sprintf()",
                                                      "ns_paramarr_random()", "ns_save_data_eval()", "ns_save_data_ex()",
                                                      "ns_save_data_var()", "ns_save_string()", "ns_save_searched_string()",
                                                      "ns_set_cookie_val()", "ns_set_cookie_val_ex()", "ns_set_cookies_disallowed()",
                                                      "ns_set_embd_objects()", "ns_set_int_val()", "ns_set_ip_address()",
                                                      "ns_set_pg_think_time()", "ns_set_ua_string()", "ns_url_get_body_msg()",
                                                      "ns_url_get_body_size()", "ns_url_get_http_status_code()", "ns_url_get_resp_msg()",
                                                      "ns_url_get_resp_size()", "ns_remove_cookie()", "ns_cleanup_cookies()",
                                                      "ns_get_generator_name()", "ns_web_add_header()", "ns_web_add_auto_header()",
                                                      "ns_web_remove_auto_header()", "ns_web_cleanup_auto_headers()", "ns_start_timer()",
                                                      "ns_end_timer()", "ns_soap_ws_security", "ns_string_split", "ns_save_value_from_file()",
                                                      "ns_eval_compress_param()", "ns_eval_decompress_param()", "ns_save_binary_val()",
                                                      "ns_enable_soap_ws_security()", "ns_disable_soap_ws_security()", "ns_save_command_output_in_param()",
                                                      "ns_tibco_variable()", "ns_tibco_create_producer_ssl()", "ns_tibco_create_message()",
                                                      "ns_tibco_send_message()", "ns_tibco_close_producer()", "ns_cassdb_connect()",
                                                      "ns_cassdb_execute_query()", "ns_cassdb_disconnect()", "ns_cassdb_get_val()",
                                                      "ns_set_ssl_settings()", "ns_unset_ssl_settings()", "ns_aes_encrypt()", "ns_aes_decrypt()",
                                                     "ns_encode_base64()", "ns_decode_base64()" });

    JFrame frame = new JFrame();
    ScriptAutoCompleteCheckBox autoCompleteComboBox = new ScriptAutoCompleteCheckBox(comboBox);
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    frame.getContentPane().add(comboBox);
    frame.pack();
    frame.setVisible(true);
  }
}
