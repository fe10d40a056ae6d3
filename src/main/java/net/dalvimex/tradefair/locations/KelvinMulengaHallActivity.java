/*
 * Company list screen for one exhibition hall, filled from that hall's own endpoint.
 */
package net.dalvimex.tradefair.locations;

import net.dalvimex.tradefair.api.CompanyListActivity;

public class KelvinMulengaHallActivity extends CompanyListActivity {
    public KelvinMulengaHallActivity() {
        super("kelvin_mulenga_hall.php");
    }
}
