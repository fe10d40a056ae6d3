package net.dalvimex.tradefair.api;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;

import net.dalvimex.tradefair.R;
import net.dalvimex.tradefair.map.MapActivity;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads one company by id, then shows its text, images and video. It forwards its coordinates to
 * MapActivity.
 */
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

        // If the extra is missing, the id defaults to 0 and is still requested as id=0.
        int companyId = getIntent().getIntExtra("COMPANY_ID", 0);
        fetchCompanyDetails(companyId);

        // Playback starts only when nothing is playing. The button hides while playing and
        // reappears on completion.
        playButton.setOnClickListener(v -> {
            if (!videoView.isPlaying()) {
                videoView.start();
                playButton.setVisibility(View.GONE);
            }
        });

        videoView.setOnCompletionListener(mp -> playButton.setVisibility(View.VISIBLE));
    }

    public void fetchCompanyDetails(int companyId) {
        OkHttpClient client = new OkHttpClient();
        String url = "https://auth.exhibitor-portal.example/api/company.php?id=" + companyId;

        Request request = new Request.Builder()
                .url(url)
                .build();

        // The callback runs on an OkHttp worker thread. Views are touched only inside
        // runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On failure the error is only logged. The progress bar stays visible and the
                // fields stay empty.
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Non-2xx responses are ignored in the same way.
                if (response.isSuccessful()) {
                    // The body is read here, on the worker thread, before switching to the UI
                    // thread.
                    String jsonData = response.body().string();
                    Gson gson = new Gson();
                    JsonObject jsonObject = gson.fromJson(jsonData, JsonObject.class);

                    runOnUiThread(() -> {
                        // If a key is absent, get returns null and the call throws on the UI
                        // thread. A JSON null value also throws, because getAsString is
                        // unsupported on it.
                        name.setText(jsonObject.get("company_name").getAsString());
                        address.setText("Address: " + jsonObject.get("company_address").getAsString());
                        phone.setText("Phone: " + jsonObject.get("phone_number").getAsString());
                        email.setText("Email: " + jsonObject.get("email").getAsString());
                        text.setText(jsonObject.get("company_text").getAsString());
                        // Until this runs, latitude and longitude are 0.0 and company_name is
                        // null. The map buttons pass those values if tapped earlier.
                        latitude = jsonObject.get("latitude").getAsDouble();
                        longitude= jsonObject.get("longitude").getAsDouble();
                        company_name = jsonObject.get("company_name").getAsString();

                        String logoUrl = jsonObject.get("company_logo_url").getAsString();
                        String image1Url = jsonObject.get("company_image1_url").getAsString();
                        String image2Url = jsonObject.get("company_image2_url").getAsString();
                        String image3Url = jsonObject.get("company_image3_url").getAsString();
                        String image4Url = jsonObject.get("company_image4_url").getAsString();
                        String videoUrl = jsonObject.get("company_video_url").getAsString();

                        Glide.with(CompanyDetailActivity.this).load(logoUrl).into(logo);
                        Glide.with(CompanyDetailActivity.this).load(image1Url).into(image1);
                        Glide.with(CompanyDetailActivity.this).load(image2Url).into(image2);
                        Glide.with(CompanyDetailActivity.this).load(image3Url).into(image3);
                        Glide.with(CompanyDetailActivity.this).load(image4Url).into(image4);
                        videoView.setVideoURI(Uri.parse(videoUrl));
                        // The play button becomes visible only after a video URI has been set.
                        playButton.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                    });
                }
            }
        });
        // This is set after enqueue, but the GONE in the callback is posted to this same main
        // thread, so it always runs after this line.
        progressBar.setVisibility(View.VISIBLE);
    }
           /**
            * This sends the same extras as navigateToPoi; only clicked_button differs, 1 here and
            * 2 there. The key names must match what MapActivity reads.
            */
           public void showOnMap(View view) {
               String name = company_name;
               Intent mapIntent = new Intent(CompanyDetailActivity.this, MapActivity.class);

               // Passing data as extras or arguments
               Bundle extras = new Bundle();
               extras.putDouble("poi_latitude", latitude);
               extras.putDouble("poi_longitude", longitude);
               extras.putString("poi_companyName", name); // Pass the POI's company name
               extras.putInt("clicked_button", 1); // Indicate which button was clicked

               // Attach extras to the Intent
               mapIntent.putExtras(extras);

               startActivity(mapIntent);
           }
           public void navigateToPoi(View view) {
               String name = company_name;
               Intent mapIntent = new Intent(CompanyDetailActivity.this, MapActivity.class);

               // Passing data as extras or arguments
               Bundle extras = new Bundle();
               extras.putDouble("poi_latitude", latitude);
               extras.putDouble("poi_longitude", longitude);
               extras.putString("poi_companyName", name); // Pass the POI's company name
               extras.putInt("clicked_button", 2); // Indicate which button was clicked

               // Attach extras to the Intent
               mapIntent.putExtras(extras);

               startActivity(mapIntent);
           }

}
