/*
 * Under Robolectric, checks that the running application is the same instance as App.context and
 * as its component's context. It also checks that the constants name the release server and the
 * release version state.
 */
package cn.teltenor.common

import cn.teltenor.common.common.Constant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppTest {

    @Test
    fun bootsWithItsComponentAndTheReleaseServer() {
        val app = RuntimeEnvironment.getApplication() as App
        assertSame(app, App.context)
        assertSame(app, app.appComponent.context())
        assertEquals("https://api.service.example", Constant.SERVER_ADDRESS)
        assertEquals(Constant.VERSION_RELEASE, Constant.VERSION_STATE)
    }
}
