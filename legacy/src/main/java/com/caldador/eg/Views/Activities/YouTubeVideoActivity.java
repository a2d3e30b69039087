/*
 * Plays the video whose id arrives in the "videoId" extra, which VideosRecyclerViewAdapter sends,
 * and closes itself when the player fails to start.
 */
package com.caldador.eg.Views.Activities;

import android.os.Bundle;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.caldador.eg.R;

/**
 * Plays the YouTube video whose id comes in the "videoId" extra.
 */
public class YouTubeVideoActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    private String mVideoId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_video);
        // Read before initialize, since the success callback cues this id.
        mVideoId = getIntent().getStringExtra("videoId");
        ((YouTubePlayerView) findViewById(R.id.youtubePlayerView)).initialize("YOUR_YOUTUBE_API_KEY", this);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // A restored player keeps its own video and position, so the id is cued only on a fresh
        // start.
        if (!wasRestored) {
            player.cueVideo(mVideoId);
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        // Failure returns the user to the previous screen.
        finish();
    }
}
