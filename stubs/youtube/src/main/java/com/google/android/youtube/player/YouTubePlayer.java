// Stand-in for the YouTube Android Player API (not served by any registry): the player a
// YouTubePlayerView hands to its listener once initialized.
package com.google.android.youtube.player;

public interface YouTubePlayer {

    /** Loads the video without starting playback. */
    void cueVideo(String videoId);

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
