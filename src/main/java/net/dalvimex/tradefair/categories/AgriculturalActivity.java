/*
 * Company list screen whose rows come from the agricultural.php endpoint.
 */
package net.dalvimex.tradefair.categories;

import net.dalvimex.tradefair.api.CompanyListActivity;

public class AgriculturalActivity extends CompanyListActivity {
    public AgriculturalActivity() {
        super("agricultural.php");
    }
}
