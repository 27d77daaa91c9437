/*
 * Feeds a RecyclerView with one header cell followed by one card per entry in lst. Position 0 is
 * the header, built from the HomeBean given to setHomeDetail, with four shortcut buttons and a
 * banner. Every later position maps to lst[position - 1]. All taps go through the optional
 * FindClickListener, so nothing is handled when it is unset. Cell sizes come from screenWidth: the
 * banner uses the full width and each card uses half of it.
 */
package com.velvabex.alphalink.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.teltenor.common.App
import cn.teltenor.common.utils.CommonUtils

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.velvabex.alphalink.R
import com.velvabex.alphalink.data.protocol.Request.BannerModel
import com.velvabex.alphalink.data.protocol.Request.HomeBean
import com.velvabex.alphalink.data.protocol.Request.HomeData
import com.velvabex.alphalink.ui.activity.MainActivity
import com.velvabex.alphalink.utlis.FindClickListener

class FindAdapter(
    val activity: MainActivity,
    val lst: ArrayList<HomeData>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View-type codes: ONE_ITEM marks the header and TWO_ITEM marks a list card.
     */
    private val ONE_ITEM = 1
    private val TWO_ITEM = 2

    /**
     * Read with !! when the header binds, so setHomeDetail must run before position 0 is bound or
     * binding throws.
     */
    private var homeData: HomeBean? = null
    var listener: FindClickListener? = null

    fun setFindClickListener(listener: FindClickListener) {
        this.listener = listener
    }

    fun setHomeDetail(homeData: HomeBean) {
        this.homeData = homeData
    }

    /**
     * Screen width in pixels minus 22dp, which is the usable content width. Cards take half of it,
     * one per column.
     */
    val screenWidth: Int = App.context!!.resources.displayMetrics.widthPixels - CommonUtils.dip2px(22f)

    /**
     * Shared by every image load, so any slot shows the loading background both while waiting and
     * on failure.
     */
    val options = RequestOptions()
            .placeholder(R.mipmap.img_loading_bg)
            .error(R.mipmap.img_loading_bg)
            .centerCrop()

    private val mInflater: LayoutInflater
    var banners = ArrayList<BannerModel>()

    /**
     * One extra slot for the header. An empty list still yields a count of 1.
     */
    override fun getItemCount(): Int {
        return if (lst == null) 1 else lst!!.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) ONE_ITEM else TWO_ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == ONE_ITEM) {
            val view = mInflater.inflate(R.layout.view_find_head, parent, false)
            holder = HeadViewViewHolder(view)
        } else if (viewType == TWO_ITEM) {
            val view = mInflater.inflate(R.layout.item_home, parent, false)
            holder = ListViewHolder(view)
        } else {
            val view = mInflater.inflate(R.layout.item_home, parent, false)
            holder = ListViewHolder(view)
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The view type is derived from the position again rather than trusted from the holder,
        // and the is-checks guard against a holder of the other type.
        val viewType = getItemViewType(position)
        if (viewType == ONE_ITEM) {
            if (holder is HeadViewViewHolder) {
                showHeadView(holder, homeData!!)
            }
        } else if (viewType == TWO_ITEM) {
            if (holder is ListViewHolder) {
                // Shifts by one to skip the header, so position 3 shows lst[2]. The shifted index
                // is also what the click handlers receive.
                showListView(holder, lst!![position - 1], position - 1)
            }
        }
    }

    private fun showHeadView(v: HeadViewViewHolder, data: HomeBean) {
        val main = v.main
        val layoutParams = main.layoutParams
        // The cast works only when the RecyclerView uses a StaggeredGridLayoutManager. Setting
        // full span stretches the header across every column instead of letting it sit in one.
        val layoutManagerbanner = layoutParams as StaggeredGridLayoutManager.LayoutParams
        layoutManagerbanner.isFullSpan = true
        v.tv_work.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (listener != null) {
                    listener!!.openJobs()
                }
            }
        })

        v.tv_company.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (listener != null) {
                    listener!!.openCompanies()
                }
            }
        })

        v.tv_alumnus.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (listener != null) {
                    listener!!.openSchoolFriends()
                }
            }
        })

        v.tv_tool.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (listener != null) {
                    listener!!.openTools()
                }
            }
        })
        // Banner keeps a 1035:388 aspect ratio across the full content width
        val banner = v.banner
        val param = banner.layoutParams
        val w = screenWidth
        // Integer maths truncates. A content width of 1058 gives 1058 * 388 / 1035 = 396.
        val h = w * 388 / 1035
        param.width = w
        param.height = h
        v.banner.layoutParams = param

        Glide.with(App.context).load("http://cdn.example/common/banner/000006.png").apply(options).into(v.banner)

        v.banner.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (listener != null) {
                    listener!!.openBanner()
                }
            }
        })
    }

    private fun showListView(v: ListViewHolder, item: HomeData, position: Int) {
        // An empty content string hides the title entirely. Otherwise newlines become spaces and
        // the escaped character is swapped for "#" before display.
        if ("" == item.content) {
            v.titleName.visibility = View.GONE
        } else {
            v.titleName.visibility = View.VISIBLE
            val replace = item.content.replace("\n", " ")
            v.titleName.text = replace.replace("\u03A8", "#")
        }
        val img = v.img
        val param = img.layoutParams
        val h: Int
        val w = screenWidth / 2
        // Any ratio other than "1:1" or "3:4" falls back to the 4:3 height. The division runs
        // before the multiplication: w = 518 gives 172 * 4 = 688 for "3:4" and 129 * 3 = 387
        // otherwise.
        if ("1:1" == item.ratio) {
            h = w
        } else if ("3:4" == item.ratio) {
            h = w / 3 * 4
        } else {
            h = w / 4 * 3
        }
        param.width = w
        param.height = h
        v.img.layoutParams = param

        Glide.with(App.context).load(item.img).apply(options).into(v.img)
        v.name.text = item.user.username

        Glide.with(App.context).load(item.user.avatar).apply(options).into(v.headImg)
        // The badge and school views are set to visible or gone on every bind, because recycled
        // holders keep the previous item's state.
        if ("yes" == item.user.is_kol) {
            v.ertification.visibility = View.VISIBLE
        } else {
            v.ertification.visibility = View.GONE
        }
        if (item.user.edu_info.college_name != null && "" != item.user.edu_info.college_name) {
            v.school.text = item.user.edu_info.college_name
            v.school.visibility = View.VISIBLE
            if ("yes" == item.user.edu_info.verified) {
                v.authentication.visibility = View.VISIBLE
            } else {
                v.authentication.visibility = View.GONE
            }
        } else {
            v.authentication.visibility = View.GONE
            v.school.visibility = View.GONE
        }

        // Unliked items with zero likes show a text label instead of "0". Liked items always show
        // the number and a selected state.
        if ("no" == item.fav_status) {
            v.praise.isSelected = false
            if (item.fav_count == 0) {
                v.praise.text = "赞"
            } else {
                v.praise.text = item.fav_count.toString()
            }
        } else {
            v.praise.isSelected = true
            v.praise.text = item.fav_count.toString()
        }

        v.praise.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (listener != null) {
                    // Reads fav_status from lst when tapped, not from the bound item. This means
                    // the choice between like and unlike follows whatever the listener last wrote
                    // into the list at that index.
                    if ("no" == lst!![position].fav_status) {
                        listener!!.doFav(lst!![position].id.toString(), position)
                    } else {
                        listener!!.cancelFav(lst!![position].id.toString(), position)
                    }
                }
            }
        })
        v.ll_main.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (listener != null) {
                    listener!!.goInfoDetail(lst[position].id.toString())
                }
            }
        })
    }

    /**
     * Holds the card's child views, looked up once per inflated view.
     */
    inner class ListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ll_main: CardView = itemView.findViewById(R.id.ll_main)
        val img: ImageView = itemView.findViewById(R.id.img)
        val headImg: ImageView = itemView.findViewById(R.id.head_img)
        val titleName: TextView = itemView.findViewById(R.id.title)
        val praise: TextView = itemView.findViewById(R.id.praise)
        val name: TextView = itemView.findViewById(R.id.name)
        val ertification: ImageView = itemView.findViewById(R.id.ertification)
        val school: TextView = itemView.findViewById(R.id.school)
        val authentication: TextView = itemView.findViewById(R.id.authentication)

    }


    /**
     * Holds the header's root, banner and four shortcut texts. The root must carry staggered-grid
     * layout params.
     */
    inner class HeadViewViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var main: ConstraintLayout = itemView.findViewById(R.id.main)
        var banner: ImageView = itemView.findViewById(R.id.banner)
        var tv_work: TextView = itemView.findViewById(R.id.tv_work)
        var tv_company: TextView = itemView.findViewById(R.id.tv_company)
        var tv_alumnus: TextView = itemView.findViewById(R.id.tv_alumnus)
        var tv_tool: TextView = itemView.findViewById(R.id.tv_tool)
    }

    init {
        // Inflates with the application context rather than the parent's, so layouts do not pick
        // up the activity theme through this inflater.
        mInflater = LayoutInflater.from(App.context)
    }
}
