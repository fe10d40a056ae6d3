/*
 * Company list screen whose rows come from the open_area_equiped.php endpoint.
 */
package net.dalvimex.tradefair.locations;

import net.dalvimex.tradefair.api.CompanyListActivity;

public class OpenAreaEquipedActivity extends CompanyListActivity {
    public OpenAreaEquipedActivity() {
        super("open_area_equiped.php");
    }
}
