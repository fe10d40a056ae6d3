/*
 * Base screen for one list of companies: each subclass passes an endpoint name, onCreate sets up
 * the recycler view, and fetchCompanies requests the API base URL with that name appended. OkHttp
 * delivers the answer on a background thread, where Gson parses a successful body into Company
 * objects; the adapter and its click handler are then set on the UI thread. A tap starts
 * CompanyDetailActivity with the tapped company's id under "COMPANY_ID". Until a successful
 * response arrives the list has no adapter.
 */
package net.dalvimex.tradefair.api;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import net.dalvimex.tradefair.R;
import net.dalvimex.tradefair.adaptors.CompanyAdapter;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Lists the companies returned by one endpoint under https://auth.tradefair.example/api/, which
 * each category and location screen names. Tapping a row opens CompanyDetailActivity with that
 * company's id under "COMPANY_ID".
 */
public abstract class CompanyListActivity extends AppCompatActivity {

    /**
     * Only appended to the base URL, so it must be a relative path such as "suppliers.php".
     */
    private final String endpoint;
    private RecyclerView recyclerView;
    private CompanyAdapter adapter;
    /**
     * Written on the OkHttp thread before runOnUiThread is called, then read by the click
     * listener, which indexes it by the adapter position.
     */
    private List<Company> companyList;

    protected CompanyListActivity(String endpoint) {
        this.endpoint = endpoint;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler_view);

        recyclerView = findViewById(R.id.recycler_view_companies);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        fetchCompanies();
    }

    private void fetchCompanies() {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url("https://auth.tradefair.example/api/" + endpoint)
                .build();

        // enqueue returns at once, so onCreate finishes with an empty list; every view change in
        // the callbacks goes through runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failure is logged and shown in a toast. No adapter is set, so the list stays
                // empty.
                e.printStackTrace();
                runOnUiThread(() -> Toast.makeText(CompanyListActivity.this, "Could not load the companies", Toast.LENGTH_SHORT).show());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Non-2xx responses are closed and dropped, leaving the list empty.
                if (response.isSuccessful()) {
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps the List<Company> element type at run
                    // time, so Gson builds Company objects.
                    Type listType = new TypeToken<List<Company>>(){}.getType();
                    companyList = gson.fromJson(response.body().string(), listType);

                    runOnUiThread(() -> {
                        adapter = new CompanyAdapter(CompanyListActivity.this, companyList);
                        recyclerView.setAdapter(adapter);
                        adapter.setOnItemClickListener(position -> {
                            Intent intent = new Intent(CompanyListActivity.this, CompanyDetailActivity.class);
                            intent.putExtra("COMPANY_ID", companyList.get(position).getId());
                            startActivity(intent);
                        });
                    });
                } else {
                    response.close();
                }
            }
        });
    }
}
