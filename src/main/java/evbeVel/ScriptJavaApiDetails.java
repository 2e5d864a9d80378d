/*
 * Maps each scripting API call to a fixed int index and turns such an index back into an HTML help
 * snippet. Callers pick one of the public static int constants, whose values run from 0 to 154
 * without gaps or repeats, and pass it to getMsg on any instance. getMsg compares the index
 * against the constants in one long if-else chain and returns the first matching snippet, or the
 * empty string when nothing matches. The class keeps no instance state, so calls need no set-up or
 * ordering, and every instance answers alike.
 */
package evbeVel;

/**
 * Works as a lookup table: the int constants are the keys and getMsg is the one method that reads
 * them. Every key is a compile-time constant, so other classes that use them get the numbers
 * inlined at compile time. Renumbering a constant therefore means recompiling those classes too,
 * or they keep passing the old number.
 */
public class ScriptJavaApiDetails
{
  /**
   * Has nothing to set up because the class declares no instance fields. getMsg reads nothing from
   * the instance, so one shared instance can serve every caller, and two instances give identical
   * text for the same index.
   */
  public ScriptJavaApiDetails() 
  {
  }

  /**
   * Index 0, and the lowest key. Its branch sits near the end of the chain in getMsg, so getMsg(0)
   * passes most other comparisons before it matches. The text gives ns_end_transaction_as with a
   * transaction name, an int status and an end name. Because 0 is the default value of an int
   * field, an index that was never set still returns this text rather than the empty string.
   */
  public static final int NS_END_TRANSACTION_AS = 0;
  /**
   * getMsg(1) matches the very first branch of the chain and returns the
   * ns_get_random_number_int(min, max) syntax, with an example that asks for a value between 10
   * and 20.
   */
  public static final int NS_GET_RANDOM_NUMBER_INT = 1;
  /**
   * Index 2 returns text wrapped in paragraph tags rather than line breaks, for
   * ns_get_unique_number, which is shown returning a long. Its description paragraph is left
   * empty.
   */
  public static final int NS_GET_UNIQUE_NUMBER = 2;
  /**
   * Index 3 selects the ns_validate_response_checksum help, which takes a cookie name and a
   * variable name and returns int.
   */
  public static final int NS_VALIDATE_RESPONSE_CHECKSUM = 3;
  /**
   * Index 4 selects ns_add_cookie_val_ex, taking cookie name, domain, path and value. In this
   * snippet the description follows the example instead of preceding it.
   */
  public static final int NS_ADD_COOKIE_VAL_EX = 4;
  public static final int NS_GET_SESSION_STATUS = 5;
  /**
   * Index 6 selects ns_add_cookies, which takes the cookies as one buffer string instead of the
   * separate fields used at index 4.
   */
  public static final int NS_ADD_COOKIES = 6;
  /**
   * Index 7 selects ns_advance_param. Its text says the call returns 0 on success and -1 on
   * failure, and that the parameter name is given without curly brackets.
   */
  public static final int NS_ADVANCE_PARAM = 7;
  /**
   * Index 8 selects ns_paramarr_len, which its text says returns the element count of a parameter
   * array, or -1 on failure.
   */
  public static final int NS_PARAMARR_LEN = 8;
  /**
   * Index 9 selects ns_check_reply_size(mode, value1, value2). Its text lists four results: 0 when
   * the size fits the mode, 1 when it is too small, 2 when it is too big and -1 on error.
   */
  public static final int NS_CHECK_REPLY_SIZE = 9;
  /**
   * Index 10 selects ns_set_cookies_disallowed(int), which sets a flag. Index 23 holds the getter
   * for the same flag.
   */
  public static final int NS_SET_COOKIES_DISALLOWED = 10;
  /**
   * Index 11 selects ns_get_user_ip, shown taking no arguments and returning a String.
   */
  public static final int NS_GET_USER_IP = 11;
  /**
   * Index 12 selects the ns_set_ka_time help. It pairs with NS_GET_KA_TIME at 13, one line below.
   */
  public static final int NS_SET_KA_TIME = 12;
  /**
   * Index 13 selects the ns_get_ka_time help, which takes no arguments and returns int.
   */
  public static final int NS_GET_KA_TIME = 13;
  /**
   * Index 14 selects ns_set_ua_string, documented as returning nothing. Its reading side,
   * NS_GET_UA_STRING, sits far away at 149, so related calls are not always neighbours in the
   * numbering.
   */
  public static final int NS_SET_UA_STRING = 14;
  /**
   * Index 15 selects ns_encode_url(str, inlength). Its text says characters not allowed in URLs
   * become %XX escapes and the result is NULL on error. The reverse call sits at 36.
   */
  public static final int NS_ENCODE_URL = 15;
  /**
   * Index 16 selects the help for ns_get_userid. The API name in the text has no underscore
   * between user and id, unlike the constant name, so a text search for one spelling misses the
   * other.
   */
  public static final int NS_GET_USER_ID = 16;
  /**
   * Index 17 selects ns_get_guid, which takes no arguments and returns a String.
   */
  public static final int NS_GET_GUID = 17;
  /**
   * Index 18 selects ns_encode_html(String, int). The decoding call is adjacent at 19, in the same
   * way the base64 pair sits at 20 and 21.
   */
  public static final int NS_ENCODE_HTML = 18;
  /**
   * Index 19 selects ns_decode_html, which its text says turns an encoded HTML string back into
   * plain text.
   */
  public static final int NS_DECODE_HTML = 19;
  /**
   * Index 20 selects ns_encode_base64(inStr, inStrLen). Its text notes that a null result means an
   * error message has been set.
   */
  public static final int NS_ENCODE_BASE64 = 20;
  /**
   * Index 21 selects ns_decode_base64, with the same null-on-error note as index 20.
   */
  public static final int NS_DECODE_BASE64 = 21;
  /**
   * Index 22 selects ns_save_data_var(fileName, mode, varName). Its text caps a saved value at 5
   * KB, truncating anything longer, and says the call returns 0 every time.
   */
  public static final int NS_SAVE_DATA_VAR = 22;
  /**
   * Index 23 selects ns_get_cookies_disallowed, the reader for the flag written through index 10.
   */
  public static final int NS_GET_COOKIES_DISALLOWED = 23;
  /**
   * Index 24 selects ns_get_auto_cookie_mode. Its text lists modes 0 to 4, with 0 as the default.
   */
  public static final int NS_GET_AUTO_COOKIE_MODE = 24;
  /**
   * Index 25 selects ns_is_rampdown_user, which returns an int telling which ramp phase the user
   * is in.
   */
  public static final int NS_IS_RAMPDOWN_USER = 25;
  /**
   * Index 26 selects ns_get_num_nvm, documented as returning a process count.
   */
  public static final int NS_GET_NUM_NVM = 26;
  /**
   * Index 27 selects ns_get_num_ka_pct, documented as returning a percentage read at the moment of
   * the call.
   */
  public static final int NS_GET_NUM_KA_PCT = 27;
  /**
   * Index 28 selects ns_get_min_ka. With index 29 it forms a minimum and maximum pair, both
   * no-argument int getters.
   */
  public static final int NS_GET_MIN_KA = 28;
  /**
   * Index 29 selects ns_get_max_ka, the maximum half of the pair that starts at 28.
   */
  public static final int NS_GET_MAX_KA = 29;
  /**
   * Index 30 selects ns_get_nvmid. Indexes 30 to 35 are all int getters that take no arguments and
   * return some id or count.
   */
  public static final  int NS_GET_NVMID = 30;
  /**
   * Index 31 selects ns_get_threadId. The API name in the text has a capital I, so exact-case
   * searches must match that spelling.
   */
  public static final int NS_GET_THREADID = 31;
  /**
   * Index 32 selects ns_get_testid, whose text says it returns the test run number.
   */
  public static final  int NS_GET_TESTID = 32;
  /**
   * Index 33 selects ns_get_sessid, documented as giving the current session id.
   */
  public static final  int NS_GET_SESSID = 33;
  /**
   * Index 34 selects ns_get_sessinst. The snippet gives syntax and an example but leaves the
   * description empty.
   */
  public static final  int NS_GET_SESSINST = 34;
  /**
   * Index 35 selects ns_get_groupid. Its snippet has only syntax and example sections, with no
   * description heading.
   */
  public static final  int NS_GET_GROUPID = 35;
  /**
   * Index 36 selects ns_decode_url(string, length), the reverse of index 15. It turns %XX codes
   * back into 8-bit characters, according to its text.
   */
  public static final  int NS_DECODE_URL = 36;
  /**
   * Index 37 selects ns_get_random_str(min, max, format), which returns a String.
   */
  public static final  int NS_GET_RANDOM_STR = 37;
  /**
   * Index 38 selects ns_save_data_eval. It takes the same file name and mode as index 22, but an
   * evaluation string in place of a variable name.
   */
  public static final  int NS_SAVE_DATA_EVAL = 38;
  /**
   * Index 39 selects ns_get_double_val(varName). Index 40 is its setter, mirroring the int pair at
   * 114 and 115.
   */
  public static final  int NS_GET_DOUBLE_VAL = 39;
  /**
   * Index 40 selects ns_set_double_val(varName, double), shown returning int.
   */
  public static final  int NS_SET_DOUBLE_VAL = 40;
  /**
   * Index 41 selects ns_start_timer. Its text says times are in milliseconds, measured from the
   * start of the test, and that the call returns the start time.
   */
  public static final  int NS_START_TIMER = 41;
  /**
   * Index 42 selects ns_end_timer, which returns elapsed milliseconds since the matching start at
   * 41. Both examples use the timer name checkout, so one name ties a start to its end.
   */
  public static final  int NS_END_TIMER = 42;
  /**
   * Index 43 selects ns_log_string(level, buffer), which its text says returns 0 on success and -1
   * on failure.
   */
  public static final  int NS_LOG_STRING = 43;
  /**
   * Index 44 selects ns_sync_point(sync_name), which returns int.
   */
  public static final  int NS_SYNC_POINT = 44;
  /**
   * Index 45 selects ns_remove_cookie(name, path, domain, flag). Its text says a last flag of 0
   * removes the cookie for the whole session and 1 removes it for the next request only.
   */
  public static final int NS_REMOVE_COOKIE = 45;
  /**
   * Index 46 selects ns_cleanup_cookies. Its text describes a call with no arguments that clears
   * every client-side cookie the user holds.
   */
  public static final int NS_CLEANUP_COOKIES = 46;
  /**
   * Index 47 selects ns_get_all_cookies(buffer, maximum length), which returns a String.
   */
  public static final int NS_GET_ALL_COOKIES = 47;
  /**
   * Index 48 selects ns_web_add_header. The flag is 0 for the main URL only, 1 for embedded URLs
   * only and 2 for both, and the header goes into the very next request only.
   */
  public static final int NS_WEB_ADD_HEADER = 48;
  /**
   * Index 49 selects ns_web_add_auto_header. It uses the same 0, 1, 2 flag as index 48 but keeps
   * the header on all later requests.
   */
  public static final int NS_WEB_ADD_AUTO_HEADER = 49;
  /**
   * Index 50 selects ns_web_remove_auto_header(header, flag), which stops one header added through
   * index 49 from being sent.
   */
  public static final int NS_WEB_REMOVE_AUTO_HEADER = 50;
  /**
   * Index 51 selects ns_web_cleanup_auto_headers, a no-argument call that stops all added headers
   * at once.
   */
  public static final int NS_WEB_CLEANUP_AUTO_HEADERS = 51;
  /**
   * Index 52 selects ns_url_get_hdr_size. The body and whole-response sizes are at 130 and 131.
   */
  public static final int NS_URL_GET_HDR_SIZE = 52;
  /**
   * Index 53 selects ns_setup_save_url(type, depth, var), which returns int.
   */
  public static final int NS_SETUP_SAVE_URL = 53;
  /**
   * Index 54 selects the ns_get_host_name help, which shows the call returning int. The numeric
   * host id is at 58.
   */
  public static final int NS_GET_HOST_NAME = 54;
  /**
   * Index 55 selects ns_get_current_partition, which returns long. The constant name has an extra
   * API segment that the method name lacks.
   */
  public static final int NS_API_GET_CURRENT_PARTITION = 55;
  /**
   * Index 56 selects ns_db_replay_query, which returns Object[]. Index 57 ends a replayed query by
   * its id and status.
   */
  public static final int NS_DB_REPLAY_QUERY = 56;
  /**
   * Index 57 selects ns_db_replay_query_end(queryId, status, value1), which returns int.
   */
  public static final int NS_DB_REPLAY_QUERY_END = 57;
  /**
   * Index 58 selects ns_get_host_id, a no-argument int getter.
   */
  public static final int NS_GET_HOST_ID = 58;
  /**
   * Index 59 selects the message-queue put call, which takes one String and returns boolean.
   * Indexes 59 to 62 form a put, get, close and configure group.
   */
  public static final int NS_IBM_MQ_PUTMSG = 59;
  /**
   * Index 60 selects the matching get call, which takes no arguments and returns the message as a
   * String.
   */
  public static final int NS_IBM_MQ_GET_MSG = 60;
  /**
   * Index 61 selects the call that closes the queue connection and returns boolean.
   */
  public static final int NS_IBM_MQ_CLOSECONNECTION = 61;
  /**
   * Index 62 selects the configure call. It takes host name, port, user id, channel, queue manager
   * name and put queue name, and returns boolean.
   */
  public static final int NS_IBM_MQ_CONFIGURE = 62;
  /**
   * Index 63 selects ns_get_pageName, which returns a String. Index 64 is its setter.
   */
  public static final int NS_GET_PAGENAME = 63;
  /**
   * Index 64 selects ns_set_pageName(String), which returns nothing.
   */
  public static final int NS_SET_PAGENAME = 64;
  /**
   * Index 65 selects ns_set_page_loadTime(double). Index 66 reads the value back.
   */
  public static final int NS_SET_PAGE_LOADTIME = 65;
  /**
   * Index 66 selects ns_get_page_loadTime, which returns double.
   */
  public static final int NS_GET_PAGE_LOADTIME = 66;
  /**
   * Index 67 selects ns_set_js_profiling(int). Index 68 reads it.
   */
  public static final int NS_SET_JS_PROFILING = 67;
  /**
   * Index 68 selects ns_get_js_profiling, which returns int.
   */
  public static final int NS_GET_JS_PROFILING = 68;
  /**
   * Index 69 selects the help for ns_set_form_body_ex_msg_proc_func(arg1, arg2). The constant name
   * ends in PRO_FUNC while the API name in the text ends in proc_func.
   */
  public static final int NS_SET_FORM_BODY_EX_MSG_PRO_FUNC = 69;
  /**
   * Index 70 selects ns_save_binary_val. Its text explains three arguments: the input data, the
   * name of the variable that receives it, and the data length.
   */
  public static final int NS_SAVE_BINARY_VAL = 70;
  /**
   * Index 71 selects ns_trace_log_current_sess, a no-argument call that returns int.
   */
  public static final int NS_TRACE_LOG_CURRENT_SESS = 71;
  /**
   * Index 72 selects ns_paramarr_random(paramArrayName), which returns a String. Index 146 picks a
   * fixed position in the array instead.
   */
  public static final int NS_PARAMARR_RANDOM = 72; 
  /**
   * Index 73 selects ns_get_machine_type, which returns a String.
   */
  public static final int NS_GET_MACHINE_TYPE = 73; 
  /**
   * Index 74 selects ns_force_server_mapping(rec_host, map_to_server), which returns int.
   */
  public static final int NS_FORCE_SERVER_MAPPING = 74;
  /**
   * Index 75 selects ns_web_websocket_send(send_id). Indexes 76, 78, 79 and 80 cover close,
   * search, read and check on the same kind of connection.
   */
  public static final int NS_WEB_WEBSOCKET_SEND = 75;
  /**
   * Index 76 selects ns_web_websocket_close(close_id), which returns int.
   */
  public static final int NS_WEB_WEBSOCKET_CLOSE = 76;
  /**
   * Index 77 selects ns_click_api(page_id, clickaction_id), which sits between two websocket
   * constants in the numbering.
   */
  public static final int NS_CLICK_API = 77;
  /**
   * Index 78 selects ns_web_websocket_search(mesg, lb, rb), which returns the found String.
   */
  public static final int NS_WEB_WEBSOCKET_SEARCH = 78;
  /**
   * Index 79 selects ns_web_websocket_read(con_id, timeout, resp_sz), which returns a String.
   */
  public static final int NS_WEB_WEBSOCKET_READ = 79;
  /**
   * Index 80 selects ns_web_websocket_check(mesg, check_value, check_action), which returns int.
   */
  public static final int NS_WEB_WEBSOCKET_CHECK = 80;
  /**
   * Index 81 selects ns_sockjs_close(close_id), shaped like the websocket close call at 76.
   */
  public static final int NS_SOCKJS_CLOSE = 81;
  public static final int NS_GET_COOKIE_VAL = 82;
  /**
   * Index 83 selects get_rbu_settings(groupId), which returns a String. This constant and several
   * later ones have no NS_ prefix, so the prefix does not mark a range of values.
   */
  public static final int GET_RBU_SETTINGS = 83;
  /**
   * Index 84 selects ns_get_cookie_idx(cookieName, scriptName), which its text says returns an int
   * index value.
   */
  public static final int NS_GET_COOKIE_IDX = 84;
  /**
   * Index 85 selects ns_set_session_status(int status). Its text allows 0 for success and 1 to 15
   * for other statuses, and gives -1 for an invalid code.
   */
  public static final int NS_SET_SESSION_STATUS = 85;
  public static final int NS_SET_PAGE_STATUS = 86;
  /**
   * Index 87 selects ns_get_cookie_val_ex(cookieName, domain, path), which its text says returns
   * NULL when no cookie of that name is found.
   */
  public static final int NS_GET_COOKIE_VAL_EX = 87;
  public static final int NS_GET_PAGE_STATUS = 88;
  /**
   * Index 89 selects ns_set_cookie_val(cookieIdx, cookieVal). It addresses the cookie by an int
   * index like the one described at 84.
   */
  public static final int NS_SET_COOKIE_VAL = 89;
  /**
   * Index 90 selects ns_print_console(String), which returns nothing.
   */
  public static final int NS_PRINT_CONSOLE = 90;
  /**
   * Index 91 selects ns_set_cookie_val_ex. It finds the cookie by name, domain and path, as index
   * 87 does, rather than by index as 89 does.
   */
  public static final int NS_SET_COOKIE_VAL_EX = 91;
  /**
   * Index 92 selects ns_save_searched_string. Its text gives the results -1 not found, -2
   * requested occurrence not found, 0 found but empty, and above 0 found. A pattern that occurs 5
   * times with ord set to 2 selects the second occurrence.
   */
  public static final int NS_SAVE_SEARCHED_STRING = 92;

  /**
   * Index 93 selects setUserObject(Object). From here the help text uses camel-case method names.
   * Index 94 is the getter.
   */
  public static final int SET_USER_OBJECT = 93;
  /**
   * Index 94 selects getUserObject, which returns Object.
   */
  public static final int GET_USER_OBJECT = 94;
  /**
   * Index 95 selects setRDTDeviceName(String). Index 96 reads the name back.
   */
  public static final int SET_RDT_DEVICE_NAME = 95;
  /**
   * Index 96 selects getRDTDeviceName, which returns a String.
   */
  public static final int GET_RDT_DEVICE_NAME = 96;
  /**
   * Index 97 selects setNsApiFlag(byte bitMask). Indexes 98 and 99 clear and test the same kind of
   * mask.
   */
  public static final int SET_NS_API_FLAG = 97;
  /**
   * Index 98 selects unSetNsApiFlag(byte bitMask), which returns nothing.
   */
  public static final int UNSET_NS_API_FLAG = 98;
  /**
   * Index 99 selects checkNsApiFlagBit(byte bitMask), which returns boolean.
   */
  public static final int CHECK_NS_API_FLAG_BIT = 99;
  /**
   * Index 100 selects getScriptName, which returns a String. Indexes 101 and 102 give the project
   * and subproject names.
   */
  public static final int GET_SCRIPT_NAME = 100;
  /**
   * Index 101 selects the getProjectName help, whose example stores the result in a String.
   */
  public static final int GET_PROJECT_NAME = 101;
  /**
   * Index 102 selects getSubProjectName, which returns a String.
   */
  public static final int GET_SUB_PROJECT_NAME = 102;
  /**
   * Index 103 selects readNvmMessage, a no-argument call that returns int.
   */
  public static final int READ_NVM_MESSAGE = 103;
  public static final int WRITE_NVM_MSG = 104;
  /**
   * Index 105 selects createBindRequestMsg(int lopcode), which the text shows returning a
   * java.nio.ByteBuffer. Indexes 106 and 107 build the same buffer type.
   */
  public static final int CREATEBINDREQUESTMSG = 105;
  /**
   * Index 106 selects createNsIntMsg(lopcode, status), which returns a ByteBuffer.
   */
  public static final int CREATENSINTMSG = 106;
  /**
   * Index 107 selects createStartRespMsg(lopcode, status), which returns a ByteBuffer.
   */
  public static final int CREATESTARTRESPMSG = 107;
  /**
   * Index 108 selects ns_get_transaction_time(txName), which its text says gives the milliseconds
   * the transaction has taken up to the call.
   */
  public static final int NS_GET_TRANSACTION_TIME = 108;
  /**
   * Index 109 selects the help for ns_set_tx_status(txName, status), the shorter API name behind
   * this constant. Index 110 reads the status.
   */
  public static final int NS_SET_TRANSACTION_STATUS = 109;
  /**
   * Index 110 selects ns_get_tx_status(txName), which returns int.
   */
  public static final int NS_GET_TRANSACTION_STATUS = 110;
  /**
   * Index 111 selects ns_save_string, which its text calls the only way to assign a value to a
   * variable. Index 112 reads such a value back as a string.
   */
  public static final int NS_SAVE_STRING = 111;
  /**
   * Index 112 selects ns_eval_string, which returns the string form of a variable.
   */
  public static final int NS_EVAL_STRING = 112;
  /**
   * Index 113 selects ns_send_rbu_stats(statsData), which returns nothing.
   */
  public static final int NS_SEND_RBU_STATS = 113;
  /**
   * Index 114 selects ns_get_int_val(varName), the integer value of a variable or parameter. Index
   * 115 writes it.
   */
  public static final int NS_GET_INT_VAL = 114;
  /**
   * Index 115 selects ns_set_int_val(varName, value), which returns int.
   */
  public static final int NS_SET_INT_VAL = 115;

  /**
   * Index 116 selects process_nvm_msg. It carries no NS_ prefix, like the group at 93 to 107.
   */
  public static final int PROCESS_NVM_MSG = 116;
  /**
   * Index 117 selects ns_end_transaction(txName, status). Index 118 starts a transaction, and 0
   * and 138 to 140 hold the variants.
   */
  public static final int NS_END_TRANSACTION = 117;
  /**
   * Index 118 selects ns_start_transaction. Its text says timing begins when the next page is
   * accessed, not at the call itself.
   */
  public static final int NS_START_TRANSACTION = 118;
  /**
   * Index 119 selects ns_end_session, a no-argument call that returns int.
   */
  public static final int NS_END_SESSION = 119;
  /**
   * Index 120 selects ns_page_think_time(double), which its text says returns 0 on success and -1
   * on failure.
   */
  public static final int NS_PAGE_THINK_TIME = 120;
  /**
   * Index 121 selects ns_jrmi_sub_step_end(pageName, status). Index 122 starts the sub step by
   * page id.
   */
  public static final int NS_JRMI_SUB_STEP_END = 121;
  /**
   * Index 122 selects ns_jrmi_sub_step_start(int pageId), which returns int.
   */
  public static final int NS_JRMI_SUB_STEP_START = 122;
  /**
   * Index 123 selects ns_get_pageInstance. Index 124 sets it.
   */
  public static final int NS_GET_PAGEINSTANCE = 123;
  /**
   * Index 124 selects ns_set_pageInstance, whose example passes an int.
   */
  public static final int NS_SET_PAGEINSTANCE = 124;
  /**
   * Index 125 selects getPageStatus, which returns int. Unlike most page constants it has no NS_
   * prefix.
   */
  public static final int GET_PAGE_STATUS = 125;
  /**
   * Index 126 selects setPageStatus(int), which returns nothing.
   */
  public static final int SET_PAGE_STATUS = 126;
  /**
   * Index 127 selects ns_get_pageId, a no-argument int getter.
   */
  public static final int NS_GET_PAGEID = 127;

  /**
   * Index 128 selects ns_jrmi_page(int pageId), which returns int.
   */
  public static final int NS_JRMI_PAGE = 128;
  /**
   * Index 129 selects ns_web_url, whose example passes a page name and a URL argument.
   */
  public static final int NS_WEB_URL = 129;
  /**
   * Index 130 selects ns_url_get_body_size. With 52 and 131 it covers header, body and
   * whole-response sizes.
   */
  public static final int NS_URL_GET_BODY_SIZE = 130;
  /**
   * Index 131 selects ns_url_get_resp_size, described as bytes of body or chunks received.
   */
  public static final int NS_URL_GET_RESP_SIZE = 131;
  /**
   * Index 132 selects ns_enable_soap_ws_security. Index 133 turns the security off for the rest of
   * the session, until it is enabled again.
   */
  public static final int NS_ENABLE_SOAP_WS_SECURITY = 132;
  /**
   * Index 133 selects ns_disable_soap_ws_security, which returns int.
   */
  public static final int NS_DISABLE_SOAP_WS_SECURITY = 133;

  /**
   * Index 134 selects ns_get_referer. Index 135 sets it.
   */
  public static final int NS_GET_REFERER = 134;
  /**
   * Index 135 selects ns_set_referer, whose example passes a referer string.
   */
  public static final int NS_SET_REFERER = 135;
  /**
   * Index 136 selects ns_get_schedule_phase_name. Index 137 gives the phase type.
   */
  public static final int NS_GET_SCHEDULE_PHASE_NAME = 136;
  /**
   * Index 137 selects ns_get_schedule_phase_type.
   */
  public static final int NS_GET_SCHEDULE_PHASE_TYPE = 137;
  /**
   * Index 138 selects ns_start_transaction_ex, the ex form of index 118, whose example passes a
   * transaction name.
   */
  public static final int NS_START_TRANSACTION_EX = 138;
  /**
   * Index 139 selects ns_end_transaction_ex, the ex form of 117, taking a name and a status.
   */
  public static final int NS_END_TRANSACTION_EX = 139;
  /**
   * Index 140 selects ns_end_transaction_as_ex, the ex form of index 0, taking a name, a status
   * and an end name.
   */
  public static final int NS_END_TRANSACTION_AS_EX = 140;
  /**
   * Index 141 selects ns_set_ssl_settings, whose example passes a certificate file and a key file.
   * Index 142 removes the settings.
   */
  public static final int NS_SET_SSL_SETTINGS = 141;
  /**
   * Index 142 selects ns_unset_ssl_settings, a no-argument call.
   */
  public static final int NS_UNSET_SSL_SETTINGS = 142;
  /**
   * Index 143 selects ns_eval_compress_param, whose example passes an input and an output
   * parameter name. Index 144 reverses it.
   */
  public static final int NS_EVAL_COMPRESS_PARAM = 143;
  /**
   * Index 144 selects ns_eval_decompress_param, taking the same two parameter names as index 143.
   */
  public static final int NS_EVAL_DECOMPRESS_PARAM = 144;
  /**
   * Index 145 selects ns_save_command_output_in_param, whose example passes the parameter name
   * first and the command second.
   */
  public static final int NS_SAVE_COMMAND_OUTPUT_IN_PARAM = 145;
  /**
   * Index 146 selects ns_paramarr_idx. Its text says that a missing parameter gives back a string
   * built from the array name and the index inside curly braces.
   */
  public static final int NS_PARAMARR_IDX = 146;

  /**
   * Index 147 selects update_user_flow_count, whose example passes an int.
   */
  public static final int UPDATE_USER_FLOW_COUNT = 147;
  /**
   * Index 148 selects ns_get_replay_page, which its text says returns the next page in replay
   * mode.
   */
  public static final int NS_GET_REPLAY_PAGE = 148;
  /**
   * Index 149 selects ns_get_ua_string, the reading side of index 14.
   */
  public static final int NS_GET_UA_STRING = 149;

  /**
   * Index 150 selects ns_get_redirect_url, which its text says stores the redirected-to location.
   */
  public static final int NS_GET_REDIRECT_URL = 150;
  /**
   * Index 151 selects ns_get_link_hdr_value, whose example stores the result in a String.
   */
  public static final int NS_GET_LINK_HDR_VALUE = 151;
  /**
   * Index 152 selects ns_save_value_from_file, whose example passes a file name and a parameter
   * name.
   */
  public static final int NS_SAVE_VALUE_FROM_FILE = 152;
  /**
   * Index 153 selects ns_replace(inputParam, find_str, replaceStr), which returns int.
   */
  public static final int NS_REPLACE = 153;
  /**
   * Index 154 selects ns_xml_replace, the highest key. A new constant takes 155 so that every
   * value stays distinct and getMsg still matches at most one branch. Otherwise the branch nearer
   * the top of the chain would hide the other.
   */
  public static final int NS_XML_REPLACE = 154;


  // Returns the HTML help text for the given API index, or an empty string if there is none.
  public String getMsg(int index)
  {
    // Starting from an empty string means getMsg never returns null. An index with no branch, such
    // as -1 or 155, comes back as an empty string that callers can test with isEmpty().
    String msg ="";
    // The branches compare with == against the named constants, not literals, and are not in
    // numeric order. Because no two constants share a value, at most one branch can match, so the
    // order only changes how many comparisons run. For example, getMsg(1) stops at this first
    // test, while getMsg(0) runs through most of the chain. A new index needs both a constant and
    // a branch here.
    if(index == NS_GET_RANDOM_NUMBER_INT)
      msg = "<Html>" +
      "Syntax:<br>" +
      "int ns_get_random_number_int(int min, int max)<br><br>" +
      "Description<br><br>" +
      "Example:<br>" +
      "int ns_get_rand_number_int = nsApi.ns_get_random_number_int(10,20); " +
      "</HTML>";
    else if(index ==  NS_GET_UNIQUE_NUMBER)
      msg = "<Html>" +
      "<p>Syntax:</p>" +
      "<p>long ns_get_unique_number()<br><br>" +
      "Description:</p>" +
      "<p></p>" +
      "<p>Example:</p>" +
      "<p>long uniqueNumber = nsApi.ns_get_unique_number();</p>" +
      "</HTML>";
    else if(index ==  NS_VALIDATE_RESPONSE_CHECKSUM)
      msg ="<Html>" +
      "Syntax: <br>" +
      "int ns_validate_response_checksum(String cookieName, String varName)<br><br>" +
      "Description:<br><br>" +
      "Example:<br>"+
      "int validateResponseChecksum = nsApi.ns_validate_response_checksum(\"cookiename\", \"varName\")" +
      "</HTML>";
    else if(index == NS_ADD_COOKIE_VAL_EX)
      msg = "<Html>" +
      "<p>Syntax:</p>" +
      "<p>int ns_add_cookie_val_ex(String cookieName, String domain, String path, String cookieVal)" +
      "</p>"+
      "<p></p>"+
      "<p>Example:</p>"+
      "<p>int addcookievalex = nsApi.ns_add_cookie_val_ex(\"cookie name\", \"domain name\", \"path\", \"cookie value\");" +
      "</p>"+
      "<p></p>"+
      "<p>Description:</p>"+
      "<p>This api is to add the cookie value." +
      "</p>"+
      "</HTML>";
    else if(index == NS_ADD_COOKIES)
      msg = "<Html>" +
      "Syntax: <br>" +
      "int ns_add_cookies(String cookieBuf)<br><br>" +
      "Description:<br><br>" +
      "Example:<br>"+
      "int NsAddCookieBuffer = nsApi.ns_add_cookies( \"cookie bufer\" );" +
      "</HTML>";
    else if(index == NS_ADVANCE_PARAM)
      msg = "<Html>" +
      "Syntax:int ns_advance_param(final String paramName)<br><br>"+
      "Description: <br>ns_advance_param() API advances to the " +
      "next available value in the parameter data file.<br><br>" +
      "Arguments:<br>"+
      "param_name: Name of the parameter or a Java variable containing the name of the parameter.  Name should be without curly brackets.<br><br>" +
      "Return Value:<br> This function returns 0 on success and -1 on failure.<br>" +
      "</Html>";
    else if(index == NS_PARAMARR_LEN)
      msg = "<Html>Syntax:<br>" +
      "int ns_paramarr_len(final String paramArrayName)<br><br>" +
      "Description:<br>ns_paramarr_len takes parameter array as argument and " +
      "gets the number of elements in parameter array.<br><br>" +
      "Return Value:<br> On success: Returns the number of elements in parameter array.<br>" +
      "On failure: returns -1<br>" +
      "</Html>";
    else if(index == NS_CHECK_REPLY_SIZE)
      msg = "<Html>Syntax:<br>" +
      "int ns_check_reply_size(int mode, int value1, int value2)<br><br>" +
      "Description:<br>This api is used to compare the response size with value1 and value2." +
      "<br>Arguments:<br>mode value is between Min Max mode is supported only." +
      "Value1 and Value2: are user defined values that are used to compare with response size.<br>" +
      "Returns value:<br>" +
      "0 : on success if the response size is as per mode.<br>" +
      "1 : if response/reply size is small.<br>" +
      "2 : if response/reply size is big.<br>" +
      "-1 : on error.<br>" +
      "<br>Example:<br>" +
      "int r = nsApi.ns_check_reply_size(1, 12, 123);" +
      "</Html>";
    else if(index == NS_SET_COOKIES_DISALLOWED)
      msg = "<Html>Syntax:<br>" +
      "void ns_set_cookies_disallowed (int value)<br><br>" +
      "Description and Return Value:<br>" +
      "This api sets disallowed cookie flag.<br><br>" +
      "Example<br>" +
      "nsApi.ns_set_cookies_disallowed(2345234);" +
      "</Html>";
    else if(index == NS_GET_USER_IP)
      msg = "<Html>Syntax:<br>" +
      "String ns_get_user_ip()<br><br>" +
      "Description: <br>This will gives the " +
      " user IP.<br><br>" +
      "Return Value: <br>Returns the  user ip.<br><br>" +
      "</Html>";
    else if(index == NS_GET_USER_ID)
      msg = "<Html>Syntax:<br>" +
      "int ns_get_userid()<br><br>" +
      "Description: <br>This will gives the " +
      "user-id.<br><br>" +
      "Return Value: <br>Returns the user-id.<br><br>" +
      "</Html>";
    else if(index == NS_SET_KA_TIME)
      msg = "<Html>Syntax:<br>" +
      "void ns_set_ka_time(int kaTime)<br><br>" +
      "Description: <br><br><br>" +
      "Example: <br>" +
      "int nsGetKaTime = nsApi.ns_get_ka_time();"+
      "<HTML>";
    else if(index == NS_GET_KA_TIME)
      msg = "<Html>Syntax:<br>" +
      "int ns_get_ka_time()<br><br>" +
      "Description: <br><br><br>" +
      "Example: <br>" +
      "nsApi.ns_set_ka_time( 2454 );"+
      "<HTML>";
    else if(index == NS_SET_UA_STRING)
      msg = "<Html>Syntax:<br>" +
      "void ns_set_ua_string(String uaStaticPtr)<br><br>" +
      "Description:<br>" +
      "This api sets User Agent String.<br><br>" +
      "Return Value: None<br><br>" +
      "Example: <br>" +
      "nsApi.ns_set_ua_string(\"nsSetUaString\");"+
      "</Html>";
    else if(index == NS_ENCODE_URL)
      msg = "<Html>Syntax:<br>"+
      "String ns_encode_url(final String str, int inlength)<br><br>"+
      "Description: <br> ns_encode_url escapes URL strings (converts all "+
      "letters consider illegal in URLs to their%XX versions).<br><br>"+
      "Return Value:<br>  This function returns a new allocated string or NULL if an error occurred.<br><br>"+
      "</Html>";
    else if(index == NS_GET_GUID)
      msg = "<Html>Syntax:<br>"+
      "String ns_get_guid()<br><br>"+
      "Description: <br>This will get the global unique-id.<br><br>"+
      "Return Value: <br>This will returns the global unique-id.<br>"+
      "</Html>";
    else if(index == NS_ENCODE_HTML)
      msg = "<Html>Syntax:<br>" +
      "String ns_encode_html(final String inStr, int inStrLen)<br><br>" +
      "Description:<br>" +
      "This API is used to convert given text into html format.<br><br>" +
      "Example: <br>" +
      "String nsEncodeHtml = nsApi.ns_encode_html(\"ns_encode_html\", 0) ;"+
      "<HTML>";
    else if(index == NS_DECODE_HTML)
      msg = "<Html>Syntax:<br>" +
      "String ns_decode_html(final String inStr, int inStrLen)<br><br>" +
      "Description:<br>" +
      "This API is used to convert given encoded html string into plain text.<br><br>" +
      "Example: <br>" +
      "String ns_decode_html = nsApi.ns_decode_html(\"ns_decode_html\", 1) ;"+
      "<HTML>";
    else if(index == NS_ENCODE_BASE64)
      msg = "<HTML>Syntax: <br>" +
      "String ns_encode_base64(String inStr, int inStrLen)<br><br>" +
      "Description:<br>" +
      "This API is used to convert given text into base64 format.." +
      "<br><br>Ex.<br>" +
      "&nbsp  String ns_encode_base64 = nsApi.ns_encode_base64" +
      "(\"ns_encode_base64\", 1); <br> if result is null then err_msg will " +
      "contain Error Message." +
      "</HTML>";
    else if(index == NS_DECODE_BASE64)
      msg = "<HTML>Syntax: <br>" +
      "String ns_decode_base64(String inStr, int inStrLen)<br><br>" +
      "Description:<br>" +
      "This API is used to decode input using BASE64 string into plain text.<br><br>" +
      "Ex.<br>" +
      "&nbsp  String ns_decode_base64 = nsApi.ns_decode_base64" +
      "(\"ns_decode_base64\", 0); <br> if result is null then err_msg will " +
      "contain Error Message." +
      "</HTML>";
    else if(index == NS_SAVE_DATA_VAR)
      msg = "<Html>Syntax:<br>" +
      "int ns_save_data_var(String fileName, int mode, String varName)<br><br>" +
      "Purpose:<br> "+
      "Save NetStorm variable value in the data file. New line will be added by the API. Maximum data value can be 5 KB. If more than 5 KB, data is truncated.<br><br>"+
      "Return:<br><br>"+
      "Example:<br>"+
      "This API always returns 0.<br>" +
      "int ns_save_data_var = nsApi.ns_save_data_var(\"filename\", 1,\"varname\");"+
      "</Html>";
    else if(index == NS_GET_COOKIES_DISALLOWED)
      msg = "<Html>Syntax:<br>" +
      "int ns_get_cookies_disallowed() <br><br>" +
      "Description and Return Value:<br>" +
      "This API is used to get disallowed cookie flag which shows whether or not cookies are allowed.<br><br>" +
      "Example:<br>" +
      "int nsGetCookiesDisallowed = nsApi.ns_get_cookies_disallowed();" +
      "</Html>";
    else if(index == NS_GET_NUM_NVM)
      msg = "<Html>Syntax:<br>" +
      "int ns_get_num_nvm()<br><br>" +
      "Description:<br> " +
      "It will return the num_process in the netstorm execution - nvm - netstorm virtual machine.<br><br>" +
      "Returns Value:<br>" +
      "Returns the num processes.<br><br>" +
      "Example:<br>" +
      "int nsgetnumnvm = nsApi.ns_get_num_nvm();" +
      "</Html>";
    else if(index == NS_GET_NUM_KA_PCT)
      msg = "<Html>Syntax:<br>" +
      "int ns_get_num_ka_pct()<br><br>" +
      "Description:<br>" +
      "It will return the keep alive percentage used by the netstorm at the time of calling this API.<br><br>" +
      "Returns Value:<br> " +
      "Returns the keep alive percentage used by the netstorm at the time of calling this API.<br><br>" +
      "Example:<br>" +
      "int nsgetnumkapct = nsApi.ns_get_num_ka_pct();" +
      "</Html>";
    else if(index == NS_GET_MIN_KA)
      msg = "<Html>Syntax:<br>" +
      "int ns_get_min_ka()<br><br>" +
      "Description:<br>" +
      "It will return the minimum num_ka used by the netstorm at the time of calling this API.<br><br>" +
      "Returns Value:<br>" +
      "Return the minimum num_ka used by the netstorm at the time of calling this API.<br><br>" +
      "Example:<br>" +
      "int nsgetminka = nsApi.ns_get_min_ka();" +
      "</Html>";
    else if(index == NS_GET_MAX_KA)
      msg = "<Html>Syntax:<br>" +
      "int ns_get_max_ka()<br><br>" +
      "Description:<br>" +
      "It will get the maximum num_ka used by the netstorm at the time of calling this API.<br><br>" +
      "Returns Value:<br>" +
      "Returns the maximum num_ka used by the netstorm at the time of calling this API.<br><br>" +
      "Example:<br>" +
      "int nsgetmaxka = nsApi.ns_get_max_ka();" +
      "</Html>";
    else if(index == NS_GET_NVMID)
      msg = "<Html>Syntax: <br>" +
      "int ns_get_nvmid()<br><br>" +
      "Description: <br>This will gives the NVM ID.<br><br>" +
      "Return Value: <br>" +
      "Returns the NVM-Id.<br><br>"+
      "Example:<br>" +
      "int nsgetnvmid = nsApi.ns_get_nvmid();" +
      "</Html>";
    else if (index == NS_GET_THREADID)
      msg = "<Html>Syntax: <br>" +
      "int ns_get_threadId<br><br>" +
      "Description:<br><br>" +
      "Example:<br>" +
      "int nsgetthreadId = nsApi.ns_get_threadId();" +
      "</Html>";
    else if(index == NS_GET_TESTID)
      msg = "<Html>Syntax:<br>" +
      "int ns_get_testid() <br><br>" +
      "Description and return Value: <br>This api returns test run number.<br><br>" +
      "Example:<br>" +
      "int nsgettestid = nsApi.ns_get_testid(); " +
      "</Html>";
    else if(index == NS_GET_SESSID)
      msg = "<Html>Syntax:<br>" +
      "int ns_get_sessid()<br><br>" +
      "Description: <br>It gets the current session id.<br><br>" +
      "Return Value: <br>" +
      "Returns the session-id.<br><br>" +
      "Example:<br>" +
      "int nsgetsessid = nsApi.ns_get_sessid();" +
      "</Html>";
    else if(index == NS_GET_SESSINST)
      msg = "<Html>Syntax:<br>" +
      " int ns_get_sessinst()<br><br>" +
      "Description:<br><br>" +
      "Example:<br>" +
      "int nsgetsessinst = nsApi.ns_get_sessinst();" +
      "</Html>";
    else if(index == NS_GET_GROUPID)
      msg = "<Html>Syntax:<br>" +
      "int ns_get_groupid<br><br>" +
      "Example:<br>" +
      "int nsgetgroupid = nsApi.ns_get_groupid();" +
      "</Html>";
    else if(index == NS_DECODE_URL)
      msg = "<Html>Syntax:<br>"+
      " String ns_decode_url(final String string, int length)<br><br>"+
      "Description:<br>  "+
      "ns_decode_url is used to unescapes URL encoding in strings (converts all %XX codes to their 8bit  versions). <br><br>"+
      "Return Value: <br>" +
      " This function returns a new allocated string or NULL if an error occur.<br><br>" +
      "Example:<br>" +
      "String nsdecodeurl = nsApi.ns_decode_url(\"String\", 12);" +
      "</Html>";
    else if(index == NS_GET_RANDOM_STR)
      msg = "<Html>Syntax: <br>" +
      " String ns_get_random_str(int min, int max, String format);<br><br>"+
      "Description :<br>"+
      "ns_get_random_str is used to get a random string<br><br>"+
      "Example:<br>" +
      "String nsgetrandomstr = nsApi.ns_get_random_str(1, 12, \"String\");" +
      "</Html>";
    else if(index == NS_GET_AUTO_COOKIE_MODE)
      msg = "<Html>Syntax: <br>" +
      "int ns_get_auto_cookie_mode() <br><br>" +
      "Description and Return Value:<br>" +
      "This api returns auto cookie mode value, Where mode is: 0(Default), 1, 2, 3, 4.<br><br>" +
      "Example:<br>" +
      "int nsgetautocookiemode = nsApi.ns_get_auto_cookie_mode();" +
      "</Html>";
    else if(index == NS_IS_RAMPDOWN_USER)
      msg = "<Html>Syntax:<br>" +
      "int ns_is_rampdown_user(void)<br><br>" +
      "Description:<br>" +
      "ns_is_rampdown_user is used to check the vuser is in rampdown phase or not.<br><br>" +
      "Return Value:<br>" +
      "returns integer value indicating ramp (Up/Down)phase<br><br>" +
      "Example:<br>" +
      "int nsisrampdownuser = nsApi.ns_is_rampdown_user();<br><br>" +
      "Example:<br>" +
      "int nsisrampdownuser = nsApi.ns_is_rampdown_user();" +
      "</Html>";
    else if (index == NS_SAVE_DATA_EVAL)
      msg = "<Html>Syntax: <br>" +
      "int ns_save_data_eval(String fileName, int mode, String evalString)<br><br>"+
      "Description:<br><br>" +
      "Example:<br>" +
      "int ns_save_data_eval = nsApi.ns_save_data_eval(\"filename\", 1,\"evalString\");" +
      "</Html>";
    else if (index == NS_API_GET_CURRENT_PARTITION)
      msg = "<Html>Syntax:<br>" +
      "long ns_get_current_partition()<br><br>" +
      "Description:<br><br>" +
      "Example:<br>" +
      "long nsgetcurrentpartition = nsApi.ns_get_current_partition();" +
      "</Html>";
    else if (index == NS_DB_REPLAY_QUERY)
      msg = "<Html>Syntax:<br>" +
      "Object[] ns_db_replay_query()<br><br>" +
      "Description:<br><br>" +
      "Example:<br>" +
      "Object[] nsdbreplayquery = nsApi.ns_db_replay_query(); " +
      "</Html>";
    else if (index == NS_DB_REPLAY_QUERY_END)
      msg = "<Html>Syntax:<br>" +
      "int ns_db_replay_query_end(int queryId, int status, String value1)<br><br>" +
      "Description:<br><br>" +
      "Example:<br>" +
      "int nsdbreplayqueryend = nsApi.ns_db_replay_query_end(12, 1,\"value\");" +
      "</Html>";
    else if (index == NS_GET_HOST_ID)
      msg = "<Html>Syntax:<br>" +
      "int ns_get_host_id()<br><br>" +
      "Description:<br><br>" +
      "Example:<br>" +
      "int nsgethostid = nsApi.ns_get_host_id();" +
      "</Html>";
    else if (index == NS_IBM_MQ_PUTMSG)
      msg = "<Html>Syntax:<br>" +
      "boolean ns_ibm_mq_putmsg(String msg)<br><br>" +
      "Description:<br><br>" +
      "Example:<br>" +
      "boolean nsibmmqputmsg = nsApi.ns_ibm_mq_putmsg(\"message\");" +
      "</Html>";
    else if (index == NS_IBM_MQ_GET_MSG)
      msg = "<Html>Syntax:<br>" +
      "String ns_ibm_mq_get_msg()<br><br>" +
      "Description:<br><br>" +
      "Example:<br>" +
      "String nsibmmqgetmsg = nsApi.ns_ibm_mq_get_msg();" +
      "</Html>";
    else if (index == NS_IBM_MQ_CLOSECONNECTION)
      msg = "<Html>Syntax:<br>" +
      "boolean ns_ibm_mq_closeConnection()<br><br>" +
      "Description:<br><br>" +
      "Example:<br>" +
      "boolean nsibmmqcloseConnection = nsApi.ns_ibm_mq_closeConnection();" +
      "</Html>";
    else if (index == NS_IBM_MQ_CONFIGURE)
      msg = "<Html>Syntax:<br>" +
      "boolean ns_ibm_mq_configure(String hostname ,int port, String userId, String channel, String queueMgrName, String putQueueName)<br><br>" +
      "Description:<br><br>" +
      "Returns Value:<br>" +
      "return ns_ibm_mq_configure(hostname ,port, userId, null, channel, queueMgrName, putQueueName);<br><br>" +
      "Description<br><br>" +
      "Example:<br> " +
      "boolean ns_ibm_mq_configure = nsApi.ns_ibm_mq_configure(\"hostName\", 26, \"userid\", \"channel\", \"queue mgr\", \"queuename\");  " +
      "</Html>";
    else if (index == NS_GET_PAGENAME)
      msg = "<Html>Syntax:<br>" +
      "String ns_get_pageName()<br><br>" +
      "Description:<br><br>" +
      "Example:<br>" +
      "String nsgetpageName = nsApi.ns_get_pageName();" +
      "</Html>";
    else if (index == NS_SET_PAGENAME)
      msg = "<Html>Syntax:<br>" +
      "void ns_set_pageName(String pageName)<br><br>" +
      "Description:<br><br>" +
      "Example:<br>" +
      "nsApi.ns_set_pageName(\"scx\");" +
      "</Html>";
    else if (index == NS_SET_PAGE_LOADTIME)
      msg = "<Html> Syntax:<br>" +
      "void ns_set_page_loadTime(double pageLoadTime)<br><br>" +
      "Description:<br><br>" +
      "Example:<br>" +
      "nsApi.ns_set_page_loadTime(1.0);" +
      "</Html>";
    else if (index == NS_GET_PAGE_LOADTIME)
      msg = "<Html>Syntax:<br>" +
      "double ns_get_page_loadTime()<br><br>" +
      "Description:<br><br>" +
      "Example:<br>" +
      "double pageLoadTime = nsApi.ns_get_page_loadTime();" +
      "</Html>";
    else if (index == NS_SET_JS_PROFILING)
      msg = "<Html>Syntax:<br>" +
      " void ns_set_js_profiling(int jsProfilingVal)<br><br>" +
      "Description:<br><br>" +
      "Example:<br>" +
      "nsApi.ns_set_js_profiling(12);" +
      "</Html>";
    else if (index == NS_GET_JS_PROFILING)
      msg = "<Html>Syntax:<br>" +
      " int ns_get_js_profiling()<br><br>" +
      "Description:<br><br>" +
      "Example:<br>" +
      "int ns = nsApi.ns_get_js_profiling();" +
      "</Html>";
    else if(index == NS_SET_FORM_BODY_EX_MSG_PRO_FUNC)
      msg = "<Html> Syntax:<br>" +
      "int ns_set_form_body_ex_msg_proc_func(String arg1, String arg2)<br><br>" +
      "Description:<br><br>" +
      "Example:<br>" +
      "int ns_set_form_body_ex_msg_proc_func = nsApi.ns_set_form_body_ex_msg_proc_func(\"Ar1\", \"Ar2\");" +
      "</Html>";
    else if (index == NS_SAVE_BINARY_VAL)
      msg = "<Html>Syntax: <br> " +
      "int ns_save_binary_val(String param_value, String param_name, int value_length)<br><br>" +
      "Description:<br>" +
      "This API used to save binary data in declare variable.<br><br>" +
      "Parameters Usage:<br>" +
      "&nbsp&nbsp&nbsp <b>input_data</b> = variable used a input binary data<br>" +
      "&nbsp&nbsp&nbsp  <b>param_name</b>= is a declare variable in which we want to save data.<br>" +
      "&nbsp&nbsp&nbsp <b>input_data_length</b> = is a length of input data.<br><br>" +
      "Ex.<br>" +
      "&nbsp ns_save_binary_val(DataValue,\"ParamName\",23)" +
      "</Html>";
    else if (index == NS_TRACE_LOG_CURRENT_SESS)
      msg = "<Html>Syntax: <br>" +
      "int ns_trace_log_current_sess()<br><br>" +
      "Description:<br><br>" +
      "Example:<br>" +
      "int ns_trace_log_current_sess = nsApi.ns_trace_log_current_sess();" +
      "</Html>";
    else if (index == NS_PARAMARR_RANDOM)
      msg = "<Html>Syntax: <br>" +
      "String ns_paramarr_random(String paramArrayName)<br><br>" +
      "Description:<br><br>" +
      "Example:<br>" +
      "String ret = nsApi.ns_paramarr_random_msg_proc_func(\"ParamterArrayName\");" +
      "</Html>";
    else if (index == NS_GET_MACHINE_TYPE)
      msg = "<Html>Syntax: <br>" +
      "String ns_get_machine_type()<br><br>" +
      "Description:<br><br>" +
      "Example:<br>" +
      "String retrn = nsApi.ns_get_machine_type();" +
      "</Html>";
    else if (index == NS_GET_DOUBLE_VAL)
      msg = "<Html>Syntax:<br>" +
      "double ns_get_double_val(String varName)<br><br>" +
      "Description:<br><br>" +
      "Example:<br>" +
      "double ns_get_double_val = nsApi.ns_get_double_val( \"VarName\" );  " +
      "</Html>";
    else if (index == NS_SET_DOUBLE_VAL)
      msg = "<Html>Syntax:<br>" +
      "int ns_set_double_val(String varName, double value)<br><br>" +
      "Description:<br><br>" +
      "Example:<br> " +
      "int ns_set_double_val = nsApi.ns_set_double_val(\"varName\", 123);  " +
      "</Html>";
    else if (index == NS_START_TIMER)
      msg = "<Html>Syntax:<br>" +
      "long ns_start_timer(String timerName)<br><br>" +
      "Description:<br> " +
      " ns_start_timer is used to start the timer that calculates passage of time in milliseconds. The time is relative from the time of start test.  <br><br>" +
      "Return Value:<br> " +
      "This api returns the start time . i.e  The time when timer is started.<br><br>" +
      "Ex: <br>"+
      "ns_start_timer(\"checkout\");</Html>";
    else if (index == NS_END_TIMER)
      msg = "<Html>Syntax:<br>" +
      "long ns_end_timer(String timerName)<br><br>" +
      "Description:<br> "+
      " ns_end_timer is used to stop a timer that began timing when ns_start_timer was called .  <br><br>" +
      "Return Value:<br> "+
      " returns elapsed time in milliseconds.<br><br>" +
      "Ex: <br>"+
      "ns_end_timer(\"checkout\");</Html>";
    else if (index == NS_LOG_STRING)
      msg = "<Html>Syntax: <br>" +
      "int ns_log_string(int level, String buffer);<br><br>" +
      "Example :<br>" +
      "int ns_log_string = nsApi.ns_log_string(24, \"buffer\");<br><br>" +
      "Description: <br>" +
      "ns_log_string  function, logs the user specified message and returns an integer 0 or -1 (for success or failure respectively)." +
      "Level is the log level to which the logged message belongs.<br><br>" +
      "</Html>";
    else if (index == NS_SYNC_POINT)
      msg = "<Html>Syntax:<br>" +
      "int ns_sync_point(String sync_name)<br><br>" +
      "Description:<br><br>" +
      "Example :<br>" +
      "int ns_sync_point = nsApi.ns_sync_point( \"SyncName\" );" +
      "</Html>";
    else if (index == NS_REMOVE_COOKIE)
      msg = "<Html>Syntax:<br>" +
      "void ns_remove_cookie(String name, String path, String domain, String free_for_next_req);<br><br>" +
      "Description:<br>" +
      "This API will delete the cookie at run time so that cookie does not go into the request.<br><br>" +
      "Cookie_name: - is the name of cookie which you want to delete from the request. Valid values are name or NULL<br><br>"+
      " Path: - is the name of path which you want to delete from the request." +
      "Valid values are name or NULL.<br><br> " +
      "Domain:- is the domain which you want to delete from the request.Valid values are name or NULL.<br><br>" +
      "Flag value can 0(default) or 1. <br> " +
      "0: Remove cookie for whole session<br>" +
      "1: Remove cookie only for next request.<br> " +
      "</Html>";
   else if (index == NS_CLEANUP_COOKIES)
      msg = "<Html>Syntax:<br>" +
      "void ns_cleanup_cookies();<br><br>" +
      "Description:<br>" +
      "This API to cleanup cookies while test is running. It will delete all client-side cookies stored in vuser.<br>" +
      " This API will not have any arguments.<br> " +
      "</Html>";
    else if (index == NS_GET_ALL_COOKIES)
      msg = "<Html>Syntax:<br>" +
      "String ns_get_all_cookies(String cookies_buf, int " +
      "cookie_max_buf_len)<br><br>" +
      "Description:<br><br>" +
      "Example :<br>" +
      "String ns_get_all_cookies = nsApi.ns_get_all_cookies(\"cookieBuf\", 2423);" +
      "</Html>";
    else if (index == NS_WEB_ADD_HEADER)
      msg = "<Html>Syntax:<br>" +
      "void ns_web_add_header(String header, String content, int flag);<br><br>" +
      "Description:<br>" +
      "Adds the specified header to the very next HTTP request.<br>" +
      "User can specify the header which need to send in the request.<br><br>" +
      "Flag: <br>This is to tell in which request it will go.<br> Following values will be used for flag.<br>" +
      "0: Only in Main url.<br>1: Only in embedded urls.<br>2: Both<br><br>" +
      "Ex: <br>" +
      "nsApi.ns_web_add_header(\"User-Agent\", \"Example Browser 1.0\", 0); " +
      "</Html>";
    else if (index == NS_WEB_ADD_AUTO_HEADER)
      msg = "<Html>Syntax:<br>" +
      "void ns_web_add_auto_header(String header, String content, int flag);<br><br>" +
      "Description:<br>" +
      "The ns_web_add_auto_header function is a API that adds a header<br>" +
      "to all subsequent HTTP requests.<br><br>" +
      "Flag: <br>This is to tell in which request it will go.<br> Following values will be used for flag.<br>" +
      "0: Only in Main url.<br>1: Only in embedded urls.<br>2: Both<br><br>" +
      "Ex: <br>" +
      "nsApi.ns_web_add_auto_header(\"User-Agent\", \"Example Browser 1.0\", 0); " +
      "</Html>";
    else if (index == NS_WEB_REMOVE_AUTO_HEADER)
      msg = "<Html>Syntax:<br>" +
      "void ns_web_remove_auto_header(String header, int flag);<br><br>" +
      "Description:<br>" +
      "The ns_web_remove_auto_header function is a API that disables adding<br>" +
      "given Header to subsequent HTTP requests.<br>" +
      "After using this API NS will not send given header in subsequent " +
      "HTTP requests.<br><br>" +
      "Mode: <br>This is to tell in which request it will go.<br> Following values will be used for mode.<br>" +
      "0: Only in Main url.<br>1: Only in embedded urls.<br>2: Both<br><br>" +
      "Ex: <br>" +
      "nsApi.ns_web_remove_auto_header(\"User-Agent\", 0); " +
      "</Html>";
    else if (index == NS_WEB_CLEANUP_AUTO_HEADERS)
      msg = "<Html>Syntax:<br>" +
      "void ns_web_cleanup_auto_headers();<br><br>" +
      "Description:<br>" +
      "The ns_web_remove_auto_header() function is a API that disables <br>" +
      "adding user-defined headers to subsequent HTTP requests.<br>" +
      "After using this API NS will not send any headers in subsequent HTTP requests.<br><br>" +
      "Ex: <br>" +
      "nsApi.ns_web_cleanup_auto_headers();" +
      "</Html>";
    else if (index == NS_URL_GET_HDR_SIZE)
      msg = "<Html>Syntax:<br>" +
      "int ns_url_get_hdr_size()<br><br>" +
      "Description:<br><br>" +
      "Example :<br>" +
      "int ns_url_get_hdr_size = nsApi.ns_url_get_hdr_size();" +
      "</Html>";
    else if (index == NS_SETUP_SAVE_URL)
      msg = "<Html>Syntax:<br>" +
      "int ns_setup_save_url(int type, int depth, String var)<br><br>" +
      "Description:<br><br>" +
      "Example :<br>" +
      "int ns_setup_save_url = nsApi.ns_setup_save_url(343, 732, \"Var\");;" +
      "</Html>";
    else if (index == NS_GET_HOST_NAME)
      msg = "<Html>Syntax:<br>" +
      "int ns_get_host_name()<br><br>" +
      "Description:<br><br>" +
      "Example :<br>" +
      "int ns_get_host_name = nsApi.ns_get_host_name();" +
      "</Html>";
    else if (index == NS_FORCE_SERVER_MAPPING)
      msg = "<Html>Syntax:<br>" +
      "int ns_force_server_mapping(String rec_host, String map_to_server)<br><br>" +
      "Description:<br><br>" +
      "Example :<br>" +
      "int ns_force_server_mapping = nsApi.ns_force_server_mapping(\"rec host\", \"map to server\"); " +
      "</Html>";
    else if (index == NS_WEB_WEBSOCKET_SEND)
      msg = "<Html>Syntax:<br>" +
      "int ns_web_websocket_send(int send_id)<br><br>" +
      "Description:<br><br>" +
      "Example :<br>" +
      "int ns_web_websocket_send = nsApi.ns_web_websocket_send(234234);  " +
      "</Html>";
    else if (index == NS_WEB_WEBSOCKET_CLOSE)
      msg = "<Html>Syntax:<br>" +
      "int ns_web_websocket_close(int close_id)<br><br>" +
      "Description:<br><br>" +
      "Example :<br>" +
      "int ns_web_websocket_close = nsApi.ns_web_websocket_close(53);  " +
      "</Html>";
    else if (index == NS_CLICK_API)
      msg = "<Html>Syntax:<br>" +
      "int ns_click_api(int page_id, int clickaction_id)<br><br>" +
      "Description:<br><br>" +
      "Example :<br>" +
      "int ns_click_api = nsApi.ns_click_api(63274, 35453);  " +
      "</Html>";
    else if (index == NS_WEB_WEBSOCKET_SEARCH)
      msg = "<Html>Syntax: <br>" +
      "String ns_web_websocket_search(String mesg, String lb, String rb)<br><br>" +
      "Description:<br><br>" +
      "Example:<br>" +
      "String ns_web_websocket_search = nsApi.ns_web_websocket_search(\"msg\", \"lb\", \"rb\");" +
      "</Html>";
    else if (index == NS_WEB_WEBSOCKET_READ)
      msg = "<Html>Syntax: <br>" +
      "String ns_web_websocket_read(int con_id, int timeout, int resp_sz)<br><br>" +
      "Description:<br><br>" +
      "Example:<br>" +
      "String ns_web_websocket_read = nsApi.ns_web_websocket_read(2, 12, 1234);    " +
      "</Html>";
    else if (index == NS_WEB_WEBSOCKET_CHECK)
      msg = "<Html>Syntax: <br>" +
      "int ns_web_websocket_check(String mesg, String check_value, int check_action)<br><br>" +
      "Description:<br><br>" +
      "Example:<br>" +
      "int ns_web_websocket_check = nsApi.ns_web_websocket_check(\"1\", \"2\", 12);" +
      "</Html>";
    else if (index == NS_SOCKJS_CLOSE)
      msg = "<Html>Syntax: <br>" +
      "int ns_sockjs_close(int close_id)<br><br>" +
      "Description:<br><br>" +
      "Example:<br>" +
      "int ns_sockjs_close = nsApi.ns_sockjs_close(12);" +
      "</Html>";
    else if(index ==  GET_RBU_SETTINGS)
      msg = "<Html>Syntax:<br>" +
      "String get_rbu_settings(int groupId)<br><br>" +
      "Description:<br><br>" +
      "Example :<br>" +
      "String get_rbu_settings = nsApi.get_rbu_settings(6324);  " +
      "</Html>";
    else if (index == NS_GET_COOKIE_IDX)
      msg = "<Html>Syntax:<br>" +
      "int ns_get_cookie_idx(String cookieName, String scriptName)<br><br>" +
      "Description:<br>"+
      "This will get Cookie Idx value and will set its value to return Variable.<br><br>" +
      "Return Value:<br>"+
      "This will return an integer value.<br><br>" +
      "</Html>";
    else if (index == NS_SET_SESSION_STATUS)
      msg = "<Html>Syntax:<br> "+
      "int ns_set_session_status(int status)<br><br>" +
      "Description:<br>set_session_status sets the current session status."+
      "<br><br>Syntax:<br>" +
      "int ns_set_session_status(int status)<br><br>" +
      "Return Value: <br>" +
      "Returns 0 on success and -1 on failure. Function fails, if the " +
      "status code is invalid. Status code 0 is for success and other " +
      "valid status code are 1-15.<br><br>" +
      "Example:<br>" +
      "int ns_set_session_status = nsApi.ns_set_session_status(453);" +
      "</Html>";
    else if (index == NS_GET_COOKIE_VAL_EX)
      msg = "<Html>Syntax:<br>" +
      "String ns_get_cookie_val_ex(String cookieName, String domain, String path)<br><br>" +
      "Description and Return Value:<br>"+
      "This api returns Pointer to cookie value populated in a static buffer " +
      "or NULL if cookie name is not found." +
      "<br><br>Example:<br>" +
      "String ns_get_cookie_val_ex = nsApi.ns_get_cookie_val_ex(\"Cname\", \"domain\", \"path\"); " +
      "</Html>";
    else if (index == NS_SET_COOKIE_VAL)
        msg = "<Html>Syntax:<br>" +
            "int ns_set_cookie_val(int cookieIdx, String cookieVal)<br><br>" +
            "Description:<br>" +
            "This API takes cookie identity and cookie value to set." +
            "<br><br>Example:<br>" +
            "int ns_set_cookie_val = nsApi.ns_set_cookie_val(12, \"Cvalue\"); " +
            "</Html>";
    else if (index == NS_PRINT_CONSOLE)
      msg = "<Html>Syntax: <br>" +
      "void ns_print_console(String printConsole)<br><br>" +
      "Description:<br><br>" +
      "Example:<br>" +
      "nsApi.ns_print_console(\"ns_print_console\");" +
      "</Html>";
    else if (index == NS_SET_COOKIE_VAL_EX)
        msg = "<Html>Syntax: <br>" +
            "int ns_set_cookie_val_ex(String cookieName, String domain, String path, String cookieVal)<br><br>" +
            "Description:<br>"+
           "This API is used to set the value of the cookie.<br>" +
           "s<br>Example :<br>" +
           "int ns_set_cookie_val_ex = nsApi.ns_set_cookie_val_ex(\"n\", \"w\", \"path\", \"cv\");" +
           "</Html>";
    else if (index == NS_SAVE_SEARCHED_STRING)
      msg = "<Html>Syntax:<br>"+
      "void ns_save_searched_string(int type, String consumeStr, " +
      "int out_type, String outPutStr, String leftBound, String rightBound, int startOffset, int saveLength)" +
      "<br><br>Description:<br>This API will search pattern according to given lb and rb.<br>" +
      "Example :<br> " +
      "in_type  : show input type<br>" +
      "NS_ARG_IS_BUF - if input is a C variable<br> " +
      "NS_ARG_IS_PARAM - if input type is a NS parameter<br> in : indicate " +
      "input buffer/parameter<br>out_type : same as in_type<br> out : indicate " +
      "output buffer/parameter<br>lb : left bound of searched pattern<br> " +
      "rb : right bound of serached pattern<br>ord : occurence of pattern. It will provide " +
      "to specify the order of searched pattern." +
      "<br>Suppose the given pattren meet 5 time " +
      "in given parameter then and we are intrested in 2 occurence then ord will be 2<br> " +
      "start_offset : indicate starting offset of find serched string.<br>save_len : " +
      "indicate length of serached string which we want to store<br>Return :<br>" +
      "-1 Not found<br>-2 Not particular ORD found<br>0  Found empty<br>>0 Found non empty" +
      "<br><br></Html>";
    else if (index == SET_USER_OBJECT)
      msg = "<Html>Syntax:<br>" +
      "void setUserObject(Object object)<br><br>" +
      "Description:<br><br>" +
      "Example :<br>" +
      "nsApi.setUserObject(object);" +
      "</Html>";
    else if(index == GET_USER_OBJECT)
      msg = "<Html>Syntax:<br>" +
      "Object getUserObject()<br><br>" +
      "Description:<br><br>" +
      "Example :<br>" +
      "Object getUserObject = nsApi.getUserObject();" +
      "</Html>";
    else if(index == SET_RDT_DEVICE_NAME)
      msg = "<Html>Syntax:<br>" +
      "void setRDTDeviceName(String rDTDeviceName)<br><br>" +
      "Description:<br><br>" +
      "Example :<br>" +
      "nsApi.setRDTDeviceName(\"setRDTDeviceName\");" +
      "</Html>";
    else if(index == GET_RDT_DEVICE_NAME)
      msg = "<Html>Syntax:<br>" +
      "String getRDTDeviceName()<br><br>" +
      "Description:<br><br>" +
      "Example :<br>" +
      "String getRDTDeviceName = nsApi.getRDTDeviceName();  " +
      "</Html>";
    else if(index == SET_NS_API_FLAG)
      msg = "<Html>Syntax:<br>" +
      "void setNsApiFlag(byte bitMask)<br><br>" +
      "Description:<br><br>" +
      "Example :<br>" +
      "nsApi.setNsApiFlag(1);" +
      "</Html>";
    else if (index == UNSET_NS_API_FLAG)
      msg = "<Html>Syntax:<br>" +
      "void unSetNsApiFlag(byte bitMask)<br><br>" +
      "Description:<br><br>" +
      "Example :<br>" +
      "nsApi.unSetNsApiFlag(1);" +
      "</Html>";
    else if (index == CHECK_NS_API_FLAG_BIT)
      msg = "<Html>Syntax:<br>" +
      "boolean checkNsApiFlagBit(byte bitMask)<br><br>" +
      "Description:<br><br>" +
      "Example :<br>" +
      "boolean checkNsApiFlagBit = nsApi.checkNsApiFlagBit(6);" +
      "</Html>";
    else if (index == GET_SCRIPT_NAME)
      msg = "<Html>Syntax:<br>" +
      "String getScriptName()<br><br>" +
      "Description:<br><br>" +
      "Example:<br>" +
      "String getScriptName = nsApi.getScriptName();"+
      "</Html>";
    else if (index == GET_PROJECT_NAME)
      msg = "<Html>Syntax:<br>" +
      "int getProjectName<br><br>" +
      "Description:<br><br>" +
      "Example:<br>" +
      "String getProjectName = nsApi.getProjectName();"+
      "</Html>";
    else if (index == GET_SUB_PROJECT_NAME)
      msg = "<Html>Syntax: <br>" +
      "String getSubProjectName()<br><br>" +
      "Description:<br><br>" +
      "Example:<br>" +
      "String getSubProjectName = nsApi.getSubProjectName();"+
      "</Html>";
    else if(index == READ_NVM_MESSAGE)
      msg = "<Html>Syntax:<br>" +
      "int readNvmMessage()<br><br>" +
      "Description:<br><br>" +
      "Example:<br>" +
      "int readNvmMessage = nsApi.readNvmMessage();"+
      "</Html>";
    else if (index == CREATEBINDREQUESTMSG)
      msg = "<Html>Syntax:<br>" +
      "ByteBuffer createBindRequestMsg(int lopcode)<br><br>" +
      "Description:<br><br>" +
      "Example:<br>" +
      "java.nio.ByteBuffer createBindRequestMsg = nsApi.createBindRequestMsg(1235);"+
      "</Html>" ;
    else if (index == CREATENSINTMSG)
      msg = "<Html>Syntax:<br>" +
      "ByteBuffer createNsIntMsg(int lopcode, int status)<br><br>" +
      "Description:<br><br>" +
      "Example:<br>" +
      "java.nio.ByteBuffer createNsIntMsg = nsApi.createNsIntMsg(1, 12);"+
      "</Html>" ;
    else if (index == CREATESTARTRESPMSG)
      msg = "<Html>Syntax:<br>" +
      "ByteBuffer createStartRespMsg(int lopcode, int status)<br><br>" +
      "Description:<br><br>" +
      "Example:<br>" +
      "java.nio.ByteBuffer createStartRespMsg = nsApi.createStartRespMsg(12, 123);"+
      "</Html>";
    else if(index == NS_GET_TRANSACTION_TIME)
      msg = "<Html>Syntax:<br>"+
      "int ns_get_transaction_time(String txName)<br><br>"+
      "Description:<br>ns_get_transaction_time  is used to get the total " +
      "time  in milliseconds taken by the tranastion till when it called.<br><br>"+
      "Example:<br>"+
      "int ns_get_transaction_time = nsApi.ns_get_transaction_time(13);"+
      "</Html>";
    else if(index == NS_SET_TRANSACTION_STATUS)
      msg = "<Html>Syntax:<br>"+
      "int ns_set_tx_status(String txName, int status)<br><br>"+
      "Description:<br> ns_set_tx_status is used to set the status of a transaction.<br><br>"+
      "Example:<br>"+
      "int ns_set_tx_status = nsApi.ns_set_tx_status(\"transaction\",12);"+
      "</Html>";
    else if(index == NS_GET_TRANSACTION_STATUS)
      msg = "<Html>Syntax:<br>"+
      "int ns_get_tx_status(String txName)<br><br>"+
      "Description:<br>ns_get_tx_status is used to get the transaction status.<br><br>"+
      "Example:<br>"+
      "int ns_get_tx_status = nsApi.ns_get_tx_status(\"Transaction\");"+
      "</Html>";
    else if(index == NS_SAVE_STRING)
      msg = "<Html>Syntax:<br>"+
      "int ns_save_string(String txName, String paramName)<br><br>"+
      "Description:<br>This API is used to save a null-terminated string to a NS " +
      "variable (or parameter). This is the only way to assign a value to a NS " +
      "variable (if assignment is allowed for its type)<br>"+
      "Example:<br>"+
      "int ns_save_string = nsApi.ns_save_string(\"Transaction\",\"Parameter\");"+
      "</Html>";
    else if(index == NS_EVAL_STRING)
      msg = "<Html>Syntax: <br>"+
      "String ns_eval_string(String txName)<br><br>"+
      "Description:<br>This API is used to evaluate the string representation " +
      "of the NS variable.<br><br>"+
      "Example:<br>"+
      "String ns_eval_string = nsApi.ns_eval_string(\"Transaction\");<br>"+
      "</Html>";
    else if(index == NS_SEND_RBU_STATS)
      msg = "<Html>Syntax: <br>"+
      "void ns_send_rbu_stats(String statsData)<br><br>"+
      "Description:<br>"+
      "Example :<br>"+
      "nsApi.ns_send_rbu_stats(\"Stats\");"+
      "</Html>";
    else if(index == NS_GET_INT_VAL)
      msg = "<Html>Syntax: <br>"+
      "int ns_get_int_val(String varName)<br><br>"+
      "Description:<br>This API is used to get the integer value of " +
      "the NS variable (or parameter) var_name.<br><br>"+
      "Example :<br>"+
      "int ns_get_int_value = nsApi.ns_get_int_val(\"variable\");"+
      "</Html>";
    else if(index == NS_SET_INT_VAL)
      msg = "<Html>Syntax: <br> "+
      "int ns_set_int_val(String varName, int value)<br><br>"+
      "Description:<br>ns_set_int_val<br><br>"+
      "Example :<br>"+
      "int ns_set_int_val = nsApi.ns_set_int_val(\"Variable\",10);"+
      "</Html>";
    else if(index == PROCESS_NVM_MSG)
      msg = "<Html>Syntax: <br>"+
      "int process_nvm_msg()<br><br>"+
      "Description:<br>"+
      "Example :<br>"+
      "int processNVMmsg = nsApi.process_NVM_Msg(12);"+
      "</Html>";
    else if(index == NS_END_TRANSACTION_AS)
      msg = "<Html>Syntax: <br> "+
      "int ns_end_transaction_as(String txName, int status, String endName)<br><br>"+
      "Description:<br>This API acts as a marker to define the end of a specified transaction name. [end_name].<br><br>"+
      "Example :<br>"+
      "int ns_end_trns = nsApi.ns_end_transaction_as(\"Start Name\",10,\"End Name\");"+
      "</Html>";
    else if(index == NS_END_TRANSACTION)
      msg = "<Html>Syntax:<br>"+
      "int ns_end_transaction(String txName, int status)<br><br>"+
      "Description:<br>This API acts as a marker to define the end of a transaction.<br><br>"+
      "Example :<br>"+
      "int ns_end_transaction = nsApi.ns_end_transaction(\"tx_name\", 26312);"+
      "</Html>";
    else if(index == NS_START_TRANSACTION)
      msg = "<Html>Syntax:<br>"+
      "int ns_start_transaction(String txName)<br><br>"+
      "Description:<br>This API acts as a marker to define the start of a" +
      " transaction. Transaction timing measurement would start at the start of accessing the next page.<br><br>"+
      "Example :<br>"+
      "int ns_start_transaction = nsApi.ns_start_transaction(\"ns_start_transaction\"); "+
      "</Html>";
    else if(index == NS_END_SESSION)
      msg = "<Html>Syntax:<br> "+
      "int ns_end_session()<br><br>"+
      "Description:<br><br>"+
      "Example :<br>"+
      "int ns_end_session = nsApi.ns_end_session();"+
      "</Html>";
    else if(index == NS_PAGE_THINK_TIME)
      msg = "<Html>Syntax:<br>"+
      "int ns_page_think_time( double time)<br><br>"+
      "Description:<br> This api is used to start think timer with value passed"+
      "<br><br>Return Value:returns 0 or -1 in case of success or failure.<br>"+
      "</Html>";
    else if(index == NS_JRMI_SUB_STEP_END)
      msg = "<Html>Syntax:<br>"+
      "int ns_jrmi_sub_step_end(String pageName, int status)<br><br>"+
      "Description:<br><br>"+
      "Example :<br>"+
      "int ns_jrmi_sub_step_end = nsApi.ns_jrmi_sub_step_end(\"pagename\", 1);"+
      "</Html>";
    else if(index == NS_JRMI_SUB_STEP_START)
      msg = "<Html>Syntax:<br>"+
      "int ns_jrmi_sub_step_start(int pageId)<br><br>"+
      "Description:<br><br>"+
      "Example :<br>"+
      "int ns_jrmi_sub_step_start = nsApi.ns_jrmi_sub_step_start(12); "+
      "</Html>";
    else if(index == NS_GET_PAGEINSTANCE)
      msg = "<Html>Syntax: <br>"+
      "int ns_get_pageInstance<br><br>"+
      "Description:<br><br>"+
      "Example:"+
      "int ns_get_pageInstance = nsApi.ns_get_pageInstance();"+
      "</Html>";
    else if(index == NS_SET_PAGEINSTANCE)
      msg = "<Html>Syntax: <br>"+
      "int ns_set_pageInstance<br><br>"+
      "Description:<br><br>"+
      "Example :<br>"+
      "nsApi.ns_set_pageInstance(12);"+
      "</Html>";
    else if(index == GET_PAGE_STATUS)
      msg = "<Html>Syntax:<br>"+
      "int getPageStatus()<br><br>"+
      "Description:<br><br>"+
      "Example:<br>"+
      "int var = nsApi.getPageStatus();"+
      "</Html>";
    else if(index == SET_PAGE_STATUS)
      msg = "<Html>Syntax: <br>"+
      "void setPageStatus(int pageStatus)<br><br>"+
      "Description:<br><br>"+
      "Example:<br>"+
      "nsApi.setPageStatus(12);"+
      "</Html>";
   else if(index == NS_GET_PAGEID)
      msg = "<Html>Syntax:<br>"+
      "int ns_get_pageId()<br><br>"+
      "Description:<br><br>"+
      "Example:<br>"+
      "int ns_get_pageId = nsApi.ns_get_pageId();"+
      "</Html>";
    else if(index == NS_JRMI_PAGE)
      msg = "<Html>Syntax: <br>"+
      "int ns_jrmi_page(int pageId)<br><br>"+
      "Description:<br><br>"+
      "Example:<br>"+
      "int ns_jrmi_page = nsApi.ns_jrmi_page(12);"+
      "</Html>";
    else if(index == NS_WEB_URL)
     msg = "<Html>Syntax: <br>"+
     "int ns_web_url(String pageName)<br><br>"+
     "Description:<br><br>"+
     "Example:<br>"+
     "int ns_web_url = nsApi.ns_web_url(\"indexpage\" , \"URL=http://www.store.example\");"+
     "</Html>";
   else if(index == NS_URL_GET_BODY_SIZE)
      msg = "<Html>Syntax: <br>"+
      "int ns_url_get_body_size()<br><br>"+
      "Description:<br>This API is used to get the size of the body.<br><br>"+
      "Example:<br>"+
      "int nsurlgetbodysize = nsApi.ns_url_get_body_size();"+
      "</Html>";
    else if(index == NS_URL_GET_RESP_SIZE)
     msg = "<Html>Syntax: <br>"+
     "int ns_url_get_resp_size()<br><br>" +
     "Description:<brThis API is used to get the size of the response [bytes of body " +
     "received or bytes of chunks].<br><br>"+
     "Example:<br>"+
     "int nsurlgetrespsize = nsApi.ns_url_get_resp_size();"+
     "</Html>";
     else if(index == NS_ENABLE_SOAP_WS_SECURITY)
      msg = "<Html>Syntax: <br>"+
      "int ns_enable_soap_ws_security()<br><br>"+
      "Description:<br>This API is used for adding soap security information in NS. " +
      "It is used by NS while sending the soap request.<br>If soap WS security is already applied using\"ns_soap_ws_security\"" +
      " API, the status is enabled. Thus, the WS security is applied on each outgoing SOAP request. <br>"+
      "Example:<br>"+
      "int nsenablesoapwssecurity = nsApi.ns_enable_soap_ws_security();"+
      "</Html>";
    else if (index == NS_DISABLE_SOAP_WS_SECURITY)
      msg = "<Html>Syntax: <br>"+
      "int ns_disable_soap_ws_security()<br><br>"+
      "Description:<br>This API is used for adding soap security information " +
      "in NS. It is used by NS while sending the soap request.<br>To disable" +
      " this WS security after particular request, use\"ns_disable_soap_ws_security\"." +
      " It is disabled for the rest of the session until it is enabled using" +
      " \"ns_enable_soap_ws_security\"<br>"+
      "Example:<br>"+
      "int nsdisablesoapwssecurity = nsApi.ns_disable_soap_ws_security();"+
      "</Html>";
    else if(index == NS_GET_REFERER)
      msg = "<Html>Syntax: <br>"+
      "int ns_get_referer()<br><br>"+
      "Description:<br><br>"+
      "Example:<br>"+
      "int nsgetreferer = nsApi.ns_get_referer();"+
      "</Html>";
    else if(index == NS_SET_REFERER)
      msg = "<Html>Syntax: <br>"+
      "int ns_set_referer()<br><br>"+
      "Description:<br><br>"+
      "Example:<br>"+
      "int nssetreferer = nsApi.ns_set_referer(\"referer\");"+
      "</Html>";
    else if(index == NS_GET_SCHEDULE_PHASE_NAME)
      msg = "<Html>Syntax: <br>"+
      "int ns_get_schedule_phase_name()<br><br>"+
      "Description:<br><br>"+
      "Example:<br>"+
      "int nsgetschedulephasename = nsApi.ns_get_schedule_phase_name();"+
      "</Html>";
    else if(index == NS_GET_SCHEDULE_PHASE_TYPE)
      msg = "<Html>Syntax: <br>"+
      "int ns_get_schedule_phase_type()<br><br>"+
      "Description:<br><br>"+
      "Example:<br>"+
      "int nsgetschedulephasetype = nsApi.ns_get_schedule_phase_type();"+
      "</Html>";
    else if(index == NS_START_TRANSACTION_EX)
      msg = "<Html>Syntax: <br>"+
      "int ns_start_transaction_ex()<br><br>"+
      "Description:<br><br>"+
      "Example:<br>"+
      "int nsstarttransactionex = nsApi.ns_start_transaction_ex(\"txname\");"+
      "</Html>";
    else if(index == NS_END_TRANSACTION_EX)
      msg = "<Html>Syntax: <br>"+
      "int ns_end_transaction_ex()<br><br>"+
      "Description:<br><br>"+
      "Example:<br>"+
      "int nsendtransactionex = nsApi.ns_end_transaction_ex(\"txName\", 1);"+
      "</Html>";
    else if(index == NS_END_TRANSACTION_AS_EX)
      msg = "<Html>Syntax: <br>"+
      "int ns_end_transaction_as_ex()<br><br>"+
      "Description:<br><br>"+
      "Example:<br>"+
      "int nsstarttransactionex = nsApi.ns_end_transaction_as_ex(\"txName\", 1, \"EndtxName\");"+
      "</Html>";
    else if(index == NS_SET_SSL_SETTINGS)
      msg = "<Html>Syntax: <br>"+
      "int ns_set_ssl_settings()<br><br>"+
      "Description:<br><br>"+
      "Example:<br>"+
      "int nssetsslsettings = nsApi.ns_set_ssl_settings(\"CertFile\", \"KeyFile\");"+
      "</Html>";
    else if(index == NS_UNSET_SSL_SETTINGS)
      msg = "<Html>Syntax: <br>"+
      "int ns_unset_ssl_settings()<br><br>"+
      "Description:<br><br>"+
      "Example:<br>"+
      "int nsunsetsslsettings = nsApi.ns_unset_ssl_settings();"+
      "</Html>";
    else if(index == NS_EVAL_COMPRESS_PARAM)
      msg = "<Html>Syntax: <br>"+
      "int ns_eval_compress_param()<br><br>"+
      "Description:<br><br>"+
      "Example:<br>"+
      "int nsevalcompressparam = nsApi.ns_eval_compress_param(\"InParamName\", \"OutParam\");"+
      "</Html>";
    else if(index == NS_EVAL_DECOMPRESS_PARAM)
      msg = "<Html>Syntax: <br>"+
      "int ns_eval_decompress_param()<br><br>"+
      "Description:<br><br>"+
      "Example:<br>"+
      "int nsevaldecompressparam = nsApi.ns_eval_decompress_param(\"InParamName\", \"OutParam\");"+
      "</Html>";
    else if(index == NS_SAVE_COMMAND_OUTPUT_IN_PARAM)
      msg = "<Html>Syntax: <br>"+
      "int ns_save_command_output_in_param()<br><br>"+
      "Description:<br><br>"+
      "Example:<br>"+
      "nsApi.ns_save_command_output_in_param(\"parameter\", \"command\");"+
      "</Html>";
    else if(index == NS_PARAMARR_IDX)
      msg = "<Html>Syntax: <br>"+
      "int ns_paramarr_idx()<br><br>"+
      "Description:<br>This API returns a string containing the value of the " +
      "parameter at the specified position in a parameter array. If the parameter " +
      "does not exist, then return value is the concatenation of \"{\", " +
      "paramArrayName,\" _\", index and \"}\" <br><br>Example:<br>"+
      "String nsparamarridx = nsApi.ns_paramarr_idx(\"ParameterArrayName\", 1);"+
      "</Html>";
    else if(index == UPDATE_USER_FLOW_COUNT)
      msg = "<Html>Syntax: <br>"+
      "int update_user_flow_count()<br><br>"+
      "Description:<br><br>"+
      "Example:<br>"+
      "int updateUserFlowCount = nsApi.update_user_flow_count(1);"+
      "</Html>";
    else if(index == NS_GET_REPLAY_PAGE)
      msg = "<Html>Syntax: <br>"+
      "int ns_get_replay_page()<br><br>"+
      "Description:<br>This api is used to return next page in replay mode.<br><br>"+
      "Example:<br>"+
      "int nsgetreplaypage = nsApi.ns_get_replay_page();"+
      "</Html>";
    else if(index == NS_GET_UA_STRING)
      msg = "<Html>Syntax: <br>"+
      "int ns_get_ua_string()<br><br>"+
      "Description:<br>This API is used to get the user agent value.<br><br>"+
      "Example:<br>"+
      "int nsgetuastring = nsApi.ns_get_ua_string(\"InputBuffer\", 1);"+
      "</Html>";
    else if(index == NS_GET_REDIRECT_URL)
      msg = "<Html>Syntax: <br>"+
      "int ns_get_redirect_url()<br><br>"+
      "Description:<br>This API is used to stores redirected-to location.<br><br>"+
      "Example:<br>"+
      "String nsGetRedirectUrl = nsApi.ns_get_redirect_url();"+
      "</Html>";
    else if(index == NS_GET_LINK_HDR_VALUE)
      msg = "<Html>Syntax: <br>"+
      "int ns_get_link_hdr_value()<br><br>"+
      "Description:<br><br>"+
      "Example:<br>"+
      "String nsGetLinkHdrValue = nsApi.ns_get_link_hdr_value();"+
      "</Html>";
    else if(index == NS_SAVE_VALUE_FROM_FILE)
      msg = "<Html>Syntax: <br>"+
      "int ns_save_value_from_file()<br><br>"+
      "Description:<br><br>"+
      "Example:<br>"+
      "String nsSaveValueFromFile = nsApi.ns_save_value_from_file(\"FileName\", \"parameterName\");"+
      "</Html>";
    else if(index == NS_REPLACE)
      msg = "<Html>Syntax: <br>"+
      "int ns_replace(String inputParam, String find_str, String replaceStr)<br><br>"+
      "Description:<br><br>"+
      "Example:<br>"+
      "int nsReplace = nsApi.ns_replace(\"Input Param Name\", \"Find String\", \"Replace String\");"+
      "</Html>";
    else if(index == NS_XML_REPLACE)
      msg = "<Html>Syntax: <br>"+
      "int ns_xml_replace(String inputParam, String xpath_Query, String xml_fragment, String outParam)<br><br>"+
      "Description:<br>The ns_xml_replace function queries the XML input string XML for values" +
      " matching the Query criteria and replaces them either with xml fragment as the value of" +
      " the elements matched by the query. It can replace elements by specifying either its element" +
      " name or attribute in the xml query.<br><br>"+
      "Example:<br>"+
      "int nsXmlReplace = nsApi.ns_xml_replace(\"Input Param Name\", \"Xpath Query\", \"XML Fragment\", " +
      "\"Output Parameter\");"+
      "</Html>";
    // msg is assigned at most once per call, since the else-if chain stops at the first match.
    // Each branch joins only string literals, which makes it a compile-time constant, so every
    // call for a given index returns the same interned String.
    return msg; 
  }
}
