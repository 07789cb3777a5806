/*
 * Supplies three executors: a single disk thread that runs tasks one by one, a growing pool for
 * network work, and one that posts to the Android main thread. The two pools are static, so every
 * AppExecutors instance hands out the same disk and network executors, whether it comes from
 * getInstance() or the public constructor. Only the main-thread executor is created per instance.
 */
package com.torderel.commonlib.utils;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AppExecutors {
	public static class MyThreadFactory implements ThreadFactory {
		@Override
		public Thread newThread(Runnable runnable) {
			// The suffix is the id of the thread that causes the new thread to be created, not the
			// id of the new thread.
			return new Thread(runnable, "PosThreadPool-" + Thread.currentThread().getId());
		}

		private MyThreadFactory() {
		}
	}

	private static AppExecutors sInstance;
	/**
	 * Used as the core size of the network pool. On an 8-core device, 8 threads stay alive once
	 * they have been started.
	 */
	private static final int maxPoolSize = Runtime.getRuntime().availableProcessors();
	private static final long MAX_AVAILABLE = 60;
	/**
	 * One disk thread with a waiting queue, so tasks run one at a time in submission order.
	 */
	private static Executor diskIOExecutor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS,
			new LinkedBlockingQueue<Runnable>(), new MyThreadFactory(),
			new ThreadPoolExecutor.DiscardOldestPolicy());
	/**
	 * A SynchronousQueue holds no tasks, so each task goes to an idle thread or starts a new one.
	 * Threads above the core count stop after 60 seconds idle.
	 */
	private static Executor networkIOExecutor = new ThreadPoolExecutor(maxPoolSize, Integer.MAX_VALUE, MAX_AVAILABLE,
			TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), new MyThreadFactory(),
			new ThreadPoolExecutor.DiscardOldestPolicy());
	private final Executor diskIO;
	private final Executor mainThread;
	private final Executor networkIO;

	private AppExecutors(Executor diskIO,
						 Executor networkIO,
						 Executor mainThread) {
		this.diskIO = diskIO;
		this.networkIO = networkIO;
		this.mainThread = mainThread;
	}

	/**
	 * The lock is taken only while sInstance is still null. Later calls return the stored instance
	 * without synchronizing.
	 */
	public static AppExecutors getInstance() {
		if (sInstance == null) {
			synchronized (AppExecutors.class) {
				if (sInstance == null) {
					sInstance = new AppExecutors();
				}
			}
		}
		return sInstance;
	}

	public Executor diskIO() {
		return diskIO;
	}

	public Executor mainThread() {
		return mainThread;
	}

	public Executor networkIO() {
		return networkIO;
	}

	public AppExecutors() {
		this(diskIOExecutor, networkIOExecutor, new MainThreadExecutor());
	}

	public static class MainThreadExecutor implements Executor {
		private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());

		private MainThreadExecutor() {
		}

		@Override
		public void execute(@NonNull Runnable command) {
			// post() returns at once. The command runs later on the main looper, even when
			// execute() is called from the main thread.
			mainThreadHandler.post(command);
		}
	}
}
