/*
 * Exercises three image helpers. ImageUrlUtils.loadNetUrlToView is run on an ImageView inside a
 * real activity with file URLs, BitmapUtil.bitmapSaveFile on a large noisy bitmap, and the
 * commonlib ImageUrlUtils.downloadBase64Image on a tiny PNG. NATIVE graphics mode gives real pixel
 * data and real PNG/JPEG encoding, so the pixel and width checks are meaningful. Loads finish
 * asynchronously, so awaitDrawable drains the main looper and polls the view's drawable.
 */
package com.torderel.minicashbox.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Looper
import android.util.Base64
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.torderel.minicashbox.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Random
import com.torderel.commonlib.utils.ImageUrlUtils as SavingImageUrlUtils

/** Images as the screens load them, through the loader the app sets up at start. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageUrlUtilsTest {

    /**
     * Polls up to 250 times, idling the main looper and then sleeping 20 ms, for about 5 s of wall
     * time. On a timeout it returns silently and leaves the following asserts to fail.
     */
    private fun awaitDrawable(view: ImageView, done: (Drawable?) -> Boolean) {
        for (i in 0 until 250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done(view.drawable)) return
            Thread.sleep(20)
        }
    }

    @Test
    fun thePlaceholderShowsUntilTheImageOrTheErrorDrawableComes() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val view = ImageView(activity)
        activity.setContentView(view, ViewGroup.LayoutParams(40, 40))
        // Drawables are compared through constantState because each getDrawable call yields a new
        // Drawable object. Two loads of one resource share a ConstantState, which assertSame can
        // match.
        val placeholder = activity.getDrawable(R.drawable.icon_home_page_ad_place_holder1)!!.constantState
        val error = activity.getDrawable(R.drawable.bg_default_avater)!!.constantState
        // An 8×8 PNG filled entirely with red, so pixel (0,0) of the loaded bitmap is red whatever
        // scaling CENTER_CROP applies.
        val image = File.createTempFile("image", ".png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }

        ImageUrlUtils.loadNetUrlToView(view, "file://${image.path}", ImageView.ScaleType.CENTER_CROP,
            placeHolderId = R.drawable.icon_home_page_ad_place_holder1, errorResId = R.drawable.bg_default_avater)
        // This is checked right after the call, before the looper runs, so the placeholder must be
        // set synchronously.
        assertSame(placeholder, view.drawable.constantState)
        awaitDrawable(view) { it?.constantState != placeholder }
        assertEquals(Color.RED, (view.drawable as BitmapDrawable).bitmap.getPixel(0, 0))
        assertEquals(ImageView.ScaleType.CENTER_CROP, view.scaleType)

        // Appending .missing points the load at a file that does not exist. The load fails, and
        // the error drawable arrives with FIT_CENTER in place of CENTER_CROP.
        ImageUrlUtils.loadNetUrlToView(view, "file://${image.path}.missing", ImageView.ScaleType.CENTER_CROP,
            errorResId = R.drawable.bg_default_avater, errorScaleType = ImageView.ScaleType.FIT_CENTER)
        awaitDrawable(view) { it?.constantState == error }
        assertSame(error, view.drawable.constantState)
        assertEquals(ImageView.ScaleType.FIT_CENTER, view.scaleType)
    }

    @Test
    fun aPhotoStillOver100KbAtTheLowestQualityIsSavedAtThatQuality() {
        val random = Random(1)
        // Random pixels from seed 1 barely compress and give the same large input on every run.
        // The width check then shows the saved JPEG kept the full 4000 px rather than being scaled
        // down.
        val photo = Bitmap.createBitmap(IntArray(4000 * 3000) { random.nextInt() }, 4000, 3000, Bitmap.Config.RGB_565)
        val file = BitmapUtil.bitmapSaveFile(File.createTempFile("photo", ".jpg").path, photo)
        assertEquals(4000, file.readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }.width)
    }

    @Test
    fun aBase64ImageKeptOutOfTheGalleryIsNotToldAsSavedThere() {
        // A 4×4 PNG, encoded with NO_WRAP so the Base64 string has no line breaks.
        val png = ByteArrayOutputStream().apply { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, this) }
        val saved = runBlocking {
            SavingImageUrlUtils.downloadBase64Image(RuntimeEnvironment.getApplication(), Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP))
        }
        // A file must come back, but saveToGalleryResult must be false: the result reports a
        // written file without claiming a gallery entry.
        assertNotNull(saved.saveFile)
        assertFalse(saved.saveToGalleryResult)
    }
}
