// Replaces MZBannerView of MZBannerView 2.x (com.github.pinguo-zhouwei, JitPack only). Not generic,
// unlike the library, so that findViewById<MZBannerView> without type arguments compiles. Pages
// are made by the holder creator in a ViewPager, with a row of indicator images under them; with
// looping on, the pages repeat and start() turns to the next page every delayed time. The page
// turn duration (setDuration) and the library's side-page zoom effect are not rebuilt.
package com.zhouwei.mzbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MZBannerView extends RelativeLayout {

    /** How many times the pages repeat when looping. */
    private static final int LOOP_COUNT = 500;

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<?> datas = new ArrayList<>();
    private MZHolderCreator holderCreator;
    private boolean canLoop = true;
    private int delayedTime = 3000;
    private int unselectedIndicatorRes;
    private int selectedIndicatorRes;
    private boolean autoPlay;

    /**
     * Turning goes on while the user drags the pages, unlike the library, which stops it on touch
     * down and starts it again on release.
     */
    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (!autoPlay) {
                return;
            }
            int next = viewPager.getCurrentItem() + 1;
            if (next >= adapter.getCount()) {
                viewPager.setCurrentItem(0, false);
            } else {
                viewPager.setCurrentItem(next);
            }
            handler.postDelayed(this, delayedTime);
        }
    };

    private final PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return looping() ? datas.size() * LOOP_COUNT : datas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int page = position % datas.size();
            MZViewHolder holder = holderCreator.createViewHolder();
            View view = holder.createView(container.getContext());
            holder.onBind(container.getContext(), page, datas.get(page));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
            }
        });
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        addView(indicator, lp);
    }

    public void setDelayedTime(int delayedTime) {
        this.delayedTime = delayedTime;
    }

    /** Indicator images for the other pages and for the current one (0: none). */
    public void setIndicatorRes(int unSelectRes, int selectRes) {
        unselectedIndicatorRes = unSelectRes;
        selectedIndicatorRes = selectRes;
        updateIndicator();
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        if (viewPager.getAdapter() != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** Page turn duration in ms: accepted, the ViewPager keeps its own. */
    public void setDuration(int duration) {
    }

    public void setPages(List<?> datas, MZHolderCreator holderCreator) {
        this.datas = datas;
        this.holderCreator = holderCreator;
        indicator.removeAllViews();
        for (int i = 0; i < datas.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(6, 0, 6, 0);
            indicator.addView(dot);
        }
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(looping() ? datas.size() * (LOOP_COUNT / 2) : 0, false);
        updateIndicator();
    }

    /** Starts turning the pages, when looping is on. */
    public void start() {
        if (viewPager.getAdapter() == null || !canLoop) {
            return;
        }
        handler.removeCallbacks(turnPage);
        autoPlay = true;
        handler.postDelayed(turnPage, delayedTime);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        autoPlay = false;
        handler.removeCallbacks(turnPage);
    }

    private boolean looping() {
        return canLoop && datas.size() > 1;
    }

    private void updateIndicator() {
        if (datas.isEmpty()) {
            return;
        }
        int current = viewPager.getCurrentItem() % datas.size();
        for (int i = 0; i < indicator.getChildCount(); i++) {
            ((ImageView) indicator.getChildAt(i))
                    .setImageResource(i == current ? selectedIndicatorRes : unselectedIndicatorRes);
        }
    }
}
