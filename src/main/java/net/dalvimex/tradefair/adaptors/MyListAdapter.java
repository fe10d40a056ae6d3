/*
 * Fills each mylist row with the title, subtitle and icon resource at that row's position, taken
 * from three parallel arrays held by the constructor. The row count comes from the title array
 * passed to ArrayAdapter, so the subtitle and icon arrays must be at least as long.
 */
package net.dalvimex.tradefair.adaptors;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import net.dalvimex.tradefair.R;

/**
 * One mylist row per title, with the icon and subtitle of the same index.
 */
public class MyListAdapter extends ArrayAdapter<String> {
    private final Activity context;
    private final String[] maintitle;
    private final String[] subtitle;
    private final Integer[] imgid;

    public MyListAdapter(Activity context, String[] maintitle, String[] subtitle, Integer[] imgid) {
        super(context, R.layout.mylist, maintitle);
        this.context = context;
        this.maintitle = maintitle;
        this.subtitle = subtitle;
        this.imgid = imgid;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled row is reused and all three of its views are overwritten; otherwise a new row
        // is inflated against parent without being attached to it.
        View rowView = view != null ? view : context.getLayoutInflater().inflate(R.layout.mylist, parent, false);
        ((TextView) rowView.findViewById(R.id.title)).setText(maintitle[position]);
        ((TextView) rowView.findViewById(R.id.subtitle)).setText(subtitle[position]);
        ((ImageView) rowView.findViewById(R.id.icon)).setImageResource(imgid[position]);
        return rowView;
    }
}
