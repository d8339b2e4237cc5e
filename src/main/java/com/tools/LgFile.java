/*
 * Static helpers for media files on device storage: they create directories, delete images and
 * videos together with their media store rows, check whether a path exists, save a video's
 * thumbnail as a JPEG next to it, and choose a storage root. deleteFileUp picks a helper by
 * extension. Images go to updateDatabase, which uses the external image table only. Videos go to
 * updateVideoDatabase, which looks in the internal table and then the external one through
 * getVideoContentUri. deleteFileUp then deletes any file still on disk. CreateRecThumb relies on
 * SaveBitmap to write the frame to the video path plus PICSTR. Only deleteFileUp is synchronized,
 * so concurrent calls to it run one at a time.
 */
package com.tools;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;

public class LgFile {
    /**
     * Suffix added to a video path to name its thumbnail; for "v.mp4" it gives "v.mp4.pic", though
     * the contents are JPEG.
     */
    public static final String PICSTR = ".pic";
    private static final String TAG = "LgFile";

    /**
     * 创建目录
     */
    public static boolean createDir(String destDirName) {
        if (!destDirName.endsWith(File.separator)) {
            destDirName = destDirName + File.separator;
        }
        File dir = new File(destDirName);
        // An existing directory or file at this path returns false, so the caller cannot tell
        // "already there" from "could not create".
        if (dir.exists()) {
            return false;
        }

        // mkdirs also creates missing parents and returns false if any step fails.
        boolean ret = dir.mkdirs();
        Log.d(TAG, "createDir: " + (ret ? "成功" : "失败") + " " + destDirName);
        return ret;
    }

    /**
     * 删除文件, 同时更新媒体库数据, 防止文件已删除但媒体库中的记录仍然存在
     */
    public static synchronized boolean deleteFileUp(Context cntx, String filePath) {
        // Ends true if either the media store step or the plain disk delete succeeds.
        boolean result = false;
        if (TextUtils.isEmpty(filePath))
            return false;
        // endsWith is case-sensitive, so only lower-case extensions update the media store; ".JPG"
        // or ".MP4" files are just deleted from disk. The update deletes the file itself when it
        // has no media row, so its result counts as the delete.
        if (filePath.endsWith(".jpg")
                || filePath.endsWith(".png")
                || filePath.endsWith(".gif")
                || filePath.endsWith(".jpeg")) {
            result = updateDatabase(cntx, filePath);
        } else if (filePath.endsWith(".mov")
                || filePath.endsWith(".avi")
                || filePath.endsWith(".mp4")) {
            result = updateVideoDatabase(cntx, filePath);
        }
        File file = null;
        try {
            file = new File(filePath);
        } catch (Exception e) {
            return false;
        }
        // Runs after the media step: it deletes files with unlisted extensions, and files whose
        // media row was removed but which are still on disk; if the media step already deleted the
        // file, result keeps that step's value.
        if (file.isFile() && file.exists()) {
            if (file.delete())
                result = true;
        }
        return result;
    }

    /**
     * Finds the row whose DATA column equals the file's absolute path in the given video table and
     * returns MediaUri with that _ID appended, e.g. id 42 gives ".../42"; returns null for bad
     * arguments, a missing file or no match.
     */
    public static Uri getVideoContentUri(Context Cntx, String Path, Uri MediaUri) {
        if (Cntx == null || Path == null || Path.equals("") || MediaUri == null)
            return null;
        File videoFile = new File(Path);
        if (!videoFile.exists())
            return null;
        String filePath = videoFile.getAbsolutePath();
        Cursor cursor = Cntx.getContentResolver().query(MediaUri,
                new String[]{MediaStore.Video.Media._ID}, MediaStore.Video.Media.DATA + "=?",
                new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            return Uri.withAppendedPath(MediaUri, "" + id);
        } else {
            if (cursor != null) cursor.close();
            return null;
        }
    }

    private static boolean updateVideoDatabase(Context context, String fPath) {
        if (context == null || TextUtils.isEmpty(fPath)) {
            return false;
        }

        // The internal volume is queried first; the external one is queried only when no row is
        // found there.
        Uri uri = getVideoContentUri(context, fPath, MediaStore.Video.Media.INTERNAL_CONTENT_URI);
        if (uri == null)
            uri = getVideoContentUri(context, fPath, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);

        boolean result = false;
        if (uri != null) {
            ContentResolver cr = context.getContentResolver();
            int ret = cr.delete(uri, null, null);

            // Counts as success only when exactly one row was removed.
            if (ret == 1)
                result = true;
        } else {
            // No row in either table, so the file itself is deleted instead.
            File file = new File(fPath);
            result = file.delete();
        }

        Log.d(TAG, "updateDatabase video: " + result + "  " + fPath);

        return result;
    }

    private static boolean updateDatabase(Context context, String fPath) {
        if (TextUtils.isEmpty(fPath))
            return false;
        ContentResolver resolver = context.getContentResolver();
        // Matches DATA against the path exactly as given; unlike the video lookup, it is not made
        // absolute first.
        Cursor cursor = MediaStore.Images.Media.query(resolver,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=?",
                new String[]{fPath}, null);

        boolean result = false;
        if (cursor != null && cursor.moveToFirst()) {

            // Column 0 is _ID because it is the only projected column.
            long id = cursor.getLong(0);


            Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);

            int count = context.getContentResolver().delete(uri, null, null);
            if (count == 1)
                result = true;
        } else {
            File file = new File(fPath);
            result = file.delete();
        }
        // Closed after both branches, including a cursor that had no rows.
        if (cursor != null) cursor.close();

        Log.d(TAG, "updateDatabase image: " + result + " " + fPath);
        return result;
    }

    /**
     * Null or empty paths and any exception from File both give false.
     */
    public static boolean IsExists(String strFile) {
        if ((strFile == null) || (strFile.equals("")))
            return false;
        try {
            File f = new File(strFile);
            return f.exists();
        } catch (Exception e) {
            Log.e(TAG, "IsExists() : " + e);
        }
        return false;
    }

    // 创建视频缩略图
    public static boolean CreateRecThumb(String filePath) {
        if ((filePath == null) || (filePath.equals("")))
            return false;

        // createVideoThumbnail can return null for an unreadable video, and SaveBitmap turns that
        // into false.
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(filePath, MediaStore.Video.Thumbnails.MINI_KIND);// 获取视频所在地址的缩略图
        return SaveBitmap(bitmap, filePath + PICSTR);
    }

    public static boolean SaveBitmap(Bitmap bm, String path) {
        if ((bm == null) || (path == null))
            return false;
        try {
            File f = new File(path);
            // The old file is removed first; the result of delete is not checked.
            if (f.exists())
                f.delete();
            FileOutputStream out = new FileOutputStream(f);
            try {
                // Quality 100; the boolean from compress is ignored, so true is returned whenever
                // nothing throws.
                bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } finally {
                // Closes the stream even when compress or flush throws; the exception then reaches
                // the outer catch, which returns false.
                out.close();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String getRootPath(Context cntx, String fder) {
        String mForder = Environment.getExternalStorageDirectory().getAbsolutePath();

        // Above API 28 the root becomes the app's own external files directory, and the shared
        // root is kept if that call returns null.
        if (Build.VERSION.SDK_INT > 28) {
            File mFile = cntx.getExternalFilesDir(null);
            if (mFile != null)
                mForder = mFile.getPath();
        }
        String path;
        // A null or empty fder returns the root itself; otherwise it is added as a child, e.g.
        // root R with "rec" gives "R/rec".
        if (TextUtils.isEmpty(fder)) {
            path = mForder;
        } else {
            path = new File(mForder, fder).getAbsolutePath();
        }

        return path;
    }
}
