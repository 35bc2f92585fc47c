package com.caldavik.arabic;

import android.content.Context;

import java.io.InputStream;
import java.util.Vector;

public class Pridict implements Resources {

	static int MAXIMUM_LEN = 0;

	static char INIT_CHAR = '\u0000';

	static {
		int MAX = Integer.parseInt(String.valueOf(INIT_GRAMS[0][1]
				.charAt(3)));
		for (int i = 1; i < INIT_GRAMS.length; i++) {
			if (Integer.parseInt(String.valueOf(INIT_GRAMS[i][1]
					.charAt(3))) > MAX) {
				MAX = Integer.parseInt(String.valueOf(INIT_GRAMS[i][1]
						.charAt(3)));
				// initial character of the longest gram
				INIT_CHAR = INIT_GRAMS[i][1].charAt(0);
			}
		}
		MAXIMUM_LEN = MAX;
	}

	public static void newBigramArray(String word, Context context) {
		char[] bigramArray = new char[55];
		char[] arrayIT = new char[11];
		char[] arrayST = new char[11];
		char[] arraySN = new char[11];
		char[] arrayNN = new char[11];
		char[] arrayNP = new char[11];
		StringBuffer sb = new StringBuffer();
		StringBuffer encodedWord = new StringBuffer();
		try {
			if (word.equals(".") || word.equals(" ") || word.length() == 0) {
				sb.append(INITIAL_CHAR + TOTAL_CHAR);

			} else {
				for (int i = 0; i < word.length(); i++) {
					for (int j = 0; j < characterMap.length; j++) {
						if (characterMap[j][1] == word.charAt(i)) {
							encodedWord.append(characterMap[j][0]);
							System.out.println(" map " + characterMap[j][0]);
						}
					}
				}
				String s = encodedWord.toString();
				int len = s.length();

				if (len <= 4) {
					// initial words
					for (int i = 0; i < INIT_GRAMS.length; i++) {
						int ngram = Integer
								.parseInt(String.valueOf(INIT_GRAMS[i][1]
										.charAt(3)));
						if (ngram == len) {
							String predic = getPredictionfromFile(
									INIT_GRAMS[i][0], s, context);
							if (predic != null) {
								sb.append(predic);
								break;
							}

						}
					}
 
				}
				len = s.length();
				int startIndex = 0;
				while (len > 0) {
					String word2 = s
							.substring(startIndex, s.length());
					len = word2.length();
					if (len == 0) {
						break;
					}
					for (int i = 0; i < MID_GRAMS.length; i++) {
						int ngram = Integer
								.parseInt(String.valueOf(MID_GRAMS[i][1].charAt(3)));
						if (ngram == len) {
							String predic = getPredictionfromFile(MID_GRAMS[i][0], word2, context);
							if (predic != null) {
								sb.append(predic);
								break;
							}
						}
					}
					if (startIndex < s.length()) {
						startIndex++;
					}
				}
				sb.append(TOTAL_CHAR); // unigram
			}

			char[] charList = new char[sb.length()];
			for (int i = 0; i < sb.length(); i++) {
				charList[i] = sb.charAt(i);
			}

			for (int i = 0; i < charList.length - 1; i++) {
				char temp = charList[i];
				for (int j = i + 1; j < charList.length; j++) {
					if (temp == charList[j]) {
						charList[j] = '\u0000';
					}
				}
			}

			StringBuffer sb1 = new StringBuffer();
			for (int i = 0; i < charList.length; i++) {
				if (charList[i] != '\u0000') {
					sb1.append(charList[i]);
				}
			}

			StringBuffer unicodestring = new StringBuffer(getUnicodeString(sb1
					.toString()));
			// extra symbols
			String s = "\u060C\u061B\u061F.\u066B:;!%";
			unicodestring.append(s);
			for (int i = 0; i < bigramArray.length; i++) {
				bigramArray[i] = unicodestring.charAt(i);
			}
			int k = 0;
			for (int i = 0; i < arrayIT.length; i++, k++) {
				arrayIT[i] = bigramArray[k];
			}
			for (int i = 0; i < arrayST.length; i++, k++) {
				arrayST[i] = bigramArray[k];
			}

			for (int i = 0; i < arraySN.length; i++, k++) {
				arraySN[i] = bigramArray[k];
			}
			for (int i = 0; i < arrayNN.length; i++, k++) {
				arrayNN[i] = bigramArray[k];
			}
			for (int i = 0; i < arrayNP.length; i++, k++) {
				arrayNP[i] = bigramArray[k];
			}

			CaldaVik.switchArray = new char[][] { arrayIT, arrayST, arraySN,
					arrayNN, arrayNP };

			// setmode
			CaldaVik.setMode(arrayIT);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static String getUnicodeString(String word) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < word.length(); i++) {
			for (int j = 0; j < characterMap.length; j++) {
				if (word.charAt(i) == characterMap[j][0]) {
					sb.append(characterMap[j][1]);
				}
			}
		}
		return sb.toString();
	}

	private static String getPredictionfromFile(String fileName, String word, Context context) {
		String prediction = null;
		try {
			InputStream in = context.getAssets().open(fileName);
			byte[] b = new byte[in.available()];
			in.read(b, 0, in.available());
			prediction = new String(b, "UTF-8");
			prediction = tokenizeText1(prediction, "\n", word);
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return prediction;
	}

	public static String tokenizeText1(String plainText, String delimiter,
			String wordmap) {
		String returnmap = null;
		StringBuffer token = new StringBuffer();
		Vector<String> tokens = new Vector<String>();
		// split into tokens
		char[] chars = plainText.toCharArray();

		for (int i = 0; i < chars.length; i++) {
			if (delimiter.indexOf(chars[i]) != -1) {
				if (token.length() > 0) {
					tokens.addElement(token.toString());
					token.setLength(0);

				}
			} else {
				token.append(chars[i]);
			}
		}

		if (token.length() > 0) {
			tokens.addElement(token.toString());
		}

		// convert to array
		String[] tokenArray = new String[tokens.size()];
		for (int i = 0; i < tokenArray.length; i++) {
			tokenArray[i] = String.valueOf(tokens.elementAt(i));
			if (tokenArray[i].startsWith(wordmap)) {
				returnmap = tokenArray[i].substring(wordmap
						.length() + 1, tokenArray[i].length());
				break;
			}
		}
		return returnmap;
	}

	public static String[] tokenizeText(String plainText, String delimiter) {
		StringBuffer token = new StringBuffer();
		Vector<String> tokens = new Vector<String>();
		// split into tokens
		char[] chars = plainText.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			if (delimiter.indexOf(chars[i]) != -1) {
				if (token.length() > 0) {
					tokens.addElement(token.toString());
					token.setLength(0);
				}
			} else {
				token.append(chars[i]);
			}
		}

		if (token.length() > 0) {
			tokens.addElement(token.toString());
		}

		// convert to array
		String[] tokenArray = new String[tokens.size()];
		for (int i = 0; i < tokenArray.length; i++) {
			tokenArray[i] = String.valueOf(tokens.elementAt(i));
		}
		return tokenArray;
	}

}
