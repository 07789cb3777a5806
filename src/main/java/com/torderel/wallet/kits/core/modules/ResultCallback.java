package com.torderel.wallet.kits.core.modules;

import android.app.Activity;
import android.content.Intent;

/** Receives the result of an activity started through {@link TransferActivity}. */
public interface ResultCallback {

    void onActivityResult(int requestCode, int resultCode, Intent data);

    /** Starts the activity whose result is wanted, from the given (transfer) activity. */
    interface ActivityStarter {
        void startActivityForResult(Activity activity);
    }
}
