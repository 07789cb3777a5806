/*
 * Finds the launcher activity by asking the package manager for MAIN/LAUNCHER within the app's own
 * package, then starts it through Robolectric. It then walks the decor view for visible texts and
 * renders the same view into a bitmap. Native graphics mode is set so the drawing produces real
 * pixels.
 */
package com.torderel.minicashbox;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of starting the app: Robolectric creates the manifest's application, then this
 * starts the activity that answers the MAIN/LAUNCHER intent and writes what its screen shows, the
 * texts to the console and a picture to target/app-start.png. Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        // The first match is taken. With no launcher activity, get(0) throws and the run fails.
        String name = found.get(0).activityInfo.name;
        // Points the intent at the found class, so the activity receives what a launcher tap would
        // send.
        launcher.setClassName(RuntimeEnvironment.getApplication(), name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        Activity activity = Robolectric.buildActivity(type, launcher).setup().get();
        // Runs the work posted during startup so the screen has settled before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();

        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("Screen of " + name + ":");
        for (String text : texts) {
            System.out.println("  " + text);
        }

        // A root that has not been measured has width 0, and then the picture falls back to
        // 1080×1920.
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target", "app-start.png");
        // Creates the target folder when it is absent and does nothing otherwise.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    /**
     * Walks depth-first in child order. A view that is not VISIBLE is skipped along with all its
     * children. Texts are trimmed and dropped when blank, so " Pay " adds "Pay" and a text of only
     * spaces adds nothing.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
