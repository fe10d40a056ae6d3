/*
 * Company list screen filled from the government_departments.php endpoint through
 * CompanyListActivity.
 */
package net.dalvimex.tradefair.categories;

import net.dalvimex.tradefair.api.CompanyListActivity;

public class GovernmentDepartmentsActivity extends CompanyListActivity {
    public GovernmentDepartmentsActivity() {
        super("government_departments.php");
    }
}
