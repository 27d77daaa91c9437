package com.velvabex.alphalink.utlis

import com.velvabex.alphalink.data.protocol.Request

/**
 * Clicks of the post detail list (HomeDetailAdapter). doFollow and cancelFollow are for the
 * author's follow button.
 */
interface HomeDetailClickListener {
    fun seeTopic(topic: Request.TopicBean)
    fun seeEdu(eid: String)
    fun seeUser(uid: String)
    fun reply(pid: String, uid: String, postion: Int)
    fun doFav(pid: String, postion: Int)
    fun cancelFav(pid: String, postion: Int)
    fun comment(pid: String, postion: Int, u_id: String)
    fun doFollow(uid: String)
    fun cancelFollow(uid: String)
}
