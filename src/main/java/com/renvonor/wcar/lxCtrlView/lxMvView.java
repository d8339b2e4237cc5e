/*
 * Implements an overlay of video-editing controls laid over a GL view that is supplied through
 * setGlView. A row of seven image buttons plus a horizontal thumbnail strip and a slider drive two
 * filters (a lookup filter and a water-ripple filter) and split-screen, rotation and content-mode
 * settings on that view, each followed by a render request. The strip is one adapter whose list is
 * swapped between split layouts and filter items, so item type decides how a tap is handled.
 * Bundled music is copied from assets to app storage on a background thread at construction. A
 * popup list menu is also built here from lxMenuItem entries.
 */
package com.renvonor.wcar.lxCtrlView;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.frank.dog.R;
import com.renvonor.wcar.myview.lxBtn;
import com.welsaVex.lxMp3ToPcm;
import com.briviLio.lxConfig;
import com.briviLio.lxEglView;
import com.briviLio.lxFilter.lxFilterLookup;
import com.briviLio.lxFilter.lxFilterWaterRipple;
import com.tools.HorizontalListView;
import com.tools.lgUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Listens to its own buttons, the thumbnail strip and the slider, so every control event lands in
 * this one object and is routed by identity in onClick.
 */
public class lxMvView extends FrameLayout implements View.OnClickListener, AdapterView.OnItemClickListener, SeekBar.OnSeekBarChangeListener {
    private static final String TAG = "lxMvView";
    private Context Cntx = null;
    private boolean IsInit = false;

    private lxEglView glView = null;
    private lxFilterLookup lookupFt = new lxFilterLookup();
    private lxFilterWaterRipple waterRippleFt = new lxFilterWaterRipple();

    /**
     * Only stopped here, when the return button is pressed.
     */
    private lxMp3ToPcm mp3ToPcm = new lxMp3ToPcm();

    /**
     * Created in InitView and placed by setLayoutParams: returnBtn at the top-left, the other six
     * right-to-left along the top edge.
     */
    private lxBtn returnBtn, filterBtn, musicBtn, waterBtn, bRollBtn, cModeBtn, splitBtn;

    private HorizontalListView listView;
    private listApt mApt;
    private SeekBar mSeekBar;

    /**
     * Receives the return-button event; may stay null, which is checked before use.
     */
    public Callback mCbk = null;
    /**
     * Six split-layout items (aptItem(rid), type 1) whose list position is the layout index that
     * onItemClick maps to a grid.
     */
    private final List<aptItem> splList = new ArrayList<>();
    // Filter items (aptItem(name, rid)): a lookup table from the assets and its thumbnail each.
    private final List<aptItem> ftList = new ArrayList<>();

    /**
     * NoMusicKey names the first music entry, which InitView marks selected as the default.
     */
    private static final String mMusicFolder = "music", NoMusicKey = "Null";
    public String mMusicPath = null;
    /**
     * Each entry's Text is both the asset path under the music folder and the file name written to
     * external storage.
     */
    private final List<lxMenuItem> musicList = new ArrayList<lxMenuItem>() {{
        add(new lxMenuItem(NoMusicKey));
        add(new lxMenuItem("Aloha Heja.m4v"));
        add(new lxMenuItem("Counting Sheep.m4v"));

        add(new lxMenuItem("Heartbeat Nightcore.m4v"));
        add(new lxMenuItem("Now.m4v"));
        add(new lxMenuItem("听说.m4v"));

        add(new lxMenuItem("火影BGM.m4v"));
        add(new lxMenuItem("友情岁月.m4v"));
        add(new lxMenuItem("痴心绝对.m4v"));

        add(new lxMenuItem("不再说永远.m4v"));
        add(new lxMenuItem("承蒙你出现.m4v"));
        add(new lxMenuItem("你看这个世界.m4v"));

        add(new lxMenuItem("混了一下苹果.m4v"));
        add(new lxMenuItem("不去不去怕了怕了.m4v"));
        add(new lxMenuItem("不是因为寂寞才想你.m4v"));

        add(new lxMenuItem("需要那种能到老的爱情.m4v"));
        add(new lxMenuItem("请你珍惜在你身边的那个.m4v"));
        add(new lxMenuItem("你知道世界上最心疼的感觉吗.m4v"));
    }};


    /**
     * Constants naming which list the strip shows.
     */
    private static final int SCORLLVIEW_NULL = 0;
    private static final int SCORLLVIEW_SPLIT = 1;
    private static final int SCORLLVIEW_MUSIC = 2;
    private static final int SCORLLVIEW_FILTER = 3;


    /**
     * Last width and height taken from setLayoutParams, reused by showMenu to size and centre the
     * popup.
     */
    private float Vx = 0, Vy = 0;
    private int cMode = 0;
    /**
     * Rebuilt on every showMenu call; the adapter holds the same list object passed in.
     */
    private PopupWindow mMenuPWindow = null;
    private SwitchDevApt MenuApt = null;

    public lxMvView(Context context) {
        super(context);
        InitView(context);
    }

    public lxMvView(Context context, AttributeSet attrs) {
        super(context, attrs);
        InitView(context);
    }

    public lxMvView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        InitView(context);
    }

    /**
     * All children are created here before IsInit turns true, so setLayoutParams can place them
     * only after this runs.
     */
    private void InitView(Context context) {
        Cntx = context;

        // Starts on its own thread and returns at once; the copies finish later.
        onCopyMusic();

        // Both filters start off; the water button and a filter-strip tap turn them on.
        lookupFt.setIsUse(false);
        waterRippleFt.setIsUse(false);

        if (musicList.size() > 0) {
            musicList.get(0).isSel = true;
        }

        // Split thumbnails in layout order; onItemClick relies on this order, position 0 being a
        // single 1x1 view.
        splList.add(new aptItem(R.drawable.s01));
        splList.add(new aptItem(R.drawable.s02));
        splList.add(new aptItem(R.drawable.s03));

        splList.add(new aptItem(R.drawable.s04));
        splList.add(new aptItem(R.drawable.s05));
        splList.add(new aptItem(R.drawable.s06));
        // The single-screen layout starts selected, so getSplit returns 0 until setSplit or a tap
        // changes it.
        splList.get(0).isSel = true;

        // Starts with no list, so it shows nothing until a button hands it splList or ftList.
        mApt = new listApt(Cntx, null);
        listView = new HorizontalListView(Cntx);
        listView.setBackgroundColor(0xff0000);
        listView.setAdapter(mApt);
        listView.setOnItemClickListener(this);
        addView(listView);

        // Range 0..300 with 230 as start; getSliderValue turns this into (230 - 150) / 100 = 0.8.
        // Hidden until a non-first filter is picked.
        mSeekBar = new SeekBar(Cntx);
        this.addView(mSeekBar);
        // Max must be set before progress, otherwise 230 would be clamped to the default max of
        // 100.
        mSeekBar.setMax(300);
        mSeekBar.setProgress(230);
        mSeekBar.setVisibility(GONE);
        mSeekBar.setOnSeekBarChangeListener(this);

        // Each call adds the button to this layout, so child order follows these lines.
        returnBtn = newImgBtn(Cntx, true, this, R.drawable.btn_back_nor, R.drawable.btn_back_sel);
        filterBtn = newImgBtn(Cntx, true, this, R.drawable.mv_filter, R.drawable.mv_filter_pre);
        musicBtn = newImgBtn(Cntx, true, this, R.drawable.music_center, R.drawable.music_center_pre);
        waterBtn = newImgBtn(Cntx, true, this, R.drawable.waterripple_nor, R.drawable.waterripple_sel);
        bRollBtn = newImgBtn(Cntx, true, this, R.drawable.roll_nor, R.drawable.roll_sel);
        // Both states use cdm_0; onSetCModeState later swaps the background to the image for the
        // current mode.
        cModeBtn = newImgBtn(Cntx, true, this, R.drawable.cdm_0, R.drawable.cdm_0);
        splitBtn = newImgBtn(Cntx, true, this, R.drawable.split_nor, R.drawable.split_sel);

        IsInit = true;
    }

    /**
     * Copies every music entry from assets to the app's external "music" folder, skipping files
     * already there, so the list needs a readable path at play time. Context is read from the
     * field, so Cntx must be set first.
     */
    private void onCopyMusic() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File mFile = Cntx.getExternalFilesDir(mMusicFolder);
                String fPath = mFile.getAbsolutePath() + File.separator;
                for (lxMenuItem it : musicList) {
                    // Source is "music/<Text>" in assets and target is the same name in the
                    // external folder.
                    copyAssetsFile(Cntx, mMusicFolder + File.separator + it.Text, fPath + it.Text);
                }
            }
        }).start();
    }

    /**
     * 复制assets文件夹文件到指定目录
     *
     * @param context
     * @param fileName assets中的文件路径
     * @param newPath  指定目录
     * @return 0 成功或文件已存在，-1 参数无效，-2 拷贝失败
     */
    public static int copyAssetsFile(Context context, String fileName, String newPath) {
        // Returns -1 when any argument is null or empty, before touching storage.
        if (context == null || TextUtils.isEmpty(fileName) || TextUtils.isEmpty(newPath))
            return -1;

        // A directory at the target path is treated as failure, while an existing file counts as
        // success and is never overwritten.
        File nFile = new File(newPath);
        if (nFile.isDirectory()) {
            Log.e(TAG, "文件拷贝失败(非文件地址): " + newPath);
            return -2;
        }

        if (nFile.exists())
            return 0;

        try {
            AssetManager mAsset = context.getAssets();

            LogUtils.i(fileName);

            // Try-with-resources closes both streams even when the read or write throws; the input
            // is opened first, so a missing asset fails before any output file is created.
            try (InputStream is = mAsset.open(fileName);
                 FileOutputStream fos = new FileOutputStream(nFile)) {

                // Copies in 1024-byte chunks until read returns -1 at end of stream.
                byte[] buffer = new byte[1024];
                int byteCount = 0;

                while ((byteCount = is.read(buffer)) != -1) {
                    //将读取的输入流写入到输出流
                    fos.write(buffer, 0, byteCount);
                }
                fos.flush();//刷新缓冲区
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A part-copied file would pass for a copied one next time.
            nFile.delete();
            return -2;
        }
        return 0;
    }

    /**
     * Returns, in input order, only the URLs that lgUtil.checkFType accepts for the extensions
     * mov, mp4, avi or ts; an empty argument list gives an empty array.
     */
    public String[] getUrlArry(String... urllist) {
        List<String> list = new ArrayList<>();
        for (String Url : urllist) {
            if (lgUtil.checkFType(Url, "mov", "mp4", "avi", "ts"))
                list.add(Url);
        }
        return list.toArray(new String[0]);
    }

    /**
     * Must be called before the slider, strip and setEnableSplit are used, since those paths call
     * glView without a null check. A null argument leaves the current view unchanged; otherwise
     * both filters are added to the GL view in lookup, then ripple order.
     */
    public void setGlView(lxEglView eglv) {
        if (eglv == null) return;
        glView = eglv;
        glView.addFilter(lookupFt);
        glView.addFilter(waterRippleFt);
    }

    /**
     * Places every child from the width and height in params, which are used as pixel sizes, so
     * they must be explicit values.
     */
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);

        // The super constructor may pass through here before InitView has created the children.
        if (!IsInit) return;

        // Sizes scale with the shorter side; for 1920x1080, minl = 1080 and the gap idn = 21.6.
        // Button side bH is lxConfig.mBtnHScl * minl, capped at lxConfig.mBtnMaxH.
        float x = params.width, y = params.height, minl = Math.min(x, y);
        float bH = Math.min(lxConfig.mBtnHScl * minl, lxConfig.mBtnMaxH);
        float ofx, ofy, idn = 0.02f * minl;

        ofx = ofy = idn;
        Vx = x;
        Vy = y;

        // Return button sits in the top-left corner; the rest go right-to-left from the right
        // edge, each one bH + idn further left.
        lgUtil.setViewFLayout(ofx, ofy, bH, bH, returnBtn);
        ofx = x - bH - idn;
        lgUtil.setViewFLayout(ofx, ofy, bH, bH, filterBtn);
        ofx -= bH + idn;
        lgUtil.setViewFLayout(ofx, ofy, bH, bH, musicBtn);
        ofx -= bH + idn;
        lgUtil.setViewFLayout(ofx, ofy, bH, bH, waterBtn);
        ofx -= bH + idn;
        lgUtil.setViewFLayout(ofx, ofy, bH, bH, bRollBtn);
        ofx -= bH + idn;
        lgUtil.setViewFLayout(ofx, ofy, bH, bH, cModeBtn);
        ofx -= bH + idn;
        lgUtil.setViewFLayout(ofx, ofy, bH, bH, splitBtn);
        ofx -= bH + idn;

        // For 1920x1080 the strip is 216 tall at y = 1080 - 21.6 - 216 = 842.4 and spans 1876.8
        // wide from x = 21.6.
        float vW = 0.7f * minl, vH = 0.2f * minl;
        ofy = y - idn - vH;
        lgUtil.setViewFLayout(idn, ofy, x - idn * 2, vH, listView);

        // The slider sits one gap above the strip: height 86.4, y = 842.4 - 21.6 - 86.4 = 734.4,
        // width 756 centred at x = (1920 - 756) / 2 = 582.
        ofy -= idn + 0.4f * vH;
        lgUtil.setViewFLayout((x - vW) / 2, ofy, vW, 0.4f * vH, mSeekBar);
    }


    /**
     * One row of the popup menu: its text, whether it is highlighted (isSel) and whether it can be
     * tapped (IsEnable).
     */
    private static class lxMenuItem {
        public lxMenuItem(String text) {
            Text = text;
        }

        public String Text = null;
        public boolean isSel = false, IsEnable = true;

        @Override
        public String toString() {
            return String.format(Locale.ENGLISH, "Text:%s", Text);
        }
    }

    /**
     * True while the roll button is selected; the button state is the only store of this setting.
     */
    public boolean getBRoll() {
        return bRollBtn.getSel();
    }

    /**
     * Index of the selected split layout, or -1 if none is marked.
     */
    public int getSplit() {
        return getSplListSel();
    }

    /**
     * Marks only index split as selected; an index outside 0..5 clears all, so getSplit then
     * returns -1. The adapter is not refreshed and the GL view is not changed here.
     */
    public void setSplit(int split) {
        synchronized (splList) {
            for (int i = 0; i < splList.size(); i++) {
                aptItem it = splList.get(i);
                it.isSel = i == split;
            }
        }
    }

    public int getCMode() {
        return cMode;
    }

    /**
     * Only updates the stored mode and button image; unlike onCModeBtnClick it sends nothing to
     * the GL view.
     */
    public void setCMode(int mode) {
        onSetCModeState(mode);
    }

    public String getMusicPath() {
        return mMusicPath;
    }

    /**
     * Reports the water button's state, which onWaterBtnClick keeps equal to the filter's in-use
     * flag.
     */
    public boolean getWaterRippleFilter() {
        return waterBtn.getSel();
    }

    /**
     * Passes the value straight to the water-ripple filter without a render request.
     */
    public void setWaterRippleAddSpeed(float vl) {
        waterRippleFt.addSpeed(vl);
    }

    /**
     * Hiding the split button also closes the split strip. When vren is false the view is reset to
     * one 1x1 pane and redrawn; needs setGlView first.
     */
    public void setEnableSplit(boolean en, boolean vren) {
        splitBtn.setVisibility(en ? VISIBLE : GONE);
        if (!en) {
            onSetSplitBtnState(false);
            if (!vren) {
                glView.setSplitScreen(1, 1);
                glView.requestRender();
            }
        }
    }


    /**
     * Routes by identity, comparing the clicked view against each button field.
     */
    @Override
    public void onClick(View v) {
        if (v == returnBtn) {
            onReturnBtnClick();
        } else if (v == filterBtn) {
            onFilterBtnClick();
        } else if (v == musicBtn) {
            onMusicBtnClick();
        } else if (v == waterBtn) {
            onWaterBtnClick();
        } else if (v == bRollBtn) {
            onBRollBtnClick();
        } else if (v == cModeBtn) {
            onCModeBtnClick();
        } else if (v == splitBtn) {
            onSplitBtnClick();
        }

    }

    /**
     * Maps progress 0..300 to -1.5..1.5: 150 gives 0, 300 gives 1.5.
     */
    private float getSliderValue() {
        return (mSeekBar.getProgress() - 150f) / 100f;
    }

    /**
     * Any slider move, from the user or from code, is pushed to the lookup filter and redrawn.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        lookupFt.setVl(getSliderValue());
        glView.requestRender();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }


    /**
     * The strip's current list decides the meaning: type 1 items set a split grid by position,
     * type 2 items pick a lookup filter.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Read through the adapter, so the item comes from whichever list the strip currently
        // shows.
        aptItem item = (aptItem) parent.getAdapter().getItem(position);
        mApt.setSel(item);
        // Split layouts never use the slider, so it is hidden first.
        if (item.type == 1) {
            mSeekBar.setVisibility(GONE);
            // Positions 0..5 send the pairs (1,1), (2,1), (3,1), (2,2), (3,2), (3,3) in splList
            // order.
            switch (position) {
                case 0:
                    glView.setSplitScreen(1, 1);
                    break;
                case 1:
                    glView.setSplitScreen(2, 1);
                    break;
                case 2:
                    glView.setSplitScreen(3, 1);
                    break;
                case 3:
                    glView.setSplitScreen(2, 2);
                    break;
                case 4:
                    glView.setSplitScreen(3, 2);
                    break;
                case 5:
                    glView.setSplitScreen(3, 3);
                    break;
                // Any other position returns without a redraw, though its selection mark has
                // already moved.
                default:
                    return;
            }
            glView.requestRender();
        } else if (item.type == 2) {
            // The first filter item hides the slider; any later one shows it.
            mSeekBar.setVisibility(position > 0 ? VISIBLE : GONE);

            // An item with no name turns the lookup filter off and the plain image is shown.
            if (TextUtils.isEmpty(item.name)) {
                lookupFt.setIsUse(false);
                Log.d(TAG, "onItemClick: 原图");
            } else {
                // The table image is read from assets on the UI thread, and the current slider
                // value is applied before the bitmap so the filter starts at that strength.
                Bitmap mLutBmp = getImageFromAssetsFile(Cntx, item.name);
                lookupFt.setVl(getSliderValue());
                lookupFt.setBitmap(mLutBmp);
                lookupFt.setIsUse(true);
            }

            glView.requestRender();
        }
    }

    /**
     * Decodes an asset image; returns null if opening throws, and null from BitmapFactory if the
     * data cannot be decoded.
     */
    public static Bitmap getImageFromAssetsFile(Context cntx, String fileName) {
        Bitmap image = null;
        AssetManager am = cntx.getApplicationContext().getResources().getAssets();
        try {
            InputStream is = am.open(fileName);
            image = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }


    /**
     * Closes both strips and the slider, clears the split and filter buttons and stops the
     * mp3-to-PCM converter before telling the callback.
     */
    private void onReturnBtnClick() {
        Log.d(TAG, "onReturnBtnClick: ");

        listView.setVisibility(GONE);
        splitBtn.setSel(false);
        filterBtn.setSel(false);
        mSeekBar.setVisibility(GONE);

        mp3ToPcm.stop();
        if (mCbk != null) mCbk.onlxMvViewReturnBtnClick(this);
    }

    /**
     * Toggles the filter strip, loads ftList into the shared adapter and clears the split button,
     * since both use one strip.
     */
    private void onFilterBtnClick() {
        Log.d(TAG, "onFilterBtnClick: ");

        boolean sel = filterBtn.turnSel();
        splitBtn.setSel(false);
        mApt.setList(ftList);
        listView.setVisibility(sel ? VISIBLE : GONE);
        // The slider shows only when the strip is open and an item past the first is selected;
        // getSelIndx returns 0 when nothing is marked, so it stays hidden then.
        mSeekBar.setVisibility(!sel || mApt.getSelIndx() <= 0 ? GONE : VISIBLE);
    }

    /**
     * Clears both strip buttons and hides the strip and slider.
     */
    private void onMusicBtnClick() {
        Log.d(TAG, "onMusicBtnClick: ");

        splitBtn.setSel(false);
        filterBtn.setSel(false);
        mSeekBar.setVisibility(GONE);
        listView.setVisibility(GONE);
    }

    /**
     * Keeps the ripple filter's in-use flag equal to the button state and redraws; does nothing
     * without a GL view.
     */
    private void onWaterBtnClick() {
        Log.d(TAG, "onWaterBtnClick: ");

        if (glView == null) return;
        waterBtn.turnSel();
        waterRippleFt.setIsUse(waterBtn.getSel());
        glView.requestRender();

    }

    /**
     * Switching roll off resets rotation to 0 and redraws; switching it on only changes the button
     * state, read by callers through getBRoll.
     */
    private void onBRollBtnClick() {
        Log.d(TAG, "onBRollBtnClick: ");
        if (glView == null) return;
        bRollBtn.turnSel();
        if (!bRollBtn.getSel()) {
            glView.setRotate(0);
            glView.requestRender();
        }
    }

    /**
     * Cycles the content mode 0 -> 1 -> 2 -> 0, mapping to ScaleToFill, AspectFit and AspectFill,
     * then updates the button image.
     */
    private void onCModeBtnClick() {
        Log.d(TAG, "onCModeBtnClick: ");

        if (glView == null) return;

        cMode = (cMode + 1) % 3;
        switch (cMode) {
            case 0:
                glView.setContentMode(lxEglView.ContentMode.ScaleToFill);
                break;
            case 1:
                glView.setContentMode(lxEglView.ContentMode.AspectFit);
                break;
            case 2:
                glView.setContentMode(lxEglView.ContentMode.AspectFill);
                break;
            default:
                return;
        }
        glView.requestRender();
        onSetCModeState(cMode);
    }

    private void onSplitBtnClick() {
        Log.d(TAG, "onSplitBtnClick: ");

        if (glView == null) return;

        filterBtn.setSel(false);
        mSeekBar.setVisibility(GONE);
        // Toggles the split strip; the filter button and slider are cleared first since the strip
        // is shared.
        onSetSplitBtnState(!splitBtn.getSel());
    }

    /**
     * Returns the first selected index, or -1 when none is marked.
     */
    private int getSplListSel() {
        synchronized (splList) {
            for (aptItem it : splList) {
                if (it.isSel) return splList.indexOf(it);
            }
            return -1;
        }
    }

    /**
     * Always loads splList into the adapter, even when closing, so the strip's list matches the
     * split button afterwards.
     */
    private void onSetSplitBtnState(boolean sel) {
        splitBtn.setSel(sel);
        mApt.setList(splList);
        listView.setVisibility(sel ? VISIBLE : GONE);
    }

    /**
     * Stores mode modulo 3 and shows the matching cdm image; for example mode 4 becomes 1.
     */
    private void onSetCModeState(int mode) {
        cMode = mode % 3;
        int[] rids = {R.drawable.cdm_0, R.drawable.cdm_1, R.drawable.cdm_2};
        cModeBtn.setBackgroundResource(rids[cMode]);
    }


    /**
     * Creates a button, wires the click listener and adds it to this layout; with isSeld true it
     * keeps a selected state.
     */
    private lxBtn newImgBtn(Context c, boolean isSeld, View.OnClickListener click, int norRid, int selRid) {
        lxBtn b = new lxBtn(c);
        b.Init(false, isSeld, norRid, selRid);
        b.setOnClickListener(click);
        addView(b);
        return b;
    }


    /**
     * Builds a centred popup of a title bar ("Music") above a list of up to five visible rows,
     * using the size from the last setLayoutParams.
     */
    private void showMenu(final String curTx, final List<lxMenuItem> list, AdapterView.OnItemClickListener itemClickCbk) {
        float x = Vx, y = Vy;
        float minl = Math.min(x, y), maxl = Math.max(x, y);
        // For 1920x1080: TBH = (int)(390 * 1080 / 1080 / 4) = 97 row height and TBW = (int)(0.33 *
        // 1920) = 633 width.
        int TBH = (int) (390f * minl / 1080f / 4f), TBW = (int) (0.33f * maxl);
        int di = 1;
        float th = TBH;
        float idn = TBH * 0.1f;
        // At most five rows plus dividers: for 18 items, 5 * (97 + 1) + 2 = 492.
        float lvH = Math.min(list.size(), 5) * (TBH + di) + 2;
        FrameLayout mView, ZView = null;
        TextView textView = null;
        ListView mListV = null;

        mView = new FrameLayout(Cntx);
        textView = new TextView(Cntx);
        mView.addView(textView);

        ZView = new FrameLayout(Cntx);
        mView.addView(ZView);
        mListV = new ListView(Cntx);
        ZView.addView(mListV);


        textView.setTextColor(Color.BLACK);
        textView.setGravity(Gravity.CENTER);
        lgUtil.setViewFLayout(0, 0, TBW, th, textView);
        lgUtil.setViewFLayout(0, th + idn, TBW, lvH, ZView);
        lgUtil.setViewFLayout(1, 1, TBW - 2, lvH - 2, mListV);

        lgUtil.setRadius(0xFFffffff, 0, 0xFFE5E5E5, 15, textView);
        lgUtil.setRadius(0xFF333333, 0, 0xFFE5E5E5, 15, ZView);
        lgUtil.setRadius(0xFFffffff, 0, 0xFFE5E5E5, 15, mListV);

        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, th / 2.5f);
        textView.setText("Music");


        MenuApt = new SwitchDevApt(Cntx, list, TBH);
        mListV.setAdapter(MenuApt);

        mListV.setDividerHeight(di);
        mListV.setOnItemClickListener(itemClickCbk);

        mMenuPWindow = new PopupWindow(mView, TBW, (int) (lvH + th + idn));
        mMenuPWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        mMenuPWindow.setFocusable(true);
        mMenuPWindow.setOutsideTouchable(true);
        mMenuPWindow.update();
        mMenuPWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        // Centres the popup over this view: dropdown is anchored below it, so -y lifts it to the
        // top. For 1920x1080: x offset (1920 - 633) / 2 = 643, y offset -1080 + (1080 - 97 - 9.7 -
        // 492) / 2 = -839.
        mMenuPWindow.showAsDropDown(this, (int) (x - TBW) / 2, (int) (-y + ((y - th - idn - lvH) / 2)));
    }

    /**
     * Returns the index of the first entry whose Text equals curTx, or -1 for empty text or no
     * match.
     */
    private int getCurMenuItemIndex(final String curTx, final List<lxMenuItem> list) {
        int ret = -1;
        if (!TextUtils.isEmpty(curTx)) {
            synchronized (list) {
                for (int i = 0; i < list.size(); i++) {
                    lxMenuItem it = list.get(i);
                    if (curTx.equals(it.Text)) {
                        ret = i;
                        break;
                    }
                }
            }
        }

        return ret;
    }


    /**
     * Strip entry: type 1 holds only a split thumbnail, type 2 also holds the asset name of a
     * lookup table (null or empty meaning none).
     */
    public static class aptItem {
        public aptItem(int rid) {
            type = 1;
            name = null;
            imgRid = rid;
        }

        public aptItem(String name, int rid) {
            type = 2;
            this.name = name;
            imgRid = rid;
        }

        public int type = 0;
        public String name = null;

        public int imgRid = 0;
        public boolean isSel = false;
    }

    /**
     * Feeds the horizontal strip from a swappable list; item selection lives in each aptItem, so
     * marks survive when lists are swapped back.
     */
    public static class listApt extends BaseAdapter {
        private static final String TAG = "LanguageApt";
        private Context Ctx = null;
        private List<aptItem> mList = null;
        private int ItemH = 60;

        public listApt(Context context, List<aptItem> list) {
            Ctx = context;
            mList = list;
        }

        /**
         * Marks only the given item, compared by identity, then redraws the rows.
         */
        public void setSel(aptItem item) {
            if (mList == null) return;
            synchronized (mList) {
                for (aptItem it : mList) {
                    it.isSel = it == item;
                }
            }
            notifyDataSetChanged();
        }

        public void setList(List<aptItem> list) {
            this.mList = list;
            notifyDataSetChanged();
        }


        /**
         * Index of the first selected item, or 0 when there is no list or no mark.
         */
        public int getSelIndx() {
            if (mList == null) return 0;
            synchronized (mList) {
                for (aptItem it : mList) {
                    if (it.isSel) return mList.indexOf(it);
                }
                return 0;
            }
        }

        @Override
        public int getCount() {
            return mList == null ? 0 : mList.size();
        }

        @Override
        public Object getItem(int i) {
            return mList == null || i < 0 || i >= mList.size() ? null : mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        /**
         * Builds each cell on first use and reuses it afterwards; its size is set only at
         * creation.
         */
        @Override
        public View getView(int i, View v, ViewGroup parent) {
            ViewHolde holdr;
            View itemView = v;
            FrameLayout mainV;
            float H, W;
            // A new cell is 1.6 times the parent's height wide, with the image inset 4 px on each
            // side so the highlight frame shows around it.
            if (v == null) {
                mainV = new FrameLayout(Ctx);

                holdr = new ViewHolde();
                holdr.mView = new View(Ctx);
                mainV.addView(holdr.mView);

                holdr.mImg = new ImageView(Ctx);
                mainV.addView(holdr.mImg);
                holdr.mImg.setScaleType(ImageView.ScaleType.FIT_XY);


                mainV.setTag(holdr);
                itemView = mainV;

                H = parent.getHeight();
                W = 1.6f * H;
                lgUtil.setViewALLayout(W, H, mainV);

                lgUtil.setViewFLayout(0, 0, W, H, holdr.mView);
                lgUtil.setViewFLayout(4, 4, W - 8, H - 8, holdr.mImg);

            } else {
                holdr = (ViewHolde) itemView.getTag();
            }

            Object Obj = getItem(i);

            if (Obj instanceof aptItem) {
                aptItem item = (aptItem) Obj;
                holdr.mImg.setImageResource(item.imgRid);
                // Selected cells get a red half-transparent frame; others clear it, which recycled
                // cells need.
                if (item.isSel) {
                    lgUtil.setRadius(0x80ff0000, 4, 0xffff0000, 0, holdr.mView);
                } else {
                    lgUtil.setRadius(0, 0, 0, 0, holdr.mView);
                }
            }

            return itemView;
        }

        private static class ViewHolde {
            private View mView;
            private ImageView mImg;
        }
    }


    /**
     * Feeds the popup menu list: rows show each item's text, with colour for selection and dimming
     * for disabled items.
     */
    private static class SwitchDevApt extends BaseAdapter {
        private Context Ctx = null;
        private LayoutInflater inflater = null;
        private List<lxMenuItem> mList = new ArrayList<>();
        private int ItemH = 60;

        public SwitchDevApt(Context context, List<lxMenuItem> list, int tbH) {
            Ctx = context;
            inflater = LayoutInflater.from(context);
            mList = list;
            ItemH = tbH;
        }

        public void setItemH(int h) {
            ItemH = h;
        }

        @Override
        public int getCount() {
            return mList == null ? 0 : mList.size();
        }

        @Override
        public Object getItem(int i) {
            return mList == null || i < 0 || i >= mList.size() ? null : mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View v, ViewGroup parent) {
            ViewHolde holdr;
            View itemView = v;
            FrameLayout mainV;
            // Width is read from the parent on every call but applied only when a new row is
            // created.
            float W = parent.getWidth();
            if (v == null) {
                mainV = new FrameLayout(Ctx);
                itemView = mainV;
                holdr = new ViewHolde();
                holdr.mText = new TextView(Ctx);
                mainV.addView(holdr.mText);
                holdr.mText.setTextColor(Color.BLACK);
                holdr.mText.setGravity(Gravity.CENTER);
                itemView.setTag(holdr);

                lgUtil.setViewALLayout(W, ItemH, itemView);
                lgUtil.setViewFLayout(0, 0, W, ItemH, holdr.mText);
                holdr.mText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ItemH / 2.5f);
            } else {
                holdr = (ViewHolde) itemView.getTag();
            }

            Object ItemObj = getItem(i);
            if (ItemObj instanceof lxMenuItem) {
                lxMenuItem Item = (lxMenuItem) ItemObj;
                holdr.mText.setText(Item.Text);
                // Disabled rows are drawn at 30% opacity and, through isEnabled, cannot be tapped.
                holdr.mText.setAlpha(Item.IsEnable ? 1f : 0.3f);
                holdr.mText.setTextColor(Item.isSel ? 0xFFff3333 : 0xFF333333);
            }

            return itemView;
        }

        /**
         * The list calls this to decide if a row is clickable; out-of-range indices and disabled
         * items return false.
         */
        @Override
        public boolean isEnabled(int i) {
            return mList != null && i >= 0 && i < mList.size() && mList.get(i).IsEnable;
        }

        private static class ViewHolde {
            private TextView mText;
        }
    }


    /**
     * Implemented by the host to learn that the return button was pressed.
     */
    public interface Callback {
        void onlxMvViewReturnBtnClick(lxMvView mView);
    }
}
