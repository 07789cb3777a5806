/*
 * Passes the created, started and stopped activity events to the Countly SDK, but only once the
 * shared Countly instance reports that it is initialized. The other four events are ignored. Each
 * forwarded call sits in a try/catch on Throwable that logs and swallows any error, so an SDK
 * failure does not escape into the activity's lifecycle.
 */
package com.torderel.minicashbox.lifecycle.activitylifecallback;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.torderel.commonlib.logger.Log;

import ly.count.android.sdk.Countly;

public final class CountlyLifeCallBack implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        try {
            // Before initialization, the event is dropped rather than queued, so activities
            // created earlier are never reported to Countly.
            if (Countly.sharedInstance().isInitialized()) {
                Countly.onCreate(activity);
            }
        } catch (Throwable throwable) {
            // getMessage() may be null, and it is passed on unchanged together with the throwable
            // itself.
            Log.INSTANCE.error(throwable, throwable.getMessage());
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        try {
            if (Countly.sharedInstance().isInitialized()) {
                Countly.sharedInstance().onStart(activity);
            }
        } catch (Throwable throwable) {
            Log.INSTANCE.error(throwable, throwable.getMessage());
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        try {
            if (Countly.sharedInstance().isInitialized()) {
                // Unlike onStart, the activity is not passed to Countly's onStop.
                Countly.sharedInstance().onStop();
            }
        } catch (Throwable throwable) {
            Log.INSTANCE.error(throwable, throwable.getMessage());
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
