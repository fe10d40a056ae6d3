/*
 * Company list screen whose rows are fetched from the regulatory_organizations.php endpoint by
 * CompanyListActivity.
 */
package net.dalvimex.tradefair.categories;

import net.dalvimex.tradefair.api.CompanyListActivity;

public class RegulatoryOrganizationsActivity extends CompanyListActivity {
    public RegulatoryOrganizationsActivity() {
        super("regulatory_organizations.php");
    }
}
