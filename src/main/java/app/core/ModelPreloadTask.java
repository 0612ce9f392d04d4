/*
 * Serves as a no-result Callable, and reading the static MobileVisionBase field forces that
 * class's static initialization if it has not yet run.
 */
package app.core;

import com.google.android.gms.internal.measurement.n3_2;
import com.google.mlkit.vision.common.internal.MobileVisionBase;

import java.util.concurrent.Callable;

/** Reads the shared logger and returns no result. */
public final class ModelPreloadTask implements Callable {

  public static final ModelPreloadTask instance = new ModelPreloadTask();

  @Override
  public final Object call() {
    n3_2 logger = MobileVisionBase.z;
    return null;
  }
}
