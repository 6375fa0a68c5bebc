/*
 * Robolectric tests for the song screen: the list, playback with lyrics, progress, deletion, an
 * asset that cannot be opened, and the three ways out. setUp makes every media source last 3000 ms
 * and records each MediaPlayer created into mediaPlayers, in creation order. It also names each
 * asset descriptor by its offset, so players on different assets can be told apart. It then opens
 * the activity. Most tests tap a row, then run the main looper so posted work happens. They check
 * the newest player and the WebView's last URL through assertPlaying. open() replaces the view
 * fields, but mediaPlayers keeps growing across repeated opens within one test.
 */
package com.jalvabex.blackpinklyricfull;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.jean.jcplayer.model.JcAudio;
import com.example.jean.jcplayer.view.JcPlayerView;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivity2Test {
    private final List<MediaPlayer> mediaPlayers = new ArrayList<>();
    private MainActivity2 activity;
    private RecyclerView list;
    private WebView lyrics;
    private JcPlayerView player;

    /** The titles of the song list's rows, in order. */
    @SuppressWarnings("unchecked")
    static List<String> titles(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<String> titles = new ArrayList<>();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(row, position);
            titles.add(((TextView) row.itemView.findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    @Before
    public void setUp() {
        // The host decodes the mp3: every song lasts 3 s. An asset is known by its place in the apk.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> mediaPlayers.add(mediaPlayer));
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset at " + offset);
        open();
    }

    private void open() {
        // setup() takes the activity through create, start and resume, so the list is laid out
        // before a test taps it.
        activity = Robolectric.buildActivity(MainActivity2.class).setup().get();
        list = activity.findViewById(R.id.recyclerView);
        lyrics = activity.findViewById(R.id.weblirik);
        player = activity.findViewById(R.id.jcplayer);
    }

    private View row(int position) {
        // Only rows that are laid out have a holder; for any other position this returns null.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void click(View view) {
        view.performClick();
        // Runs whatever the click posted to the main thread before the test checks its effects.
        ShadowLooper.idleMainLooper();
    }

    private void assertPlaying(String asset, String lyricsPage) throws IOException {
        // Each play creates a new MediaPlayer, so the newest one is the player that should be
        // running.
        MediaPlayer mediaPlayer = mediaPlayers.get(mediaPlayers.size() - 1);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(mediaPlayer).getState());
        AssetFileDescriptor file = activity.getAssets().openFd(asset);
        assertEquals(DataSource.toDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength()),
                shadowOf(mediaPlayer).getDataSource());
        assertEquals("file:///android_asset/lirik/" + lyricsPage, shadowOf(lyrics).getLastLoadedUrl());
    }

    @Test
    public void showsTheSongList() {
        List<String> titles = titles(activity);
        assertEquals(23, titles.size());
        assertEquals("How You Like That", titles.get(0));
        assertEquals("Omona", titles.get(22));
        assertEquals(View.GONE, lyrics.getVisibility());
        assertEquals(View.GONE, player.getVisibility());
        assertTrue(((FrameLayout) activity.findViewById(R.id.ad_view_container)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void playsTheTappedSongWithItsLyrics() throws IOException {
        click(row(1));

        assertPlaying("23.mp3", "23.html");
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, player.getVisibility());
        assertEquals(View.VISIBLE, lyrics.getVisibility());
        assertEquals("Sour Candy", player.getText().toString());
    }

    @Test
    public void showsProgressAndTheListAgainAtTheEnd() {
        click(row(0));
        // 67 is 2000 ms of the 3000 ms song on a bar of 100. The player reports the time every
        // second, and the 2 s report is the last one before the song ends at 3 s. Only the played
        // row moves; row 1 stays at 0.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, lyrics.getVisibility());
        assertEquals(67, ((ProgressBar) row(0).findViewById(R.id.progress)).getProgress());
        assertEquals(0, ((ProgressBar) row(1).findViewById(R.id.progress)).getProgress());
    }

    @Test
    public void deletesASongAndKeepsTheOthersLyrics() throws IOException {
        View delete = row(2).findViewById(R.id.delete);
        delete.performClick();
        // The first tap removes row 2. The second tap lands on a view whose holder now has no
        // position, so only one song is deleted, and the playlist drops from 23 to 22.
        click(delete); // a quick second tap on the row that is going

        assertEquals("Delete song at position 2", ShadowToast.getTextOfLatestToast());
        assertEquals(22, player.getMyPlaylist().size());
        // The song that was at position 3 has moved up into position 2.
        assertEquals("Ddu-Du Ddu-Du", titles(activity).get(2));
        click(row(2));
        // Tapping the shifted row must play that song's own asset and lyrics, not those of the
        // song removed from that index.
        assertPlaying("1.mp3", "1.html");
    }

    @Test
    public void reportsASongFileThatCannotBeOpened() {
        // The playlist is replaced with an asset that does not exist. openFd fails before any
        // MediaPlayer is made, so the player's path error listener reports the failure and
        // mediaPlayers stays empty.
        player.initPlaylist(Arrays.asList(JcAudio.createFromAssets("Lost", "lost.mp3")), activity);
        click(row(0));

        assertEquals("lost.mp3 with problems", ShadowToast.getTextOfLatestToast());
        assertTrue(mediaPlayers.isEmpty());
    }

    @Test
    public void leavesTheScreen() {
        // panggil2 restarts MainActivity2 and finishes this one. The later keluar finishes without
        // starting anything, and the back press restarts the screen. Each first releases the
        // player (state END). Indices 0, 1 and 2 are the single players created after each of the
        // three opens.
        click(row(0));
        click(activity.findViewById(R.id.panggil2));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(mediaPlayers.get(0)).getState());
        assertEquals(MainActivity2.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        open();
        click(row(0));
        click(activity.findViewById(R.id.keluar));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(mediaPlayers.get(1)).getState());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());

        open();
        click(row(0));
        activity.onBackPressed();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(mediaPlayers.get(2)).getState());
        assertEquals(MainActivity2.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
