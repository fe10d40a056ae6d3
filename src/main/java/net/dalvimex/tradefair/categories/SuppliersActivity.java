/*
 * Company list screen whose rows come from the suppliers.php endpoint.
 */
package net.dalvimex.tradefair.categories;

import net.dalvimex.tradefair.api.CompanyListActivity;

public class SuppliersActivity extends CompanyListActivity {
    public SuppliersActivity() {
        super("suppliers.php");
    }
}
