/*
 * Composes and publishes a post made of text with inline tags, an image grid, an optional location
 * and an optional topic. State is shared with other screens through ReleaseUtil's static fields
 * and lists (mSelectlist, mReleaselist, context, location_*, topic, label_index). Drafts persist
 * through ReleaseSave (images and tags) and AppPrefsUtils under "laola_info_draft" (text fields).
 * Publishing runs as a chain: the release button asks the presenter for an OSS token, initOSS
 * uploads every image, onSuccess counts finished uploads, and the last one posts handler message
 * 222, which sends the request; onSucess or onFail ends the chain. A timer autosaves the draft
 * while the screen is open.
 */
package com.velvabex.alphalink.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.BackgroundColorSpan
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import cn.teltenor.common.presenter.activity.AppMvpActivity
import cn.teltenor.common.utils.CommonUtils
import cn.teltenor.common.utils.LogUtils
import cn.teltenor.common.utils.OssServiceUtil
import cn.teltenor.common.utils.SDCardUtils

import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.google.gson.Gson
import com.velvabex.alphalink.R
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.injection.component.DaggerMainComponent
import com.velvabex.alphalink.injection.module.MainModule
import com.velvabex.alphalink.presenter.ReleasePresenter
import com.velvabex.alphalink.presenter.view.ReleaseView
import com.velvabex.alphalink.ui.adapter.GridImageAdapter
import com.velvabex.alphalink.ui.view.BaseDialog
import com.velvabex.alphalink.ui.view.REditText
import com.velvabex.alphalink.utils.OssPrefsUtils
import com.velvabex.alphalink.utlis.DataCleanManager
import com.velvabex.alphalink.utlis.MyItemTouchHandler
import com.velvabex.alphalink.utlis.OnAddPickClickListener
import com.velvabex.alphalink.utlis.ReleaseSave
import com.velvabex.alphalink.utlis.ReleaseUtil
import com.velvabex.alphalink.utlis.SoftKeyBoardListener
import com.velvabex.alphalink.utlis.SolveEditTextScrollClash
import com.velvabex.alphalink.utlis.TagTextUtil
import com.kotlin.common.utils.AppPrefsUtils
import com.zyao89.view.zloading.ZLoadingDialog
import com.zyao89.view.zloading.Z_TYPE

import crossoverone.statuslib.StatusUtil

import java.util.Timer
import java.util.TimerTask

/**
 * Implements ReleaseView for presenter results, OnAddPickClickListener for the grid's add cell,
 * OnItemClickListener for taps on an image, and picResultCallback for per-image upload results.
 */
class ReleaseActivity : AppMvpActivity<ReleasePresenter>(), ReleaseView, OnAddPickClickListener, GridImageAdapter.OnItemClickListener, OssServiceUtil.picResultCallback {
    lateinit var dialog_custom: ZLoadingDialog
    private lateinit var adapter: GridImageAdapter
    private lateinit var dialog_save: BaseDialog
    private lateinit var dialog_edit_del: BaseDialog
    companion object{
        /**
         * Set to the current screen in initView, giving other code a static handle on this
         * activity.
         */
        var instance:ReleaseActivity?=null
    }
    override fun layoutId(): Int =R.layout.activity_release

    override fun injectComponent() {
        // Dagger injects mPresenter first. The view is assigned afterwards so that presenter
        // results (initOSS, onSucess, onFail, toLogin) arrive at this activity.
        DaggerMainComponent.builder().activityComponent(activityComponent)
                .mainModule(MainModule()).build().inject(this)
        mPresenter.mView = this
    }

    /**
     * Restores a saved draft only when the extra "draft" equals "has". Any exception during the
     * restore finishes the screen.
     */
    override fun onExtraBundleReceived(bundle: Bundle) {
        super.onExtraBundleReceived(bundle)
        if (bundle.containsKey("draft")&&bundle.getString("draft")=="has"){
            try {
                // The text fields come back from one JSON object in prefs, while images and tags
                // are read from ReleaseSave below.
                val obj = AppPrefsUtils.getObj("laola_info_draft")
                val db = Gson().fromJson(obj, Request.ReleaseDB::class.java)
                ReleaseUtil.type=db.ratio
                LogUtils.e("dev test","222数据data =="+db.text)
                ReleaseUtil.context=db.text
                mLbsTitle=db.lbs_title
                mLbsLat=db.lbs_lat
                mLbsLng=db.lbs_lng
                mTopic=db.topic
                // Refreshes the topic and location labels from the restored fields.
                selectTxt()
                selectLocation()
                // mSelectlist is created or emptied before the saved images go in, so the images
                // from an earlier pick are not mixed with the draft. initView copies mSelectlist
                // into mReleaselist, so the restored images reach the grid only if this runs
                // first.
                if (ReleaseUtil.mSelectlist==null){
                    ReleaseUtil.mSelectlist=ArrayList()
                }else{
                    ReleaseUtil.mSelectlist!!.clear()
                }
                if (ReleaseUtil.mReleaselist==null){
                    ReleaseUtil.mReleaselist=ArrayList()
                }else{
                    ReleaseUtil.mReleaselist!!.clear()
                }
                val img = ReleaseSave.getReleaseList(Request.IMGData::class.java)
                ReleaseUtil.mSelectlist!!.addAll(img)
                lst_str.clear()
                val tag = ReleaseSave.getTagList(Request.TextTagBean::class.java)
                // lst_str takes the saved list itself rather than a copy of its contents.
                lst_str=tag as ArrayList<Request.TextTagBean>
                // Rebuilds the distinct user and college lists that the request sends. The
                // contains checks keep a tag that appears several times in the text from being
                // added twice.
                for (items in lst_str){
                    if (items.type=="edu"){
                        val eduBean = Request.TextTagEduBean(items.id, items.name)
                        if (!lst_edu.contains(eduBean)){
                            lst_edu.add(eduBean)
                        }
                    }else{
                        val userBean = Request.TextTagUserBean(items.id, items.name)
                        if (!lst_user.contains(userBean)){
                            lst_user.add(userBean)
                        }
                    }
                }
            }catch (e:Exception){
                finish()
                e.printStackTrace()
            }

        }
    }

    override fun onError(message: String) {
        super.onError(message)
    }

    override fun toLogin() {
        // Clearing isUploading lets the release button start a new upload chain after the user
        // logs in.
        isUploading=false
        hideCustomLoading()
        startActivity(Intent(this, LoginActivity::class.java))
    }

    override fun initView() {
        instance=this
        LogUtils.e("dev test","initView")
        StatusUtil.setUseStatusBarColor(this, 0, R.color.white)
        StatusUtil.setSystemStatus(this, true, true)
        dialog_custom = ZLoadingDialog(this)
        dialog_save = BaseDialog(this)
        dialog_edit_del = BaseDialog(this)
        // Cancel shows the same save/discard dialog as the back key.
        findViewById<TextView>(R.id.cancelBtn).setOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.releaseBtn).setOnClickListener {
            // A post needs non-empty text and at least one image. Only after both checks does the
            // loading dialog appear and the token request start the upload chain.
            if ("" == findViewById<REditText>(R.id.release_text).text.toString()) {
                Toast.makeText(this@ReleaseActivity, "请填写发布的文字信息", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if(ReleaseUtil.mReleaselist!!.size==0){
                Toast.makeText(this@ReleaseActivity,"请加入要发布的图片信息",Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            showCustomLoading(Z_TYPE.SNAKE_CIRCLE)
            mPresenter.getOssToken()
        }
        findViewById<RelativeLayout>(R.id.v_text).setOnClickListener(ReleaseTextTouchListener(this))
        // The 3000-character cap matches the "/3000" counter shown under the text.
        findViewById<REditText>(R.id.release_text).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(3000))
        findViewById<REditText>(R.id.release_text).setLongClickable(false)
        findViewById<REditText>(R.id.release_text).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // When a single '@' is typed, the user picker opens. isBtn=false tells
            // onActivityResult to delete that typed '@' before inserting the full tag.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                //输入字符
                if(count==1){
                    if (!TextUtils.isEmpty(s)&&'@'==s.toString()[start]){
                        isBtn=false
                        toUserTag()
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // Updates the counter on every edit. When the text is emptied, all tags are
                // dropped, because no tag text remains.
                findViewById<TextView>(R.id.toast).text = s!!.length.toString() + "/3000"
                if(s.isEmpty()){
                    lst_str.clear()
                    lst_user.clear()
                    lst_edu.clear()
                    return
                }
                val position = findViewById<REditText>(R.id.release_text).selectionStart
                var lastPos = 0;
                //判断是否有选中的高亮文字，目够解决快速选择和删除
                for (bean in lst_str) {
                    var name=""
                    if(bean.type=="edu"){
                        name ="Ψ" + bean.name
                    }else{
                    name = "@" + bean.name
                    }
                    lastPos = findViewById<REditText>(R.id.release_text).text.toString()
                            .indexOf(name, lastPos)
                    // If the cursor lands inside a tag, the whole tag is selected and shaded, so
                    // the next backspace takes the selection branch of the key listener. Example:
                    // in "hi @Tom", the tag spans 3..7; a cursor at 5 selects 3..7.
                    if (lastPos!=-1&&position != 0 && position >= lastPos && position <= lastPos + name.length) {
                        //光标落在高亮文字内时，选中并标记该文字
                        findViewById<REditText>(R.id.release_text).setSelection(lastPos, lastPos + name.length)
                        s.setSpan(BackgroundColorSpan(Color.parseColor("#99c2ff")), lastPos, lastPos + name.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        return
                    }
                    lastPos += name.length
                }

            }
        })
        // Backspace handling keeps lst_str, lst_user and lst_edu in step with the tags still
        // present in the text.
        findViewById<REditText>(R.id.release_text).setOnKeyListener(View.OnKeyListener { _, keyCode, event ->
            if(keyCode==KeyEvent.KEYCODE_DEL&&event.action== KeyEvent.ACTION_DOWN){
                    // 获取选中的文字位置
                    val selectionStart = findViewById<REditText>(R.id.release_text).getSelectionStart()
                    val selectionEnd = findViewById<REditText>(R.id.release_text).getSelectionEnd()
                    LogUtils.e("dev test","selectionStart == "+selectionStart+" selectionEnd=="+selectionEnd)
                    if (selectionStart != selectionEnd) {
                        // 选中的文字
                        val tagetText = findViewById<REditText>(R.id.release_text).text.toString()
                                .substring(selectionStart, selectionEnd)
                        LogUtils.e("dev test","tagetText == "+tagetText)
                        // Walks backwards so that removeAt does not shift the indexes still to be
                        // visited. Every tag whose prefixed name equals the selected text is
                        // removed.
                        for (i in lst_str.size - 1 downTo 0){
                            val bean = lst_str[i]
                            val prefix = if (bean.type=="edu") "Ψ" else "@"
                            if(tagetText==prefix+bean.name){
                                lst_str.removeAt(i)
                                forgetTagged(bean)
                            }
                        }
                        // Returning false lets the editor delete the selected range.
                        return@OnKeyListener false
                    } else {
                       // 光标位置，即最后停靠的位置
                        LogUtils.e("dev test","lst_str.size =="+lst_str.size)
                       var lastPos = 0;
                       for (bean in lst_str){
                           var name=""
                           if(bean.type=="edu"){
                               name ="Ψ" + bean.name
                           }else{
                               name = "@" + bean.name
                           }
                           // The text is read again on each pass; nothing in the loop changes it
                           // before the return.
                           val content = findViewById<REditText>(R.id.release_text).text.toString()
                           LogUtils.e("dev test","lastPos == "+lastPos+"  selectionStart == "+selectionStart+"  name == "+name+"sss =="+content)
                           lastPos = content.indexOf(name, lastPos)
                           LogUtils.e("dev test","lastPos == "+lastPos+"name ==" +name.length)
                           // The cursor must be past the tag's first character. With "@Tom" at 3..7 and the
                           // cursor at 7, one backspace removes all four characters, and the
                           // cursor goes back to 3.
                           if (lastPos!=-1&&selectionStart != 0 && selectionStart > lastPos && selectionStart <= lastPos + name.length) {
                               // The cursor is inside this tag, so the tag leaves lst_str. Its
                               // whole text is then cut out, and the key is consumed (true), so
                               // the editor does not delete one more character.
                               lst_str.remove(bean)
                               forgetTagged(bean)
                               val releaseText = findViewById<REditText>(R.id.release_text).text.toString()
                               // setText with a plain String drops all highlight spans. That is
                               // why the remaining tags are recoloured right after.
                               findViewById<REditText>(R.id.release_text).setText(
                                       releaseText.substring(0, lastPos) + releaseText.substring(lastPos + name.length))
                               findViewById<REditText>(R.id.release_text).setSelection(lastPos)
                               //刷新颜色
                               val builder = SpannableStringBuilder(findViewById<REditText>(R.id.release_text).text.toString())
                               val color = addColor(builder)
                               findViewById<REditText>(R.id.release_text).setText(color)
                               findViewById<REditText>(R.id.release_text).setSelection(lastPos)
                               return@OnKeyListener true
                           }
                           lastPos += name.length
                       }
                        }
        }
             // Any other key, or a backspace outside every tag, is left to the editor.
             false
        })
        // A tap inside a user name moves the cursor to the end of that name. Example: with "Tom"
        // found at 4..7, a tap at 5 puts the cursor at 7. The search uses the bare name, without
        // '@'.
        findViewById<REditText>(R.id.release_text).setOnClickListener {
            val selectionStart = findViewById<REditText>(R.id.release_text).getSelectionStart()
            var lastPos = 0
            for (bean in lst_user) {
                lastPos = findViewById<REditText>(R.id.release_text).text.toString().indexOf(bean.username, lastPos)
                if (lastPos!=-1&&selectionStart >= lastPos && selectionStart <= lastPos + bean.username.length) {
                    findViewById<REditText>(R.id.release_text).setSelection(lastPos + bean.username.length)
                }
                lastPos += bean.username.length
            }
        }
        // The grid list is created once and kept in ReleaseUtil. Images just picked elsewhere
        // (mSelectlist) are appended to whatever it already holds.
        if (ReleaseUtil.mReleaselist == null) {
            ReleaseUtil.mReleaselist = ArrayList<Request.IMGData>();
        }
        if (ReleaseUtil.mSelectlist != null) {
            ReleaseUtil.mReleaselist!!.addAll(ReleaseUtil.mSelectlist!!);
        }
        findViewById<RecyclerView>(R.id.recycler).layoutManager = GridLayoutManager(this, 4)
        // The adapter holds the same list object as ReleaseUtil.mReleaselist. The removeAt and
        // clear calls on that list elsewhere therefore change what the grid shows.
        adapter = GridImageAdapter(ReleaseUtil.mReleaselist!!, this)
        val callback: ItemTouchHelper.Callback = MyItemTouchHandler(adapter)
        val itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(findViewById<RecyclerView>(R.id.recycler))
        findViewById<RecyclerView>(R.id.recycler).adapter = adapter
        adapter.setOnItemClickListener(this)
    // 解决滑动冲突
        findViewById<REditText>(R.id.release_text).setOnTouchListener(SolveEditTextScrollClash(findViewById<REditText>(R.id.release_text)))
        // Text stashed by another screen in ReleaseUtil.context is restored with its tags
        // highlighted, and the cursor is placed at the end.
        if (ReleaseUtil.context.trim().length>0){
            val builder = SpannableStringBuilder(ReleaseUtil.context)
            val color = addColor(builder)
            findViewById<REditText>(R.id.release_text).setText(color)
            findViewById<REditText>(R.id.release_text).setSelection(findViewById<REditText>(R.id.release_text).getText().length)
        }
        //显示当前字数
        findViewById<TextView>(R.id.toast).text = findViewById<REditText>(R.id.release_text).text.toString().length.toString() + "/3000"
        // A location stashed in ReleaseUtil (by onAddPicClickListener or the edit button) takes
        // over the screen's location fields.
        if (!TextUtils.isEmpty(ReleaseUtil.location_title)) {
            selectLocation()
            mLbsTitle = ReleaseUtil.location_title
            mLbsLat = ReleaseUtil.location_Lat
            mLbsLng = ReleaseUtil.location_Lng
        }
        if (!TextUtils.isEmpty(ReleaseUtil.topic)) {
            mTopic = ReleaseUtil.topic
        }
        // The stashed topic is consumed once, then cleared, and the label is refreshed from
        // mTopic.
        ReleaseUtil.topic=""
        selectTxt()
        // Set to "release" while this screen is open; onSucess sets it back to "other".
        ReleaseUtil.comeFrom="release"
        startTimer()
        // The bottom tag toolbar is visible only while the soft keyboard is up.
        SoftKeyBoardListener.setListener(this@ReleaseActivity, object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
                findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.VISIBLE
            }

            override fun keyBoardHide(height: Int) {
                findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.GONE
            }
        })
        // Request codes used by onActivityResult: 1 location, 2 user tag, 3 college tag, 4 topic.
        findViewById<TextView>(R.id.tag_edu).setOnClickListener { startActivityForResult(Intent(this@ReleaseActivity, TagEduActivity::class.java), 3) }
        findViewById<TextView>(R.id.tag_user).setOnClickListener {
            // isBtn=true marks a pick started from the button, so no typed '@' is deleted
            // afterwards.
            isBtn=true
            toUserTag()
        }
        findViewById<TextView>(R.id.location).setOnClickListener { startActivityForResult(Intent(this@ReleaseActivity, LocationActivity::class.java), 1) }
        findViewById<TextView>(R.id.join_topic).setOnClickListener {
            val intent = Intent(this@ReleaseActivity, TagTopicActivity::class.java)
            intent.putExtra("isShow", "yes")
            startActivityForResult(intent, 4)
        }
    }

    /**
     * Says whether the current user-tag pick was started by the button (true) or by typing '@'
     * (false).
     */
    private var isBtn=false

    /**
     * Nullable because they are assigned from Bundle.getString. saveDraft and message 222 read
     * them with !!.
     */
    private var mLbsTitle: String? = ""
    private var mLbsLat: String? = ""
    private  var mLbsLng: String? =""
    var mTopic = ""
    /**
     * lst_user and lst_edu hold distinct tagged users and colleges and are sent with the post.
     * lst_str holds every inserted tag in insertion order, duplicates included, and is used to
     * find tags in the text.
     */
    private  var lst_user = ArrayList<Request.TextTagUserBean >()
    private  var  lst_edu = ArrayList<Request.TextTagEduBean>()
    private var lst_str : MutableList<Request.TextTagBean> = ArrayList()

    fun toUserTag(){
        startActivityForResult(Intent(this@ReleaseActivity, TagUserActivity::class.java), 2)
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled pickers change nothing.
        if (resultCode == Activity.RESULT_OK) {
            when(requestCode){
                1->{
                    val extras = data!!.extras
                    findViewById<TextView>(R.id.location).text = extras!!.getString("location")
                    mLbsTitle = extras.getString("location")
                    mLbsLat = extras.getString("latitude")
                    mLbsLng = extras.getString("longitude")
                }
                2->{
                    val extras = data!!.extras
                    // The inserted tag ends with a space, which separates it from the text typed
                    // next.
                    val sb = "@" + extras!!.getString("user_name") + " "
                    if(!isBtn){
                        // Removes the character just before the cursor, which is the '@' that
                        // opened the picker. Example: "hi @" with the cursor at 4 becomes "hi ",
                        // then addTag makes it "hi @Tom ".
                        if(!TextUtils.isEmpty(findViewById<REditText>(R.id.release_text).text.toString())){
                            val position = findViewById<REditText>(R.id.release_text).selectionStart
                            findViewById<REditText>(R.id.release_text).text.delete(position-1,position)
                        }
                    }
                    val item = Request.TextTagUserBean(extras.getString("uid") + "", extras.getString("user_name") + "")
                    if (!lst_user.contains(item)){
                        lst_user.add(item)
                    }
                    lst_str.add(Request.TextTagBean(item.user_id,item.username,"user"))
                    findViewById<REditText>(R.id.release_text).setObject(Request.TextTagBean(item.user_id,item.username,"user"))
                    addTag(sb)
                }
                3->{
                    val extras = data!!.extras
                    // College tags use the "Ψ" prefix, and no typed character is removed for them.
                    val sb = "Ψ" + extras!!.getString("edu_name") + " "
                    val item = Request.TextTagEduBean(extras.getString("eid") + "", extras.getString("edu_name") + "")
                    if (!lst_edu.contains(item)){
                        lst_edu.add(item)
                    }
                    lst_str.add(Request.TextTagBean(item.college_id,item.college_name,"edu"))
                    findViewById<REditText>(R.id.release_text).setObject(Request.TextTagBean(item.college_id,item.college_name,"edu"))
                    addTag(sb)
                }
                4->{
                    val extras = data!!.extras
                    // A topic pick only changes mTopic and its label.
                    mTopic = extras!!.getString("topic_name") + ""
                    selectTxt()
                }


            }
        }
    }
    fun addTag(uname:String){
        val index = findViewById<REditText>(R.id.release_text).selectionStart
        // 紧接着 在光标的位置上 插入被@的人
        val builder = SpannableStringBuilder(findViewById<REditText>(R.id.release_text).text.toString())
        val atbuilder = builder.insert(index, uname)
        atbuilder.insert(index+uname.length, "")
        // 设置到 editText上
        val color = addColor(builder)
        findViewById<REditText>(R.id.release_text).setText(color)
        // 重新设置光标
        findViewById<REditText>(R.id.release_text).setSelection(index+uname.length)
    }

    /**
     * Colours only names still in lst_user and lst_edu. A tag removed from those lists loses its
     * highlight at the next rebuild, even if its text remains.
     */
    fun addColor(text:SpannableStringBuilder):SpannableString{
        var stringBuilder = SpannableString(text)
        if (lst_user.size>0){
            for (items in lst_user){
                stringBuilder = TagTextUtil.matcherSearchUser(stringBuilder, "@" + items.username)
            }
        }
        if (lst_edu.size>0){
            for (items in lst_edu){
                stringBuilder =TagTextUtil.matcherSearchEdu(stringBuilder, "Ψ" + items.college_name,findViewById<REditText>(R.id.release_text))
            }
        }
        return stringBuilder
    }

    override fun onAddPicClickListener() {
        // Both selection lists are emptied before picking. Text and location are stashed in
        // ReleaseUtil so the next screen can bring them back; this screen stays open.
        if (ReleaseUtil.lst_select != null) {
            ReleaseUtil.lst_select!!.clear()
        }
        if (ReleaseUtil.mSelectlist != null) {
            ReleaseUtil.mSelectlist!!.clear()
        }
        ReleaseUtil.context = findViewById<REditText>(R.id.release_text).text.toString()
        if (!TextUtils.isEmpty(mLbsTitle)) {
            ReleaseUtil.location_title=mLbsTitle.toString().trim()
            ReleaseUtil.location_Lat=mLbsLat.toString().trim()
            ReleaseUtil.location_Lng=mLbsLng.toString().trim()
        }
        startActivity(Intent(this,CutActivity::class.java))
    }

    override fun initOSS(s: Request.OssToken) {
        // The token is stored before init, and the service is then initialised again.
        OssPrefsUtils.putOSS(s)
        OssServiceUtil.getInstance().init()
        ossService = OssServiceUtil.getInstance()
        ossService!!.setResultCallBack(this@ReleaseActivity)
        // num counts successful uploads for this round. Every image is uploaded again, including
        // after a retry from onFailure.
        num=0
        for (items in ReleaseUtil.mReleaselist!!){
            LogUtils.e("dev test","图片开始上传···"+items.url)
            ossService!!.asyncPutImage(items.path, items.url)
        }
    }
    private var ossService: OssServiceUtil? = null
    override fun onSuccess(data: PutObjectResult?, oldPath: String?, request: PutObjectRequest?) {
        // Uploads finish in any order, so only the count matters. With 3 images, the third success
        // posts 222.
        num+=1
        LogUtils.e("dev test","上传图片···num ==$num")
        if(num==ReleaseUtil.mReleaselist!!.size){
            handler.sendEmptyMessage(222)
        }
    }
    /**
     * 222 builds and sends the post, and isUploading blocks a second send until onSucess, onFail
     * or toLogin clears it. 111 opens the keyboard.
     */
    val handler= Handler(Handler.Callback{
        when(it.what){
            222->{
                    if (!isUploading){
                        isUploading=true
                        LogUtils.e("dev test","图片开始发布···")
                    val type = ReleaseUtil.type
                    val text = findViewById<REditText>(R.id.release_text).text.toString()
                    val lbs_title = mLbsTitle!!
                    val lbs_lat = mLbsLat!!
                    val lbs_lng = mLbsLng!!
                    val topic = mTopic
                    val img = ReleaseUtil.mReleaselist!!
                    // Only the distinct lists lst_user and lst_edu go into the request, never
                    // lst_str.
                    val body = Request.releaseRequest(type, text, lbs_title, lbs_lat, lbs_lng, topic, img, lst_user, lst_edu)
                    mPresenter.doRelease(body)
                }
            }
        111->{
                    CommonUtils.openKeyBoard(findViewById<REditText>(R.id.release_text))
            }
        }
        false
    })
    /**
     * Successful uploads in the current round; reset by initOSS.
     */
    private var num=0
    private var isUploading=false
    /**
     * Alternates between two outcomes. The first failure fetches a new token, which restarts every
     * upload through initOSS. The next failure shows a network message and resets the flag, so a
     * later failure retries again.
     */
    private var  isTry=false
    override fun onFailure(request: PutObjectRequest?) {
        Toast.makeText(this@ReleaseActivity, "正在连接阿里云服务", Toast.LENGTH_SHORT).show()
        if(!isTry){
            isTry=true
            mPresenter.getOssToken()
        }else{
            isTry=false
            Toast.makeText(this@ReleaseActivity, "服务异常，请检查网络链接", Toast.LENGTH_SHORT).show()
        }
        // The loading dialog is hidden even while a retry is running.
        hideCustomLoading()
    }

    /**
     * After a tag leaves lst_str, its college or user is no longer sent with the post, unless
     * another tag still names it.
     */
    private fun forgetTagged(bean: Request.TextTagBean) {
        // Example: if Tom is tagged twice and one tag is deleted, the other remains in lst_str, so
        // Tom stays in lst_user.
        if (lst_str.none { it.type == bean.type && it.id == bean.id }) {
            if (bean.type == "edu") {
                lst_edu.removeAll { it.college_id == bean.id }
            } else {
                lst_user.removeAll { it.user_id == bean.id }
            }
        }
    }

    /**
     * Autosave timer and task, stopped in onSucess and onDestroy.
     */
    var timer: Timer?=null
    var taskSave: TimerTask?=null
    /**
     * First autosave after 1 s, then every 30 s. Timer(true) ticks on a daemon timer thread and
     * saveDraft is posted to the main thread.
     */
    private fun startTimer(){
        taskSave = object: TimerTask() {
            override fun run() {
                runOnUiThread {
                    // Skips saving once the screen is finishing, so a late tick cannot rewrite a
                    // draft that discard or a successful post just removed.
                    if (!isFinishing) {
                        saveDraft()
                    }
                }
            }
        }
        timer= Timer(true)
        timer!!.schedule(taskSave,1000,30000)
    }

    override fun onSucess() {
        val toast=Toast.makeText(this@ReleaseActivity, "发布成功", Toast.LENGTH_SHORT)
        toast.show()
        // Autosave stops before the draft is removed, so no later tick can save it again.
        if(taskSave!=null){
            taskSave!!.cancel()
            taskSave=null
        }
        if (timer!=null){
            timer!!.cancel()
            timer!!.purge()
            timer=null
        }
        // Resets the shared post state to its defaults and removes the saved draft and the cached
        // image folder.
        ReleaseUtil.mSelectlist!!.clear()
        ReleaseUtil.mReleaselist!!.clear()
        ReleaseUtil.tab="mine"
        ReleaseUtil.type="1:1"
        ReleaseUtil.context=""
        ReleaseUtil.label_index=0
        ReleaseUtil.label_index=-1
        ReleaseUtil.topic=""
        ReleaseUtil.location_title=""
        ReleaseUtil.location_Lat=""
        ReleaseUtil.location_Lng=""
        isUploading=false
        ReleaseUtil.comeFrom="other"
        ReleaseSave.clearReleaseList()
        AppPrefsUtils.remove("laola_info_draft")
        DataCleanManager.cleanCustomCache(SDCardUtils.getLaolaDirByIMGPath())
        hideCustomLoading()
        // MainActivity is opened only when ReleaseUtil.topic_come is "no"; in every case this
        // screen finishes.
        if (ReleaseUtil.topic_come=="no"){
            startActivity(Intent(this@ReleaseActivity,MainActivity::class.java))
        }
        finish()
    }

    override fun onFail(str: String) {
        val toast=Toast.makeText(this@ReleaseActivity, str, Toast.LENGTH_SHORT)
        toast.show()
        // Clearing isUploading lets the release button try again.
        isUploading=false
        hideCustomLoading()
    }

    /**
     * The image and tag lists are always written, so an emptied list replaces any previously
     * saved list. The text fields are always written under "laola_info_draft",
     * the key onExtraBundleReceived reads.
     */
    fun saveDraft(){
        ReleaseSave.saveReleaseList(ReleaseUtil.mReleaselist)
        ReleaseSave.saveTagList(lst_str)
        val type = ReleaseUtil.type
        val text = findViewById<REditText>(R.id.release_text).text.toString()
        val lbstitle = mLbsTitle!!
        val lbslat = mLbsLat!!
        val lbslng = mLbsLng!!
        val topic =mTopic
        val db = Request.ReleaseDB(type, text, lbstitle, lbslat, lbslng, topic)
        AppPrefsUtils.putObj("laola_info_draft",db)
    }

    /**
     * With a topic, the label shows it in highlight colour with the blue icon. Without one, it
     * shows the default prompt in grey.
     */
    fun selectTxt(){
        if (!TextUtils.isEmpty(mTopic)) {
            findViewById<TextView>(R.id.join_topic).text=mTopic
            findViewById<TextView>(R.id.join_topic).setTextColor(Color.parseColor("#FEC62C"))
            val topic = resources.getDrawable(R.mipmap.topic_blue)
            findViewById<TextView>(R.id.join_topic).setCompoundDrawablesWithIntrinsicBounds(topic,null,null,null)
        }else{
            findViewById<TextView>(R.id.join_topic).text="参与话题"
            findViewById<TextView>(R.id.join_topic).setTextColor(Color.parseColor("#999999"))
            val topic = resources.getDrawable(R.mipmap.topic_gray)
            findViewById<TextView>(R.id.join_topic).setCompoundDrawablesWithIntrinsicBounds(topic,null,null,null)
        }
    }
    /**
     * Same pattern as selectTxt, applied to the location label with mLbsTitle.
     */
    fun selectLocation(){
        if (!TextUtils.isEmpty(mLbsTitle)) {
            findViewById<TextView>(R.id.location).text=mLbsTitle
            findViewById<TextView>(R.id.location).setTextColor(Color.parseColor("#1DAFCA"))
            val destination = resources.getDrawable(R.mipmap.location_blue)
            findViewById<TextView>(R.id.location).setCompoundDrawablesWithIntrinsicBounds(destination,null,null,null)
        }else{
            findViewById<TextView>(R.id.location).text="我的位置"
            findViewById<TextView>(R.id.location).setTextColor(Color.parseColor("#999999"))
            val destination = resources.getDrawable(R.mipmap.location)
            findViewById<TextView>(R.id.location).setCompoundDrawablesWithIntrinsicBounds(destination,null,null,null)
        }
    }
    override fun onItemClick(position: Int, v: View) {
        // The dialog's buttons get new listeners each time it opens, bound to the tapped position.
        dialog_edit_del.contentView(R.layout.dialog_edit_del).layoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                .gravity(Gravity.BOTTOM).animType(BaseDialog.AnimInType.BOTTOM).canceledOnTouchOutside(true).show()
        dialog_edit_del.findViewById<TextView>(R.id.btnEdit).setOnClickListener {
            dialog_edit_del.dismiss()
            if (ReleaseUtil.mSelectlist != null) {
                ReleaseUtil.mSelectlist!!.clear()
            } else {
                ReleaseUtil.mSelectlist = java.util.ArrayList<Request.IMGData>()
            }
            // The images are copied into mSelectlist before mReleaselist is cleared. In the other
            // order, the editor would receive an empty list. label_index tells the editor which
            // image to open.
            ReleaseUtil.mSelectlist!!.addAll(ReleaseUtil.mReleaselist!!)
            if (ReleaseUtil.mReleaselist != null) {
                ReleaseUtil.mReleaselist!!.clear()
            }
            ReleaseUtil.label_index = position
            ReleaseUtil.context = findViewById<REditText>(R.id.release_text).text.toString()
            if (!TextUtils.isEmpty(mLbsTitle)) {
                ReleaseUtil.location_title=mLbsTitle.toString().trim()
                ReleaseUtil.location_Lat=mLbsLat.toString().trim()
                ReleaseUtil.location_Lng=mLbsLng.toString().trim()
            }
            startActivity(Intent(this@ReleaseActivity, LabelActivity::class.java))
            // This screen finishes; the edit screen carries the post on through ReleaseUtil.
            finish()
        }
        dialog_edit_del.findViewById<TextView>(R.id.btnDel).setOnClickListener {
            dialog_edit_del.dismiss()
            // notifyItemRangeChanged rebinds the cells after the removed one, so their click
            // positions match the shifted list.
            ReleaseUtil.mReleaselist!!.removeAt(position)
            adapter.notifyItemRemoved(position)
            adapter.notifyItemRangeChanged(position,ReleaseUtil.mReleaselist!!.size)
        }
        dialog_edit_del.findViewById<TextView>(R.id.btnCancel).setOnClickListener {
            dialog_edit_del.dismiss()
        }
    }

    fun showCustomLoading(TYPE: Z_TYPE) {
        dialog_custom
                .setLoadingBuilder(TYPE)
                .setLoadingColor(Color.BLACK)
                .setHintText("Loading...")
                .setHintTextColor(Color.GRAY)
                .setDurationTime(1.0)
                .setCanceledOnTouchOutside(false)
                .show()
    }

    fun hideCustomLoading(){
        if (dialog_custom!=null){
            dialog_custom.cancel()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if(taskSave!=null){
            taskSave!!.cancel()
            taskSave=null
        }
        if (timer!=null){
            timer!!.cancel()
            timer!!.purge()
            timer=null
        }
        // Removes a pending 222, so the post is not sent after the screen is destroyed.
        handler.removeMessages(222)
    }

    override fun onBackPressed() {
        // Back never finishes directly. The dialog offers discard (removes the draft and cache,
        // resets shared state), save (saveDraft, then clears the image lists) or cancel.
        CommonUtils.closeKeyBoard(this)
        dialog_save.contentView(R.layout.dialog_save).layoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                .gravity(Gravity.BOTTOM).animType(BaseDialog.AnimInType.BOTTOM).canceledOnTouchOutside(true).show()
        dialog_save.findViewById<TextView>(R.id.tv_save_no).setOnClickListener {
            dialog_save.dismiss()
            AppPrefsUtils.remove("laola_info_draft")
            DataCleanManager.cleanCustomCache(SDCardUtils.getLaolaDirByIMGPath())
            ReleaseUtil.label_index=-1
            ReleaseUtil.type="1:1"
            if ( ReleaseUtil.mReleaselist!=null){ ReleaseUtil.mReleaselist!!.clear()}
            if (ReleaseUtil.mSelectlist!=null){ReleaseUtil.mSelectlist!!.clear()}
            ReleaseUtil.context=""
            finish()
        }
        dialog_save.findViewById<TextView>(R.id.tv_save).setOnClickListener({
            dialog_save.dismiss()
            saveDraft()
            if (ReleaseUtil.mReleaselist!=null){ReleaseUtil.mReleaselist!!.clear()}
            if (ReleaseUtil.mSelectlist!=null){ReleaseUtil.mSelectlist!!.clear()}
            finish()
        })
        dialog_save.findViewById<TextView>(R.id.cancel).setOnClickListener {
            dialog_save.dismiss()
        }
    }

    override fun initData() {

    }

    /**
     * Back is routed to the save dialog. The method returns false for every key.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed()
        }
        return false
    }

    override fun onResume() {
        super.onResume()
        // Each time the screen resumes, the keyboard opens 200 ms later through handler message
        // 111.
        handler.sendEmptyMessageDelayed(111,200)
    }

}
