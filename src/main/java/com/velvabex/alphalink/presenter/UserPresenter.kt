package com.velvabex.alphalink.presenter

import cn.teltenor.common.ext.execute
import cn.teltenor.common.presenter.AppPresenter
import cn.teltenor.common.rx.BaseSubscriber
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.presenter.view.UserView
import com.velvabex.alphalink.service.MainService
import com.zyao89.view.zloading.Z_TYPE
import javax.inject.Inject
import rx.Subscription

class UserPresenter @Inject constructor() : AppPresenter<UserView>() {

    @Inject
    lateinit var mainService: MainService

    // The list request in flight: a new one unsubscribes it, so a list shows the answer to its
    // latest request, whichever answer arrives last.
    private var list: Subscription? = null

    /**
     * The network check comes first, so with no network even an empty keyword returns without
     * showing the empty page. The page number is sent as a string.
     */
    fun search(name: String, page: Int) {
        // 集合判断网络
        if (!checkNetWork()) return

        // 关键字为空时直接显示空页面
        if (name == "") {
            mView.showEmptyPage()
            return
        }

        // 显示进度条
        mView.showLoading(Z_TYPE.SNAKE_CIRCLE)

        // 搜索
        val request = Request.SerachUserRequest(name, page.toString())
        list?.unsubscribe()
        list = mainService.search(request).execute(object : BaseSubscriber<java.util.ArrayList<Request.UserInfoData>>(mView){
            override fun onNext(users: java.util.ArrayList<Request.UserInfoData>) {
                // 搜索
                if(users.size > 0){
                    mView.showUserInfos(users)
                }else{
                    mView.showEmptyPage()
                }
            }
        },lifecycleProvider)
    }

}
