/*
 * Plain row object with no logic, read and written by CountryCodeEntityDao column by column. id is
 * the row key and stays null for a new row until the insert stores its rowid. The table's UNIQUE
 * constraint on account is what keeps one row per account.
 */
package com.lp.teckin.smart.db.entity;

/**
 * The country code an account signed up with (table COUNTRY_CODE_ENTITY), one row per account.
 */
public class CountryCodeEntity {
    private Long id;
    private String account;
    private String countryCode;

    public CountryCodeEntity(Long id, String account, String countryCode) {
        this.id = id;
        this.account = account;
        this.countryCode = countryCode;
    }

    public CountryCodeEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAccount() {
        return this.account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getCountryCode() {
        return this.countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

}
