/*
 * Covers the discover feed, post detail with its comments and reply threads, search and the @user
 * picker, on a tall screen so many rows are laid out at once. Each test makes its own accounts,
 * posts and reviews directly in the server store and writes the login prefs. It then launches the
 * app and drives views by id, settling after each step. Rendered rows are checked through text(),
 * which flattens a row's visible TextViews into one space-separated string. Server effects are
 * checked by reading relations, reviews and reports from the store. Fragments are found by walking
 * the whole support fragment tree, since the feed and search results sit inside nested pagers.
 */
package com.velvabex.alphalink.jobs

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import appserver.AtCollege
import appserver.AtUser
import appserver.Img
import appserver.Post
import appserver.Review
import appserver.Store
import appserver.Tag
import appserver.User
import appserver.now
import com.kotlin.common.utils.AppPrefsUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.velvabex.alphalink.R
import com.velvabex.alphalink.ui.activity.DetailJobActivity
import com.velvabex.alphalink.ui.activity.HomeDetailActivity
import com.velvabex.alphalink.ui.activity.LoginActivity
import com.velvabex.alphalink.ui.activity.MainActivity
import com.velvabex.alphalink.ui.activity.ReplyActivity
import com.velvabex.alphalink.ui.activity.ReplyDetailActivity
import com.velvabex.alphalink.ui.activity.SchoolFriendActivity
import com.velvabex.alphalink.ui.activity.SearchMainActivity
import com.velvabex.alphalink.ui.activity.TagEduDetailActivity
import com.velvabex.alphalink.ui.activity.TagTopicDetailActivity
import com.velvabex.alphalink.ui.activity.TagUserActivity
import com.velvabex.alphalink.ui.activity.ToolActivity
import com.velvabex.alphalink.ui.activity.WebActivity
import com.velvabex.alphalink.ui.adapter.FindAdapter
import com.velvabex.alphalink.ui.fragment.CompanyFragment
import com.velvabex.alphalink.ui.fragment.FindFragment
import com.velvabex.alphalink.ui.fragment.InfosFragment
import com.velvabex.alphalink.ui.fragment.JobFragment
import com.velvabex.alphalink.ui.fragment.UserFragment
import com.velvabex.alphalink.ui.fragment.WorkFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testsupport.AppHost
import testsupport.Server

/** The discover feed, post detail with its comments and reply threads, search and the @user picker. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class FeedJobsTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own AppHost.
     */
    private val host = AppHost()

    private fun <T> server(read: (Store) -> T): T = Server.start().state(read)

    /**
     * The phone number is a fixed prefix plus 1000000 plus the current user count. With 5 users
     * stored it is "13931000005", so each call while the store grows gives a new number.
     */
    private fun account(name: String) = server { st -> st.register("86", "1393" + (1000000 + st.users.size), name, "123456", "F", "") }

    /** A post of [u]'s own, newest of all, so it leads the feed. */
    private fun post(u: User, content: String, vararg ats: User) = server { st ->
        Post(st.nid(), u.id, "4:3", content, "北京大学", topic_id = 2, created_at = now(),
            imgs = mutableListOf(Img("seed/post1.png", mutableListOf(Tag("0.3", "0.4", "湖", "LEFT"))), Img("seed/post2.png")),
            at_users = ats.map { AtUser(it.id.toString(), it.username) }.toMutableList(), at_colleges = mutableListOf(AtCollege("1", "北京大学"))
        ).also { st.posts += it }
    }

    /**
     * A top-level review gets parent id 0, and a reply gets its parent's id.
     */
    private fun review(p: Post, u: User, content: String, parent: Review? = null) = server { st ->
        Review(st.nid(), 0, p.id, u.id, parent?.id ?: 0, 0, content, created_at = now()).also { st.reviews += it }
    }

    /** Logged in as [u] (prefs as LoginPresenter writes them); [u] null: logged out. */
    private fun login(u: User?) {
        // Empty strings here stand for being logged out.
        AppPrefsUtils.putString("sp_user_id", u?.id?.toString() ?: "")
        // The token comes from the store's own login for the user, so requests carry a token the
        // server accepts.
        AppPrefsUtils.putString("token", u?.let { server { st -> st.login(it)["token"] as String } } ?: "")
        AppPrefsUtils.putBoolean("isFrist_app", true)
    }

    /**
     * Prefs are written before launch, so the app starts already logged in, or logged out.
     */
    private fun start(u: User?): AppHost { login(u); return host.launch().settle(2) }

    private fun detail(p: Post, vararg extra: Pair<String, Any>): AppHost {
        val i = Intent(host.app, HomeDetailActivity::class.java).putExtra("id", p.id.toString())
        // Int values stay Int extras and all others become Strings. So review_id can be sent as an
        // Int and pid as a String.
        for ((k, v) in extra) if (v is Int) i.putExtra(k, v) else i.putExtra(k, v.toString())
        return host.open(i).settle()
    }

    /**
     * Hidden views add nothing. Groups join their children's non-empty texts depth-first, so
     * TextViews "A", a hidden "B" and "C" give "A C".
     */
    private fun text(v: View): String = if (v.visibility != View.VISIBLE) "" else when (v) {
        is TextView -> v.text.toString()
        is ViewGroup -> (0 until v.childCount).map { text(v.getChildAt(it)) }.filter { it.isNotEmpty() }.joinToString(" ")
        else -> ""
    }

    /**
     * Only rows attached as children, that is laid out, are included. Rows off screen are not.
     */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }
    private fun lines(list: RecyclerView) = rows(list).map { text(it) }
    /**
     * first throws if no laid-out row shows the text.
     */
    private fun row(list: RecyclerView, what: String) = rows(list).first { text(it).contains(what) }
    private fun tapRow(list: RecyclerView, what: String, id: Int) { row(list, what).findViewById<View>(id).performClick(); host.settle() }

    /**
     * The default starts from the current activity's manager and recurses into each fragment's
     * child manager.
     */
    private fun fragments(fm: androidx.fragment.app.FragmentManager = (host.current as FragmentActivity).supportFragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
    /**
     * view!! throws if the fragment's view is not created or is gone.
     */
    private val feed get() = fragments().filterIsInstance<FindFragment>().first().view!!.findViewById<RecyclerView>(R.id.rv_list)
    private fun list(): RecyclerView = host.view("rv_list")
    /**
     * This reads the adapter's whole loaded list, not just the rows laid out.
     */
    private fun shown() = (feed.adapter as FindAdapter).lst.map { it.id }
    /**
     * These are the ids the user may see, newest first, so the feed's order can be compared with
     * the server's.
     */
    private fun newest(me: User, n: Int) = server { st -> st.posts.filter { st.visible(it, me) }.sortedByDescending { it.id }.map { it.id }.take(n) }
    private inline fun <reified T : Fragment> results(): RecyclerView = fragments().filterIsInstance<T>().first().view!!.findViewById(R.id.rv_list)
    private fun toast() = ShadowToast.getTextOfLatestToast()

    /** Taps the clickable span reading [what] in [tv]. */
    private fun tapSpan(tv: TextView, what: String) {
        // Spans can't be tapped through performClick, so the span whose covered text equals [what]
        // exactly is found and its onClick is called. first throws if there is none.
        val s = tv.text as Spanned
        s.getSpans(0, s.length, ClickableSpan::class.java).first { s.subSequence(s.getSpanStart(it), s.getSpanEnd(it)).toString() == what }.onClick(tv)
        host.settle()
    }

    /** Taps [id] in the comment popup (tv_comment, tv_report) now showing. */
    private fun popup(id: Int) { shadowOf(host.app).latestPopupWindow.contentView.findViewById<View>(id).performClick(); host.settle() }

    /** Types [s] at the end of the comment field, as a keyboard does (so "@" opens the picker). */
    private fun append(s: String) { host.view<EditText>("et_comment").append(s); host.settle() }

    /** Picks [who] in TagUserActivity: from my follows, or (with [search]) by name. */
    private fun pick(who: User, search: Boolean = false) {
        if (search) {
            // Search mode opens the search field, types the name and submits it, and the result
            // row is then tapped by name.
            host.click("ll_search_view").type("search", who.username)
            host.enter("search")
        }
        // Without search, the name must be in the follow list, so tests that use that list first
        // seed a follow relation.
        tapRow(host.view(if (search) "rv_list_search" else "rv_list_follow"), who.username, R.id.ll_main)
    }

    @Test
    fun feedShowsHeaderAndPostsAndItsShortcutsOpenTheirScreens() {
        // The Ψ marker before a college name is rendered as a #-tag in the feed row.
        val me = account("吴一"); val p = post(me, "第一次发动态 Ψ北京大学")
        start(me)
        // Row 0 is the header with the shortcuts, and posts start at row 1.
        assertEquals("找工作 找公司 找校友 工具", lines(feed)[0])
        assertTrue(lines(feed)[1].startsWith("第一次发动态 #北京大学 吴一 赞"))
        // The whole loaded list must equal the server's visible posts in the same order.
        assertEquals(newest(me, shown().size), shown())

        feed.findViewById<View>(R.id.tv_company).performClick(); host.settle()
        val work = fragments().filterIsInstance<WorkFragment>().first()
        // The company shortcut switches to the work tab's page at index 1 and makes that fragment
        // visible.
        assertTrue(work.userVisibleHint && work.view!!.findViewById<ViewPager>(R.id.viewpager).currentItem == 1)
        // Each pass reselects the first bottom tab, because the company shortcut left the work tab
        // showing.
        for ((id, screen) in listOf(R.id.tv_alumnus to SchoolFriendActivity::class, R.id.tv_tool to ToolActivity::class, R.id.banner to WebActivity::class)) {
            (host.current as MainActivity).navigationBar!!.selectTab(0, true); host.settle()
            feed.findViewById<View>(id).performClick(); host.settle()
            assertEquals(screen, host.current::class)
            host.back()
        }
        tapRow(feed, "第一次发动态", R.id.ll_main)
        assertEquals(p.id.toString(), host.current.intent.getStringExtra("id"))
    }

    /**
     * This overrides the class's tall screen with a shorter one.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun feedLikesAndUnlikesAPostLoadsMoreAndRefreshes() {
        // That is twelve posts in all, and the first page holds ten of them.
        val me = account("吴二"); repeat(11) { post(me, "旧帖$it") }; val p = post(me, "点赞我吧")
        start(me)
        assertEquals(newest(me, 10), shown())
        tapRow(feed, "点赞我吧", R.id.praise)
        assertTrue(server { it.rel.has("fav", me.id, p.id) })
        // A liked post shows its praise selected, with the count in place of the label.
        assertTrue(row(feed, "点赞我吧").findViewById<TextView>(R.id.praise).let { it.isSelected && it.text == "1" })
        tapRow(feed, "点赞我吧", R.id.praise)
        assertFalse(server { it.rel.has("fav", me.id, p.id) })
        assertEquals("赞", row(feed, "点赞我吧").findViewById<TextView>(R.id.praise).text)

        val refresh = fragments().filterIsInstance<FindFragment>().first().view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        // Loading more appends the next page, still in server order.
        refresh.autoLoadMore(); host.settle(1)
        assertTrue(shown().size > 10)
        assertEquals(newest(me, shown().size), shown())
        post(me, "新鲜出炉")
        // A pull-down refresh replaces the list with the first page of ten, so the new post leads
        // at row 1.
        host.drag("refreshLayout", 0f, 100f).settle(1)
        assertEquals(newest(me, 10), shown())
        assertTrue(lines(feed)[1].startsWith("新鲜出炉"))
    }

    @Test
    fun postDetailShowsThePostLikesCollectsSharesAndOpensAuthorTopicCollege() {
        // The post @-mentions the viewer, and the mention is stored as an at_user.
        val me = account("吴三"); val ann = account("安三"); val p = post(ann, "和 @吴三 在 Ψ北京大学", me)
        start(me)
        tapRow(feed, "和 @吴三", R.id.ll_main)
        val head = list().getChildAt(0)
        // The header flattens the image tag, the 1/2 image counter, the author, the content, the
        // topic, the college, the time and the empty-comments label.
        assertEquals("湖 1/2 安三 和 @吴三 在 Ψ北京大学 校园生活 北京大学 刚刚 暂无评论", text(head))
        host.click("praise").click("collection")
        assertEquals("1" to "1", host.view<TextView>("praise").text.toString() to host.view<TextView>("collection").text.toString())
        assertTrue(server { it.rel.has("fav", me.id, p.id) && it.rel.has("col", me.id, p.id) })
        host.click("praise").click("collection")
        assertFalse(server { it.rel.has("fav", me.id, p.id) || it.rel.has("col", me.id, p.id) })

        host.click("share")
        // The shield entry toggles: the first tap blocks the post and the second unblocks it.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ll_shield).performClick(); host.settle()
        assertEquals("屏蔽成功", toast())
        assertTrue(server { it.rel.has("blockPost", me.id, p.id) })
        host.click("share")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ll_shield).performClick(); host.settle()
        assertFalse(server { it.rel.has("blockPost", me.id, p.id) })
        host.click("share")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ll_report).performClick(); host.settle()
        assertEquals(ReplyActivity::class, host.current::class)
        // Tapping this reason row makes the report's type the one asserted below.
        tapRow(list(), "存在虚假内容", R.id.boxItem)
        host.type("content", "不实").click("submit")
        assertEquals("发送成功", toast())
        assertTrue(server { st -> st.reports.any { it["info_id"] == p.id && it["type"] == "FALSE" && it["content"] == "不实" } })

        // head still belongs to the detail screen, because back returns to that same activity.
        head.findViewById<View>(R.id.headImg).performClick(); host.settle()
        assertEquals(ann.id.toString(), host.current.intent.getStringExtra("userId")); host.back()
        head.findViewById<View>(R.id.ll_topic).performClick(); host.settle()
        assertEquals(TagTopicDetailActivity::class, host.current::class); host.back()
        tapSpan(head.findViewById(R.id.content), "Ψ北京大学")
        assertEquals(TagEduDetailActivity::class, host.current::class); host.back()
        // After tapping the @ span, the test expects a HomeDetailActivity to be current.
        tapSpan(head.findViewById(R.id.content), "@吴三")
        assertEquals(HomeDetailActivity::class, host.current::class)
    }

    @Test
    fun commentsWithAnAtUserRepliesLikesReportsAndDeletes() {
        val me = account("吴四"); val ann = account("安四"); val ben = account("本四"); val p = post(ann, "求评论")
        // Following ben puts him in the picker's follow list.
        server { it.rel.add("follow", me.id, ben.id) }
        val theirs = review(p, ann, "沙发")
        start(me); detail(p)
        // Typing "@" at the end opens the picker, and the pick inserts "@name" plus two spaces.
        append("@")
        pick(ben)
        append("说得对")
        host.click("sure")
        assertEquals("回复评论成功", toast())
        val mine = server { st -> st.reviews.last() }
        assertEquals("@本四  说得对" to listOf(ben.id.toString()), mine.content to mine.at_users.map { it.user_id })
        // drop(1) skips the post header. The new comment is listed above the older one.
        assertEquals(listOf("吴四 赞 @本四  说得对 刚刚", "安四 赞 沙发 刚刚"), lines(list()).drop(1))

        tapRow(list(), "沙发", R.id.praise)
        assertTrue(server { it.rel.has("revFav", me.id, theirs.id) })
        assertEquals("1", row(list(), "沙发").findViewById<TextView>(R.id.praise).text)
        tapRow(list(), "沙发", R.id.praise)
        assertFalse(server { it.rel.has("revFav", me.id, theirs.id) })

        // Tapping a comment opens its popup, where tv_comment starts a reply to that comment.
        tapRow(list(), "沙发", R.id.ll_main); popup(R.id.tv_comment)
        append("同意"); host.click("sure")
        assertTrue(server { st -> st.reviews.any { it.pid == theirs.id && it.content == "同意" && it.reply_to == ann.id } })
        // The replied comment's counter shows its replies.
        assertEquals("1 回复", row(list(), "沙发").findViewById<TextView>(R.id.reply_count).text)

        // On someone else's comment the tv_report slot reports. Without a reason tapped, the
        // report is stored with the type asserted below.
        tapRow(list(), "沙发", R.id.ll_main); popup(R.id.tv_report)
        assertEquals(ReplyActivity::class, host.current::class)
        host.type("content", "广告").click("submit")
        assertTrue(server { st -> st.reports.any { it["review_id"] == theirs.id && it["type"] == "POLITICAL" } })

        // On one's own comment the same slot deletes, and no report screen opens.
        tapRow(list(), "说得对", R.id.ll_main); popup(R.id.tv_report)
        assertEquals("删除评论成功", toast())
        assertTrue(server { it.reviews.single { r -> r.id == mine.id }.deleted })
        assertFalse(lines(list()).any { it.contains("说得对") })
    }

    @Test
    fun replyThreadListsRepliesAndRepliesLikesAndDeletes() {
        val me = account("吴五"); val ann = account("安五"); val ben = account("本五"); val p = post(ann, "楼主")
        server { it.rel.add("follow", me.id, ben.id) }
        val top = review(p, ann, "一楼"); review(p, ben, "二楼回复", top)
        start(me); detail(p)
        // Tapping the reply counter opens the thread screen for that comment.
        tapRow(list(), "一楼", R.id.reply_count)
        assertEquals(ReplyDetailActivity::class, host.current::class)
        assertEquals("安五" to "一楼", host.view<TextView>("name").text.toString() to host.view<TextView>("content").text.toString())
        // The thread list holds only replies, and the top comment sits in the header.
        assertEquals(listOf("本五 赞 二楼回复 刚刚"), lines(list()))

        // The header's praise likes the top comment itself.
        host.click("praise")
        assertTrue(server { it.rel.has("revFav", me.id, top.id) })
        assertEquals("1", host.view<TextView>("praise").text)
        tapRow(list(), "二楼", R.id.praise)
        val second = server { st -> st.reviews.single { it.content == "二楼回复" } }
        assertTrue(server { it.rel.has("revFav", me.id, second.id) })
        tapRow(list(), "二楼", R.id.praise)
        assertFalse(server { it.rel.has("revFav", me.id, second.id) })

        append("@"); pick(ben); append("看这里"); host.click("sure")
        assertTrue(server { st -> st.reviews.any { it.pid == top.id && it.content.endsWith("看这里") && it.at_users.single().user_id == ben.id.toString() } })
        // Tapping a reply's time opens the popup, and the reply is addressed to that reply's
        // author.
        tapRow(list(), "二楼", R.id.time); popup(R.id.tv_comment)
        append("回你"); host.click("sure")
        assertTrue(server { st -> st.reviews.any { it.pid == top.id && it.content == "回你" && it.reply_to == ben.id } })
        // The list now holds ben's reply, the @ reply and this one.
        assertEquals(3, list().adapter!!.itemCount)
        // A reply to a reply is shown with the addressee's name in front.
        assertTrue(lines(list()).contains("吴五 赞 回复@本五：回你 刚刚"))

        // Deleting one's own reply drops it from the list, which leaves two.
        tapRow(list(), "回你", R.id.time); popup(R.id.tv_report)
        assertTrue(server { st -> st.reviews.single { it.content == "回你" }.deleted })
        assertEquals(2, list().adapter!!.itemCount)
        tapRow(list(), "二楼", R.id.userphoto)
        assertEquals(ben.id.toString(), host.current.intent.getStringExtra("userId"))
    }

    @Test
    fun postDetailOpensAtTheGivenCommentAndItsThread() {
        val me = account("吴六"); val ann = account("安六"); val p = post(ann, "老帖")
        val old = review(p, ann, "最早的评论"); review(p, ann, "后来的评论")
        val reply = review(p, me, "楼中楼", old)
        // An Int review_id opens the detail at that comment: row 1 is the earlier comment with its
        // one reply.
        start(me); detail(p, "review_id" to old.id)
        assertEquals("安六 赞 最早的评论 刚刚 1 回复", text(list().getChildAt(1)))
        // A review_id plus a pid opens the thread of comment pid directly.
        detail(p, "review_id" to reply.id, "pid" to old.id.toString())
        assertEquals(ReplyDetailActivity::class, host.current::class)
        assertEquals("最早的评论", host.view<TextView>("content").text.toString())
        assertEquals(listOf("吴六 赞 楼中楼 刚刚"), lines(list()))
    }

    @Test
    fun searchShowsHotWordsAndFindsJobsPostsAndUsers() {
        val me = account("吴七"); val ann = account("搜索测试君"); post(ann, "搜索测试动态")
        start(me)
        fragments().filterIsInstance<FindFragment>().first().view!!.findViewById<View>(R.id.tv_search).performClick(); host.settle()
        assertEquals(SearchMainActivity::class, host.current::class)
        // The flow layout of hot words is shown before any search.
        assertTrue(text(host.view("flowlayout")).contains("留学 实习 考研"))

        host.type("search", "搜索测试")
        host.enter("search").settle(1)
        // The results pager's tabs are jobs, companies, posts and users at indices 0 to 3.
        host.view<ViewPager>("viewpager").currentItem = 2; host.settle()
        // The server counts this query once.
        assertEquals(1, server { it.searches["搜索测试"] })
        tapRow(results<InfosFragment>(), "搜索测试动态", R.id.rlayout)
        assertEquals(HomeDetailActivity::class, host.current::class); host.back()
        host.view<ViewPager>("viewpager").currentItem = 3; host.settle()
        tapRow(results<UserFragment>(), "搜索测试君", R.id.ll_main)
        assertEquals(ann.id.toString(), host.current.intent.getStringExtra("userId")); host.back()

        host.click("tv_cancel")
        host.open(Intent(host.app, SearchMainActivity::class.java)).settle()
        val word = host.view<ViewGroup>("flowlayout").let { g -> (0 until g.childCount).map { g.getChildAt(it) as TextView }.first { it.text == "实习" } }
        // Tapping a hot word fills the search field and runs that search.
        word.performClick(); host.settle(1)
        assertEquals("实习", host.view<EditText>("search").text.toString())
        assertEquals(listOf("行业研究实习生"), rows(results<JobFragment>()).map { it.findViewById<TextView>(R.id.work_name).text.toString() })
        host.view<ViewPager>("viewpager").currentItem = 1; host.settle()
        // The company tab's list is not shown for a query with no company results.
        assertFalse(results<CompanyFragment>().isShown)
        host.view<ViewPager>("viewpager").currentItem = 0; host.settle()
        tapRow(results<JobFragment>(), "实习", R.id.item_work_ll)
        assertEquals(DetailJobActivity::class, host.current::class)
    }

    @Test
    fun atUserPickerSearchesByNameAndRefusesABlankName() {
        val me = account("吴八"); val ann = account("安八独有"); val p = post(me, "找人")
        start(me); detail(p)
        append("@")
        host.click("ll_search_view")
        // Submitting an empty name is refused with a toast.
        host.enter("search")
        assertEquals("请输入您要@的用户", toast())
        host.back().back() // the keyboard, then the screen
        // The field is cleared first, so it ends up holding only the inserted mention.
        host.type("et_comment", ""); append("@"); pick(ann, search = true)
        assertEquals("@安八独有  ", host.view<EditText>("et_comment").text.toString())
    }

    @Test
    fun blankCommentsAreRefusedOnlyMyCommentsOfferDeleteAndLoggedOutTapsAskToLogIn() {
        val me = account("吴九"); val ann = account("安九"); val p = post(ann, "空评论")
        review(p, me, "自己的评论"); review(p, ann, "别人的评论")
        start(me); detail(p)
        host.type("et_comment", "   ")
        // A comment of whitespace only leaves the send button disabled.
        assertFalse(host.view<View>("sure").isEnabled)
        for ((what, label) in listOf("自己的评论" to "删除", "别人的评论" to "举报")) {
            tapRow(list(), what, R.id.ll_main)
            // The same popup slot reads delete for one's own comment and report for anyone else's.
            assertEquals(label, shadowOf(host.app).latestPopupWindow.contentView.findViewById<TextView>(R.id.tv_report).text)
            popup(R.id.btn_cancel)
        }
        // The review count is taken before logging out, to show that no comment was created
        // afterwards.
        val before = server { it.reviews.size }
        start(null); detail(p)
        host.click("praise")
        // A logged-out tap opens login and stores no like.
        assertEquals(LoginActivity::class, host.current::class)
        assertEquals(before, server { it.reviews.size })
        assertFalse(server { st -> st.rel.to("fav", p.id).isNotEmpty() })
    }

    @Test
    fun noLoadingDialogStaysOverTheFeedOnceHeaderAndFirstPageAreIn() {
        start(account("吴十"))
        // After launch no dialog may still be showing once the header and the first page have
        // loaded.
        assertEquals(listOf<android.app.Dialog>(), ShadowDialog.getShownDialogs().filter { it.isShowing })
    }

    @Test
    fun postDetailSharesToEachPlatform() {
        val me = account("吴十一"); val p = post(me, "分享我吧")
        start(me); detail(p)
        for (platform in listOf(R.id.ll_wechat, R.id.ll_wxcircle, R.id.ll_sina, R.id.ll_qq, R.id.ll_qzone)) {
            // Clearing toasts keeps one platform's success toast from satisfying the next
            // platform's assertion.
            ShadowToast.reset()
            host.click("share")
            ShadowDialog.getLatestDialog().findViewById<View>(platform).performClick(); host.settle()
            assertEquals("分享成功了", toast())
        }
    }

    @Test
    fun aSeedPostNamesItsCollegeWhoseNameOpensTheCollegePage() {
        // The first seed post is picked whose content carries Ψ plus the name of one of its own
        // tagged colleges.
        val p = server { st -> st.seed.posts.first { s -> s.at_colleges.any { s.content.contains("Ψ" + it.college_name) } } }
        val c = p.at_colleges.first { p.content.contains("Ψ" + it.college_name) }
        start(account("吴十二")); detail(p)
        tapSpan(list().getChildAt(0).findViewById(R.id.content), "Ψ" + c.college_name)
        assertEquals(TagEduDetailActivity::class, host.current::class)
        // The college page receives that college's id as eid.
        assertEquals(c.college_id, host.current.intent.getStringExtra("eid"))
    }

    @Test
    fun searchTabsShowOnlyTheirQuerysAnswerWhicheverAnswerArrivesLast() {
        start(account("吴十三"))
        host.open(Intent(host.app, SearchMainActivity::class.java)).settle()
        fun search(q: String) { host.type("search", q).enter("search") }
        // the server holds both queries until both are out, then answers them in any order
        server { search("产品"); assertFalse(host.view<View>("viewpager").isShown); host.settle(1).back(); search("实习"); host.settle(1) }
        host.settle(1)
        // Whichever answer comes last, the jobs tab shows only the second query's result.
        assertEquals(listOf("行业研究实习生"), rows(results<JobFragment>()).map { it.findViewById<TextView>(R.id.work_name).text.toString() })
        assertFalse(results<CompanyFragment>().isShown)
    }

    @Test
    fun postDetailCountsHaveIconsThatTellLikedAndCollectedApart() {
        val me = account("吴十四"); val p = post(me, "没人赞过")
        start(me); detail(p)
        // This reads the colour of the left compound drawable's current state. The cast fails if
        // that icon is not a GradientDrawable.
        fun look(id: String) = (host.view<TextView>(id).compoundDrawables[0].current as android.graphics.drawable.GradientDrawable).color!!.defaultColor
        val plain = listOf(look("praise"), look("collection"), look("message"))
        host.click("praise").click("collection")
        // Liked and collected icons each change colour, and they differ from each other.
        assertTrue(look("praise") != plain[0] && look("collection") != plain[1] && look("praise") != look("collection"))
    }

    @Test
    fun deletingACommentWithRepliesLeavesTheCountTheServerKeeps() {
        val me = account("吴十五"); val ann = account("安十五"); val p = post(ann, "有回复的评论")
        // The inner call makes the comment of mine that ann's review replies to, and the other
        // comment is ann's alone.
        review(p, ann, "回我的", review(p, me, "我的评论")); review(p, ann, "别人的")
        start(me); detail(p)
        fun count() = list().getChildAt(0).findViewById<TextView>(R.id.tv_count).text.toString()
        tapRow(list(), "我的评论", R.id.ll_main); popup(R.id.tv_report)
        // After the delete, the header count is the one the server keeps, and reopening the post
        // must show the same number.
        assertEquals("1条评论", count())
        detail(p)
        assertEquals("1条评论", count())
    }

    @Test
    fun aSearchWithNoMatchingPostEndsThePostsTabsSpinner() {
        start(account("吴十六"))
        host.open(Intent(host.app, SearchMainActivity::class.java)).settle()
        host.type("search", "无人写过的词").enter("search").settle(1)
        host.view<ViewPager>("viewpager").currentItem = 2; host.settle()
        // A search with no matching post must still end up showing the posts list.
        assertTrue(results<InfosFragment>().isShown)
    }
}
