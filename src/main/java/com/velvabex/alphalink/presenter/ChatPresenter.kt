/*
 * Backs a chat screen through MainService: it marks a conversation read, loads a page of its
 * message records and sends a message. Each call returns early without a network and binds its
 * request to the presenter's lifecycle. None of them shows a loading animation.
 */
package com.velvabex.alphalink.presenter

import cn.teltenor.common.ext.execute
import cn.teltenor.common.presenter.AppPresenter
import cn.teltenor.common.rx.BaseSubscriber

import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.presenter.view.ChatView
import com.velvabex.alphalink.service.MainService

import java.util.ArrayList

import javax.inject.Inject

class ChatPresenter @Inject constructor() : AppPresenter<ChatView>(){

    @Inject
    lateinit var mainService: MainService

    fun markRead(id:String){
        if (!checkNetWork()) return
        // The reply list is ignored, so marking a conversation read never changes the view.
        mainService.markRead(Request.MsgMarkRequest(id)).execute(object : BaseSubscriber<ArrayList<String>>(mView) {
            override fun onNext(edus: ArrayList<String>) {
            }
        }, lifecycleProvider)
    }
    fun findRecdList(id: String, page: Int) {
        if (!checkNetWork()) return
        // The page number is sent as text, so page 2 goes into MsgRecordRequest as "2".
        mainService.findRecdList(Request.MsgRecordRequest(id,page.toString())).execute(object :BaseSubscriber<Request.KRQListByChat>(mView){
            override fun onNext(msg: Request.KRQListByChat) {
                mView.loadingChatRecd(msg.data)
            }
        },lifecycleProvider)
    }

    fun sendMsg(id:String, msg:String){
        if (!checkNetWork()) return
        // sendSuccess fires for any emitted reply, whatever the returned list holds.
        mainService.sendMsg(Request.MsgSendRequest(id, msg)).execute(object : BaseSubscriber<ArrayList<String>>(mView) {
            override fun onNext(edus: ArrayList<String>) {
                mView.sendSuccess()
            }
        }, lifecycleProvider)
    }

}
