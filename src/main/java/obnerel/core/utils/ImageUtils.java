/*
 * Downloads and decodes an image on a new thread, then sets it on the ImageView from the main
 * thread, the only thread that may touch views.
 */
package obnerel.core.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public class ImageUtils {
    /** Fetches the image at url on a worker thread and shows it; a failed fetch leaves the view as it was. */
    public static void loadImage(Context context, final String url, final ImageView imageView) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Try-with-resources closes the stream whether decoding succeeds or throws.
                try (InputStream in = new URL(url).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    // A null bitmap means the bytes were not an image; that case is dropped
                    // without a log, unlike exceptions.
                    if (bitmap != null) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                imageView.setImageBitmap(bitmap);
                            }
                        });
                    }
                } catch (Exception e) {
                    Log.w("ImageUtils", url + " not loaded: " + e);
                }
            }
        }).start();
    }
}
