package com.gardatix.mkononi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Shows a fixed pending-status message. Done logs the user out and leads to login through an
 * interstitial, or at once when none has loaded.
 */
public class StatusActivity extends AppCompatActivity {
    private SessionHandler session;
    private String userid;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.status_activity);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("View Loan Status");
        session = new SessionHandler(getApplicationContext());
        session.getUserDetails();

        final AdView mAdView = (AdView) findViewById(R.id.fBan);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.bringToFront();

        TextView tv_status = (TextView) findViewById(R.id.statusText);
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
                // Closing the ad leads from this screen to LoginActivity.
                Intent intent = new Intent(StatusActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });
        tv_status.setText("Hello, your Loan application application is in pending status. Its been check by one of our agents. Kindly wait for our feedback on the same. We will notify you within 24 hours");
        Button btn_done = (Button) findViewById(R.id.btnDone);
        btn_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The session is cleared on every tap. Login follows when the ad closes, or at
                // once when it has not loaded.
                session.logoutUser();
                displayInterstitial();
            }
        });

    }
    public void displayInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }else{
            startActivity(new Intent(StatusActivity.this, LoginActivity.class));
            finish();
        }
    }
}
