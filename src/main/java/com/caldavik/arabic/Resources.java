/*
 * Shared constants that any implementing class reads without qualification, as Pridict does.
 * characterMap pairs 46 distinct code letters (column 0) with output characters (column 1).
 * Pridict encodes a word by scanning column 1 and decodes a code string by scanning column 0. The
 * gram tables pair asset file names with four-character tags whose fourth character is a digit.
 */
package com.caldavik.arabic;

public interface Resources {
	/**
	 * Prepended before TOTAL_CHAR when the word is ".", " " or empty. After duplicates are
	 * dropped, its order decides which codes fill the first 11-slot group.
	 */
	String INITIAL_CHAR = "zXYTrvVZwyORtqSxsUQWNMpnomKLlhejIuigHfEkFDP";
	/**
	 * Holds all 46 codes of characterMap. Pridict always appends it, so the de-duplicated code
	 * list reaches 46 entries. With 9 extra symbols that gives the 55 slots Pridict copies, so
	 * dropping a code here would overrun that copy.
	 */
	String TOTAL_CHAR = "zZyYXxwWVvuUtTsSrRqQPpOoNnMmlLkKJjIiHhgGfFeEDd";
	String extraSymbols = "?&@!:$#-+";

	// character map
	char[][] characterMap = {
			{ 'z', '\u0627' }, { 'Z', '\u0644' }, { 'y', '\u064a' }, { 'Y', '\u0645' }, { 'X', '\u0648' },
			{ 'x', '\u0646' }, { 'w', '\u062a' }, { 'W', '\u0631' }, { 'V', '\u0639' }, { 'v', '\u0628' },
			{ 'u', '\u0629' }, { 'U', '\u062f' }, { 't', '\u0647' }, { 'T', '\u0641' }, { 's', '\u0633' },
			{ 'S', '\u0642' }, { 'r', '\u0623' }, { 'R', '\u0643' }, { 'q', '\u062d' }, { 'Q', '\u062c' },
			{ 'P', '\u0649' }, { 'p', '\u0635' }, { 'O', '\u0625' }, { 'o', '\u0637' }, { 'N', '\u062e' },
			{ 'n', '\u0630' }, { 'M', '\u0634' }, { 'm', '\u062b' }, { 'l', '\u0636' }, { 'L', '\u0632' },
			{ 'k', '\u0621' }, { 'K', '\u063a' }, { 'J', '\u0626' }, { 'j', '\u0638' }, { 'I', '\u064b' },
			{ 'i', '\u064e' }, { 'H', '\u0651' }, { 'h', '\u0622' }, { 'g', '\u064f' }, { 'G', '\u0624' },
			{ 'f', '\u0650' }, { 'F', '\u0652' }, { 'e', '\u0640' }, { 'E', '\u064d' }, { 'D', '\u064c' },
			{ 'd', '\u0655' }

	};

	String INITIAL_ENG_WORDS[] = { "I", "We", "They", "What", "The", "A",
			"This", "It", "You", "How", "Over", "And", "But", "That",
			"Because", "or", "so", "Some", "no", "One", "There" };

	/**
	 * Pridict picks rows whose tag digit equals the encoded word length (1 to 3 here); its static
	 * block takes the largest digit as MAXIMUM_LEN.
	 */
	String INIT_GRAMS[][] = { { "initBigram.properties", "iKz1" },
			{ "initTrigram1.properties", "iKn2" },
			{ "initTrigram2.properties", "ioz2" },
			{ "initTetragram1.properties", "iKW3" },
			{ "initTetragram2.properties", "iWZ3" },
			{ "initTetragram3.properties", "iZt3" },
			{ "initTetragram4.properties", "itz3" },
			{ "initTetragram5.properties", "izz3" } };
	/**
	 * Tag digits run 1 to 4. Pridict tries rows in order for each suffix of the encoded word and
	 * keeps only the first file that returns a match.
	 */
	String MID_GRAMS[][] = { { "midBigram.properties", "mGz1" },
			{ "midTrigram1.properties", "mGk2" },
			{ "midTrigram2.properties", "mlz2" },
			{ "midTetragram1.properties", "mGS3" },
			{ "midTetragram2.properties", "mSX3" },
			{ "midTetragram3.properties", "mXZ3" },
			{ "midTetragram4.properties", "mZe3" },
			{ "midTetragram5.properties", "mfs3" },
			{ "midTetragram6.properties", "msx3" },
			{ "midTetragram7.properties", "mxz3" },
			{ "midPentagram1.properties", "mGT4" },
			{ "midPentagram2.properties", "mTY4" },
			{ "midPentagram3.properties", "mYe4" },
			{ "midPentagram4.properties", "met4" },
			{ "midPentagram5.properties", "mtx4" },
			{ "midPentagram6.properties", "mxz4" } };
}
