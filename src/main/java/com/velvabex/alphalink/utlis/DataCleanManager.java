package com.velvabex.alphalink.utlis;

import java.io.File;

public class DataCleanManager {

    /**
     * Deletes the files directly inside the directory; subdirectories are left alone.
     */
    public static void cleanCustomCache(String filePath) {
        File directory = new File(filePath);
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        for (File item : files) {
            if (item.isFile()) {
                item.delete();
            }
        }
    }
}
