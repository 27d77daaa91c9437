// Replaces SinglePicker of AndroidPicker/WheelPicker 1.5.6 (cn.qqtheme.framework, JCenter only):
// show() opens a dialog listing the items with the first one checked; the confirm button hands the
// checked item and its index to OnItemPickListener, cancel closes without a pick. (The library
// shows a wheel in a bottom sheet instead of a list.)
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.Arrays;
import java.util.List;

public class SinglePicker<T> {

    public interface OnItemPickListener<T> {
        void onItemPicked(int index, T item);
    }

    private final Activity activity;
    private final List<T> items;
    private OnItemPickListener<T> onItemPickListener;
    private int selectedIndex;

    public SinglePicker(Activity activity, T[] items) {
        this(activity, Arrays.asList(items));
    }

    public SinglePicker(Activity activity, List<T> items) {
        this.activity = activity;
        this.items = items;
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        this.onItemPickListener = listener;
    }

    public void show() {
        CharSequence[] labels = new CharSequence[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        new AlertDialog.Builder(activity)
                .setSingleChoiceItems(labels, selectedIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selectedIndex = which;
                    }
                })
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onItemPickListener != null && !items.isEmpty()) {
                            onItemPickListener.onItemPicked(selectedIndex, items.get(selectedIndex));
                        }
                    }
                })
                .show();
    }
}
