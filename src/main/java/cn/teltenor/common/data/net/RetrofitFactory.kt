/*
 * Lazily built singleton that owns one Retrofit instance and hands out service implementations
 * through create. Construction runs in declaration order: the init block first builds the header
 * interceptor, then the retrofit property builds an OkHttpClient with a logging interceptor, that
 * header interceptor, and 20-second connect and read timeouts. The base URL is read from
 * Constant.SERVER_ADDRESS only once, when instance is first accessed, so a later address change
 * does not affect calls. Every outgoing request passes through the header interceptor, which reads
 * the saved token afresh each time.
 */
package cn.teltenor.common.data.net

import cn.teltenor.common.common.Constant
import cn.teltenor.common.common.Constant.Companion.SERVER_ADDRESS

import com.google.gson.Gson

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import cn.teltenor.common.utils.APKVersionCodeUtils
import cn.teltenor.common.utils.CommonUtils
import cn.teltenor.common.utils.LogUtils

import com.kotlin.common.utils.AppPrefsUtils

class RetrofitFactory private constructor() {
    companion object {
        val instance: RetrofitFactory by lazy { RetrofitFactory() }
    }

    /**
     * Must be assigned before retrofit is initialized, because initClient reads it. The init block
     * appears above the retrofit property, so it runs first.
     */
    private var interceptor : Interceptor

    init {
        interceptor = Interceptor { chain ->
            val request: Request
            LogUtils.e("saber test","token present == " + AppPrefsUtils.getString(Constant.KEY_SP_TOKEN).isNotEmpty())
            // With no saved token, Device-ID and Access-Token are sent as empty strings. Once a
            // token is stored, the same request carries the Android ID and the token value.
            if (AppPrefsUtils.getString(Constant.KEY_SP_TOKEN).isEmpty()) {
                request = chain.request()
                        .newBuilder()
                        .addHeader("Accept", "application/json")
                        .addHeader("Platform", "Android")
                        .addHeader("Device-ID", "")
                        .addHeader("App-Version", APKVersionCodeUtils.getVerName())
                        .addHeader("Access-Token", "")
                        .addHeader("Filter-Exception", "true")
                        .addHeader("Content-Type", "application/json")
                        .build()
            } else {
                request = chain.request()
                        .newBuilder()
                        .addHeader("Accept", "application/json")
                        .addHeader("Platform", "Android")
                        .addHeader("Device-ID",
                                CommonUtils.getAndroidID())
                        .addHeader("App-Version", APKVersionCodeUtils.getVerName())
                        .addHeader("Access-Token", AppPrefsUtils.getString(Constant.KEY_SP_TOKEN))
                        .addHeader("Filter-Exception", "true")
                        .addHeader("Content-Type", "application/json")
                        .build()
            }


            chain.proceed(request)
        }
    }

    private val retrofit = Retrofit.Builder()
            .baseUrl(SERVER_ADDRESS)
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .client(initClient())
            .build()

    private fun initClient(): OkHttpClient {
        return OkHttpClient.Builder()
                .addInterceptor(initLogInterceptor())
                .addInterceptor(interceptor)
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build()
    }

    private fun initLogInterceptor(): Interceptor {
        return HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
            override fun log(message: String) {
                LogUtils.e("retrofit", message)
            }
        })
                .setLevel(HttpLoggingInterceptor.Level.BASIC)
    }

    fun <T> create(service: Class<T>): T {
        return retrofit.create(service)
    }
}
