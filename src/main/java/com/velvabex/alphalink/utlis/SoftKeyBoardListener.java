/*
 * Watches the window's visible height through a global layout listener on the activity's decor
 * view and turns large changes into callbacks. A shrink of more than 200 px calls keyBoardShow and
 * a growth of more than 200 px calls keyBoardHide, each with the change in px. The first layout
 * only sets the baseline, and the baseline moves only when a callback fires.
 */
package com.velvabex.alphalink.utlis;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Reports the soft keyboard opening and closing, seen as the visible height of the window
 * shrinking or growing by more than 200 px.
 */
public class SoftKeyBoardListener {

    private View rootView;
    /**
     * Baseline height, where 0 means no layout has been seen yet. Changes of 200 px or less leave
     * it unchanged, so they add up: two 150 px shrinks from 1920 compare 1770 and then 1620
     * against 1920, and the second one reports a show of 300.
     */
    private int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener listener;

    private SoftKeyBoardListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        this.listener = listener;
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                // the first layout only records the height
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                // For example, going from 1920 to 1100 gives 820, which is over 200, so
                // keyBoardShow(820) is called and the baseline becomes 1100.
                if (rootViewVisibleHeight - visibleHeight > 200) {
                    SoftKeyBoardListener.this.listener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                    rootViewVisibleHeight = visibleHeight;
                } else if (visibleHeight - rootViewVisibleHeight > 200) {
                    SoftKeyBoardListener.this.listener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                    rootViewVisibleHeight = visibleHeight;
                }
            }
        });
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        new SoftKeyBoardListener(activity, listener);
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
