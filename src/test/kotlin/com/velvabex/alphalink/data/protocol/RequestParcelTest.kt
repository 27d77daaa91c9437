/*
 * Round-trips an IMGData with one tag through a Parcel and checks which fields survive.
 */
package com.velvabex.alphalink.data.protocol

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RequestParcelTest {

    @Test
    fun imageWithTagsSurvivesAParcel() {
        val tag = Request.TagData("0.25", "0.5", "北京大学", "left")
        // img_scale is set to 2 so the check below can tell it was dropped: it comes back as 0.
        val img = Request.IMGData(path = "img/a.jpg", tags = arrayListOf(tag), url = "/sdcard/a.jpg", img_scale = 2F)
        val parcel = Parcel.obtain()
        img.writeToParcel(parcel, 0)
        // Rewinds so createFromParcel reads from the start of what writeToParcel wrote.
        parcel.setDataPosition(0)
        val back = Request.IMGData.createFromParcel(parcel)
        parcel.recycle()
        assertEquals("img/a.jpg", back.path)
        assertEquals("/sdcard/a.jpg", back.url)
        assertEquals(listOf(tag), back.tags)
        // only path, tags and url travel
        assertEquals(0F, back.img_scale)
    }
}
