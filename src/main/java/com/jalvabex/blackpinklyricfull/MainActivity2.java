/*
 * Lets the user pick a song from a list, plays it from bundled assets and shows its lyrics page,
 * with banner and interstitial ads around it. onCreate builds the playlist inside the player and
 * then hands the player's playlist to the adapter, so the list rows and the lyrics array follow
 * one order. A tap plays the chosen audio, swaps the list for the lyrics view and reveals the
 * player. The player's callbacks then keep the lyrics page and row progress in step, and bring the
 * list back when a track completes. The banner loads only after its container has been laid out,
 * because its width sets the ad size.
 */
package com.jalvabex.blackpinklyricfull;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.example.jean.jcplayer.general.JcStatus;
import com.example.jean.jcplayer.general.errors.OnInvalidPathListener;
import com.example.jean.jcplayer.model.JcAudio;
import com.example.jean.jcplayer.service.JcPlayerManagerListener;
import com.example.jean.jcplayer.view.JcPlayerView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * Passed to initPlaylist as "this", so the player callbacks below land on this activity.
 */
public class MainActivity2 extends AppCompatActivity implements OnInvalidPathListener, JcPlayerManagerListener {
    /**
     * A Google_Ad_Id
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Log tag used by updateProgress.
     */
    private static final String TAG = MainActivity2.class.getSimpleName();
    /**
     * Container that loadBanner empties and refills with a new AdView; its measured width drives
     * getAdSize.
     */
    private FrameLayout adContainerView;
    private AdView adView;
    /**
     * Lyrics view, made visible by a row tap and hidden again by onCompletedAudio.
     */
    WebView weblirik;
    /**
     * Lyrics pages indexed by an audio's getPosition(), so entry i must match the i-th audio added
     * in onCreate: index 2 is lirik/12.html for 12.mp3. Adding or reordering songs means editing
     * both lists together, since an index past the end throws ArrayIndexOutOfBoundsException.
     */
    private String[] lirik = {
            "file:///android_asset/lirik/22.html",
            "file:///android_asset/lirik/23.html",
            "file:///android_asset/lirik/12.html",
            "file:///android_asset/lirik/1.html",
            "file:///android_asset/lirik/5.html",
            "file:///android_asset/lirik/2.html",
            "file:///android_asset/lirik/6.html",
            "file:///android_asset/lirik/18.html",
            "file:///android_asset/lirik/3.html",
            "file:///android_asset/lirik/8.html",
            "file:///android_asset/lirik/4.html",
            "file:///android_asset/lirik/11.html",
            "file:///android_asset/lirik/20.html",
            "file:///android_asset/lirik/7.html",
            "file:///android_asset/lirik/9.html",
            "file:///android_asset/lirik/17.html",
            "file:///android_asset/lirik/10.html",
            "file:///android_asset/lirik/16.html",
            "file:///android_asset/lirik/19.html",
            "file:///android_asset/lirik/13.html",
            "file:///android_asset/lirik/14.html",
            "file:///android_asset/lirik/15.html",
            "file:///android_asset/lirik/21.html",
    };
    private JcPlayerView player;
    private RecyclerView recyclerView;
    private AudioAdapter audioAdapter;
    private AdView mAdView;
    /**
     * Interstitial shared by the tap handler, showInterstitial and the runnable and listener
     * classes; its unit id comes from a string resource, while AD_UNIT_ID is used only for the
     * banner.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks this screen to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_main2);
        // Starts the ads SDK; the empty callback means nothing here waits for initialization to
        // finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView = findViewById(R.id.ad_view_container);
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });


        weblirik = findViewById(R.id.weblirik);
        weblirik.getSettings().setJavaScriptEnabled(true);
        // A transparent background lets the layout behind show through the lyrics page.
        weblirik.setBackgroundColor(Color.TRANSPARENT);

        mInterstitialAd = new InterstitialAd(this);
        // set the ad unit ID
        mInterstitialAd.setAdUnitId(getString(R.string.inter_ad_unit_id));

        //Setup recyclerview
        recyclerView = findViewById(R.id.recyclerView);

        //Setup player
        player = findViewById(R.id.jcplayer);
        // Player stays hidden until a row is tapped; onItemClick makes it visible.
        player.setVisibility(View.GONE);

        // Asset file names pair with lirik entries by order: the first audio is 22.mp3 and
        // lirik[0] is 22.html.
        ArrayList<JcAudio> jcAudios = new ArrayList<>();
        jcAudios.add(JcAudio.createFromAssets("How You Like That", "22.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Sour Candy", "23.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Kill This Love", "12.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Ddu-Du Ddu-Du", "1.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Kiss and Make Up", "5.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Boombayah", "2.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Playing With Fire", "6.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Solo", "18.mp3"));
        jcAudios.add(JcAudio.createFromAssets("As If It’s Your Last", "3.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Whistle", "8.mp3"));
        jcAudios.add(JcAudio.createFromAssets("So Hot", "4.mp3"));
        jcAudios.add(JcAudio.createFromAssets("See U Later", "11.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Kick it ", "20.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Stay", "7.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Forever Young", "9.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Yuki No Hana", "17.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Really ", "10.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Let It Be", "16.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Sure Thing ", "19.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Hope Not", "13.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Eyes Closed", "14.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Don’T Know What To Do", "15.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Omona", "21.mp3"));

        // Must run before adapterSetup, which builds the adapter from player.getMyPlaylist(); this
        // activity is passed as the listener for the player callbacks.
        player.initPlaylist(jcAudios, this);
        adapterSetup();
    }
    /**
     * Stops and releases playback, then starts a new instance of this activity and finishes the
     * current one, so the screen returns to its list state with a fresh player.
     */
    public void panggil2(View view) {

        player.pause();
        player.kill();
        Intent intent = new Intent(this, MainActivity2.class);
        startActivity(intent);
        finish();
    }

    /**
     * Releases the player before finishing, so playback is stopped when this screen closes.
     */
    public void keluar(View view) {

        player.pause();
        player.kill();

        finish();
    }

      /*
    Loading interstitial ads
     */

    public void createRequest() {
        // Loads a plain request into the shared interstitial; the outcome reaches only whatever
        // listener is currently set on it.
        AdRequest request = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(request);
    }

    /*
   Displaying interstitial ads
    */
    private void showInterstitial() {
        // Shows only once a load has finished; otherwise the call does nothing and no retry is
        // made here.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }


    /**
     * Builds the list over the player's own playlist, so row positions match playlist indexes;
     * change animations are switched off here, and removeItem turns them on only around a removal.
     */
    protected void adapterSetup() {
        audioAdapter = new AudioAdapter(player.getMyPlaylist());
        audioAdapter.setOnItemClickListener(new ItemClickListener());
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(audioAdapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }



    /**
     * Back performs the same reset as panggil2 instead of leaving: playback stops and a fresh copy
     * of this activity replaces the current one.
     */
    @Override
    public void onBackPressed() {
        player.pause();
        player.kill();
        Intent intent = new Intent(this, MainActivity2.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onPathError(JcAudio jcAudio) {
        // Shows the failing audio's path in a long toast.
        Toast.makeText(this, jcAudio.getPath() + " with problems", Toast.LENGTH_LONG).show();
    }

    /**
     * Receives row taps and delete taps from the adapter.
     */
    class ItemClickListener implements AudioAdapter.OnItemClickListener {


        @Override
        public void onItemClick(int position) {
            // The adapter position is looked up in the player's playlist, the same list the
            // adapter was built from.
            player.playAudio(player.getMyPlaylist().get(position));
            recyclerView.setVisibility(View.GONE);
            weblirik.setVisibility(View.VISIBLE);
            // The lyrics index comes from the audio's own getPosition(), which lines up with the
            // lirik order.
            weblirik.loadUrl(lirik[player.getMyPlaylist().get(position).getPosition()]);
            player.setVisibility(View.VISIBLE);
            // Every fourth row from index 4 (4, 8, 12, 16, 20) requests an interstitial; taps on
            // other rows show none, and the five blocks differ only in the position checked.
            if (position == 4) {
                //Request the ad and add a test device
                AdRequest request = new AdRequest.Builder()
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                        .addTestDevice("C08814DA08415DC30AACF0FE1DE40FBF")
                        .build();
                mInterstitialAd.loadAd(request);
                // The listener is attached right after loadAd; onAdLoaded goes through
                // showInterstitial, which rechecks isLoaded, while failure and close are ignored,
                // so nothing retries.
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        showInterstitial();
                    }

                    @Override
                    public void onAdFailedToLoad(int error) {
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdLeftApplication() {
                    }

                    @Override
                    public void onAdClosed() {
                    }
                });
            }
            if (position == 8) {
                //Request the ad and add a test device
                AdRequest request = new AdRequest.Builder()
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                        .addTestDevice("C08814DA08415DC30AACF0FE1DE40FBF")
                        .build();
                mInterstitialAd.loadAd(request);
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        showInterstitial();
                    }

                    @Override
                    public void onAdFailedToLoad(int error) {
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdLeftApplication() {
                    }

                    @Override
                    public void onAdClosed() {
                    }
                });
            }
            if (position == 12) {
                //Request the ad and add a test device
                AdRequest request = new AdRequest.Builder()
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                        .addTestDevice("C08814DA08415DC30AACF0FE1DE40FBF")
                        .build();
                mInterstitialAd.loadAd(request);
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        showInterstitial();
                    }

                    @Override
                    public void onAdFailedToLoad(int error) {
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdLeftApplication() {
                    }

                    @Override
                    public void onAdClosed() {
                    }
                });
            }
            if (position == 16) {
                //Request the ad and add a test device
                AdRequest request = new AdRequest.Builder()
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                        .addTestDevice("C08814DA08415DC30AACF0FE1DE40FBF")
                        .build();
                mInterstitialAd.loadAd(request);
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        showInterstitial();
                    }

                    @Override
                    public void onAdFailedToLoad(int error) {
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdLeftApplication() {
                    }

                    @Override
                    public void onAdClosed() {
                    }
                });
            }
            if (position == 20) {
                //Request the ad and add a test device
                AdRequest request = new AdRequest.Builder()
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                        .addTestDevice("C08814DA08415DC30AACF0FE1DE40FBF")
                        .build();
                mInterstitialAd.loadAd(request);
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        showInterstitial();
                    }

                    @Override
                    public void onAdFailedToLoad(int error) {
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdLeftApplication() {
                    }

                    @Override
                    public void onAdClosed() {
                    }
                });
            }


        }

        @Override
        public void onSongItemDeleteClicked(int position) {
            // Confirms the delete with a short toast, then removes the row.
            Toast.makeText(MainActivity2.this, "Delete song at position " + position, Toast.LENGTH_SHORT).show();
            removeItem(position);
        }
    }


    /**
     * Removes the audio from the player's playlist first, then tells the adapter the row at that
     * position is gone; change animations are enabled just for this removal and switched off again
     * afterwards.
     */
    private void removeItem(int position) {
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(true);
        player.removeAudio(player.getMyPlaylist().get(position));
        audioAdapter.notifyItemRemoved(position);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Hands the adapter the fraction played, 1 - (duration - current) / duration, which equals
     * current / duration: duration 200000 and current 50000 give 1 - 150000/200000 = 0.25. A zero
     * duration makes the float division produce NaN. runOnUiThread keeps the adapter call on the
     * main thread, whatever thread delivers onTimeChanged.
     */
    private void updateProgress(final JcStatus status) {
        Log.d(TAG, "Song id = " + status.getJcAudio().getId() + ", song duration = " + status.getDuration() + "\n song position = " + status.getCurrentPosition());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                audioAdapter.updateProgress(status.getJcAudio(), (1.0f) - ((float) (status.getDuration() - status.getCurrentPosition()) / status.getDuration()));
            }
        });
    }

    /**
     * When a track ends the list comes back and the lyrics hide; the player itself stays visible.
     */
    @Override
    public void onCompletedAudio() {
        recyclerView.setVisibility(View.VISIBLE);
        weblirik.setVisibility(View.GONE);

    }

    @Override
    public void onPaused(@NotNull JcStatus jcStatus) {
    }

    @Override
    public void onContinueAudio(@NotNull JcStatus jcStatus) {
    }

    @Override
    public void onPlaying(@NotNull JcStatus jcStatus) {
        // Reloading on both playing and prepared keeps the page on whichever audio the player
        // reports, not only the one that was tapped.
        weblirik.loadUrl(lirik[jcStatus.getJcAudio().getPosition()]);

    }

    @Override
    public void onPreparedAudio(@NotNull JcStatus jcStatus) {
        weblirik.loadUrl(lirik[jcStatus.getJcAudio().getPosition()]);
    }

    @Override
    public void onTimeChanged(JcStatus status) {
        // Called on every time update, so the row progress bar tracks playback.
        updateProgress(status);
    }

    @Override
    public void onJcpError(@NotNull Throwable throwable) {
    }

    @Override
    public void onDestroy() {
        // The banner is null if loadBanner never ran; it is destroyed before super.onDestroy.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * Loads the banner ad.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        // Banner unit id, separate from the interstitial's resource id.
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first means a repeat call replaces the banner instead of stacking
        // a second one.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Determine the screen width (less decorations) to use for the ad width.
        // If the ad hasn't been laid out, default to the full screen width.
        AdSize adSize = getAdSize();
        // Size must be set before loadAd is called below.
        adView.setAdSize(adSize);

        // Create an ad request with a test device.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Gets the banner ad size.
     *
     * @return ad size
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Width in pixels, which is 0 if the container has not been laid out yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to the density-independent width the ad API expects: 1080 px at density
        // 2.625 gives 411.43, truncated to 411.
        int adWidth = (int) (adWidthPixels / density);

        // The library picks an adaptive banner height for the current orientation from this width.
        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
    }

    /**
     * Hops to the main thread, then shows the interstitial if one is loaded or starts a new
     * request otherwise.
     */
    class ShowAdRunnable implements Runnable {
        @Override
        public void run() {
            runOnUiThread(new ShowOrRequestRunnable());
        }

        class ShowOrRequestRunnable implements Runnable {
            @Override
            public void run() {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    createRequest();
                }
            }
        }

    }

    /**
     * Requests a fresh interstitial each time one closes so the next show has one ready;
     * onAdLoaded is left empty, so a finished load never shows an ad by itself.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    class AdCloseListener extends AdListener {
        @Override
        public void onAdClosed() {
            createRequest();
        }

        @Override
        public void onAdLoaded() {
        }
    }
}
