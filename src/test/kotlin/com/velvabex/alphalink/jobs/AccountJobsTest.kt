/*
 * Drives the account screens end to end: AppHost launches activities under Robolectric and clicks
 * and types by view id name, while the replacement server answers the app. Tests seed users and
 * read results through server{}, which runs a function on the server's Store. A logged-in start
 * writes the same preferences a login writes. Assertions check the current activity, the latest
 * toast, the screen dump, the stored preferences and the server's records.
 */
package com.velvabex.alphalink.jobs

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import appserver.Store
import appserver.User
import com.kotlin.common.utils.AppPrefsUtils
import com.velvabex.alphalink.R
import com.velvabex.alphalink.ui.activity.*
import com.xiaomi.mipush.sdk.MiPushClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testsupport.AppHost
import testsupport.Server

/** Launch, login, registration, password and phone changes, settings, third-party binding. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    private val host = AppHost()

    /**
     * Runs read against the store of the running server and returns its result; tests use it both
     * to seed and to inspect.
     */
    private fun <T> server(read: (Store) -> T): T = Server.start().state(read)
    /**
     * Only the latest toast is seen, so each assertion must follow the action that raised it.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()
    /**
     * The phone is prefix 1397 followed by 1000000 + nid(), so nid 42 gives 13971000042. Account
     * phones use 1396, so a new phone never matches one of them.
     */
    private fun newPhone() = server { "1397" + (1000000 + it.nid()) }
    /**
     * Registers a user directly in the store with password 123456 and gender F. The username is a
     * fixed prefix followed by the number of users so far.
     */
    private fun account(region: String = "86") = server { st -> st.register(region, "1396" + (1000000 + st.nid()), "用户" + st.users.size, "123456", "F", "") }
    private fun shown(text: String) = host.screen().contains(text)

    /** First run: privacy tick, guide skipped, the main screen. */
    private fun firstRun() = host.launch().click("check").click("jump")

    /** Logged in as [u] (prefs as LoginPresenter writes them), then the app started at its launcher. */
    private fun start(u: User): AppHost {
        // With the user id, a fresh server token and the first-run flag in preferences, the splash
        // goes straight on to the main screen, and settle(2) waits out its delay.
        AppPrefsUtils.putString("sp_user_id", u.id.toString())
        AppPrefsUtils.putString("token", server { it.login(u)["token"] as String })
        AppPrefsUtils.putBoolean("isFrist_app", true)
        return host.launch().settle(2)
    }

    /**
     * Searches depth-first for a TextView whose whole text equals text, and the first match in
     * child order wins. A view that is not VISIBLE hides its whole subtree, and the result is null
     * when nothing matches.
     */
    private fun find(text: String, root: View = host.current.window.decorView): View? = when {
        root.visibility != View.VISIBLE -> null
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).asSequence().mapNotNull { find(text, root.getChildAt(it)) }.firstOrNull()
        else -> null
    }

    /** The row of tabs under MainActivity's pages. */
    private fun tabs() = host.view<ViewGroup>("navigationBar").let { it.getChildAt(it.childCount - 1) as ViewGroup }
    /** Taps the bottom tab titled [title] of MainActivity. */
    private fun tab(title: String) { (find(title, tabs())!!.parent as View).performClick(); host.settle() }

    /** Taps the row of [list] that shows [text] (the row's own click target holds it). */
    private fun row(list: String, text: String) {
        // Starts at the matching text inside the list and climbs to the nearest ancestor with a
        // click listener. It stops at the view directly under the RecyclerView, which is the row.
        var v: View = find(text, host.view<RecyclerView>(list))!!
        while (!v.hasOnClickListeners() && v.parent !is RecyclerView) v = v.parent as View
        v.performClick(); host.settle()
    }

    private fun token() = AppPrefsUtils.getString("token")
    /**
     * The user id that the server's token table gives for the stored token, so assertions prove
     * which account the app is signed in as.
     */
    private fun userOfToken() = server { it.tokens[token()] }

    /** The login screen, from the "me" tab of a first run. */
    private fun loginScreen(): AppHost { firstRun(); tab("我的"); assertTrue(host.current is LoginActivity); return host }

    @Test
    fun laterRunsOpenTheMainScreenAfterTheDelayAndALinkOpensItsScreen() {
        // Marks the first run as done, so the splash hides the privacy tick and moves on by itself
        // after its delay.
        AppPrefsUtils.putBoolean("isFrist_app", true)
        host.launch()
        assertTrue(host.current is SplashActivity)
        assertEquals(View.GONE, host.view<View>("check").visibility)
        host.settle(2)
        assertTrue(host.current is MainActivity)

        val post = server { st -> st.posts.first { !it.deleted } }
        // A second host opens the app from a view link, and info_id picks the post whose detail
        // screen must open.
        val link = AppHost().launch(Intent(Intent.ACTION_VIEW,
            Uri.parse("alphalink://open?action=PL&action_id=0&title=t&url=u&info_id=${post.id}&review_id=0")))
        assertTrue(link.current is HomeDetailActivity)
        // The dump is expected to show line breaks as spaces.
        assertTrue(link.screen().contains(post.content.replace('\n', ' ')))
    }

    @Test
    fun firstRunShowsThePrivacyPageAndTheGuideStartsOnItsLastPage() {
        host.launch().click("p")
        assertEquals("http://www.app.example/privacy.html", shadowOf(host.view<WebView>("wv")).lastLoadedUrl)
        host.back()
        host.click("check")
        assertTrue(host.current is GuideActivity)
        // The start button stays hidden until the pager reaches its last page.
        assertEquals(View.GONE, host.view<View>("start_btn").visibility)
        val pager = host.view<ViewGroup>("cb").getChildAt(0) as RecyclerView
        // The pager is the RecyclerView child of cb, and position 2 is its last page, as the start
        // button appearing below shows.
        pager.smoothScrollToPosition(2); host.settle(2)
        assertEquals(View.VISIBLE, host.view<View>("start_btn").visibility)
        host.click("start_btn")
        assertTrue(host.current is MainActivity)
        // Finishing the guide sets the first-run flag.
        assertTrue(AppPrefsUtils.getBoolean("isFrist_app"))
    }

    @Test
    fun mainScreenTabsNeedALoginTheCentreOpensPublishingAndBackAsksTwice() {
        firstRun()
        // While logged out, each of these three tabs opens the login screen, and back returns to
        // the main screen.
        for (t in listOf("职位", "消息", "我的")) {
            tab(t)
            assertTrue(t, host.current is LoginActivity)
            host.back()
            assertTrue(host.current is MainActivity)
        }
        host.tap("+")
        assertTrue(host.current is SelectReleaseActivity)
        host.back()
        // the second press within 2 s calls System.exit (AppManager.exitApp), which would end the test's JVM
        val main = host.current
        // The first back press on the main screen only shows the exit hint toast and leaves the
        // activity running.
        host.back()
        assertEquals("再按一次退出程序", toast())
        assertFalse(main.isFinishing)
    }

    @Test
    fun logInWithPasswordStoresTheTokenAndOpensTheTabs() {
        val me = account()
        // The user agreement link opens its own page before any login is tried.
        loginScreen().click("agreement_user")
        assertTrue(host.current is RegisterPlanActivity)
        host.back()
        // In password mode the code field takes the password. Without the agreement tick, pressing
        // login only shows a toast.
        host.type("phone", me.phone).type("code", "123456").click("login")
        assertEquals("请确认用户协议和隐私协议", toast())
        host.click("check").click("login")
        assertEquals("登录成功", toast())
        assertTrue(host.current is MainActivity)
        // A login stores the user id, gets a token the server maps to that user, and registers the
        // push alias rc_ followed by the id.
        assertEquals(me.id.toString(), AppPrefsUtils.getString("sp_user_id"))
        assertEquals(me.id, userOfToken())
        assertTrue(MiPushClient.getAllUserAccount(host.app).contains("rc_${me.id}"))
        tab("我的")
        assertTrue(host.current is MainActivity)
        // Once logged in, the me tab stays on the main screen and shows the username.
        assertTrue(shown(me.username))
    }

    @Test
    fun logInWithAnSmsCodeInAnotherCountry() {
        // The account's region code is 852, so the login must switch the region to match.
        val me = account("852")
        loginScreen().click("phone_location")
        assertTrue(host.current is SelectCountryCodeActivity)
        row("rv_list", "中国香港")
        assertTrue(host.current is LoginActivity)
        assertEquals("+852", host.view<TextView>("phone_location").text.toString())
        // login_code switches to SMS login; the code typed next is the one the server recorded for
        // this phone.
        host.click("login_code").type("phone", me.phone).click("send_code")
        assertEquals("发送成功", toast())
        host.type("code", Server.smsCode(me.phone)).click("check").click("login")
        assertTrue(host.current is MainActivity)
        assertEquals(me.id, userOfToken())
    }

    @Test
    fun aWrongPasswordOrCodeShowsTheServersMessage() {
        val me = account()
        // 654321 is not the account's password 123456, so the server refuses it and its message
        // appears as a toast.
        loginScreen().click("check").type("phone", me.phone).type("code", "654321").click("login")
        assertEquals("密码错误", toast())
        host.click("login_code").type("phone", me.phone).click("send_code")
        // Picks a code sure to differ from the real one.
        val wrong = if (Server.smsCode(me.phone) == "000000") "111111" else "000000"
        host.type("code", wrong).click("login")
        assertEquals("验证码错误或已过期", toast())
        assertTrue(host.current is LoginActivity)
        assertEquals("", token())
    }

    /** Takes the avatar with the camera or from the album: the device's camera, album and crop screen answer. */
    private fun avatar(camera: Boolean) {
        // For the album, face.jpg is first put into the device's album. headImg opens the choice,
        // where btnShare takes the camera and btnReport the album. The device then answers the
        // camera, album and crop requests.
        if (!camera) host.device.photo("face.jpg")
        host.click("headImg").click(if (camera) "btnShare" else "btnReport")
        Thread.sleep(500); host.settle()
    }

    /** One education record on SchoolAddListActivity: school, major, degree, graduation date. */
    private fun addEducation() {
        host.click("school").type("search", "复旦")
        row("rv_list", "复旦大学")
        host.click("major")
        // A major is chosen in two steps: a parent list, then its child list.
        row("rv_major_father", "工学"); row("rv_major_child", "计算机科学与技术")
        // The degree dialog is accepted with its preset choice, which the server later records as
        // UNDERGRADUATE.
        host.click("education")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); host.settle()
        host.click("graduation_time")
        (ShadowDialog.getLatestDialog() as DatePickerDialog).let { it.updateDate(2020, 5, 30); it.getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        host.settle()
    }

    @Test
    fun registerEndsLoggedInWithProfileAvatarAndEducation() {
        val phone = newPhone()
        loginScreen().click("register")
        assertTrue(host.current is RegisterActivity)
        host.type("phone", phone).click("send_code")
        // The recorded code and a nine-character password are accepted and lead to the profile
        // step.
        host.type("code", Server.smsCode(phone)).type("pwd", "password1").click("ok")
        assertTrue(host.current is UserInfoFillActivity)
        avatar(camera = false)
        // m picks the gender the server stores as M.
        host.type("nickname", "新同学").click("m").click("next")
        assertTrue(host.current is SchoolAddListActivity)
        host.tap("下一步") // refused while the first record is incomplete, as is adding a second
        // The add button stays hidden while the first record is incomplete.
        assertFalse(host.view<View>("add").isShown)
        addEducation()
        assertTrue(host.view<View>("next").isEnabled)
        host.click("next")
        assertEquals("添加成功", toast())
        assertTrue(host.current is MainActivity)
        val u = server { st -> st.users.single { it.phone == phone } }
        assertEquals(listOf("新同学", "M", "password1"), listOf(u.username, u.gender, u.password))
        // The stored avatar path is avatar/, then digits, an underscore, dashes and hex digits,
        // then .jpg; the file itself is also checked on the server.
        assertTrue(u.avatar, u.avatar.matches(Regex("avatar/\\d+_[-0-9a-f]+\\.jpg")))
        assertTrue(server { st -> st.files.has(st.url(u.avatar).substringAfter("://")) })
        // 3 and 101 are the ids the server gives the school and major picked above.
        assertEquals(listOf("3 101 UNDERGRADUATE 2020"), server { st -> st.edus.filter { it.user_id == u.id }.map { "${it.college_id} ${it.major_id} ${it.degree} ${it.graduate_year}" } })
        assertEquals(u.id, userOfToken())
        tab("我的")
        assertTrue(shown("新同学"))
    }

    @Test
    fun registerRefusesATakenPhoneAShortPasswordAWrongCodeAndABadNicknameThenSkipsEducation() {
        val taken = account(); val phone = newPhone()
        loginScreen().click("register")
        host.type("phone", taken.phone).click("send_code")
        // A taken phone is refused with a message shown on the screen rather than as a toast.
        assertTrue(shown("账号已存在"))
        host.settle(60) // the button counts down a minute after each press
        host.type("phone", phone).click("send_code")
        val code = Server.smsCode(phone)
        // pass123 has seven characters and is refused as too short.
        host.type("code", code).type("pwd", "pass123").click("ok")
        assertEquals("密码长度不够", toast())
        // A valid password with a wrong code fails with an on-screen message. Retyping only the
        // code then passes, because the password field keeps its text.
        host.type("code", if (code == "000000") "111111" else "000000").type("pwd", "password1").click("ok")
        assertTrue(shown("填写失败"))
        host.type("code", code).click("ok")
        // w picks the gender stored as F; with no nickname yet, next is still disabled.
        host.click("w")
        assertFalse(host.view<View>("next").isEnabled)
        // Each nickname holds one refused character and gets the same toast.
        for (bad in listOf("小@明", "#明", "明Ψ")) {
            host.type("nickname", bad).click("next")
            assertEquals("昵称不可包含空格@#Ψ等特殊字符，请修改", toast())
        }
        // jump skips the education step, so the user ends with no education records and, with no
        // picture chosen, an empty avatar.
        host.type("nickname", "小明").click("next").click("jump")
        assertTrue(host.current is MainActivity)
        val u = server { st -> st.users.single { it.phone == phone } }
        assertEquals(listOf("小明", "F", ""), listOf(u.username, u.gender, u.avatar))
        assertEquals(u.id, userOfToken())
        assertEquals(0, server { st -> st.edus.count { it.user_id == u.id } })
    }

    @Test
    fun forgotPasswordFromLoginSetsANewOne() {
        val me = account()
        loginScreen().click("forget_pwd")
        assertEquals("忘记密码", host.view<TextView>("titleName").text.toString())
        host.type("phone", me.phone).click("send_code")
        assertEquals("发送成功", toast())
        val code = Server.smsCode(me.phone)
        // abc1234 has seven characters and is refused; abcd1234 has eight and passes once the code
        // is right.
        host.type("code", code).type("pwd", "abc1234").click("ok")
        assertEquals("密码长度不够", toast())
        host.type("code", if (code == "000000") "111111" else "000000").type("pwd", "abcd1234").click("ok")
        assertEquals("验证码错误或已过期", toast())
        host.type("code", code).click("ok")
        assertEquals("修改成功", toast())
        assertTrue(host.current is LoginActivity)
        // The test expects the User returned by register to show server-side changes when read
        // inside server{}.
        assertEquals("abcd1234", server { me.password })
        host.click("check").type("phone", me.phone).type("code", "abcd1234").click("login")
        assertTrue(host.current is MainActivity)
    }

    /** Settings, from the "me" tab of [u] logged in. */
    private fun settings(u: User) { start(u); tab("我的"); host.click("setting"); assertTrue(host.current is SettingActivity) }

    @Test
    fun changePasswordFromSettings() {
        val me = account()
        settings(me); host.click("change_pwd")
        assertEquals("修改密码", host.view<TextView>("titleName").text.toString())
        host.type("phone", me.phone).click("send_code")
        host.type("code", Server.smsCode(me.phone)).type("pwd", "newpass99").click("ok")
        assertEquals("修改成功", toast())
        assertTrue(host.current is SettingActivity)
        assertEquals("newpass99", server { me.password })
    }

    @Test
    fun changeThePhoneBySmsAfterConfirming() {
        val me = account(); val other = account(); val phone = newPhone()
        settings(me); host.click("change_tel")
        // A phone that another account holds is refused.
        host.type("phone", other.phone).click("send_code")
        assertEquals("该手机号已被使用", toast())
        host.settle(60) // the button counts down a minute after each press
        host.type("phone", phone).click("send_code")
        // sumbit sends the new phone and code, and the change then waits for the confirm dialog.
        host.type("code", Server.smsCode(phone)).click("sumbit")
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("确认更改手机号？", dialog.findViewById<TextView>(R.id.tv_title).text.toString())
        dialog.findViewById<View>(R.id.tv_confirm).performClick(); host.settle()
        assertEquals("修改成功", toast())
        assertTrue(host.current is SettingActivity)
        assertEquals(phone, server { me.phone })
    }

    @Test
    fun settingsShowCompanyInChatAboutPrivacyAndLogOut() {
        val me = account()
        settings(me)
        // The switch's state is read from its background colour, so the check covers what the user
        // sees.
        fun look() = (host.view<View>("lswitch").background.current as android.graphics.drawable.GradientDrawable).color!!.defaultColor
        val off = look()
        host.click("lswitch")
        assertTrue(host.view<View>("lswitch").isSelected && look() != off)
        // Each toggle is written through to the server as YES or NO.
        assertEquals("YES", server { me.company_show })
        host.click("lswitch")
        assertEquals("NO", server { me.company_show })
        host.click("about_us")
        assertTrue(host.current is AboutActivity)
        host.click("back").click("privacy")
        assertEquals("http://www.app.example/privacy.html", shadowOf(host.view<WebView>("wv")).lastLoadedUrl)
        MiPushClient.setUserAccount(host.app, "rc_${me.id}", null) // as the login did
        // Logout clears the token and user id, opens the login screen and removes the push alias
        // set above.
        host.back().click("logout")
        assertEquals("退出登录", toast())
        assertTrue(host.current is LoginActivity)
        assertEquals(listOf("", ""), listOf(token(), AppPrefsUtils.getString("sp_user_id")))
        assertFalse(MiPushClient.getAllUserAccount(host.app).contains("rc_${me.id}"))
    }

    @Test
    fun feedbackIsCutAt250CharactersAndSent() {
        val me = account()
        settings(me); host.click("feedback")
        // Submit is disabled while the feedback is empty.
        assertFalse(host.view<View>("submit").isEnabled)
        // Typing 260 characters keeps only 250, as both the counter and the stored text show.
        host.type("feedback", "好".repeat(260))
        assertEquals("250/250", host.view<TextView>("toast").text.toString())
        host.click("submit")
        assertEquals("发送成功", toast())
        assertTrue(host.current is SettingActivity)
        assertEquals("好".repeat(250), server { st -> st.feedback.last { it["user_id"] == me.id }["content"] })
    }

    /** BindPhoneActivity as a WeChat sign-in with no account opens it (the server issued [sns] for openid [openid]). */
    private fun bindScreen(sns: String, openid: String) {
        // Seeds the server's sns token table with a provider and openid, as a third-party sign-in
        // would have left them.
        server { it.snsTokens[sns] = Pair("WECHAT", openid) }
        // Opens the screen directly with the extras a sign-in without an account passes: token,
        // name, empty avatar and gender.
        host.open(Intent(host.app, BindPhoneActivity::class.java)
            .putExtra("sns_token", sns).putExtra("username", "微信用户").putExtra("avatar", "").putExtra("gender", "F")).settle()
    }

    @Test
    fun bindingAnExistingPhoneLogsInWithTheCode() {
        val me = account()
        bindScreen("sns-a", "openid-a")
        host.type("phone", me.phone).click("send_code")
        // For a phone that already has an account, the correct code logs into it and links the
        // openid to it.
        host.type("code", Server.smsCode(me.phone)).click("bind")
        assertEquals("绑定成功", toast())
        assertTrue(host.current is MainActivity)
        assertEquals(me.id, userOfToken())
        assertTrue(server { st -> st.snsLinks.any { it.user_id == me.id && it.openid == "openid-a" } })
    }

    @Test
    fun bindingANewPhoneSetsAPasswordAndTheProfile() {
        val phone = newPhone()
        bindScreen("sns-b", "openid-b")
        host.type("phone", phone).click("send_code")
        // A code sure to differ from the real one is refused with a toast.
        host.type("code", "000000".takeIf { it != Server.smsCode(phone) } ?: "111111").click("bind")
        assertEquals("验证码有误", toast())
        // For a new phone, the correct code leads on to setting a password.
        host.type("code", Server.smsCode(phone)).click("bind")
        assertTrue(host.current is SetPwdActivity)
        // 1234567 has seven characters and is refused; 12345678 has eight and passes.
        host.type("pwd", "1234567").click("bind")
        assertEquals("密码长度不够", toast())
        host.type("pwd", "12345678").click("bind")
        assertTrue(host.current is UserInfoFillActivity)
        assertEquals("微信用户", host.view<TextView>("nickname").text.toString())
        avatar(camera = true)
        // next keeps the name and gender from the sign-in, and jump then skips education.
        host.click("next").click("jump")
        assertTrue(host.current is MainActivity)
        val u = server { st -> st.users.single { it.phone == phone } }
        assertEquals(listOf("微信用户", "F", "12345678"), listOf(u.username, u.gender, u.password))
        assertTrue(server { st -> u.avatar.startsWith("avatar/") && st.files.has(st.url(u.avatar).substringAfter("://")) })
        assertTrue(server { st -> st.snsLinks.any { it.user_id == u.id && it.openid == "openid-b" } })
        assertEquals(u.id, userOfToken())
    }

    @Test
    fun laterRunsSplashShowsNoPartOfThePrivacyLine() {
        AppPrefsUtils.putBoolean("isFrist_app", true)
        host.launch()
        assertTrue(host.current is SplashActivity)
        // On a later run, no part of the privacy line appears in the splash screen's dump.
        assertFalse(shown("我已阅读并同意"))
    }
}
