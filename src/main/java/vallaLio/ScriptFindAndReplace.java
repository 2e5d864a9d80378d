package vallaLio;

import com.cavisson.netstorm.gui.java.client.common.ScriptLog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import syraBex.ScriptEditorPanel;
import syraBex.ScriptMain;
import syraBex.ScriptTabData;

/**
 * Modeless Find or Find-and-Replace dialog over the editor of the focused script tab. It builds
 * and shows itself from the constructor.
 */
public class ScriptFindAndReplace extends JDialog implements ActionListener
{

    /**
     * Used as the class tag in every debug log call.
     */
    private String className="ScriptFindAndReplace";
    private boolean foundOnce;			// the result was found at least once
    private boolean isReplace;
    private JTextField textfield;	        // text field holding the string to be found
    private JTextField replaceText;	        // text field holding the string to be replaced
    private JCheckBox cbCase;			// define if the search must be case sensitive
    private JCheckBox cbWhole;		        // define if the match must be whole word
    private JCheckBox cbWrap;		        //define whether to wrap search if text is dead end

    private JRadioButton down;		        // define the direction of the search
    private JLabel statusInfo;		        // define a label displaying information
    private JButton btnFindNext = null;
    private JButton btnClose = null;
    private JButton btnReplaceNext = null;
    private JButton btnReplaceAll = null;
    

    private boolean isAutoCorrelation=false;                 //when find and replace open for Autocorrelation

    private Frame newOwner;

    private ScriptMain scriptMain;
    private ScriptLog scriptLog;
    private ScriptEditorPanel editor; 
    private String fileName;
    private ScriptTabData editorTab;
    private String autoCorrSelectText="";
    private String autoCorrReplaceText="";
    
    private TreeSet<Integer> setOfStartIndex;
    private boolean isRevertAutoCorrelate=false;    
 
    
    public ScriptFindAndReplace(Frame parent,boolean replace,ScriptMain scriptMain,ScriptLog scriptLog,String fileName)
    {
        super(parent);
        init(parent,replace,scriptMain,scriptLog,fileName,"","");
    }

    public ScriptFindAndReplace(Frame parent,boolean replace,ScriptMain scriptMain,ScriptLog scriptLog,String fileName, String replaceText, String selectText)
    {
        super(parent);
        init(parent,replace,scriptMain,scriptLog,fileName,replaceText,selectText);
    }
    
    public ScriptFindAndReplace(Frame parent,boolean replace,ScriptMain scriptMain,ScriptLog scriptLog,String fileName, String replaceText, String selectText, boolean isRevertAuto)
    {
        super(parent);
        // Must be set before init, because setReplacePanel reads it when it fills the replace
        // field.
        isRevertAutoCorrelate=isRevertAuto;
        init(parent,replace,scriptMain,scriptLog,fileName,replaceText,selectText);
    }
    
    /**
     * Called by every constructor. It reads the focused tab, builds the panels and shows the
     * dialog.
     */
    public  void init(Frame parent,boolean replace,ScriptMain scriptMain,ScriptLog scriptLog,String fileName, String replaceText, String selectText) 
    {

        ScriptTabData currentlyFocussedTab=scriptMain.getCurrentlyFocussedTab();
        this.isReplace=replace;
        this.scriptMain=scriptMain;
        // The dialog is bound to the editor of the tab that has focus when it opens. Later
        // searches use that editor even if another tab gains focus.
        this.editor=currentlyFocussedTab.getScriptRightPaneObj().getEditor(); 
        this.scriptLog=scriptLog;
        this.editorTab=currentlyFocussedTab;
        this.fileName=fileName;
        this.autoCorrSelectText = selectText;
        this.autoCorrReplaceText = replaceText;
        // Every constructor reaches this, so the flag is always true. It must be set before the
        // panels are built: setReplacePanel and setPanelCenter read it to pre-enable the replace
        // buttons and pre-check Match Case.
        isAutoCorrelation = true;        
        this.newOwner = parent;

        if(replace)
            setTitle(ScriptMain.controllerSpecificInformation + "  Find And Replace");
        else
            setTitle(ScriptMain.controllerSpecificInformation + "  Find");

        JPanel north = new JPanel();
        JPanel center = new JPanel();
        JPanel south = new JPanel(new BorderLayout());

        if(replace)
        {
            setReplacePanel(north);
            // The replace layout is taller to make room for the second row (replace field and
            // Replace All).
            setSize(new Dimension(500, 170));
        }
        else
        {
            setFindPanel(north);
            setSize(new Dimension(500, 140));
        }
        // Must run after the north panel is built. In replace mode it attaches a listener to
        // textfield and reads its text.
        setPanelCenter(center);
        statusInfo = new JLabel(" ");	// initialize a label
        south.add(statusInfo,BorderLayout.WEST);		// and add to the south panel

        addWindowListener(new WindowAdapter() 
        {  // handling closing windows
            public void windowClosing(WindowEvent e){
                ScriptFindAndReplace.this.dispose();
            }
        });

        getContentPane().add(north, BorderLayout.NORTH);
        getContentPane().add(center, BorderLayout.CENTER);
        getContentPane().add(south, BorderLayout.SOUTH);
        addKeyListener(new KeyAdapter()  {
        public  void keyPressed( KeyEvent e )  {
                int key = e.getKeyCode();
                        if(key==KeyEvent.VK_ESCAPE)
                        {
                            dispose();
                        }
                }
        });

        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);  // defined what the 'close' button does
        setResizable(true);

        // Centres the dialog at 3/5 of the owner's width and half its height. setSize has already
        // run, so getWidth is valid here. Example: owner 1000x800 and dialog 500x170 give (350,
        // 315).
        int X= newOwner.getWidth()*3/5 - this.getWidth()/2;
        int Y= newOwner.getHeight()/2 - this.getHeight()/2; 
        this.setLocation(X,Y);
        // Shown last, so placement and all panels are in place before it appears. The constructor
        // returns only after the dialog is visible.
        setVisible(true);
    }


    private void  setFindPanel(JPanel north)
    {
        GridBagLayout gridBagLayout = new GridBagLayout();
        gridBagLayout.rowHeights = new int[] {0};
        gridBagLayout.columnWidths = new int[] {0, 7};
        north.setLayout(gridBagLayout);
        btnFindNext = new JButton("Find Next");
        btnFindNext.setMnemonic('F');
        btnFindNext.addActionListener(this);
        btnFindNext.setEnabled(false);
        try
        {
                // Falls back to an empty field if reading the selection raises NoSuchFieldError.
                textfield= new JTextField(editor.getSelectedText());
        }catch (NoSuchFieldError e){ textfield=new JTextField();}

        textfield.addActionListener(this);
        textfield.addKeyListener(new KeyAdapter() {
        public void keyReleased(KeyEvent e) {
                boolean enabled = textfield.getDocument().getLength()>0;
                btnFindNext.setEnabled(enabled);
                foundOnce=false;
            if(e.getKeyCode() == KeyEvent.VK_ENTER) 
            {

                validate();

                // Enter in the find-mode field also starts a selecting search here, separately
                // from the action listener.
                new Thread(new Runnable() 
                {
                    public void run() 
                    {
                        process(false,true);
                        }
                    }).start();
            }

        }

        public  void keyPressed( KeyEvent e ){
                int key = e.getKeyCode();
                        if(key==KeyEvent.VK_ESCAPE)
                        {
                            dispose();
                        }
            }
        });


         // Text preloaded from the selection enables Find Next without a key press.
         if(textfield.getText().length()>0)
                btnFindNext.setEnabled(true);

                GridBagConstraints gbc_lblNewLabel = new GridBagConstraints();
                gbc_lblNewLabel.anchor = GridBagConstraints.WEST;
                gbc_lblNewLabel.insets = new Insets(5, 5, 5, 10);
                gbc_lblNewLabel.gridy = 0;
                gbc_lblNewLabel.gridx = 0;
                north.add(new JLabel("Find Word:"),gbc_lblNewLabel);

                GridBagConstraints gbc_textfield = new GridBagConstraints();
                gbc_textfield.anchor = GridBagConstraints.WEST;
                gbc_textfield.insets = new Insets(5, 0, 5, 5);
                gbc_textfield.gridy = 0;
                gbc_textfield.gridx = 1;
                // Widens the field by 170 pixels beyond its preferred width.
                gbc_textfield.ipadx = 170;
                gbc_textfield.weightx = .1;
                gbc_textfield.fill = GridBagConstraints.HORIZONTAL;
                north.add(textfield,gbc_textfield);

                GridBagConstraints gbc_btnNewButton = new GridBagConstraints();
                gbc_btnNewButton.anchor = GridBagConstraints.WEST;
                gbc_btnNewButton.insets = new Insets(5, 0, 5, 5);
                gbc_btnNewButton.gridy = 0;
                gbc_btnNewButton.gridx = 2;
                gbc_btnNewButton.ipadx = 170;
                gbc_btnNewButton.weightx = .1;
                gbc_btnNewButton.fill = GridBagConstraints.HORIZONTAL;
                north.add(btnFindNext);

    }

    private void setReplacePanel(JPanel replace)
    {
        GridBagLayout gridBagLayout = new GridBagLayout();
        gridBagLayout.rowHeights = new int[] {0, 7};
        gridBagLayout.columnWidths = new int[] {0, 7, 7};
        replace.setLayout(gridBagLayout);

        GridBagConstraints gbc = new GridBagConstraints();
        JLabel label = new JLabel("  Find Word:");
        JLabel label1 = new JLabel("  Replace Word: ");
        btnReplaceNext = new JButton("Replace");
        btnReplaceNext.setMnemonic('N');
        btnReplaceNext.addActionListener(this);
        if (isAutoCorrelation)
            btnReplaceNext.setEnabled(true);
        else
            btnReplaceNext.setEnabled(false);
        btnReplaceAll = new JButton("Replace All");
        btnReplaceAll.setMnemonic('R');
        btnReplaceAll.addActionListener(this);
        if (isAutoCorrelation)
            btnReplaceAll.setEnabled(true);
        else
            btnReplaceAll.setEnabled(false);
        try 
        {
            // Preset text from the caller takes priority over the editor's current selection.
            if(!autoCorrSelectText.isEmpty() )                                  //select text is set by AutoCorrelation
                textfield= new JTextField(autoCorrSelectText);
            else 
                textfield= new JTextField(editor.getSelectedText());
            
          }catch (NoSuchFieldError e){ textfield=new JTextField();}

          textfield.addActionListener(this);
          textfield.addKeyListener(new KeyAdapter() {
              public  void keyReleased(KeyEvent e) {
                  boolean enabled = textfield.getDocument().getLength()>0;
                  foundOnce=false;
              }
              public  void keyPressed( KeyEvent e ){
                  int key = e.getKeyCode();
                          if(key==KeyEvent.VK_ESCAPE)
                          {
                              dispose();
                          }
              }


          });
         replaceText=new JTextField();
         if ( !autoCorrReplaceText.isEmpty() )
         {
             // In the normal case the preset replacement is wrapped in braces ("id" becomes
             // "{id}"). In revert mode it is used as given.
             if(!isRevertAutoCorrelate)
                 replaceText.setText("{"+autoCorrReplaceText+"}");                  //replace text is set by AutoCorrelation
             else 
                 replaceText.setText(autoCorrReplaceText);
         }    
         
         
         replaceText.addActionListener(this);
       replaceText.addKeyListener(new KeyAdapter() {
           public  void keyReleased(KeyEvent e) {
               // The replace buttons follow the replace field, not the find field.
               boolean enabled = replaceText.getDocument().getLength()>0;
               btnReplaceNext.setEnabled(enabled);
               btnReplaceAll.setEnabled(enabled);
               foundOnce=false;
           }
           public  void keyPressed( KeyEvent e ){
               int key = e.getKeyCode();
                       if(key==KeyEvent.VK_ESCAPE)
                       {
                           dispose();
                       }
           }


       });
       // An empty replace field disables both replace buttons, overriding the enabling done above.
       if(replaceText.getText().length()==0 )
       { 
           btnReplaceNext.setEnabled(false);
           btnReplaceAll.setEnabled(false);
       }
      gbc.gridx = 0;
      gbc.gridy = 0;
      gbc.anchor = GridBagConstraints.WEST;
      gbc.insets = new Insets(5, 5, 5, 5);
      gridBagLayout.setConstraints(label, gbc);
      replace.add(label,gbc);

      gbc.gridx = 1;
      gbc.gridy = 0;
      gbc.anchor = GridBagConstraints.WEST;
      gbc.insets = new Insets(5,0,0, 5);
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.weightx = .1;
      gbc.ipadx = 170;
      gridBagLayout.setConstraints(textfield, gbc);
      replace.add(textfield,gbc);

      gbc.weightx = 0;
      gbc.ipadx = 0;
      gbc.gridx = 2;
      gbc.gridy = 0;
      gbc.anchor = GridBagConstraints.WEST;
      gbc.insets = new Insets(5,0, 5, 5);
      gridBagLayout.setConstraints(btnReplaceNext, gbc);
      replace.add(btnReplaceNext,gbc);


      gbc.gridx = 0;
      gbc.gridy = 1;
      gbc.anchor = GridBagConstraints.WEST;
      gbc.insets = new Insets(0, 5, 5, 5);
      gridBagLayout.setConstraints(label1, gbc);
      replace.add(label1,gbc);


      gbc.gridx = 1;
      gbc.gridy = 1;
      gbc.anchor = GridBagConstraints.WEST;
      gbc.insets = new Insets(0, 0, 5, 5);
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.weightx = .1;
      gbc.ipadx = 170;
      gridBagLayout.setConstraints(replaceText, gbc);
      replace.add(replaceText,gbc);

      gbc.weightx = 0;
      gbc.ipadx = 0;
      gbc.gridx = 2;
      gbc.gridy = 1;
      gbc.anchor = GridBagConstraints.WEST;
      gbc.insets = new Insets(0, 0, 5, 5);
      gridBagLayout.setConstraints(btnReplaceAll, gbc);
      replace.add(btnReplaceAll,gbc);
    }


    private void setPanelCenter(JPanel center)
    {
        JPanel optionsPanel = new JPanel();
        JPanel directionPanel = new JPanel();
        JPanel centerButton= new JPanel();
        if (isReplace)
        {
            center.setLayout(new BorderLayout());
        }   
        else
        {
            center.setLayout(new GridLayout(1, 2));
        }  
        // GridLayout with two rows fits the three check boxes into two columns.
        optionsPanel.setLayout(new GridLayout(2, 1));
        directionPanel.setLayout(new GridLayout(2, 1));
        if(isReplace)
        { 
            centerButton.setLayout(new GridBagLayout());
            GridBagConstraints gbc = new GridBagConstraints();

            // In replace mode Find Next is created here rather than in setFindPanel, and sits
            // beside Close on the right.
            btnFindNext = new JButton(" Find Next ");
            btnFindNext.setMnemonic('F');
            btnFindNext.addActionListener(this);			// add the listener
            btnFindNext.setEnabled(false);					// first make the button disabled
            // This is a second key listener on textfield. Unlike the one in setReplacePanel, it
            // keeps Find Next enabled only while the find field has text.
            textfield.addKeyListener(new KeyAdapter() {		// accept changes on the Find dialog
            public  void keyReleased(KeyEvent e) {
                boolean enabled = textfield.getDocument().getLength()>0;
                btnFindNext.setEnabled(enabled);
                foundOnce=false;
            }
            public  void keyPressed( KeyEvent e ){
                int key = e.getKeyCode();
                        if(key==KeyEvent.VK_ESCAPE)
                        {
                            dispose();
                        }
            }


            });
            if(textfield.getText().length()>0 )
                btnFindNext.setEnabled(true);

            gbc.gridx = 0;
            gbc.gridy = 0;
            gbc.anchor = GridBagConstraints.EAST;
            gbc.insets = new Insets(0, 75, 0, 5);
            GridBagConstraints gbc1 = new GridBagConstraints();

            gbc1.gridx = 0;
            gbc1.gridy = 1;
            gbc1.anchor = GridBagConstraints.EAST;
            gbc1.insets = new Insets(5, 75, 5, 5);

            btnClose = new JButton("     Close    ");
            btnClose.setMnemonic('C');
            btnClose.addActionListener(new ActionListener()
                {
                public void actionPerformed(ActionEvent e) {
                        dispose();								// close the dialog
                }
            });
            centerButton.add(btnFindNext,gbc);
            centerButton.add(btnClose,gbc1);
        }
        // Because init always sets isAutoCorrelation first, Match Case always starts checked.
        if(isAutoCorrelation)
            cbCase = new JCheckBox("Match Case", true);		// make boolean selections
        else 
            cbCase = new JCheckBox("Match Case", false);

        cbWhole = new JCheckBox("Match Word", false);
        // Wrap is on by default, so searches cycle through the text.
        cbWrap=new JCheckBox("Wrap Search",true);            //true to check on

        cbCase.addKeyListener(new KeyAdapter() {  
       @Override   
       public void keyPressed(KeyEvent evt) 
       { 
            int key=evt.getKeyCode();
            if(key==KeyEvent.VK_ESCAPE)
                ScriptFindAndReplace.this.dispose();
        } 
        });

        cbWhole.addKeyListener(new KeyAdapter() {  
        @Override   
        public void keyPressed(KeyEvent evt) 
        {
             int key=evt.getKeyCode();
             if(key==KeyEvent.VK_ESCAPE)
                 ScriptFindAndReplace.this.dispose();
         } 
        });

        cbWrap.addKeyListener(new KeyAdapter() {  
        @Override   
        public void keyPressed(KeyEvent evt) 
        {
            int key=evt.getKeyCode();
             if(key==KeyEvent.VK_ESCAPE)
                 ScriptFindAndReplace.this.dispose();   
         } 
        });

        ButtonGroup group = new ButtonGroup();
        JRadioButton up = new JRadioButton("Search Up", false);
        up.addKeyListener(new KeyAdapter() {  
        @Override   
        public void keyPressed(KeyEvent evt) 
        {
             int key=evt.getKeyCode();
             if(key==KeyEvent.VK_ESCAPE)
                 ScriptFindAndReplace.this.dispose();     
        } 
        });

        down = new JRadioButton("Search Down", true);
        down.addKeyListener(new KeyAdapter() {  
        @Override   
        public void keyPressed(KeyEvent evt) 
        {
             int key=evt.getKeyCode();
             if(key==KeyEvent.VK_ESCAPE)
                 ScriptFindAndReplace.this.dispose();         
        } 
        });
        cbCase.setMnemonic('C');
        cbWhole.setMnemonic('W');
        up.setMnemonic('U');
        down.setMnemonic('D');

        group.add(up); group.add(down);

        optionsPanel.add(cbCase); optionsPanel.add(cbWhole); optionsPanel.add(cbWrap);
        optionsPanel.setBorder(BorderFactory.createTitledBorder("Search options:"));

        directionPanel.add(up); directionPanel.add(down);
        directionPanel.setBorder(BorderFactory.createTitledBorder("Search direction:"));
        if(isReplace)
        {
            center.add(centerButton,BorderLayout.EAST);
            center.add(optionsPanel,BorderLayout.WEST);
            center.add(directionPanel, BorderLayout.CENTER);    
        }
        else
        {    
            center.add(optionsPanel);
            center.add(directionPanel);
        }

    }
/*********************************************************************************************
 *Method : process(boolean replaceall, boolean select)
 * replaceall - true if we have to replace all the searching word with replacing word .
 * select - "true" - If user select the search string i.e. Find Next button is pressed or enter in text field is pressed. 
 **********************************************************************************************/
    private synchronized void process(boolean replaceall,boolean select)
    {
        scriptLog.debugLog(className, "process", "","", "Method Called.");
        int caret;
        if(isReplace)
        {
            // Buttons stay disabled while the search runs, so another click cannot queue a second
            // request behind this synchronized method.
            btnReplaceAll.setEnabled(false);
            btnReplaceNext.setEnabled(false);
            btnFindNext.setEnabled(false);
            statusInfo.setText(" ");
        } 
        else

        {
                btnFindNext.setEnabled(true);
                statusInfo.setText(" ");
        }  
        // Searches start from the end of the current selection, or from the caret when nothing is
        // selected.
        caret = editor.getSelectionEnd();			// get the actual caret position
        
        // When searching up from a selection, start one before it so the selected match is not
        // found again. Example: matches {5, 20} with 20 selected gives caret 19 and then 5. When
        // searching down, selectionEnd already lies past the selected match.
        if(editor.getSelectionStart()!=editor.getSelectionEnd() && !isSearchDown())    // if selection is made if any word is selected. 
        {
            caret=editor.getSelectionStart()-1;                                        // for search up
        }
            
        // Replace All skips the search. The caret stays at selectionEnd, which is never negative,
        // so no not-found message appears from here.
        if(replaceall==false)                                           // if replace all button is not pressed
        {
            String word = getWord();                                    // to get the word entered 
            caret=searchWord(getAllText(), word, caret);                // call search for word search.
            if(caret<0 && isReplace && !select && word.equals(getAllText().substring(editor.getSelectionStart(), editor.getSelectionEnd())))
                caret=editor.getSelectionStart();                       // replace the selected occurrence even without a next one
            if(caret>=0)
                    setCaretInEditor(caret, word, isReplace,select); 
        }
        if(caret<0)
            endResultMessage(false, 0);
            
        if(isReplace)
        {
            
            // The replace buttons come back only with a non-empty replacement, matching the rule
            // in the replace field's key listener.
            if(replaceText.getText().length()>0)
            {

                btnReplaceAll.setEnabled(true);
                btnReplaceNext.setEnabled(true);
            }
            btnFindNext.setEnabled(true);
        } 
        else

        {
              btnFindNext.setEnabled(true);
        }

    }

    private boolean isWrapped()
    {
        return cbWrap.isSelected();
    }
    /*******************************************/
    /*Method     : findNextCaret
     *Description: method will find the next caret position.
     *Return     : caret position, or -1 if there is no other occurrence.
     */
    private int findNextCaret(TreeSet<Integer> StartIndexSet,int caretPos)
    {
        scriptLog.debugLog(className, "findNextCaret", "","", "Method Called.");
        Integer ceiling = null;                              // to get the next higher caret position.
        Integer floor = null;                                // to get the next lower caret position.
        int caretInt=-1;                                     // return value.
        // Adds the caret itself to the set, so first() and last() never fail on a set with no
        // matches, and the caller's set now holds the caret as well.
        Integer caretInteger = new Integer(caretPos);        // convert int to Integer to match against index.
        boolean caretIsMatch = !StartIndexSet.add(caretInteger);   // add position in Set. (it wont allow duplicate position)
        
         if (isSearchDown())                                 // down arrow button is selected.(search down)
         {
             // Example: matches {5, 20, 40}. Down from 21 gives ceiling(22) = 40, down from 20 gives 20. From 45 the set
             // becomes {5, 20, 40, 45}, 45 is the last entry, so it wraps to 5. Without wrap,
             // ceiling(46) is null and the result is -1.
             if(caretIsMatch)                                         // caret is at the start of an occurrence.
                 ceiling=caretInteger;
             else if(isWrapped() && (caretInteger>=StartIndexSet.last()))  // caret is at or after the last occurrence,
                 ceiling=StartIndexSet.first();                       // so wrap to the first one.
             else
                 ceiling = StartIndexSet.ceiling(caretPos+1);         // get higher caret position.
         }
         else                        // up arrow button is Selected.(Search up)
         {
             // Example: matches {5, 20, 40}. Up from 20 gives floor(19) = 5. From 3 the set
             // becomes {3, 5, 20, 40}, 3 is first, so it wraps to 40.
             if( caretInteger <= StartIndexSet.first() && isWrapped() )  //caret pos is less or equal  caretStartingSet
             {                                                           //value.(find the bottom most line)
                  floor = StartIndexSet.last();
             }    
             else                                              // (normal case)
             {
                 floor = StartIndexSet.floor(caretPos-1);     // get the lower caret position if it is above the
             }                                                // current position.
         }

          // The caret's own entry is rejected here unless it is a match, which only search down returns. With no
          // matches the set is just {caret}, the wrap step picks the caret, and the result is -1.
          if(ceiling!=null &&  (caretIsMatch || ceiling.intValue()!=caretPos))
             caretInt=ceiling; 
         else if(floor!=null && floor.intValue()!=caretPos )   
             caretInt=floor;
          return caretInt;
    }
    
    
    
     /*********************************************************************************************
 *FunctionName :searchWord
 *Description  :finds the next occurrence of word relative to caretPos
 *Return type  : caret position used to select word(integer caret position)
 *Argument    
 *allText       - total text in document.
 *word          - word to searched in text
 *caretPos      - position to search from
 * **************************************************************************************/
    private int searchWord(String allText, String word, int caretPos)
    {
        scriptLog.debugLog(className, "searchWord", "","", "Method Called.");
        int caret = caretPos;	// caret will be a start parameter for search
        int wordLength = word.length();
        int count=0;
        int previousIndexCaret=0;
        int start;				// caret position of the founded string
        String textToSearch = allText;		// all text in editor (can be analyzed)
        TreeSet<Integer> setStartIndex = new TreeSet<Integer>();    // store all the starting position of result from text.

        //check if the Whole word is selected
        if(wholeWordIsSelected())
        {
                // Pattern.quote makes regex metacharacters in the word match literally. find()
                // also yields non-overlapping matches.
                Pattern pattern = Pattern.compile("\\b" + Pattern.quote(word) + "\\b");    //will match to complete word
                Matcher match=null;                                         //used to collect all results in set
                match = pattern.matcher(textToSearch);                      //set the text to be searched
                while (match.find())                                        //when word is found
                {
                    start=match.start();                                    //collect start index of the found word
                    setStartIndex.add(start);                               // add into set.
                }
                caret=findNextCaret(setStartIndex, caret);                  //get the caret position
                if (match.matches())                                        //if matcher matches with pattern
                {

                }       
        }
        else if(wordLength > 0)                                              //start search in whole text
        {   
            previousIndexCaret=textToSearch.indexOf(word);                  // for first case when pressing button first time
            if(previousIndexCaret!=-1)   
            {
               setStartIndex.add(previousIndexCaret);   
            }
            while(previousIndexCaret!=-1)
            {                 
                // The next search starts at the end of the previous occurrence, so matches never
                // overlap. Example: "aa" in "aaaa" gives 0 and 2, never 1.
                caret=textToSearch.indexOf(word,previousIndexCaret+wordLength);     //continue searching right after the previous occurrence.
                previousIndexCaret=caret;
                if(caret==-1)
                    break;
                count++;
                setStartIndex.add(caret);  
            }
            // With an empty word and Match Word off, nothing is collected and caretPos comes back
            // unchanged, not -1.
            caret=findNextCaret(setStartIndex, caretPos);

        }       
        if(caret<0)
            endResultMessage(false, 0);
        return caret;
    }


    /*********************************************************************************************/
    /*Function: setCaretInEditor
     * Description: selects the found word, or replaces the selected word when replacing.
     */
    private synchronized void  setCaretInEditor(int caret, String word, boolean replaceword,boolean select)
    {
        scriptLog.debugLog(className, "setCaretInEditor", "","", "Method Called.");
        if(caret == -1)
        {
            
            editor.selectNone();
            statusInfo.setText("<html> String not found</html>");;
        }
        
        if(select)                  // for Select word when Find Next button is clicked.
        {
            // Selects in the editor's own text using indexes found in the possibly lower-cased
            // copy.
            int lengthOfWord = word.length();
            editor.selectNone();
            editor.select(caret,caret+lengthOfWord);
        }
        // Replace only acts when the current selection equals the word, folded to lower case when
        // Match Case is off. Otherwise it selects the next occurrence, so the first click selects
        // and the second replaces.
        if(replaceword && !select)            // for replace word when Replace button is clicked.
        {
            String newText = replaceText.getText();
            String selectedText = editor.getSelectedText();
            if(caseNotSelected() && selectedText!=null) 
            {  // if case sensitive is not
              word = word.toLowerCase() ;       // is not checked
              selectedText=selectedText.toLowerCase();
            }
            if(selectedText!=null && selectedText.equals(word))  // if selected word equal to word.
            {
                editor.setSelectedText(newText);
                statusInfo.setText("<html> String replaced</html>");
            }
            else
            {
               int lengthOfWord = word.length();
               editor.selectNone();
               editor.select(caret, caret+lengthOfWord);
            }
        }
    } 
    /*****************************************************************/
    /*Function: checkForWholeWord
     * Description: checks whether the characters around a match are not
     *              letters or digits, i.e. the match is a whole word
     */
    private boolean checkForWholeWord(int length, String textToSearch,int add,int caret)
    {
        scriptLog.debugLog(className, "checkForWholeWord", "","", "Method called. check = "+length+", add = "+add+", caret = "+caret+" textlength = "+textToSearch.length());
        int left=caret+add-1;
        int right=caret+add+length;
        if(!isSearchDown())             // if isSearchDown is false then reverse the left and right
        {
            left=add-(length+1);
            right=add;
        }
        scriptLog.debugLog(className, "checkForWholeWord", "","", "offsetLeft = "+left+", offsetRight = "+right);
        if(left<0 && right>=textToSearch.length()) // when both pos exceeding the limit
        {
           scriptLog.debugLog(className, "checkForWholeWord", "","", "Both exeeding the limit, means this is the only word in the text area.");
            return true;                         // just return true
        }
        else if(left<0)        // if only left pos exceeding the limit
        {
            scriptLog.debugLog(className, "checkForWholeWord", "","", "Nothing in left, need to check on right side offset.");
            return  !Character.isLetterOrDigit(textToSearch.charAt(right));
        }
        else if(right>=textToSearch.length())         // if only right pos exceeding the limit
        {
            scriptLog.debugLog(className, "checkForWholeWord", "","", "Nothing in right, need to check on left side offset.char = "+textToSearch.charAt(left));
            return  !Character.isLetterOrDigit(textToSearch.charAt(left));
        }
        boolean res=!Character.isLetterOrDigit(textToSearch.charAt(left)) && !Character.isLetterOrDigit(textToSearch.charAt(right));
        scriptLog.debugLog(className, "checkForWholeWord", "","", "Going to check both left as well as right bool = "+res+", leftChar = "+textToSearch.charAt(left)+", right = "+textToSearch.charAt(right));
        return res; 
    }
    /*************************************************************/
    private synchronized void replaceAll()
    {
        scriptLog.debugLog(className, "replaceAll", "","", "Method Called.");
        // Works on the raw editor and field text, so Match Case, Match Word, direction and wrap
        // have no effect on Replace All.
        String word = textfield.getText();
        String allText = editor.getText();
        String newWord = replaceText.getText();
        StringBuffer str = new StringBuffer(allText);            // used to replace in whole text
        int caretDiff = newWord.length()-word.length();                                // used difference of caret of two caret text
        int count=0;
        int randTotal=0;
        // Scans the original text but edits the buffer. randTotal moves each later index by the
        // length change of earlier replacements. Example: "ab" to "xyz" in "ab ab": the first
        // match replaces [0,2), randTotal becomes 1, and the match at i=3 replaces [4,6).
        for(int i = 0;word.length()>0 && i<=(allText.length()-word.length());i++)       // total text length - word length
        {
            String CompareText = allText.substring(i,i+word.length());         // sub string of text with respect to replacing word

            if (CompareText.equals(word))                                      // check for equal of compare text and word value
            {
                count++;                                                                    // count total replacement
                str.replace(i+randTotal,i+word.length()+randTotal,newWord);     // replace the word 
                randTotal+=caretDiff;                                            // accumulated offset from earlier replacements
                // An empty word would move i back by one each time. The loop does not run for an
                // empty word, since every index 0..length would match it and the replacement would
                // be inserted before each character and at the end ("ab" becomes "XaXbX").
                if(word.length()>0)
                    i+=word.length()-1;                                          // skip past the replaced occurrence
            }
        }
        editor.setText(str.toString());
        endResultMessage(true, count);
        // setText replaces the whole document, so the caret is put back at the start.
        editor.setCaretPosition(0);
    }

    private void endResultMessage(boolean replace, int count)
    {
        String initialDirection = "search down";
        String message = "";
        String occurence="";
        if(replace)
        {
            String directionReplace="";

            if(count==0)
            { 
                message="  String not found";
            }    
            else if(count==1)
            {
                message=directionReplace+"One match replaced.";
            }    
            else    
            { 
                occurence="matches";
                message=directionReplace+count+" "+occurence+" replaced";
                // Only more than one replacement gets a modal message box. A single replacement is
                // reported in the status label only.
                JOptionPane.showMessageDialog(null,"All "+count+" occurence"+" of "+'"'+textfield.getText()+'"'+" is replaced with"+" "+'"'+replaceText.getText()+'"',"Information Message",JOptionPane.INFORMATION_MESSAGE);
            }
            // Any replacement marks the script unsaved and enables both Save controls.
            if(count > 0)
            {                 
                scriptMain.scriptRightPane.isSaved=false;
                scriptMain.scriptMenuBar.itemFileSave.setEnabled(true);
                scriptMain.scriptToolBar.btnSave.setEnabled(true);
                editorTab.getScriptRightPaneObj().isSaved=false; 
            }   
        }
        else
        {

             String directionFind="";
             if (isSearchDown()) 
             {
                 initialDirection = "search down";
             }
             else 
             {   
                 initialDirection = "search up";
             }
            if(count<=0)
            {
                message="  String not found";
            }      
        }

        statusInfo.setText("<html>"+message+"</html>");
    }    

    private String getWord()
    {
        // The word and the text are lower-cased together, so matching ignores case while indexes
        // still refer to the editor text.
        if (caseNotSelected())								// if the case is to be insensitive
            return textfield.getText().toLowerCase();		// reduce the search word to lower case
        else
            return textfield.getText();
    }

    private String getAllText()
    {
        if (caseNotSelected()) 
            return editor.getText().toLowerCase();		// reduce all text to the lower case
        else
            return editor.getText();
    }

    private boolean caseNotSelected()
    {
        return !cbCase.isSelected();
    }

    private boolean wholeWordIsSelected()
    {
        return cbWhole.isSelected();
    }

    private boolean isSearchDown()
    {
        return down.isSelected();
    }

    // EVENTS:
    public void actionPerformed(ActionEvent ev) {
        // A text field's action command is its text, so Enter in a field counts as Find Next or
        // Replace only when the typed text equals one of those labels. trim() is needed because
        // the replace-mode Find Next label is padded with spaces.
        if(ev.getSource().equals(textfield) || ev.getSource().equals(replaceText) || ev.getActionCommand().trim().equals("Find Next") || ev.getActionCommand().equals("Replace"))
        {
            validate();
            
        }
        // The search is queued on the event thread, so overlapping clicks run
        // one after another.
        SwingUtilities.invokeLater(new Runnable() {
        public void run()
        {
            boolean replaceall=ev.getActionCommand().equals("Replace All");
            boolean select=ev.getActionCommand().trim().equals("Find Next");   
            process(replaceall,select);						// make visible to search or replace
            // Replace All runs after process on the same thread, so the buttons are already
            // re-enabled when the text is rewritten.
            if(replaceall)
            {    
                replaceAll();		// and the replaceAll
            }
        }
        });
    }


}
