package com.telvolio.master.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One province, city or area of the address picker. addressType is 0 for a province, 1 for a
 * city and 2 for an area; list holds the next level down.
 */
public class AddressEntity implements Serializable {
    private String code;
    private String name;
    private int addressType;
    private List<AddressEntity> list;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAddressType() {
        return addressType;
    }

    public void setAddressType(int addressType) {
        this.addressType = addressType;
    }

    public List<AddressEntity> getList() {
        return list;
    }

    public void setList(List<AddressEntity> list) {
        this.list = list;
    }
}
