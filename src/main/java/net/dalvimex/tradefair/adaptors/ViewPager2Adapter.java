/*
 * Supplies a fixed set of three drawable images as pages. Each page inflates images_holder, and
 * onBindViewHolder sets the drawable at that position into its images view.
 */
package net.dalvimex.tradefair.adaptors;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import net.dalvimex.tradefair.R;

public class ViewPager2Adapter extends RecyclerView.Adapter<ViewPager2Adapter.ViewHolder> {

    private Context ctx;
    /**
     * Array order is page order; getItemCount returns its length, so adding a drawable here adds a
     * page and keeps every bound position in range.
     */
    private int [] images = {R.drawable.zitflogo1,R.drawable.zitflogo2,R.drawable.zitflogo3};

    public ViewPager2Adapter(Context ctx) {
        this.ctx = ctx;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
     LayoutInflater inflater = LayoutInflater.from(ctx);
     View view = inflater.inflate(R.layout.images_holder,parent,false);
     return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
       holder.images.setImageResource(images[position]);
    }

    @Override
    public int getItemCount() {
        return images.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView images;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
          images = itemView.findViewById(R.id.images);
        }
    }
}
