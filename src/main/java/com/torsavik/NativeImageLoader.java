/*
 * Loads thumbnails for image and video files through one process-wide instance, with a shared
 * LruCache of decoded bitmaps keyed by file path and requested size. A load returns a cached
 * bitmap at once; on a miss it returns null and a single worker thread decodes the file, caches
 * the result and delivers it to the caller's callback. Videos are shown through a companion JPEG
 * at path + ".pic", which the worker creates from a video frame the first time it is needed.
 * loadNetWorkImage maps a URL to a file name inside a given folder but only reads local files. The
 * static helpers also write these ".pic" thumbnails for callers outside the loader.
 */
package com.torsavik;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;

import com.tools.LgFile;
import com.tools.lgUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Description:加载本地图片缩略图，带内存缓存
 */
public class NativeImageLoader {

    /**
     * Suffix of the companion thumbnail file; for a video "a.mp4" the thumbnail is "a.mp4.pic".
     */
    public final static String ePicSuffix = ".pic";
    private static final String TAG = NativeImageLoader.class.getSimpleName();
    /**
     * Static and filled by the constructor of the single instance, so every caller shares one
     * cache.
     */
    private static LruCache<String, Bitmap> mMemoryCache;
    private static NativeImageLoader mInstance = new NativeImageLoader();
    private final Canvas mCanvas = new Canvas();
    /**
     * One worker thread, so decodes and thumbnail creation run one at a time in submit order.
     */
    private ExecutorService mImageThreadPool = Executors.newFixedThreadPool(1);
    /**
     * The cache budget is counted in bytes: one eighth of the maximum heap, and sizeOf reports
     * each bitmap's byte size to match.
     */
    private NativeImageLoader() {
        final int maxMemory = (int) Runtime.getRuntime().maxMemory();
        int cacheSize = maxMemory / 8;
        // 给LruCache分配1/8
        mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {

            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // 必须重写此方法，来测量Bitmap的大小
                return bitmap.getRowBytes() * bitmap.getHeight();
            }

        };
    }

    public static NativeImageLoader getInstance() {
        return mInstance;
    }

    public Bitmap loadNativeImage(final String path, final NativeImageCallBack mCallBack) {
        return this.loadNativeImage(path, null, mCallBack);

    }

    /**
     * Only files of type 2 get a different path; images, unknown types and empty input are
     * returned unchanged.
     */
    public static String getThumbPath(final String path) {
        if (TextUtils.isEmpty(path))
            return path;
        int sType = getFileType(path);
        if (sType == 2)
            return path + ePicSuffix;
        return path;
    }

    /**
     * Returns 1 for the jpg/jpeg/png/pic group, 2 for the mov/mp4/avi/ts group, 3 for tmp, and -1
     * for empty or null input or anything else, as judged by lgUtil.checkFType.
     */
    private static int getFileType(String fille) {
        int Ret = -1;
        if (fille == null || fille.equals("")) {
            return Ret;
        }
        if (lgUtil.checkFType(fille, "jpg", "jpeg", "png", "pic")) {
            Ret = 1;
        } else if (lgUtil.checkFType(fille, "mov", "mp4", "avi", "ts")) {
            Ret = 2;
        } else if (lgUtil.checkFType(fille, "tmp")) {
            Ret = 3;
        }
        return Ret;
    }

    /**
     * Any exception while checking is logged and treated as "does not exist".
     */
    private boolean IsExists(String strFile) {
        if (strFile == null || strFile.equals("")) {
            return (false);
        } else {
            try {
                File f = new File(strFile);
                if (f.exists()) {
                    return (true);
                }
            } catch (Exception e) {
                Log.e(TAG, "IsExists(): " + e);
            }
        }
        return (false);
    }

    /**
     * On a cache hit the bitmap is returned and no callback is made; on a miss null is returned
     * and the callback fires later. Types other than 1 and 2, including 3, return null with no
     * callback.
     */
    public Bitmap loadNativeImage(final String path, final Point mPoint,
                                  final NativeImageCallBack mCallBack) {
        final int type = getFileType(path);
        final String LPath;
        if (type == 1) {
            LPath = path;
        } else if (type == 2) {
            LPath = path + ePicSuffix;
        } else {
            LPath = null;
        }
        if (TextUtils.isEmpty(LPath)) {
            return null;
        }

        // A video may pass without its thumbnail; the worker creates the ".pic" file later.
        if (!IsExists(LPath) && type != 2) {
            //图片文件不存在，直接返回空
            return null;
        }

        // mPoint only changes the key and the decode size; null means the full-size key, which is
        // the plain path.
        final String key = cacheKey(LPath, mPoint);
        Bitmap bitmap = getBitmapFromMemCache(key);

        // The no-argument Handler binds to the calling thread's Looper, so this must be called
        // from a thread that has one, and the callback runs on that thread.
        final Handler mHander = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                mCallBack.onImageLoader((Bitmap) msg.obj, path);
            }

        };
        if (bitmap == null) {

            mImageThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    if (LPath == null) {
                        return;
                    }
                    // Thumbnail creation runs on the worker thread, since extracting a video frame
                    // is slow.
                    if (type == 2 && !IsExists(LPath)) {
                        CreateRecThumb(path);
                        if (!IsExists(LPath)) {
                            // No thumbnail could be made: the callback still gets its null result.
                            mHander.sendMessage(mHander.obtainMessage());
                            return;
                        }
                    }

                    // A decode failure gives null, which is still sent to the callback but not
                    // cached.
                    Bitmap mBitmap = decodeThumbBitmapForFile(LPath, (mPoint == null) ? 0 : mPoint.x, (mPoint == null) ? 0 : mPoint.y);

                    Message msg = mHander.obtainMessage();
                    msg.obj = mBitmap;
                    mHander.sendMessage(msg);

                    // Caching happens after posting the result; addBitmapToMemoryCache keeps the
                    // first bitmap stored under a key.
                    addBitmapToMemoryCache(key, mBitmap);
                }
            });
        }
        return bitmap;
    }

    /**
     * Joins with exactly one slash: ("/sd/dir", "a.jpg") and ("/sd/dir/", "a.jpg") both give
     * "/sd/dir/a.jpg"; an empty directory returns the name alone.
     */
    public String getFolderPath(String Dir, String folderName) {
        String filePath;
        if (TextUtils.isEmpty(Dir)) {
            return folderName;
        }
        String lastChar = Dir.substring(Dir.length() - 1, Dir.length());
        filePath = Dir + "/" + folderName;
        if (lastChar.equals("/")) {
            filePath = Dir + folderName;
        }
        return filePath;
    }

    private int checkHttpUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        final String[] prefixes = {"http://", "https://"};
        for (int i = 0; i < prefixes.length; i++) {
            if (prefixes[i].length() < url.length()) {
                String head = url.substring(0, Math.min(prefixes[i].length(), url.length()));
                if (prefixes[i].equals(head)) {
                    return 1;
                }
            }
        }
        return 0;
    }

    public Bitmap loadNetWorkImage(final String Url, final String svFder, final Point mPoint,
                                   final NativeImageCallBack mCallBack) {

        // Only the last path segment of the URL is kept, and it becomes the file name inside
        // svFder.
        File tempFile = new File(Url.trim());
        final String path = getFolderPath(svFder, tempFile.getName());

        final int type = getFileType(path);
        final String LPath;
        if (type == 1) {
            LPath = path;
        } else if (type == 2) {
            LPath = path + ePicSuffix;
        } else {
            LPath = null;
        }
        if (TextUtils.isEmpty(LPath)) {
            return null;
        }

        // Web URLs pass this check, but nothing is fetched. The worker returns without a callback
        // if neither the file nor its thumbnail is on disk; a video whose thumbnail can't be made
        // gets a null result.
        if (!IsExists(LPath) && type != 2 && checkHttpUrl(Url) != 1) {
            //文件不存在，且既不是视频也不是网络地址，直接返回空
            return null;
        }

        final String key = cacheKey(LPath, mPoint);
        Bitmap bitmap = getBitmapFromMemCache(key);

        final Handler mHander = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                mCallBack.onImageLoader((Bitmap) msg.obj, Url);
            }

        };
        if (bitmap == null) {

            mImageThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    if (LPath == null) {
                        return;
                    }
                    // When the thumbnail is missing, the source file must be present; otherwise
                    // the worker ends with no callback at all.
                    if (!IsExists(LPath)) {
                        if (!IsExists(path)) {
                            return;
                        }
                        if (type == 2) {
                            CreateRecThumb(path);
                            if (!IsExists(LPath)) {
                                mHander.sendMessage(mHander.obtainMessage());
                                return;
                            }
                        }
                    }

                    Bitmap mBitmap = decodeThumbBitmapForFile(LPath, (mPoint == null) ? 0 : mPoint.x, (mPoint == null) ? 0 : mPoint.y);

                    Message msg = mHander.obtainMessage();
                    msg.obj = mBitmap;
                    mHander.sendMessage(msg);

                    addBitmapToMemoryCache(key, mBitmap);
                }
            });
        }
        return bitmap;
    }

    /**
     * Decodes the whole image and writes a scaled JPEG copy next to it with the ".pic" suffix;
     * returns false if the path is empty or the image can't be decoded.
     */
    public static boolean CreatePicThumb(String filePath) {
        if (filePath == null || filePath.equals("")) {
            return false;
        }

        Bitmap mBitMap = BitmapFactory.decodeFile(filePath);
        if (mBitMap == null) {
            return false;
        }
        return SaveBitmap(mBitMap, filePath + NativeImageLoader.ePicSuffix, 90);
    }

    /**
     * Builds a video's thumbnail from a frame picked by ThumbnailUtils in MINI_KIND size and saves
     * it at path + ".pic" with a 90-pixel height target.
     */
    public static boolean CreateRecThumb(String filePath) {
        if (filePath == null || filePath.equals("")) {
            return false;
        }
        if (!LgFile.IsExists(filePath)) {
            return (false);
        }

        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(filePath,
                MediaStore.Images.Thumbnails.MINI_KIND);

        return SaveBitmap(bitmap, filePath + NativeImageLoader.ePicSuffix, 90);
    }

    /**
     * Shrinks by an integer factor so height comes near maxHeight, then writes a JPEG at quality
     * 100; returns false on null input or any I/O or scaling exception.
     */
    public static boolean SaveBitmap(Bitmap bm, String path, int maxHeight) {
        // 计算出来的比例，载入图片时进行压缩，防止OOM
        if (bm == null) {
            return false;
        }
        if (path == null) {
            return false;
        }
        try {
            if (maxHeight <= 0) {
                maxHeight = bm.getHeight();
            }
            // Integer division, so the result can end up taller than maxHeight: a 1920x1080 frame
            // with maxHeight 90 gives factor 12 and 160x90, but a 200-pixel height gives factor 2
            // and 100 pixels. Images already smaller keep factor 1.
            int Scl = (Math.max(bm.getHeight() / maxHeight, 1));
            Bitmap SlBitMap = Bitmap.createScaledBitmap(bm, bm.getWidth() / Scl, bm.getHeight() / Scl, true);
            File file = new File(path);
            // Any existing file is replaced rather than appended to.
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream out = new FileOutputStream(file);
            try {
                SlBitMap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } finally {
                out.close();
            }
            return (true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (false);
    }

    /**
     * 缓存图片到内存中
     *
     * @param path
     * @param bitmap
     */
    private void addBitmapToMemoryCache(String path, Bitmap bitmap) {
        // Existing entries are never replaced, and null bitmaps are never cached.
        if (getBitmapFromMemCache(path) == null && bitmap != null) {
            mMemoryCache.put(path, bitmap);
        }
    }

    /**
     * The cache key: each view size asked for is cached on its own, so a small decode never serves
     * a larger view.
     */
    private static String cacheKey(String path, Point size) {
        return (size == null) ? path : path + "@" + size.x + "x" + size.y;
    }

    /**
     * 从内存中读取图片
     *
     * @param path
     * @return
     */
    private Bitmap getBitmapFromMemCache(String path) {
        if (TextUtils.isEmpty(path))
            return null;
        return mMemoryCache.get(path);
    }

    /**
     * 清理缓存
     */
    public void trimMemCache() {
        // The cache is static, so this clears bitmaps for every caller, not only this instance's.
        mMemoryCache.evictAll();
    }

    /*** 根据View(主要是ImageView)的宽和高来获取图片的缩略图 */

    private Bitmap decodeThumbBitmapForFile(String path, int viewWidth,
                                            int viewHeight) {
        // Decoded size is capped at 4096 pixels on each side; a view size of 0 or below means "use
        // only this cap".
        final int hwW = 4096, hwH = 4096;

        // 设置为ture只获取图片大小
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The first pass reads only the image's dimensions into opts, without allocating pixels,
        // so the sample size can be chosen before the real decode.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);

        int maxW = viewWidth <= 0 ? hwW : Math.min(viewWidth, hwW);
        int maxH = viewHeight <= 0 ? hwH : Math.min(viewHeight, hwH);
        int outW = opts.outWidth, outH = opts.outHeight;

        // 计算缩放比
        opts.inSampleSize = computeScale(opts, maxW, maxH);
        // 设置为false,解析Bitmap对象加入到内存中
        opts.inJustDecodeBounds = false;

        Bitmap retBitmap = null;
        // Any failure here leaves the result null.
        try {
            // 载入bitmap
            retBitmap = BitmapFactory.decodeFile(path, opts);
            Log.d(TAG, "decodeThumbBitmapForFile: " + opts.inSampleSize + "  " + outW + "x" + outH + "  ->  " + retBitmap.getWidth() + "x" + retBitmap.getHeight() + "(" + maxW + "x" + maxH + ")");
        } catch (Exception ex) {
        }
        return retBitmap;
    }

    /**
     * Takes the larger rounded-up ratio of image to target on each side; a 4000x3000 image for a
     * 300x300 view gives ceil(13.3)=14 and ceil(10)=10, so 14. Images that already fit keep 1.
     */
    private int computeScale(BitmapFactory.Options opts, int viewWidth,
                             int viewHeight) {
        int inSampleSize = 1;
        // Non-positive targets mean no limit, so the image is decoded at full resolution.
        if (viewWidth <= 0 || viewHeight <= 0) {
            return inSampleSize;
        }

        int width = opts.outWidth;
        int height = opts.outHeight;

        // 假如Bitmap的宽度或高度大于我们设定图片的view的宽高，则计算缩放比例
        if (width > viewWidth || height > viewHeight) {
            double widthScale = Math.ceil(width * 1.0f / viewWidth);
            double heightScale = Math.ceil(height * 1.0f / viewHeight);
            inSampleSize = (int) (widthScale > heightScale ? widthScale
                    : heightScale);
            Log.d(TAG, "computeScale: " + inSampleSize + "   " + width + " " + height);

        }
        return inSampleSize;
    }

    /**
     * 回调接口
     */
    public interface NativeImageCallBack {
        /**
         * @param path   图片路径
         * @param bitmap 返回的Bitmap对象
         */
        void onImageLoader(Bitmap bitmap, String path);
    }


}
