/*
 * Shows a fixed about-us text on one screen: onCreate inflates the layout, fills its single
 * TextView with a hard-coded message and then turns the web addresses in that text into tappable
 * links. Nothing is read from resources or storage, so changing the text means editing the literal
 * below.
 */
package com.caldavik.arabic;

import android.app.Activity;
import android.os.Bundle;
import android.text.util.Linkify;
import android.widget.TextView;

public class AboutUsContentActivity extends Activity{

        /**
         * Kept as a field so the Linkify call reaches the same view that received the text.
         */
        private TextView mTextview;

        /** Called when the activity is first created. */
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The layout must be set before findViewById, otherwise the lookup returns null and
            // the next setText throws.
            setContentView(R.layout.about_us);
            mTextview = (TextView) findViewById(R.id.about_us_content);

            // Plain text broken into lines and blank lines with \n; the e-mail address in it stays
            // plain because only web URLs are linked below.
            mTextview.setText("Example Input Labs\n\n#1, Example Technology Park,\nSector 1, Example City.INDIA.\nPin-000000\n\nEmail:admin@company.example\n\nYour feedback & suggestions are valuable to us.\n\n©2011 Example Input Labs\n\nClever Texting is an input technology innovation from India. It is a technology that made it possible to type comfortably and fast in 25 languages of the region and others on all kinds of phones, Java, Android, iPhone and basic keypad phones with the same usability for all languages. The technologies have been developed for many global langauges like Arabic and Russian and patented in many different countries.\n\nIt has won 20 awards worldwide, some of which are listed below and has been covered by respectable media like Wall Street Journal and BBC. The Panini Keypad's statistical dynamic intelligent keypad has been described as a breakthrough in how languages of Asia with complex orthographies could be supported on a common keypad across digital devices of all kinds of form factors in the future.\n\nYou will find more information on the product on our website and a book is soon to be published on the journey of this innovation which was full of opposition and turf wars with major phone companies.\n\nhttp://www.product.example/book\n\nAwards\n\nTiecon Global Top 50, 2011, California, USA\nThe best Mobile Application: Global: RCR Wireless, 2011, Texas, USA\nNokia Global Mobile Innovation Award, 2009\nAsian Innovation Award, Wall Street Journal, 2012, Hong Kong\nMicrosoft BizSpark India Startup Challenge Top 15, 2011, Bangalore\nNasscom Social Innovation Honours, 2011, Mumbai\nLockheed Martin India Innovation Gold Medal by FICCI & DST, 2010, Delhi.\nWinner of Economic Times Power of Ideas, 2009, New Delhi\nWinner of Economic Times Power of Ideas, 2010, New Delhi\nBest start up of India, Proto.in, 2010, IIT Mumbai\nIntel, Bloomberg UTV India CXO Awards, 2011. Mumbai\nRed Herring Asia 100 for 2009, Shanghai\nRed Herring Global 100 for 2010, Los Angeles\n\nPatents & Copyrights:\n\nIntelligent character and word predictions are patented inventions of Example Input Labs.\nPanini Keypad and CaldaVik are registered trademarks.\n\nPatent details:\n\nhttp://patentscope.wipo.int/search/en/detail.jsf?docId=WO2010082218\nhttps://www.google.com/patents/US20110248924\n(See fig 11 for statistical word predictions)\n\nUS Patent Office Notice of Allowance\nhttp://product.example/patents/061975-002_Notice_of_Allowance.pdf");
            // Linkify marks up the text already in the view, so it has to run after setText, and a
            // later setText would drop the links. Only WEB_URLS is passed, so phone numbers and
            // e-mail addresses stay plain text.
            Linkify.addLinks(mTextview, Linkify.WEB_URLS);             
        }
	
	
}
