// Replaces EasyNavigationBar of EasyNavigation 2.x (com.github.Vincent7Wong, JitPack only), with
// the builder members the app calls. build() shows the fragments in a ViewPager (fed through the
// given FragmentManager) above a row of tabs with titles and icons and, in mode 1, the centre
// button. Tab clicks and selectTab ask OnTabClickListener first (true keeps the current tab); the
// centre button calls OnCenterTabSelectListener; OnTabLoadListener is told when build() is done.
// The message/hint points and the centre placement options are accepted but not drawn.
package com.next.easynavigation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class EasyNavigationBar extends LinearLayout {

    public interface OnTabClickListener {
        boolean onTabSelectEvent(View view, int position);

        boolean onTabReSelectEvent(View view, int position);
    }

    public interface OnTabLoadListener {
        void onTabLoadCompleteEvent();
    }

    public interface OnCenterTabSelectListener {
        boolean onCenterTabSelectEvent(View view);
    }

    private String[] titleItems = new String[0];
    private int[] normalIconItems = new int[0];
    private int[] selectIconItems = new int[0];
    private List<Fragment> fragmentList = new ArrayList<>();
    private FragmentManager fragmentManager;
    private float iconSize = 20;
    private int tabTextSize = 10;
    private int tabTextTop = 2;
    private int normalTextColor = 0xff666666;
    private int selectTextColor = 0xff333333;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_INSIDE;
    private boolean smoothScroll;
    private boolean canScroll;
    private int mode;
    private int navigationBackground = 0xffffffff;
    private int centerImageRes;
    private float centerIconSize = 36;
    private int navigationHeight = 60;
    private int lineHeight = 1;
    private int lineColor = 0xffcccccc;
    private OnTabClickListener onTabClickListener;
    private OnTabLoadListener onTabLoadListener;
    private OnCenterTabSelectListener onCenterTabSelectListener;

    private PagerView viewPager;
    private FragmentPagerAdapter adapter;
    private final List<View> tabViews = new ArrayList<>();
    private int current;

    public EasyNavigationBar(Context context) {
        this(context, null);
    }

    public EasyNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public EasyNavigationBar titleItems(String[] titleItems) {
        this.titleItems = titleItems;
        return this;
    }

    public EasyNavigationBar normalIconItems(int[] normalIconItems) {
        this.normalIconItems = normalIconItems;
        return this;
    }

    public EasyNavigationBar selectIconItems(int[] selectIconItems) {
        this.selectIconItems = selectIconItems;
        return this;
    }

    public EasyNavigationBar fragmentList(List<Fragment> fragmentList) {
        this.fragmentList = fragmentList;
        return this;
    }

    public EasyNavigationBar fragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    /** In dp. */
    public EasyNavigationBar iconSize(float iconSize) {
        this.iconSize = iconSize;
        return this;
    }

    /** In sp. */
    public EasyNavigationBar tabTextSize(int tabTextSize) {
        this.tabTextSize = tabTextSize;
        return this;
    }

    /** Gap between icon and title, in dp. */
    public EasyNavigationBar tabTextTop(int tabTextTop) {
        this.tabTextTop = tabTextTop;
        return this;
    }

    public EasyNavigationBar normalTextColor(int normalTextColor) {
        this.normalTextColor = normalTextColor;
        return this;
    }

    public EasyNavigationBar selectTextColor(int selectTextColor) {
        this.selectTextColor = selectTextColor;
        return this;
    }

    public EasyNavigationBar scaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    public EasyNavigationBar smoothScroll(boolean smoothScroll) {
        this.smoothScroll = smoothScroll;
        return this;
    }

    /** Whether the pages follow a swipe. */
    public EasyNavigationBar canScroll(boolean canScroll) {
        this.canScroll = canScroll;
        return this;
    }

    /** 0: tabs only; 1: tabs with the centre button in the middle. */
    public EasyNavigationBar mode(int mode) {
        this.mode = mode;
        return this;
    }

    public EasyNavigationBar navigationBackground(int navigationBackground) {
        this.navigationBackground = navigationBackground;
        return this;
    }

    public EasyNavigationBar centerImageRes(int centerImageRes) {
        this.centerImageRes = centerImageRes;
        return this;
    }

    /** In dp. */
    public EasyNavigationBar centerIconSize(float centerIconSize) {
        this.centerIconSize = centerIconSize;
        return this;
    }

    /** Height of the tab row, in dp. */
    public EasyNavigationBar navigationHeight(int navigationHeight) {
        this.navigationHeight = navigationHeight;
        return this;
    }

    /** Line above the tab row, in px. */
    public EasyNavigationBar lineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
        return this;
    }

    public EasyNavigationBar lineColor(int lineColor) {
        this.lineColor = lineColor;
        return this;
    }

    public EasyNavigationBar setOnTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
        return this;
    }

    public EasyNavigationBar setOnTabLoadListener(OnTabLoadListener onTabLoadListener) {
        this.onTabLoadListener = onTabLoadListener;
        return this;
    }

    public EasyNavigationBar setOnCenterTabClickListener(OnCenterTabSelectListener listener) {
        this.onCenterTabSelectListener = listener;
        return this;
    }

    // Centre placement and message/hint points: accepted, not drawn.

    public EasyNavigationBar centerLayoutHeight(int centerLayoutHeight) {
        return this;
    }

    public EasyNavigationBar centerLayoutRule(int centerLayoutRule) {
        return this;
    }

    public EasyNavigationBar centerLayoutBottomMargin(int centerLayoutBottomMargin) {
        return this;
    }

    public EasyNavigationBar centerAlignBottom(boolean centerAlignBottom) {
        return this;
    }

    public EasyNavigationBar hasPadding(boolean hasPadding) {
        return this;
    }

    public EasyNavigationBar hintPointLeft(int hintPointLeft) {
        return this;
    }

    public EasyNavigationBar hintPointTop(int hintPointTop) {
        return this;
    }

    public EasyNavigationBar hintPointSize(float hintPointSize) {
        return this;
    }

    public EasyNavigationBar msgPointLeft(int msgPointLeft) {
        return this;
    }

    public EasyNavigationBar msgPointTop(int msgPointTop) {
        return this;
    }

    public EasyNavigationBar msgPointTextSize(int msgPointTextSize) {
        return this;
    }

    public EasyNavigationBar msgPointSize(float msgPointSize) {
        return this;
    }

    public EasyNavigationBar setMsgPointColor(int msgPointColor) {
        return this;
    }

    public EasyNavigationBar setMsgPointMoreRadius(int msgPointMoreRadius) {
        return this;
    }

    public EasyNavigationBar setMsgPointMoreWidth(float msgPointMoreWidth) {
        return this;
    }

    public EasyNavigationBar setMsgPointMoreHeight(float msgPointMoreHeight) {
        return this;
    }

    public void build() {
        removeAllViews();
        tabViews.clear();
        setClipChildren(false);

        viewPager = new PagerView(getContext());
        viewPager.setId(View.generateViewId());
        adapter = new FragmentPagerAdapter(fragmentManager) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        };
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                current = position;
                updateTabs();
            }
        });
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        View line = new View(getContext());
        line.setBackgroundColor(lineColor);
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, lineHeight));

        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        row.setClipChildren(false);
        row.setBackgroundColor(navigationBackground);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, dp(navigationHeight)));

        for (int i = 0; i < titleItems.length; i++) {
            if (mode != 0 && centerImageRes != 0 && i == titleItems.length / 2) {
                row.addView(centerButton(), new LayoutParams(0, dp(centerIconSize), 1f));
            }
            View tab = tab(i);
            tabViews.add(tab);
            row.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        current = 0;
        updateTabs();
        if (onTabLoadListener != null) {
            onTabLoadListener.onTabLoadCompleteEvent();
        }
    }

    /** Selects a tab as a click on it does, asking OnTabClickListener first. */
    public void selectTab(int position, boolean smoothScroll) {
        if (onTabClickListener != null) {
            View tab = tabViews.get(position);
            boolean keep = position == current
                    ? onTabClickListener.onTabReSelectEvent(tab, position)
                    : onTabClickListener.onTabSelectEvent(tab, position);
            if (keep) {
                return;
            }
        }
        current = position;
        viewPager.setCurrentItem(position, smoothScroll);
        updateTabs();
    }

    public FragmentPagerAdapter getAdapter() {
        return adapter;
    }

    private View tab(final int index) {
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(getContext());
        icon.setScaleType(scaleType);
        tab.addView(icon, new LayoutParams(dp(iconSize), dp(iconSize)));
        TextView title = new TextView(getContext());
        title.setText(titleItems[index]);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTextSize);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(tabTextTop);
        tab.addView(title, lp);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(index, smoothScroll);
            }
        });
        return tab;
    }

    private View centerButton() {
        ImageView center = new ImageView(getContext());
        center.setImageResource(centerImageRes);
        center.setScaleType(ImageView.ScaleType.FIT_CENTER);
        center.setContentDescription("+");
        center.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCenterTabSelectListener != null) {
                    onCenterTabSelectListener.onCenterTabSelectEvent(v);
                }
            }
        });
        return center;
    }

    private void updateTabs() {
        for (int i = 0; i < tabViews.size(); i++) {
            LinearLayout tab = (LinearLayout) tabViews.get(i);
            boolean selected = i == current;
            int[] icons = selected ? selectIconItems : normalIconItems;
            if (i < icons.length) {
                ((ImageView) tab.getChildAt(0)).setImageResource(icons[i]);
            }
            ((TextView) tab.getChildAt(1)).setTextColor(selected ? selectTextColor : normalTextColor);
            tab.setSelected(selected);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /** A ViewPager that follows swipes only when canScroll is set. */
    private class PagerView extends ViewPager {
        PagerView(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return canScroll && super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return canScroll && super.onTouchEvent(ev);
        }
    }
}
