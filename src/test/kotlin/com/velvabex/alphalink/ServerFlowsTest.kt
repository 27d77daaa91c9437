/*
 * Runs the account and post flows through the real service and repository classes against the
 * replacement server. The token is kept in preferences, as the app keeps it. One test registers,
 * logs in, posts with a tagged image, reads the feed and likes the post. The other checks that the
 * server refuses a wrong SMS code and a like made without a token.
 */
package com.velvabex.alphalink

import com.kotlin.common.utils.AppPrefsUtils
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.data.repository.MainRepository
import com.velvabex.alphalink.data.repository.UserRepository
import com.velvabex.alphalink.service.impl.MainServiceImpl
import com.velvabex.alphalink.service.impl.UserServiceImpl
import cn.teltenor.common.data.protocol.Think
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import testsupport.Server

/** The account and post flows as the presenters make them, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class ServerFlowsTest {
    // as Dagger joins them
    private val users = UserServiceImpl().apply { repository = UserRepository() }
    private val main = MainServiceImpl().apply { repository = MainRepository() }

    @Before
    fun start() {
        // The token is cleared before each test, so calls stay anonymous until a test stores one.
        Server.start()
        AppPrefsUtils.putString("token", "")
    }

    /**
     * Expects the blocking call to throw a RuntimeException whose cause is the HttpException. If
     * the call succeeds, the AssertionError is not caught here and fails the test.
     */
    private fun failure(call: () -> Any): HttpException =
        try { call(); throw AssertionError("no error") } catch (e: RuntimeException) { e.cause as HttpException }

    @Test
    fun registerLogInPublishListAndLike() {
        val phone = "13912345678"
        users.sendSms("86", phone).toBlocking().first()
        users.registerUser("86", phone, Server.smsCode(phone), "新同学", "password1", "M", "", "").toBlocking().first()
        val me = users.loginByPwd("86", phone, "password1").toBlocking().first()
        // Storing the login token makes the following post and like calls authenticated.
        AppPrefsUtils.putString("token", me.token)

        val img = Request.IMGData(path = "img/first.jpg", tags = arrayListOf(Request.TagData("0.5", "0.5", "图书馆", "left")))
        main.doRelease(Request.releaseRequest("1:1", "第一条动态", "", "", "", "", listOf(img), arrayListOf(), arrayListOf()))
            .toBlocking().first()
        val post = main.findHomeData().toBlocking().first().first { it.content == "第一条动态" }
        assertEquals(me.user_id, post.user_id)
        assertEquals("图书馆", post.imgs[0].tags!![0].content)

        // A single like on a fresh post gives fav_count 1.
        main.doFav(post.id.toString()).toBlocking().first()
        val liked = main.getHomeDetail(post.id.toString()).toBlocking().first()
        assertEquals(1, liked.fav_count)
        assertEquals("yes", liked.fav_status)
    }

    @Test
    fun wrongSmsCodeAndMissingTokenAreRefused() {
        val phone = "13800000001"
        users.sendSmsByLogin("86", phone).toBlocking().first()
        // Picks a code sure to differ from the one sent: if the real code is 000000, 111111 is
        // used instead.
        val wrong = if (Server.smsCode(phone) == "000000") "111111" else "000000"
        val refused = failure { users.loginByCode("86", phone, wrong).toBlocking().first() }
        assertTrue(refused.code() in 400..499)
        assertTrue(Gson().fromJson(refused.response().errorBody()!!.string(), Think::class.java).message.isNotEmpty())

        val anonymous = failure { main.doFav("1").toBlocking().first() }
        assertEquals(401, anonymous.code())
    }
}
