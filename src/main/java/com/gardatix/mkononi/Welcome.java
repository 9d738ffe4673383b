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

/**
 * Entry screen. It checks connectivity in the background, then moves on to WhyUs once an
 * interstitial has been shown and closed, or at once when no interstitial has loaded.
 */
public class Welcome extends AppCompatActivity{
    private InterstitialAd mInterstitialAd;
    private InternetConnection internetConnection;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome);
        // Initialise the ads SDK before any ad below is requested.
        MobileAds.initialize(this, getString(R.string.app_id));
        // Check if Internet present. The check runs in the background and the dialog or the toast
        // appears when it returns, unless onDestroy has cancelled it.
        internetConnection = new InternetConnection() {
            @Override
            protected void onPostExecute(Boolean connected) {
                if (!connected) {
                    // Internet Connection is not present
                    alertDialog();
                }else{
                    Toast.makeText(getApplicationContext(), "Internet is Enabled", Toast.LENGTH_SHORT).show();
                }
            }
        };
        internetConnection.execute();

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
                // With the interstitial loaded, navigation happens in onAdClosed; without it, at
                // once.
                displayInterstitial();
            }
        });
    }
    public void displayInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }else{
            startActivity(new Intent(Welcome.this, WhyUs.class));
            finish();
        }
    }
    @Override
    protected void onDestroy() {
        internetConnection.cancel(true);
        super.onDestroy();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the settings screen, check the connection again.
        if (requestCode == 9003) {
            recreate();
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
        alertDialog.setPositiveButton("Enable internet", (dialog, which) -> {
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
