/*
 * Holds a company's id, name and logo URL behind getters; getCompany_logo returns the
 * company_logo_url field.
 */
package net.dalvimex.tradefair.api;

public class Company {
    private int id;
    private String company_name;

    private String company_logo_url;

    public String getCompany_logo(){
        return  company_logo_url;
    }

    public String getCompany_name() {
        return company_name;
    }

    public int getId() {
        return id;
    }
}
