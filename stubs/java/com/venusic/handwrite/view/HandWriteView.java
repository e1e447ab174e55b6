/*
 * Stand-in for the HandWriteView library (com.venusic.handwrite), which no registry serves.
 * Written from the app's caller (SignatureActivity); only the members it calls.
 * A View that draws the finger's strokes in black on a transparent background and saves them as
 * a PNG.
 */
package com.venusic.handwrite.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class HandWriteView extends View {
    private static final float STROKE_WIDTH_DP = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private boolean signed;

    public HandWriteView(Context context) {
        this(context, null);
    }

    public HandWriteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HandWriteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, STROKE_WIDTH_DP,
                context.getResources().getDisplayMetrics()));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                path.moveTo(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(event.getX(), event.getY());
                signed = true;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    /** Whether anything has been drawn since the view was made or last cleared. */
    public boolean isSign() {
        return signed;
    }

    /** Removes all strokes. */
    public void clear() {
        path.reset();
        signed = false;
        invalidate();
    }

    /**
     * Writes the strokes as a PNG to path. With clearBlank the image is cut to the strokes plus
     * blank px on each side, otherwise it has the view's size. encrypt is not supported here (the
     * one caller passes false).
     */
    public void save(String path, boolean clearBlank, int blank, boolean encrypt) throws IOException {
        RectF area;
        if (clearBlank) {
            area = new RectF();
            this.path.computeBounds(area, true);
            area.inset(-(paint.getStrokeWidth() / 2 + blank), -(paint.getStrokeWidth() / 2 + blank));
        } else {
            area = new RectF(0, 0, getWidth(), getHeight());
        }
        int width = Math.max(1, (int) Math.ceil(area.width()));
        int height = Math.max(1, (int) Math.ceil(area.height()));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(-area.left, -area.top);
        canvas.drawPath(this.path, paint);
        try (OutputStream out = new FileOutputStream(new File(path))) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("Cannot write PNG " + path);
            }
        } finally {
            bitmap.recycle();
        }
    }
}
