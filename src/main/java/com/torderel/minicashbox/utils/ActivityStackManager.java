/*
 * Tracks live activities in one stack per activity class, so they can be finished one class at a
 * time or all together. add pushes an instance under its class name. remove drops one instance and
 * deletes the stack once it is empty. finishActivity pops the newest instance of a class and
 * finishes it unless it is already finishing.
 */
package com.torderel.minicashbox.utils;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

/**
 * Activity管理器
 */
public class ActivityStackManager {

    /**
     * Keyed by Class.getName(). Each stack holds instances of that class in the order they were
     * added.
     */
    HashMap<String, Stack<Activity>> mHashmap = new HashMap<>();

    private Activity pop(String key) {
        Stack<Activity> stack = mHashmap.get(key);
        if (stack != null && !stack.isEmpty()) {
            return stack.pop();
        } else {
            return null;
        }
    }

    private Activity remove(Activity context) {
        String key = context.getClass().getName();
        Stack<Activity> stack = mHashmap.get(key);
        if (stack != null) {
            if (!stack.isEmpty()) {
                stack.remove(context);
            }
            // Deleting the empty stack makes getHashStack return null for that class instead of an
            // empty stack.
            if (stack.isEmpty()) {
                mHashmap.remove(key);
            }
        }
        return context;
    }

    /**
     * 添加Activity到指定堆栈中
     */
    public void add(Activity context) {
        String key = context.getClass().getName();
        Stack<Activity> stack = null;
        if (mHashmap.get(key) == null) {
            stack = new Stack<>();
            mHashmap.put(key, stack);
        } else {
            stack = mHashmap.get(key);
        }
        // Adding the same instance again keeps one copy at its old position.
        if (!stack.contains(context)) {
            stack.push(context);
        }
    }

    /**
     * 结束指定Activity堆栈中的Activity
     */
    public void finishActivity(Class cls) {
        String key = cls.getName();
        Activity context = pop(key);
        if (null != context) {
            if (!context.isFinishing()) {
                context.finish();
            }
        }
    }

    /**
     * 结束指定Activity堆栈中的Activity
     */
    public void finishActivitys(Class... cls) {
        for (Class aCls : cls) {
            finishActivity(aCls);
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivitys() {
        // Empties every stack but leaves the keys in the map, so getHashStack then returns empty
        // stacks rather than null.
        synchronized (this) {
            for (Map.Entry<String, Stack<Activity>> entry : mHashmap.entrySet()) {
                while (entry != null && !entry.getValue().isEmpty()) {
                    Activity context = entry.getValue().pop();
                    if (null != context) {
                        if (!context.isFinishing()) {
                            context.finish();
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取指定堆栈
     */
    public Stack<Activity> getHashStack(String name) {
        return mHashmap.get(name);
    }

    public void removeActivity(Activity context) {
        remove(context);
    }

    public void removeActivitys(Activity... activity) {
        for (Activity aCls : activity) {
            remove(aCls);
        }
    }
}
