/*
 * Company list screen filled from the open_area_non_equiped.php endpoint through
 * CompanyListActivity.
 */
package net.dalvimex.tradefair.locations;

import net.dalvimex.tradefair.api.CompanyListActivity;

public class OpenAreaNonEquipedActivity extends CompanyListActivity {
    public OpenAreaNonEquipedActivity() {
        super("open_area_non_equiped.php");
    }
}
