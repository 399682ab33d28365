package com.dorrator.xzkd;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of every activity in the app.
 */
public class BaseActivity extends AppCompatActivity {
}
