/*
 * Company list screen filled from the international_hall.php endpoint through CompanyListActivity.
 */
package net.dalvimex.tradefair.locations;

import net.dalvimex.tradefair.api.CompanyListActivity;

public class InternationalHallActivity extends CompanyListActivity {
    public InternationalHallActivity() {
        super("international_hall.php");
    }
}
