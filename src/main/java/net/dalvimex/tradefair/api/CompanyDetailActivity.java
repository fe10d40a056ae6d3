/*
 * Shows one company's details. onCreate binds the views, reads the COMPANY_ID extra, and calls
 * fetchCompanyDetails, which requests that company's JSON asynchronously with OkHttp. The response
 * arrives on a background thread, so onResponse parses it there and passes every view update to
 * the main thread through runOnUiThread. There the getString and getDouble helpers read each key
 * with a default. That main-thread step also stores latitude, longitude and company_name, the
 * shared state that showOnMap and navigateToPoi later copy into an intent for MapActivity.
 */
package net.dalvimex.tradefair.api;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

import net.dalvimex.tradefair.R;
import net.dalvimex.tradefair.map.MapActivity;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class CompanyDetailActivity extends AppCompatActivity {
    private ImageView logo;
    private ImageView image1;
    private ImageView image2;
    private ImageView image3;
    private ImageView image4;
    private TextView name;
    private TextView address;
    private TextView phone;
    private TextView email;

    String company_name;
    private TextView text;
    private VideoView videoView;
    private Button playButton;
    private ProgressBar progressBar;
    /**
     * Written only on the main thread from a successful response; both stay 0.0 before that, or
     * when their keys are absent.
     */
    double latitude,longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_detail);

        logo = findViewById(R.id.image_company_logo);
        name = findViewById(R.id.text_company_name);
        address = findViewById(R.id.text_company_address);
        phone = findViewById(R.id.text_phone_number);
        email = findViewById(R.id.text_email);
        text = findViewById(R.id.text_company_text);
        image1 = findViewById(R.id.image1);
        image2 = findViewById(R.id.image2);
        image3 = findViewById(R.id.image3);
        image4 = findViewById(R.id.image4);
        videoView = findViewById(R.id.video_company);
        playButton = findViewById(R.id.playButton);
        progressBar = findViewById(R.id.progressBar);

        // A missing extra yields 0, so the request then asks for id=0.
        int companyId = getIntent().getIntExtra("COMPANY_ID", 0);
        fetchCompanyDetails(companyId);

        // Starts playback only when the video is idle and hides the button; the completion
        // listener below shows it again so the video can be replayed.
        playButton.setOnClickListener(v -> {
            if (!videoView.isPlaying()) {
                videoView.start();
                playButton.setVisibility(View.GONE);
            }
        });

        videoView.setOnCompletionListener(mp -> playButton.setVisibility(View.VISIBLE));
    }

    /**
     * Appends the id to the request URL, so 42 gives a query of id=42. The call is enqueued so the
     * network work runs off the main thread, and this method returns before any callback fires.
     */
    public void fetchCompanyDetails(int companyId) {
        OkHttpClient client = new OkHttpClient();
        String url = "https://auth.exhibitor-portal.example/api/company.php?id=" + companyId;

        Request request = new Request.Builder()
                .url(url)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On failure the progress bar hides and a toast says so; the fields stay empty.
                e.printStackTrace();
                runOnUiThread(() -> {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(CompanyDetailActivity.this, "Could not load the company", Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Non-2xx responses are closed and otherwise ignored.
                if (response.isSuccessful()) {
                    // string() reads the whole body into memory and closes it, so this path needs
                    // no separate close.
                    String jsonData = response.body().string();
                    Gson gson = new Gson();
                    // Parsed into a generic tree rather than a model class, so missing or extra
                    // keys do not fail the parse itself.
                    JsonObject jsonObject = gson.fromJson(jsonData, JsonObject.class);

                    runOnUiThread(() -> {
                        // An absent key or a JSON null value reads as "", or 0 for the
                        // coordinates.
                        name.setText(getString(jsonObject, "company_name"));
                        address.setText("Address: " + getString(jsonObject, "company_address"));
                        phone.setText("Phone: " + getString(jsonObject, "phone_number"));
                        email.setText("Email: " + getString(jsonObject, "email"));
                        text.setText(getString(jsonObject, "company_text"));
                        // Until this runs, company_name is null and the map buttons do nothing.
                        latitude = getDouble(jsonObject, "latitude");
                        longitude= getDouble(jsonObject, "longitude");
                        company_name = getString(jsonObject, "company_name");

                        String logoUrl = getString(jsonObject, "company_logo_url");
                        String image1Url = getString(jsonObject, "company_image1_url");
                        String image2Url = getString(jsonObject, "company_image2_url");
                        String image3Url = getString(jsonObject, "company_image3_url");
                        String image4Url = getString(jsonObject, "company_image4_url");
                        String videoUrl = getString(jsonObject, "company_video_url");

                        // Each Glide call loads asynchronously into its own view, so the logo and
                        // the four images can appear in any order.
                        Glide.with(CompanyDetailActivity.this).load(logoUrl).into(logo);
                        Glide.with(CompanyDetailActivity.this).load(image1Url).into(image1);
                        Glide.with(CompanyDetailActivity.this).load(image2Url).into(image2);
                        Glide.with(CompanyDetailActivity.this).load(image3Url).into(image3);
                        Glide.with(CompanyDetailActivity.this).load(image4Url).into(image4);
                        // The video source is set only when a URL is present; otherwise the play
                        // button keeps the visibility the layout gave it.
                        if (!videoUrl.isEmpty()) {
                            videoView.setVideoURI(Uri.parse(videoUrl));
                            playButton.setVisibility(View.VISIBLE);
                        }
                        progressBar.setVisibility(View.GONE);
                    });
                } else {
                    response.close();
                }
            }
        });
        // This runs right after enqueue. The UI updates are posted to the main thread, which is
        // still busy in this method, so they cannot hide the bar before this line shows it.
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the value as text, so a JSON number such as 12 comes back as "12"; an object value
     * throws instead.
     */
    private static String getString(JsonObject jsonObject, String key) {
        JsonElement value = jsonObject.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /**
     * Accepts both JSON numbers and numeric strings, so "-15.41" becomes -15.41; a non-numeric
     * string throws NumberFormatException.
     */
    private static double getDouble(JsonObject jsonObject, String key) {
        JsonElement value = jsonObject.get(key);
        return value == null || value.isJsonNull() ? 0 : value.getAsDouble();
    }

           /**
            * Opens MapActivity with the company's coordinates and name. It differs from
            * navigateToPoi only in the clicked_button value, 1 here and 2 there.
            */
           public void showOnMap(View view) {
               if (company_name == null) return; // the details have not loaded
               Intent mapIntent = new Intent(CompanyDetailActivity.this, MapActivity.class);

               // Passing data as extras or arguments
               Bundle extras = new Bundle();
               extras.putDouble("poi_latitude", latitude);
               extras.putDouble("poi_longitude", longitude);
               extras.putString("poi_companyName", company_name); // Pass the POI's company name
               extras.putInt("clicked_button", 1); // Indicate which button was clicked

               // Attach extras to the Intent
               mapIntent.putExtras(extras);

               startActivity(mapIntent);
           }
           /**
            * Sends the same extras as showOnMap except clicked_button 2, so both entry points
            * reach MapActivity with identical location data.
            */
           public void navigateToPoi(View view) {
               if (company_name == null) return; // the details have not loaded
               Intent mapIntent = new Intent(CompanyDetailActivity.this, MapActivity.class);

               // Passing data as extras or arguments
               Bundle extras = new Bundle();
               extras.putDouble("poi_latitude", latitude);
               extras.putDouble("poi_longitude", longitude);
               extras.putString("poi_companyName", company_name); // Pass the POI's company name
               extras.putInt("clicked_button", 2); // Indicate which button was clicked

               // Attach extras to the Intent
               mapIntent.putExtras(extras);

               startActivity(mapIntent);
           }

}
