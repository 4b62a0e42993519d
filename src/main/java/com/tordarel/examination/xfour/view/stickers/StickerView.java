package com.tordarel.examination.xfour.view.stickers;

import android.content.Context;
import android.graphics.*;
import android.graphics.drawable.Drawable;
import android.view.*;
import java.util.ArrayList;

public class StickerView extends View {
    ArrayList<Drawable> ds = new ArrayList<>();
    ArrayList<PointF> offs = new ArrayList<>();
    boolean locked;
    float x, y;

    public StickerView(Context c) { super(c); }
    public StickerView(Context c, android.util.AttributeSet a) { super(c, a); }

    public void addSticker(Drawable d) {
        ds.add(d);
        offs.add(new PointF());
        invalidate();
    }

    public boolean isNoneSticker() { return ds.isEmpty(); }

    public void updateStickerByIndex(int index, Drawable d) {
        ds.set(index, d);
        invalidate();
    }

    public void setLocked(boolean l) { locked = l; }

    public Bitmap createBitmap() {
        Bitmap b = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        onDraw(new Canvas(b));
        return b;
    }

    public void removeAllStickers() {
        ds.clear();
        offs.clear();
        invalidate();
    }

    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < ds.size(); i++) {
            Drawable d = ds.get(i);
            PointF o = offs.get(i);
            int w = d.getIntrinsicWidth(), h = d.getIntrinsicHeight(), l = (int) ((getWidth() - w) / 2 + o.x), t = (int) ((getHeight() - h) / 2 + o.y);
            d.setBounds(l, t, l + w, t + h);
            d.draw(canvas);
        }
    }

    public boolean onTouchEvent(MotionEvent e) {
        if (locked || ds.isEmpty()) return false;
        if (e.getAction() == MotionEvent.ACTION_MOVE) offs.get(offs.size() - 1).offset(e.getX() - x, e.getY() - y);
        x = e.getX();
        y = e.getY();
        invalidate();
        return true;
    }
}
