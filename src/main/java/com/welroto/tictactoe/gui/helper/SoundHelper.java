package com.welroto.tictactoe.gui.helper;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.SparseArray;

import com.welroto.tictactoe.R;

/**
 * Plays the game's sounds while the sound setting is on.
 */
public class SoundHelper {

    public static final int TIC = R.raw.tic;
    public static final int PLAYER_WON = R.raw.player_won;
    public static final int AI_WON = R.raw.ai_won;
    public static final int DRAW = R.raw.draw;

    private static Context context;

    /**
     * One player a sound, made at its first play on this screen and reused after.
     */
    private static SparseArray<MediaPlayer> players = new SparseArray<MediaPlayer>();

    public static void createInstance(Context context) {
        // The application context, so this static field keeps no screen alive.
        SoundHelper.context = context.getApplicationContext();
        // A new screen starts with no cached players.
        players.clear();
    }

    public static void play(int sound) {
        if (PrefsHelper.getSound()) {
            MediaPlayer player = players.get(sound);
            if (player == null) {
                // create returns null when the sound cannot be prepared. That null is cached, so
                // get returns null again and the next play tries once more.
                player = MediaPlayer.create(context, sound);
                players.put(sound, player);
            }
            if (player != null) {
                // Rewinds so a repeated play starts from the beginning.
                player.seekTo(0);
                player.start();
            }
        }
    }

    /**
     * Plays on a player of its own, released when it completes.
     */
    public static void playNewInstance(Context context, int sound) {
        if (PrefsHelper.getSound()) {
            // A player per call, so the same sound can overlap itself.
            MediaPlayer player = MediaPlayer.create(context, sound);
            if (player != null) {
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer mp) {
                        // Freed when done, since the listener holds the only reference.
                        mp.release();
                    }
                });
                player.start();
            }
        }
    }
}
