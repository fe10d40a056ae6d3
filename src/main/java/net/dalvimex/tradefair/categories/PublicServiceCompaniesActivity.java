/*
 * Company list screen filled from the public_service_companies.php endpoint through
 * CompanyListActivity.
 */
package net.dalvimex.tradefair.categories;

import net.dalvimex.tradefair.api.CompanyListActivity;

public class PublicServiceCompaniesActivity extends CompanyListActivity {
    public PublicServiceCompaniesActivity() {
        super("public_service_companies.php");
    }
}
