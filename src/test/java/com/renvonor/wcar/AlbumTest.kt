/*
 * Tests the camera car's capture and the album screens. ActCtrl takes photos and records video
 * into the app's picture and recording folders, and ActFTypeSel counts them. ActAlbum lists and
 * deletes the files, ActPhoto views a chosen one and ActPlayer plays a video. Most state is
 * reached through Robolectric's ReflectionHelpers, which read private fields by name, so renaming
 * such a field breaks these tests at run time. Files are written straight into the folders the
 * screens read, and where results arrive later the tests poll with waitFor instead of a single
 * idle().
 */
package com.renvonor.wcar

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.media.SoundPool
import android.provider.MediaStore
import android.view.View
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.briviLio.lxEglView
import com.example.sdk.UAVSDK
import com.frank.dog.AppTest
import com.frank.dog.R
import com.frank.dog.base.MyApplication
import com.garteTra.garteTraUtil
import com.renvonor.wcar.lxCtrlView.lxUavCtrlView
import com.renvonor.wcar.myview.lxVideoView
import com.tools.LgFile
import com.tools.lgUtil
import com.torsavik.ActPhoto
import com.torsavik.ActPlayer
import com.torsavik.PhotoView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.fakes.RoboCursor
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVideoView
import org.robolectric.util.ReflectionHelpers.getField
import org.robolectric.util.ReflectionHelpers.getStaticField
import java.io.File

/** The camera car's photo and video recording (ActCtrl over the stand-ins), and the album screens. */
class AlbumTest : AppTest() {
    /**
     * Computed on each access from LgFile's root path for the folder name.
     */
    private val picDir get() = File(LgFile.getRootPath(app, "WiCamCar PIC"))
    private val recDir get() = File(LgFile.getRootPath(app, "WiCamCar REC"))


    /**
     * click idles after clicking, so posted handlers have run; text reads a TextView field's
     * current text.
     */
    private fun click(owner: Any, name: String) = getField<View>(owner, name).performClick().also { idle() }
    private fun text(owner: Any, name: String) = getField<TextView>(owner, name).text.toString()
    /**
     * Asks the SoundPool held in MyApplication's static soundPool field whether the given raw
     * resource was played.
     */
    private fun played(raw: Int) = shadowOf(getStaticField<SoundPool>(MyApplication::class.java, "soundPool")).wasResourcePlayed(raw)

    /** ActCtrl with the car's pictures coming in; [use] runs on its control view. */
    private fun drive(use: (ActCtrl, lxUavCtrlView) -> Unit) {
        // setup() runs create through resume; the finally destroys the activity even when an
        // assertion inside use fails.
        val ctrl = Robolectric.buildActivity(ActCtrl::class.java).setup()
        try {
            val video = getField<lxEglView>(ctrl.get(), "video_view")
            // use starts only once the connection state reports connected and the video view is
            // visible.
            waitFor { garteTraUtil.getInstance().bCntState() && video.visibility == View.VISIBLE }
            use(ctrl.get(), getField(ctrl.get(), "CtrlView"))
        } finally {
            ctrl.pause().stop().destroy()
        }
    }

    private fun <T : android.app.Activity> next(from: android.app.Activity, cls: Class<T>): ActivityController<T> {
        // Consumes the next started intent, checks its target class and builds that activity from
        // it, so the extras arrive as in the app.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup()
    }

    /**
     * Writes a 64 by 48 JPEG at quality 90, creating the folder if needed; the viewer's info later
     * reports that size.
     */
    private fun photo(name: String) = File(picDir.apply { mkdirs() }, name).also { f ->
        f.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }

    /** The album of photos, laid out; the media store knows none of the app's own files. */
    private fun album(photos: Boolean = true): ActivityController<ActAlbum> {
        // The media-store cursor has an _id column but no rows.
        shadowOf(app.contentResolver).setCursor(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, RoboCursor().apply { setColumnNames(listOf("_id")) })
        // PHOTONAME picks the photo album when true; the video test passes false to list its clip.
        return Robolectric.buildActivity(ActAlbum::class.java, Intent().putExtra(ActFTypeSel.PHOTONAME, photos)).setup().also { idle() }
    }

    private fun cell(grid: GridView, i: Int) = grid.getChildAt(i)

    @Test
    fun photoIsSavedAndCountedInTheAlbum() = drive { act, view ->
        click(view, "photoBtn")
        // Exactly one file exists after the button: 14 digits, the capture time to the second,
        // then .jpg.
        val first = picDir.listFiles()!!.single()
        assertTrue(first.name.matches(Regex("\\d{14}\\.jpg")))
        assertTrue(BitmapFactory.decodeFile(first.path).width > 0)
        // The photo is also registered in the media store under its display name.
        assertTrue(shadowOf(app.contentResolver).insertStatements.any { it.contentValues.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) == first.name })
        assertTrue(played(R.raw.takephoto))
        // the car's own photo key, a second later (photos are named by the second)
        Thread.sleep(1000)
        // The car's photo key is handled asynchronously, so the test polls for the second file.
        UAVSDK.getInstance().pressPhotoKey()
        waitFor { picDir.listFiles()!!.size == 2 }
        click(view, "albumBtn")
        val sel = next(act, ActFTypeSel::class.java).get()
        // ActFTypeSel counts per type: 2 photos and 0 recordings.
        assertEquals("2", text(sel, "potoCount"))
        assertEquals("0", text(sel, "RecordCount"))
    }

    @Test
    fun recordingIsWrittenAndKept() = drive { act, view ->
        click(view, "recordBtn")
        val video = getField<lxEglView>(act, "video_view")
        // recState reads 2 while recording and 0 once stopped.
        assertEquals(2, video.recState)
        val file = recDir.listFiles { f -> f.name.endsWith(".mp4") }!!.single()
        assertTrue(File(file.path + ".pic").length() > 0)   // its thumbnail
        // Waits until the record label has counted one second.
        waitFor { text(view, "RecLabel") == "00:01" }
        click(view, "recordBtn")
        assertEquals(0, video.recState)
        // The finished video shows up in the media store only later, so that is polled.
        waitFor { shadowOf(app.contentResolver).insertStatements.any { it.contentValues.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) == file.name } }
        assertTrue(played(R.raw.recode_start) && played(R.raw.recode_stop))
    }

    @Test
    fun albumListsFilesAndDeletesTheSelected() {
        // Names carry the time; the 12:01 file shows in cell 0 with its name formatted as a date.
        val old = photo("20240101120000.jpg")
        val new = photo("20240101120100.jpg")
        val act = album().get()
        val grid = getField<GridView>(act, "grid")
        assertEquals(2, grid.adapter.count)
        assertEquals("2024-01-01 12:01:00", cell(grid, 0).findViewById<TextView>(R.id.titleText).text)
        waitFor { cell(grid, 1).findViewById<ImageView>(R.id.snapshot_image).drawable != null }   // Glide's thumbnail
        // Delete with nothing selected only shows the tip_noSelPic toast.
        click(act, "delete")
        assertEquals(app.getString(R.string.tip_noSelPic), ShadowToast.getTextOfLatestToast())
        // select turns on selection mode, so the item click then marks cell 1 instead of opening
        // it.
        click(act, "select")
        grid.performItemClick(cell(grid, 1), 1, 1)
        assertEquals(View.VISIBLE, cell(grid, 1).findViewById<View>(R.id.check_image).visibility)
        click(act, "delete")
        // The file is deleted only after okBtn in the confirm view, leaving the newer file and
        // removing the older one from cell 1.
        click(act.promitView, "okBtn")
        assertEquals(1, grid.adapter.count)
        assertTrue(new.exists() && !old.exists())
    }

    @Test
    fun deletingAPhotoOrVideoReportsIt() {
        // 64 zero bytes are enough for a clip that only needs to exist.
        val clip = File(recDir.apply { mkdirs() }, "20240101120000.mp4").apply { writeBytes(ByteArray(64)) }
        // deleteFileUp returns true for both a photo path and a video path.
        assertTrue(LgFile.deleteFileUp(app, photo("20240101120000.jpg").path))
        assertTrue(LgFile.deleteFileUp(app, clip.path))
        assertTrue(!clip.exists())
    }

    @Test
    fun viewerShowsTheChosenPhotoAndItsInfo() {
        photo("20240101120000.jpg")
        val chosen = photo("20240101120100.jpg")
        val album = album().get()
        val grid = getField<GridView>(album, "grid")
        // Cell 0 holds the newer photo, so the viewer opens on it as 1 of 2.
        grid.performItemClick(cell(grid, 0), 0, 0)
        val act = next(album, ActPhoto::class.java).get()
        assertEquals("1/2", text(act, "CountText"))
        assertEquals("2024-01-01 12:01:00", text(act, "TopTitle"))
        // Pages are tagged with their file path.
        val page = getField<ViewPager>(act, "mViewPager").findViewWithTag<PhotoView>(chosen.path)
        waitFor { page.drawable != null }   // NativeImageLoader's picture
        // Tapping the photo hides TopView.
        page.performClick()
        assertEquals(View.GONE, getField<View>(act, "TopView").visibility)
        click(act, "mFinfoBtn")
        val info = (getField<PopupWindow>(act, "mFileInFoWindow").contentView as FrameLayout).getChildAt(0) as TextView
        // The info popup lists the name, the pixel size and the byte size as formatted by
        // lgUtil.getSizeStr.
        assertTrue(info.text.contains("Name: 20240101120100.jpg\nSize: 64x48\nFile size: " + lgUtil.getSizeStr(chosen.length())))
        click(act, "mShareBtn")
        // Share starts a chooser, so the real share intent is its EXTRA_INTENT; the file goes out
        // as a FileProvider content URI with the folder's space encoded as %20.
        val share = shadowOf(act).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("content://com.frank.dog.fileprovider/external_files/WiCamCar%20PIC/" + chosen.name, share.getParcelableExtra(Intent.EXTRA_STREAM, android.net.Uri::class.java).toString())
        click(act, "mDelBtn")
        click(act.promitView, "okBtn")
        assertEquals("1/1", text(act, "CountText"))
        click(act, "mReturnBtn")
        // On return the viewer hands back the deleted paths in DelPaths.
        assertEquals(listOf(chosen.path), shadowOf(act).resultIntent.getStringArrayExtra("DelPaths")!!.toList())
        assertTrue(!chosen.exists())
    }

    @Test
    fun playerPlaysTheChosenVideo() {
        val clip = File(recDir.apply { mkdirs() }, "20240101120000.mp4").apply { writeBytes(ByteArray(64)) }
        // The shadow retriever reports 5000 ms for the clip, which the grid shows as 00:05.
        ShadowMediaMetadataRetriever.addMetadata(clip.path, MediaMetadataRetriever.METADATA_KEY_DURATION, "5000")
        val album = album(false).get()
        val grid = getField<GridView>(album, "grid")
        assertEquals("00:05", cell(grid, 0).findViewById<TextView>(R.id.timeText).text)
        grid.performItemClick(cell(grid, 0), 0, 0)
        val photo = next(album, ActPhoto::class.java).get()
        // The video's page has a play button that opens ActPlayer.
        getField<ViewPager>(photo, "mViewPager").findViewById<View>(R.id.PhotoViewVideoBtn).performClick()
        val act = next(photo, ActPlayer::class.java).get()
        val video = shadowOf(getField<lxVideoView>(act, "mVideoView")) as ShadowVideoView
        assertEquals(clip.path, video.videoURIString)
        assertEquals(ShadowVideoView.START, video.currentVideoState)
        assertEquals(clip.name, text(act, "PlyTitle"))
        // Setting the shadow's duration lets the time label reach 00:00/00:05.
        video.setDuration(5000)
        waitFor { text(act, "PlyTimeText") == "00:00/00:05" }
        // While the video plays, PlyPlayBtn pauses it.
        click(act, "PlyPlayBtn")
        assertEquals(ShadowVideoView.PAUSE, video.currentVideoState)
    }
}
