/*
 * Behaves the same as CommentOrDelPopupWindow: a two-action popup with cancel that reports choices
 * to the listener passed at construction. Share maps to OnSelectCamera and report to
 * OnSelectAlbum. Every tap dismisses the popup before any callback runs. initListener depends on
 * the widgets found in initView.
 */
package com.velvabex.alphalink.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.velvabex.alphalink.R;
import com.velvabex.alphalink.utlis.OnCameraOrAlbumSelectListener;

public class CommentOrReportPopupWindow extends BasePopupWindow {
    /**
     * Optional listener. The null checks in the handlers turn a missing one into a plain dismiss.
     */
    private OnCameraOrAlbumSelectListener onCameraOrAlbumSelectListener;
    /*--------: Widget :--------*/
    private TextView btnShare;
    private TextView btnReport;
    private TextView btnCancel;

    public CommentOrReportPopupWindow(Context context, OnCameraOrAlbumSelectListener onCameraOrAlbumSelectListener) {
        super(context);
        this.onCameraOrAlbumSelectListener = onCameraOrAlbumSelectListener;
    }

    @Override
    protected void initView(View view) {
        btnShare = view.findViewById(R.id.btnShare);
        btnReport = view.findViewById(R.id.btnReport);
        // The cancel id is taken from the common module, so the shared layout must include a view
        // with that id.
        btnCancel = view.findViewById(cn.teltenor.common.R.id.btnCancel);
    }

    @Override
    protected void initListener() {
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing first ensures the popup is not left on screen while the listener opens
                // another screen.
                dismiss();
                if (onCameraOrAlbumSelectListener != null)
                    onCameraOrAlbumSelectListener.OnSelectCamera();
            }
        });

        btnReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onCameraOrAlbumSelectListener != null)
                    onCameraOrAlbumSelectListener.OnSelectAlbum();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int bindLayout() {
        // Uses the same layout as the delete variant, so both classes depend on the same widget
        // ids.
        return R.layout.popup_window_album_or_camera;
    }

    @Override
    public boolean isNeedBackgroundHalfTransition() {
        // Requests the half-transparent background from the base class.
        return true;
    }
}
