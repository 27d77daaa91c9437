/*
 * Forwards each call to the same-named method on a network service interface and hands back that
 * method's Observable unchanged, with results wrapped in Think. All methods except thirdLogin get
 * a fresh MainApi implementation from RetrofitFactory.instance on every call; thirdLogin gets
 * UserApi instead. The class holds no fields, so its calls share no state here and may run in any
 * order. Caching, threading, error mapping and retry are not done in this class, so any of them
 * lives in RetrofitFactory, the API interfaces or the subscribers. Most methods pass the caller's
 * request object straight through, while a few build it from a bare id string or an Int page.
 */
package com.velvabex.alphalink.data.repository

import cn.teltenor.common.data.net.RetrofitFactory
import cn.teltenor.common.data.protocol.Think

import com.velvabex.alphalink.data.api.MainApi
import com.velvabex.alphalink.data.api.UserApi
import com.velvabex.alphalink.data.protocol.Request

import javax.inject.Inject

import retrofit2.http.Body

import rx.Observable

class MainRepository @Inject constructor() {

    /**
     * Takes no arguments and builds no request, so only the MainApi endpoint decides what comes
     * back; the Think<Request.OssToken> result is returned as emitted.
     */
    fun getOssToken(): Observable<Think<Request.OssToken>> {
        return RetrofitFactory.instance.create(MainApi::class.java).getOssToken()
    }

    /**
     * 发布信息
     */
    fun doRelease(r: Request.releaseRequest): Observable<Think<Request.HttpResult>> {
        // The caller-built releaseRequest is forwarded as is, with no field checked or filled in,
        // so any required values must already be set by the caller.
        return RetrofitFactory.instance.create(MainApi::class.java).doRelease(r)
    }

    /**
     * 获取首页数据
     */
    fun findHomeData(page: Int): Observable<Think<ArrayList<Request.HomeData>>> {
        // The Int page is turned into its decimal string before wrapping, so page 2 becomes
        // PageRequest("2"). No range check is made, so 0 or -1 is forwarded as "0" or "-1".
        return RetrofitFactory.instance.create(MainApi::class.java).findHomeData(Request.PageRequest(page.toString()))
    }

    /**
     * 获取首页详情
     */
    fun getHomeDetail(info_id: String): Observable<Think<Request.HomeData>> {
        // Builds HomeRequest with info_id and two explicit nulls, unlike doFav and the other
        // single-id calls, which use the one-argument HomeRequest form. An empty info_id is not
        // rejected here.
        return RetrofitFactory.instance.create(MainApi::class.java).getHomeDetail(Request.HomeRequest(info_id, null, null))
    }

    /**
     * 获取用户信息
     */
    fun getUserInfo(r: Request.UsersRequest): Observable<Think<Request.UserInfoData>> {
        // UsersRequest is also the request type for blockUser, unblockUser and the friend calls
        // further down, so one built request can be passed to several of them.
        return RetrofitFactory.instance.create(MainApi::class.java).getUserInfo(r)
    }

    /**
     * 修改用户信息
     */
    fun doEditUserInfo(r: Request.editRequest): Observable<Think<Request.UserInfoData>> {
        // Returns UserInfoData, the same type getUserInfo yields, rather than the HttpResult that
        // most other writes here return.
        return RetrofitFactory.instance.create(MainApi::class.java).doEditUserInfo(r)
    }

    /**
     * 点赞
     */
    fun doFav(info_id: String): Observable<Think<Request.HttpResult>> {
        // Wraps the bare id in the one-argument HomeRequest. cancelFav builds an identical
        // request, so only the MainApi method called separates liking from unliking.
        return RetrofitFactory.instance.create(MainApi::class.java).doFav(Request.HomeRequest(info_id))
    }

    /**
     * 取消点赞
     */
    fun cancelFav(info_id: String): Observable<Think<Request.HttpResult>> {
        // No liked state is tracked here, so repeated or out-of-order like and unlike calls are
        // all forwarded.
        return RetrofitFactory.instance.create(MainApi::class.java).cancelFav(Request.HomeRequest(info_id))
    }

    /**
     * 收藏
     */
    fun doCollection(info_id: String): Observable<Think<Request.HttpResult>> {
        // Same HomeRequest(info_id) shape as doFav; collecting and liking differ only in the
        // MainApi endpoint.
        return RetrofitFactory.instance.create(MainApi::class.java).doCollection(Request.HomeRequest(info_id))
    }

    /**
     * 取消收藏
     */
    fun cancelCollection(info_id: String): Observable<Think<Request.HttpResult>> {
        return RetrofitFactory.instance.create(MainApi::class.java).cancelCollection(Request.HomeRequest(info_id))
    }

    /**
     * 关注
     */
    fun doFollow(r: Request.FollowRequest): Observable<Think<Request.HttpResult>> {
        // FollowRequest is shared by doFollow, cancelFollow and the queries findFollow, findFans,
        // findHomeDataByUser, findCollectList, findEduByFollow and findTopicByFollow. One type
        // therefore feeds both the writes and the reads.
        return RetrofitFactory.instance.create(MainApi::class.java).doFollow(r)
    }

    /**
     *取消关注
     */
    fun cancelFollow(r: Request.FollowRequest): Observable<Think<Request.HttpResult>> {
        return RetrofitFactory.instance.create(MainApi::class.java).cancelFollow(r)
    }

    /**
     * 查询关注
     */
    fun findFollow(r: Request.FollowRequest): Observable<Think<ArrayList<Request.UserInfoData>>> {
        // The UserInfoData list is not inspected, so an empty list and a failed call can only be
        // told apart through Think and the Observable.
        return RetrofitFactory.instance.create(MainApi::class.java).findFollow(r)
    }

    /**
     *粉丝
     */
    fun findFans(r: Request.FollowRequest): Observable<Think<ArrayList<Request.UserInfoData>>> {
        return RetrofitFactory.instance.create(MainApi::class.java).findFans(r)
    }


    /**
     * 获取用户发布的数据
     */
    fun findHomeDataByUser(r: Request.FollowRequest): Observable<Think<ArrayList<Request.HomeData>>> {
        // Returns HomeData elements, the same element type as the home feed and search results, so
        // the same list handling can show them.
        return RetrofitFactory.instance.create(MainApi::class.java).findHomeDataByUser(r)
    }

    /**
     * 删除信息
     */
    fun delHomeData(info_id: String): Observable<Think<Request.HttpResult>> {
        // Deletes by bare id using the one-argument HomeRequest, the same shape doFav sends.
        return RetrofitFactory.instance.create(MainApi::class.java).delHomeData(Request.HomeRequest(info_id))
    }


    /**
     * 评论
     */
    fun reviewReply(r: Request.ReplyRequest): Observable<Think<Request.HttpResult>> {
        return RetrofitFactory.instance.create(MainApi::class.java).reviewReply(r)
    }


    /**
     * 查询评论
     */
    fun findReviewList(r: Request.CommontRequest): Observable<Think<ArrayList<Request.ReplyData>>> {
        // Takes CommontRequest and yields ReplyData, whereas findReviewListById takes
        // ReviewRequest and yields Reply2Data. The two comment queries are not interchangeable.
        return RetrofitFactory.instance.create(MainApi::class.java).findReviewList(r)
    }

    /**
     * 查询评论
     */
    fun findReviewListById(r: Request.ReviewRequest): Observable<Think<ArrayList<Request.Reply2Data>>> {
        // Forwards to MainApi.findReviewListByPid, so the repository name and the API name differ
        // here. Both have to be found separately when either is renamed.
        return RetrofitFactory.instance.create(MainApi::class.java).findReviewListByPid(r)
    }

    /**
     * 查询评论详情
     */
    fun getReviewView(r: Request.ReviewViewRequest): Observable<Think<Request.Reply2Data>> {
        // Returns a single Reply2Data, the element type of findReviewListById, so one comment and
        // a comment list share a model.
        return RetrofitFactory.instance.create(MainApi::class.java).getReviewView(r)
    }

    /**
     * 我的收藏
     */
    fun findCollectList(r: Request.FollowRequest): Observable<Think<ArrayList<Request.HomeData>>> {
        return RetrofitFactory.instance.create(MainApi::class.java).findCollectList(r)
    }

    /**
     * 删除评论
     */
    fun delReview(@Body r: Request.ReviewSRequest): Observable<Think<Request.HttpResult>> {
        // delReview, favReview and unFavReview all send ReviewSRequest. The endpoint alone decides
        // which action happens.
        return RetrofitFactory.instance.create(MainApi::class.java).delReview(r)
    }

    /**
     * 给评论点赞
     */
    fun favReview(@Body r: Request.ReviewSRequest): Observable<Think<Request.HttpResult>> {
        return RetrofitFactory.instance.create(MainApi::class.java).favReview(r)
    }

    /**
     * 取消给评论点赞
     */
    fun unFavReview(@Body r: Request.ReviewSRequest): Observable<Think<Request.HttpResult>> {
        return RetrofitFactory.instance.create(MainApi::class.java).unFavReview(r)
    }


    /**
     * 获取用户信息
     */
    fun getUserInfoById(@Body r: Request.UserInfoRequest): Observable<Think<Request.UserInfoData>> {
        // UserInfoRequest is also what getJob and getCompany take. The result is the same
        // UserInfoData type getUserInfo returns.
        return RetrofitFactory.instance.create(MainApi::class.java).getUserInfoById(r)
    }


    /**
     * 查询院校
     */
    fun findSchoolList(r: Request.UserRequest): Observable<Think<ArrayList<Request.EduModel>>> {
        // findSchoolList sends UserRequest and returns EduModel, while selectSchoolList sends
        // PageRequest and returns SelectEduModel, so the two school lists have different element
        // types.
        return RetrofitFactory.instance.create(MainApi::class.java).findSchoolList(r)
    }

    /**
     * 查询可添加院校
     */
    fun selectSchoolList(r: Request.PageRequest): Observable<Think<ArrayList<Request.SelectEduModel>>> {
        return RetrofitFactory.instance.create(MainApi::class.java).selectSchoolList(r)
    }

    /**
     * 查询可添加专业
     */
    fun selectMajorList(): Observable<Think<ArrayList<Request.SelectMajorModel>>> {
        // Takes no arguments, so no paging or filter value is sent from this method.
        return RetrofitFactory.instance.create(MainApi::class.java).selectMajorList()
    }


    /**
     * 添加院校
     */
    fun addEdu(req: Request.AddEduRequest): Observable<Think<Request.HttpResult>> {
        // Sends one AddEduRequest. addEduList further down is a separate endpoint with its own
        // AddEduListRequset type.
        return RetrofitFactory.instance.create(MainApi::class.java).addEdu(req)
    }


    /**
     * 删除院校
     */
    fun delEdu(req: Request.delEduRequest): Observable<Think<Request.HttpResult>> {
        // delEdu and settingEdu both take delEduRequest, so the same built request can be passed
        // to either endpoint.
        return RetrofitFactory.instance.create(MainApi::class.java).delEdu(req)
    }


    /**
     * 设置院校
     */
    fun settingEdu(req: Request.delEduRequest): Observable<Think<Request.HttpResult>> {
        return RetrofitFactory.instance.create(MainApi::class.java).settingEdu(req)
    }

    /**
     * 查询热词
     */
    fun findHotWord(): Observable<Think<ArrayList<String>>> {
        // The hot words come back as plain strings rather than a model type.
        return RetrofitFactory.instance.create(MainApi::class.java).findHotWord()
    }

    /**
     * 模糊搜索
     */
    fun search(r: Request.SerachRequest): Observable<Think<ArrayList<Request.HomeData>>> {
        // search is overloaded. Kotlin picks this version at compile time when the argument's
        // static type is SerachRequest, and the user search below when it is SerachUserRequest.
        // Each forwards to a MainApi.search overload of the same parameter type.
        return RetrofitFactory.instance.create(MainApi::class.java).search(r)
    }


    /**
     * 搜索用户
     */
    fun search(r: Request.SerachUserRequest): Observable<Think<ArrayList<Request.UserInfoData>>> {
        return RetrofitFactory.instance.create(MainApi::class.java).search(r)
    }

    /**
     * 告诉服务器已读系统通知消息  系统通知消息
     */
    fun readSystemMsg(): Observable<Think<Request.HttpResult>> {
        // No argument is forwarded, so this method sends nothing that names which messages are
        // read.
        return RetrofitFactory.instance.create(MainApi::class.java).readSystemMsg()
    }

    /**
     *告诉服务器已读通知消息   点亮消息
     */
    fun readAllNotifyMsg(): Observable<Think<Request.HttpResult>> {
        return RetrofitFactory.instance.create(MainApi::class.java).readAllNotifyMsg()
    }

    /**
     *点亮消息已读
     */
    fun readNotifyMsg(r: Request.MsgRequest): Observable<Think<Request.HttpResult>> {
        // Marks one notification by MsgRequest, unlike readAllNotifyMsg, which forwards no request
        // object.
        return RetrofitFactory.instance.create(MainApi::class.java).readNotifyMsg(r)
    }

    /**
     * 获取系统消息列表
     */
    fun findSystemList(r: Request.PageUserRequest): Observable<Think<ArrayList<Request.SystemMsgModel>>> {
        // findSystemList, findNotifyList and findSportMsgList share PageUserRequest but each
        // returns its own model list.
        return RetrofitFactory.instance.create(MainApi::class.java).findSystemList(r)
    }

    /**
     * 获取点亮消息列表
     */
    fun findNotifyList(r: Request.PageUserRequest): Observable<Think<ArrayList<Request.MsgInfosModel>>> {
        return RetrofitFactory.instance.create(MainApi::class.java).findNotifyList(r)
    }

    /**
     * 查询消息列表
     */
    fun findMsgList(r: Request.UserRequest): Observable<Think<Request.MsgAllModel>> {
        // Returns a single MsgAllModel rather than a list, taking UserRequest like findSchoolList
        // and findDocumentCollection.
        return RetrofitFactory.instance.create(MainApi::class.java).findMsgList(r)
    }


    /**
     * 运动消息已读
     */
    fun readSportMsg(): Observable<Think<Request.HttpResult>> {
        return RetrofitFactory.instance.create(MainApi::class.java).readSportMsg()
    }

    /**
     * 运动积分消息
     */
    fun findSportMsgList(r: Request.PageUserRequest): Observable<Think<ArrayList<Request.SportMsgModel>>> {
        return RetrofitFactory.instance.create(MainApi::class.java).findSportMsgList(r)
    }


    /**
     *查询排名列表
     */
    fun findRankingList(): Observable<Think<ArrayList<Request.EduRankModel>>> {
        // No request is forwarded, so this method sends no paging or filter value.
        return RetrofitFactory.instance.create(MainApi::class.java).findRankingList()
    }

    /**
     * 修改手机号验证码
     */
    fun sendSmsByChangeTel(r: Request.ChangeRequest): Observable<Think<Request.HttpResult>> {
        // sendSmsByChangeTel and changeTel share ChangeRequest. This class keeps nothing between
        // the two calls, so any code received after the first call must be carried in the caller's
        // second request.
        return RetrofitFactory.instance.create(MainApi::class.java).sendSmsByChangeTel(r)
    }

    /**
     * 修改手机号
     */
    fun changeTel(r: Request.ChangeRequest): Observable<Think<Request.HttpResult>> {
        return RetrofitFactory.instance.create(MainApi::class.java).changeTel(r)
    }

    /**
     *  修改密码验证码
     */
    fun sendSmsByChangePwd(r: Request.ChangeRequest): Observable<Think<Request.HttpResult>> {
        // The password pair follows the same pattern as the phone pair, with ChangeRequest for
        // both steps and no link kept between them here.
        return RetrofitFactory.instance.create(MainApi::class.java).sendSmsByChangePwd(r)
    }

    /**
     * 修改密码
     */
    fun changePwd(r: Request.ChangeRequest): Observable<Think<Request.HttpResult>> {
        return RetrofitFactory.instance.create(MainApi::class.java).changePwd(r)
    }

    /**
     * 意见反馈
     */
    fun feedback(r: Request.ContentRequest): Observable<Think<Request.HttpResult>> {
        // The ContentRequest is forwarded unchanged, with nothing checked here.
        return RetrofitFactory.instance.create(MainApi::class.java).feedback(r)
    }

    /**
     * 举报信息
     */
    fun reportInfo(r: Request.ReportInfoRequest): Observable<Think<Request.HttpResult>> {
        // reportInfo and reportInfoByReview take distinct request types, so a report built for one
        // cannot be sent to the other.
        return RetrofitFactory.instance.create(MainApi::class.java).reportInfo(r)
    }


    /**
     * 举报评论
     */
    fun reportInfoByReview(r: Request.ReportReviewRequest): Observable<Think<Request.HttpResult>> {
        return RetrofitFactory.instance.create(MainApi::class.java).reportInfoByReview(r)
    }

    /**
     *收藏文献
     */
    fun collectionDocument(r: Request.DocumentRequest): Observable<Think<Request.HttpResult>> {
        // collectionDocument, cancelCollectionDocument and getDocumentDetail all take
        // DocumentRequest.
        return RetrofitFactory.instance.create(MainApi::class.java).collectionDocument(r)
    }

    /**
     *取消收藏文献
     */
    fun cancelCollectionDocument(r: Request.DocumentRequest): Observable<Think<Request.HttpResult>> {
        return RetrofitFactory.instance.create(MainApi::class.java).cancelCollectionDocument(r)
    }

    /**
     * 刷新token
     */
    fun refreshToken(r: Request.TokenRequest): Observable<Think<Request.UserInfo>> {
        // Returns Request.UserInfo. Nothing from the response is saved here, so storing any new
        // token is up to the subscriber.
        return RetrofitFactory.instance.create(MainApi::class.java).refreshToken(r)
    }

    /**
     * 检查更新
     */
    fun checkVersion(): Observable<Think<Request.VersionModel>> {
        // Takes no arguments and returns one VersionModel.
        return RetrofitFactory.instance.create(MainApi::class.java).checkVersion()
    }


    /**
     * 获取分享链接
     */
    fun share(r: Request.ShareRequest): Observable<Think<Request.ShareModel>> {
        // The ShareRequest is forwarded and a single ShareModel comes back.
        return RetrofitFactory.instance.create(MainApi::class.java).share(r)
    }

    /**
     *  学生认证
     */
    fun authEdu(r: Request.EduAuthRequest): Observable<Think<Request.AuthModel>> {
        // authEdu and authEduByImg both return AuthModel but send different request types.
        return RetrofitFactory.instance.create(MainApi::class.java).authEdu(r)
    }

    /**
     *  查询收藏文献
     */
    fun findDocumentCollection(r: Request.UserRequest): Observable<Think<ArrayList<Request.DocumentColModel>>> {
        // Returns DocumentColModel elements, the same type getDocumentDetail returns for a single
        // document.
        return RetrofitFactory.instance.create(MainApi::class.java).findDocumentCollection(r)
    }


    /**
     *  查询banner
     */
    fun findBanner(): Observable<Think<ArrayList<Request.BannerModel>>> {
        // Takes no arguments and returns a BannerModel list.
        return RetrofitFactory.instance.create(MainApi::class.java).findBanner()
    }

    /**
     *  添加院校
     */
    fun addEduList(r: Request.AddEduListRequset): Observable<Think<Request.HttpResult>> {
        // A separate endpoint from addEdu, taking AddEduListRequset.
        return RetrofitFactory.instance.create(MainApi::class.java).addEduList(r)
    }

    /**
     * 文献详情
     */
    fun getDocumentDetail(r: Request.DocumentRequest): Observable<Think<Request.DocumentColModel>> {
        return RetrofitFactory.instance.create(MainApi::class.java).getDocumentDetail(r)
    }

    /**
     *  标签--查询院校
     */
    fun searchEduAll(r: Request.TagSerachRequest): Observable<Think<ArrayList<Request.SelectEduModel>>> {
        // searchEduAll and searchTopicTag share TagSerachRequest. searchEduAll yields
        // SelectEduModel, the same type selectSchoolList returns.
        return RetrofitFactory.instance.create(MainApi::class.java).searchEduAll(r)
    }

    /**
     * 标签--查询话题
     */
    fun searchTopicTag(r: Request.TagSerachRequest): Observable<Think<ArrayList<Request.TopicBean>>> {
        return RetrofitFactory.instance.create(MainApi::class.java).searchTopicTag(r)
    }

    /**
     *  查询默认院校
     */
    fun findEduDefault(): Observable<Think<Request.TagEduModel>> {
        // findEduDefault and findTopicDefault take no arguments and return single Tag models, not
        // lists.
        return RetrofitFactory.instance.create(MainApi::class.java).findEduDefault()
    }

    /**
     *  查询默认话题
     */
    fun findTopicDefault(): Observable<Think<Request.TagTopicModel>> {
        return RetrofitFactory.instance.create(MainApi::class.java).findTopicDefault()
    }

    /**
     *  根据院校查询文章
     */
    fun findInfosByEdu(r: Request.InfosByEduRequest): Observable<Think<ArrayList<Request.HomeData>>> {
        // findInfosByEdu and findInfosByTopic both return HomeData lists, each from its own
        // request type.
        return RetrofitFactory.instance.create(MainApi::class.java).findInfosByEdu(r)
    }

    /**
     *  根据话题查询文章
     */
    fun findInfosByTopic(r: Request.InfosByTopicRequest): Observable<Think<ArrayList<Request.HomeData>>> {
        return RetrofitFactory.instance.create(MainApi::class.java).findInfosByTopic(r)
    }

    /**
     *  根据院校ID查询信息
     */
    fun getInfoByedu(r: Request.CollegeRequest): Observable<Think<Request.CollegeBean>> {
        // Reuses CollegeRequest, the type doFollowEdu and cancelFollowEdu send, so one request can
        // look a school up and follow it.
        return RetrofitFactory.instance.create(MainApi::class.java).getInfoByedu(r)
    }

    /**
     *  根据话题ID查询信息
     */
    fun getInfoByTopic(r: Request.TopicRequest): Observable<Think<Request.TopicBean>> {
        // TopicRequest is shared in the same way with doFollowTopic and cancelFollowTopic.
        return RetrofitFactory.instance.create(MainApi::class.java).getInfoByTopic(r)
    }

    /**
     *  学生认证-传图片
     */
    fun authEduByImg(r: Request.AuthEduByImgRequest): Observable<Think<Request.AuthModel>> {
        return RetrofitFactory.instance.create(MainApi::class.java).authEduByImg(r)
    }

    /**
     *  绑定第三方
     */
    fun bindThirdLogin(r: Request.BindThirdLogin): Observable<Think<Request.HttpResult>> {
        // Binding takes BindThirdLogin, while unbinding takes the separate UnBindThirdLogin type.
        return RetrofitFactory.instance.create(MainApi::class.java).bindThirdLogin(r)
    }

    /**
     *  解除绑定第三方
     */
    fun unbindThirdLogin(r: Request.UnBindThirdLogin): Observable<Think<Request.HttpResult>> {
        return RetrofitFactory.instance.create(MainApi::class.java).unbindThirdLogin(r)
    }

    /**
     * 第三方登录
     */
    fun thirdLogin(r: Request.ThirdLoginRequest): Observable<Think<Request.ThirdLoginJumpBean>> {
        // This is the only method that creates UserApi rather than MainApi, so this call is
        // handled by a different service interface than its neighbours.
        return RetrofitFactory.instance.create(UserApi::class.java).thirdLogin(r)
    }

    /**
     *  查询关注院校
     */
    fun findEduByFollow(r: Request.FollowRequest): Observable<Think<ArrayList<Request.EduFollowBean>>> {
        // findEduByFollow and findTopicByFollow reuse FollowRequest but return EduFollowBean and
        // TopicBean lists respectively.
        return RetrofitFactory.instance.create(MainApi::class.java).findEduByFollow(r)
    }

    /**
     *  查询关注话题
     */
    fun findTopicByFollow(r: Request.FollowRequest): Observable<Think<ArrayList<Request.TopicBean>>> {
        return RetrofitFactory.instance.create(MainApi::class.java).findTopicByFollow(r)
    }


    /**
     * 关注院校
     */
    fun doFollowEdu(r: Request.CollegeRequest): Observable<Think<Request.HttpResult>> {
        // Following and unfollowing a school both send CollegeRequest; only the MainApi method
        // differs.
        return RetrofitFactory.instance.create(MainApi::class.java).doFollowEdu(r)
    }

    /**
     * 取消关注院校
     */
    fun cancelFollowEdu(r: Request.CollegeRequest): Observable<Think<Request.HttpResult>> {
        return RetrofitFactory.instance.create(MainApi::class.java).cancelFollowEdu(r)
    }

    /**
     * 关注话题
     */
    fun doFollowTopic(r: Request.TopicRequest): Observable<Think<Request.HttpResult>> {
        // Following and unfollowing a topic both send TopicRequest; only the MainApi method
        // differs.
        return RetrofitFactory.instance.create(MainApi::class.java).doFollowTopic(r)
    }

    /**
     * 取消关注话题
     */
    fun cancelFollowTopic(r: Request.TopicRequest): Observable<Think<Request.HttpResult>> {
        return RetrofitFactory.instance.create(MainApi::class.java).cancelFollowTopic(r)
    }

    /**
     * 检测是否有未读信息
     */
    fun getUnReadedInfo(): Observable<Think<Request.ReadPointBean>> {
        // Takes no arguments and returns ReadPointBean, whereas getReadedByFans also takes none
        // but returns HttpResult.
        return RetrofitFactory.instance.create(MainApi::class.java).getUnReadedInfo()
    }

    /**
     * 我的粉丝页面读取未读数据
     */
    fun getReadedByFans(): Observable<Think<Request.HttpResult>> {
        return RetrofitFactory.instance.create(MainApi::class.java).getReadedByFans()
    }

    /**
     * 拉黑用户
     */
    fun blockUser(r: Request.UsersRequest): Observable<Think<Request.HttpResult>> {
        // blockUser and unblockUser reuse UsersRequest. blockInfo and unblockInfo below use
        // InfoRequest instead.
        return RetrofitFactory.instance.create(MainApi::class.java).blockUser(r)
    }

    /**
     * 取消拉黑用户
     */
    fun unblockUser(r: Request.UsersRequest): Observable<Think<Request.HttpResult>> {
        return RetrofitFactory.instance.create(MainApi::class.java).unblockUser(r)
    }

    /**
     * 拉黑信息
     */
    fun blockInfo(r: Request.InfoRequest): Observable<Think<Request.HttpResult>> {
        return RetrofitFactory.instance.create(MainApi::class.java).blockInfo(r)
    }

    /**
     * 取消拉黑信息
     */
    fun unblockInfo(r: Request.InfoRequest): Observable<Think<Request.HttpResult>> {
        return RetrofitFactory.instance.create(MainApi::class.java).unblockInfo(r)
    }

    /**
     *  获取阿里云token
     */
    fun getAliVideoToken(): Observable<Think<Request.AliVideoToken>> {
        // Takes no arguments and returns one AliVideoToken.
        return RetrofitFactory.instance.create(MainApi::class.java).getAliVideoToken()
    }

    /**
     *  申请加入
     */
    fun addFriend(r: Request.addFriendRequest): Observable<Think<ArrayList<String>>> {
        // addFriend, acceptFriend, rejectFriend, markRead, sendMsg and the job and company writes
        // return Think of a String list rather than HttpResult.
        return RetrofitFactory.instance.create(MainApi::class.java).addFriend(r)
    }


    /**
     *  获取首页列表状态
     *  申请和匹配
     */
    fun findfriendList(r: Request.UsersRequest): Observable<Think<Request.KRQListByFriend>> {
        // findfriendList and findfriendListByReq both return KRQListByFriend, from UsersRequest
        // and friendRepRequest respectively.
        return RetrofitFactory.instance.create(MainApi::class.java).findfriendList(r)
    }

    /**
     *  同意拒绝
     */
    fun findfriendListByReq(r: Request.friendRepRequest): Observable<Think<Request.KRQListByFriend>> {
        return RetrofitFactory.instance.create(MainApi::class.java).findfriendListByReq(r)
    }

    /**
     *  接受
     */
    fun acceptFriend(r: Request.UsersRequest): Observable<Think<ArrayList<String>>> {
        return RetrofitFactory.instance.create(MainApi::class.java).acceptFriend(r)
    }

    /**
     *  拒绝
     */
    fun rejectFriend(r: Request.UsersRequest): Observable<Think<ArrayList<String>>> {
        return RetrofitFactory.instance.create(MainApi::class.java).rejectFriend(r)
    }

    /**
     *  获取首页
     */
    fun findHome(): Observable<Think<Request.HomeBean>> {
        // Takes no arguments and returns a single HomeBean.
        return RetrofitFactory.instance.create(MainApi::class.java).findHome()
    }

    /**
     *  根据条件查询人员
     */
    fun findRecomendList(r: Request.RecomendedRequest): Observable<Think<ArrayList<Request.UserInfoBean>>> {
        // The RecomendedRequest is forwarded unchanged and a UserInfoBean list comes back.
        return RetrofitFactory.instance.create(MainApi::class.java).findRecomendList(r)
    }

    /**
     *  他自己的个人信息
     */
    fun pairfriend(r: Request.UsersRequest): Observable<Think<Request.PairData>> {
        // pairfriend and pendingfriend take the same UsersRequest but return different types,
        // PairData and PindFriendData.
        return RetrofitFactory.instance.create(MainApi::class.java).pairfriend(r)
    }

    /**
     *  知道朋友的个人信息
     */
    fun pendingfriend(r: Request.UsersRequest): Observable<Think<Request.PindFriendData>> {
        return RetrofitFactory.instance.create(MainApi::class.java).pendingfriend(r)
    }

    /**
     *  聊天界面
     */
    fun findRecdList(r: Request.MsgRecordRequest): Observable<Think<Request.KRQListByChat>> {
        // Sends MsgRecordRequest and returns one KRQListByChat.
        return RetrofitFactory.instance.create(MainApi::class.java).findRecdList(r)
    }

    /**
     *  消息已读
     */
    fun markRead(r: Request.MsgMarkRequest): Observable<Think<ArrayList<String>>> {
        return RetrofitFactory.instance.create(MainApi::class.java).markRead(r)
    }

    /**
     *  查询消息
     */
    fun findMsgs(r: Request.NewsRequest): Observable<Think<Request.MsgListData>> {
        // findMsgs returns a single MsgListData, while sendMsg below returns a String list.
        return RetrofitFactory.instance.create(MainApi::class.java).findMsgs(r)
    }

    /**
     *  发送消息
     */
    fun sendMsg(r: Request.MsgSendRequest): Observable<Think<ArrayList<String>>> {
        return RetrofitFactory.instance.create(MainApi::class.java).sendMsg(r)
    }

    /**
     *  查询简历
     */
    fun findResume(r: Request.ResumeRequest): Observable<Think<ArrayList<Request.ResumeData>>> {
        // findResume is overloaded by request type, ResumeRequest here and PageRequest below. Each
        // forwards to a same-named MainApi overload, and both return ResumeData lists.
        return RetrofitFactory.instance.create(MainApi::class.java).findResume(r)
    }

    /**
     *  查询简历
     */
    fun findResume(r: Request.PageRequest): Observable<Think<ArrayList<Request.ResumeData>>> {
        return RetrofitFactory.instance.create(MainApi::class.java).findResume(r)
    }

    /**
     *  下载简历
     */
    fun getResume(r: Request.DownLoadResumeRequest): Observable<Think<ArrayList<String>>> {
        // Returns plain strings rather than file data.
        return RetrofitFactory.instance.create(MainApi::class.java).getResume(r)
    }

    /**
     *  查询work
     */
    fun findJob(r: Request.PageRequest): Observable<Think<Request.KRQListByJob>> {
        // findJob, findJobByFav and findJobByApply all take PageRequest and return KRQListByJob;
        // only the MainApi method differs.
        return RetrofitFactory.instance.create(MainApi::class.java).findJob(r)
    }

    /**
     *  查询job by search
     */
    fun findJobBySearch(r: Request.SerachRequest): Observable<Think<Request.KRQListByJob>> {
        return RetrofitFactory.instance.create(MainApi::class.java).findJobBySearch(r)
    }

    /**
     * This overload of findJobBySearch takes SerachComapnyRequest, and Kotlin chooses it over the
     * SerachRequest version by the argument's static type. Both return KRQListByJob.
     */
    fun findJobBySearch(r: Request.SerachComapnyRequest): Observable<Think<Request.KRQListByJob>> {
        return RetrofitFactory.instance.create(MainApi::class.java).findJobBySearch(r)
    }

    /**
     *  查询job fav
     */
    fun findJobByFav(r: Request.PageRequest): Observable<Think<Request.KRQListByJob>> {
        return RetrofitFactory.instance.create(MainApi::class.java).findJobByFav(r)
    }

    /**
     *  查询job job apply
     */
    fun findJobByApply(r: Request.PageRequest): Observable<Think<Request.KRQListByJob>> {
        return RetrofitFactory.instance.create(MainApi::class.java).findJobByApply(r)
    }

    /**
     *  查询job详情
     */
    fun getJob(r: Request.UserInfoRequest): Observable<Think<Request.JobData>> {
        // Uses UserInfoRequest, the same type getUserInfoById and getCompany take.
        return RetrofitFactory.instance.create(MainApi::class.java).getJob(r)
    }

    /**
     *  job fav
     */
    fun favJob(r: Request.JobRequest): Observable<Think<ArrayList<String>>> {
        // favJob, unfavJob and applyJob share JobRequest, so the same built request works for all
        // three.
        return RetrofitFactory.instance.create(MainApi::class.java).favJob(r)
    }

    /**
     *  job unfav
     */
    fun unfavJob(r: Request.JobRequest): Observable<Think<ArrayList<String>>> {
        return RetrofitFactory.instance.create(MainApi::class.java).unfavJob(r)
    }

    /**
     *  job apply
     */
    fun applyJob(r: Request.JobRequest): Observable<Think<ArrayList<String>>> {
        return RetrofitFactory.instance.create(MainApi::class.java).applyJob(r)
    }

    /**
     *  findCompany
     */
    fun findCompany(r: Request.PageRequest): Observable<Think<Request.KRQListByCompany>> {
        // findCompany and findCompanyByFav take PageRequest, findCompanyBySearch takes
        // SerachRequest, and all three return KRQListByCompany.
        return RetrofitFactory.instance.create(MainApi::class.java).findCompany(r)
    }

    /**
     *  findCompanyBySearch
     */
    fun findCompanyBySearch(r: Request.SerachRequest): Observable<Think<Request.KRQListByCompany>> {
        return RetrofitFactory.instance.create(MainApi::class.java).findCompanyBySearch(r)
    }

    /**
     *  findCompanyByFav
     */
    fun findCompanyByFav(r: Request.PageRequest): Observable<Think<Request.KRQListByCompany>> {
        return RetrofitFactory.instance.create(MainApi::class.java).findCompanyByFav(r)
    }

    /**
     *  getCompany
     */
    fun getCompany(r: Request.UserInfoRequest): Observable<Think<Request.CompanyData>> {
        // getCompany reuses UserInfoRequest and returns one CompanyData.
        return RetrofitFactory.instance.create(MainApi::class.java).getCompany(r)
    }

    /**
     *  favCompany
     */
    fun favCompany(r: Request.CompanyRequest): Observable<Think<ArrayList<String>>> {
        // favCompany and unfavCompany share CompanyRequest.
        return RetrofitFactory.instance.create(MainApi::class.java).favCompany(r)
    }

    /**
     *  unfavCompany
     */
    fun unfavCompany(r: Request.CompanyRequest): Observable<Think<ArrayList<String>>> {
        return RetrofitFactory.instance.create(MainApi::class.java).unfavCompany(r)
    }

    /**
     *  addCompany 认证
     */
    fun addCompany(r: Request.AddCompanyRequest): Observable<Think<ArrayList<String>>> {
        return RetrofitFactory.instance.create(MainApi::class.java).addCompany(r)
    }

    /**
     *  getResumeInfo 简历信息
     */
    fun getResumeInfo(): Observable<Think<Request.ResumeInfoData>> {
        // Takes no arguments and returns one ResumeInfoData.
        return RetrofitFactory.instance.create(MainApi::class.java).getResumeInfo()
    }

    /**
     *  addResume 上传简历
     */
    fun addResume(r: Request.UserIdRequest): Observable<Think<Request.UploadResumeInfoData>> {
        // Sends UserIdRequest and returns UploadResumeInfoData rather than the HttpResult most
        // writes give.
        return RetrofitFactory.instance.create(MainApi::class.java).addResume(r)
    }

    /**
     *  delResume 删除简历
     */
    fun delResume(): Observable<Think<Request.HttpResult>> {
        // Takes no arguments, so no resume id is sent from this method.
        return RetrofitFactory.instance.create(MainApi::class.java).delResume()
    }

    /**
     *  showChat 谁看过我
     */
    fun showChat(r: Request.ShowRequest): Observable<Think<ArrayList<String>>> {
        // The ShowRequest is forwarded and a String list comes back.
        return RetrofitFactory.instance.create(MainApi::class.java).showChat(r)
    }

    /**
     *  editJobIntention 修改求职意向
     */
    fun editJobIntention(r: Request.JobEditRequest): Observable<Think<ArrayList<String>>> {
        // Sends JobEditRequest, the same type intentionJob below returns.
        return RetrofitFactory.instance.create(MainApi::class.java).editJobIntention(r)
    }

    /**
     *  IntentionJob 求职意向
     */
    fun intentionJob(r: Request.IntentionRequest): Observable<Think<Request.JobEditRequest>> {
        return RetrofitFactory.instance.create(MainApi::class.java).IntentionJob(r)
    }

}
