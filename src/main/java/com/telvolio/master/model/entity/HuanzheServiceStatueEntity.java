/*
 * Carries one record of a service status listing: text fields such as status, photo, name and
 * service name, plus integer counts, flags and an id, each read and written through a plain getter
 * and setter. Three getters, for tizhi, zhengxing and shouyi, clean their value on read: a null,
 * empty or literal "null" string becomes "" and is written back to the field. The named integer
 * constants cover status codes from -1 to 8. Every field is a String or an int, so Java
 * serialization of an instance needs no further types.
 */
package com.telvolio.master.model.entity;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * status is a String and status_flag is a separate int; setting either one leaves the other
 * unchanged.
 */
public class HuanzheServiceStatueEntity implements Serializable {

    /**
     * 关怀
     */
    public static final int Statue_Guanhuai = 0;
    /**
     * 诊断中
     */
    public static final int Statue_Zhenduanzhong = 1;
    /**
     * 已诊断
     */
    public static final int Statue_Yizhenduan = 2;
    /**
     * 等报告
     */
    public static final int Statue_Dengbaogao = 3;
    /**
     * 有报告
     */
    public static final int Statue_Hasbaogao = 4;
    /**
     * 待购买
     */
    public static final int Statue_Daigoumai = 5;
    /**
     * 已购买
     */
    public static final int Statue_Yigoumai = 6;
    /**
     * 已完成
     */
    public static final int Statue_Yiwancheng = 7;
    /**
     * 被驳回
     */
    public static final int Statue_Beibohui = 8;
    /**
     * 不可用
     */
    public static final int Statue_Unable = -1;

    private String   status;
    private String   photo;
    private String   name;
    private String   service_name;
    private String   tizhi;
    private String   zhengxing;
    private String   shouyi;
    private String   img;
    /**
     * flag and status_flag start at 0 when never set, which is the same number as Statue_Guanhuai.
     */
    private int      flag;
    private int      status_flag;

    public int getStatus_flag() {
        return status_flag;
    }

    public void setStatus_flag(int status_flag) {
        this.status_flag = status_flag;
    }

    private String   testSn;
    /**
     * huanzheId and the counts and image flags below also start at 0 until a setter runs.
     */
    private int      huanzheId;
    private int      goods_count;
    private int      fangan_count;
    private int      main_img_flag;
    private int      shexia_img_flag;
    private int      sheshang_img_flag;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getService_name() {
        return service_name;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    /**
     * Reads and, when needed, rewrites the field: setTizhi("null") followed by getTizhi() returns
     * "" and leaves tizhi holding "", so a later serialization or direct field read sees "" rather
     * than the text "null".
     */
    public String getTizhi() {
        if (TextUtils.isEmpty(tizhi) || "null".equals(tizhi)) {
            tizhi = "";
        }
        return tizhi;
    }

    public void setTizhi(String tizhi) {
        this.tizhi = tizhi;
    }

    /**
     * Applies the same null, empty and "null" clean-up as getTizhi to zhengxing, also storing the
     * result.
     */
    public String getZhengxing() {
        if (TextUtils.isEmpty(zhengxing) || "null".equals(zhengxing)) {
            zhengxing = "";
        }
        return zhengxing;
    }

    public void setZhengxing(String zhengxing) {
        this.zhengxing = zhengxing;
    }

    /**
     * Same clean-up for shouyi; a value such as "12.5" passes through unchanged.
     */
    public String getShouyi() {
        if (TextUtils.isEmpty(shouyi) || "null".equals(shouyi)) {
            shouyi = "";
        }
        return shouyi;
    }

    public void setShouyi(String shouyi) {
        this.shouyi = shouyi;
    }

    public String getTestSn() {
        return testSn;
    }

    public void setTestSn(String testSn) {
        this.testSn = testSn;
    }

    public int getHuanzheId() {
        return huanzheId;
    }

    public void setHuanzheId(int huanzheId) {
        this.huanzheId = huanzheId;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getFangan_count() {
        return fangan_count;
    }

    public void setFangan_count(int fangan_count) {
        this.fangan_count = fangan_count;
    }

    public int getGoods_count() {
        return goods_count;
    }

    public void setGoods_count(int goods_count) {
        this.goods_count = goods_count;
    }

    public int getMain_img_flag() {
        return main_img_flag;
    }

    public void setMain_img_flag(int main_img_flag) {
        this.main_img_flag = main_img_flag;
    }

    public int getSheshang_img_flag() {
        return sheshang_img_flag;
    }

    public void setSheshang_img_flag(int sheshang_img_flag) {
        this.sheshang_img_flag = sheshang_img_flag;
    }

    public int getShexia_img_flag() {
        return shexia_img_flag;
    }

    public void setShexia_img_flag(int shexia_img_flag) {
        this.shexia_img_flag = shexia_img_flag;
    }
}
