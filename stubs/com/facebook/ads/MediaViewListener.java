package com.facebook.ads;

/**
 * Declaration only, not a stand-in with behaviour: the Facebook Audience Network SDK is not served here, and only a role of
 * app.core.WrapperAdapter that nothing in the app uses names this type. The smallest declaration
 * that lets WrapperAdapter compile.
 */
public interface MediaViewListener {
    void onPlay(MediaView mediaView);

    void onPause(MediaView mediaView);

    void onComplete(MediaView mediaView);

    void onVolumeChange(MediaView mediaView, float volume);

    void onEnterFullscreen(MediaView mediaView);

    void onExitFullscreen(MediaView mediaView);

    void onFullscreenBackground(MediaView mediaView);

    void onFullscreenForeground(MediaView mediaView);
}
