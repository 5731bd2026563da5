/*
 * Stand-alone test activity whose only view is a button. The button opens the system chooser for a
 * get-content request of any type. The URI of the picked item is resolved to a path with FileUtils
 * and shown in a toast.
 */
package com.dravevel.fileBrowser;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.ipaulpro.afilechooser.utils.FileUtils;

public class MainActivity extends Activity {

    private static final String TAG = "FilePicker";

    private static final int REQUEST_CODE = 6384; // onActivityResult request
                                                  // code

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Button button = new Button(this);
        button.setText("choose file");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChooser();
            }
        });

        setContentView(button);
    }

    private void showChooser() {
        Intent intent = Intent.createChooser(FileUtils.createGetContentIntent("*/*"), "my title!");
        try {
            // If no app can handle the request, the exception is ignored and the button press does
            // nothing.
            startActivityForResult(intent, REQUEST_CODE);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results carrying REQUEST_CODE are handled here; any other code goes straight to the
        // superclass call below.
        switch (requestCode) {
            case REQUEST_CODE:
                // If the file selection was successful
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        // Get the URI of the selected file
                        final Uri uri = data.getData();
                        Log.i(TAG, "Uri = " + uri.toString());
                        try {
                            // Get the file path from the URI
                            final String path = FileUtils.getPath(
                                    this,
                                    uri
                            );

                            Toast.makeText(
                                    this,
                                    "File Selected: " + path, Toast.LENGTH_LONG
                            ).show();

                        } catch (Exception e) {
                            Log.e(TAG, "File select error", e);
                        }
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
