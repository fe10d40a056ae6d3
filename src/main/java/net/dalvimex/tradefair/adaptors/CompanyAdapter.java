/*
 * Feeds a RecyclerView with one row per Company from the given list. onCreateViewHolder inflates
 * item_company and builds a ViewHolder, and onBindViewHolder fills in the name and loads the logo
 * URL with Glide. Row taps are reported to an OnItemClickListener as adapter positions, and the
 * listener is handed to each ViewHolder when that holder is created.
 */
package net.dalvimex.tradefair.adaptors;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import net.dalvimex.tradefair.R;
import net.dalvimex.tradefair.api.Company;

public class CompanyAdapter extends RecyclerView.Adapter<CompanyAdapter.ViewHolder> {
    /**
     * Kept by reference, not copied; its size drives getItemCount and each bind position indexes
     * it directly.
     */
    private List<Company> companies;
    private Context context;
    /**
     * Each ViewHolder captures this when it is created, so setOnItemClickListener must run before
     * rows are first created; holders built earlier keep the listener they were given.
     */
    private OnItemClickListener onItemClickListener;

    public CompanyAdapter(Context context, List<Company> companies) {
        this.context = context;
        this.companies = companies;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_company, parent, false);
        return new ViewHolder(view,onItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Company company = companies.get(position);
        holder.companyName.setText(company.getCompany_name());
        // Holders are reused, so each bind loads the current company's logo over whatever the
        // recycled view last showed.
        Glide.with(context)
                .load(company.getCompany_logo())
                .into(holder.companyLogo);
    }

    @Override
    public int getItemCount() {
        return companies.size();
    }
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView companyName;
        public ImageView companyLogo;

        public ViewHolder(@NonNull View itemView, OnItemClickListener listener) {
            super(itemView);
            companyName = itemView.findViewById(R.id.text_company_name);
            companyLogo = itemView.findViewById(R.id.image_company_logo);

            // Set click listener on the item view
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    // Read at click time rather than bind time, so it follows later moves;
                    // NO_POSITION, seen while an update is pending, is skipped rather than passed
                    // on.
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        listener.onItemClick(position);
                    }
                }
            });
        }
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
