/*
 * Activity that only shows the help layout; this class never sets button1.
 */
package com.caldavik.arabic;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

public class Help extends Activity{
	
	public Button button1;
	
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
		
		
	}
	

}
