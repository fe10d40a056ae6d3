/*
 * Shows a static screen: onCreate only inflates the activity_about layout, with no data loaded or
 * listeners set.
 */
package net.dalvimex.tradefair.about;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import net.dalvimex.tradefair.R;

public class AboutActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }
}
