/*
 * One callback that passes a list of plain String values to showHotWord.
 */
package com.velvabex.alphalink.presenter.view

import cn.teltenor.common.presenter.view.AppView
import java.util.ArrayList

interface SearchMainView : AppView {
    fun showHotWord(data:ArrayList<String>)
}
