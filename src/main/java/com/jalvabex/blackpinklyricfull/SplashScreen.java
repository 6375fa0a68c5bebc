/*
 * Shows a splash layout with a banner ad, then after six seconds opens MainActivity2 and finishes
 * itself, so Back does not return here. The timer is cancelled in onDestroy, so leaving the splash
 * early does not launch the main screen afterwards.
 */
package com.jalvabex.blackpinklyricfull;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class SplashScreen extends AppCompatActivity {

    private AdView mAdView;
    private CountDownTimer cdt;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.splash_screen);


        // menyatakan serta menghubungkan variablei  dengan id AdView
        mAdView = findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("").build();
        mAdView.loadAd(adRequest);


        // Runs 6000 ms with 1000 ms ticks; onTick does nothing, and only onFinish matters.
        cdt = new CountDownTimer(6000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Finishing after startActivity removes the splash from the back stack.
                Intent mainIntent = new Intent(getBaseContext(), MainActivity2.class);
                startActivity(mainIntent);
                finish();
            }
        };
        cdt.start();

    }

    @Override
    public void onDestroy() {
        // Cancelling stops onFinish from starting MainActivity2 after this screen is gone.
        cdt.cancel();
        super.onDestroy();
    }
}
