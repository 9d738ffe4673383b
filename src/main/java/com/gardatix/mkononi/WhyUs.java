package com.gardatix.mkononi;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Intro screen. Each of its three interstitials is tied to one destination: closing the ad leads
 * there, and so does the link at once when its ad has not loaded.
 */
public class WhyUs extends AppCompatActivity {
    private InterstitialAd mInterstitialAd;
    private InterstitialAd mInterstitialAd2;
    private InterstitialAd mInterstitialAd3;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.whyus);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Welcome");
        //display banner ads
        final AdView mAdView = (AdView) findViewById(R.id.fBan);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.bringToFront();
        //Display interstitial ads
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
        AdRequest adRequest2 = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        mInterstitialAd.loadAd(adRequest2);
        // Closing the first ad opens Policy and finishes this screen.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d("Che", "Ad Loaded");
            }
            @Override
            public void onAdClosed() {
                Intent intent = new Intent(WhyUs.this, Policy.class);
                startActivity(intent);
                finish();
            }
        });

        mInterstitialAd2 = new InterstitialAd(this);
        mInterstitialAd2.setAdUnitId(getString(R.string.ad_id_interstitial));
        AdRequest adRequest3 = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        mInterstitialAd2.loadAd(adRequest3);
        // Closing the second ad opens Terms and finishes this screen.
        mInterstitialAd2.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d("Che", "Ad Loaded");
            }
            @Override
            public void onAdClosed() {
                Intent intent = new Intent(WhyUs.this, Terms.class);
                startActivity(intent);
                finish();
            }
        });

        mInterstitialAd3 = new InterstitialAd(this);
        mInterstitialAd3.setAdUnitId(getString(R.string.ad_id_interstitial));
        AdRequest adRequest4 = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        mInterstitialAd3.loadAd(adRequest4);
        // Closing the third ad opens LoginActivity and finishes this screen.
        mInterstitialAd3.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d("Che", "Ad Loaded");
            }
            @Override
            public void onAdClosed() {
                Intent intent = new Intent(WhyUs.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });

        TextView reqTerms = (TextView) findViewById(R.id.termsOfUse);
        TextView policy = (TextView) findViewById(R.id.privacyPolicy);

        Button btn_get = (Button) findViewById(R.id.btnGetStarted);
        btn_get.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                displayInterstitial3();
            }
        });

        reqTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The terms link uses the second ad, which leads to Terms.
                displayInterstitial2();
            }
        });

        policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The privacy policy link uses the first ad, which leads to Policy.
                displayInterstitial();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Up returns to Welcome explicitly and closes this screen.
            startActivity(new Intent(WhyUs.this, Welcome.class));
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void displayInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }else{
            startActivity(new Intent(WhyUs.this, Policy.class));
            finish();
        }
    }
    public void displayInterstitial2() {
        if (mInterstitialAd2.isLoaded()) {
            mInterstitialAd2.show();
        }else{
            startActivity(new Intent(WhyUs.this, Terms.class));
            finish();
        }
    }
    public void displayInterstitial3() {
        if (mInterstitialAd3.isLoaded()) {
            mInterstitialAd3.show();
        }else{
            startActivity(new Intent(WhyUs.this, LoginActivity.class));
            finish();
        }
    }
}
