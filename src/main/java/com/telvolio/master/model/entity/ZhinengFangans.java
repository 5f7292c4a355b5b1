/*
 * Holds three plan lists, bestList, powerList and likeList, each with its own boolean select flag,
 * as plain fields behind getters and setters.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The three suggested plan groups (best, strongest, preferred) and which one is chosen.
 */
public class ZhinengFangans implements Serializable {
    /**
     * Each getter hands back the stored list itself, not a copy.
     */
    private List<FanganEntity> bestList;
    private List<FanganEntity> powerList;
    private List<FanganEntity> likeList;
    /**
     * The three flags are independent: no setter clears the others, so setBestSelect(true) leaves
     * powerSelect as it was, and a caller that wants a single choice must reset the other two
     * itself.
     */
    private boolean bestSelect;
    private boolean powerSelect;
    private boolean likeSelect;

    public List<FanganEntity> getBestList() {
        return bestList;
    }

    public void setBestList(List<FanganEntity> bestList) {
        this.bestList = bestList;
    }

    public List<FanganEntity> getPowerList() {
        return powerList;
    }

    public void setPowerList(List<FanganEntity> powerList) {
        this.powerList = powerList;
    }

    public List<FanganEntity> getLikeList() {
        return likeList;
    }

    public void setLikeList(List<FanganEntity> likeList) {
        this.likeList = likeList;
    }

    public boolean isBestSelect() {
        return bestSelect;
    }

    public void setBestSelect(boolean bestSelect) {
        this.bestSelect = bestSelect;
    }

    public boolean isPowerSelect() {
        return powerSelect;
    }

    public void setPowerSelect(boolean powerSelect) {
        this.powerSelect = powerSelect;
    }

    public boolean isLikeSelect() {
        return likeSelect;
    }

    public void setLikeSelect(boolean likeSelect) {
        this.likeSelect = likeSelect;
    }
}
