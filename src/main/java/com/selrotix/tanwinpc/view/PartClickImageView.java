/*
 * An ImageView that takes whatever size its parent offers and reports taps on two fixed
 * rectangular zones, placed relative to its center, as positions 1 and 2. onMeasure stores the
 * measured width and height in fields. onTouchEvent later reads those fields together with the
 * lift-off point to pick a zone, then calls the listener given to setOnClick. Zone offsets are in
 * dp and are turned into pixels by AppUtil.dip2px at each test.
 */
package com.selrotix.tanwinpc.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.selrotix.tanwinpc.util.AppUtil;

public class PartClickImageView extends ImageView {

    /**
     * Kept from the constructor because each zone test converts its dp offsets through it.
     */
    private Context mcontext;
    /**
     * Set in onMeasure and read by onTouchEvent. Both stay 0 until the first measure pass, which
     * puts the zone center at the top-left corner.
     */
    private int height;
    private int width;
    private int lastX;
    private int lastY;

    public PartClickImageView(Context context) {
        this(context,null);
    }

    public PartClickImageView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public PartClickImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mcontext = context;

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // With an UNSPECIFIED spec the spec size is still used, and it can be 0, so the view may
        // measure as empty.
        width = measureWidth(widthMeasureSpec);
        height = measureHeight(heightMeasureSpec);

        setMeasuredDimension(width,height);

    }
    /**
     * Every mode returns the spec size unchanged.
     */
    private int measureWidth(int widthMeasureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        int specSize = MeasureSpec.getSize(widthMeasureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            // match_parent
            result = specSize;
        } else {
            if (specMode == MeasureSpec.AT_MOST) {
                // wrap_content
                result = specSize;
            } else {
                result = specSize;
            }
        }
        return result;
    }
    /**
     * Same rule as measureWidth, applied to the height spec.
     */
    private int measureHeight(int heightMeasureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(heightMeasureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            if (specMode == MeasureSpec.AT_MOST) {
                result = specSize;
            } else {
                result = specSize;
            }
        }
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Coordinates within this view, compared below with offsets from half its measured size.
        lastX = (int) event.getX() ;
        lastY = (int) event.getY() ;

        // Only ACTION_UP is tested; other actions just update lastX and lastY.
        switch (event.getAction()){
            case MotionEvent.ACTION_UP:
                // Zone 1 spans x from 35dp left to 65dp right of center and y from 67dp above to
                // 13dp below it, with the bounds excluded. On a 400x600 view where dp equals px,
                // that is x 166..264 and y 234..312.
                if (lastX > (width / 2) - AppUtil.dip2px(mcontext,35)
                        && lastX < (width / 2) + AppUtil.dip2px(mcontext,65)
                        && lastY > (height / 2) - AppUtil.dip2px(mcontext,67)
                        && lastY < (height / 2) + AppUtil.dip2px(mcontext,13)){
                    onClickListener.onClick(1);
                }
                // Zone 2 spans 25dp to 65dp right of center and 38dp to 78dp below it. Its top
                // lies 25dp under zone 1's bottom, so one lift fires at most one zone.
                if (lastX > (width / 2) + AppUtil.dip2px(mcontext,25)
                        && lastX < (width / 2) + AppUtil.dip2px(mcontext,65)
                        && lastY > (height / 2) + AppUtil.dip2px(mcontext,38)
                        && lastY < (height / 2) + AppUtil.dip2px(mcontext,78)){
                    onClickListener.onClick(2);
                }
                break;
        }

        // Returning true for every event, ACTION_DOWN included, is what lets the view receive the
        // later ACTION_UP.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }

    /**
     * Must be set through setOnClick before a tap can land in a zone, because onTouchEvent calls
     * it directly.
     */
    private OnClickListener onClickListener;
    public void setOnClick(OnClickListener clickListener) {
        onClickListener =clickListener;
    }

    public interface OnClickListener{
        void onClick(int position);
    }

}
