package com.selrotix.tanwinpc.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows either its content (the children given in XML) or an empty view of image, text and a
 * reload button. Status 11 shows the content, 12 the empty view.
 */
public class LoadDataLayout extends FrameLayout {
    public static final int SUCCESS = 11;
    public static final int EMPTY = 12;

    private final LinearLayout emptyView;
    private final ImageView emptyImage;
    private final TextView emptyText;
    private final Button reloadBtn;

    public LoadDataLayout(Context context) {
        this(context, null);
    }

    public LoadDataLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        emptyView = new LinearLayout(context);
        emptyView.setOrientation(LinearLayout.VERTICAL);
        emptyView.setGravity(Gravity.CENTER);
        emptyImage = new ImageView(context);
        emptyText = new TextView(context);
        emptyText.setTextColor(Color.parseColor("#999999"));
        emptyText.setGravity(Gravity.CENTER);
        reloadBtn = new Button(context);
        reloadBtn.setText("重新加载");
        emptyView.addView(emptyImage, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        emptyView.addView(emptyText, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        emptyView.addView(reloadBtn, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        emptyView.setVisibility(GONE);
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setEmptyImage(int resId) {
        emptyImage.setImageResource(resId);
    }

    public void setEmptyText(String text) {
        emptyText.setText(text);
    }

    public void setReloadBtnVisible(boolean visible) {
        reloadBtn.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * 11: the content is shown; 12: the empty view is shown instead.
     */
    public void setStatus(int status) {
        boolean empty = status == EMPTY;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != emptyView) {
                child.setVisibility(empty ? GONE : VISIBLE);
            }
        }
        emptyView.setVisibility(empty ? VISIBLE : GONE);
    }
}
