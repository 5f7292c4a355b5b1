/*
 * Keeps a plan's id, name, type code, texts and goods list with plain accessors, and offers four
 * static checks that compare a type code with the fixed values below. A caller passes
 * getDoc_type() into isShiLiao, isWaiTiao, isGongFa or isYunDong. The constants stay private, so
 * from outside the class those checks are the only way to test the kind.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A plan of a report, filled from JSON by key: what kind it is (doc_type), its texts and its goods.
 */
public class FanganEntity2 implements Serializable {
    /**
     * Values of doc_type. The numbers follow the order in which the plan screens list the
     * kinds (药食, 外调, 功法, 运动); the server has to send the same values.
     */
    private final static int DOC_TYPE_SHILIAO = 1;      //药食（食疗）
    private final static int DOC_TYPE_WAITIAO = 2;      //外调
    private final static int DOC_TYPE_GONGFA = 3;       //功法
    private final static int DOC_TYPE_YUNDONG = 4;      //运动

    /**
     * True only for exactly 1; for example, isShiLiao(getDoc_type()) on a plan whose doc_type was
     * never set sees 0 and returns false, as do the other three checks.
     */
    public static boolean isShiLiao(int docType) {
        return docType == DOC_TYPE_SHILIAO;
    }

    public static boolean isWaiTiao(int docType) {
        return docType == DOC_TYPE_WAITIAO;
    }

    public static boolean isGongFa(int docType) {
        return docType == DOC_TYPE_GONGFA;
    }

    /**
     * Any value outside 1 to 4, such as 0 or 5, makes all four checks return false, so a caller
     * needs a fallback branch.
     */
    public static boolean isYunDong(int docType) {
        return docType == DOC_TYPE_YUNDONG;
    }

    private int id;
    private String name;
    private int doc_type;
    /**
     * Held apart from doc_type; nothing here derives the name from the number or keeps the two in
     * step.
     */
    private String doc_type_name;
    private String img;
    /**
     * Plain strings with no meaning given in this class; they are stored and returned unchanged.
     */
    private String newString1;
    private String newString2;
    private String synopsis;
    private String programme;
    private String effect;
    private String nofit;
    private String taboo;
    /**
     * Null until set; setGoods keeps the given list itself, not a copy.
     */
    private List<ProductEntity2> goods;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDoc_type() {
        return doc_type;
    }

    public void setDoc_type(int doc_type) {
        this.doc_type = doc_type;
    }

    public String getDoc_type_name() {
        return doc_type_name;
    }

    public void setDoc_type_name(String doc_type_name) {
        this.doc_type_name = doc_type_name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getNewString1() {
        return newString1;
    }

    public void setNewString1(String newString1) {
        this.newString1 = newString1;
    }

    public String getNewString2() {
        return newString2;
    }

    public void setNewString2(String newString2) {
        this.newString2 = newString2;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public String getProgramme() {
        return programme;
    }

    public void setProgramme(String programme) {
        this.programme = programme;
    }

    public String getEffect() {
        return effect;
    }

    public void setEffect(String effect) {
        this.effect = effect;
    }

    public String getNofit() {
        return nofit;
    }

    public void setNofit(String nofit) {
        this.nofit = nofit;
    }

    public String getTaboo() {
        return taboo;
    }

    public void setTaboo(String taboo) {
        this.taboo = taboo;
    }

    public List<ProductEntity2> getGoods() {
        return goods;
    }

    public void setGoods(List<ProductEntity2> goods) {
        this.goods = goods;
    }
}
