/*
 * Drives a drag-sortable grid of picked images, each cell a square about a quarter of the screen
 * wide. An extra upload cell is added while there are fewer than selectMax images. Tapping the
 * upload cell calls the add-picture listener passed in. Tapping an image calls the optional item
 * click listener with its position at tap time. Drag moves swap entries in list through
 * onItemMove. The upload cell is chosen by comparing the position with the size of
 * ReleaseUtil.mReleaselist, not of list.
 */
package com.velvabex.alphalink.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import cn.teltenor.common.App
import cn.teltenor.common.utils.CommonUtils
import cn.teltenor.common.utils.LogUtils

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.velvabex.alphalink.R
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.utlis.MyItemTouchHandler
import com.velvabex.alphalink.utlis.OnAddPickClickListener
import com.velvabex.alphalink.utlis.ReleaseUtil

import java.util.Collections

/**
 * Image Adapter
 */
class GridImageAdapter(
    var list: List<Request.IMGData>,
    private val mOnAddPicClickListener: OnAddPickClickListener
) : MyItemTouchHandler.ItemTouchAdapterImpl() {
    private val mInflater: LayoutInflater = LayoutInflater.from(App.context)
    /**
     * Upper bound on images; at this count the upload cell is dropped.
     */
    private var selectMax = 9
    private val screenWidth = App.context.resources.displayMetrics.widthPixels
    private var size = 0
    var mItemClickListener: OnItemClickListener? = null

    val options: RequestOptions = RequestOptions()
        .placeholder(R.mipmap.img_loading_bg)
        .error(R.mipmap.img_loading_bg)
        .dontAnimate()
        .centerCrop()

    /**
     * One extra cell for the upload button while below selectMax, so 3 images give 4 cells and 9
     * give 9.
     */
    override fun getItemCount(): Int {
        size = list.size
        return if (list.size < selectMax) {
            list.size + 1
        } else {
            list.size
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        val view = mInflater.inflate(R.layout.item_filter_image, viewGroup, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is ViewHolder) {
            var layoutParams = viewHolder.v_main.layoutParams
            // Width and height both take a quarter of the screen minus CommonUtils.dip2px(15f); on
            // a 1080-pixel screen that is 270 minus that value.
            layoutParams.height = screenWidth / 4 - CommonUtils.dip2px(15f)
            layoutParams.width = screenWidth / 4 - CommonUtils.dip2px(15f)
            viewHolder.v_main.layoutParams = layoutParams
            // A null mReleaselist counts as 0, so with no list the first position becomes the
            // upload cell.
            val positionPic = (position == (ReleaseUtil.mReleaselist?.size ?: 0))

            if (positionPic) {
                viewHolder.label_pos.visibility = View.GONE
                // Clears any image-cell click left on a recycled holder, so only mImg reacts in
                // the upload cell.
                viewHolder.itemView.setOnClickListener(null)
                Glide.with(App.context)
                    .load(R.mipmap.upload_img)
                    .apply(options)
                    .into(viewHolder.mImg)

                viewHolder.mImg.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        mOnAddPicClickListener.onAddPicClickListener()
                    }
                })
            } else {
                // Clears the upload listener a recycled holder may carry over from an upload cell.
                viewHolder.mImg.setOnClickListener(null)
                viewHolder.mImg.isClickable = false

                // The label shows only for a non-null, non-empty tags list.
                if (list[position].tags != null) {
                    if (list[position].tags!!.size != 0) {
                        viewHolder.label_pos.visibility = View.VISIBLE
                    } else {
                        viewHolder.label_pos.visibility = View.GONE
                    }
                } else {
                    viewHolder.label_pos.visibility = View.GONE
                }
                val path = list[position].fileName
                LogUtils.e("saber test", "path ==$path")
                Glide.with(App.context)
                    .load(path)
                    .apply(options)
                    .into(viewHolder.mImg)
                //点击图片查看全屏
                if (mItemClickListener != null) {
                    viewHolder.itemView.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            // Read at tap time so the position reflects drag moves made after
                            // binding.
                            val adapterPosition = viewHolder.adapterPosition
                            mItemClickListener!!.onItemClick(adapterPosition, v)
                        }
                    })
                }
            }
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var v_main: CardView = itemView.findViewById(R.id.v_main)
        var mImg: ImageView = itemView.findViewById(R.id.fiv)
        var label_pos: TextView = itemView.findViewById(R.id.label_pos)
    }

    //以下为可拖拽的图片列表
    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        // Swaps the two entries of list, so later binds and clicks follow the dragged order.
        Collections.swap(list, fromPosition, toPosition)
    }

    override fun onItemRemove(position: Int) {

    }


    fun setOnItemClickListener(l: OnItemClickListener) {
        this.mItemClickListener = l
    }

    //查看图片
    interface OnItemClickListener {
        fun onItemClick(position: Int, v: View)
    }
}
