package com.selrotix.tanwinpc.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Money input: digits and a decimal point, at most two decimals. Characters that would make more
 * than two decimals are dropped, also from setText (e.g. "12.345" shows "12.34").
 */
public class DecimalEditText extends EditText {
    private static final int DECIMALS = 2;

    public DecimalEditText(Context context) {
        this(context, null);
    }

    public DecimalEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        InputFilter[] old = getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = new DecimalFilter();
        setFilters(filters);
    }

    private static class DecimalFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                    + dest.subSequence(dend, dest.length());
            int dot = result.indexOf('.');
            int extra = dot < 0 ? 0 : result.length() - dot - 1 - DECIMALS;
            if (extra <= 0) {
                return null;
            }
            // Only the inserted text is cut, so what was there stays as it was.
            int keep = end - start - extra;
            return keep > 0 ? source.subSequence(start, start + keep) : "";
        }
    }
}
