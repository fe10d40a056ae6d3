/*
 * Company list screen whose rows come from the health_care.php endpoint.
 */
package net.dalvimex.tradefair.categories;

import net.dalvimex.tradefair.api.CompanyListActivity;

public class HealthCareActivity extends CompanyListActivity {
    public HealthCareActivity() {
        super("health_care.php");
    }
}
