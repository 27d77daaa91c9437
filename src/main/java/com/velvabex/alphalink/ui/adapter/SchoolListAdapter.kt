package com.velvabex.alphalink.ui.adapter

import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.teltenor.common.App

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velvabex.alphalink.R
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.utlis.AppConstant

/**
 * When typeName is "user", the authenticate button is hidden on every non-authorized card; any
 * other value shows it.
 */
class SchoolListAdapter(data:ArrayList<Request.EduModel>,val typeName:String) : BaseQuickAdapter<Request.EduModel, BaseViewHolder>(R.layout.item_school, data) {
    val options = RequestOptions()
            .placeholder(R.mipmap.img_loading_bg)
            .error(R.mipmap.img_loading_bg)
            .centerCrop()

    override fun convert(helper: BaseViewHolder, item: Request.EduModel) {
        helper.setText(R.id.school_china, item.college_name_cn)
                .setText(R.id.school_english, item.college_name_en)
                .setText(R.id.majro, AppConstant.getDegreeStr(item.degree) + "·" + item.major_name_cn)
                .setText(R.id.time, "毕业时间  " + item.graduate_year)

        val tag = helper.getView<TextView>(R.id.tag);
        val logo = helper.getView<ImageView>(R.id.bg)
        val bg1 = helper.getView<FrameLayout>(R.id.bg_country1)
        val bg2 = helper.getView<LinearLayout>(R.id.bg_country2)
        val countryIcon = helper.getView<ImageView>(R.id.iv_country)

        val authTv=helper.getView<TextView>(R.id.school_auth_status)
        val toAuth=helper.getView<TextView>(R.id.to_auth)

        // Authorized cards show the status badge and hide the button. The badge's selected state
        // follows the default flag, so its state-dependent styling changes with it.
        if (item.status=="AUTHORIZED"){//认证学校
            if (item.as_default=="yes"){
                helper.setTextColor(R.id.school_china,App.context.getColor(R.color.common_white))
                helper.setTextColor(R.id.school_english,App.context.getColor(R.color.common_white))
                helper.setTextColor(R.id.majro, App.context.getColor(R.color.edu_withe))
                helper.setTextColor(R.id.time, App.context.getColor(R.color.edu_withe))
                authTv.isSelected=true
            }else{
                helper.setTextColor(R.id.school_china,App.context.getColor(R.color.text_light_dark))
                helper.setTextColor(R.id.school_english,App.context.getColor(R.color.text_light_dark))
                helper.setTextColor(R.id.majro, App.context.getColor(R.color.text_dark))
                helper.setTextColor(R.id.time, App.context.getColor(R.color.text_dark))
                authTv.isSelected=false
            }
            authTv.visibility=View.VISIBLE
            toAuth.visibility=View.GONE
        }else{
            // On non-authorized cards, the default card draws all four texts in edu_withe and the
            // others in text_dark. The button's selected state mirrors the default flag.
            if (item.as_default=="yes"){
                helper.setTextColor(R.id.school_china,App.context.getColor(R.color.edu_withe))
                helper.setTextColor(R.id.school_english,App.context.getColor(R.color.edu_withe))
                helper.setTextColor(R.id.majro, App.context.getColor(R.color.edu_withe))
                helper.setTextColor(R.id.time, App.context.getColor(R.color.edu_withe))
                toAuth.isSelected=true
            }else{
                helper.setTextColor(R.id.school_china,App.context.getColor(R.color.text_dark))
                helper.setTextColor(R.id.school_english,App.context.getColor(R.color.text_dark))
                helper.setTextColor(R.id.majro, App.context.getColor(R.color.text_dark))
                helper.setTextColor(R.id.time, App.context.getColor(R.color.text_dark))
                toAuth.isSelected=false
            }
            authTv.visibility=View.GONE
            if (typeName=="user"){
                toAuth.visibility=View.GONE
            }else{
                // "AUTHORIZING" disables the button with an in-progress label. Every other
                // non-authorized status enables it with a prompt to authenticate.
                if (item.status=="AUTHORIZING"){
                    toAuth.text="认证中"
                    toAuth.isEnabled=false
                }else{
                    toAuth.text="去认证"
                    toAuth.isEnabled=true
                }
                toAuth.visibility=View.VISIBLE
            }

        }
        // Only exactly "no" gets the gray backgrounds and hides the tag; every other value gets
        // the blue backgrounds and the tag. The colour branches above test for "yes" instead, so a
        // value that is neither counts as non-default there but as default here.
        if (item.as_default == "no") {
            // The bg image gets the enabled state on non-default cards and the disabled state on
            // the default one.
            logo.isEnabled = true
            bg1.setBackgroundColor(Color.parseColor("#b4b4b5"))
            bg2.setBackgroundColor(Color.parseColor("#c7c8c9"))
            tag.visibility = View.GONE;
        } else {
            logo.isEnabled = false
            bg1.setBackgroundColor(Color.parseColor("#2f6db8"))
            bg2.setBackgroundColor(Color.parseColor("#1b3f73"))
            tag.visibility = View.VISIBLE;
        }

        val ivlogo = helper.getView<ImageView>(R.id.school_logo)
        Glide.with(App.context).load(item.crest).apply(options).into(ivlogo)
        var resources = App.context.getResources();
        // The country code is lowercased to match a drawable name, for example "CN" becomes "cn".
        // getIdentifier returns 0 when no drawable of that name exists in the given package.
        val countrys= item.country.toLowerCase()

        var identifier = resources.getIdentifier(countrys, "drawable", "com.sanzhi.laola");
        Glide.with(App.context).load(identifier).into(countryIcon)
        // Both ids use the same child-click listener, so the host tells them apart by view id.
        helper.addOnClickListener(R.id.to_auth)
        helper.addOnClickListener(R.id.boxItem)
    }

}
