/*
 * Maps integer codes for script API functions to HTML help text. The public int constants name the
 * codes 0 through 98, one per API function. getMsg walks an if-else chain that compares its
 * argument with those values and returns the matching help message. Most branches test the same
 * numbers as literals, and four TIBCO branches test the constant names. Each message is an HTML
 * fragment with a C-style syntax line, a description and often a return value or example. The
 * class keeps no state, so calls need no order, and a code without a branch yields an empty
 * string.
 */
package evbeVel;

/**
 * Instances carry no fields. The constants are static and getMsg reads only its argument, so
 * callers may share one instance or create a new one for each lookup and get the same answers.
 */
public class  ScriptAPIDetail 
{
  /**
   * Codes run from 0 to 98 with no gaps or repeats, and each value has exactly one branch in
   * getMsg. Most branches test a literal such as code == 0 rather than DO_SHMGET. Renumbering a
   * constant here without editing the matching literal below would therefore attach the wrong help
   * text to that name.
   */
  public static final int DO_SHMGET                    =0;
  public static final int NS_ADD_COOKIE_VAL_EX         =1;
  public static final int NS_ADD_USER_DATA_POINT       =2;
  public static final int NS_ADVANCE_PARAM             =3; 
  public static final int NS_CHECK_REPLY_SIZE          =4;
  public static final int NS_DECODE_URL                =5;
  public static final int NS_ENCODE_DECODE_URL_FREE    =6;
  public static final int NS_ENCODE_EVAL_STRING        =7;
  public static final int NS_ENCODE_SAVE_STRING        =8;
  public static final int NS_ENCODE_URL                =9;   
  public static final int NS_EVAL_STRING               =10; 

  /**
   * NS_GET_AREA_IP (11) and NS_GET_AREA_IP_CHAR (12) form a pair. In getMsg the first documents an
   * integer IP result, and the second documents the same lookup returned as a dotted string.
   */
  public static final int NS_GET_AREA_IP               =11; 
  public static final int NS_GET_AREA_IP_CHAR          =12;
  public static final int NS_GET_AUTO_COOKIE_MODE      =13; 
  public static final int NS_GET_COOKIE_IDX            =14;
  public static final int NS_GET_COOKIE_VAL            =15; 
  public static final int NS_GET_COOKIE_VAL_EX         =16;
  public static final int NS_GET_COOKIES_DISALLOWED    =17;
  public static final int NS_GET_GUID                  =18;
  public static final int NS_GET_INT_VAL               =19;
  public static final int NS_GET_MAX_KA                =20;
  public static final int NS_GET_MIN_KA                =21;
  public static final int NS_GET_NUM_KA_PCT            =22;
  public static final int NS_GET_NUM_NVM               =23;
  public static final int NS_GET_NVMID                 =24;
  public static final int NS_GET_PG_THINK_TIME         =25;
  public static final int NS_GET_REDIRECT_URL          =26;
  public static final int NS_GET_SESSID                =27;
  public static final int NS_GET_SESSION_STATUS        =28;
  public static final int NS_GET_SESSION_STATUS_NAME   =29;
  public static final int NS_GET_STATUS_NAME           =30;
  public static final int NS_GET_TESTID                =31;
  public static final int NS_GET_UA_STRING             =32;
  public static final int NS_GET_USER_IP               =33;
  public static final int NS_GET_USERID                =34;
  public static final int NS_IP_TO_CHAR                =35;
  public static final int NS_IS_RAMPDOWN_USER          =36;
  public static final int NS_LOG_MSG                   =37;
  public static final int NS_LOG_STRING                =38;
  public static final int NS_PARAMARR_IDX              =39;

  /**
   * Codes 40 and 41 belong to the parameter-array family with code 39. Their help texts describe a
   * length lookup that returns -1 on failure, and a random pick that falls back to a placeholder
   * built from the array name and index.
   */
  public static final int NS_PARAMARR_LEN              =40; 
  public static final int NS_PARAMARR_RANDOM           =41; 
  public static final int NS_SAVE_DATA_EVAL            =42; 
  public static final int NS_SAVE_DATA_EX              =43;
  public static final int NS_SAVE_DATA_VAR             =44;  
  public static final int NS_SAVE_STRING               =45; 
  public static final int NS_SET_COOKIE_VAL            =46; 
  public static final int NS_SET_COOKIE_VAL_EX         =47;
  public static final int NS_SET_COOKIES_DISALLOWED    =48;
  public static final int NS_SET_EMBD_OBJECTS          =49;
  public static final int NS_SET_INT_VAL               =50;
  public static final int NS_SET_IP_ADDRESS            =51;

  public static final int NS_SET_PG_THINK_TIME         =52;
  public static final int NS_SET_UA_STRING             =53;
  /**
   * The branch for NS_GET_RANDOM_STR sits near the top of the getMsg chain, between codes 38 and
   * 37. Position in the chain has no effect because no two branches test the same value.
   */
  public static final int NS_URL_GET_BODY_MSG          =54; 
  public static final int NS_URL_GET_BODY_SIZE         =55;  
  public static final int NS_URL_GET_HTTP_STATUS_CODE  =56; 
  public static final int NS_URL_GET_RESP_MSG          =57;
  public static final int NS_URL_GET_RESP_SIZE         =58;
  public static final int NS_PARAM_SPRINTF             =59;
  public static final int NS_PAGE_THINK_TIME           =60;
  public static final int NS_CHECK_COPY_STRING         =61;
  public static final int NS_SAVE_SEARCHED_STRING      =62;
  public static final int NS_GET_RANDOM_STR            =63;
  public static final int NS_REMOVE_COOKIE             =64;
  public static final int NS_CLEAN_COOKIE              =65;
  public static final int NS_GET_GENERATOR_NAME        =66;

  /**
   * The header codes 67 to 70 form a set whose help texts share one mode scheme: 0 for the main
   * URL only, 1 for embedded URLs only, and 2 for both.
   */
  public static final int NS_WEB_ADD_HEADER            =67;
  public static final int NS_WEB_ADD_AUTO_HEADER       =68;
  public static final int NS_WEB_REMOVE_AUTO_HEADER    =69;
  public static final int NS_WEB_CLEANUP_AUTO_HEADERS  =70;

  /**
   * NS_START_TIMER and NS_END_TIMER are documented as a pair keyed by the same name string, as the
   * "checkout" examples for both codes show.
   */
  public static final int NS_START_TIMER               =71;
  public static final int NS_END_TIMER                 =72;

  /**
   * NS_SOAP_WS_SECURITY (73) works with codes 79 and 80, whose enable and disable help texts refer
   * back to the security set up through code 73.
   */
  public static final int NS_SOAP_WS_SECURITY          =73;
  public static final int NS_STRING_SPLIT              =74;

  /**
   * Codes 75 to 77 document a file-to-parameter helper and ZIP compress and decompress helpers.
   * Each takes its input and output parameter names as strings.
   */
  public static final int NS_SAVE_VALUE_FROM_FILE      =75;    
  public static final int NS_EVAL_COMPRESS_PARAM       =76;
  public static final int NS_EVAL_DECOMPRESS_PARAM     =77;

  public static final int NS_SAVE_BINARY_VAL           =78;
  public static final int NS_ENABLE_SOAP_WS_SECURITY   =79;
  public static final int NS_DISABLE_SOAP_WS_SECURITY  =80;

  public static final int NS_SAVE_COMMAND_OUTPUT_IN_PARAM  =81;
  /**
   * Codes 82 to 86 are the TIBCO set. Unlike the rest, getMsg tests 83 through 86 by these
   * constant names, so those four branches follow any renumbering here automatically, while 82
   * stays tied to its literal.
   */
  public static final int NS_TIBCO_VARIABLE                =82;
  public static final int NS_TIBCO_CREATE_PRODUCER_SSL     =83;
  public static final int NS_TIBCO_CREATE_MESSAGE          =84;
  public static final int NS_TIBCO_SEND_MESSAGE            =85;
  public static final int NS_TIBCO_CLOSE_PRODUCER          =86; 

  /**
   * Codes 87 to 90 describe a Cassandra session used in order: connect, execute a query, read the
   * result with get_val, then disconnect.
   */
  public static final int NS_CASSDB_CONNECT                =87;
  public static final int NS_CASSDB_EXECUTE_QUERY          =88;
  public static final int NS_CASSDB_DISCONNECT             =89;
  public static final int NS_CASSDB_GET_VAL                =90;
  public static final int NS_SET_SSL_SETTINGS              =91;
  public static final int NS_UNSET_SSL_SETTINGS            =92;

  /**
   * Codes 93 to 98 cover the AES, Base64 and protobuf help. Their messages use uppercase HTML tags
   * where the others use the mixed-case Html form.
   */
  public static final int NS_AES_ENCRYPT                   =93;
  public static final int NS_AES_DECRYPT                   =94;
  public static final int NS_ENCODE_BASE64                 =95;
  public static final int NS_DECODE_BASE64                 =96;
  /**
   * NS_PROTO_BUF_ENCODE and NS_PROTO_BUF_DECODE take 97 and 98, the highest codes. Any argument
   * above 98 reaches no branch in getMsg.
   */
  public static final int NS_PROTO_BUF_ENCODE                 =97;
  public static final int NS_PROTO_BUF_DECODE                 =98;
 
  

  /**
   * There is nothing to initialise, because every field is a static constant fixed when the class
   * loads.
   */
  public ScriptAPIDetail() 
  {
     
  }

  /**
   * Returns the HTML help for one API code by testing code against each known value in turn. The
   * first matching branch assigns msg and the rest are skipped. For example, getMsg(45) returns
   * the ns_save_string text, getMsg(NS_TIBCO_SEND_MESSAGE) returns the ns_tibco_send_message text,
   * and getMsg(-1) or getMsg(99) returns the empty string.
   */
  public String getMsg(int code) 
  {
    // Starting from the empty string rather than null means an unknown code never returns null.
    // Callers can therefore display or concatenate the result without a null check.
    String msg = "";
    
    // Code 10 is NS_EVAL_STRING. Inside this literal, \n is a Java escape, so the returned text
    // holds a real line feed in the printf example rather than the two characters backslash and n.
    // The escaped quotes likewise become plain quote marks around the example argument.
    if (code == 10) {
      msg="<Html>Syntax: <br>char *  ns_eval_string (char * string); <br><br>" +
          "Example: <br>char *ptr;<br>ptr = ns_eval_string(\"Test run is {run_count}\");<br>printf(\"%s\n\", ptr);<br><br>" +
          "Description: <br>All occurrences of NS variable are replaced  in the input string with NS variable's current value.This function returns character pointer.<br><br> </Html>";
     }      
  
     else if (code == 45) {
       // Code 45 (NS_SAVE_STRING). The example puts the value first and the variable name second,
       // the same order that ns_encode_save_string uses under code 8.
       msg="<Html>Syntax: <br>int ns_save_string (const char *variable_value, const char *variable_name);<br><br>" +
           "Example:  <br>ns_save_string(\"Load\", \"action-type\");<br>ns_save_string sets the value of NS variable action-type to Load.<br><br>" +
           "Description: <br>ns_save_string saves a null-terminated string to a NS variable (or parameter)" +
           " and returns an integer 0 or -1 (for success or failure respectively). This is the only way to" +
           " assign a value to an NS variable (if assignment is allowed for its type).<br><br></Html>";
     }

     else if (code == 38) {
       // Code 38 (NS_LOG_STRING) and code 37 below both take a log level as their first argument.
       // Code 38 takes a ready buffer, while code 37 takes a printf-style format plus an argument.
       msg="<Html>Syntax: <br>int ns_log_string(int level, char* buffer);<br><br>Example :<br>char *x = \"Hello\";<br>ns_log_string(level, x);<br><br>Description: <br>ns_log_string  function, logs the " +
            "user specified message and returns an integer 0 or -1 (for success or failure respectively).Level is the log level to which the logged message belongs.<br><br></Html>";
     }

     else if (code == 63) {
       // Code 63 (NS_GET_RANDOM_STR) has the shortest text: a syntax line and one description
       // line, with no example or return section.
       msg="<Html>Syntax: <br>char * ns_get_random_str(int min , int max , char *format);<br><br>Description :<br>ns_get_random_str is used to get a random string<br></Html>";
     }

     else if (code == 37) {
       // Code 37 (NS_LOG_MSG). The %s in the example passes through to the help unchanged, because
       // msg is never run through any Java formatter.
       msg="<Html>Syntax: <br>int ns_log_msg(int level, char* format, char* buffer);<br><br>Example :<br>char *x = \"Hello\";<br>ns_log_msg(level, \"%s World\",x);" +
           "<br><br>Description: <br>ns_log_msg function, logs the user specified message and returns an integer 0 or -1.Level is the log level to which the logged message belongs.<br></Html>";
     }

     else if (code == 23) {
           // Codes 23, 22, 21 and 20 are tested in descending order here. They document
           // argument-free run-time counters: the process count, the keep-alive percentage, and
           // the minimum and maximum keep-alive.
           msg="<Html>Syntax:<br>int ns_get_num_nvm()<br><br>Description:" +
                "<br> It will return the num_process in the netstorm execution - nvm - " +
                "netstorm virtual machine.<br><br>Returns Value:<br>Returns the num processes.<br><br></Html>";

     }

     else if (code == 22) {
           msg="<Html>Syntax:<br>int ns_get_num_ka_pct()<br><br>Description:" +
                "<br>It will return the keep alive percentage used by the netstorm at the time of calling this API.<br><br>" +
                "Returns Value:<br> Returns the keep alive percentage used by the netstorm at the time of calling this API.<br><br></Html>";

     }

      else if (code == 21) {
           msg="<Html>Syntax:<br>int ns_get_min_ka()<br><br>Description:" +
                "<br>It will return the minimum num_ka used by the netstorm at the time of calling this API.<br><br>" +
                "Returns Value:<br>Return the minimum num_ka used by the netstorm at the time of calling this API.<br><br></Html>";

      }

      else if (code == 20) {
           msg="<Html>Syntax:<br>int ns_get_max_ka()<br><br>Description:" +
                "<br>It will get the maximum num_ka used by the netstorm at the time of calling this API.<br><br>" +
                "Returns Value:<br>Returns the maximum num_ka used by the netstorm at the time of calling this API.<br><br></Html>";

      }

      else if (code == 28) {
           // Code 28 (NS_GET_SESSION_STATUS) returns a numeric status. Code 29 further down
           // documents turning such a status into a name string.
           msg="<Html>Syntax: <br>int ns_get_session_status() <br><br>Description:<br>ns_get_session_status returns the" +
                 " current session status code.<br><br>Return Value:<br>Returns page session code.<br><br></Html>";
      }

      else if (code == 13) {
           // Code 13 lists the allowed auto cookie modes, 0 to 4, with 0 as the default.
           msg="<Html>Syntax: <br>int ns_get_auto_cookie_mode() <br><br>Description and Return Value:<br>" +
                "This api returns auto cookie mode value, Where mode is: 0(Default), 1, 2, 3, 4." +
                "<br><br></Html>";
      }

      else if (code == 32) {
           // Code 32 documents a getter that fills a caller-supplied buffer of given length. Code
           // 53, its setter counterpart, takes a single pointer instead.
           msg="<Html>Syntax:<br>int  ns_get_ua_string (char *ua_input_buffer, int ua_input_buffer_len)" +
                 "<br><br>Description and Return Value:<br>This will get the User agent  string.<br><br></Html>";
      }

      else if (code == 17) {
           // Code 17 pairs with code 48: one reads the disallowed-cookie flag and the other sets
           // it.
           msg="<Html>Syntax:<br>int ns_get_cookies_disallowed() <br><br>Description and Return Value:" +
                "<br>This api returns disallowed cookie flag.<br><br></Html>";
      }

      else if (code == 33) {
           // Codes 33, 24, 34, 27, 31 and 18 document identity getters that take no arguments.
           // They return the user IP, NVM id, user id, session id, test run number and global
           // unique id.
           msg="<Html>Syntax:<br>char *ns_get_user_ip()<br><br>Description: " +
                "<br>This will gives the  user IP.<br><br>Return Value: <br>Returns the  user ip.<br><br></Html>";
      }

       else if (code == 24) {
           msg="<Html>Syntax: <br>int ns_get_nvmid()<br><br>Description: " +
                "<br>This will gives the NVM ID.<br><br>Return Value: <br>Returns the NVM-Id.<br><br></Html>";
       }

       else if (code == 34) {
           msg="<Html>Syntax:<br>unsigned long ns_get_userid()<br><br>Description: " +
                "<br>This will gives the user-id.<br><br>Return Value: <br>Returns the user-id.<br><br></Html>";
       }

       else if (code == 27) {
           msg="<Html>Syntax:<br>unsigned long ns_get_sessid()<br><br>Description: " +
                "<br>It gets the current session id.<br><br>Return Value: <br>Returns the session-id.<br><br></Html>";
       }

       else if (code == 31) {
           msg="<Html>Syntax:<br>int ns_get_testid() <br><br>Description and return Value: <br>This api returns test run number.<br><br></Html>";
       }

       else if (code == 18) {
           msg="<Html>Syntax:<br>char * ns_get_guid()<br><br>Description: " +
                "<br>This will get the global unique-id.<br><br>Return Value: <br>This will returns the global unique-id.<br></Html>";
       }

       else if (code == 55) {
           // Codes 55, 58 and 56 document response inspection calls that all use -1 as their error
           // result.
           msg="<Html>Syntax:<br>int ns_url_get_body_size()<br><br>Description:<br>" +
                " ns_url_get_body_size is used to get  the size of the body.<br><br>Return Value:<br>Returns size of the body or -1 on error. <br></Html>";
       }

       else if (code == 58) {
           msg="<Html>Syntax:<br>int ns_url_get_resp_size()<br><br>Description:<br>ns_url_get_resp_size is used to get " +
                " the size of the response[bytes of body received or bytes of chunks].<br><br>Return Value:<br>Returns size of the response or -1 on error.<br> </Html>";
       }

        else if (code == 56) {
           msg="<Html>Syntax:<br>int ns_url_get_http_status_code()<br><br>Description:<br>ns_url_get_http_status_code" +
                " is used to get  the  HTTP status code.<br><br>Return Value:<br>Returns HTTP status code or -1 on error.<br></Html>";
        }

        else if (code == 36) {
           // Code 36 documents a check that takes no arguments and whose integer result tells the
           // ramp-up phase from the ramp-down phase.
           msg="<Html>Syntax:<br>int ns_is_rampdown_user(void)<br><br>Description:<br>ns_is_rampdown_user "+
               "is used to check the vuser is in rampdown phase or not.<br><br>"+
               "Return Value:<br>returns integer value indicating ramp (Up/Down)phase<br></Html>";
        }

        else if (code == 26) {
           // Codes 26 and 25 carry only a syntax line and a short description, with no return
           // section.
           msg="<Html> Syntax:<br>char *ns_get_redirect_url()<br><br>Description:<br>This api is used to stores redirected-to location.<br><br></Html>";
        }

        else if (code == 25) {
           msg="<Html>Syntax:<br>int ns_get_pg_think_time()<br><br>Description: This api is used to get the page think time.<br><br></Html>";
        }

        else if (code == 19) {
           // Code 19 reads an NS variable as an integer, and code 50 below is its setter.
           msg="<Html>Syntax:<br>int ns_get_int_val (char * var_name)<br><br>Description:<br>This will get the integer value of the NS variable(or parameter) var_name.<br><br>Return Value:<br>Returns integer value depending upon the value of that NS variable(or parameter).<br></Html>";
        }

        else if (code == 59) {
           // Code 59 (NS_PARAM_SPRINTF) shows its variadic signature as plain text. Its return
           // convention is 0 on success and -1 on failure.
           msg="<Html>Syntax:<br>int ns_param_sprintf(const char * paramName, int encode_flag ,const char * format, ...)<br><br>Description:<br>" +
               "This function is like the standard c function sprintf except that the formatted string is written to a netstorm parameter  of a string buffer.<br><br>" +
               "Return Value:<br>:On Success: returns 0, On Failure: returns -1.<br></Html>";
        }

        else if (code == 50) {
           // Code 50 lists three results: 0 for success, -1 when assignment is not allowed, and -2
           // when the value exceeds the maximum size.
           msg="<Html>Syntax:<br>int ns_set_int_val (char * var_name, int value)<br><br>Description:<br>This will " +
               "set the value to a NS variable (or parameter).<br><br>Return Value:<br>Returns 0 on success and " +
               "-1 if not allowed, -2 if size is more than max size.<br></Html>";
        }

        else if (code == 14) {
           // Codes 14 and 15 work together. The index that ns_get_cookie_idx yields is the
           // cookie_idx argument taken by ns_get_cookie_val and by the code 46 setter.
           msg="<Html>Syntax:<br>int ns_get_cookie_idx (char *cookie_name, char *script_name)<br><br>Description:<br>" +
               "This will get Cookie Idx value and will set its value to return Variable.<br><br>Return Value:<br>" +
               "This will return an integer value.<br><br></Html>";
        }

        else if (code == 15) {
           msg="<Html>Syntax:<br>char *ns_get_cookie_val (int cookie_idx);<br><br>Description:<br>This will " +
               "get Cookie Value.<br><br>Return Value:<br>This will return a Cookie Value string <br><br></Html>";
        }

       else if (code == 16) {
          // Code 16 (NS_GET_COOKIE_VAL_EX) looks a cookie up by name, domain and path instead of
          // by index. Its example passes NULL for both domain and path.
          msg="<Html>Syntax:<br>char *ns_get_cookie_val_ex(char *cookie_name, char *domain, char *path)"+
              "<br><br>Description and Return Value:<br>This api returns Pointer to cookie value populated "+
              "in a static buffer or NULL if cookie name is not found.<br>Example :<br>char *sessionIdValue = "+ 
              "ns_get_cookie_val_ex (\"sessionid\", NULL, NULL);<br>ns_log_msg(NS_LOG_DEBUG, \"Cookie sessionid" +
              " value = %s\", sessionIdValue);<br>where sessionid is Cookie Name.<br><br></Html>";
       }

       else if (code == 46) {
          msg="<Html>Syntax:<br>int ns_set_cookie_val (int cookie_idx, char *cookie_val)<br><br>Description " +
              "and Return Value:<br>This api takes cookie identity and cookie value to set.<br><br>" +
              "Return Value:None<br><br></Html>";
       }

       else if (code == 47) {
          // Code 47 and code 1 share one example: read a cookie with ns_get_cookie_val_ex, append
          // a suffix with sprintf into a 4096-byte buffer, then write the buffer back. They differ
          // only in the final call, set versus add.
          msg="<Html>Syntax:<br>int ns_set_cookie_val_ex (char *cookie_name, char *domain, char *path, char" +
              " *cookie_val)<br><br>Description and Return Value:<br>This api takes cookie value, domain, path" +
              " and cookie identity as an argument and returns 0 if successful or -1 if cookie name is not found."+
              "<br>Example :<br>char cookie_buf[4096];<br>char *ENDECAVal = ns_get_cookie_val_ex (\"ENDECA\", NULL," +
              " NULL);<br>sprintf(cookie_buf, \"%s&Nn=48\",  ENDECAVal);<br>ns_set_cookie_val_ex(\"ENDECA\", NULL, NULL," +
              " cookie_buf);<br><br></Html>";
       }

       else if (code == 51) {
          // Codes 51, 53 and 48 document setters for the IP address, the user agent string and the
          // disallowed-cookie flag.
          msg="<Html>Syntax:<br>int ns_set_ip_address (char * ip_char)<br><br>Description and Return Value:<br>" +
              "This api sets ip address.<br></Html>";
       }

       else if (code == 53) {
          msg="<Html>Syntax:<br> void ns_set_ua_string (char *ua_static_ptr)<br><br>Description:<br>This api sets " +
              "User Agent String.<br><br>Return Value: None<br></Html>";
       }

       else if (code == 48) {
          msg="<Html>Syntax:<br>void ns_set_cookies_disallowed (int value)<br><br>Description and Return Value:<br>This " +
              "api sets disallowed cookie flag.<br></Html>";
       }

       else if (code == 0) {
          // Code 0 is DO_SHMGET, the only constant without the NS_ prefix. The literal test code
          // == 0 makes it reachable like any other value.
          msg="<Html>Syntax:<br>void * do_shmget(int size, char *msg)<br><br>Description: <br>This will create the  shared memory." +
              "<br><br>Return Value: This will returns the shared memory start address.<br></Html>";
       }


       else if (code == 12) {
          // Codes 12, 11 and 35 all deal with IP forms. Code 11 returns an integer, while codes 12
          // and 35 return dotted strings.
          msg="<Html>Syntax:<br>char *ns_get_area_ip_char(unsigned int area_id)<br><br>Description and Return Value:<br>" +
              "This api takes integer area address ID argument and returns ip in AAAA.BBBB.CCCC.DDDD notation<br><br></Html>";
       }

       else if (code == 11) {
          msg="<Html>Syntax:<br>unsigned int ns_get_area_ip(unsigned int addr)<br><br>Description and Return Value:<br>" +
              "This api takes integer area address ID argument and returns ip in integer format.<br><br></Html>";
       }

       else if (code == 35) {
          msg="<Html>Syntax:<br>char * ns_ip_to_char(unsigned int addr)<br><br>Description:<br>This API " +
              "takes unsigned int ip as arg and return ip in dotted notation line AAAA.BBBB.CCCC.DDDD" +
              "<br><br>Return Value:<br>returns ip address as string.<br><br></Html>";
       }

       else if (code == 54) {
          // Codes 54 and 57 both take an int pointer through which the size is reported. Code 57
          // documents NULL as its error result.
          msg="<Html>Syntax:<br>char *ns_url_get_body_msg(int *size)<br><br>Description: <br>ns_url_get_body_msg " +
             " is used to get  the body part of the url response.<br><br>Return Value:<br> Returns the body message string." +
             "<br><br>Return Value:returns string containing the body message.<br><br></Html>";
       }

       else if (code == 57) {
          msg="<Html>Syntax:<br>char *ns_url_get_resp_msg(int *size)<br><br>Description:<br> ns_url_get_resp_msg" +
             " is used to get  the response message of the url.<br><br>Return Value:<br>" +
             "  Returns the response string in case of success and returns NULL on error.<br><br></Html>";
       }

       else if (code == 9) {
          // Codes 9 and 5 are the encode and decode halves of URL escaping. Both return a newly
          // allocated string, and code 6 documents the matching release call.
          msg="<Html>Syntax:<br>char *ns_encode_url(const char *string, int inlength)<br><br>Description: <br>" +
              " ns_encode_url escapes URL strings (converts all letters consider illegal in URLs to their" +
              "%XX versions).<br><br>Return Value:<br>  This function returns a new allocated string or " +
              "NULL if an error occurred.<br><br></Html>";
       }

       else if (code == 5) {
          msg="<Html>Syntax:<br>char *ns_decode_url(const char *string, int length)<br><br>Description:<br> " +
              " ns_decode_url is used to unescapes URL encoding in strings (converts all %XX codes to their 8bit " +
              " versions). <br><br>Return Value: <br> This function returns a new allocated string or " +
              "NULL if an error occur.<br><br></Html>";
       }

       else if (code == 6) {
          msg="<Html>Syntax:<br>void ns_encode_decode_url_free(char *ptr)<br><br>Description:<br> " +
              " ns_encode_decode_url_free is used to de-allocation in the same translation unit that " +
              "did the allocation.  <br><br>Return Value:<br>  None.<br></Html>";
       }

       else if (code == 7) {
          // Codes 7 and 8 combine encoding with NS variables. Code 7 encodes a variable's current
          // value, and code 8 encodes a given value and then saves it.
          msg="<Html>Syntax:<br>char *ns_encode_eval_string(char *string)<br><br>Description: <br>" +
              "ns_encode_eval_string is used to encode the  present available value of the variable." +
              "<br><br>Return Value: <br> Returns the encode value of the variable.<br></Html>";
       }

       else if (code == 8) {
          msg="<Html>Syntax:<br>int ns_encode_save_string(const char* param_value, const char* param_name)" +
              "<br><br>Description: <br> ns_encode_save_string is used to encode param_value and then save " +
              "this encoded value to NS variable param_name.<br><br>Return Value:returns 0 or -1 in case of " +
              "success or failure.<br></Html>";
      }

       else if (code == 2) {
          // Code 2 takes a group id, a graph id and a double value for a user monitor, and returns
          // 0 or -1.
          msg="<Html>Syntax:<br>int ns_add_user_data_point(int groupID, int graphID, double value)<br><br>Description:<br>" +
              "This api is used to set graph data value of user monitor.GroupId, GraphId and value to be added should be" +
              " given as arguments.<br><br>Return Value:<br>returns 0 or -1 in case of sucess or failure respectively." +
              "<br></Html>";
      }

       else if (code == 52) {
          // Code 52 sets the page think time that code 25 reads. Code 60 instead starts a think
          // timer with a double value.
          msg="<Html>Syntax:<br>int ns_set_pg_think_time( int pg_think)<br><br>Description:<br> This " +
              "api is used to set the page think time.<br><br>Return Value:returns integer value.<br></Html>";
       }

       else if (code == 60) {
          msg="<Html>Syntax:<br>int ns_page_think_time( double think_think)<br><br>Description:<br> This api " +
              "is used to start think timer with value passed<br><br>Return Value:returns 0 or -1 in case of " +
              "success or failure.<br></Html>";
       }

       else if (code == 1) {
          msg="<Html>Syntax:<br>int ns_add_cookie_val_ex(char *cookie_name, char *domain, char *path, char *cookie_val)" +
              "<br><br>Description:<br>This api is to add cookie value.<br>Example :<br>char cookie_buf[4096];<br>" +
              "char *ENDECAVal = ns_get_cookie_val_ex (\"ENDECA\", NULL, NULL);<br>sprintf(cookie_buf, \"%s&Nn=48\","+
              "  ENDECAVal);<br>ns_add_cookie_val_ex(\"ENDECA\", NULL, NULL, cookie_buf);<br><br><br>Return Value:" +
              "<br>returns integer value 0 in case of success otherwise returns -1.<br><br></Html>";
       }

       else if (code == 3) {
          // Code 3 requires the parameter name without curly brackets, unlike the {name} form used
          // inside eval strings under code 10.
          msg="<Html>Syntax:int ns_advance_param(const char *param_name)<br><br>Description: <br>" +
              "ns_advance_param() API advances to the next available value in the parameter data file." +
             "<br><br>Arguments:<br>param_name: Name of the parameter in double quotes or a C variable containing " +
             "the name of the parameter.  Name should be without curly brackets.<br><br>Return Value:<br> This " +
             "function returns 0 on success and -1 on failure.<br></Html>";
      }



       else if (code == 39) {
          // Codes 39, 40 and 41 form the parameter-array group. For a missing element, code 39
          // documents a fallback string built from the array name and index, so index 4 of myParam
          // yields {myParam_4}.
          msg="<Html>Syntax:<br>char * ns_paramarr_idx(const char * paramArrayName, unsigned int index)" +
             "<br><br>Description: ns_paramarr_idx() returns a string containing the value of the parameter at " +
             "the specified position in a parameter array. If the parameter does not exist, then return value" +
             " is the concatenation of \"{\", paramArrayName, \"_\", index and \"}\" Example \"{myParam_4}\"<br><br>" +
             "Return Value:<br>On success: Returns a string buffer containing the value.<br>On failure: Returns NULL." +
             "<br></Html>";
      }

      else if (code == 40) {
         msg="<Html>Syntax:<br>int ns_paramarr_len(const char * paramArrayName)<br><br>Description:<br>ns_paramarr_len " +
             "takes parameter array as argument and gets the number of elements in parameter array.<br><br>Return" +
             " Value:<br> On success: Returns the number of elements in parameter array.<br>On failure: returns -1" +
             "<br></Html>";
      }

     else if (code == 41) {
        msg="<Html>Syntax:char * ns_paramarr_random(const char * paramArrayName)<br><br>Description: <br>" +
              "ns_paramarr_random() returns a string containing the value  of the parameter in a parameter array. The value is returned " + 
              " from the parameter at a position chosen randomly by NetStorm." +
              "If the parameter does not exist, then return value is the concatenation of " + 
              " of \"{\", paramArrayName, \"_\", index and \"}\"" +
              "Example \"{myParam_4}\"<br>Arguments: Param array<br><br>Return Value:<br>On success: " +
              "Return a string buffer containing the value.<br>On failure:" +
              "Returns NULL.<br></Html>";
      }

    else if (code == 4) {
        // Code 4 documents four results: 0 when the size fits the mode, 1 when it is smaller, 2
        // when it is larger, and -1 on error.
        msg="<Html>Syntax:<br>int ns_check_reply_size(int mode, int value1, int value2)<br><br>Description:<br>This" +
              " api is used to compare the response size with value1 and value2.<br>Arguments:<br>mode value is" +
             " between Min Max mode is supported only.Value1 and Value2: are user defined values that are used to compare" +
             " with response size.<br>Returns value:<br>0 : on success if the response size is as per mode.<br>" +
             "1 : if response/reply size is small.<br>2 : if response/reply size is big.<br>-1 : on error.<br></Html>";
   }

   else if (code == 29) {
        // Codes 29 and 30 both turn a numeric status into text. Code 30 also covers URL, page and
        // transaction statuses.
        msg="<Html>Syntax:char *ns_get_session_status_name(int status)<br><br>Description:<br>This api takes" +
             " int status args and retursn in char string like MiscErr <br></Html>";
    }

   else if (code == 30) {
        msg="<Html>Syntax:<br>char *ns_get_status_name(int status)<br><br>Description and Return Value:<br>This api" +
            " returns Return URL, Page and Tx  status as a string.<br></Html>";
   }

   else if (code == 49) {
        // The code 49 text describes num_eurls as the number of embedded URLs in the eurls list.
        // The API returns nothing.
        msg="<Html>Syntax:void ns_set_embd_objects(int num_eurls, char **eurls)<br><br>Description:<br>it takes first argument as" +
              " number of embedded urls & second one is list of embedded urls  to set in a page.<br><br>" +
              "Return Value:<br>None </Html>";
   }        
                  
   else if (code == 44) {
        // Codes 44, 43 and 42 share one file-writing contract: a newline is added per call, data
        // over 5 KB is truncated, and the return is always 0. They differ only in how the data is
        // supplied: a variable name, a format, or an eval string.
        msg="<Html>Syntax:<br>int ns_save_data_var(char *file_name, int mode, char *var_name)<br><br>Purpose:" +
             "<br> Save NetStorm variable value in the data file. New line will be added by the API. Maximum data " +
             "value can be 5 KB. If more than 5 KB, data is truncated.<br><br>Return:<br>This API always returns 0." +
             "<br></Html>";
   }
 
    else if (code == 43) {
        msg="<Html>Syntax:<br>int ns_save_data_ex(char *file_name, int mode, char *format, ...)<br><br>Purpose:" +
           "<br> Save data as per given format in the data file. New line will be added by the API. Maximum data " +
            "value can be 5 KB. If more than 5 KB, data is truncated.<br><br>Return:<br>This API always returns 0." +
            "<br></Html>";
   }


     else if (code == 42) {
        msg="<Html>Syntax:<br>int ns_save_data_eval(char *file_name, int mode, char *eval_string)<br><br>Purpose:" +
            "<br> Save data as per given eval string in the data file. New line will be added by the API. Maximum " +
            "data value can be 5 KB. If more than 5 KB, data is truncated.Return:This API always returns 0.<br></Html>";
     }

     else if (code == 61) {
        // Code 61 is named NS_CHECK_COPY_STRING, and its text documents ns_chk_strcpy, which takes
        // an explicit destination length.
        msg="<Html>Syntax:<br>int ns_chk_strcpy(char *dest, char *src, int dest_len) <br><br>Purpose:" +
            "<br> Copy string from source buffer to destination buffer.<br></Html>";
    }

    else if (code == 62) {
         // Code 62 uses lb and rb as left and right bounds and ord to pick the occurrence. If a
         // pattern appears five times and ord is 2, the second match is saved. Results are -1 when
         // nothing is found, -2 when that occurrence is absent, 0 for an empty match and a
         // positive value otherwise.
         msg="<Html>Syntax:<br>int ns_save_searched_string(int in_type, char *in, int out_type, char *out, char *lb, char *rb, int"+
             "  ord, int start_offset, int save_len)<br><br>Description:<br>This API will search pattern according to " +
             "given lb and rb.<br>Example :<br> in_type  : show input type" +

            "<br>NS_ARG_IS_BUF - if input is a C variable<br> NS_ARG_IS_PARAM - if input type is a NS parameter<br> in" +
             " : indicate input buffer/parameter<br>out_type : same as in_type<br> out : indicate output buffer/parameter" +
             "<br>lb : left bound of searched pattern<br> rb : right bound of serached pattern" +
             "<br>ord : occurence of pattern. It will provide to specify the order of searched pattern.<br>Suppose the" +
             " given pattren meet 5 time in given parameter then and we are intrested in 2 occurence then ord will be 2" +
             "<br> start_offset : indicate starting offset of find serched string.<br>save_len : indicate length of" +
             " serached string which we want to store" +
             "<br>Return :<br>-1 Not found<br>-2 Not particular ORD found<br>0  Found empty<br>>0 Found non empty<br><br></Html>";

    }

    else if (code == 64) {
         // Code 64 takes flag 0 to drop a cookie for the whole session, or 1 to drop it only from
         // the next request. The name, path and domain each accept NULL.
         msg="<Html>Syntax:<br>void ns_remove_cookie(char *cookie_name, char *path, char *domain, int flag);<br><br>" +
             "Description:<br>" +
             "This API will delete the cookie at run time so that cookie does not go into the request." +
             "<br><br>Cookie_name: - is the name of cookie which you want to delete from the request. "+
             "Valid values are name or NULL<br><br> Path: - is the name of path which you want to delete from the request."+
             "Valid values are name or NULL." + "<br><br> Domain:- is the domain which you want to delete from the request."+
             "Valid values are name or NULL." + "<br><br>Flag value can 0(default) or 1." +
             " <br> 0: Remove cookie for whole session<br>1: Remove cookie only for next request.<br>" +
             " </Html>";

     }

   else if (code == 65) {
         // Code 65 is NS_CLEAN_COOKIE and is documented as ns_cleanup_cookies. It takes no
         // arguments and clears every client-side cookie the vuser holds.
         msg="<Html>Syntax:<br>void ns_cleanup_cookies();<br><br>" +
              "Description:<br>This API to cleanup cookies while test is running. It will delete all client-side "+
              "cookies stored in vuser.<br> This API will not have any arguments.<br> </Html>";

   }

    else if (code == 66) {
         // Code 66 reports the value of the MACHINE_NAME keyword and states its default.
         msg="<Html>Syntax:<br>char * ns_get_generator_name();<br><br>" +
              "Description:<br>This API returns value of keyword  MACHINE_NAME <machine name>." +
              "<br>Default value for this keyword is NSAppliance. </Html>";

  }

   else if (code == 67) {
         // Code 67 adds a header to the next request only, whereas code 68 adds it to every later
         // request. Both use mode 0, 1 or 2 to choose the main URL, embedded URLs or both.
         msg="<Html>Syntax:<br>int ns_web_add_header(const char *Header, const char *Content, const int mode);<br><br>" +
              "Description:<br>Adds the specified header to the very next HTTP request." +
              "<br>User can specify the header which need to send in the request." +
              "<br><br>Flag: <br>This is to tell in which request it will go.<br> Following values will be used for flag." +
              "<br>0: Only in Main url.<br>1: Only in embedded urls.<br>2: Both" +
              "<br><br>Ex: <br>ns_web_add_header(\"User-Agent\", \"Acme Browser 1.0\", 0); </Html>";

  }

   else if (code == 68) {
         msg="<Html>Syntax:<br>int ns_web_add_auto_header(const char *Header, const char *Content, int mode);<br><br>" +
              "Description:<br>The ns_web_add_auto_header function is a API that adds a header"+ 
              "<br>to all subsequent HTTP requests." +
              "<br><br>Flag: <br>This is to tell in which request it will go.<br> Following values will be used for flag." +
              "<br>0: Only in Main url.<br>1: Only in embedded urls.<br>2: Both" +
              "<br><br>Ex: <br>ns_web_add_auto_header(\"User-Agent\", \"Acme Browser 1.0\", 0); </Html>";
   }


    else if (code == 69) {
         // Code 69 removes one auto header by name and mode, and code 70 removes all user-defined
         // headers at once.
         msg="<Html>Syntax:<br>int ns_web_remove_auto_header(const char *Header, int mode);<br><br>" +
              "Description:<br>The ns_web_remove_auto_header function is a API that disables adding"+ 
              "<br>given Header to subsequent HTTP requests.<br>After using this API NS will not send given header" +
              " in subsequent HTTP requests." +
              "<br><br>Mode: <br>This is to tell in which request it will go.<br> Following values will be used for mode." +
              "<br>0: Only in Main url.<br>1: Only in embedded urls.<br>2: Both" +
              "<br><br>Ex: <br>ns_web_remove_auto_header(\"User-Agent\", 0); </Html>";
    }

    else if (code == 70) {
         msg="<Html>Syntax:<br>int ns_web_cleanup_auto_headers();<br><br>" +
              "Description:<br>The ns_web_cleanup_auto_headers() function is a API that disables " +
              "<br>adding user-defined headers to subsequent HTTP requests." +
              "<br>After using this API NS will not send any headers in subsequent HTTP requests." +
             "<br><br>Ex: <br>ns_web_cleanup_auto_headers();</Html>";

    }

    else if (code == 71) {
         // Codes 71 and 72 are used as a pair with the same timer name. The start call returns a
         // start time measured from the start of the test, and the end call returns the
         // milliseconds elapsed since the matching start.
         msg="<Html>Syntax:<br>long ns_start_timer(char *startTime)<br><br>" +
              "Description:<br> "+ 
              " ns_start_timer is used to start the timer that calculates passage of time in " +
              "milliseconds. The time is relative from the time of start test.  <br>" + 
              "<br>Return Value:<br> This api returns the start time . i.e  The time when timer is started." +
              "<br><br>Ex: <br>ns_start_timer(\"checkout\");</Html>";

    }

    else if (code == 72) {
         msg="<Html>Syntax:<br>long ns_end_timer(char *endTime)<br><br>" +
              "Description:<br> "+ 
              " ns_end_timer is used to stop a timer that began timing when ns_start_timer was called"+ 
							" .  <br>" + "<br>Return Value:<br>  returns elapsed time in milliseconds." +
              "<br><br>Ex: <br>ns_end_timer(\"checkout\");</Html>";

    }

    else if (code == 73) {
         // Code 73 lists nine arguments. Its example passes a key file, a certificate file,
         // algorithm 1 for DIGEST_SHA1, and NULL for each of the six remaining identifiers.
         msg="<Html>Syntax:<br>int ns_soap_ws_security(char *keyFile, char *certFile, int algorithm, char *token, "+
             "char *digest_id, char *cert_id, char *sign_id, char *key_info_id, char* sec_token_id " + 
	           ")<br><br>" +
              "Description:<br>" +
              "    This api used for adding soap security information in NS" +" ," +"<br>" +
              " that will be used by NS while sending the soap request" +" <br>" +
              " and algorithm supported is " + " DIGEST_SHA1 which is denoted by '1' in the combobox." +
              "<br><br>Ex: <br> ns_soap_ws_security(/home/acme/work/scripts/HTTP2/HTTP2/test/privKey.pem , "+
              "/home/acme/work/scripts/HTTP2/HTTP2/test/publicCert.pem, 1, NULL, NULL, NULL, NULL, NULL, NULL);</Html>";

    }

   else if (code == 74) {
         // Code 74 splits buf on the token into fields, capped at max_flds. The example splits on
         // "@" into at most 20 fields.
         msg="<Html>Syntax:<br>int ns_string_split(char *buf, char *fields[], char *token, int max_flds)<br><br>" +
              "Description:<br>"+ 
              " This api used for splitting the input buffer string based on the token provided." +"<br>" +
              "In this input buffer is denoted as " + "char buff[size]," + "<br>and Splitted string is denoted as " +
              "char *fields[size]." +
              "<br>Max fields must be integer value." +
              "<br><br>Ex: <br> ns_string_split(buff, field, \"@\", 20);</Html>";

    }

   else if (code == 75) {
         // Code 75 reads a file into a named parameter. Code 78 below also stores into a parameter
         // but takes an explicit input length, 23 in its example.
         msg="<Html>Syntax:<br>ns_save_value_from_file(const char *file_name, const char* param_name)<br><br>" +
              "Description:<br>"+ 
              " This API read the data from a given file which passed with variable name (file_name) "+
              "and file data will be save in a declare var (param_name)." +
              "<br><br>Parameters Usage:<br>&nbsp&nbsp&nbsp<b> file_name</b> = is a input file where you define "+
              "a file name like: /home/acme/Controller_Sample/sample.txt<br>&nbsp&nbsp&nbsp  <b>  param_name </b>" +
              "= is a declare variable in which we want to save data." +
              "<br><br><br>Ex.<br>&nbsp&nbsp&nbsp ns_save_value_from_file(\"FileName\", \"Parameter\")" + "</Html>";

    }

   else if (code == 76) {
         // Codes 76 and 77 are inverse operations. Code 76 writes ZIP-compressed data from
         // in_param_name into out_param, and code 77 restores it.
         msg="<Html>Syntax:<br> ns_eval_compress_param(char *in_param_name, char *out_param)<br><br>" +
              "Description:<br>"+
              "This API used to compress the data in ZIP format and save the compressed data "+
              "into out_param." +
              "<br><br>Parameters Usage<br> &nbsp&nbsp&nbsp <b>in_param_name</b> "+
              "= variable used as input param variable, which holds the data which need " + "to be compress." + 
              "<br>&nbsp&nbsp&nbsp <b>out_param</b> = is a declare variable in which we want to save compressed data." +
              "<br><br>Ex.<br>&nbsp ns_eval_compress_param(\"In_Param \", \"Out_Param\") "+ "</Html>";

    }

   else if (code == 77) {
         msg="<Html>Syntax:<br>  ns_eval_decompress_param(char *in_param_name, char *out_param)<br><br>" +
              "Description:<br>" + 
              " This API used to decompress compressed data." +
              "<br><br>Parameters Usage<br>&nbsp&nbsp&nbsp <b>in_param_name</b>" +
              " = variable used as input param variable, this variable holds compressed data."+
              "<br> &nbsp&nbsp&nbsp <b>out_param</b> = is a declare variable in which we want to save decompressed data." + 
              "<br><br>Ex.<br>&nbsp ns_eval_decompress_param(\"In_Param \", \"Out_Param\")" + "</Html>";
    }
   else if (code == 78) {
         msg="<Html>Syntax: <br>ns_save_binary_val(const char* input_data, const char* param_name, int input_data_length)<br><br>"+
             "Description:<br>This API used to save binary data in declare variable." + 
             "<br><br>Parameters Usage:<br>&nbsp&nbsp&nbsp <b>input_data</b> = variable used a input binary data"+
             "<br>&nbsp&nbsp&nbsp  <b>param_name</b>= is a declare variable in which we want to save data." + 
             "<br>&nbsp&nbsp&nbsp <b>input_data_length</b> = is a length of input data." +
             "<br><br>Ex.<br>&nbsp ns_save_binary_val(DataValue,\"ParamName\",23)" + "</Html>";
    }
    else if (code == 79) {
         // Codes 79 and 80 toggle the security set up through code 73. Disabling lasts for the
         // rest of the session unless it is enabled again.
         msg="<Html>Syntax: <br>ns_enable_soap_ws_security()<br><br>" +
             "Description:<br>" +
             "If soap ws security is already applied using ns_soap_ws_security api, " +
             "the status is enabled. Thus the ws security will be applied on each outgoing soap request." +
             "<br><br>Ex.<br>&nbsp ns_enable_soap_ws_security()" + "</Html>"; 
    }
   else if (code == 80) {
         msg="<Html>Syntax: <br>3) ns_disable_soap_ws_security() <br><br>" +
             "Description:<br>" + 
             "We can disable the use of this api using ns_disable_soap_ws_security. " +
             "It will be disabled for the rest of the session until we enable it using " +
             "ns_enable_soap_ws_security." +
             "<br><br>Ex.<br>&nbsp ns_disable_soap_ws_security()" + "</Html>";
    }
   else if (code == 81) {
         // Code 81 saves a command's output into a parameter. Its example gives the parameter name
         // before the command.
         msg="<Html>Syntax: <br> ns_save_command_output_in_param <br><br>"+
             "Description:<br>" +
             "This api serves the request, save the linux command output to a variable," +
             " so that it can be used further." +
             "<br><br>Ex.<br>&nbsp ns_save_command_output_in_param(\"Parameter Name\",\"Command\")"+ "</Html>";
    }
  else if (code == 82) {
    // Code 82 is the only TIBCO branch still tested by a literal.
    msg="<Html>Syntax: <br> ns_tibco_variable() <br><br>" +
        "Description:<br>" +
        "This command is used for adding the tibco variables." +
        "<br><br><br></Html>";
  }
  else if (code ==NS_TIBCO_CREATE_PRODUCER_SSL){
    msg="<Html>Syntax: <br> ns_tibco_create_producer_ssl() <br><br>" +
        "Description:<br>" +
        "This command is used to make the connection." +
        "<br><br>Ex.<br>&nbsp ns_tibco_create_producer_ssl(tibco_url, username, password, NS_TIBCO_USE_QUEUE, queue_name, 0, 1,NULL,NULL)</Html>";
  }
  else if (code ==NS_TIBCO_SEND_MESSAGE){
    msg="<Html>Syntax: <br> ns_tibco_send_message <br><br>" +
        "Description:<br>" +
        "This command is used to send the message to the connected url." +
        "<br><br>Ex.<br>&nbsp ns_tibco_send_message(tci_ptr, message)</Html>";
  }
  else if (code ==NS_TIBCO_CLOSE_PRODUCER){
    msg="<Html>Syntax: <br> ns_tibco_close_producer <br><br>" +
        "Description:<br>" +
        "This command is used for closing the connection." +
        "<br><br>Ex.<br>&nbsp ns_tibco_close_producer(tci_ptr)</Html>";
    
  }
  else if (code ==NS_TIBCO_CREATE_MESSAGE){
    msg="<Html>Syntax: <br>  ns_tibco_create_message <br><br>" +
        "Description:<br>" +
        "This command is used for creating message." +
        "<br><br>Ex.<br>&nbsp ns_tibco_create_message(tci_ptr, message)</Html>";
  }
   else if (code == 87) {
        // Codes 87 to 90 form one session. The get_val text reads the output of the query passed
        // to ns_cassdb_execute_query, so execute comes before get_val while connected.
        msg="<Html>Syntax: <br> ns_cassdb_connect<br><br>" +
				    "Description:<br>" +
				    " This API is responsible for making connection to Cassandra Database server." +
            "<br><br>Ex.<br>&nbsp ns_cassdb_connect(host, port, user, pass) </Html>";
  }
  else if (code == 88) {
        msg="<Html>Syntax: <br> ns_cassdb_execute_query<br><br>" +
            "Description:<br>" +
              "This API is used to run cassandra database query.<br>" +
              " Cassandra supports various type of query." +
            "<br><br>Ex.<br>&nbsp ns_cassdb_execute_query(query) </Html>";
  }
  else if (code == 89) {
        msg="<Html>Syntax: <br> ns_cassdb_disconnect<br><br>" +
            "Description:<br>" +
              "This API is used to disconnect running connection." +
            "<br><br>Ex.<br>&nbsp ns_cassdb_disconnect() </Html>";
  }
  else if (code == 90) {
        msg="<Html>Syntax: <br> ns_cassdb_get_val<br><br>" +
            "Description:<br>" +
              "This API will provide the output of the query that is passed in ns_cassdb_execute_query() API." +
            "<br><br>Ex.<br>&nbsp ns_cassdb_get_val() </Html>";
  }
  else if (code == 91){
        // Codes 91 and 92 set and unset a certificate and key file pair on the server.
        msg="<Html>Syntax: <br> ns_set_ssl_settings<br><br>" +
            "Description:<br>" +
            "This API is used to set SSL Settings. <br>" +
            "Select certificate and Key File Path on Netstorm Server." +
            " <br><br>"+"Ex.<br>&nbsp ns_set_ssl_settings(Certificate File Path, KeyFile Path) </Html>";
  }
  else if (code == 92){
        msg="<Html>Syntax: <br> ns_unset_ssl_settings<br><br>" +
            "Description:<br>" +
            "This API is used to unset SSL Settings ." +
            "<br><br>Ex.<br>&nbsp ns_unset_ssl_settings() </Html>";
  }
  else if (code == 93){
        // Codes 93 and 94 share one argument list: the input, an algorithm option, a Base64
        // option, the key and key size, the IV and IV size, and an error buffer.
        msg="<HTML>Syntax: <br>ns_aes_encrypt<br><br>" +
            "Description:<br>" +
            "This API is used to encrypt any input which supports AES Encryption algorithm." +
            "<br><br>Ex.<br>&nbsp unsigned char *return_variable = ns_aes_encrypt(Input_Buffer, algorithm option, base64Encode Option, Key, Key size, ivec, ivec size, err_msg) </HTML>)";
  }
  
  else if (code == 94){
        msg="<HTML>Syntax: <br>ns_aes_decrypt<br><br>" +
            "Description:<br>" +
            "This API is used to decrypt any input which supports AES Decryption algorithm. " +
            "<br><br>Ex.<br>&nbsp unsigned char *return_variable = ns_aes_decrypt(Input_Buffer, algorithm option, base64Encode Option, Key, Key size, ivec, ivec size, err_msg) </HTML>";
  } 
  else if (code == 95){
        // Codes 95 and 96 return NULL on failure and put the reason into err_msg.
        msg="<HTML>Syntax: <br>ns_encode_base64<br><br>" +
            "Description:<br>" +
            "This API is used to encode input using BASE64." +
            "<br><br>Ex.<br>&nbsp  char *ns_encode_base64(char *in_str, int in_str_len, char *err_msg)<br> if result is null then err_msg will contain Error Message.</HTML>";
  }
  else if (code == 96){
        msg="<HTML>Syntax: <br>ns_decode_base64<br><br>" +
            "Description:<br>" +
            "This API is used to decode input using BASE64." +
            "<br><br>Ex.<br>&nbsp  char *ns_decode_base64(char *in_str, int in_str_len, char *err_msg)<br> if result is null then err_msg will contain Error Message.</HTML>";
  }

  else if (code == 97){
        // Codes 97 and 98 are the last handled values. The encode example returns an int length,
        // and the decode form takes a len argument.
        msg="<HTML>Syntax: <br>ns_protobuf_encode<br><br>" +
            "Description:<br>" +
            "This API is used to encode the proto file and give result in Protobuf encoded format." +
            "<br><br>Ex.<br>&nbsp int len = ns_protobuf_encode(char *xml_data, int is_file_or_buffer, char *proto_fname, char *msg_type, char *enc_param)</HTML>)";
  }
  else if (code == 98){
        msg="<HTML>Syntax: <br>ns_protobuf_decode<br><br>" +
            "Description:<br>" +
            "This API is used to decode the encoded data proto file and gives results in normal text format." +
            "<br><br>Ex.<br>&nbsp ns_protobuf_decode(char *encoded_data_param, int len, int is_param, char *proto_fname, char *msg_type, char *decoded_param)</HTML>)";
  }


  // This is reached after at most one branch has run, so the value is either one help fragment or
  // the initial empty string.
  return msg;
 } 
}
