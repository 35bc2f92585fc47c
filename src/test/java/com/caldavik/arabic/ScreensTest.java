/*
 * Exercises the settings screen and the activities it opens by clicking views in Robolectric-built
 * activities and reading back started intents, toasts and alert dialogs. started takes the next
 * started activity from the application's queue, save writes a private app file, and button finds
 * a button by its label. answerYes confirms the latest dialog and runs the main looper, and tap
 * sends a touch to the image switcher. The own-word lists live in savedData.txt and
 * savedDataeng.txt as comma-terminated words. The removal screens edit these files, and a new
 * keyboard field reads them for its suggestions, so a removal shows up in the next Phone.
 */
package com.caldavik.arabic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStreamWriter;
import java.util.Arrays;

/** The settings screen and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Each call takes one intent off the queue, so consecutive calls walk through the started
     * activities and return null once none is left; the name is relative to the package, such as
     * ".SettingScreen".
     */
    static String started() {
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getShortClassName();
    }

    /**
     * MODE_PRIVATE replaces any earlier content, so each call sets the whole word list.
     */
    static void save(String file, String text) throws Exception {
        OutputStreamWriter out = new OutputStreamWriter(
                RuntimeEnvironment.getApplication().openFileOutput(file, Context.MODE_PRIVATE));
        out.write(text);
        out.close();
    }

    @Test
    public void eachSettingsEntryOpensItsScreen() throws Exception {
        // Code 43291 on the keypad opens the settings screen.
        new Phone(0).key(43291);
        assertEquals(".SettingScreen", started());
        SettingScreen settings = Robolectric.buildActivity(SettingScreen.class).setup().get();
        // The two arrays are paired by index: clicking entry i must start screen i.
        int[] entries = { R.id.textview_help_click, R.id.textview_about_us_click, R.id.textview_custom_signature_click };
        String[] screens = { ".HelpContentActivity", ".AboutUsContentActivity", ".CustomSignatureActivity" };
        for (int i = 0; i < entries.length; i++) {
            settings.findViewById(entries[i]).performClick();
            assertEquals(screens[i], started());
        }
        // With no saved words, each removal entry only shows a toast instead of opening a list.
        settings.findViewById(R.id.textview_remove_dict).performClick();
        assertEquals("Arabic Dictionary is Empty", ShadowToast.getTextOfLatestToast());
        settings.findViewById(R.id.textview_remove_eng_dict).performClick();
        assertEquals("English Dictionary is Empty", ShadowToast.getTextOfLatestToast());
        // Once each file holds one word, the same entries open the checkbox lists instead.
        save("savedData.txt", "word,");
        save("savedDataeng.txt", "word,");
        settings.findViewById(R.id.textview_remove_dict).performClick();
        assertEquals(".ListViewCheckboxesActivity", started());
        settings.findViewById(R.id.textview_remove_eng_dict).performClick();
        assertEquals(".ListViewCheckboxesActivityEng", started());
        settings.findViewById(R.id.link).performClick();
        assertTrue(((TextView) settings.findViewById(R.id.link)).getText().toString().contains("http://"));
    }

    /**
     * Searches the touchable views of the whole window, so any button with the exact label is
     * found; a missing label fails the test with that label as the message.
     */
    static Button button(Activity screen, String text) {
        for (View view : screen.getWindow().getDecorView().getTouchables()) {
            if (view instanceof Button && ((Button) view).getText().toString().equals(text)) {
                return (Button) view;
            }
        }
        throw new AssertionError(text);
    }

    /**
     * Checks that the latest dialog is the yes/no confirmation before pressing its positive
     * button; idling the main looper then runs whatever the answer posted, so the file and list
     * are updated before the caller asserts.
     */
    static void answerYes() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(StringFile.yesno, Shadows.shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void checkedOwnWordsAreRemoved() throws Exception {
        // Three four-letter words, each ending with a comma.
        save("savedData.txt", "\u0628\u0628\u0628\u0628,\u062a\u062a\u062a\u062a,\u062b\u062b\u062b\u062b,");
        Activity screen = Robolectric.buildActivity(ListViewCheckboxesActivity.class).setup().get();
        ListView list = Phone.find(screen.getWindow().getDecorView(), ListView.class);
        assertEquals(3, list.getCount());
        // With nothing checked, removing one only shows the select-one toast.
        button(screen, StringFile.removeone).performClick();
        assertEquals(StringFile.selectone, ShadowToast.getTextOfLatestToast());
        // Checking position 1 removes the middle word; the other two stay in their order.
        list.setItemChecked(1, true);
        button(screen, StringFile.removeone).performClick();
        answerYes();
        assertEquals("\u0628\u0628\u0628\u0628,\u062b\u062b\u062b\u062b,", SuggestionsTest.read("savedData.txt"));
        assertEquals(2, list.getCount());
        // The keyboard stops suggesting it.
        Phone phone = new Phone(0).key(0x62a, 0x62a, 0x62a);
        assertEquals(Arrays.asList("\u062a\u062a\u062a"), phone.suggestions());
        // Removing all leaves the file with no line to read, shows the empty-file toast and closes
        // the screen.
        button(screen, StringFile.removeall).performClick();
        answerYes();
        assertEquals(null, SuggestionsTest.read("savedData.txt"));
        assertEquals(StringFile.emptyfile, ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theEnglishScreenEditsTheEnglishWords() throws Exception {
        // The English list screen follows the same steps on savedDataeng.txt.
        save("savedDataeng.txt", "alpha,beta,");
        Activity screen = Robolectric.buildActivity(ListViewCheckboxesActivityEng.class).setup().get();
        Phone.find(screen.getWindow().getDecorView(), ListView.class).setItemChecked(0, true);
        button(screen, StringFile.removeone).performClick();
        answerYes();
        assertEquals("beta,", SuggestionsTest.read("savedDataeng.txt"));
    }

    @Test
    public void theSignatureIsSavedShownAgainAndTyped() throws Exception {
        // Saving the signature shows a toast and returns to the settings screen; a fresh screen
        // loads the saved text back.
        CustomSignatureActivity screen = Robolectric.buildActivity(CustomSignatureActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.editText1)).setText("Best wishes");
        screen.findViewById(R.id.button1).performClick();
        assertEquals("Your signature saved", ShadowToast.getTextOfLatestToast());
        assertEquals(".SettingScreen", started());
        screen = Robolectric.buildActivity(CustomSignatureActivity.class).setup().get();
        assertEquals("Best wishes", ((EditText) screen.findViewById(R.id.editText1)).getText().toString());
        // On a multi-line field the first letter is followed by a blank line and the signature.
        Phone phone = new Phone(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE).key(0x628);
        assertEquals("\u0628\n\nBest wishes", phone.text());
    }

    @Test
    public void helpAndAboutShowTheirTexts() {
        assertTrue(((TextView) Robolectric.buildActivity(HelpContentActivity.class).setup().get()
                .findViewById(R.id.help_content)).getText().toString().contains("two rules for typing"));
        assertTrue(((TextView) Robolectric.buildActivity(AboutUsContentActivity.class).setup().get()
                .findViewById(R.id.about_us_content)).getText().toString().contains("Awards"));
        // The Help activity's first text view is not empty.
        Activity help = Robolectric.buildActivity(Help.class).setup().get();
        assertTrue(Phone.find(help.getWindow().getDecorView(), TextView.class).getText().length() > 0);
    }

    /**
     * Sends a down and an up at the same instant and x, at y 10, then returns the index the screen
     * moved to.
     */
    static int tap(ImageSwitcher1 screen, float x) {
        long now = SystemClock.uptimeMillis();
        View switcher = screen.findViewById(R.id.switcher);
        switcher.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        switcher.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 10, 0));
        return screen.curIndex;
    }

    @Test
    public void helpImagesStepByTaps() {
        ImageSwitcher1 screen = Robolectric.buildActivity(ImageSwitcher1.class).setup().get();
        // Five pixels from the right edge counts as a right tap, and x 5 counts as a left tap.
        int right = screen.getWindowManager().getDefaultDisplay().getWidth() - 5;
        // Right taps step forward from 0, left taps step back, and a left tap at 0 wraps to index
        // 5.
        assertEquals(1, tap(screen, right));
        assertEquals(2, tap(screen, right));
        assertEquals(1, tap(screen, 5));
        assertEquals(0, tap(screen, 5));
        assertEquals(5, tap(screen, 5));
    }
}
