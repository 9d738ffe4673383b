/*
 * Inflates the login layout and titles the action bar "Login"; it reads no extras and keeps no
 * state.
 */
package com.gardatix.mkononi;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Login screen.
 */
public class LoginActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        getSupportActionBar().setTitle("Login");
    }
}
