/*
 * Starts the app from its launcher against the replacement server. It checks the first-run path to
 * the feed and the update dialog that the server's version seed drives. versionDialog returns the
 * last showing dialog that holds the version title view, or null.
 */
package com.velvabex.alphalink

import android.view.View
import android.widget.TextView
import com.velvabex.alphalink.ui.activity.GuideActivity
import com.velvabex.alphalink.ui.activity.MainActivity
import com.velvabex.alphalink.ui.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import testsupport.AppHost
import testsupport.Server

@RunWith(RobolectricTestRunner::class)
class StartTest {

    private fun versionDialog() =
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.tv_version_title) != null }

    @Test
    fun launcherLeadsThroughThePrivacyTickAndTheGuideToTheFeed() {
        val host = AppHost().launch()
        assertTrue(host.current is SplashActivity)
        host.click("check")
        assertTrue(host.current is GuideActivity)
        host.click("jump")
        assertTrue(host.current is MainActivity)
        val screen = host.screen()
        for (tab in listOf("发现", "职位", "消息", "我的")) assertTrue(tab, screen.contains("\"$tab\""))
        // Reads the newest non-deleted post from the server state; the screen dump is expected to
        // show it with line breaks as spaces.
        val newest = Server.start().state { st -> st.posts.filter { !it.deleted }.maxByOrNull { it.id }!!.content }
        assertTrue(screen.contains(newest.replace('\n', ' ')))
        // no newer version on the server: no dialog
        assertEquals(null, versionDialog())
    }

    @Test
    fun newerServerVersionAsksToUpdateAndBelowTheMinimumHidesCancel() {
        // Seeds a newer current version and a minimum the app falls below, so the test expects the
        // dialog without a cancel button.
        Server.start().state { st ->
            st.seed.version.addProperty("current_version", "2.1.0")
            st.seed.version.addProperty("minimem_version", "2.0.1")
        }
        try {
            AppHost().launch().click("check").click("jump")
            val dialog = versionDialog()!!
            assertEquals("AlphaLink V2.1.0", dialog.findViewById<TextView>(R.id.tv_version_title).text.toString())
            assertEquals(View.INVISIBLE, dialog.findViewById<View>(R.id.cancelbtn).visibility)
        } finally {
            // Puts the seed back so later tests on the same server see no newer version.
            Server.start().state { st ->
                st.seed.version.addProperty("current_version", "2.0.0")
                st.seed.version.addProperty("minimem_version", "1.0.0")
            }
        }
    }
}
