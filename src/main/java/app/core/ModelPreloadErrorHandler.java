/*
 * Logs a model-preload failure through Android's Log at error level (priority 6 is Log.ERROR),
 * using the shared MobileVisionBase logger for the tag check and the message text.
 */
package app.core;

import android.util.Log;

import com.google.android.gms.internal.measurement.n3_2;
import com.google.mlkit.vision.common.internal.MobileVisionBase;

import tasks.FailureListener;

/** An error handler that logs errors to the logger. */
public final class ModelPreloadErrorHandler implements FailureListener {

  public static final ModelPreloadErrorHandler instance = new ModelPreloadErrorHandler();

  @Override
  public final void onPreloadError(Exception e) {
    n3_2 logger = MobileVisionBase.z;
    if (Log.isLoggable((String) logger.w, 6)) {
      Log.e("MobileVisionBase", logger.y("Error preloading model resource"), e);
    }
  }
}
