/*
 * Binds home feed entries into grid cards. Each card gets a one-line caption, an image whose
 * height follows the entry's ratio, a like label and a shortened view count. Card width comes from
 * the screen width read once at construction and from spanSize. Taps on child views are only
 * registered here and are handled by whoever listens to the adapter.
 */
package com.velvabex.alphalink.ui.fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.teltenor.common.App
import cn.teltenor.common.utils.CommonUtils

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velvabex.alphalink.R
import com.velvabex.alphalink.data.protocol.Request

class DynamicAdapter(data: ArrayList<Request.HomeData>, private val spanSize: Int) : BaseQuickAdapter<Request.HomeData, BaseViewHolder>(R.layout.item_dynamic, data) {

    private val screenWidth: Int

    init {
        val resources = App.context.resources
        this.screenWidth = resources.displayMetrics.widthPixels
    }

    /**
     * One options object is shared by all cards: the same image for loading and error, no
     * animation, center crop.
     */
    val options = RequestOptions()
            .placeholder(R.mipmap.img_loading_bg)
            .error(R.mipmap.img_loading_bg)
            .dontAnimate()
            .centerCrop()

    override fun convert(helper: BaseViewHolder, item: Request.HomeData) {
        val title = helper.getView<TextView>(cn.bar.R.id.title)
        val tv_num = helper.getView<TextView>(R.id.tv_num)

        if(""==item.content){
            title.visibility = View.GONE;
        }
        else{
            title.visibility = View.VISIBLE;
            // Newlines become spaces so the caption stays on one line, and "Ψ" is shown as "#".
            title.text = item.content.replace("\n"," ").replace("Ψ","#");
        }


        val image = helper.getView<ImageView>(R.id.image)

        val fav = helper.getView<TextView>(R.id.fav)
        val params = image.layoutParams
        // For example, a 1080 px wide screen with spanSize 8 gives 540 - 16 = 524.
        val cardWidth = (screenWidth/2) - (spanSize *2)

        if ("1:1"==item.ratio){
            params.width = cardWidth
            params.height = cardWidth
        }else if ("3:4"==item.ratio){
            params.width = cardWidth
            // Integer division runs first: 524 / 3 = 174, so the height is 696.
            params.height = (cardWidth/3)*4
        }else{
            params.width = cardWidth
            // Any other ratio, including a missing one, gives a landscape card: (524 / 4) * 3 =
            // 393.
            params.height = (cardWidth/4)*3
        }
        image.layoutParams = params
        Glide.with(App.context).load(item.img).apply(options).into(image)

        // Only the status "no" shows an unselected like; at zero likes, fixed text replaces the
        // number.
        if("no" == item.fav_status){
            fav.isSelected = false
            if(item.fav_count==0){
                fav.text = "赞"
            }
            else{
                fav.text = item.fav_count.toString()
            }
        }else{
            fav.isSelected = true
            fav.text = item.fav_count.toString()
        }

        tv_num.text = CommonUtils.toWan(item.pv)

        // These ids reach the adapter's item-child click listener.
        helper
                .addOnClickListener(R.id.fav)
                .addOnClickListener(R.id.item_iv_thumb)
                .addOnClickListener(R.id.title)
                .addOnClickListener(R.id.item_tv_delete)
    }
}
