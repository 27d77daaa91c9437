/*
 * Lets the user report an item by picking one of four fixed reasons and adding text. Tapping a row
 * stores that row's reason code and highlights it. The submit button sends the id, the reason code
 * and the typed text through the injected presenter. The id and type come from the launching
 * bundle. replySuccess shows a toast and closes the screen, and toLogin opens the login screen.
 */
package com.velvabex.alphalink.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import cn.teltenor.common.presenter.activity.AppMvpActivity

import com.velvabex.alphalink.R
import com.velvabex.alphalink.injection.component.DaggerMainComponent
import com.velvabex.alphalink.injection.module.MainModule
import com.velvabex.alphalink.presenter.ReplyPresenter
import com.velvabex.alphalink.presenter.view.ReplyView
import com.velvabex.alphalink.ui.adapter.ReplyAppAdapter
import com.velvabex.alphalink.utlis.AppConstant

import crossoverone.statuslib.StatusUtil

import kotlinx.android.synthetic.main.activity_reply.*

class ReplyActivity : AppMvpActivity<ReplyPresenter>(), ReplyView {

    lateinit var adapter: ReplyAppAdapter
    var rid = ""
    // Only the exact value "info" sends the report through reportInfo; any other type value uses
    // reportInfoByReview.
    var type = "info"
    // This reason code is sent when the user submits without tapping any row.
    var type_reply = "POLITICAL"
    var replys =
        arrayListOf<String>("含有非法政治内容", "含有淫秽色情内容", "存在虚假内容", "其他（请补充）")


    override fun onExtraBundleReceived(bundle: Bundle) {
        super.onExtraBundleReceived(bundle)
        rid = bundle.getString("id").toString()
        type = bundle.getString("type").toString()
    }

    override fun injectComponent() {
        val mainComponent = DaggerMainComponent.builder()
            .activityComponent(activityComponent)
            .mainModule(MainModule())
            .build()
        mainComponent.inject(this)
        // The presenter is only available after inject has run, so it must get its view after that
        // call and not before.
        mPresenter.setMView(this)
    }


    override fun initData() {

    }

    override fun toLogin() {
        startActivity(Intent(this, LoginActivity::class.java))
    }

    override fun replySuccess() {
        Toast.makeText(this, "发送成功", Toast.LENGTH_SHORT).show()
        finish()
    }

    override fun layoutId(): Int {
        return R.layout.activity_reply
    }

    override fun initView() {
        StatusUtil.setUseStatusBarColor(this, 0, R.color.white)
        StatusUtil.setSystemStatus(this, true, true)
        toolbar.setNavigationOnClickListener(View.OnClickListener { finish() })

        rv_list.layoutManager = LinearLayoutManager(this)
        adapter = ReplyAppAdapter(replys)
        rv_list.adapter = adapter
        adapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.boxItem) {
                // The tapped position is mapped to a code by getReplyType, so reordering replys
                // changes which code each label sends.
                type_reply = AppConstant.getReplyType(position)
                ReplyAppAdapter.selected = position
                // This redraws every row so that each one shows the new selected position.
                adapter.notifyDataSetChanged()
            }
        }

        submit.setOnClickListener {
            if (type == "info") {
                // The content text is sent as typed, even when it is empty.
                mPresenter.reportInfo(rid, type_reply, content.text.toString())
            } else {
                mPresenter.reportInfoByReview(rid, type_reply, content.text.toString())
            }
        }

    }


}
