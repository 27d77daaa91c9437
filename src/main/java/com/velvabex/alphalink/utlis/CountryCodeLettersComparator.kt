package com.velvabex.alphalink.utlis

import cn.teltenor.common.widgets.azlist.AZItemEntity
import com.velvabex.alphalink.data.protocol.Request

/**
 * Orders country codes by sort letter with the "#" group first, the same rule as
 * SelectCityActivity.CityLettersComparator.
 */
class CountryCodeLettersComparator : Comparator<AZItemEntity<Request.CountryCodeModel>> {
    override fun compare(o1: AZItemEntity<Request.CountryCodeModel>, o2: AZItemEntity<Request.CountryCodeModel>): Int {
        return when {
            o1.sortLetters == o2.sortLetters -> 0
            o1.sortLetters == "@" || o2.sortLetters == "#" -> 1
            o1.sortLetters == "#" || o2.sortLetters == "@" -> -1
            else -> o1.sortLetters.compareTo(o2.sortLetters)
        }
    }
}
