package com.gardatix.mkononi;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.concurrent.ExecutionException;

/**
 * Entry screen. It checks connectivity, then moves on to WhyUs once an interstitial has been shown
 * and closed.
 */
public class Welcome extends AppCompatActivity{
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome);
        // Initialise the ads SDK before any ad below is requested.
        MobileAds.initialize(this, getString(R.string.app_id));
        // Check if Internet present
        try {
            InternetConnection internetConnection = new InternetConnection();
            // get() blocks the main thread until the background check returns. If it is
            // interrupted or fails, neither the dialog nor the toast appears.
            if (!internetConnection.execute().get()) {
                // Internet Connection is not present
                alertDialog();
            }else{
                Toast.makeText(getApplicationContext(), "Internet is Enabled", Toast.LENGTH_SHORT).show();
            }
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }

        final AdView mAdView = (AdView) findViewById(R.id.fBan);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.bringToFront();
        //Display interstitial ads
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
        AdRequest adRequest2 = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        mInterstitialAd.loadAd(adRequest2);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d("Che", "Ad Loaded");
            }
            @Override
            public void onAdClosed() {
                Intent intent = new Intent(Welcome.this, WhyUs.class);
                startActivity(intent);
                finish();
            }
        });

        Button btn_get = (Button) findViewById(R.id.btnStart);
        btn_get.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The tap does nothing until the interstitial has loaded. Navigation happens only
                // in onAdClosed.
                displayInterstitial();
            }
        });
    }
    public void displayInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent a = new Intent(Intent.ACTION_MAIN);
        a.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        a.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        finish();
    }
    private void alertDialog(){
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("Internet Connection Fail");
        alertDialog.setMessage("You need internet connection to access this Application. Click on options below");
        //On pressing Settings button
        alertDialog.setPositiveButton("Enable internet", (DialogInterface.OnClickListener) (dialog, which) -> {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            // This opens the system settings screen, and 9003 is the request code for its result.
            startActivityForResult(intent, 9003);
        });

        // On pressing Exit App button
        alertDialog.setNegativeButton("Exit App", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // This calls the superclass back handling directly and skips this class's
                // onBackPressed override.
                Welcome.super.onBackPressed();
            }
        });

        alertDialog.setNeutralButton("RETRY", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Retry starts a fresh instance of this screen, so onCreate runs the connectivity
                // check again.
                Intent a = new Intent(Welcome.this, Welcome.class);
                startActivity(a);
                finish();
            }
        });
        alertDialog.show();
    }
}
