/*
 * Shows three welcome images in a banner that does not loop, then leaves for MainActivity.
 * Changing the page shows or hides the start button. The start button and the jump button both
 * call openAlphaLink, which sets a preference flag, opens MainActivity and finishes this screen.
 */
package com.velvabex.alphalink.ui.activity

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import cn.teltenor.common.presenter.activity.AppActivity
import com.bigkoo.convenientbanner.ConvenientBanner
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator
import com.bigkoo.convenientbanner.holder.Holder
import com.bigkoo.convenientbanner.listener.OnPageChangeListener
import com.velvabex.alphalink.R
import com.kotlin.common.utils.AppPrefsUtils
import kotlinx.android.synthetic.main.activity_guide.*

class GuideActivity : AppActivity(), OnPageChangeListener {




    override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {

    }

    override fun onScrollStateChanged(recyclerView: RecyclerView?, newState: Int) {

    }




    // List order is page order; index 2 is the last page, which onPageSelected checks.
    var arrayList = listOf(R.mipmap.welcome_01,R.mipmap.welcome_02,R.mipmap.welcome_03)

    override fun initView() {
        start_btn.setOnClickListener { openAlphaLink() }

        jump.setOnClickListener { openAlphaLink() }

        cb.setPages(
                object : CBViewHolderCreator {
                    override fun getLayoutId(): Int {
                        return R.layout.item_guide_page
                    }

                    override fun createHolder(itemView: View): LocalImageHolderView {
                        return LocalImageHolderView(itemView)
                    }
                }, arrayList)
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setPointViewVisible(true)
                .setCanLoop(false)
                .setOnPageChangeListener(this);
    }


    override fun initData() {

    }

    // the start button is only shown on the last guide page
    override fun onPageSelected(p: Int) {
        // The index 2 is fixed to the size of arrayList; adding or removing images needs this
        // value changed too.
        if (p==2){
            start_btn.visibility=View.VISIBLE
        }else{
            start_btn.visibility=View.GONE
        }
    }

    // One holder is made per page by the creator's createHolder; initView finds the image view
    // once, and updateUI sets the drawable for that page.
    inner class LocalImageHolderView(itemView: View) : Holder<Int>(itemView) {
        private var mImageView: ImageView? = null

        override fun initView(itemView: View) {
            mImageView = itemView.findViewById<ImageView>(R.id.iv_guide_page)
            mImageView!!.scaleType = ImageView.ScaleType.CENTER_CROP
        }

        override fun updateUI(data: Int?) {
            // data is one of the resource ids from arrayList.
            mImageView!!.setImageResource(data!!)
        }
    }


    fun openAlphaLink() {
        // The flag is written before leaving, and finish removes the guide from the back stack.
        AppPrefsUtils.putBoolean("isFrist_app", true)
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }


    override fun layoutId(): Int {
        return R.layout.activity_guide

    }



    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Returns false for every key without calling super, so the base class's key-down handling
        // does not run here.
        return false
    }
}
