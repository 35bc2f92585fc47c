/*
 * Checks the suggestion strip through Phone. Arabic letters give words that start with them, and a
 * pick commits the word with a space. A word the keyboard does not know is offered for the
 * own-word file, and English mode narrows a word list by prefix and, after a pick, shows the
 * follow-on words from two asset files. read returns the first line of a private file, and the
 * own-word files keep all their words on that line. The dictionary flags are static on
 * SettingScreen, and the last test unticks them, so settingsBack turns both back on after every
 * test.
 */
package com.caldavik.arabic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Word suggestions, picks, own words and English associations. */
@RunWith(RobolectricTestRunner.class)
public class SuggestionsTest {

    @After
    public void settingsBack() {
        SettingScreen.mFlagQwertyDict = true;
        SettingScreen.mFlagEnglishDict = true;
    }

    /**
     * Reads one line only, so it returns the whole comma-separated list, or null if the file has
     * no line.
     */
    static String read(String file) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BufferedReader in = new BufferedReader(new InputStreamReader(context.openFileInput(file)));
        String text = in.readLine();
        in.close();
        return text;
    }

    @Test
    public void arabicLettersSuggestWordsAndAPickCommitsOne() {
        // One Arabic letter shows the strip.
        Phone phone = new Phone(0).key(0x628);
        assertTrue(phone.strip.isShown());
        assertEquals("\u0628\u064a\u0646", phone.suggestions().get(0));
        for (String word : phone.suggestions()) {
            assertTrue(word.startsWith("\u0628"));
        }
        // The pick replaces the composing letter with the whole word and adds a space.
        phone.pick(0);
        assertEquals("\u0628\u064a\u0646 ", phone.text());
    }

    @Test
    public void anUnknownWordIsAddedToTheDictionary() throws Exception {
        String word = "\u0628\u0628\u0628\u0628";
        // A four-letter word that is not in the dictionary, followed by a space, leaves one strip
        // entry offering to add it.
        Phone phone = new Phone(0).key(0x628, 0x628, 0x628, 0x628, 32);
        assertEquals(Arrays.asList(word + " | Add to Dictionary"), phone.suggestions());
        phone.pick(0);
        // Saving appends the word and a comma to savedData.txt, and the word itself stays in the
        // field with its space.
        assertEquals(word + ",", read("savedData.txt"));
        assertEquals(word + " ", phone.text());
        phone.key(0x628, 0x628, 0x628);
        // Three of its letters now bring the saved word up as a suggestion.
        assertTrue(phone.suggestions().contains(word));
    }

    @Test
    public void englishWordsAndTheirAssociations() throws Exception {
        // Code 4327 switches to English, where an empty word shows the full
        // Association.englishWords list.
        Phone phone = new Phone(0).key(4327);
        assertEquals(Arrays.asList(Association.englishWords), phone.suggestions());
        // One letter narrows the list to 25 words, and a second letter keeps the listed ones.
        phone.key('t');
        assertEquals(25, phone.suggestions().size());
        phone.key('h');
        assertTrue(phone.suggestions().containsAll(Arrays.asList("the", "they", "that")));
        phone.pick(phone.suggestions().indexOf("the"));
        assertEquals("the ", phone.text());
        // The expected follow-on list is built from the first line of each asset file, which
        // starts with "the,"; the words after that key are joined in file order, first file first.
        List<String> expected = new ArrayList<String>();
        for (String file : new String[] { "initBigramEnglishWords1.properties", "initBigramEnglishWords2.properties" }) {
            BufferedReader in = new BufferedReader(new InputStreamReader(
                    RuntimeEnvironment.getApplication().getAssets().open(file)));
            String line = in.readLine();
            in.close();
            assertTrue(line.startsWith("the,"));
            expected.addAll(Arrays.asList(line.split(",")).subList(1, line.split(",").length));
        }
        assertEquals(expected, phone.suggestions());
        // An own English word is saved to its own file.
        phone.key('z', 'q', 'x', 'w', 11).pick(0);
        assertEquals("zqxw,", read("savedDataeng.txt"));
    }

    @Test
    public void aCapitalFirstLetterCapitalisesTheSuggestions() {
        // Code -1, the shift key, before the letters makes the first suggestion start with a
        // capital.
        Phone phone = new Phone(0).key(4327, -1, 't', 'h', 'e', 'y');
        assertEquals("They", phone.suggestions().get(0));
    }

    @Test
    public void untickedDictionariesLeaveTheStripEmptyAtTheNextField() {
        SettingScreen settings = Robolectric.buildActivity(SettingScreen.class).setup().get();
        // Both checkboxes start ticked, so one click each turns off the Arabic and English
        // dictionaries; the next field then shows no suggestions in either mode.
        settings.findViewById(R.id.checkBox1).performClick();
        settings.findViewById(R.id.checkBox2).performClick();
        Phone phone = new Phone(0).key(0x628);
        assertTrue(phone.suggestions().isEmpty());
        phone.key(4327, 't');
        assertTrue(phone.suggestions().isEmpty());
    }
}
