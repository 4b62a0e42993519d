/*
 * A drawing surface that turns touches into strokes on a bitmap the size of the view and shows
 * that bitmap. A single Path holds every stroke since the last reset, and each touch event draws
 * the whole path onto the bitmap again.
 */
package com.tordarel.examination.xfour.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

// One-finger strokes, drawn into a bitmap of the view's size.
public class GraffitiView extends View {
    private final Paint paint = new Paint();
    private final Path path = new Path();
    private Bitmap paintBit;
    private boolean isPaint;

    public GraffitiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(5);
    }

    public void setGraffitiWidth(float width) {
        paint.setStrokeWidth(width);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public boolean isPaint() {
        return isPaint;
    }

    public Bitmap getPaintBit() {
        return paintBit;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // A new blank bitmap replaces the old one on every size change, so earlier drawing is
        // lost.
        paintBit = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // moveTo starts a new stroke without joining it to the previous one.
            path.moveTo(event.getX(), event.getY());
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            path.lineTo(event.getX(), event.getY());
        }
        // Because the full path is redrawn with the current paint, a colour or width change also
        // repaints earlier strokes on the next touch. Any touch, even a tap, sets isPaint.
        new Canvas(paintBit).drawPath(path, paint);
        isPaint = true;
        invalidate();
        return true;
    }

    public void reset() {
        if (paintBit != null) {
            paintBit.eraseColor(Color.TRANSPARENT);
        }
        path.reset();
        isPaint = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (paintBit != null) {
            canvas.drawBitmap(paintBit, 0, 0, null);
        }
    }
}
