/*
 * Shows school entries wrapped in AZItemEntity as rows with the Chinese and English names. Taps on
 * the row container go to the adapter's item-child click listener, which receives the position and
 * looks up the entry.
 */
package com.velvabex.alphalink.ui.adapter

import cn.teltenor.common.utils.LogUtils
import cn.teltenor.common.widgets.azlist.AZItemEntity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velvabex.alphalink.R
import com.velvabex.alphalink.data.protocol.Request

class SelectSchoolAdapter(data: ArrayList<AZItemEntity<Request.SelectEduModel>>) : BaseQuickAdapter<AZItemEntity<Request.SelectEduModel>, BaseViewHolder>(R.layout.item_select_school, data) {

    override fun convert(helper: BaseViewHolder, item: AZItemEntity<Request.SelectEduModel>) {
        // The names are read from the wrapped value, not from the AZItemEntity itself.
        helper.setText(R.id.tv_1, item.value.name_cn)
                .setText(R.id.tv_2, item.value.name_en)

        // Logs the name and id at error level every time a row is bound, including when it is
        // rebound while scrolling.
        LogUtils.e("saber test", item.value.name_cn+"的ID=="+item.value.id);
        helper.addOnClickListener(R.id.ll_main)
    }
}
