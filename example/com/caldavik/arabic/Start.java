package com.caldavik.arabic;

import android.app.Activity;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: Robolectric, the app's host here, does a phone's part (see Phone). Given key codes,
 * it sends each to the keyboard and prints the field, the suggestion strip and the keypad after
 * each step. Given a screen's class name, it starts that screen and prints its texts; "click:ID"
 * arguments after the name tap views by id.
 *
 * Steps: a key code (sent 150 ms after the step before), "pick:N" (suggestion N), "hold:CODE"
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
        int inputType = args[0].equals("phone") ? InputType.TYPE_CLASS_PHONE
                : args[0].equals("number") ? InputType.TYPE_CLASS_NUMBER
                : args[0].equals("multiline") ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE : 0;
        Phone phone = new Phone(inputType);
        show("start", phone);
        for (int i = inputType == 0 ? 0 : 1; i < args.length && !args[i].isEmpty(); i++) {
            String step = args[i];
            if (step.startsWith("pick:")) {
                phone.pick(Integer.parseInt(step.substring(5)));
            } else if (step.startsWith("wait:")) {
                Thread.sleep(Integer.parseInt(step.substring(5)));
            } else if (step.startsWith("hold:")) {
                phone.hold(Integer.parseInt(step.substring(5)), 1700);
            } else {
                // The keyboard times double spaces by the wall clock: keys come at a typing pace.
                Thread.sleep(150);
                phone.key(Integer.parseInt(step));
            }
            show(step, phone);
        }
    }

    /** Prints the field, the suggestion strip and the keypad's keys (key 0: the set's indicator). */
    private void show(String step, Phone phone) {
        System.out.println("after " + step + ":");
        System.out.println("  field: [" + phone.text() + "]");
        System.out.println("  strip: " + (phone.strip.isShown() ? phone.suggestions() : "(hidden)"));
        StringBuilder keys = new StringBuilder();
        for (Keyboard.Key key : phone.keyboard().getKeys()) {
            if (key.label != null) {
                keys.append(' ').append(key.label);
            } else if (key.codes[0] > 0) {
                keys.append(' ').append((char) key.codes[0]);
            } else {
                keys.append(" [").append(phone.ime.getResources().getResourceEntryName(
                        Shadows.shadowOf(key.icon).getCreatedFromResId())).append(']');
            }
        }
        System.out.println("  keys:" + keys);
        events();
    }

    /** Prints the screens started and the toasts shown since the last call. */
    private void events() {
        Intent started;
        while ((started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            System.out.println("  started: " + (started.getComponent() != null
                    ? started.getComponent().getShortClassName() : started.getAction()));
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
        texts(screen.getWindow().getDecorView());
        events();
        for (int i = 1; i < args.length; i++) {
            screen.findViewById(screen.getResources().getIdentifier(args[i].substring(6), "id", screen.getPackageName()))
                    .performClick();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            System.out.println("after " + args[i] + ":");
            texts(screen.getWindow().getDecorView());
            events();
        }
    }

    private static void texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof CheckBox) {
            System.out.println("  " + (((CheckBox) view).isChecked() ? "[x] " : "[ ] ") + ((CheckBox) view).getText());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i));
        }
    }
}
