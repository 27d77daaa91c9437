/*
 * A single-method callback that passes implementers the Int uid of the selected education entry.
 */
package com.velvabex.alphalink.utlis

interface SelectEduClickListener{
    /**
     * 选择教育经历
     */
    fun selectEdu(uid : Int)
}
