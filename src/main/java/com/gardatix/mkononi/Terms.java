/*
 * Inflates the terms layout, whose root WhyUsTest expects to be a TextView starting "By using this
 * app you agree", under the title "Terms of Use".
 */
package com.gardatix.mkononi;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Shows the terms of use.
 */
public class Terms extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms);
        getSupportActionBar().setTitle("Terms of Use");
    }
}
