/*
 * Company list screen filled from the political_organizations.php endpoint through
 * CompanyListActivity.
 */
package net.dalvimex.tradefair.categories;

import net.dalvimex.tradefair.api.CompanyListActivity;

public class PoliticalOrganizationsActivity extends CompanyListActivity {
    public PoliticalOrganizationsActivity() {
        super("political_organizations.php");
    }
}
