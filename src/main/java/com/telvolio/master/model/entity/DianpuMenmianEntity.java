/*
 * Holds a menmian image as a URL and a local path. Both getters turn null, empty or the literal
 * text "null" into "" and store it back, so neither getter returns null.
 */
package com.telvolio.master.model.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class DianpuMenmianEntity implements Serializable{
    private String dianpuMenmianUrl;
    private String dianpuMenmianLocal;

    public String getDianpuMenmianUrl() {
        if(TextUtils.isEmpty(dianpuMenmianUrl)||"null".equals(dianpuMenmianUrl)){
            // Writing "" back means the field changes on read. A later setter call can put null in
            // again, and the next get normalises it once more.
            dianpuMenmianUrl = "";
        }
        return dianpuMenmianUrl;
    }

    public void setDianpuMenmianUrl(String dianpuMenmianUrl) {
        this.dianpuMenmianUrl = dianpuMenmianUrl;
    }

    public String getDianpuMenmianLocal() {
        if(TextUtils.isEmpty(dianpuMenmianLocal)||"null".equals(dianpuMenmianLocal)) {
            dianpuMenmianLocal = "";
        }
        return dianpuMenmianLocal;
    }

    public void setDianpuMenmianLocal(String dianpuMenmianLocal) {
        this.dianpuMenmianLocal = dianpuMenmianLocal;
    }
}
