/*
 * Presents a blurred chooser screen where the user can start a post from the album or the camera,
 * or resume a saved draft. Pressing btn1 reads the draft stored under "laola_info_draft". If the
 * draft parses and ReleaseSave.isDelImg returns false for its saved images, ReleaseActivity opens
 * with a "draft" flag; otherwise the album path runs. The album and camera paths both ask
 * PermissionX for permissions first and show dialog_center when any is denied. A granted camera
 * request hands off to cropPhotoHelper, and its result comes back through onActivityResult, which
 * triggers a media scan and then moves on to CutActivity.
 */
package com.velvabex.alphalink.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import cn.teltenor.common.common.Constant
import cn.teltenor.common.presenter.activity.AppActivity
import cn.teltenor.common.utils.BlurBuilder
import cn.teltenor.common.utils.LogUtils
import com.google.gson.Gson
import com.velvabex.alphalink.R
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.ui.view.BaseDialog
import com.velvabex.alphalink.ui.view.CropPhotoHelper
import com.velvabex.alphalink.utlis.ReleaseSave
import com.kotlin.common.utils.AppPrefsUtils
import com.permissionx.guolindev.PermissionX
import java.io.File
import org.jetbrains.anko.bundleOf

class SelectReleaseActivity : AppActivity() {

    private var type = 1
    /**
     * Created in initView; the camera request uses it to take the photo, and onActivityResult
     * reads its mCurrentPhotoPath to find the captured file.
     */
    var cropPhotoHelper: CropPhotoHelper? = null
    /**
     * Permission-denied dialog shared by the camera and album paths; each denial sets its content
     * view and click listeners again before use.
     */
    var dialog_center: BaseDialog? = null

    override fun layoutId(): Int = R.layout.activity_select_release

    override fun initData() {

    }


    override fun initView() {
        // Both helpers must exist before any button can be pressed, because later code
        // dereferences them with !!.
        cropPhotoHelper = CropPhotoHelper(this)
        dialog_center = BaseDialog(this)
        applyBlur()
        findViewById<ImageView>(R.id.btnCancel).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finishActivity()
            }
        })

        findViewById<TextView>(R.id.btn1).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // An empty string means there is no draft; any other value is parsed as JSON into
                // Request.ReleaseDB.
                val datastring = AppPrefsUtils.getObj("laola_info_draft")
                if ("" != datastring) {
                    try {
                        val data = Gson().fromJson(datastring, Request.ReleaseDB::class.java)
                        LogUtils.e("saber test", "数据data ==" + data.text)

                        // The draft's image list is read through ReleaseSave, apart from the draft
                        // text parsed above.
                        val datalist = ReleaseSave.getReleaseList(Request.IMGData::class.java)
                        LogUtils.e("saber test", "datalist == " + datalist.size + "datalis " + datalist.toString())

                        // When isDelImg returns true for the saved list, the draft is not reopened
                        // and the user picks images again from the album.
                        if (ReleaseSave.isDelImg(datalist)) {
                            OnSelectAlbum()

                        } else {
                            // Reopen the saved draft in the release screen
                            startActivity(ReleaseActivity::class.java, bundleOf("draft" to "has"))
                        }

                    } catch (e: Exception) {
                        // Any failure while parsing or reading, such as malformed JSON, falls back
                        // to a fresh album selection instead of ending the click with an
                        // exception.
                        LogUtils.e("saber test", "解析错误列表为空")
                        OnSelectAlbum()
                        e.printStackTrace()
                    }

                } else {
                    OnSelectAlbum()
                }

            }
        })

        findViewById<TextView>(R.id.btn2).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                OnSelectCamera()
            }
        })

    }

    private fun finishActivity() {
        finish()
        // Passing 0 and 0 removes the closing animation, so the screen disappears at once.
        overridePendingTransition(0, 0)
    }

    private fun applyBlur() {
        // The blurred bitmap from BlurBuilder goes into iv_layout, and the view is made visible
        // here only when BlurBuilder.isBlurFlag() is true.
        findViewById<ImageView>(R.id.iv_layout).setImageBitmap(BlurBuilder.blur(findViewById(R.id.iv_layout)))
        if (BlurBuilder.isBlurFlag()) findViewById<ImageView>(R.id.iv_layout).visibility =
            View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases what BlurBuilder holds once this screen is destroyed.
        BlurBuilder.recycle()
    }


    //选择拍照
    fun OnSelectCamera() {
        // Camera and storage must both be granted; if either is denied, the dialog is shown and no
        // photo is taken.
        PermissionX.init(this)
            .permissions(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .request { allGranted, grantedList, deniedList ->

                if (allGranted) {
                    //调用系统相机
                    cropPhotoHelper!!.takePhoto(Constant.REQUEST_TACKPIC_CODE)

                } else {
                    // On this path both dialog buttons only dismiss the dialog, and the permission
                    // request is not repeated.
                    dialog_center!!.contentView(R.layout.dialog_center)
                        .canceledOnTouchOutside(true).show()
                    val tv_title = dialog_center!!.findViewById<TextView>(R.id.tv_title)
                    tv_title.text = resources.getString(R.string.permission_camera)
                    val tv_confirm = dialog_center!!.findViewById<TextView>(R.id.tv_confirm)
                    tv_confirm.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            dialog_center!!.dismiss()
                        }
                    })
                    val tv_cancel = dialog_center!!.findViewById<TextView>(R.id.tv_cancel)
                    tv_cancel.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            dialog_center!!.dismiss()
                        }
                    })
                }
            }
    }

    //选择相册
    fun OnSelectAlbum() {
        // Only storage permission is requested before CutActivity opens for album picking.
        PermissionX.init(this)
            .permissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    startActivity(Intent(this, CutActivity::class.java))

                } else {
                    dialog_center!!.contentView(R.layout.dialog_center)
                        .canceledOnTouchOutside(true).show()
                    val tv_title = dialog_center!!.findViewById<TextView>(R.id.tv_title)
                    tv_title.text = resources.getString(R.string.permission_camera)
                    val tv_confirm = dialog_center!!.findViewById<TextView>(R.id.tv_confirm)
                    tv_confirm.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            dialog_center!!.dismiss()
                            // Unlike the camera path, confirming here also shows a toast that
                            // points the user to the settings screen.
                            Toast.makeText(this@SelectReleaseActivity, "去设置界面开启相关权限", Toast.LENGTH_SHORT).show()
                        }
                    })
                    val tv_cancel = dialog_center!!.findViewById<TextView>(R.id.tv_cancel)
                    tv_cancel.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            dialog_center!!.dismiss()
                        }
                    })
                }
            }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that are not RESULT_OK, and request codes other than the camera one, are
        // ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == Constant.REQUEST_TACKPIC_CODE) {
                val f = File(cropPhotoHelper!!.mCurrentPhotoPath)
                val contentUri: Uri = Uri.fromFile(f)
                // Broadcasts ACTION_MEDIA_SCANNER_SCAN_FILE with a file Uri so the media scanner
                // indexes the newly captured photo.
                sendBroadcast(
                    Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        contentUri
                    )
                )
                // A separate thread pauses 200 ms after the scan request, then opens CutActivity
                // and closes this screen without animation.
                val t = Thread(Runnable {
                    try {
                        Thread.sleep(200)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }

                    startActivity(Intent(this, CutActivity::class.java))
                    //关闭SelectReleaseActivity
                    finishActivity()
                })
                t.start()
            }
        }
    }

}
