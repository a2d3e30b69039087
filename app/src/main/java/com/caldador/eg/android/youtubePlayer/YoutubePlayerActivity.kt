/*
 * Plays a YouTube video whose URL arrives in the launching intent. onCreate stores that URL in
 * videoUrl before starting player initialization with this activity as listener. The success
 * callback then reads the stored URL, derives the video id and cues it; the failure callback
 * prints the result.
 */
package com.caldador.eg.android.youtubePlayer

import android.os.Bundle
import android.widget.ImageButton
import com.google.android.youtube.player.YouTubeBaseActivity
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerView
import com.caldador.eg.android.R

/**
 * Intent extra key that onCreate reads the video URL from.
 */
private const val ARG_VIDEO_URL = "video_url"

class YoutubePlayerActivity : YouTubeBaseActivity(), YouTubePlayer.OnInitializedListener {

    private lateinit var videoView: YouTubePlayerView
    private var videoUrl: String? = null
    private lateinit var closeButton: ImageButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_youtube_player)
        intent?.let { intent ->
            videoUrl = intent.getStringExtra(ARG_VIDEO_URL)
        }

        videoView = findViewById(R.id.video_view)
        closeButton = findViewById(R.id.close_button)

        videoView.initialize("YOUR_YOUTUBE_API_KEY", this)

        closeButton.setOnClickListener {
            // The close button acts like the back key.
            onBackPressed()
        }
    }

    override fun onInitializationSuccess(
        provider: YouTubePlayer.Provider?,
        player: YouTubePlayer?,
        wasRestored: Boolean
    ) {
        //Video id can be obtained from the video's url
        val videoId = videoUrl?.split("=")?.last() ?: ""
        // The id is the text after the last "=", so "watch?v=abc123" gives "abc123" and a null URL
        // gives "". cueVideo loads the video without starting playback.
        player?.cueVideo(videoId)
    }


    override fun onInitializationFailure(
        provider: YouTubePlayer.Provider?,
        result: YouTubeInitializationResult?
    ) {
        // Error occurred while initializing the player
        System.out.print("------------------------------------")
        System.out.print(result)
        System.out.print("------------------------------------")
    }
}
