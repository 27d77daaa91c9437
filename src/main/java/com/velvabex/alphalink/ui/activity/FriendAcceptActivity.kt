/*
 * Shows a paged list of friend requests and lets the user accept or reject a pending one from a
 * dialog. initData asks the presenter for a page, and showData fills the shared friends list that
 * the adapter displays. Tapping a child view of a PENDING row opens the dialog. Its buttons record
 * the row in pos and the action in isLoading, then call the presenter. When the presenter reports
 * back, onSuccess reads those two fields to set the row's status and redraw it, and onError clears
 * the action so another one can start.
 */
package com.velvabex.alphalink.ui.activity

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import cn.teltenor.common.presenter.activity.AppMvpActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.velvabex.alphalink.R
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.injection.component.DaggerMainComponent
import com.velvabex.alphalink.injection.module.MainModule
import com.velvabex.alphalink.presenter.FriendAcceptPresenter
import com.velvabex.alphalink.presenter.view.FriendAcceptView
import com.velvabex.alphalink.ui.adapter.FriendAccpetAdapter
import com.velvabex.alphalink.ui.view.BaseDialog
import crossoverone.statuslib.StatusUtil
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.android.synthetic.main.activity_friend_accept.*

//自己申请添加好友 接受申请 or 拒绝申请
class FriendAcceptActivity : AppMvpActivity<FriendAcceptPresenter>(), FriendAcceptView , BaseQuickAdapter.OnItemChildClickListener {

    // Built once in initView and reused for every request; its content view is set again on each
    // showFriendAcceptDg call.
    private var dialog_center: BaseDialog? = null
    // Index of the row whose accept or reject is in flight, read by onSuccess to know which item
    // to update.
    var pos = 0
    // Also a guard: the dialog buttons do nothing while this is non-zero, so only one accept or
    // reject runs at a time; onSuccess and onError set it back to 0.
    private var isLoading = 0//0无1拒绝中2接受中
    var page = 1
    var userId = ""
    lateinit var adapters: FriendAccpetAdapter
    // Same list instance the adapter was built with; showData and onSuccess change it in place and
    // then notify the adapter, so it must not be swapped for a new list.
    private var friends =  arrayListOf<Request.FriendData>()
    // The loading image also serves as the error image, so a failed avatar load looks the same as
    // one still loading.
    val options: RequestOptions = RequestOptions()
        .placeholder(R.mipmap.img_loading_bg)
        .error(R.mipmap.img_loading_bg)
        .centerCrop()

    override fun layoutId(): Int {
        return R.layout.activity_friend_accept
    }

    override fun initView() {
        StatusUtil.setUseStatusBarColor(this, 0, R.color.white)
        StatusUtil.setSystemStatus(this, true, true) //是否沉浸状态栏
        val toolbar = findViewById<View>(R.id.toolbar) as androidx.appcompat.widget.Toolbar
        toolbar.setNavigationOnClickListener { finish() }
        dialog_center = BaseDialog(this)
        adapters = FriendAccpetAdapter(friends)
        val linearLayout = LinearLayoutManager(this)
        recyclerView.layoutManager = linearLayout
        adapters.setOnItemChildClickListener(this)
        recyclerView.adapter = adapters

    }

    override fun initData() {
        // page starts at 1, so this first load makes showData clear the list before filling it.
        mPresenter.findFriendListByReq(page)
    }

    override fun injectComponent() {
        DaggerMainComponent.builder()
            .activityComponent(activityComponent)
            .mainModule(MainModule())
            .build()
            .inject(this)
        mPresenter.setMView(this)
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Rows already marked YES or NO ignore clicks, so a request can be answered only once from
        // this screen.
        if(friends[position].status.equals("PENDING")){
            showFriendAcceptDg(position)
        }

    }

    //弹窗查看好友请求
    private fun showFriendAcceptDg(position: Int) {
        // The content view is set before the lookups below, so they find the views of this fresh
        // layout.
        dialog_center!!.contentView(R.layout.dialog_friend_req)
                .canceledOnTouchOutside(true)
                .show()
        val head = dialog_center!!.findViewById<CircleImageView>(R.id.head)
        Glide.with(this).load(friends[position].left_avatar_url).apply(options).into(head)
        val name = dialog_center!!.findViewById<TextView>(R.id.title)
        name.text = friends[position].left_username
        val msg = dialog_center!!.findViewById<TextView>(R.id.msg)
        msg.text = friends[position].left_msg
        //is_kol为OK时显示v标识
        if(friends[position].is_kol.equals("OK")){
            val v = dialog_center!!.findViewById<ImageView>(R.id.v)
            v.visibility = View.VISIBLE
        }else{
            val v = dialog_center!!.findViewById<ImageView>(R.id.v)
            v.visibility = View.GONE
        }

        val btn_accept = dialog_center!!.findViewById<Button>(R.id.accept)
        btn_accept.setOnClickListener(View.OnClickListener {
                if(isLoading==0){
                    isLoading = 2
                    pos = position
                    mPresenter.acceptFriend(friends[position].left_user_id)
                    // The dialog closes at once; the outcome arrives later through onSuccess or
                    // onError.
                    dialog_center!!.dismiss()
                }

        })
        val btn_reject = dialog_center!!.findViewById<Button>(R.id.reject)
        btn_reject.setOnClickListener(View.OnClickListener {
            if(isLoading==0){
                isLoading = 1
                pos = position
                mPresenter.rejectFriend(friends[position].left_user_id)
                dialog_center!!.dismiss()
            }

        })
    }

    override fun onFail(str: String) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show()
    }

    override fun onError(text: String) {
        super.onError(text)
        // Clearing the flag lets the user open the dialog again and retry.
        isLoading = 0
    }

    override fun onSuccess() {
        // Example: rejecting row 3 sets isLoading to 1 and pos to 3, so success marks friends[3]
        // as NO and redraws only row 3. With isLoading at 0, no row changes.
        when(isLoading){
            1->{
                friends[pos].status = "NO"
                adapters.notifyItemChanged(pos)
            }
            2->{
                friends[pos].status = "YES"
                adapters.notifyItemChanged(pos)
            }
        }
        isLoading = 0
    }



    override fun showData(f: ArrayList<Request.FriendData>) {
        // Page 1 replaces the list; any other page is appended to it.
        if(page == 1){
            friends.clear()
        }
        friends.addAll(f)
        adapters.notifyDataSetChanged()
    }

    override fun showEmptyPage() {

    }
}
