package com.caldavik.arabic;

/**
 * The remove-words screen for the own English words (savedDataeng.txt).
 */
public class ListViewCheckboxesActivityEng extends ListViewCheckboxesActivity {

    public ListViewCheckboxesActivityEng() {
        fileName = "savedDataeng.txt";
    }
}
