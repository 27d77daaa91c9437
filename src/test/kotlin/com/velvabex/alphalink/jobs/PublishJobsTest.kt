/*
 * Robolectric end-to-end tests drive the post publishing flow through an AppHost that launches
 * screens, clicks views by id, taps text, types and settles pending work, while a fake Server
 * holds the posts, files and topics that the tests read back through its state. The helpers build
 * on-device photos, log in, pick album cells, drag views and press publish. Most tests follow the
 * screens in order from the "+" tab to the release screen, then check either the newest post of
 * user 1 on the server or the latest toast. Static ReleaseUtil fields are reset before each test,
 * and the release screen's autosave timer is cancelled after each one.
 */
package com.velvabex.alphalink.jobs

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.location.LocationManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import cn.teltenor.common.widgets.xiaohongshu.tag.RandomDragTagView
import com.velvabex.alphalink.R
import com.velvabex.alphalink.ui.activity.CutActivity
import com.velvabex.alphalink.ui.activity.HomeDetailActivity
import com.velvabex.alphalink.ui.activity.LabelActivity
import com.velvabex.alphalink.ui.activity.LocationActivity
import com.velvabex.alphalink.ui.activity.MainActivity
import com.velvabex.alphalink.ui.activity.ReleaseActivity
import com.velvabex.alphalink.ui.activity.SelectReleaseActivity
import com.velvabex.alphalink.utlis.ReleaseSave
import com.velvabex.alphalink.utlis.ReleaseUtil
import com.velvabex.alphalink.data.protocol.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testsupport.AppHost
import testsupport.Server
import java.io.File
import java.util.Random

/** Publishing a post: SelectRelease → Cut → Label → Release (+ TagUser, TagEdu, TagTopic, Location) → feed and detail. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PublishJobsTest {
    /**
     * JUnit creates a new test instance for each test method, so every test gets its own AppHost.
     */
    private val host = AppHost()

    /**
     * These ReleaseUtil fields are statics that outlive any activity. Without this reset, the
     * previous test's picks, ratio or comeFrom would carry into the next test.
     */
    @Before
    fun device() {
        // a fresh process: the app's static release state as it starts
        ReleaseUtil.type = "1:1"; ReleaseUtil.context = ""; ReleaseUtil.label_index = 0; ReleaseUtil.location_title = ""
        ReleaseUtil.mSelectlist = null; ReleaseUtil.mReleaselist = null; ReleaseUtil.lst_select = null; ReleaseUtil.comeFrom = "other"
    }

    /**
     * The safe call skips the cancel when no test opened the release screen. Otherwise the timer
     * could keep firing autosaves after the test has finished.
     */
    @After
    fun stopAutosave() { ReleaseActivity.instance?.timer?.cancel() }

    /** A photo on the device: left half red, right half blue, with grain; [size] false makes a tiny one (< 3 KB). */
    private fun photo(name: String, modified: Long, size: Boolean = true): File {
        // The photo is twice as wide as it is high, so a full photo is 160×80 and a tiny one is
        // 8×4.
        val w = if (size) 160 else 8; val h = w / 2
        // The seed is the modified time, so each photo gets its own grain and the same call always
        // yields the same pixels.
        val rnd = Random(modified)
        // Pixel i sits in column i % w. For w = 160, i = 100 is column 100, which is at least 80,
        // so it gets a blue of 215..254 with 0..39 in the other channels.
        val px = IntArray(w * h) { i -> val g = rnd.nextInt(40); if (i % w < w / 2) Color.rgb(215 + g, g, g) else Color.rgb(g, g, 215 + g) }
        return host.device.photo(name, Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888), modified)
    }

    /**
     * Photos get modified times 1000, 2000 … n·1000, and the tiny photo gets 99 000, later than
     * any of them.
     */
    private fun album(n: Int) { for (i in 1..n) photo("IMG_$i.jpg", i * 1000L); photo("tiny.jpg", 99_000L, size = false) }

    private fun login() {
        // Starts the app as a guest. The "我的" tab then shows the login form, whose success must
        // land back on MainActivity.
        host.launch().click("check").click("jump")
        host.tap("我的")
        host.type("phone", "13800000001").type("code", "123456").click("check").click("login")
        assertTrue(host.current is MainActivity)
    }

    /** The "+" in the middle of the tab bar. */
    private fun centre() { host.tap("+") }

    private fun pick(vararg positions: Int) {
        // Positions are adapter positions. A cell that is not laid out gives a null holder and the
        // !! throws.
        val rv = host.view<RecyclerView>("recycler")
        // Settling after each click lets the selection (counts, toasts) update before the next
        // cell is pressed.
        for (p in positions) { rv.findViewHolderForAdapterPosition(p)!!.itemView.findViewById<View>(R.id.tv_select_v).performClick(); host.settle() }
    }

    /** A finger put on [v], moved by (dx, dy) and lifted. */
    private fun drag(v: View, dx: Float, dy: Float = 0f) {
        // Every event shares the same down time t. Event times step by 20 ms.
        val t = SystemClock.uptimeMillis()
        for ((i, a) in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).withIndex()) {
            // The x position moves from 10 in thirds of dx. For dx = 2000 the four events are at
            // 10, about 676.7, about 1343.3 and 2010.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, a, 10f + dx * i / 3, 10f + dy * i / 3, 0))
            host.settle()
        }
    }

    private fun toast() = ShadowToast.getTextOfLatestToast()

    /**
     * User 1 is the account that login() signs in, and the highest id is its latest post. The
     * result is null when that user has no post.
     */
    private fun newest() = Server.start().state { st -> st.posts.filter { it.user_id == 1 }.maxByOrNull { it.id } }

    /** Logged in, "+", album, the first [n] photos picked, no tags: the release screen. */
    private fun toRelease(n: Int) {
        // album(3) gives three pickable photos, so n must be at most 3. The first "next" leaves
        // the crop screen and the second leaves the label screen with no tags.
        album(3); login(); centre(); host.click("btn1")
        pick(*IntArray(n) { it }); host.click("next"); host.click("next")
        assertTrue(host.current is ReleaseActivity)
    }

    private fun publish() {
        host.click("releaseBtn")
        // Returns as soon as the screen changes, which can be MainActivity or the login form.
        // After 60 settles it gives up silently and leaves the asserts to the caller.
        repeat(60) { if (host.current !is ReleaseActivity) return; host.settle(1) }
    }

    @Test
    fun aPostWithCroppedImagesAndATagIsUploadedAndShowsInTheFeedAndItsDetail() {
        album(3)
        login()
        centre()
        host.click("btn1")
        assertTrue(host.current is CutActivity)
        assertEquals(3, host.view<RecyclerView>("recycler").adapter!!.itemCount) // the tiny picture is left out
        pick(0, 1)
        drag(host.view("crop_view"), 2000f) // the second photo moved right: its crop shows only the red half
        host.click("next")
        assertTrue(host.current is LabelActivity)
        // "1/2" means the first of the two picked images is being labelled.
        assertEquals("1/2", host.view<TextView>("titleName").text.toString())
        host.click("tv_add")
        host.type("et_label", " 未名湖 ")
        host.click("sure")
        assertTrue(host.screen(), host.screen().contains("\"未名湖\""))
        host.click("next")
        host.type("release_text", "春天的未名湖")
        publish()
        assertTrue(host.current is MainActivity)
        assertEquals("发布成功", toast())

        val post = newest()!!
        assertEquals("春天的未名湖", post.content)
        assertEquals("1:1", post.ratio)
        assertEquals(listOf("未名湖"), post.imgs[0].tags!!.map { it.content })
        assertEquals(0, post.imgs[1].tags!!.size)
        // Each image path is turned into a URL, and the server's file store is keyed by that URL
        // minus its scheme.
        val crops = post.imgs.map { img -> Server.start().state { st -> st.files.get(st.url(img.path!!).substringAfter("://"))!!.bytes } }
            .map { BitmapFactory.decodeByteArray(it, 0, it.size) }
        // The ratio is "1:1", so every uploaded crop must be square.
        for (c in crops) assertEquals(c.width, c.height)
        // A pixel near the right edge is classed by its blue channel (above 150 means blue). The
        // first crop was not moved and keeps its blue right half.
        assertEquals(Color.BLUE, crops[0].getPixel(crops[0].width - 4, crops[0].height / 2).let { if (Color.blue(it) > 150) Color.BLUE else Color.RED })
        assertEquals(Color.RED, crops[1].getPixel(crops[1].width - 4, crops[1].height / 2).let { if (Color.blue(it) > 150) Color.BLUE else Color.RED })

        // Tapping the post's text in the feed opens its detail.
        host.tap("春天的未名湖")
        assertTrue(host.current is HomeDetailActivity)
        val detail = host.screen()
        assertTrue(detail, detail.contains("春天的未名湖") && detail.contains("\"未名湖\""))
    }

    @Test
    fun mentionsACollegeANewTopicAndANearbyPlaceGoWithThePost() {
        toRelease(1)
        host.type("release_text", "和同学在")
        // Offset 4 is the end of "和同学在", so the mention is inserted after it.
        host.view<EditText>("release_text").setSelection(4)
        host.click("tag_user")
        host.tap("陈一鸣")
        host.device.typeInto(host.view("release_text")) // the finger back on the text: the keyboard, with its toolbar
        host.settle().click("tag_edu")
        host.tap("北京大学")
        host.click("join_topic"); host.click("ll_search_view"); host.type("search", "毕业季")
        host.enter("search")
        host.tap("没有想参与的话题？\n创建新话题：毕业季")
        assertEquals("毕业季", host.view<TextView>("join_topic").text.toString())
        // The device reports 39.9930. The post's lbs_lat of 39.9936 comes from the chosen place,
        // not from the device.
        host.device.location(39.9930, 116.3060)
        host.click("location"); host.settle(1)
        val near = host.screen()
        // Nearby results must include Zhongguancun Street and leave out addresses at other places.
        assertTrue(near, near.contains("北京市海淀区中关村大街") && !near.contains("清华园1号") && !near.contains("邯郸路"))
        host.type("et_keyword", "未名"); host.settle(1)
        assertTrue(!host.screen().contains("中关村大街"))
        host.tap("北京市海淀区颐和园路5号北京大学校内")
        assertEquals("北京市海淀区颐和园路5号北京大学校内", host.view<TextView>("location").text.toString())
        publish()

        val post = newest()!!
        // Each mention is written into the text: the user after "@", and the college after "Ψ"
        // with a space in front.
        assertEquals("和同学在@陈一鸣 Ψ北京大学", post.content)
        assertEquals(listOf("2"), post.at_users.map { it.user_id })
        assertEquals(listOf("1"), post.at_colleges.map { it.college_id })
        assertEquals("39.9936", post.lbs_lat)
        assertEquals("毕业季", Server.start().state { st -> st.topics.find { it.id == post.topic_id }!!.title })
        host.tap("和同学在@陈一鸣 #北京大学") // the feed shows Ψ as #
        val detail = host.screen()
        assertTrue(detail, detail.contains("毕业季") && detail.contains("北京大学校内") && detail.contains("陈一鸣"))
    }

    @Test
    fun aDraftIsKeptOnLeavingAndTheAlbumButtonReopensIt() {
        toRelease(2)
        host.type("release_text", "草稿")
        Thread.sleep(1500) // the autosave runs a second after the screen opens, then every 30 s
        // The autosave has stored both images of the draft by now.
        assertEquals(2, ReleaseSave.getReleaseList(Request.IMGData::class.java).size)
        host.back().back() // the keyboard, then the screen
        // Choosing save in the leave dialog keeps the draft for the album button to reopen.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_save).performClick(); host.settle()
        assertTrue(host.current is SelectReleaseActivity)
        host.click("btn1")
        assertTrue(host.current is ReleaseActivity)
        assertEquals("草稿", host.view<TextView>("release_text").text.toString())
        assertEquals(3, host.view<RecyclerView>("recycler").adapter!!.itemCount) // two images and the add tile
    }

    @Test
    fun imagesOnTheReleaseScreenCanBeReorderedDeletedAndRelabelled() {
        toRelease(3)
        // Paths are captured in their picked order, before any reordering.
        val (a, b, c) = ReleaseUtil.mReleaselist!!.map { it.path }
        val grid = host.view<RecyclerView>("recycler")
        fun cell(p: Int) = grid.findViewHolderForAdapterPosition(p)!!.itemView
        // the first picture dragged onto the second: the screen's own drag callback gets the move
        val drag = grid.getItemDecorationAt(0) as ItemTouchHelper
        // mCallback is private in ItemTouchHelper and is read by reflection to reach the screen's
        // own callback.
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(drag) as ItemTouchHelper.Callback
        assertTrue(callback.onMove(grid, grid.findViewHolderForAdapterPosition(0)!!, grid.findViewHolderForAdapterPosition(1)!!)); host.settle()
        // Moving 0 onto 1 swaps a and b in the shared list.
        assertEquals(listOf(b, a, c), ReleaseUtil.mReleaselist!!.map { it.path })
        cell(0).performClick()
        // Deleting position 0 (now b) leaves a then c.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnDel).performClick(); host.settle()
        // Position 1 is now c.
        cell(1).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnEdit).performClick(); host.settle()
        assertTrue(host.current is LabelActivity)
        assertEquals(View.GONE, host.view<View>("BtnBack").visibility)
        // "2/2" shows that the edit opened on the second of the two remaining images.
        assertEquals("2/2", host.view<TextView>("titleName").text.toString())
        host.click("tv_add"); host.type("et_label", "樱花")
        host.click("sure")
        host.click("next")
        host.type("release_text", "两张")
        publish()
        val post = newest()!!
        assertEquals(listOf(a, c), post.imgs.map { it.path })
        // a keeps no tags, and only c gets "樱花".
        assertEquals(listOf(listOf<String>(), listOf("樱花")), post.imgs.map { img -> img.tags!!.map { it.content } })
    }

    @Test
    fun theCameraPhotoOpensTheAlbumWithIt() {
        album(1); login(); centre()
        host.click("btn2") // the camera writes its photo, the media scanner lists it
        // The camera's photo is written and scanned in the background, so the test waits before
        // settling.
        Thread.sleep(400); host.settle()
        assertTrue(host.current is CutActivity)
        // One album photo plus the camera photo.
        assertEquals(2, host.view<RecyclerView>("recycler").adapter!!.itemCount)
    }

    @Test
    fun cutRefusesNoPictureMoreThanNineAndARatioChangeAfterPicking() {
        // Ten full-size photos and no tiny one, so all ten are pickable.
        for (i in 1..10) photo("IMG_$i.jpg", i * 1000L)
        login(); centre(); host.click("btn1")
        host.click("next")
        assertEquals("请选择您要发布的图片", toast())
        host.click("iv_3_4")
        // The tenth pick is refused, which leaves nine.
        pick(*IntArray(10) { it })
        assertEquals("最多只能添加九张", toast())
        // Once photos are picked, the ratio stays 3:4.
        host.click("iv_1_1")
        assertEquals("选择照片后不可更改尺寸", toast())
        host.click("next")
        assertEquals(9, ReleaseUtil.mSelectlist!!.size)
        val crop = BitmapFactory.decodeFile(ReleaseUtil.mSelectlist!![0].url)
        // A 3:4 crop means 4·width = 3·height. For example, 120×160 gives 480 on both sides.
        assertEquals(3 * crop.height, 4 * crop.width) // 3:4
    }

    @Test
    fun labelsStopAtTenAndAnEmptyLabelCannotBeConfirmed() {
        album(1); login(); centre(); host.click("btn1"); pick(0); host.click("next")
        host.click("tv_add")
        // A label of only spaces keeps the confirm button disabled.
        host.type("et_label", "  ")
        assertTrue(!host.view<View>("sure").isEnabled)
        host.back()
        // Adds labels 标签0 through 标签9, reaching the limit of ten.
        repeat(10) { i -> host.click("tv_add"); host.type("et_label", "标签$i"); host.click("sure") }
        host.click("tv_add")
        assertEquals("当前图片仅支持添加10个标签", toast())
        assertTrue(host.current is LabelActivity)
        // a tag dragged onto the delete area at the bottom is gone
        fun tags(v: View): List<RandomDragTagView> = if (v is RandomDragTagView) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { tags(g.getChildAt(it)) } } ?: listOf()
        // A 3000-pixel downward drag moves the tag onto the delete area.
        drag(tags(host.current.window.decorView).first { it.tagText == "标签3" }, 0f, 3000f)
        host.click("next")
        // The nine remaining labels keep their order.
        assertEquals((0..9).map { "标签$it" } - "标签3", ReleaseUtil.mReleaselist!![0].tags!!.map { it.content })
    }

    @Test
    fun withGpsOffTheLocationScreenSaysSo() {
        val gps = host.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The GPS provider is switched off on the shadowed LocationManager before the screen
        // opens.
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        Server.start()
        host.open(Intent(host.app, LocationActivity::class.java)).settle(1)
        assertEquals("未开启GPS", toast())
    }

    @Test
    fun aPostSentLoggedOutGoesOutOnTheSecondTryAfterTheLogin() {
        // No login here: the app is entered as a guest.
        album(1); host.launch().click("check").click("jump"); centre(); host.click("btn1")
        pick(0); host.click("next"); host.click("next")
        host.type("release_text", "登录后再发")
        // Publishing while logged out leads to the login form, which ends the wait in publish().
        publish()
        host.type("phone", "13800000001").type("code", "123456").click("check").click("login")
        // After login, control returns to the release screen with no dialog left open.
        assertTrue(host.current is ReleaseActivity)
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
        publish()
        assertEquals("登录后再发", newest()!!.content)
    }

    @Test
    fun publishingNeedsTextAndAnImage() {
        toRelease(1)
        // Pressing publish with empty text is refused first.
        host.click("releaseBtn")
        assertEquals("请填写发布的文字信息", toast())
        host.type("release_text", "只有字")
        // Removing the only image leaves text but no picture.
        host.view<RecyclerView>("recycler").findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnDel).performClick(); host.settle()
        host.click("releaseBtn")
        assertEquals("请加入要发布的图片信息", toast())
    }
}
