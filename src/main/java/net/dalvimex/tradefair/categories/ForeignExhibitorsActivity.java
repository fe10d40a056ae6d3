/*
 * Company list screen filled from the foreign_exhibitors.php endpoint through CompanyListActivity.
 */
package net.dalvimex.tradefair.categories;

import net.dalvimex.tradefair.api.CompanyListActivity;

public class ForeignExhibitorsActivity extends CompanyListActivity {
    public ForeignExhibitorsActivity() {
        super("foreign_exhibitors.php");
    }
}
