/*
 * Company list screen whose rows come from the manufacturing.php endpoint.
 */
package net.dalvimex.tradefair.categories;

import net.dalvimex.tradefair.api.CompanyListActivity;

public class ManufacturingActivity extends CompanyListActivity {
    public ManufacturingActivity() {
        super("manufacturing.php");
    }
}
