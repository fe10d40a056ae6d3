/*
 * Company list screen whose rows are fetched from the transport_services.php endpoint by
 * CompanyListActivity.
 */
package net.dalvimex.tradefair.categories;

import net.dalvimex.tradefair.api.CompanyListActivity;

public class TransportServicesCompaniesActivity extends CompanyListActivity {
    public TransportServicesCompaniesActivity() {
        super("transport_services.php");
    }
}
