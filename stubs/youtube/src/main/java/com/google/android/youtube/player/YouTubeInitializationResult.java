// Stand-in for the YouTube Android Player API (not served by any registry): the outcome of an
// initialize call, handed to the failure callbacks.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
}
