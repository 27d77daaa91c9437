/*
 * Callback with one method per choice, share or report, for a caller offering both.
 */
package com.velvabex.alphalink.utlis;

public interface OnShareOrReportSelectListener {

    public void OnSelectShare();

    public void OnSelectReport();

}
