/*
 * Feeds a ViewPager one LabelFragment per IMGData entry, each created in "SHOW" mode with the
 * shared mType; FragmentStatePagerAdapter builds pages on demand.
 */
package com.velvabex.alphalink.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.velvabex.alphalink.data.protocol.Request.IMGData
import com.velvabex.alphalink.ui.fragment.LabelFragment

import java.util.ArrayList

class LabelShowPagerAdapter(fm: FragmentManager, mLst: ArrayList<IMGData>?, mType: String) : FragmentStatePagerAdapter(fm) {


    var mLst = mLst;
    var mType = mType;
    override fun getItem(position: Int): Fragment {
        // A null list makes getCount return 0, so this is only reached when mLst holds items.
        return LabelFragment.newInstance(mLst!!.get(position),mType,"SHOW")
    }

    override fun getCount(): Int {
       return mLst?.size ?:0
    }
}
