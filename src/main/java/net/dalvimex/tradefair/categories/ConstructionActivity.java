/*
 * Company list screen whose rows come from the construction.php endpoint.
 */
package net.dalvimex.tradefair.categories;

import net.dalvimex.tradefair.api.CompanyListActivity;

public class ConstructionActivity extends CompanyListActivity {
    public ConstructionActivity() {
        super("construction.php");
    }
}
