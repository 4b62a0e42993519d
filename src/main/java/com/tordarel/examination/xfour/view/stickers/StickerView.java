/*
 * A layer of drawables kept in order, each drawn centred at its own size and moved by a matching
 * offset. The last one added is drawn on top and is the one a drag moves. stickers and offsets are
 * parallel lists, kept the same length by every method that changes them.
 */
package com.tordarel.examination.xfour.view.stickers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

// Stickers drawn at their own size, centred, each moved by its offset; one finger drags the last.
public class StickerView extends View {
    private final List<Drawable> stickers = new ArrayList<>();
    private final List<PointF> offsets = new ArrayList<>();
    private boolean locked;
    private float lastX, lastY;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addSticker(Drawable drawable) {
        stickers.add(drawable);
        offsets.add(new PointF());
        invalidate();
    }

    public boolean isNoneSticker() {
        return stickers.isEmpty();
    }

    /**
     * Replaces the drawable but keeps its offset, so the new image stays where the old one was.
     */
    public void updateStickerByIndex(int index, Drawable drawable) {
        stickers.set(index, drawable);
        invalidate();
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    // Just the stickers, on a transparent ground.
    public Bitmap createBitmap() {
        // The view must be laid out, since a zero width or height makes Bitmap.createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        onDraw(new Canvas(bitmap));
        return bitmap;
    }

    public void removeAllStickers() {
        stickers.clear();
        offsets.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < stickers.size(); i++) {
            Drawable sticker = stickers.get(i);
            // For width 1080, a 400-wide sticker and offset x 30: (1080 - 400) / 2 + 30 = 370.
            int left = (int) ((getWidth() - sticker.getIntrinsicWidth()) / 2 + offsets.get(i).x);
            int top = (int) ((getHeight() - sticker.getIntrinsicHeight()) / 2 + offsets.get(i).y);
            sticker.setBounds(left, top, left + sticker.getIntrinsicWidth(), top + sticker.getIntrinsicHeight());
            sticker.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked || stickers.isEmpty()) {
            // Returning false lets a locked or empty layer pass touches on to the views below.
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            offsets.get(offsets.size() - 1).offset(event.getX() - lastX, event.getY() - lastY);
        }
        // DOWN only records the position, so the first MOVE is measured from where the finger
        // landed.
        lastX = event.getX();
        lastY = event.getY();
        invalidate();
        return true;
    }
}
