/*
 * Shows a popup with share, report and cancel buttons and passes the choice to a listener given at
 * construction. bindLayout names the layout whose views initView looks up, and initListener wires
 * those views. Each button first dismisses the popup; share and report then call the listener if
 * it is not null.
 */
package com.velvabex.alphalink.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.velvabex.alphalink.R;
import com.velvabex.alphalink.utlis.OnShareOrReportSelectListener;

public class ShareOrReportPopupWindow extends BasePopupWindow {

    private TextView btnShare;
    private TextView btnReport;
    private TextView btnCancel;
    private OnShareOrReportSelectListener onShareOrReportSelectListener;

    /**
     * The listener may be null, in which case the share and report clicks only dismiss the popup.
     */
    public ShareOrReportPopupWindow(Context context, OnShareOrReportSelectListener onShareOrReportSelectListener) {
        super(context);
        this.onShareOrReportSelectListener = onShareOrReportSelectListener;
    }

    @Override
    protected void initView(View view) {
        btnShare = (TextView) view.findViewById(R.id.btnShare);
        btnReport = (TextView) view.findViewById(R.id.btnReport);
        // The cancel id comes from the cn.teltenor.common library's resources, not the app's own R.
        btnCancel = (TextView) view.findViewById(cn.teltenor.common.R.id.btnCancel);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // The buttons are used without null checks, so the layout from bindLayout must contain all
        // three ids.
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (onShareOrReportSelectListener != null) {
                    onShareOrReportSelectListener.OnSelectShare();
                }
            }
        });

        btnReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (onShareOrReportSelectListener != null) {
                    onShareOrReportSelectListener.OnSelectReport();
                }
            }
        });

        // Cancel only dismisses and never reaches the listener.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    protected int bindLayout() {
        return R.layout.popup_window_share_or_report;
    }

    @Override
    public boolean isNeedBackgroundHalfTransition() {
        return true;
    }
}
