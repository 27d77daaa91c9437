/*
 * Holds process-wide mutable state in companion fields that any code can read or change. The
 * values shown are only the starting defaults, and nothing in this class resets them.
 */
package com.velvabex.alphalink.utlis

import com.velvabex.alphalink.data.protocol.Request

class ReleaseUtil {
    companion object {
        var label_index : Int = 0
        var lst_select : MutableList<Request.CutData>? =null
        var mSelectlist : MutableList<Request.IMGData>?= null
        var mReleaselist : MutableList<Request.IMGData>?= null
        var type : String = "1:1"
        var context : String = ""
        var location_title : String = ""
        var location_Lat : String = ""
        var location_Lng : String = ""
        var tab : String = "home"
        var comeFrom : String = "other"
        var topic : String = ""
        var topic_come : String = "no"
    }
}
