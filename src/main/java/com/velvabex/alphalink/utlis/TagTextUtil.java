/*
 * Builds styled copies of text in which every match of a caller-supplied regex is marked: colored
 * #1DAFCA, given an image span on its first character, made clickable, or a mix of these. Each
 * matcher method compiles the pattern, scans the plain string of the input and sets spans on a new
 * SpannableString, so the input itself is not modified. The logo spans come from getEduLogos
 * (colored) or getEduLogo (gray), which load a drawable and size it to its own minimum width and
 * height.
 */
package com.velvabex.alphalink.utlis;

import static android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.teltenor.common.App;

import com.velvabex.alphalink.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TagTextUtil {
    /**
     * 匹配标签高亮显示 自己的 颜色
     */
    public static SpannableString matcherSearchUser(SpannableString text, String regex) {
        String userText = text.toString();
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(userText);
        // Match indexes come from userText, which has the same characters as this copy, so they
        // line up with the spans set on it.
        SpannableString spannableString = new SpannableString(text);
        while (matcher.find()) {
            //设置文本颜色
            int r_start = matcher.start();
            int r_end = matcher.end();
            // With EXCLUSIVE_EXCLUSIVE, if the text is later edited, text inserted right at either
            // edge of a match does not take on its color.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#1DAFCA")), r_start, r_end,
                    SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * 匹配标签高亮显示 草稿箱 颜色
     */
    public static SpannableString matcherSearchEdu(SpannableString text, String regex, EditText et) {
        String userText = text.toString();
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(userText);
        SpannableString spannableString = new SpannableString(text);
        while (matcher.find()) {
            //设置文本颜色
            int r_start = matcher.start();
            int r_end = matcher.end();
            // The image span covers only the first character of each match, from start to start +
            // 1, while the color span covers the whole match.
            spannableString.setSpan(getEduLogos(et), matcher.start(), matcher.start() + 1,
                    SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#1DAFCA")), r_start, r_end,
                    SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * 匹配标签高亮显示 草稿箱 logo
     */
    public static SpannableString matcherSearchEduLogo(SpannableString text, String regex, TextView et) {
        String userText = text.toString();
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(userText);
        SpannableString spannableString = new SpannableString(text);
        while (matcher.find()) {
            int r_start = matcher.start();
            int r_end = matcher.end();
            // Places the logo the same way as matcherSearchEdu but adds no color, so the rest of
            // each match keeps the text's own color.
            spannableString.setSpan(getEduLogos(et), matcher.start(), matcher.start() + 1,
                    SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * 匹配标签高亮显示 草稿箱 logo 灰色
     */
    public static SpannableString matcherSearchEduLogoGray(SpannableString text, String regex, TextView et) {
        String userText = text.toString();
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(userText);
        SpannableString spannableString = new SpannableString(text);
        while (matcher.find()) {
            int r_start = matcher.start();
            int r_end = matcher.end();
            // Uses the gray drawable from getEduLogo instead of the colored one.
            spannableString.setSpan(getEduLogo(et), matcher.start(), matcher.start() + 1,
                    SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }


    /**
     * 搜索高亮显示 自己的标签
     */
    public static SpannableString matcherTagClickUser(SpannableString text, String regex, View.OnClickListener onClickListener) {
        String userText = text.toString();
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(userText);

        SpannableString spannableString = new SpannableString(text);
        while (matcher.find()) {
            //设置文本颜色
            int r_start = matcher.start();
            int r_end = matcher.end();

            // The click span and the color span share one range, so the whole match reacts to taps
            // and is colored; every match shares the same listener.
            spannableString.setSpan(new TagEduClickable(onClickListener), r_start, r_end,
                    SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#1DAFCA")), r_start, r_end,
                    SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }
    /**
     * 搜索高亮显示 草稿箱 的标签
     */
    public static SpannableString matcherTagClickEdu(SpannableString text, String regex, TextView et, View.OnClickListener onClickListener) {
        String userText = text.toString();
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(userText);

        SpannableString spannableString = new SpannableString(text);
        while (matcher.find()) {
            //设置文本颜色
            int r_start = matcher.start();
            int r_end = matcher.end();

            // Combines all three spans: click and color over the whole match, and the logo over
            // its first character.
            spannableString.setSpan(new TagEduClickable(onClickListener), r_start, r_end,
                    SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableString.setSpan(getEduLogos(et), matcher.start(), matcher.start() + 1,
                    SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#1DAFCA")), r_start, r_end,
                    SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }



    /**
     * 笔记 灰色
     */
    public static CenterAlignImageSpan getEduLogo(TextView et) {
        Drawable drawable = App.context.getResources().getDrawable(R.mipmap.logo_edu_gray);
        // Bounds must be set for the drawable to take up space when drawn inside text; the minimum
        // width and height give it its own size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
      return new CenterAlignImageSpan(drawable);
    }

    /**
     * 笔记 颜色
     */
    public static CenterAlignImageSpan getEduLogos(TextView et) {
        // Works like getEduLogo but loads logo_edu. Each call returns a new span, which matters
        // because setting one span object a second time moves it rather than copying it, so
        // matches never share a span.
        Drawable drawable = App.context.getResources().getDrawable(R.mipmap.logo_edu);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return new CenterAlignImageSpan(drawable);
    }
}
