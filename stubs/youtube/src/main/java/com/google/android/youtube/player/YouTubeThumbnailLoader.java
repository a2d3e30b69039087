// Stand-in for the YouTube Android Player API (not served by any registry): loads the thumbnail of
// the video set on it into its YouTubeThumbnailView and reports the outcome to its listener.
package com.google.android.youtube.player;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

public class YouTubeThumbnailLoader {

    public enum ErrorReason {
        NO_VIDEO
    }

    public interface OnThumbnailLoadedListener {
        void onThumbnailLoaded(YouTubeThumbnailView view, String videoId);

        void onThumbnailError(YouTubeThumbnailView view, ErrorReason errorReason);
    }

    private final YouTubeThumbnailView view;
    private String videoId;
    private OnThumbnailLoadedListener listener;

    YouTubeThumbnailLoader(YouTubeThumbnailView view) {
        this.view = view;
    }

    public void setVideo(String videoId) {
        this.videoId = videoId;
        load();
    }

    public void setOnThumbnailLoadedListener(OnThumbnailLoadedListener listener) {
        this.listener = listener;
        load();
    }

    /** Runs once both the video and the listener are set; no image is fetched, a plain shape shows. */
    private void load() {
        if (listener == null || videoId == null) return;
        if (videoId.isEmpty()) {
            listener.onThumbnailError(view, ErrorReason.NO_VIDEO);
        } else {
            view.setImageDrawable(new ColorDrawable(Color.DKGRAY));
            listener.onThumbnailLoaded(view, videoId);
        }
    }

    /** Frees the loader: nothing more is reported. */
    public void release() {
        listener = null;
    }
}
