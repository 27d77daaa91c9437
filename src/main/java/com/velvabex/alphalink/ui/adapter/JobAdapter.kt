/*
 * Binds each JobData to an item_job row: the publisher avatar is loaded through Glide with shared
 * request options, the salary range is shown in thousands, and three tag views are filled with
 * text. getColor styles each tag view by its colour index. Each tag view is then hidden or shown
 * depending on its final text. Taps on item_work_ll go to the adapter's child-click listener
 * through addOnClickListener.
 */
package com.velvabex.alphalink.ui.adapter

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.teltenor.common.App

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velvabex.alphalink.R
import com.velvabex.alphalink.data.protocol.Request.JobData

import de.hdodenhof.circleimageview.CircleImageView

import java.text.DecimalFormat
import java.util.ArrayList

class JobAdapter(data: ArrayList<JobData>?)  : BaseQuickAdapter<JobData, BaseViewHolder>(R.layout.item_job,data){
    /**
     * Built once in init and reused for every row: the same placeholder and error image, no
     * animation, center-cropped.
     */
    val options:RequestOptions
    init {
        options = RequestOptions()
                .placeholder(R.mipmap.img_loading_bg)
                .error(R.mipmap.img_loading_bg)
                .dontAnimate().centerCrop()
    }
    override fun convert(helper: BaseViewHolder, item: JobData) {

        var publisher_view = helper.getView<CircleImageView>(R.id.work_publisher)
        Glide.with(App.context).load(item.hr.avatar_url).apply(options).into(
                publisher_view
        )

        // Chufa divides by 1000 and rounds to a whole number, so 8500 and 9500 become "8" and "10"
        // (DecimalFormat rounds half-even) and the row reads "8-10K".
        var min = Chufa(item.salary_min.toInt(),1000)
        var max = Chufa(item.salary_max.toInt(),1000)

        helper.setText(R.id.work_name,item.title)
                .setText(R.id.work_company_detail,item.company.name + "    " + item.company.location)
                .setText(R.id.work_money,"$min-$max"+"K")
                .setText(R.id.work_tag1,item.tag1)
                .setText(R.id.work_tag2,item.tag2)
                .setText(R.id.work_tag3,item.tag3)

        var tag1 = helper.getView<TextView>(R.id.work_tag1)
        var tag2 = helper.getView<TextView>(R.id.work_tag2)
        var tag3 = helper.getView<TextView>(R.id.work_tag3)


        var tag_1 = item.tag_color.tag1
        getColor(tag_1,tag1,item.tag1)

        var tag_2 = item.tag_color.tag2
        getColor(tag_2,tag2,item.tag2)

        var tag_3 = item.tag_color.tag3
        getColor(tag_3,tag3,item.tag3)

        // Both branches are set because rows are recycled, so a view hidden for one job must be
        // shown again for the next.
        if("".equals(tag1.text)){
            tag1.visibility = View.GONE
        }else{
            tag1.visibility = View.VISIBLE
        }
        if("".equals(tag2.text)){
            tag2.visibility = View.GONE
        }else{
            tag2.visibility = View.VISIBLE
        }
        if("".equals(tag3.text)){
            tag3.visibility = View.GONE
        }else{
            tag3.visibility = View.VISIBLE
        }

        helper.addOnClickListener(R.id.item_work_ll)




    }



    /**
     * Converting to float before dividing keeps the fraction, so DecimalFormat rounds the value
     * instead of truncating it.
     */
    fun Chufa( a : Int,b : Int) : String{
        return DecimalFormat("0").format(a.toFloat() / b)
    }




    /**
     * An empty tag returns early, and any type outside 0–4 matches no branch; in both cases the
     * view keeps whatever background and text colour it already had.
     */
    fun getColor(type:Int,tv:TextView,tag: String){

        if("" == tag) return

        when(type){
            0 -> {
                tv.background = ContextCompat.getDrawable(App.context, R.drawable.tag1)
                setTextColor(tv,ContextCompat.getColor(App.context, R.color.tag1))
            }
            1 -> {
                tv.background = ContextCompat.getDrawable(App.context, R.drawable.tag2)
                setTextColor(tv,ContextCompat.getColor(App.context, R.color.tag2))
            }
            2 -> {
                tv.background = ContextCompat.getDrawable(App.context, R.drawable.tag3)
                setTextColor(tv,ContextCompat.getColor(App.context, R.color.tag3))
            }
            3 -> {
                tv.background = ContextCompat.getDrawable(App.context, R.drawable.tag4)
                setTextColor(tv,ContextCompat.getColor(App.context, R.color.tag4))
            }
            4 -> {
                tv.background = ContextCompat.getDrawable(App.context, R.drawable.tag5)
                setTextColor(tv,ContextCompat.getColor(App.context, R.color.tag5))
            }

        }
    }

    fun getTextColor(tv: TextView): Int{
        return tv.currentTextColor
    }

    fun setTextColor(tv: TextView , a:Int){
        tv.setTextColor(a)
    }
}
