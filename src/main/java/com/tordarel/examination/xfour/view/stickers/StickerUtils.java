/*
 * Loads a drawable resource through the view's context and adds it as a sticker.
 */
package com.tordarel.examination.xfour.view.stickers;

import androidx.core.content.ContextCompat;

public class StickerUtils {
    public static void addSticker(StickerView view, int resId) {
        view.addSticker(ContextCompat.getDrawable(view.getContext(), resId));
    }
}
