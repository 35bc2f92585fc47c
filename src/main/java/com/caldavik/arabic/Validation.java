package com.caldavik.arabic;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The trial and registration state, kept in the app's private files: the day the keyboard first
 * started, how often its view started, whether the activation request was sent, and whether this
 * install is registered.
 */
public class Validation {

    private static final String DATE_FILE = "firstDate.txt";
    private static final String COUNTER_FILE = "counter.txt";
    private static final String STATUS_FILE = "status.txt";
    private static final String REGISTERED_FILE = "registered.txt";
    /** How long getReplyFromURL waits for the licence server. */
    private static final int TIMEOUT_MS = 5000;

    /**
     * Records the day the keyboard first started, days after today; a day already recorded stays.
     */
    public static void writeDate(Context context, int days) throws IOException {
        if (read(context, DATE_FILE) == null) {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DATE, days);
            write(context, DATE_FILE, day(c));
        }
    }

    /** True only on the day writeDate recorded. */
    public static boolean isTodaysDate(Context context) {
        try {
            return day(Calendar.getInstance()).equals(read(context, DATE_FILE));
        } catch (IOException e) {
            return false;
        }
    }

    /** How many times the keyboard view started; 0 while nothing is stored. */
    public int readCounter(Context context) throws IOException {
        String counter = read(context, COUNTER_FILE);
        return counter == null ? 0 : Integer.parseInt(counter.trim());
    }

    public static void writeCounter(Context context, String counter) throws IOException {
        write(context, COUNTER_FILE, counter);
    }

    /** Records that the activation request was sent. It registers nothing. */
    public static void writestatus(Context context) throws IOException {
        write(context, STATUS_FILE, "sent");
    }

    /** True only after verify accepted a reply on this install. */
    public static boolean isSucessfullyRegistered(Context context) {
        try {
            return "1".equals(read(context, REGISTERED_FILE));
        } catch (IOException e) {
            return false;
        }
    }

    /** A challenge number is made of digits only. */
    public boolean checkChallengeNo(String challenge) {
        return challenge.matches("[0-9]+");
    }

    /** A reply number is made of digits only. */
    public boolean checkReplyNo(String reply) {
        return reply.matches("[0-9]+");
    }

    /**
     * 1 when the reply belongs to the challenge, and then this install counts as registered; 2 for
     * a wrong reply; 3 for a challenge whose last digit is not its Luhn check digit.
     */
    public int verify(String challenge, String reply, Context context) {
        int sum = 0;
        for (int i = 0; i < challenge.length(); i++) {
            int d = challenge.charAt(challenge.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            }
            sum += d;
        }
        if (sum % 10 != 0) {
            return 3;
        }
        if (!replyFor(challenge).equals(reply)) {
            return 2;
        }
        try {
            write(context, REGISTERED_FILE, "1");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 1;
    }

    /** The reply that belongs to a challenge: ten digits drawn from its SHA-256 digest. */
    private static String replyFor(String challenge) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(("CaldaVik:" + challenge).getBytes("UTF-8"));
            long n = 0;
            for (int i = 0; i < 8; i++) {
                n = (n << 8) | (digest[i] & 0xff);
            }
            return String.format(Locale.US, "%010d", (n >>> 1) % 10000000000L);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Asks the licence server (the string resource licence_server) for the reply to a challenge or
     * product id. Returns the server's answer, or "0" when it can't be reached in time. The request
     * runs on a worker thread, since Android refuses network access on the UI thread.
     */
    public String getReplyFromURL(final String challenge, Context context) {
        final String address = context.getString(R.string.licence_server);
        final String[] answer = { "0" };
        Thread worker = new Thread(new Runnable() {
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(address + "?challenge="
                            + URLEncoder.encode(challenge, "UTF-8")).openConnection();
                    conn.setConnectTimeout(TIMEOUT_MS);
                    conn.setReadTimeout(TIMEOUT_MS);
                    BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                    StringBuilder text = new StringBuilder();
                    String line;
                    while ((line = in.readLine()) != null) {
                        text.append(line);
                    }
                    in.close();
                    synchronized (answer) {
                        answer[0] = text.toString().trim();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        worker.start();
        try {
            worker.join(TIMEOUT_MS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        synchronized (answer) {
            return worker.isAlive() ? "0" : answer[0];
        }
    }

    private static String day(Calendar c) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    /** The file's text, or null when it doesn't exist. */
    private static String read(Context context, String name) throws IOException {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(context.openFileInput(name)));
            String text = in.readLine();
            in.close();
            return text;
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    private static void write(Context context, String name, String text) throws IOException {
        OutputStreamWriter out = new OutputStreamWriter(context.openFileOutput(name, Context.MODE_PRIVATE));
        out.write(text);
        out.close();
    }
}
