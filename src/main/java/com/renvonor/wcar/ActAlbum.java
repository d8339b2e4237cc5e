/*
 * A grid screen that lists either photo or video files from an app folder, chosen by a boolean
 * intent extra, with a return button, a mode icon, a select toggle and a delete button above the
 * grid. Tapping a file opens ActPhoto for a result, passing the tapped path and the full path
 * list. In select mode, taps toggle selection instead, and the delete button is enabled only while
 * something is selected. Deleting asks for confirmation first, and any paths the viewer reports as
 * deleted come back through onActivityResult and are removed from the adapter.
 */
package com.renvonor.wcar;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.frank.dog.R;
import com.renvonor.wcar.myview.lxImg;
import com.renvonor.wcar.myview.lxPromitView;
import com.torsavik.ActPhoto;
import com.tools.LgFile;
import com.tools.lgLocal;
import com.tools.lgUtil;
import com.tools.lxNew;

import java.util.List;

public class ActAlbum extends ActBasic
        implements AdapterView.OnItemClickListener, View.OnClickListener {
    private static final String TAG = "ActAlbum";

    private ViewGroup mainView;
    private ScanAdapter mGridApt;

    private lxImg fileback, select;
    private GridView grid;
    private lxImg delete;
    private ImageView photoicon;
    /**
     * Overwritten in onInitView from the intent; onCreate reads it to pick the folder.
     */
    public boolean isLocalPhoto = false;
    /**
     * Request code for the ActPhoto viewer, matched in onActivityResult.
     */
    public static final int ActPicRecRequestCode = 202;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> phone_files;
        // Uses isLocalPhoto, mGridApt and select, so onInitView must already have run by this
        // point. An empty or null file list only adds a toast; the list is still handed to the
        // adapter.
        if (isLocalPhoto) {
            String picPath = LgFile.getRootPath(this, "WiCamCar PIC");
            phone_files = FileManageSys.getPhone_Photos(picPath);
        } else {
            String recPath = LgFile.getRootPath(this, "WiCamCar REC");
            phone_files = FileManageSys.getPhone_Videos(recPath);
        }
        if (phone_files == null || phone_files.size() == 0) {
            Toast.makeText(this, getString(R.string.tip_NoFile), Toast.LENGTH_SHORT).show();
        }
        mGridApt.setList(phone_files);

        onSetEnableBtn(mGridApt.hasSel());

        // Select is disabled and dimmed to 30% when the grid is empty. Delete starts disabled
        // unless the adapter already has a selection.
        boolean selEnable = mGridApt.getCount() > 0;
        select.setEnabled(selEnable);
        select.setAlpha(selEnable ? 1.0f : 0.3f);
    }

    @Override
    protected void onInitView() {

        mainView = getView(0);
        mainView.setVisibility(ViewGroup.VISIBLE);
        mainView.setBackgroundColor(0xFF292933);

        // Defaults to true, so a missing extra shows photos.
        isLocalPhoto = getIntent().getBooleanExtra(ActFTypeSel.PHOTONAME, true);
        fileback = lxImg.init(this, mainView, R.drawable.return_btn, R.drawable.return_btn_sel, this);
        photoicon = lxNew.Imge(this, mainView, isLocalPhoto ? R.drawable.album_pic_nor : R.drawable.album_rec_nor, true);
        delete = lxImg.init(this, mainView, R.drawable.deletebtn_nor0, R.drawable.deletebtn_sel0, this);
        select = lxImg.init(this, mainView, R.drawable.selbtn_nor, R.drawable.selbtn_sel, this);
        grid = lxNew.GridView(this, mainView);
        mGridApt = new ScanAdapter(this, grid);
        grid.setAdapter(mGridApt);
        grid.setOnItemClickListener(this);
        // Six columns on tablets, four otherwise.
        grid.setNumColumns(lgUtil.isPad(this) ? 6 : 4);
    }

    @Override
    protected void onStart() {
        // The language is applied before super.onStart.
        lgLocal.loadAppLanguage(this);
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the grid on every return to the screen, including after the viewer closes.
        mGridApt.notifyDataSetChanged();
    }

    @Override
    protected void onSetLayout(float w, float h) {
        // Everything scales with screen size. Example for w=1000, h=600: idn is 12, BtnH is 54
        // (the 40 floor applies only when h is under about 444), sta is 65, ofx is 935 and ofy is
        // 36. The return button then gets x 65, the icon 131, select 881 and delete 803, which is
        // two gaps left of select.
        float idn = h * 0.02f;
        float BtnH = (h * 0.09f < 40) ? 40 : (h * 0.09f);

        float sta = w * (0.065f);
        float ofx = w - sta;
        float ofy = (h * 0.06f);
        lgUtil.setViewFLayout(sta, ofy, BtnH, BtnH, fileback);

        lgUtil.setViewFLayout(sta + BtnH + idn, ofy, BtnH, BtnH, photoicon);

        lgUtil.setViewFLayout(ofx - BtnH, ofy, BtnH, BtnH, select);

        lgUtil.setViewFLayout(ofx - BtnH * 2 - idn * 2, ofy, BtnH, BtnH, delete);

        // Continuing the example, gvH is 600−90−24=486 and gvW is 900. Spacing is
        // (int)(486×0.6/30)=9, and the grid starts at x 50, y 102.
        float gvH = h - (ofy + BtnH) - idn * 2, gvW = w * 0.9f;
        grid.setHorizontalSpacing((int) (gvH * 0.6 / 30));
        grid.setVerticalSpacing((int) (gvH * 0.6 / 30));
        mGridApt.setVw(gvW);
        lgUtil.setViewFLayout((w - gvW) / 2, ofy + BtnH + idn, w * 0.9f, h - (ofy + BtnH) - idn * 2, grid);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ScanAdapter.Item it = (ScanAdapter.Item) mGridApt.getItem(position);
        Log.d(TAG, "onItemClick: " + it.filePath);
        // In edit mode a tap toggles that item and re-checks whether delete should be enabled;
        // otherwise the tap opens the viewer.
        if (mGridApt.isEdit()) {
            it.isSel = !it.isSel;
            mGridApt.updataRlvItem(it);
            onSetEnableBtn(mGridApt.hasSel());
        } else {
            Bundle mBundle = null;
            // If building the bundle throws, the viewer is still started, with a null or partly
            // filled bundle.
            try {
                mBundle = new Bundle();
                mBundle.putString("eCurSelItem", it.filePath);
                mBundle.putSerializable("ePathListKey", mGridApt.getPathArray());
            } catch (Exception e) {
                e.printStackTrace();
            }
            lgUtil.GotoActivityRs(this, ActPhoto.class, mBundle, ActPicRecRequestCode);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == fileback) {
            finish();
        } else if (v == delete) {
            // With nothing selected, a toast asks for a selection, worded for photos or for
            // videos.
            if (mGridApt.hasSel()) {
                deleteFiles();
            } else {
                String text = "";
                if (isLocalPhoto) {
                    text = getString(R.string.tip_noSelPic);
                } else {
                    text = getString(R.string.tip_noSelRec);
                }
                Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
            }
        } else if (v == select) {
            Log.d(TAG, "onClick: getCount:" + mGridApt.getCount() + "  isEdit:" + mGridApt.isEdit());
            // Edit mode toggles only when the grid has files.
            if (mGridApt.getCount() > 0) {
                onSetSelMode(!mGridApt.isEdit());
            } else {
                Toast.makeText(this, getString(R.string.tip_NoFile), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void onSetSelMode(boolean isSel) {
        mGridApt.setIsEdit(isSel);
        select.setImageResource(isSel ? R.drawable.selbtn_sel : R.drawable.selbtn_nor);
        // Delete enablement is re-checked after every mode change, such as leaving edit mode after
        // a deletion.
        onSetEnableBtn(mGridApt.hasSel());
    }

    private void onSetEnableBtn(boolean isEnable) {
        delete.setEnabled(isEnable);
        delete.setAlpha(isEnable ? 1.0f : 0.3f);
    }

    private void deleteFiles() {
        lxPromitView promitView = getPromitView();
        promitView.show(getString(R.string.promitview_title), getString(R.string.tip_deletefile), getString(R.string.tip_NoBtn), getString(R.string.tip_YesBtn), -1,
                new lxPromitView.Cbk() {

                    @Override
                    public void onlxPromitViewWillShow(lxPromitView v, TextView tipv) {

                    }

                    @Override
                    public void onlxPromitViewCbk(lxPromitView v, lxPromitView.Ev ev) {
                        // Only Ok acts here; other events are left to the prompt view. After
                        // deleting, select mode is turned off.
                        if (lxPromitView.Ev.Ok == ev) {
                            v.dismiss();
                            mGridApt.delSel();
                            onSetSelMode(false);
                        }
                    }

                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the adapter reference once the activity is destroyed.
        mGridApt = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "onActivityResult: " + resultCode + "   requestCode:" + requestCode);
        if (requestCode == ActPicRecRequestCode) {
            // delpaths stays null when no result intent comes back, and it is passed to delItem
            // either way.
            String delpaths[] = null;
            if (data != null) {
                delpaths = data.getStringArrayExtra("DelPaths");
            }
            mGridApt.delItem(delpaths);
        }
    }

}
