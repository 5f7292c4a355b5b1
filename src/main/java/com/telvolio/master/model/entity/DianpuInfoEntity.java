/*
 * Holds a dianpu's profile fields (id, head images, title, tel, biaoyu, jianjie, owner, address
 * and location objects, type, serial number, business date and time) plus menmian, tongzhi and
 * fuwu lists with their int switches. Four getters (title, biaoyu, businessDate, businessTime)
 * replace an empty, null or literal "null" value with a default and write it back into the field,
 * so after the first read the field itself holds the default. A later setter call with empty text
 * clears it again until the next get.
 */
package com.telvolio.master.model.entity;

import android.text.TextUtils;

import com.telvolio.master.R;
import com.telvolio.master.global.MyApplication;

import java.io.Serializable;
import java.util.List;

public class DianpuInfoEntity implements Serializable{
    private int dianpuId;
    private String dianpuHead;
    private String dianpuTitle;
    private String dianpuTel;
    private String dianpuBiaoyu;
    private String dianpuJianjie;
    private String dianpuHeadLocal;
    private int tel_display;
    private String owner_name;
    private AddressSelectEntity addressSelectEntity;
    private LocationEntity locationEntity;
    private int dianpuType;
    private String serial_number;
    private String businessDate;
    private String businessTime;
    /**
     * These 1/0 codes are plain constants. dianpuType and the two switch fields are ints whose
     * setters accept any value, so nothing here restricts them to 0 or 1.
     */
    public static final int Type_Shiti = 1;
    public static final int Type_Not_Shiti = 0;
    public static final int Dianpu_Switch_Open = 1;
    public static final int Dianpu_Switch_Close = 0;


    /**
     * The lists start as null because no constructor fills them, unlike DianpuShenqingEntity.
     * Callers see null until a setter runs.
     */
    private List<DianpuMenmianEntity> dianpuMenmianList;
    private List<String> dianpuTongzhiList;
    private int dianpuTongzhiSwitch;
    private List<DianpuFuwuEntity> dianpuFuwuList;
    private int dianpuFuwuSwitch;

    public String getSerial_number() {
        return serial_number;
    }

    public void setSerial_number(String serial_number) {
        this.serial_number = serial_number;
    }

    public int getDianpuId() {
        return dianpuId;
    }

    public void setDianpuId(int dianpuId) {
        this.dianpuId = dianpuId;
    }

    public String getDianpuHead() {
        return dianpuHead;
    }

    public void setDianpuHead(String dianpuHead) {
        this.dianpuHead = dianpuHead;
    }

    public String getDianpuTitle() {
        // The check covers null, "" and the exact text "null". It is case-sensitive, so "NULL"
        // passes through unchanged.
        if(TextUtils.isEmpty(dianpuTitle)||"null".equals(dianpuTitle)) {
            // The default is the string resource dianpuDefaultName, looked up through
            // MyApplication.INSTANCE. That static instance must therefore be set before the first
            // read of an empty title; a non-empty title never touches it.
            dianpuTitle = MyApplication.INSTANCE.getResources().getString(R.string.dianpuDefaultName);
        }
        return dianpuTitle;
    }

    public void setDianpuTitle(String dianpuTitle) {
        this.dianpuTitle = dianpuTitle;
    }

    public String getDianpuTel() {
        return dianpuTel;
    }

    public void setDianpuTel(String dianpuTel) {
        this.dianpuTel = dianpuTel;
    }

    public String getDianpuBiaoyu() {
        if(TextUtils.isEmpty(dianpuBiaoyu)||"null".equals(dianpuBiaoyu)) {
            // This default is a fixed literal rather than a resource, so it is the same text
            // whatever resources the app loads.
            dianpuBiaoyu = "提供一对一养生服务";
        }
        return dianpuBiaoyu;
    }

    public void setDianpuBiaoyu(String dianpuBiaoyu) {
        this.dianpuBiaoyu = dianpuBiaoyu;
    }

    public String getDianpuJianjie() {
        return dianpuJianjie;
    }

    public void setDianpuJianjie(String dianpuJianjie) {
        this.dianpuJianjie = dianpuJianjie;
    }

    public String getDianpuHeadLocal() {
        return dianpuHeadLocal;
    }

    public void setDianpuHeadLocal(String dianpuHeadLocal) {
        this.dianpuHeadLocal = dianpuHeadLocal;
    }

    public int getTel_display() {
        return tel_display;
    }

    public void setTel_display(int tel_display) {
        this.tel_display = tel_display;
    }

    public String getOwner_name() {
        return owner_name;
    }

    public void setOwner_name(String owner_name) {
        this.owner_name = owner_name;
    }

    public AddressSelectEntity getAddressSelectEntity() {
        return addressSelectEntity;
    }

    public void setAddressSelectEntity(AddressSelectEntity addressSelectEntity) {
        this.addressSelectEntity = addressSelectEntity;
    }

    public LocationEntity getLocationEntity() {
        return locationEntity;
    }

    public void setLocationEntity(LocationEntity locationEntity) {
        this.locationEntity = locationEntity;
    }

    public int getDianpuType() {
        return dianpuType;
    }

    public void setDianpuType(int dianpuType) {
        this.dianpuType = dianpuType;
    }

    public List<DianpuMenmianEntity> getDianpuMenmianList() {
        return dianpuMenmianList;
    }

    public void setDianpuMenmianList(List<DianpuMenmianEntity> dianpuMenmianList) {
        this.dianpuMenmianList = dianpuMenmianList;
    }

    public List<String> getDianpuTongzhiList() {
        return dianpuTongzhiList;
    }

    public void setDianpuTongzhiList(List<String> dianpuTongzhiList) {
        this.dianpuTongzhiList = dianpuTongzhiList;
    }

    public int getDianpuTongzhiSwitch() {
        return dianpuTongzhiSwitch;
    }

    public void setDianpuTongzhiSwitch(int dianpuTongzhiSwitch) {
        this.dianpuTongzhiSwitch = dianpuTongzhiSwitch;
    }

    public List<DianpuFuwuEntity> getDianpuFuwuList() {
        return dianpuFuwuList;
    }

    public void setDianpuFuwuList(List<DianpuFuwuEntity> dianpuFuwuList) {
        this.dianpuFuwuList = dianpuFuwuList;
    }

    public int getDianpuFuwuSwitch() {
        return dianpuFuwuSwitch;
    }

    public void setDianpuFuwuSwitch(int dianpuFuwuSwitch) {
        this.dianpuFuwuSwitch = dianpuFuwuSwitch;
    }

    public String getBusinessDate() {
        if(TextUtils.isEmpty(businessDate)||"null".equals(businessDate)) {
            // Uses the same empty-or-"null" rule. Because the default replaces the field, a
            // serialized copy taken after this read carries the default instead of the missing
            // value.
            businessDate = "周一-周日";
        }
        return businessDate;
    }

    public void setBusinessDate(String businessDate) {
        this.businessDate = businessDate;
    }

    public String getBusinessTime() {
        if(TextUtils.isEmpty(businessTime)||"null".equals(businessTime)) {
            // The "10:00-22:00" default is stored the same way. A non-empty value is never checked
            // for format, so any text that was set is returned as is.
            businessTime = "10:00-22:00";
        }
        return businessTime;
    }

    public void setBusinessTime(String businessTime) {
        this.businessTime = businessTime;
    }
}
