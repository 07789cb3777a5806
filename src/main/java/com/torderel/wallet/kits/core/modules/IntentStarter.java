package com.torderel.wallet.kits.core.modules;

import android.content.Intent;

/** How {@link ImageChooser} starts the camera or gallery; the result goes to ImageChooser.onActivityResult. */
public interface IntentStarter {
    void startActivityForResult(Intent intent, int requestCode);
}
