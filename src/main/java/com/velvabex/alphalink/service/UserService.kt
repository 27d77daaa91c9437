/*
 * Declares the sign-up and login calls: SMS send and check, registration, password or code login
 * and third-party login, each returning an rx Observable. Apart from iSRegister, the phone calls
 * take region before phone as plain strings.
 */
package com.velvabex.alphalink.service

import com.velvabex.alphalink.data.protocol.Request.*

import java.util.ArrayList

import rx.Observable

interface UserService {
    fun getOssToken(): Observable<OssToken>
    fun findCountryPhone(): Observable<ArrayList<CountryCodeModel>>
    fun iSRegister(phone : String): Observable<HttpResult>
    fun sendSms(region: String,phone : String): Observable<HttpResult>
    fun checkSms(region: String,phone: String,code: String): Observable<HttpResult>
    /**
     * All eight arguments are plain Strings, so a swapped pair still compiles; keep the declared
     * order.
     */
    fun registerUser(region: String,phone: String,code: String,username: String,password: String,gender: String,avatar: String,sns_token: String): Observable<RegistBackData>
    fun loginByPwd(region: String,phone: String,password: String): Observable<UserInfo>
    fun loginByCode(region: String,phone: String,code: String): Observable<UserInfo>
    fun thirdLogin(r:ThirdLoginRequest): Observable<ThirdLoginJumpBean>
    fun thirdLoginBind(r:BindThirdLoginRequest): Observable<UserInfo>
    fun sendSmsByLogin(region: String, phone : String): Observable<HttpResult>

}
