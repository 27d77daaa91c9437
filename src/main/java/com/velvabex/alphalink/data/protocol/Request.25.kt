package com.velvabex.alphalink.data.protocol

// Nested data types: FriendData describes a friendship record, JobRequest carries a job id.
class Request {
    data class JobRequest(
        var job_id: String
    )

    /**
     * is_kol and is_new are strings, not booleans, and default to "no"; every other field is
     * required.
     */
    data class FriendData(
        var id: String,
        var left_user_id: String,
        var right_user_id: String,
        var is_kol: String = "no",
        var is_new: String = "no",
        var status: String,
        var left_msg: String,
        var left_username: String,
        var left_avatar_url: String
    )
}
