// Replaces LoadingLayout of loadinglayout 1.0.1 (com.github.czy1121, JitPack only). Its first child
// is the content; showContent/showEmpty/showError/showLoading show one of content, empty, error and
// loading views and hide the others. As in the library it starts in the loading state once
// inflated. setEmpty gives the empty view's layout; without one, and for error and loading, plain
// built-in views stand in for the library's own layouts.
package ezy.ui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class LoadingLayout extends FrameLayout {

    private static final int DEFAULT_EMPTY = -1;
    private static final int DEFAULT_ERROR = -2;
    private static final int DEFAULT_LOADING = -3;

    private final Map<Integer, View> mLayouts = new HashMap<>();
    private View mContent;
    private int mEmptyResId = DEFAULT_EMPTY;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() == 0) {
            return;
        }
        if (getChildCount() > 1) {
            removeViews(1, getChildCount() - 1);
        }
        mContent = getChildAt(0);
        showLoading();
    }

    public LoadingLayout setEmpty(int id) {
        if (mEmptyResId != id) {
            View old = mLayouts.remove(mEmptyResId);
            if (old != null) {
                removeView(old);
            }
            mEmptyResId = id;
        }
        return this;
    }

    public LoadingLayout showContent() {
        show(null);
        return this;
    }

    public LoadingLayout showEmpty() {
        show(layout(mEmptyResId));
        return this;
    }

    public LoadingLayout showError() {
        show(layout(DEFAULT_ERROR));
        return this;
    }

    public LoadingLayout showLoading() {
        show(layout(DEFAULT_LOADING));
        return this;
    }

    /** Shows the given state view, or the content for null, and hides the rest. */
    private void show(View shown) {
        for (View view : mLayouts.values()) {
            view.setVisibility(GONE);
        }
        if (mContent != null) {
            mContent.setVisibility(shown == null ? VISIBLE : GONE);
        }
        if (shown != null) {
            shown.setVisibility(VISIBLE);
        }
    }

    private View layout(int id) {
        View view = mLayouts.get(id);
        if (view != null) {
            return view;
        }
        if (id == DEFAULT_LOADING) {
            view = new ProgressBar(getContext());
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        } else if (id == DEFAULT_EMPTY || id == DEFAULT_ERROR) {
            TextView text = new TextView(getContext());
            text.setText(id == DEFAULT_EMPTY ? "暂无数据" : "加载失败，请稍后重试");
            view = text;
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        } else {
            view = LayoutInflater.from(getContext()).inflate(id, this, false);
            addView(view);
        }
        mLayouts.put(id, view);
        return view;
    }
}
