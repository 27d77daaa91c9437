/*
 * Binds each PoiAddressBean to a row showing its detail address and text. Tapping a row returns
 * the bean's longitude and latitude, plus the address shown, from the given LocationActivity as
 * RESULT_OK and finishes that activity.
 */
package com.velvabex.alphalink.ui.activity

import android.app.Activity
import android.content.Intent
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velvabex.alphalink.R
import com.velvabex.alphalink.data.protocol.Request

import java.util.ArrayList

class PoiKeywordSearchAdapter( val activiy: LocationActivity, data: ArrayList<Request.PoiAddressBean>) :
    BaseQuickAdapter<Request.PoiAddressBean, BaseViewHolder>(
        R.layout.item_poi_keyword_search, data
    ) {
    override fun convert(helper: BaseViewHolder, item: Request.PoiAddressBean) {
        val detailAddress=helper.getView<TextView>(R.id.tv_detailAddress)
        helper.setText(R.id.tv_detailAddress,item.detailAddress)
            .setText(R.id.tv_text,item.text)

        // The listener is set again on every bind, so a recycled row always returns the item it
        // currently shows.
        helper.itemView.setOnClickListener {
            val intent =  Intent()
            intent.putExtra("longitude",item.longitude)
            intent.putExtra("latitude",item.latitude)
            intent.putExtra("location", detailAddress.text.toString().trim())
            activiy.setResult(Activity.RESULT_OK, intent)
            activiy.finish()
        }
    }

}
