/*
 * Company list screen filled from the learning_institutions.php endpoint through
 * CompanyListActivity.
 */
package net.dalvimex.tradefair.categories;

import net.dalvimex.tradefair.api.CompanyListActivity;

public class LearningInstitutionsActivity extends CompanyListActivity {
    public LearningInstitutionsActivity() {
        super("learning_institutions.php");
    }
}
