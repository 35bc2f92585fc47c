/*
 * Registers the keypad online. The user types only a 14-character challenge, Validation checks it
 * and fetches the matching reply with getReplyFromURL, and verify then checks the pair. The
 * fetched string is read three ways: "0" means a connection error, a 10-character string is
 * verified, and any other string is shown to the user as the message itself. verify's codes are 1
 * for success, 2 for a wrong reply and 3 for a wrong challenge. Success hides the input and shows
 * ok, which closes this screen and opens the messaging app.
 */
package com.caldavik.arabic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class ChallengeReplyOnlineActivity extends Activity{

	private EditText challenge;
	private Button register,ok;
	private TextView message,challengeview,info;
	
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.challengereplyonline);
		challenge = (EditText)findViewById(R.id.challenge);
		challengeview = (TextView)findViewById(R.id.challengeview);
		info = (TextView)findViewById(R.id.textView1);
		register = (Button)findViewById(R.id.register);
		ok = (Button)findViewById(R.id.ok);
		message = (TextView)findViewById(R.id.msg);
		// The error text starts red and bold, and only success turns it green.
		message.setTextColor(Color.RED);
		message.setTextSize(20);
		message.setTypeface(null, Typeface.BOLD);
		ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v1) {              
            	
            	ChallengeReplyOnlineActivity.this.finish();
				Intent sendIntent = new Intent(Intent.ACTION_VIEW);         
				// ACTION_VIEW on a bare sms: URI opens the messaging app with no recipient filled
				// in.
				Uri data = Uri.parse("sms:");
				sendIntent.setData(data);
				startActivity(sendIntent);
            }
        });
		
		register.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {              
            	
            	// The base context serves both the toasts and the Validation calls.
            	Context c = getBaseContext();
            	String challengeno = challenge.getText().toString();
            	Validation v1 = new Validation();
            	String replyno;
    			if (challengeno.toString().length() != 14)
    			{
    				message.setText("Challenge no must be of 14 digits");
    				Toast toast = Toast.makeText(c, "Challenge no must be of 14 digits", Toast.LENGTH_LONG);
    				toast.show();
    			}
    			else if (challengeno.length() == 14)
    			{
    				if (v1.checkChallengeNo(challengeno)) {
    					// The call returns the reply string directly, so the handler waits for it
    					// before any message appears.
    					replyno = v1.getReplyFromURL(challengeno,c);
    						
    					// The "0" marker is tested first. Being one character long, it would
    					// otherwise fall into the last branch and be shown raw.
    					if(replyno.equals("0"))
    					{
    						message.setText("Internet Connection Error");
    	    				Toast toast = Toast.makeText(c, "Internet Connection Error", Toast.LENGTH_LONG);
    	    				toast.show();
    					}
    					else if (replyno.length() == 10)	
    					{  
    						// A code other than 1, 2 or 3 leaves the message unchanged.
    						int result = v1.verify(challengeno, replyno, c);
    			    		if (result == 1)
    		    			{
    		    				message.setText("Panini Keypad Registered Successfully!");
    		    				Toast toast = Toast.makeText(c, "Panini Keypad Registered Successfully!", Toast.LENGTH_LONG);
    		    				toast.show();
    		    				// Clearing and hiding the input and the register button keeps the
    		    				// same challenge from being sent again, which leaves ok as the
    		    				// only way on.
    		    				challenge.setText("");
    		    				info.setText("");
    		    				message.setTextColor(Color.GREEN);
    		    				challenge.setVisibility(TextView.INVISIBLE);
    		    				challengeview.setVisibility(TextView.INVISIBLE);
    		    				register.setVisibility(Button.INVISIBLE);
    		    				ok.setVisibility(Button.VISIBLE);
    		    			
    		    			}
    		    			if (result == 2)
    		    			{
    		    				message.setText("Wrong Reply Number");
    		    				Toast toast = Toast.makeText(c, "Wrong Reply Number", Toast.LENGTH_LONG);
    		    				toast.show();
    		    			}
    		    			if (result == 3)
    		    			{
    		    				message.setText("Wrong Challenge Number");
    		    				Toast toast = Toast.makeText(c, "Wrong Challenge Number", Toast.LENGTH_LONG);
    		    				toast.show();
    		    			}
    					}
    					else
    					{
    						// The reply is neither "0" nor 10 characters long (for example a
    						// 3-character text), so it is shown exactly as returned.
    						message.setText(replyno);
    	    				Toast toast = Toast.makeText(c, replyno, Toast.LENGTH_LONG);
    	    				toast.show();
    					}
    				} 
    				else
    				{
    					message.setText("Wrong Challenge Number");
    					Toast toast = Toast.makeText(c, "Wrong Challenge Number", Toast.LENGTH_LONG);
    					toast.show();
    				}
    			}
    			else
    			{
    				message.setText("Challenge Number must be of 14 digits");
    				Toast toast = Toast.makeText(c, "Challenge Number must be of 14 digits", Toast.LENGTH_LONG);
    				toast.show();
    			}
    			
    			
            }
        });
		
				
	}
}
