/*
 * A settings screen with checkboxes for two dictionaries, sound and vibration, plus links that
 * open help, about, custom signature and word-removal screens. onCreate inflates the layout, looks
 * up each view by id, widens three text views from the display width and then wires every
 * listener. Each checkbox starts from a value saved for this activity, falling back to a static
 * flag, and clicks copy the checkbox state back into that flag. The two remove-word links open
 * their list screen only when the matching saved word file holds any text.
 */
package com.caldavik.arabic;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class SettingScreen extends Activity {
    private TextView mAboutUsTextview, mHelpTextview, mTurnOnDict1,
            mTurnOnDict2;
    public TextView link,textview1, textview2;
    private TextView mCustomSignature;
    private TextView mSoundTextview;
    private CheckBox cbxQwerty, cbxEnglish, cbxSound, cbxVibrate;
    /**
     * These flags are static, so every instance of this screen shares one value and it outlasts
     * the activity for the life of the process. Each also serves as the default when no saved
     * value exists for its checkbox.
     */
    public static boolean mFlagQwertyDict = true;
    public static boolean mFlagEnglishDict = true;
    public static boolean mFlagSound = false;
    public static boolean mFlagVibrate = false;
    public CaldaVik mService;
    /**
     * Pixel size of the default display, taken in onCreate before setLayoutParams reads
     * screenWidth.
     */
    private int screenWidth;
    private int screenHeight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bothbutton);
        // Must come before the setLayoutParams calls: with screenWidth still 0 they would set a
        // width of -65.
        Display display = getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();

        textview1 = textviewInitialization(R.id.textview_remove_dict);
        link = textviewInitialization(R.id.link);
        textview2 = textviewInitialization(R.id.textview_remove_eng_dict);
        mHelpTextview = textviewInitialization(R.id.textview_help_click);
        mTurnOnDict1 = textviewInitialization(R.id.turn_on_dictionary1);
        mTurnOnDict2 = textviewInitialization(R.id.turn_on_dictionary2);
        mAboutUsTextview = textviewInitialization(R.id.textview_about_us_click);
        mCustomSignature = textviewInitialization(R.id.textview_custom_signature_click);
        mSoundTextview = textviewInitialization(R.id.textview_sound_click);
        // The width is the screen width minus 65 pixels, e.g. 480 becomes 415.
        setLayoutParams(mTurnOnDict1);
        setLayoutParams(mTurnOnDict2);
        setLayoutParams(mSoundTextview);
        link.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The text is replaced and re-linkified on every click. The LinkMovementMethod
                // makes taps on the generated links open them.
                link.setText(R.string.link); 
                  Linkify.addLinks(link,Linkify.ALL);

                link.setMovementMethod(LinkMovementMethod.getInstance());

            }
        });
        // The string is the preference key; the static flag is the fallback when that key was
        // never stored.
        cbxQwerty = checkboxIninitialization("checkbox1", R.id.checkBox1,
                mFlagQwertyDict);
        setOnclickedListner(cbxQwerty);
        
        cbxSound = checkboxIninitialization("checkbox4", R.id.sound_cbx,
                mFlagSound);
        setOnclickedListner(cbxSound);

        cbxVibrate = checkboxIninitialization("checkbox5", R.id.vibrate_cbx,
                mFlagVibrate);
        setOnclickedListner(cbxVibrate);

        mCustomSignature.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent mOpenHelpContentIntent = new Intent(getBaseContext(),
                        CustomSignatureActivity.class);
                // NEW_TASK is needed because the start goes through the application context rather
                // than this activity.
                mOpenHelpContentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getApplication().startActivity(mOpenHelpContentIntent);
            }
        });

        // The listener compares against cbxEnglish only when clicked, so assigning this field
        // after the others have been wired still works.
        cbxEnglish = checkboxIninitialization("checkbox2", R.id.checkBox2,
                mFlagEnglishDict);
        setOnclickedListner(cbxEnglish);

     // BUTTON REMOVE ARABIC WORD FUNCTION BEGINS HERE!!!!!!
        textview1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
            	
            	//for arabic dictionary check
            	StringBuffer addtodict = null;
				try {
					// The buffer is created before the file is opened. If the file is missing, the
					// caught exception leaves it empty instead of null, so the check below shows
					// the toast.
					addtodict = new StringBuffer();
					InputStream instream = getApplicationContext().openFileInput("savedData.txt");
					
					if (instream != null) {
						InputStreamReader inputreader = new
						InputStreamReader(instream);
						BufferedReader buffreader = new BufferedReader(inputreader);
						String line;
						while (( line = buffreader.readLine()) != null) {
							// readLine strips line breaks, so lines are joined directly; a file
							// holding only blank lines still counts as empty.
							addtodict.append(line);
						}
						instream.close();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
            	
            	if((addtodict.toString()).length()!=0)
            	{
                Intent mOpenHelpContentIntent = new Intent(getBaseContext(),ListViewCheckboxesActivity.class);
                mOpenHelpContentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getApplication().startActivity(mOpenHelpContentIntent);
            	}
            	else
            	{
            		Toast.makeText(getApplicationContext(), "Arabic Dictionary is Empty", Toast.LENGTH_LONG).show();
            	}
            }
        });
    
        
        // BUTTON REMOVE ENGLISH WORD FUNCTION BEGINS HERE!!!!!!
        
        textview2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
         // for english dictionary check

            	StringBuffer addtodict = null;
				try {
					addtodict = new StringBuffer();
					// Same check as the Arabic handler, but on the English word file and list
					// screen.
					InputStream instream = getApplicationContext().openFileInput("savedDataeng.txt");
					
					if (instream != null) {
						InputStreamReader inputreader = new
						InputStreamReader(instream);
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
            	
            	if((addtodict.toString()).length()!=0)
            	{
        	
                Intent mOpenHelpContentIntent = new Intent(getBaseContext(),ListViewCheckboxesActivityEng.class);
                mOpenHelpContentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getApplication().startActivity(mOpenHelpContentIntent);
            	}
            	else
            	{
            		Toast.makeText(getApplicationContext(), "English Dictionary is Empty", Toast.LENGTH_LONG).show();
            	}
            }
        });
        
        // SHOW HELP FUNCTION MENU
        mHelpTextview.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            	
                Intent mOpenHelpContentIntent = new Intent(getBaseContext(),
                        HelpContentActivity.class);
                mOpenHelpContentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getApplication().startActivity(mOpenHelpContentIntent);
            }
        });

        // SHOW ABOUT US INFORMATION
        mAboutUsTextview.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent mIntent = new Intent(getBaseContext(), AboutUsContentActivity.class);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getApplication().startActivity(mIntent);

            }
        });
    }

    /**
     * Assumes the view already has layout params from the inflated layout; only the width is
     * changed.
     */
    private void setLayoutParams(TextView mTxtView) {
        ViewGroup.LayoutParams params = mTxtView.getLayoutParams();
        params.width = screenWidth - 65;
        mTxtView.setLayoutParams(params);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    private TextView textviewInitialization(int id) {
        TextView txtview = (TextView) findViewById(id);
        return txtview;
    }

    /**
     * Only sets the initial checked state; the listener is attached separately through
     * setOnclickedListner.
     */
    private CheckBox checkboxIninitialization(String cbxStr, int checkboxId,
                                              boolean cbxFlagValue) {
        CheckBox cbx = (CheckBox) findViewById(checkboxId);
        boolean isChecked1 = getBooleanFromPreferences(cbxStr, cbxFlagValue);
        cbx.setChecked(isChecked1);
        return cbx;
    }

    public boolean getBooleanFromPreferences(String key, boolean flagDict) {
        // These preferences belong to this activity alone, not to the app-wide default file.
        SharedPreferences sharedPreferences = getPreferences(MODE_PRIVATE);
        return sharedPreferences.getBoolean(key, flagDict);
    }

    private void setOnclickedListner(final CheckBox cbx) {
        cbx.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A CheckBox toggles itself before onClick runs, so isChecked() already gives the
                // new state. The matching flag simply ends up equal to it, e.g. unticking Sound
                // sets mFlagSound to false.
                if (!cbx.isChecked()) {
                    // the selected checkbox becomes false
                    if (cbx == cbxQwerty) {
                        mFlagQwertyDict = false;

                    }
                    if (cbx == cbxEnglish) {
                        mFlagEnglishDict = false;
                    }

                    if (cbx == cbxSound) {
                        mFlagSound = false;
                    }
                    if (cbx == cbxVibrate) {
                        mFlagVibrate = false;
                    }
                } else {

                    // the selected checkbox becomes true
                    if (cbx == cbxQwerty) {
                        mFlagQwertyDict = true;
                    }
                    if (cbx == cbxEnglish) {
                        mFlagEnglishDict = true;
                    }
                    if (cbx == cbxSound) {
                        mFlagSound = true;
                    }

                    if (cbx == cbxVibrate) {
                        mFlagVibrate = true;
                    }

                }
            }
        });

    }

    protected void showDialogBox() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        TextView message = new TextView(this);
        final String alertMsg = "Monthly reminder:\n" +
                "Use the clever texting Keypad PRO version for completely new " +
                "advantages. Learns from your own writing and predicts, " +
                "Plus other new features.\n" + "Download link:\n" + "http://www.vendor.example/arabicpro";
        SpannableString s = new SpannableString(alertMsg);
        Linkify.addLinks(s, Linkify.WEB_URLS);
        message.setText(s);
        message.setMovementMethod(LinkMovementMethod.getInstance());
        // Not cancelable, so back or an outside tap won't close it; only OK dismisses it.
        builder
                .setTitle("CaldaVik Keypad PRO")
                .setIcon(R.drawable.ic)
                .setView(message)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.dismiss();

                    }
                });
        AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * Instance accessors for the static flag, so a call through any instance reads or changes the
     * shared value.
     */
    public boolean isFlagQwertyDict() {
        return mFlagQwertyDict;
    }

    public void setFlagQwertyDict(boolean flagQwertyDict) {
        mFlagQwertyDict = flagQwertyDict;
    }

    public boolean isFlagEnglishDict() {
        return mFlagEnglishDict;
    }

    public void setFlagEnglishDict(boolean flagEnglishDict) {
        mFlagEnglishDict = flagEnglishDict;
    }
    public void setService(com.caldavik.arabic.CaldaVik listener) {
        mService = listener;
    }
}
