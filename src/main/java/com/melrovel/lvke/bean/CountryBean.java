package com.melrovel.lvke.bean;

/**
 * One country of the country list read from the raw resource. Field names are the JSON keys.
 */
public class CountryBean {

    /**
     * ab : two-letter region code, for example "CN"
     * country_code : dialling code, for example "86"
     * country_name_cn : name in Chinese
     * country_name_en : name in English
     */

    private String ab;
    /**
     * The underscores stay because fields are matched to the JSON keys by name; a renamed field is
     * left null after reading. The accessors follow the field names.
     */
    private String country_code;
    private String country_name_cn;
    private String country_name_en;

    public String getAb() {
        return ab;
    }

    public void setAb(String ab) {
        this.ab = ab;
    }

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public String getCountry_name_cn() {
        return country_name_cn;
    }

    public void setCountry_name_cn(String country_name_cn) {
        this.country_name_cn = country_name_cn;
    }

    public String getCountry_name_en() {
        return country_name_en;
    }

    public void setCountry_name_en(String country_name_en) {
        this.country_name_en = country_name_en;
    }
}
