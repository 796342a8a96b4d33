/*
 * Stand-in for the YouTube Android Player API, which needs the device's YouTube app: only the
 * members VideoFragment calls. It plays nothing.
 */
package com.google.android.youtube.player;

/**
 * Has no constants, unlike the real enum of failure reasons.
 */
public enum YouTubeInitializationResult {
}
