package com.velvabex.alphalink.utlis

/**
 * Shared search text and the display labels of server codes.
 */
class AppConstant {
    companion object {
        /**
         * Last text searched in SearchMainActivity; its result pages read it from here.
         */
        var searchName: String = ""

        /**
         * Degree code to label, as in the degree picker of SchoolAddActivity. Unknown codes give "".
         */
        fun getDegreeStr(degree: String): String {
            return when (degree) {
                "UNDERGRADUATE" -> "学士"
                "POSTGRADUATE" -> "硕士"
                "DOCTOR" -> "博士"
                else -> ""
            }
        }

        /**
         * School authentication status to label. Anything not AUTHORIZED or AUTHORIZING is shown as
         * not authenticated.
         */
        fun getStatusStr(status: String): String {
            return when (status) {
                "AUTHORIZED" -> "已认证"
                "AUTHORIZING" -> "认证中"
                else -> "未认证"
            }
        }

        /**
         * Report reason code for the row of ReplyActivity.replys at position: political, obscene,
         * false, other. Positions outside the list give "OTHER".
         */
        fun getReplyType(position: Int): String {
            return when (position) {
                0 -> "POLITICAL"
                1 -> "PORNOGRAPHIC"
                2 -> "FALSE"
                else -> "OTHER"
            }
        }
    }
}
