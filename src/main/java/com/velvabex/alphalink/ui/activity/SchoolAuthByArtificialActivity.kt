/*
 * Lets a user prove their student status by hand. They pick or photograph images, each image is
 * uploaded to OSS under an edu_auth/ key, and the collected keys are sent to the presenter with
 * the education id. Picks arrive through the album-or-camera popup and onActivityResult, which
 * starts the upload and appends to two parallel lists: bitmaps for the adapter and ImgRequest keys
 * for submission. Deletion and upload failure remove the same index from both lists. Until initOSS
 * runs, ossService is null and picked images are dropped. A guide dialog with a looping banner
 * opens on the first resume.
 */
package com.velvabex.alphalink.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import cn.teltenor.common.App
import cn.teltenor.common.common.Constant
import cn.teltenor.common.presenter.activity.AppMvpActivity
import cn.teltenor.common.utils.CommonUtils
import cn.teltenor.common.utils.LogUtils
import cn.teltenor.common.utils.OssServiceUtil
import cn.teltenor.common.utils.SDCardUtils

import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.velvabex.alphalink.R
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.injection.component.DaggerMainComponent
import com.velvabex.alphalink.injection.module.MainModule
import com.velvabex.alphalink.presenter.SchoolAuthByArtificialPresenter
import com.velvabex.alphalink.presenter.view.SchoolAuthByArtificialView
import com.velvabex.alphalink.ui.adapter.AuthImgAdapter
import com.velvabex.alphalink.ui.view.AlbumOrCameraPopupWindow
import com.velvabex.alphalink.ui.view.BaseDialog
import com.velvabex.alphalink.ui.view.CropPhotoHelper
import com.velvabex.alphalink.utils.OssPrefsUtils
import com.velvabex.alphalink.utlis.BitmapUtil
import com.velvabex.alphalink.utlis.OnCameraOrAlbumSelectListener
import com.zhouwei.mzbanner.MZBannerView
import com.zhouwei.mzbanner.holder.MZHolderCreator
import com.zhouwei.mzbanner.holder.MZViewHolder

import crossoverone.statuslib.StatusUtil

import kotlinx.android.synthetic.main.activity_school_auth_artificial.*

import org.jetbrains.anko.bundleOf

class SchoolAuthByArtificialActivity : AppMvpActivity<SchoolAuthByArtificialPresenter>(),
    SchoolAuthByArtificialView, OnCameraOrAlbumSelectListener,
    OssServiceUtil.picResultCallback, BaseQuickAdapter.OnItemChildClickListener {

    private var ACWindow: AlbumOrCameraPopupWindow? = null
    private var cropPhotoHelper: CropPhotoHelper? = null
    lateinit var adapter: AuthImgAdapter
    var isFrist = false
    private var dialog_center: BaseDialog? = null
    internal var dialog_del: BaseDialog? = null
    private var dialog_auth_know: BaseDialog? = null

    private var ossService: OssServiceUtil? = null
    /**
     * Guards deletion: cleared when an item is removed and set again 250 ms later on a background
     * thread, so another delete tap inside that window does nothing.
     */
    internal var isDeleteAble = true
    /**
     * Usable width is the screen width minus 60dp; initView sizes the three sample images and the
     * upload button from it.
     */
    private val screenWidth =
        App.context.resources.displayMetrics.widthPixels - CommonUtils.dip2px(60F)
    /**
     * Bitmaps shown by the adapter, kept index-aligned with lst_auth_upload, whose ImgRequest keys
     * are what authByImg submits.
     */
    internal var lst_auth = ArrayList<Bitmap>()
    internal var lst_auth_upload = ArrayList<Request.ImgRequest>()

    /**
     * Object key of the most recent pick, rebuilt for each result as edu_auth/ plus
     * SDCardUtils.getFileName() plus .jpg.
     */
    private var mAuthUrl = ""
    private var education_id = ""


    /**
     * Called from the popup; the request code passed here is what onActivityResult matches to
     * choose how to read the image.
     */
    override fun OnSelectAlbum() {
        cropPhotoHelper!!.openAlbum(Constant.REQUEST_CHOOSE_PHOTO_CODE)
    }

    override fun OnSelectCamera() {
        cropPhotoHelper!!.takePhoto(Constant.REQUEST_TACKPIC_CODE)
    }

    override fun toResult(auth: Request.AuthModel) {
        var toast = Toast.makeText(
            this,
            "提交成功", Toast.LENGTH_SHORT
        )
        toast.show()
        // Passes the server's type and msg to the result screen, then closes this form.
        startActivity(SchoolAuthResultActivity::class.java, bundleOf("type" to auth.type, "msg" to auth.msg))
        finish()
    }

    /**
     * Only taps on an item's auth_image are handled; they open a bottom sheet offering delete or
     * cancel for that position.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (view!!.id) {
            R.id.auth_image -> {
                dialog_del!!.contentView(R.layout.dialog_del)
                    .layoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                    .gravity(Gravity.BOTTOM)
                    .animType(BaseDialog.AnimInType.BOTTOM)
                    .canceledOnTouchOutside(true)
                    .show()

                // Removing the same position from both lists keeps bitmaps and keys aligned. The
                // range notify rebinds the items after it so their positions are current.
                dialog_del!!.findViewById<TextView>(R.id.tv_del).setOnClickListener {
                    dialog_del!!.dismiss()
                    if (isDeleteAble) {
                        isDeleteAble = false
                        lst_auth.removeAt(position)
                        lst_auth_upload.removeAt(position)
                        adapter!!.notifyItemRemoved(position)
                        adapter!!.notifyItemRangeChanged(position, lst_auth.size)
                        // Short cooldown so rapid taps cannot remove several items at once
                        object : Thread() {
                            override fun run() {
                                try {
                                    sleep(250)
                                } catch (e: InterruptedException) {
                                    e.printStackTrace()
                                }

                                isDeleteAble = true
                            }
                        }.start()
                    }
                }

                dialog_del!!.findViewById<TextView>(R.id.cancel).setOnClickListener { dialog_del!!.dismiss() }
            }
        }

    }

    override fun injectComponent() {

        // mPresenter comes from this injection, so mView can only be set after inject; it routes
        // presenter results back to this activity.
        DaggerMainComponent
            .builder()
            .activityComponent(activityComponent)
            .mainModule(MainModule())
            .build()
            .inject(this)
        mPresenter.mView = this
    }

    override fun initData() {
        // Asks for the OSS token; the result reaches initOSS, and uploads cannot start before
        // then.
        mPresenter.getOssToken()
    }

    override fun initView() {
        // Makes the first onResume show the guide dialog.
        isFrist = true
        StatusUtil.setUseStatusBarColor(this, 0, R.color.common_white)
        StatusUtil.setSystemStatus(this, true, true)
        ACWindow = AlbumOrCameraPopupWindow(this, this)
        cropPhotoHelper = CropPhotoHelper(this)
        dialog_center = BaseDialog(this)
        dialog_del = BaseDialog(this)
        dialog_auth_know = BaseDialog(this)
        rv_list.layoutManager = LinearLayoutManager(this)
        adapter = AuthImgAdapter(lst_auth)
        rv_list.adapter = adapter
        adapter!!.setOnItemChildClickListener(this)
        toolbar.setNavigationOnClickListener {
            finish()
        }
        help.setOnClickListener {
            showKnowDg()
        }
        upload.setOnClickListener {
            showDialog()

        }
        auth.setOnClickListener {
            mPresenter.authByImg(education_id, lst_auth_upload)
        }

        val iv1LayoutParams = iv1.layoutParams
        // Three images with two gaps totalling 20dp, at a 300:237 aspect ratio. For example, if
        // screenWidth is 960 and 20dp is 60px, each image is 300 wide and 237 high.
        val iv1Width = (screenWidth - CommonUtils.dip2px(20F)) / 3
        val iv1Height = iv1Width * 237 / 300
        iv1LayoutParams.width = iv1Width
        iv1LayoutParams.height = iv1Height
        iv1.layoutParams = iv1LayoutParams
        // All three views share one LayoutParams object, so they always get the same size.
        iv2.layoutParams = iv1LayoutParams
        iv3.layoutParams = iv1LayoutParams

        val upLayoutParams = upload.layoutParams
        val upWidth = screenWidth
        // Keeps a 945:480 aspect ratio; a 945 px width gives a 480 px height.
        val upHeight = upWidth * 480 / 945
        upLayoutParams.width = upWidth
        upLayoutParams.height = upHeight
        upload.layoutParams = upLayoutParams

        var spannable = SpannableString("认证说明：\n"
                + "\n"
                + "为了提升认证成功率，建议提交一张本人手持photo ID的照片，我们会验证photo ID上的姓名与其他没有照片的留学证明的一致性."
                + "\n"
                + "\n"
                + "AlphaLink是一个自带留学属性的社区，每一位认证用户都需要提交资料证明身份，我们坚决抵制信息造假、不真诚的“假留学生”。小海浪承诺，您上传的认证资料，仅供审核使用，绝不外漏，其他用户无法查看，敬请放心.")

        // The indices are fixed, so editing the text above shifts which characters get the colour.
        spannable.setSpan(ForegroundColorSpan(Color.parseColor("#1DAFCA")), 5, 73, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        text.setText(spannable)


    }

    override fun onResume() {
        super.onResume()
        // isFrist is cleared here, so the dialog shows once per activity instance rather than on
        // every resume.
        if (isFrist) {
            showKnowDg()
            isFrist = false
        }
    }

    /**
     * Drawable ids handed to the banner; BannerViewHolder loads each id with Glide.
     */
    var arrayList = listOf(R.mipmap.auth_know_good, R.mipmap.auth_know_bad)
    fun showKnowDg() {

        // Each call sets the content view again and restarts the banner. Pages change every 3000
        // ms with a 300 ms transition and loop. Touching outside does not close the dialog; the
        // know button is the only control that dismisses it.
        dialog_auth_know!!.contentView(R.layout.dialog_auth_know)
        dialog_auth_know!!.findViewById<MZBannerView>(R.id.banner).setDelayedTime(3000)
        dialog_auth_know!!.findViewById<MZBannerView>(R.id.banner).setIndicatorRes(0, 0)
        dialog_auth_know!!.findViewById<MZBannerView>(R.id.banner).setCanLoop(true)
        dialog_auth_know!!.findViewById<MZBannerView>(R.id.banner).setDuration(300)
        dialog_auth_know!!.findViewById<MZBannerView>(R.id.banner)
            .setPages(arrayList, object : MZHolderCreator<BannerViewHolder> {
                override fun createViewHolder(): BannerViewHolder {
                    return BannerViewHolder()
                }
            })
        dialog_auth_know!!.findViewById<MZBannerView>(R.id.banner).start()
        dialog_auth_know!!.canceledOnTouchOutside(false).show()
        dialog_auth_know!!.findViewById<TextView>(R.id.know).setOnClickListener {
            dialog_auth_know!!.dismiss()
        }
    }

    /**
     * Banner page holder: createView inflates one item_image layout, and onBind loads the page's
     * drawable id into its image view.
     */
    class BannerViewHolder : MZViewHolder<Int> {
        private lateinit var mImageView: ImageView

        override fun createView(context: Context): View {
            // 返回页面布局
            val view = LayoutInflater.from(context).inflate(R.layout.item_image, null)
            mImageView = view.findViewById(R.id.iv_guide_page)
            return view
        }

        override fun onBind(context: Context, position: Int, data: Int?) {
            // 数据绑定
            Glide.with(context).load(data).into(mImageView)
        }
    }

    override fun toLogin() {
        startActivity(Intent(this, LoginActivity::class.java))
    }

    override fun onExtraBundleReceived(bundle: Bundle) {
        super.onExtraBundleReceived(bundle)
        // A missing eid becomes the text "null" through the string template rather than a null
        // value.
        education_id = "${bundle.getString("eid")}"
    }

    /**
     * A finished upload only refreshes the list and re-enables the submit button; the entry itself
     * was added when the upload began.
     */
    override fun onSuccess(data: PutObjectResult?, oldPath: String?, request: PutObjectRequest?) = runOnUiThread {
        LogUtils.e("saber test", "上传成功")
        adapter!!.notifyDataSetChanged()
        auth!!.isEnabled = true
    }

    /**
     * Drops the entry of each list whose object key failed to upload, unless it was deleted
     * meanwhile. Both callbacks come on the SDK's worker thread, so the views change on the UI
     * thread.
     */
    override fun onFailure(request: PutObjectRequest?) = runOnUiThread {
        // Searching by key rather than by a stored index stays correct after earlier items were
        // removed.
        val index = lst_auth_upload.indexOfFirst { it.img == request?.objectKey }
        if (index >= 0) {
            lst_auth.removeAt(index)
            lst_auth_upload.removeAt(index)
            adapter!!.notifyItemRemoved(index)
        }
        // The upload button shows while the list holds at most 8 keys. With 9 keys it is hidden; a
        // failure that drops the count back to 8 shows it again.
        if (lst_auth_upload.size > 8) {
            upload!!.setVisibility(View.GONE)
        } else {
            upload!!.setVisibility(View.VISIBLE)
        }
    }

    /**
     * The token is stored through OssPrefsUtils before the shared service is initialised. After
     * that, this activity receives onSuccess and onFailure.
     */
    override fun initOSS(s: Request.OssToken) { // 初始化oss，拿到oss对象。
        OssPrefsUtils.putOSS(s)
        OssServiceUtil.getInstance().init()
        ossService = OssServiceUtil.getInstance()
        ossService!!.setResultCallBack(this)

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks and unknown request codes add nothing: outputBitmap stays null and the
        // method returns below.
        if (resultCode == Activity.RESULT_OK) {
            var outputBitmap: Bitmap? = null

            mAuthUrl = "edu_auth/" + SDCardUtils.getFileName() + ".jpg"

            if (requestCode == Constant.REQUEST_TACKPIC_CODE) { //拍照获取图片
                // The camera wrote to the Uri CropPhotoHelper holds, so the image is read from
                // there rather than from data.
                val imgUri = cropPhotoHelper!!.localUserImgPath
                val stream = contentResolver.openInputStream(imgUri)
                val bitmap = try {
                    BitmapFactory.decodeStream(stream)
                } finally {
                    stream?.close()
                }
                // This converted bitmap is the one both uploaded and shown in the list.
                outputBitmap = BitmapUtil.RGB_565(bitmap)

            } else if (requestCode == Constant.REQUEST_CHOOSE_PHOTO_CODE) {
                // Album picks carry their Uri in data; a null Uri leaves the stream null.
                val imgUri = data!!.data
                val stream = if (imgUri != null) contentResolver.openInputStream(imgUri) else null
                val bitmap = try {
                    BitmapFactory.decodeStream(stream)
                } finally {
                    stream?.close()
                }

                outputBitmap = BitmapUtil.RGB_565(bitmap)
            }

            // The upload starts before the lists grow. onFailure finds this entry by its object key.
            if (outputBitmap == null || ossService == null) return
            ossService!!.asyncPutImage(mAuthUrl, outputBitmap)
            // Both lists grow together, so the new key's index equals the new bitmap's adapter
            // position.
            lst_auth.add(outputBitmap!!)
            lst_auth_upload.add(Request.ImgRequest(mAuthUrl))

            if (lst_auth_upload.size > 8) {
                upload!!.setVisibility(View.GONE)
            } else {
                upload!!.setVisibility(View.VISIBLE)
            }

        }
    }


    /**
     * Opens the album-or-camera popup unless it is already showing. Before initView creates the
     * popup, the call does nothing.
     */
    fun showDialog() {
        if (ACWindow != null) {
            if (!ACWindow!!.isShowing) {
                ACWindow!!.showAtLocation(R.layout.activity_school_auth_artificial)
            }
        }
    }


    override fun authSuccess() {

    }

    override fun layoutId(): Int {
        return R.layout.activity_school_auth_artificial
    }
}
