/*
 * Opens the saved-files menu: a back button, a title and photo and video buttons that open
 * ActAlbum in the matching mode. Each resume recounts both storage folders and shows the totals
 * under the buttons. Counting videos also builds missing thumbnails and deletes files of other
 * types from the video folder.
 */
package com.renvonor.wcar;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.frank.dog.R;
import com.renvonor.wcar.myview.lxImg;
import com.tools.LgFile;
import com.tools.lgUtil;
import com.tools.lxNew;

import java.io.File;

public class ActFTypeSel extends ActBasic implements View.OnClickListener {
    /**
     * Intent extra key read by ActAlbum: true opens photos, false opens videos.
     */
    public static final String PHOTONAME = "PHOTONAME";
    private TextView potoCount, RecordCount, titleTxtv;
    private lxImg mBack, photoIv, recordIv;
    private ViewGroup mainView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onInitView() {
        mainView = getView(0);
        mainView.setVisibility(View.VISIBLE);
        mainView.setBackgroundResource(R.drawable.startimg);


        titleTxtv = lxNew.Text(this, mainView, getString(R.string.savefiles), 0xFF7A8483, 0, null);
        titleTxtv.setTypeface(null, Typeface.BOLD);

        mBack = lxImg.init(this, mainView, R.drawable.btn_back_nor, R.drawable.btn_back_sel, this);

        photoIv = lxImg.init(this, mainView, R.drawable.btn_photos_nor, R.drawable.btn_photos_sel, this);
        recordIv = lxImg.init(this, mainView, R.drawable.btn_videos_nor, R.drawable.btn_videos_sel, this);

        potoCount = lxNew.Text(this, mainView, null, 0xff000000, 0, null);
        RecordCount = lxNew.Text(this, mainView, null, 0xff000000, 0, null);
    }

    @Override
    protected void onSetLayout(float w, float h) {
        // Top bar is 12% of the height; e.g. h=1000 gives a 120 px back button at (60,60).
        float btnH = h * 0.12f;
        lgUtil.setViewFLayout(btnH / 2f, btnH / 2f, btnH, btnH, mBack);
        lgUtil.setViewFLayout(0f, btnH / 2f, w, btnH, titleTxtv);
        titleTxtv.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.7f * btnH);

        // Main buttons are 40% of the height and 1.2 times as wide, 2*ps apart across the centre
        // line. E.g. h=1000 gives 480x400 buttons with a 160 px gap and counts 260 px below their
        // tops.
        btnH = h * 0.4f;
        float btnw = btnH * 1.2f;
        float TxtH = btnH * 0.3f;
        float ps = btnH / 5f;
        float xpx = w / 2f - btnw - ps;
        float xrx = w / 2f + ps;
        float xy = (h - btnH) / 2f;

        lgUtil.setViewFLayout(xpx, xy, btnw, btnH, photoIv);
        lgUtil.setViewFLayout(xrx, xy, btnw, btnH, recordIv);

        lgUtil.setViewFLayout(xpx, xy + btnH * 0.65f, btnw, TxtH, potoCount);
        lgUtil.setViewFLayout(xrx, xy + btnH * 0.65f, btnw, TxtH, RecordCount);

        potoCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, TxtH * 0.5f);
        RecordCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, TxtH * 0.5f);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recounted on each resume, so a return from the album shows current totals.
        potoCount.setText(get_photo_size() + "");
        RecordCount.setText(get_record_size() + "");
    }

    @Override
    public void onClick(View v) {
        if (v == mBack) {
            finish();
        } else if (v == photoIv) {
            gotoMyScanAct(true);
        } else if (v == recordIv) {
            gotoMyScanAct(false);
        }
    }


    private void gotoMyScanAct(boolean isPhoto) {
        Intent intent = new Intent(this, ActAlbum.class);
        intent.putExtra(PHOTONAME, isPhoto);
        startActivity(intent);
    }


    /**
     * Counts non-empty jpg, jpeg and png files; the folder is created first. Any exception, such
     * as listFiles returning null, returns the count so far.
     */
    public long get_photo_size() {
        int count = 0;
        try {
            String savePath = LgFile.getRootPath(this, "WiCamCar PIC");
            LgFile.createDir(savePath);
            File[] files = new File(savePath).listFiles();
            for (File f : files) {
                if (f.isFile() && f.length() > 0 && lgUtil.checkFType(f.getName(), "jpg", "jpeg", "png")) {
                    count++;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    public long get_record_size() {
        int count = 0;
        try {
            String savePath = LgFile.getRootPath(this, "WiCamCar REC");
            LgFile.createDir(savePath);
            File[] files = new File(savePath).listFiles();
            for (File f : files) {
                // Each non-empty video is counted and gets a ".pic" thumbnail beside it if none
                // exists.
                if (f.isFile() && f.length() > 0 && lgUtil.checkFType(f.getName(), "mov", "mp4", "avi")) {
                    count++;
                    String videoPath = f.getAbsolutePath();
                    if (!LgFile.IsExists(videoPath + ".pic")) {
                        LgFile.CreateRecThumb(videoPath);
                    }
                } else if (!lgUtil.checkFType(f.getName(), "jpg", "png", "jpeg", "pic")) {
                    f.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }
}
