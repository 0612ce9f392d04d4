package app.core;

import com.google.android.gms.internal.measurement.n3_2;

public final class ImageUtilsHolder {
  /**
   * Single shared instance, created once when the class is first loaded.
   */
  public static final ImageUtilsHolder instance;

  static {
    // The logger is created here but not kept.
    new n3_2("MLKitImageUtils");
    instance = new ImageUtilsHolder();
  }
}
