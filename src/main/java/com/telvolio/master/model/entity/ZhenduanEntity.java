/*
 * Collects what the diagnosis screens need in one object: the customer's name, age and gender, the
 * wenList strings, three image strings, and ten lists of ZhenduanOptionEntity. Every getter
 * returns the stored list itself, so setting selected on an element changes the state seen by
 * every holder of this object. Fields start null or 0 and change only through the setters or by
 * reflection on field names.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * What the diagnosis screens show: the customer, the inquiry, the photos, and the options of
 * face, lips, tongue and coating.
 */
public class ZhenduanEntity implements Serializable {
    private String userName;
    /**
     * A String, unlike userGender, so JsonUtil keeps a JSON number here as text: 35 becomes "35".
     */
    private String userAge;
    private int userGender;
    /**
     * JsonUtil reads the String type argument and turns each element into text; a JSON null
     * element stays as a null entry.
     */
    private List<String> wenList;
    private String mianImg;
    private String sheshangImg;
    private String shexiaImg;
    /**
     * Each element becomes a ZhenduanOptionEntity through a nested jsonToObj call; an absent or
     * null key leaves the whole list null, not empty.
     */
    private List<ZhenduanOptionEntity> mianseList;
    private List<ZhenduanOptionEntity> mianguangzeList;
    /**
     * Like shexingJubuList and sheseJubuList, this list pairs by name with a List<Integer> field
     * of ZhenduanSubmitEntity (mianjb), while the other lists pair with single int fields such as
     * mianse.
     */
    private List<ZhenduanOptionEntity> mianjubuList;
    private List<ZhenduanOptionEntity> chunseList;
    private List<ZhenduanOptionEntity> shexingList;
    private List<ZhenduanOptionEntity> shexingJubuList;
    private List<ZhenduanOptionEntity> sheseList;
    private List<ZhenduanOptionEntity> sheseJubuList;
    /**
     * taizhiList pairs with an int field of ZhenduanSubmitEntity, while taiseList pairs with
     * taise, which is a String there.
     */
    private List<ZhenduanOptionEntity> taizhiList;
    private List<ZhenduanOptionEntity> taiseList;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAge() {
        return userAge;
    }

    public void setUserAge(String userAge) {
        this.userAge = userAge;
    }

    public int getUserGender() {
        return userGender;
    }

    public void setUserGender(int userGender) {
        this.userGender = userGender;
    }

    public List<String> getWenList() {
        return wenList;
    }

    public void setWenList(List<String> wenList) {
        this.wenList = wenList;
    }

    public String getMianImg() {
        return mianImg;
    }

    public void setMianImg(String mianImg) {
        this.mianImg = mianImg;
    }

    public String getSheshangImg() {
        return sheshangImg;
    }

    public void setSheshangImg(String sheshangImg) {
        this.sheshangImg = sheshangImg;
    }

    public String getShexiaImg() {
        return shexiaImg;
    }

    public void setShexiaImg(String shexiaImg) {
        this.shexiaImg = shexiaImg;
    }

    public List<ZhenduanOptionEntity> getMianseList() {
        return mianseList;
    }

    public void setMianseList(List<ZhenduanOptionEntity> mianseList) {
        this.mianseList = mianseList;
    }

    public List<ZhenduanOptionEntity> getMianguangzeList() {
        return mianguangzeList;
    }

    public void setMianguangzeList(List<ZhenduanOptionEntity> mianguangzeList) {
        this.mianguangzeList = mianguangzeList;
    }

    public List<ZhenduanOptionEntity> getMianjubuList() {
        return mianjubuList;
    }

    public void setMianjubuList(List<ZhenduanOptionEntity> mianjubuList) {
        this.mianjubuList = mianjubuList;
    }

    public List<ZhenduanOptionEntity> getChunseList() {
        return chunseList;
    }

    public void setChunseList(List<ZhenduanOptionEntity> chunseList) {
        this.chunseList = chunseList;
    }

    public List<ZhenduanOptionEntity> getShexingList() {
        return shexingList;
    }

    public void setShexingList(List<ZhenduanOptionEntity> shexingList) {
        this.shexingList = shexingList;
    }

    public List<ZhenduanOptionEntity> getShexingJubuList() {
        return shexingJubuList;
    }

    public void setShexingJubuList(List<ZhenduanOptionEntity> shexingJubuList) {
        this.shexingJubuList = shexingJubuList;
    }

    public List<ZhenduanOptionEntity> getSheseList() {
        return sheseList;
    }

    public void setSheseList(List<ZhenduanOptionEntity> sheseList) {
        this.sheseList = sheseList;
    }

    public List<ZhenduanOptionEntity> getSheseJubuList() {
        return sheseJubuList;
    }

    public void setSheseJubuList(List<ZhenduanOptionEntity> sheseJubuList) {
        this.sheseJubuList = sheseJubuList;
    }

    public List<ZhenduanOptionEntity> getTaizhiList() {
        return taizhiList;
    }

    public void setTaizhiList(List<ZhenduanOptionEntity> taizhiList) {
        this.taizhiList = taizhiList;
    }

    public List<ZhenduanOptionEntity> getTaiseList() {
        return taiseList;
    }

    public void setTaiseList(List<ZhenduanOptionEntity> taiseList) {
        this.taiseList = taiseList;
    }
}
