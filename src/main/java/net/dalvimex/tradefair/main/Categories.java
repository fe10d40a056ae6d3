/*
 * Shows the exhibitor categories in a ListView between a header and a footer that cannot be
 * clicked, and opens the screen for the tapped category. Three arrays hold each row's title,
 * subtitle and icon. onCreate inflates and attaches the header and footer, passes the arrays to a
 * MyListAdapter and installs a click listener. That listener maps list positions to category
 * activities in maintitle order, shifted by one because the header takes position 0.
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
import net.dalvimex.tradefair.categories.AgriculturalActivity;
import net.dalvimex.tradefair.categories.ConstructionActivity;
import net.dalvimex.tradefair.categories.FinancialInstitutionsActivity;
import net.dalvimex.tradefair.categories.ForeignExhibitorsActivity;
import net.dalvimex.tradefair.categories.GovernmentDepartmentsActivity;
import net.dalvimex.tradefair.categories.HealthCareActivity;
import net.dalvimex.tradefair.categories.LearningInstitutionsActivity;
import net.dalvimex.tradefair.categories.ManufacturingActivity;
import net.dalvimex.tradefair.categories.MediaInstitutionsActivity;
import net.dalvimex.tradefair.categories.PoliticalOrganizationsActivity;
import net.dalvimex.tradefair.categories.PrivateInstitutionsActivity;
import net.dalvimex.tradefair.categories.PublicInstitutionsActivity;
import net.dalvimex.tradefair.categories.PublicSectorActivity;
import net.dalvimex.tradefair.categories.PublicServiceCompaniesActivity;
import net.dalvimex.tradefair.categories.RegulatoryOrganizationsActivity;
import net.dalvimex.tradefair.categories.ServiceProvidersActivity;
import net.dalvimex.tradefair.categories.SuppliersActivity;
import net.dalvimex.tradefair.categories.TourismAndHospitalityActivity;
import net.dalvimex.tradefair.categories.TransportServicesCompaniesActivity;

public class Categories extends AppCompatActivity {


    ListView list;
    /**
     * The entries at one index of maintitle, subtitle and imgid describe one category, so the
     * three arrays must keep the same length (19) and order, and the click branches below must
     * follow that order.
     */
    String[] maintitle ={
            "Agricultural","Construction","Financial Institutions","Foreign Exhibitors",
            "Government Departments","Health Care","Learning Institutions",
            "Manufacturing","Media Institutions","Political Organizations",
            "Private Institutions","Public Institutions","Public Sector","Public Services Companies","Regulatory Organizations",
            "Service Providers","Suppliers","Tourism and Hospitality","Transport Services"
    };

    /**
     * Most rows share one subtitle; only index 0 (Agricultural) and index 5 (Health Care) have
     * their own.
     */
    String[] subtitle ={
            "Agricultural category exhibitors","Zambia International Trade Fair","Zambia International Trade Fair","Zambia International Trade Fair",
            "Zambia International Trade Fair","Hospital, Clinics, Health centers","Zambia International Trade Fair",
            "Zambia International Trade Fair","Zambia International Trade Fair","Zambia International Trade Fair",
            "Zambia International Trade Fair","Zambia International Trade Fair","Zambia International Trade Fair","Zambia International Trade Fair","Zambia International Trade Fair",
            "Zambia International Trade Fair","Zambia International Trade Fair","Zambia International Trade Fair","Zambia International Trade Fair"
    };

    /**
     * Drawable resource ids, some shared: indices 11 to 14, from Public Institutions to Regulatory
     * Organizations, all use general_building_icon, and Service Providers and Suppliers both use
     * suppliers_icon.
     */
    Integer[] imgid={
            R.drawable.agricultural_icon, R.drawable.construction_icon, R.drawable.financial_icon,
            R.drawable.foreign_exhibitor_icon, R.drawable.government_department_icon, R.drawable.health_care,
            R.drawable.learning_institutions_icon, R.drawable.manufacturing_icon, R.drawable.media_institutions,
            R.drawable.political_organizations, R.drawable.private_institutions_icon,
            R.drawable.general_building_icon,R.drawable.general_building_icon,R.drawable.general_building_icon,R.drawable.general_building_icon,
            R.drawable.suppliers_icon,R.drawable.suppliers_icon,R.drawable.tourism_and_hospitality_icon,R.drawable.transport_services
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categories);

        list = findViewById(R.id.list);

        // Inflate the header and footer
        LayoutInflater inflater = getLayoutInflater();
        // Inflating with the list as parent but attachToRoot false gives the views the list's
        // layout params without adding them as children; addHeaderView and addFooterView attach
        // them.
        View header = inflater.inflate(R.layout.header, list, false);
        View footer = inflater.inflate(R.layout.footer, list, false);

        // Add the header and footer to the ListView
        list.addHeaderView(header, null, false);
        list.addFooterView(footer, null, false);

        // Set values for the header and footer
        TextView headerTxt = findViewById(R.id.header1);
        TextView footerTxt = findViewById(R.id.footer1);
        headerTxt.setText("ZITF Categories");
        footerTxt.setText("ZITF Categories");

        // The header and footer are added before setAdapter, which older Android versions require
        // for ListView.
        MyListAdapter adapter =new MyListAdapter(this, maintitle, subtitle,imgid);
        list=findViewById(R.id.list);
        list.setAdapter(adapter);

        // Row index i of the arrays arrives as position i + 1. Tapping Agricultural (index 0)
        // gives position 1 and opens AgriculturalActivity, and Transport Services (index 18) gives
        // 19. Any position that no branch matches, such as the header's 0, does nothing.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The branches differ only in the target class. Adding a category means appending
                // to all three arrays and adding a branch for the next position.
                if (position==1){
                    Intent intent= new Intent(Categories.this, AgriculturalActivity.class);
                    startActivity(intent);
                }else if (position==2){
                    Intent intent= new Intent(Categories.this, ConstructionActivity.class);
                    startActivity(intent);
                }else if (position==3){
                    Intent intent= new Intent(Categories.this, FinancialInstitutionsActivity.class);
                    startActivity(intent);
                }else if (position==4){
                    Intent intent= new Intent(Categories.this, ForeignExhibitorsActivity.class);
                    startActivity(intent);
                }else if (position==5){
                    Intent intent= new Intent(Categories.this, GovernmentDepartmentsActivity.class);
                    startActivity(intent);
                }else if (position==6){
                    Intent intent= new Intent(Categories.this, HealthCareActivity.class);
                    startActivity(intent);
                }else if (position==7){
                    Intent intent= new Intent(Categories.this, LearningInstitutionsActivity.class);
                    startActivity(intent);
                }else if (position==8){
                    Intent intent= new Intent(Categories.this, ManufacturingActivity.class);
                    startActivity(intent);
                }else if (position==9){
                    Intent intent= new Intent(Categories.this, MediaInstitutionsActivity.class);
                    startActivity(intent);
                }else if (position==10){
                    Intent intent= new Intent(Categories.this, PoliticalOrganizationsActivity.class);
                    startActivity(intent);
                }else if (position==11){
                    Intent intent= new Intent(Categories.this, PrivateInstitutionsActivity.class);
                    startActivity(intent);
                }else if (position==12){
                    Intent intent= new Intent(Categories.this, PublicInstitutionsActivity.class);
                    startActivity(intent);
                }else if (position==13){
                    // Position 13 is index 12, Public Sector; the nearby Public Services Companies
                    // row is position 14.
                    Intent intent= new Intent(Categories.this, PublicSectorActivity.class);
                    startActivity(intent);
                }else if (position==14){
                    Intent intent= new Intent(Categories.this, PublicServiceCompaniesActivity.class);
                    startActivity(intent);
                }else if (position==15){
                    Intent intent= new Intent(Categories.this, RegulatoryOrganizationsActivity.class);
                    startActivity(intent);
                }else if (position==16){
                    Intent intent= new Intent(Categories.this, ServiceProvidersActivity.class);
                    startActivity(intent);
                }else if (position==17){
                    Intent intent= new Intent(Categories.this, SuppliersActivity.class);
                    startActivity(intent);
                }else if (position==18){
                    Intent intent= new Intent(Categories.this, TourismAndHospitalityActivity.class);
                    startActivity(intent);
                }else if (position==19){
                    // The last category sits at index 18 of the arrays, hence position 19.
                    Intent intent= new Intent(Categories.this, TransportServicesCompaniesActivity.class);
                    startActivity(intent);
                }
            }

        });
    }

}
