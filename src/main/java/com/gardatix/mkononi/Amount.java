/*
 * Inflates the amount layout under the title "Loan Amount"; onCreate reads neither the reason nor
 * the userid extra that Reason starts it with.
 */
package com.gardatix.mkononi;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Loan amount screen; Reason opens it with the extras reason and userid.
 */
public class Amount extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amount);
        getSupportActionBar().setTitle("Loan Amount");
    }
}
