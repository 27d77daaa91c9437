/*
 * Lets the user choose a topic and hands it back to the caller as the "topic_name" extra with
 * RESULT_OK. On start it loads a default view with "used" and "hot" lists. Tapping the search bar
 * switches to a paged search list whose results arrive through showSearchTopics or
 * showEmptyPageBySearch. Whether tv_cancel is visible marks search mode, and both pull-to-refresh
 * and load-more branch on it. The canRefresh and canLoadMore flags are cleared when a request
 * starts and set again by the result callbacks or onResume, which blocks overlapping requests. A
 * footer lets the user return the typed query as a new topic.
 */
package com.velvabex.alphalink.ui.activity

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import cn.teltenor.common.presenter.activity.AppMvpActivity
import cn.teltenor.common.utils.CommonUtils

import com.velvabex.alphalink.R
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.injection.component.DaggerMainComponent
import com.velvabex.alphalink.injection.module.MainModule
import com.velvabex.alphalink.presenter.TagTopicPresenter
import com.velvabex.alphalink.presenter.view.TagTopicView
import com.velvabex.alphalink.ui.adapter.TagTopicAdapter
import com.velvabex.alphalink.utlis.TagTopicClick
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import crossoverone.statuslib.StatusUtil

import kotlinx.android.synthetic.main.activity_tag_edu.*

class TagTopicActivity : AppMvpActivity<TagTopicPresenter>(), TagTopicView, TagTopicClick {
    companion object {
        var type: String = ""
    }

    // Called by all three adapters through setOnClick(this). Returns the tapped topic's title and
    // closes the screen.
    override fun select(m: Request.TopicBean) {
        val intent = Intent()
        intent.putExtra("topic_name", m.title)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    // Page 1 replaces the search list, while later pages append to it, so a refresh and a
    // load-more share this one callback.
    override fun showSearchTopics(topics: java.util.ArrayList<Request.TopicBean>) {
        layout_status.showContent()
        if (page_search == 1) {
            topic_search.clear()
        }
        topic_search.addAll(topics)
        adapter_search.notifyDataSetChanged()
        // This checks the size of this page. A page shorter than 20 (for example 12 topics)
        // ends paging and shows the create-topic footer.
        if (topics.size < 20) {
            refreshLayout.finishLoadMoreWithNoMoreData()
            adapter_search.removeAllFooterView()
            if (!TextUtils.isEmpty(searchName)) {
                adapter_search.addFooterView(view_add)
            }
            text_add.text = "没有想参与的话题？\n创建新话题：$searchName"

        }
        // Either gesture may have started this request, so both indicators are stopped and both
        // flags are re-armed for the next request.
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        canLoadMore = true
        canRefresh = true
        CommonUtils.closeKeyBoard(this)
    }

    // Replaces both default lists on every call. A list's header is hidden when the server returns
    // no entries for it.
    override fun showTopicDefault(tag: Request.TagTopicModel) {
        layout_status.showContent()
        topic_hot.clear()
        topic_used.clear()
        val favoritesList = tag.used
        if (favoritesList.size > 0) {
            topic_used.addAll(favoritesList)
            used.visibility = View.VISIBLE
        } else {
            used.visibility = View.GONE
        }

        val hotList = tag.hot
        if (hotList.size > 0) {
            topic_hot.addAll(hotList)
            tv_hot.visibility = View.VISIBLE
        } else {
            tv_hot.visibility = View.GONE
        }
        adapter_used.notifyDataSetChanged()

        adapter_hot.notifyDataSetChanged()
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()

    }

    override fun toLogin() {
        startActivity(Intent(this, LoginActivity::class.java))

    }

    // Re-arms both gestures each time the screen comes back to the foreground, even if a callback
    // never reset them.
    override fun onResume() {
        super.onResume()
        canLoadMore = true
        canRefresh = true

    }


    lateinit var adapter_used: TagTopicAdapter
    lateinit var adapter_hot: TagTopicAdapter
    lateinit var adapter_search: TagTopicAdapter
    // Each flag is false from the moment its gesture fires a request until a result callback or
    // onResume sets it back to true.
    var canLoadMore = true
    var canRefresh = true

    // Footer inflated once in initView and reused. It is attached only while searchName is
    // non-empty.
    lateinit var view_add: View
    lateinit var text_add: TextView

    // Only an empty first page rebuilds the create-topic footer. An empty later page leaves the
    // list as it is and just stops the indicators.
    override fun showEmptyPageBySearch() {
        if (page_search == 1) {
            adapter_search.removeAllFooterView()
            if (!TextUtils.isEmpty(searchName)) {
                adapter_search.addFooterView(view_add)
            }
            text_add.text = "没有想参与的话题？\n创建新话题：$searchName"
        }
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        canLoadMore = true
        canRefresh = true
        CommonUtils.closeKeyBoard(this)
    }

    override fun initData() {
        mPresenter.findTopicDefault()
    }

    // Trimmed text from the last IME search action. It is not updated while typing, so paging and
    // the footer always use the last submitted query.
    var searchName = ""

    override fun layoutId(): Int = R.layout.activity_tag_edu

    override fun initView() {
        StatusUtil.setUseStatusBarColor(this, 0, R.color.common_white)
        StatusUtil.setSystemStatus(this, true, true)
        // Search input is capped at 15 characters.
        val textFilter = InputFilter.LengthFilter(15)
        search.filters = arrayOf(textFilter)
        tv_left.setOnClickListener {
            CommonUtils.closeKeyBoard(this)
            finish()
        }
        // tv_cancel being GONE means default mode. The first tap clears old results and switches
        // to the search list. The focus and keyboard calls run on every tap.
        ll_search_view.setOnClickListener(View.OnClickListener {
            if (tv_cancel.visibility == View.GONE) {
                topic_search.clear()
                adapter_search.removeAllFooterView()
                adapter_search.notifyDataSetChanged()
                search_layout.visibility = View.GONE
                tv_cancel.visibility = View.VISIBLE
                search.isEnabled = true
                ll_default.visibility = View.GONE
                rv_list_search.visibility = View.VISIBLE
            }
            search.isFocusable = true
            search.isFocusableInTouchMode = true
            search.requestFocus()
            CommonUtils.openKeyBoard(search)
        })
        // Clearing the text also fires afterTextChanged, which empties the search list. The field
        // is then disabled until the bar is tapped again.
        tv_cancel.setOnClickListener(View.OnClickListener {
            search.setText("")
            search_layout.visibility = View.VISIBLE
            tv_cancel.visibility = View.GONE
            search.isEnabled = false
            ll_default.visibility = View.VISIBLE
            rv_list_search.visibility = View.GONE
            layout_status.showContent()
        })
        view_add = LayoutInflater.from(this).inflate(R.layout.view_topic_footer, null, false)
        text_add = view_add.findViewById<TextView>(R.id.tv_topic_add)
        text_add.text = "没有想参与的话题？\n创建新话题：$searchName"
        // Lets the user return the submitted query as a new topic, or shows a toast when no query
        // has been submitted.
        view_add.setOnClickListener {
            if (TextUtils.isEmpty(searchName)) {
                Toast.makeText(this, "请输入您要参与的话题", Toast.LENGTH_SHORT).show()
            } else {
                val intent = Intent()
                intent.putExtra("topic_name", searchName)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }

        del.visibility = View.VISIBLE
        titleName.text = "参与话题"
        search.hint = "搜索更多话题"
        tv_hot.text = "推荐话题"
        // Requires ReleaseActivity.instance to be non-null, because !! throws otherwise. The
        // delete button shows only when a topic is already set there.
        if (TextUtils.isEmpty(ReleaseActivity.instance!!.mTopic)) {
            del.visibility = View.GONE
        } else {
            del.visibility = View.VISIBLE
        }

        // Each adapter holds one of the lists below, so handlers change the list and then call
        // notifyDataSetChanged instead of replacing the adapter.
        adapter_hot = TagTopicAdapter(topic_hot, "hot")
        adapter_used = TagTopicAdapter(topic_used, "used")
        adapter_search = TagTopicAdapter(topic_search, "search")
        rv_list_search.visibility = View.GONE

        rv_list_search.layoutManager = LinearLayoutManager(this@TagTopicActivity)
        rv_list_before.layoutManager = LinearLayoutManager(this@TagTopicActivity)
        rv_list_hot.layoutManager = LinearLayoutManager(this@TagTopicActivity)

        adapter_hot.setOnClick(this)
        adapter_used.setOnClick(this)
        adapter_search.setOnClick(this)

        rv_list_before.adapter = adapter_used
        rv_list_hot.adapter = adapter_hot
        rv_list_search.adapter = adapter_search

        refreshLayout.setEnableAutoLoadMore(true)
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                if (canLoadMore) {
                    canLoadMore = false
                    // A delay of 0 defers the request to the next pass of the main message loop,
                    // after the gesture callback returns.
                    refreshLayout.layout.postDelayed(Runnable {
                        // Only search mode pages. In default mode load-more just stops the
                        // indicator. For example, the first load-more after a search raises
                        // page_search from 1 to 2.
                        if (tv_cancel.visibility == View.VISIBLE) {
                            page_search++
                            mPresenter.search(searchName, page_search)
                        } else {
                            refreshLayout.finishLoadMore()
                        }
                    }, 0)
                }
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                if (canRefresh) {
                    canRefresh = false
                    refreshLayout.layout.postDelayed(Runnable {
                        // A search-mode refresh restarts at page 1, which showSearchTopics treats
                        // as a full replacement.
                        if (tv_cancel.visibility == View.VISIBLE) {
                            page_search = 1
                            mPresenter.search(searchName, page_search)
                        } else {
                            mPresenter.findTopicDefault()
                        }
                    }, 0)
                }
            }

        })
        // Only the IME search action is handled. An empty query shows a toast and consumes the
        // event by returning true.
        search.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchName = search.text.toString().trim()
                if (TextUtils.isEmpty(searchName)) {
                    Toast.makeText(this, "请输入您要参与的话题", Toast.LENGTH_SHORT).show()
                    return@setOnEditorActionListener true
                }
                // A new query always restarts paging from the first page.
                page_search = 1
                mPresenter.search(searchName, page_search)
            }

            false
        }
        // Clears the topic on ReleaseActivity directly and also returns an empty topic_name.
        del.setOnClickListener {
            ReleaseActivity.instance!!.mTopic = ""
            val intent = Intent()
            intent.putExtra("topic_name", "")
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        // When the field becomes blank or all spaces, the search results and footer are cleared.
        // searchName is left unchanged.
        search.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val search = s.toString()
                if (TextUtils.isEmpty(search.trim())) {
                    topic_search.clear()
                    adapter_search.removeAllFooterView()
                    adapter_search.notifyDataSetChanged()
                    layout_status.showContent()
                }
            }

            override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
            ) {

            }

            override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
            ) {
            }
        })
    }

    // 1-based search page. It is set to 1 by a new search or refresh and incremented by each
    // load-more.
    var page_search = 1


    // The presenter has to be injected before setMView is called on it, so this order must stay.
    override fun injectComponent() {
        DaggerMainComponent.builder().activityComponent(activityComponent).mainModule(MainModule())
            .build().inject(this)
        mPresenter.setMView(this)
    }

    // Back closes the keyboard and finishes the screen. Every key returns false, so none is marked
    // as handled here.
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            CommonUtils.closeKeyBoard(this)
            finish()
        }
        return false
    }

    // Backing lists for the adapters created in initView.
    private val topic_used = ArrayList<Request.TopicBean>()

    private val topic_hot = ArrayList<Request.TopicBean>()


    private var topic_search = ArrayList<Request.TopicBean>()


}
