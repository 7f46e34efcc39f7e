/*
 * Home screen reached from the launcher: onCreate inflates activity_main, then wires the
 * mock_tests view so that a tap starts MockTestListActivity with no extras.
 */
package com.elronex.technology.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elronex.english.preposition.app.R;

/**
 * The launcher's home screen; its one control opens the list of mock tests.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The listener is attached after setContentView because findViewById only finds mock_tests
        // once that layout is inflated.
        findViewById(R.id.mock_tests).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, MockTestListActivity.class));
            }
        });
    }
}
