/*
 * Sends an activation request by e-mail. The click first records a status through
 * Validation.writestatus, then opens a chooser with a plain-text message holding the typed name
 * and e-mail, and then closes this screen.
 */
package com.caldavik.arabic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.io.IOException;

public class InputFormActivity extends Activity 
{

    private EditText email,name;
    private Button send;
    private String appName;

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        name = (EditText)findViewById(R.id.out_text);
        email = (EditText)findViewById(R.id.out_text2);
        send = (Button)findViewById(R.id.send);
        appName = getApplicationContext().getString(R.string.ime_name);

        send.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	try {
					// A failed write is only printed, and the e-mail is still offered.
					Validation.writestatus(getApplicationContext());
				} catch (IOException e) {
					e.printStackTrace();
				}
            	Intent emailIntent = new Intent(Intent.ACTION_SEND);
                // The user's own address is added as a second recipient, so they get a copy.
                String[] recipients = {"activate@company.example",email.getText().toString()};
                emailIntent.putExtra(Intent.EXTRA_EMAIL, recipients);
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Android: " +appName+" activation request");
                String emailText = name.getText()+ "\n" + email.getText();
                emailIntent.putExtra(Intent.EXTRA_TEXT, emailText);
                emailIntent.setType("text/plain");
                // The chooser lets the user pick a mail app, and finishing right after leaves that
                // app on top.
                startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                InputFormActivity.this.finish();
            }
        });
    }
}
