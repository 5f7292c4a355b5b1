/*
 * Carries three int counts and one name string, set and read without checks or derivation.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;

public class HuanzheCountEntity implements Serializable {
    /**
     * Not computed from huanzheNew and huanzheOld; the three counts are set separately, and
     * nothing here keeps them adding up. Each int is 0 until set.
     */
    private int huanzheAll;
    private int huanzheNew;
    private int huanzheOld;
    private String dianpuName;

    public int getHuanzheAll() {
        return huanzheAll;
    }

    public void setHuanzheAll(int huanzheAll) {
        this.huanzheAll = huanzheAll;
    }

    public int getHuanzheNew() {
        return huanzheNew;
    }

    public void setHuanzheNew(int huanzheNew) {
        this.huanzheNew = huanzheNew;
    }

    public int getHuanzheOld() {
        return huanzheOld;
    }

    public void setHuanzheOld(int huanzheOld) {
        this.huanzheOld = huanzheOld;
    }

    public String getDianpuName() {
        return dianpuName;
    }

    public void setDianpuName(String dianpuName) {
        this.dianpuName = dianpuName;
    }
}
