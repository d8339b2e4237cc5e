/*
 * Backs a GridView of image and video files: setList and addFile turn paths into Item entries, and
 * getView draws each one into a recycled cell. Each Item takes its caption time from the digits in
 * its file name. For mov, avi and mp4 files it also reads an "mm:ss" duration through
 * MediaMetadataRetriever. Cell size comes from the grid's width, column count and spacing, and the
 * views are cached in a ScanHolder. Edit mode shows selection checks. delSel and delItem pass each
 * path, and a ".pic" companion for videos, to LgFile.deleteFileUp. List changes lock mItemList,
 * but getCount and getItem read it without the lock.
 */
package com.renvonor.wcar;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.frank.dog.R;
import com.tools.LgFile;
import com.tools.lgUtil;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.attribute.BasicFileAttributeView;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class ScanAdapter extends BaseAdapter {
    private final static String TAG = "ScanAdapter";

    private Context mContext = null;
    private final List<Item> mItemList = new ArrayList<>();
    /**
     * Fallback width in pixels, used by getView only when the parent has not been laid out yet
     * (width below 1); setVw replaces it.
     */
    private float defaultWidth = 1000;
    private GridView mGridView = null;
    /**
     * When true, every cell shows its selection check image; each change through setIsEdit also
     * clears all selections.
     */
    private boolean isEdit = false;

    /**
     * Stored as the cell view's tag so a recycled view skips the findViewById lookups; item
     * records the bound entry so updataRlvItem can find its cell.
     */
    public static class ScanHolder {
        public Item item = null;

        public ImageView bgImage = null;
        public ImageView playBtn = null;
        public ImageView selimg = null;
        public TextView timeText = null;
        public TextView titleText = null;
    }

    /**
     * mCtime comes from getTimeStr, and mDuration is set only for mov/avi/mp4 paths and stays null
     * for other files; isSel is the per-entry selection flag used in edit mode.
     */
    public class Item {
        public String filePath = null;
        public boolean isSel = false;
        public String mDuration = null;
        public String mCtime = null;

        private boolean bSdCar = false;

        public Item(String path) {
            filePath = path;

            mCtime = getTimeStr(path);
            if(lgUtil.checkFType(filePath, "mov", "avi", "mp4")){
                String[] t = new String[1];
                // The attribute-based time written into t[0] is only logged; the caption keeps the
                // name-derived mCtime.
                mDuration = getVideoTimes(filePath, t);
                Log.d(TAG, "getVideoTimes: ["+mCtime+"]["+t[0]+"] " + mDuration + "  " + filePath);
            }
        }

        /**
         * Returns "mm:ss" for video extensions and null for every other type, though times[0] is
         * still filled for images; any exception returns null, and times needs at least one slot.
         */
        public String getVideoTimes(String path, String[] times) {
            File file = null;
            if(!TextUtils.isEmpty(path)){
                file = new File(path);
            }
            // A null, empty or non-file path returns null and leaves times untouched.
            if (file != null && file.isFile() && file.exists()){
                String width = "0";
                String height = "0";
                String runtime = null;
                String bitrate = null;
                String format = null;
                String duration = null;
                int d = 0;
                try {
                    // 判断文件类型
                    if (lgUtil.checkFType(path, "jpg", "png", "jpeg")) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // inJustDecodeBounds reads only the image dimensions without decoding
                        // pixels.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(path, options);
                        width = options.outWidth+"";
                        height = options.outHeight+"";
                    } else if (lgUtil.checkFType(path, "mov", "avi", "mp4")) {
                        // Retriever failures are caught here so runtime and bitrate stay null and
                        // the duration becomes "00:00" instead of aborting the method.
                        try{
                            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                            try {
                                retriever.setDataSource(file.getAbsolutePath());
                                width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                                height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                                runtime = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                                bitrate = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
                                format = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
                            } finally {
                                // release in finally frees the retriever's native resources even
                                // when setDataSource throws.
                                retriever.release();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        // runtime is in milliseconds and integer division truncates: "125400"
                        // gives 125 s, so 2 minutes and 5 seconds, "02:05"; minutes are not
                        // wrapped, so 3725 s gives "62:05"; a non-numeric value throws into the
                        // outer catch and the method returns null.
                        d = (runtime != null)?( Integer.parseInt(runtime) / 1000 ):0;
                        int minutes = d / 60;
                        int seconds = d % 60;
                        // d is reused for the bitrate, which only feeds the logged info text.
                        d = (bitrate != null)? Integer.parseInt(bitrate) : 0;
                        duration = String.format(Locale.ENGLISH,"%02d"+":"+"%02d", minutes, seconds);
                        String tmp = "";
                        tmp += "Duration:";
                        tmp += duration;
                        tmp += "\n";
                        tmp += "Bitrate:";
                        tmp += lgUtil.getSizeStr(d);
                        tmp += "/s";
                        tmp += "\n";
                        tmp += "Format:";
                        tmp += (format != null)?format:"*";
                        tmp += "\n";
                        Log.d(TAG, "showFileInFoWindow: "+tmp);
                    }

                    // NOFOLLOW_LINKS reads a symbolic link's own attributes rather than its
                    // target's.
                    BasicFileAttributeView basicview = Files.getFileAttributeView(file.toPath(),
                            BasicFileAttributeView.class, LinkOption.NOFOLLOW_LINKS );
                    BasicFileAttributes attr = basicview.readAttributes();
                    String ctime = lgUtil.TimeLong2Str(null,attr.creationTime().toMillis());
                    String mtime = lgUtil.TimeLong2Str(null,attr.lastModifiedTime().toMillis());
                    // When the formatted creation time is empty, the modification time is used
                    // instead.
                    ctime = (TextUtils.isEmpty(ctime))?mtime:ctime;
                    times[0] = ctime;
                    return duration;
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
            return null;
        }
    }

    /**
     * The GridView supplies spacing and column count for cell sizing and its children for
     * updataRlvItem.
     */
    public ScanAdapter(Context context,GridView gz) {
        mContext = context;
        mGridView = gz;
    }

    // Builds "yyyy-mm-dd hh:MM:ss" from the first run of digits in the file name
    public static String getTimeStr(String path){
        if(path == null) return null;
        File file = new File(path);
        String fname = file.getName();
        StringBuilder sb = new StringBuilder();
        boolean isbreak = false;
        for(int i=0;i<fname.length();i++) {
            char ch = fname.charAt(i);
            if (ch >= '0' && ch <= '9') {
                sb.append(ch);
                isbreak = true;
            }else{
                // Only the first run of digits counts; scanning stops at the first non-digit after
                // it.
                if(isbreak) break;
            }
        }
        // At least 14 digits are needed, otherwise the bare file name is returned; extra digits
        // are ignored, so "AB12345678901234X.mp4" gives "1234-56-78 90:12:34".
        if(sb.length() < "yyyymmddhhMMss".length()){
            return fname;
        }
        int ofst = 0;
        String ystr = sb.substring(ofst,ofst+4); ofst+=4;
        String mstr = sb.substring(ofst,ofst+2); ofst+=2;
        String dstr = sb.substring(ofst,ofst+2); ofst+=2;
        String hstr = sb.substring(ofst,ofst+2); ofst+=2;
        String Mstr = sb.substring(ofst,ofst+2); ofst+=2;
        String sstr = sb.substring(ofst,ofst+2); ofst+=2;

        return ystr+"-"+mstr+"-"+dstr+" "+hstr+":"+Mstr+":"+sstr;
    }

    public boolean isEdit() { return isEdit; }
    public void setIsEdit(boolean isedit) {
        this.isEdit = isedit;
        // Selections are cleared on entering and leaving edit mode alike.
        this.setAllSelect(0);
        notifyDataSetChanged();
    }
    /**
     * isall 0 clears every flag, 1 sets every flag, and any other value toggles each one.
     */
    public void setAllSelect(int isall) {
        synchronized (mItemList) {
            for(Item it:mItemList){
                if(isall == 0) it.isSel = false;
                else if(isall == 1) it.isSel = true;
                else it.isSel = !it.isSel;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the whole list; each new Item reads video metadata on the calling thread, so long
     * lists of videos make this slow.
     */
    public void setList(List<String> pathlist) {
        synchronized (mItemList) {
            mItemList.clear();
            if (pathlist != null) {
                for (String path : pathlist) {
                    mItemList.add(new Item(path));
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Paths already present, compared by exact string equality, are ignored; new entries go to the
     * end.
     */
    public void addFile(String path) {
        if(TextUtils.isEmpty(path)) return;
        synchronized (mItemList) {
            boolean isExist = false;
            for(Item it:mItemList){
                if(path.equals(it.filePath)){
                    isExist = true;
                    break;
                }
            }
            if(!isExist){
                mItemList.add(new Item(path));
            }
        }
        notifyDataSetChanged();
    }

    public String[] getPathArray() {
        List<String> palist = new ArrayList<>();
        synchronized (mItemList) {
            for(Item item:mItemList){
                if(item == null) continue;
                palist.add(item.filePath);
            }
        }
        // Returns a copy, so callers can use it after the lock is released.
        return palist.toArray(new String[0]);
    }

    @Override
    public int getCount() {
        return mItemList.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions give null, which onUpdataView ignores, leaving the cell's
        // previous content.
        return (position >= 0 && position < mItemList.size())? mItemList.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever an earlier entry is removed.
        return position;
    }

    public boolean hasSel() {
        synchronized (mItemList){
            for(Item item : mItemList){
                if(item == null) continue;
                if(item.isSel) return true;
            }
            return false;
        }
    }

    public void delSel() {
        synchronized (mItemList) {
            // The iterator's remove keeps removal during iteration legal; each file is deleted
            // before its entry leaves the list, all inside the lock.
            for(Iterator<Item> it = mItemList.iterator();it.hasNext();){
                Item vl = it.next();
                if(vl.isSel){
                    onDelFile(vl.filePath);
                    it.remove();
                }
            }
        }
        notifyDataSetChanged();
    }

    public void onDelFile(String path){
        if(TextUtils.isEmpty(path)) return;
        LgFile.deleteFileUp(mContext,path);

        if(lgUtil.checkFType(path, "mp4", "mov", "avi")){
            // Videos also have a companion thumbnail at path + ".pic", the same file onUpdataView
            // loads.
            LgFile.deleteFileUp(mContext,path+".pic");
        }
    }

    /**
     * For each path only the first entry with an equal filePath is deleted and removed; paths not
     * in the list are skipped.
     */
    public void delItem(String[] paths) {
        if(paths == null) return;
        synchronized (mItemList) {
            for(String path:paths){
                for(Iterator<Item> it = mItemList.iterator();it.hasNext();){
                    Item item = it.next();
                    if(path.equals(item.filePath)){
                        onDelFile(item.filePath);
                        it.remove();
                        break;
                    }
                }
            }
        }
        notifyDataSetChanged();
    }


    public void setVw(float vw) {
        this.defaultWidth = vw;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ScanHolder holder = null;
        if(convertView == null) {
            holder = new ScanHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.imagelayout, null);

            holder.bgImage = convertView.findViewById(R.id.snapshot_image);
            holder.selimg = convertView.findViewById(R.id.check_image);
            holder.playBtn = convertView.findViewById(R.id.flag_image);
            holder.timeText = convertView.findViewById(R.id.timeText);
            holder.titleText = convertView.findViewById(R.id.titleText);

            // Sizes are computed only when a cell is inflated; recycled views keep them. With
            // width 1000, 3 columns and spacing 10: cell (1000-20)/3 ≈ 326.7 by 196, check ≈ 33.3,
            // play icon ≈ 58.8, text bands 49 high, with text at 24.5 px.
            float vw = parent.getWidth();
            float space = mGridView.getHorizontalSpacing();
            int numc = mGridView.getNumColumns();
            if(vw < 1) {
                vw = defaultWidth;
            }
            vw = (vw - (numc-1)*space) / numc;
            float vh = vw * 0.6f;

            float selsize = vh * 0.17f;
            float icosize = vh * 0.3f;

            float ty = vh-(vh*0.25f);
            float th = vh * 0.25f;

            lgUtil.setViewALLayout(vw,vh,convertView);
            lgUtil.setViewFLayout(0,0,vw,vh,holder.bgImage);
            // Check icon sits in the top-right corner with a 5 px margin, the play icon is
            // centred, the time band fills the bottom quarter and the title band the top quarter.
            lgUtil.setViewFLayout(vw-selsize-5,5,selsize,selsize,holder.selimg);
            lgUtil.setViewFLayout((vw-icosize)/2,(vh-icosize)/2,icosize,icosize,holder.playBtn);

            lgUtil.setViewFLayout(0, ty, vw,th,holder.timeText);
            lgUtil.setViewFLayout(0, 0, vw,th,holder.titleText);

            holder.timeText.setTextSize(TypedValue.COMPLEX_UNIT_PX,th*0.5f);
            holder.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,th*0.5f);

            convertView.setTag(holder);
        }else {
            holder = (ScanHolder) convertView.getTag();
        }
        Item it = (Item)getItem(position);
        onUpdataView(holder,it);

        return convertView;
    }

    public void onUpdataView(ScanHolder holder,Item it){
        if(holder == null || it == null) return;
        // Recording the bound Item lets updataRlvItem match this cell later.
        holder.item = it;

        boolean isVideo = lgUtil.checkFType(it.filePath, "mp4", "mov", "avi");
        // Videos show their ".pic" thumbnail
        Glide.with(mContext).load(isVideo?it.filePath+".pic":it.filePath).into(holder.bgImage);

        holder.playBtn.setVisibility(isVideo?View.VISIBLE:View.GONE);
        holder.selimg.setVisibility(isEdit?View.VISIBLE:View.GONE);
        holder.selimg.setImageResource(it.isSel?R.drawable.check_sel:R.drawable.check_nor);

        // Duration text shows only for videos; for other files mDuration is null anyway.
        holder.timeText.setVisibility(!isVideo?View.GONE:View.VISIBLE);
        holder.timeText.setText(it.mDuration);
        holder.titleText.setText(it.mCtime);
    }

    /**
     * Only cells currently attached to the grid are checked, so off-screen entries are left alone;
     * a cell matches by the same Item object or an equal filePath, and only the first match is
     * rebound.
     */
    public void updataRlvItem(Item item){
        if(mGridView == null || item == null) return;
        for(int i=0;i<mGridView.getChildCount();i++){
            View view = mGridView.getChildAt(i);
            if(view == null) continue;
            if(view.getTag() instanceof ScanHolder){
                ScanHolder holder = (ScanHolder)view.getTag();
                if(holder.item == item || holder.item.filePath.equals(item.filePath)){
                    onUpdataView(holder,item);
                    break;
                }
            }
        }
    }
}
