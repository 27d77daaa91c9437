/*
 * Adds no members of its own, so implementing it means implementing AppView alone.
 */
package com.velvabex.alphalink.presenter.view

import cn.teltenor.common.presenter.view.AppView

interface CutView : AppView {

}
