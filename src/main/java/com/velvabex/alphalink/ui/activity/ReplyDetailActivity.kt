/*
 * Shows one reply with its header (author, text, time, like state), a paged list of the replies
 * under it, and an input box for posting a reply that can tag users with @name.
 * onExtraBundleReceived fills the ids and header fields, and initView draws the header from those
 * same fields. initData and the refresh layout request pages, and the presenter answers through
 * showReplyList, showReviewView, showEmptyPage, onSuccess and onFail. The isLoading code records
 * which request is pending, so onSuccess knows which views to update, and new like, post or delete
 * actions wait until it is back to 0. lst_user holds the users tagged in the input, and the text
 * watcher, delete-key handler, addColor and onActivityResult all read or change it.
 */
package com.velvabex.alphalink.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import cn.teltenor.common.App
import cn.teltenor.common.presenter.activity.AppMvpActivity
import cn.teltenor.common.utils.CommonUtils
import cn.teltenor.common.utils.LogUtils

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.velvabex.alphalink.R
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.injection.component.DaggerMainComponent
import com.velvabex.alphalink.injection.module.MainModule
import com.velvabex.alphalink.presenter.ReplyDetailPresenter
import com.velvabex.alphalink.presenter.view.ReplyDetailView
import com.velvabex.alphalink.ui.adapter.ReplyAdapter
import com.velvabex.alphalink.utlis.SeeUserClickListener
import com.velvabex.alphalink.utlis.SoftKeyBoardListener
import com.velvabex.alphalink.utlis.TagTextUtil
import com.velvabex.alphalink.utlis.isLogined
import com.kotlin.common.utils.AppPrefsUtils
import com.kotlin.common.utils.DateUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import crossoverone.statuslib.StatusUtil

import kotlinx.android.synthetic.main.activity_reply_detail.*
import kotlinx.android.synthetic.main.activity_reply_detail.view.*

import org.jetbrains.anko.bundleOf

/**
 * Serves as its own row-click listener, user-click listener and input focus listener. initView
 * registers it with the adapter and with et_comment.
 */
class ReplyDetailActivity : AppMvpActivity<ReplyDetailPresenter>(), ReplyDetailView,
    BaseQuickAdapter.OnItemChildClickListener, SeeUserClickListener, View.OnFocusChangeListener {

    /**
     * Set only when the bundle carries review_id. From then on, every onResume fetches the header
     * reply again.
     */
    private var IsGetReviewView = false
    private var adapter: ReplyAdapter? = null
    internal var dialog_center: com.velvabex.alphalink.ui.view.BaseDialog? = null
    /**
     * Like count of the header reply. Together with fav_status it sets the praise label, which
     * shows "赞" instead of 0 when the reply is not liked.
     */
    private var fav_count = 0
    /**
     * 0 无操作
     * 1点赞回复
     * 2取消点赞回复
     * 3点击确定回复内容
     * 5删除回复
     * 8取消点赞
     * 9点赞
     */
    private var isLoading = 0
    /**
     * Set by the popup's reply entry. When true, the post also sends uid of the chosen row. It is
     * cleared after a successful post.
     */
    var isToCommnet = false
    private var pop: android.widget.PopupWindow? = null
    /**
     * Row that the pending like, unlike or delete applies to. onSuccess reads it when the reply
     * arrives, and comment() also sets it.
     */
    var pos = 0
    /**
     * Header reply id from the bundle, or 0 when absent. It is sent with every list request and
     * marks the row to scroll to on the first page.
     */
    internal var review_id = 0
    /**
     * canLoadMore and canRefresh turn false while a page request is pending. onItemChildClick
     * ignores row taps until showReplyList or showEmptyPage sets them back to true.
     */
    var canLoadMore = true
    var canRefresh = true
    /**
     * Makes the scroll to review_id happen only once, not after every later refresh.
     */
    private var isFrist = true
    /**
     * Id of the row picked in the popup, which todelReview deletes.
     */
    internal var pid = ""
    /**
     * Id of the header reply. It is used for list requests, header like and unlike, and as the
     * parent id when posting.
     */
    internal var mPid = ""
    /**
     * Author of the header reply; tapping the avatar or the name opens this user.
     */
    private var mUid = ""
    private var uid = ""//所选回复的用户id
    private var homeId: String? = ""//回复根帖子id

    private var mUserName = ""
    private var mContent: String = ""
    private var mTime: String? = ""
    private var fav_status = ""
    private var mAvatar = ""
    /**
     * The same list instance is handed to ReplyAdapter in initView, so changing it and then
     * calling a notify method updates the rows.
     */
    var lst: ArrayList<Request.Reply2Data> = ArrayList()
    /**
     * One-based page number. It goes back to 1 on refresh and after a post, and goes up by one on
     * load more.
     */
    var page = 1
    private var lst_user: ArrayList<Request.TextTagUserBean> = ArrayList()//在textview中标注的用户名
    private var lst_tag: ArrayList<Request.TextTagUserBean>? = ArrayList()//后台返回需要显示标签的列表

    //防止短时间内重复删除
    var isDeleteAble = true

    //加载图片
    val options = RequestOptions()
        .placeholder(R.mipmap.img_loading_bg)
        .error(R.mipmap.img_loading_bg)
        .centerCrop()

    //展示评论详情
    override fun showReviewView(httpResult: Request.Reply2Data) {
        // Copies the server's header reply into the header fields, then redraws the header the
        // same way the end of initView does.
        mUserName = httpResult.user.username ?: ""
        mContent = httpResult.content ?: ""
        mTime = httpResult.created_at
        mAvatar = httpResult.user.avatar ?: ""
        fav_count = httpResult.fav_count
        fav_status = httpResult.fav_status ?: ""
        lst_tag = httpResult.at_users

        name.text = mUserName
        var span = SpannableString(mContent)
        if ("" != mContent) {
            // Each tagged "@username" in the text becomes a clickable span for that user. For
            // example, "hi @Ann" with Ann in at_users makes "@Ann" open Ann's profile.
            for (userBean in lst_tag!!) {
                span = TagTextUtil.matcherTagClickUser(
                    span,
                    "@" + userBean.username,
                    object : android.view.View.OnClickListener {
                        override fun onClick(it: View?) {
                            seeUser(userBean.user_id)
                        }
                    }
                )
            }
            content.text = span
            // Clickable spans only react to taps when the TextView uses LinkMovementMethod.
            content.movementMethod = android.text.method.LinkMovementMethod.getInstance()
        }
        time.text = DateUtils.totimeLabel(mTime!!)
        Glide.with(App.context)
            .load(mAvatar)
            .apply(options)
            .into(head)
        // "no" gives an unselected button that shows the count, or "赞" when the count is 0. Any
        // other value, including "", gives a selected button that shows the count, even when it is
        // 0.
        if ("no" == fav_status) {
            praise.isSelected = false
            if (fav_count == 0) {
                praise.text = "赞"
            } else
                praise.text = fav_count.toString()
        } else {
            praise.isSelected = true
            praise.text = fav_count.toString()
        }
    }

    /**
     * Attached to et_comment. If the input gains focus while the user is not logged in, the login
     * screen opens.
     */
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus && !isLogined()) {
            startActivity(Intent(this, LoginActivity::class.java))
        }
    }

    /**
     * 跳转登录
     */
    override fun toLogin() {
        startActivity(Intent(this@ReplyDetailActivity, LoginActivity::class.java))
    }

    /**
     * 根据列表中进行切换到指定评论
     */
    fun getPosById(review_id: Int): Int {
        // Linear scan for the row whose id matches. If none matches, it returns 0, so the scroll
        // then goes to the top.
        var i = 0
        val size = lst.size
        while (i < size) {
            val data = lst[i]
            val id = data.id
            if (id != null && id == review_id) {
                return i
            }
            i++
        }
        return 0
    }

    /**
     * Row taps are ignored while a refresh or load more is pending, because both flags must be
     * true. Avatar and container open the author, time opens the action popup, and praise sends a
     * like or unlike for that row.
     */
    override fun onItemChildClick(adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        //加载更多和下拉刷新数据时禁止控件的触发事件，以免引发刷新失败的情况
        if (canLoadMore && canRefresh) {
            when (view!!.id) {
                R.id.container -> {
                    seeUser("" + lst[position].user_id)
                }
                R.id.time -> {//展示长按popWindow的点击事件
                    comment("" + lst[position].id, position, "" + lst[position].user_id)
                }
                R.id.userphoto -> {//查看用户详情
                    seeUser("" + lst[position].user_id)
                }
                R.id.praise ->
                    //评论点赞或者取消点赞操作
                    if (isLoading == 0) {
                        // A row with fav_status "no" sends favReview with code 1. Any other status
                        // sends unFavReview with code 2. Either way pos is recorded for onSuccess.
                        if ("no" == lst[position].fav_status) {
                            isLoading = 1
                            pos = position
                            mPresenter.favReview("" + lst[position].id)
                        } else {
                            isLoading = 2
                            pos = position
                            mPresenter.unFavReview("" + lst[position].id)
                        }
                    }
            }
        }
    }

    /**
     * Applies the result of the request named by isLoading, then resets it to 0 so the next action
     * can start.
     */
    override fun onSuccess() {
        when (isLoading) {
            1 -> {//点赞成功
                lst[pos].fav_status = "yes"
                lst[pos].fav_count = lst[pos].fav_count + 1
                // The holder is null for rows that are not laid out. Then only lst changes, and
                // the row shows it when it is bound again.
                val holder = rv_list.findViewHolderForAdapterPosition(pos)
                if (holder != null && holder is com.chad.library.adapter.base.BaseViewHolder) {
                    holder.itemView.praise.isSelected = true
                    holder.itemView.praise.text = "" + lst[pos].fav_count
                }
            }
            2 -> {//取消点赞成功
                lst[pos].fav_status = "no"
                // Example: a count going from 1 to 0 makes the label "赞" instead of "0".
                lst[pos].fav_count = lst[pos].fav_count - 1
                val holder = rv_list.findViewHolderForAdapterPosition(pos)
                if (holder != null && holder is com.chad.library.adapter.base.BaseViewHolder) {
                    holder.itemView.praise.isSelected = false
                    if (lst[pos].fav_count == 0)
                        holder.itemView.praise.text = "赞"
                    else
                        holder.itemView.praise.text = "" + lst[pos].fav_count
                }
            }
            // Clearing the text makes afterTextChanged see empty input and empty lst_user.
            // Reloading page 1 brings in the new reply.
            3 -> {
                et_comment.hint = ""
                et_comment.setText("")
                isToCommnet = false
                page = 1
                mPresenter.findReviewListById(mPid, review_id, page)
            }
            5 -> {//删除评论成功
                // notifyItemRangeChanged after the removal makes the rows below rebind with their
                // shifted positions.
                lst.remove(lst[pos])
                adapter!!.notifyItemRemoved(pos)
                adapter!!.notifyItemRangeChanged(pos, lst.size)
            }
            8 -> {//取消点赞
                // Codes 8 and 9 change the header reply, not a list row. Its count moves by one in
                // place.
                fav_status = "no"
                fav_count--
                praise.isSelected = false
                if (fav_count == 0) {
                    praise.text = "赞"
                } else
                    praise.text = fav_count.toString()
            }
            9 -> {//点赞成功
                fav_status = "yes"
                fav_count++
                praise.isSelected = true
                praise.text = fav_count.toString()
            }
        }
        isLoading = 0
    }

    /**
     * Clears the pending code so the user can try again. Local like state and list data are left
     * as they were.
     */
    override fun onFail(str: String) {
        isLoading = 0
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show()
    }

    /**
     * Page 1 replaces the list and later pages append to it.
     */
    override fun showReplyList(data: ArrayList<Request.Reply2Data>) {
        layout_status.showContent()
        if (page == 1) {
            lst.clear()
            adapter!!.notifyDataSetChanged()
        }
        lst.addAll(data)
        adapter!!.notifyDataSetChanged()
        if (page == 1) {
            LogUtils.e("dev test", "review_id ==$review_id")
            // The scroll to review_id is posted 200 ms later, so it runs after the list is
            // refilled, and only on the first page-1 load.
            if (review_id > 0 && isFrist) {
                //把列表滚动到指定id处
                val i = getPosById(review_id)
                rv_list.postDelayed({
                    rv_list.smoothScrollToPosition(i)
                }, 200)
                isFrist = false
            }
        }
        // A page with fewer than 20 rows is taken as the last one. Exactly 20 leaves load more
        // enabled.
        if (data.size < 20) {
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        canLoadMore = true
        canRefresh = true
    }

    /**
     * Stops both indicators and re-enables row taps without touching lst.
     */
    override fun showEmptyPage() {
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        canLoadMore = true
        canRefresh = true
    }

    override fun initView() {
        // Builds the views, wires listeners, and draws the header from the fields that
        // onExtraBundleReceived filled.
        StatusUtil.setUseStatusBarColor(this, android.graphics.Color.TRANSPARENT, R.color.white)
        StatusUtil.setSystemStatus(this, true, true)
        dialog_center = com.velvabex.alphalink.ui.view.BaseDialog(this)
        toolbar.setNavigationOnClickListener(
            object : android.view.View.OnClickListener {
                override fun onClick(it: View?) {
                    onBackPressed()
                }
            }
        )
        val linearLayoutManager = androidx.recyclerview.widget.LinearLayoutManager(this)
        rv_list.layoutManager = linearLayoutManager
        adapter = ReplyAdapter(lst)
        rv_list.adapter = adapter
        adapter!!.setOnItemChildClickListener(this)
        adapter!!.setSeeUserClickListener(this)
        // Existing comment kept above; footer setting only.
        refreshLayout.setEnableFooterFollowWhenNoMoreData(true)//没有更多数据时Footer跟随内容
        refreshLayout.setEnableAutoLoadMore(true)
        // Refresh resets page to 1 before requesting. Load more increases page first, so page 1
        // leads to a request for page 2.
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(layout: RefreshLayout) {
                canRefresh = false
                page = 1
                mPresenter.findReviewListById(mPid, review_id, page)
            }

            override fun onLoadMore(layout: RefreshLayout) {
                canLoadMore = false
                page++
                mPresenter.findReviewListById(mPid, review_id, page)
            }
        })
        rv_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {})
        // The avatar and the name both open the header author, mUid.
        head.setOnClickListener(object : android.view.View.OnClickListener {
            override fun onClick(it: View?) {
                seeUser(mUid)
            }
        })
        name.setOnClickListener(object : android.view.View.OnClickListener {
            override fun onClick(it: View?) {
                seeUser(mUid)
            }
        })

        //点赞
        praise.setOnClickListener(object : android.view.View.OnClickListener {
            override fun onClick(it: View?) {
                // The header like uses mPid for both directions. The code is 8 when already liked
                // and 9 otherwise, and nothing is sent while another action is pending.
                if (isLoading == 0) {
                    if ("yes" == fav_status) {
                        isLoading = 8
                        mPresenter.unFavReview(mPid)
                    } else {
                        isLoading = 9
                        mPresenter.favReview(mPid)
                    }
                }
            }
        })

        //点击评论
        sure.setOnClickListener(object : android.view.View.OnClickListener {
            override fun onClick(it: View?) {
                val s = et_comment.text.toString()
                // Text that is only whitespace is refused with a toast and is not sent.
                if ("" == s.trim()) {
                    Toast.makeText(this@ReplyDetailActivity, "请输入评论", Toast.LENGTH_SHORT).show()
                } else {
                    // Replying to a chosen row calls the overload that also passes that row's user
                    // id. Otherwise the reply goes to the header reply only.
                    if (isToCommnet) {
                        //回复评论
                        if (isLoading == 0) {
                            isLoading = 3
                            mPresenter.reviewComment(
                                et_comment.text.toString(),
                                homeId!!,
                                mPid,
                                uid,
                                lst_user//@用户列表
                            )
                        }
                    } else {
                        if (isLoading == 0) {
                            isLoading = 3
                            mPresenter.reviewComment(
                                et_comment.text.toString(),
                                homeId!!,
                                mPid,
                                lst_user//@用户列表
                            )
                        }
                    }
                }
            }
        })
        //监听软键盘事件
        SoftKeyBoardListener.setListener(this, object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {

            }

            // Hiding the keyboard clears any hint on the input.
            override fun keyBoardHide(height: Int) {
                et_comment.hint = ""
            }
        })
        // Same header drawing as showReviewView, but here the tag loop is skipped when lst_tag is
        // null or empty.
        name.text = mUserName
        var span = SpannableString(mContent)
        if ("" != mContent) {
            if (lst_tag != null && lst_tag!!.size > 0) {
                for (userBean in lst_tag!!) {
                    span = TagTextUtil.matcherTagClickUser(
                        span,
                        "@" + userBean.username,
                        object : android.view.View.OnClickListener {
                            override fun onClick(it: View?) {
                                seeUser(userBean.user_id)
                            }
                        }
                    )
                }
            }
            content.text = span
            content.movementMethod = android.text.method.LinkMovementMethod.getInstance()
        }
        time.text = DateUtils.totimeLabel(mTime!!)
        Glide.with(App.context)
            .load(mAvatar)
            .apply(options)
            .into(head)
        if ("no" == fav_status) {
            praise.isSelected = false
            if (fav_count == 0) {
                praise.text = "赞"
            } else
                praise.text = fav_count.toString()
        } else {
            praise.isSelected = true
            praise.text = fav_count.toString()
        }

        // Focus on the input is checked against login state in onFocusChange.
        et_comment.onFocusChangeListener = this

        et_comment.isLongClickable = false

        et_comment.addTextChangedListener(
            object : android.text.TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

                }

                // Here i is where the change starts and i2 is how many characters were added.
                // Typing "@" at index 5 gives i=5 and i2=1, which opens the user picker. Pasting
                // "@x" gives i2=2, so the picker does not open.
                override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                    if (i2 == 1 && !android.text.TextUtils.isEmpty(charSequence)) {
                        if ('@' == charSequence.toString()[i]) {
                            toUserTag()
                        }
                    }
                }

                // The send button is enabled only for text that is not blank. Emptied text drops
                // every tag. Otherwise, a caret inside or at the end of a tagged name selects and
                // highlights the whole name.
                override fun afterTextChanged(editable: android.text.Editable?) {
                    sure.isEnabled = editable!!.trim().isNotEmpty()

                    if (editable.isEmpty()) {
                        lst_user.clear()
                    } else {
                        var nameIndex = 0
                        val selectionStart = et_comment.selectionStart//光标位置
                        for (user in lst_user) {
                            val name = "@" + user.username
                            val indexOf = et_comment.text.toString().indexOf(name, nameIndex)
                            // Each search starts where the previous name's match ended. With
                            // "@Ann" at index 3, a caret anywhere from 3 to 7 matches, while a
                            // caret at 0 never does.
                            if (indexOf != -1 && selectionStart != 0 && selectionStart in indexOf..(indexOf + name.length)) {
                                val span = android.text.style.BackgroundColorSpan(
                                    android.graphics.Color.parseColor("#99c2ff")
                                )
                                et_comment.setSelection(indexOf, indexOf + name.length)
                                editable.setSpan(
                                    span,
                                    indexOf,
                                    indexOf + name.length,
                                    android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                break
                            }
                            nameIndex = indexOf + name.length
                        }
                    }
                }
            }
        )

        // Runs only for the delete key on key-down. If the caret is inside or just after a tagged
        // @name, the whole name is cut out, the remaining text is recoloured, and true consumes
        // the key. Otherwise it returns false and the editor deletes a single character.
        et_comment.setOnKeyListener { view, keyCode, keyEvent ->
            var isRemoveName = false
            if (keyCode == android.view.KeyEvent.KEYCODE_DEL && keyEvent.action == android.view.KeyEvent.ACTION_DOWN) {
                // With "@Ann" at index 3, a caret from 4 to 7 removes the whole name. A caret at 3
                // sits before the "@" and deletes normally.
                val selectionStart = et_comment.selectionStart
                var select = selectionStart
                for (user in lst_user) {
                    val name = "@" + user.username
                    val indexOf = et_comment.text.toString().indexOf(name, 0)
                    if (indexOf != -1) {
                        if (selectionStart != 0 && selectionStart in (indexOf + 1)..(indexOf + name.length)) {
                            // Rebuilds the text with the tagged name cut out, then drops that user
                            // from lst_user.
                            et_comment.setText(
                                et_comment.text.toString().substring(0, indexOf) + et_comment.text.toString()
                                    .substring(indexOf + name.length)
                            )
                            LogUtils.e("dev test", "remove name == $name ")
                            lst_user.remove(user)
                            et_comment.setSelection(indexOf)
                            // Sets the text again with the remaining tags coloured. setText moves
                            // the caret, so it is put back at indexOf afterwards.
                            et_comment.setText(addColor(SpannableStringBuilder(et_comment.text.toString())))
                            et_comment.setSelection(indexOf)
                            isRemoveName = true
                            break
                        }
                    } else {
                        select += name.length
                    }
                }
            }
            isRemoveName
        }
    }

    /**
     * Opening one's own profile is skipped by comparing with the stored "sp_user_id".
     */
    override fun seeUser(uid: String) {
        if (uid != AppPrefsUtils.getString("sp_user_id")) {
            startActivity(
                UserInfoActivity::class.java,
                bundleOf("userId" to uid)
            )
        }
    }

    /**
     * Records the chosen row's id, position and author. The popup then offers delete only when the
     * author is the current user.
     */
    fun comment(pid: String, postion: Int, u_id: String) {
        this.pid = pid
        pos = postion
        uid = u_id
        if (u_id != AppPrefsUtils.getString("sp_user_id")) {
            showPop(false)
        } else {
            showPop(true)

        }
    }

    /**
     * 展示长按的popup
     */
    private fun showPop(isMe: Boolean) {
        // Dims the window to half opacity while the popup is open, and the dismiss listener
        // restores full opacity.
        val view = android.view.View.inflate(this, R.layout.layout_comment_dialog, null)
        val comment = view.findViewById<TextView>(R.id.tv_comment)
        val report = view.findViewById<TextView>(R.id.tv_report)
        val third = view.findViewById<TextView>(R.id.tv_third)
        pop = android.widget.PopupWindow(
            view,
            android.view.ViewGroup.LayoutParams.MATCH_PARENT,
            android.view.ViewGroup.LayoutParams.WRAP_CONTENT
        )
        pop!!.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(0))
        pop!!.isOutsideTouchable = true
        pop!!.isFocusable = true
        val lp = window.attributes
        lp.alpha = 0.5f
        window.attributes = lp
        //添加pop窗口关闭事件
        pop!!.setOnDismissListener {
            val lp = window.attributes
            lp.alpha = 1f
            window.attributes = lp
        }

        // For the user's own reply, the second entry becomes a red "删除". Tapping it deletes only
        // in that case, and for other users it just closes the popup.
        if (isMe) {
            report.text = "删除"
            report.setTextColor(android.graphics.Color.parseColor("#ea4149"))
        }

        pop!!.animationStyle = R.style.main_menu_photo_anim //设置动画

        pop!!.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)

        val clicker = object : android.view.View.OnClickListener {
            override fun onClick(it: View?) {
                // The reply entry switches to reply-to-row mode and opens the keyboard. Every
                // entry, including the third, closes the popup afterwards.
                when (it?.id) {
                    R.id.tv_comment -> {
                        isToCommnet = true
                        CommonUtils.openKeyBoard(et_comment)
                    }
                    R.id.tv_report -> {
                        if (isMe) {
                            todelReview()
                        }
                    }
                }
                closePopupWindow()
            }
        }
        comment.setOnClickListener(clicker)
        report.setOnClickListener(clicker)
        third.setOnClickListener(clicker)
    }

    //删除回复
    internal fun todelReview() {
        // isDeleteAble ignores repeat taps for 250 ms, after which a background thread sets it
        // back. The request is sent only when nothing else is pending, but the guard still cycles.
        if (isDeleteAble) {
            isDeleteAble = false
            if (isLoading == 0) {
                isLoading = 5
                mPresenter.delReview(pid)
            }
            object : Thread() {
                override fun run() {
                    super.run()
                    try {
                        Thread.sleep(250)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }

                    isDeleteAble = true
                }
            }.start()
        }
    }

    /**
     * 关闭pop弹窗
     */
    internal fun closePopupWindow() {
        // pop is set to null only when the popup was showing.
        if (pop != null) {
            if (pop!!.isShowing) {
                pop!!.dismiss()
                pop = null
            }
        }
    }

    override fun injectComponent() {
        // Injects the presenter, then hands it this activity so its callbacks reach the methods
        // above.
        DaggerMainComponent.builder().activityComponent(activityComponent)
            .mainModule(MainModule()).build().inject(this)
        mPresenter.mView = this
    }

    override fun initData() {
        // Loads the first page, since page starts at 1.
        mPresenter.findReviewListById(mPid, review_id, page)
    }

    override fun onExtraBundleReceived(bundle: Bundle) {
        super.onExtraBundleReceived(bundle)
        // Concatenating with "" turns a missing key into the text "null", not an empty string.
        mPid = "" + bundle.getString("pid")
        mUid = "" + bundle.getString("uid")
        homeId = "" + bundle.getString("homeId")
        // Header fields are read only when "username" is present. Otherwise they stay empty until
        // showReviewView fills them.
        if (bundle.containsKey("username")) {
            mUserName = "" + bundle.getString("username")
            mContent = "" + bundle.getString("content")
            mTime = "" + bundle.getString("time")
            mAvatar = "" + bundle.getString("avatar")

            fav_count = bundle.getInt("fav_count")
            fav_status = "" + bundle.getString("fav_status")
        }
        if (bundle.containsKey("review_id")) {
            review_id = bundle.getInt("review_id")
            IsGetReviewView = true
        }
        try {
            // Takes the tag list kept by HomeDetailActivity. If that list is null, the exception
            // is printed and lst_tag keeps its current value.
            lst_tag = HomeDetailActivity.lst_tag!!
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_reply_detail
    }

    override fun onResume() {
        super.onResume()
        // Fetches the header again on each resume so its like state stays in line with the server.
        if (IsGetReviewView) {
            mPresenter.getReviewView(mPid, review_id.toString())
        }
    }

    override fun onBackPressed() {
        // Closes the soft keyboard before leaving.
        CommonUtils.closeKeyBoard(this)
        finish()
        super.onBackPressed()
    }

    fun addColor(text: SpannableStringBuilder): SpannableString {
        // Marks each tagged user's "@name " in the text, matched with its trailing space.
        var span = SpannableString(text)

        if (lst_user.size > 0) {
            for (userBean in lst_user) {
                span = TagTextUtil.matcherSearchUser(span, "@" + userBean.username + " ")
            }
        }
        return span
    }

    //跳转人员列表
    fun toUserTag() {
        // Request code 2 matches the branch in onActivityResult.
        val intent = Intent(this, TagUserActivity::class.java)
        startActivityForResult(intent, 2)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only RESULT_OK with request code 2 is handled.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                2 -> {//选择人员标签后进行处理
                    val bundle = data!!.extras!!
                    val name = "@" + bundle.getString("user_name") + " "
                    if (!android.text.TextUtils.isEmpty(et_comment.text.toString())) {
                        // Deletes the character before the caret, which is the "@" that opened the
                        // picker, so the full name can replace it.
                        val seleIndex = et_comment.selectionStart
                        et_comment.text.delete(seleIndex - 1, seleIndex)
                    }
                    val userBean = Request.TextTagUserBean(
                        "" + bundle.getString("uid"),
                        "" + bundle.getString("user_name")
                    )
                    // The user is added to lst_user only if contains does not already find them.
                    if (!lst_user.contains(userBean)) {
                        lst_user.add(userBean)
                    }
                    addTag(name)
                }
            }
        }
    }

    //在文本中添加用户名染色
    fun addTag(uname: String) {
        // Inserts uname plus a space at the caret. For text "hi " with the caret at 3 and uname
        // "@Ann " (length 5), the result is "hi @Ann  " with the caret at 3+5+1=9.
        val seleIndex = et_comment.selectionStart
        val text = et_comment.text.toString()
        val ssb = SpannableStringBuilder(text)
        ssb.insert(seleIndex, uname + " ")
        ssb.insert(seleIndex + uname.length + 1, "")
        val name = addColor(ssb)
        et_comment.setText(name)
        et_comment.setSelection(seleIndex + uname.length + 1)
        CommonUtils.openKeyBoard(et_comment)//设置光标
    }
}
