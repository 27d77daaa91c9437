/*
 * Dagger module binding MainService to MainServiceImpl, so each injection of the interface
 * receives the implementation Dagger builds.
 */
package com.velvabex.alphalink.injection.module

import com.velvabex.alphalink.service.MainService
import com.velvabex.alphalink.service.impl.MainServiceImpl

import dagger.Module
import dagger.Provides

@Module
class MainModule {

    @Provides
    fun providesMainService(service: MainServiceImpl): MainService {
        return service
    }
}
