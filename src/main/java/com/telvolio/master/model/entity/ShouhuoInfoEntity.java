/*
 * Holds a delivery address as an id, a name, a phone, a nested AddressSelectEntity and a detail
 * line, with plain accessors that store and return values.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;

/**
 * The delivery address of an order.
 */
public class ShouhuoInfoEntity implements Serializable {
    private String addressId;
    private String name;
    private String phone;
    /**
     * The nested entity is stored by reference and serialized with this object, so its class must
     * be Serializable. addressDetail is kept apart from it and is not combined with it here.
     */
    private AddressSelectEntity addressSelectEntity;
    private String addressDetail;

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public AddressSelectEntity getAddressSelectEntity() {
        return addressSelectEntity;
    }

    public void setAddressSelectEntity(AddressSelectEntity addressSelectEntity) {
        this.addressSelectEntity = addressSelectEntity;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }
}
