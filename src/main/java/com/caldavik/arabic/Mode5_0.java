/*
 * Both methods copy the same 11 input chars into one shared 12-slot array, reordering them and
 * putting a space at slot 10, so "abcdefghijk" becomes "abhcdiefjg k". Each call overwrites the
 * array that earlier calls returned.
 */
package com.caldavik.arabic;

public class Mode5_0
{
	static char[] array = new char[12];
    protected static char[] fixPositionOfSwitchArray(char[] chars)
    {
        array[0] = chars[0];array[1] = chars[1];array[2] = chars[7];array[3] = chars[2];array[4] = chars[3];array[5] = chars[8];array[6] = chars[4];array[7] = chars[5];array[8] = chars[9];array[9] = chars[6];array[10] = ' ';array[11] = chars[10];
        return array;
    }

    protected static char[] fixPositionOfCharInKeyMap(char[] chars)
    {
        array[0] = chars[0];array[1] = chars[1];array[2] = chars[7];array[3] = chars[2];array[4] = chars[3];array[5] = chars[8];array[6] = chars[4];array[7] = chars[5];array[8] = chars[9];array[9] = chars[6];array[10] = ' ';array[11] = chars[10];
        return array;
    }
}
