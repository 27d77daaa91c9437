/*
 * Shows one college's detail screen, identified by edu_id, which onExtraBundleReceived takes from
 * the "eid" extra. onCreate places an InfoFragment for that id, either restored from saved state
 * or newly created. initData then asks the presenter for the college data once and, 300 ms later,
 * has the fragment query its own info through the handler. The presenter reports back through
 * showEduDetail, which fills the header, and through onSuccess or onFail, which finish a follow or
 * unfollow request. isLoading records which request is in flight, so extra taps are ignored and
 * onSuccess knows which state to apply.
 */
package com.velvabex.alphalink.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import cn.teltenor.common.App
import cn.teltenor.common.presenter.activity.AppMvpActivity
import cn.teltenor.common.utils.CommonUtils

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.velvabex.alphalink.R
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.injection.component.DaggerMainComponent
import com.velvabex.alphalink.injection.module.MainModule
import com.velvabex.alphalink.presenter.TagEduDetailPresenter
import com.velvabex.alphalink.presenter.view.TagEduDetailView
import com.velvabex.alphalink.ui.fragment.InfoFragment
import com.velvabex.alphalink.ui.view.BaseDialog
import com.velvabex.alphalink.utlis.AppBarStateChangeListener

import kotlinx.android.synthetic.main.activity_tag_edu_detail.*

import org.jetbrains.anko.bundleOf
import org.jetbrains.anko.toast

/*
* 标签页->院校详情页
* */
class TagEduDetailActivity : AppMvpActivity<TagEduDetailPresenter>(), TagEduDetailView {
    private var mInfoFragment: InfoFragment? = null
    /**
     * Read once when the activity is constructed and used only to size the background image.
     */
    private val screenWidth: Int = App.context.resources.displayMetrics.widthPixels
    var edu_id: String = ""
    var tag: Request.CollegeBean? = null
    /**
     * Placeholder and error use the same drawable, so a slow load and a failed load look alike.
     */
    val option_bg = RequestOptions().placeholder(R.mipmap.bg_edu).error(R.mipmap.bg_edu).centerCrop()
    val option_logo = RequestOptions().placeholder(R.mipmap.img_loading_bg).error(R.mipmap.img_loading_bg).centerCrop()
    //0 无请求，1 关注请求， 2 取消关注请求
    private var isLoading : Int = 0
    /**
     * Makes initData fetch only on its first call, even if the base class calls it again.
     */
    private var isFrist : Boolean = true
    private var dialog_center : BaseDialog? = null
    //后台拉取信息
    private val handler = Handler(Handler.Callback {
        when (it.what) {
            111 -> {
                // Relies on onCreate having assigned mInfoFragment before this delayed message is
                // handled.
                mInfoFragment!!.queryInfoByEdu(edu_id)
            }
        }
        // Returning false lets the Handler pass the message on to its own handleMessage as well.
        false
    })


    /**
     * Storing the bean in tag enables the "see" and follow buttons, which do nothing while tag is
     * null.
     */
    override fun showEduDetail(tag_edu: Request.CollegeBean) {
        this.tag = tag_edu
        title_tag_edu.text = tag_edu.name_cn
        if (TextUtils.isEmpty(tag_edu.school_motto)){
            // INVISIBLE keeps the motto's space in the layout, unlike GONE.
            college_motto.visibility = View.INVISIBLE
        }else{
            college_motto.text = "校训:" + tag_edu.school_motto
        }
        name_cn.text = tag_edu.name_cn
        name_en.text = tag_edu.name_en
        Glide.with(App.context).load(tag_edu.school_badge).apply(option_logo).into(logo)
        Glide.with(App.context).load(tag_edu.background).apply(option_bg).into(iv_bg)
        // Only the exact value "no" shows the unfollowed state; any other value, including null,
        // shows followed.
        if(tag_edu.follow_status == "no"){
            follow.text = "关注"
            follow.isSelected = false
        }else{
            follow.text = "已关注"
            follow.isSelected = true
        }
    }

    override fun toLogin() {
        startActivity(Intent(this, LoginActivity::class.java))
    }

    override fun injectComponent() {
        DaggerMainComponent.builder().activityComponent(activityComponent)
                .mainModule(MainModule()).build().inject(this)
        mPresenter.mView = this
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved under the key "InfoFragment", which onCreate reads back after recreation.
        supportFragmentManager.putFragment(outState, "InfoFragment", mInfoFragment!!)
    }

    override fun layoutId(): Int {
        return R.layout.activity_tag_edu_detail
    }

    override fun initView() {
        dialog_center = BaseDialog(this)
        back.setOnClickListener { finish() }
        back_tag_edu.setOnClickListener { finish() }
        btn_see.setOnClickListener {
            if (tag == null) return@setOnClickListener
            startActivity(WebActivity::class.java, bundleOf(
                    "url" to tag!!.detail_url,
                    "title" to tag!!.name_cn,
                    "hashttp" to "yes",
                    "hasShare" to "yes",
                    "id" to tag!!.college_id,
                    "sharetyppe" to "edu",
                    "showLodind" to "yes"))
        }
        //设置statusbar占位图
        val systembarlp = view_system.layoutParams
        // The placeholder view takes the status bar's height so the content below starts under it.
        systembarlp.height = CommonUtils.getSystemStatusBarHeight()
        view_system.layoutParams = systembarlp

        //设置背景图
        val bg_lp = iv_bg.layoutParams
        // The image is made 80dp wider than the screen. If dip2px(80f) returned 240 on a 1080 px
        // screen, the width would be 1320 px.
        bg_lp.width = screenWidth + CommonUtils.dip2px(80f)
        bg_lp.height = CommonUtils.dip2px(280f)
        iv_bg.layoutParams = bg_lp
        val appbarlistener = AppBarStateChangeListener()
        appbarlistener.setOnStateChangedListener(object : AppBarStateChangeListener.OnStateChangedListener {
            // The toolbar is shown only in the fully collapsed state and hidden in every other
            // reported state.
            override fun onExpanded() {
                toolbar.visibility = View.GONE
            }

            override fun onCollapsed() {
                toolbar.visibility = View.VISIBLE
            }

            override fun onInternediateFromExpand() {
                toolbar.visibility = View.GONE
            }

            override fun onInternediateFromCollapsed() {
                toolbar.visibility = View.GONE
            }

            // The toolbar's visibility is left unchanged in this state.
            override fun onInternediate() {

            }
        })
        appbar_tag_edu.addOnOffsetChangedListener(appbarlistener)
        //关注
        follow.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                if (tag == null) return
                // When already following, a tap opens a confirmation dialog; any other status
                // sends a follow request directly.
                if (tag!!.follow_status == "yes"){
                    //点击取消关注，判断是否有关注请求在进行
                    if(isLoading == 0){
                        // The dialog opens only when no request is pending.
                        dialog_center!!.contentView(R.layout.dialog_center)
                                .canceledOnTouchOutside(true)
                                .show()
                        dialog_center!!.findViewById<TextView>(R.id.tv_title).text = resources.getString(R.string.confirmation_of_no_concern)
                        dialog_center!!.findViewById<TextView>(R.id.tv_confirm).setOnClickListener (object : View.OnClickListener{
                            override fun onClick(v: View) {
                                dialog_center!!.dismiss()
                                // isLoading is set only on confirm, so cancelling the dialog
                                // leaves no request marked as pending.
                                isLoading = 2
                                mPresenter.cancelfollow(edu_id)
                            }
                        })
                        dialog_center!!.findViewById<TextView>(R.id.tv_cancel).setOnClickListener (object : View.OnClickListener{
                            override fun onClick(v: View) {
                                dialog_center!!.dismiss()
                            }
                        })

                    }

                }else{
                    //点击关注，判断是否有关注请求在进行
                    if(isLoading == 0) {
                        // Set before the request so that repeated taps are ignored until onSuccess
                        // or onFail resets it to 0.
                        isLoading = 1
                        mPresenter.dofollow(edu_id)
                    }
                }
            }
        })

    }

    override fun initData() {
        if (isFrist){
            mPresenter.getEduInfo(edu_id)
            // The 111 message is what the handler callback matches to start the fragment's query.
            handler.sendEmptyMessageDelayed(111, 300)
            isFrist = false
        }
    }

    override fun onSuccess() {
        // The branch is chosen by the pending request: 1 marks the college followed, 2 unfollowed,
        // and 0 changes nothing but still resets.
        when(isLoading){
            1 ->{
                tag!!.follow_status = "yes"
                follow.text = "已关注"
                follow.isSelected = true
            }
            2 ->{
                tag!!.follow_status = "no"
                follow.text = "关注"
                follow.isSelected = false
                follow.isSelected = false
            }
        }
        isLoading = 0
    }
    override fun onFail(str: String) {
        toast(str)
        // Resetting to 0 lets the user tap again after a failure; the follow button keeps its
        // previous state.
        isLoading = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // On restore, the saved fragment is reused and the empty-id check is skipped.
            mInfoFragment = supportFragmentManager.getFragment(savedInstanceState, "InfoFragment") as InfoFragment?
        } else {
            if (TextUtils.isEmpty(edu_id)){
                finish()
                return
            }
            mInfoFragment = InfoFragment.getInstance("edu", edu_id)
        }
        // Either way, the fragment is placed in the R.id.info container.
        supportFragmentManager.beginTransaction().replace(R.id.info, mInfoFragment!!).commit()
    }

    override fun onExtraBundleReceived(bundle: Bundle) {
        super.onExtraBundleReceived(bundle)
        // A missing "eid" becomes the text "null" rather than an empty string, because toString is
        // called on a nullable value.
        edu_id = bundle.getString("eid").toString()
    }

    override fun onDestroy() {
        // Clears the pending 111 message so the fragment query cannot run after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
