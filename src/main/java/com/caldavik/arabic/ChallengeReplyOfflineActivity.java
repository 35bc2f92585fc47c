/*
 * Registers the keypad offline. The user types a challenge and a reply, and the click handler
 * checks their lengths. It then asks Validation to check each number and to verify the pair.
 * verify returns a code: 1 means success, 2 a wrong reply and 3 a wrong challenge. Success hides
 * the inputs and shows the ok button, which closes this screen and opens the messaging app.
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

public class ChallengeReplyOfflineActivity extends Activity{

	private EditText challenge,reply;
	private Button register,ok;
	private TextView message,challengeview,replyview,info;
	
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.challengereplyoffline);
		challenge = (EditText)findViewById(R.id.challenge);
		reply = (EditText)findViewById(R.id.reply);
		register = (Button)findViewById(R.id.register);
		ok = (Button)findViewById(R.id.ok);
		message = (TextView)findViewById(R.id.messageview);
		challengeview = (TextView)findViewById(R.id.challengeview);
		replyview = (TextView)findViewById(R.id.replyview);
		info = (TextView)findViewById(R.id.textView1);
		// The message starts red and bold for errors and turns green only after a successful
		// registration.
		message.setTextColor(Color.RED);
		message.setTextSize(20);
		message.setTypeface(null, Typeface.BOLD);
		ok.setOnClickListener(new View.OnClickListener() {
	            public void onClick(View v1) {              
	            	// finish only schedules the close, so the activity can still call
	            	// startActivity below within this handler.
	            	ChallengeReplyOfflineActivity.this.finish();
					Intent sendIntent = new Intent(Intent.ACTION_VIEW);         
					// ACTION_VIEW on a bare sms: URI opens the default messaging app with no
					// recipient filled in.
					Uri data = Uri.parse("sms:");
					sendIntent.setData(data);
					startActivity(sendIntent);
	            }
	        });
		
		register.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {              
            	
    			Validation v1 = new Validation();
                // result stays 0 unless verify runs, so after a failed length or number check none
                // of the three result branches below fire and only the earlier error shows.
                int result = 0;
                Context c = getBaseContext();
                String challengeno = challenge.getText().toString();
    			String replyno = reply.getText().toString();
    			// The checks run in order and stop at the first failure, so a 13-character
    			// challenge reports the challenge length even when the reply is also wrong.
    			if (challengeno.toString().length() != 14)
    			{
    				message.setText("Challenge no must be of 14 digits");
    				Toast toast = Toast.makeText(c, "Challenge no must be of 14 digits", Toast.LENGTH_LONG);
    				toast.show();
    			}
    			else if (replyno.toString().length() != 10)
    			{
    				message.setText("Reply no must be of 10 digits");
    				Toast toast = Toast.makeText(c, "Reply no must be of 10 digits", Toast.LENGTH_LONG);
    				toast.show();
    			}
    			else if (v1.checkChallengeNo(challengeno))
    			{
    				// verify runs only when both numbers pass their own checks; its code is
    				// handled after this chain.
    				if (v1.checkReplyNo(replyno))
    					result = v1.verify(challengeno, replyno, c);
    				
    				else
    				{
    					message.setText("Wrong Reply Number");
    					Toast toast = Toast.makeText(c, "Wrong Reply Number", Toast.LENGTH_LONG);
    	    			toast.show();
    				}
    					
    			}
    			else
    			{
    				message.setText("Wrong Challenge Number");
    				Toast toast = Toast.makeText(c, "Wrong Challenge Number", Toast.LENGTH_LONG);
    				toast.show();
    			}
    			// Clearing and hiding both inputs and the register button keeps the same pair from
    			// being sent twice, which leaves ok as the only way on.
    			if (result == 1)
    			{
    				message.setText("Panini Keypad Registered Successfully!");
    				Toast toast = Toast.makeText(c, "Panini Keypad Registered Successfully!", Toast.LENGTH_LONG);
    				toast.show();
    				challenge.setText("");
    				reply.setText("");
    				info.setText("");
    				message.setTextColor(Color.GREEN);
    				challenge.setVisibility(TextView.INVISIBLE);
    				reply.setVisibility(TextView.INVISIBLE);
    				register.setVisibility(Button.INVISIBLE);
    				challengeview.setVisibility(TextView.INVISIBLE);
    				replyview.setVisibility(TextView.INVISIBLE);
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
        });
		
				
	}
}
