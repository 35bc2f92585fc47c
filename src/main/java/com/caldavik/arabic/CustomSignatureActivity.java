/*
 * Lets the user edit a signature kept in the private file customSignature.txt. onCreate loads the
 * saved text into the edit box, and save writes it back, then opens SettingScreen and closes this
 * screen. customSignature is the only reader and the save handler the only writer.
 */
package com.caldavik.arabic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class CustomSignatureActivity extends Activity {
	
	private EditText edittext1;
	private Button save;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custom_signature);
		
		edittext1 = (EditText)findViewById(R.id.editText1);
		// customSignature rereads the file on every call and returns "" when the file is missing.
		if (customSignature() != null || !customSignature().equals(""))
		edittext1.setText(customSignature());
		save = (Button)findViewById(R.id.button1);
		save.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {              
            	
            	FileOutputStream fOut = null;
            	try {
				    // MODE_PRIVATE replaces any earlier content, so the file holds just the latest
				    // text.
				    fOut = openFileOutput("customSignature.txt", MODE_PRIVATE);
				    OutputStreamWriter osw = new OutputStreamWriter(fOut);
				    osw.write(edittext1.getText().toString());	
				    osw.flush();	
				    osw.close();
				    }
				catch (IOException ioe) 
				{
					// A failed save closes the file, says so and stays on this screen.
					try { if (fOut != null) fOut.close(); } catch (IOException e) { }
					Toast.makeText(CustomSignatureActivity.this, "Your signature was not saved", Toast.LENGTH_LONG).show();
					return;
				}
            	
            	setToastMessage();
            	
        	   	Intent i;
            	// NEW_TASK is added because the start goes through the application context, which
            	// has no task of its own.
            	i = new Intent(getBaseContext(), SettingScreen.class);				    			
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getApplication().startActivity(i);
                
                // Finishing keeps this screen off the back stack once the settings screen is
                // shown.
                CustomSignatureActivity.this.finish();
            }
       });	
	}
	
	private String customSignature()
	{
		String sign = "";
		try {
		    // When the file does not exist yet this throws, the catch below prints the error and
		    // "" comes back.
		    InputStream instream = this.getApplicationContext().openFileInput("customSignature.txt");					    
		    if   ( instream != null )
		    {
		      InputStreamReader inputreader = new InputStreamReader ( instream );
		      BufferedReader buffreader = new BufferedReader ( inputreader );
		      String line;
	
		      // readLine drops line breaks, so a saved "Regards\nAli" reads back as "RegardsAli".
		      while (( line = buffreader.readLine()) != null)							      
		    	  sign += line; 
		      
		      instream.close();
		    } 
		  }
		catch (Exception e)
			{ 
			e.printStackTrace(); 
			}
		return sign;
	}
	
	private void setToastMessage() {
		Toast toast = Toast.makeText(CustomSignatureActivity.this, "Your signature saved", Toast.LENGTH_LONG);            			
		toast.show();
		
	}

}
