/*
 * Shows one image at full screen width over a blurred background and, when the "type" extra is
 * "mine", lets the user crop a new avatar and upload it. initData asks the presenter for an OSS
 * token, and initOSS stores it and registers this activity as the upload callback. A crop result
 * in onActivityResult names the object key, previews the bitmap and starts asyncPutImage.
 * onSuccess then submits that key through doEdit, and onSubmitSuccess closes the screen. A failed
 * upload, or a missing service, asks for the token again so a later attempt can go through.
 */
package com.velvabex.alphalink.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import cn.teltenor.common.App
import cn.teltenor.common.common.Constant
import cn.teltenor.common.presenter.activity.AppMvpActivity
import cn.teltenor.common.utils.BlurBuilder
import cn.teltenor.common.utils.OssServiceUtil

import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.velvabex.alphalink.R
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.injection.component.DaggerMainComponent
import com.velvabex.alphalink.injection.module.MainModule
import com.velvabex.alphalink.presenter.PersonalDataPresenter
import com.velvabex.alphalink.presenter.view.PersonalDataView
import com.velvabex.alphalink.ui.view.BaseDialog
import com.velvabex.alphalink.ui.view.CropPhotoHelper
import com.velvabex.alphalink.utils.OssPrefsUtils
import com.kotlin.common.utils.AppPrefsUtils

import kotlinx.android.synthetic.main.activity_see_pic.*

import java.util.UUID

class SeePicActivity : AppMvpActivity<PersonalDataPresenter>(), PersonalDataView,
    OssServiceUtil.picResultCallback {
    override fun setUserInfo(u: Request.UserInfoData) {
    }

    private var cropPhotoHelper: CropPhotoHelper? = null
    /**
     * Stays "mine" unless onExtraBundleReceived overwrites it; only "mine" shows the album button
     * and fetches a token.
     */
    private var type: String = "mine"
    private var path: String = ""
    private var ossService: OssServiceUtil? = null
    private var dialog_center: BaseDialog? = null

    /**
     * Object key of the latest upload, set before asyncPutImage and read back in onSuccess, so a
     * second crop before the first upload ends changes the key that doEdit sends.
     */
    private var mAvatarUrl = "";
    private val options = RequestOptions()
        .placeholder(R.mipmap.img_loading_bg)
        .error(R.mipmap.img_loading_bg)
        .centerCrop()
    /**
     * Used for both width and height of head, so the preview is a square as wide as the screen.
     */
    private val screenWidth = App.context.resources.displayMetrics.widthPixels;
    override fun toLogin() {
        startActivity(Intent(this, LoginActivity::class.java))
    }

    fun openAlbum() {

    }

    override fun layoutId() = R.layout.activity_see_pic
    override fun onSubmitSuccess() {
        finish()
        overridePendingTransition(-1, -1)
    }

    override fun onSubmitFail() {

    }

    override fun onSuccess(
        data: PutObjectResult?,
        oldPath: String?,
        request: PutObjectRequest?
    ) {
        // Sends the uploaded object key, not the image, as the avatar value; the other changeData
        // fields are passed as null.
        mPresenter.doEdit(AppPrefsUtils.getString("sp_user_id"), Request.changeData(null, mAvatarUrl, null, null, null))
    }

    override fun onFailure(request: PutObjectRequest?) {
        // A new token comes back through initOSS, which re-initialises the service for the next
        // upload.
        mPresenter.getOssToken()
        Toast.makeText(this, "图片上传失败", Toast.LENGTH_SHORT).show()
    }
    /**
     * Until this runs, ossService stays null and the crop branch can only ask for a token again
     * instead of uploading.
     */
    override fun initOSS(s: Request.OssToken) {
        OssPrefsUtils.putOSS(s)
        OssServiceUtil.getInstance().init()
        ossService = OssServiceUtil.getInstance()
        ossService!!.setResultCallBack(this)
    }

    override fun injectComponent() {
        DaggerMainComponent.builder().activityComponent(activityComponent).mainModule(
            MainModule()
        )
            .build().inject(this)
        // Binds this activity as the presenter's view so the token and submit results reach
        // initOSS and onSubmitSuccess.
        mPresenter.setMView(this)
    }

    override fun initData() {
        btnCancel.setOnClickListener {
            finish()
            overridePendingTransition(-1, -1)
        }
        btnAlbum.setOnClickListener {
            openAlbum()
        }
        if (type == "mine") mPresenter.getOssToken()
    }

    /**
     * 选择相册图片回调OK
     */
    override
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // The picked image's URI goes to the crop helper, and the cropped result comes
                // back under REQUEST_CROP_IMAGE_CODE.
                Constant.REQUEST_CHOOSE_PHOTO_CODE -> if (data != null) {
                    //如果调用系统相册裁剪方法
                    cropPhotoHelper!!.cropRawByAlbum(data.data, Constant.REQUEST_CROP_IMAGE_CODE)
                } else {
                    Toast.makeText(this, "相册无返回值", Toast.LENGTH_SHORT).show()
                }
                Constant.REQUEST_CROP_IMAGE_CODE -> {
                    val bitmap = cropPhotoHelper!!.cropBitmap
                    if (bitmap != null) {
                        // The key takes the form "avatar/<current millis>_<random UUID>.jpg"; the
                        // time plus the UUID keep two uploads from sharing a key.
                        mAvatarUrl = "avatar/" + System.currentTimeMillis()
                            .toString() + "_" + UUID.randomUUID() + ".jpg"
                        Glide.with(this).load(bitmap).apply(options).into(head)

                        //上传图片
                        val service = ossService
                        // The local copy keeps the null check and the upload call on the same
                        // reference.
                        if (service != null) {
                            service.asyncPutImage(mAvatarUrl, bitmap)
                        } else {
                            mPresenter.getOssToken()
                            Toast.makeText(this, "图片上传失败", Toast.LENGTH_SHORT).show()
                        }

                    } else {
                        Toast.makeText(this, "剪裁失败！", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    override fun initView() {
        dialog_center = BaseDialog(this)
        cropPhotoHelper = CropPhotoHelper(this)
        applyBlur()
        head.layoutParams.also {
            it.height = screenWidth
            it.width = screenWidth
        }.also(head::setLayoutParams)
        Glide.with(this).load(path).into(head)
        if (type == "mine") btnAlbum.visibility = View.VISIBLE else btnAlbum.visibility = View.GONE
    }

    private fun applyBlur() {
        // The blurred bitmap is always set, but the view is only made visible when BlurBuilder
        // reports its blur flag.
        iv_layout.setImageBitmap(BlurBuilder.blur(iv_layout))
        if (BlurBuilder.isBlurFlag()) {
            iv_layout.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the blur made in applyBlur, once per screen.
        BlurBuilder.recycle()
    }

    override fun onExtraBundleReceived(bundle: Bundle) {
        super.onExtraBundleReceived(bundle)
        // A missing key makes getString return null, and toString() turns it into the text "null",
        // so type is then not "mine" and path is "null".
        type = bundle.getString("type").toString()
        path = bundle.getString("path").toString()
    }
}
