/*
 * Lets the user edit an ID photo given as a file path plus a size model. It shows the image over a
 * chosen background colour, smooths skin with an OpenCV filter, crops through uCrop, overlays
 * outfit stickers and freehand graffiti, and saves the result scaled to the model's pixel size.
 * mPath is the state all tools share: a crop result, applied stickers and applied graffiti each
 * write a new image file and replace mPath, after which beauty decodes it again and redraws the
 * preview. saveImage writes out the preview ImageView's bitmap, merged with any stickers, rather
 * than the file itself. The background, beauty and outfit panels open one at a time, tracked
 * through upTabClickView.
 */
package com.tordarel.examination.xfour.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tordarel.examination.xfour.App
import com.tordarel.examination.xfour.base.BaseActivity
import com.tordarel.examination.xfour.adapter.StickerAdapter
import com.tordarel.examination.xfour.entity.IdPhotoModel
import com.tordarel.examination.xfour.util.ApplyCallback
import com.tordarel.examination.xfour.util.PermissionHelper
import com.tordarel.examination.xfour.view.GraffitiView
import com.tordarel.examination.xfour.view.stickers.StickerUtils
import com.tordarel.examination.xfour.view.stickers.StickerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.mkhjd.zhongsheng.jiaoyu.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.QMUIVerticalTextView
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.quexin.pickmedialib.ImageUtils
import com.yalantis.ucrop.UCrop

import common.ui.util.display.DisplayUtils

import java.io.File

import kotlin.concurrent.thread

import org.jetbrains.anko.startActivity
import org.opencv.android.BaseLoaderCallback
import org.opencv.android.LoaderCallbackInterface
import org.opencv.android.OpenCVLoader
import org.opencv.android.Utils
import org.opencv.core.Core
import org.opencv.core.Mat
import org.opencv.core.Scalar
import org.opencv.core.Size
import org.opencv.imgproc.Imgproc

/**
 * Needs the path and IdPhotoModel extras that start puts in the intent; without them initViews
 * finishes before any other setup.
 */
class EditActivity : BaseActivity() {

    // 编辑的图片地址
    private lateinit var mPath: String
    // 证件模型
    private lateinit var mIdPhotoModel: IdPhotoModel

    // 选中颜色
    private val selectedColor = Color.parseColor("#5065FF")

    /**
     * Preview magnification: the edit frame is sized to the model's pixel size times this factor,
     * unless that product exceeds the frame's current layout width or height.
     */
    private val scale = 1.5

    // 工具栏打开的View
    private var upTabClickView: ImageView? = null

    /**
     * Called either directly from initViews when the packaged library loads, or later by
     * initAsync; the beauty seek bar gets its listener only here, so releasing it re-renders only
     * once OpenCV is ready.
     */
    private val mLoaderCallback: BaseLoaderCallback = object : BaseLoaderCallback(this) {
        override fun onManagerConnected(status: Int) {
            when (status) {

                LoaderCallbackInterface.SUCCESS -> {
                    println("OpenCV loaded successfully")
                    // Only the stop-tracking event re-renders, so the filter runs once per drag
                    // rather than on every progress step.
                    findViewById<SeekBar>(R.id.sb_beauty).setOnSeekBarChangeListener(object :
                        SeekBar.OnSeekBarChangeListener {
                        override fun onProgressChanged(
                            seekBar: SeekBar,
                            progress: Int,
                            fromUser: Boolean
                        ) {
                        }

                        override fun onStartTrackingTouch(seekBar: SeekBar) {
                        }

                        override fun onStopTrackingTouch(seekBar: SeekBar) {
                            beauty()
                        }
                    })

                }
                else -> {
                    // Statuses other than success are left to the base callback's own handling.
                    super.onManagerConnected(status)
                }
            }
        }
    }

    companion object Launcher {

        /**
         * 打开界面并传值
         */
        fun start(context: Context?, path: String, type: Int, model: IdPhotoModel) {
            // With a null context the safe call skips the launch entirely.
            context?.startActivity<EditActivity>("path" to path, "Type" to type, "IdPhotoModel" to model
            )
        }

    }

    /**
     * 开始界面加载
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_edit
    }

    /**
     * Starts as white; beauty fills behind the image with it, and the crop screen uses it as its
     * root and logo colour.
     */
    private var mGraffitiColor = Color.WHITE // 背景颜色，同时用作涂鸦颜色

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        findViewById<QMUITopBarLayout>(R.id.top_bar)
            .setTitle("编辑")


        // 点击返回
        findViewById<QMUITopBarLayout>(
            R.id.top_bar
        ).addLeftBackImageButton()
            .setOnClickListener { finish() }
        //点击保存
        findViewById<QMUITopBarLayout>(
            R.id.top_bar
        ).addRightTextButton("保存", R.id.top_bar_right_image)
            .setOnClickListener {
                requestSave()
            }

        // Both extras are read before any lateinit field is touched.
        val path = intent.getStringExtra("path")
        val model = intent.getParcelableExtra<IdPhotoModel>("IdPhotoModel")

        // An empty or missing path, or a missing model, closes the screen at once, so every later
        // use of mPath and mIdPhotoModel can rely on them being set.
        if (path.isNullOrEmpty() || model == null) {
            finish()
            return
        }
        mPath = path
        mIdPhotoModel = model

        // The four edge labels show the electronic size in pixels on the top and left and the
        // print size in millimetres on the bottom and right.
        findViewById<TextView>(R.id.tv_top).text =
            mIdPhotoModel.electronicWidth
                .toString() + "px"
        findViewById<QMUIVerticalTextView>(R.id.tv_left).text =
            mIdPhotoModel.electronicHeight
                .toString() + "px"
        findViewById<TextView>(R.id.tv_bottom).text =
            mIdPhotoModel.printingWidth
                .toString() + "mm"
        findViewById<QMUIVerticalTextView>(R.id.tv_right).text =
            mIdPhotoModel.printingHeight
                .toString() + "mm"

        // First render, using whatever progress the beauty seek bar starts with.
        beauty()

        // Posted so the frame's layout params are read and changed after the view has been
        // attached.
        findViewById<FrameLayout>(R.id.fl_edit).post {

            val layoutParams =
                findViewById<FrameLayout>(R.id.fl_edit).layoutParams

            // Example: a 413 x 579 model scaled by 1.5 gives 619 x 868, so a 600-wide frame keeps
            // 413 x 579, while a 700 x 900 frame is set to 619 x 868.
            if (mIdPhotoModel.electronicWidth * scale > layoutParams.width || mIdPhotoModel.electronicHeight * scale > layoutParams.height){
                layoutParams.width = mIdPhotoModel.electronicWidth
                layoutParams.height = mIdPhotoModel.electronicHeight
            }else{
                layoutParams.width =
                    (mIdPhotoModel.electronicWidth * scale).toInt()
                layoutParams.height =
                    (mIdPhotoModel.electronicHeight * scale).toInt()
            }

            findViewById<FrameLayout>(R.id.fl_edit).layoutParams = layoutParams

        }


        // initDebug tries the library packaged with the app; if that fails, initAsync loads it
        // through the OpenCV Manager and reports back to mLoaderCallback, otherwise the callback
        // is invoked here at once.
        if (!OpenCVLoader.initDebug()) {
            OpenCVLoader.initAsync(
                "4.1.1"
                , mContext
                , mLoaderCallback
            )
        } else {
            mLoaderCallback.onManagerConnected(LoaderCallbackInterface.SUCCESS)
        }

        // Builds both outfit lists before any panel can be opened.
        this.setupStickerList()

        // 涂鸦回调
        findViewById<SeekBar>(R.id.sb_graffiti).setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Brush width is the progress plus 5, so progress 0 draws 5 wide and progress 20
                // draws 25; it changes only when the thumb is released.
                findViewById<GraffitiView>(R.id.graffiti_view).setGraffitiWidth(findViewById<SeekBar>(R.id.sb_graffiti).getProgress()+5F)
            }
        })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The crop's output becomes the image that the preview and later steps start from.
        if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
            // The non-null assertions require a successful crop result to carry an output URI with
            // a file path.
            mPath = UCrop.getOutput(data!!)!!.path!!
            beauty()
        }
    }

    override fun onContentReady() {
        // Defers the permission request and the save-format menu until the top bar is attached, so
        // they appear as soon as the content is ready.
        super.onContentReady()
        // 展示格式对话框
        findViewById<QMUITopBarLayout>(R.id.top_bar).post {
            showSaveFormatDialog()
        }
    }

    /**
     * Re-renders the preview from mPath on a worker thread: it decodes the file with the two dp
     * bounds, fills behind it with mGraffitiColor, then either shows it directly or hands it to
     * the OpenCV filter, which shows it itself. Loading stays visible until one of those two
     * branches hides it on the UI thread.
     */
    private fun beauty() {

        showLoading("")

        thread {
            val progress = findViewById<SeekBar>(R.id.sb_beauty).progress
            // Progress is divided by 100, so 150 gives level 1.5; only levels above 1, that is
            // progress above 100, run the filter, and anything at or below shows the filled image
            // unfiltered.
            val level = progress / 100.0

            var resource =
                ImageUtils.decodeBitmap(
                    mPath,
                    DisplayUtils.dp2px(250),
                    DisplayUtils.dp2px(350)
                )
            resource = ImageUtils.fillBackground(mGraffitiColor, resource)
            if (level > 1) {
                beauty(resource, level)
            } else {
                runOnUiThread {
                    hideLoading()
                    findViewById<ImageView>(R.id.image_view).setImageBitmap(resource)
                }
            }
        }
    }

    /**
     * Skin smoothing by detail blending: the difference between a bilateral-filtered copy and the
     * original is offset to 128, blurred, stretched back, added to the original, mixed with 10% of
     * the original and brightened by 10 per channel. The result is written back into the given
     * bitmap, which then becomes the preview.
     */
    private fun beauty(bitmap: Bitmap, level: Double) {
        // For level 1.5 both bilateral sigmas are 18.75 and the filter diameter below is 7, since
        // 7.5 is truncated.
        val sigma = level * 12.5
        val matDst = Mat()

        val mat = Mat()
        // The bitmap becomes an RGBA mat; the next step drops alpha because bilateralFilter
        // accepts only 1- or 3-channel images.
        Utils.bitmapToMat(bitmap, mat)

        // 去掉透明通道
        Imgproc.cvtColor(mat, mat, Imgproc.COLOR_RGBA2RGB)

        val bilateralMat = Mat()

        // 双边滤波
        Imgproc.bilateralFilter(
            mat,
            bilateralMat,
            (level * 5).toInt(),
            sigma,
            sigma
        )
        val subMat = Mat()
        // On 8-bit mats OpenCV saturates arithmetic, so a channel where the filtered value is
        // below the original yields 0 rather than a negative number.
        Core.subtract(
            bilateralMat,
            mat,
            subMat
        )
        val addMat = Mat()


        // Shifts the difference so that an unchanged pixel sits at mid-grey 128.
        Core.add(
            subMat,
            Scalar(128.0, 128.0, 128.0, 128.0),
            addMat
        )

        // GaussianBlur needs an odd positive kernel size: level 1.5 gives 3 - 1 = 2, which is even
        // and becomes 3; level 2.0 gives 3 and is kept; level 1.2 gives 1 and is kept.
        val kernelSize = (2 * level).toInt() - 1.0
        val size = when {
            kernelSize < 1 -> {
                3.0
            }
            kernelSize % 2 == 0.0 -> {
                kernelSize + 1
            }
            else -> {
                kernelSize
            }
        }
        System.out.println("size:$size")
        val tmpMat = Mat()
        // 降噪卷积
        Imgproc.GaussianBlur(
            addMat,
            tmpMat,
            Size(
                size,
                size
            ),
            0.0,
            0.0
        )
        val convertMat = Mat()
        // Maps each value v to 2v - 255 with saturation, so the neutral 128 becomes 1 and 200
        // becomes 145.
        tmpMat.convertTo(
            convertMat,
            tmpMat.type(),
            2.0,
            -255.0
        )

        val tmpMat2 = Mat()
        val originalWeight = .1
        Core.add(mat, convertMat, tmpMat2)
        // matDst = 0.1 * original + 0.9 * (original + detail), so the original keeps full weight
        // and the detail adds at 0.9.
        Core.addWeighted(mat, originalWeight, tmpMat2, 1 - originalWeight, 0.0, matDst)

        // 亮度调节
        Core.add(
            matDst,
            Scalar(
                10.0,
                10.0,
                10.0
            ),
            matDst
        )
        // matToBitmap needs matDst to match the bitmap's size, which holds because both come from
        // the same decoded bitmap.
        Utils.matToBitmap(matDst, bitmap)

        // Showing the result and hiding the loading view must happen on the UI thread, since this
        // method runs on the worker thread started by beauty.
        runOnUiThread {
            hideLoading()
            findViewById<ImageView>(R.id.image_view).setImageBitmap(bitmap)
        }
    }

    /**
     * 加载贴图
     */
    private fun setupStickerList() {
        // Resource names are zero-padded to two digits, so i = 3 looks up ic_sticker_woman03 and
        // ic_sticker_man03; getIdentifier returns 0 for a name that doesn't exist, and that 0 is
        // still added.
        val womanStickerList = mutableListOf<Int>()
        val manStickerList = mutableListOf<Int>()
        for (i in 1..10) {
            resources.getIdentifier(
                String.format("ic_sticker_woman%02d", i),
                "mipmap",
                packageName
            ).let {
                womanStickerList.add(it)
            }
            resources.getIdentifier(
                String.format("ic_sticker_man%02d", i),
                "mipmap",
                packageName
            ).let {
                manStickerList.add(it)
            }
        }
        val womanAdapter = StickerAdapter(womanStickerList)
        // 女士头像点击事件
        womanAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Re-clicks the button of the open tool panel, so picking a sticker also closes
                // that panel.
                upTabClickView?.performClick()
                findViewById<StickerView>(R.id.sticker_view).let {
                    // The first pick adds a sticker; later picks replace the drawable of the
                    // sticker at index 0, so choosing from either list swaps the outfit in place.
                    if (it.isNoneSticker) {
                        StickerUtils.addSticker(
                            it,
                            womanAdapter.getItem(position)
                        )
                    } else {
                        it.updateStickerByIndex(
                            0,
                            ContextCompat.getDrawable(
                                this@EditActivity,
                                womanAdapter.getItem(
                                    position
                                )
                            )
                        )
                    }
                }
            }
        })

        // 设置头像列表
        findViewById<RecyclerView>(R.id.recycler_woman).run {
            // Horizontal, non-reversed scrolling for the woman outfit strip.
            layoutManager = LinearLayoutManager(
                this@EditActivity,
                RecyclerView.HORIZONTAL,
                false
            )
            adapter = womanAdapter
        }
        // Behaves the same as the woman list, drawing from the man resources and sharing the one
        // sticker view.
        val manAdapter = StickerAdapter(manStickerList)
        // 男士头像点击事件
        manAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                upTabClickView?.performClick()
                findViewById<StickerView>(R.id.sticker_view).let {
                    if (it.isNoneSticker) {
                        StickerUtils.addSticker(
                            it,
                            manAdapter.getItem(position)
                        )
                    } else {
                        it.updateStickerByIndex(
                            0,
                            ContextCompat.getDrawable(
                                this@EditActivity,
                                manAdapter.getItem(
                                    position
                                )
                            )
                        )
                    }
                }
            }
        })

        // 设置
        findViewById<RecyclerView>(R.id.recycler_man).run {
            layoutManager =
                LinearLayoutManager(this@EditActivity, RecyclerView.HORIZONTAL, false)
            adapter = manAdapter
        }
    }

    /**
     * 动态保存权限
     */
    private fun showSaveFormatDialog() {
        // The format menu is built only after the permission callback reports the grant; menu item
        // 0 saves as JPG and item 1 as PNG.
        PermissionHelper.request(this, object : PermissionHelper.PermissionCallback {
            override fun onGranted() {
                val builder = QMUIDialog.MenuDialogBuilder(this@EditActivity)
                builder.setTitle("保存格式")
                builder.addItems(
                    arrayOf("JPG", "PNG"),
                    DialogInterface.OnClickListener { dialog, index ->
                        dialog.dismiss()
                        saveImage(index == 0)
                    })
                builder.show()
            }
        }, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
    }

    // 保存图片
    private fun saveImage(isJPG: Boolean) {

        // The source is the preview bitmap, which already holds the filter result and background
        // fill; the cast relies on the ImageView holding the BitmapDrawable set by setImageBitmap
        // in beauty.
        var saveBitmap: Bitmap = findViewById<ImageView>(R.id.image_view).drawable.let {
            (it as BitmapDrawable).bitmap
        }
        // Only the preview bitmap and stickers are merged here; graffiti reaches the saved image
        // only after closeGraffiti has written it into mPath and beauty has redrawn the preview.
        if (!findViewById<StickerView>(R.id.sticker_view).isNoneSticker) {
            with(findViewById<StickerView>(R.id.sticker_view)) {
                setLocked(true)
                saveBitmap = ImageUtils.mergeBitmap(saveBitmap, createBitmap()
                )
                setLocked(false)
            }
        }
        // Scales each axis on its own to the model's pixel size; e.g. a 500 x 700 preview and a
        // 413 x 579 model give factors 0.826 and about 0.827. Dividing by a Float width keeps this
        // from being integer division.
        val matrix = Matrix()
        matrix.postScale(
            mIdPhotoModel.electronicWidth/saveBitmap.width.toFloat(),
                mIdPhotoModel.electronicHeight/saveBitmap.height.toFloat()
            )
        saveBitmap = Bitmap.createBitmap(
            saveBitmap, 0, 0, saveBitmap.width, saveBitmap.height, matrix, true
        )

        showLoading("保存中...")
        // The file is written off the UI thread; the screen closes once the toast is shown.
        thread {
            if (isJPG) {
                ImageUtils.saveBitmapJPG(
                    this, saveBitmap, App.getContext().getSavePath()
                )

            } else {
                ImageUtils.saveBitmapPNG(
                    this,
                    saveBitmap, App.getContext().getSavePath()
                )

            }
            runOnUiThread {

                hideLoading()
                Toast.makeText(this, "保存成功~", Toast.LENGTH_SHORT).show()
                finish()
            }
        }
    }

    /**
     * 编辑背景色
     */
    fun editBgBtnClick(view: View) {
        // Branches by comparing the clicked view with each button, so one handler serves the
        // background-panel toggle and all four colour buttons.
        when (view) {
            findViewById<QMUIAlphaImageButton>(R.id.qib_bg) -> {
                toggleToolPanel(findViewById<ConstraintLayout>(R.id.cl_bg), findViewById(R.id.qib_bg))
            }

            findViewById<QMUIAlphaImageButton>(R.id.qib_white) -> {
                setBrushColor(Color.WHITE)
            }

            findViewById<QMUIAlphaImageButton>(R.id.qib_blue) -> {
                setBrushColor(Color.parseColor("#2196F3"))
            }

            findViewById<QMUIAlphaImageButton>(R.id.qib_red) -> {
                setBrushColor(Color.parseColor("#F44336"))
            }

            findViewById<QMUIAlphaImageButton>(R.id.qib_gray) -> {
                setBrushColor(Color.parseColor("#9E9E9E"))
            }
        }
    }

    /**
     * mGraffitiColor drives the graffiti brush, the frame background and the fill behind the
     * image, so beauty must re-render for the new fill to appear.
     */
    private fun setBrushColor(color: Int) {
        mGraffitiColor = color
        findViewById<GraffitiView>(R.id.graffiti_view).setColor(mGraffitiColor)

        findViewById<FrameLayout>(R.id.fl_edit).setBackgroundColor(mGraffitiColor)

        beauty()
    }

    /**
     * 编辑
     */
    fun editBtnClick(view: View) {
        // Branches by clicked view: the beauty button toggles its panel and the gesture button
        // opens the cropper.
        when (view) {
            findViewById<QMUIAlphaImageButton>(R.id.qib_beauty) -> {
                toggleToolPanel(findViewById<ConstraintLayout>(R.id.cl_beauty), findViewById(R.id.qib_beauty))
            }

            // Crops the current mPath into a new temp file; the result returns through
            // onActivityResult, which makes that file the new mPath.
            findViewById<QMUIAlphaImageButton>(R.id.qib_gesture) -> {

                val sourceUri: Uri = Uri.fromFile(
                    File(
                        mPath
                    )
                )
                val file = File(
                    App.getContext().getTempPath(),
                    ImageUtils.createFileName()
                )
                val destinationUri: Uri = Uri.fromFile(file)
                val uCrop: UCrop = UCrop.of(sourceUri, destinationUri)
                val options: UCrop.Options = UCrop.Options()
                // 允许手势
                options.setAllowedGestures(3, 3, 3)
                // 选择框自由缩放
                options.setFreeStyleCropEnabled(true)
                //不显示控件
                options.setHideBottomControls(true)
                //保存格式
                options.setCompressionFormat(Bitmap.CompressFormat.PNG)

                // The app's primary colour themes the cropper's toolbar, status bar and active
                // controls, while root and logo follow the current background colour.
                val colorPrimary =
                    ContextCompat.getColor(
                        this,
                        R.color.colorPrimary
                    )
                // 根部布局颜色
                options.setRootViewBackgroundColor(mGraffitiColor)

                // logo颜色
                options.setLogoColor(mGraffitiColor)
                // 顶部栏背景颜色
                options.setToolbarColor(colorPrimary)
                // 状态栏颜色
                options.setStatusBarColor(colorPrimary)
                options.setActiveControlsWidgetColor(colorPrimary)
                options.setToolbarWidgetColor(Color.WHITE)

                // Launching with this activity routes the crop result back to its
                // onActivityResult.
                uCrop.withOptions(options)
                uCrop.start(this)
            }

        }
    }

    /**
     * 选择服装变化
     */
    fun editChangeBtnClick(view: View) {
        // The outfit button toggles its panel; the two text tabs switch between the woman and man
        // sticker lists.
        when (view) {
            findViewById<QMUIAlphaImageButton>(R.id.qib_change) -> {
                toggleToolPanel(findViewById<ConstraintLayout>(R.id.cl_change), findViewById(R.id.qib_change))
            }
            findViewById<QMUIAlphaTextView>(R.id.tv_woman) -> {
                // Each tab shows only its own list and marks itself with selectedColor; tapping
                // the tab that is already visible changes nothing.
                if (findViewById<RecyclerView>(R.id.recycler_woman).visibility != View.VISIBLE) {
                    findViewById<RecyclerView>(R.id.recycler_woman).visibility = View.VISIBLE
                    findViewById<RecyclerView>(R.id.recycler_man).visibility = View.GONE
                    findViewById<QMUIAlphaTextView>(R.id.tv_woman).setTextColor(selectedColor)
                    findViewById<QMUIAlphaTextView>(R.id.tv_man).setTextColor(Color.BLACK)
                }
            }
            findViewById<QMUIAlphaTextView>(R.id.tv_man) -> {
                if (findViewById<RecyclerView>(R.id.recycler_man).visibility != View.VISIBLE) {
                    findViewById<RecyclerView>(R.id.recycler_man).visibility = View.VISIBLE
                    findViewById<RecyclerView>(R.id.recycler_woman).visibility = View.GONE
                    findViewById<QMUIAlphaTextView>(R.id.tv_man).setTextColor(selectedColor)
                    findViewById<QMUIAlphaTextView>(R.id.tv_woman).setTextColor(Color.BLACK)
                }
            }

        }
    }

    /**
     * 涂鸦
     */
    fun editGraffitiBtnClick(view: View) {
        when (view) {
            findViewById<QMUIAlphaImageButton>(R.id.qib_graffiti) -> {
                // Pending stickers are first applied or discarded, so graffiti is always drawn
                // over a file that already includes or has dropped them.
                applyStickerThen(object : ApplyCallback {
                    override fun callback() {
                        findViewById<ConstraintLayout>(R.id.cl_graffiti).apply {
                            // Closing asks through closeGraffiti whether to keep the strokes
                            // before hiding the panel; opening shows the drawing view together
                            // with the panel.
                            if (visibility == View.VISIBLE) {
                                this@EditActivity.findViewById<QMUIAlphaImageButton>(R.id.qib_graffiti).setImageResource(R.mipmap.ic_edit_graffiti)
                                closeGraffiti()
                                visibility = View.GONE
                            } else {
                                this@EditActivity.findViewById<QMUIAlphaImageButton>(R.id.qib_graffiti).setImageResource(R.mipmap.ic_edit_graffiti_c)
                                this@EditActivity.findViewById<GraffitiView>(R.id.graffiti_view).visibility = View.VISIBLE
                                visibility = View.VISIBLE
                            }
                        }
                    }

                })
            }
            findViewById<QMUIAlphaImageButton>(R.id.qib_clear) -> {
                // Clears the strokes while leaving the panel open.
                findViewById<GraffitiView>(R.id.graffiti_view).reset()
            }
        }
    }

    /**
     * 展开或收起工具面板
     */
    private fun toggleToolPanel(view: View, imageView: ImageView) {
        // Opens the given panel, or closes it if it is already open; upTabClickView holds the
        // button of the open panel, or null when none is open.
        if (view.visibility == View.VISIBLE) {
            view.visibility = View.GONE
            imageView.setColorFilter(Color.TRANSPARENT)
            findViewById<QMUIAlphaImageButton>(R.id.qib_gesture).visibility = View.VISIBLE
            findViewById<QMUIAlphaImageButton>(R.id.qib_graffiti).visibility = View.VISIBLE
            upTabClickView = null
        } else {
            view.visibility = View.VISIBLE
            // The re-click closes the panel opened before, which clears upTabClickView and shows
            // the crop and graffiti buttons again; hiding those buttons and recording the new
            // button only after it keeps that nested close from undoing them.
            upTabClickView?.performClick()
            imageView.setColorFilter(selectedColor)
            findViewById<QMUIAlphaImageButton>(R.id.qib_gesture).visibility = View.GONE
            findViewById<QMUIAlphaImageButton>(R.id.qib_graffiti).visibility = View.GONE
            upTabClickView = imageView
        }
    }

    /**
     * Back first closes the background, beauty or outfit panel, checked in that order, and only
     * leaves the screen when none of them is open.
     */
    override fun handleBackPressed() {
        if (findViewById<ConstraintLayout>(R.id.cl_bg).visibility == View.VISIBLE) {
            toggleToolPanel(findViewById<ConstraintLayout>(R.id.cl_bg), findViewById(R.id.qib_bg))
        } else if (findViewById<ConstraintLayout>(R.id.cl_beauty).visibility == View.VISIBLE) {
            toggleToolPanel(findViewById<ConstraintLayout>(R.id.cl_beauty), findViewById(R.id.qib_beauty))
        } else if (findViewById<ConstraintLayout>(R.id.cl_change).visibility == View.VISIBLE) {
            toggleToolPanel(findViewById<ConstraintLayout>(R.id.cl_change), findViewById(R.id.qib_change))
        } else {
            super.handleBackPressed()
        }
    }

    // 有贴纸时先询问是否应用到图片，再执行回调
    private fun applyStickerThen(callback: ApplyCallback) {
        // With no stickers the callback runs at once. Otherwise cancelling removes the stickers,
        // while applying merges them onto a full-size decode of mPath, saves a temp PNG that
        // becomes the new mPath, then unlocks and clears the stickers, runs the callback and
        // re-renders.
        val stickerView = findViewById<StickerView>(R.id.sticker_view)
        if (stickerView.isNoneSticker) {
            callback.callback()
        } else {
            QMUIDialog.MessageDialogBuilder(this).apply {
                setMessage("是否应用当前着装？")
                addAction("取消") { dialog, _ ->
                    dialog.dismiss()
                    findViewById<StickerView>(R.id.sticker_view).removeAllStickers()
                    callback.callback()
                }
                addAction("应用") { dialog, _ ->
                    dialog.dismiss()
                    findViewById<StickerView>(R.id.sticker_view).let { it ->
                        it.setLocked(true)
                        // Loading stays up from the start of the merge until the UI-thread block
                        // below hides it.
                        showLoading("")
                        thread {
                            val bitmap = ImageUtils.mergeBitmap(
                                BitmapFactory.decodeFile(mPath),
                                findViewById<StickerView>(R.id.sticker_view).createBitmap()
                            )
                            mPath = ImageUtils.saveBitmapPNG(
                                    this@EditActivity,
                                    bitmap, App.getContext().getTempPath()
                                )
                            runOnUiThread {
                                hideLoading()
                                findViewById<StickerView>(R.id.sticker_view).let { it ->
                                    it.setLocked(false)
                                    findViewById<StickerView>(R.id.sticker_view).removeAllStickers()
                                    callback.callback()
                                    beauty()
                                }
                            }
                        }
                    }
                }
            }.show()
        }
    }

    /**
     * 关闭涂鸦
     */
    private fun closeGraffiti() {
        // isPaint false means there are no strokes to keep, so the view is cleared and hidden
        // without asking.
        if (!findViewById<GraffitiView>(R.id.graffiti_view).isPaint) {
            findViewById<GraffitiView>(R.id.graffiti_view).reset()
            findViewById<GraffitiView>(R.id.graffiti_view).visibility = View.GONE
            return
        }
        QMUIDialog.MessageDialogBuilder(this).apply {
            setMessage("是否应用当前涂抹？")
            addAction("取消") { dialog, _ ->
                dialog.dismiss()
                findViewById<GraffitiView>(R.id.graffiti_view).reset()
                findViewById<GraffitiView>(R.id.graffiti_view).visibility = View.GONE
            }
            addAction("应用") { dialog, _ ->
                dialog.dismiss()
                showLoading("")
                thread {
                    // Strokes are merged onto a full-size decode of mPath and saved as a temp PNG
                    // that becomes the new mPath; beauty then redraws the preview from it, keeping
                    // the current background fill and filter level.
                    val bitmap: Bitmap = BitmapFactory.decodeFile(mPath)
                    mPath = ImageUtils.mergeBitmap(
                        bitmap,
                        findViewById<GraffitiView>(R.id.graffiti_view).paintBit
                    ).let {
                        ImageUtils.saveBitmapPNG(
                            this@EditActivity,
                            it,
                            App.getContext().getTempPath()
                        )
                    }
                    runOnUiThread {
                        hideLoading()
                        findViewById<GraffitiView>(R.id.graffiti_view).reset()
                        findViewById<GraffitiView>(R.id.graffiti_view).visibility = View.GONE
                        beauty()
                    }
                }
            }
        }.show()
    }
}
