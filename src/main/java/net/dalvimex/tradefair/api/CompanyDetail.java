/*
 * Holds one company's full record as private fields with read-only getters: contact details,
 * description, coordinates and media URLs. The class declares no constructor or setters.
 */
package net.dalvimex.tradefair.api;

public class CompanyDetail {
    private int id;
    private String company_name;
    private String company_address;
    private String phone_number;
    private String email;
    private String company_text;
    /**
     * Coordinates are held as text here, while CompanyDetailActivity reads the same keys as
     * doubles from raw JSON.
     */
    private String latitude;
    private String longitude;
    private String username;
    private String company_logo_url;
    private String company_image1_url;
    private String company_image2_url;
    private String company_image3_url;
    private String company_image4_url;
    private String company_video_url;

    public String getCompany_address() {
        return company_address;
    }

    /**
     * Getter names drop the _url suffix of the fields they return, as the logo and video getters
     * below do too.
     */
    public String getCompany_image1() {
        return company_image1_url;
    }

    public String getCompany_image2() {
        return company_image2_url;
    }

    public String getCompany_image3() {
        return company_image3_url;
    }

    public String getCompany_image4() {
        return company_image4_url;
    }

    public String getCompany_logo() {
        return company_logo_url;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getCompany_text() {
        return company_text;
    }

    public String getCompany_video() {
        return company_video_url;
    }

    public String getEmail() {
        return email;
    }

    public int getId() {
        return id;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public String getUsername() {
        return username;
    }
}
