package com.gardatix.mkononi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Collects the reason for a loan and passes it, together with the user id, to Amount.
 */
public class Reason extends AppCompatActivity {
    private String reason, userid;
    private EditText etreason;
    private SessionHandler session;
    private InterstitialAd mInterstitialAd;
    private static final String KEY_EMPTY = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reason);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Reason For Loan Request");
        //display banner ads
        final AdView mAdView = (AdView) findViewById(R.id.fBan);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.bringToFront();
        //Display interstitial ad
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
        final AdRequest adRequest2 = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        mInterstitialAd.loadAd(adRequest2);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d("Che", "Ad Loaded");
                // The ad is shown as soon as it loads, without waiting for user action.
                displayInterstitial();
            }
            @Override
            public void onAdClosed() {
            }
        });

        session = new SessionHandler(getApplicationContext());
        // The user id comes only from the starting intent and is forwarded unchanged. It is null
        // if the caller did not supply it.
        userid = getIntent().getStringExtra("userid");
        etreason = (EditText) findViewById(R.id.etReason);

        Button btnproceed = (Button) findViewById(R.id.btnProceed);
        btnproceed.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // Trimming makes whitespace-only input count as empty. The reason is also
                // lower-cased before it is sent on.
                reason = etreason.getText().toString().toLowerCase().trim();
                if (validateInputs()) {
                    Intent intent = new Intent(Reason.this, Amount.class);
                    intent.putExtra("reason", reason);
                    intent.putExtra("userid", userid);
                    // This screen is not finished, so Back from Amount returns here with the text
                    // still entered.
                    startActivity(intent);
                }
            }
        });
    }

    //Validates inputs and shows error if any
    private boolean validateInputs() {
        if(KEY_EMPTY.equals(reason)) {
            etreason.setError("Reason cannot be empty");
            etreason.requestFocus();
            return false;
        }
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Up goes straight to the dashboard and closes this screen, whatever screen opened it.
            startActivity(new Intent(Reason.this, DashboardActivity.class));
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void displayInterstitial() {

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
}
