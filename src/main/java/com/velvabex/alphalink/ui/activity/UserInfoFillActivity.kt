/*
 * Collects a nickname, gender and optional avatar to finish registering a user, then hands off to
 * the next screen. Account fields arrive in the extras bundle, and the bundle may also prefill
 * nickname, avatar and gender. The avatar is picked by camera or album, cropped by CropPhotoHelper
 * through onActivityResult, and uploaded through OssServiceUtil. Upload only works once the
 * presenter has returned an OSS token to initOSS, which initData requests. Tapping Next passes
 * everything to the presenter, which calls goMain on success.
 */
package com.velvabex.alphalink.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.TextView
import android.widget.Toast

import cn.teltenor.common.common.Constant
import cn.teltenor.common.presenter.activity.AppMvpActivity
import cn.teltenor.common.utils.CommonUtils
import cn.teltenor.common.utils.LogUtils
import cn.teltenor.common.utils.OssServiceUtil

import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.velvabex.alphalink.R
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.injection.component.DaggerUserComponent
import com.velvabex.alphalink.injection.module.UserModule
import com.velvabex.alphalink.presenter.UserInfoFillPresenter
import com.velvabex.alphalink.presenter.view.UserInfoFillView
import com.velvabex.alphalink.ui.view.AlbumOrCameraPopupWindow
import com.velvabex.alphalink.ui.view.BaseDialog
import com.velvabex.alphalink.ui.view.CropPhotoHelper
import com.velvabex.alphalink.utils.OssPrefsUtils
import com.velvabex.alphalink.utlis.OnCameraOrAlbumSelectListener
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.callback.RequestCallback
import com.xiaomi.mipush.sdk.MiPushClient

import crossoverone.statuslib.StatusUtil

import kotlinx.android.synthetic.main.activity_userinfo_fillin.*

import java.util.UUID

class UserInfoFillActivity : AppMvpActivity<UserInfoFillPresenter>(), UserInfoFillView, OssServiceUtil.picResultCallback, OnCameraOrAlbumSelectListener {

    /**
     * Filled from the extras bundle in onExtraBundleReceived; a key missing from the bundle leaves
     * the matching field null.
     */
    private var region: String? = ""
    private var phone: String? = ""
    private var code: String? = ""
    private var pwd: String? = ""
    /**
     * Holds "M" or "F" once a gender is chosen, or whatever the bundle supplied.
     */
    private var gender: String? = ""
    private var sns_token: String? = ""
    private var username: String? = ""
    /**
     * Holds the prefilled avatar from the bundle, the OSS object key of a freshly cropped image,
     * or "" after a failed upload; registerUser receives whichever is current.
     */
    private var mAvatarUrl: String? = ""
    private var ACWindow: AlbumOrCameraPopupWindow? = null
    /**
     * Stays null until initOSS runs, so the crop result must check it before uploading.
     */
    private var ossService: OssServiceUtil? = null
    private var dialog_center: BaseDialog? = null
    private var cropPhotoHelper: CropPhotoHelper? = null
    /**
     * Shared by both Glide loads into headImg; the same loading background serves as placeholder
     * and error image.
     */
    val options = RequestOptions().placeholder(R.mipmap.img_loading_bg)
            .error(R.mipmap.img_loading_bg).centerCrop()

    override fun layoutId(): Int = R.layout.activity_userinfo_fillin

    override fun initView() {
        StatusUtil.setUseStatusBarColor(this, 0, R.color.common_white)
        StatusUtil.setSystemStatus(this, true, true)
        dialog_center = BaseDialog(this)
        cropPhotoHelper = CropPhotoHelper(this)
        ACWindow = AlbumOrCameraPopupWindow(this, this)
        // Each gender button marks itself selected and clears the other, so at most one of m and w
        // is selected at a time.
        w.setOnClickListener {
            gender = "F"
            m.isSelected = false
            w.isSelected = true
            men.setTextColor(resources.getColor(R.color.text_dark))
            women.setTextColor(resources.getColor(R.color.text_light_dark))
            switchRegistBtn()
        }
        m.setOnClickListener {
            gender = "M"
            w.isSelected = false
            m.isSelected = true
            women.setTextColor(resources.getColor(R.color.text_dark))
            men.setTextColor(resources.getColor(R.color.text_light_dark))
            switchRegistBtn()
        }
        // Re-evaluates the Next button on every edit, so clearing the nickname disables it again.
        nickname.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                switchRegistBtn()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })
        next.setOnClickListener {
            LogUtils.e("saber test", "region>>$region" + "phone>>$phone" + "gender>>$gender")
            val nick_name = nickname.text.toString()
            // The enabled check does not trim, so a nickname of "   " enables Next but is rejected
            // here.
            if (TextUtils.isEmpty(nick_name.trim())){
                val toast = Toast.makeText(this, "昵称不能为空", Toast.LENGTH_SHORT)
                toast.show()
                return@setOnClickListener
            }
            if (nick_name.contains("@") || nick_name.contains("#") || nick_name.contains("Ψ")) {
                val toast = Toast.makeText(this, "昵称不可包含空格@#Ψ等特殊字符，请修改", Toast.LENGTH_SHORT)
                toast.show()
                return@setOnClickListener
            }
            // Each value must be non-null at this point, because the !! operators throw otherwise.
            mPresenter.registerUser(region!!, phone!!, code!!, nick_name, pwd!!, gender!!, mAvatarUrl!!, sns_token!!)
        }
        headImg.setOnClickListener {
            // Shows the picker only when it is not already open; its choice comes back through
            // OnSelectCamera or OnSelectAlbum, since this activity is passed as its listener.
            if (ACWindow?.isShowing == false) {
                ACWindow?.showAtLocation(R.layout.activity_userinfo_fillin)
            }
        }
    }

    private fun switchRegistBtn() {
        // Next is enabled only when the raw nickname is non-empty and one gender button is
        // selected.
        next.isEnabled = nickname.text.toString() != "" && (m.isSelected || w.isSelected)
    }

    override fun injectComponent() {
        // mPresenter is injected here; setMView must follow so the presenter can call goMain and
        // initOSS on this activity.
        DaggerUserComponent.builder().activityComponent(activityComponent).userModule(UserModule()).build().inject(this)
        mPresenter.setMView(this)
    }

    @SuppressLint("CheckResult")
    override fun onExtraBundleReceived(bundle: Bundle) {
        super.onExtraBundleReceived(bundle)
        region = bundle.getString("region")
        phone = bundle.getString("phone")
        code = bundle.getString("code")
        pwd = bundle.getString("pwd")
        // The prefill branch runs only when sns_token is present; without it, nickname, avatar and
        // gender start empty.
        if (bundle.containsKey("sns_token")){
            sns_token = bundle.getString("sns_token")
            username = bundle.getString("username")
            mAvatarUrl = bundle.getString("avatar")
            gender = bundle.getString("gender")
            LogUtils.e("saber test","username==$username" + "   avatar==$mAvatarUrl" + "  gender==$gender")
            nickname.setText(username)
            // Any gender other than "F", including null, is treated as "M", so a gender is always
            // selected after prefill.
            if (gender == "F"){
                gender = "F"
                m.isSelected = false
                w.isSelected = true
                men.setTextColor(resources.getColor(R.color.text_dark))
                women.setTextColor(resources.getColor(R.color.text_light_dark))
                switchRegistBtn()
            }else{
                gender = "M"
                w.isSelected = false
                m.isSelected = true
                women.setTextColor(resources.getColor(R.color.text_dark))
                men.setTextColor(resources.getColor(R.color.text_light_dark))
                switchRegistBtn()
            }
            Glide.with(this).load(mAvatarUrl).apply(options).into(headImg)
        }else{
            LogUtils.e("saber test","传值失败")
        }
    }

    /**
     * The push account alias is the user id with a build-dependent prefix: user_id 42 becomes
     * "rc_42" on release builds and "beta_42" otherwise.
     */
    override fun goMain(t: Request.LaOLaToken) {
        if (Constant.VERSION_STATE == Constant.VERSION_RELEASE) {
            MiPushClient.setUserAccount(this, "rc_" + t.user_id, null)
        } else {
            MiPushClient.setUserAccount(this, "beta_" + t.user_id, null)
        }
        CommonUtils.closeKeyBoard(this)
        startActivity(Intent(this, SchoolAddListActivity::class.java))
        finish()
    }

    /**
     * Requests the upload token as soon as the screen starts; the presenter answers through
     * initOSS.
     */
    override fun initData() {
        mPresenter.getOssToken()
    }

    /**
     * The token must be stored before the shared OssServiceUtil is initialised, and this activity
     * is then registered to receive upload results.
     */
    override fun initOSS(s: Request.OssToken) {
        OssPrefsUtils.putOSS(s)
        OssServiceUtil.getInstance().init()
        ossService = OssServiceUtil.getInstance()
        ossService!!.setResultCallBack(this)
    }

    /**
     * Clearing mAvatarUrl makes a later registration send no avatar instead of a key whose upload
     * failed; the change and the toast run on the UI thread.
     */
    override fun onFailure(request: PutObjectRequest?) {
        runOnUiThread {
            mAvatarUrl = ""
            Toast.makeText(this, "头像上传失败，请重试", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onSuccess(data: PutObjectResult?, oldPath: String?, request: PutObjectRequest?) {

    }

    override fun OnSelectCamera() {
        // Taking a photo needs both camera and storage permission; if either is denied, a dialog
        // is shown and both of its buttons just dismiss it.
        PermissionX.init(this).permissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(RequestCallback { allGranted, grantedList, deniedList ->
                    if (allGranted) {
                        cropPhotoHelper!!.takePhoto(Constant.REQUEST_TACKPIC_CODE)
                    } else {
                        dialog_center!!.contentView(R.layout.dialog_center).canceledOnTouchOutside(true).show()
                        dialog_center!!.findViewById<TextView>(R.id.tv_title).text = resources.getString(R.string.permission_camera)
                        dialog_center!!.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
                            dialog_center!!.dismiss()
                        }
                        dialog_center!!.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
                            dialog_center!!.dismiss()
                        }
                    }
                })
    }

    override fun OnSelectAlbum() {
        // The album only needs storage permission; on denial, the dialog's confirm button also
        // shows a toast pointing the user to settings.
        PermissionX.init(this)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(RequestCallback { allGranted, grantedList, deniedList ->
                    if (allGranted) {
                        cropPhotoHelper!!.openAlbum(Constant.REQUEST_CHOOSE_PHOTO_CODE)
                    } else {
                        dialog_center!!.contentView(R.layout.dialog_center).canceledOnTouchOutside(true).show()
                        dialog_center!!.findViewById<TextView>(R.id.tv_title).text = resources.getString(R.string.permission_camera)
                        dialog_center!!.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
                            dialog_center!!.dismiss()
                            Toast.makeText(this, "去设置界面开启相关权限", Toast.LENGTH_SHORT).show()
                        }
                        dialog_center!!.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
                            dialog_center!!.dismiss()
                        }
                    }
                })
    }

    /**
     * Drives the chain camera or album → crop → upload; each step starts the next request code,
     * and any result other than RESULT_OK is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == Constant.REQUEST_TACKPIC_CODE) {
                cropPhotoHelper!!.cropRawByCamera(Constant.REQUEST_CROP_IMAGE_CODE)
            }else if (requestCode == Constant.REQUEST_CHOOSE_PHOTO_CODE) {
                if (data!=null){
                    // The album result's data URI is the crop source; a null intent stops the
                    // chain with a toast.
                    cropPhotoHelper!!.cropRawByAlbum(data.data, Constant.REQUEST_CROP_IMAGE_CODE)
                }else{
                    val toast = Toast.makeText(this, "相册无返回值", Toast.LENGTH_SHORT)
                    toast.show()
                }
            }else if (requestCode == Constant.REQUEST_CROP_IMAGE_CODE){
                val bitmap = cropPhotoHelper!!.cropBitmap
                if (bitmap != null) {
                    // The key has the form "avatar/<millis>_<random uuid>.jpg", so repeated picks
                    // do not collide; it is stored in mAvatarUrl before the upload finishes.
                    val filePath = "avatar/" + System.currentTimeMillis() + "_" + UUID.randomUUID() + ".jpg"
                    mAvatarUrl = filePath
                    Glide.with(this).load(bitmap).apply(options).into(headImg)
                    // Without an initialised OSS service, the avatar is cleared and a new token is
                    // requested, so the user can crop again once initOSS has run.
                    if (ossService != null) {
                        ossService!!.asyncPutImage(mAvatarUrl, bitmap)
                    } else {
                        mAvatarUrl = ""
                        mPresenter.getOssToken()
                        Toast.makeText(this, "头像上传失败，请重试", Toast.LENGTH_SHORT).show()
                    }
                }else{
                    val toast = Toast.makeText(this, "剪裁失败！", Toast.LENGTH_SHORT)
                    toast.show()
                }
            }
        }
    }
}
