/*
 * Wraps a title and two icon ints so the tab library's CustomTabEntity getters hand them back
 * unchanged.
 */
package com.velvabex.alphalink.data.protocol

import com.flyco.tablayout.listener.CustomTabEntity

/**
 * Only title can be reassigned after construction; both icons stay fixed.
 */
class TabEntity(var title: String, private val selectedIcon: Int,
                    private val unSelectedIcon: Int) : CustomTabEntity {

    override fun getTabTitle(): String {
        return title
    }

    override fun getTabSelectedIcon(): Int {
        return selectedIcon
    }

    override fun getTabUnselectedIcon(): Int {
        return unSelectedIcon
    }

}
