/*
 * Company list screen whose rows come from the public_sector.php endpoint.
 */
package net.dalvimex.tradefair.categories;

import net.dalvimex.tradefair.api.CompanyListActivity;

public class PublicSectorActivity extends CompanyListActivity {
    public PublicSectorActivity() {
        super("public_sector.php");
    }
}
