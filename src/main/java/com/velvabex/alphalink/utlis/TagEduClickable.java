package com.velvabex.alphalink.utlis;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Clickable tag text: forwards the click and draws no underline; the colour comes from a
 * separate ForegroundColorSpan.
 */
public class TagEduClickable extends ClickableSpan {

    private View.OnClickListener listener;

    public TagEduClickable(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        listener.onClick(widget);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
