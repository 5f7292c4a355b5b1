/*
 * Holds one user's profile as plain mutable state: identity and contact strings, location codes
 * with separate display names, hospital and department text, and two sets of certificate image
 * strings, one local slot set and a matching set of _url fields. Nearly every String setter passes
 * its argument through filterNull, so the literal text "null" is stored as an empty string while a
 * real null is stored as null. setHeadLocal is the one String setter that stores its value exactly
 * as given. The int fields keep their defaults until a setter runs, and no method checks one field
 * against another or copies values between related fields.
 */
package com.telvolio.master.model.entity;

/**
 * 用户信息
 *
 */

public class UserEntity {


    private String uid;//用户ID
    private String name;//用户名字
    private String phone;//电话
    private String headUrl;//头像URL
    /**
     * Unlike every other String field, this one is written raw by setHeadLocal, so it can end up
     * holding the four-character text "null".
     */
    private String headLocal;//本地更新头像
    /**
     * The -1 default stays until setSex is called; nothing here maps or limits the values it may
     * hold.
     */
    private int sex = -1;//性别，默认是-1
    /**
     * The default of 2 is what a freshly built object reports from getZizhi until setZizhi
     * overwrites it.
     */
    private int zizhi = 2;//资质，默认是2
    /**
     * Kept as a String rather than a number, so it is filtered like the other text fields and
     * never parsed here.
     */
    private String age;//年龄

    /**
     * province, city and area hold codes, while provinceName, cityName and areaName hold display
     * text; each is set on its own, so nothing keeps a code and its name in step.
     */
    private String province;//所在省份编码
    private String city;//所在城市编码
    private String area;//所在地区编码
    private String memo;//个人详细简介

    private String department;//科室

    private String provinceName;//省份名
    private String cityName;//城市名
    private String areaName;//地区名

    private String mainYiyuan;//所在主要医院名称
    private String otherYiyuan;//其他医院

    private String shenfenId;//身份编号
    /**
     * Defaults to -1 until setWorkerId runs; workerName is set independently, so the two can
     * disagree.
     */
    private int workerId = -1;//工号
    private String workerName;//工号名称
    //身份证明
    private String img_id_card_1;
    private String img_id_card_2;
    //学历证明
    private String img_education_1;
    private String img_education_2;
    private String img_education_3;
    //职称证明
    private String img_occupation_1;
    private String img_occupation_2;
    private String img_occupation_3;
    //行医资格
    private String img_medical_qualification_1;
    private String img_medical_qualification_2;
    private String img_medical_qualification_3;
    //医院职位
    private String img_level_1;
    private String img_level_2;
    private String img_level_3;

    //身份证明
    private String img_id_card_1_url;
    private String img_id_card_2_url;
    //学历证明
    private String img_education_1_url;
    private String img_education_2_url;
    private String img_education_3_url;
    //职称证明
    private String img_occupation_1_url;
    private String img_occupation_2_url;
    private String img_occupation_3_url;

    //行医资格
    private String img_medical_qualification_1_url;
    private String img_medical_qualification_2_url;
    private String img_medical_qualification_3_url;

    //医院职位
    private String img_level_1_url;
    private String img_level_2_url;
    private String img_level_3_url;


    /**
     * Has no initializer, so it defaults to 0, unlike sex and workerId, which start at -1.
     */
    private int dianpuId;

    public String getHeadLocal() {
        return headLocal;
    }

    /**
     * Stores the argument raw, skipping filterNull, so the text "null" is kept as is here.
     */
    public void setHeadLocal(String headLocal) {
        this.headLocal = headLocal;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        // For example, "null" is stored as "", but "nullx", "NULL" or a real null are stored
        // unchanged.
        this.uid = this.filterNull(uid);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = this.filterNull(name);
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = this.filterNull(phone);
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = this.filterNull(headUrl);
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        // No range check: any int is stored, and passing -1 restores the default.
        this.sex = sex;
    }

    public int getZizhi() {
        return zizhi;
    }

    public void setZizhi(int zizhi) {
        // Accepts any int without checking it against the default of 2.
        this.zizhi = zizhi;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = this.filterNull(province);
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = this.filterNull(city);
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = this.filterNull(area);
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = this.filterNull(memo);
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = this.filterNull(age);
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = this.filterNull(department);
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = this.filterNull(provinceName);
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = this.filterNull(cityName);
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = this.filterNull(areaName);
    }

    public String getMainYiyuan() {
        return mainYiyuan;
    }

    public void setMainYiyuan(String mainYiyuan) {
        this.mainYiyuan = this.filterNull(mainYiyuan);
    }

    public String getOtherYiyuan() {
        return otherYiyuan;
    }

    public void setOtherYiyuan(String otherYiyuan) {
        this.otherYiyuan = this.filterNull(otherYiyuan);
    }

    public String getShenfenId() {
        return shenfenId;
    }

    public void setShenfenId(String shenfenId) {
        this.shenfenId = this.filterNull(shenfenId);
    }

    public int getWorkerId() {
        return workerId;
    }

    public void setWorkerId(int workId) {
        // The parameter is named workId but writes workerId; no validation is applied.
        this.workerId = workId;
    }

    public String getWorkerName() {
        return workerName;
    }

    public void setWorkerName(String workerName) {
        this.workerName = this.filterNull(workerName);
    }

    public String getImg_id_card_1() {
        return img_id_card_1;
    }

    public void setImg_id_card_1(String img_id_card_1) {
        // Like every image setter, this turns the text "null" into "", so an emptied slot reads as
        // an empty string rather than the word null.
        this.img_id_card_1 = this.filterNull(img_id_card_1);
    }

    public String getImg_id_card_2() {
        return img_id_card_2;
    }

    public void setImg_id_card_2(String img_id_card_2) {
        this.img_id_card_2 = this.filterNull(img_id_card_2);
    }

    public String getImg_education_1() {
        return img_education_1;
    }

    public void setImg_education_1(String img_education_1) {
        this.img_education_1 = this.filterNull(img_education_1);
    }

    public String getImg_education_2() {
        return img_education_2;
    }

    public void setImg_education_2(String img_education_2) {
        this.img_education_2 = this.filterNull(img_education_2);
    }

    public String getImg_education_3() {
        return img_education_3;
    }

    public void setImg_education_3(String img_education_3) {
        this.img_education_3 = this.filterNull(img_education_3);
    }

    public String getImg_occupation_1() {
        return img_occupation_1;
    }

    public void setImg_occupation_1(String img_occupation_1) {
        this.img_occupation_1 = this.filterNull(img_occupation_1);
    }

    public String getImg_occupation_2() {
        return img_occupation_2;
    }

    public void setImg_occupation_2(String img_occupation_2) {
        this.img_occupation_2 = this.filterNull(img_occupation_2);
    }

    public String getImg_occupation_3() {
        return img_occupation_3;
    }

    public void setImg_occupation_3(String img_occupation_3) {
        this.img_occupation_3 = this.filterNull(img_occupation_3);
    }

    public String getImg_medical_qualification_1() {
        return img_medical_qualification_1;
    }

    public void setImg_medical_qualification_1(String img_medical_qualification_1) {
        this.img_medical_qualification_1 = this.filterNull(img_medical_qualification_1);
    }

    public String getImg_medical_qualification_2() {
        return img_medical_qualification_2;
    }

    public void setImg_medical_qualification_2(String img_medical_qualification_2) {
        this.img_medical_qualification_2 = this.filterNull(img_medical_qualification_2);
    }

    public String getImg_medical_qualification_3() {
        return img_medical_qualification_3;
    }

    public void setImg_medical_qualification_3(String img_medical_qualification_3) {
        this.img_medical_qualification_3 = this.filterNull(img_medical_qualification_3);
    }

    public String getImg_level_1() {
        return img_level_1;
    }

    public void setImg_level_1(String img_level_1) {
        this.img_level_1 = this.filterNull(img_level_1);
    }

    public String getImg_level_2() {
        return img_level_2;
    }

    public void setImg_level_2(String img_level_2) {
        this.img_level_2 = this.filterNull(img_level_2);
    }

    public String getImg_level_3() {
        return img_level_3;
    }

    public void setImg_level_3(String img_level_3) {
        this.img_level_3 = this.filterNull(img_level_3);
    }

    public String getImg_id_card_1_url() {
        return img_id_card_1_url;
    }

    public void setImg_id_card_1_url(String img_id_card_1_url) {
        // Filters exactly like the local image setters, so a _url field never holds the text
        // "null" after going through its setter.
        this.img_id_card_1_url = this.filterNull(img_id_card_1_url);
    }

    public String getImg_id_card_2_url() {
        return img_id_card_2_url;
    }

    public void setImg_id_card_2_url(String img_id_card_2_url) {
        this.img_id_card_2_url = this.filterNull(img_id_card_2_url);
    }

    public String getImg_education_1_url() {
        return img_education_1_url;
    }

    public void setImg_education_1_url(String img_education_1_url) {
        this.img_education_1_url = this.filterNull(img_education_1_url);
    }

    public String getImg_education_2_url() {
        return img_education_2_url;
    }

    public void setImg_education_2_url(String img_education_2_url) {
        this.img_education_2_url = this.filterNull(img_education_2_url);
    }

    public String getImg_education_3_url() {
        return img_education_3_url;
    }

    public void setImg_education_3_url(String img_education_3_url) {
        this.img_education_3_url = this.filterNull(img_education_3_url);
    }

    public String getImg_occupation_1_url() {
        return img_occupation_1_url;
    }

    public void setImg_occupation_1_url(String img_occupation_1_url) {
        this.img_occupation_1_url = this.filterNull(img_occupation_1_url);
    }

    public String getImg_occupation_2_url() {
        return img_occupation_2_url;
    }

    public void setImg_occupation_2_url(String img_occupation_2_url) {
        this.img_occupation_2_url = this.filterNull(img_occupation_2_url);
    }

    public String getImg_occupation_3_url() {
        return img_occupation_3_url;
    }

    public void setImg_occupation_3_url(String img_occupation_3_url) {
        this.img_occupation_3_url = this.filterNull(img_occupation_3_url);
    }

    public String getImg_medical_qualification_1_url() {
        return img_medical_qualification_1_url;
    }

    public void setImg_medical_qualification_1_url(String img_medical_qualification_1_url) {
        this.img_medical_qualification_1_url = this.filterNull(img_medical_qualification_1_url);
    }

    public String getImg_medical_qualification_2_url() {
        return img_medical_qualification_2_url;
    }

    public void setImg_medical_qualification_2_url(String img_medical_qualification_2_url) {
        this.img_medical_qualification_2_url = this.filterNull(img_medical_qualification_2_url);
    }

    public String getImg_medical_qualification_3_url() {
        return img_medical_qualification_3_url;
    }

    public void setImg_medical_qualification_3_url(String img_medical_qualification_3_url) {
        this.img_medical_qualification_3_url = this.filterNull(img_medical_qualification_3_url);
    }

    public String getImg_level_1_url() {
        return img_level_1_url;
    }

    public void setImg_level_1_url(String img_level_1_url) {
        this.img_level_1_url = this.filterNull(img_level_1_url);
    }

    public String getImg_level_2_url() {
        return img_level_2_url;
    }

    public void setImg_level_2_url(String img_level_2_url) {
        this.img_level_2_url = this.filterNull(img_level_2_url);
    }

    public String getImg_level_3_url() {
        return img_level_3_url;
    }

    public void setImg_level_3_url(String img_level_3_url) {
        this.img_level_3_url = this.filterNull(img_level_3_url);
    }

    public int getDianpuId() {
        return dianpuId;
    }

    public void setDianpuId(int dianpuId) {
        // Stored raw; a value of 0 cannot be told apart from the unset default.
        this.dianpuId = dianpuId;
    }

    /**
     * Calls equals on the "null" literal rather than on input, so a null argument does not throw
     * and is returned as null; the match is exact and case-sensitive, so " null" with a space is
     * kept.
     */
    private String filterNull(String input) {
        return "null".equals(input) ? "" : input;
    }
}
