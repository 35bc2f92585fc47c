package com.caldavik.arabic;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.text.Selection;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/**
 * The phone's part, done as the input-method framework does it: a text field in a focused window,
 * the real CaldaVik service bound to it, its window shown (which creates the keypad and the
 * suggestion strip), key presses as KeyboardView sends them, and each change of the field's
 * selection told to the service through onUpdateSelection.
 */
public class Phone {

    /** The service last bound; a new field finishes its input, as the framework does. */
    private static CaldaVik last;

    public final EditText field;
    public final CaldaVik ime;
    public final KeyboardView keypad;
    public final CandidateView strip;
    private final int[] selection = { 0, 0, -1, -1 };

    /** A field of the given input type (0 keeps EditText's own) with the keyboard started on it. */
    public Phone(int inputType) {
        if (last != null) {
            last.onFinishInput();
        }
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                return new ShadowMediaPlayer.MediaInfo();
            }
        });
        Activity host = Robolectric.buildActivity(Activity.class).setup().windowFocusChanged(true).get();
        field = new EditText(host);
        if (inputType != 0) {
            field.setInputType(inputType);
        }
        host.setContentView(field);
        field.requestFocus();
        ime = Robolectric.setupService(CaldaVik.class);
        last = ime;
        EditorInfo ei = new EditorInfo();
        InputConnection ic = field.onCreateInputConnection(ei);
        // The window token that the framework hands an input method; only reflection can set it here.
        ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(ime, "mWindow"), "setToken",
                ReflectionHelpers.ClassParameter.from(IBinder.class, new Binder()));
        ((InputMethod) ime.onCreateInputMethodInterface()).startInput(ic, ei);
        // Showing the window creates the input and candidate views and starts the input view.
        ime.showWindow(true);
        View window = ime.getWindow().getWindow().getDecorView();
        keypad = find(window, KeyboardView.class);
        strip = find(window, CandidateView.class);
        update();
    }

    /** A tap on a key: press, key, release. */
    public Phone key(int... codes) {
        for (int code : codes) {
            ime.onPress(code);
            ime.onKey(code, new int[] { code });
            ime.onRelease(code);
            update();
        }
        return this;
    }

    /** Holds a key for ms milliseconds of the wall clock, which the keyboard times long presses by. */
    public Phone hold(int code, int ms) throws InterruptedException {
        ime.onPress(code);
        Thread.sleep(ms);
        ime.onKey(code, new int[] { code });
        ime.onRelease(code);
        update();
        return this;
    }

    public Phone pick(int index) {
        ime.pickSuggestionManually(index);
        update();
        return this;
    }

    public String text() {
        return field.getText().toString();
    }

    public List<String> suggestions() {
        return strip.mSuggestions;
    }

    public Keyboard keyboard() {
        return keypad.getKeyboard();
    }

    /** Runs what is posted, then tells the service of a changed selection or composing span. */
    public void update() {
        for (int round = 0; round < 3; round++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ZERO);
            int[] now = { Selection.getSelectionStart(field.getText()), Selection.getSelectionEnd(field.getText()),
                    BaseInputConnection.getComposingSpanStart(field.getText()),
                    BaseInputConnection.getComposingSpanEnd(field.getText()) };
            if (Arrays.equals(now, selection)) {
                return;
            }
            ime.onUpdateSelection(selection[0], selection[1], now[0], now[1], now[2], now[3]);
            System.arraycopy(now, 0, selection, 0, 4);
        }
    }

    static <T> T find(View view, Class<T> type) {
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
}
