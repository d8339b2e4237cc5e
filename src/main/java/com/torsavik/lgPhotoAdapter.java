/*
 * Feeds a ViewPager with one zoomable photo page per file path held in mViewList, swapping
 * thumbnails for full files once those appear on disk. instantiateItem inflates a page, works out
 * from the list entry which image to show and which video to play, and keys the page by its root
 * view. After notifyDataSetChanged, getItemPosition rechecks each page's thumbnail and asks for a
 * rebuild when the full image or video may now exist. setList, addItem and delItem change the list
 * under a lock on the list itself. Page taps go to mClickCbk, and the play button starts
 * ActPlayer.
 */
package com.torsavik;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.frank.dog.R;
import com.renvonor.wcar.myview.lxBtn;
import com.tools.LgFile;
import com.tools.lgUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class lgPhotoAdapter extends PagerAdapter {
    private static final String TAG = "lgPhotoAdapter";
    /**
     * Ordered file paths, one per page, and also the lock object for every synchronized block
     * here. instantiateItem and getItemPosition may overwrite an entry in place with its full-size
     * path.
     */
    private final List<String> mViewList = new ArrayList<>();
    private String SaveFolder = null;
    private float width = 0, height = 0;
    private Context Cntx = null;
    /**
     * Extra suffix on thumbnail files, so a video /x/v.avi has its thumbnail at
     * /x/Thumbnail/Thumbnail_v.avi.pic.
     */
    private String ePicSuffix = ".pic";

    private LayoutInflater inflater;//获得容器（viewpager）打气筒，以实例化布局

    /**
     * Receives the path of a tapped page; while null, taps are ignored.
     */
    public OnClickListener mClickCbk = null;

    public lgPhotoAdapter(Context context) {
        Cntx = context;
        inflater = LayoutInflater.from(context);
        synchronized (mViewList) {
            mViewList.clear();
        }
    }

    public lgPhotoAdapter(Context context, ArrayList<String> mList) {
        Cntx = context;
        inflater = LayoutInflater.from(context);
        synchronized (mViewList) {
            mViewList.clear();
            mViewList.addAll(mList);
        }
    }
    /**
     * Returns the live list itself, so edits made through it bypass the lock and reach the pager
     * only after a notifyDataSetChanged call.
     */
    public List<String> getList() { return mViewList; }

    @SuppressLint("NotifyDataSetChanged")
    public void setList(List<String> list, String SaveFolderArg) {
        SaveFolder = SaveFolderArg;
        synchronized (mViewList) {
            mViewList.clear();
            if ((list != null) && (list.size() > 0)) {
                mViewList.addAll(list);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Treats a null or empty item as already present, which is how addItem rejects it; addItem
     * calls this while holding the list lock.
     */
    public boolean checkExists(String item) {
        boolean ret = false;
        if (TextUtils.isEmpty(item)) return true;
        for (String val : mViewList) {
            if ((val != null) && val.equals(item)) {ret = true;break;}
        }
        return ret;
    }

    /**
     * Appends only non-empty paths not already listed, and does not notify the pager, so the
     * caller has to call notifyDataSetChanged for the new page to appear.
     */
    public void addItem(String item) {
        if (TextUtils.isEmpty(item)) return;
        synchronized(mViewList) {
            if (!checkExists(item)) {
                mViewList.add(item);
            }
        }
    }
    /**
     * Returns null for an index outside 0..size-1 or for a null entry.
     */
    public String GetItem(int indx) {
        String getFileName = null;
        synchronized (mViewList) {
            if ((indx >= 0) && (indx < mViewList.size())) {
                getFileName = mViewList.get(indx);
            }
        }
        return getFileName;
    }
    /**
     * Passes the path to LgFile.deleteFileUp before dropping the entry, and removes by value, so
     * the first equal entry goes. An out-of-range index or a null entry changes nothing, and the
     * pager is not notified.
     */
    public void delItem(int indx) {
        synchronized(mViewList) {
            if ((indx >= 0) && (indx < mViewList.size())) {
                String m_item = mViewList.get(indx);
                if (m_item == null) return;
                LgFile.deleteFileUp(Cntx,m_item);
                mViewList.remove(m_item);
            }
        }
    }

    /**
     * Returns -1 for a null or empty item, -2 when it is not found, else the first matching index;
     * for [a, b], getIndex("b") is 1 and getIndex("c") is -2.
     */
    public int getIndex(String item) {
        int ret = -1;
        if (TextUtils.isEmpty(item)) return ret;
        ret = -2;
        synchronized(mViewList) {
            for (int i=0;i<mViewList.size();i++) {
                String val = mViewList.get(i);
                if ((val != null) && val.equals(item)) {
                    ret = i;
                    break;
                }
            }
        }
        return ret;
    }
    /**
     * Uses the same codes as the single-path form, but returns -1 only when both paths are empty,
     * and the first entry equal to either path wins.
     */
    public int getIndex(String SrcFile, String DstFile) {
        int ret = -1;
        if (TextUtils.isEmpty(SrcFile) && TextUtils.isEmpty(DstFile)) return ret;
        ret = -2;
        synchronized(mViewList) {
            for (int i=0;i<mViewList.size();i++) {
                String val = mViewList.get(i);
                if ((val != null) && (val.equals(SrcFile) || val.equals(DstFile))) {
                    ret = i;
                    break;
                }
            }
        }
        return ret;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        if (object instanceof String) {
            String tag = (String) object;
            Log.i(TAG, "setPrimaryItem: String:" + tag);
        } else {
            Log.i(TAG, "setPrimaryItem: Object:" + object);
        }
    }

    @Override
    public int getCount() {
        return mViewList.size();//获取ViewPage界面以及数量
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;//判断当前view是否等于切换的图片（object）
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object); //移除当前视图
    }

    @SuppressLint("ClickableViewAccessibility")
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {//获取对应位置的视图，以及初始化
        @SuppressLint("InflateParams") View ConvertView = inflater.inflate(R.layout.lg_photo_adapter, null);
        PhotoView Phview = ConvertView.findViewById(R.id.PhotoViewImgView);
        Phview.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The root view's tag holds its PhotoView, which is how getItemPosition reaches the
        // displayed path later.
        ConvertView.setTag(Phview);
        // path: 显示的图片路径; new_path: 视频路径
        String path = mViewList.get(position);
        String new_path = path;
        // An avi entry shows its thumbnail: /x/v.avi gives path /x/Thumbnail/Thumbnail_v.avi.pic,
        // while new_path keeps /x/v.avi for playback.
        if (lgUtil.checkFType(path, "avi")) {
            try {
                File file = new File(path);
                String filename = file.getName();//文件名称
                // 拼存到同级目录 小图地址
                path = path.substring(0, path.length() - filename.length()) +
                        "Thumbnail/Thumbnail_" + filename + ePicSuffix;
            } catch (Exception e) {}
        } else if (new_path.endsWith(".avi" + ePicSuffix)) {
            // A video-thumbnail entry is mapped back the same way; if /x/v.avi now exists, the
            // list entry becomes the video and new_path points at it, but path still shows the
            // thumbnail.
            String vPath = new_path.replace("Thumbnail/Thumbnail_", "");
            vPath = vPath.replace(".avi" + ePicSuffix, ".avi");
            if (LgFile.IsExists(vPath)) {
                mViewList.set(position, vPath);
                new_path = vPath;
            }
        } else if (lgUtil.checkFType(path,"jpg","png","jpeg")) {
            // A jpg/png/jpeg thumbnail is upgraded to the full image, in both the list and the
            // displayed path, once /x/a.jpg exists beside Thumbnail/Thumbnail_a.jpg.
            if (path.contains("Thumbnail/Thumbnail_")) {
                String OrgPath = path.replace("Thumbnail/Thumbnail_", "");
                if (LgFile.IsExists(OrgPath)) {
                    mViewList.set(position, OrgPath);
                    path = OrgPath;
                }
            }
        }
        // This path tag identifies the page to the loader callback, the click callback and
        // getItemPosition.
        Phview.setTag(path);
        // 点击图片: 回调给看图界面 (显示/隐藏顶栏)
        Phview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickCbk != null) mClickCbk.OnClickListener((String) v.getTag());
            }
        });
        // A non-null return is shown at once. Otherwise the callback fires later and finds the
        // view by its path tag, so a page already removed from the container is skipped.
        Bitmap bitmap = NativeImageLoader.getInstance().loadNativeImage(path, null, new NativeImageLoader.NativeImageCallBack() {
            @Override
            public void onImageLoader(Bitmap thumbnail, String path) {
                @SuppressLint("CutPasteId") PhotoView iView = container.findViewWithTag(path);
                if ((iView != null) && (thumbnail != null)){
                    iView.setImageDrawable(new BitmapDrawable(Cntx.getResources(), thumbnail));
                }
            }
        });
        if (bitmap != null) {
            Phview.setImageDrawable(new BitmapDrawable(Cntx.getResources(), bitmap));
        }
        // isVideoTh stays true only when the entry is still a thumbnail because the video file was
        // not found; the button is then shown dimmed.
        boolean isVideoTh = new_path.endsWith(".avi" + ePicSuffix);
        boolean isVideo = lgUtil.checkFType(new_path,"mov","mp4","avi");
        lxBtn VideoBtn = ConvertView.findViewById(R.id.PhotoViewVideoBtn);
        VideoBtn.Init(false, R.drawable.play_btn, R.drawable.play_btn);
        VideoBtn.setVisibility(isVideo || isVideoTh ? View.VISIBLE : View.GONE);
        VideoBtn.setAlpha(isVideoTh ? 0.5f : 1.0f);
        VideoBtn.setTag(new_path);
        VideoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object oPath = v.getTag();
                if (oPath instanceof String) {
                    String vPath = (String)oPath;
                    onPlayVideo(0, vPath);
                }
            }
        });
        // Set after setOnClickListener, which makes a view clickable, so a dimmed thumbnail button
        // stays inert and only a real video can be played.
        VideoBtn.setClickable(isVideo);
        container.addView(ConvertView);
        Log.i(TAG, "instantiateItem:   " + path);
        return ConvertView;
    }
    /**
     * idx is only logged. CLEAR_TOP with SINGLE_TOP reuses an ActPlayer already on top instead of
     * stacking another; the date extra is sent empty.
     */
    private void onPlayVideo(int idx, String path) {
        Log.i(TAG, "视频播放: " + idx + ":" + path);
        File file = new File(path);
        String filename = file.getName();//文件名称
        Intent mIntent = new Intent(Cntx, ActPlayer.class);
        mIntent.setFlags(Intent. FLAG_ACTIVITY_CLEAR_TOP | Intent. FLAG_ACTIVITY_SINGLE_TOP);
        mIntent.putExtra(ActPlayer.PLAY_PATH_KEY, path);
        mIntent.putExtra(ActPlayer.PLAY_TITLE_KEY, filename);
        mIntent.putExtra(ActPlayer.PLAY_DateTime_KEY, "");
        Cntx.startActivity(mIntent) ;
    }
    @Override
    public int getItemPosition(@NonNull Object object) {
        Log.w(TAG, "getItemPosition: 刷新。。。。。");
        View view = (View)object;
        Object oPhotoView = view.getTag();
        if (oPhotoView instanceof PhotoView) {
            PhotoView iView = (PhotoView)oPhotoView;
            Object oTag = iView.getTag();
            if (oTag instanceof String) {
                String path = (String)oTag;
                if (lgUtil.checkFType(path,"jpg","png","jpeg")) {
                    if (path.contains("Thumbnail/Thumbnail_")) {
                        String OrgPath = path.replace("Thumbnail/Thumbnail_", "");
                        if (LgFile.IsExists(OrgPath)) {
                            // The entry is found by the displayed path; if the list no longer
                            // holds it, the page is left unchanged.
                            int nSet = mViewList.indexOf(path);
                            if (nSet >= 0) {
                                mViewList.set(nSet, OrgPath);
                                iView.setTag(OrgPath);
                                return POSITION_NONE;
                            }
                        }
                    }
                } else if (path.endsWith(".avi" + ePicSuffix))
                    return POSITION_NONE;
            }
        }
        return POSITION_UNCHANGED;//无需刷新
    }
    /**
     * Tap listener for pages; filePath is the path shown on the tapped page.
     */
    public interface OnClickListener {
        void OnClickListener(String filePath);
    }
}
