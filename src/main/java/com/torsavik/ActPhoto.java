/*
 * A full-screen viewer that pages through file paths passed in the Intent. It shows a top bar with
 * a position counter and a time title, and lets the user remove the current item, view its file
 * details in a popup, or share it. onInitView reads the extras and builds the views, onCreate
 * loads the list and picks the starting page, and onSetLayout sizes the bar. Removed paths collect
 * in mDelList and are handed back to the caller as the "DelPaths" result on return or back. Page
 * changes and removals both keep the counter and the title in step with the adapter.
 */
package com.torsavik;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.frank.dog.R;
import com.renvonor.wcar.ActBasic;
import com.renvonor.wcar.ScanAdapter;
import com.renvonor.wcar.myview.lxImg;
import com.renvonor.wcar.myview.lxPromitView;
import com.briviLio.lxConfig;
import com.tools.lgUtil;
import com.tools.lxNew;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.attribute.BasicFileAttributeView;
import java.nio.file.attribute.BasicFileAttributes;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class ActPhoto extends ActBasic implements View.OnClickListener{
    private static final String TAG = "ActPhoto";
    /**
     * Intent extra keys read in onInitView. Callers must use these same strings for their values
     * to be picked up.
     */
    public static final String eHasBtmBtnKey="eHasBtmBtnKey";
    public static final String eCurSelItem="eCurSelItem";
    public static final String ePathListKey="ePathListKey";
    public static final String eIsLocadFile="eIsLocadFile";//数据是否从本地来的

    private boolean HasBtmBtn=false;
    private String CurSelItem=null;
    private String[] PathList=null;
    private boolean IsLocadFile=true;
    private ViewGroup mMainView=null;
    private ViewGroup bgView;
    private ViewGroup TopView=null;
    private lgPicViewPager mViewPager=null;
    private lgPhotoAdapter mAdapter=null;
    private TextView CountText;
    private TextView TopTitle=null;
    private lxImg mDelBtn;
    private lxImg mFinfoBtn;
    private lxImg mShareBtn;
    private lxImg mReturnBtn;
    /**
     * Paths the user confirmed for deletion, kept without duplicates. Files are not touched here;
     * the list only travels back in the result Intent.
     */
    private final List<String> mDelList = new ArrayList<>();  //记录需要删除的文件

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // PathList, mAdapter and the text views are assigned only in onInitView, so this code
        // relies on that having run before the lines below.
        super.onCreate(savedInstanceState);
        mDelList.clear();

        Log.i(TAG,"CurSelItem:"+CurSelItem+"  "+(PathList==null?0:PathList.length));
        if(PathList!=null && PathList.length>0) {
            mAdapter.setList(Arrays.asList(PathList), null);
            int cuidx=mAdapter.getIndex(CurSelItem);
            // Clamps the start index into range: an unknown CurSelItem giving -1 becomes 0, and 5
            // with three paths becomes 2.
            int idx=(cuidx<0?0:(cuidx>=PathList.length?(PathList.length-1):cuidx));
            CountText.setText((idx+1)+"/"+PathList.length);
            TopTitle.setText(ScanAdapter.getTimeStr(CurSelItem));
            mViewPager.setCurrentItem(idx);
        }
        // With no paths the adapter stays empty, so the delete, info and share buttons start
        // disabled.
        setBtmViewEnable(mAdapter.getCount()>0);
    }

    /**
     * Sends back presses through the same path as the return button, so the deleted-path list is
     * returned either way.
     */
    @Override
    public void onBackPressed() {
        onReturnBtn();
    }

    @Override
    protected void onDestroy() {
        Log.i(TAG,"onDestroy: ");
        lgUtil.lgMsgCancel();
        super.onDestroy();
    }

    /**
     * Reads the extras before any view is made. A missing Intent falls back to no list, no
     * selection and the default flags.
     */
    @Override
    protected void onInitView() {
        Intent intent =getIntent();
        HasBtmBtn=intent!=null && intent.getBooleanExtra(eHasBtmBtnKey,false);
        CurSelItem=intent==null?null:intent.getStringExtra(eCurSelItem);
        PathList=intent!=null?intent.getStringArrayExtra(ePathListKey):null;
        IsLocadFile=intent!=null && intent.getBooleanExtra(eIsLocadFile,true);

        // Container 0 gets a black background and holds the pager. Container 1 holds the top bar
        // and buttons.
        bgView=getView(0);
        bgView.setVisibility(View.VISIBLE);  //这个是显示图片的背景
        bgView.setBackgroundColor(0xff000000); //这个是显示图片的背景
        mMainView=getView(1);
        mMainView.setVisibility(View.VISIBLE);  //这个是正常 的显示控件。
        mViewPager =lgPicViewPager.init(this,bgView);
        mAdapter =new lgPhotoAdapter(this);
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(mPageChangeListener);
        // Tapping a picture toggles the top bar: anything other than VISIBLE becomes VISIBLE, and
        // VISIBLE becomes GONE.
        mAdapter.mClickCbk=new lgPhotoAdapter.OnClickListener() {
            @Override
            public void OnClickListener(String item) {
                TopView.setVisibility(TopView.getVisibility()!=View.VISIBLE?View.VISIBLE:View.GONE);
            }
        };

        TopView=lxNew.View(this,mMainView,0x20ffffff);  //这个主标题控件
        CountText= lxNew.Text(this,mMainView,null,Color.WHITE,-1,null);
        TopTitle= lxNew.Text(this,mMainView,null,Color.WHITE,0,null);
        mReturnBtn= lxImg.init(this,mMainView, R.drawable.return_btn,R.drawable.return_btn_sel,this);
        mDelBtn= lxImg.init(this,mMainView, R.drawable.deletebtn_nor,R.drawable.deletebtn_sel,this);
        mFinfoBtn= lxImg.init(this,mMainView, R.drawable.fileinfor_nor,R.drawable.fileinfor_sel,this);
        mShareBtn= lxImg.init(this,mMainView, R.drawable.forwardbtn_nor,R.drawable.forwardbtn_sel,this);
    }


    private static SimpleDateFormat timeFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS",Locale.ENGLISH);
    private PopupWindow mFileInFoWindow=null;
    /**
     * Builds and shows a popup of file details for one path. It returns silently when the path is
     * empty, is not an existing regular file, or the main view is missing.
     */
    private void showFileInFoWindow(String fpath){
        File file=TextUtils.isEmpty(fpath)?null:new File(fpath);
        if(mMainView==null ||file==null || !file.isFile()||!file.exists()){
            return;
        }

        DisplayMetrics dm = getResources().getDisplayMetrics();
        float x = dm.widthPixels; //获取宽度
        float y = dm.heightPixels; //获取高度
        // The popup is half the screen height and twice that wide. For a 1080-pixel-high screen,
        // vH = 540, vW = 1080 and the padding pd = 54.
        float vH = 0.5f*y;
        float vW = 1000f*vH/500f;
        int  pd=(int)(0.1f*vH);

        FrameLayout mView=(FrameLayout)getLayoutInflater().inflate(R.layout.lx_confirm_window,null);
        TextView mTV=new TextView(this);
        mView.addView(mTV);
        mTV.setVerticalScrollBarEnabled(true);  //显示垂直滚动条
        mTV.setMovementMethod(ScrollingMovementMethod.getInstance()); //滚动方法
        mTV.setGravity(Gravity.START|Gravity.CENTER_VERTICAL);
        mTV.setTextColor(Color.WHITE);
        // Without a unit, setTextSize takes sp. Here 0.1·540·0.33 ≈ 17.8 for the example above.
        mTV.setTextSize(0.1f*vH*0.33f);
        mTV.setPadding(pd,pd/2,pd,pd/2);
        mTV.setLineSpacing(0.1f*vH, 0.25f);
        lgUtil.setViewFLayout(0,0,vW,vH,mTV);
        lgUtil.setRadius(0x80000000,2,0xffffffff,0.05f*vH,mTV);
        String w="0",h="0",videoInfo=null;
        try{
            // The file type decides what is measured: images give dimensions, and videos add
            // duration, bitrate and MIME type. Other types keep "0x0".
            if(lgUtil.checkFType(fpath,"jpg","png","jpeg")){
                BitmapFactory.Options options = new BitmapFactory.Options();
                // inJustDecodeBounds fills only outWidth and outHeight without allocating pixels,
                // so large images are measured cheaply.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(fpath, options);
                w=options.outWidth+"";
                h=options.outHeight+"";
            }else if(lgUtil.checkFType(fpath,"mov","avi","mp4")){
                String videoDur=null,bitrate=null,mimetype=null;
                // Failures inside this try are only logged, so release() below is still reached
                // and missing fields fall back to defaults.
                MediaMetadataRetriever mmr=new MediaMetadataRetriever();
                try{   //获取视频分辨率 宽 和 高
                    mmr.setDataSource(file.getAbsolutePath());
                    w = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                    h = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                    videoDur= mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    bitrate= mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
                    mimetype= mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
                }catch (Exception e){
                    e.printStackTrace();
                }
                mmr.release();
                if(w==null)w="0";
                if(h==null)h="0";
                // Duration arrives in milliseconds. For example, 125000 gives 125 s, which becomes
                // 2 min 5 s and prints as "02:05".
                int videodurS=videoDur!=null?Integer.parseInt(videoDur)/1000:0;
                int videodurM=videodurS/60; videodurS=videodurS%60;
                int bitrateV=bitrate!=null?Integer.parseInt(bitrate):0;
                videoInfo=getString(R.string.album_file_info_videoDur)+String.format(Locale.ENGLISH,"%02d:%02d",videodurM,videodurS)+"\n"+
                        getString(R.string.album_file_info_bitrate)+lgUtil.getBitStr(bitrateV)+"/s\n"+
                        getString(R.string.album_file_info_mimetype)+(mimetype!=null?mimetype:"*")+"\n";
                Log.d(TAG, "showFileInFoWindow: "+videoInfo);
            }
            // NOFOLLOW_LINKS reads the attributes of a link itself rather than its target.
            BasicFileAttributeView basicview = Files.getFileAttributeView(file.toPath(),
                    BasicFileAttributeView.class, LinkOption.NOFOLLOW_LINKS);
            BasicFileAttributes attr = basicview.readAttributes();
            String ctime=lgUtil.TimeLong2Str(null,attr.creationTime().toMillis());
            String mtime=lgUtil.TimeLong2Str(null,attr.lastModifiedTime().toMillis());

            // The creation-time line is left out when TimeLong2Str returns null. The video block
            // is added only for video files.
            mTV.setText(
                   getString(R.string.album_file_info_fname)+file.getName()+"\n"+
                    getString(R.string.album_file_info_fwh)+w+"x"+h+"\n"+
                    getString(R.string.album_file_info_fsize)+lgUtil.getSizeStr(file.length())+"\n"+
                    (ctime!=null?getString(R.string.album_file_info_fctime)+ctime+"\n":"")+
                    getString(R.string.album_file_info_fmtime)+mtime+"\n"+
                   (videoInfo!=null?videoInfo:"")+
                   getString(R.string.album_file_info_fpath)+file.getParent()+"\n"
            );
        }catch (Exception e){
            // Any failure while reading leaves the text empty, but the popup below is still shown.
            e.printStackTrace();
        }

        // The transparent background drawable, together with focusable and outside-touchable, lets
        // a tap outside dismiss the popup.
        mFileInFoWindow = new PopupWindow(mView,(int)(vW), (int)(vH));
        mFileInFoWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        mFileInFoWindow.setFocusable(true);
        mFileInFoWindow.setOutsideTouchable(true);
        mFileInFoWindow.update();
        mFileInFoWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {}
        });
        // The offsets center the popup over mMainView's area. On a 2400x1080 screen with vW = 1080
        // and vH = 540, x = (2400-1080)/2 = 660 and y = -1080 + 270 = -810, which lifts it from
        // below the anchor to mid-screen.
        mFileInFoWindow.showAsDropDown(mMainView, (int)(x-vW)/2, (int) (-y+(y-vH)/2f));
    }

    @Override
    protected void onSetLayout(float maxW, float maxH) {
        // The bar height is a share of the usable height, capped by lxConfig.mBtnMaxH. idn, a
        // quarter of it, is the side margin.
        float btnh=Math.min(lxConfig.mBtnHScl*maxH,lxConfig.mBtnMaxH);
        float idn=0.25f*btnh;
        float TvH=btnh;
        mTvH=TvH;
        float ofy=0;
        lgUtil.setViewFLayout(0,ofy,maxW,TvH,TopView);
        lgUtil.setViewFLayout(idn,0,TvH,TvH,mReturnBtn);
        // The counter sits right of the return button, after one margin, and is three bar-heights
        // wide. The title spans the full bar width.
        lgUtil.setViewFLayout(idn+TvH+idn,0,3*TvH,TvH,CountText);
        lgUtil.setViewFLayout(0,0,maxW,TvH,TopTitle);

        // The right-hand buttons are laid out leftward from the right edge. With maxW = 1920, TvH
        // = 100 and idn = 25, delete sits at x = 1795, info at 1695 and share at 1595.
        float ofx=maxW-TvH-idn;
        lgUtil.setViewFLayout(ofx,0,TvH,TvH,mDelBtn);
        ofx-=TvH;
        lgUtil.setViewFLayout(ofx,0,TvH,TvH,mFinfoBtn);
        ofx-=TvH;
        lgUtil.setViewFLayout(ofx,0,TvH,TvH,mShareBtn);
        Log.d(TAG, "onUpdataLayout: "+TvH+" "+idn);
        lgUtil.setViewFLayout(0,0,maxW,maxH,mViewPager);

        // Text sizes are given in raw pixels at 40% of the bar height so they scale with the bar.
        TopTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,0.4f*TvH);
        CountText.setTextSize(TypedValue.COMPLEX_UNIT_PX,0.4f*TvH);
    }



    private float mTvH=0;
    private String mSharePath=null;
    private ViewPager.OnPageChangeListener mPageChangeListener=new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        // Refreshes the counter as 1-based "n/total" and sets the title from the selected path.
        @Override
        public void onPageSelected(int index) {
            if(mAdapter==null)return;
            String countStr=String.format(Locale.ENGLISH,"%d/%d",index+1,mAdapter.getCount());
            String pat=mAdapter.getList().get(index);
            CountText.setText(countStr);
            TopTitle.setText(ScanAdapter.getTimeStr(pat));
          Log.w(TAG, "onPageSelected: "+pat);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
    /**
     * Only delete, info and share depend on having items; the return button stays usable.
     */
    private void setBtmViewEnable(boolean bl) {
       mDelBtn.setEnable(bl);
       mFinfoBtn.setEnable(bl);
       mShareBtn.setEnable(bl);
    }

    private void onReturnBtn() {
        Intent intent=new Intent();
        // The deleted paths go back as a String array under "DelPaths", possibly empty, and always
        // with RESULT_OK.
        intent.putExtra("DelPaths",mDelList.toArray(new String[0]));
        setResult(RESULT_OK,intent);
        finish();
    }

    private void onDelFile(){
        Log.w(TAG, "onClick: 点击删除");
        if(mViewPager==null)return;
        int indx=mViewPager.getCurrentItem();
        String item= mAdapter.GetItem(indx);
        // The same path is recorded only once, even if removed again.
        if(!mDelList.contains(item)){
            mDelList.add(item);
        }
        mAdapter.delItem(indx);
        // The adapter is set again so the pager rebuilds its pages after the item is removed.
        mViewPager.setAdapter(mAdapter);
        int count=mAdapter.getCount();
        if(count>0) {
            // Stays on the same index unless the last item was removed. Removing index 2 of 3
            // leaves count 2, so pos becomes 1 and "2/2" is shown.
            int pos=indx>=count?count-1:indx;
            mViewPager.setCurrentItem(pos);
            String pat=mAdapter.getList().get(pos);
            if(CountText!=null) {CountText.setText((pos+1)+"/"+count);}
            if(TopTitle!=null) {TopTitle.setText(ScanAdapter.getTimeStr(pat));}
        }else{
            // Once the list is empty, the counter shows "0/0" and the title is cleared.
            if(CountText!=null) {CountText.setText("0/0");}
            if(TopTitle!=null) {TopTitle.setText("");}
        }
        setBtmViewEnable(count>0);
    }

    /**
     * Picks image or video sharing from the file extension.
     */
    private void onShareBtn(String path){
        if(mAdapter==null || mViewPager==null||TextUtils.isEmpty(path))return;
        mSharePath=path;
        int idx = mViewPager.getCurrentItem();
        Log.i(TAG, "分享: "+idx+"  "+path);
        int ret=-1;
        // A path matching neither extension list keeps ret at -1, so the failure message is shown.
        if(lgUtil.checkFType(path,"jpeg","jpg","png","gif")){
            ArrayList<String> pathlist=new ArrayList<String>();
            pathlist.add(path);
            ret=lgUtil.ShareImages(this,pathlist,getString(R.string.AlbumChooserTitle_ShareImg),50);
        }else if(lgUtil.checkFType(path,"mov","mp4","avi","3gp")){
            ret=lgUtil.ShareVideos(this,path,getString(R.string.AlbumChooserTitle_ShareRec));
        }
        // Any non-zero result from the share helpers is treated as failure.
        if(ret!=0){
            lgUtil.lgShowMsg(this,getString(R.string.ShowMsg_Fail));
        }
    }

    @Override
    public void onClick(View v) {
        if(v==mReturnBtn) {
            onReturnBtn();
        }else if(v==mDelBtn) {
            // Deletion runs only after the confirm dialog reports Ok. The dialog is dismissed
            // before the item is removed.
            lxPromitView promitView = getPromitView();
            promitView.show(
                    getString(R.string.promitview_title),
                    getString(R.string.tip_deletefile),
                    getString(R.string.tip_NoBtn),
                    getString(R.string.tip_YesBtn),
                    -1L,
                    new lxPromitView.Cbk() {
                        @Override
                        public void onlxPromitViewWillShow(lxPromitView v, TextView tipv) {
                        }

                        @Override
                        public void onlxPromitViewCbk(lxPromitView v, lxPromitView.Ev ev) {
                            if (lxPromitView.Ev.Ok == ev) {
                                v.dismiss();
                                onDelFile();
                            }
                        }
                    });
        }else if(v==mFinfoBtn){
            // Info and share both act on the path of the page currently shown in the pager.
            int indx = mViewPager.getCurrentItem();
            String path = mAdapter.GetItem(indx);
            showFileInFoWindow(path);
        }else if(v==mShareBtn){
            int indx = mViewPager.getCurrentItem();
            String path = mAdapter.GetItem(indx);
            onShareBtn(path);
        }
    }
}
