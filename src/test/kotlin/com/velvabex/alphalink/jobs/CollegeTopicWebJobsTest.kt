/*
 * Drives the college, topic, followed-list, ranking, web-container, share and push flows under
 * Robolectric against an in-process test server. Each test checks what the screen shows and what
 * the server's store records. Helpers start the server, open a screen through AppHost (or a bare
 * FragmentActivity for the followed-list fragments) and act on views by id name. After each action
 * they settle, so queued work and server answers reach the UI. The web tests play the page's side
 * of the JavaScript bridge by calling the injected native interface, then read the WebView
 * shadow's last loaded URL or last evaluated script. Tests that expect a callback answer call
 * loadedPage before sending.
 */
package com.velvabex.alphalink.jobs

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.kotlin.common.utils.AppPrefsUtils
import com.velvabex.alphalink.R
import com.velvabex.alphalink.ui.activity.AuthoritativeRankingActivity
import com.velvabex.alphalink.ui.activity.LoginActivity
import com.velvabex.alphalink.ui.activity.SettingActivity
import com.velvabex.alphalink.ui.activity.TagEduDetailActivity
import com.velvabex.alphalink.ui.activity.TagTopicDetailActivity
import com.velvabex.alphalink.ui.activity.UserInfoActivity
import com.velvabex.alphalink.ui.activity.WebActivity
import com.velvabex.alphalink.ui.fragment.FollowEduFragment
import com.velvabex.alphalink.ui.fragment.FollowTopicFragment
import com.velvabex.alphalink.ui.fragment.FollowUserFragment
import com.xiaomi.mipush.sdk.MiPushClient
import com.xiaomi.mipush.sdk.MiPushMessage
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testsupport.AppHost
import testsupport.Server

/** Colleges, topics and follows; the web container, sharing and push. */
@RunWith(RobolectricTestRunner::class)
class CollegeTopicWebJobsTest {
    /**
     * JUnit makes a new test-class instance for each test method, so each test gets its own
     * AppHost.
     */
    private val host = AppHost()
    /**
     * Every expected web URL is built from this base, so it has to equal the prefix the app puts
     * before relative page paths.
     */
    private val h5 = "http://h5.portal.example"

    /** Logs in on the real login screen; returns the user id the app stored. */
    private fun login(phone: String): Int {
        // The server has to be up before the login screen sends any request.
        Server.start()
        host.open(Intent(host.app, LoginActivity::class.java)).settle()
        // The code is a fixed value. The check box is ticked before the login button is pressed.
        host.type("phone", phone).type("code", "123456").click("check").click("login")
        // This reads back what the login flow wrote. If the login failed and the pref is empty or
        // not a number, toInt throws, so a failed login shows up here rather than later.
        return AppPrefsUtils.getString("sp_user_id").toInt()
    }

    /**
     * Every extra is put as a String, so screens that read Int extras can't be fed through this
     * helper.
     */
    private fun open(cls: Class<out Activity>, vararg extras: Pair<String, String>): AppHost {
        Server.start()
        val intent = Intent(host.app, cls)
        for ((k, v) in extras) intent.putExtra(k, v)
        return host.open(intent).settle(1)
    }

    private fun text(id: String) = host.view<TextView>(id).text.toString()
    /** Settles until [ready] holds (the server answers on its own threads). */
    private fun until(ready: () -> Boolean) { repeat(20) { if (!ready()) host.settle() } ; assertTrue(ready()) }
    /**
     * This needs the confirmation dialog to be the most recently shown dialog, because it looks up
     * tv_confirm only there.
     */
    private fun confirm() { ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick(); host.settle() }
    /**
     * Server.start() returns the running server, and the lambda reads its store through state.
     */
    private fun <T> server(read: (appserver.Store) -> T) = Server.start().state(read)
    /** The start of the newest post that [of] picks (other tests may have posted to the same college or topic). */
    private fun newest(of: (appserver.Post) -> Boolean) = server { st -> st.posts.filter { !it.deleted && of(it) }.maxByOrNull { it.id }!!.content.take(4) }

    /** The followed lists have no host screen: a bare activity holds the fragment, as a host would. */
    private fun <F : Fragment> hosted(fragment: F): F {
        Server.start()
        // setup() takes the activity through create, start and resume, so it can host a fragment
        // at once.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow runs the transaction at once, so the fragment's view exists when this returns
        // and its query methods can be called.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    private fun row(fragment: Fragment, position: Int, id: Int): View {
        // Settling first lets the list's data arrive before the RecyclerView is laid out.
        host.settle()
        val rv = fragment.requireView().findViewById<RecyclerView>(R.id.rv_list)
        // Under Robolectric the RecyclerView has no size until it is measured. Without this exact
        // 1080×1920 pass it creates no view holders.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        // findViewHolderForAdapterPosition returns null for a position that isn't laid out, and
        // the !! then throws.
        return rv.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(id)
    }

    /**
     * The view is looked up on each access, so it always belongs to whatever screen is current at
     * that moment.
     */
    private val web get() = host.view<WebView>("wv")
    /**
     * This is the URL of the WebView's most recent load call.
     */
    private val loaded get() = shadowOf(web).lastLoadedUrl

    /** The page has loaded: the WebView tells its client, and the bridge gets ready. */
    private fun loadedPage() = shadowOf(web).webViewClient.onPageFinished(web, loaded)

    /** The page's side of the bridge: the page calls a native handler through the injected interface. */
    private fun page(handler: String, data: String, callbackId: String? = null) {
        // This is the object the app registered under this name with addJavascriptInterface.
        val native = shadowOf(web).getJavascriptInterface("WebViewJavascriptBridgeNative")
        // The data is passed as a string, even when it holds JSON, and the callbackId is added
        // only when an answer is wanted.
        val message = JSONObject().put("handlerName", handler).put("data", data)
        if (callbackId != null) message.put("callbackId", callbackId)
        // The shadow returns the interface as a plain Object, so send(String) is found and called
        // through reflection.
        native.javaClass.getMethod("send", String::class.java).apply { isAccessible = true }.invoke(native, message.toString())
        // The handler's work is posted, so the test settles before it asserts.
        host.settle()
    }

    // ---- colleges ----

    @Test
    fun collegePageShowsHeaderAndPostsAndOpensDetailPage() {
        open(TagEduDetailActivity::class.java, "eid" to "1")
        assertEquals("北京大学", text("name_cn"))
        assertEquals("Peking University", text("name_en"))
        assertEquals("校训:爱国 进步 民主 科学", text("college_motto"))
        // The feed is expected to include the newest post that @-mentions college "1".
        assertTrue(host.screen().contains(newest { p -> p.at_colleges.any { it.college_id == "1" } }))
        host.click("btn_see")
        assertTrue(host.current is WebActivity)
        // The page path gets the college id and a trailing slash appended.
        assertEquals("$h5/school-introduce/1/", loaded)
    }

    @Test
    fun collegeFollowAndUnfollowWithConfirmation() {
        val me = login("13800000002")
        open(TagEduDetailActivity::class.java, "eid" to "4")
        // Following takes one tap, and the server relation is checked right after.
        host.click("follow")
        assertEquals("已关注", text("follow"))
        assertTrue(server { it.rel.has("followCollege", me, 4) })
        // Unfollowing asks first, and confirm() accepts, before the label and the relation revert.
        host.click("follow")
        confirm()
        assertEquals("关注", text("follow"))
        assertFalse(server { it.rel.has("followCollege", me, 4) })
    }

    @Test
    fun followWhenLoggedOutShowsServerMessageAndKeepsState() {
        open(TagEduDetailActivity::class.java, "eid" to "3")
        // With no stored user the server refuses, its message is toasted and the button keeps its
        // label.
        host.click("follow")
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast())
        assertEquals("关注", text("follow"))
    }

    // ---- topics ----

    @Test
    fun topicPageShowsHeaderPostsAndFollows() {
        val me = login("13800000003")
        open(TagTopicDetailActivity::class.java, "topic_id" to "2")
        assertEquals("校园生活", text("tv_topic"))
        assertTrue(host.screen().contains(newest { it.topic_id == 2 }))
        host.click("follow")
        assertTrue(server { it.rel.has("followTopic", me, 2) })
        // As with colleges, only unfollowing goes through a confirmation dialog.
        host.click("follow")
        confirm()
        assertEquals("关注", text("follow"))
        assertFalse(server { it.rel.has("followTopic", me, 2) })
    }

    // ---- followed lists ----

    @Test
    fun followedCollegesUnfollowFollowAndOpen() {
        val me = login("13800000001")
        // The relation is seeded straight into the store, so the fragment's query returns exactly
        // this college at row 0.
        server { it.rel.add("followCollege", me, 6) }
        val list = hosted(FollowEduFragment())
        // The fragment's query takes the user id as a string.
        list.queryEduByFollow(me.toString())
        val follow = row(list, 0, R.id.btn_flow) as TextView
        assertEquals("已关注", follow.text.toString())
        // Unfollowing confirms. Afterwards row 0 is looked up again, and the test expects that row
        // to still be there to follow again.
        follow.performClick(); confirm()
        assertFalse(server { it.rel.has("followCollege", me, 6) })
        (row(list, 0, R.id.btn_flow)).performClick(); host.settle()
        assertTrue(server { it.rel.has("followCollege", me, 6) })
        // Tapping the row body opens the college's detail screen.
        row(list, 0, R.id.ll_main).performClick(); host.settle()
        assertEquals("斯坦福大学", text("name_cn"))
    }

    @Test
    fun followedTopicsUnfollowFollowAndOpen() {
        val me = login("13800000001")
        server { it.rel.add("followTopic", me, 4) }
        val list = hosted(FollowTopicFragment())
        list.queryTopicByFollow(me.toString())
        row(list, 0, R.id.btnFollow).performClick(); confirm()
        assertFalse(server { it.rel.has("followTopic", me, 4) })
        row(list, 0, R.id.btnFollow).performClick(); host.settle()
        assertTrue(server { it.rel.has("followTopic", me, 4) })
        row(list, 0, R.id.rlayout).performClick(); host.settle()
        assertEquals("毕业季", text("tv_topic"))
    }

    @Test
    fun followedUsersOpenTheProfile() {
        login("13800000003")
        val list = hosted(FollowUserFragment())
        // The query asks for the follows of user "3". The first row's profile is expected to open
        // with userId "1".
        list.queryUserByFollow("3")
        row(list, 0, R.id.ll_main).performClick(); host.settle()
        assertTrue(host.current is UserInfoActivity)
        assertEquals("1", host.current.intent.getStringExtra("userId"))
    }

    // ---- ranking ----

    @Test
    fun rankingOpensEachRankPage() {
        open(AuthoritativeRankingActivity::class.java)
        host.click("btn1")
        assertEquals("$h5/rank/world/", loaded)
        // Back returns to the ranking screen so the second button can be pressed.
        host.settle(5).back().click("btn2")
        assertEquals("$h5/rank/china/", loaded)
    }

    // ---- web container ----

    @Test
    fun webPageUrlRulesAndJumpHandler() {
        open(WebActivity::class.java, "url" to "/activity/alumni/", "title" to "活动")
        // The relative path extra is joined onto the base URL.
        assertEquals("$h5/activity/alumni/", loaded)
        // The Jump handler appends the id plus "/" to the path. useNav "yes" makes the collection
        // button visible.
        page("AppCallbackJump", """{"url":"/essays-details/","id":"2","title":"文书","useNav":"yes"}""")
        assertEquals("$h5/essays-details/2/", loaded)
        assertEquals(View.VISIBLE, host.view<View>("collection").visibility)
        // A jump to a college introduction opens the native college screen instead of loading a
        // page.
        page("AppCallbackJump", """{"url":"/school-introduce/","id":"5"}""")
        assertEquals("哈佛大学", text("name_cn"))
    }

    @Test
    fun schoolIntroducePageGetsNavBarHeight() {
        open(WebActivity::class.java, "url" to "/school-introduce/", "id" to "3", "title" to "复旦大学")
        // When the page is a college introduction given through intent extras, a navBarHeight
        // query parameter is appended.
        assertEquals("$h5/school-introduce/3/?navBarHeight=75", loaded)
    }

    @Test
    fun bridgeCacheLoadingPopAndMoreMenu() {
        open(WebActivity::class.java, "url" to "/essays/", "title" to "文书库")
        loadedPage()
        // A "post" action stores the content in prefs under sp_js.
        page("AppCallbackCache", """{"action":"post","content":"draft-1"}""")
        assertEquals("draft-1", AppPrefsUtils.getString("sp_js"))
        // A "get" with a callbackId answers by evaluating script that carries the stored content.
        page("AppCallbackCache", """{"action":"get"}""", "cb_get")
        assertTrue(shadowOf(web).lastEvaluatedJavascript.contains("draft-1"))
        // A dialog is showing at this point. The Loading handler with show "no" then dismisses it.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        page("AppCallbackLoading", """{"show":"no"}""")
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // The more button asks the page, through script, to show its popup.
        host.click("more")
        assertTrue(shadowOf(web).lastEvaluatedJavascript.contains("H5CallbackPopView"))
        // The screen is captured before the Pop call, because finishing may change host.current.
        val screen = host.current
        page("AppCallbackPop", "")
        assertTrue(screen.isFinishing)
    }

    @Test
    fun collectDocumentFromPageAndButton() {
        val me = login("13800000002")
        open(WebActivity::class.java, "url" to "/essays-details/", "id" to "1", "title" to "文书", "useNav" to "yes", "tail" to "").settle(5) // its loading view
        // The native button collects document 1 on the server and marks itself selected.
        host.click("collection")
        assertTrue(server { it.rel.has("docCol", me, 1) })
        assertTrue(host.view<View>("collection").isSelected)
        loadedPage()
        page("AppCallbackCollect", """{"id":"1","collect":"no"}""", "cb_col")
        assertFalse(server { it.rel.has("docCol", me, 1) })
        // The answer JSON is embedded as a string inside the evaluated script, so its quotes
        // appear escaped.
        assertTrue(shadowOf(web).lastEvaluatedJavascript.contains("\\\"responseData\\\":\\\"yes\\\""))
    }

    @Test
    fun collectWhenLoggedOutAnswersNoAndOpensLogin() {
        open(WebActivity::class.java, "url" to "/essays-details/", "id" to "2", "title" to "文书", "useNav" to "yes", "tail" to "")
        // The WebView is kept before the Login screen opens, because the web getter would then
        // search the new screen.
        val wv = web
        loadedPage()
        page("AppCallbackCollect", """{"id":"2","collect":"yes"}""", "cb_col")
        // Logged out, the page gets "no", and then the login screen opens.
        assertTrue(shadowOf(wv).lastEvaluatedJavascript.contains("\\\"responseData\\\":\\\"no\\\""))
        assertTrue(host.current is LoginActivity)
    }

    @Test
    fun jumpNativeOpensScreenByActionCode() {
        open(WebActivity::class.java, "url" to "/activity/alumni/", "title" to "活动")
        // For action H5 the params' absolute URL is loaded as is.
        page("AppCallbackJumpNative", """{"action":"H5","action_id":"0","params":{"title":"招聘会","url":"$h5/fair/"}}""")
        assertEquals("$h5/fair/", loaded)
        // For action HT, action_id picks the topic, and params may be an empty array.
        page("AppCallbackJumpNative", """{"action":"HT","action_id":"3","params":[]}""")
        assertEquals("求职经验", text("tv_topic"))
    }

    @Test
    fun shareToEachPlatformReportsResult() {
        open(WebActivity::class.java, "url" to "/essays-details/", "id" to "1", "title" to "文书", "useNav" to "yes", "tail" to "").settle(5) // its loading view
        for (platform in listOf(R.id.ll_wechat, R.id.ll_wxcircle, R.id.ll_sina, R.id.ll_qq, R.id.ll_qzone)) {
            // The share dialog is reopened for each platform, since a platform tap handles that
            // dialog.
            host.click("share1")
            ShadowDialog.getLatestDialog().findViewById<View>(platform).performClick()
            host.settle()
            assertEquals("分享成功了", ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun shareToWechatWithoutWechatSaysSo() {
        open(WebActivity::class.java, "url" to "/essays-details/", "id" to "1", "title" to "文书", "useNav" to "yes", "tail" to "").settle(5) // its loading view
        // This package is removed from the shadow package manager, so the app's install check
        // fails. The toast comes without a settle.
        shadowOf(host.app.packageManager).deletePackage("com.tencent.mm")
        host.click("share1")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ll_wechat).performClick()
        assertEquals("您手机尚未安装微信，请安装后再分享", ShadowToast.getTextOfLatestToast())
    }

    // ---- push ----

    private fun click(action: String, params: Map<String, String> = mapOf()): Intent {
        // The push is given the action code, "2" and the params. nextStartedActivity removes the
        // intent from Robolectric's queue, or gives null if none was started.
        Server.start(); host.device.push(action, "2", params)
        return shadowOf(host.app).nextStartedActivity
    }

    @Test
    fun notificationClickOpensScreenOfEachActionCode() {
        // Every code gets the same superset of params, and each screen reads what it needs.
        val codes = mapOf("HT" to "TagTopicDetailActivity", "XX" to "TagEduDetailActivity", "FS" to "GoodFriendActivity",
            "HFXX" to "ReplyMessageActivity", "TJXX" to "SportMessageActivity", "XTXX" to "SystemMessageActivity",
            "LJ" to "HomeDetailActivity", "PL" to "HomeDetailActivity", "GRXX" to "SchoolListActivity",
            "GRZL" to "PersonalDataActivity", "GRSZ" to "SettingActivity", "YHZY" to "UserInfoActivity", "H5" to "WebActivity")
        for ((code, screen) in codes) {
            val intent = click(code, mapOf("info_id" to "1", "review_id" to "3", "title" to "活动", "url" to "$h5/activity/alumni/"))
            // The code is the assertion message, so a failure names the action that opened the
            // wrong screen.
            assertEquals(code, screen, intent.component!!.shortClassName.substringAfterLast('.'))
        }
        val pl = click("PL", mapOf("info_id" to "1", "review_id" to "3"))
        // info_id arrives as "id" and review_id is turned into an Int. pid carries the "2" that
        // click passes to the push.
        assertEquals("1", pl.getStringExtra("id")); assertEquals(3, pl.getIntExtra("review_id", 0)); assertEquals("2", pl.getStringExtra("pid"))
        // The XX intent is really opened. until keeps settling while the server answers on its own
        // threads.
        host.open(click("XX")).settle()
        until { text("name_cn") == "清华大学" }
    }

    @Test
    fun passThroughMessageOpensNothing() {
        Server.start(); host.device.pushReceiver().onReceivePassThroughMessage(host.app, MiPushMessage().apply { content = "hello"; topic = "rc" })
        // A pass-through message must start no activity, so the queue stays empty.
        assertEquals(null, shadowOf(host.app).nextStartedActivity)
    }

    @Test
    fun pushAccountIsSetAtLoginAndUnsetAtLogout() {
        val me = login("13800000004")
        // Login registers the push account "rc_" plus the user id.
        assertTrue(MiPushClient.getAllUserAccount(host.app).contains("rc_$me"))
        open(SettingActivity::class.java).click("logout")
        // Logout from settings removes that same account.
        assertFalse(MiPushClient.getAllUserAccount(host.app).contains("rc_$me"))
    }

    // ---- privacy, agreement ----

    @Test
    fun privacyAndAgreementPagesFromLogin() {
        Server.start()
        // Each legal link on the login screen loads its page in the web container, and back
        // returns for the next link.
        host.open(Intent(host.app, LoginActivity::class.java)).settle().click("p")
        assertEquals("http://www.app.example/privacy.html", loaded)
        host.back().click("agreement_user")
        assertEquals("http://www.appvendor.example/reg.html", loaded)
    }
}
