/*
 * Shows one item's detail screen. The "id" extra feeds getHomeDetail, showData binds the header
 * and the like, collect and comment counters, and then asks for the paged comment list that
 * showReplyList puts into lsts. Each write action stores a numeric code in isLoading before
 * calling the presenter, so only one runs at a time. onSuccess switches on that code to update the
 * UI, then sets it back to 0. The adapter's position 0 is the header, so comment index i sits at
 * adapter position i + 1. The comment box tracks @-mentioned users in lst_user.
 */
package com.velvabex.alphalink.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.BackgroundColorSpan
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.teltenor.common.presenter.activity.AppMvpActivity
import cn.teltenor.common.utils.CommonUtils
import cn.teltenor.common.utils.LogUtils

import com.velvabex.alphalink.R
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.injection.component.DaggerMainComponent
import com.velvabex.alphalink.injection.module.MainModule
import com.velvabex.alphalink.presenter.HomeDetailPresenter
import com.velvabex.alphalink.presenter.view.HomeDetailView
import com.velvabex.alphalink.ui.adapter.HomeDetailAdapter
import com.velvabex.alphalink.ui.view.BaseDialog
import com.velvabex.alphalink.utlis.HomeDetailClickListener
import com.velvabex.alphalink.utlis.SoftKeyBoardListener
import com.velvabex.alphalink.utlis.SystemUtil
import com.velvabex.alphalink.utlis.TagTextUtil
import com.velvabex.alphalink.utlis.isLogined
import com.kotlin.common.utils.AppPrefsUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

import crossoverone.statuslib.StatusUtil

import kotlinx.android.synthetic.main.activity_home_detail.*

import org.jetbrains.anko.bundleOf
import org.jetbrains.anko.toast

/**
 * Acts as the presenter's view, the adapter's click listener and the focus listener of the comment
 * box (registered in initView).
 */
class HomeDetailActivity : AppMvpActivity<HomeDetailPresenter>(), HomeDetailView,
    HomeDetailClickListener ,View.OnFocusChangeListener{
    companion object {
        /**
         * Kept in the companion so it outlives this instance; reply() fills it with the @-users of
         * the chosen comment just before launching the reply detail screen.
         */
        var lst_tag:ArrayList<Request.TextTagUserBean> ?= null

    }
    override fun seeTopic(topic: Request.TopicBean) {
        startActivity(TagTopicDetailActivity::class.java, bundleOf(
            "topic_id" to topic.topic_id,
            "topic_title" to topic.title
        ))
    }

    override fun seeEdu(eid: String) {
        startActivity(TagEduDetailActivity::class.java, bundleOf("eid" to eid))
    }

    override fun toLogin() {
        startActivity(Intent(this,LoginActivity::class.java))
    }

    /**
     * Registered on et_comment, so focusing the box while logged out sends the user to login
     * instead of letting them type.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if(hasFocus) {
            if (!isLogined()) {
                startActivity(Intent(this, LoginActivity::class.java))
            }
        }
    }
    /**
     * Rebuilds the share dialog and rebinds all its listeners on every call; the card's title and
     * subtitle have each "Ψ" replaced by "#".
     */
    override fun share(model: Request.ShareModel) {
        var web = UMWeb(model.url)
        web.title = model.title.replace("Ψ","#")//标题
        web.description =model.subtitle.replace("Ψ","#")//描叙
        web.setThumb(
            UMImage(
                this,
                model.img
            )
        )
        // dialog_share is created in initView, so this needs initView to have run first.
        dialog_share!!.contentView(R.layout.dialog_share_and_report)
            .layoutParams(ViewGroup.LayoutParams(-1, -2))
            .gravity(Gravity.BOTTOM)
            .animType(BaseDialog.AnimInType.BOTTOM)
            .canceledOnTouchOutside(true)
            .show()
        dialog_share!!.findViewById<TextView>(R.id.cancel).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                dialog_share!!.dismiss()
            }

        })
        // Each platform shares the card, once its app is found on the phone (Weibo needs none)
        for ((id, platform) in listOf(R.id.ll_wechat to SHARE_MEDIA.WEIXIN, R.id.ll_wxcircle to SHARE_MEDIA.WEIXIN_CIRCLE,
                R.id.ll_sina to SHARE_MEDIA.SINA, R.id.ll_qq to SHARE_MEDIA.QQ, R.id.ll_qzone to SHARE_MEDIA.QZONE)) {
            dialog_share!!.findViewById<LinearLayout>(id).setOnClickListener {
                // Holds the display name of a client that is not installed, or null when sharing
                // can go ahead; any platform outside the two checked pairs always maps to null.
                val missing = when (platform) {
                    SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE -> if (SystemUtil.isWeixinAvilible(this)) null else "微信"
                    SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE -> if (SystemUtil.isQQClientAvailable(this)) null else "QQ"
                    else -> null
                }
                if (missing != null) {
                    toast("您手机尚未安装${missing}，请安装后再分享")
                } else {
                    dialog_share!!.dismiss()
                    // The dialog is dismissed before the share starts; umShareListener reports the
                    // outcome as a toast.
                    ShareAction(this).setPlatform(platform).withMedia(web).setCallback(umShareListener).share()
                }
            }
        }
        // Reports the item itself ("info" type with homeId), unlike the comment popup, which
        // reports a single comment with pid and type "review".
        dialog_share!!.findViewById<LinearLayout>(R.id.ll_report).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
            dialog_share!!.dismiss()
                if (!isLogined()) {
                    startActivity(Intent(this@HomeDetailActivity,LoginActivity::class.java))
                } else {
                    startActivity(ReplyActivity::class.java, bundleOf("id" to homeId,"type" to "info"))
                }
            }


        })
        // The label reads as "not blocked" until homeData has loaded, and after that it follows
        // block_status.
        if(!::homeData.isInitialized || homeData.block_status == "no" ){
            dialog_share!!.findViewById<TextView>(R.id.tv_shield).text = "屏蔽"
        }else{
            dialog_share!!.findViewById<TextView>(R.id.tv_shield).text = "取消屏蔽"
        }
        dialog_share!!.findViewById<LinearLayout>(R.id.ll_shield).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                dialog_share!!.dismiss()
                if (!isLogined()) {
                    startActivity(Intent(this@HomeDetailActivity,LoginActivity::class.java))
                } else {
                    // Blocking needs the loaded detail to know the current state, so clicks before
                    // that do nothing; codes 12 and 13 let onSuccess flip the label and
                    // block_status.
                    if(!this@HomeDetailActivity::homeData.isInitialized)return
                    if(isLoading==0){
                        if(homeData.block_status == "no" ){
                            isLoading= 12
                            mPresenter.blockInfo(homeId)
                        }else{
                            isLoading= 13
                            mPresenter.unblockInfo(homeId)
                        }
                    }
                }
            }
        })
    }


    override fun layoutId(): Int {
        return R.layout.activity_home_detail
    }


    override fun injectComponent() {
        DaggerMainComponent.builder().activityComponent(activityComponent)
            .mainModule(MainModule()).build().inject(this)
        // The presenter is injected first and then given this activity as its view, so its
        // callbacks land in the methods below.
        mPresenter.mView = this
    }
    /**
     * Must be set from the "id" extra before initData uses it.
     */
    lateinit var homeId: String//货盘id
    /**
     * Index into lsts, not an adapter position; the matching row is at pos + 1.
     */
    private var pos = 0//要修改的位置
    /**
     * Id of a comment to scroll to on the first load, where 0 means none; it is also passed to
     * every findReviewList call.
     */
    private var review_id = 0//评论id
    private var lsts = ArrayList<Request.ReplyData>()//回复评论集合
    /**
     * Id of the comment being replied to, reported or deleted; set by comment() or by the "pid"
     * extra.
     */
    private var pid = ""//被回复的评论id
    private var uid = ""
    private var page = 1//当前页
    /**
     * Codes are 1/2 like or unlike the item, 3/4 collect or uncollect, 5/6 follow or unfollow, 7
     * new comment, 8/9 like or unlike a comment, 10 reply to a comment, 12/13 block or unblock,
     * and 99 delete a comment.
     */
    private var isLoading = 0//当前请求类型, 0表示无请求
    var isGoComment = false
    /**
     * True until the first detail load; it decides whether showData creates the adapter and how
     * showReplyList scrolls.
     */
    private var isFrist = true
    private var adapter: HomeDetailAdapter? = null//适配器
    /**
     * Decides what send does: true replies to comment pid through reviewComment, false posts a
     * top-level comment through reviewReply. The popup's comment action sets it, and a successful
     * send clears it.
     */
    private var isToCommnet =false//是否评论评论
    lateinit var homeData:Request.HomeData
    /**
     * This also runs on the first resume, so a launch carrying "pid" opens the reply detail right
     * away; clearing the flag keeps a return to this screen from opening it again.
     */
    override fun onResume() {
        super.onResume()
        if (isGoComment){
            startActivity(ReplyDetailActivity::class.java, bundleOf(
                "homeId" to homeId,
                "uid" to uid,
                "pid" to pid,
                "review_id" to review_id))
            isGoComment =false
        }


    }
    /**
     * Without "id" the screen finishes; a "pid" extra arms isGoComment for onResume.
     */
    override fun onExtraBundleReceived(bundle: Bundle) {
        super.onExtraBundleReceived(bundle)
        if(bundle.containsKey("id")){
            homeId = bundle.getString("id").toString()
        }else{
            finish()
        }
        if(bundle.containsKey("review_id")){
            review_id = bundle.getInt("review_id")
        }
        if(bundle.containsKey("pid")){
            isGoComment =true
            pid = bundle.getString("pid").toString()
        }
    }

    /**
     * Starts the load chain: the detail comes back through showData, which in turn requests the
     * comments.
     */
    override fun initData() {
        mPresenter.getHomeDetail(homeId)

    }

    /**
     * 查看回复详情
     */
    override fun reply(pid: String, uid: String, postion: Int) {
        if (!isLogined()) {
            startActivity(Intent(this, LoginActivity::class.java))
        } else {
            lst_tag = lsts[postion].at_users
            startActivity(ReplyDetailActivity::class.java, bundleOf(
                "homeId" to homeId,
                "uid" to uid,
                "pid" to pid,
                "username" to lsts[postion].user.username,
                "content" to lsts[postion].content,
                "time" to lsts[postion].created_at,
                "fav_count" to  lsts[postion].fav_count,
                "fav_status" to  lsts[postion].fav_status,
                "avatar" to lsts[postion].user.avatar))
        }
    }

    /**
     * 关注
     */
    override fun doFollow(uid: String) {
        if (!isLogined()) {
            startActivity(Intent(this, LoginActivity::class.java))
        } else {
            // onSuccess has no branch for codes 5 or 6, so a successful follow or unfollow only
            // clears isLoading.
            if (isLoading == 0) {
                isLoading = 5
                mPresenter.doFollow(uid)
            }

        }
    }

    private var dialog_share: BaseDialog? = null
    private var dialog_center: BaseDialog? = null//只是对话框
    /**
     * 取消关注
     */
    override fun cancelFollow(uid: String) {
        if (!isLogined()) {
            startActivity(Intent(this, LoginActivity::class.java))
        } else {
            // The unfollow request is sent only from the confirm button; cancel just closes the
            // dialog.
            dialog_center!!.contentView(R.layout.dialog_center)
                .canceledOnTouchOutside(true)
                .show()
            dialog_center!!.findViewById<TextView>(R.id.tv_title).text =
                resources.getString(R.string.confirmation_of_no_concern)
            dialog_center!!.findViewById<TextView>(R.id.tv_confirm).setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    dialog_center!!.dismiss()
                    if (isLoading == 0) {
                        isLoading = 6
                        mPresenter.cancelFollow(uid)
                    }
                }

            })
            dialog_center!!.findViewById<TextView>(R.id.tv_cancel).setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    dialog_center!!.dismiss()
                }

            })
        }

    }

    /**
     * 查看作者信息
     */
    override fun seeUser(uid: String) {
        // Tapping your own avatar does nothing, because the uid is compared with the stored own
        // user id.
        if (AppPrefsUtils.getString("sp_user_id") != uid) {
            startActivity(UserInfoActivity::class.java, bundleOf(
                "userId" to uid
            ))
        }
    }

    /**
     * 点赞
     */
    override fun doFav(pid: String, postion: Int) {
        if (!isLogined()) {
            startActivity(Intent(this, LoginActivity::class.java))
        } else {
            // pos is stored with the code so that onSuccess case 8 knows which comment to update;
            // cancelFav does the same with code 9.
            if (isLoading == 0) {
                isLoading = 8
                pos = postion
                mPresenter.favReview(pid)
            }
        }
    }

    /**
     * 取消点赞
     */
    override fun cancelFav(pid: String, postion: Int) {
        if (!isLogined()) {
            startActivity(Intent(this, LoginActivity::class.java))
        } else {
            if (isLoading == 0) {
                isLoading = 9
                pos = postion
                mPresenter.unFavReview(pid)
            }
        }
    }

    /**
     * 弹出评论框
     */
    override fun comment(pid: String, postion: Int, u_id: String) {
        if (!isLogined()) {
            startActivity(Intent(this, LoginActivity::class.java))
        } else {
            // pid, uid and pos are kept for the later send or delete, because the popup and the
            // send button read them instead of taking arguments.
            this.pid = pid
            uid = u_id
            pos = postion
            // The popup gets a delete action only when the comment's author id matches the stored
            // own user id.
            val pop = if (lsts[postion].user.id.toString() == AppPrefsUtils.getString("sp_user_id")) {
                true
            } else {
                false
            }
            showPop(pop)

        }
    }

    /**
     * 展示评论列表
     */
    override fun showReplyList(data: ArrayList<Request.ReplyData>) {
        // Page 1 replaces the list and later pages append. On the first page-1 load with a
        // review_id, the list scrolls to that comment. Later page-1 loads without one scroll to
        // the first comment, and isFrist is cleared after any page-1 load.
        if (page == 1) {
            lsts.clear()
            adapter!!.notifyDataSetChanged()
        }
        lsts.addAll(data)
        adapter!!.notifyDataSetChanged()
        if (page == 1) {
            LogUtils.e("saber test", "下滑的id==" + review_id)
            if (review_id > 0 ) {
                if (isFrist) {
                    // The 200 ms delay gives the RecyclerView time to lay out the new rows before
                    // getPosById's position is scrolled to.
                    rv_list.postDelayed(object : Runnable {
                        override fun run() {
                            rv_list.smoothScrollToPosition(
                                getPosById(review_id)
                            )
                        }

                    }, 200)
                    isFrist = false
                }
            } else if (!isFrist) {
                // Later loads, such as after a reply, bring the first comment into view.
                rv_list.smoothScrollToPosition(1)
            }
            isFrist = false
        }
        // The same callback serves both pull-to-refresh and load-more, so both indicators are
        // stopped.
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
    }

    /**
     * Returns the adapter position (index + 1) of the comment with that id, or 0, the header, when
     * none matches. For example, ids [41, 57, 63] with review_id 57 match at index 1 and give 2.
     */
    fun getPosById(review_id: Int): Int {
        var pos = 0
        lsts.forEachIndexed { index, replyData ->
            LogUtils.e(
                "saber test",
                "第" + index + " 条的id==" + replyData.id
            )

            if (replyData.id == review_id) {

                pos = index + 1
                // forEachIndexed is inline, so this return leaves getPosById itself at the first
                // match.
                return pos
            }

        }
        return pos

    }
    /**
     * 展示空页面
     */
    override fun showEmptyPage() {
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
    }

    /**
     * Applies the result of the request named by isLoading. For example, code 2 with fav_count 1
     * deselects praise, drops the count to 0 and clears its text instead of showing "0".
     */
    override fun onSuccess() {
        when (isLoading) {
            1 -> {
                praise.setSelected(true)
                homeData.fav_count = homeData.fav_count + 1
                praise.setText(homeData.fav_count.toString())
            }
            2 -> {
                praise.setSelected(false)
                homeData.fav_count = homeData.fav_count - 1
                if (homeData.fav_count == 0) {
                    praise.setText("")
                } else
                    praise.setText(homeData.fav_count.toString())
            }
            3 -> {
                collection.setSelected(true)
                homeData.col_count = homeData.col_count + 1
                collection.setText(homeData.col_count.toString())
            }
            4 -> {
                collection.setSelected(false)
                homeData.col_count = homeData.col_count - 1
                if (homeData.col_count == 0) {
                    collection.setText("")
                } else
                    collection.setText(homeData.col_count.toString())
            }
            // After a top-level comment, page is reset and the whole detail is reloaded; through
            // showData that requests page 1 of the comments again.
            7 -> {
                toast("回复评论成功")
                et_comment.setText("")
                page= 1
                isToCommnet = false
                homeData.review_count = homeData.review_count + 1
                mPresenter.getHomeDetail(homeId)
            }
            // The liked comment's model is updated, and its row is redrawn directly only if that
            // row is currently laid out at pos + 1.
            8 -> {
                lsts.get(pos).fav_status = "yes"
                lsts.get(pos).fav_count = lsts.get(pos).fav_count + 1
                val holder = rv_list.findViewHolderForAdapterPosition(pos + 1)
                if (holder != null && holder is HomeDetailAdapter.CommentViewHolder) {
                    holder.praise.setSelected(true)
                    holder.praise.text = lsts.get(pos).fav_count.toString()
                }
            }
            9 -> {
                lsts.get(pos).fav_status = "no"
                lsts.get(pos).fav_count = lsts.get(pos).fav_count - 1
                val holder = rv_list.findViewHolderForAdapterPosition(pos + 1)
                if (holder != null && holder is HomeDetailAdapter.CommentViewHolder) {
                    holder.praise.setSelected(false)
                    // A comment with no likes left shows the placeholder text instead of "0".
                    if (lsts.get(pos).fav_count == 0) {
                        holder.praise.text = "赞"
                    } else{
                        holder.praise.text = lsts.get(pos).fav_count.toString()
                    }

                }
            }
            10 -> {
                toast("回复评论成功")
                et_comment.setHint("")
                et_comment.setText("")
                page= 1
                isToCommnet = false
                mPresenter.getHomeDetail(homeId)
            }
            // The row is removed at pos + 1 because of the header, and the following rows are told
            // their positions changed. The header's count text is updated only when the header row
            // is laid out, and the bottom counter is updated with it.
            99 -> {
                toast("删除评论成功")
                lsts.remove(lsts.get(pos))
                adapter!!.notifyItemRemoved(pos + 1)
                adapter!!.notifyItemRangeChanged(pos + 1, lsts.size)
                homeData.review_count = homeData.review_count-1
                val holder = rv_list.findViewHolderForAdapterPosition(0)
                if (holder != null && holder is HomeDetailAdapter.DetailViewHolder) {
                    if( homeData.review_count != 0)
                    {
                        holder.tv_count.text = homeData.review_count.toString() + "条评论"
                        message.text = homeData.review_count.toString()
                    }
                    else{
                        holder.tv_count.setText("暂无评论")
                        message.setText("")
                    }
                }

            }
            12->{
                toast("屏蔽成功")
                // Codes 12 and 13 only relabel the dialog's shield entry and record the new
                // block_status, which the next share() call reads for its label.
                dialog_share!!.findViewById<TextView>(R.id.tv_shield).text = "取消屏蔽"
                homeData.block_status = "yes"
            }
            13->{
                toast("取消屏蔽成功")
                dialog_share!!.findViewById<TextView>(R.id.tv_shield).text = "屏蔽"
                homeData.block_status = "no"
            }

        }
        // Reset for every code, including 5, 6 and any without a branch, so the next action can
        // start.
        isLoading = 0

    }


    override fun onFail(str: String) {
        isLoading = 0
        toast(str)
    }

    /**
     * The first call creates the adapter over the shared lsts list; later calls only hand it the
     * new detail. Comments are requested only when review_count is non-zero, and otherwise isFrist
     * is cleared here because showReplyList will not run.
     */
    override fun showData(item: Request.HomeData) {
        homeData = item
        if (!isFrist) {
            adapter!!.setHomeDetail(homeData)
            adapter!!.notifyDataSetChanged()
        } else {
            adapter = HomeDetailAdapter(this, lsts)
            adapter!!.setHomeDetail(homeData)
            adapter!!.setHomeDetailClickListener(this)
            rv_list.setAdapter(adapter)
        }

        if(homeData.review_count!=0){
            mPresenter.findReviewList(homeId, review_id = review_id, page = page)
        }else{
            isFrist = false
        }
        // Selection marks "already liked" or "already collected"; the click handlers read
        // isSelected to choose between doing and undoing.
        praise.setSelected(homeData.fav_status != "no")
        if(homeData.fav_count!=0){
            praise.setText(homeData.fav_count.toString())
        }else{
            praise.setText("")
        }

        collection.setSelected(homeData.col_status != "no")
        if(homeData.col_count!=0){
            collection.setText(homeData.col_count.toString())
        }else{
            collection.setText("")
        }
        if(homeData.review_count!=0){
            message.setText((homeData.review_count.toString()))
        }else{
            message.setText("")
        }


    }

    override fun showError() {
        finish()
    }

    /**
     * 初始化视图
     */
    override fun initView() {
        StatusUtil.setUseStatusBarColor(this, 0, R.color.common_white)
        StatusUtil.setSystemStatus(this, true, true)
        // Both dialogs are created here, so share() and cancelFollow() rely on initView having
        // run.
        dialog_center = BaseDialog(this)
        dialog_share = BaseDialog(this)
        isFrist = true
        // While the keyboard is up, the three counters give way to the send button; hiding it also
        // clears any reply hint.
        SoftKeyBoardListener.setListener(this@HomeDetailActivity, object :
            SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
                collection.visibility = View.GONE
                praise.visibility = View.GONE
                message.visibility = View.GONE
                sure.visibility = View.VISIBLE
            }

            override fun keyBoardHide(height: Int) {
                collection.visibility = View.VISIBLE
                praise.visibility = View.VISIBLE
                message.visibility = View.VISIBLE
                sure.visibility = View.GONE
                et_comment.setHint("")

            }
        })
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        // Blank or whitespace-only input is refused with a toast; otherwise isToCommnet picks the
        // request, and lst_user goes along as the mentions.
        sure.setOnClickListener {
            val str = et_comment.text.toString()
            if (str.trim() == "") {
                toast("请输入评论")
            } else {
                if (isToCommnet) {
                    if (isLoading == 0) {
                        isLoading = 10
                        mPresenter.reviewComment(et_comment.text.toString(), homeId, pid, uid,lst_user)
                    }
                } else {
                    if (isLoading == 0) {
                        isLoading = 7
                        mPresenter.reviewReply(et_comment.text.toString(), homeId,lst_user)
                    }
                }
            }
        }

        message.setOnClickListener {

            // With the header at 0, lsts.size is the adapter position of the last comment.
            rv_list.smoothScrollToPosition(lsts.size)
        }
        //获取焦点时判断是否登录
        this.et_comment.setOnFocusChangeListener(this)
        this.et_comment.setLongClickable(false)
        // Send is enabled only for non-blank text, and empty text drops all mentions. If the
        // cursor lies within an "@name" token, the whole token is selected and highlighted. For
        // example, in "hi @ann x" with the cursor at 6, "@ann" starts at 3 and 6 ≤ 7, so 3 to 7 is
        // selected.
        this.et_comment.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                sure.isEnabled = s!!.trim().length > 0
                //是否在@中的字段
                if(s.length==0){
                    lst_user.clear()
                    return
                }
                val mSelectionStart = et_comment.selectionStart
                var nextStart = 0
                // Each user's token is searched from nextStart, so successive users are looked for
                // further along the text.
                for ( user  in lst_user){
                    val key = "@"+user.username
                    val start = et_comment.text.toString().indexOf(key,nextStart)
                    //找不到key或光标不在user范围内
                    if (start == -1 || mSelectionStart == 0 || mSelectionStart < start || mSelectionStart > start + key.length) {
                        nextStart = start + key.length
                        continue
                    }
                    et_comment.setSelection(start,start + key.length)
                    s.setSpan(BackgroundColorSpan(Color.parseColor("#99c2ff")), start,start + key.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    break
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // count == 1 means exactly one character was inserted; when that character is '@',
                // the user picker opens.
                if (count==1 && !TextUtils.isEmpty(s) &&  '@' == s.toString()[start]){
                    toUserTag()
                }
            }

        })
        et_comment.setOnKeyListener(object : View.OnKeyListener{
            override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
                // Backspace with the cursor inside an "@name" token deletes the whole token. For
                // example, "hi @ann x" with the cursor at 5 becomes "hi  x" with the cursor at 3.
                // The rest is then recolored, and true consumes the key.
                if (keyCode == KeyEvent.KEYCODE_DEL &&
                        event.action == KeyEvent.ACTION_DOWN
                ) {
                    val mSelectionStart: Int = et_comment.selectionStart
                    for(user in lst_user){
                        var str = "@"+user.username
                      val start =  et_comment.text.toString().indexOf(str, 0)
                        //光标在user范围内时整体删除该@
                        if (start != -1 && mSelectionStart != 0 && mSelectionStart > start && mSelectionStart <= start + str.length) {
                            val str_tag = et_comment.text.toString()
                            et_comment.setText(
                                str_tag.substring(0,start)+str_tag.substring(start+str.length)
                            )
                            LogUtils.e("saber test","remove name == "+str+" ")
                            et_comment.setSelection(start)
                              val builder = SpannableStringBuilder(et_comment.text.toString())
                                val string = addColor(builder)
                                et_comment.setText(string)
                                et_comment.setSelection(start)
                            // The loop returns right after removing, so lst_user is not iterated
                            // again after being changed.
                            lst_user.remove(user)
                            return true
                        }

                    }
                }
                return false
            }

        })
        praise.setOnClickListener{
            if(isLogined()){
                // Liking needs the loaded detail, and praise.isSelected picks cancelFav (code 2)
                // or doFav (code 1).
                if(isLoading==0 && ::homeData.isInitialized){
                    if(praise.isSelected){
                        if(isLoading==0){
                            isLoading = 2
                            mPresenter.cancelFav(homeId)
                        }
                    }else{
                        if(isLoading==0){
                            isLoading = 1
                            mPresenter.doFav(homeId)
                        }
                    }
                }
            }else{
                startActivity(Intent(this,LoginActivity::class.java))
            }
        }
        collection.setOnClickListener {
            if(isLogined()){
                // Same pattern as praise: collection.isSelected picks cancelCollection (code 4) or
                // doCollection (code 3).
                if(isLoading==0 && ::homeData.isInitialized){
                    if(collection.isSelected){
                        if(isLoading==0){
                            isLoading = 4
                            mPresenter.cancelCollection(homeId)
                        }
                    }else{
                        if(isLoading==0){
                            isLoading = 3
                            mPresenter.doCollection(homeId)
                        }
                    }
                }
            }else{
                startActivity(Intent(this,LoginActivity::class.java))
            }
        }


        val linearLayoutManager = LinearLayoutManager(this)
        rv_list.setLayoutManager(linearLayoutManager)

        refreshLayout.setEnableAutoLoadMore(true)
        // Refresh reloads page 1, and load-more asks for the next page; showReplyList treats only
        // page 1 as a replacement.
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(layout: RefreshLayout) {
                page = 1
                mPresenter.findReviewList(homeId, review_id, page)
            }

            override fun onLoadMore(layout: RefreshLayout) {
                page++
                mPresenter.findReviewList(homeId, review_id, page)
            }
        })
        rv_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LogUtils.e("saber test", "last visible == " + linearLayoutManager.findLastVisibleItemPosition())
                }
            }
        })
        share.setOnClickListener {
            // Asks the presenter for this item's share data.
            mPresenter.share(homeId)
        }

    }

    /**
     * Users mentioned in the current comment text; cleared when the text becomes empty, and sent
     * with either kind of comment.
     */
    private var lst_user =ArrayList<Request.TextTagUserBean>()
    fun addTag(uname:String){
        val position = et_comment.selectionStart
        val text: String = et_comment.text.toString()
        val builder = SpannableStringBuilder(text)

        builder.insert(position, uname+" ")
        builder.insert(position+uname.length +1, "")
        val string = addColor(builder)
        et_comment.setText(string)

        et_comment.setSelection(position+uname.length +1)
        CommonUtils.openKeyBoard(et_comment)

    }

    fun addColor(text: SpannableStringBuilder): SpannableString {

        var getStr = SpannableString(text)
        if(lst_user.size>0) {
            for (uname in lst_user) {
                getStr =  TagTextUtil.matcherSearchUser(getStr, "@" + uname.username + " ")
            }
        }
        return getStr
    }

    /**
     * Turns the share outcome into a toast; the start event is ignored.
     */
    val umShareListener = object : UMShareListener {
        override fun onResult(platform: SHARE_MEDIA) {
            toast("分享成功了")
        }

        override fun onCancel(platform: SHARE_MEDIA) {
            toast("分享取消了")
        }

        override fun onStart(platform: SHARE_MEDIA) {
        }

        override fun onError(platform: SHARE_MEDIA, t: Throwable) {
            toast("分享失败了")
        }
    }
    /***
     * 弹出评论框
     */
    private fun showPop(isMe: Boolean) {
        val customView = View.inflate(this, R.layout.layout_comment_dialog, null)

        val tvComment = customView.findViewById<TextView>(R.id.tv_comment)
        val tvReport = customView.findViewById<TextView>(R.id.tv_report)
        val btnCancel = customView.findViewById<TextView>(R.id.btn_cancel)

        pop = PopupWindow(
            customView,
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        pop?.setBackgroundDrawable(ColorDrawable(0))
        pop?.isOutsideTouchable = true
        pop?.isFocusable = true
        //设置pop透明效果
        val attributes = window.attributes
        attributes.alpha = 0.5f
        window.attributes = attributes

        pop?.setOnDismissListener(PopupWindow.OnDismissListener {
            val attributes = window.attributes
            attributes.alpha = 1f
            window.attributes = attributes
        })
        if (isMe) {
            tvReport.text = "删除"
            tvReport.setTextColor(Color.parseColor("#ea4149"))
        }
        pop?.animationStyle = R.style.main_menu_photo_anim

        pop!!.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)

        val listener = View.OnClickListener { v ->
            when (v.id) {
                R.id.tv_comment -> {
                    // Sets reply mode for pid before focusing the box, so the next send goes
                    // through reviewComment.
                    isToCommnet = true
                    et_comment.requestFocus()
                    CommonUtils.openKeyBoard(et_comment)
                }
                R.id.tv_report -> {
                    if (isMe) {
                        todelReview()
                    } else {
                        startActivity(ReplyActivity::class.java, bundleOf("id" to pid, "type" to "review"))
                    }
                }
            }
            closePopupWindow()
        }
        tvComment.setOnClickListener(listener)
        tvReport.setOnClickListener(listener)
        btnCancel.setOnClickListener(listener)


    }

    /**
     * Cleared for 250 ms after each delete tap so that repeated taps send at most one request.
     */
    var isDeleteAble = true

    //删除评论
    internal fun todelReview() {
        if (isDeleteAble) {
            isDeleteAble = false
            // The delete uses code 99, so onSuccess removes the comment at pos, which comment()
            // set.
            if (isLoading==0) {
                isLoading = 99
                mPresenter.delReview(pid)
            }
            //限制删除的点击频次
            val share = Thread(object : Runnable {
                override fun run() {
                    try {
                        Thread.sleep(250)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }

                    isDeleteAble = true
                }
            })
            share.start()
        }
    }

    /**
     * Dismissing through closePopupWindow triggers the dismiss listener that restores full window
     * opacity; the reference is then dropped, and showPop creates a new one each time.
     */
    private var pop: PopupWindow? = null
    //关闭pop
    internal fun closePopupWindow() {
        if (pop != null && pop!!.isShowing) {
            pop!!.dismiss()
            pop = null
        }
    }

    override fun onBackPressed() {
        // Hides the keyboard before leaving the screen.
        CommonUtils.closeKeyBoard(this@HomeDetailActivity)
        finish()
        super.onBackPressed()
    }

    /**
     * 添加@客
     */
    fun toUserTag(){
        // Request code 2 is the one onActivityResult matches to handle the picked user.
        startActivityForResult(Intent(this@HomeDetailActivity,TagUserActivity::class.java),2)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are passed to the share API first, so share callbacks come back after a
        // platform's screen returns.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // On a picked user, the '@' typed just before the cursor (the one that opened the picker)
        // is deleted. The user is added to lst_user if not already present, and "@name " is
        // inserted. For example, "hi @" with the cursor at 4 becomes "hi " before the insert at 3.
        if(resultCode== Activity.RESULT_OK && requestCode==2) {
            //删除光标前一个字符
            val extras = data!!.extras
            var str = "@"+ extras!!.getString("user_name")+" "
            if(!TextUtils.isEmpty(et_comment.text.toString())){
                val position =et_comment.selectionStart
                et_comment.text.delete(position-1,position )
            }
            val user = Request.TextTagUserBean(
                extras.getString("uid").toString(),
                extras.getString("user_name").toString()
            )
            if(!lst_user.contains(user))
            lst_user.add(user)

            addTag(str)
        }
    }
}
