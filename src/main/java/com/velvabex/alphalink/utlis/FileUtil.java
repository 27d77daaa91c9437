package com.velvabex.alphalink.utlis;

import java.io.File;

public class FileUtil {

    /**
     * True when a file or directory exists at path. An empty or null path gives false.
     */
    public static boolean isExists(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        return new File(path).exists();
    }
}
