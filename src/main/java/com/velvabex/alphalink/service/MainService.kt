/*
 * Declares the app's general data operations as one interface. Each call returns an rx Observable
 * that delivers a typed result, covering home feeds, notices and chats, friends and blocking,
 * schools and topics, reviews, jobs, companies, resumes, documents and account changes. Most calls
 * take one request object from the wildcard-imported Request members, a few take a bare info_id
 * string and some take nothing. Writes mostly yield HttpResult or a list of strings, while reads
 * yield model objects, lists or KRQList wrappers. The interface holds no state, and any
 * implementation must match these signatures exactly.
 */
package com.velvabex.alphalink.service

import com.velvabex.alphalink.data.protocol.Request.*

import java.util.ArrayList

import rx.Observable

interface MainService {

    /**
     * The default page of 1 lives on the interface, and a Kotlin override cannot redeclare it. So
     * a call through this type with no argument always asks for page 1.
     */
    fun findHomeData(page: Int = 1): Observable<ArrayList<HomeData>>
    fun findHome(): Observable<HomeBean>

    /**
     * Returns a list of strings rather than HttpResult. sendMsg, showChat, addFriend,
     * acceptFriend, rejectFriend, addCompany, the job and company fav calls, applyJob,
     * editJobIntention, getResume and findHotWord share this result shape.
     */
    fun markRead(r: MsgMarkRequest): Observable<ArrayList<String>>
    fun getUnReadedInfo(): Observable<ReadPointBean>
    fun getReadedByFans(): Observable<HttpResult>
    fun readNotifyMsg(r: MsgRequest): Observable<HttpResult>
    /**
     * Takes no request object, whereas readNotifyMsg above needs a MsgRequest.
     */
    fun readAllNotifyMsg(): Observable<HttpResult>
    fun findNotifyList(r: PageUserRequest): Observable<ArrayList<MsgInfosModel>>


    /**
     * The sport and system read calls take no arguments, while the list calls below need a
     * PageUserRequest, the same type findNotifyList uses.
     */
    fun readSportMsg(): Observable<HttpResult>
    fun readSystemMsg(): Observable<HttpResult>
    fun findSystemList(r: PageUserRequest): Observable<ArrayList<SystemMsgModel>>
    fun findSportMsgList(r: PageUserRequest): Observable<ArrayList<SportMsgModel>>


    fun sendMsg(r: MsgSendRequest): Observable<ArrayList<String>>
    fun findMsgList(r: UserRequest): Observable<MsgAllModel>
    fun findMsgs(r: NewsRequest): Observable<MsgListData>
    fun findRecdList(r: MsgRecordRequest): Observable<KRQListByChat>


    fun findHomeDataByUser(r: FollowRequest): Observable<ArrayList<HomeData>>
    fun findTopicDefault(): Observable<TagTopicModel>


    fun findEduDefault(): Observable<TagEduModel>


    fun showChat(r: ShowRequest): Observable<ArrayList<String>>


    fun addFriend(r: addFriendRequest): Observable<ArrayList<String>>
    /**
     * blockUser and unblockUser share UsersRequest, and blockInfo and unblockInfo share
     * InfoRequest. One built request can therefore serve both an action and its reverse.
     */
    fun blockUser(r: UsersRequest): Observable<HttpResult>
    fun unblockUser(r: UsersRequest): Observable<HttpResult>
    fun blockInfo(r: InfoRequest): Observable<HttpResult>
    fun unblockInfo(r: InfoRequest): Observable<HttpResult>
    fun reviewReply(r: ReplyRequest): Observable<HttpResult>
    fun addResume(r: UserIdRequest): Observable<UploadResumeInfoData>
    fun acceptFriend(r: UsersRequest):Observable<ArrayList<String>>
    fun rejectFriend(r: UsersRequest):Observable<ArrayList<String>>
    fun pairfriend(r: UsersRequest): Observable<PairData>
    fun pendingfriend(r: UsersRequest): Observable<PindFriendData>
    fun findfriendList(r: UsersRequest): Observable<KRQListByFriend>
    fun findfriendListByReq(r: friendRepRequest): Observable<KRQListByFriend>
    /**
     * search is overloaded. A SerachRequest returns HomeData items and a SerachUserRequest returns
     * UserInfoData, so the argument's static type picks both the overload and the result type.
     */
    fun search(r: SerachRequest): Observable<ArrayList<HomeData>>
    fun search(r: SerachUserRequest): Observable<ArrayList<UserInfoData>>
    fun share(r: ShareRequest): Observable<ShareModel>
    fun findRecomendList(r: RecomendedRequest): Observable<ArrayList<UserInfoBean>>
    fun addCompany(r:AddCompanyRequest): Observable<ArrayList<String>>
    /**
     * settingEdu and delEdu take the same delEduRequest type, so only the method chosen tells the
     * two actions apart.
     */
    fun settingEdu(req: delEduRequest): Observable<HttpResult>
    fun addEdu(req: AddEduRequest): Observable<HttpResult>
    fun addEduList(r: AddEduListRequset): Observable<HttpResult>
    fun delEdu(req: delEduRequest): Observable<HttpResult>
    fun findTopicByFollow(r: FollowRequest): Observable<ArrayList<TopicBean>>
    fun getAliVideoToken(): Observable<AliVideoToken>

    /**
     * This call, doCollection, doFav, cancelFav, getHomeDetail and delHomeData take info_id as a
     * bare string instead of a request object.
     */
    fun cancelCollection(info_id:String): Observable<HttpResult>
    fun doCollection(info_id:String): Observable<HttpResult>
    fun findInfosByEdu(r: InfosByEduRequest): Observable<ArrayList<HomeData>>
    fun findEduByFollow(r: FollowRequest): Observable<ArrayList<EduFollowBean>>
    fun searchEduAll(r: TagSerachRequest): Observable<ArrayList<SelectEduModel>>
    fun findInfosByTopic(r: InfosByTopicRequest): Observable<ArrayList<HomeData>>
    fun getInfoByTopic(r: TopicRequest): Observable<TopicBean>
    fun doFollowTopic(r: TopicRequest): Observable<HttpResult>
    fun cancelFollowTopic(r: TopicRequest): Observable<HttpResult>
    fun findReviewListById(r: ReviewRequest): Observable<ArrayList<Reply2Data>>
    fun findReviewList(r: CommontRequest): Observable<ArrayList<ReplyData>>
    fun getReviewView(r: ReviewViewRequest): Observable<Reply2Data>
    fun getInfoByedu(r: CollegeRequest): Observable<CollegeBean>
    fun doFollowEdu(r: CollegeRequest): Observable<HttpResult>
    fun cancelFollowEdu(r: CollegeRequest): Observable<HttpResult>

    fun reportInfo(r: ReportInfoRequest): Observable<HttpResult>
    fun reportInfoByReview(r: ReportReviewRequest): Observable<HttpResult>
    fun findBanner(): Observable<ArrayList<BannerModel>>
    fun findCollectList(r: FollowRequest): Observable<ArrayList<HomeData>>
    fun findFans(r: FollowRequest): Observable<ArrayList<UserInfoData>>
    fun findFollow(r: FollowRequest): Observable<ArrayList<UserInfoData>>
    fun checkVersion(): Observable<VersionModel>
    /**
     * UserService declares getOssToken with this same signature.
     */
    fun getOssToken(): Observable<OssToken>
    fun authEdu(r: EduAuthRequest): Observable<AuthModel>
    fun findHotWord(): Observable<ArrayList<String>>
    fun authEduByImg(r: AuthEduByImgRequest): Observable<AuthModel>
    fun feedback(r: ContentRequest): Observable<HttpResult>
    fun changePwd(r: ChangeRequest): Observable<HttpResult>
    fun getResume(r: DownLoadResumeRequest): Observable<ArrayList<String>>
    fun sendSmsByChangePwd(r: ChangeRequest): Observable<HttpResult>
    fun sendSmsByChangeTel(r: ChangeRequest): Observable<HttpResult>
    fun changeTel(r: ChangeRequest): Observable<HttpResult>

    fun findSchoolList(r: UserRequest): Observable<ArrayList<EduModel>>


    /**
     * Yields UserInfo, the same type that loginByPwd and loginByCode in UserService return, so
     * callers can handle its result like a login result.
     */
    fun refreshToken(r: TokenRequest): Observable<UserInfo>


    fun selectMajorList(): Observable<ArrayList<SelectMajorModel>>
    fun findRankingList(): Observable<ArrayList<EduRankModel>>
    fun selectSchoolList(r: PageRequest): Observable<ArrayList<SelectEduModel>>
    fun searchTopicTag(r: TagSerachRequest) :Observable<ArrayList<TopicBean>>
    fun doFollow(r: FollowRequest): Observable<HttpResult>
    fun cancelFollow(r: FollowRequest): Observable<HttpResult>
    fun doFav(info_id:String): Observable<HttpResult>
    fun cancelFav(info_id:String): Observable<HttpResult>
    fun favJob(r: JobRequest): Observable<ArrayList<String>>
    fun unfavJob(r: JobRequest): Observable<ArrayList<String>>
    fun applyJob(r: JobRequest): Observable<ArrayList<String>>
    fun favCompany(r: CompanyRequest): Observable<ArrayList<String>>
    fun unfavCompany(r: CompanyRequest): Observable<ArrayList<String>>
    /**
     * findResume is overloaded on PageRequest and ResumeRequest, and both overloads return a list
     * of ResumeData.
     */
    fun findResume(r: PageRequest): Observable<ArrayList<ResumeData>>
    fun getCompany(r: UserInfoRequest): Observable<CompanyData>
    fun findCompany(r: PageRequest): Observable<KRQListByCompany>
    fun findCompanyBySearch(r: SerachRequest): Observable<KRQListByCompany>
    fun findCompanyByFav(r: PageRequest): Observable<KRQListByCompany>
    fun findJobByApply(r: PageRequest): Observable<KRQListByJob>
    fun findJobByFav(r: PageRequest): Observable<KRQListByJob>
    fun findJob(r: PageRequest): Observable<KRQListByJob>
    fun findJobBySearch(r: SerachRequest): Observable<KRQListByJob>
    /**
     * UserService declares thirdLogin with this same signature.
     */
    fun thirdLogin(r: ThirdLoginRequest): Observable<ThirdLoginJumpBean>
    /**
     * Takes BindThirdLogin and yields HttpResult, unlike UserService.thirdLoginBind, which takes
     * BindThirdLoginRequest and yields UserInfo.
     */
    fun bindThirdLogin(r: BindThirdLogin):Observable<HttpResult>
    fun unbindThirdLogin(r: UnBindThirdLogin):Observable<HttpResult>
    fun cancelCollectionDocument(r: DocumentRequest): Observable<HttpResult>
    fun collectionDocument(r: DocumentRequest): Observable<HttpResult>
    fun getDocumentDetail(r: DocumentRequest): Observable<DocumentColModel>
    fun findDocumentCollection(r: UserRequest): Observable<ArrayList<DocumentColModel>>
    /**
     * Overloads findJobBySearch above. A SerachComapnyRequest selects this version instead of the
     * SerachRequest one, and both return KRQListByJob.
     */
    fun findJobBySearch(r: SerachComapnyRequest): Observable<KRQListByJob>
    /**
     * Returns a JobEditRequest, the very type editJobIntention accepts, so its result can be
     * changed and passed back into editJobIntention.
     */
    fun intentionJob(r: IntentionRequest): Observable<JobEditRequest>
    fun editJobIntention(r: JobEditRequest): Observable<ArrayList<String>>
    fun getJob(r: UserInfoRequest): Observable<JobData>
    fun getUserInfoById(r: UserInfoRequest): Observable<UserInfoData>
    fun doEditUserInfo(r: editRequest): Observable<UserInfoData>
    fun getUserInfo(r: UsersRequest): Observable<UserInfoData>
    fun findResume(r: ResumeRequest): Observable<ArrayList<ResumeData>>
    fun getResumeInfo(): Observable<ResumeInfoData>
    /**
     * getResumeInfo and delResume take no arguments, unlike the other resume calls.
     */
    fun delResume(): Observable<HttpResult>
    fun delReview(r : ReviewSRequest):Observable<HttpResult>
    fun favReview(r: ReviewSRequest): Observable<HttpResult>
    fun unFavReview(r: ReviewSRequest): Observable<HttpResult>
    fun getHomeDetail(info_id: String): Observable<HomeData>
    fun delHomeData(info_id: String): Observable<HttpResult>
    fun doRelease(r: releaseRequest): Observable<HttpResult>
}
