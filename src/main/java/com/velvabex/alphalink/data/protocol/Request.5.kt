package com.velvabex.alphalink.data.protocol

class Request {

    /**
     * Paging values are strings; page defaults to "1", and each search request sets its own
     * default page size (20, 10 or 30).
     */
    data class TagSerachRequest(val search: String,var page: String = "1",var pagesize: String = "20")

    data class SerachRequest(val keyword: String,var page: String = "1",var pagesize: String = "10")

    data class SerachComapnyRequest(val company_id: String,var page: String = "1",var pagesize: String = "30")

    data class SerachUserRequest(val name: String,var page: String = "1",var pagesize: String = "20")

    data class delEduRequest(val education_id: String)

    data class ContentRequest(val content: String)

    data class ReportInfoRequest(val info_id: String, val type: String, val content: String)

    data class ReportReviewRequest(val review_id: String, val type: String, val content: String)

    data class DocumentRequest(val document_id: String)

}
