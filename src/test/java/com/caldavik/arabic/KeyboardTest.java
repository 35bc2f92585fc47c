/*
 * Drives the input method through the Phone helper, which sends key codes or hardware events into
 * a field and reads back its text, keypad and suggestion strip. The tests cover the keypad each
 * input type gets, the five letter sets and symbol keypads, the smileys, and space, enter and
 * backspace. They also cover hardware keys, sound and vibration, fullscreen completions and
 * rotation. characters and indicator read the current keypad; PredictionTest reuses characters.
 * The sound and vibration flags are static fields on SettingScreen, so settingsBack clears them
 * after every test to keep one test's ticks from reaching the next.
 */
package com.caldavik.arabic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Configuration;
import android.inputmethodservice.Keyboard;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.CompletionInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** The keyboard service in a field, through Phone as the framework joins it. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardTest {

    /**
     * Runs after each test; without it, the static flags set by the sound test would stay on for
     * any later test in the same run.
     */
    @After
    public void settingsBack() {
        SettingScreen.mFlagSound = false;
        SettingScreen.mFlagVibrate = false;
    }

    /** The characters on keys 2,3,4,7,8,9,12,13,14,17,18,19. */
    static String characters(Phone phone) {
        // The key list is in layout order, so a fixed index always names the same position on the
        // keypad.
        List<Keyboard.Key> keys = phone.keyboard().getKeys();
        StringBuilder s = new StringBuilder();
        // The twelve indices are three consecutive positions from each of four groups of five,
        // which leaves out keys 0, 1, 5, 6 and the others between them; key 0 carries the set
        // indicator read by indicator.
        for (int i : new int[] { 2, 3, 4, 7, 8, 9, 12, 13, 14, 17, 18, 19 }) {
            // Only the primary code of each key is used, cast to one char, so the space key
            // contributes ' ' to the string.
            s.append((char) keys.get(i).codes[0]);
        }
        return s.toString();
    }

    /**
     * Returns the resource entry name of the drawable on key 0, such as "circle_1", via the id the
     * Robolectric shadow recorded when the drawable was created; an icon not created from a
     * resource gives an id that getResourceEntryName cannot resolve.
     */
    static String indicator(Phone phone) {
        return RuntimeEnvironment.getApplication().getResources().getResourceEntryName(
                Shadows.shadowOf(phone.keyboard().getKeys().get(0).icon).getCreatedFromResId());
    }

    @Test
    public void eachFieldGetsItsKeypad() {
        // Input type 0 gives the default letter keypad.
        Phone text = new Phone(0);
        // The unigram order, placed by Mode5_0, with the space on key 18.
        assertEquals("\u0627\u0648\u0644\u0645\u0641\u062a\u0623\u0628\u064a\u0639 \u0625", characters(text));
        // These five positions show icons as well as their characters.
        for (int i : new int[] { 2, 3, 4, 7, 19 }) {
            assertNotNull(text.keyboard().getKeys().get(i).icon);
        }
        assertEquals("circle_1", indicator(text));
        // The first Space on a new field works (LatinKeyboard.keys is set).
        text.key(32);
        assertEquals(" ", text.text());

        // A phone field opens the digit keypad, whose first key is '1'.
        Phone phone = new Phone(InputType.TYPE_CLASS_PHONE);
        assertEquals('1', phone.keyboard().getKeys().get(0).codes[0]);
        // Three presses and then two deletes leave only the first digit, so the deletes take away
        // what 9032 and '2' added.
        phone.key('1', 9032, '2', Keyboard.KEYCODE_DELETE, Keyboard.KEYCODE_DELETE);
        assertEquals("1", phone.text());
        // On a number field the delete removes the '2', and the next digit lands after the '1',
        // giving "13".
        Phone number = new Phone(InputType.TYPE_CLASS_NUMBER).key('1', '2', Keyboard.KEYCODE_DELETE, '3');
        assertEquals('1', number.keyboard().getKeys().get(0).codes[0]);
        assertEquals("13", number.text());
    }

    @Test
    public void nextAndPreviousStepThroughTheFiveSets() {
        // Code 4329 shows the letter sets starting at set 1; each loop pass checks the indicator
        // and the first character against that set's row in CaldaVik.switchArray, then presses
        // 9999.
        Phone phone = new Phone(0).key(4329);
        for (int set = 1; set <= 5; set++) {
            assertEquals("circle_" + set, indicator(phone));
            assertEquals(CaldaVik.switchArray[set - 1][0], characters(phone).charAt(0));
            phone.key(9999);
        }
        // Five presses of 9999 from set 1 wrap back to set 1.
        assertEquals("circle_1", indicator(phone));
        // Going back one from set 1 wraps to set 5.
        phone.key(4324);
        assertEquals("circle_5", indicator(phone));
        assertEquals(CaldaVik.switchArray[4][0], characters(phone).charAt(0));
        // A right swipe from set 5 goes forward and wraps to set 1.
        phone.ime.swipeRight();
        assertEquals("circle_1", indicator(phone));
    }

    @Test
    public void symbolKeypadsCycleAndReturn() {
        // Code 4330 opens the symbol keypads; the loop records key 0 of each keypad before
        // pressing 9999.
        Phone phone = new Phone(0).key(4330);
        String firsts = "";
        for (int i = 0; i < 5; i++) {
            firsts += (char) phone.keyboard().getKeys().get(0).codes[0];
            phone.key(9999);
        }
        // The fifth keypad starts with '1' again, so the symbol keypads form a cycle of four.
        assertEquals("1[\u0660\u00f71", firsts);
        phone.key(4324, 4324);
        assertEquals('\u00f7', phone.keyboard().getKeys().get(0).codes[0]);
        phone.key(4329);
        assertEquals("circle_1", indicator(phone));
        // From the letters, one swipe up shows the keypad with '1' on key 0, and a second swipe
        // shows one whose key 0 has code 0.
        phone.ime.swipeUp();
        assertEquals('1', phone.keyboard().getKeys().get(0).codes[0]);
        phone.ime.swipeUp();
        assertEquals(0, phone.keyboard().getKeys().get(0).codes[0]);
        // The mode-change key returns to the '1' keypad, and '?' there types itself.
        phone.key(Keyboard.KEYCODE_MODE_CHANGE);
        assertEquals('1', phone.keyboard().getKeys().get(0).codes[0]);
        phone.key('?');
        assertEquals("?", phone.text());
    }

    @Test
    public void smileyKeysCommitTheirEmoticons() {
        // Code 1001 opens the smiley keypad.
        Phone phone = new Phone(0).key(1001);
        phone.key('a', 'b', 'c', 'f', 'h', 'i', 'm', 'o', 's', 't', 'w', 1111, 10084, 'z');
        // Fourteen codes give thirteen emoticons, each followed by a space.
        assertEquals(":-( ;-) O-) :-\\ :-D B-) :'( :-[ :-P :-) :-O :-* \u2764 ", phone.text());
    }

    @Test
    public void spaceEnterAndDone() throws Exception {
        // The letter is still composing, from index 0.
        Phone phone = new Phone(0).key(0x628);
        assertEquals(0, BaseInputConnection.getComposingSpanStart(phone.field.getText()));
        // The space commits the word and ends the composing span, shown by -1.
        phone.key(32);
        assertEquals("\u0628 ", phone.text());
        assertEquals(-1, BaseInputConnection.getComposingSpanStart(phone.field.getText()));
        // With the word already committed, a space pressed 150 ms later adds "- " rather than a
        // lone space.
        Thread.sleep(150);
        phone.key(32);
        assertEquals("\u0628 - ", phone.text());
        // A word's first space commits it, however soon after the last space.
        Thread.sleep(100);
        phone.key(0x62a, 32);
        assertEquals("\u0628 - \u062a ", phone.text());
        // Between the letter and the newline from code 10, codes 11 and 9032 leave two spaces.
        phone.key(0x628, 11, 9032, 10);
        assertEquals("\u0628 - \u062a \u0628  \n", phone.text());
        // Code 4328 after a letter adds nothing visible to the text.
        phone.key(0x628, 4328);
        assertEquals("\u0628 - \u062a \u0628  \n\u0628", phone.text());
    }

    @Test
    public void backspaceDeletesAndALongPressClears() throws Exception {
        // The delete removes the second letter only.
        Phone phone = new Phone(0).key(0x628, 0x627, Keyboard.KEYCODE_DELETE);
        assertEquals("\u0628", phone.text());
        // The first delete removes the committed space and the second removes the letter, leaving
        // the field empty.
        phone.key(32, Keyboard.KEYCODE_DELETE, Keyboard.KEYCODE_DELETE);
        assertEquals("", phone.text());
        // After switching with 4327, code 13 deletes one character, so "ab" becomes "a".
        phone.key(4327, 'a', 'b', 13);
        assertEquals("a", phone.text());
        // Holding code 13 for 1700 ms clears both the "a" and the "c" that was just typed.
        phone.key(11, 'c').hold(13, 1700);
        assertEquals("", phone.text());
        // The key deletes one character, then the 300 before the cursor go; the text before them
        // and after the cursor stays.
        phone.field.setText("head" + new String(new char[301]).replace('\0', 'a') + "tail");
        // The cursor sits at 4 + 301 = 305, just after the last 'a' and before "tail".
        phone.field.setSelection(305);
        phone.update();
        // One deleted character plus the 300 that follow account for all 301 'a's, so only
        // "headtail" stays.
        phone.hold(Keyboard.KEYCODE_DELETE, 1700);
        assertEquals("headtail", phone.text());
    }

    @Test
    public void hardwareKeys() {
        Phone phone = new Phone(0);
        // A hardware key press is a down and an up event; update refreshes the helper's view of
        // the field.
        phone.ime.onKeyDown(KeyEvent.KEYCODE_H, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_H));
        phone.ime.onKeyUp(KeyEvent.KEYCODE_H, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_H));
        phone.update();
        // The case is dropped because only the letter is checked.
        assertEquals("h", phone.text().toLowerCase());
        // The service reports the hardware delete as handled.
        assertTrue(phone.ime.onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)));
        phone.update();
        assertEquals("", phone.text());
        // Alt with Space on a hardware keyboard types the word "android".
        phone.ime.onKeyDown(KeyEvent.KEYCODE_SPACE, new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SPACE, 0,
                KeyEvent.META_ALT_ON));
        phone.update();
        assertEquals("android", phone.text().toLowerCase());
        phone.ime.onKeyDown(KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        phone.update();
        assertTrue(phone.text().endsWith("\n"));
    }

    @Test
    public void soundAndVibrationFollowTheSettingsAtTheNextField() {
        // A one-slot array lets the anonymous listener hand the created player back to the test.
        final MediaPlayer[] played = new MediaPlayer[1];
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
                played[0] = player;
            }
        });
        // Clicking the two checkboxes turns sound and vibration on, and the next field started by
        // new Phone picks them up.
        SettingScreen settings = Robolectric.buildActivity(SettingScreen.class).setup().get();
        settings.findViewById(R.id.sound_cbx).performClick();
        settings.findViewById(R.id.vibrate_cbx).performClick();
        new Phone(0).key(0x628);
        // The key press started the click sound.
        assertTrue(played[0].isPlaying());
        // Once its sound has played, the player is released.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(ShadowMediaPlayer.State.END, Shadows.shadowOf(played[0]).getState());
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        // The key press vibrates for 50 ms.
        assertEquals(50, Shadows.shadowOf(vibrator).getMilliseconds());
    }

    @Test
    @Config(qualifiers = "land")
    public void editorCompletionsShowInFullscreen() {
        // With the landscape qualifier and the auto-complete flag, the editor's completions are
        // shown by the service.
        Phone phone = new Phone(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
        // The editor restarts its input once the window is up, as an app does after setText.
        phone.ime.onStartInput(phone.ime.getCurrentInputEditorInfo(), true);
        assertTrue(phone.ime.isFullscreenMode());
        // The null entry is skipped, so only the one real completion reaches the strip.
        phone.ime.onDisplayCompletions(new CompletionInfo[] { new CompletionInfo(1, 0, "hello"), null });
        assertEquals(Arrays.asList("hello"), phone.suggestions());
        // A pick hands the completion to the editor and clears the strip.
        phone.pick(0);
        assertTrue(phone.suggestions().isEmpty());
    }

    @Test
    public void rotationKeepsThePendingWord() {
        // Two letters are left composing before the rotation.
        Phone phone = new Phone(0).key(0x628, 0x64a);
        Configuration landscape = new Configuration(phone.ime.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // A landscape configuration is delivered to the running service, as the framework does on
        // rotation.
        phone.ime.onConfigurationChanged(landscape);
        phone.update();
        assertEquals("\u0628\u064a", phone.text());
        // The pending word stays in the field but is no longer composing.
        assertEquals(-1, BaseInputConnection.getComposingSpanStart(phone.field.getText()));
        // A letter typed after the rotation goes after the kept word, and the strip still shows
        // suggestions for it.
        phone.key(0x627);
        assertEquals("\u0628\u064a\u0627", phone.text());
        assertFalse(phone.suggestions().isEmpty());
    }
}
