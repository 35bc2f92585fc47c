package com.caldavik.arabic;

import android.app.Activity;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.text.InputType;
import android.text.Selection;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethod;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * The start: Robolectric does a phone's part. Given key codes, it binds the real CaldaVik service
 * to a text field, sends each code through onKey and prints the field, the suggestion strip and
 * the keypad after each step. Given a screen's class name, it starts that screen and prints its
 * texts; "click:ID" arguments after it tap views by id.
 *
 * Steps: a key code (sent 200 ms after the step before), "pick:N" (suggestion N), "hold:CODE"
 * (pressed 1700 ms), "wait:MS"; a first argument "phone", "number" or "multiline" picks the field.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        StringBuilder all = new StringBuilder();
        for (String arg : args) {
            all.append(arg).append(' ');
        }
        System.setProperty("start.args", all.toString().trim());
        Result result = new JUnitCore().run(Start.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // Robolectric's main thread never ends by itself.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private int toasts;

    @Test
    public void start() throws Exception {
        String[] args = System.getProperty("start.args", "").split("\\s+");
        if (args[0].matches("[A-Z].*")) {
            screen(args);
            return;
        }
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                return new ShadowMediaPlayer.MediaInfo();
            }
        });
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EditText field = new EditText(host);
        int first = 0;
        if (args[0].equals("phone")) {
            field.setInputType(InputType.TYPE_CLASS_PHONE);
        } else if (args[0].equals("number")) {
            field.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (args[0].equals("multiline")) {
            field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        } else {
            first = -1;
        }
        host.setContentView(field);
        field.requestFocus();

        CaldaVik ime = Robolectric.setupService(CaldaVik.class);
        EditorInfo ei = new EditorInfo();
        InputConnection ic = field.onCreateInputConnection(ei);
        // The window token that the framework hands an input method; only reflection can set it here.
        ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(ime, "mWindow"), "setToken",
                ReflectionHelpers.ClassParameter.from(IBinder.class, new Binder()));
        ((InputMethod) ime.onCreateInputMethodInterface()).startInput(ic, ei);
        // Showing the window creates the input and candidate views and starts the input view.
        ime.showWindow(true);
        View window = ime.getWindow().getWindow().getDecorView();
        KeyboardView keypad = find(window, KeyboardView.class);
        CandidateView strip = find(window, CandidateView.class);
        int[] selection = { 0, 0, -1, -1 };
        show("start", ime, field, strip, keypad, selection);

        for (int i = first + 1; i < args.length && !args[i].isEmpty(); i++) {
            String step = args[i];
            if (step.startsWith("pick:")) {
                ime.pickSuggestionManually(Integer.parseInt(step.substring(5)));
            } else if (step.startsWith("wait:")) {
                idle(Integer.parseInt(step.substring(5)));
            } else {
                boolean hold = step.startsWith("hold:");
                int code = Integer.parseInt(hold ? step.substring(5) : step);
                idle(200);
                ime.onPress(code);
                if (hold) {
                    idle(1700);
                } else {
                    ime.onKey(code, new int[] { code });
                }
                ime.onRelease(code);
            }
            show(step, ime, field, strip, keypad, selection);
        }
    }

    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void idle(int ms) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Tells the service of a changed selection as the framework does, then prints the state. */
    private void show(String step, CaldaVik ime, EditText field, CandidateView strip, KeyboardView keypad,
            int[] selection) {
        for (int round = 0; round < 3; round++) {
            idle(0);
            int[] now = { Selection.getSelectionStart(field.getText()), Selection.getSelectionEnd(field.getText()),
                    BaseInputConnection.getComposingSpanStart(field.getText()),
                    BaseInputConnection.getComposingSpanEnd(field.getText()) };
            if (java.util.Arrays.equals(now, selection)) {
                break;
            }
            ime.onUpdateSelection(selection[0], selection[1], now[0], now[1], now[2], now[3]);
            System.arraycopy(now, 0, selection, 0, 4);
        }
        System.out.println("after " + step + ":");
        System.out.println("  field: [" + field.getText() + "]");
        System.out.println("  strip: " + strip.mSuggestions);
        StringBuilder keys = new StringBuilder();
        String set = "";
        for (Keyboard.Key key : keypad.getKeyboard().getKeys()) {
            keys.append(' ').append(key.label != null ? key.label : key.codes[0] > 0 ? String.valueOf((char) key.codes[0]) : "(" + key.codes[0] + ")");
            if (key.label == null && key.codes[0] == 0 && key.icon != null) {
                set = " set " + ime.getResources().getResourceEntryName(Shadows.shadowOf(key.icon).getCreatedFromResId());
            }
        }
        System.out.println("  keys:" + keys + set);
        events();
    }

    /** Prints the screens started and the toasts shown since the last call. */
    private void events() {
        Intent started;
        while ((started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            System.out.println("  started: " + started.getComponent().getShortClassName()
                    + (started.getAction() != null ? " " + started.getAction() : ""));
        }
        for (; toasts < ShadowToast.shownToastCount(); toasts++) {
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast().replace('\n', ' '));
        }
    }

    private void screen(String[] args) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName("com.caldavik.arabic." + args[0]);
        Activity screen = Robolectric.buildActivity(type).setup().get();
        System.out.println(args[0] + ":");
        texts(screen.getWindow().getDecorView(), "  ");
        events();
        for (int i = 1; i < args.length; i++) {
            if (args[i].startsWith("click:")) {
                screen.findViewById(screen.getResources().getIdentifier(args[i].substring(6), "id", screen.getPackageName()))
                        .performClick();
                idle(0);
                System.out.println("after " + args[i] + ":");
                texts(screen.getWindow().getDecorView(), "  ");
                events();
            }
        }
    }

    private static void texts(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof CheckBox) {
            System.out.println(indent + (((CheckBox) view).isChecked() ? "[x] " : "[ ] ") + ((CheckBox) view).getText());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
