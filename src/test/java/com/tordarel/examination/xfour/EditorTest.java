/*
 * Drives the photo editor screen end to end under Robolectric. Each test writes a half-transparent
 * test photo and starts the editor through its launcher with an IdPhotoModel. It then waits for
 * the preview bitmap that background work delivers, clicks toolbar buttons, and checks pixels in
 * the preview, the sticker layer or the saved file. Colour checks are exact ARGB matches. So they
 * read pixels in the photo's transparent top half or its dark bottom half, where only the expected
 * change can produce that value.
 */
package com.tordarel.examination.xfour;

import static com.tordarel.examination.xfour.TestSupport.await;
import static com.tordarel.examination.xfour.TestSupport.click;
import static com.tordarel.examination.xfour.TestSupport.clickInDialog;
import static com.tordarel.examination.xfour.TestSupport.clickItem;
import static com.tordarel.examination.xfour.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.mkhjd.zhongsheng.jiaoyu.R;
import com.tordarel.examination.xfour.activity.EditActivity;
import com.tordarel.examination.xfour.entity.IdPhotoModel;
import com.tordarel.examination.xfour.view.stickers.StickerView;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * Native graphics mode makes Bitmap hold, compress and decode real pixels, which every pixel
 * assertion below depends on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    /**
     * Opaque fill for the photo's lower half, so a white or coloured pixel found there must come
     * from the editor.
     */
    private static final int DARK = 0xFF303030;
    /**
     * The tests read its first value as the px label and saved width, its second as the saved
     * height and its fourth as the mm label.
     */
    private static final IdPhotoModel MODEL = new IdPhotoModel(150, 200, 25, 35);
    /**
     * Plain activity that only launches the editor, so its started Intent can be captured; its
     * resources also decode the outfit images.
     */
    private final Activity host = Robolectric.setupActivity(Activity.class);

    // A 100 x 140 photo: transparent above, the colour below.
    private static File photo(File file, int color) throws IOException {
        int[] pixels = new int[100 * 140];
        // Index 100 * 70 is the first pixel of row 70. Rows 0 to 69 stay 0 (fully transparent) and
        // rows 70 to 139 get the colour, an alpha split the PNG keeps.
        Arrays.fill(pixels, 100 * 70, pixels.length, color);
        Bitmap bitmap = Bitmap.createBitmap(pixels, 100, 140, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private EditActivity open(IdPhotoModel model) throws Exception {
        // Launcher.start on the host only records the Intent, so the next line builds the real
        // editor from that recorded Intent.
        EditActivity.Launcher.start(host, photo(File.createTempFile("photo", ".png"), DARK).getPath(), 1, model);
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The preview is set from background work, so the test polls until the ImageView has a
        // drawable.
        await(() -> preview(edit) != null);
        return edit;
    }

    private static Bitmap preview(EditActivity edit) {
        // Gives null until the editor sets its first image; the cast expects a BitmapDrawable.
        BitmapDrawable drawable = (BitmapDrawable) ((ImageView) edit.findViewById(R.id.image_view)).getDrawable();
        return drawable == null ? null : drawable.getBitmap();
    }

    /**
     * Scans row by row for an exact ARGB match; blended or filtered pixels near the colour do not
     * count.
     */
    private static boolean has(Bitmap bitmap, int color) {
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (bitmap.getPixel(x, y) == color) {
                    return true;
                }
            }
        }
        return false;
    }

    private int outfit(int resId) {
        // Pixel (60, 90) of the raw sticker resource serves as that outfit's marker colour for
        // has().
        return BitmapFactory.decodeResource(host.getResources(), resId).getPixel(60, 90);
    }

    // Saves as PNG and returns the written image.
    private static Bitmap save(EditActivity edit) throws Exception {
        // Registers an external storage directory so the editor's save path can be written in the
        // test file system.
        ShadowEnvironment.addExternalDir("sdcard");
        click(edit.findViewById(R.id.top_bar_right_image));
        clickInDialog("PNG");
        // The editor is expected to finish itself once the file is written.
        await(edit::isFinishing);
        assertEquals("保存成功~", ShadowToast.getTextOfLatestToast());
        File[] saved = new File(App.getContext().getSavePath()).listFiles();
        // Exactly one file is expected, so each test can save only once.
        assertEquals(1, saved.length);
        return BitmapFactory.decodeFile(saved[0].getPath());
    }

    @Test
    public void opensWithLabelsWhiteBackgroundAndFrameSizedToTheModel() throws Exception {
        EditActivity edit = open(MODEL);
        assertEquals("150px", text(edit, R.id.tv_top));
        assertEquals("35mm", text(edit, R.id.tv_right));
        // Row 10 is in the transparent half, so it shows the default background.
        assertEquals(Color.WHITE, preview(edit).getPixel(50, 10));
        // 225 is 1.5 times the model's 150-pixel width.
        assertEquals(225, edit.findViewById(R.id.fl_edit).getLayoutParams().width);

        edit = open(new IdPhotoModel(295, 413, 25, 35));
        assertEquals(413, edit.findViewById(R.id.fl_edit).getLayoutParams().height);

        // With no extras the editor has nothing to open and finishes during setup.
        assertTrue(Robolectric.buildActivity(EditActivity.class, new Intent()).setup().get().isFinishing());
    }

    @Test
    public void colourRefillsPreviewAndFrameAndBeautyFiltersIt() throws Exception {
        EditActivity edit = open(MODEL);
        click(edit.findViewById(R.id.qib_blue));
        // Only the transparent top half shows the background, so this pixel reaching the expected
        // value proves the refill.
        await(() -> preview(edit).getPixel(50, 10) == 0xFF2196F3);
        assertEquals(0xFF2196F3, ((android.graphics.drawable.ColorDrawable) edit.findViewById(R.id.fl_edit).getBackground()).getColor());

        Bitmap plain = preview(edit);
        SeekBar beauty = edit.findViewById(R.id.sb_beauty);
        beauty.setProgress(200);
        // setProgress does not call onStopTrackingTouch, so the test calls the listener itself to
        // trigger the filter.
        shadowOf(beauty).getOnSeekBarChangeListener().onStopTrackingTouch(beauty);
        // Compares identity, since filtering gives a new bitmap. Row 100 lies in the dark half, so
        // a change there shows the photo itself was filtered.
        await(() -> preview(edit) != plain);
        assertNotEquals(plain.getPixel(50, 100), preview(edit).getPixel(50, 100));
    }

    @Test
    public void backClosesOnePanelPerPressThenLeaves() throws Exception {
        EditActivity edit = open(MODEL);
        click(edit.findViewById(R.id.qib_bg));
        assertEquals(View.VISIBLE, edit.findViewById(R.id.cl_bg).getVisibility());
        // One back press must close the background panel and bring the tool buttons back without
        // leaving.
        edit.onBackPressed();
        assertEquals(View.GONE, edit.findViewById(R.id.cl_bg).getVisibility());
        assertEquals(View.VISIBLE, edit.findViewById(R.id.qib_gesture).getVisibility());
        assertFalse(edit.isFinishing());
        // With no panel open, back finishes the editor.
        edit.onBackPressed();
        assertTrue(edit.isFinishing());
    }

    @Test
    public void savesTheModelsPixelSize() throws Exception {
        // The photo is 100 x 140, yet the saved file must have the model's 150 x 200 pixels.
        Bitmap saved = save(open(MODEL));
        assertEquals(150, saved.getWidth());
        assertEquals(200, saved.getHeight());
    }

    @Test
    public void outfitPickShowsAndALaterPickReplacesIt() throws Exception {
        EditActivity edit = open(MODEL);
        click(edit.findViewById(R.id.qib_change));
        // The man tab hides the woman list, and the woman tab then shows it again for the pick.
        click(edit.findViewById(R.id.tv_man));
        assertEquals(View.GONE, edit.findViewById(R.id.recycler_woman).getVisibility());
        click(edit.findViewById(R.id.tv_woman));
        clickItem(edit.findViewById(R.id.recycler_woman), 0);
        StickerView stickers = edit.findViewById(R.id.sticker_view);
        // createBitmap renders the sticker layer, which must now contain the first woman outfit's
        // marker.
        assertTrue(has(stickers.createBitmap(), outfit(R.mipmap.ic_sticker_woman01)));

        click(edit.findViewById(R.id.qib_change));
        // The woman list is still shown on reopening. Picking item 1 must replace the first outfit
        // rather than add to it, so the old marker vanishes.
        clickItem(edit.findViewById(R.id.recycler_woman), 1);
        Bitmap shown = stickers.createBitmap();
        assertTrue(has(shown, outfit(R.mipmap.ic_sticker_woman02)));
        assertFalse(has(shown, outfit(R.mipmap.ic_sticker_woman01)));
    }

    @Test
    public void appliedOutfitAndGraffitiStrokesAreSaved() throws Exception {
        EditActivity edit = open(MODEL);
        click(edit.findViewById(R.id.qib_change));
        clickItem(edit.findViewById(R.id.recycler_woman), 0);
        click(edit.findViewById(R.id.qib_graffiti));
        clickInDialog("应用");
        // qib_graffiti raises a dialog, and after its option is chosen the graffiti panel appears
        // once background work ends.
        await(() -> edit.findViewById(R.id.cl_graffiti).getVisibility() == View.VISIBLE);

        SeekBar width = edit.findViewById(R.id.sb_graffiti);
        width.setProgress(30);
        // The width change takes effect through the stop-tracking callback, as with the beauty
        // bar.
        shadowOf(width).getOnSeekBarChangeListener().onStopTrackingTouch(width);
        View graffiti = edit.findViewById(R.id.graffiti_view);
        long now = SystemClock.uptimeMillis();
        // One horizontal stroke at view y 250, from x 10 to 215, nearly spanning the 225-wide
        // frame.
        graffiti.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 250, 0));
        graffiti.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 215, 250, 0));
        click(edit.findViewById(R.id.qib_graffiti));
        clickInDialog("应用");
        // Pressing qib_graffiti again and confirming merges the stroke. Pixel (50, 117) is in the
        // dark lower half, so white there can only come from the stroke.
        await(() -> preview(edit).getPixel(50, 117) == Color.WHITE);

        Bitmap saved = save(edit);
        // A 150-wide save of the 225-wide frame is a 2/3 scale, so view y 250 lands near row 167,
        // with x 75 inside the stroke. That area is dark in the photo, so white means the stroke
        // was saved.
        assertEquals(Color.WHITE, saved.getPixel(75, 167));
        // The outfit picked before drawing is also in the saved image.
        assertTrue(has(saved, outfit(R.mipmap.ic_sticker_woman01)));
    }

    @Test
    public void cropResultBecomesTheEditedImage() throws Exception {
        EditActivity edit = open(MODEL);
        click(edit.findViewById(R.id.qib_gesture));
        // The gesture tool starts the crop screen for a result instead of editing in place.
        Intent crop = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        // Running the crop activity yields its result Intent, whose output Uri names the file the
        // editor will read.
        Intent result = shadowOf(Robolectric.buildActivity(UCropActivity.class, crop).setup().get()).getResultIntent();
        // The cropped file is overwritten with a red-bottomed photo so the result can be told
        // apart from the dark original.
        photo(new File(UCrop.getOutput(result).getPath()), Color.RED); // the user's crop

        // Hands the result to the editor as if the crop screen had closed with success.
        shadowOf(edit).receiveResult(crop, Activity.RESULT_OK, result);
        await(() -> preview(edit).getPixel(50, 100) == Color.RED);
        // Row 150 of the 200-pixel save lies in the photo's lower half, which is now red.
        assertEquals(Color.RED, save(edit).getPixel(75, 150));
    }
}
