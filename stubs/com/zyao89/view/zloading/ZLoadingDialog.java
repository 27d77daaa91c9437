// Replaces ZLoadingDialog of ZLoading 1.2.0 (com.zyao89, JCenter only): show() opens a dialog with
// a spinning indicator in the loading colour and the hint text, or keeps the one still showing;
// cancel() closes it. The indicator
// is the platform's progress spinner whatever the Z_TYPE and duration.
package com.zyao89.view.zloading;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ZLoadingDialog {

    private final Context mContext;
    private int mLoadingBuilderColor = 0xffffffff;
    private String mHintText;
    private int mHintTextColor = 0xffffffff;
    private boolean mCanceledOnTouchOutside = true;
    private Dialog mZLoadingDialog;

    public ZLoadingDialog(Context context) {
        mContext = context;
    }

    /** Accepted; every type shows the same spinner. */
    public ZLoadingDialog setLoadingBuilder(Z_TYPE type) {
        return this;
    }

    public ZLoadingDialog setLoadingColor(int color) {
        mLoadingBuilderColor = color;
        return this;
    }

    public ZLoadingDialog setHintText(String text) {
        mHintText = text;
        return this;
    }

    public ZLoadingDialog setHintTextColor(int color) {
        mHintTextColor = color;
        return this;
    }

    /** Accepted; the spinner keeps its own speed. */
    public ZLoadingDialog setDurationTime(double percent) {
        return this;
    }

    public ZLoadingDialog setCanceledOnTouchOutside(boolean canceled) {
        mCanceledOnTouchOutside = canceled;
        return this;
    }

    public Dialog show() {
        if (mZLoadingDialog != null && mZLoadingDialog.isShowing()) {
            return mZLoadingDialog;
        }
        LinearLayout content = new LinearLayout(mContext);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        int padding = (int) (16 * mContext.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        ProgressBar progress = new ProgressBar(mContext);
        progress.setIndeterminateTintList(ColorStateList.valueOf(mLoadingBuilderColor));
        content.addView(progress);
        if (mHintText != null) {
            TextView hint = new TextView(mContext);
            hint.setText(mHintText);
            hint.setTextColor(mHintTextColor);
            content.addView(hint);
        }
        mZLoadingDialog = new Dialog(mContext);
        mZLoadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mZLoadingDialog.setContentView(content);
        mZLoadingDialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
        mZLoadingDialog.show();
        return mZLoadingDialog;
    }

    public void cancel() {
        if (mZLoadingDialog != null) {
            mZLoadingDialog.cancel();
        }
        mZLoadingDialog = null;
    }
}
