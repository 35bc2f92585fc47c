/*
 * Shared static word lists: englishWords starts as the inherited INITIAL_ENG_WORDS array, and
 * words starts empty.
 */
package com.caldavik.arabic;

public class Association implements Resources{
	
	public static String[] words = new String[0];
	
	public static String[] englishWords = new String[0];
	
	static {
		englishWords = INITIAL_ENG_WORDS;
		
	}

}
