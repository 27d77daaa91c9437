package com.velvabex.alphalink.utlis;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {

    /**
     * Writes the bitmap as JPEG to path + ".jpg" and returns that path, or "" when it cannot be
     * written.
     */
    public static String saveBitmap(Bitmap bitmap, String path) {
        String file = path + ".jpg";
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        return file;
    }

    /**
     * Copy in RGB_565, half the memory of ARGB_8888 (no alpha). A null bitmap gives null.
     */
    public static Bitmap RGB_565(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        return bitmap.copy(Bitmap.Config.RGB_565, true);
    }
}
