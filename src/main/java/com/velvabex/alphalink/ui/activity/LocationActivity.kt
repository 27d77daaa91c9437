/*
 * Lets the user pick a nearby place. Once coarse-location permission is granted, it takes one AMap
 * location fix, searches points of interest within 2000 metres of it, and refreshes the search on
 * each non-empty edit of the keyword field. The fix listener and the text watcher both funnel into
 * doSearchQuery, which reads the shared keyWord and latLonPoint fields. onPoiSearched maps each
 * result into Request.PoiAddressBean rows and puts them in the RecyclerView through a fresh
 * adapter. The pause and resume hooks stop and restart location only until the first fix is
 * stored, and onDestroy releases the client.
 */
package com.velvabex.alphalink.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.widget.EditText
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.teltenor.common.presenter.activity.AppActivity
import cn.teltenor.common.utils.CommonUtils

import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode
import com.amap.api.location.AMapLocationListener
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.velvabex.alphalink.R
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.utlis.ToastUtil
import com.permissionx.guolindev.PermissionX

import crossoverone.statuslib.StatusUtil

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

class LocationActivity : AppActivity(),
    PoiSearch.OnPoiSearchListener {
    /**
     * Holds the most recent query. onPoiSearched compares each response against it, so replacing
     * it in doSearchQuery causes later responses from older queries to be discarded.
     */
    private var query: PoiSearch.Query? = null// 搜索查询条件类
    private var poiSearch: PoiSearch? = null
    private var poiResult // poi返回的结果
            : PoiResult? = null
    private var currentPage = 0// 当前页面，从0开始计数
    /**
     * Stays null until the first successful fix. While it is null, searches are unbounded and
     * onResume keeps restarting location.
     */
    private var latLonPoint: LatLonPoint? = null
    private var keyWord = "" // 要输入的poi搜索关键字

    override fun layoutId(): Int {
        return R.layout.activity_location
    }

    override fun initView() {
        StatusUtil.setUseStatusBarColor(this, 0, R.color.white)
        StatusUtil.setSystemStatus(
            this,
            true,
            true
        )
        val toolbar =
            findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationOnClickListener {
            CommonUtils.closeKeyBoard(this@LocationActivity)
            finish()
        }
        // The keyword watcher and the location request are both set up only once the permission is
        // held. If it is refused, neither runs, so typing in the field never triggers a search.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            PermissionX.init(this)
                .permissions(Manifest.permission.ACCESS_COARSE_LOCATION)
                .request { allGranted, _, _ ->
                    if (allGranted) {
                        initListener()
                        getCurrentLocationLatLng()
                    } else {
                        ToastUtil.show(this, "您拒绝了定位权限")
                    }
                }
        } else {
            initListener()
            getCurrentLocationLatLng()
        }
        // Only the layout manager is set here. The adapter is attached later, in onPoiSearched.
        val rv =
            findViewById<RecyclerView>(R.id.rv)
        rv.layoutManager = LinearLayoutManager(this)
    }

    private fun initListener() {
        val keyword_et =
            findViewById<EditText>(R.id.et_keyword)
        keyword_et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                keyWord = s.toString()
                // Clearing the field returns early without a new search, so the list keeps showing
                // the previous results.
                if (keyWord == "") {
                    return
                }
                doSearchQuery()
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }

    internal var mLocationClient //声明mLocationClient对象
            : AMapLocationClient? = null
    var mLocationOption: AMapLocationClientOption? = null
    /**
     * Builds a new client each time it runs, in single-shot, high-accuracy mode with a 20 second
     * timeout and no cached fix. The result arrives in mLocationListener.
     */
    private fun getCurrentLocationLatLng() {
        mLocationClient = AMapLocationClient(applicationContext) //初始化定位
        mLocationClient!!.setLocationListener(mLocationListener) //设置定位回调监听
        mLocationOption = AMapLocationClientOption() //初始化定位参数
        mLocationOption!!.locationMode =
            AMapLocationMode.Hight_Accuracy //设置定位模式为高精度模式
        mLocationOption!!.isOnceLocation = true //设置单次定位
        mLocationOption!!.httpTimeOut = 20000 //设置定位请求超时时间，单位是毫秒
        mLocationOption!!.isLocationCacheEnable = false //设置不使用缓存定位
        mLocationClient!!.setLocationOption(mLocationOption) //给定位客户端对象设置定位参数
        mLocationClient!!.startLocation() //启动定位
    }

    /**
     * Any fix is ignored with a toast when the GPS provider is off, even a valid network fix. An
     * error code of 0 means success; any other code is only logged.
     */
    var mLocationListener =
        AMapLocationListener { location ->
            val enabled =
                applicationContext.let { isGpsEnabled(it) }
            if (!enabled) {
                // 未开启GPS
                val toast =
                    Toast.makeText(
                        this,
                        "未开启GPS",
                        Toast.LENGTH_SHORT
                    )
                toast.show()
            } else {
                if (location != null) {
                    if (location.errorCode == 0) {
                        val locationType = location.locationType
                        val latitude = location.latitude
                        val longitude = location.longitude
                        latLonPoint =
                            LatLonPoint(
                                latitude,
                                longitude
                            )
                        val accuracy = location.accuracy
                        @SuppressLint("SimpleDateFormat") val df =
                            SimpleDateFormat(
                                "yyyy-MM-dd HH:mm:ss"
                            )
                        val date = Date(location.time)
                        df.format(date)
                        location.address
                        //获取当前定位的国家信息
                        val country = location.country
                        //获取当前定位的省
                        val province = location.province
                        //获取当前定位的市
                        val city = location.city
                        val district = location.district //获取当前地区的地区信息
                        val street = location.street //获取当前定位的街道信息
                        location.streetNum
                        location.cityCode
                        location.adCode
                        location.aoiName
                        // After the point is stored, location is stopped. keyWord is reset to
                        // empty, so any text typed before the fix is replaced by an unfiltered
                        // search around the new point.
                        if (mLocationClient != null) {
                            mLocationClient!!.stopLocation()
                        }
                        keyWord = ""
                        doSearchQuery()
                    } else { //定位失败
                        Log.e(
                            "AmapError",
                            "location Error, ErrCode:"
                                    + location.errorCode + ", errInfo:"
                                    + location.errorInfo
                        )
                    }
                }
            }
        }

    /**
     * 判断GPS是否开启
     * @param context
     * @return true 表示开启
     */
    private fun isGpsEnabled(context: Context): Boolean {
        val lm =
            context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        var gps_enabled = false
        // The elvis operator makes a missing LocationManager count as GPS off.
        gps_enabled = lm?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false
        return gps_enabled
    }

    override fun initData() {}

    /**
     * Releases the location client. It is null if permission was never granted, so the check skips
     * that case.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mLocationClient != null) {
            mLocationClient!!.onDestroy()
        }
    }

    override fun onPause() {
        super.onPause()
        if (mLocationClient != null) {
            mLocationClient!!.stopLocation()
        }
    }

    /**
     * Restarts location only while no fix has been stored. After latLonPoint is set, returning to
     * the screen does not re-locate.
     */
    override fun onResume() {
        super.onResume()
        if (mLocationClient != null && latLonPoint == null) {
            mLocationClient!!.startLocation()
        }
    }

    /**
     * 开始进行poi搜索
     */
    fun doSearchQuery() {
        // Only the first page is ever requested. The page counter is reset here and never
        // advanced, so at most 30 items are shown.
        currentPage = 0
        query = PoiSearch.Query(keyWord, "", "") // 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域
        query!!.pageSize = 30 // 设置每页最多返回多少条poiitem
        query!!.pageNum = currentPage // 设置查第一页
        // A new PoiSearch with this activity as its listener is created on every keystroke and on
        // the fix. Its results arrive asynchronously in onPoiSearched.
        poiSearch = PoiSearch(this, query)
        // Results are limited to 2000 metres around latLonPoint once the first successful fix has
        // set it; before that the search has no bound.
        if (latLonPoint != null) {
            poiSearch!!.bound =
                PoiSearch.SearchBound(latLonPoint, 2000) //设置周边搜索的中心点以及区域
        }
        poiSearch!!.setOnPoiSearchListener(this) //设置数据返回的监听器
        poiSearch!!.searchPOIAsyn()
    }

    override fun onPoiSearched(
        result: PoiResult?,
        rcode: Int
    ) {
        // 1000 表示搜索成功
        if (rcode == 1000) {
            // A result or query that is null shows the no-results toast. A non-1000 rcode shows
            // the numeric code instead.
            if (result != null && result.query != null) {
                // A response for a query that no longer matches the field is dropped silently.
                // This keeps a slow earlier keystroke from overwriting newer results.
                if (result.query == query) {
                    poiResult = result
                    val poiItems =
                        poiResult!!.pois // 取得第一页的poiitem数据，页数从数字0开始
                    val suggestionCities =
                        poiResult!!.searchSuggestionCitys // 当搜索不到poiitem数据时，会有搜索关键字相关的建议城市
                    //关键字搜索解析结果
                    val datas: ArrayList<Request.PoiAddressBean> =
                        ArrayList()
                    for (poiItem: PoiItem in poiItems) {
                        val latLonPoint =
                            poiItem.latLonPoint
                        val longitude =
                            latLonPoint.longitude
                        val latitude =
                            latLonPoint.latitude
                        val title =
                            poiItem.title
                        val snippet =
                            poiItem.snippet
                        val provinceName =
                            poiItem.provinceName
                        val cityName =
                            poiItem.cityName
                        val adName =
                            poiItem.adName
                        // Coordinates are passed as strings. For example, a longitude of 116.39
                        // becomes "116.39" and is given first, before latitude.
                        datas.add(
                            Request.PoiAddressBean(
                                longitude.toString() + "",
                                latitude.toString() + "",
                                title,
                                snippet,
                                provinceName,
                                cityName,
                                adName
                            )
                        )
                    }
                    val rv =
                        findViewById<RecyclerView>(R.id.rv)
                    // A new adapter replaces the old one on each accepted result, so the list
                    // always reflects only the latest search.
                    val adapter = PoiKeywordSearchAdapter(this, datas)
                    rv.adapter = adapter
                }
            } else {
                val toast =
                    Toast.makeText(this, "无搜索结果", Toast.LENGTH_SHORT)
                toast.show()
            }
        } else {
            val toast =
                Toast.makeText(this, "错误码$rcode", Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    override fun onPoiItemSearched(
        item: PoiItem,
        rCode: Int
    ) {
    }

    /**
     * Back closes the keyboard and finishes the activity directly. Every key, including back,
     * reports false.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            CommonUtils.closeKeyBoard(this)
            finish()
        }
        return false
    }
}
