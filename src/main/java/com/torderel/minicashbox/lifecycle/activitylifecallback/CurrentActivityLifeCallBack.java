/*
 * Only onActivityResumed does anything. So after the activity is paused, stopped or destroyed, the
 * reference still points to it until the next resume or until garbage collection clears it.
 */
package com.torderel.minicashbox.lifecycle.activitylifecallback;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

// Keeps a weak reference to the most recently resumed activity.
public final class CurrentActivityLifeCallBack implements Application.ActivityLifecycleCallbacks {

    /**
     * Null until the first resume. Callers must check both this field and the result of get().
     */
    private WeakReference<Activity> currentActivityWeakRef;

    public final WeakReference<Activity> getCurrentActivityWeakRef() {
        return currentActivityWeakRef;
    }

    /**
     * Lets other code replace the reference, or clear it with null. The next resume overwrites
     * whatever was set here.
     */
    public final void setCurrentActivityWeakRef(WeakReference<Activity> currentActivityWeakRef) {
        this.currentActivityWeakRef = currentActivityWeakRef;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The weak reference does not keep the activity from being garbage collected.
        currentActivityWeakRef = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
