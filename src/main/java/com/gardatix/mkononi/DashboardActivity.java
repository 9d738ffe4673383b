/*
 * Inflates the dashboard layout and titles the action bar "Dashboard"; it reads no extras, so
 * every caller gets the same screen.
 */
package com.gardatix.mkononi;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Dashboard screen.
 */
public class DashboardActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        getSupportActionBar().setTitle("Dashboard");
    }
}
