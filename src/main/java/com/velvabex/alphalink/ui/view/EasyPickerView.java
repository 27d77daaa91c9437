package com.velvabex.alphalink.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

/**
 * Wheel of strings. The listener gets the index of the centred item while the wheel turns and
 * once more when it has stopped.
 */
public class EasyPickerView extends NumberPicker {

    public interface OnScrollChangedListener {
        void onScrollChanged(int curIndex);

        void onScrollFinished(int curIndex);
    }

    private OnScrollChangedListener onScrollChangedListener;
    private int scrollState = OnScrollListener.SCROLL_STATE_IDLE;

    public EasyPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // no keyboard input, only turning
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (onScrollChangedListener != null) {
                    onScrollChangedListener.onScrollChanged(newVal);
                    // a tap moves by one item without a scroll, so it is finished at once
                    if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
                        onScrollChangedListener.onScrollFinished(newVal);
                    }
                }
            }
        });
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int state) {
                scrollState = state;
                if (state == SCROLL_STATE_IDLE && onScrollChangedListener != null) {
                    onScrollChangedListener.onScrollFinished(getValue());
                }
            }
        });
    }

    /**
     * Shows the items with the first one selected. An empty list shows one blank item.
     */
    public void setDataList(List<String> dataList) {
        // the old labels must go before the range changes
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(dataList.size() - 1, 0));
        setDisplayedValues(dataList.isEmpty() ? new String[]{""} : dataList.toArray(new String[0]));
        setValue(0);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.onScrollChangedListener = listener;
    }
}
