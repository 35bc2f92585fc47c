/*
 * Holds a fixed table of English phrases as one static, package-visible array; nothing here reads
 * or changes it, so any lookup, ranking or matching happens in code that reads Dicte2.ae2. Each
 * phrase is lowercase, its words separated by single spaces, with no punctuation, so text compared
 * against it must be brought to that form. The array's order carries the ranking, so an entry's
 * index is its rank.
 */
package com.caldavik.arabic;

/**
 * English phrases, most frequent first: runs of two or three words counted in the English text of
 * Debian's fortunes package, kept where Debian's wamerican word list has every word and that
 * neither begin nor end with one of the 150 commonest words.
 */
public class Dicte2 {
	/**
	 * Each row is a one-element array that holds a whole phrase rather than its words split apart,
	 * so row i's phrase is ae2[i][0] and any other index in a row is out of range. Shorter and
	 * longer runs of the same words are separate rows, for example "rich hall", "hall friends" and
	 * "rich hall friends", so a search that stops at its first hit finds whichever is listed
	 * earliest. The field is neither final nor private, so any class in the package can replace
	 * the array or its rows, and a phrase inserted out of frequency order shifts the rank of every
	 * later row.
	 */
	static String[][] ae2 = {
		{"mark twain"},{"difference between"},{"light bulb"},{"rich hall"},{"source code"},
		{"years ago"},{"someone else"},{"united states"},{"programming language"},{"matt welsh"},
		{"human race"},{"err is human"},{"these days"},{"heroic failures"},{"book of heroic"},
		{"everybody knows"},{"thou shalt"},{"last night"},{"skeptical inquirer"},{"anything else"},
		{"hall friends"},{"rich hall friends"},{"master programmer"},{"three times"},{"human beings"},
		{"movie posters"},{"real programmers"},{"science fiction"},{"best friend"},{"everything else"},
		{"mythical man month"},{"street journal"},{"high school"},{"light fantastic"},{"air force"},
		{"worth doing"},{"years later"},{"answers your questions"},{"questions on netiquette"},
		{"once again"},{"find yourself"},{"next year"},{"somebody else"},{"miss manners"},
		{"fortune discusses"},{"income tax"},{"common sense"},{"programming languages"},
		{"state of mind"},{"six months"},{"uh oh"},{"number of legs"},{"please note"},{"next week"},
		{"national lampoon"},{"core dumped"},{"next morning"},{"ten years"},{"last words"},
		{"everyone else"},{"phone call"},{"few days"},{"data structures"},{"shall inherit"},
		{"action required"},{"unknown source"},{"correct answer"},{"per second"},{"nobody knows"},
		{"bill gates"},{"nuclear war"},{"lesser known"},{"known programming"},
		{"lesser known programming"},{"known programming languages"},{"advanced soul"},
		{"sooner or later"},{"bad news"},{"differences between"},{"sense of humor"},{"five years"},
		{"infinite number"},{"internals and data"},{"inherit the earth"},{"grateful dead"},
		{"snow white"},{"courtroom quote"},{"real life courtroom"},{"users please"},
		{"users please note"},{"epigrams in programming"},{"high level"},{"thousand years"},
		{"ten thousand"},{"human mind"},{"thus spake"},{"spake the master"},{"last week"},
		{"discusses the differences"},{"once upon"},{"distance between"},{"both sides"},{"dark side"},
		{"soviet union"},{"sincerest form"},{"die young"},{"free software"},{"fiction contest"},
		{"learn from history"},{"ice cream"},{"josh billings"},{"around here"},{"speed of light"},
		{"ms dos"},{"several years"},{"fortune cookie"},{"fortune program"},{"three years"},
		{"mailing list"},{"young girl"},{"supreme court"},{"twenty years"},{"three days"},{"run away"},
		{"late night"},{"looking glass"},{"through the looking"},{"white house"},{"else fails"},
		{"space flight"},{"meek shall"},{"meek shall inherit"},{"million dollars"},{"throw away"},
		{"having fun"},{"peanut butter"},{"non free"},{"bad fiction"},{"bad fiction contest"},
		{"social studies"},{"savage curtain"},{"own business"},{"nice guys"},{"fortune finishes"},
		{"big john"},{"fortune provides"},{"provides questions"},{"fortune provides questions"},
		{"artificial intelligence"},{"second part"},{"asked the master"},{"fear and loathing"},
		{"lisp machine"},{"few minutes"},{"god made"},{"brain damaged"},{"data processing"},
		{"real computer scientists"},{"inversely proportional"},{"hot tub"},{"power tools"},
		{"few hours"},{"five hundred"},{"everybody else"},{"really need"},{"really knows"},
		{"ninety percent"},{"rock and roll"},{"young woman"},{"hard enough"},{"few years"},
		{"few words"},{"odd number"},{"power corrupts"},{"everyone knows"},{"thousand miles"},
		{"mouth shut"},{"last few"},{"manned space"},{"history of manned"},{"manned space flight"},
		{"big enough"},{"bug report"},{"sometimes find"},{"came home"},{"edge of forever"},
		{"directly proportional"},{"same color"},{"equal and opposite"},{"bug took"},
		{"took about minutes"},{"minutes to find"},{"picture show"},{"struck by lightning"},
		{"novice asked"},{"anyone else"},{"bug reports"},{"garbage collector"},{"write programs"},
		{"assembly language"},
	};
}
