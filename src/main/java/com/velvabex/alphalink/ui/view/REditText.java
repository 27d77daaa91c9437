/*
 * Keeps a list of tag beans beside the editable text and makes each tag's display name behave as
 * one unit. setObject prefixes a bean's name and records it. The selection hook moves a cursor
 * that lands inside a recorded name to that name's end. The delete-key listener erases a whole
 * name at once and drops its bean, and getObjects returns copies for sending. Beans are matched
 * against the text by name, so a bean only takes effect once its prefixed name appears in the
 * field.
 */
package com.velvabex.alphalink.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.velvabex.alphalink.data.protocol.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * An EditText that finds tag text by string search on each cursor move or delete, rather than by
 * spans or stored offsets.
 */
public class REditText extends EditText {

    private int mForegroundColor;                       //前景色
    private int mBackgroundColor;                       //背景色

    private static final int FOREGROUND_COLOR = Color.parseColor("#1DAFCA");
    private static final int BACKGROUND_COLOR = Color.parseColor("#99c2ff");

    /**
     * Holds beans whose names already carry the prefix added by setObject; the cursor check and
     * the delete check both compare against these prefixed names.
     */
    private List<Request.TextTagBean> mRObjectsList;          //目标对象

    public REditText(Context context) {
        this(context, null);
    }

    public REditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRObjectsList = new ArrayList<>();
        //设置默认的前景和背景色
        mForegroundColor = FOREGROUND_COLOR;
        mBackgroundColor = BACKGROUND_COLOR;
        initView();
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        //目标对象列表不为空的情况下
        if (null != mRObjectsList && 0 != mRObjectsList.size()) {
            //计算光标的位置是否在mRObject里
            for (int i = 0; i < mRObjectsList.size(); i++) {
                String tempRObject = mRObjectsList.get(i).getName();
                // Only the first occurrence of each name is found, so a repeated name is guarded
                // only at its first position. For the text "hi @Ann" the tag spans 3 to 7: a
                // cursor at 5 moves to 7, while a cursor at 3, just before the '@', stays where it
                // is.
                int start = getText().toString().indexOf(tempRObject);
                int end = start + tempRObject.length();
                //光标位于tempRObject范围内时，把光标移到尾部
                if (start != -1) {
                    if (selStart > start && selStart <= end) {
                        setSelection(end);
                    }
                }
            }
        }
    }

    private void initView() {
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of delete is handled; every other key, and the key-up, falls
                // through to false so the default handling runs.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    int start = getSelectionStart();
                    int end = getSelectionEnd();
                    //选择了字符串
                    if (start != end) {
                        // A selection that exactly matches a name drops that bean but still
                        // returns false, so the default delete removes the selected text.
                        String temp = getText().toString().substring(start, end);
                        for (int i = 0; i < mRObjectsList.size(); i++) {
                            Request.TextTagBean tempRObject = mRObjectsList.get(i);
                            if(temp.equals(tempRObject.getName())){
                                mRObjectsList.remove(tempRObject);
                            }
                        }
                    } else {
                        String text = getText().toString();
                        for (int i = 0; i < mRObjectsList.size(); i++) {
                            String name = mRObjectsList.get(i).getName();
                            // Checks whether a name ends right at the cursor. With "hi @Ann" and
                            // the cursor at 7, tagStart is 3, so one press deletes the whole name.
                            int tagStart = start - name.length();
                            if (tagStart >= 0 && text.startsWith(name, tagStart)) {
                                mRObjectsList.remove(i);
                                getText().delete(tagStart, start);
                                // Returning true consumes the key, so the default delete does not
                                // also remove the character before the tag.
                                return true;
                            }
                        }
                    }
                }
                return false;
            }
        });
    }

    /**
     * 刷新edittext的ui
     */
    private void refreshEditTextUI(String content) {
        if (mRObjectsList.size() == 0) {
            return;
        }
        if (TextUtils.isEmpty(content)) {
            mRObjectsList.clear();
            return;
        }
        Editable e = getText();
        for (int i = 0; i < mRObjectsList.size(); i++) {
            String temp = mRObjectsList.get(i).getName();
            int start = content.indexOf(temp);
            if (start != -1) {
                ForegroundColorSpan span = new ForegroundColorSpan(mForegroundColor);
                e.setSpan(span, start, start + temp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    public void setObject(Request.TextTagBean object){
        if(object == null){
            return;
        }else {
            String name = object.getName();
            if(TextUtils.isEmpty(name)){
                return;
            }else {
                // Changes the caller's own bean: a type of "user" gets '@' and any other type gets
                // 'Ψ'. Nothing is inserted into the text here.
                name = object.getType().equals("user") ? "@" + name : "Ψ" + name;
                object.setName(name);
                mRObjectsList.add(object);
            }
        }
    }

    public List<Request.TextTagBean> getObjects(){
        List<Request.TextTagBean> objects = new ArrayList<>();
        if(null != mRObjectsList && mRObjectsList.size() > 0){
            for (int i = 0; i < mRObjectsList.size(); i++) {
                Request.TextTagBean bean = mRObjectsList.get(i);
                String name = bean.getName();
                // A copy drops the one-character prefix; the stored bean keeps it for the cursor
                // and deletion checks.
                name = name.substring(1);
                objects.add(new Request.TextTagBean(bean.getId(), name, bean.getType()));
            }
        }
        return objects;
    }
}
