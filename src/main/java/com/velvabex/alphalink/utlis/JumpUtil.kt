/*
 * Turns an action code and an id into an explicit Intent for one of the app's screens, puts ids
 * and message fields in a Bundle, and starts it. Three goActivity overloads share the same switch
 * on action. The first takes an AppActivity and any params object, which it converts to
 * MsgParamsBean through Gson. The second takes an AppActivity with a ready MsgParamsBean, and the
 * third takes any Context with a MsgParamsBean. Kotlin picks the most specific overload, so an
 * AppActivity passed with a MsgParamsBean reaches the second. Every started Intent carries
 * FLAG_ACTIVITY_NEW_TASK, and an action code that matches no branch starts nothing.
 */
package com.velvabex.alphalink.utlis

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import cn.teltenor.common.presenter.activity.AppActivity
import cn.teltenor.common.utils.LogUtils
import com.google.gson.Gson
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.ui.activity.GoodFriendActivity
import com.velvabex.alphalink.ui.activity.HomeDetailActivity
import com.velvabex.alphalink.ui.activity.PersonalDataActivity
import com.velvabex.alphalink.ui.activity.ReplyMessageActivity
import com.velvabex.alphalink.ui.activity.SchoolListActivity
import com.velvabex.alphalink.ui.activity.SettingActivity
import com.velvabex.alphalink.ui.activity.SplashActivity
import com.velvabex.alphalink.ui.activity.SportMessageActivity
import com.velvabex.alphalink.ui.activity.SystemMessageActivity
import com.velvabex.alphalink.ui.activity.TagEduDetailActivity
import com.velvabex.alphalink.ui.activity.TagTopicDetailActivity
import com.velvabex.alphalink.ui.activity.UserInfoActivity
import com.velvabex.alphalink.ui.activity.WebActivity

/**
 * Used only through its companion; instances hold no state.
 */
class JumpUtil {
    companion object {
        /**
         * params is either a List, which carries no message fields, or an object that is written
         * back to JSON and read into MsgParamsBean.
         */
        fun goActivity(
            activity: AppActivity,
            action: String,
            actionId: String,
            params: Any
        ) {
            // Stays null when params is a List, so any branch that reads msg must first check
            // params.
            var msg: Request.MsgParamsBean? = null
            if (params !is List<*>) {
                // Round-trips through JSON so that a map, or any object whose field names match
                // MsgParamsBean, becomes a typed bean; fields with no matching name in
                // MsgParamsBean are dropped.
                msg = Gson().fromJson(Gson().toJson(params), Request.MsgParamsBean::class.java)
            }
            // One Bundle per call is enough because only one when branch runs.
            val bundle = Bundle()
            // Matching is exact and case-sensitive, and there is no else branch; this overload
            // also has no empty-string branch, so an empty action launches nothing here.
            when(action) {
                "HT" -> { //跳转话题详情
                    // Unlike the HT branch in the MsgParamsBean overloads, this one does not test
                    // actionId for emptiness, so an empty string is passed on as topic_id.
                    val nextIntent = Intent(activity, TagTopicDetailActivity::class.java)
                    nextIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    // The receiving screen finds the value only under this exact key, so key names
                    // here must stay in step with what it reads.
                    bundle.putString("topic_id",actionId)
                    nextIntent.putExtras(bundle)
                    activity.startActivity(nextIntent)
                }

                "XX" -> {//跳转教育标签详情
                    // Calling putExtras before setting flags makes no difference, since both are
                    // applied to the Intent before startActivity.
                    val nextIntent = Intent(activity, TagEduDetailActivity::class.java)
                    bundle.putString("eid",actionId)
                    nextIntent.putExtras(bundle)
                    nextIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    activity.startActivity(nextIntent)
                }

                "FS" -> { //跳转好友列表
                    // Screens reached without an id get no extras; actionId and params are ignored
                    // for them.
                    val nextIntent = Intent(activity, GoodFriendActivity::class.java)
                    nextIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    activity.startActivity(nextIntent)
                }

                "HFXX" -> { //跳转回复消息
                    val nextIntent = Intent(activity, ReplyMessageActivity::class.java)
                    nextIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    activity.startActivity(nextIntent)
                }

                "TJXX" -> { //跳转推荐消息
                    val nextIntent = Intent(activity, SportMessageActivity::class.java)
                    nextIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    activity.startActivity(nextIntent)
                }

                "XTXX" -> { //跳转系统消息
                    val nextIntent = Intent(activity, SystemMessageActivity::class.java)
                    nextIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    activity.startActivity(nextIntent)
                }

                "LJ" -> {  //跳转话题评论详情
                    // An empty id returns before any Intent is built, so nothing is launched and
                    // the caller gets no signal.
                    if (TextUtils.isEmpty(actionId)){
                        return
                    }
                    // LJ and PL both open HomeDetailActivity; here the id extra is actionId
                    // itself, while PL takes it from msg.info_id.
                    val nextIntent = Intent(activity, HomeDetailActivity::class.java)
                    nextIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    bundle.putString("id",actionId)       //info_id
                    // When params is a List, msg is null and review_id is simply left out of the
                    // Bundle.
                    if (params !is List<*>) {
                        bundle.putInt("review_id",msg!!.review_id)    //评论id
                    }
                    nextIntent.putExtras(bundle)
                    activity.startActivity(nextIntent)
                }

                "PL" -> { //跳转评论详情
                    if (TextUtils.isEmpty(actionId)){
                        return
                    }
                    // PL needs info_id and review_id from msg, so a List, which leaves msg null,
                    // returns here without launching.
                    if (params is List<*>) {
                        return
                    }
                    val nextIntent = Intent(activity, HomeDetailActivity::class.java)
                    nextIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    // toString keeps the id extra a String, the same type LJ writes under that
                    // key.
                    bundle.putString("id", msg!!.info_id.toString())       //info_id
                    bundle.putInt("review_id",msg!!.review_id)    //评论id
                    // pid is written even when actionId is "0" here, whereas the MsgParamsBean
                    // overloads leave it out for "0".
                    bundle.putString("pid", actionId)       //回复评论id
                    nextIntent.putExtras(bundle)
                    activity.startActivity(nextIntent)
                }

                "GRXX" -> { //跳转学校列表
                    val nextIntent = Intent(activity, SchoolListActivity::class.java)
                    nextIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    activity.startActivity(nextIntent)
                }

                "GRZL" -> { //跳转本人主页/个人资料
                    val nextIntent = Intent(activity, PersonalDataActivity::class.java)
                    nextIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    activity.startActivity(nextIntent)
                }

                "GRSZ" -> { //跳转本人主页/设置
                    val nextIntent = Intent(activity, SettingActivity::class.java)
                    nextIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    activity.startActivity(nextIntent)
                }

                "YHZY" -> { //跳转其他用户详情页面
                    // There is no empty check on actionId here, unlike the YHZY branch of the
                    // other two overloads.
                    val nextIntent = Intent(activity, UserInfoActivity::class.java)
                    nextIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    bundle.putString("userId",actionId)
                    nextIntent.putExtras(bundle)
                    activity.startActivity(nextIntent)
                }

                "H5" -> { //网页跳转
                    // When params was a List, msg is null, so title and url are both stored as
                    // null; is_read is the fixed text "yes" either way.
                    val nextIntent = Intent(activity, WebActivity::class.java)
                    nextIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    bundle.putString("title",msg?.title)
                    bundle.putString("url",msg?.url)
                    bundle.putString("is_read","yes")
                    nextIntent.putExtras(bundle)
                    activity.startActivity(nextIntent)
                }
            }
        }

        /**
         * Same routing as the first overload, but msg is already typed, so there is no Gson step
         * and no List check. It adds empty-actionId guards to HT, XX and YHZY and a branch for an
         * empty action.
         */
        fun goActivity(
            activity: AppActivity,
            action: String,
            actionId: String,
            msg: Request.MsgParamsBean
        ) {
            val bundle = Bundle()
            // With no else branch, an unknown code falls through: nothing starts and nothing is
            // logged.
            when(action) {
                "HT" -> { //跳转话题详情
                    // Returning here skips the launch entirely; the method returns Unit, so the
                    // caller cannot tell that nothing opened.
                    if (TextUtils.isEmpty(actionId)){ return }
                    val nextIntent = Intent(activity, TagTopicDetailActivity::class.java)
                    nextIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    bundle.putString("topic_id",actionId)
                    nextIntent.putExtras(bundle)
                    activity.startActivity(nextIntent)
                }

                "XX" -> {//跳转教育标签详情
                    if (TextUtils.isEmpty(actionId)){ return }
                    val nextIntent = Intent(activity, TagEduDetailActivity::class.java)
                    bundle.putString("eid",actionId)
                    nextIntent.putExtras(bundle)
                    nextIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    activity.startActivity(nextIntent)
                }

                "FS" -> { //跳转好友列表
                    val nextIntent = Intent(activity, GoodFriendActivity::class.java)
                    nextIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    activity.startActivity(nextIntent)
                }

                "HFXX" -> { //跳转回复消息
                    val nextIntent = Intent(activity, ReplyMessageActivity::class.java)
                    nextIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    activity.startActivity(nextIntent)
                }

                "TJXX" -> { //跳转推荐消息
                    val nextIntent = Intent(activity, SportMessageActivity::class.java)
                    nextIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    activity.startActivity(nextIntent)
                }

                "XTXX" -> { //跳转系统消息
                    val nextIntent = Intent(activity, SystemMessageActivity::class.java)
                    nextIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    activity.startActivity(nextIntent)
                }

                "LJ" -> {  //跳转话题评论详情
                    if (TextUtils.isEmpty(actionId)){
                        return
                    }
                    val nextIntent = Intent(activity, HomeDetailActivity::class.java)
                    nextIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    bundle.putString("id",actionId)       //info_id
                    // msg is non-null in this overload, so review_id is always written, unlike the
                    // first overload when params is a List.
                    bundle.putInt("review_id",msg.review_id)    //评论id
                    // Logs the review_id at error level on every LJ jump.
                    LogUtils.e("saber test goActivity","review_id >>>" + msg.review_id)
                    nextIntent.putExtras(bundle)
                    activity.startActivity(nextIntent)
                }

                "PL" -> { //跳转评论详情
                    if (TextUtils.isEmpty(actionId)){
                        return
                    }
                    val nextIntent = Intent(activity, HomeDetailActivity::class.java)
                    nextIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    bundle.putString("id", msg.info_id.toString())       //info_id
                    bundle.putInt("review_id",msg.review_id)    //评论id
                    // An empty actionId has already returned above, so only the "0" test decides.
                    // For example, actionId "0" yields just id and review_id, while "57" also adds
                    // pid "57".
                    if (!TextUtils.isEmpty(actionId)&&actionId!="0")
                      bundle.putString("pid", actionId)       //回复评论id
                    nextIntent.putExtras(bundle)
                    activity.startActivity(nextIntent)
                }

                "GRXX" -> { //跳转学校列表
                    val nextIntent = Intent(activity, SchoolListActivity::class.java)
                    nextIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    activity.startActivity(nextIntent)
                }

                "GRZL" -> { //跳转本人主页/个人资料
                    val nextIntent = Intent(activity, PersonalDataActivity::class.java)
                    nextIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    activity.startActivity(nextIntent)
                }

                "GRSZ" -> { //跳转本人主页/设置
                    val nextIntent = Intent(activity, SettingActivity::class.java)
                    nextIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    activity.startActivity(nextIntent)
                }

                "YHZY" -> { //跳转其他用户详情页面
                    if (TextUtils.isEmpty(actionId)){ return }
                    val nextIntent = Intent(activity, UserInfoActivity::class.java)
                    nextIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    bundle.putString("userId",actionId)
                    nextIntent.putExtras(bundle)
                    activity.startActivity(nextIntent)
                }

                "H5" -> { //网页跳转
                    val nextIntent = Intent(activity, WebActivity::class.java)
                    nextIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    bundle.putString("title",msg.title)
                    bundle.putString("url",msg.url)
                    bundle.putString("is_read","yes")
                    nextIntent.putExtras(bundle)
                    activity.startActivity(nextIntent)
                }

                "" -> { //跳转启动页面
                    // An empty action is matched explicitly and opens SplashActivity, whereas the
                    // first overload does nothing for it.
                    val nextIntent = Intent(activity, SplashActivity::class.java)
                    nextIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    activity.startActivity(nextIntent)
                }
            }
        }

        /**
         * Same branches as the AppActivity overload, but it accepts any Context, such as an
         * application context. Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is
         * called on a Context that is not an Activity, which every branch sets.
         */
        fun goActivity(
            activity: Context,
            action: String,
            actionId: String,
            msg: Request.MsgParamsBean
        ) {
            val bundle = Bundle()
            // As above, an action code with no branch, including any lower-case form, starts
            // nothing.
            when(action) {
                "HT" -> { //跳转话题详情
                    // Both this overload and the previous one stop on an empty actionId for HT,
                    // XX, LJ, PL and YHZY.
                    if (TextUtils.isEmpty(actionId)){ return }
                    val nextIntent = Intent(activity, TagTopicDetailActivity::class.java)
                    nextIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    bundle.putString("topic_id",actionId)
                    nextIntent.putExtras(bundle)
                    activity.startActivity(nextIntent)
                }

                "XX" -> {//跳转教育标签详情
                    if (TextUtils.isEmpty(actionId)){ return }
                    val nextIntent = Intent(activity, TagEduDetailActivity::class.java)
                    bundle.putString("eid",actionId)
                    nextIntent.putExtras(bundle)
                    nextIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    activity.startActivity(nextIntent)
                }

                "FS" -> { //跳转好友列表
                    val nextIntent = Intent(activity, GoodFriendActivity::class.java)
                    nextIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    activity.startActivity(nextIntent)
                }

                "HFXX" -> { //跳转回复消息
                    val nextIntent = Intent(activity, ReplyMessageActivity::class.java)
                    nextIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    activity.startActivity(nextIntent)
                }

                "TJXX" -> { //跳转推荐消息
                    val nextIntent = Intent(activity, SportMessageActivity::class.java)
                    nextIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    activity.startActivity(nextIntent)
                }

                "XTXX" -> { //跳转系统消息
                    val nextIntent = Intent(activity, SystemMessageActivity::class.java)
                    nextIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    activity.startActivity(nextIntent)
                }

                "LJ" -> {  //跳转话题评论详情
                    if (TextUtils.isEmpty(actionId)){
                        return
                    }
                    val nextIntent = Intent(activity, HomeDetailActivity::class.java)
                    nextIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    bundle.putString("id",actionId)       //info_id
                    // Because msg is a non-null parameter, review_id is written on every LJ jump
                    // from here.
                    bundle.putInt("review_id",msg.review_id)    //评论id
                    LogUtils.e("saber test goActivity","review_id >>>" + msg.review_id)
                    nextIntent.putExtras(bundle)
                    activity.startActivity(nextIntent)
                }

                "PL" -> { //跳转评论详情
                    if (TextUtils.isEmpty(actionId)){
                        return
                    }
                    val nextIntent = Intent(activity, HomeDetailActivity::class.java)
                    nextIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    bundle.putString("id", msg.info_id.toString())       //info_id
                    bundle.putInt("review_id",msg.review_id)    //评论id
                    // As in the previous overload, actionId "0" leaves pid out, while any other
                    // non-empty value is passed as pid.
                    if (!TextUtils.isEmpty(actionId)&&actionId!="0")
                        bundle.putString("pid", actionId)       //回复评论id
                    nextIntent.putExtras(bundle)
                    activity.startActivity(nextIntent)
                }

                "GRXX" -> { //跳转学校列表
                    val nextIntent = Intent(activity, SchoolListActivity::class.java)
                    nextIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    activity.startActivity(nextIntent)
                }

                "GRZL" -> { //跳转本人主页/个人资料
                    val nextIntent = Intent(activity, PersonalDataActivity::class.java)
                    nextIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    activity.startActivity(nextIntent)
                }

                "GRSZ" -> { //跳转本人主页/设置
                    val nextIntent = Intent(activity, SettingActivity::class.java)
                    nextIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    activity.startActivity(nextIntent)
                }

                "YHZY" -> { //跳转其他用户详情页面
                    if (TextUtils.isEmpty(actionId)){ return }
                    val nextIntent = Intent(activity, UserInfoActivity::class.java)
                    nextIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    bundle.putString("userId",actionId)
                    nextIntent.putExtras(bundle)
                    activity.startActivity(nextIntent)
                }

                "H5" -> { //网页跳转
                    val nextIntent = Intent(activity, WebActivity::class.java)
                    nextIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    bundle.putString("title",msg.title)
                    bundle.putString("url",msg.url)
                    bundle.putString("is_read","yes")
                    nextIntent.putExtras(bundle)
                    activity.startActivity(nextIntent)
                }

                "" -> { //跳转启动页面
                    // An empty action opens SplashActivity from this Context as well.
                    val nextIntent = Intent(activity, SplashActivity::class.java)
                    nextIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    activity.startActivity(nextIntent)
                }
            }
        }
    }
}
