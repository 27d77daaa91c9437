/*
 * Implements MainService as a pure pass-through layer. Every method forwards its argument, if it
 * has one, to the repository method of the same name. It then applies the convert() extension to
 * that result and returns it as the Observable type the method declares. No method keeps state,
 * checks its input or combines calls. The only shared state is the repository reference, which
 * must be injected before any method runs. Three names are overloaded (search, findResume,
 * findJobBySearch), and the compiler picks the repository overload from the static type of the
 * request argument.
 */
package com.velvabex.alphalink.service.impl

import cn.teltenor.common.ext.convert
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.data.repository.MainRepository
import com.velvabex.alphalink.service.MainService
import javax.inject.Inject
import rx.Observable

class MainServiceImpl @Inject constructor() : MainService {

    /**
     * This is a lateinit field set by injection. Reading it before assignment throws
     * UninitializedPropertyAccessException, so every method below fails that way on an instance
     * that was not injected.
     */
    @Inject
    lateinit var repository: MainRepository

    /**
     * Takes no arguments. The result must type-check as Observable<Request.OssToken> after
     * convert(), so the repository's result type and convert() together decide what the caller
     * receives.
     */
    override fun getOssToken(): Observable<Request.OssToken> {
        return repository.getOssToken().convert()
    }

    /**
     * The whole releaseRequest is forwarded unchanged. No field of r is read or checked here.
     */
    override fun doRelease(r: Request.releaseRequest): Observable<Request.HttpResult> {
        return repository.doRelease(r).convert()
    }

    /**
     * page is passed through as given with no range check, so zero or negative values reach the
     * repository unchanged.
     */
    override fun findHomeData(page: Int): Observable<ArrayList<Request.HomeData>> {
        return repository.findHomeData(page).convert()
    }

    /**
     * info_id is forwarded as is. An empty string is not rejected at this layer.
     */
    override fun getHomeDetail(info_id: String): Observable<Request.HomeData> {
        return repository.getHomeDetail(info_id).convert()
    }

    /**
     * Takes a UsersRequest, while getUserInfoById further down takes a UserInfoRequest. Both yield
     * UserInfoData, so the request type the caller builds decides which one applies.
     */
    override fun getUserInfo(r: Request.UsersRequest): Observable<Request.UserInfoData> {
        return repository.getUserInfo(r).convert()
    }

    /**
     * Returns the edited profile as UserInfoData rather than an HttpResult, unlike most write
     * calls in this class.
     */
    override fun doEditUserInfo(r: Request.editRequest): Observable<Request.UserInfoData> {
        return repository.doEditUserInfo(r).convert()
    }

    /**
     * doFav and cancelFav form a pair keyed by the same info_id. This layer keeps no record of the
     * current state, so calling either one twice forwards both calls.
     */
    override fun doFav(info_id: String): Observable<Request.HttpResult> {
        return repository.doFav(info_id).convert()
    }

    override fun cancelFav(info_id: String): Observable<Request.HttpResult> {
        return repository.cancelFav(info_id).convert()
    }

    /**
     * Follows the same pattern as doFav. Duplicate calls are forwarded, and whether a second call
     * fails is decided by the repository, not here.
     */
    override fun doCollection(info_id: String): Observable<Request.HttpResult> {
        return repository.doCollection(info_id).convert()
    }

    override fun cancelCollection(info_id: String): Observable<Request.HttpResult> {
        return repository.cancelCollection(info_id).convert()
    }

    /**
     * doFollow, cancelFollow, findFollow and findFans all take FollowRequest. The same request
     * type also drives findHomeDataByUser, findCollectList, findEduByFollow and findTopicByFollow.
     */
    override fun doFollow(r: Request.FollowRequest): Observable<Request.HttpResult> {
        return repository.doFollow(r).convert()
    }

    override fun cancelFollow(r: Request.FollowRequest): Observable<Request.HttpResult> {
        return repository.cancelFollow(r).convert()
    }

    /**
     * An empty list result is passed along like any other value, with no special case at this
     * layer.
     */
    override fun findFollow(r: Request.FollowRequest): Observable<ArrayList<Request.UserInfoData>> {
        return repository.findFollow(r).convert()
    }

    override fun findFans(r: Request.FollowRequest): Observable<ArrayList<Request.UserInfoData>> {
        return repository.findFans(r).convert()
    }

    override fun findHomeDataByUser(r: Request.FollowRequest): Observable<ArrayList<Request.HomeData>> {
        return repository.findHomeDataByUser(r).convert()
    }

    /**
     * Deletes by info_id only. Nothing here touches lists fetched earlier through findHomeData.
     */
    override fun delHomeData(info_id: String): Observable<Request.HttpResult> {
        return repository.delHomeData(info_id).convert()
    }

    /**
     * Posting a reply uses ReplyRequest, while the two list reads below use CommontRequest and
     * ReviewRequest.
     */
    override fun reviewReply(r: Request.ReplyRequest): Observable<Request.HttpResult> {
        return repository.reviewReply(r).convert()
    }

    override fun findReviewList(r: Request.CommontRequest): Observable<ArrayList<Request.ReplyData>> {
        return repository.findReviewList(r).convert()
    }

    /**
     * Returns Reply2Data items, the same type getReviewView yields for a single entry.
     * findReviewList above returns ReplyData instead.
     */
    override fun findReviewListById(r: Request.ReviewRequest): Observable<ArrayList<Request.Reply2Data>> {
        return repository.findReviewListById(r).convert()
    }

    override fun getReviewView(r: Request.ReviewViewRequest): Observable<Request.Reply2Data> {
        return repository.getReviewView(r).convert()
    }

    override fun findCollectList(r: Request.FollowRequest): Observable<ArrayList<Request.HomeData>> {
        return repository.findCollectList(r).convert()
    }

    /**
     * delReview, favReview and unFavReview share ReviewSRequest, so one request object can serve
     * all three.
     */
    override fun delReview(r: Request.ReviewSRequest): Observable<Request.HttpResult> {
        return repository.delReview(r).convert()
    }

    override fun favReview(r: Request.ReviewSRequest): Observable<Request.HttpResult> {
        return repository.favReview(r).convert()
    }

    override fun unFavReview(r: Request.ReviewSRequest): Observable<Request.HttpResult> {
        return repository.unFavReview(r).convert()
    }

    override fun getUserInfoById(r: Request.UserInfoRequest): Observable<Request.UserInfoData> {
        return repository.getUserInfoById(r).convert()
    }

    /**
     * Returns EduModel items for a UserRequest. selectSchoolList instead takes a PageRequest and
     * returns SelectEduModel, so the two lists have different element types.
     */
    override fun findSchoolList(r: Request.UserRequest): Observable<ArrayList<Request.EduModel>> {
        return repository.findSchoolList(r).convert()
    }

    override fun selectSchoolList(r: Request.PageRequest): Observable<ArrayList<Request.SelectEduModel>> {
        return repository.selectSchoolList(r).convert()
    }

    /**
     * Takes no arguments, so no paging or filter can be passed through this method.
     */
    override fun selectMajorList(): Observable<ArrayList<Request.SelectMajorModel>> {
        return repository.selectMajorList().convert()
    }

    /**
     * Takes a single AddEduRequest. addEduList further down takes the separate AddEduListRequset
     * type.
     */
    override fun addEdu(req: Request.AddEduRequest): Observable<Request.HttpResult> {
        return repository.addEdu(req).convert()
    }

    /**
     * delEdu and settingEdu accept the same delEduRequest type. Only the method called, not the
     * request, tells which action is meant.
     */
    override fun delEdu(req: Request.delEduRequest): Observable<Request.HttpResult> {
        return repository.delEdu(req).convert()
    }

    override fun settingEdu(req: Request.delEduRequest): Observable<Request.HttpResult> {
        return repository.settingEdu(req).convert()
    }

    /**
     * Result elements are plain strings rather than model objects.
     */
    override fun findHotWord(): Observable<ArrayList<String>> {
        return repository.findHotWord().convert()
    }

    /**
     * Overloaded with the next method. A SerachRequest yields HomeData results, while a
     * SerachUserRequest yields UserInfoData. Each forwards to the matching repository overload,
     * chosen at compile time.
     */
    override fun search(r: Request.SerachRequest): Observable<ArrayList<Request.HomeData>> {
        return repository.search(r).convert()
    }

    override fun search(r: Request.SerachUserRequest): Observable<ArrayList<Request.UserInfoData>> {
        return repository.search(r).convert()
    }

    /**
     * readSystemMsg, readAllNotifyMsg and readSportMsg take no arguments. readNotifyMsg targets
     * what its MsgRequest names.
     */
    override fun readSystemMsg(): Observable<Request.HttpResult> {
        return repository.readSystemMsg().convert()
    }

    override fun readAllNotifyMsg(): Observable<Request.HttpResult> {
        return repository.readAllNotifyMsg().convert()
    }

    override fun readNotifyMsg(r: Request.MsgRequest): Observable<Request.HttpResult> {
        return repository.readNotifyMsg(r).convert()
    }

    /**
     * The paged message lists use PageUserRequest. findMsgList instead returns a single
     * MsgAllModel for a UserRequest.
     */
    override fun findSystemList(r: Request.PageUserRequest): Observable<ArrayList<Request.SystemMsgModel>> {
        return repository.findSystemList(r).convert()
    }

    override fun findNotifyList(r: Request.PageUserRequest): Observable<ArrayList<Request.MsgInfosModel>> {
        return repository.findNotifyList(r).convert()
    }

    override fun findMsgList(r: Request.UserRequest): Observable<Request.MsgAllModel> {
        return repository.findMsgList(r).convert()
    }

    override fun findRankingList(): Observable<ArrayList<Request.EduRankModel>> {
        return repository.findRankingList().convert()
    }

    override fun readSportMsg(): Observable<Request.HttpResult> {
        return repository.readSportMsg().convert()
    }

    override fun findSportMsgList(r: Request.PageUserRequest): Observable<ArrayList<Request.SportMsgModel>> {
        return repository.findSportMsgList(r).convert()
    }

    /**
     * sendSmsByChangeTel and changeTel both take ChangeRequest, as do the two password calls
     * below. This class does not enforce that the SMS call comes before the change call.
     */
    override fun sendSmsByChangeTel(r: Request.ChangeRequest): Observable<Request.HttpResult> {
        return repository.sendSmsByChangeTel(r).convert()
    }

    override fun changeTel(r: Request.ChangeRequest): Observable<Request.HttpResult> {
        return repository.changeTel(r).convert()
    }

    override fun sendSmsByChangePwd(r: Request.ChangeRequest): Observable<Request.HttpResult> {
        return repository.sendSmsByChangePwd(r).convert()
    }

    override fun changePwd(r: Request.ChangeRequest): Observable<Request.HttpResult> {
        return repository.changePwd(r).convert()
    }

    override fun feedback(r: Request.ContentRequest): Observable<Request.HttpResult> {
        return repository.feedback(r).convert()
    }

    /**
     * Reports on posts and on reviews use distinct request types: ReportInfoRequest and
     * ReportReviewRequest.
     */
    override fun reportInfo(r: Request.ReportInfoRequest): Observable<Request.HttpResult> {
        return repository.reportInfo(r).convert()
    }

    override fun reportInfoByReview(r: Request.ReportReviewRequest): Observable<Request.HttpResult> {
        return repository.reportInfoByReview(r).convert()
    }

    /**
     * collectionDocument, cancelCollectionDocument and getDocumentDetail share DocumentRequest.
     * getDocumentDetail returns the same DocumentColModel type that findDocumentCollection lists.
     */
    override fun collectionDocument(r: Request.DocumentRequest): Observable<Request.HttpResult> {
        return repository.collectionDocument(r).convert()
    }

    override fun cancelCollectionDocument(r: Request.DocumentRequest): Observable<Request.HttpResult> {
        return repository.cancelCollectionDocument(r).convert()
    }

    /**
     * Returns Request.UserInfo, a different type from the UserInfoData used by the profile calls.
     * Nothing here stores the refreshed result.
     */
    override fun refreshToken(r: Request.TokenRequest): Observable<Request.UserInfo> {
        return repository.refreshToken(r).convert()
    }

    override fun checkVersion(): Observable<Request.VersionModel> {
        return repository.checkVersion().convert()
    }

    override fun share(r: Request.ShareRequest): Observable<Request.ShareModel> {
        return repository.share(r).convert()
    }

    /**
     * authEdu and authEduByImg both return AuthModel but take different request types.
     */
    override fun authEdu(r: Request.EduAuthRequest): Observable<Request.AuthModel> {
        return repository.authEdu(r).convert()
    }

    override fun findDocumentCollection(r: Request.UserRequest): Observable<ArrayList<Request.DocumentColModel>> {
        return repository.findDocumentCollection(r).convert()
    }

    override fun findBanner(): Observable<ArrayList<Request.BannerModel>> {
        return repository.findBanner().convert()
    }

    override fun addEduList(r: Request.AddEduListRequset): Observable<Request.HttpResult> {
        return repository.addEduList(r).convert()
    }

    override fun getDocumentDetail(r: Request.DocumentRequest): Observable<Request.DocumentColModel> {
        return repository.getDocumentDetail(r).convert()
    }

    /**
     * searchEduAll and searchTopicTag share TagSerachRequest and differ only in their result
     * element type.
     */
    override fun searchEduAll(r: Request.TagSerachRequest): Observable<ArrayList<Request.SelectEduModel>> {
        return repository.searchEduAll(r).convert()
    }

    override fun searchTopicTag(r: Request.TagSerachRequest): Observable<ArrayList<Request.TopicBean>> {
        return repository.searchTopicTag(r).convert()
    }

    override fun findEduDefault(): Observable<Request.TagEduModel> {
        return repository.findEduDefault().convert()
    }

    override fun findTopicDefault(): Observable<Request.TagTopicModel> {
        return repository.findTopicDefault().convert()
    }

    /**
     * Both feed variants take their own request type and return ArrayList<HomeData>, the same
     * element type as findHomeData.
     */
    override fun findInfosByEdu(r: Request.InfosByEduRequest): Observable<ArrayList<Request.HomeData>> {
        return repository.findInfosByEdu(r).convert()
    }

    override fun findInfosByTopic(r: Request.InfosByTopicRequest): Observable<ArrayList<Request.HomeData>> {
        return repository.findInfosByTopic(r).convert()
    }

    /**
     * CollegeRequest is also the input of doFollowEdu and cancelFollowEdu. TopicRequest likewise
     * serves getInfoByTopic and the topic follow pair.
     */
    override fun getInfoByedu(r: Request.CollegeRequest): Observable<Request.CollegeBean> {
        return repository.getInfoByedu(r).convert()
    }

    override fun getInfoByTopic(r: Request.TopicRequest): Observable<Request.TopicBean> {
        return repository.getInfoByTopic(r).convert()
    }

    override fun authEduByImg(r: Request.AuthEduByImgRequest): Observable<Request.AuthModel> {
        return repository.authEduByImg(r).convert()
    }

    /**
     * Binding and unbinding take distinct types, BindThirdLogin and UnBindThirdLogin. thirdLogin
     * returns ThirdLoginJumpBean rather than an HttpResult.
     */
    override fun bindThirdLogin(r: Request.BindThirdLogin): Observable<Request.HttpResult> {
        return repository.bindThirdLogin(r).convert()
    }

    override fun unbindThirdLogin(r: Request.UnBindThirdLogin): Observable<Request.HttpResult> {
        return repository.unbindThirdLogin(r).convert()
    }

    override fun thirdLogin(r: Request.ThirdLoginRequest): Observable<Request.ThirdLoginJumpBean> {
        return repository.thirdLogin(r).convert()
    }

    override fun findEduByFollow(r: Request.FollowRequest): Observable<ArrayList<Request.EduFollowBean>> {
        return repository.findEduByFollow(r).convert()
    }

    override fun findTopicByFollow(r: Request.FollowRequest): Observable<ArrayList<Request.TopicBean>> {
        return repository.findTopicByFollow(r).convert()
    }

    override fun doFollowEdu(r: Request.CollegeRequest): Observable<Request.HttpResult> {
        return repository.doFollowEdu(r).convert()
    }

    override fun cancelFollowEdu(r: Request.CollegeRequest): Observable<Request.HttpResult> {
        return repository.cancelFollowEdu(r).convert()
    }

    override fun doFollowTopic(r: Request.TopicRequest): Observable<Request.HttpResult> {
        return repository.doFollowTopic(r).convert()
    }

    override fun cancelFollowTopic(r: Request.TopicRequest): Observable<Request.HttpResult> {
        return repository.cancelFollowTopic(r).convert()
    }

    /**
     * Returns ReadPointBean. getReadedByFans below takes nothing and returns only an HttpResult.
     */
    override fun getUnReadedInfo(): Observable<Request.ReadPointBean> {
        return repository.getUnReadedInfo().convert()
    }

    override fun getReadedByFans(): Observable<Request.HttpResult> {
        return repository.getReadedByFans().convert()
    }

    /**
     * User blocks take UsersRequest and post blocks take InfoRequest. Each block call has an
     * unblock counterpart with the same request type.
     */
    override fun blockUser(r: Request.UsersRequest): Observable<Request.HttpResult> {
        return repository.blockUser(r).convert()
    }

    override fun unblockUser(r: Request.UsersRequest): Observable<Request.HttpResult> {
        return repository.unblockUser(r).convert()
    }

    override fun blockInfo(r: Request.InfoRequest): Observable<Request.HttpResult> {
        return repository.blockInfo(r).convert()
    }

    override fun unblockInfo(r: Request.InfoRequest): Observable<Request.HttpResult> {
        return repository.unblockInfo(r).convert()
    }

    /**
     * Like getOssToken, this takes no arguments and hands back a typed token object.
     */
    override fun getAliVideoToken(): Observable<Request.AliVideoToken> {
        return repository.getAliVideoToken().convert()
    }

    /**
     * Many write calls from here on return ArrayList<String> instead of HttpResult, so their
     * callers read a list, not a result object.
     */
    override fun addFriend(r: Request.addFriendRequest): Observable<ArrayList<String>> {
        return repository.addFriend(r).convert()
    }

    /**
     * findfriendList and findfriendListByReq both return KRQListByFriend and differ only in
     * request type.
     */
    override fun findfriendList(r: Request.UsersRequest): Observable<Request.KRQListByFriend> {
        return  repository.findfriendList(r).convert()
    }

    override fun findfriendListByReq(r: Request.friendRepRequest): Observable<Request.KRQListByFriend> {
        return  repository.findfriendListByReq(r).convert()
    }

    override fun acceptFriend(r: Request.UsersRequest): Observable<ArrayList<String>> {
        return  repository.acceptFriend(r).convert()
    }

    override fun rejectFriend(r: Request.UsersRequest): Observable<ArrayList<String>> {
        return  repository.rejectFriend(r).convert()
    }

    override fun findHome(): Observable<Request.HomeBean> {
        return  repository.findHome().convert()
    }

    override fun findRecomendList(r: Request.RecomendedRequest): Observable<ArrayList<Request.UserInfoBean>> {
        return  repository.findRecomendList(r).convert()
    }

    /**
     * pairfriend and pendingfriend take UsersRequest like acceptFriend, but return PairData and
     * PindFriendData respectively.
     */
    override fun pairfriend(r: Request.UsersRequest): Observable<Request.PairData> {
        return  repository.pairfriend(r).convert()
    }

    override fun pendingfriend(r: Request.UsersRequest): Observable<Request.PindFriendData> {
        return  repository.pendingfriend(r).convert()
    }

    override fun findRecdList(r: Request.MsgRecordRequest): Observable<Request.KRQListByChat> {
        return repository.findRecdList(r).convert()
    }

    override fun markRead(r: Request.MsgMarkRequest): Observable<ArrayList<String>> {
        return repository.markRead(r).convert()
    }

    override fun findMsgs(r: Request.NewsRequest): Observable<Request.MsgListData> {
        return repository.findMsgs(r).convert()
    }

    /**
     * Returns ArrayList<String>, like markRead. No message content is kept in this class.
     */
    override fun sendMsg(r: Request.MsgSendRequest): Observable<ArrayList<String>> {
        return repository.sendMsg(r).convert()
    }

    /**
     * Overloaded with the next method. A ResumeRequest or a PageRequest selects a different
     * repository overload, and both return ResumeData lists.
     */
    override fun findResume(r: Request.ResumeRequest): Observable<ArrayList<Request.ResumeData>> {
        return repository.findResume(r).convert()
    }

    override fun findResume(r: Request.PageRequest): Observable<ArrayList<Request.ResumeData>> {
        return repository.findResume(r).convert()
    }

    override fun getResume(r: Request.DownLoadResumeRequest): Observable<ArrayList<String>> {
        return repository.getResume(r).convert()
    }

    /**
     * Job lists come wrapped in KRQListByJob rather than a bare ArrayList. findJob, findJobByFav
     * and findJobByApply all take PageRequest.
     */
    override fun findJob(r: Request.PageRequest): Observable<Request.KRQListByJob> {
        return repository.findJob(r).convert()
    }

    /**
     * Overloaded with the next method. SerachRequest is the same type the HomeData search uses,
     * while SerachComapnyRequest selects the other repository overload.
     */
    override fun findJobBySearch(r: Request.SerachRequest): Observable<Request.KRQListByJob> {
        return repository.findJobBySearch(r).convert()
    }

    override fun findJobBySearch(r: Request.SerachComapnyRequest): Observable<Request.KRQListByJob> {
        return repository.findJobBySearch(r).convert()
    }

    override fun findJobByFav(r: Request.PageRequest): Observable<Request.KRQListByJob> {
        return repository.findJobByFav(r).convert()
    }

    override fun findJobByApply(r: Request.PageRequest): Observable<Request.KRQListByJob> {
        return repository.findJobByApply(r).convert()
    }

    /**
     * Takes UserInfoRequest, the same type as getUserInfoById and getCompany, so the request type
     * alone does not say what it refers to.
     */
    override fun getJob(r: Request.UserInfoRequest): Observable<Request.JobData> {
        return repository.getJob(r).convert()
    }

    /**
     * favJob, unfavJob and applyJob share JobRequest. Calling applyJob does not call favJob from
     * this layer.
     */
    override fun favJob(r: Request.JobRequest): Observable<ArrayList<String>> {
        return repository.favJob(r).convert()
    }

    override fun unfavJob(r: Request.JobRequest): Observable<ArrayList<String>> {
        return repository.unfavJob(r).convert()
    }

    override fun applyJob(r: Request.JobRequest): Observable<ArrayList<String>> {
        return repository.applyJob(r).convert()
    }

    /**
     * The company reads mirror the job reads: results come in a KRQListByCompany wrapper, plain
     * and fav listings take PageRequest, and search takes SerachRequest.
     */
    override fun findCompany(r: Request.PageRequest): Observable<Request.KRQListByCompany> {
        return repository.findCompany(r).convert()
    }

    override fun findCompanyBySearch(r: Request.SerachRequest): Observable<Request.KRQListByCompany> {
        return repository.findCompanyBySearch(r).convert()
    }

    override fun findCompanyByFav(r: Request.PageRequest): Observable<Request.KRQListByCompany> {
        return repository.findCompanyByFav(r).convert()
    }

    override fun getCompany(r: Request.UserInfoRequest): Observable<Request.CompanyData> {
        return repository.getCompany(r).convert()
    }

    override fun favCompany(r: Request.CompanyRequest): Observable<ArrayList<String>> {
        return repository.favCompany(r).convert()
    }

    override fun unfavCompany(r: Request.CompanyRequest): Observable<ArrayList<String>> {
        return repository.unfavCompany(r).convert()
    }

    override fun addCompany(r: Request.AddCompanyRequest): Observable<ArrayList<String>> {
        return repository.addCompany(r).convert()
    }

    /**
     * getResumeInfo and delResume take no arguments. addResume takes a UserIdRequest and returns
     * UploadResumeInfoData.
     */
    override fun getResumeInfo(): Observable<Request.ResumeInfoData> {
        return repository.getResumeInfo().convert()
    }

    override fun addResume(r: Request.UserIdRequest): Observable<Request.UploadResumeInfoData> {
        return repository.addResume(r).convert()
    }

    override fun delResume(): Observable<Request.HttpResult> {
        return repository.delResume().convert()
    }

    override fun showChat(r: Request.ShowRequest): Observable<ArrayList<String>> {
        return repository.showChat(r).convert()
    }

    /**
     * editJobIntention sends a JobEditRequest, and intentionJob returns that same type. A value
     * from intentionJob can therefore be changed and passed back to editJobIntention.
     */
    override fun editJobIntention(r: Request.JobEditRequest): Observable<ArrayList<String>> {
        return repository.editJobIntention(r).convert()
    }

    override fun intentionJob(r: Request.IntentionRequest): Observable<Request.JobEditRequest> {
        return repository.intentionJob(r).convert()
    }
}
