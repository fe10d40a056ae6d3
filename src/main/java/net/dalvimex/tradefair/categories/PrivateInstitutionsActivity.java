/*
 * Company list screen filled from the private_institutions.php endpoint through
 * CompanyListActivity.
 */
package net.dalvimex.tradefair.categories;

import net.dalvimex.tradefair.api.CompanyListActivity;

public class PrivateInstitutionsActivity extends CompanyListActivity {
    public PrivateInstitutionsActivity() {
        super("private_institutions.php");
    }
}
