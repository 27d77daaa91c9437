package com.velvabex.alphalink.ui.adapter

import android.graphics.Bitmap
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velvabex.alphalink.R

/**
 * Certificate photos picked for manual school authentication. Tapping a photo is a child click
 * on auth_image, which the screen answers with the delete dialog.
 */
class AuthImgAdapter(data: ArrayList<Bitmap>) : BaseQuickAdapter<Bitmap, BaseViewHolder>(R.layout.item_auth_img, data) {

    override fun convert(helper: BaseViewHolder, item: Bitmap) {
        helper.getView<ImageView>(R.id.auth_image).setImageBitmap(item)
        helper.addOnClickListener(R.id.auth_image)
    }
}
