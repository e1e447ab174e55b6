/*
 * A rating bar that draws starNum copies of an empty-star drawable in a row and covers the leading
 * ones with a lit-star bitmap painted through a BitmapShader. init reads the count, size, gap,
 * clickability and both drawables from the star styleable attributes, then prepares the paint.
 * onMeasure sizes the row from those values. Touches map the x position to a mark through setMark,
 * which stores it, informs the listener and redraws. setDraw switches touch input on or off.
 */
package com.selrotix.tanwinpc.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.selrotix.tanwinpc.R;

public class StartView extends View {

    //背景图片
    private Drawable starBackgroundDrawable;
    //点亮的图片
    private Bitmap starDrawBitmap;
    //点亮的笔刷
    private Paint mPaint;
    //用户选择的星级
    private float starMark = 0;
    //星星的个数
    private int starNum = 5;
    //星星和星星之间的距离
    private int starDistance;
    //星星的宽度
    private int starWidth;
    //星星的高度
    private int starHeight;
    //点击事件监听
    private OnStarChangeListener changeListener;
    //是否可以点击
    private boolean isClick=true;
    /**
     * When false, onTouchEvent ignores touch positions but still consumes the events.
     */
    private boolean isDraw = true;

    public interface OnStarChangeListener {
        void onStarChange(float mark);
    }

    public StartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public StartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray tArray = context.obtainStyledAttributes(attrs,
                R.styleable.star);
        //初始化个数
        starNum = tArray.getInteger(R.styleable.star_starCount, 5);
        //初始化高度
        starHeight=(int) tArray.getDimension(R.styleable.star_starHeight,0);
        //初始化宽度
        starWidth = (int) tArray.getDimension(R.styleable.star_starWidth, 0);
        // 初始化间隙
        starDistance = (int) tArray.getDimension(R.styleable.star_starDistance, 0);
        // 初始化是否可以点击
        isClick =tArray.getBoolean(R.styleable.star_starClickable,true);


        // 初始化图片
        starBackgroundDrawable = tArray.getDrawable(R.styleable.star_starEmpty);

        starDrawBitmap = drawableToBitmap(tArray.getDrawable(R.styleable.star_starFill));

        tArray.recycle();
        setClickable(isClick);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        // Without a lit-star drawable there is no shader; onDraw then draws nothing.
        if (starDrawBitmap != null) {
            BitmapShader mBitmapShader = new BitmapShader(starDrawBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            mPaint.setShader(mBitmapShader);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Stars plus the gaps between them. For example, 5 stars 20px wide with 4px gaps give
        // 4*4+5*20 = 116px. The height spec is not consulted; starHeight is used as is.
        int width = (starNum - 1) * starDistance + starNum * starWidth;
        // The result of the super call is replaced right away by setMeasuredDimension below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(width, starHeight);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (starDrawBitmap==null||starBackgroundDrawable==null){
            return;
        }
        //画背景 即灰色星星
        for (int i = 0; i < starNum; i++) {
            // Star i starts at i*(starWidth+starDistance), the same pitch that onMeasure uses for
            // the width.
            starBackgroundDrawable.setBounds((starWidth + starDistance)*i,0,(starWidth + starDistance)*i+starWidth,starHeight);
            starBackgroundDrawable.draw(canvas);
        }
        //画前景 即满色星星
        if (starMark > 1)
        {
            // The shader works in the canvas's local coordinates, so after each translate the same
            // rect at 0,0 shows the bitmap again in the next slot.
            canvas.drawRect(0, 0,starWidth , starHeight,mPaint);
            // Lights (int)starMark stars in all: one before the loop plus one per pass. For
            // example, starMark 2.655 lights 2. The translations stay on the canvas for the rest
            // of this draw.
            for (int i = 1; i < (int)starMark; i++)
            {
                canvas.translate(starWidth + starDistance, 0);
                canvas.drawRect(0, 0,starWidth , starHeight,mPaint);
            }
        }else {
            // A mark of 1 or less gives a zero-width rect, so no star is lit.
            canvas.drawRect(0, 0, starWidth * 0, starHeight, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isDraw) {
            int x = (int) event.getX();
            if (x < 0) {
                x = 0;
            }
            // Clamping to 0..measured width keeps the mark between 0 and starNum before setMark
            // adds 0.5.
            if (x > getMeasuredWidth()) {
                x = getMeasuredWidth();
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // x is divided by one star's share of the width. On a 116px view with 5 stars
                    // each share is 23.2px, so x=50 gives 2.155. All three actions use the same
                    // formula.
                    setMark(x * 1.0f / (getMeasuredWidth() * 1.0f / starNum));
                    break;
                case MotionEvent.ACTION_MOVE:
                    setMark(x * 1.0f / (getMeasuredWidth() * 1.0f / starNum));
                    break;
                case MotionEvent.ACTION_UP:
                    setMark(x * 1.0f / (getMeasuredWidth() * 1.0f / starNum));
                    break;
            }
        }

        return true;
    }

    public void setMark(float mark) {

        // Adds 0.5 to every mark, whether it comes from a touch or from a caller, so that
        // truncating with (int) rounds. For example, 2.155 becomes 2.655, which getMark reports
        // and onDraw lights as 2, and setMark(3) stores 3.5. The listener receives the shifted
        // value.
        starMark = mark + 0.5f;
        if (changeListener != null) {
            changeListener.onStarChange(starMark);
        }
        invalidate();
    }

    public void setStarChangeListener(OnStarChangeListener changeListener) {

        this.changeListener=changeListener;
    }

    public void setDraw(boolean draw) {
        isDraw = draw;
        invalidate();
    }

    /**
     * Truncates the stored mark, so a stored 3.5 returns 3.
     */
    public int getMark() {
        return (int) starMark;
    }

    private Bitmap drawableToBitmap(Drawable drawable) { // drawable 转换成 bitmap
        if (drawable == null) {
            return null;
        }
        // Bitmap.createBitmap needs a positive width and height, so a starFill drawable also
        // requires nonzero starWidth and starHeight attributes.
        Bitmap bitmap= Bitmap.createBitmap(starWidth, starHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas=new Canvas(bitmap);
        drawable.setBounds(0, 0, starWidth, starHeight);
        drawable.draw(canvas);
        return bitmap;
    }
}
