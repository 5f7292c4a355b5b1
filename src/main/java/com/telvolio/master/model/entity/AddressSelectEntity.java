/*
 * Holds the address picker's result as six independent strings with plain getters and setters.
 * Nothing checks that a code matches its name or that a city lies in the province, and every field
 * stays null until it is set.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;

/**
 * The province, city and area chosen in the address picker, each as code and name.
 */
public class AddressSelectEntity implements Serializable {
    /**
     * Each code and name pair is set on its own, and changing the province does not clear the city
     * or area pairs here, so a caller that changes a higher level must reset the lower ones
     * itself.
     */
    private String provinceCode;
    private String provinceName;
    private String cityCode;
    private String cityName;
    private String areaCode;
    private String areaName;

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
