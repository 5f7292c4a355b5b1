/*
 * Keeps four int permission values and maps a numeric caiji type onto one of them in hasQuanxian.
 * Only the exact value 1 grants; any other number, including 0, 2 or a negative, denies.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;

public class CaijiQuanxianEntity implements Serializable{
    private int tijianQuanxian;
    private int wentiQuanxian;
    private int dingzhiQuanxian;
    private int jieqiQuanxian;

    public int getTijianQuanxian() {
        return tijianQuanxian;
    }

    public void setTijianQuanxian(int tijianQuanxian) {
        this.tijianQuanxian = tijianQuanxian;
    }

    public int getWentiQuanxian() {
        return wentiQuanxian;
    }

    public void setWentiQuanxian(int wentiQuanxian) {
        this.wentiQuanxian = wentiQuanxian;
    }

    public int getDingzhiQuanxian() {
        return dingzhiQuanxian;
    }

    public void setDingzhiQuanxian(int dingzhiQuanxian) {
        this.dingzhiQuanxian = dingzhiQuanxian;
    }

    public int getJieqiQuanxian() {
        return jieqiQuanxian;
    }

    public void setJieqiQuanxian(int jieqiQuanxian) {
        this.jieqiQuanxian = jieqiQuanxian;
    }

    // caijiType: 0 = tijian, 2 = wenti, 1 = dingzhi, anything else = jieqi
    public boolean hasQuanxian(int caijiType) {
        // Exactly one branch runs, so one flag is checked per call. For example, caijiType 7 falls
        // to the last branch and returns true only when jieqiQuanxian is 1, while caijiType 2 with
        // wentiQuanxian set to 2 returns false.
        if (caijiType == 0) {
            if (tijianQuanxian == 1) {
                return true;
            }
        } else if (caijiType == 2) {
            if (wentiQuanxian == 1) {
                return true;
            }
        } else if (caijiType == 1) {
            if (dingzhiQuanxian == 1) {
                return true;
            }
        } else {
            if (jieqiQuanxian == 1) {
                return true;
            }
        }
        return false;
    }
}
