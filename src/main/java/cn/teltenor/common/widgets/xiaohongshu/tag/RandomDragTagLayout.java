package cn.teltenor.common.widgets.xiaohongshu.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.teltenor.common.R;

public class RandomDragTagLayout extends FrameLayout implements RandomDragTagView.OnRandomDragListener{

    /**
     * Runs after the FrameLayout super constructor, so getContext() is already set. Inflating with
     * a null root drops the XML root's layout params, so they are given again when the view is
     * added.
     */
    View delView = LayoutInflater.from(getContext()).inflate(R.layout.view_tag_del,null);

    public RandomDragTagLayout(Context context) {
        this(context, null);
    }

    public RandomDragTagLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RandomDragTagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        // Added before any tag, so it is child 0 and is drawn beneath every tag added later. It
        // spans the full width along the bottom edge.
        addView(delView,params);
        // Stays hidden until a drag starts.
        delView.setVisibility(GONE);
    }

    /**
     * @param tagViewTitle  标签名称
     * @param tagViewStartX 标签初始x坐标
     * @param tagViewStartY 标签初始y坐标
     * @param direction     方向 true或false
     * @return true if the tag was added, false for a null or empty title
     */
    public boolean addTagViewFixed(String tagViewTitle, final float tagViewStartX, final float tagViewStartY, boolean direction) {
        // A whitespace-only title still passes this check.
        if (null == tagViewTitle || "".equals(tagViewTitle)) return false;
        final RandomDragTagView randomDragTagView = new RandomDragTagView(this.getContext());
        LayoutParams params = new LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(randomDragTagView, params);
        randomDragTagView.initTagView(tagViewTitle, tagViewStartX, tagViewStartY, direction);
        // Fixed tags cannot be dragged and get no listener, so they never show the delete area.
        randomDragTagView.setCanDragView(false);
        return true;
    }

    /**
     * @param tagViewTitle 标签名称
     * @param tagViewStartX 标签初始x坐标
     * @param tagViewStartY 标签初始y坐标
     * @param direction 方向 true或false
     * @return true if the tag was added, false for a null or empty title
     */
    public boolean addTagView(String tagViewTitle, final float tagViewStartX, final float tagViewStartY, boolean direction) {
        if (null == tagViewTitle || "".equals(tagViewTitle)) return false;
        final RandomDragTagView randomDragTagView = new RandomDragTagView(this.getContext());
        LayoutParams params = new LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(randomDragTagView, params);
        randomDragTagView.initTagView(tagViewTitle, tagViewStartX, tagViewStartY, direction);
        randomDragTagView.setCanDragView(true);
        randomDragTagView.setOnRandomDragListener(this);
        return true;
    }

    /**
     * 开始拖拽
     */
    @Override
    public void onStartDrag(){
        // The delete area is visible only while a draggable tag is being dragged.
        delView.setVisibility(VISIBLE);
    }

    /**
     * 停止拖拽
     */
    @Override
    public void onStopDrag(){
        delView.setVisibility(GONE);
    }


}
