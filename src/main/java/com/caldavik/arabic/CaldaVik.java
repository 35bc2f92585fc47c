/*
 * Implements an Android soft keyboard service. Key codes from its own keyboard views, and hardware
 * keys turned into characters, reach onKey, which dispatches them to keyboard switches, the two
 * backspace handlers or handleCharacter. Those handlers keep the pending word in composingText,
 * which mirrors the editor's composing region, and in mComposing, which feeds updateCandidates.
 * That method matches the word against built-in tables and a saved-word file, both chosen by
 * engflag, and passes the matches to setSuggestions. On the main keyboard setLabels rewrites
 * twelve keys from keymapArray, which handleCharactelist steps through switchArray rows. Many
 * flags, several static, carry state between these methods and onUpdateSelection, so the order in
 * which they are set and cleared matters.
 */
package com.caldavik.arabic;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.text.InputType;
import android.text.method.MetaKeyKeyListener;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * This input method builds composing text in composingText and mComposing, rotates character
 * sets on the main keyboard, and suggests words from built-in tables plus words the user saved.
 */
public class CaldaVik extends InputMethodService implements KeyboardView.OnKeyboardActionListener
{
	  static final boolean DEBUG = false;
	  /**
	   * Static and package-visible. handleCharacter sets it true when a word of more than three
	   * letters is ended by a space and gets no exact match. It is set false wherever the pending
	   * word state is cleared, such as a backspace to an empty field, the settings key or a long
	   * delete press.
	   */
	  static boolean addColorDict=false;

	    static final boolean PROCESS_HARD_KEYS = true;

	    /**
	     * Static and assigned in onCreateInputView. Most handlers call methods on it without a
	     * null check, so they rely on the input view having been created before any key arrives.
	     */
	    private static KeyboardView mInputView;
	    private CandidateView mCandidateView;
	    private CompletionInfo[] mCompletions;
	    StringBuffer store_All_Data=new StringBuffer();
	    /**
	     * Holds the word the cursor was last placed after, as found by onUpdateSelection or a
	     * backspace handler. While appendData_Flag is false, handleCharacter appends each typed
	     * character here and copies the result into mComposing, so suggestions match the whole
	     * word and not only the new characters.
	     */
	    StringBuffer appendData=new StringBuffer();
	    /**
	     * Set true by onConfigurationChanged and false by each typed character or space. When the
	     * first space after a rotation arrives with it still true, handleCharacter commits
	     * composingText before the space.
	     */
	    boolean rotation_Flag=false;
	    private Context context;
	    /**
	     * True from onStartInput in a text-class field until the next character, backspace or
	     * rotation. While it is true, handleCharacter and both backspace handlers first empty
	     * composingText, mComposing and appendData, so the first key in a newly started text field
	     * cannot continue a word left over from the previous one.
	     */
	    boolean switch_Of_Flag=false;
	    /**
	     * composingText holds the text shown as composing in the editor. Unlike mComposing, it never
	     * carries the "Add to Dictionary" prompt.
	     */
	    StringBuffer composingText=new StringBuffer();
	    /**
	     * Main-keyboard flag: true after a character is typed, false after a space, a newline or a
	     * picked suggestion. onUpdateSelection offers the word before the cursor as a suggestion
	     * only while it is false, so the callback that follows a typed character does not replace
	     * the suggestions the typing produced.
	     */
	    boolean cursorSpaceFlag=true;
	    boolean appendData_Flag=true;
	    /**
	     * While true, pickSuggestionManually on the main-language tables (engflag 0) treats the
	     * last token before the cursor as already typed and commits only the rest of the chosen
	     * suggestion. A space or a picked suggestion sets it false.
	     */
	    boolean write_Space_Delete=false;
	    boolean new_Write_Delete_Pickup=true;
	    //******English
		    boolean cursorSpaceFlag_Eng=true;
		    /**
		     * English-keyboard counterparts of the three flags above: onUpdateSelection and
		     * handleBackspace1 use these while umesh_umesh is 1, and pickSuggestionManually reads
		     * write_Space_Delete_Eng when engflag is 1.
		     */
		    boolean write_Space_Delete_Eng=false;
		    boolean new_Write_Delete_Pickup_Eng=true;
	    //******
	    Pridict predict = null;
	    Drawable[] drawable=null;
	    // symbols that end a word when checking the text before the cursor
		    static char[] _newArrayOfSymbol={'?','!','@','/',',','&','(',')','।','॥','.','་','-','_','=',';','-','+',':','$','%','\'','*','"','#','\n','؟','۔','؛'};  
	    /**
	     * Meta key state for hardware keys, advanced by MetaKeyKeyListener in translateKeyDown and
	     * onKeyUp and used to pick the shifted or alt character of a key. It is updated only while
	     * mPredictionOn is true, and onStartInput resets it to 0 unless the input is restarting.
	     */
	    private long mMetaState;
	    /**
	     * Rows of a one-character string and a drawable resource id, filled in onCreate. The array
	     * drawable holds the loaded image at the same index, and getDrawable matches a key
	     * character against the first character of each string.
	     */
	    Object[][] imgpath=null;
	    private LatinKeyboard mEnglishKeyboard;
	    private LatinKeyboard mSymbols1;
	    private LatinKeyboard mSymbols3;
	    private LatinKeyboard mSymbols2;
	    private LatinKeyboard mSymbols4;
	    private LatinKeyboard mSmiley;
	    private LatinKeyboard mNumericDigits;
	    /**
	     * Static keyboard choice: 1 after the English key (4327) or a backspace on the English
	     * keyboard, 0 after the main-language key (4329), a mode change back to letters, or
	     * onFinishInput. onStartInputView, onConfigurationChanged, onUpdateSelection and the
	     * newline key read it to choose between mEnglishKeyboard and mQwertyKeyboard.
	     */
	    static int umesh_umesh=0;
	    static int umesh=0;
	    /**
	     * Gate read by setSuggestions: while false the candidate strip is hidden whatever the list
	     * holds. onStartInput sets it true only for text-class fields whose variation is not a
	     * password, e-mail address, URI, filter or web edit text.
	     */
	    boolean showCandidatesInField=false;
	    /**
	     * open_Form keeps the stored count read in onStartInputView before it is incremented;
	     * Counter_Open_Input_Form_Activity holds the incremented value that is written back as a
	     * string.
	     */
	    int Counter_Open_Input_Form_Activity =0,open_Form=0;
	    int doneflag=0;
	    
	    /**
	     * Set to 1 when the signature text is inserted or a backspace finds an empty multi-line
	     * field. The next onUpdateSelection then leaves mComposing and the composing region alone
	     * for that one pass and resets it to 0, because handleCharacter moves the cursor to
	     * position 0 after inserting the signature, which would otherwise look like the cursor
	     * leaving the word.
	     */
	    private int counterSignFlag=0;

	    private LatinKeyboard mCurKeyboard ;

	    /**
	     * Loaded from the word_separators string resource in onCreate; isWordSeparator tests
	     * single characters against it.
	     */
	    private String mWordSeparators;

	    int numeric_space=0;
	    int englishflag=0;
	    /**
	     * Selects the suggestion source: 0 uses Dict1, Dict2 and savedData.txt, 1 uses Dicte1,
	     * Dicte2, Dicte3 and savedDataeng.txt. The English key sets it to 1 and the main-language
	     * key back to 0; pickSuggestionManually also chooses its casing and its saved-word file
	     * from it.
	     */
	    public int engflag=0;
	    
	    /**
	     * Kind of keyboard shown. Only isalpha true with the other two false enables setLabels,
	     * setprediction and character-set cycling. With all three false, handleCharactelist steps
	     * through the symbol pages and swipeUp returns to mCurKeyboard.
	     */
	    boolean isalpha=true,isardigits=false,issmiley=false;
	    
	    /**
	     * Index of the current row of switchArray. Callers set it to -1 before handleCharactelist
	     * so that its increment lands on row 0; for example -1 becomes 0 and the labels come from
	     * switchArray[0].
	     */
	    int keypadIndex=0;

	    /**
	     * Upper bound, in milliseconds, on the gap between two spaces that fullStopTimerStart
	     * reports as a quick double space; the lower bound is 50 ms.
	     */
	    private static final long continuityThersold = 400;
	    
	    /**
	     * Static word buffer that drives updateCandidates. After a space it may hold the typed
	     * word followed by " | Add to Dictionary", which is why several places test for that text
	     * before clearing it.
	     */
	    static StringBuilder mComposing = new StringBuilder();
	    private SettingScreen mBothButton;
	    private boolean mPredictionOn;
	    private boolean mCompletionOn;
	    private int mLastDisplayWidth;
	    private boolean mCapsLock;
	    //Use for Label....
	    static char[] keymapArray=null;
	    /**
	     * keymapArray holds twelve characters that setLabels writes into keys 2, 3, 4, 7, 8, 9,
	     * 12, 13, 14, 17, 18 and 19. switchArray holds the rows of characters for the main
	     * keyboard; handleCharactelist moves forward through them and handleCharactelist2
	     * backward, both indexed by keypadIndex, and each step refills keymapArray through
	     * Mode5_0.fixPositionOfCharInKeyMap.
	     */
	    static char[][] switchArray=null;
	    static String[][] switchArraySmiley=null;
	   
	    /*********** Qwerty Keyboard Icon**************/
	    Drawable drawable1=null;
	    /**
	     * Static index into myImageList, moved in step with keypadIndex; the chosen drawable
	     * becomes the icon of key 0. A value of -1 before handleCharactelist makes the next step
	     * show the first image.
	     */
	    static int findImage=0;
	    Object myImageList[] = {
		    R.drawable.circle_1,
		    R.drawable.circle_2,
		    R.drawable.circle_3,
		    R.drawable.circle_4,
		    R.drawable.circle_5,
		    };

	    int selectOne=0;
	    /**
	     * Count of space presses since the last key other than space or delete; onKey uses it to
	     * tell a first space from a second.
	     */
	    int countSpace=0; 
	    //******** Double space ... //****
	    int flagtospace=0;
	    /**
	     * mSpaceFlag holds the fullStopTimerStart result for the latest space; isQtyKeyboard
	     * records, at the start of onKey, whether mQwertyKeyboard was shown. handleCharacter needs
	     * both to decide on the double-space dash.
	     */
	    private boolean mSpaceFlag=false;
	    private boolean isQtyKeyboard=false;    

	    /**
	     * Static time of the previous space in milliseconds, or -1 before the first one.
	     */
	    private static long timeStamp=-1;
	    
	    /**
	     * Snapshot of mComposing taken at the start of handleCharacter, before the current key is
	     * applied; the space path strips symbols from it and pickSuggestionManually writes it to
	     * the saved-word file.
	     */
	    String typedWord;
	    int primaryCodeNew;
	    
	    /*English Dictionary*/
	    Map<String, List<String>> mapEnglishWordsList=new HashMap<String, List<String>>();
	    /**
	     * Word-association tables filled from the two asset files in onStartInput: each key maps
	     * to at most 24 related words, and lookups use the lowercase form of a word.
	     */
	    Map<String, List<String>> mapEnglishWordsList1=new HashMap<String, List<String>>();
	    /**
	     * Suggestions last built by updateCandidates or the association methods;
	     * pickSuggestionManually indexes into it, so its order must match what the candidate view
	     * was given.
	     */
	    ArrayList<String> mSuggesations = new ArrayList<String>();
	    /**
	     * Search toggle in updateCandidates. A scan that finds no prefix match leaves it at 1, and
	     * the next longer prefixes skip the table scan; a scan with a match leaves it at 0. Many
	     * reset paths set it back to 0 to force a fresh scan.
	     */
	    int dictflag=0;
	    int adddictflag=0;
	    /**
	     * 1 when the last long-word search in updateCandidates found an exact match in any table
	     * or in the saved words; the space path offers the Add to Dictionary prompt only while it
	     * is 0.
	     */
	    int dictflagtonew=0;   
	    FileOutputStream fOut;
	    /**
	     * Rebuilt from the saved-word file at the start of each updateCandidates call.
	     */
	    StringBuffer addtodict;    
	    /**
	     * Copies of the static settings in SettingScreen, read in onStartInput, so a change made
	     * there takes effect from the next field start.
	     */
	    private boolean mFlagEnglishDictionary;
	    private boolean mFlagQwertyDictionary;
	    private boolean mFlagSound;
		private boolean mFlagVibrate;
		
		/**
		 * The word most recently committed from the suggestion strip. When the English path of
		 * updateCandidates runs with an empty mComposing and mFlagWordAssociate set, it looks this
		 * word up in the association maps and then empties it, so the associations appear once.
		 */
		public String wordToAssociate="";
		public boolean mFlagWordAssociate = false;
		private boolean mFlagInitialSuggestion = false;
		
		@Override
	    public void onCreate()
	    {
	        super.onCreate();
	        try {
				Validation.writeDate(getApplicationContext(),0);
			} catch (IOException e) {
				e.printStackTrace();
			}
	    	mWordSeparators = getResources().getString(R.string.word_separators);
		    predict = new Pridict();
			context = this.getApplicationContext();
	        // Each row pairs a character with the drawable shown on a relabelled key that carries
	        // it. Only the first character of each string is compared, and the loop below loads
	        // every drawable once, so getDrawable reads from an array while typing.
	        imgpath= new Object[][]{ 
	           {"\u060c",R.drawable.u060c},  
	           {"\u061b",R.drawable.u061b},  
	           {"\u061f",R.drawable.u061f},  
	           {"\u066a",R.drawable.u066a},  
	           {"\u066b",R.drawable.u066b},  
	           {"\u066c",R.drawable.u066c}, 
	           {".",R.drawable.a1}, 
	           {";",R.drawable.a3}, 
	           {"!",R.drawable.a9}, 
	           {":",R.drawable.a10}, 
	           {"%",R.drawable.a14}, 
	           {"\u0627",R.drawable.u0627},
	           {"\u06cc",R.drawable.u06cc},
	           {"\u0648",R.drawable.u0648},
	           {"\u0631",R.drawable.u0631},
	           {"\u0646",R.drawable.u0646},
	           {"\u06be",R.drawable.u06be},
	           {"\u0644",R.drawable.u0644},
	           {"\u06c1",R.drawable.u06c1},
	           {"\u062a",R.drawable.u062a},
	           {"\u0645",R.drawable.u0645},
	           {"\u06a9",R.drawable.u06a9},
	           {"\u0633",R.drawable.u0633},      
	           {"\u0626",R.drawable.u0626},           
	           {"\u062f",R.drawable.u062f},
	           {"\u0628",R.drawable.u0628},
	           {"\u06af",R.drawable.u06af},
	           {"\u06d2",R.drawable.u06d2},
	           {"\u062c",R.drawable.u062c},
	           {"\u0639",R.drawable.u0639},
	           {"\u0642",R.drawable.u0642},
	           {"\u067e",R.drawable.u067e},           
	           {"\u062d",R.drawable.u062d},
	           {"\u06ba",R.drawable.u06ba},
	           {"\u0679",R.drawable.u0679},
	           {"\u0686",R.drawable.u0686},
	           {"\u0641",R.drawable.u0641},
	           {"\u0634",R.drawable.u0634},
	           {"\u0632",R.drawable.u0632},
	           {"\u0691",R.drawable.u0691},
	           {"\u0635",R.drawable.u0635},      
	           {"\u062e",R.drawable.u062e},           
	           {"\u0637",R.drawable.u0637},
	           {"\u0638",R.drawable.u0638},
	           {"\u064f",R.drawable.u064f},
	           {"\u0636",R.drawable.u0636},
	           {"\u0688",R.drawable.u0688},
	           {"\u063a",R.drawable.u063a},
	           {"\u0630",R.drawable.u0630},
	           {"\u0653",R.drawable.u0653},
	           {"\u062b",R.drawable.u062b},
	           {"\u0650",R.drawable.u0650},
	           {"\u064e",R.drawable.u064e},
	           {"\u064a",R.drawable.u064a},
	           {"\u0622",R.drawable.u0622},
	           {"\u0651",R.drawable.u0651},           
	           {"\u0652",R.drawable.u0652},
	           {"\u0670",R.drawable.u0670},           
	           {"\u0621",R.drawable.u0621},           
	           {"\u0640",R.drawable.u0640},           
	           {"\u0647",R.drawable.u0647},           
	           {"\u0698",R.drawable.u0698},           
	           {"\u0654",R.drawable.u0654},           
	           {"\u064b",R.drawable.u064b},           
	           {"\u0623",R.drawable.u0623},           
	           {"\u0643",R.drawable.u0643},           
	           {"\u0629",R.drawable.u0629},           
	           {"\ufe85",R.drawable.ufe85},           
	           {"\ufdf2",R.drawable.ufdf2},           
	           {"\u0674",R.drawable.u0674},           
	           {"\u06c3",R.drawable.u06c3},           
	           {"\u06d3",R.drawable.u06d3},   
	           {"\u0625",R.drawable.u0625},           
	           {"\u064d",R.drawable.u064d},           
	           {"\u064c",R.drawable.u064c},           
	           {"\u0614",R.drawable.u0614},           
	           {"\u06e1",R.drawable.u06e1},           
	           {"\u0657",R.drawable.u0657},           
	           {"\u0649",R.drawable.u0649},
	           {"\ufdfa",R.drawable.ufdfa},
	           {"\u0693",R.drawable.u0693},
	           {"\u0768",R.drawable.u0768},
	           {"\u0684",R.drawable.u0684},
	           {"\u067c",R.drawable.u067c},
	           {"\u0656",R.drawable.u0656},
	           {"\u0759",R.drawable.u0759},
	           {"\u06ab",R.drawable.u06ab},
	           {"\u0696",R.drawable.u0696},
	           {"\u0612",R.drawable.u0612},
	           {"\u0611",R.drawable.u0611},
	           {"\u0655",R.drawable.u0655},
	           {"\u0624",R.drawable.a0624},
	           };
		    drawable = new Drawable[imgpath.length];
		    for (int i = 0; i < imgpath.length; i++)
			{
		    	// The second column holds a boxed resource id; it is turned back into an int
		    	// through its string form, so a value that is not an integer throws
		    	// NumberFormatException here.
		    	drawable[i]=getResources().getDrawable(Integer.parseInt(imgpath[i][1].toString()));		    			    	
			}
	    }
	    
	    /* ********** Draw Char ********** */
	    Drawable getDrawable(char ch)
	    {
	    	// Linear scan over imgpath with no early exit: if two rows share a first character the
	    	// later one wins, and a character with no row yields null, which setLabels then stores
	    	// as the key's icon.
	    	Drawable drawablle=null;
			 for (int i = 0; i < imgpath.length; i++)
			{
				 if(ch==(imgpath[i][0].toString()).charAt(0))
				 {				 
					 drawablle=drawable[i];					
				 }			
			}
	    	 return drawablle;
	    }

	    @Override 
	    public void onInitializeInterface() {
	        if (mQwertyKeyboard != null) {
	            // Configuration changes can happen after the keyboard gets recreated,
	            // so we need to be able to re-build the keyboards if the available
	            // space has changed.
	            int displayWidth = getMaxWidth();
	            if (displayWidth == mLastDisplayWidth) return;
	            mLastDisplayWidth = displayWidth;
	        }
	        mQwertyKeyboard = new LatinKeyboard(this, R.xml.qwerty);
	        mSymbols1 = new LatinKeyboard(this, R.xml.symbols1);
	        mSymbols2 = new LatinKeyboard(this, R.xml.symbols2);
	        mSymbols3 = new LatinKeyboard(this, R.xml.arabicdigits);
	        mSymbols4 = new LatinKeyboard(this, R.xml.symbols4);
	        mSmiley = new LatinKeyboard(this, R.xml.smiley);
	        mEnglishKeyboard = new LatinKeyboard(this, R.xml.qwert1);
	        mNumericDigits = new LatinKeyboard(this, R.xml.numeric);
	        
	    }

	    private LatinKeyboard mQwertyKeyboard;

		@Override public View onCreateInputView() {
	        mInputView = (KeyboardView) getLayoutInflater().inflate(
	                R.layout.input, null);
	        mInputView.setOnKeyboardActionListener(this);
	        mInputView.setKeyboard(mQwertyKeyboard);
	        // Key relabelling follows the same two steps wherever it happens:
	        // Pridict.newBigramArray with an empty string, then setLabels. Flag 1 takes the keys
	        // straight from mQwertyKeyboard, and setLabels does nothing while isalpha is false.
	        Pridict.newBigramArray("",context);
	        setLabels(keymapArray,1);
	        return mInputView;
	    }

	    @Override public void onComputeInsets(Insets outInsets) {
	        super.onComputeInsets(outInsets);
	        // Outside fullscreen the content inset is moved up to the visible top, so the
	        // application window is laid out above the candidate strip as well as the keys.
	        if (!isFullscreenMode()) {
	            outInsets.contentTopInsets = outInsets.visibleTopInsets;
	        }
	    }

	    @Override public View onCreateCandidatesView() {
	        mCandidateView = new CandidateView(this);
	        mCandidateView.setService(this);
	        return mCandidateView;
	    }

	    /**
	     * This is the main point where we do our initialization of the input method
	     * to begin operating on an application.  At this point we have been
	     * bound to the client, and are now receiving all of the detailed information
	     * about the target of our edits.
	     */
	    @Override public void onStartInput(EditorInfo attribute, boolean restarting) {
	        super.onStartInput(attribute, restarting);
	        showCandidatesInField = false;
	        mBothButton = new SettingScreen();
	        mBothButton.setService(this);	       
	        mFlagQwertyDictionary = SettingScreen.mFlagQwertyDict;
	        mFlagEnglishDictionary = SettingScreen.mFlagEnglishDict;
	        mFlagSound = SettingScreen.mFlagSound;
			mFlagVibrate = SettingScreen.mFlagVibrate;
	        
			// Both asset files are read on every start. readFileFromAssets puts into the map it is
			// given, so keys seen before are overwritten instead of the map being rebuilt from
			// empty.
			mapEnglishWordsList = readFileFromAssets("initBigramEnglishWords1.properties",mapEnglishWordsList);
			mapEnglishWordsList1 = readFileFromAssets("initBigramEnglishWords2.properties",mapEnglishWordsList1);
			
	        // Reset our state.  We want to do this even if restarting, because
	        // the underlying state of the text editor could have changed in any way.
	        mComposing.setLength(0);
	        updateCandidates();
	    
	        if (!restarting) {
	            // Clear shift states.
	            mMetaState = 0;
	        }
	        
	        mPredictionOn = false;
	        mCompletionOn = false;
	        mCompletions = null;
	                  
	        // We are now going to initialize our state based on the type of
	        // text being edited. 
	        switch (attribute.inputType&InputType.TYPE_MASK_CLASS) 
	        {
	            // Phone, number and datetime fields get mNumericDigits with all three
	            // keyboard-kind flags false, so setLabels, setprediction and the character-set
	            // cycling do nothing there; the word buffers are emptied.
	            case InputType.TYPE_CLASS_PHONE:
	            	mCurKeyboard = mNumericDigits;
	            	isalpha=false;
		    		isardigits=false;
		    		issmiley = false;
		    		composingText.setLength(0);
	            	mComposing.setLength(0);
	            	appendData.setLength(0);	                	
	            	break;
	            case InputType.TYPE_CLASS_NUMBER:
	            case InputType.TYPE_CLASS_DATETIME:
	            	mCurKeyboard = mNumericDigits;
	            	isalpha=false;
		    		isardigits=false;
		    		issmiley = false;
		    		composingText.setLength(0);
	            	mComposing.setLength(0);
	            	appendData.setLength(0);	                	
	            	break;	                
	            case InputType.TYPE_CLASS_TEXT:
	            		switch_Of_Flag=true;
	            		mCurKeyboard = mQwertyKeyboard;
	            		isalpha=true;
	        			isardigits=false;
	        			issmiley = false;
	                    mPredictionOn = true;
	                    showCandidatesInField = true;
	                    int variation = attribute.inputType & InputType.TYPE_MASK_VARIATION;
	                    if (variation == InputType.TYPE_TEXT_VARIATION_PASSWORD ||
	                            variation == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
	                        // Do not display predictions / what the user is typing
	                        // when they are entering a password
	                    	mPredictionOn = false;
		                    showCandidatesInField = false;
	                    }
	            		                
	                    if (variation == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
	                            || variation == InputType.TYPE_TEXT_VARIATION_URI
	                            || variation == InputType.TYPE_TEXT_VARIATION_FILTER
	                            || variation == InputType.TYPE_TEXT_VARIATION_WEB_EDIT_TEXT) {
	                        // Our predictions are not useful for e-mail addresses
	                        // or URIs.
		                    showCandidatesInField = false;
	                    	mPredictionOn = false;
	                    }
	                    // For auto-complete fields the application's own completions replace
	                    // predictions, and only in fullscreen mode; onDisplayCompletions shows
	                    // them and pickSuggestionManually commits them by index.
	                    if ((attribute.inputType & InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE) != 0) {
	                        mPredictionOn = false;
	                        mCompletionOn = isFullscreenMode();
	                    }
	                    updateShiftKeyState(attribute);
	                    break;
	               
	            default:
	            		isalpha=true;
	        			isardigits=false;
	        			issmiley = false;
	        			mPredictionOn = true;
	            		mCurKeyboard = mQwertyKeyboard;
	            		updateShiftKeyState(attribute);
	        }
	        // mCurKeyboard is the keyboard that later code returns to, for example after a
	        // backspace or a non-ASCII character in onUpdateSelection; each branch above sets it
	        // before this call.
	        mCurKeyboard.setImeOptions(getResources(), attribute.imeOptions);
	        // The raw inputType is compared with the bare class constants, so a numeric field with
	        // any flag or variation bit set, for example TYPE_CLASS_NUMBER with
	        // TYPE_NUMBER_FLAG_DECIMAL, passes this test; setLabels still does nothing there
	        // because isalpha is false.
	        if(getCurrentInputEditorInfo().inputType != InputType.TYPE_CLASS_NUMBER && getCurrentInputEditorInfo().inputType != InputType.TYPE_CLASS_DATETIME && getCurrentInputEditorInfo().inputType != InputType.TYPE_CLASS_PHONE)
	        {
	        	Pridict.newBigramArray("",context);
	        	setLabels(keymapArray,1);//1 takes the keys from the qwerty keyboard
	        }
	        mComposing.setLength(0);
	    }
	    
	    @Override
	    public void onConfigurationChanged(Configuration newConfig) {
	        super.onConfigurationChanged(newConfig);
	        try
	        {
		        // The whole block runs inside a catch-all that prints nothing, so a failure here,
		        // such as a null input connection, skips the remaining steps silently.
		        switch_Of_Flag=false;
				rotation_Flag=true;
				// The pending word is committed so the rotation does not lose it.
				getCurrentInputConnection().commitText(composingText, 1);
				mComposing.setLength(0);
				composingText.setLength(0);		       
				appendData.setLength(0);	   
				updateCandidates();
				write_Space_Delete=true;
				write_Space_Delete_Eng=true;
				
				if(umesh_umesh==0)
				{
					if (mComposing.length() > 0 && !mComposing.toString().contains("Add to Dictionary"))
					{									
						getCurrentInputConnection().commitText(composingText, 1);
						mComposing.setLength(0);
						updateCandidates();
					}
					// Up to five characters before the cursor decide what happens: none means only
					// an empty Pridict.newBigramArray call without relabelling; otherwise
					// setprediction derives the labels from the word before the cursor.
					CharSequence singleword = this.getCurrentInputConnection().getTextBeforeCursor(5, InputConnection.GET_TEXT_WITH_STYLES);
					if (singleword.length() == 0 ) // No text for autosuggestion  
					{
					 Pridict.newBigramArray("",context);
					} 
					else
					{
					 setprediction();
					}
					mInputView.setKeyboard(mQwertyKeyboard);
					
				}
				else
		    	{
		    		mInputView.setKeyboard(mEnglishKeyboard);
		    	}
	        }
	        catch (Exception e) {
			}
	        System.gc();
	    }
	    
	    
	    @Override public void onFinishInput() {
	        super.onFinishInput();
	        mComposing.setLength(0);
	    	updateCandidates();
	       	showCandidatesInField = false;
			setCandidatesViewShown(false); 
	        mCurKeyboard = mQwertyKeyboard;
	        
	        // Resetting umesh_umesh makes the next field open on the main keyboard, since
	        // onStartInputView picks mEnglishKeyboard only while it is 1.
	        umesh_umesh=0;
	        if(mInputView != null) {
	        	mInputView.closing();
	        } 
	    }
	    
	    @Override public void onStartInputView(EditorInfo attribute, boolean restarting) {
	        // Apply the selected keyboard to the input view.
	    	super.onStartInputView(attribute, restarting);
	    	// The start counter is read through Validation, incremented and written back on every
	    	// call; an IOException is printed and the method goes on.
	    	try {
	                     doneflag=0;
	                     open_Form=new Validation().readCounter(getApplicationContext());
	                     Counter_Open_Input_Form_Activity=open_Form;
	                      Counter_Open_Input_Form_Activity++;
	                      String Counter=Counter_Open_Input_Form_Activity+"";
	                      Validation.writeCounter(getApplicationContext(), Counter);
			} catch (IOException e) {
				e.printStackTrace();				
			}

			Context context=getApplicationContext();
			boolean isSucessfullyRegistered =Validation.isSucessfullyRegistered(context) ;
			
			Calendar c = Calendar.getInstance();
			int Year = c.get(Calendar.YEAR);
			int month = c.get(Calendar.MONTH);

			if ((Year != 2015 && Year == 2017 && month > 12 || Year > 2017) && !isSucessfullyRegistered)
			{
				if(new Validation().getReplyFromURL("YOUR_PRODUCT_ID",context).equals("0"))
				{
					Intent i = new Intent(getBaseContext(), ChallengeReplyOfflineActivity.class);
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					CaldaVik.this.getApplication().startActivity(i);
				}
				else
				{
					Intent i = new Intent(getBaseContext(), ChallengeReplyOnlineActivity.class);
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					CaldaVik.this.getApplication().startActivity(i);
				}
			}
			// open_Form is the count read before this start was added, so InputFormActivity opens
			// only on the start where the stored count reads 30.
			if(open_Form==30)
			{	
			Intent i = new Intent(getBaseContext(), InputFormActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);		
			
			CaldaVik.this.getApplication().startActivity(i);
			}
	    	// mCurKeyboard is shifted even when a different keyboard is then set on the view
	    	// below.
	    	mCurKeyboard.setShifted(true);
	    	if(umesh_umesh==0)
	    	{
	    		mInputView.setKeyboard(mQwertyKeyboard);
	    	}
	    	
	    	else
	    	{
	    		mInputView.setKeyboard(mEnglishKeyboard);
	    	}
	    	
	    	// Raw inputType comparisons again: a phone field with no extra bits gets
	    	// mNumericDigits, while a bare number or datetime field gets the mSymbols1 page, not
	    	// the mNumericDigits that onStartInput stored in mCurKeyboard.
	    	if(getCurrentInputEditorInfo().inputType==InputType.TYPE_CLASS_PHONE) 
	    	{ 
	    		Keyboard current = mNumericDigits;
	        	mInputView.setKeyboard(current);
	        	if (current == mNumericDigits) 
	        	{
	                current.setShifted(true);
	            }
	    	}
	    	
	    	else if(getCurrentInputEditorInfo().inputType==InputType.TYPE_CLASS_NUMBER||getCurrentInputEditorInfo().inputType==InputType.TYPE_CLASS_DATETIME) 
	    	{ 
	    		Keyboard current = mSymbols1;
	        	mInputView.setKeyboard(current);
	        	if (current == mSymbols1) 
	        	{
	                current.setShifted(true);
	            }
	    	}
	    	
	    	// closing() dismisses any key preview or popup left from the previous field.
	    	mInputView.closing();
	    }
	    
	    @Override
	    public void onUpdateSelection(int oldSelStart, int oldSelEnd,
	            int newSelStart, int newSelEnd,
	            int candidatesStart, int candidatesEnd) {
	    	try
	    	{
	        super.onUpdateSelection(oldSelStart, oldSelEnd, newSelStart,
	                newSelEnd, candidatesStart, candidatesEnd);
	        
	        
	        if(umesh_umesh==0)
			 {
				 // Runs after each text or cursor change. When the character before the cursor is
				 // not a space, the last space-separated token of the 25 characters before it
				 // becomes appendData, unless that text starts or ends with a newline or the token
				 // starts with a symbol from _newArrayOfSymbol. With cursorSpaceFlag false,
				 // meaning the change did not follow a typed character, the token becomes the only
				 // suggestion and write_Space_Delete is set for pickSuggestionManually.
				 if (!((this.getCurrentInputConnection().getTextBeforeCursor(1, 0)).equals(" "))) 
				 {								
					 String textBefore=this.getCurrentInputConnection().getTextBeforeCursor(25, InputConnection.GET_TEXT_WITH_STYLES).toString();
				        
				     boolean check_LastCharFlag=false;
				        
					 if (textBefore.endsWith("\n")) check_LastCharFlag=true; 
					 if (textBefore.startsWith("\n")) check_LastCharFlag=true;
					 //remove (\n) for the textBefore.....
					 textBefore=textBefore.replace("\n", " ");
					 // Each character of the delimiter string is a separator, so four spaces act
					 // as one. Example: text "one tw" gives tokens {"one", "tw"} and lastToken
					 // "tw".
					 String [] tokens=tokenizeText(textBefore, "    ");
					 if(tokens.length>0)
					 {
						 if(tokens.length>=1) 
						 {
							 String lastToken=tokens[tokens.length-1];
							 for (int i = 0; i < _newArrayOfSymbol.length; i++) 
							 {
								 if (lastToken.startsWith(_newArrayOfSymbol[i]+""))
								 {
									 check_LastCharFlag=true;
									 break;
								 }
							 }
							 if(!check_LastCharFlag)
							 {
								 appendData.setLength(0);
								 appendData.append(lastToken);		        
								 // appendData_Flag false makes handleCharacter build mComposing
								 // from appendData plus the new characters, so typing on after the
								 // moved cursor suggests for the whole word.
								 appendData_Flag=false;
								 List<String> al=new ArrayList<String>();
								 al.add(appendData.toString());
								 if(cursorSpaceFlag==false)
								 {
									 write_Space_Delete=true;
									 setSuggestions(al, true, true);
									 
									 //remove extra character after backspace for Arabic Case
									 String str1=this.getCurrentInputConnection().getTextBeforeCursor(5, InputConnection.GET_TEXT_WITH_STYLES).toString();
									 String str=this.getCurrentInputConnection().getTextBeforeCursor(5, InputConnection.GET_TEXT_WITH_STYLES).toString();
									 
									 if(str1.length()==str.length())		
						            	{
						            	  if(str.length()!=0 && str.equals(str1))
						            	  {
											str=new StringBuilder(str).delete(str.length()-1,str.length()).toString();
						            	  }
						            	}
									 
								 // Only off the symbol pages mSymbols3 and mSymbols1 and off the
								 // smiley keyboard: if the examined last character is at code 128
								 // or above, outside ASCII, the view returns to mCurKeyboard in
								 // letter mode and setprediction recomputes the labels from the
								 // word before the cursor.
								 if(mInputView.getKeyboard()!=mSymbols3)
								 if(mInputView.getKeyboard()!=mSymbols1)
								 {
									 if(str.length()>0)
									 {
										 if(str.charAt(str.length()-1)>=128 && str.charAt(str.length()-1)!=32) 
										 {
											 if(mInputView.getKeyboard()!=mSmiley)
											 {
											if (mInputView.getKeyboard() != mCurKeyboard)
											{
					                            mInputView.setKeyboard(mCurKeyboard);
											}
											 isardigits=false;
											 isalpha=true;
											 issmiley = false;
											setprediction();
											dictflag=0;
											 }
										 }	 
									 }
								 }
								 }
							 }
						 }
					 }	
				}
				else
				{
					// Cursor directly after a space. If cursorSpaceFlag is false and mComposing
					// does not hold the Add to Dictionary prompt, the pending word is dropped, the
					// main keyboard goes back to its first character set and the strip is emptied.
					// The flag is then cleared for the next callback.
					if(cursorSpaceFlag==false)
					{	
						if (!mComposing.toString().contains("Add to Dictionary"))
						{
						mComposing.setLength(0);
							if(mInputView.getKeyboard() == mQwertyKeyboard)
							{
							 Pridict.newBigramArray("",context);
							 setLabels(keymapArray,0);							 
							 findImage=-1;
							 keypadIndex=-1;
							dictflag=0;
							handleCharactelist();
							}
						 setSuggestions(null, false, false);
						}
						composingText.setLength(0);
						appendData.setLength(0);
						write_Space_Delete=false;
						new_Write_Delete_Pickup=false;
					}
					cursorSpaceFlag=false;
				}
			 }
			 	
			 else
			 {
				 if (!((this.getCurrentInputConnection().getTextBeforeCursor(1, 0)).equals(" ")))
				 {								
					 
					 String textBefore=this.getCurrentInputConnection().getTextBeforeCursor(25, InputConnection.GET_TEXT_WITH_STYLES).toString();
				        
				     boolean check_LastCharFlag=false;
				        
					 if (textBefore.endsWith("\n")) check_LastCharFlag=true; 
					 if (textBefore.startsWith("\n")) check_LastCharFlag=true;
					//remove (\n) for the textBefore....
					textBefore=textBefore.replace("\n", " ");
					 String [] tokens=tokenizeText(textBefore, "    ");
					 if(tokens.length>0)
					 {
						if(tokens.length>=1) 
						{
						 String lastToken=tokens[tokens.length-1];
						 for (int i = 0; i < _newArrayOfSymbol.length; i++) 
						 {
							 if (lastToken.startsWith(_newArrayOfSymbol[i]+""))
							 {
								 check_LastCharFlag=true;
								 break;
							 }
						 }
						 if(!check_LastCharFlag)
						 {
							 appendData.setLength(0);
							 appendData.append(lastToken);		        
							 appendData_Flag=false;
							 List<String> al=new ArrayList<String>();
							 al.add(appendData.toString());
							 if(cursorSpaceFlag_Eng==false)
							 {
								 write_Space_Delete_Eng=true;
								 setSuggestions(al, true, true);
							 }
						}
					  }
				   }
				}
				else
				{
					// English-keyboard version of the same reset, which leaves the key labels
					// untouched.
					if(cursorSpaceFlag_Eng==false)
					{	
							 if (!mComposing.toString().contains("Add to Dictionary"))
								{
								mComposing.setLength(0);
								}
						 composingText.setLength(0);
						 appendData.setLength(0);
						 write_Space_Delete_Eng=false;
						 new_Write_Delete_Pickup_Eng=false;	
					}
					 cursorSpaceFlag_Eng=false;
				}
			 }			        
			 // A selection away from the end of the composing region while a word is pending means
			 // the cursor left the word: mComposing is emptied unless it holds the prompt, and
			 // finishComposingText keeps the composed text in the editor as plain text.
			 if(mComposing.length()>0)
			 {		 
				 if(newSelStart!=candidatesEnd || newSelEnd!= candidatesEnd)
				 {
					 if (counterSignFlag != 1)
					 {
						 if (!mComposing.toString().contains("Add to Dictionary"))
						 {
							 mComposing.setLength(0);
						 }
					 updateCandidates();
					 
					 InputConnection ic = getCurrentInputConnection();
					 if (ic != null) {							 			            
						 ic.finishComposingText();
					 }
					 }
				 }
			 }
			 
			 	counterSignFlag=0;
	    	}
	    	catch(Exception e)
	    	{
	    		e.printStackTrace();
	    	}
	    }
	    @Override public void onDisplayCompletions(CompletionInfo[] completions) {
	        // Completions are used only when onStartInput enabled them for a fullscreen
	        // auto-complete field; null entries are skipped, and a null array empties the strip.
	        if (mCompletionOn) {
	            mCompletions = completions;
	            if (completions != null) {
	                List<String> stringList = new ArrayList<String>();
	                for (int i=0; i<(completions != null ? completions.length : 0); i++) {
	                    CompletionInfo ci = completions[i];
	                    if (ci != null) stringList.add(ci.getText().toString());
	                }

	                setSuggestions(stringList, true, true);	                
	            } else {
	                setSuggestions(null, false, false);
	            }
	        }
	    }	                                               

	    protected static void setMode(char[] charArr)
	    {
	    	// Stores the repositioned characters in the static keymapArray that setLabels reads;
	    	// nothing on screen changes until setLabels runs.
	    	keymapArray = Mode5_0.fixPositionOfCharInKeyMap(charArr);
	    }

	    //Call method of predict to operation for prediction
	    void getPrediction(CharSequence singleword)
	    {
	      // The word arrives as a CharSequence and is passed on as a string; setprediction
	      // supplies the last token before the cursor.
	      Pridict.newBigramArray(singleword+"",context);
	   }
	   
	   private boolean translateKeyDown(int keyCode, KeyEvent event) 
	   {
	        // Turns a hardware key into a character using the tracked meta state, then hands it to
	        // onKey as if a soft key had been pressed. It returns false, leaving the key to the
	        // framework, when the key yields no character (c is 0) or no editor is connected.
	        mMetaState = MetaKeyKeyListener.handleKeyDown(mMetaState,
	                keyCode, event);
	        int c = event.getUnicodeChar(MetaKeyKeyListener.getMetaState(mMetaState));
	        mMetaState = MetaKeyKeyListener.adjustMetaAfterKeypress(mMetaState);
	        InputConnection ic = getCurrentInputConnection();
	        boolean z;
	        if (c == 0 || ic == null) 
	        {
	            z = false;
	        } 
	        else
	        {
	            // A combining accent arrives with a flag bit set; masking keeps only the accent
	            // character itself.
	            if ((c & KeyCharacterMap.COMBINING_ACCENT) != 0)
	            {
	                c = c & KeyCharacterMap.COMBINING_ACCENT_MASK;
	            }
	            // If mComposing ends in a dead accent that combines with this character, the pair
	            // is replaced by the composed character: the accent is removed from mComposing and
	            // the composed code goes to onKey.
	            if (mComposing.length() > 0) 
	            {
	                char accent = mComposing.charAt(mComposing.length() -1 );
	                int composed = KeyEvent.getDeadChar(accent, c);
	
	                if (composed != 0) 
	                {
	                    c = composed;
	                    mComposing.setLength(mComposing.length()-1);
	                }
	            }
	            onKey(c, null);
	            z = true;
	        }
	        return z;
	    }
	    
	    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
	        switch (keyCode) {
	            // Back is consumed only when the view had a popup to close; Enter always becomes a
	            // '\n' through onKey; Delete is consumed only while mComposing holds text,
	            // otherwise the editor handles it.
	            case KeyEvent.KEYCODE_BACK:
	                if (event.getRepeatCount() == 0 && mInputView != null) {
	                    if (mInputView.handleBack()) {
	                        return true;
	                    }
	                }
	                break;
	            case KeyEvent.KEYCODE_ENTER:
	            		onKey('\n', null);
	                return true;
	        	 
	            case KeyEvent.KEYCODE_DEL:
	            	if (mComposing.length()  > 0)
	            	{
	            		onKey(Keyboard.KEYCODE_DELETE, null);
	            	return true;
	            	}
	                break;
	            default:
	            	// Alt+Space types "ANDROID"
	    	        if (keyCode==KeyEvent.KEYCODE_SPACE && (event.getMetaState()&KeyEvent.META_ALT_ON)!= 0) {
	    	            InputConnection ic = getCurrentInputConnection();
	    	            if (ic != null) {
	    	                ic.clearMetaKeyStates(KeyEvent.META_ALT_ON);
	    	                keyDownUp(KeyEvent.KEYCODE_A);
	    	                keyDownUp(KeyEvent.KEYCODE_N);
	    	                keyDownUp(KeyEvent.KEYCODE_D);
	    	                keyDownUp(KeyEvent.KEYCODE_R);
	    	                keyDownUp(KeyEvent.KEYCODE_O);
	    	                keyDownUp(KeyEvent.KEYCODE_I);
	    	                keyDownUp(KeyEvent.KEYCODE_D);
	    	                return true;
	    	            }
	    	        }
	    	        // Other hardware keys are translated only when predictions are on for the
	    	        // field; otherwise they go to the framework.
	    	        if (mPredictionOn && translateKeyDown(keyCode, event)) 
	    	        {
	    	            return true;
	    	        }
	    	        break;
	        }

	        return super.onKeyDown(keyCode, event);
	    }                                             

	    @Override public boolean onKeyUp(int keyCode, KeyEvent event) {
	        if (mPredictionOn) {
	            mMetaState = MetaKeyKeyListener.handleKeyUp(mMetaState,
	                    keyCode, event);
	        }
	        return super.onKeyUp(keyCode, event);
	    }

	    /**
	     * Helper function to commit any text being composed in to the editor.
	     */
	   private void commitTyped(InputConnection inputConnection){
	    	
	        if (mComposing.length() > 0) 
	        {
	        	// If the last space offered "Add to Dictionary", the word is already in the editor
	        	// and nothing is committed. composingText, not mComposing, is what gets committed,
	        	// since mComposing can hold the prompt.
	        	if(mSuggesations != null && mSuggesations.size() > 0)
	        	{
	        		if(flagtospace != 1)
	        		{   
	        			if(doneflag==1)
	        			{
	        				getCurrentInputConnection().commitText(composingText, 1); //done
	        			}
	        			else
	        			{
	        				getCurrentInputConnection().commitText(composingText, 1);
	        			}
	        			
	        		}
	        	}
	        	else
	        	{	        	
	        		getCurrentInputConnection().commitText(composingText, 1);
	        	}
	        	// Only composingText is emptied here; mComposing is left to the caller, so the
	        	// updateCandidates call below still builds suggestions from it unless the caller
	        	// cleared it first.
	        	composingText.setLength(0);
	        	mSuggesations.clear();
	        	updateCandidates();
	        }
	    }

	    /**
	     * Helper to update the shift state of our keyboard based on the initial
	     * editor state.
	     */
	    private void updateShiftKeyState(EditorInfo attr) 
	    {
	    	// Acts only while mQwertyKeyboard is on the view: shift follows caps lock or the
	    	// editor's caps mode at the cursor, and setting the same keyboard again redraws the
	    	// keys. Because handleCharacter uppercases codes while the view is shifted, this also
	    	// decides the case of Latin characters typed there.
	    	if (attr != null
		            && mInputView != null && mQwertyKeyboard == mInputView.getKeyboard()) {
	            int caps = 0;
	            EditorInfo ei = getCurrentInputEditorInfo();
	            if (ei != null && ei.inputType != InputType.TYPE_NULL) {
	                caps = getCurrentInputConnection().getCursorCapsMode(attr.inputType);
	            }
	            mInputView.setShifted(mCapsLock || caps != 0);
	            mInputView.setKeyboard(mInputView.getKeyboard());
	    	}
	    }

	  //this method is used to identify character/digit
	    private boolean isAlphabet(int code) {
	        return Character.isLetter(code);//if code is character then return true
	    }
	    
	    /**
	     * Helper to send a key down / key up pair to the current editor.
	     */
	    private void keyDownUp(int keyEventCode) {
	        // Sends a down event and an up event for the key code, so the editor sees a complete
	        // key press.
	        getCurrentInputConnection().sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyEventCode));
	        getCurrentInputConnection().sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyEventCode));
	    }

	    //Tokenize String into String[]
	    //e.g. String s="India is Best"
	    //split String into String[] e.g. String str={"India","is","Best"}
	    public static String[] tokenizeText(String plainText, String delimiter) 
	    {
	    	  // Every character of delimiter is a separator, and runs of separators produce no
	    	  // empty tokens. Example: " a  b" with " " gives {"a", "b"}; an empty or
	    	  // separator-only input gives an empty array.
	    	  StringBuffer token = new StringBuffer();
	    	  Vector<String> tokens = new Vector<String>();
	    	  char[] chars = plainText.toCharArray();
	    	  for (int i=0; i<chars.length; i++) 
	    	  {
	    	      if (delimiter.indexOf(chars[i])!=-1) 
	    	      {
	    	          if (token.length() > 0) 
	    	          {
	    	              tokens.addElement(token.toString());
	    	              token.setLength(0);
	    	          }
	    	      } 
	    	      else 
	    	      {
	    	          token.append(chars[i]);
	    	      }
	    	  }
	    	  if (token.length() > 0) 
	    	  {
	    	      tokens.addElement(token.toString());
	    	  }
	    	  // convert vector into String[]
	    	  String result[] = new String[tokens.size()];
	    	  for (int i=0; i<result.length; i++) 
	    	  {
	    	     result[i] = String.valueOf(tokens.elementAt(i));
	    	      }
	    	  return result;
	    	}
	    
	    @Override 
	    public void onKey(int primaryCode, int[] keyCodes) 
	    {
	    	// Recorded before the key is handled, since handlers may change the keyboard; the
	    	// double-space dash in handleCharacter applies only when this press started on the
	    	// main keyboard.
	    	isQtyKeyboard = isCurrentKeyboard(mInputView.getKeyboard());
	    	if (Validation.isTodaysDate(getApplicationContext()))
	    	{
	    		String appName=getApplicationContext().getString(R.string.ime_name);
	    		Toast.makeText(getBaseContext(), appName+" IME for Android\n"+
	    	"© Example Keyboards Ltd, 2011\n"
	    	+"www.keyboard.example\n"
	    	+"admin@keyboard.example",Toast.LENGTH_LONG).show();
	    	}
	    	
	    	// Any key other than space and delete ends a run of spaces, so the next space counts
	    	// as a first space again.
	    	if(primaryCode!=' ' && primaryCode!=Keyboard.KEYCODE_DELETE)
	    	{
	    		countSpace=0;
	    	}
	    	
	        if (primaryCode == Keyboard.KEYCODE_SHIFT) 
	        {
	            if (mInputView != null) 
	            {
	            	 Keyboard currentKeyboard = mInputView.getKeyboard();
                     // Shift acts only on the English keyboard; on the others the key changes
                     // nothing.
                     if(mEnglishKeyboard==currentKeyboard)
                     {
	                	  mInputView.setShifted(mCapsLock  || !mInputView.isShifted());
                     }
	            }
	        } 
	        else if (primaryCode == 43291) // settings key
	        {
		              Intent intent = new Intent(this, SettingScreen.class);
		              intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		              startActivity(intent);
		              // Leaving for the settings screen drops all pending word state, and
		              // cursorSpaceFlag true keeps the next selection callback from offering the
		              // word before the cursor.
		              appendData.setLength(0);
		              mComposing.setLength(0);
		              cursorSpaceFlag=true;
		              write_Space_Delete=false;
		              new_Write_Delete_Pickup=true;
		              addColorDict=false;
		              appendData_Flag=true;
		              composingText.setLength(0);
	        }
	        else if(primaryCode == 9032)
	        {	
	        		// Commits mComposing directly, not composingText, then a space, without the
	        		// word-end and dictionary logic that handleCharacter applies to the ordinary
	        		// space key.
	        		if (mComposing.length() > 0)
                    {
                    	getCurrentInputConnection().commitText(mComposing, 1);
                    	mComposing.setLength(0);
                    	updateCandidates();
                    }
                    numeric_space=1;
                    getCurrentInputConnection().commitText(String.valueOf(' '), 1);
                    updateShiftKeyState(getCurrentInputEditorInfo());
	        }
	        else if(primaryCode == 11)
	        {
	        	// Enters the space path of handleCharacter with flag 0 but does not count toward a
	        	// double space; countSpace was reset above because 11 is not a space.
	        	handleCharacter(' ', keyCodes, 0);
	        	updateShiftKeyState(getCurrentInputEditorInfo());
	        }
	        else if(primaryCode == ' ')
	        {
	        	mSpaceFlag = fullStopTimerStart();
	        	countSpace++;
	        	// Example: a first space makes countSpace 1 and takes the else branch, running the
	        	// full word logic with flag 0; a second makes it 2 and calls handleCharacter with
	        	// flag 1; a third makes it 3 and again takes the else branch, like a first space.
	        	if(countSpace != 1 && countSpace <= 2)
	        	{
	        		// second space in a row
	        		if(countSpace == 2)
	        		{
	        			handleCharacter(primaryCode, keyCodes, 1);
	        		}
	        	}
	        	else
	        	{
	        		// findImage -1 makes handleCharactelist step the icon index to 0; the keys are
	        		// then relabelled before handleCharacter commits the word and the space.
	        		findImage=-1;
	        		handleCharactelist();
	        		findImage=0;
	        		Pridict.newBigramArray("",context);
	        		setLabels(keymapArray,0);
	        		handleCharacter(primaryCode, keyCodes, 0);
	        		updateShiftKeyState(getCurrentInputEditorInfo());
	        		isalpha=true;
	        		issmiley = false;
	        	}
	        }
	        else if(primaryCode == '\n')
	        {
	        	// A pending Add to Dictionary prompt is dropped at a newline; the word itself is
	        	// already in the editor.
	        	if(flagtospace==1)
	        	{
	        		appendData.setLength(0);
	        		composingText.setLength(0);
	        		mComposing.setLength(0);
	        		flagtospace=0;
	        		dictflag=0;
	        		updateCandidates();
	        	}
	        	// Whether a newline is a separator depends on the word_separators resource. If it
	        	// is, the pending word is committed, Enter goes out as a key event through sendKey
	        	// and the suggestions are cleared; otherwise the branches below commit the newline
	        	// as text.
	        	if(isWordSeparator(primaryCode))
	        	{
	        		System.out.println("word separator");
	        		if (mComposing.length() > 0)
	        		{
	        			commitTyped(getCurrentInputConnection());
	        		}
	        		sendKey(primaryCode);
	        		updateShiftKeyState(getCurrentInputEditorInfo());
	        		mComposing.setLength(0);
	        		appendData.setLength(0);
	        		composingText.setLength(0);
	        		appendData_Flag=true;
	        		if(umesh_umesh==0)
	        		{
	        			cursorSpaceFlag=false;
	        		}
	        		else
	        		{
	        			cursorSpaceFlag_Eng=false;
	        		}
	        		setSuggestions(null, false, false);
	        	}
	        	else if(umesh_umesh==0)
	        	{
	        		mInputView.setKeyboard(mQwertyKeyboard);
	        		Pridict.newBigramArray("",context);
	        		setLabels(keymapArray,0);
	        		handleCharacter(primaryCode, keyCodes, 0);
	        		updateShiftKeyState(getCurrentInputEditorInfo());
	        		isalpha=true;
	        		isardigits=false;
	        		issmiley = false;
	        	}
	        	else
	        	{
	        		mInputView.setKeyboard(mEnglishKeyboard);
	        		if (mComposing.length() > 0)
	        		{
	        			getCurrentInputConnection().commitText(mComposing, 1);
	        			mComposing.setLength(0);
	        			updateCandidates();
	        		}
	        		getCurrentInputConnection().commitText(String.valueOf((char) primaryCode), 1);
	        	}
	        	// All word buffers are emptied after any newline, whichever branch ran.
	        	composingText.setLength(0);
	        	dictflag=0;
	        	appendData.setLength(0);
	        	mComposing.setLength(0);
	        }
		    else if(primaryCode==9999)
		    {	
		    	// Codes 9999 and 4325 step forward through the character sets or symbol pages;
		    	// 4324 steps back.
		    	handleCharactelist();
		    } 
		    else if(primaryCode==4324)
		    {	
		    	handleCharactelist2();
		    } 
		    else if(primaryCode==4325)
		    {	
		    	handleCharactelist();
		    }
	        else if(primaryCode==13) 
	        {
	        	handleBackspace1();
	        }
	        else if(primaryCode == Keyboard.KEYCODE_DELETE) 
	        {
	            handleBackspace();
	        } 
	        else if(primaryCode == 4327) // to English keyboard
	        {
				// The words of Association.englishWords are loaded into the strip before the field
				// type is checked, so they appear in numeric fields too, while the keyboard itself
				// switches only in other fields.
				loadInitialSuggestions(Association.englishWords);
	        	if(getCurrentInputEditorInfo().inputType!=InputType.TYPE_CLASS_NUMBER && getCurrentInputEditorInfo().inputType!=InputType.TYPE_CLASS_DATETIME && getCurrentInputEditorInfo().inputType!=InputType.TYPE_CLASS_PHONE)
	        	{   
	        		mInputView.setKeyboard(mEnglishKeyboard);
	            	umesh_umesh=1;
	            	engflag=1;
	            	isardigits=false;
	     			isalpha=false;
	     			issmiley = false;
	        	}
	        }
	        else if(primaryCode == 4328) // done
	        {
	        	// mComposing and composingText are emptied before handleClose runs, so its
	        	// commitTyped call finds nothing to commit.
	        	countSpace=0;
	        	if(getCurrentInputEditorInfo().inputType==InputType.TYPE_CLASS_NUMBER || getCurrentInputEditorInfo().inputType==InputType.TYPE_CLASS_DATETIME || getCurrentInputEditorInfo().inputType==InputType.TYPE_CLASS_PHONE) 
		    	{ 
	        		isalpha=false;
	        		isardigits=false;
		    	}
	        	issmiley = false;
	        	doneflag=1;
	        	appendData.setLength(0);
	        	cursorSpaceFlag=true;
	        	cursorSpaceFlag_Eng=true;
				mComposing.setLength(0);
				write_Space_Delete=true;
				write_Space_Delete_Eng=true;
				appendData_Flag=false;
				composingText.setLength(0);
	        	updateCandidates();	
	        	handleClose();
	        }
	        else if(primaryCode==1001) // to smiley keyboard
	        {
	        	// All three keyboard-kind flags become false, as on symbol pages, so
	        	// handleCharactelist runs its symbol chain, which has no step from mSmiley and
	        	// only sets the same keyboard again.
	        	if(getCurrentInputEditorInfo().inputType!=InputType.TYPE_CLASS_NUMBER && getCurrentInputEditorInfo().inputType!=InputType.TYPE_CLASS_DATETIME && getCurrentInputEditorInfo().inputType!=InputType.TYPE_CLASS_PHONE)
	        	{
	        	mInputView.setKeyboard(mSmiley);
	        	keypadIndex=0;
		    	issmiley = false;
		    	isalpha=false;
	     		isardigits=false;
	        	}
	        }
	        else if(primaryCode==4330)
	        {
	        	// Symbol pages hide the candidate strip and are not offered in phone, number or
	        	// datetime fields, judged by the raw inputType.
	        	if(getCurrentInputEditorInfo().inputType!=InputType.TYPE_CLASS_NUMBER && getCurrentInputEditorInfo().inputType!=InputType.TYPE_CLASS_DATETIME && getCurrentInputEditorInfo().inputType!=InputType.TYPE_CLASS_PHONE)
	        	{
	        	setCandidatesViewShown(false);
	        	mInputView.setKeyboard(mSymbols1);
	        	keypadIndex=0;
		    	issmiley = false;  
		    	isalpha=false;
	     		isardigits=false;
	        	}
	        }
	        else if(primaryCode==4330)
	        {
	        	if(getCurrentInputEditorInfo().inputType!=InputType.TYPE_CLASS_NUMBER && getCurrentInputEditorInfo().inputType!=InputType.TYPE_CLASS_DATETIME && getCurrentInputEditorInfo().inputType!=InputType.TYPE_CLASS_PHONE)
	        	{
	        	setCandidatesViewShown(false);
	        	mInputView.setKeyboard(mSymbols1);
	        	keypadIndex=0;
		    	issmiley = false; 
		    	isalpha=false;
	     		isardigits=false;
	        	}
	        }
	        else if(primaryCode==4331)
	        {
	        	if(getCurrentInputEditorInfo().inputType!=InputType.TYPE_CLASS_NUMBER && getCurrentInputEditorInfo().inputType!=InputType.TYPE_CLASS_DATETIME && getCurrentInputEditorInfo().inputType!=InputType.TYPE_CLASS_PHONE)
	        	{
	        	setCandidatesViewShown(false);
	        	mInputView.setKeyboard(mSymbols2);
	        	keypadIndex=0;
		    	issmiley = false;  
		    	isalpha=false;
	     		isardigits=false;
	        	}
	        }
	        else if(primaryCode==4332)
	        {
	        	if(getCurrentInputEditorInfo().inputType!=InputType.TYPE_CLASS_NUMBER && getCurrentInputEditorInfo().inputType!=InputType.TYPE_CLASS_DATETIME && getCurrentInputEditorInfo().inputType!=InputType.TYPE_CLASS_PHONE)
	        	{
	        	setCandidatesViewShown(false);
	        	mInputView.setKeyboard(mSymbols3);
	        	keypadIndex=0;
		    	issmiley = false;  
		    	isalpha=false;
	     		isardigits=false;
	        	}
	        }
	        else if(primaryCode==4333)
	        {
	        	if(getCurrentInputEditorInfo().inputType!=InputType.TYPE_CLASS_NUMBER && getCurrentInputEditorInfo().inputType!=InputType.TYPE_CLASS_DATETIME && getCurrentInputEditorInfo().inputType!=InputType.TYPE_CLASS_PHONE)
	        	{
	        	setCandidatesViewShown(false);
	        	mInputView.setKeyboard(mSymbols4);
	        	keypadIndex=0;
		    	issmiley = false;  
		    	isalpha=false;
	     		isardigits=false;
	        	}
	        }
	        else if(primaryCode == 4329) // to Urdu keyboard
	        { 
	        	// An empty array clears mSuggesations and hands an empty list to the strip before
	        	// the keyboard changes.
	        	loadInitialSuggestions(new String[0]);
	        	if(getCurrentInputEditorInfo().inputType!=InputType.TYPE_CLASS_NUMBER && getCurrentInputEditorInfo().inputType!=InputType.TYPE_CLASS_DATETIME && getCurrentInputEditorInfo().inputType!=InputType.TYPE_CLASS_PHONE)
	        	{
		        	mInputView.setKeyboard(mQwertyKeyboard);
		        	isardigits=false;
			    	isalpha=true;
			        Pridict.newBigramArray("",context);
			     	setLabels(keymapArray,0);
			        // findImage and keypadIndex at -1 make the handleCharactelist call below land
			        // on row 0 and the first image.
			        findImage=-1;
			        keypadIndex=-1;
			        dictflag=0;
			        engflag=0;
			        umesh_umesh=0;
		  	        handleCharactelist();//select the first character set
	        	}
	        }
	        else if(primaryCode==Keyboard.KEYCODE_MODE_CHANGE && mInputView != null){
	                Keyboard current = mInputView.getKeyboard();
	                
	                // The mode key toggles between the letters and mSymbols1; from the smiley
	                // keyboard it also goes back to the letters.
	                if (current == mSymbols1 || current==mSmiley) 
	                {
	                	 current = mQwertyKeyboard;
		                umesh_umesh=0;
		                umesh=0;
	                } 
	                else 
	                {
	                    current = mSymbols1;
	                    umesh=1;
	                }
	                mInputView.setKeyboard(current);
	                if (current == mSymbols1) {
	                	current.setShifted(false);
	                }
	        }
	        else 
	        { 
	        	if (mInputView.getKeyboard() != mQwertyKeyboard && mInputView.getKeyboard() !=mSymbols1) 
	        	{
	        		handleCharacter(primaryCode, keyCodes, 0);	        		
	        	} 
	        	else  
	        	{	        		
	        		handleCharacter(primaryCode, keyCodes, 0);
	        		if(mInputView.getKeyboard() == mQwertyKeyboard) 
	        		{						
	    				//if typed characters be ASCII or Devanagari danda
	    				if((primaryCode>=33 && primaryCode<=126) || primaryCode==2404 || primaryCode==2405)
	    				{
	    					// A character from 33 to 126, or code 2404 or 2405, resets the main
	    					// keyboard to its first character set; any other character recomputes
	    					// the labels from the word before the cursor through setprediction.
	    					// Example: 'a' (97) resets, while a code above 126 predicts.
	    					findImage=-1;
	    			        keypadIndex=-1;
	    					dictflag=0;
	    					Pridict.newBigramArray("",context);
		    				setLabels(keymapArray,0);
	    	    	        handleCharactelist();//select the first character set
	    				}	
	    				else
	    				{
	    					setprediction();
	    				}
	    			}	
				    else
				    {
				    	setprediction();
				    }
		        } 
	       }
	    }

	       public boolean isCurrentKeyboard(Keyboard current)
	       {
	    	   // Identity check: true only when the given object is mQwertyKeyboard itself.
	    	   if (current == mQwertyKeyboard )
	    	   return true ;
	    	   else
	    	   return false ;
	    	   
	       }
	    private void sendKey(int keyCode) {
	    	System.out.println("Send Key code:"+keyCode);
	        // '\n' goes out as an Enter key event and a digit as its own key event, for example
	        // '7' becomes KEYCODE_0 + 7, which is KEYCODE_7; any other code is committed as a
	        // one-character string.
	        switch (keyCode) {
	            case '\n':
	            	System.out.println("enter");
	                keyDownUp(KeyEvent.KEYCODE_ENTER);
	                break;
	            default:
	            	if (keyCode >= '0' && keyCode <= '9') {
	                	System.out.println("default 0 to 9");
	                keyDownUp(keyCode - '0' + KeyEvent.KEYCODE_0);
	            } else {
	            	System.out.println("other than 0 to 9");
	            	getCurrentInputConnection().commitText(String.valueOf((char) keyCode), 1);
	            }
	            break;
	        }
	    }
	    
	    // backspace for the English keyboard
	  private void handleBackspace1() 
	  {
		  // English backspace for code 13. It follows the same steps as handleBackspace: trim
		  // composingText and mComposing, re-read the word before the cursor, and reset state at
		  // word boundaries.
		  playSoundOnTouch();
		 	if(write_Space_Delete_Eng==false && new_Write_Delete_Pickup_Eng==false)	
	         {
		 		write_Space_Delete_Eng=true;
	         	new_Write_Delete_Pickup_Eng=true;
	         }
	     
	      int variation2 = CaldaVik.this.getCurrentInputEditorInfo().inputType & InputType.TYPE_TEXT_FLAG_MULTI_LINE;
			 
			 // In an empty multi-line field the signature file is read, the next selection
			 // callback is told to keep the composing state, and all word buffers are cleared.
			 if(CaldaVik.this.getCurrentInputConnection().getTextBeforeCursor(Integer.MAX_VALUE, 0).length() == 0 && variation2==InputType.TYPE_TEXT_FLAG_MULTI_LINE) 
			 {
				 		customSignature();
						counterSignFlag=1;
			            mComposing.setLength(0);
				       appendData.setLength(0);
			        	composingText.setLength(0);
			        	appendData_Flag=true;
					 write_Space_Delete_Eng=false;
					setSuggestions(null, false, false);
			 }
		  
		if(switch_Of_Flag==true)
    	{
     		composingText.setLength(0); 
        	mComposing.setLength(0);
        	appendData.setLength(0);	       
    	}
  		int lengthOfComposingText= composingText.length();
  		
  		  // Example: composingText "abc" becomes "ab" and stays composing; "a" becomes empty and
  		  // an empty commit removes the composing text; an empty composingText sends a DEL key, so
  		  // the editor deletes the character before the cursor.
  		  if (lengthOfComposingText > 1 ) {
  	            composingText.delete(lengthOfComposingText-1, lengthOfComposingText);
  	            getCurrentInputConnection().setComposingText(composingText,1);
  	          updateCandidates();
  	        } else if (lengthOfComposingText > 0 ) {
  	        	composingText.setLength(0);
  	        	getCurrentInputConnection().commitText("",0);
  	        	updateCandidates();
  	        	appendData.setLength(0);
  	        } else {
  	        keyDownUp(KeyEvent.KEYCODE_DEL);
  	        }
  		
  		//Remove character which is in Composing
  		int length = mComposing.length();
  	      // mComposing is trimmed separately; if it held the prompt (flagtospace 1) it is emptied
  	      // whole instead.
  	      if (length > 1) {
  	    	dictflag=0;
  	          mComposing.delete(length - 1, length);
  	          if(flagtospace==1)
  	          {
  	        	  mComposing.setLength(0);	    		 
  	        	  flagtospace=0;
  	          }  
  	          updateCandidates();
  	      } else if (length > 0) {
  	    	dictflag=0;
  	          mComposing.setLength(0);
  	          appendData.setLength(0);
  	      }
  	      
  	    switch_Of_Flag=false;
  		
  			// Same token lookup as onUpdateSelection: the word before the cursor is offered while
  			// the editor does not end in a space and cursorSpaceFlag_Eng is false, and a token
  			// starting with a symbol clears the strip.
  			if ((this.getCurrentInputConnection().getTextBeforeCursor(1, 0)).equals(" ")==false) 
  			{
  			      	String textBefore=this.getCurrentInputConnection().getTextBeforeCursor(25, InputConnection.GET_TEXT_WITH_STYLES).toString();
  			      	if(textBefore.length()<=0)
  			         {
  			      		addColorDict=false;
  			      		mComposing.setLength(0);
  			      		appendData.setLength(0);
  			      		composingText.setLength(0);
  			      		appendData_Flag=true;
  			      	    write_Space_Delete_Eng=false;
  			      	  setSuggestions(null, false, false);
  			          }
  			         
  			         boolean check_LastCharFlag=false;
  			        
  				     if (textBefore.endsWith("\n")) check_LastCharFlag=true; 
  				     if (textBefore.startsWith("\n")) check_LastCharFlag=true;
  				     	//remove (\n) for the textBefore....
  					 textBefore=textBefore.replace("\n", " ");				     
  				     String [] tokens=tokenizeText(textBefore, "    ");
  				     if(tokens.length>0)
  				     {
  						 if(tokens.length>=1) 
  						 {
  							 String lastToken=tokens[tokens.length-1];
  							 for (int i = 0; i < _newArrayOfSymbol.length; i++) 
  							 {
  								 if (lastToken.startsWith(_newArrayOfSymbol[i]+""))
  								 {
  									 check_LastCharFlag=true;
  									 break;
  								 }
  							 }
  							 if(!check_LastCharFlag)
  							 {
  								 appendData.setLength(0);
  								 appendData.append(lastToken);		        
  								 appendData_Flag=false;
  								 List<String> al=new ArrayList<String>();
  								 al.add(appendData.toString());
  								 if(cursorSpaceFlag_Eng==false)
  								 {
  									 setSuggestions(al, true, true);
  								 }
  							}
  							 else
  							 {
  								 setSuggestions(null, false, false);
  							 }
  						  }
  					   }   
  			}
  			
  			else
  			{
  				cursorSpaceFlag_Eng=false;	
  				mComposing.setLength(0);
  				composingText.setLength(0);
  				appendData.setLength(0);
  				setSuggestions(null, false, false);
  			}
  			
			String str=this.getCurrentInputConnection().getTextBeforeCursor(5, InputConnection.GET_TEXT_WITH_STYLES).toString();
			int inputClass=getCurrentInputEditorInfo().inputType & InputType.TYPE_MASK_CLASS;
			
					// Text ending in a newline or space off mSymbols1 and mSymbols3, or an empty
					// field that is not phone, number or datetime, drops all pending word state.
					if((str.length()>0 && ((str.charAt(str.length()-1)=='\n' || str.charAt(str.length()-1)==' ')&& mInputView.getKeyboard() !=mSymbols3 && mInputView.getKeyboard() !=mSymbols1) )||(str.length()==0 &&(!(inputClass==InputType.TYPE_CLASS_NUMBER || inputClass==InputType.TYPE_CLASS_DATETIME||inputClass==InputType.TYPE_CLASS_PHONE))))
					{
						mComposing.setLength(0);
						appendData.setLength(0);
						composingText.setLength(0);
						appendData_Flag=true;
						addColorDict=false;
						write_Space_Delete_Eng=false;
						setSuggestions(null, false, false);
					}
		  updateShiftKeyState(getCurrentInputEditorInfo());
			// Unlike handleBackspace, this handler ends by setting mEnglishKeyboard whichever
			// keyboard was shown.
			mInputView.setKeyboard(mEnglishKeyboard);
            umesh_umesh=1; 
	   }
	    
	    // switches to the next symbol keyboard or the next character set
	    private void handleCharactelist()
	    {
	    		// With all three keyboard-kind flags false the symbol pages rotate 1, 2, 3, 4 and
	    		// back to 1; any other keyboard is left as it is. In letter mode the next row of
	    		// switchArray is loaded and key 0 gets the matching image.
	    		if(isalpha==false && isardigits==false && issmiley == false)
	    		{
	    			if (mInputView.getKeyboard()==mSymbols1) 
		        		mInputView.setKeyboard(mSymbols2);
		        	else
		        		if (mInputView.getKeyboard()==mSymbols2) 
		        			mInputView.setKeyboard(mSymbols3);
		        		else
		        			if (mInputView.getKeyboard()==mSymbols3) 
		        				mInputView.setKeyboard(mSymbols4);
		        			else
		        				if (mInputView.getKeyboard()==mSymbols4) 
		        					mInputView.setKeyboard(mSymbols1);
	    		}
	    		else if(isalpha==true && isardigits==false && issmiley == false)
	    		{
		        		// Wraps after the last row. Example with five rows: index 4 goes to 0, and
		        		// -1 goes to 0.
		        		if (keypadIndex < switchArray.length-1)
		        		{
		        			keypadIndex++;
		        		}
		        		else
		        		{
		        			keypadIndex = 0;
		        		}
		        		keymapArray = Mode5_0.fixPositionOfCharInKeyMap(switchArray[keypadIndex]);//Positions changes
		        	 
		        		selectOne=0;
		        		
		        		// findImage cycles 0 to 4 over myImageList and picks the drawable; a value
		        		// of -1 steps to 0.
		        		if (findImage < myImageList.length-1)
						{
							findImage++;
			        	}
			        	else
			        	{
			        		 findImage = 0;
			        	}
			        	
			        	if (findImage == 0)
			            {
			        		drawable1=getResources().getDrawable((Integer)myImageList[0]);
			        	}
				        else if (findImage == 1)
				        {
				        	drawable1=getResources().getDrawable((Integer)myImageList[1]);
				        }
				        else if (findImage == 2)
				        {
				        	drawable1=getResources().getDrawable((Integer)myImageList[2]);
				        }
				        else if (findImage == 3)
				        {
				        	drawable1=getResources().getDrawable((Integer)myImageList[3]);
				        }
				        else if (findImage == 4)
				        {
				        	drawable1=getResources().getDrawable((Integer)myImageList[4]);
				        }
				        // LatinKeyboard.keys is the list setLabels stored last, so key 0 here
				        // belongs to whichever keyboard setLabels last read; its code becomes 0
				        // and its icon the chosen image.
				        LatinKeyboard.keys.get(0).codes[0]= 0;
				        LatinKeyboard.keys.get(0).icon=drawable1;
				        setLabels(keymapArray,0);
		        }
	    		// Setting the same keyboard again makes the view redraw the changed keys.
	    		mInputView.setKeyboard(mInputView.getKeyboard());
	    }
	    
	    // switches to the previous symbol keyboard or the previous character set
	    private void handleCharactelist2()
	    {
	    		if(isalpha==false && isardigits==false && issmiley == false)
	    		{	
	    			if (mInputView.getKeyboard()==mSymbols1) 
    	        		mInputView.setKeyboard(mSymbols4);
    	        	else
    	        		if (mInputView.getKeyboard()==mSymbols4) 
    	        			mInputView.setKeyboard(mSymbols3);
    	        		else
    	        			if (mInputView.getKeyboard()==mSymbols3) 
    	        				mInputView.setKeyboard(mSymbols2);
    	        			else
    	        				if (mInputView.getKeyboard()==mSymbols2) 
    	        					mInputView.setKeyboard(mSymbols1);
	    		}
	    		else if(isalpha==true && isardigits==false && issmiley == false)
	    		{
	    			// Steps back one row, wrapping from 0 to index 4.
	    			if (keypadIndex > 0)
		        		keypadIndex--;
		        	else 
		        		keypadIndex = 4;
		        	keymapArray = Mode5_0.fixPositionOfCharInKeyMap(switchArray[keypadIndex]);//Positions changes
		       
		        	// findImage moves back, wrapping from 0 to 4. Outside 0 to 4, for example -1
		        	// after a reset, it stays as it is and drawable1 keeps its previous image.
		        	if(findImage==4 || findImage==3 || findImage==2 || findImage==1 || findImage==0)
		    		{
		    	 	 if(findImage == 0)
	    	 		  findImage = 4;
	    	 	 	 else
		    	  	  findImage--;
		    		}
	        		if (findImage == 0)
			            {
			        		drawable1=getResources().getDrawable((Integer)myImageList[0]);
			        	}
				        else if (findImage == 1)
				        {
				        	drawable1=getResources().getDrawable((Integer)myImageList[1]);
				        }
				        else if (findImage == 2)
				        {
				        	drawable1=getResources().getDrawable((Integer)myImageList[2]);
				        }
				        else if (findImage == 3)
				        {
				        	drawable1=getResources().getDrawable((Integer)myImageList[3]);
				        }
				        else if (findImage == 4)
				        {
				        	drawable1=getResources().getDrawable((Integer)myImageList[4]);
				        }
		        	LatinKeyboard.keys.get(0).codes[0]= 0;
		        	LatinKeyboard.keys.get(0).icon=drawable1;
					setLabels(keymapArray,0);
	    		}
	        	mInputView.setKeyboard(mInputView.getKeyboard());
	    }
	    
	    private void setprediction()
	    {
	    	// Acts only in letter mode. The 25 characters before the cursor are split on space,
	    	// dot and newline; if the text ends in a space or dot nothing happens. Otherwise the
	    	// last token, or the only token, goes to getPrediction, and each such case relabels
	    	// the keys and sets mCurKeyboard. Example: "one tw" gives {"one", "tw"} and predicts
	    	// from "tw".
	    	if(isalpha==true && isardigits==false && issmiley == false)
    		{
	    		try
	    		{ 
		    		 CharSequence singleword = this.getCurrentInputConnection().getTextBeforeCursor(25, InputConnection.GET_TEXT_WITH_STYLES);
		    		 
			         String[] tokens = new String[0]; 
			     	 if (singleword.length() > 0) 
			     	 {
			     		tokens=tokenizeText(singleword.toString(), " .\n"); 
			     	 }		   	         
			    	     	  
				     if (singleword.length() > 0 && singleword.charAt(singleword.length() - 1)!=' ' && singleword.charAt(singleword.length() - 1)!='.') 
				     {
				     		if (singleword.length() > 0 && singleword.charAt(singleword.length() - 1)!=' ' && 
				     				singleword.charAt(singleword.length() - 1)!='.' && 
				     				tokens.length >= 2)
				     				{
				     	if (tokens[tokens.length - 1].length() > 0) 
				     	 	{  
				     		getPrediction(tokens[tokens.length - 1]);
				        } else {
				     	    	Pridict.newBigramArray("",context);
				        }
				  	     
				     	 setLabels(keymapArray,0);
				     	mInputView.setKeyboard(mCurKeyboard);
	
				     	} else if (singleword.length() > 0 && singleword.charAt(singleword.length() - 1)!=' ' &&
				     			singleword.charAt(singleword.length() - 1)!='.' && tokens.length == 1 && tokens[0].trim().length() > 0) { // only one word
				     		
				     		if (tokens[0].length() > 0) {
				     			getPrediction(tokens[0]);
				     		} else {
				     			Pridict.newBigramArray("",context);
				     		}
				     		setLabels(keymapArray,0);
				     		mInputView.setKeyboard(mCurKeyboard);
				    	 	 
				     		 }else if (singleword.length() != 0 && tokens.length != 0){
				     	 		  Pridict.newBigramArray("",context);
				             	    setLabels(keymapArray,0);
				     	        	mInputView.setKeyboard(mCurKeyboard);
				     	} else {
				     	 		  Pridict.newBigramArray("",context);
				             	    setLabels(keymapArray,0);
				     	        	mInputView.setKeyboard(mCurKeyboard);
				     	}
				     }
	    		}catch (Exception e) 
				{
					e.printStackTrace();
				}
    		}
	    }
		    void setLabels(char[] keymapArray,int flag){
		    		// Acts only in letter mode with a view present. Keys 2, 3, 4, 7, 8, 9, 12, 13,
		    		// 14, 17, 18 and 19 receive keymapArray[0] to [11] as codes, and each of them
		    		// except key 18 also gets the drawable for its character, so the keyboard must
		    		// have at least twenty keys. The chosen key list stays in LatinKeyboard.keys,
		    		// which handleCharactelist later uses for key 0.
		    		if (mInputView!=null && isalpha==true && isardigits==false && issmiley == false)
		    		{
		        		// 0 takes the keys from the shown keyboard, 1 from the qwerty keyboard
		        		if(flag==0){
			        		LatinKeyboard.keys=(ArrayList<Keyboard.Key>) mInputView.getKeyboard().getKeys();
		        		}else if(flag==1){
		        			LatinKeyboard.keys=(ArrayList<Keyboard.Key>) mQwertyKeyboard.getKeys();
		        		}
		        		   
			            LatinKeyboard.keys.get(2).codes[0]=keymapArray[0];
			            LatinKeyboard.keys.get(2).icon=getDrawable(keymapArray[0]);
			            
			            LatinKeyboard.keys.get(3).codes[0]=keymapArray[1];
			            LatinKeyboard.keys.get(3).icon=getDrawable(keymapArray[1]);
			            
			            LatinKeyboard.keys.get(4).codes[0]=keymapArray[2];
			            LatinKeyboard.keys.get(4).icon=getDrawable(keymapArray[2]);
			            
			            LatinKeyboard.keys.get(7).codes[0]=keymapArray[3];
			            LatinKeyboard.keys.get(7).icon=getDrawable(keymapArray[3]);
			            
			            LatinKeyboard.keys.get(8).codes[0]=keymapArray[4];
			            LatinKeyboard.keys.get(8).icon=getDrawable(keymapArray[4]);
			            
			            LatinKeyboard.keys.get(9).codes[0]=keymapArray[5];
			            LatinKeyboard.keys.get(9).icon=getDrawable(keymapArray[5]);
			            
			            LatinKeyboard.keys.get(12).codes[0]=keymapArray[6];
			            LatinKeyboard.keys.get(12).icon=getDrawable(keymapArray[6]);
			            
			            LatinKeyboard.keys.get(13).codes[0]=keymapArray[7];
			            LatinKeyboard.keys.get(13).icon=getDrawable(keymapArray[7]);
			            
			            LatinKeyboard.keys.get(14).codes[0]=keymapArray[8];
			            LatinKeyboard.keys.get(14).icon=getDrawable(keymapArray[8]);
			            
			            LatinKeyboard.keys.get(17).codes[0]=keymapArray[9];
			            LatinKeyboard.keys.get(17).icon=getDrawable(keymapArray[9]);
			            
			            LatinKeyboard.keys.get(18).codes[0]=keymapArray[10];			            
			            LatinKeyboard.keys.get(19).codes[0]=keymapArray[11];
			            LatinKeyboard.keys.get(19).icon=getDrawable(keymapArray[11]);
		    		}
			}
		    	               
	    @Override
	    public void onText(CharSequence text) { 
	        InputConnection ic = getCurrentInputConnection();
	        if (ic == null) return;
	        // The batch edit groups the commit of the pending word and the new text into one
	        // editor update; position 0 in commitText places the cursor at the start of the
	        // committed text.
	        ic.beginBatchEdit();
	        if (mComposing.length() > 0) {
	            commitTyped(ic);
	        }
	        ic.commitText(text, 0);
	        ic.endBatchEdit();
	        updateShiftKeyState(getCurrentInputEditorInfo());
	    }

	    public void setSuggestions(List<String> suggestions, boolean completions,
	            boolean typedWordValid) {
	    	// With showCandidatesInField false the strip is hidden whatever the list holds.
	    	// Otherwise the list goes to the candidate view, and the strip is shown when the list
	    	// is non-empty or in fullscreen; a null or empty list outside fullscreen leaves its
	    	// visibility unchanged.
	    	if(showCandidatesInField == false) {
	    		setCandidatesViewShown(false);
	    	} else {
		        if (mCandidateView != null) {
		            mCandidateView.setSuggestions(suggestions, completions, typedWordValid);
		            if (suggestions != null && suggestions.size() > 0) {
		                setCandidatesViewShown(true);
		            } else if (isFullscreenMode()) {
		                setCandidatesViewShown(true);
		            }
		        }
		    }
	    }
	    
	    private void handleBackspaceSpace() {
	    	keyDownUp(KeyEvent.KEYCODE_DEL);  // Send back delete command to remove previously inserted space.
		}

		/**
		 * Backspace for the main keyboard. It trims composingText and mComposing, re-reads the word
		 * before the cursor for suggestions, and resets to the first character set at word
		 * boundaries.
		 */
		public void handleBackspace() 
		{
			   playSoundOnTouch();
			// A space or a picked suggestion leaves both flags false; a backspace sets both true
			// again.
			if(write_Space_Delete==false && new_Write_Delete_Pickup==false)	
	         {
				write_Space_Delete=true;
	         	new_Write_Delete_Pickup=true;
	         }

				int variation2 = getCurrentInputEditorInfo().inputType & InputType.TYPE_TEXT_FLAG_MULTI_LINE;
				
				 // An empty multi-line field: the signature file is read, counterSignFlag makes
				 // the next selection callback keep the composing state, and the pending word
				 // state is cleared.
				 if(getCurrentInputConnection().getTextBeforeCursor(Integer.MAX_VALUE, 0).length() == 0 && variation2==InputType.TYPE_TEXT_FLAG_MULTI_LINE) 
				 {
							customSignature();
							counterSignFlag=1;
				    mComposing.setLength(0);
				    appendData.setLength(0);
				    composingText.setLength(0);
				    appendData_Flag = true;
					 write_Space_Delete=false;
					setSuggestions(null, false, false);
				}
				// str1 is the text before the cursor as read before anything is deleted; it is
				// compared with a second read after the deletion further down.
				String str1=getCurrentInputConnection().getTextBeforeCursor(5, InputConnection.GET_TEXT_WITH_STYLES).toString();
				String s=getCurrentInputConnection().getTextBeforeCursor(1, 0).toString();
				boolean dotCheck=false;
				// If the character before the cursor is a dot, the word before the cursor is not
				// re-offered after the deletion.
				if(s.equals("."))
				{
					dotCheck=true;
				}
				//if switch_Of_Flag then delete all the data from composingText and mComposing
				if(switch_Of_Flag==true)
            	{
             		composingText.setLength(0); 
                	mComposing.setLength(0);
                	appendData.setLength(0);	       
            	}
				int lengthOfComposingText = composingText.length();

				// Same three cases as in handleBackspace1: trim composingText, remove its last
				// character with an empty commit, or send DEL to the editor when nothing is
				// composing.
				if (lengthOfComposingText > 1) 
				{
					composingText.delete(lengthOfComposingText - 1, lengthOfComposingText);
					getCurrentInputConnection().setComposingText(composingText, 1);
					updateCandidates();
				} 
				else if (lengthOfComposingText > 0) 
					{
				composingText.setLength(0);
				getCurrentInputConnection().commitText("", 0);
				updateCandidates();
				appendData.setLength(0);
			}
			else 
			{
				keyDownUp(KeyEvent.KEYCODE_DEL);
			}
			// Remove character which is in Composing
			int length = mComposing.length();
			if (length > 1) 
			{
				dictflag=0;
				mComposing.delete(length - 1, length);
				if (flagtospace == 1)
				{
					mComposing.setLength(0);
					flagtospace = 0;
				}
				updateCandidates();
			}
			else if (length > 0) 
			{
				dictflag=0;
				mComposing.setLength(0);
				appendData.setLength(0);
			}	

			switch_Of_Flag=false;
			// After the deletion: if the editor does not end in a space and no dot was found, the
			// last token in the 25 characters before the cursor is loaded into appendData and
			// shown as the only suggestion while cursorSpaceFlag is false. If it ends in a space,
			// the word state is cleared.
			if ((this.getCurrentInputConnection().getTextBeforeCursor(1, 0)).equals(" ")==false)
			{
				if(!dotCheck)
				{
				String textBefore=this.getCurrentInputConnection().getTextBeforeCursor(25, InputConnection.GET_TEXT_WITH_STYLES).toString();
		        	if(textBefore.length()<=0)
		        	{
		        		mComposing.setLength(0);
		        		appendData.setLength(0);
		        		composingText.setLength(0);
		        		appendData_Flag=true;
		        		write_Space_Delete=false;
		        		setSuggestions(null, false, false);
		         }
		         
					boolean check_LastCharFlag = false;

					if (textBefore.endsWith("\n")) check_LastCharFlag = true;
					if (textBefore.startsWith("\n")) check_LastCharFlag = true;
							//remove (\n) for the textBefore....
					textBefore=textBefore.replace("\n", " ");
					String[] tokens = tokenizeText(textBefore, "    ");
					if (tokens.length > 0) 
					{
						if (tokens.length >= 1) 
						{
							String lastToken = tokens[tokens.length - 1];
							for (int i = 0; i < _newArrayOfSymbol.length; i++) 
							{
								if (lastToken.startsWith(_newArrayOfSymbol[i] + "")) 
								{
									check_LastCharFlag = true;
									break;
								}
							}
							if (!check_LastCharFlag) 
							{
								appendData.setLength(0);
								appendData.append(lastToken);
								appendData_Flag = false;
								List<String> al = new ArrayList<String>();
								al.add(appendData.toString());
								if (cursorSpaceFlag == false) 
								{
									setSuggestions(al, true, true);
								}
							}
							else
							{
								setSuggestions(null, false, false);
							}
						}
					}
               }
               }
               else
               {
					cursorSpaceFlag = false;
					mComposing.setLength(0);
					composingText.setLength(0);
					appendData.setLength(0);
					setSuggestions(null, false, false);
	               }

			CharSequence str=this.getCurrentInputConnection().getTextBeforeCursor(5, InputConnection.GET_TEXT_WITH_STYLES).toString();
				 
			// If the text before the cursor reads the same as before the deletion, the local copy
			// drops its last character, so the checks below look at the text as if the deletion
			// had taken effect.
			if(str1.length()==str.length() && str.length()!=0 && str1.length()!=0 && str.equals(str1))
        	{
			str=new StringBuilder(str).delete(str.length()-1,str.length());
        	}
			
			// last character is Arabic script
			if(mInputView.getKeyboard() !=mSymbols3 && mInputView.getKeyboard() !=mSymbols1 && str.length()>0
					&& ((str.charAt(str.length()-1)>=1536 && str.charAt(str.length()-1)<=1630)|| (str.charAt(str.length()-1)>=1642 && str.charAt(str.length()-1)<=1775) || (str.charAt(str.length()-1)>=1786 && str.charAt(str.length()-1)<=1791))
					&& str.charAt(str.length()-1)!=' ' && countSpace != 1 && mInputView.getKeyboard() !=mSmiley)
			{
				// The ranges 1536 to 1630, 1642 to 1775 and 1786 to 1791 are U+0600 to U+065E,
				// U+066A to U+06EF and U+06FA to U+06FF. Off the symbol and smiley keyboards, and
				// unless exactly one space was just pressed, such a last character returns the
				// view to mCurKeyboard in letter mode and recomputes the labels.
				if (mInputView.getKeyboard() != mCurKeyboard) 
				{
					mInputView.setKeyboard(mCurKeyboard);
				}
							 isardigits=false;
							 isalpha=true;
							 issmiley = false;
						 	setprediction();
						 	dictflag=0;
			}
			// A backspace ends a run of spaces, so the next space counts as a first space.
			countSpace = 0;
			int inputClass=getCurrentInputEditorInfo().inputType & InputType.TYPE_MASK_CLASS;
			
					// If the editor is left ending in a newline or space (off the phone keypad,
					// which has no character sets), or empty in a text field, the keyboard returns
					// to the first character set and all pending word state is cleared.
					if((str.length()>0 && ((str.charAt(str.length()-1)=='\n' || str.charAt(str.length()-1)==' ')&& mInputView.getKeyboard() !=mSymbols3 && mInputView.getKeyboard() !=mSymbols1 && mInputView.getKeyboard() !=mNumericDigits) )||(str.length()==0 &&(!(inputClass==InputType.TYPE_CLASS_NUMBER || inputClass==InputType.TYPE_CLASS_DATETIME||inputClass==InputType.TYPE_CLASS_PHONE))))
				{
						// umesh is reset here only after code 9032 has been pressed at least once.
						if(numeric_space==1)
						{
							umesh=0;
						}
						// As elsewhere, findImage and keypadIndex at -1 make handleCharactelist
						// land on the first row and image.
						findImage=-1;
						keypadIndex=-1;
						dictflag=0;
						if(mInputView.getKeyboard()!=mCurKeyboard) {
							mInputView.setKeyboard(mCurKeyboard);
						}
						isardigits=false;
						isalpha=true;
						issmiley = false;
						Pridict.newBigramArray("",context);
						setLabels(keymapArray,0);
					    mInputView.setKeyboard(mInputView.getKeyboard()); 
					    handleCharactelist();
					    addColorDict=false;
					    mComposing.setLength(0);
						appendData.setLength(0);
						composingText.setLength(0);
						appendData_Flag = true;
						write_Space_Delete=false;
						setSuggestions(null, false, false);
				}
			updateShiftKeyState(getCurrentInputEditorInfo());
		}

	    // true when the time since the previous call is between 50 ms and the continuity threshold
	    private boolean fullStopTimerStart()
	    {

	        if (timeStamp == -1)
	        {
	            timeStamp = System.currentTimeMillis();
	        }
	        // Example: spaces at 1000 ms and 1300 ms give a gap of 300, so true; a third at 1800
	        // ms gives 500, so false. The first call ever sees a gap of 0 and returns false.
	        long diff = System.currentTimeMillis() - timeStamp;
	        timeStamp = System.currentTimeMillis();
	        return (diff >= 50 && diff <= continuityThersold);	
	    }
    
	    private void handleCharacter(int primaryCode, int[] keyCodes, int flag) 
	    {
	    	// Applies one key to the editor. On the smiley keyboard fixed emoticon strings are
	    	// committed; a newline is committed directly; a space runs the word-end logic, with
	    	// flag 1 for a second space in a row; any other character is committed at once on the
	    	// numeric keyboard and elsewhere added to the composing text and the suggestions.
	    	playSoundOnTouch();
	    	typedWord=mComposing.toString();
	    	if(switch_Of_Flag==true)
        	{
        		composingText.setLength(0); 
	        	mComposing.setLength(0);
	        	appendData.setLength(0);	       
        	}
        	switch_Of_Flag=false;
        	// keypadIndex becomes 0 on each key, so a later handleCharactelist step moves to row 1
        	// unless its caller first sets it to -1.
        	keypadIndex=0;
	        if(mInputView.isShifted()) 
	        {
	            // Character.toUpperCase changes only cased characters, so codes without case pass
	            // through unchanged while shifted.
	            primaryCode = Character.toUpperCase(primaryCode);
	        }
        	if(mInputView.getKeyboard()==mSmiley)
        	{  	
        		commitTyped(getCurrentInputConnection());
        		
        		// Letter codes and the codes 1111 and 10084 map to emoticon strings, each followed
        		// by a space; any other code commits nothing. The pending word was committed just
        		// above.
        		switch (primaryCode) 
	        	 {
		        	case '\n': 
		        		if(mInputView.getKeyboard()!=mSymbols1)
		        		{
		        			Pridict.newBigramArray("",context);
		        			setLabels(keymapArray,0);
		        			mInputView.setKeyboard(mCurKeyboard);
		        		}
		        		getCurrentInputConnection().commitText(String.valueOf((char) primaryCode), 1);
		                mInputView.setShifted(true);
	                break;
		        	case 'a': 	    		
		        		getCurrentInputConnection().commitText(":-( ", 1);
		        		break;
		        	case 'b': 	    		
		        		getCurrentInputConnection().commitText(";-) ", 1);
		        		break;
		        	case 'c': 	    		
		        		getCurrentInputConnection().commitText("O-) ", 1);
		        		break;
		        	case 'f': 	    		
		        		getCurrentInputConnection().commitText(":-\\ ", 1);
		        		break;
		        	case 'h': 	    		
		        		getCurrentInputConnection().commitText(":-D ", 1);
		        		break;
		        	case 'i': 	    		
		        		getCurrentInputConnection().commitText("B-) ", 1);
		        		break;
		        	case 'm': 	    		
		        		getCurrentInputConnection().commitText(":'( ", 1);
		        		break;
		        	case 'o': 	    		
		        		getCurrentInputConnection().commitText(":-[ ", 1);
		        		break;
		        	case 's': 	    		
		        		getCurrentInputConnection().commitText(":-P ", 1);
		        		break;
		        	case 't': 	    		
		        		getCurrentInputConnection().commitText(":-) ", 1);
		        		break;
		        	case 'w': 	    		
		        		getCurrentInputConnection().commitText(":-O ", 1);
		        		break;
		        	case 1111: 	    		
		        		getCurrentInputConnection().commitText(":-* ", 1);
		        		break;	
		        	case 10084: 	    		
		        		getCurrentInputConnection().commitText("❤ ", 1);
		        		break;	
		        	default:
		        		break;
	        	 }
        		
        		mComposing.setLength(0);
        		updateShiftKeyState(getCurrentInputEditorInfo());	 
        		setSuggestions(null, false, false);
        		
        	} else if(primaryCode=='\n')
        	{	
        		composingText.setLength(0);
        		appendData.setLength(0);
        		if(flagtospace==1)
	        	{
	        		mComposing.setLength(0);
	        		flagtospace=0;
	        	}
        		if (mComposing.length() > 0) 
        		{
        			getCurrentInputConnection().commitText(composingText, 1);
        			composingText.setLength(0);
        			updateCandidates();
        		}
        		getCurrentInputConnection().commitText(String.valueOf((char) primaryCode), 1);
        	}
	        else if (primaryCode != ' ') 
	        {
	        	addColorDict=false;
           	 if(write_Space_Delete==false && new_Write_Delete_Pickup==false)
           	 {
           		 new_Write_Delete_Pickup=true;
           	 }	   
           	 if(write_Space_Delete_Eng==false && new_Write_Delete_Pickup_Eng==false)
           	 {
           		 new_Write_Delete_Pickup_Eng=true;
           	 }
           	 //Code for Handle number
           	 if(mInputView.getKeyboard()==mNumericDigits)
           	 {
           		 // On the numeric keyboard each character is committed at once, and a pending
           		 // prompt is dropped first.
           		 if(flagtospace==1)
		        	 {
		        		 mComposing.setLength(0);
		        		 flagtospace=0;
		        		 dictflag=0;
		        	 } 
           		 getCurrentInputConnection().commitText(String.valueOf((char) primaryCode), 1);
      		         updateCandidates();
      		         updateShiftKeyState(getCurrentInputEditorInfo());
           	 }
           	 else
           	 {
			        	  if(flagtospace==1)
			        	  {
			        		  mComposing.setLength(0);
			        		  flagtospace=0;
			        		  dictflag=0;
			        	  } 
			        	  switch_Of_Flag=false;
				       	cursorSpaceFlag=true;
				       	cursorSpaceFlag_Eng=true;
				       	int variation2 = getCurrentInputEditorInfo().inputType & InputType.TYPE_TEXT_FLAG_MULTI_LINE;
				       	// add the custom signature when typing starts in an empty multi-line field
				       	if(getCurrentInputConnection().getTextBeforeCursor(Integer.MAX_VALUE, 0).length() == 0 && variation2==InputType.TYPE_TEXT_FLAG_MULTI_LINE) 
						 {

							// Example: with a stored signature "S", the text "\n\nS" is committed
							// and the cursor moved to 0, so the typed character lands before the
							// signature. An empty signature commits an empty string.
							String signature = "";
							
							String customSign = customSignature();
							if(!customSign.equals(""))
							{
								signature = "\n\n"+customSign;
							}
							getCurrentInputConnection().commitText(signature, 1);
							getCurrentInputConnection().setSelection(0, 0);
							counterSignFlag=1;
							 
						 }
			       		     // composingText mirrors the composing text in the editor, while
			       		     // mComposing feeds the suggestions.
			       		     mComposing.append((char) primaryCode);
			       		     composingText.append((char) primaryCode);
	       		      		 rotation_Flag=false;
			       		     //appending in the middle of the sentence
		       		     	if(appendData_Flag==false)
		       		     	{
		       		     		// Example: appendData "boo" and the key 'k' give mComposing "book"
		       		     		// for suggestions, while composingText holds only "k", which is
		       		     		// what stays composing in the editor.
		       		     		mComposing.setLength(0);
		       		     		appendData.append((char) primaryCode);
		       		     		mComposing.append(appendData.toString());
		       		     	}
		       		    
		       		     	// composingText replaces the editor's composing region, so the region
		       		     	// shows composingText and not mComposing.
		       		     	getCurrentInputConnection().setComposingText(composingText, 1);
				            updateCandidates();
				            updateShiftKeyState(getCurrentInputEditorInfo());
           	 }
	        }
	        else if(primaryCode==' ')
            {
      		  switch_Of_Flag=false;
        	  // A space ends the word: all cursor and write flags go false, so the next selection
        	  // callback treats the text before the cursor as a fresh position.
        	  cursorSpaceFlag=false;
        	  write_Space_Delete=false;
        	  new_Write_Delete_Pickup=false;
			  cursorSpaceFlag_Eng=false;
			  write_Space_Delete_Eng=false;
        	  new_Write_Delete_Pickup_Eng=false;
        	  appendData.setLength(0);	        	  		        	 
        		  
        		  // A second space in a row, 50 to 400 ms after the first, on the main keyboard
        		  // commits a dash and a space instead of running the word logic.
        		  if (flag == 1 && mSpaceFlag == true && isQtyKeyboard==true) 
        		  {
        			  // A pending prompt is dropped before the dash and space are committed; the
        			  // first space of the pair has already committed the word.
        			  if(mComposing.toString().contains("Add to Dictionary"))
    	        	  {
    	        		mComposing.setLength(0);	    		 
    	        		updateCandidates();
    	        		addColorDict=false;
    	        	  }
    		        getCurrentInputConnection().commitText(String.valueOf('-') + " ", 1);
        		  }
        		  else if(flag==0)
        		  {
        			  if(flagtospace==1)
			          {
        				mComposing.setLength(0);
        				flagtospace=0; 
        				dictflag=0;
			          }
		        	  // Flag 0: the composed word is committed, then checked below for the
		        	  // dictionary prompt.
		        	  if (mComposing.length() > 0) 
		        	  {
		        		  dictflag=0;
		        		  getCurrentInputConnection().commitText(composingText, 1);
		        		  
		        		  // typedWord is the composed word before this space. Trailing symbols from
		        		  // _newArrayOfSymbol are stripped for the dictionary check. Example:
		        		  // "book," becomes "book".
		        		  String strippedWord = typedWord;
                          boolean check_LastCharFlag=false;
                          for(int i=0;i< _newArrayOfSymbol.length;i++) 
                          {
                               if(strippedWord.endsWith(_newArrayOfSymbol[i]+""))
                               {
                                     check_LastCharFlag=true;
                                     break;
                               }
                          }
                          if(check_LastCharFlag)
                          {
                                 for(int j=0;j< _newArrayOfSymbol.length;j++)
                                	 strippedWord=strippedWord.replace(_newArrayOfSymbol[j]+"", "");
                               typedWord=strippedWord.trim();
                               
                               mComposing.setLength(0);
                                // Only a stripped word longer than three characters stays in
                                // mComposing; shorter ones leave it empty, so no prompt follows.
                                if(typedWord.length() > 3)
                                {   
                                      mComposing.append(typedWord);
                                      updateCandidates();
                               }
                          }
		        		  
		        		  // Example: "book" then space with no exact match (dictflagtonew 0) sets
		        		  // flagtospace to 1 and, if a dictionary setting is on, mComposing
		        		  // becomes "book | Add to Dictionary". Words of three characters or
		        		  // fewer, and exact matches, leave mComposing empty.
		        		  if(mComposing.length() > 3)
		        		  {
		        			  mComposing.setLength(0);
		        			  if(dictflagtonew == 0)
		                    	    {      
										// flagtospace 1 marks that mComposing may now hold the
										// prompt while the word is already committed. The next
										// character, newline or backspace empties mComposing and
										// resets it, and pickSuggestionManually commits nothing
										// while it is 1.
										flagtospace=1;
					        			//set the color of suggestion list
					        			addColorDict=true;
										  if(mFlagQwertyDictionary || mFlagEnglishDictionary)
										  { 
										    //add to dictionary link
						        			mComposing.append(typedWord+" | Add to Dictionary");
										  }
		                    		  }
		        		  }
		        		  else
		        		  {
		        			  mComposing.setLength(0);
		        		  }
		        	  }
		        	  
		        		// The first space after a rotation also commits composingText ahead of the
		        		// space.
		        		if(countSpace == 1 && rotation_Flag == true)
		        		{
		        			getCurrentInputConnection().commitText(composingText, 1);	
		        		}
					  getCurrentInputConnection().commitText(String.valueOf((char)primaryCode), 1);  
        		  }
				  else if (flag == 1)
				  {
					  // Flag 1 comes from the second consecutive space. If the editor already ends
					  // in a space, only the pending composingText is committed, so no second space
					  // is added.
					  if (getCurrentInputConnection().getTextBeforeCursor(1, 0).equals(" "))
					  {
						  if (flagtospace == 1)
						  {
							  composingText.setLength(0);
							  mComposing.setLength(0);								
							  flagtospace = 0;								
						  }
						  if (composingText.length() > 0) 
						  {
							  dictflag = 0;
							  getCurrentInputConnection().commitText(composingText, 1);
							  composingText.setLength(0);
						  }
					  }
					  else
						  getCurrentInputConnection().commitText(" ", 1);
				  }
				  
	        	  // After any space the buffers are emptied and updateCandidates runs, which shows
	        	  // the prompt as the only suggestion when mComposing holds it.
	        	  appendData.setLength(0);
	        	  composingText.setLength(0);
	        	  appendData_Flag=true;
	        	  rotation_Flag=false;
	              updateCandidates();
            }
	        mInputView.setKeyboard(mInputView.getKeyboard());
		  }

	    private void handleSpaceInsertFillStop()
	    {
	    	handleBackspaceSpace();
	    	if(flagtospace==1)
	    	{
	    		mComposing.setLength(0);
	    		flagtospace=0;
	    	}
	    	if (mComposing.length() > 0)
	    	{
	    		dictflag=0;
	    		getCurrentInputConnection().commitText(composingText, 1);
	    		composingText.setLength(0);
	    	}
	    	getCurrentInputConnection().commitText("- ", 1);
	    }

	    private void handleClose() {
	    	// Commits the pending word, hides the input window and closes popups; keypadIndex
	    	// returns to 0.
	    	keypadIndex=0;
	        commitTyped(getCurrentInputConnection());
	        requestHideSelf(0);
	        umesh=0;
	        mInputView.closing();
	    }
	    
	    private String getWordSeparators() {
	        return mWordSeparators;
	    }
	    
	    public boolean isWordSeparator(int code) {
	        String separators = getWordSeparators();
	        // The code is cast to a single char, its low 16 bits, and searched for in the
	        // separator string.
	        return separators.contains(String.valueOf((char)code));
	    }

	    public void pickDefaultCandidate() {
	        pickSuggestionManually(0);
	    }	 

		  private void updateCandidates() 
	    {
		    // Rebuilds mSuggesations from mComposing unless app completions are on. engflag picks
		    // the tables and the saved-word file, which is read again on every call; a missing
		    // file is caught and treated as empty. Matching is by lowercase prefix, at most 25
		    // entries are kept, and when nothing matches the pending text itself is the only
		    // entry.
		    if(engflag==0)
		    {
		    	try
	    	   {
	            addtodict=new StringBuffer();
	    	    InputStream instream = getApplicationContext().openFileInput("savedData.txt");
	            if ( instream != null )
	            {
	                InputStreamReader inputreader = new InputStreamReader(instream);
	                BufferedReader buffreader = new BufferedReader(inputreader);
	                String line;
	                while (( line = buffreader.readLine()) != null) {
	                    addtodict.append(line);
	                }
	                instream.close();
	            }
	            } catch (Exception e) {
	                e.printStackTrace();
	            }
	    	   // The saved file holds words each followed by a comma, as pickSuggestionManually
	    	   // writes them, so splitting on comma and space recovers them: "one,two," gives
	    	   // {"one", "two"}.
	    	   String[] adddictstring = tokenizeText(addtodict.toString(), ", ");
	    	   
	        if (!mCompletionOn) 
	        {
	        	mSuggesations.clear();
	        	if (mComposing.length() > 0) 
	            {
	        		String str = mComposing.toString().toLowerCase();
	            	String a ="";
	                // One or two characters search Dict1 only; saved words and Dict2 are not
	                // matched before the third character.
	                if(mComposing.length() <= 2)
	                {
	                	// dictflag 1 means the previous scan found no prefix match, so this scan
	                	// is skipped; a scan with a match ends at 0 and one without ends at 1.
	                	// Example: if "x" matched nothing, typing "xy" does not rescan.
	                	if(dictflag==0)
	                	{
	                		
	                	for(int i=0;i<Dict1.array1.length;i++)
	                	{
	                		a=Dict1.array1[i][0];
	                		if(a.startsWith(str))
	                    	{	
	                    		 dictflag=1;
								if (mSuggesations.size() < 25) 
								{
									// Entries are matched and shown as stored. At most 25 are kept.
									mSuggesations.add(a);
								}
	                    	 }
	                	}
	                	if(dictflag==1)
	                    {
	                     dictflag=0;
	                    }
	                	 else
	                    	  dictflag=1;
	                	}
	                } else {
	                	// Reaching exactly three characters forces a new scan, so the saved words
	                	// and Dict2 are searched at least once.
	                	if (mComposing.length() == 3)
	                	{	
	                		dictflag=0;
	                	}
	                	// dictflagtonew records an exact match in any source; a skipped scan
	                	// leaves it at 0.
	                	dictflagtonew=0;
	                	   if(dictflag==0)
	                       {
								for (int i = 0; i < Dict1.array1.length; i++) {
									a = Dict1.array1[i][0];
									if (a.equals(str)) {
										dictflagtonew = 1;
									}
									if (a.startsWith(str)) {
										dictflag = 1;
										if (mSuggesations.size() < 25) {
											mSuggesations.add(a);
										}
									}
								}
	                		
									for (int i = 0; i < adddictstring.length; i++) {
										a = adddictstring[i].toLowerCase();
										if (a.equals(str)) {
											dictflagtonew = 1;
										}
										if (a.startsWith(str)) {
											dictflag = 1;
											if (mSuggesations.size() < 25) {
												mSuggesations.add(a);
											}
										}
									}
	                		
		                	  for (int i = 0; i < Dict2.array2.length; i++) {
		                              a = Dict2.array2[i][0];
		                              if (a.equals(str)) {
		                                     dictflagtonew = 1;
		                              }
		                              if (a.startsWith(str)) {
		                                     dictflag = 1;
												if (mSuggesations.size() < 25) {
													mSuggesations.add(a);
												}
		                              }
		                       }
	                		
	                	   if(dictflag==1)
	                       {
	                       	dictflag=0;
	                       }
	                       else
	                      	dictflag=1;
	                       }
	                }
	     
	            // With no match, the pending text is the only suggestion; this is how the Add to
	            // Dictionary prompt reaches the strip.
	            if(mSuggesations.size() == 0)
	            {
	            	mSuggesations.add(mComposing.toString());
	            }
	            // Main-language suggestions appear only while mFlagQwertyDictionary is on;
	            // otherwise the strip is emptied.
	            if (mFlagQwertyDictionary) 
	                setSuggestions(mSuggesations,true,true);
	            else
					setSuggestions(null, false, false);
	            
	            } 
	        	else 
				{
					setSuggestions(null, false, false);
				}
				}
		    }
		    else
		    {
		    	  try{
                  addtodict=new StringBuffer();
  	    	    // English path: same structure, searching Dicte1, the saved English words, Dicte2
  	    	    // and Dicte3, and adjusting the case of each match.
  	    	    InputStream instream = getApplicationContext().openFileInput("savedDataeng.txt");
  	            if ( instream != null )
  	            {
  	                InputStreamReader inputreader = new InputStreamReader(instream);
  	                BufferedReader buffreader = new BufferedReader(inputreader);
  	                String line;
  	                while (( line = buffreader.readLine()) != null) {
  	                    addtodict.append(line);
  	                }
  	                instream.close();
  	            }
  	            } catch (Exception e) {
  	                e.printStackTrace();
  	            }
  	    	   String[] adddictstring = tokenizeText(addtodict.toString(), ", ");

				if (!mCompletionOn) {
					mSuggesations.clear();
					if (mComposing.length() > 0) {
						String str = mComposing.toString().toLowerCase();
						String a = "";
						String b;
						String ds;
						if (mComposing.length() <= 2) {
							if (dictflag == 0) {
								for (int i = 0; i < Dicte1.ae1.length; i++) {
									a = Dicte1.ae1[i][0];
									if (a.startsWith(str)) {
										dictflag = 1;
										if (mSuggesations.size() < 25) {

											// Caps lock gives full upper case; otherwise a capital
											// first composed character capitalizes the first
											// letter. Example: composing "Hel" matches "hello" and
											// shows "Hello".
											if (mCapsLock) {
												b = a.toUpperCase();
											} else if (Character.isUpperCase(mComposing.charAt(0))) {
												// capitalize
												char[] ch = a.toCharArray();
												ch[0] = Character.toUpperCase(ch[0]);
												b = new String(ch);
											} else {
												b = a;
											}
											mSuggesations.add(b);
										}
									}
								}

								if (dictflag == 1) {
									dictflag = 0;
								} else
									dictflag = 1;
							}
						} else {
							if (mComposing.length() == 3) {
								dictflag = 0;
							}

							dictflagtonew = 0;
							if (dictflag == 0) {
								for (int i = 0; i < Dicte1.ae1.length; i++) {
									a = Dicte1.ae1[i][0];
									if (a.equals(str)) {
										dictflagtonew = 1;
									}
									if (a.startsWith(str)) {
										dictflag = 1;
										if (mSuggesations.size() < 25) {
											if (mCapsLock) {
												b = a.toUpperCase();
											} else if (Character.isUpperCase(mComposing.charAt(0))) {
												// capitalize
												char[] ch = a.toCharArray();
												ch[0] = Character.toUpperCase(ch[0]);
												b = new String(ch);
											} else {
												b = a;
											}
											mSuggesations.add(b);
										}
									}
								}

								for (int i = 0; i < adddictstring.length; i++) {
									a = adddictstring[i].toLowerCase();
									if (a.equals(str)) {
										dictflagtonew = 1;
									}
									if (a.startsWith(str)) {
										dictflag = 1;
										if (mSuggesations.size() < 25) {
											if (mCapsLock) {
												b = a.toUpperCase();
											} else if (Character.isUpperCase(mComposing.charAt(0))) {
												// capitalize
												char[] ch = a.toCharArray();
												ch[0] = Character.toUpperCase(ch[0]);
												b = new String(ch);
											} else {
												b = a;
											}
											mSuggesations.add(b);
										}
									}
								}

								for (int i = 0; i < Dicte2.ae2.length; i++) {
									a = Dicte2.ae2[i][0];
									if (a.equals(str)) {
										dictflagtonew = 1;
									}
									if (a.startsWith(str)) {
										dictflag = 1;

										if (mSuggesations.size() < 25) {
											if (mCapsLock) {
												b = a.toUpperCase();
											} else if (Character.isUpperCase(mComposing.charAt(0))) {
												// capitalize
												char[] ch = a.toCharArray();
												ch[0] = Character.toUpperCase(ch[0]);
												b = new String(ch);

												// capitalize every word
												String[] newString = a.split(" ");
												if (newString.length > 0) {
													ds = "";
													for (int i1 = 0; i1 < newString.length; i1++) {
														char[] ch1 = newString[i1].toCharArray();
														ch1[0] = Character.toUpperCase(ch1[0]);
														String d = new String(ch1);
														ds = ds + d + " ";
													}
													b = ds.trim();
												}
											} else {
												b = a;
											}

											mSuggesations.add(b);
										}
									}
								}

								for (int i = 0; i < Dicte3.ae3.length; i++) {
									a = Dicte3.ae3[i][0];
									if (a.equals(str)) {
										dictflagtonew = 1;
									}
									if (a.startsWith(str)) {
										dictflag = 1;
										if (mSuggesations.size() < 25) {
											if (mCapsLock) {
												b = a.toUpperCase();
											} else if (Character.isUpperCase(mComposing.charAt(0))) {
												// capitalize
												char[] ch = a.toCharArray();
												ch[0] = Character.toUpperCase(ch[0]);
												b = new String(ch);
											} else {
												b = a;
											}
											mSuggesations.add(b);
										}
									}
								}
								if (dictflag == 1) {
									dictflag = 0;
								} else
									dictflag = 1;
							}
						}

						if (mSuggesations.size() == 0) {
							mSuggesations.add(mComposing.toString());
						}
						if (mFlagEnglishDictionary) {
							setSuggestions(mSuggesations, true, true);
						} else {
							setSuggestions(null, false, false);
						}
					} else if (mFlagWordAssociate && !wordToAssociate.equals("")) {
						// With nothing composed, a just-picked word brings up its associations
						// once; wordToAssociate is emptied after use.
						setAssociatedWords(mapEnglishWordsList,mapEnglishWordsList1);
						wordToAssociate = "";
					} else if(mFlagInitialSuggestion) {
						loadInitialSuggestions(Association.englishWords);
					} else {
						setSuggestions(null, false, false);
					}
				}
		    }
	    }
		
		/*******
		 * When the user picks a suggestion manually, commit it.
		 * @param index position of the picked suggestion
		 */
		public void pickSuggestionManually(int index)
		{
			// With app completions on, the index selects a CompletionInfo to commit. Otherwise,
			// with a pending word, the chosen suggestion is committed according to engflag, shift
			// and how the word was started, and then all word state is reset; with nothing
			// pending, the suggestion is committed with a space.
			if (mCompletionOn && mCompletions != null && index >= 0
	                && index < mCompletions.length) {
	            CompletionInfo ci = mCompletions[index];
	            getCurrentInputConnection().commitCompletion(ci);
	            if (mCandidateView != null) {
	                mCandidateView.clear();
	            }
	            updateShiftKeyState(getCurrentInputEditorInfo());
	        } else if (mComposing.length() > 0)
	         {
		        // Saving needs flagtospace 1 and dictflag 1. Trace: a space after "book" with no
		        // exact match puts "book | Add to Dictionary" in mComposing; the updateCandidates
		        // call that follows finds no entry for that text and leaves dictflag 1, so tapping
		        // the prompt arrives here and typedWord is appended to the saved-word file.
		        if (mComposing.length() > 3 && dictflag==1 && flagtospace==1)	            	   
	            {
				dictflag=0;
				adddictflag=1;
				if(engflag==0)
				{
				try{
		    	    // MODE_APPEND adds "word," at the end, the form updateCandidates splits on;
		    	    // write errors are ignored.
		    	    FileOutputStream fOut = openFileOutput("savedData.txt",Context.MODE_APPEND);
					OutputStreamWriter osw = new OutputStreamWriter(fOut); 
					osw.write(typedWord.toLowerCase()+",");
	    			osw.flush();
			        osw.close();
		    	    }
		    	    catch(IOException e){} 
					wordToAssociate = mComposing.toString();
					updateCandidates();
				}
				else
				{
					try{
		    	    FileOutputStream fOut = openFileOutput("savedDataeng.txt",Context.MODE_APPEND);
					OutputStreamWriter osw = new OutputStreamWriter(fOut); 
					osw.write(typedWord.toLowerCase()+",");
	    			osw.flush();
			        osw.close();
		    	    }
		    	    catch(IOException e){} 
					wordToAssociate = mComposing.toString();
					updateCandidates();
				}
	            }
		        
		    countSpace=1;
		        // With the prompt pending, the word is already in the editor, so the empty commit
		        // adds nothing.
		        if(flagtospace == 1){
					flagtospace=0; 
					getCurrentInputConnection().commitText("", 1);
					wordToAssociate = "";
				} else if (engflag == 0) {
						// Main-language path: when the word was typed normally (appendData_Flag
						// true), the whole suggestion plus a space is committed; toUpperCase
						// leaves characters without case unchanged.
						if (appendData_Flag == true) {
							getCurrentInputConnection().commitText(
									mSuggesations.get(index).toUpperCase() + " ", 1);
						} else if (write_Space_Delete) {
							String[] tokens = tokenizeText(
									getCurrentInputConnection()
											.getTextBeforeCursor(25, InputConnection.GET_TEXT_WITH_STYLES).toString()
											.replace("\n", " "), "    ");
							if (tokens.length > 0) {
								if (tokens.length >= 1) {

									String lastToken = tokens[tokens.length - 1];
									int len = lastToken.length();

									String suggestion = mSuggesations.get(index) + " ";
									// Example: last token "ab" (len 2) and suggestion "abcd"
									// commit "bcd ". Last token "abcd" (len 4) and suggestion
									// "abcdef" commit composingText followed by "ef ".
									if (len <= 2) {
										String offData = suggestion.substring(len - 1, suggestion.length());
										getCurrentInputConnection().commitText(
												(offData.toUpperCase()), 1);

									} else {
										String offData = suggestion.substring(len, suggestion.length());
										getCurrentInputConnection().setComposingText("", 0);
										getCurrentInputConnection().commitText(
												composingText.toString().toUpperCase() + offData
														.toUpperCase(),
												1);
									}
								}
							}

						} else
						{
							String suggestion = mSuggesations.get(index) + " ";
							getCurrentInputConnection().commitText(
									(suggestion.toUpperCase()), 1);

						}

					} else if (mInputView.isShifted()) {
						// English with shift on: the same three cases as above, in upper case.
						if (appendData_Flag == true) {
							getCurrentInputConnection().commitText(
									mSuggesations.get(index).toUpperCase() + " ", 1);
						} else if (write_Space_Delete_Eng) {
							String[] tokens = tokenizeText(
									getCurrentInputConnection()
											.getTextBeforeCursor(25, InputConnection.GET_TEXT_WITH_STYLES).toString()
											.replace("\n", " "), "    ");
							if (tokens.length > 0) {
								if (tokens.length >= 1) {

									String lastToken = tokens[tokens.length - 1];
									int len = lastToken.length();

									String suggestion = mSuggesations.get(index) + " ";
									if (len <= 2) {
										String offData = suggestion.substring(len - 1, suggestion.length());
										getCurrentInputConnection().commitText(
												(offData.toUpperCase()), 1);

									} else {
										String offData = suggestion.substring(len, suggestion.length());
										getCurrentInputConnection().setComposingText("", 0);
										getCurrentInputConnection().commitText(
												composingText.toString().toUpperCase() + offData
														.toUpperCase(),
												1);
									}
								}
							}

						} else
						{
							String suggestion = mSuggesations.get(index) + " ";
							getCurrentInputConnection().commitText(
									(suggestion.toUpperCase()), 1);

						}

					} else if (appendData_Flag == true) {
							// English without shift: the same three cases, committed as stored.
							getCurrentInputConnection().commitText(
									mSuggesations.get(index) + " ", 1);
					} else if (write_Space_Delete_Eng) {
							String[] tokens = tokenizeText(
									getCurrentInputConnection()
											.getTextBeforeCursor(25, InputConnection.GET_TEXT_WITH_STYLES).toString()
											.replace("\n", " "), "    ");
							if (tokens.length > 0) {
								if (tokens.length >= 1) {

									String lastToken = tokens[tokens.length - 1];
									int len = lastToken.length();

									String suggestion = mSuggesations.get(index) + " ";
									if (len <= 2) {
										String offData = suggestion.substring(len - 1, suggestion.length());
										getCurrentInputConnection().commitText((offData), 1);

									} else {
										String offData = suggestion.substring(len, suggestion.length());
										getCurrentInputConnection().setComposingText("", 0);
										getCurrentInputConnection().commitText(
												(composingText.toString()) + offData, 1);
									}
								}
							}

					} else
					{
							String suggestion = mSuggesations.get(index) + " ";
							getCurrentInputConnection().commitText((suggestion), 1);

					}
		        // After any pick the committed word becomes the association key, all word buffers
		        // and cursor flags are cleared, and the main keyboard returns to its first
		        // character set.
		        wordToAssociate = mSuggesations.get(index);
		        mFlagWordAssociate = true;
		        mComposing.setLength(0);
		        updateCandidates();
	    		appendData.setLength(0);
	            appendData_Flag=true;
	            write_Space_Delete=false;
	            new_Write_Delete_Pickup=false;
	            cursorSpaceFlag=false;
	            //***Suggestion for english
	            write_Space_Delete_Eng=false;
	            new_Write_Delete_Pickup_Eng=false;	
	            cursorSpaceFlag_Eng=false;
	        	composingText.setLength(0);
		        if(mInputView.getKeyboard()==mQwertyKeyboard)
		        {
		           Pridict.newBigramArray("",context);
		           setLabels(keymapArray,0);
		        	findImage=-1;
		            keypadIndex=-1;
		            dictflag=0;
		             handleCharactelist();//select the first character set
		         }  
		        mInputView.setKeyboard(mInputView.getKeyboard());
	         }
		        	    else 
		        	    {
		        	    	// No pending word: with the prompt pending nothing is committed;
		        	    	// otherwise the suggestion and a space are committed, in upper case on
		        	    	// the shifted English path.
		        	    	if(flagtospace==1)
				        	{
			        			flagtospace=0;
			        			getCurrentInputConnection().commitText("", 1);
			        			wordToAssociate = "";
		        	    	}
		        	    	else if (engflag == 0)
		        	    	{
		        	    		getCurrentInputConnection().commitText(mSuggesations.get(index) + " ", 1);
		        	    	}
		        	    	else if (mInputView.isShifted())
			        		{
			        			getCurrentInputConnection().commitText(mSuggesations.get(index).toUpperCase() + " ", 1);
			        			wordToAssociate = mSuggesations.get(index);
			        			mFlagWordAssociate = true;
			        		}
				        	else 
		        	    	{
									getCurrentInputConnection()
											.commitText(mSuggesations.get(index) + " ", 1);
									wordToAssociate = mSuggesations.get(index);
									mFlagWordAssociate = true;
				}
					wordToAssociate = mSuggesations.get(index);
	        	    	mFlagWordAssociate = true;  
	        	    	mComposing.setLength(0);
	        	    	updateCandidates();
			       }
		}

		/**
	     * Swipe right loads the next keypad.
	     */
	    @Override
	    public void swipeRight() 
	    {handleCharactelist();}

	    /**
	     * Swipe left loads the previous keypad.
	     */
	    @Override
	    public void swipeLeft() {
	    	handleCharactelist2();
	    }

	    /**
	     * Swipe down closes the keyboard.
	     */
	    @Override
	    public void swipeDown() {
	    	handleClose();
	    }

	    /**
	     * Swipe up toggles between the letters and the symbols.
	     */
	    @Override
	    public void swipeUp() {
	    	// The smiley keyboard also has all three flags false, so an upward swipe there goes
	    	// back to mCurKeyboard instead of to the symbols.
	    	if(isalpha==false && isardigits==false && issmiley == false)
	    	{
	    		mInputView.setKeyboard(mCurKeyboard);
	    		isalpha=true;
	    		isardigits=false;
	    		issmiley = false;
	    	}
	    	else
	    	{
	    		mInputView.setKeyboard(mSymbols1);
	    		umesh=1;
	    		isalpha=false;
	    		isardigits=false;
	    		issmiley = false;
	    	}
	    }

	    /**
	     * Disable default key display on touch.
	     */
	    @Override
	    public void onPress(int primaryCode) 
	    {
	    	// Key previews are turned off on every press. The press time of either delete key,
	    	// KEYCODE_DELETE or code 13, is kept for onRelease.
	    	mInputView.setPreviewEnabled(false);
	    	if(primaryCode == Keyboard.KEYCODE_DELETE || primaryCode == 13)
	    	{
	    		long_Pressed_Delay_Time = System.currentTimeMillis();
	    	}
	    }
	   // This long_Pressed_Delay_Time is use for delay of backSpace

	    double long_Pressed_Delay_Time;
	    
	    /**
	     * Clears the text before the cursor after a long press on a delete key.
	     */
	    @Override
	    public void onRelease(int primaryCode) {
	    	double releaseTime;
    		if(primaryCode == Keyboard.KEYCODE_DELETE || primaryCode == 13)
	    	{
    			releaseTime= System.currentTimeMillis();
    			
	    		// A delete key held at least 1600 ms. Example: pressed at 10000 ms and released at
	    		// 11700 ms gives 1700 ms, so all word state is reset and up to 300 characters
	    		// before the cursor are selected and replaced by empty composing text, which
	    		// removes them.
	    		if(long_Pressed_Delay_Time+1600 <= releaseTime)
	    		{
	    			appendData.setLength(0);
		        	composingText.setLength(0);
		        	mComposing.setLength(0);
		        	appendData_Flag=true;
		          	addColorDict=false;
		          	cursorSpaceFlag=true;
	         	        write_Space_Delete=false;
	         	       new_Write_Delete_Pickup=true;
			      	cursorSpaceFlag_Eng=true;
			      	write_Space_Delete_Eng=false;
			      	new_Write_Delete_Pickup_Eng=true;
	         	     if (mInputView.getKeyboard()==mQwertyKeyboard)
	         	     {
	         	    	Pridict.newBigramArray("",context);
	         	  		setLabels(keymapArray,0);
	                        findImage=-1;
	                        keypadIndex=-1;
	                        dictflag=0;
	                        handleCharactelist();
	         	     }
					setSuggestions(null, false, false);
	         	    String textBefore=this.getCurrentInputConnection().getTextBeforeCursor(300, InputConnection.GET_TEXT_WITH_STYLES).toString();
	         	    InputConnection ic = getCurrentInputConnection();
	         	    ExtractedText extracted = ic.getExtractedText(new ExtractedTextRequest(), 0);
	         	    // The absolute cursor position is the extracted text's start offset plus the
	         	    // selection start within it.
	         	    int cursor = extracted.startOffset + extracted.selectionStart;
	         	    ic.setSelection(cursor - textBefore.length(), cursor);
					ic.setComposingText("", 1);
		      		if (ic != null)
		      		ic.finishComposingText();
	    		}
	    	}
	    }
	    
		private void playSoundOnTouch() {
			if(mFlagSound){
				MediaPlayer mediaPlayer = MediaPlayer.create(
						getApplicationContext(), R.raw.sound);
				// Each player is released when its sound ends, so players don't pile up.
				mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					public void onCompletion(MediaPlayer mp) {
						mp.release();
					}
				});
				mediaPlayer.start();
			}
			if(mFlagVibrate){
				((Vibrator)context.getSystemService(VIBRATOR_SERVICE)).vibrate(50);
			}			
		}
		
		
		private String customSignature() {
			InputStream instream;
			InputStreamReader inputreader;
			BufferedReader buffreader;
			String line;
			// Lines are joined without separators, and a missing or unreadable file gives an empty
			// string. Example: lines "a" and "b" give "ab".
			String sign="";
			try {
				instream = getApplicationContext().openFileInput("customSignature.txt");
				if (instream != null) {
					inputreader = new InputStreamReader(instream);
					buffreader = new BufferedReader(inputreader);
					while ((line = buffreader.readLine()) != null) {

						sign = sign + line;

					}
					instream.close();
					return sign;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return sign;
		}
		
        public Map<String, List<String>> readFileFromAssets(String filePath, Map<String, List<String>> mapName) {

    		StringBuffer sb = new StringBuffer();
    		BufferedReader reader = null;
    		try {
    			reader = new BufferedReader(new InputStreamReader(getAssets().open(filePath)));
    			String temp = null;
    			while ((temp = reader.readLine()) != null) {
    				sb.append(temp);
    				// Each line is a key followed by its words, separated by commas. At most 25
    				// fields are used, so a key keeps up to 24 words; a line without commas maps
    				// its text to an empty list, and a repeated key replaces the earlier list.
    				String[] parts = temp.split(",");
    				List<String> values = new ArrayList<String>();
					int len = 0;
					if(parts.length > 25) {
						len = 25;
					} else {
						len = parts.length;
					}
    				for (int jj = 1; jj < len; jj++) {
    					values.add(parts[jj]);
    				}
    				mapName.put(parts[0], values);
    			}
    		} catch (IOException e) {
    			e.printStackTrace();
    		} finally {
    			if (reader != null) {
    				try {
    					reader.close();
    				} catch (IOException e) {
    					e.printStackTrace();
    				}
    			}
    		}
    		return mapName;
    	}
		
		private void setAssociatedWords(Map<String, List<String>> myWordsList1,Map<String, List<String>> myWordsList2){
			ArrayList<String> myList1 = new ArrayList<String>();
			ArrayList<String> myList2 =  new ArrayList<String>();
			
			// Words from the first map come first. If it gave fewer than 25, the second map's
			// words not already present are appended, and the whole is then cut to 25 and added to
			// mSuggesations, which updateCandidates emptied before the call. Example: 10 and 20
			// words sharing 5 give 25.
			myList1.addAll(getAssociatedWords(myWordsList1));
			myList2.addAll(getAssociatedWords(myWordsList2));
			
			if(myList1.size()<25) {
				mSuggesations.addAll(mergeTwoArrayList(myList1, myList2));
			} else {
				mSuggesations.addAll(myList1);
			}
			
			if(mSuggesations.size()>25) {
				ArrayList<String> mList = new ArrayList<String>();
				mList.addAll(mSuggesations);
				mSuggesations.clear();
				mSuggesations.addAll(removeExtraSuggestions(mList));
			}
			
			setSuggestions(mSuggesations, true, true);
		}
		
    	public List<String> getAssociatedWords(Map<String, List<String>> myWordsList) {
    		ArrayList<String> myList = new ArrayList<String>();
    		// The lookup uses the lowercase form of wordToAssociate; a missing key yields an empty
    		// list.
    		if(myWordsList.keySet().contains(wordToAssociate.toLowerCase())) {
    			myList.addAll(myWordsList.get(wordToAssociate.toLowerCase()));
    		}
    		return myList;
    	}
    	
    	private ArrayList<String> removeExtraSuggestions(ArrayList<String> mySuggestions) {
    		ArrayList<String> newList = new ArrayList<String>();
    		// Copies the first 25 items, or all of them if there are fewer.
    		for (int i=0; i<(mySuggestions.size()>=25?25:mySuggestions.size()); i++) {
    			newList.add(mySuggestions.get(i));
    		}
    		return newList;
    	}
    	
    	private void mergeArrayList(Iterator<String> myIterator, ArrayList<String> myList) {
    		String str;
    		// contains is a linear scan, so each item is checked against the whole target list;
    		// the order of first appearance is kept.
    		while (myIterator.hasNext()) {
    			str = myIterator.next();
    			if (!myList.contains(str))
    				myList.add(str);
    		}
    	}
    	
    	private ArrayList<String> mergeTwoArrayList(ArrayList<String> myArrayList1, ArrayList<String> myArrayList2) {
    		// The first list is changed in place and returned.
    		Iterator<String> it = myArrayList2.iterator();
    		mergeArrayList(it, myArrayList1);
    		return myArrayList1;
    	}
    	
		private void loadInitialSuggestions(String[] myWords) {
			// Replaces the strip's contents with the first 25 words of the array; an empty array
			// leaves an empty list.
			mSuggesations.clear();
			ArrayList<String> mList = new ArrayList<String>();
			Collections.addAll(mList, myWords);
			mSuggesations.addAll(removeExtraSuggestions(mList));
			setSuggestions(mSuggesations, true, true);
		}
}
