/*
 * Shows a borderless evaluation dialog with four StartView ratings, each preset to 3.0, and a
 * free-text field. Tapping the confirm text reads all four marks and the entered text and hands
 * them to the DialogEvaluationListener, which must be set through setDialogEvaluationListener
 * before that tap.
 */
package com.selrotix.tanwinpc.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.selrotix.tanwinpc.R;
import com.selrotix.tanwinpc.view.StartView;

public class DialogHomepageEvaluationFragment extends DialogFragment {

    private TextView tvTitle;
    private TextView tvSure;
    private EditText editTextInput;
    private StartView startView1,startView2,startView3,startView4;

    private DialogEvaluationListener dialogEvaluationListener;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title removal and the transparent background are applied to the dialog before the
        // inflated view is returned as its content.
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View v = inflater.inflate(R.layout.dialog_homepage_evaluation, container);
        Bundle bundle = getArguments();

        tvSure = (TextView) v.findViewById(R.id.tv_sure);
        // The handler reads startView1 to startView4 and editTextInput, which are only assigned
        // below; this works because a click can only happen after onCreateView has finished.
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogEvaluationListener.sure(startView1.getMark(),startView2.getMark(),startView3.getMark(),startView4.getMark(),editTextInput.getText().toString());
            }
        });
        editTextInput= (EditText) v.findViewById(R.id.edt_advice);
        startView1 = (StartView) v.findViewById(R.id.start1);
        // Every rating starts at 3.0, so a dialog confirmed without touching the stars reports 3.0
        // for all four values.
        startView1.setMark(3.0f);
        startView2 = (StartView) v.findViewById(R.id.start2);
        startView2.setMark(3.0f);
        startView3 = (StartView) v.findViewById(R.id.start3);
        startView3.setMark(3.0f);
        startView4 = (StartView) v.findViewById(R.id.start4);
        startView4.setMark(3.0f);
        return v;
    }

    public void setDialogEvaluationListener(DialogEvaluationListener dialogEvaluationListener) {
        this.dialogEvaluationListener = dialogEvaluationListener;
    }

    /**
     * Callback for the confirm tap: the four marks in layout order start1 to start4, then the text
     * as typed, which may be empty.
     */
    public interface DialogEvaluationListener {
        void sure(float avg1,float avg2,float avg3,float avg4,String s);
    }
}
