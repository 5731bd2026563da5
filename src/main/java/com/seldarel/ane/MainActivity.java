/*
 * Activity that only inflates the activity_main layout when created and defines no other
 * behaviour.
 */
package com.seldarel.ane;

import android.app.Activity;
import android.os.Bundle;

public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
