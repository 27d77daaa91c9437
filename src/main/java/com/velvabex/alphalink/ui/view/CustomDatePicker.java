package com.velvabex.alphalink.ui.view;

import android.content.Context;

/**
 * The date picker of CustomDatesPicker, used for the birthday.
 */
public class CustomDatePicker extends CustomDatesPicker {

    public CustomDatePicker(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        super(context, resultHandler, startDate, endDate);
    }
}
