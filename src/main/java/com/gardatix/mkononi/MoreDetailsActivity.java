package com.gardatix.mkononi;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Second step of sign-up. Username, password and full name arrive as intent extras from the first
 * step; this screen collects year of birth, ID number and phone, then posts all six fields to
 * register_url.
 */
public class MoreDetailsActivity extends AppCompatActivity {
    private String username, userid, password, confirmPassword, fullName, amount, yob, idnumber, phonenumber;
    private EditText etyob, etidnumber, etphonenumber;
    private ProgressDialog pDialog;
    private SessionHandler session;
    private InterstitialAd mInterstitialAd, mInterstitialAd2;

    private String register_url = "https://loans.example/register.php";
    private static final String KEY_STATUS = "status";
    private static final String KEY_USERNAME = "username";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_FULL_NAME = "full_name";
    private static final String KEY_YOB = "yob";
    private static final String KEY_IDNUMBER = "idnumber";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_PHONENUMBER = "phonenumber";
    private static final String KEY_EMPTY = "";
    private static final String KEY_USER_ID = "userid";
    private static final String KEY_AMOUNT = "amount";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The action bar is used before setContentView, so the theme must supply one.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("More User Details");
        setContentView(R.layout.activity_moredetails);
        session = new SessionHandler(getApplicationContext());
        username = getIntent().getStringExtra(KEY_USERNAME);
        password = getIntent().getStringExtra(KEY_PASSWORD);
        fullName = getIntent().getStringExtra("fullName");
        confirmPassword = getIntent().getStringExtra("confirmPassword");
        etyob = (EditText) findViewById(R.id.etyob);
        etidnumber = (EditText) findViewById(R.id.etIdNumber);
        etphonenumber = (EditText) findViewById(R.id.etPhone);

        //Admobs
        final AdView mAdView = (AdView) findViewById(R.id.fBan);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.bringToFront();
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
        AdRequest adRequest5 = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        mInterstitialAd.loadAd(adRequest5);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d("Che", "Ad Loaded");
                // This ad shows itself as soon as it loads, so it can cover the form without any
                // tap.
                displayInterstitial();
            }
            @Override
            public void onAdClosed() {
            }
        });

        mInterstitialAd2 = new InterstitialAd(this);
        mInterstitialAd2.setAdUnitId(getString(R.string.ad_id_interstitial));
        AdRequest adRequest6 = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        mInterstitialAd2.loadAd(adRequest6);
        mInterstitialAd2.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d("Che", "Ad Loaded");
            }
            @Override
            public void onAdClosed() {
                // This is the only way to the dashboard from the second ad, and only
                // displayInterstitial2 shows that ad.
                Intent intent = new Intent(getApplicationContext(), DashboardActivity.class);
                startActivity(intent);
                finish();
            }
        });

        Button btnRegister = (Button) findViewById(R.id.btnRegister);
        btnRegister.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // Trimming first means whitespace-only input counts as empty in validateInputs.
                // Year of birth is also lower-cased.
                yob = etyob.getText().toString().toLowerCase().trim();
                idnumber = etidnumber.getText().toString().trim();
                phonenumber = etphonenumber.getText().toString().trim();
                Log.d("CHE",username + " Full Name: " + fullName + " DOB: " + yob + " id number: " + idnumber + " phone: " + phonenumber);
                if (validateInputs()) {
                    registerUser();
                }
            }
        });
    }
    private void displayLoader() {
        pDialog = new ProgressDialog(MoreDetailsActivity.this);
        pDialog.setMessage("Signing Up.. Please wait...");
        pDialog.setIndeterminate(false);
        // The dialog cannot be cancelled, so it stays up until onResponse or onErrorResponse
        // dismisses it. Every request path must end in one of them.
        pDialog.setCancelable(false);
        pDialog.show();
    }

    private void loadDashboard() {
        Intent i = new Intent(getApplicationContext(), DashboardActivity.class);
        startActivity(i);
        finish();
    }
    private void registerUser() {
        displayLoader();
        JSONObject request = new JSONObject();
        try {
            //Populate the request parameters
            request.put(KEY_USERNAME, username);
            request.put(KEY_PASSWORD, password);
            request.put(KEY_FULL_NAME, fullName);
            request.put(KEY_YOB, yob);
            request.put(KEY_IDNUMBER, idnumber);
            request.put(KEY_PHONENUMBER, phonenumber);
        } catch (JSONException e) {
            // If a put fails, the request is still sent with whatever fields were added before the
            // failure.
            e.printStackTrace();
        }
        // The JSON object built above becomes the POST body, and the reply must parse as a JSON
        // object.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, register_url, request, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Dismiss before parsing so the dialog closes even when reading the response
                // throws a JSONException.
                pDialog.dismiss();
                // The server status decides the outcome: 0 starts a session with the user id and
                // amount that the server returns and opens the dashboard, 1 flags the phone field
                // as already registered, and any other value shows the server's message as a toast.
                try {
                    //Check if user got registered successfully
                    if (response.getInt(KEY_STATUS) == 0) {
                        userid = response.getString(KEY_USER_ID);
                        amount = response.getString(KEY_AMOUNT);
                        //Set the user session
                        session.loginUser(username,fullName,userid,amount);
                        //Load the dashboard activity
                        Intent i = new Intent(MoreDetailsActivity.this, DashboardActivity.class);
                        startActivity(i);
                        finish();
                    }else if(response.getInt(KEY_STATUS) == 1){
                        //Display error message if phone number is already existing
                        etphonenumber.setError("Phonenumber already exist! Kindly Login");
                        etphonenumber.requestFocus();
                    }else{
                        Toast.makeText(getApplicationContext(), response.getString(KEY_MESSAGE), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any network or HTTP failure ends here, and this is the only place that clears
                // the loader on that path.
                pDialog.dismiss();
                //Display error message whenever an error occurs
                Toast.makeText(getApplicationContext(),
                        error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });


        //Access the RequestQueue through your singleton class.
        MySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

    //Validates inputs and shows error if any
    private boolean validateInputs() {
        // Fields are checked in order: year of birth, then ID number, then phone. Only the first
        // empty one gets the error and focus, and the rest are not checked.
        if(KEY_EMPTY.equals(yob) ) {
            etyob.setError("YOB cannot be empty");
            etyob.requestFocus();
            return false;
        }
        if(KEY_EMPTY.equals(idnumber)) {
            etidnumber.setError("ID Number cannot be empty");
            etidnumber.requestFocus();
            return false;
        }
        if(KEY_EMPTY.equals(phonenumber)) {
            etphonenumber.setError("PhoneNUmber cannot be empty");
            etphonenumber.requestFocus();
            return false;
        }
        return true;
    }
    public void displayInterstitial() {

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
    public void displayInterstitial2() {

        if (mInterstitialAd2.isLoaded()) {
            mInterstitialAd2.show();
        }
    }
}
