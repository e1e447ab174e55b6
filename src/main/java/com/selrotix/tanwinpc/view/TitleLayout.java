/*
 * A RelativeLayout title bar that inflates layout_title into itself and binds its child views with
 * ButterKnife. The back area calls the OnTitleClickListener and then finishes the activity passed
 * to setActivity. Taps on the title text, the complete text and the complete image reach
 * onViewClicked, which sends each to its own optional listener. Setters change the title text, the
 * complete text and its color, and the complete image.
 */
package com.selrotix.tanwinpc.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrotix.tanwinpc.R;

public class TitleLayout extends RelativeLayout {
    /**
     * Package-visible so the binder can assign it; it is filled during initView's bind.
     */
    TextView titleTv;

    TextView title_complete_tv;

    ImageView title_complete_iv;

    LinearLayout titleBackRl;

    private Activity aty;
    private OnTitleClickListener onTitleClickListener;
    private OnTitleClickListener onCenterClickListener;
    private OnCompleteIvClickListener onCompleteIvClickListener;
    private OnCompleteClickListener onCompleteClickListener;

    /**
     * This is the only constructor. initView runs inside it, so all view fields are bound by the
     * time construction ends.
     */
    public TitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TextView getTitleView() {
        return titleTv;
    }

    public void setOnTitleClickListener(OnTitleClickListener onTitleClickListener) {
        this.onTitleClickListener = onTitleClickListener;
    }

    /**
     * The title-text listener reuses OnTitleClickListener, and its onCompleteClick runs when
     * title_tv is tapped.
     */
    public void setOnCenterClickListener(OnTitleClickListener onCenterClickListener) {
        this.onCenterClickListener = onCenterClickListener;
    }

    public void setOnCompleteClickListener(OnCompleteClickListener onCompleteClickListener) {
        this.onCompleteClickListener = onCompleteClickListener;
    }

    public void setOnCompleteIvClickListener(OnCompleteIvClickListener onCompleteIvClickListener) {
        this.onCompleteIvClickListener = onCompleteIvClickListener;
    }

    private void initView(){
        // Inflation must come before bind, because bind looks the child ids up in this layout.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_title, this);
        ButterKnife.bind(this);

        // Set after bind, because titleBackRl is null until then.
        titleBackRl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTitleClickListener != null){
                    onTitleClickListener.onCompleteClick();
                }
                // If setActivity was never called, aty is null and the resulting exception is
                // caught, so the tap only reaches the listener.
                try {
                    aty.finish();
                } catch (Exception e) {
                }
            }
        });
    }

    public void setTitle(String str){
        titleTv.setText(str);
    }
    public void setComplete(String complete){
        title_complete_tv.setText(complete);
    }
    public void setCompleteColor(int color){
        title_complete_tv.setTextColor(color);
    }
    public void setCompleteImage(int resId){
        title_complete_iv.setImageResource(resId);
    }

    public void setActivity(Activity activity){
        aty = activity;
    }

    /**
     * Reached from the binder's click listeners. Each id has its own listener, and when that
     * listener is null the tap does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_tv:
                if (onCenterClickListener!=null){
                    onCenterClickListener.onCompleteClick();
                }
                break;
            case R.id.title_complete_iv:
                if (onCompleteIvClickListener != null){
                    onCompleteIvClickListener.onClick();
                }
                break;
            case R.id.title_complete_tv:
                if (onCompleteClickListener != null){
                    onCompleteClickListener.onClick();
                }
                break;
        }
    }

    /**
     * Used for both the back area and the title text; the field a listener is stored in decides
     * which tap fires it.
     */
    public interface OnTitleClickListener{
        void onCompleteClick();
    }

    public interface OnCompleteClickListener{
        void onClick();
    }

    public interface OnCompleteIvClickListener{
        void onClick();
    }

}
