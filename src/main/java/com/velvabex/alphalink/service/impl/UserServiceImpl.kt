/*
 * Implements UserService by delegation. Each of its eleven methods passes its arguments unchanged
 * and in the same order to the UserRepository method of the same name, then hands that result to
 * convert and returns what convert gives back. The class adds no checks and holds only the
 * repository, so any validation or error handling rests with the repository and convert.
 */
package com.velvabex.alphalink.service.impl

import cn.teltenor.common.ext.convert

import com.velvabex.alphalink.data.protocol.Request.*
import com.velvabex.alphalink.data.repository.UserRepository
import com.velvabex.alphalink.service.UserService

import java.util.ArrayList

import javax.inject.Inject

import rx.Observable

class UserServiceImpl @Inject constructor() : UserService {

    @Inject
    lateinit var repository: UserRepository

    override fun getOssToken(): Observable<OssToken> {
        return convert(repository.getOssToken())
    }

    override fun findCountryPhone(): Observable<ArrayList<CountryCodeModel>> {
        return convert(repository.findCountryPhone())
    }

    override fun iSRegister(phone: String): Observable<HttpResult> {
        return convert(repository.iSRegister(phone))
    }

    override fun sendSms(region: String, phone: String): Observable<HttpResult> {
        return convert(repository.sendSms(region,phone))
    }

    override fun checkSms(region: String, phone: String, code: String): Observable<HttpResult> {
        return convert(repository.checkSms(region,phone,code))
    }

    /**
     * Forwards all eight strings positionally. Keep this order in step with both the interface and
     * UserRepository.registerUser, since the compiler cannot catch a mismatch between strings of
     * the same type.
     */
    override fun registerUser(region: String, phone: String, code: String, username: String, password: String, gender: String, avatar: String, sns_token: String): Observable<RegistBackData> {
        return convert(repository.registerUser(region,phone,code,username,password,gender,avatar,sns_token))
    }

    override fun loginByPwd(region: String, phone: String, password: String): Observable<UserInfo> {
        return convert(repository.loginByPwd(region,phone,password))
    }

    override fun sendSmsByLogin(region: String, phone : String): Observable<HttpResult> {
        return convert(repository.sendSmsByLogin(region,phone))
    }

    override fun loginByCode(region: String, phone: String, code: String): Observable<UserInfo> {
        return convert(repository.loginByCode(region,phone,code))
    }

    override fun thirdLogin(r: ThirdLoginRequest): Observable<ThirdLoginJumpBean> {
        return convert(repository.thirdLogin(r))
    }

    override fun thirdLoginBind(r: BindThirdLoginRequest): Observable<UserInfo> {
        return convert(repository.thirdLoginBind(r))
    }

}
