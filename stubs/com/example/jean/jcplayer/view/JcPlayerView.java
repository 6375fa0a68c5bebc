// Stand-in for the JcPlayer library (not served by any reachable registry): plays a playlist of asset audios
// through android.media.MediaPlayer and shows the title it plays.
package com.example.jean.jcplayer.view;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.TextView;

import com.example.jean.jcplayer.general.JcStatus;
import com.example.jean.jcplayer.general.errors.OnInvalidPathListener;
import com.example.jean.jcplayer.model.JcAudio;
import com.example.jean.jcplayer.service.JcPlayerManagerListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * In this stub the view is a TextView whose text is the title being played, and it drives a
 * MediaPlayer itself. The JcPlayer library's JcPlayerView is a layout of playback controls that
 * plays through the library's own service.
 */
public class JcPlayerView extends TextView implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    private static final long TIME_CHANGE_INTERVAL = 1000;

    private List<JcAudio> playlist = new ArrayList<>();
    private JcPlayerManagerListener listener;
    private MediaPlayer mediaPlayer;
    private JcAudio currentAudio;
    private final Runnable timeChange = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                listener.onTimeChanged(status());
                postDelayed(this, TIME_CHANGE_INTERVAL);
            }
        }
    };

    public JcPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes the playlist and numbers its audios 0 to n-1; the numbers stay when audios are removed. */
    public void initPlaylist(List<JcAudio> playlist, JcPlayerManagerListener listener) {
        this.playlist = playlist;
        this.listener = listener;
        for (int i = 0; i < playlist.size(); i++) {
            playlist.get(i).setPosition(i);
        }
    }

    public List<JcAudio> getMyPlaylist() {
        return playlist;
    }

    public void playAudio(JcAudio audio) {
        kill();
        currentAudio = audio;
        try (AssetFileDescriptor file = getContext().getAssets().openFd(audio.getPath())) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
            mediaPlayer.prepare();
        } catch (IOException e) {
            kill();
            if (listener instanceof OnInvalidPathListener) {
                ((OnInvalidPathListener) listener).onPathError(audio);
            }
            return;
        }
        setText(audio.getTitle());
        listener.onPreparedAudio(status());
        mediaPlayer.start();
        listener.onPlaying(status());
        postDelayed(timeChange, TIME_CHANGE_INTERVAL);
    }

    public void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            listener.onPaused(status());
        }
    }

    /** Stops and releases the player; nothing happens when nothing plays. */
    public void kill() {
        removeCallbacks(timeChange);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void removeAudio(JcAudio audio) {
        playlist.remove(audio);
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        kill();
        listener.onCompletedAudio();
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        kill();
        listener.onJcpError(new IOException("MediaPlayer error " + what + ", " + extra));
        return true;
    }

    private JcStatus status() {
        return new JcStatus(currentAudio, mediaPlayer.getDuration(), mediaPlayer.getCurrentPosition());
    }
}
