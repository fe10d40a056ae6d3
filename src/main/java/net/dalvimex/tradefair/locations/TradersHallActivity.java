/*
 * Fetches the Traders Hall company list as JSON and shows it in a RecyclerView. onCreate prepares
 * a vertical list and calls fetchCompanies, whose asynchronous callback parses the reply with Gson
 * into companyList. It then hands the list to a CompanyAdapter on the UI thread. A tap on a row
 * starts CompanyDetailActivity with the chosen company's id under COMPANY_ID.
 */
package net.dalvimex.tradefair.locations;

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
import net.dalvimex.tradefair.api.Company;
import net.dalvimex.tradefair.api.CompanyDetailActivity;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class TradersHallActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private CompanyAdapter adapter;
    /**
     * Set on the OkHttp callback thread; the click listener reads it by position, so it must match
     * the list given to the adapter.
     */
    private List<Company> companyList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler_view);

        recyclerView = findViewById(R.id.recycler_view_companies);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        fetchCompanies();
    }

    /**
     * A fresh OkHttpClient sends a single GET via enqueue; onCreate does not wait, and the result
     * arrives on a background thread.
     */
    private void fetchCompanies() {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url("https://auth.tradefair.example/api/traders_hall.php")
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failure is logged and shown in a toast. No adapter is set, so the list stays
                // empty.
                e.printStackTrace();
                runOnUiThread(() -> Toast.makeText(TradersHallActivity.this, "Could not load the companies", Toast.LENGTH_SHORT).show());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Non-2xx responses are closed and dropped, leaving the list empty.
                if (response.isSuccessful()) {
                    Gson gson = new Gson();
                    Type listType = new TypeToken<List<Company>>(){}.getType();
                    // Calling string() consumes and closes the body, which is why only the failure
                    // branch closes the response.
                    companyList = gson.fromJson(response.body().string(), listType);

                    // The adapter and listener are set on the main thread because views cannot be
                    // changed from the callback thread.
                    runOnUiThread(() -> {
                        adapter = new CompanyAdapter(TradersHallActivity.this, companyList);
                        recyclerView.setAdapter(adapter);
                        // Set item click listener
                        adapter.setOnItemClickListener(position -> {
                            Intent intent = new Intent(TradersHallActivity.this, CompanyDetailActivity.class);
                            // Position 2, for instance, passes the id of the third company in the
                            // response.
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
