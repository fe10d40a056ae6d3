/*
 * Hosts the home screen: a ViewPager2 filled by ViewPager2Adapter, an options menu from
 * R.menu.main, and public click handlers that each start another screen.
 */
package net.dalvimex.tradefair.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import net.dalvimex.tradefair.R;
import net.dalvimex.tradefair.adaptors.ViewPager2Adapter;
import net.dalvimex.tradefair.map.MapActivity;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ViewPager2 viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new ViewPager2Adapter(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true makes the inflated menu appear.
        return true;
    }

    /**
     * These handlers take a single View and are public, the form android:onClick needs.
     * Categories, Locations, Message and Map each start their screen with no extras.
     */
    public void Categories(View view) {
        Intent intent = new Intent(this, Categories.class);
        startActivity(intent);
    }

    public void Locations(View view) {
        Intent intent = new Intent(this, Locations.class);
        startActivity(intent);
    }

    public void Message(View view) {
        Intent intent = new Intent(this, net.dalvimex.tradefair.about.AboutActivity.class);
        startActivity(intent);
    }

    public void Map(View view) {
        Intent intent = new Intent(this,  MapActivity.class);
        startActivity(intent);
    }
    /**
     * The only difference from Map is the extra clicked_button set to 3.
     */
    public void Search(View view) {
        Intent intent = new Intent(this,  MapActivity.class);
        Bundle bundle = new Bundle(); // Create a new Bundle to send data
        bundle.putInt("clicked_button", 3); // Set an integer with a value
        intent.putExtras(bundle); // Attach the bundle to the intent
        startActivity(intent);
    }
}
