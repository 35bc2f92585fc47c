/*
 * Shows the words stored in one private app file as a multiple-choice list, and rewrites that file
 * once the user confirms a removal. onCreate builds the layout in code, reads the file once into
 * words and binds it to the list. Both buttons lead to askThenRemove, whose Yes handler edits
 * words, writes each remaining word back followed by a comma, then rebinds the list or closes the
 * screen when nothing is left. List rows, checked positions and the saved file all follow words,
 * so its indexes must match the rows.
 */
package com.caldavik.arabic;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists the own Arabic words (savedData.txt, "word,word,") with a checkbox each, and removes the
 * checked ones, or all of them, after a Yes/No question.
 */
public class ListViewCheckboxesActivity extends Activity {

    /** The own-words file this screen edits. */
    protected String fileName = "savedData.txt";
    /**
     * The adapter built in showWords wraps this list, so a row's position in the ListView is its
     * index here.
     */
    private final ArrayList<String> words = new ArrayList<String>();
    private ListView list;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(StringFile.file);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView header = new TextView(this);
        header.setText(StringFile.removecustom);
        layout.addView(header);
        Button removeOne = new Button(this);
        removeOne.setText(StringFile.removeone);
        layout.addView(removeOne);
        Button removeAll = new Button(this);
        removeAll.setText(StringFile.removeall);
        layout.addView(removeAll);
        list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        // Height 0 with weight 1 gives the list all the space left below the header and the two
        // buttons.
        layout.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(layout);
        try {
            StringBuilder text = new StringBuilder();
            // A missing file raises FileNotFoundException, an IOException, so the screen then
            // opens with an empty list.
            BufferedReader in = new BufferedReader(new InputStreamReader(openFileInput(fileName)));
            String line;
            while ((line = in.readLine()) != null) {
                text.append(line);
            }
            in.close();
            // The file's lines are joined with nothing between them, then handed to
            // CaldaVik.tokenizeText with ", " as the delimiters.
            words.addAll(Arrays.asList(CaldaVik.tokenizeText(text.toString(), ", ")));
        } catch (IOException e) {
            e.printStackTrace();
        }
        showWords();

        removeOne.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // With nothing checked, a toast replaces the dialog, so the Yes handler never runs
                // with an empty selection.
                if (list.getCheckedItemCount() == 0) {
                    Toast.makeText(getApplicationContext(), StringFile.selectone, Toast.LENGTH_LONG).show();
                } else {
                    askThenRemove(false);
                }
            }
        });
        removeAll.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                askThenRemove(true);
            }
        });
    }

    private void showWords() {
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, words));
        // Rebinding after a removal needs clearChoices, since checked positions left over from
        // before would point at rows that have shifted.
        list.clearChoices();
    }

    private void askThenRemove(final boolean all) {
        new AlertDialog.Builder(this)
                .setMessage(StringFile.yesno)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        SparseBooleanArray checked = list.getCheckedItemPositions();
                        // Walks from the end, so a removal never shifts an index still to be
                        // tested: with words a, b, c and rows 0 and 2 checked, c goes first, then
                        // a, leaving b.
                        for (int i = words.size() - 1; i >= 0; i--) {
                            if (all || checked.get(i)) {
                                words.remove(i);
                            }
                        }
                        try {
                            // MODE_PRIVATE replaces the file's contents, so the loop rewrites it
                            // whole; with no words left it ends up empty.
                            OutputStreamWriter out = new OutputStreamWriter(openFileOutput(fileName, MODE_PRIVATE));
                            for (String word : words) {
                                out.write(word + ",");
                            }
                            out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (words.isEmpty()) {
                            Toast.makeText(getApplicationContext(), StringFile.emptyfile, Toast.LENGTH_LONG).show();
                            finish();
                        } else {
                            showWords();
                        }
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }
}
