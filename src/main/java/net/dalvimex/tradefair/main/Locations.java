/*
 * Lists the fair's eight locations in a ListView with a header and a footer that cannot be
 * clicked, and opens the activity for the tapped location. It uses the same setup as the
 * categories screen: the title, subtitle and icon arrays go to a MyListAdapter, and a click
 * listener maps each position to one location activity. Positions are offset by one because the
 * header takes position 0.
 */
package net.dalvimex.tradefair.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import net.dalvimex.tradefair.R;
import net.dalvimex.tradefair.adaptors.MyListAdapter;
import net.dalvimex.tradefair.locations.InternationalHallActivity;
import net.dalvimex.tradefair.locations.KelvinMulengaHallActivity;
import net.dalvimex.tradefair.locations.LevyMwanawasaHallActivity;
import net.dalvimex.tradefair.locations.OpenAreaEquipedActivity;
import net.dalvimex.tradefair.locations.OpenAreaNonEquipedActivity;
import net.dalvimex.tradefair.locations.RexFertigHallActivity;
import net.dalvimex.tradefair.locations.StandAlonePavilionActivity;
import net.dalvimex.tradefair.locations.TradersHallActivity;

public class Locations extends AppCompatActivity {

    ListView list;
    /**
     * The three arrays are read together by index, so they must keep the same length (8) and order
     * as the click branches.
     */
    String[] maintitle ={
            "International Hall","Kelvin Mulenga Hall","Levy Mwanawasa Hall",
            "Open Area - Equiped","Open Area - Non equiped","Rex Fertig Hall",
            "Stand Alone Pavilions","Traders Hall"
    };

    /**
     * The subtitles repeat the titles one for one.
     */
    String[] subtitle ={
            "International Hall","Kelvin Mulenga Hall","Levy Mwanawasa Hall",
            "Open Area - Equiped","Open Area - Non equiped","Rex Fertig Hall",
            "Stand Alone Pavilions","Traders Hall"
    };

    /**
     * Every location row uses the same locations_icon.
     */
    Integer[] imgid={
            R.drawable.locations_icon,R.drawable.locations_icon,R.drawable.locations_icon,
            R.drawable.locations_icon,R.drawable.locations_icon, R.drawable.locations_icon,
            R.drawable.locations_icon,R.drawable.locations_icon
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This screen shares the activity_categories layout with the categories screen, so both
        // rely on the same list id.
        setContentView(R.layout.activity_categories);

        list = findViewById(R.id.list);

        // Inflate the header and footer
        LayoutInflater inflater = getLayoutInflater();
        // With attachToRoot false, the views get the list's layout params but are attached only by
        // the add calls below.
        View header = inflater.inflate(R.layout.header, list, false);
        View footer = inflater.inflate(R.layout.footer, list, false);

        // Add the header and footer to the ListView
        list.addHeaderView(header, null, false);
        // isSelectable false keeps the header and footer out of click handling, but the header
        // still counts as position 0.
        list.addFooterView(footer, null, false);

        // Set values for the header and footer
        TextView headerTxt = findViewById(R.id.header1);
        TextView footerTxt = findViewById(R.id.footer1);
        headerTxt.setText("ZITF Locations");
        footerTxt.setText("ZITF Locations");

        MyListAdapter adapter =new MyListAdapter(this, maintitle, subtitle,imgid);
        list=findViewById(R.id.list);
        list.setAdapter(adapter);

        // Position p opens the location at index p - 1. For example, position 7 is Stand Alone
        // Pavilions (index 6) and starts StandAlonePavilionActivity. Position 0, the header,
        // matches no branch.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position==1) {
                    Intent intent= new Intent(Locations.this, InternationalHallActivity.class);
                    startActivity(intent);
                }else if (position==2){
                    Intent intent= new Intent(Locations.this, KelvinMulengaHallActivity.class);
                    startActivity(intent);
                }else if (position==3){
                    Intent intent= new Intent(Locations.this, LevyMwanawasaHallActivity.class);
                    startActivity(intent);
                }else if (position==4){
                    Intent intent= new Intent(Locations.this, OpenAreaEquipedActivity.class);
                    startActivity(intent);
                }else if (position==5){
                    Intent intent= new Intent(Locations.this, OpenAreaNonEquipedActivity.class);
                    startActivity(intent);
                }else if (position==6){
                    Intent intent= new Intent(Locations.this, RexFertigHallActivity.class);
                    startActivity(intent);
                }else if (position==7){
                    Intent intent= new Intent(Locations.this, StandAlonePavilionActivity.class);
                    startActivity(intent);
                }else if (position==8){
                    Intent intent= new Intent(Locations.this, TradersHallActivity.class);
                    startActivity(intent);
                }
            }

        });
    }
}
