/*
 * These Robolectric tests drive the messages tab and every screen it opens against an in-process
 * Store reached through Server.start().state. They seed chats, friend requests, notices, education
 * records and relations directly, then check both what the views show and what the Store holds
 * afterwards. Each test makes its own accounts and logs in through start, which writes the login
 * prefs before launching. From there it navigates by tab titles, row buttons and view ids through
 * AppHost. Rows are compared as flattened text, so an expected line lists a row's visible texts in
 * layout order, joined by single spaces. Several counts assume the tab always opens with four
 * fixed entries ahead of any conversations.
 */
package com.velvabex.alphalink.jobs

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import appserver.Chat
import appserver.FriendReq
import appserver.Notice
import appserver.Store
import appserver.User
import appserver.now
import com.kotlin.common.utils.AppPrefsUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.velvabex.alphalink.R
import com.velvabex.alphalink.ui.activity.ChatActivity
import com.velvabex.alphalink.ui.activity.FriendAcceptActivity
import com.velvabex.alphalink.ui.activity.FriendChooseActivity
import com.velvabex.alphalink.ui.activity.GoodFriendActivity
import com.velvabex.alphalink.ui.activity.HomeDetailActivity
import com.velvabex.alphalink.ui.activity.MainActivity
import com.velvabex.alphalink.ui.activity.ReplyMessageActivity
import com.velvabex.alphalink.ui.activity.SchoolFriendActivity
import com.velvabex.alphalink.ui.activity.SchoolListActivity
import com.velvabex.alphalink.ui.activity.SearchMainActivity
import com.velvabex.alphalink.ui.activity.SportMessageActivity
import com.velvabex.alphalink.ui.activity.SystemMessageActivity
import com.velvabex.alphalink.ui.activity.UserInfoActivity
import com.velvabex.alphalink.ui.fragment.NewsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testsupport.AppHost
import testsupport.Server
import java.time.LocalDate

/** The messages tab, chat, friends, friend requests, notices and alumni matching. */
@RunWith(RobolectricTestRunner::class)
class MessageJobsTest {
    /**
     * JUnit builds a new instance for each test method, so every test gets a host of its own.
     */
    private val host = AppHost()

    /**
     * Seeding a test and reading back what the app wrote both go through this, and it returns
     * whatever [read] yields.
     */
    private fun <T> server(read: (Store) -> T): T = Server.start().state(read)

    /** A new account of the test's own (aged 22), so no other test's state shows in its lists. */
    private fun account(name: String, gender: String = "F") = server { st ->
        st.register("86", "1391" + (1000000 + st.users.size), name, "123456", gender, "").also { it.birthday = "${LocalDate.now().year - 22}-01-01" }
    }

    /** Logged in as [u] (prefs as LoginPresenter writes them), then the app started at its launcher. */
    private fun start(u: User): AppHost {
        // The prefs are written before launch() so the launcher already finds a user id and token.
        // The token is the one the Store's own login returned for [u].
        AppPrefsUtils.putString("sp_user_id", u.id.toString())
        AppPrefsUtils.putString("token", server { it.login(u)["token"] as String })
        AppPrefsUtils.putBoolean("isFrist_app", true)
        return host.launch().settle(2)
    }

    /** Taps the bottom tab titled [title] of MainActivity. */
    private fun tab(title: String) {
        // This is a depth-first search in child order that stops at the first TextView whose text
        // equals [title]. The click goes to that view's parent, and the !! throws if no such title
        // is on screen.
        fun find(v: View): View? = if (v is TextView && v.text == title) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        (find(host.current.window.decorView)!!.parent as View).performClick()
        // Every tap helper here settles the host after clicking, before anything reads the screen.
        host.settle()
    }

    /**
     * This fails with a cast error when the current screen is not MainActivity, and with
     * NoSuchElementException when no NewsFragment is attached.
     */
    private val news: View get() = (host.current as MainActivity).supportFragmentManager.fragments.first { it is NewsFragment }.view!!
    private fun newsList() = news.findViewById<RecyclerView>(R.id.rv_list)

    /**
     * Views that are not VISIBLE yield "", so a GONE subtree vanishes and empty pieces are dropped
     * before joining. For example, a row holding the TextViews 安妮 and 周末见 reads "安妮 周末见".
     */
    private fun text(v: View): String = if (v.visibility != View.VISIBLE) "" else when (v) {
        is TextView -> v.text.toString()
        is ViewGroup -> (0 until v.childCount).map { text(v.getChildAt(it)) }.filter { it.isNotEmpty() }.joinToString(" ")
        else -> ""
    }

    /**
     * Only attached children are returned, that is, rows laid out on screen. That is why counts
     * beyond one screen use adapter!!.itemCount instead.
     */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }
    /** What each row of [list] shows, one string a row. */
    private fun lines(list: RecyclerView) = rows(list).map { text(it) }
    /** Taps [id] in the row of [list] that shows [what]. */
    private fun tapRow(list: RecyclerView, what: String, id: Int) {
        // The row is matched by substring, and first throws when no row contains [what].
        rows(list).first { text(it).contains(what) }.findViewById<View>(id).performClick()
        host.settle()
    }

    @Test
    fun messagesTabListsEntriesAndConversations() {
        // Ben's pending request, Ann's "at" notice on the first seeded post, and Ann's chat give
        // each fixed entry and one conversation something to show.
        val me = account("周一"); val ann = account("安妮"); val ben = account("本")
        server { st ->
            st.friendReqs += FriendReq(st.nid(), ben.id, me.id, "加个好友", "PENDING", now())
            st.notices += Notice(st.nid(), me.id, ann.id, st.posts[0].id, 0, "at", now())
            st.chats += Chat(st.nid(), ann.id, me.id, "周末见", now())
        }
        start(me); tab("消息")
        // The four fixed entries come first, and the last one is the conversation with Ann. The
        // system notice carries this account's name, which is why accounts are fresh.
        assertEquals(listOf("好友验证", "回复通知 安妮在动态中@了你, 快来查看吧~", "系统通知 欢迎加入AlphaLink，周一！完善教育经历，认识更多校友。",
            "校友推荐 校友推荐：同校的TA也在这里", "安妮 周末见"), lines(newsList()))
        tapRow(newsList(), "校友推荐", R.id.btn)
        assertTrue(host.current is SchoolFriendActivity)
        // back() returns to MainActivity, where the friend and search buttons sit in the news
        // fragment's own view.
        host.back(); news.findViewById<View>(R.id.friend).performClick(); host.settle()
        assertTrue(host.current is GoodFriendActivity)
        host.back(); news.findViewById<View>(R.id.search).performClick(); host.settle()
        assertTrue(host.current is SearchMainActivity)
    }

    @Test
    fun backOnTheMessagesTabEachEntryShowsOnceAndANewConversationOpens() {
        val me = account("周新"); val ann = account("安新")
        start(me); tab("消息")
        // This baseline holds the fixed entries plus any conversations present at first load.
        val before = newsList().adapter!!.itemCount
        server { st -> st.chats += Chat(st.nid(), ann.id, me.id, "在吗", now()) }
        // Leaving the tab and coming back reloads it. The +1 below requires that the reload adds
        // only the new conversation and does not list the four entries again.
        tab("发现"); tab("消息")
        assertEquals(before + 1, newsList().adapter!!.itemCount)
        tapRow(newsList(), "在吗", R.id.btn)
        assertTrue(host.current is ChatActivity)
    }

    @Test
    fun pullingTheMessagesTabWithNoConversationsShowsItsEntriesAgain() {
        start(account("周空")); tab("消息")
        val entries = lines(newsList())
        // Dragging refreshLayout downward by 100 pulls to refresh. With no conversations the list
        // must come back with the same four entries, in the same order.
        host.drag("refreshLayout", 0f, 100f).settle(1)
        assertEquals(4, entries.size)
        assertEquals(entries, lines(newsList()))
    }

    @Test
    fun conversationsComeTenAPageAndLoadMoreAddsTheRest() {
        val me = account("周二")
        // There are eleven distinct senders, so the list has eleven conversations.
        for (i in 1..11) account("友$i").let { o -> server { st -> st.chats += Chat(st.nid(), o.id, me.id, "消息$i", now()) } }
        start(me); tab("消息")
        // The list shows four entries plus the first page of ten conversations. Load-more then
        // brings the eleventh.
        assertEquals(4 + 10, newsList().adapter!!.itemCount)
        news.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoLoadMore(); host.settle()
        assertEquals(4 + 11, newsList().adapter!!.itemCount)
    }

    @Test
    fun chatMarksReadShowsHistoryAndSendsToTheOtherSide() {
        val me = account("周三"); val ann = account("安妮")
        server { st -> st.chats += Chat(st.nid(), ann.id, me.id, "在吗", now()) }
        start(me); tab("消息")
        tapRow(newsList(), "安妮", R.id.btn)
        assertTrue(host.current is ChatActivity)
        assertTrue(lines(host.view("recyclerView")).single().contains("安妮 在吗"))
        // Opening the chat alone must flip the stored message to read.
        assertTrue(server { st -> st.chats.single { it.to_user == me.id }.read })

        host.type("editText", "你好呀").click("send_button")
        assertEquals("你好呀", lines(host.view("recyclerView")).last())
        // After a send the input is cleared and the bubble is appended.
        assertEquals("", host.view<TextView>("editText").text.toString())
        assertTrue(server { st -> st.chats.any { it.from_user == me.id && it.to_user == ann.id && it.msg == "你好呀" } })

        // start relaunches the same host logged in as Ann, so the message is checked from the
        // receiving side.
        start(ann); tab("消息")
        assertTrue(lines(newsList()).contains("周三 你好呀"))
        tapRow(newsList(), "周三", R.id.btn)
        assertTrue(lines(host.view("recyclerView")).last().contains("周三 你好呀"))
    }

    @Test
    fun chatPullShowsOlderMessagesAndEmptyOrBlockedSendsStoreNothing() {
        val me = account("周四"); val ann = account("安妮")
        server { st -> for (i in 1..12) st.chats += Chat(st.nid(), ann.id, me.id, "第${i}条", now()) }
        start(me)
        // The chat is opened directly, and the peer id is passed as a String extra.
        host.open(Intent(host.app, ChatActivity::class.java).putExtra("userId", ann.id.toString())).settle()
        // Twelve stored messages show as a first page of ten, and the pull brings the two older
        // ones.
        assertEquals(10, host.view<RecyclerView>("recyclerView").adapter!!.itemCount)
        host.drag("refreshLayout", 0f, 100f)
        assertEquals(12, host.view<RecyclerView>("recyclerView").adapter!!.itemCount)
        // After the pull the oldest row is off screen. Scrolling to position 0 lays it out so
        // lines can read it.
        host.view<RecyclerView>("recyclerView").scrollToPosition(0); host.settle()
        assertTrue(lines(host.view("recyclerView")).first().contains("第1条"))

        // This send has an empty input. The count of 0 below covers both it and the send made
        // after Ann blocks this account.
        host.click("send_button")
        server { st -> st.rel.add("blockUser", ann.id, me.id) }
        host.type("editText", "还在吗").click("send_button")
        assertEquals("对方已屏蔽你", ShadowToast.getTextOfLatestToast())
        assertEquals(0, server { st -> st.chats.count { it.from_user == me.id } })
    }

    @Test
    fun aMessageSentAfterPullingOlderOnesShowsOnceAtTheEnd() {
        val me = account("周五"); val ann = account("安妮")
        server { st -> for (i in 1..12) st.chats += Chat(st.nid(), ann.id, me.id, "第${i}条", now()) }
        start(me)
        host.open(Intent(host.app, ChatActivity::class.java).putExtra("userId", ann.id.toString())).settle()
        host.drag("refreshLayout", 0f, 100f)
        host.type("editText", "你好").click("send_button")
        // After a pull and a send the list is expected to hold 10 items, not the twelve pulled
        // rows plus one, with the new message last.
        assertEquals(10, host.view<RecyclerView>("recyclerView").adapter!!.itemCount)
        assertEquals("你好", lines(host.view("recyclerView")).last())
    }

    @Test
    fun friendsListOpensAFriendsProfile() {
        val me = account("周五"); val ann = account("安妮")
        // A friend request with status "YES" is what the Store treats as a friendship here.
        server { st -> st.friendReqs += FriendReq(st.nid(), ann.id, me.id, "", "YES", now()) }
        start(me); tab("消息")
        news.findViewById<View>(R.id.friend).performClick(); host.settle()
        tapRow(host.view("rv_list"), "安妮", R.id.rlayout)
        assertTrue(host.current is UserInfoActivity)
        assertEquals(ann.id.toString(), host.current.intent.getStringExtra("userId"))
    }

    @Test
    fun friendRequestsAreAcceptedOrRejectedWithTheResultOnBothSides() {
        val me = account("周六"); val ann = account("安妮"); val ben = account("本")
        server { st ->
            st.friendReqs += FriendReq(st.nid(), ann.id, me.id, "我是安妮", "PENDING", now())
            st.friendReqs += FriendReq(st.nid(), ben.id, me.id, "我是本", "PENDING", now())
        }
        start(me); tab("消息")
        tapRow(newsList(), "好友验证", R.id.btn)
        assertTrue(host.current is FriendAcceptActivity)
        tapRow(host.view("recyclerView"), "安妮", R.id.rlayout)
        // Tapping a pending request opens a dialog that offers accept and reject.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.accept).performClick(); host.settle()
        tapRow(host.view("recyclerView"), "本", R.id.rlayout)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.reject).performClick(); host.settle()
        // The lines are compared as a set because the test does not fix the order of the handled
        // requests.
        assertEquals(setOf("已拒绝 本 我是本", "已添加 安妮 我是安妮"), lines(host.view("recyclerView")).toSet())
        val dialog = ShadowDialog.getLatestDialog()
        tapRow(host.view("recyclerView"), "安妮", R.id.rlayout)
        // The latest dialog is still the same object, which shows that tapping an already handled
        // request opens no new dialog.
        assertTrue(dialog === ShadowDialog.getLatestDialog())
        assertTrue(server { st -> st.friends(me.id, ann.id) && !st.friends(me.id, ben.id) })

        // Relaunching as Ann shows that the acceptance reached the other side.
        start(ann); tab("消息")
        news.findViewById<View>(R.id.friend).performClick(); host.settle()
        assertEquals(listOf("周六"), lines(host.view("rv_list")))
    }

    @Test
    fun replyNoticesOpenWhereThePayloadSaysAndAreMarkedRead() {
        val me = account("周日"); val ann = account("安妮")
        // Both notices point at the first seeded post, whose id the detail screen must receive.
        val post = server { st -> st.posts[0].id }
        server { st ->
            st.notices += Notice(st.nid(), me.id, ann.id, post, 0, "at", now())
            st.notices += Notice(st.nid(), me.id, ann.id, post, 0, "reply_info", now())
        }
        start(me); tab("消息")
        tapRow(newsList(), "回复通知", R.id.btn)
        assertTrue(host.current is ReplyMessageActivity)
        tapRow(host.view("rv_list"), "评论了你的浪记", R.id.boxItem)
        assertTrue(host.current is HomeDetailActivity)
        assertEquals(post.toString(), host.current.intent.getStringExtra("id"))
        // The notices are read in Store insertion order, so only the second one, the "reply_info"
        // notice just tapped, is marked read.
        assertEquals(listOf(false, true), server { st -> st.notices.filter { it.to_user == me.id }.map { it.read } })

        // Tapping readall must mark every notice read on the server and hide each row's read dot.
        host.back().click("readall")
        assertTrue(server { st -> st.notices.filter { it.to_user == me.id }.all { it.read } })
        assertTrue(rows(host.view("rv_list")).all { it.findViewById<View>(R.id.read).visibility == View.GONE })
    }

    @Test
    fun systemNoticesOpenWhereThePayloadSaysAndAreMarkedRead() {
        val me = account("周七")
        start(me); tab("消息")
        tapRow(newsList(), "系统通知", R.id.btn)
        assertTrue(host.current is SystemMessageActivity)
        tapRow(host.view("rv_list"), "欢迎加入AlphaLink，周七", R.id.ll_main)
        assertTrue(host.current is SchoolListActivity) // the list, paused under it, has sent its mark-as-read
        // Every system notice for this account must have a "sysRead" relation.
        assertTrue(server { st -> st.sysFor(me).all { st.rel.has("sysRead", me.id, it.id) } })
    }

    @Test
    fun activityNoticesOpenWhereThePayloadSaysAndAreMarkedRead() {
        val me = account("周八")
        // SportMessageActivity is opened directly, because no tab entry leads to it in this test.
        start(me).open(Intent(host.app, SportMessageActivity::class.java)).settle()
        tapRow(host.view("rv_list"), "校友推荐：同校的TA也在这里 看看和你同校的校友", R.id.ll_main)
        assertTrue(host.current is GoodFriendActivity)
        // A single tap is expected to mark every seeded activity as read through "actRead"
        // relations.
        assertTrue(server { st -> st.seed.activities.all { st.rel.has("actRead", me.id, it.id) } })
    }

    @Test
    fun alumniMatchingFiltersLikesAndPasses() {
        // Bo is the only male account. Ann likes this account before the test starts, so liking
        // her back completes a match.
        val me = account("周九"); val ann = account("安妮"); val bo = account("博", "M")
        server { st ->
            for (u in listOf(ann, bo)) st.edus += appserver.Edu(st.nid(), u.id, 3, "101", "UNDERGRADUATE", "2025", true)
            st.rel.add("like", ann.id, me.id)
        }
        // The filter picks a gender, searches 复旦, chooses 复旦大学 and saves. The school field must
        // show the choice before saving.
        fun filter(gender: String) {
            host.click("tv_filter")
            assertTrue(host.current is FriendChooseActivity)
            host.click(gender).click("choose_school").type("search", "复旦")
            tapRow(host.view("rv_list"), "复旦大学", R.id.boxItem)
            assertEquals("复旦大学", host.view<TextView>("school").text.toString())
            host.click("save")
        }
        start(me).click("tv_alumnus")
        assertTrue(host.current is SchoolFriendActivity)
        filter("boy")
        assertEquals("博", host.view<TextView>("tv_name").text.toString())
        // Bo is the only card under the "boy" filter, so passing on him empties the deck.
        host.click("btn_pass")
        assertEquals(View.VISIBLE, host.view<View>("tv_empty").visibility)

        filter("gril")
        assertEquals("安妮 复旦大学", text(host.view("ll_card")))
        // Ann's earlier like makes this one mutual. That brings the match toast, a stored like and
        // a friendship.
        host.click("btn_like")
        assertEquals("配对成功", ShadowToast.getTextOfLatestToast())
        assertTrue(server { st -> st.rel.has("like", me.id, ann.id) && st.friends(me.id, ann.id) })
        assertEquals(View.VISIBLE, host.view<View>("tv_empty").visibility)
    }

    @Test
    fun alumniMatchingFindsSeedUsersOnTheDefaultFilterThatItsScreenShows() {
        start(account("周十")).click("tv_alumnus").click("tv_filter")
        // The default age range is 18~25, which includes accounts made aged 22, so the default
        // filter can match seed users.
        assertEquals("18~25", host.view<TextView>("year").text.toString())
        host.click("save")
        val name = host.view<TextView>("tv_name").text.toString()
        assertEquals(View.VISIBLE, host.view<View>("ll_card").visibility)
        assertTrue(name, server { st -> st.seed.users.any { it.username == name } })
    }

    @Test
    fun alumniFilterGenderButtonsShowWhichIsPicked() {
        start(account("周十一")).click("tv_alumnus").click("tv_filter")
        // The colour is read from the drawable of the current state. The picked button must differ
        // from the other two, and the other two must be equal.
        fun look(id: String) = (host.view<View>(id).background.current as android.graphics.drawable.ColorDrawable).color
        assertTrue(look("all") != look("boy") && look("boy") == look("gril"))
        host.click("gril")
        assertTrue(look("gril") != look("all") && look("all") == look("boy"))
    }
}
