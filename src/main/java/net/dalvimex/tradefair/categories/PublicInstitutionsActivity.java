/*
 * Company list screen filled from the public_institutions.php endpoint through
 * CompanyListActivity.
 */
package net.dalvimex.tradefair.categories;

import net.dalvimex.tradefair.api.CompanyListActivity;

public class PublicInstitutionsActivity extends CompanyListActivity {
    public PublicInstitutionsActivity() {
        super("public_institutions.php");
    }
}
