/*
 * Stand-in for the Android-PickerView library (com.bigkoo.pickerview), which no registry serves.
 * Written from the app's callers (BuildContractActivity); only the members it calls.
 * The picker is a plain dialog listing the options; tapping one closes it and reports its index.
 */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private final String titleText;
    private final Integer dividerColor;
    private final Integer textColorCenter;
    private final int contentTextSize;
    private List<T> options1Items = new ArrayList<>();

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String titleText,
                             Integer dividerColor, Integer textColorCenter, int contentTextSize) {
        this.context = context;
        this.listener = listener;
        this.titleText = titleText;
        this.dividerColor = dividerColor;
        this.textColorCenter = textColorCenter;
        this.contentTextSize = contentTextSize;
    }

    /**
     * Sets the options. Only the first level is listed (the callers pass null for the second and
     * third levels); each option shows its toString().
     */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
    }

    public void show() {
        ArrayAdapter<T> adapter = new ArrayAdapter<T>(context, android.R.layout.simple_list_item_1, options1Items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setGravity(Gravity.CENTER);
                if (textColorCenter != null) {
                    view.setTextColor(textColorCenter);
                }
                if (contentTextSize > 0) {
                    view.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentTextSize);
                }
                return view;
            }
        };
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(titleText)
                .setAdapter(adapter, null)
                .create();
        ListView listView = dialog.getListView();
        if (dividerColor != null) {
            // Colours the list's row dividers; in the library this colour goes to the wheel's
            // divider lines.
            listView.setDivider(new ColorDrawable(dividerColor));
            listView.setDividerHeight(1);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                // Reports as soon as a row is tapped, closing the dialog first and passing 0 for
                // the other levels. The library's wheel picker reports only when its confirm
                // button is pressed.
                listener.onOptionsSelect(position, 0, 0, view);
            }
        });
        dialog.show();
    }
}
