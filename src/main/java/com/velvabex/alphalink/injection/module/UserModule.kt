/*
 * Dagger module binding UserService to UserServiceImpl; Dagger constructs the implementation and
 * hands it out wherever UserService is injected.
 */
package com.velvabex.alphalink.injection.module

import com.velvabex.alphalink.service.UserService
import com.velvabex.alphalink.service.impl.UserServiceImpl

import dagger.Module
import dagger.Provides

@Module
class UserModule {

    @Provides
    fun providesUserService(service: UserServiceImpl): UserService {
        return service
    }
}
