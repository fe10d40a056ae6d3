/*
 * Company list screen filled from the tourism_and_hospitality.php endpoint through
 * CompanyListActivity.
 */
package net.dalvimex.tradefair.categories;

import net.dalvimex.tradefair.api.CompanyListActivity;

public class TourismAndHospitalityActivity extends CompanyListActivity {
    public TourismAndHospitalityActivity() {
        super("tourism_and_hospitality.php");
    }
}
