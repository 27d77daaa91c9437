/*
 * Persists the release image list and the tag list as JSON strings in the private "alphalink"
 * SharedPreferences, and reads them back as typed lists through Gson. Each save and get pair
 * shares one key, laola_release_list_img or laola_release_tag. clearReleaseList blanks the image
 * key, so the next getReleaseList returns an empty list. isDelImg checks whether images referenced
 * by a list still exist as files.
 */
package com.velvabex.alphalink.utlis;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.teltenor.common.App;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.velvabex.alphalink.data.protocol.Request;

import java.util.ArrayList;
import java.util.List;

public class ReleaseSave {

    /**
     * 存储发布图片列表
     */
    public static <T> void saveReleaseList(List<T> datalist) {
        SharedPreferences settings = App.context.getSharedPreferences("alphalink", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        if (null == datalist) {
            // Storing null for a key removes it, so a null list clears the stored value; commit
            // writes synchronously before returning.
            editor.putString("laola_release_list_img", null);
            editor.commit();
            return;
        }
        Gson gson = new Gson();
        //转换成json数据，再保存
        String strJson = gson.toJson(datalist);
        editor.putString("laola_release_list_img", strJson);
        editor.commit();
    }

    /**
     * 获取发布图片列表
     */
    public static <T> List<T> getReleaseList(Class<T> cls) {
        SharedPreferences sharedPreferences = App.context.getSharedPreferences("alphalink", Context.MODE_PRIVATE);
        List<T> datalist = new ArrayList<T>();
        String strJson = sharedPreferences.getString("laola_release_list_img", null);
        // 未保存或已清除时返回空列表
        if (TextUtils.isEmpty(strJson)) {
            return datalist;
        }
        Gson gson = new Gson();
        // The generic type is erased at runtime, so the array is split and each element is
        // converted with the given class, instead of parsing the whole list at once.
        JsonArray array = new JsonParser().parse(strJson).getAsJsonArray();
        for (final JsonElement elem : array) {
            datalist.add(gson.fromJson(elem, cls));
        }
        return datalist;
    }


    /**
     * 存储标签列表
     */
    public static <T> void saveTagList(List<T> datalist) {
        SharedPreferences settings = App.context.getSharedPreferences("alphalink", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        if (null == datalist) {
            editor.putString("laola_release_tag", null);
            editor.commit();
            return;
        }
        Gson gson = new Gson();
        //转换成json数据，再保存
        String strJson = gson.toJson(datalist);
        editor.putString("laola_release_tag", strJson);
        editor.commit();
    }

    /**
     * 获取标签列表
     */
    public static <T> List<T> getTagList(Class<T> cls) {
        SharedPreferences sharedPreferences = App.context.getSharedPreferences("alphalink", Context.MODE_PRIVATE);
        List<T> datalist = new ArrayList<T>();
        String strJson = sharedPreferences.getString("laola_release_tag", null);
        // Only a missing key yields an empty list here; otherwise the stored string must be a JSON
        // array.
        if (null == strJson) {
            return datalist;
        }
        Gson gson = new Gson();
        JsonArray array = new JsonParser().parse(strJson).getAsJsonArray();
        for (final JsonElement elem : array) {
            datalist.add(gson.fromJson(elem, cls));
        }
        return datalist;
    }

    // 清除发布图片列表
    public static void clearReleaseList() {
        SharedPreferences settings = App.context.getSharedPreferences("alphalink", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        String strJson = "";
        editor.putString("laola_release_list_img", strJson);
        editor.commit();
    }

    // 判断图片是否已被删除
    public static boolean isDelImg(List<Request.IMGData> resources){
        // A null or empty list counts as deleted. Otherwise the method returns true as soon as
        // FileUtil.isExists reports missing for any entry with a non-empty URL; entries without a
        // URL are skipped.
        if (resources == null || resources.size() <= 0){
            return true;
        }
        for ( int i = 0; i<resources.size(); i++){
            Request.IMGData data = resources.get(i);

            if ( !TextUtils.isEmpty(data.getUrl())){
                    if (!FileUtil.isExists(data.getUrl())){
                        return true;
                    }
            }
        }

        return false;
    }

}
