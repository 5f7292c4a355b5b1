package com.telvolio.master.model.entity;

import java.util.List;

/**
 * What the diagnosis screens collect and send in one request. The values are the val of the
 * chosen options; the *jb lists hold the ids of the chosen local features.
 */
public class ZhenduanSubmitEntity {
    /**
     * Public fields with no accessors. The ints read 0 and the others null until assigned.
     */
    public String        testSn;
    public String        orderId;
    public String        source;
    public int           mianse;     //面色
    public int           miangz;     //面部光泽
    public List<Integer> mianjb;     //面部局部
    public int           chunse;     //唇色
    public int           shexing;    //舌形
    public List<Integer> shexingjb;  //舌形局部
    public int           shese;      //舌色
    public List<Integer> shesejb;    //舌色局部
    public int           taizhi;     //苔质
    public String        taise;      //苔色
}
