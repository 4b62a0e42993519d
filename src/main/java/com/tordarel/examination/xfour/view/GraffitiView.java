package com.tordarel.examination.xfour.view;

import android.content.Context;
import android.graphics.*;
import android.view.*;

public class GraffitiView extends View {
    Paint p = new Paint();
    Path path = new Path();
    Bitmap bitmap;
    boolean paint;

    public GraffitiView(Context c) { this(c, null); }

    public GraffitiView(Context c, android.util.AttributeSet a) {
        super(c, a);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeCap(Paint.Cap.ROUND);
        p.setColor(Color.WHITE);
        p.setStrokeWidth(5);
    }

    public void setGraffitiWidth(float width) { p.setStrokeWidth(width); }
    public void setColor(int color) { p.setColor(color); }
    public boolean isPaint() { return paint; }
    public Bitmap getPaintBit() { return bitmap; }
    protected void onSizeChanged(int w, int h, int oldw, int oldh) { bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888); }

    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) path.moveTo(e.getX(), e.getY());
        else if (e.getAction() == MotionEvent.ACTION_MOVE) path.lineTo(e.getX(), e.getY());
        new Canvas(bitmap).drawPath(path, p);
        paint = true;
        invalidate();
        return true;
    }

    public void reset() {
        if (bitmap != null) bitmap.eraseColor(Color.TRANSPARENT);
        path.reset();
        paint = false;
        invalidate();
    }

    protected void onDraw(Canvas canvas) {
        if (bitmap != null) canvas.drawBitmap(bitmap, 0, 0, null);
    }
}
