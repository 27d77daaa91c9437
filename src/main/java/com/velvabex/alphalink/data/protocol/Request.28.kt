package com.velvabex.alphalink.data.protocol

/**
 * Request only groups nested data classes and holds no state of its own.
 */
class Request {



    /**
     * Every field is non-nullable. Equality and hashCode cover all fields, including both mutable
     * lists, so mutating them changes equality.
     */
    data class CompanyData(
        var id: String,
        var name: String,
        var desc: String,
        var logo: String,
        var short_name: String,
        var number_scale: String,
        var industry: String,
        var auth_status: String,
        var scale: String,
        var location: String,
        var address: String,
        var hr_id: String,
        var tag1: String,
        var tag2: String,
        var tag3: String,
        var tag4: String,
        var tag5: String,
        var job_count: String,
        var fav_status: String,
        var tag_color: TagColor,
        var imgs: ArrayList<String>,
        var managers: ArrayList<ManagerBean>
    )

    data class ManagerBean(
        var avatar: String,
        var name: String,
        var job: String,
        var desc: String
    )

}
