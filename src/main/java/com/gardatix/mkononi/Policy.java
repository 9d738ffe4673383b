/*
 * Inflates the policy layout, whose root WhyUsTest expects to be a TextView starting "We keep the
 * details that you give us", under the title "Privacy Policy".
 */
package com.gardatix.mkononi;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Shows the privacy policy.
 */
public class Policy extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
        getSupportActionBar().setTitle("Privacy Policy");
    }
}
