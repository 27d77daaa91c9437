/*
 * Builds account requests for the UserApi service and hands back its RxJava observables without
 * subscribing to them, transforming them or caching anything. Each method asks
 * RetrofitFactory.instance for a fresh UserApi and forwards exactly one request, so callers own
 * threading, subscription and error handling. Most phone-based calls share
 * Request.RegisterRequest, filling only the fields that endpoint needs and leaving the rest as
 * empty strings.
 */
package com.velvabex.alphalink.data.repository

import cn.teltenor.common.data.net.RetrofitFactory
import cn.teltenor.common.data.protocol.Think

import com.velvabex.alphalink.data.api.UserApi
import com.velvabex.alphalink.data.protocol.Request

import java.util.ArrayList

import javax.inject.Inject

import rx.Observable

/**
 * The constructor takes no dependencies and the class holds no state, so the injector can create
 * it freely and every instance behaves the same.
 */
class UserRepository @Inject
constructor() {
    /**
     * 获取oss token及地址
     */
    fun getOssToken(): Observable<Think<Request.OssToken>> {
        return RetrofitFactory.instance.create(UserApi::class.java)
                .getOssToken()
    }

    /**
     * 获取所有国家的手机号码
     */
    fun findCountryPhone(): Observable<Think<ArrayList<Request.CountryCodeModel>>> {
        return RetrofitFactory.instance.create(UserApi::class.java)
                .findCountryPhone()
    }

    /**
     * 查询手机号是否被注册
     */
    fun iSRegister(phone: String): Observable<Think<Request.HttpResult>> {
        // Only the phone is sent; the second ExistedRequest argument is always an empty string
        // here.
        return RetrofitFactory.instance.create(UserApi::class.java)
                .iSRegister(Request.ExistedRequest(phone, ""))
    }

    /**
     * 发送验证码
     */
    fun sendSms(region: String, phone: String): Observable<Think<Request.HttpResult>> {
        // registerUser passes RegisterRequest's eight arguments in the order region, phone, code,
        // username, password, gender, avatar, sns_token, so this call sets only region and phone.
        return RetrofitFactory.instance.create(UserApi::class.java)
                .sendSms(Request.RegisterRequest(region, phone, "", "",
                        "", "", "", ""))
    }

    /**
     * 检查验证码
     */
    fun checkSms(region: String, phone: String, code: String): Observable<Think<Request.HttpResult>> {
        return RetrofitFactory.instance.create(UserApi::class.java)
                .checkSms(Request.RegisterRequest(region, phone, code, "",
                        "", "", "", ""))
    }

    /**
     * 注册
     */
    fun registerUser(region: String, phone: String, code: String,
                     username: String, password: String, gender: String, avatar: String, sns_token: String): Observable<Think<Request.RegistBackData>> {
        return RetrofitFactory.instance.create(UserApi::class.java)
                .registerUser(Request.RegisterRequest(region, phone, code, username,
                        password, gender, avatar, sns_token))
    }

    /**
     * 密码登陆
     */
    fun loginByPwd(region: String, phone: String, password: String): Observable<Think<Request.UserInfo>> {
        // Password login puts the password in the fifth slot, leaving code and username empty.
        return RetrofitFactory.instance.create(UserApi::class.java)
                .loginByPwd(Request.RegisterRequest(region, phone, "", "",
                        password, "", "", ""))
    }

    /**
     * 获取短信登陆验证码
     */
    fun sendSmsByLogin(region: String, phone: String): Observable<Think<Request.HttpResult>> {
        return RetrofitFactory.instance.create(UserApi::class.java)
                .sendSmsByLogin(Request.RegisterRequest(region, phone, "", "",
                        "", "", "", ""))
    }

    /**
     * 验证码登陆
     */
    fun loginByCode(region: String, phone: String, code: String): Observable<Think<Request.UserInfo>> {
        return RetrofitFactory.instance.create(UserApi::class.java)
                .loginByCode(Request.RegisterRequest(region, phone, code, "",
                        "", "", "", ""))
    }

    /**
     * 第三方登陆
     */
    fun thirdLogin(r: Request.ThirdLoginRequest): Observable<Think<Request.ThirdLoginJumpBean>> {
        // Both third-party calls pass the caller's request object through untouched, unlike the
        // phone calls that assemble RegisterRequest here.
        return RetrofitFactory.instance.create(UserApi::class.java)
                .thirdLogin(r)
    }

    /**
     * 第三方登陆绑定
     */
    fun thirdLoginBind(r: Request.BindThirdLoginRequest): Observable<Think<Request.UserInfo>> {
        return RetrofitFactory.instance.create(UserApi::class.java)
                .thirdLoginBind(r)
    }

}
