/*
 * Shows the country entries held by AZBaseAdapter as rows of name and dialing code, and reports a
 * tapped row's code to one listener. ItemHolder looks up the row views once, onBindViewHolder
 * fills them from mDataList and wires the row click, and the listener is supplied through
 * setCountryCodeSelect.
 */
package com.velvabex.alphalink.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.teltenor.common.widgets.azlist.AZBaseAdapter
import cn.teltenor.common.widgets.azlist.AZItemEntity

import com.velvabex.alphalink.R
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.utlis.SelectCountryCodeClick

class SelectCountryCodeAdapter(dataList: ArrayList<AZItemEntity<Request.CountryCodeModel>>) :AZBaseAdapter<Request.CountryCodeModel,SelectCountryCodeAdapter.ItemHolder>(dataList){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        // Passing parent with attachToRoot false gives the row the parent's layout params while
        // leaving the attaching to RecyclerView.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_country_large_padding, parent, false)
        return ItemHolder(view)
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        // The displayed name comes from name_cn on the wrapped value of the entry at this
        // position.
        holder.tvName.setText(mDataList[position].value.name_cn)
        // The code is prefixed with a plus sign, so a code of 86 is shown as "+86".
        holder.tvCode.setText("+"+mDataList[position].value.code)
        // The click reads the entry at the position this holder was bound to and hands back only
        // its raw code, without the added plus sign.
        holder.ll_main.setOnClickListener {
            // If no listener has been set, a tap does nothing.
            if (listener!=null){
                listener!!.selectCountryCode(mDataList[position].value.code)
            }
        }
    }

    /**
     * Views are looked up once when the holder is created, so rebinding a recycled row does not
     * search the view tree again.
     */
    class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ll_main:RelativeLayout = itemView.findViewById(R.id.ll_main)
        var tvName: TextView = itemView.findViewById(R.id.tv_name)
        var tvCode: TextView = itemView.findViewById(R.id.tv_code)
    }

    /**
     * Holds at most one receiver for taps; it can be replaced at any time through
     * setCountryCodeSelect or by direct assignment.
     */
    var listener:SelectCountryCodeClick?=null

    fun setCountryCodeSelect(listener:SelectCountryCodeClick){
        this.listener = listener
    }
}
