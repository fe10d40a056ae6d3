/*
 * Company list screen filled from the service_providers.php endpoint through CompanyListActivity.
 */
package net.dalvimex.tradefair.categories;

import net.dalvimex.tradefair.api.CompanyListActivity;

public class ServiceProvidersActivity extends CompanyListActivity {
    public ServiceProvidersActivity() {
        super("service_providers.php");
    }
}
