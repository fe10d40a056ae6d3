/*
 * Company list screen filled from the financial_institutions.php endpoint through
 * CompanyListActivity.
 */
package net.dalvimex.tradefair.categories;

import net.dalvimex.tradefair.api.CompanyListActivity;

public class FinancialInstitutionsActivity extends CompanyListActivity {
    public FinancialInstitutionsActivity() {
        super("financial_institutions.php");
    }
}
