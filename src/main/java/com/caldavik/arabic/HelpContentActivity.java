/*
 * Shows a fixed help text, in English with some Arabic phrases, on one screen, and makes the web
 * addresses in it tappable. The key and click callbacks add no behaviour of their own.
 */
package com.caldavik.arabic;

import android.app.Activity;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

/**
 * onClick is empty and this class registers itself on no view, so clicks change nothing.
 */
public class HelpContentActivity extends Activity implements View.OnClickListener{


        private TextView mTextview;

        /** Called when the activity is first created. */
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The layout must be set before the lookup below, or findViewById returns null.
            setContentView(R.layout.setting_help);
            mTextview = (TextView) findViewById(R.id.help_content);

            // Each \n starts a new line in the view, and \n\n leaves a blank line between
            // sections.
            mTextview.setText("Globally awarded innovative technology CaldaVik allows people to type in English very Fast & Easily. Letters are keep predicting automatically. Keys are big easy to point. Download & try it!\n" +
            		"caldavik is a technology that have won many International awards. This is a new way of smart and intelligent typing on android phones & tablets. This makes your Arabic (كيبورد للكتابة بالعربي) typing very fast & easy on phones. This is an IME (input method editor), that allows you to type any where inside your phone.\n" +
            		"Letters are big so easy to point by fingertips.\n" +
            		"Limited characters on one screen provide better usability as compared to fixed QWERTY keyboard.\n\n" +            		
            		"Watch Arabic typing video on youtube:\n" +
            		"http://www.youtube.com/watch?v=a7fyGNeO3xo\n\n" +
            		"There are two rules for typing.\n" +
            		"1. Look for your character on screen and press it.\n" +
            		"2. Press \"Next List\", if character not on screen or for more characters.\n\n" +
            		"Twice press the space key to put fullstop at end of sentences.\n\n" +
            		"One can add/delete own words from dictionary.\n\n" +
            		"By using this virtual input keyboard in Arabic one can type arabic sms in arabic font, email, messages, blogs, update status on facebook, twitter, add contact to phone, jokes, poetry,post comment, Google+, bookmark, لوحة مفاتيح عربية لكتابة نصوص عربية  etc.\n" +
            		"write us : admin@company.example\n" +
            		"Thanks. Try yourself and teach others.");
            // This must follow setText, since Linkify marks up the text present at that moment.
            // Only web URLs become links, so the e-mail address stays plain.
            Linkify.addLinks(mTextview, Linkify.WEB_URLS);
        }
	
    /**
     * Every key goes to the default handling, so back closes the screen as usual.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
      return super.onKeyDown(keyCode, event); 
    }
		@Override
		public void onClick(View v) {
			
	}
}
