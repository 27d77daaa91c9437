package com.velvabex.alphalink.utlis

/**
 * Clicks of the Find page (FindAdapter): the five header shortcuts, the like toggle and the
 * opening of a post.
 */
interface FindClickListener {
    fun openJobs()
    fun openCompanies()
    fun openSchoolFriends()
    fun openTools()
    fun openBanner()

    /**
     * 点赞
     */
    fun doFav(pid: String, position: Int)

    /**
     * 取消点赞
     */
    fun cancelFav(pid: String, position: Int)

    /**
     * 查看详情
     */
    fun goInfoDetail(id: String)
}
