/*
 * Lifecycle events reach the manager once, and it hands each one to every callback in its
 * ArrayList in insertion order. Callbacks are added with insertCallBack and removed with
 * deleteCallBack. Every override runs the same loop. A callback that inserts or deletes callbacks
 * while an event is being delivered changes the list under the running for-each, and ArrayList's
 * iterator can then throw ConcurrentModificationException.
 */
package com.torderel.minicashbox.lifecycle.activitylifecallback;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

// Forwards every lifecycle event to all registered callbacks.
public final class ActivityLifecycleCallbackManager implements Application.ActivityLifecycleCallbacks {

    /**
     * Duplicates are kept, so a callback inserted twice gets every event twice.
     */
    private final List<Application.ActivityLifecycleCallbacks> callBackList = new ArrayList<>();

    public final void deleteCallBack(Application.ActivityLifecycleCallbacks callBack) {
        // Removes only the first element equal to callBack, so one call undoes one insert. An
        // absent callback leaves the list unchanged.
        callBackList.remove(callBack);
    }

    /**
     * Calling it with no arguments adds nothing. A null element is stored as given and throws
     * NullPointerException when the next event is delivered.
     */
    public final void insertCallBack(Application.ActivityLifecycleCallbacks... callBackParamsList) {
        for (Application.ActivityLifecycleCallbacks callBack : callBackParamsList) {
            callBackList.add(callBack);
        }

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Callbacks run in the order they were inserted. An exception from one stops delivery to
        // the callbacks after it.
        for (Application.ActivityLifecycleCallbacks callBack : callBackList) {
            callBack.onActivityCreated(activity, savedInstanceState);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        for (Application.ActivityLifecycleCallbacks callBack : callBackList) {
            callBack.onActivityStarted(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        for (Application.ActivityLifecycleCallbacks callBack : callBackList) {
            callBack.onActivityResumed(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        for (Application.ActivityLifecycleCallbacks callBack : callBackList) {
            callBack.onActivityPaused(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        for (Application.ActivityLifecycleCallbacks callBack : callBackList) {
            callBack.onActivityStopped(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        for (Application.ActivityLifecycleCallbacks callBack : callBackList) {
            callBack.onActivitySaveInstanceState(activity, outState);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        for (Application.ActivityLifecycleCallbacks callBack : callBackList) {
            callBack.onActivityDestroyed(activity);
        }
    }
}
