/*
 * Holds a driver's or firm's e-invoice credentials and address record, built either from explicit
 * values or from the server's JSONObject. The JSON constructor reads each text field through
 * string, which maps absent and JSON-null keys to null, and reads status with optInt. The fields
 * are private and set only by the constructors.
 */
package com.minozo.busbankdriver.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Sovos e-invoice account and address record of a driver or firm, under the keys the server
 * sends and receives.
 */
public class Sovos {

    private String sovosUsername;
    private String sovosPassword;
    private String address;
    private String county;
    private String city;
    private String country;
    private String postalZone;
    private String firmName;
    private String taxDepartment;
    private String taxId;
    private String firmPhone;
    private String email;
    /**
     * Primitive, so unlike the text fields it cannot be null; 0 is also what a missing status
     * becomes.
     */
    private int status;

    public Sovos(String sovosUsername, String sovosPassword, String address, String county, String city,
                 String country, String postalZone, String firmName, String taxDepartment, String taxId,
                 String firmPhone, String email, int status) {
        this.sovosUsername = sovosUsername;
        this.sovosPassword = sovosPassword;
        this.address = address;
        this.county = county;
        this.city = city;
        this.country = country;
        this.postalZone = postalZone;
        this.firmName = firmName;
        this.taxDepartment = taxDepartment;
        this.taxId = taxId;
        this.firmPhone = firmPhone;
        this.email = email;
        this.status = status;
    }

    /**
     * Absent and JSON-null keys stay null; a missing status reads as 0.
     */
    public Sovos(JSONObject json) throws JSONException {
        // The arguments must follow the main constructor's parameter order. All twelve text
        // parameters are Strings, so swapping two keys would still compile and silently store
        // values in the wrong fields.
        this(string(json, "sovosUsername"), string(json, "sovosPassword"), string(json, "address"),
                string(json, "county"), string(json, "city"), string(json, "country"),
                string(json, "postalZone"), string(json, "firmName"), string(json, "taxDepartment"),
                string(json, "taxId"), string(json, "firmPhone"), string(json, "email"),
                json.optInt("status"));
    }

    /**
     * isNull is true for absent keys too, so getString is only reached for present values.
     * Android's org.json coerces those to text, so a numeric taxId of 123 comes back as "123".
     */
    private static String string(JSONObject json, String key) throws JSONException {
        return json.isNull(key) ? null : json.getString(key);
    }

    public String getSovosUsername() {
        return sovosUsername;
    }

    public String getSovosPassword() {
        return sovosPassword;
    }

    public String getAddress() {
        return address;
    }

    public String getCounty() {
        return county;
    }

    public String getCity() {
        return city;
    }

    public String getPostalZone() {
        return postalZone;
    }

    public String getFirmName() {
        return firmName;
    }

    public String getTaxDepartment() {
        return taxDepartment;
    }

    public String getTaxId() {
        return taxId;
    }

    public String getFirmPhone() {
        return firmPhone;
    }

    public String getEmail() {
        return email;
    }

    public int getStatus() {
        return status;
    }
}
