/*
 * Company list screen for one exhibition hall, filled from its own endpoint.
 */
package net.dalvimex.tradefair.locations;

import net.dalvimex.tradefair.api.CompanyListActivity;

public class RexFertigHallActivity extends CompanyListActivity {
    public RexFertigHallActivity() {
        super("rex_fertig_hall.php");
    }
}
