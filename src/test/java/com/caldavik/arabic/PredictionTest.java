package com.caldavik.arabic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Set;

/** The Arabic predictions from the gram files, as the keyboard asks Pridict for them. */
@RunWith(RobolectricTestRunner.class)
public class PredictionTest {

    /** The first line of an asset gram file, decoded: key and predicted letters. */
    static String[] firstLine(String file) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BufferedReader in = new BufferedReader(new InputStreamReader(context.getAssets().open(file), "UTF-8"));
        String[] line = in.readLine().split("=");
        in.close();
        return new String[] { Pridict.getUnicodeString(line[0]), Pridict.getUnicodeString(line[1]) };
    }

    @Test
    public void aLetterShowsTheLettersThatFollowIt() throws Exception {
        Phone phone = new Phone(0);
        String unigram = KeyboardTest.characters(phone);
        String[] gram = firstLine("initBigram.properties");
        phone.key(gram[0].charAt(0));
        assertEquals(gram[0], phone.text());
        // Key 2 shows set 0's first letter, key 3 its second (Mode5_0).
        assertEquals(gram[1].substring(0, 2), KeyboardTest.characters(phone).substring(0, 2));
        assertNotEquals(unigram, KeyboardTest.characters(phone));
    }

    @Test
    public void theFiveSetsHoldEveryLetterAndSymbolOnce() {
        Pridict.newBigramArray("", RuntimeEnvironment.getApplication());
        Set<Character> seen = new HashSet<Character>();
        for (char[] set : CaldaVik.switchArray) {
            assertEquals(11, set.length);
            for (char c : set) {
                seen.add(c);
            }
        }
        assertEquals(55, seen.size());
        assertEquals(Pridict.getUnicodeString(Resources.TOTAL_CHAR).length() + Resources.extraSymbols.length(),
                seen.size());
    }

    @Test
    public void aLongWordIsSteeredByItsLongestEnding() throws Exception {
        // Five letters: no INIT file applies, and the 4-letter ending is looked up first.
        String[] gram = firstLine("midPentagram3.properties");
        Pridict.newBigramArray("\u0628" + gram[0], RuntimeEnvironment.getApplication());
        assertEquals(gram[1].charAt(0), CaldaVik.switchArray[0][0]);
        // Up to four letters, the word's start leads.
        String[] init = firstLine("initTetragram4.properties");
        Pridict.newBigramArray(init[0], RuntimeEnvironment.getApplication());
        assertEquals(init[1].charAt(0), CaldaVik.switchArray[0][0]);
    }
}
