package com.velvabex.alphalink.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.velvabex.alphalink.R;

/**
 * Full-width popup shown at the bottom of an activity. The constructor inflates bindLayout() and
 * then calls initView, initData and initListener, in that order. Subclasses set their own fields
 * after super(context), so nothing here calls back into them later than that.
 */
public abstract class BasePopupWindow extends PopupWindow {

    protected Context mContext;

    public BasePopupWindow(Context context) {
        super(context);
        mContext = context;
        View view = LayoutInflater.from(context).inflate(bindLayout(), null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // a touch outside closes the popup, which needs a background
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.main_menu_photo_anim);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        initView(view);
        initData();
        initListener();
    }

    protected abstract void initView(View view);

    protected abstract void initData();

    protected abstract void initListener();

    protected abstract int bindLayout();

    /**
     * True dims the activity to half while the popup is shown.
     */
    public boolean isNeedBackgroundHalfTransition() {
        return false;
    }

    /**
     * Shows the popup at the bottom of the activity window. layoutId is the layout of the screen
     * that opens it; the popup is anchored on that screen's window, so the id itself is not
     * needed.
     */
    public void showAtLocation(int layoutId) {
        View parent = ((Activity) mContext).getWindow().getDecorView();
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        if (isNeedBackgroundHalfTransition()) {
            setBackgroundAlpha(0.5f);
        }
    }

    private void setBackgroundAlpha(float alpha) {
        if (mContext instanceof Activity) {
            WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
            lp.alpha = alpha;
            ((Activity) mContext).getWindow().setAttributes(lp);
        }
    }
}
