package com.velvabex.alphalink.utlis;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * Lets a multi-line EditText inside a ScrollView scroll its own text: while the text can scroll,
 * the parents may not take the touch.
 */
public class SolveEditTextScrollClash implements View.OnTouchListener {

    private EditText editText;

    public SolveEditTextScrollClash(EditText editText) {
        this.editText = editText;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (view.getId() == editText.getId()
                && (editText.canScrollVertically(1) || editText.canScrollVertically(-1))) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                view.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        // not consumed: the EditText still handles the touch
        return false;
    }
}
