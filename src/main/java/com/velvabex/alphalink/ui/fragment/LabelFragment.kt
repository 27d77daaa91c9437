/*
 * Shows one image at full screen width, with its height taken from a ratio argument, and lays tag
 * views over it at positions stored as fractions of that frame. In "ADD" mode the tags are added
 * as draggable views, and onPause rebuilds the tags list from their current positions and text. In
 * any other mode the tags are fixed, a tap on the tag layer toggles their visibility, and onResume
 * shows them again. The two getDirection overloads convert between a tag's "toward" text and the
 * view's left-side flag.
 */
package com.velvabex.alphalink.ui.fragment

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import cn.teltenor.common.App
import cn.teltenor.common.presenter.activity.AppActivity
import cn.teltenor.common.presenter.activity.AppFragment
import cn.teltenor.common.widgets.xiaohongshu.tag.RandomDragTagView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.velvabex.alphalink.R
import com.velvabex.alphalink.data.protocol.Request
import kotlinx.android.synthetic.main.fragment_label.*

class LabelFragment : AppFragment() {

    // Taken from the "img" argument in initView; in "ADD" mode saveTag refills this same list in
    // place.
    var tags: ArrayList<Request.TagData>? = null
    var isHide = false
    // Frame size in pixels, used to turn fractional tag coordinates into positions.
    var width = 0
    var height = 0
    var img: Request.IMGData? = null
    var type = "SHOW"

    override fun mActivity(): Activity {
        return activity as Activity
    }

    override fun getFragmentId(): Int {
        return R.layout.fragment_label
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun initData() {
    }

    override fun initView() {
        val arguments = arguments
        val image = arguments!!.getParcelable<Request.IMGData>("img")
        val picUrl = arguments!!.getString("path")
        val ratio = arguments!!.getString("ratio")
        // A missing key gives the text "null", which is treated like any mode other than "ADD".
        type = arguments!!.getString("type").toString()
        val fl: RelativeLayout = ll_view
        val lp = fl.layoutParams
        width = App.context.resources.displayMetrics.widthPixels
        lp.width = width
        // Integer division runs before the multiplication; for example, a width of 1080 gives 1080
        // for "1:1", 1440 for "3:4" and 810 for any other value.
        height = when (ratio) {
            "1:1" -> width
            "3:4" -> width / 3 * 4
            else -> width / 4 * 3
        }
        lp.height = height
        fl.layoutParams = lp
        // The tag layer gets the same params object, so it covers exactly the image frame.
        tag_layout.layoutParams = lp
        //分离出来添加的标签和非添加的标签
        if ("ADD" != type) {
            tag_layout.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    if (isHide) {
                        showTag()
                    } else {
                        hideTag()
                    }
                    isHide = !isHide
                }
            })
        }

        if (isHide) {
            hideTag()
        } else {
            showTag()
        }

        Glide.with(activity as AppActivity).load(picUrl).apply(options).into(iv)
        if (image != null) {
            tags = image.tags
        }
        if (tags != null) {
            if (tags!!.size > 0) {
                for (tag in tags!!) {
                    if (type == "ADD") {
                        // x and y are fractions of the frame; for example, x 0.5 on a width of
                        // 1080 places the tag at 540.
                        tag_layout.addTagView(tag.content, width * tag.x!!.toFloat(), tag.y!!.toFloat() * height, getDirection(tag.toward.toString()))
                    } else {
                        tag_layout.addTagViewFixed(tag.content, width * tag.x!!.toFloat(), tag.y!!.toFloat() * height, getDirection(tag.toward.toString()))
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Outside ADD mode the tags become visible on every resume, and isHide is reset to match.
        if ("ADD" != type) {
            showTag()
            isHide = false
        }
    }

    override fun onPause() {
        super.onPause()
        if ("ADD" == type) {
            // Saving on pause captures where tags were dragged before the fragment leaves the
            // screen.
            saveTag()
        }
    }

    // Does nothing when no tags list exists; otherwise it replaces the list's contents with one
    // entry per RandomDragTagView child, skipping other children.
    private fun saveTag() {
        if (tags != null) {
            tags!!.clear()
            for (i in 0 until tag_layout.childCount) {
                val child = tag_layout.getChildAt(i)
                if (child is RandomDragTagView) {
                    // Coordinates are stored as text fractions and the side flag as "LEFT" or
                    // "RIGHT", which initView reads back through the other getDirection.
                    tags!!.add(Request.TagData(child.percentTransX.toString(), child.percentTransY.toString(), child.tagText, getDirection(child.isShowLeftView)))
                }
            }
        }
    }

    // Only RandomDragTagView children are hidden, and only when a tags list exists.
    private fun hideTag() {
        if (tags != null) {
            for (i in 0 until tag_layout.childCount) {
                val child = tag_layout.getChildAt(i)
                if (child is RandomDragTagView) {
                    child.visibility = View.GONE
                }
            }
        }
    }

    private fun showTag() {
        if (tags != null) {
            for (i in 0 until tag_layout.childCount) {
                val child = tag_layout.getChildAt(i)
                if (child is RandomDragTagView) {
                    child.visibility = View.VISIBLE
                }
            }
        }
    }

    // The same loading image serves as both placeholder and error image.
    val options: RequestOptions = RequestOptions()
        .placeholder(R.mipmap.img_loading_bg)
        .error(R.mipmap.img_loading_bg)
        .fitCenter()


    // Every value except "RIGHT" (including "LEFT" and "null") gives true, the left-side flag; the
    // Boolean overload maps true back to "LEFT".
    fun getDirection(str: String): Boolean {
        return "RIGHT" != str
    }

    fun getDirection(status: Boolean): String {
        return if (status) "LEFT" else "RIGHT"
    }

    companion object {
        @JvmStatic
        fun newInstance(img: Request.IMGData, ratio: String, type: String) =
            LabelFragment().apply {
                arguments = Bundle().apply {
                    putString("path", img.url)
                    putString("ratio", ratio)
                    putString("type", type)
                    putParcelable("img", img)
                }
            }
    }
}
