/*
 * Turns new screenshots into an Observable of image URIs by watching MediaStore external images.
 * Subscribing registers a ContentObserver whose changes go to handleChange, which reads the newest
 * image row and emits its URI when the path looks like a screenshot and it was added within ten
 * seconds of now. A per-detector map suppresses repeat emissions for one image, and cancelling
 * unregisters the observer.
 */
package com.torderel.minicashbox.screen;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.NonNull;

import com.torderel.commonlib.logger.Log;

import java.util.HashMap;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;

public class RxScreenshotDetector {

    private static final String EXTERNAL_CONTENT_URI_MATCHER =
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString();
    private static final String[] PROJECTION = {
            MediaStore.Images.ImageColumns._ID,
            MediaStore.Images.ImageColumns.DATE_ADDED,
            MediaStore.Images.ImageColumns.DATA,
    };
    /**
     * Newest first, so when the notified URI is the whole collection, the first row is the latest
     * addition.
     */
    private static final String SORT_ORDER = MediaStore.Images.ImageColumns.DATE_ADDED + " DESC";
    // Only consider deltas within 10 seconds
    private static final long DEFAULT_DETECT_WINDOW_SECONDS = 10;

    private Context mApplicationContext;

    // Store observed Uri's to avoid processing the same Uri multiple times (Used internally only)
    private HashMap<Uri, Long> mUriTimeMap = new HashMap<>();

    private RxScreenshotDetector(Context context) {
        mApplicationContext = context;
    }

    private void handleChange(Uri contentUri, ContentResolver contentResolver, @NonNull ObservableEmitter emitter) {
        // Changes outside the external images collection are ignored before any query is made.
        if (!contentUri.toString().startsWith(EXTERNAL_CONTENT_URI_MATCHER)) {
            return;
        }
        try (Cursor cursor = contentResolver.query(contentUri, PROJECTION, null, null, SORT_ORDER)) {
            if (null != cursor && cursor.moveToFirst()) {
                // 待检测路径
                String data = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                // 添加日期
                long dateAdded = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_ADDED));
                String id = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                // 当前时间
                long now = System.currentTimeMillis() / 1000;
                // Example: now 1000 and dateAdded 992 differ by 8, within the 10 second window, so
                // a path containing Screenshot is emitted; dateAdded 989 gives 11 and is skipped.
                if (matchPath(data) && matchTime(now, dateAdded)) {
                    Uri realContentUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                    // Change notifications can repeat for one image. Only the first within this
                    // detector's map reaches emitter.onNext.
                    if (!mUriTimeMap.containsKey(realContentUri)) {
                        mUriTimeMap.put(realContentUri, now);
                        Log.INSTANCE.debug("截图文件uri : " + realContentUri);
                        emitter.onNext(realContentUri);
                    }
                }
            }
        } catch (Exception e) {
            Log.INSTANCE.error(e, e.getMessage());
        }
    }

    private static boolean matchPath(String path) {
        String lowerPath = path.toLowerCase();
        // Only the English term is lowercased first, so Screenshot and SCREENSHOT both match; the
        // two Chinese terms are checked as written. A null path throws, which the caller's catch
        // absorbs.
        return lowerPath.contains("screenshot")
                || path.contains("截屏")
                || path.contains("截图");
    }

    private static boolean matchTime(long now, long openTime) {
        return Math.abs(now - openTime) <= DEFAULT_DETECT_WINDOW_SECONDS;
    }

    public static Observable<Uri> start(Context context) {
        // Each call creates a fresh detector, so duplicate tracking belongs to that returned
        // Observable and is shared by all its subscribers.
        return new RxScreenshotDetector(context).start();
    }

    private Observable<Uri> start() {
        final ContentResolver contentResolver = mApplicationContext.getContentResolver();
        Observable observable = Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(@NonNull ObservableEmitter emitter) {
                final ContentObserver observer = new ContentObserver(null) {
                    @Override
                    public void onChange(boolean selfChange, Uri uri) {
                        handleChange(uri, contentResolver, emitter);
                        super.onChange(selfChange, uri);
                    }
                };
                // Passing true also reports descendant URIs, such as one image's URI under the
                // collection, which handleChange then queries.
                contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        true, observer);
                // Unregister the observer when the subscription is cancelled
                emitter.setCancellable(() -> contentResolver.unregisterContentObserver(observer));
            }
        });
        return observable;
    }
}
