/*
 * Every path ends in fetch, which checks the shared LRU cache, reads bytes from the network or a
 * file, decodes a downsampled bitmap and caches it under its source string. The ImageView
 * overloads store the requested source in the view's tag before doing any work. The main-thread
 * callback draws only while the tag still matches, so the latest request for a view wins. The
 * subscriber overload always posts exactly one answer, using the placeholder when fetching fails.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSource;
import okio.Okio;

/**
 * Loads images from an http(s) URL, a local file path or a drawable id into ImageViews or a
 * callback. Downloads run on a small background pool; decoded bitmaps are kept in a memory cache.
 * A view remembers the source it was last asked to show, so a recycled row never gets a stale
 * image.
 */
public class ImageLoader {
    private static final int MAX_SIDE = 1080;
    private static final ExecutorService POOL = Executors.newFixedThreadPool(3);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * The budget is an eighth of the heap limit, counted in bytes through sizeOf; with a 256 MB
     * limit it holds 32 MB, about seven 1080x1080 ARGB_8888 bitmaps of 4.67 MB each. Math.min
     * keeps the value within int range.
     */
    private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(
            (int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    public static void load(int resId, ImageView view) {
        // Clearing the tag makes any pending url load for this view fail its tag check, so it will
        // not draw over this resource.
        view.setTag(null);
        view.setImageResource(resId);
    }

    public static void load(String url, ImageView view) {
        load(url, view, 0);
    }

    /**
     * Shows the placeholder (if any) at once, then the loaded image; on failure the placeholder
     * stays.
     */
    public static void load(final String url, final ImageView view, int placeholderResId) {
        // The tag is set first, even for an empty url, so an older load still running for this
        // view is discarded.
        view.setTag(url);
        if (placeholderResId != 0) {
            view.setImageResource(placeholderResId);
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Bitmap cached = CACHE.get(url);
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = fetch(url);
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        // Drops results for a view that was meanwhile given another url or a
                        // resource id.
                        if (bitmap != null && url.equals(view.getTag())) {
                            view.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    /**
     * Delivers the bitmap of url to the subscriber on the main thread; when it cannot be loaded,
     * the placeholder drawable is delivered instead (onFailure only if that fails too).
     */
    public static void load(final String url, final int placeholderResId, final ResultSubscriber<Bitmap> subscriber) {
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = TextUtils.isEmpty(url) ? null : fetch(url);
                if (bitmap == null && placeholderResId != 0) {
                    // The placeholder is also decoded on the pool thread; if that decode returns
                    // null, the subscriber gets onFailure.
                    bitmap = BitmapFactory.decodeResource(AppContext.getContext().getResources(), placeholderResId);
                }
                final Bitmap result = bitmap;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            subscriber.onSuccess(result);
                        } else {
                            subscriber.onFailure("图片加载失败");
                        }
                    }
                });
            }
        });
    }

    /**
     * Background thread only: downloads or reads the image and decodes it, scaled down so that
     * no side exceeds MAX_SIDE. Returns null on any failure.
     */
    private static Bitmap fetch(String url) {
        Bitmap cached = CACHE.get(url);
        if (cached != null) {
            return cached;
        }
        byte[] data = null;
        if (url.startsWith("http://") || url.startsWith("https://")) {
            try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
                if (response.isSuccessful() && response.body() != null) {
                    data = response.body().bytes();
                }
            } catch (IOException | IllegalArgumentException e) {
                return null;
            }
        } else {
            try (BufferedSource source = Okio.buffer(Okio.source(new File(url.replaceFirst("^file://", ""))))) {
                data = source.readByteArray();
            } catch (IOException | RuntimeException e) {
                return null;
            }
        }
        if (data == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only pass fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int sample = 1;
        // The sample doubles until both sides fit: 4000x3000 goes 1, then 2 (2000x1500), then 4
        // (1000x750). Undecodable data leaves the sizes at -1, so the sample stays 1.
        while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (bitmap != null) {
            // Only successful decodes are cached, so a failed source is fetched again on the next
            // request.
            CACHE.put(url, bitmap);
        }
        return bitmap;
    }
}
