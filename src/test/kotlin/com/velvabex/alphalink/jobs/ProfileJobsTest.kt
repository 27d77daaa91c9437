/*
 * These Robolectric tests cover the Me tab, editing personal data, adding, defaulting, deleting
 * and verifying education records, and another user's profile. They use native graphics and a tall
 * screen so long pages lay out fully. As in the other job tests, each test seeds the shared Store,
 * logs in a fresh account and drives screens by view id. It then asserts on views, toasts and
 * dialogs, and on the Store. Helpers confirm picker and date dialogs and push photos through the
 * device album. Because uploads run on a thread of their own, upload() alternates sleeping and
 * settling before results are read.
 */
package com.velvabex.alphalink.jobs

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import appserver.Edu
import appserver.FriendReq
import appserver.Post
import appserver.Store
import appserver.User
import appserver.now
import com.kotlin.common.utils.AppPrefsUtils
import com.velvabex.alphalink.R
import com.velvabex.alphalink.ui.activity.ChatActivity
import com.velvabex.alphalink.ui.activity.GoodFriendActivity
import com.velvabex.alphalink.ui.activity.HomeDetailActivity
import com.velvabex.alphalink.ui.activity.MyResumeActivty
import com.velvabex.alphalink.ui.activity.PersonalDataActivity
import com.velvabex.alphalink.ui.activity.SchoolAddActivity
import com.velvabex.alphalink.ui.activity.SchoolAuthActivity
import com.velvabex.alphalink.ui.activity.SchoolAuthByArtificialActivity
import com.velvabex.alphalink.ui.activity.SchoolAuthResultActivity
import com.velvabex.alphalink.ui.activity.SchoolListActivity
import com.velvabex.alphalink.ui.activity.SeePicActivity
import com.velvabex.alphalink.ui.activity.SettingActivity
import com.velvabex.alphalink.ui.activity.UserInfoActivity
import com.velvabex.alphalink.ui.fragment.DynamicFragment
import com.velvabex.alphalink.ui.fragment.EduFragment
import com.velvabex.alphalink.ui.fragment.InfoFragment
import com.velvabex.alphalink.ui.fragment.JobFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testsupport.AppHost
import testsupport.Server

/** The Me tab, personal data, education records and another user's profile. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1600dp")
class ProfileJobsTest {
    /**
     * JUnit makes a new instance, and so a new host, for each test.
     */
    private val host = AppHost()

    /**
     * This runs [read] against the Store and returns its result, for seeding and for reading back.
     */
    private fun <T> server(read: (Store) -> T): T = Server.start().state(read)

    /** A new account of the test's own, so no other test's state shows. */
    private fun account(name: String) = server { st -> st.register("86", "1393" + (1000000 + st.users.size), name, "123456", "M", "") }

    /**
     * The record is added to the Store and returned. Later assertions read its fields (as_default,
     * status) inside server { }, relying on it being the very object the Store holds.
     */
    private fun edu(u: User, college: Int, default: Boolean = true) = server { st -> Edu(st.nid(), u.id, college, "101", "UNDERGRADUATE", "2024", default).also { st.edus += it } }

    /** Logged in as [u] (prefs as LoginPresenter writes them), then the app started at its launcher. */
    private fun start(u: User): AppHost {
        // The prefs are written before launch() so the app starts already logged in as [u].
        AppPrefsUtils.putString("sp_user_id", u.id.toString())
        AppPrefsUtils.putString("token", server { it.login(u)["token"] as String })
        AppPrefsUtils.putBoolean("isFrist_app", true)
        return host.launch().settle(2)
    }

    /**
     * Unlike a first-match search, this collects every TextView whose text equals [title],
     * depth-first in child order.
     */
    private fun find(root: View, title: String): List<View> = if (root is TextView && root.text.toString() == title) listOf(root)
        else (root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { find(g.getChildAt(it), title) } } ?: listOf()

    /** Taps the tab showing [title] (its parent takes the click; the bottom tabs come last on the screen). */
    private fun tab(title: String) { (find(host.current.window.decorView, title).last().parent as View).performClick(); host.settle() }

    private fun text(v: View): String = if (v.visibility != View.VISIBLE) "" else when (v) {
        is TextView -> v.text.toString()
        is ViewGroup -> (0 until v.childCount).map { text(v.getChildAt(it)) }.filter { it.isNotEmpty() }.joinToString(" ")
        else -> ""
    }

    /**
     * Only rows currently laid out are returned, not every adapter item.
     */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }
    /**
     * Each row is flattened by text, so hidden views drop out and visible texts are joined by
     * spaces.
     */
    private fun lines(list: RecyclerView) = rows(list).map { text(it) }
    /**
     * The row is matched by substring, and first throws if none contains [what].
     */
    private fun tapRow(list: RecyclerView, what: String, id: Int) {
        rows(list).first { text(it).contains(what) }.findViewById<View>(id).performClick(); host.settle()
    }

    /**
     * This walks child fragment managers recursively, parent first, so fragments nested inside
     * other fragments, such as the Me tab's lists, are found too.
     */
    private fun fragments(fm: androidx.fragment.app.FragmentManager = (host.current as FragmentActivity).supportFragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
    /**
     * It takes the rv_list of the first fragment of type T, and fails if none is attached.
     */
    private inline fun <reified T : Fragment> list(): RecyclerView = fragments().filterIsInstance<T>().first().view!!.findViewById(R.id.rv_list)
    private fun toast() = ShadowToast.getTextOfLatestToast()
    private fun str(id: String) = host.view<TextView>(id).text.toString()
    /**
     * Dismissed dialogs stay in the shown list, so the last one still showing is taken instead.
     */
    private fun dialog() = ShadowDialog.getShownDialogs().last { it.isShowing }
    /**
     * Each dialog tap settles the host before the next read.
     */
    private fun dialogClick(id: Int) { dialog().findViewById<View>(id).performClick(); host.settle() }

    /** Picks [item] in the SinglePicker dialog and confirms. */
    private fun choose(item: String) {
        // Items are matched by toString, and first throws when [item] is not offered. The positive
        // button then confirms.
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        shadowOf(dialog).clickOnItem((0 until dialog.listView.count).first { dialog.listView.getItemAtPosition(it).toString() == item })
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); host.settle()
    }

    /** Sets the date picker dialog to [y]-[m]-[d] and confirms. */
    private fun date(y: Int, m: Int, d: Int) {
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months are zero-based, so date(2001, 2, 3) sets month index 1 and is later
        // stored as 2001-02-03.
        dialog.updateDate(y, m - 1, d)
        dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick(); host.settle()
    }

    /** Puts the photo [name] into the device's album and taps the album button of the album-or-camera menu: the album hands it back. */
    private fun pickFromAlbum(name: String) {
        // A 64×64 solid red bitmap is put under [name], so each proof or avatar is a real image
        // for cropping and upload.
        host.device.photo(name, Bitmap.createBitmap(IntArray(64 * 64) { Color.RED }, 64, 64, Bitmap.Config.ARGB_8888))
        host.click("btnReport")
    }

    /** Waits for the OSS upload (a thread of its own) and the calls it starts. */
    private fun upload() { repeat(3) { Thread.sleep(300); host.settle() } }

    @Test
    fun meTabShowsMyCardItsButtonsAndPages() {
        // The Me card is fed a default school record, a birthday, a sign, a company, one friend,
        // one post, one job application and one "col" relation.
        val me = account("周一"); val ann = account("安妮")
        edu(me, 1)
        val job = server { st ->
            st.users.first { it.id == me.id }.apply { birthday = "2000-01-01"; sign = "你好"; company = "阿法公司" }
            st.friendReqs += FriendReq(st.nid(), ann.id, me.id, "", "YES", now())
            st.posts += Post(st.nid(), me.id, content = "我的第一条", created_at = now())
            st.rel.add("jobApply", me.id, st.jobs[0].id); st.rel.add("col", me.id, st.posts[0].id)
            st.jobs[0].title
        }
        start(me); tab("我的")
        assertEquals("周一", str("name"))
        // The values are listed in the order of the ids below. The years field reads the graduate
        // year with "er" appended.
        assertEquals(listOf("北京大学", "2024er", "阿法公司", "你好", "1", "1", "0"),
            listOf("education", "years", "company", "sign", "friends", "infos", "loves").map { str(it) })
        assertTrue(lines(list<DynamicFragment>()).single().contains("我的第一条"))
        // This JobFragment list is the one whose type is "apply", and it must show the applied
        // job's title.
        assertTrue(lines(fragments().filterIsInstance<JobFragment>().first { it.type == "apply" }.view!!.findViewById(R.id.rv_list)).single().contains(job))
        assertTrue(lines(fragments().filterIsInstance<InfoFragment>().first().view!!.findViewById(R.id.rv_list)).size == 1)
        // Each header button must open exactly its screen, and back() returns to the Me tab before
        // the next pair.
        for ((id, screen) in listOf("setting" to SettingActivity::class.java, "edit" to PersonalDataActivity::class.java,
                "ll_friends" to GoodFriendActivity::class.java, "me_resume" to MyResumeActivty::class.java)) {
            host.click(id)
            assertEquals(screen, host.current.javaClass)
            host.back()
        }
    }

    @Test
    fun myPostsAreLikedDeletedAfterConfirmingAndOpened() {
        val me = account("周二")
        // Two posts are created here and kept so their ids and deleted flags can be checked.
        val (one, two) = server { st ->
            listOf("第一条", "第二条").map { c -> Post(st.nid(), me.id, content = c, created_at = now()).also { st.posts += it } }
        }
        start(me); tab("我的")
        tapRow(list<DynamicFragment>(), "第一条", R.id.fav)
        assertTrue(server { st -> st.rel.has("fav", me.id, one.id) })
        // The flattened row must contain the post and a standalone " 1 ", the like count after the
        // tap.
        assertTrue(lines(list<DynamicFragment>()).any { it.contains("第一条") && it.contains(" 1 ") })

        tapRow(list<DynamicFragment>(), "第二条", R.id.item_tv_delete)
        dialogClick(R.id.cancel)
        // Cancel in the confirm dialog must leave the post undeleted, while tv_del deletes it and
        // drops it from the list.
        assertFalse(server { two.deleted })
        tapRow(list<DynamicFragment>(), "第二条", R.id.item_tv_delete)
        dialogClick(R.id.tv_del)
        assertTrue(server { two.deleted })
        assertEquals(1, list<DynamicFragment>().adapter!!.itemCount)

        // Tapping the thumbnail opens the detail screen with the post id as a String extra.
        tapRow(list<DynamicFragment>(), "第一条", R.id.item_iv_thumb)
        assertTrue(host.current is HomeDetailActivity)
        assertEquals(one.id.toString(), host.current.intent.getStringExtra("id"))
    }

    @Test
    fun personalDataIsSavedOnTheServerAndShownBack() {
        val me = account("周三")
        // The birthday is set so the data screen has one to show, and the date picker has one to
        // replace.
        server { st -> st.users.first { it.id == me.id }.birthday = "2000-01-01" }
        start(me); tab("我的"); host.click("edit")
        // The stored gender "M" shows as 男.
        assertEquals(listOf("周三", "男", "2000-01-01"), listOf("nickname", "sex", "birthday").map { str(it) })

        host.click("rl_nickname").type("nickname", "新名字").click("save")
        assertTrue(host.current is PersonalDataActivity)
        assertEquals("新名字", str("nickname"))
        // Picking 女 is stored on the server as "F".
        host.click("rl_sex"); choose("女")
        host.click("rl_birthday"); date(2001, 2, 3)
        host.click("rl_introduction_myself").type("sign", "一句签名").click("save")
        assertEquals("一句签名", str("sign"))
        host.click("rl_mycompany").type("company", "新公司").click("save")
        assertTrue(host.current is PersonalDataActivity)
        // Every edit must already be on the server while still on the data screen.
        assertEquals(listOf("新名字", "F", "2001-02-03", "一句签名", "新公司"), server { st ->
            st.users.first { it.id == me.id }.let { listOf(it.username, it.gender, it.birthday, it.sign, it.company) } })

        // Back on the Me tab, the card must show the new name, sign and company.
        host.back()
        assertEquals(listOf("新名字", "一句签名", "新公司"), listOf("name", "sign", "company").map { str(it) })
    }

    @Test
    fun avatarFromTheAlbumIsCroppedUploadedAndSaved() {
        val me = account("周四")
        start(me); tab("我的"); host.click("edit")
        host.click("rl_head")
        pickFromAlbum("face.jpg") // the crop screen cuts it square
        upload()
        val avatar = server { st -> st.users.first { it.id == me.id }.avatar }
        // The avatar path must start with "avatar/", and a file must exist under ossHost + "/" +
        // that path.
        assertTrue(avatar, avatar.startsWith("avatar/") && server { st -> st.files.get(st.ossHost() + "/" + avatar) != null })
    }

    @Test
    fun nicknameSignatureAndCompanyKeepTheirRules() {
        val me = account("周五")
        start(me); tab("我的"); host.click("edit")
        host.click("rl_nickname").type("nickname", "")
        // An empty nickname disables save instead of showing a toast.
        assertFalse(host.view<View>("save").isEnabled)
        // Each string carries one forbidden character, and each must be refused with the same
        // toast.
        for (bad in listOf("a b", "a@b", "a#b", "aΨb")) {
            host.type("nickname", bad).click("save")
            assertEquals("昵称不可包含空格@#Ψ等特殊字符，请修改", toast())
        }
        host.type("nickname", "x".repeat(30))
        // Thirty ASCII letters are cut to 24, but thirteen 名 are cut to 12. Both fit a cap of 24
        // in which each 名 counts as two.
        assertEquals(24, str("nickname").length)
        host.type("nickname", "名".repeat(13))
        assertEquals(12, str("nickname").length)
        host.back().back().click("rl_introduction_myself").type("sign", "长".repeat(1001)) // back: the keyboard, then the screen
        // A 1001-character sign is cut to 1000, and the counter reads 1000/1000.
        assertEquals(listOf(1000, "1000/1000"), listOf(str("sign").length, str("toast")))
        host.back().back().click("rl_mycompany").type("company", "#公司").click("save")
        assertEquals("公司信息不可包含@#Ψ等特殊字符，请修改", toast())
        // None of the rejected edits may reach the server, so name, sign and company keep their
        // original values.
        assertEquals(listOf("周五", "", ""), server { st -> st.users.first { it.id == me.id }.let { listOf(it.username, it.sign, it.company) } })
    }

    @Test
    fun anEducationRecordIsAddedWithItsPickersAndShownOnTheProfile() {
        val me = account("周六")
        // The record-list screen is reached from the data screen, and its add button opens the
        // form.
        start(me); tab("我的"); host.click("edit").click("rl_myschool")
        assertTrue(host.current is SchoolListActivity)
        host.current.findViewById<View>(R.id.add).performClick(); host.settle()
        assertTrue(host.current is SchoolAddActivity)
        host.click("rl_education"); choose("硕士")
        host.click("rl_school").type("search", "复旦")
        tapRow(host.view("rv_list"), "复旦大学", R.id.boxItem)
        host.click("rl_major")
        // The major is picked in two steps, first the parent list and then the child list.
        tapRow(host.view("rv_major_father"), "经济学", R.id.tv_major_father)
        tapRow(host.view("rv_major_child"), "金融学", R.id.tv_major_child)
        host.click("rl_graduation_time"); date(2026, 6, 30)
        // Every picker must write its choice back into the form before saving.
        assertEquals(listOf("硕士", "复旦大学", "金融学", "2026-06-30"), listOf("education", "school", "major", "graduation_time").map { str(it) })
        host.click("save")
        assertEquals("添加成功", toast())
        assertTrue(host.current is SchoolListActivity)
        assertTrue(lines(host.view("rv_list")).first().contains("复旦大学"))
        val e = server { st -> st.edus.single { it.user_id == me.id } }
        // The picked 硕士 is stored as POSTGRADUATE, and the year comes from the graduation date. As
        // this account's only record, it is saved as the default.
        assertEquals(listOf(3, "201", "POSTGRADUATE", "2026", true), listOf(e.college_id, e.major_id, e.degree, e.graduate_year, e.as_default))
        // Two backs return to the Me tab, whose card now reads the new school and year.
        host.back().back()
        assertEquals(listOf("复旦大学", "2026er"), listOf("education", "years").map { str(it) })
    }

    @Test
    fun anEducationRecordIsMadeDefaultOrDeleted() {
        val me = account("周日")
        // 北京大学 starts as the default record and 清华大学 does not.
        val pku = edu(me, 1); val thu = edu(me, 2, default = false)
        start(me); tab("我的"); host.click("edit").click("rl_myschool")
        tapRow(host.view("rv_list"), "清华大学", R.id.boxItem)
        assertTrue(host.current is SchoolAddActivity)
        assertEquals(listOf("清华大学", "未认证"), listOf("school", "auth_stute").map { str(it) })
        // Toggling showHome on the non-default record and leaving must swap the default on the
        // server, so only 清华大学 keeps it.
        host.view<CompoundButton>("showHome").performClick(); host.back()
        assertTrue(host.current is SchoolListActivity)
        assertEquals(listOf(false, true), server { listOf(pku.as_default, thu.as_default) })

        tapRow(host.view("rv_list"), "北京大学", R.id.boxItem)
        host.click("ll_del"); dialogClick(R.id.tv_confirm)
        assertEquals("删除成功", toast())
        assertEquals(listOf(thu.id), server { st -> st.edus.filter { it.user_id == me.id }.map { it.id } })
        // The adapter holds one item more than there are records, hence the minus one. The same
        // trailing row is dropped in the card-colour test.
        assertEquals(1, host.view<RecyclerView>("rv_list").adapter!!.itemCount - 1)
    }

    @Test
    fun educationRulesShowTheirMessages() {
        val me = account("周八")
        // The form is opened directly in "ADD" mode. Validation reports the missing education
        // before the missing school.
        start(me).open(Intent(host.app, SchoolAddActivity::class.java).putExtra("type", "ADD")).settle()
        host.click("save")
        assertEquals("请选择学历", toast())
        host.click("rl_education"); choose("学士"); host.click("save")
        assertEquals("请选择学校", toast())
        host.back()
        // Four non-default records plus one default make five, which is the limit, so add_edu is
        // refused and the list stays open.
        for (c in 2..5) edu(me, c, default = false)
        edu(me, 1)
        host.open(Intent(host.app, SchoolListActivity::class.java)).settle().click("add_edu")
        assertEquals("教育经历最多添加五个哦～", toast())
        assertTrue(host.current is SchoolListActivity)
    }

    @Test
    fun aCampusEmailVerifiesTheRecordAnyOtherWaitsForReview() {
        val me = account("周九")
        val pku = edu(me, 1); val thu = edu(me, 2, default = false)
        start(me).open(Intent(host.app, SchoolListActivity::class.java)).settle()
        tapRow(host.view("rv_list"), "北京大学", R.id.to_auth)
        assertTrue(host.current is SchoolAuthActivity)
        // Submit stays disabled until an email is typed.
        assertFalse(host.view<View>("sumbit").isEnabled)
        host.type("email", "abc").click("sumbit")
        assertEquals("邮箱格式不正确", toast())
        // A campus address for the record's school verifies it at once, and the status becomes
        // "AUTHORIZED".
        host.type("email", "me@pku.edu.cn").click("sumbit")
        assertTrue(host.current is SchoolAuthResultActivity)
        assertEquals("申请成功 认证成功", str("staus") + " " + str("text"))
        host.click("finish")
        assertTrue(host.current is SchoolListActivity)
        assertEquals("AUTHORIZED", server { pku.status })

        tapRow(host.view("rv_list"), "清华大学", R.id.to_auth)
        // An address that is not a campus one for 清华大学 is sent to manual review. The status
        // becomes "AUTHORIZING", and the list shows 认证中.
        host.type("email", "me@qq.com").click("sumbit")
        assertEquals("等待审核 该邮箱不是清华大学的校园邮箱，已转人工审核", str("staus") + " " + str("text"))
        host.click("finish")
        assertEquals("AUTHORIZING", server { thu.status })
        assertTrue(lines(host.view("rv_list")).any { it.contains("清华大学") && it.contains("认证中") })
    }

    @Test
    fun photosOfProofAreUploadedUpToNineAndSentForReview() {
        val me = account("周十")
        val pku = edu(me, 1)
        start(me).open(Intent(host.app, SchoolListActivity::class.java)).settle()
        tapRow(host.view("rv_list"), "北京大学", R.id.to_auth)
        // The manual-review screen is reached through the single ClickableSpan in this text, which
        // is clicked directly.
        val link = host.view<TextView>("text")
        (link.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).single().onClick(link) }; host.settle()
        assertTrue(host.current is SchoolAuthByArtificialActivity)
        dialogClick(R.id.know)
        host.click("auth")
        // Submitting with no photos is refused with a toast.
        assertEquals("请上传证明材料", toast())
        // Each upload tap opens the album-or-camera menu and adds one photo.
        for (i in 1..9) { host.click("upload"); pickFromAlbum("proof$i.jpg") }
        upload()
        // After nine photos the upload button is hidden, and the list holds all nine.
        assertEquals(View.GONE, host.view<View>("upload").visibility)
        assertEquals(9, host.view<RecyclerView>("rv_list").adapter!!.itemCount)
        host.click("auth")
        assertTrue(host.current is SchoolAuthResultActivity)
        assertEquals("等待审核 已提交9张证明材料，请等待人工审核", str("staus") + " " + str("text"))
        assertEquals("AUTHORIZING", server { pku.status })
    }

    @Test
    fun anotherUsersProfileShowsCardPostsSchoolsAndTakesAFriendRequest() {
        val me = account("小周"); val ann = account("安妮")
        edu(ann, 3)
        // Ann gets a seed avatar so headImg has an image to open.
        server { st -> ann.avatar = "seed/avatar3.png"; st.posts += Post(st.nid(), ann.id, content = "安妮的动态", created_at = now()) }
        start(me).open(Intent(host.app, UserInfoActivity::class.java).putExtra("userId", ann.id.toString())).settle(1)
        // The other button reads 添加好友 because the two accounts are not friends.
        assertEquals(listOf("安妮", "复旦大学", "添加好友"), listOf("name", "education", "other").map { str(it) })
        assertTrue(lines(list<InfoFragment>()).single().contains("安妮的动态"))
        assertTrue(lines(list<EduFragment>()).single().contains("复旦大学"))

        host.click("headImg")
        assertTrue(host.current is SeePicActivity)
        host.click("btnCancel")
        host.click("other")
        dialog().findViewById<TextView>(R.id.edit).text = "我是小周"
        dialogClick(R.id.send)
        assertEquals("发送成功", toast())
        assertTrue(server { st -> st.friendReqs.any { it.from_user == me.id && it.to_user == ann.id && it.msg == "我是小周" } })

        // Once the request is marked "YES", sending again must be refused as already friends.
        server { st -> st.friendReqs.first { it.from_user == me.id && it.to_user == ann.id }.status = "YES" }
        host.click("other")
        dialogClick(R.id.send)
        assertEquals("你们已经是好友", toast())
    }

    @Test
    fun aFriendsProfileOpensTheChatAndBlocksAndUnblocks() {
        val me = account("大周"); val ann = account("安妮")
        server { st -> st.friendReqs += FriendReq(st.nid(), ann.id, me.id, "", "YES", now()) }
        start(me); tab("我的"); host.click("ll_friends")
        tapRow(host.view("rv_list"), "安妮", R.id.rlayout)
        assertTrue(host.current is UserInfoActivity)
        // For a friend, the other button reads 发送消息 and opens the chat.
        assertEquals("发送消息", str("other"))
        host.click("other")
        assertTrue(host.current is ChatActivity)
        host.back()
        // The more dialog's tv_del blocks the user and stores a "blockUser" relation. Opening more
        // again relabels it to unblock, and tapping it removes the relation.
        host.click("more"); dialogClick(R.id.tv_del)
        assertEquals("屏蔽成功", toast())
        assertTrue(server { st -> st.rel.has("blockUser", me.id, ann.id) })
        host.click("more")
        assertEquals("取消屏蔽该用户", dialog().findViewById<TextView>(R.id.tv_del).text.toString())
        dialogClick(R.id.tv_del)
        assertEquals("取消屏蔽成功", toast())
        assertFalse(server { st -> st.rel.has("blockUser", me.id, ann.id) })
    }

    @Test
    fun theDefaultAndAnUnverifiedSchoolRecordReadOnTheirCards() {
        // One default record and one unverified record give the two card styles that are checked.
        val me = account("周默认"); edu(me, 1); edu(me, 2, default = false)
        start(me); tab("我的"); host.click("edit").click("rl_myschool")
        // The trailing extra row is dropped, and exactly two record rows must remain. Each label
        // is paired with the card background behind it.
        for (row in rows(host.view("rv_list")).dropLast(1).also { assertEquals(2, it.size) }) for ((label, card) in listOf(R.id.school_china to R.id.bg_country1, R.id.majro to R.id.bg_country2)) {
            val bg = (row.findViewById<View>(card).background as android.graphics.drawable.ColorDrawable).color
            // Each label's text colour must reach a contrast ratio of at least 4.5:1 against its
            // card colour.
            assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(row.findViewById<TextView>(label).currentTextColor, bg) >= 4.5)
        }
    }
}
