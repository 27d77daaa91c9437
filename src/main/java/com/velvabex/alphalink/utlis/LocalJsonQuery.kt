/*
 * Maps a code to a display name by loading a named JSON file through LocalJsonResolutionUtils,
 * parsing it into a Request model and returning the name of the first entry whose key matches.
 */
package com.velvabex.alphalink.utlis

import cn.teltenor.common.App
import com.velvabex.alphalink.data.protocol.Request

class LocalJsonQuery {
    companion object {
        //解析工作
        fun queryJob(code: String): String{
            // Nothing is cached: every call reads and parses the whole file again, so lookups
            // inside a loop repeat that work.
            val jsonStr = LocalJsonResolutionUtils.getJson(App.context, "jobs.json")
            //第一步解析出实体类
            val job =  LocalJsonResolutionUtils.JsonToObject(jsonStr,Request.LocalJobModel::class.java)
            for (list in job.jobs){
                if (list.id == code)
                    return list.name
            }
            // When no entry matches, the result is an empty string rather than null.
            return ""
        }

        //解析行业
        fun queryHangye(code: String): String{
            val jsonStr = LocalJsonResolutionUtils.getJson(App.context, "hangye.json")
            //第一步解析出实体类
            val hangye =  LocalJsonResolutionUtils.JsonToObject(jsonStr,Request.LocalHangYeModel::class.java)
            for (list in hangye.hangye){
                if (list.id == code)
                    return list.name
            }
            return ""
        }

        //读取城市编码
        fun queryCityName(zip: String): String{
            val jsonStr = LocalJsonResolutionUtils.getJson(App.context, "officeCity.json")
            //第一步解析出实体类
            val city =  LocalJsonResolutionUtils.JsonToObject(jsonStr,Request.LocalCityModel::class.java)
            for (list in city.city){
                // Cities are matched on zip, while jobs and industries compare id.
                if (list.zip == zip)
                    return list.name
            }
            return ""
        }
    }
}
