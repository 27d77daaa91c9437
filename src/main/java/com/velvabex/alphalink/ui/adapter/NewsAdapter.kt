/*
 * List adapter for NewsBean items over the item_news layout; convert sets no views, so each row
 * shows the layout as inflated.
 */
package com.velvabex.alphalink.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velvabex.alphalink.R
import com.velvabex.alphalink.data.protocol.Request.NewsBean

class NewsAdapter(data: List<NewsBean>?) : BaseQuickAdapter<NewsBean, BaseViewHolder>(R.layout.item_news, data) {
    override fun convert(helper: BaseViewHolder, item: NewsBean) {

    }
}
