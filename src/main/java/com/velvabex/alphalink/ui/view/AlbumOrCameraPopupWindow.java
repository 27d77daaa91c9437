/*
 * Wires the three buttons of popup_window_album_or_camera and passes a camera or album choice to
 * the listener given at construction. initListener sets listeners on the views that initView
 * looked up, so initView has to run first.
 */
package com.velvabex.alphalink.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.velvabex.alphalink.R;
import com.velvabex.alphalink.utlis.OnCameraOrAlbumSelectListener;

/**
 * Photo source menu: camera (btnShare), album (btnReport) and cancel. Each button closes the
 * popup first.
 */
public class AlbumOrCameraPopupWindow extends BasePopupWindow {

    /**
     * This may be null; each click checks it before calling it, and the popup still closes.
     */
    private OnCameraOrAlbumSelectListener onCameraOrAlbumSelectListener;
    private TextView btnCamera;
    private TextView btnAlbum;
    private TextView btnCancel;

    public AlbumOrCameraPopupWindow(Context context, OnCameraOrAlbumSelectListener onCameraOrAlbumSelectListener) {
        super(context);
        this.onCameraOrAlbumSelectListener = onCameraOrAlbumSelectListener;
    }

    @Override
    protected void initView(View view) {
        // The camera and album buttons use the ids btnShare and btnReport from this layout, while
        // the cancel id comes from the common module's resources.
        btnCamera = view.findViewById(R.id.btnShare);
        btnAlbum = view.findViewById(R.id.btnReport);
        btnCancel = view.findViewById(cn.teltenor.common.R.id.btnCancel);
    }

    /**
     * There is nothing to load, because the three choices are fixed in the layout.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        btnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the callback, so it is already closed when the
                // listener opens the camera.
                dismiss();
                if (onCameraOrAlbumSelectListener != null)
                    onCameraOrAlbumSelectListener.OnSelectCamera();
            }
        });

        btnAlbum.setOnClickListener(new View.OnClickListener() {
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
    protected int bindLayout() {
        return R.layout.popup_window_album_or_camera;
    }

    @Override
    public boolean isNeedBackgroundHalfTransition() {
        return true;
    }
}
