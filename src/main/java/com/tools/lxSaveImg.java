/*
 * Copies a file into the shared media collection in three steps. First it inserts a row marked
 * IS_PENDING, then it streams the bytes through the ContentResolver, and finally it clears the
 * pending flag. If the copy fails, the row is deleted and null is returned. The two save wrappers
 * turn the returned Uri into true or false.
 */
package com.tools;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Android 10(API 29)以上: 把 APP 目录里的照片/录像拷贝进系统媒体库, 相册和分享才能看到.
 */
public class lxSaveImg {
    private static final String TAG = "lxSaveImg";

    public static boolean SavePictureFile(Context cntx, File file) {
        return insertFileIntoMediaStoreShear(cntx, file, true) != null;
    }

    public static boolean SaveVideoFile(Context cntx, File file) {
        return insertFileIntoMediaStoreShear(cntx, file, false) != null;
    }

    /**
     * 插入媒体库并拷贝文件内容, 返回媒体库里的 Uri (失败为 null).
     */
    public static Uri insertFileIntoMediaStoreShear(Context cntx, File file, boolean isImage) {
        if (cntx == null || file == null || !file.isFile()) return null;
        ContentResolver resolver = cntx.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        // The MIME type depends only on isImage, not on the file's extension.
        values.put(MediaStore.MediaColumns.MIME_TYPE, isImage ? "image/jpeg" : "video/mp4");
        // The album folder takes the file's parent folder name. A file in …/Trip/a.jpg goes to
        // Pictures/Trip, and a video in the same folder goes to Movies/Trip.
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, (isImage ? Environment.DIRECTORY_PICTURES : Environment.DIRECTORY_MOVIES)
                + File.separator + file.getParentFile().getName());
        // While pending, the item is hidden from other apps, so nobody sees a half-copied file.
        values.put(MediaStore.MediaColumns.IS_PENDING, 1);
        Uri uri = resolver.insert(isImage ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) return null;
        try (InputStream in = new FileInputStream(file); OutputStream out = resolver.openOutputStream(uri)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        } catch (Exception e) {
            Log.e(TAG, "拷贝失败: " + file + " " + e);
            // Removes the row that was already inserted, so a failed copy leaves no empty entry in
            // the gallery.
            resolver.delete(uri, null, null);
            return null;
        }
        // The values object is reused and cleared, so the update changes only IS_PENDING.
        values.clear();
        values.put(MediaStore.MediaColumns.IS_PENDING, 0);
        resolver.update(uri, values, null, null);
        return uri;
    }
}
