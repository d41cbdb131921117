/*
 * Deletes a tree depth first; listFiles returns null for a plain file, so a plain file is simply
 * deleted.
 */
package com.zaltatia.util;

import java.io.File;

public class FileUtil {

    public static void deleteDir(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                deleteDir(file);
            }
        }
        dir.delete();
    }
}
