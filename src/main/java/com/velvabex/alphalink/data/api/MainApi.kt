/*
 * Declares the app's main Retrofit service, where each method maps to one POST path and takes at
 * most one request object. That object is written as the body by the Retrofit converter, and the
 * method returns an RxJava 1 Observable of Think wrapping the payload type. Several paths are
 * bound by more than one method: krq/company/list, krq/company/jobs, user/sns-user-info and
 * user/unbind-sns each serve two or three declarations. For those shared paths, the body type
 * decides which request shape the server receives. Overloads on the parameter type also pick
 * different paths, as with search, findResume and findSchoolList, so the static type of the
 * argument chooses the endpoint.
 */
package com.velvabex.alphalink.data.api

import cn.teltenor.common.data.protocol.Think
import com.velvabex.alphalink.data.protocol.Request.*
import java.util.ArrayList
import retrofit2.http.Body
import retrofit2.http.POST
import rx.Observable

/**
 * Only a Retrofit proxy implements this interface. To return rx.Observable, that Retrofit instance
 * needs an RxJava 1 call adapter, and its converter must be able to write every request class and
 * read every payload inside Think. Paths without a leading slash are appended to the base URL's
 * path.
 */
interface MainApi {
    /**
     * 获取首页轮播图
     */
    @POST("tool/banner")
    fun findBanner(): Observable<Think<ArrayList<BannerModel>>>

    /**
     * 获取首页数据
     */
    @POST("krq/index/home")
    fun findHome(): Observable<Think<HomeBean>>

    @POST("common/oss-sts-token")
    fun getOssToken(): Observable<Think<OssToken>>

    /**
     * Posts to info/video/create with an empty body and reads the reply as AliVideoToken.
     */
    @POST("info/video/create")
    fun getAliVideoToken(): Observable<Think<AliVideoToken>>

    /**
     * 获取资讯列表(关注)
     */
    @POST("info/list-by-user")
    fun findHomeDataByUser(@Body req: FollowRequest): Observable<Think<ArrayList<HomeData>>>

    /**
     * 获取资讯列表(大学)
     */
    @POST("info/list-by-college")
    fun findInfosByEdu(@Body req: InfosByEduRequest): Observable<Think<ArrayList<HomeData>>>

    /**
     * 获取资讯列表(发现)
     */
    @POST("info/list")
    fun findHomeData(@Body req: PageRequest): Observable<Think<ArrayList<HomeData>>>

    /**
     * 获取资讯列表(发现_话题)
     */
    @POST("info/list-by-topic")
    fun findInfosByTopic(@Body req: InfosByTopicRequest): Observable<Think<ArrayList<HomeData>>>

    /**
     * 获取排行榜(发现)
     */
    @POST("rank/cover")
    fun findRankingList(): Observable<Think<ArrayList<EduRankModel>>>

    /**
     * 获取大学信息
     */
    @POST("college/cover")
    fun getInfoByedu(@Body req: CollegeRequest): Observable<Think<CollegeBean>>

    /**
     * 获取话题信息
     */
    @POST("info/topic/cover")
    fun getInfoByTopic(@Body req: TopicRequest): Observable<Think<TopicBean>>

    /**
     * 取消关注大学(大学)
     */
    @POST("user/college/un-follow")
    fun cancelFollowEdu(@Body req: CollegeRequest): Observable<Think<HttpResult>>

    /**
     * 关注大学(大学)
     */
    @POST("user/college/follow")
    fun doFollowEdu(@Body req: CollegeRequest): Observable<Think<HttpResult>>


    /**
     * 取消关注话题(话题)
     */
    @POST("user/topic/un-follow")
    fun cancelFollowTopic(@Body req: TopicRequest): Observable<Think<HttpResult>>

    /**
     * 关注话题(话题)
     */
    @POST("user/topic/follow")
    fun doFollowTopic(@Body req: TopicRequest): Observable<Think<HttpResult>>

    /**
     * 获取关注大学列表(大学)
     */
    @POST("user/college/follow-list")
    fun findEduByFollow(@Body req: FollowRequest): Observable<Think<ArrayList<EduFollowBean>>>

    /**
     * 获取关注话题列表(话题)
     */
    @POST("user/topic/follow-list")
    fun findTopicByFollow(@Body req: FollowRequest): Observable<Think<ArrayList<TopicBean>>>

    /**
     * 获取默认热门大学标签(发现)
     */
    @POST("info/college/tag-index")
    fun findEduDefault(): Observable<Think<TagEduModel>>

    /**
     * 获取默认热门话题标签(发现)
     */
    @POST("info/topic/index")
    fun findTopicDefault(): Observable<Think<TagTopicModel>>

    /**
     * 获取和搜索大学列表(发现)
     */
    @POST("college/search-all")
    fun searchEduAll(@Body req: TagSerachRequest): Observable<Think<ArrayList<SelectEduModel>>>

    /**
     * 搜索话题列表(发现)
     */
    @POST("info/topic/query")
    fun searchTopicTag(@Body req: TagSerachRequest): Observable<Think<ArrayList<TopicBean>>>

    /**
     * 搜索(发现)
     */
    @POST("info/search")
    fun search(@Body req: SerachRequest): Observable<Think<ArrayList<HomeData>>>

    /**
     * 热门搜索(发现)
     */
    @POST("info/hot-words")
    fun findHotWord(): Observable<Think<ArrayList<String>>>

    /**
     * 获取资讯数据(基本信息)
     */
    @POST("info/detail")
    fun getHomeDetail(@Body req: HomeRequest): Observable<Think<HomeData>>

    /**
     * 点赞(资讯)
     */
    @POST("info/fav")
    fun doFav(@Body req: HomeRequest): Observable<Think<HttpResult>>

    /**
     * 取消点赞(资讯)
     */
    @POST("info/un-fav")
    fun cancelFav(@Body req: HomeRequest): Observable<Think<HttpResult>>

    /**
     * 收藏(资讯)
     */
    @POST("info/col")
    fun doCollection(@Body req: HomeRequest): Observable<Think<HttpResult>>

    /**
     * 取消收藏(资讯)
     */
    @POST("info/un-col")
    fun cancelCollection(@Body req: HomeRequest): Observable<Think<HttpResult>>

    /**
     * 获取所有被在这个资讯下面发的评论(资讯)
     */
    @POST("info/review/list")
    fun findReviewList(@Body req: CommontRequest): Observable<Think<ArrayList<ReplyData>>>

    /**
     * 评论(资讯)
     */
    @POST("info/review/reply")
    fun reviewReply(@Body req: ReplyRequest): Observable<Think<HttpResult>>

    /**
     * 获取所有被在这个回复下面发的评论(资讯)
     */
    @POST("info/review/list-by-pid")
    fun findReviewListByPid(@Body req: ReviewRequest): Observable<Think<ArrayList<Reply2Data>>>

    /**
     * 获取单条评论(资讯)
     */
    @POST("info/review/get")
    fun getReviewView(@Body req: ReviewViewRequest): Observable<Think<Reply2Data>>

    /**
     * 删除资讯(资讯)
     */
    @POST("info/del")
    fun delHomeData(@Body req: HomeRequest): Observable<Think<HttpResult>>

    /**
     * 删除评论(资讯)
     */
    @POST("info/review/del")
    fun delReview(@Body req: ReviewSRequest): Observable<Think<HttpResult>>

    /**
     * 点赞评论(资讯)
     */
    @POST("info/review/fav")
    fun favReview(@Body req: ReviewSRequest): Observable<Think<HttpResult>>

    /**
     * 取消点赞评论(资讯)
     */
    @POST("info/review/un-fav")
    fun unFavReview(@Body req: ReviewSRequest): Observable<Think<HttpResult>>

    /**
     * 举报资讯(资讯)
     */
    @POST("info/report")
    fun reportInfo(@Body req: ReportInfoRequest): Observable<Think<HttpResult>>

    /**
     * 举报资讯评论(资讯)
     */
    @POST("info/review/report")
    fun reportInfoByReview(@Body req: ReportReviewRequest): Observable<Think<HttpResult>>


    /**
     * 获取消息列表(消息)
     */
    @POST("msg/list")
    fun findMsgList(@Body req: UserRequest): Observable<Think<MsgAllModel>>

    /**
     * 获取运动消息(消息)
     */
    @POST("msg/activity/list")
    fun findSportMsgList(@Body req: PageUserRequest): Observable<Think<ArrayList<SportMsgModel>>>

    /**
     * 获取到运动消息已读(消息)
     */
    @POST("msg/activity/mark-as-read")
    fun readSportMsg(): Observable<Think<HttpResult>>

    /**
     * 获取系统消息(消息)
     */
    @POST("msg/system/list")
    fun findSystemList(@Body req: PageUserRequest): Observable<Think<ArrayList<SystemMsgModel>>>

    /**
     * 获取到系统消息已读(消息)
     */
    @POST("msg/system/mark-as-read")
    fun readSystemMsg(): Observable<Think<HttpResult>>

    /**
     * 获取资讯通知消息(消息)
     */
    @POST("msg/notify/list")
    fun findNotifyList(@Body req: PageUserRequest): Observable<Think<ArrayList<MsgInfosModel>>>

    /**
     * 获取到资讯通知消息已读(消息)
     */
    @POST("msg/notify/mark-one-as-read")
    fun readNotifyMsg(@Body req: MsgRequest): Observable<Think<HttpResult>>

    /**
     * 获取全部到资讯通知消息已读(消息)
     */
    @POST("msg/notify/mark-as-read")
    fun readAllNotifyMsg(): Observable<Think<HttpResult>>


    /**
     * 用户反馈(设置)
     */
    @POST("user/feedback")
    fun feedback(@Body req: ContentRequest): Observable<Think<HttpResult>>

    /**
     * 获取用户收藏的资讯列表
     */
    @POST("info/col-list")
    fun findCollectList(@Body req: FollowRequest): Observable<Think<ArrayList<HomeData>>>

    /**
     * 用户自己的收藏
     */
    @POST("document/col-list")
    fun findDocumentCollection(@Body req: UserRequest): Observable<Think<ArrayList<DocumentColModel>>>

    /**
     * 获取用户信息
     */
    @POST("user/view")
    fun getUserInfoById(@Body req: UserInfoRequest): Observable<Think<UserInfoData>>

    /**
     * 获取源圈用户信息
     */
    @POST("krq/user/info")
    fun getUserInfo(@Body req: UsersRequest): Observable<Think<UserInfoData>>

    /**
     * 获取用户粉丝列表
     */
    @POST("user/fans-list")
    fun findFans(@Body req: FollowRequest): Observable<Think<ArrayList<UserInfoData>>>

    /**
     * 获取关注用户列表
     */
    @POST("user/follow-list")
    fun findFollow(@Body req: FollowRequest): Observable<Think<ArrayList<UserInfoData>>>

    /**
     * 搜索用户
     */
    @POST("user/search")
    fun search(@Body req: SerachUserRequest): Observable<Think<ArrayList<UserInfoData>>>

    /**
     * 关注用户
     */
    @POST("user/follow")
    fun doFollow(@Body req: FollowRequest): Observable<Think<HttpResult>>

    /**
     * 取消关注用户
     */
    @POST("user/un-follow")
    fun cancelFollow(@Body req: FollowRequest): Observable<Think<HttpResult>>

    /**
     * Looks up one document by the DocumentRequest body. The same request type also drives
     * collectionDocument and cancelCollectionDocument, so one object can serve detail, collect and
     * uncollect.
     */
    @POST("document/detail")
    fun getDocumentDetail(@Body req: DocumentRequest): Observable<Think<DocumentColModel>>

    /**
     * Counterpart of cancelCollectionDocument. Both send the same DocumentRequest shape and get
     * back only HttpResult, not an updated DocumentColModel.
     */
    @POST("document/col")
    fun collectionDocument(@Body req: DocumentRequest): Observable<Think<HttpResult>>

    /**
     * Differs from collectionDocument only by its path, so the body must name the same document
     * for the uncollect to match.
     */
    @POST("document/un-col")
    fun cancelCollectionDocument(@Body req: DocumentRequest): Observable<Think<HttpResult>>

    /**
     * 屏蔽信息
     */
    @POST("info/block")
    fun blockInfo(@Body req: InfoRequest): Observable<Think<HttpResult>>

    /**
     * 取消屏蔽信息
     */
    @POST("info/unblock")
    fun unblockInfo(@Body req: InfoRequest): Observable<Think<HttpResult>>

    /**
     * 屏蔽用户
     */
    @POST("user/block")
    fun blockUser(@Body req: UsersRequest): Observable<Think<HttpResult>>

    /**
     * 取消屏蔽用户
     */
    @POST("user/unblock")
    fun unblockUser(@Body req: UsersRequest): Observable<Think<HttpResult>>

    /**
     * 查询未阅读的消息
     */
    @POST("user/unread-info")
    fun getUnReadedInfo(): Observable<Think<ReadPointBean>>


    /**
     * Empty-body POST to user/fans-readed. Its reply is HttpResult, not a ReadPointBean, so any
     * unread state taken from getUnReadedInfo is not refreshed by this response.
     */
    @POST("user/fans-readed")
    fun getReadedByFans(): Observable<Think<HttpResult>>

    /**
     * 获取源圈候选人
     */
    @POST("krq/user/recomended")
    fun findRecomendList(@Body req: RecomendedRequest): Observable<Think<ArrayList<UserInfoBean>>>

    /**
     * 源圈喜欢操作
     */
    @POST("krq/user/like")
    fun pairfriend(@Body req: UsersRequest): Observable<Think<PairData>>

    /**
     * 源圈朋友列表
     */
    @POST("krq/user/friend-list")
    fun findfriendList(@Body req: UsersRequest): Observable<Think<KRQListByFriend>>

    /**
     * 源圈朋友请求列表
     */
    @POST("krq/user/friend-req-list")
    fun findfriendListByReq(@Body req: friendRepRequest): Observable<Think<KRQListByFriend>>

    /**
     * 源圈朋友请求处理
     */
    @POST("krq/user/accept-friend")
    fun acceptFriend(@Body req: UsersRequest): Observable<Think<ArrayList<String>>>

    /**
     * 源圈拒绝加好友
     */
    @POST("krq/user/reject-friend")
    fun rejectFriend(@Body req: UsersRequest): Observable<Think<ArrayList<String>>>

    /**
     * 源圈pending状态
     */
    @POST("krq/user/pending-friend")
    fun pendingfriend(@Body req: UsersRequest): Observable<Think<PindFriendData>>

    /**
     * 源圈加好友
     */
    @POST("krq/user/new-friend")
    fun addFriend(@Body req: addFriendRequest): Observable<Think<ArrayList<String>>>

    /**
     * 源圈企业收藏
     */
    @POST("krq/company/fav")
    fun favCompany(@Body req: CompanyRequest): Observable<Think<ArrayList<String>>>

    /**
     * 源圈企业取消收藏
     */
    @POST("krq/company/un-fav")
    fun unfavCompany(@Body req: CompanyRequest): Observable<Think<ArrayList<String>>>

    /**
     * 源圈企业列表
     */
    @POST("krq/company/list")
    fun findCompany(@Body req: PageRequest): Observable<Think<KRQListByCompany>>

    /**
     * 源圈企业搜索列表
     */
    @POST("krq/company/list")
    fun findCompanyBySearch(@Body req: SerachRequest): Observable<Think<KRQListByCompany>>

    /**
     * 源圈企业收藏列表
     */
    @POST("krq/company/fav-list")
    fun findCompanyByFav(@Body req: PageRequest): Observable<Think<KRQListByCompany>>

    /**
     * 获取职位列表
     */
    @POST("krq/company/jobs")
    fun findJob(@Body req: PageRequest): Observable<Think<KRQListByJob>>

    /**
     * 根据企业名称搜索职位
     */
    @POST("krq/company/jobs")
    fun findJobBySearch(@Body req: SerachComapnyRequest): Observable<Think<KRQListByJob>>

    /**
     * 搜索职位
     */
    @POST("krq/company/jobs")
    fun findJobBySearch(@Body req: SerachRequest): Observable<Think<KRQListByJob>>

    /**
     * 职位喜欢
     */
    @POST("krq/job/fav")
    fun favJob(@Body req: JobRequest): Observable<Think<ArrayList<String>>>

    /**
     * 取消职位喜欢
     */
    @POST("krq/job/un-fav")
    fun unfavJob(@Body req: JobRequest): Observable<Think<ArrayList<String>>>

    /**
     * 获取喜欢的职位列表
     */
    @POST("krq/job/fav-list")
    fun findJobByFav(@Body req: PageRequest): Observable<Think<KRQListByJob>>

    /**
     * 申请的职位
     */
    @POST("krq/job/apply-list")
    fun findJobByApply(@Body req: PageRequest): Observable<Think<KRQListByJob>>

    /**
     * 申请职位
     */
    @POST("krq/job/apply")
    fun applyJob(@Body req: JobRequest): Observable<Think<ArrayList<String>>>

    /**
     * 获取企业详情
     */
    @POST("krq/company/detail")
    fun getCompany(@Body req: UserInfoRequest): Observable<Think<CompanyData>>

    /**
     * 获取职位详情
     */
    @POST("krq/company/job")
    fun getJob(@Body req: UserInfoRequest): Observable<Think<JobData>>

    /**
     * 聊天中显示企业开关
     */
    @POST("krq/user/company-show-in-chat")
    fun showChat(@Body req: ShowRequest): Observable<Think<ArrayList<String>>>

    /**
     * 编辑求职意向
     */
    @POST("krq/job/intention/edit")
    fun editJobIntention(@Body req: JobEditRequest): Observable<Think<ArrayList<String>>>

    /**
     * 获取求职意向
     */
    @POST("krq/job/intention/view")
    fun IntentionJob(@Body req: IntentionRequest): Observable<Think<JobEditRequest>>


    /**
     * 消息列表轮询
     */
    @POST("krq/chat/list")
    fun findMsgs(@Body req: NewsRequest): Observable<Think<MsgListData>>

    /**
     * 获取聊天记录列表
     */
    @POST("krq/chat/record")
    fun findRecdList(@Body req: MsgRecordRequest): Observable<Think<KRQListByChat>>

    /**
     * 发送消息
     */
    @POST("krq/chat/send")
    fun sendMsg(@Body req: MsgSendRequest): Observable<Think<ArrayList<String>>>

    /**
     * 标记聊天记录为已读
     */
    @POST("krq/chat/mark-read")
    fun markRead(@Body req: MsgMarkRequest): Observable<Think<ArrayList<String>>>

    /**
     * Exchanges a TokenRequest for a full UserInfo, the same payload type that UserApi.loginByCode
     * and loginByPwd return.
     */
    @POST("user/refresh-token")
    fun refreshToken(@Body req: TokenRequest): Observable<Think<UserInfo>>

    /**
     * Empty-body POST whose path has no module prefix; the reply is read as VersionModel.
     */
    @POST("version-status")
    fun checkVersion(): Observable<Think<VersionModel>>

    /**
     * 申请公司
     */
    @POST("krq/user/edit-company")
    fun addCompany(@Body req: AddCompanyRequest): Observable<Think<ArrayList<String>>>

    /**
     * Posts the editRequest body and gets back a UserInfoData, whereas most edit-style calls in
     * this interface return only HttpResult.
     */
    @POST("user/edit")
    fun doEditUserInfo(@Body req: editRequest): Observable<Think<UserInfoData>>

    /**
     * Paged through PageRequest and returns SelectEduModel items, the same item type as
     * searchEduAll, which filters with a TagSerachRequest on a different path instead.
     */
    @POST("college/query")
    fun selectSchoolList(@Body req: PageRequest): Observable<Think<ArrayList<SelectEduModel>>>

    /**
     * Takes no body and no paging, so the whole SelectMajorModel list arrives in a single reply.
     */
    @POST("major/query")
    fun selectMajorList(): Observable<Think<ArrayList<SelectMajorModel>>>

    /**
     * This findSchoolList overload is the only one that reaches user/education-experience. The
     * ThirdLoginRequest and UnBindThirdLogin overloads below go to the sns paths, so passing the
     * wrong request type silently changes the endpoint.
     */
    @POST("user/education-experience")
    fun findSchoolList(@Body req: UserRequest): Observable<Think<ArrayList<EduModel>>>

    /**
     * Requests the SMS step for a password change. sendSmsByChangePwd, sendSmsByChangeTel,
     * changePwd and changeTel all share the ChangeRequest body type and differ only in path.
     */
    @POST("user/change-password-sms")
    fun sendSmsByChangePwd(@Body req: ChangeRequest): Observable<Think<HttpResult>>

    /**
     * Phone-change counterpart of sendSmsByChangePwd: same ChangeRequest body, different path.
     */
    @POST("user/change-phone-sms")
    fun sendSmsByChangeTel(@Body req: ChangeRequest): Observable<Think<HttpResult>>

    /**
     * Posts the ChangeRequest to user/change-password and receives only HttpResult, with no new
     * user data.
     */
    @POST("user/change-password")
    fun changePwd(@Body req: ChangeRequest): Observable<Think<HttpResult>>

    /**
     * Completes the phone change using the same ChangeRequest type that sendSmsByChangeTel sent
     * for the SMS step.
     */
    @POST("user/change-phone")
    fun changeTel(@Body req: ChangeRequest): Observable<Think<HttpResult>>

    /**
     * delEduRequest is also the body of settingEdu, so only the path tells a delete from a
     * set-default.
     */
    @POST("user/delete-education")
    fun delEdu(@Body req: delEduRequest): Observable<Think<HttpResult>>

    /**
     * Reuses delEduRequest as the body for user/set-default-education; the reply is HttpResult
     * only.
     */
    @POST("user/set-default-education")
    fun settingEdu(@Body req: delEduRequest): Observable<Think<HttpResult>>

    /**
     * Adds a single entry from AddEduRequest. addEduList posts AddEduListRequset to the batch path
     * for several entries in one call.
     */
    @POST("user/add-education")
    fun addEdu(@Body req: AddEduRequest): Observable<Think<HttpResult>>

    /**
     * Batch form of addEdu; like addEdu, it replies with HttpResult rather than the stored
     * entries.
     */
    @POST("user/batch-add-education")
    fun addEduList(@Body req: AddEduListRequset): Observable<Think<HttpResult>>

    /**
     * Both verification calls reply with AuthModel. This one sends EduAuthRequest, while
     * authEduByImg sends AuthEduByImgRequest to the by-imgs path.
     */
    @POST("user/verify-education")
    fun authEdu(@Body req: EduAuthRequest): Observable<Think<AuthModel>>

    /**
     * Image-based variant of authEdu: the body type and path differ, but the reply type is the
     * same.
     */
    @POST("user/verify-education-by-imgs")
    fun authEduByImg(@Body req: AuthEduByImgRequest): Observable<Think<AuthModel>>

    /**
     * Posts a releaseRequest to info/new and receives HttpResult, not the created HomeData.
     */
    @POST("info/new")
    fun doRelease(@Body req: releaseRequest): Observable<Think<HttpResult>>

    /**
     * Posts a ShareRequest to the bare share path and reads the reply as ShareModel.
     */
    @POST("share")
    fun share(@Body req: ShareRequest): Observable<Think<ShareModel>>

    /**
     * Despite its name, this posts UserIdRequest to krq/resume/get-upload-url and only returns
     * UploadResumeInfoData; it carries no file content itself.
     */
    @POST("krq/resume/get-upload-url")
    fun addResume(@Body req: UserIdRequest): Observable<Think<UploadResumeInfoData>>

    /**
     * Empty-body POST; the reply is read as ResumeInfoData.
     */
    @POST("krq/resume/view")
    fun getResumeInfo(): Observable<Think<ResumeInfoData>>

    /**
     * Takes no argument, so nothing in the call itself names which resume is deleted.
     */
    @POST("krq/resume/delete")
    fun delResume(): Observable<Think<HttpResult>>


    /**
     * This findResume overload, taking ResumeRequest, goes to krq/doc/template. The PageRequest
     * overload goes to krq/doc/download-list, and both return ResumeData lists.
     */
    @POST("krq/doc/template")
    fun findResume(@Body req: ResumeRequest): Observable<Think<ArrayList<ResumeData>>>

    /**
     * Paged findResume overload; its PageRequest argument alone routes it to download-list instead
     * of template.
     */
    @POST("krq/doc/download-list")
    fun findResume(@Body req: PageRequest): Observable<Think<ArrayList<ResumeData>>>

    /**
     * Posts a DownLoadResumeRequest to request-download; the reply is a list of String, not file
     * bytes.
     */
    @POST("krq/doc/request-download")
    fun getResume(@Body req: DownLoadResumeRequest): Observable<Think<ArrayList<String>>>

    /**
     * 获取第三方登录用户信息
     */
    @POST("/user/sns-user-info")
    fun thirdLogin(@Body req: ThirdLoginRequest): Observable<Think<ThirdLoginJumpBean>>

    /**
     * The leading slash makes Retrofit resolve /user/bind-sns from the host root, dropping any
     * path segment of the base URL, unlike the relative paths above.
     */
    @POST("/user/bind-sns")
    fun bindThirdLogin(@Body req: BindThirdLogin): Observable<Think<HttpResult>>

    /**
     * Unbind call; it follows the same absolute-path rule as bindThirdLogin.
     */
    @POST("/user/unbind-sns")
    fun unbindThirdLogin(@Body req: UnBindThirdLogin): Observable<Think<HttpResult>>

    /**
     * This findSchoolList overload, taking ThirdLoginRequest, posts to /user/sns-user-info with
     * the same path, body type and reply type as thirdLogin.
     */
    @POST("/user/sns-user-info")
    fun findSchoolList(@Body req: ThirdLoginRequest): Observable<Think<ThirdLoginJumpBean>>

    /**
     * This findSchoolList overload, taking UnBindThirdLogin, posts to /user/unbind-sns with the
     * same body and reply as unbindThirdLogin.
     */
    @POST("/user/unbind-sns")
    fun findSchoolList(@Body req: UnBindThirdLogin): Observable<Think<HttpResult>>
}
