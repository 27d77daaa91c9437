/*
 * Feeds a RecyclerView that shows one post followed by its replies. Adapter position 0 is always
 * the post header, drawn from the HomeData passed to setHomeDetail, and positions 1 through n map
 * to lst indexes 0 through n-1. Both row kinds build tagged text through TagTextUtil, load avatars
 * through Glide with the shared options, and send every tap to the optional
 * HomeDetailClickListener. setHomeDetail only stores the data and does not request a rebind, so it
 * must be called before position 0 is bound.
 */
package com.velvabex.alphalink.ui.adapter

import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import cn.teltenor.common.App
import cn.teltenor.common.utils.LogUtils

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.hrskrs.instadotlib.InstaDotView
import com.velvabex.alphalink.R
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.ui.activity.HomeDetailActivity
import com.velvabex.alphalink.utlis.HomeDetailClickListener
import com.velvabex.alphalink.utlis.TagTextUtil
import com.kotlin.common.utils.DateUtils

import java.util.ArrayList

/**
 * lst is kept as the caller's list, not a copy. Reply click handlers read lst[position] when the
 * tap happens, so later changes the caller makes to the list are visible to them.
 */
class HomeDetailAdapter(
    val activity: HomeDetailActivity,
    val lst: ArrayList<Request.ReplyData>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * May stay null. Every click handler checks it first, so taps made before a listener is set
     * are ignored.
     */
    var listener: HomeDetailClickListener? = null

    /**
     * View-type constants. getItemViewType gives ONE_ITEM only to position 0.
     */
    private val ONE_ITEM = 1
    private val TWO_ITEM = 2
    /**
     * Assigned once in the init block. The same options serve both the header and the reply
     * avatars.
     */
    val options: RequestOptions
    /**
     * Replaced with a new LabelShowPagerAdapter each time the header row is bound.
     */
    private var adapter_label: LabelShowPagerAdapter? = null


    /**
     * Null until setHomeDetail runs. Binding position 0 before then throws, because of the !! in
     * onBindViewHolder.
     */
    private var homeData: Request.HomeData? = null
    private val mInflater: LayoutInflater = LayoutInflater.from(App.context)

    fun setHomeDetailClickListener(listener: HomeDetailClickListener) {
        this.listener = listener
    }

    fun setHomeDetail(homeData: Request.HomeData) {
        this.homeData = homeData
    }
    /**
     * The count is the number of replies plus one header row. For example, 3 replies give 4 rows.
     */
    override fun getItemCount(): Int {
        if (lst == null) {
            return 1
        }
        return lst!!.size + 1
    }

    /**
     * For example, position 0 gives ONE_ITEM, while positions 1 and 3 both give TWO_ITEM.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            ONE_ITEM
        } else {
            TWO_ITEM
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType === ONE_ITEM) {
            val view = mInflater.inflate(R.layout.view_detail_data, parent, false)
            return DetailViewHolder(view)
        } else if (viewType === TWO_ITEM) {
            val view = mInflater.inflate(R.layout.view_detail_comment, parent, false)
            return CommentViewHolder(view)
        }
        // Any other view type falls back to the comment layout.
        val view = mInflater.inflate(R.layout.view_detail_comment, parent, false)
        return CommentViewHolder(view)
    }

    /**
     * Subtracting one turns the adapter position into a list index. For example, position 1 binds
     * lst[0], and that index is also what the click callbacks receive.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        if (viewType === ONE_ITEM) {
            if (holder is DetailViewHolder) {
                showHomeDetail(holder, homeData!!)
            }
            return
        } else if (viewType === TWO_ITEM) {
            if (holder is CommentViewHolder) {
                showCommentDetail(holder, lst!!.get(position - 1), position - 1)
            }
            return
        }
    }

    /**
     * position here is the lst index, not the adapter position. The click closures below capture
     * it.
     */
    private fun showCommentDetail(v: CommentViewHolder, cd: Request.ReplyData, position: Int) {
        LogUtils.e("debug test", "cd.content==" + cd.content)
        v.name.setText(cd.user.username)
        // A comment with empty text hides its body view instead of showing a blank line.
        if ("" == cd.content) {
            v.content.visibility = View.GONE
        } else {
            // Each @-mentioned user is matched as "@" plus the username. Each pass works on the
            // string returned by the previous one, so the spans for every mention add up.
            var string = SpannableString(cd.content)
            if (cd.at_users.size > 0) {
                for (tag in cd.at_users) {
                    string = TagTextUtil.matcherTagClickUser(string, "@" + tag.username, object : View.OnClickListener {
                        override fun onClick(p0: View?) {
                            if (listener != null) {
                                listener!!.seeUser(tag.user_id)
                            }
                        }
                    })
                }
            }
            v.content.visibility = View.VISIBLE
            v.content.text = string
            // LinkMovementMethod is required so that taps on the clickable spans inside the text
            // reach their handlers.
            v.content.setMovementMethod(LinkMovementMethod.getInstance())

        }
        // created_at is forced non-null here, so a reply without a timestamp throws.
        v.time.text = DateUtils.totimeLabel(cd.created_at!!)
        Glide.with(App.context)
            .load(cd.user.avatar)
            .apply(options)
            .into(v.head)
        // The reply counter is hidden only when children_count is exactly 0. Otherwise it shows
        // the count followed by the reply suffix.
        if (cd.children_count != null && cd.children_count == 0) {
            v.reply_count.visibility = View.GONE
        } else {
            v.reply_count.visibility = View.VISIBLE
            v.reply_count.text = cd.children_count.toString().plus(" 回复")
        }
        // "no" means not liked. With zero likes the label shows the placeholder word instead of 0.
        // Any other status is treated as liked and always shows the number.
        if ("no" == cd.fav_status) {
            v.praise.isSelected = false
            if (cd.fav_count == 0) {
                v.praise.setText("赞")
            } else {
                v.praise.setText(cd.fav_count.toString())
            }
        } else {
            v.praise.isSelected = true
            v.praise.text = cd.fav_count.toString()
        }
        // This reads fav_status from lst at tap time rather than from cd. That way it chooses
        // doFav or cancelFav based on whatever state the caller last wrote into the list.
        v.praise.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (listener != null) {
                    if ("no" == lst[position].fav_status) {
                        listener!!.doFav(lst[position].id.toString(), position)
                    } else {
                        listener!!.cancelFav(lst[position].id.toString(), position)
                    }
                }
            }
        })
        v.head.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (listener != null) {
                    listener!!.seeUser(lst[position].user_id.toString())
                }
            }
        })
        v.name.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (listener != null) {
                    listener!!.seeUser(lst[position].user_id.toString())
                }
            }
        })
        // Tapping the row body passes the reply id, list index and author id to comment.
        v.ll_main.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (listener != null) {
                    listener!!.comment(lst[position].id.toString(), position, lst[position].user_id.toString())
                }
            }
        })
        // Tapping the reply counter opens the reply action for this comment.
        v.reply_count.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (listener != null) {
                    listener!!.reply(lst[position].id.toString(), lst[position].user_id.toString(), position)
                }
            }
        })
    }


    /**
     * Binds the header row for the post.
     */
    private fun showHomeDetail(v: DetailViewHolder, hd: Request.HomeData) {
        v.v_main_detail.visibility = View.VISIBLE
        Glide.with(App.context)
            .load(hd.user.avatar)
            .apply(options)
            .into(v.headImg)
        v.username.setText(hd.user.username)
        // College tags are matched first as "Ψ" plus the college name. User tags are then matched
        // as "@" plus the username on the resulting string, so both sets of spans are kept.
        var string = SpannableString(hd.content)
        //匹配学校文本元素
        if (hd.at_colleges.size > 0) {
            val mAtColleges = hd.at_colleges
            for (tag in mAtColleges) {
                string = TagTextUtil.matcherTagClickEdu(string, "Ψ" + tag.college_name, v.content, object : View.OnClickListener {
                    override fun onClick(p0: View?) {
                        if (listener != null) {
                            listener!!.seeEdu(tag.college_id)
                        }
                    }
                })
            }
        }

        //匹配用户文本元素
        if (hd.at_users.size > 0) {
            val mAtUsers = hd.at_users
            for (bean in mAtUsers) {
                string = TagTextUtil.matcherTagClickUser(string, "@" + bean.username, object : View.OnClickListener {
                    override fun onClick(p0: View?) {
                        if (listener != null) {
                            listener!!.seeUser(bean.user_id)
                        }
                    }
                })
            }
        }
        v.content.text = string
        v.content.setMovementMethod(LinkMovementMethod.getInstance())
        v.location.text = hd.lbs_title
        // The school row is hidden when the author's college name is empty.
        if ("" == hd.user.edu_info.college_name) {
            v.ll_edu.visibility = View.GONE
        } else {
            v.ll_edu.visibility = View.VISIBLE
            v.school.setText(hd.user.edu_info.college_name)
        }
        // INVISIBLE rather than GONE keeps the badge's space, so the layout stays put for authors
        // without the badge.
        if ("yes" == hd.user.is_kol) {
            v.ertification.visibility = View.VISIBLE
        } else {
            v.ertification.visibility = View.INVISIBLE
        }

        // The location row collapses entirely when there is no location title.
        if ("" == hd.lbs_title) {
            v.ll_location.visibility = View.GONE
        } else {
            v.ll_location.visibility = View.VISIBLE
            v.location.setText(hd.lbs_title)
        }
        if (!TextUtils.isEmpty(hd.topic.title)) {
            v.ll_topic.visibility = View.VISIBLE
            v.topic.setText(hd.topic.title)
        } else {
            v.ll_topic.visibility = View.GONE
        }
        // The topic handler is attached even when the topic row is hidden. A hidden row cannot be
        // tapped anyway.
        v.ll_topic.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (listener != null) {
                    listener!!.seeTopic(hd.topic)
                }
            }
        })
        //初始化适配器
        adapter_label = LabelShowPagerAdapter(
            activity.supportFragmentManager,
            hd.imgs,
            hd.ratio!!
        )
        // The pager is as wide as the screen, and its height comes from the ratio string. With a
        // width of 1080, "1:1" gives 1080, "3:4" gives 1080/3*4 = 1440, and any other ratio gives
        // 1080/4*3 = 810. The division is integer division and happens before the multiply.
        val layoutParams = v.viewpager.getLayoutParams()
        var imgwidth: Int = App.context.resources.displayMetrics.widthPixels
        layoutParams.width = imgwidth
        var imgheight: Int = imgwidth
        if ("1:1" == hd.ratio) {
        } else if ("3:4" == hd.ratio) {
            imgheight = imgwidth / 3 * 4
        } else {
            imgheight = imgwidth / 4 * 3
        }
        layoutParams.height = imgheight

        v.viewpager.setLayoutParams(layoutParams)
        v.viewpager.adapter = adapter_label
        // Listeners are cleared before adding, so binding this holder again does not stack page
        // listeners that update stale data.
        v.viewpager.clearOnPageChangeListeners()
        v.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
            }

            // The page index is converted to a 1-based label. For example, i = 2 with 5 images
            // shows "3/5", and the dot indicator moves to the same page.
            override fun onPageSelected(i: Int) {
                v.index.setText((i + 1).toString() + "/" + hd.imgs.size)
                v.instadot_view.onPageChange(i)
            }

            override fun onPageScrollStateChanged(p0: Int) {
            }

        })
        v.index.visibility = View.VISIBLE
        // The label is reset to the first page on each bind, to match the newly attached pager
        // adapter.
        v.index.setText("1/" + hd.imgs.size)
        //设置点的个数
        v.instadot_view.setNoOfPages(hd.imgs.size)
        // Tapping the avatar opens the author's profile by user id.
        v.headImg.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (listener != null) {
                    listener!!.seeUser(hd.user.id.toString())
                }
            }
        })
        // Zero reviews shows the no-comments text. Any other count shows the number with the
        // comments suffix.
        if (hd.review_count != 0) {
            v.tv_count.text = hd.review_count.toString().plus("条评论")
        } else {
            v.tv_count.text = "暂无评论"
        }
        v.time.text = DateUtils.totimeLabel(hd.create_at)
    }

    /**
     * Looks up the header row's views once, when the holder is created. showHomeDetail reuses them
     * on every bind.
     */
    inner class DetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var v_main_detail: ConstraintLayout = itemView.findViewById<ConstraintLayout>(R.id.v_main_detail)
        var headImg: ImageView = itemView.findViewById<ImageView>(R.id.headImg)
        var username: TextView = itemView.findViewById<TextView>(R.id.username)
        var ll_edu: LinearLayout = itemView.findViewById<LinearLayout>(R.id.ll_edu)
        var school: TextView = itemView.findViewById<TextView>(R.id.school)
        var content: TextView = itemView.findViewById<TextView>(R.id.content)
        var location: TextView = itemView.findViewById<TextView>(R.id.location)
        var topic: TextView = itemView.findViewById<TextView>(R.id.topic)
        var index: TextView = itemView.findViewById<TextView>(R.id.index)
        var ertification: ImageView = itemView.findViewById<ImageView>(R.id.ertification)
        var tv_count: TextView = itemView.findViewById<TextView>(R.id.tv_count)
        var time: TextView = itemView.findViewById<TextView>(R.id.time)
        var instadot_view: InstaDotView = itemView.findViewById<InstaDotView>(R.id.instadot_view)
        var ll_location: LinearLayout = itemView.findViewById<LinearLayout>(R.id.ll_location)
        var ll_topic: LinearLayout = itemView.findViewById<LinearLayout>(R.id.ll_topic)
        var viewpager: ViewPager = itemView.findViewById<ViewPager>(R.id.viewpager)
    }

    /**
     * Looks up the reply row's views once, when the holder is created. showCommentDetail reuses
     * them for each reply.
     */
    inner class CommentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ll_main: LinearLayout = itemView.findViewById<LinearLayout>(R.id.ll_main)
        val head: ImageView = itemView.findViewById<ImageView>(R.id.head)
        val name: TextView = itemView.findViewById<TextView>(R.id.name)
        val time: TextView = itemView.findViewById<TextView>(R.id.time)
        val content: TextView = itemView.findViewById<TextView>(R.id.content)
        val praise: TextView = itemView.findViewById<TextView>(R.id.praise)
        val reply_count: TextView = itemView.findViewById<TextView>(R.id.reply_count)
    }

    /**
     * Uses the same loading image as both the placeholder and the error image, and center-crops
     * each avatar to its ImageView.
     */
    init {
        options = RequestOptions()
            .placeholder(R.mipmap.img_loading_bg)
            .error(R.mipmap.img_loading_bg)
            .centerCrop()
    }
}
