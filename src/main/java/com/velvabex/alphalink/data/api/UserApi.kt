/*
 * Declares the Retrofit service for sign-up and login: region codes, SMS sending and checking, an
 * existence check, registration, and login by code or password. Each is a POST returning an RxJava
 * 1 Observable of Think. The sns paths start with a slash, so they resolve from the base URL's
 * host root.
 */
package com.velvabex.alphalink.data.api

import cn.teltenor.common.data.protocol.Think
import com.velvabex.alphalink.data.protocol.Request.*
import java.util.ArrayList
import retrofit2.http.Body
import retrofit2.http.POST
import rx.Observable

interface UserApi {
    @POST("common/region-code")
    fun findCountryPhone(): Observable<Think<ArrayList<CountryCodeModel>>>

    @POST("common/oss-sts-token")
    fun getOssToken(): Observable<Think<OssToken>>

    /**
     * sendSms, sendSmsByLogin, checkSms, registerUser, loginByCode and loginByPwd all send a
     * RegisterRequest, so the path alone selects the step.
     */
    @POST("reg/send-sms")
    fun sendSms(@Body req: RegisterRequest): Observable<Think<HttpResult>>

    @POST("login/send-sms")
    fun sendSmsByLogin(@Body req: RegisterRequest): Observable<Think<HttpResult>>

    @POST("reg/check-sms")
    fun checkSms(@Body req: RegisterRequest): Observable<Think<HttpResult>>

    @POST("reg/user-existed")
    fun iSRegister(@Body req: ExistedRequest): Observable<Think<HttpResult>>

    @POST("reg/do")
    fun registerUser(@Body req: RegisterRequest): Observable<Think<RegistBackData>>

    @POST("login/with-code")
    fun loginByCode(@Body req: RegisterRequest): Observable<Think<UserInfo>>

    @POST("login/with-password")
    fun loginByPwd(@Body req: RegisterRequest): Observable<Think<UserInfo>>


    /**
     * 获取第三方登录用户信息
     */
    @POST("/user/sns-user-info")
    fun thirdLogin(@Body req: ThirdLoginRequest): Observable<Think<ThirdLoginJumpBean>>

    /**
     * 验证码登录并绑定第三方账号
     */
    @POST("/login/with-code-and-bind-sns")
    fun thirdLoginBind(@Body req: BindThirdLoginRequest): Observable<Think<UserInfo>>
}
