/*
 * Lets the user page through the images in ReleaseUtil.mSelectlist and attach text tags to each
 * one. A ViewPager backed by LabelPagerAdapter shows one LabelFragment per image, and
 * onPageSelected keeps pos and the "n/total" title in step with the visible page. Tapping add
 * opens LabelAddActivity for a result, and onActivityResult appends the returned text as a TagData
 * to the image at pos, then refreshes the pager. Image and tag state live in ReleaseUtil, which
 * the next screen also reads.
 */
package com.velvabex.alphalink.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import cn.teltenor.common.App
import cn.teltenor.common.presenter.activity.AppActivity

import com.velvabex.alphalink.R
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.ui.fragment.LabelFragment
import com.velvabex.alphalink.utlis.ReleaseUtil

import crossoverone.statuslib.StatusUtil

import java.util.Random

class LabelActivity : AppActivity(), ViewPager.OnPageChangeListener {

    /**
     * Index of the image that gets new tags; it starts at 0, or at ReleaseUtil.label_index when
     * that is not -1, and then follows page selection.
     */
    var pos = 0
    var adapter: LabelPagerAdapter? = null

    override fun layoutId() = R.layout.activity_label

    override fun initData() {


    }

    override fun initView() {

        StatusUtil.setUseStatusBarColor(this, 0, R.color.white)
        StatusUtil.setSystemStatus(this, true, true)

        // Back empties the shared selection before closing, so the picked images are dropped.
        findViewById<ImageView>(R.id.BtnBack).setOnClickListener {
            ReleaseUtil.mSelectlist!!.clear()
            finish()
        }

        // Moves on to ReleaseActivity and also finishes CutActivity when its static instance is
        // set.
        findViewById<TextView>(R.id.next).setOnClickListener {
            startActivity(Intent(this, ReleaseActivity::class.java))
            finish()
            if (CutActivity.instance != null) {
                CutActivity.instance!!.finish()
            }
        }

        findViewById<TextView>(R.id.tv_add).setOnClickListener {


            if (ReleaseUtil.mSelectlist != null) {

                // Creates the tag list lazily so the size check below works for an image that has
                // no tags yet.
                if (ReleaseUtil.mSelectlist!![pos].tags == null) {

                    ReleaseUtil.mSelectlist!![pos].tags = ArrayList<Request.TagData>()
                }

                if (ReleaseUtil.mSelectlist!![pos].tags!!.size < 10) {
                    // Request code 1 is not checked in onActivityResult, which acts on any
                    // RESULT_OK.
                    startActivityForResult(Intent(this, LabelAddActivity::class.java), 1)
                } else {//标签个数已达10个

                    val toast = Toast.makeText(this, "当前图片仅支持添加10个标签", Toast.LENGTH_SHORT)
                    toast.show()
                }
            }

        }

        // With no selected images there is nothing to label, so the screen closes.
        if (ReleaseUtil.mSelectlist != null && ReleaseUtil.mSelectlist!!.size > 0) {

            findViewById<TextView>(R.id.titleName).text = "1/" + ReleaseUtil.mSelectlist!!.size


            adapter = LabelPagerAdapter(
                supportFragmentManager,
                ReleaseUtil.mSelectlist,
                ReleaseUtil.type!!
            )
            val layoutParams = findViewById<ViewPager>(R.id.viewpager).layoutParams

            var width = App.context.resources.displayMetrics.widthPixels

            layoutParams.width = width

            var height: Int = 0
            // Pager height follows the aspect type with integer math: for width 1080, "1:1" gives
            // 1080, "3:4" gives 1080 / 3 * 4 = 1440, and any other type gives 1080 / 4 * 3 = 810.
            // Dividing first truncates, so width 1081 still gives 1440.
            if ("1:1" == ReleaseUtil.type) {

                height = width
            } else if ("3:4" == ReleaseUtil.type) {

                height = width / 3 * 4
            } else {

                height = width / 4 * 3
            }
            layoutParams.height = height
            findViewById<ViewPager>(R.id.viewpager).layoutParams = layoutParams

            findViewById<ViewPager>(R.id.viewpager).adapter = adapter
            findViewById<ViewPager>(R.id.viewpager).addOnPageChangeListener(this)

        } else {

            finish()
        }

        // -1 means a normal entry with a back button; any other value hides back and opens the
        // pager on that image.
        if (ReleaseUtil.label_index == -1) {
            findViewById<ImageView>(R.id.BtnBack).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.BtnBack).visibility = View.GONE
            pos = ReleaseUtil.label_index
            findViewById<ViewPager>(R.id.viewpager).currentItem = pos
        }

    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * The title uses a 1-based index, such as 2/5 for position 1.
     */
    override fun onPageSelected(position: Int) {
        pos = position

        findViewById<TextView>(R.id.titleName).text = (position + 1).toString() + "/" + ReleaseUtil.mSelectlist!!.size
    }

    /**
     * Picks "LEFT" or "RIGHT" with equal chance from nextBoolean.
     */
    fun randDirection(): String {


        if (Random().nextBoolean()) {
            return "LEFT"
        } else {

            return "RIGHT"
        }
    }

    /**
     * Returns false without calling super, so none of the base class key handling in onKeyDown
     * runs.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {


        return false
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)


        if (resultCode == Activity.RESULT_OK) {

            // A RESULT_OK is expected to carry extras with a "label" string, as LabelAddActivity
            // sets.
            var bundle = data!!.extras


            val text = bundle!!.getString("label")

            // Each new tag gets the two fixed "0.500" values and a random direction.
            val tagx = Request.TagData("0.500", "0.500", text, randDirection());
            if (ReleaseUtil.mSelectlist!!.get(pos).tags == null) {

                ReleaseUtil.mSelectlist!!.get(pos).tags = ArrayList<Request.TagData>()

            }
            ReleaseUtil.mSelectlist!!.get(pos).tags!!.add(tagx)
            // Because getItemPosition returns POSITION_NONE, this makes the pager rebuild its
            // fragments, so the page shows the new tag.
            adapter!!.notifyDataSetChanged()
        }


    }

    /**
     * getCount is 0 while the list is null.
     */
    class LabelPagerAdapter(
        fm: FragmentManager,
        mLst: MutableList<Request.IMGData>?,
        mType: String
    ) :
        FragmentStatePagerAdapter(fm) {
        var mLst: MutableList<Request.IMGData>? = null
        var mType: String

        init {
            this.mLst = mLst
            this.mType = mType
        }


        private fun makeFragmentName(viewId: Int, index: Long): String {
            return "android:switcher:$viewId:$index"
        }

        override fun getItem(position: Int): Fragment {
            return LabelFragment.newInstance(mLst!![position], mType, "ADD")
        }

        /**
         * Reporting every item as gone forces recreation on each notifyDataSetChanged instead of
         * reusing old fragments.
         */
        override fun getItemPosition(`object`: Any): Int {
            return POSITION_NONE
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            return super.instantiateItem(container, position)
        }

        override fun getCount(): Int {
            return if (mLst == null) 0 else mLst!!.size
        }
    }

}
