/*
 * Company list screen filled from the media_institutions.php endpoint through CompanyListActivity.
 */
package net.dalvimex.tradefair.categories;

import net.dalvimex.tradefair.api.CompanyListActivity;

public class MediaInstitutionsActivity extends CompanyListActivity {
    public MediaInstitutionsActivity() {
        super("media_institutions.php");
    }
}
