/*
 * Hosts the map: a MapController view drawn over a Framework is the whole content, and this
 * activity feeds it the start request from the intent, a find dialog, menu commands and the device
 * location. The "clicked_button" extra picks the start: 1 pins the company from the poi_ extras, 2
 * also routes to it, 3 opens the find dialog, and any other value shows the plain map. The
 * controller calls back through GoThereClickListener, which is answered with speech, and each
 * message from this activity reaches the user through the controller's Notify method.
 */
package net.dalvimex.tradefair.map;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bridetra.Framework;
import com.bridetra.RouteProfileType;

import net.dalvimex.tradefair.GoThereClickListener;
import net.dalvimex.tradefair.R;

/**
 * The map screen: a MapController over a Framework. The extra "clicked_button" says what to show:
 * 1 a company's pin, 2 the same with the company as the route's destination, 3 a find box.
 */
public class MapActivity extends AppCompatActivity implements GoThereClickListener {

    private TextToSpeech textToSpeech;

    /**
     * Package-visible; the map tests read pins and the route and convert coordinates through these
     * two fields.
     */
    Framework framework;
    MapController mapController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        textToSpeech = new TextToSpeech(getApplicationContext(), null);

        framework = new Framework();
        mapController = new MapController(this, framework);
        mapController.setGoThereListener(this);
        // The controller is the content view itself, so touches on the screen reach it directly.
        setContentView(mapController);

        // A missing extra gives 0, which matches no branch and leaves the map as it first shows.
        int clickedButton = getIntent().getIntExtra("clicked_button", 0);
        if (clickedButton == 1 || clickedButton == 2) {
            double latitude = getIntent().getDoubleExtra("poi_latitude", 0);
            double longitude = getIntent().getDoubleExtra("poi_longitude", 0);
            // Longitude goes before latitude here; a missing coordinate extra reads as 0.
            mapController.showLocation(longitude, latitude, getIntent().getStringExtra("poi_companyName"));
            if (clickedButton == 2) {
                // The route is requested after the pin is placed, and this call takes latitude
                // first.
                mapController.processAndDisplayRoute(latitude, longitude);
            }
        } else if (clickedButton == 3) {
            showFindDialog();
        }
    }

    private void showFindDialog() {
        EditText placeName = new EditText(this);
        new AlertDialog.Builder(this)
                .setTitle(R.string.Search)
                .setView(placeName)
                .setPositiveButton(R.string.Search, (dialog, which) -> {
                    // null means no place matched the typed text; the text is read when the button
                    // is pressed, not when the dialog opens.
                    Framework.Place place = framework.find(placeName.getText().toString());
                    if (place == null) {
                        mapController.Notify("No place found for \"" + placeName.getText() + "\"");
                    } else {
                        mapController.showLocation(place.longitude, place.latitude, place.name);
                    }
                })
                .show();
    }

    public void speakWords(String words) {
        // QUEUE_FLUSH cuts off anything still being spoken; the words double as the utterance id.
        textToSpeech.speak(words, TextToSpeech.QUEUE_FLUSH, null, words);
    }

    @Override
    public void onGoThereClicked() {
        speakWords("Going there");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Each handled item returns true; unknown ids fall through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.route_drive) {
            mapController.setRouteProfileType(RouteProfileType.Car);
        } else if (id == R.id.route_cycle) {
            mapController.setRouteProfileType(RouteProfileType.Cycle);
        } else if (id == R.id.route_walk) {
            mapController.setRouteProfileType(RouteProfileType.Walk);
        } else if (id == R.id.route_hike) {
            mapController.setRouteProfileType(RouteProfileType.Hike);
        } else if (id == R.id.route_reverse) {
            mapController.reverseRoute();
        } else if (id == R.id.route_delete) {
            mapController.deleteRoute();
        } else if (id == R.id.route_from_here) {
            routeFromHere();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /** Starts the route at the device's last known location. */
    private void routeFromHere() {
        // The checks run in order: a destination must exist, then the permission, then a known
        // fix; a failing step only notifies.
        if (!mapController.hasDestination()) {
            mapController.Notify("Set the end of the route first");
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // The request is asynchronous, so this call cannot use the answer; after granting, the
            // user picks the menu item again.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            mapController.Notify("Allow access to your location, then try again");
        } else {
            LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            // Only the cached GPS fix is used, with no fresh location request, so it is null until
            // the provider has one.
            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                mapController.Notify("Your location is not known yet");
            } else {
                // Longitude goes first, matching the other controller calls.
                mapController.setRouteStart(location.getLongitude(), location.getLatitude());
            }
        }
    }
}
