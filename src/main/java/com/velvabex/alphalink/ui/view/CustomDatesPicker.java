/*
 * Builds a framework DatePickerDialog whose range and start date come from strings in one shared
 * format, and reports the picked day back as a string in that format. The constructor parses the
 * bounds once. show reads isLoop each time it builds a dialog, so setIsLoop must come before show
 * to take effect. Each show call creates a new dialog and a new Calendar for the selection.
 */
package com.velvabex.alphalink.ui.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.NumberPicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Year/month/day wheel dialog limited to [startDate, endDate]. Dates are "yyyy-MM-dd HH:mm";
 * the chosen day is handed back in that form with the time of the date given to show.
 */
public class CustomDatesPicker {

    public interface ResultHandler {
        void handle(String time);
    }

    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    private final Context context;
    private final ResultHandler handler;
    private final Calendar startTime = Calendar.getInstance();
    private final Calendar endTime = Calendar.getInstance();
    /**
     * Defaults to true, which leaves the picker's own wheel behaviour untouched.
     */
    private boolean isLoop = true;

    public CustomDatesPicker(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        this.context = context;
        this.handler = resultHandler;
        startTime.setTime(parse(startDate).getTime());
        endTime.setTime(parse(endDate).getTime());
    }

    /**
     * false keeps the wheels from wrapping around at their ends.
     */
    public void setIsLoop(boolean isLoop) {
        this.isLoop = isLoop;
    }

    /**
     * Opens the dialog at time, moved into the range if it lies outside.
     */
    public void show(String time) {
        final Calendar selected = parse(time);
        // Clamping copies the bound's full time. For example, with end "2025-12-31 00:00",
        // show("2030-05-01 08:30") opens on 2025-12-31, and a pick of 4 March returns "2025-03-04
        // 00:00".
        if (selected.before(startTime)) {
            selected.setTime(startTime.getTime());
        } else if (selected.after(endTime)) {
            selected.setTime(endTime.getTime());
        }
        DatePickerDialog dialog = new DatePickerDialog(context, android.R.style.Theme_Holo_Light_Dialog,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // Only year, month and day change, and the hour and minute stay those of
                        // selected. The month is the zero-based value that DatePicker and Calendar
                        // both use.
                        selected.set(year, month, dayOfMonth);
                        handler.handle(format.format(selected.getTime()));
                    }
                }, selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
        final DatePicker datePicker = dialog.getDatePicker();
        datePicker.setMinDate(startTime.getTimeInMillis());
        datePicker.setMaxDate(endTime.getTimeInMillis());
        datePicker.setCalendarViewShown(false);
        if (!isLoop) {
            stopWrapping(datePicker);
            // the picker sets the wrapping of its wheels again after every change
            datePicker.init(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(), new DatePicker.OnDateChangedListener() {
                @Override
                public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    stopWrapping(datePicker);
                }
            });
        }
        dialog.show();
    }

    /**
     * Walks the view tree depth first and turns off wrapping on every NumberPicker it finds, at
     * any depth of nesting.
     */
    private void stopWrapping(View view) {
        if (view instanceof NumberPicker) {
            ((NumberPicker) view).setWrapSelectorWheel(false);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                stopWrapping(group.getChildAt(i));
            }
        }
    }

    /**
     * An unparsable string is logged and yields the current moment, so a bad bound or start value
     * silently becomes now.
     */
    private Calendar parse(String time) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(format.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }
}
