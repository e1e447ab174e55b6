package com.selrotix.tanwinpc.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Entry of a 6-digit verification code. Every change reports the number of digits entered to the
 * TextChange.
 */
public class NumberInputView extends EditText {
    private static final int LENGTH = 6;
    private TextChange textChange;

    public NumberInputView(Context context) {
        this(context, null);
    }

    public NumberInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setGravity(Gravity.CENTER);
        setLetterSpacing(0.8f);
        setSingleLine(true);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (textChange != null) {
                    textChange.onChange(s.length());
                }
            }
        });
    }

    public void setTextChange(TextChange textChange) {
        this.textChange = textChange;
    }

    public String getCurrentNumber() {
        return getText().toString();
    }

    /**
     * Hides the soft keyboard.
     */
    public void closeInputMethod() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    public interface TextChange {
        void onChange(int digitCount);
    }
}
