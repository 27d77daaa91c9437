package com.velvabex.alphalink.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;

import com.velvabex.alphalink.R;

/**
 * Dialog without title or frame whose content is a layout given by the caller. Each setter acts
 * at once and returns the dialog, e.g.
 * contentView(R.layout.dialog_del).gravity(Gravity.BOTTOM).canceledOnTouchOutside(true).show().
 * The views of the layout can be looked up as soon as contentView has run, before show.
 */
public class BaseDialog extends Dialog {

    public enum AnimInType {
        /**
         * Slides in from and out to the bottom edge.
         */
        BOTTOM
    }

    public BaseDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // the layouts draw their own background
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Replaces the content with the layout; calling it again shows another layout in the same
     * dialog.
     */
    public BaseDialog contentView(int layoutId) {
        setContentView(layoutId);
        return this;
    }

    /**
     * Width and height of the dialog window.
     */
    public BaseDialog layoutParams(ViewGroup.LayoutParams params) {
        getWindow().setLayout(params.width, params.height);
        return this;
    }

    public BaseDialog gravity(int gravity) {
        getWindow().setGravity(gravity);
        return this;
    }

    public BaseDialog animType(AnimInType type) {
        if (type == AnimInType.BOTTOM) {
            getWindow().setWindowAnimations(R.style.main_menu_photo_anim);
        }
        return this;
    }

    public BaseDialog canceledOnTouchOutside(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
        return this;
    }
}
