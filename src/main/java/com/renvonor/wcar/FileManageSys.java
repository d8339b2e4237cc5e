/*
 * Lists the photo or video files of one folder as absolute paths, newest first by name. The two
 * public methods only choose the type list and pass it to getFiles, which filters and sorts.
 */
package com.renvonor.wcar;

import com.tools.lgUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 手机相册文件: 照片/录像按时间命名 (ScanAdapter.getTimeStr 读名字开头的 14 位数字), 新的在前.
 */
public class FileManageSys {
    public static final SimpleDateFormat y_sformat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH);

    public static List<String> getPhone_Photos(String folder) {
        return getFiles(folder, "jpg", "jpeg", "png");
    }

    public static List<String> getPhone_Videos(String folder) {
        return getFiles(folder, "mov", "mp4", "avi");
    }

    private static List<String> getFiles(String folder, String... types) {
        List<String> list = new ArrayList<>();
        File[] files = new File(folder).listFiles();
        // listFiles gives null for a missing folder or a path that is not a directory, and the
        // caller then gets an empty list instead of an exception.
        if (files == null) return list;
        for (File f : files) {
            // 空文件(还没写完的)不算
            if (f.isFile() && f.length() > 0 && lgUtil.checkFType(f.getName(), types)) {
                list.add(f.getAbsolutePath());
            }
        }
        // All paths share the folder prefix, so only the names decide the reverse order. A name
        // starting with a larger 14-digit number comes first.
        Collections.sort(list, Collections.reverseOrder());
        return list;
    }
}
