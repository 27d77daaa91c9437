/*
 * Shows the user's profile and lets each field be edited, sending every change through the
 * presenter's doEdit with a Request.changeData that fills in only that field. initData asks the
 * presenter for an OSS token and for the user info. The presenter answers through setUserInfo,
 * which fills the fields and renders them, and through initOSS, which sets up the shared
 * OssServiceUtil. Changing the avatar goes popup, then permission, then camera or album, then
 * crop, then upload under a new key; onSuccess then saves that key. Nickname and sign are edited
 * in child activities whose results come back under request codes 111 and 222.
 */
package com.velvabex.alphalink.ui.activity

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast

import cn.teltenor.common.common.Constant
import cn.teltenor.common.presenter.activity.AppMvpActivity
import cn.teltenor.common.utils.LogUtils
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
import com.velvabex.alphalink.ui.view.AlbumOrCameraPopupWindow
import com.velvabex.alphalink.ui.view.BaseDialog
import com.velvabex.alphalink.ui.view.CropPhotoHelper
import com.velvabex.alphalink.utils.OssPrefsUtils
import com.velvabex.alphalink.utlis.OnCameraOrAlbumSelectListener
import com.kotlin.common.utils.AppPrefsUtils
import com.kotlin.common.utils.DateUtils
import com.permissionx.guolindev.PermissionX

import crossoverone.statuslib.StatusUtil

import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID

import kotlinx.android.synthetic.main.activity_personal_data.*

import q.rorbin.badgeview.Badge
import q.rorbin.badgeview.QBadgeView

import cn.qqtheme.framework.picker.SinglePicker

import com.velvabex.alphalink.ui.view.CustomDatePicker

/**
 * Acts as the presenter's view, the popup's camera-or-album listener and the OSS upload callback,
 * so all three flows end in methods of this class.
 */
class PersonalDataActivity : AppMvpActivity<PersonalDataPresenter>(), PersonalDataView,
    OnCameraOrAlbumSelectListener, OssServiceUtil.picResultCallback {

    /**
     * Same "yyyy-MM-dd HH:mm" pattern as the strings passed to CustomDatePicker, so mToday fits
     * next to the picker's other bound.
     */
    private val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
    var dialog_center: BaseDialog? = null
    var cropPhotoHelper: CropPhotoHelper? = null
    private var ACWindow: AlbumOrCameraPopupWindow? = null

    var mToday: String? = null

    /**
     * The picker listener maps "男" to "M" and any other pick to "F". setData goes the other way,
     * showing "女" only for "F", so null or unknown values show as "男".
     */
    var mGenderData = arrayOf("男", "女")

    /**
     * Filled only by setUserInfo. The "" start value makes setData skip the nickname until real
     * data arrives.
     */
    private var mUserName: String? = ""
    private var avatar: String? = null
    private var gender: String? = null
    private var mSign: String? = null
    private var mBirthday: String? = null

    /**
     * The placeholder and error share one drawable, and both the remote avatar URL and the local
     * cropped bitmap use these options.
     */
    private val options: RequestOptions =
        RequestOptions().placeholder(R.mipmap.img_loading_bg).error(R.mipmap.img_loading_bg).centerCrop()

    /**
     * OSS object key of the last cropped avatar. It is built in onActivityResult and sent by
     * onSuccess, and stays "" until a crop succeeds.
     */
    private var mAvatarUrl: String = ""
    private var ossService: OssServiceUtil? = null
    /**
     * Non-null only while the school badge is shown; onResume uses null to mean no badge exists
     * yet.
     */
    private var schoolBadge: Badge? = null

    /**
     * The presenter's reply to getUserInfo; it copies every field before setData so the screen is
     * drawn from one consistent snapshot.
     */
    override fun setUserInfo(u: Request.UserInfoData) {
        mUserName = u.username
        avatar = u.avatar_url
        gender = u.gender
        mSign = u.sign
        mBirthday = u.birthday
        setData()
    }

    override fun toLogin() {
        startActivity(Intent(this, LoginActivity::class.java))
    }

    /**
     * Both permissions must be granted; if either is denied, no photo is taken and the shared
     * dialog explains why.
     */
    override fun OnSelectCamera() {
        PermissionX.init(this)
            .permissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .request { allGranted, _, _ ->
                if (allGranted) {
                    cropPhotoHelper!!.takePhoto(Constant.REQUEST_TACKPIC_CODE)
                } else {
                    dialog_center!!.contentView(R.layout.dialog_center).canceledOnTouchOutside(true).show()
                    dialog_center!!.findViewById<TextView>(R.id.tv_title).text = resources.getString(R.string.permission_camera)
                    dialog_center!!.findViewById<TextView>(R.id.tv_confirm).setOnClickListener { v -> dialog_center!!.dismiss() }
                    dialog_center!!.findViewById<TextView>(R.id.tv_cancel).setOnClickListener { v -> dialog_center!!.dismiss() }
                }
            }
    }

    /**
     * Only storage is requested for the album. On denial it reuses the same dialog and title
     * string as the camera path.
     */
    override fun OnSelectAlbum() {
        PermissionX.init(this)
            .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .request { allGranted, _, _ ->
                if (allGranted) {
                    cropPhotoHelper!!.openAlbum(Constant.REQUEST_CHOOSE_PHOTO_CODE)
                } else {
                    dialog_center!!.contentView(R.layout.dialog_center).canceledOnTouchOutside(true).show()
                    dialog_center!!.findViewById<TextView>(R.id.tv_title).text = resources.getString(R.string.permission_camera)
                    dialog_center!!.findViewById<TextView>(R.id.tv_confirm).setOnClickListener { v ->
                        dialog_center!!.dismiss()
                        Toast.makeText(
                            this,
                            "去设置界面开启相关权限",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    dialog_center!!.findViewById<TextView>(R.id.tv_cancel).setOnClickListener { v -> dialog_center!!.dismiss() }
                }
            }
    }

    /**
     * Sends the uploaded object key as the avatar with the other four fields null. The preview was
     * already swapped in onActivityResult.
     */
    override fun onSuccess(data: PutObjectResult?, oldPath: String?, request: PutObjectRequest?) {
        mPresenter.doEdit(
            AppPrefsUtils.getString("sp_user_id"),
            Request.changeData(null, mAvatarUrl, null, null, null)
        )
        LogUtils.e("saber test", "本地图片上传成功")
    }

    /**
     * Asks for a fresh token so that, once initOSS runs again, the next upload attempt uses a
     * newly initialised service.
     */
    override fun onFailure(request: PutObjectRequest?) {
        mPresenter.getOssToken()
        Toast.makeText(this, "图片上传失败", Toast.LENGTH_SHORT).show()
    }

    /**
     * Saves the token through OssPrefsUtils before calling the singleton's init(), then registers
     * this activity so upload results reach onSuccess and onFailure.
     */
    override fun initOSS(s: Request.OssToken) {
        OssPrefsUtils.putOSS(s)
        OssServiceUtil.getInstance().init()
        ossService = OssServiceUtil.getInstance()
        ossService!!.setResultCallBack(this)
    }

    override fun injectComponent() {
        DaggerMainComponent.builder().mainModule(MainModule()).activityComponent(activityComponent).build().inject(this)
        // The presenter needs its view before initData runs, because that method calls the
        // presenter straight away.
        mPresenter.mView = this
    }

    override fun initView() {
        StatusUtil.setUseStatusBarColor(this, 0, R.color.white)
        StatusUtil.setSystemStatus(this, true, true)
        // The dialog, crop helper and popup are made here and later used with !!, so they rely on
        // initView running before any click or result.
        dialog_center = BaseDialog(this)
        cropPhotoHelper = CropPhotoHelper(this)
        mToday = sdf.format(Date())
        ACWindow = AlbumOrCameraPopupWindow(this, this)
    }

    /**
     * Renders the cached fields. Nickname and sign are also written to prefs, but only when
     * non-empty, so empty server values never overwrite stored ones.
     */
    fun setData() {
        if (!TextUtils.isEmpty(mUserName)) {
            nickname.text = mUserName
            AppPrefsUtils.putString("sp_user_name", mUserName!!)
        }
        if (gender == "F") {
            sex.text = "女"
        } else {
            sex.text = "男"
        }

        if (!TextUtils.isEmpty(mBirthday)) {
            try {
                birthday.setTextColor(resources.getColor(R.color.text_light_dark))
                birthday.text = DateUtils.showBirthday(mBirthday!!)
            } catch (e: Exception) {
                mBirthday = ""
                e.printStackTrace()
            }
        }

        if (!TextUtils.isEmpty(mSign)) {
            sign.setTextColor(resources.getColor(R.color.text_light_dark))
            sign.text = mSign
            AppPrefsUtils.putString("sp_user_sign", mSign!!)
        }

        Glide.with(this).load(avatar).apply(options).into(headImg)
    }

    override fun initData() {

        // Requested first so ossService is most likely ready before a crop can finish.
        mPresenter.getOssToken()

        toolbar.setNavigationOnClickListener { finish() }

        rl_head.setOnClickListener {
            // The isShowing check stops repeated taps from opening a second popup.
            if (ACWindow != null && !ACWindow!!.isShowing) {
                ACWindow!!.showAtLocation(R.layout.activity_personal_data)
            }
        }

        rl_nickname.setOnClickListener {
            startActivityForResult(Intent(this, NickNameActivity::class.java), 111)
        }

        rl_sex.setOnClickListener {
            val picker =
                SinglePicker<String>(this, mGenderData)
            // The label changes at once, before the server answers. onSubmitSuccess and
            // onSubmitFail are empty, so a failed edit is never rolled back.
            picker.setOnItemPickListener { _, item ->
                sex.text = item
                val s = if (sex.text == "男") {
                    "M"
                } else {
                    "F"
                }
                mPresenter.doEdit(AppPrefsUtils.getString("sp_user_id"), Request.changeData(null, null, null, s, null))
            }
            picker.show()
        }
        rl_birthday.setOnClickListener {
            val mTimerPicker =
                CustomDatePicker(this, { time ->
                    // keep only the date part of "yyyy-MM-dd HH:mm"
                    val datas = time.split(" ".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                        .get(0)
                    // For example, "2000-05-01 00:00" splits into "2000-05-01" and "00:00", and
                    // element 0 is shown and sent.
                    birthday.text = datas
                    birthday.setTextColor(resources.getColor(R.color.text_light_dark))

                    mPresenter.doEdit(AppPrefsUtils.getString("sp_user_id"), Request.changeData(null, null, datas, null, null))
                }, "1919-06-30 00:00", mToday)
            mTimerPicker.setIsLoop(false)
            mTimerPicker.show(mToday)
        }

        rl_myschool.setOnClickListener {
            // Setting this flag makes onResume remove the school badge when the user comes back.
            AppPrefsUtils.putBoolean("laola_edu_frist", true)
            val intent = Intent(this, SchoolListActivity::class.java)
            startActivity(intent)
        }

        rl_introduction_myself.setOnClickListener {
            startActivityForResult(Intent(this, SignActivity::class.java), 222)
        }

        rl_mycompany.setOnClickListener {
            var intent = Intent(this, MyCompangActivity::class.java)
            startActivity(intent)
        }

        // Asked for last, after every listener is attached; setData then runs in setUserInfo.
        mPresenter.getUserInfo(AppPrefsUtils.getString("sp_user_id"))
    }

    override fun onResume() {
        super.onResume()

        // Once the flag is set, any badge is hidden and dropped. Otherwise one badge is created
        // only while none exists, so repeated resumes do not stack badges on iv_school.
        if (AppPrefsUtils.getBoolean("laola_edu_frist")) {
            schoolBadge?.hide(false)
            schoolBadge = null
        } else if (schoolBadge == null) {
            val firstBadge = QBadgeView(this).bindTarget(iv_school).setBadgeText(" ")
            schoolBadge = firstBadge
            firstBadge.setBadgeGravity(Gravity.START or Gravity.CENTER_VERTICAL)
            firstBadge.setBadgeBackgroundColor(Color.parseColor("#ea4149"))
            firstBadge.setBadgePadding(0f, true)
            firstBadge.setBadgeTextSize(6f, true)
            firstBadge.setGravityOffset(0f, 0f, true)
            firstBadge.setShowShadow(false)
        }

    }

    override fun layoutId(): Int = R.layout.activity_personal_data

    /**
     * Only RESULT_OK is handled, so a cancelled picker or crop changes nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == 111) {
                val extras = data!!.extras
                // Shows the new nickname locally only; the NickNameActivity result is not sent to
                // doEdit or written to prefs here.
                nickname.text = extras!!.getString("username")
            } else if (requestCode == 222) {
                val extras = data!!.extras
                sign.text = extras!!.getString("sign")
                sign.setTextColor(resources.getColor(R.color.text_light_dark))
            } else if (requestCode == Constant.REQUEST_TACKPIC_CODE) {
                // Uses no intent data; the helper crops what it captured for REQUEST_TACKPIC_CODE.
                cropPhotoHelper!!.cropRawByCamera(Constant.REQUEST_CROP_IMAGE_CODE)
            } else if (requestCode == Constant.REQUEST_CHOOSE_PHOTO_CODE) {
                if (data != null) {
                    cropPhotoHelper!!.cropRawByAlbum(data.data, Constant.REQUEST_CROP_IMAGE_CODE)
                } else {
                    Toast.makeText(this, "相册无返回值", Toast.LENGTH_SHORT).show()
                }
            } else if (requestCode == Constant.REQUEST_CROP_IMAGE_CODE) {
                val bitmap: Bitmap? = cropPhotoHelper!!.cropBitmap
                if (bitmap != null) {
                    // The key is unique per crop, for example "avatar/1700000000000_<random
                    // uuid>.jpg", so the stored object is never overwritten.
                    mAvatarUrl = "avatar/" + System.currentTimeMillis() + "_" + UUID.randomUUID() + ".jpg"
                    Glide.with(this).load(bitmap).apply(options).into(headImg)
                    // Needs initOSS to have run already. ossService stays null until the token
                    // that getOssToken asks for in initData comes back; until then a new token
                    // is requested and the user has to pick the image again.
                    val service = ossService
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

    /**
     * Both submit callbacks are empty, so doEdit results from gender, birthday and avatar edits
     * have no effect on the screen.
     */
    override fun onSubmitSuccess() {
    }

    override fun onSubmitFail() {
    }

}
