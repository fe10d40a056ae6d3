/*
 * Company list screen for one exhibition hall, filled from that hall's own endpoint.
 */
package net.dalvimex.tradefair.locations;

import net.dalvimex.tradefair.api.CompanyListActivity;

public class LevyMwanawasaHallActivity extends CompanyListActivity {
    public LevyMwanawasaHallActivity() {
        super("levy_mwanawasa_hall.php");
    }
}
