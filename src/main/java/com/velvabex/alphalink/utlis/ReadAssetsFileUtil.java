/*
 * Loads a bundled asset file into a String in one of two ways: by appending .txt to a name and
 * decoding the file as UTF-8, or by joining the lines of an asset. Both methods log failures and
 * return an empty or partial result instead of throwing.
 */
package com.velvabex.alphalink.utlis;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ReadAssetsFileUtil {

    public static String readAssetsTxt(Context context, String fileName){
        try {
            //Return an AssetManager instance for your application's package
            InputStream is = context.getAssets().open(fileName+".txt");
            // The buffer is sized from available() and filled by a single read, so the result
            // holds whatever that one call returned.
            int size = is.available();
            // Read the entire asset into a local byte buffer.
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            // Convert the buffer into a string.
            return new String(buffer, "utf-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    //Json文件读取
    public static String getJson(Context context, String fileName){
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName)))) {
            String line;
            // readLine strips line breaks and nothing adds them back, so multi-line JSON comes
            // back as one line; this does not change how it parses.
            while ((line = bf.readLine())!=null){
                stringBuilder.append(line);
            }
        }catch (IOException e){
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
