/*
 * Stand-in for the Android-PickerView library (com.bigkoo.pickerview), which no registry serves.
 * Written from the app's callers (BuildContractActivity); only the members it calls.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Receives the picked positions of an options picker: options1 is the index of the picked item,
 * options2/options3 are the positions of the second and third level (0, as only one level is
 * shown). v is the view of the picked row.
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
