package com.google.mlkit.vision.segmentation.selfie;

/**
 * Stand-in for ML Kit's SelfieSegmenterOptions and its Builder. The stand-in segmenter works the
 * same in both modes; the mode is kept because callers set it.
 */
public final class SelfieSegmenterOptions {
    public static final int STREAM_MODE = 1;
    public static final int SINGLE_IMAGE_MODE = 2;

    public final int detectorMode;

    public SelfieSegmenterOptions(int detectorMode) {
        this.detectorMode = detectorMode;
    }

    public static final class Builder {
        public int detectorMode = STREAM_MODE;

        public Builder setDetectorMode(int detectorMode) {
            this.detectorMode = detectorMode;
            return this;
        }

        /**
         * The options carry only the mode; ML Kit's Builder also offers enableRawSizeMask, which
         * this stub lacks.
         */
        public SelfieSegmenterOptions build() {
            return new SelfieSegmenterOptions(detectorMode);
        }
    }
}
