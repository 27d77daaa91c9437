package com.velvabex.alphalink.ui.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Button for requesting an SMS code. sendVerifyCode disables it for 60 s and shows the seconds
 * left, then restores the text and enables it again.
 */
public class CountdownButton extends AppCompatButton {

    private boolean counting;

    public CountdownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void sendVerifyCode() {
        if (counting) {
            return;
        }
        counting = true;
        final CharSequence normalText = getText();
        super.setEnabled(false);
        new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText((millisUntilFinished + 500) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                counting = false;
                setText(normalText);
                setEnabled(true);
            }
        }.start();
    }

    /**
     * The screens enable the button from their text watchers; during the countdown it stays
     * disabled.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled && !counting);
    }
}
