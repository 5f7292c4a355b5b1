package com.telvolio.master.global;

/**
 * 订单常量。Two numberings name the same four services:
 * orderType (the server's order "type"): "0" 体质测试, "1" 常见问题调理, "2" 养生定制, "3" 节气养生;
 * caijiType (the collection screens): 0 体质测评, 1 养生定制, 2 常见问题调理, 3 节气养生.
 */
public class OrderConstant {

    private static final String Order_Type_Tizhi_Ceshi = "0";
    private static final String Order_Type_Wenti_Tiaoli = "1";
    private static final String Order_Type_Yangsheng_Dingzhi = "2";
    private static final String Order_Type_Jieqi_Yangsheng = "3";

    private static final int Caiji_Type_Tizhi_Ceshi = 0;
    private static final int Caiji_Type_Yangsheng_Dingzhi = 1;
    private static final int Caiji_Type_Wenti_Tiaoli = 2;
    private static final int Caiji_Type_Jieqi_Yangsheng = 3;

    /**
     * 订单来源：0正常来源
     */
    private static final String Order_Source_Normal = "0";

    /**
     * caijiType -> orderType. An unknown caijiType gives "".
     */
    public static String getOrderType(int caijiType) {
        switch (caijiType) {
            case Caiji_Type_Tizhi_Ceshi:
                return Order_Type_Tizhi_Ceshi;
            case Caiji_Type_Yangsheng_Dingzhi:
                return Order_Type_Yangsheng_Dingzhi;
            case Caiji_Type_Wenti_Tiaoli:
                return Order_Type_Wenti_Tiaoli;
            case Caiji_Type_Jieqi_Yangsheng:
                return Order_Type_Jieqi_Yangsheng;
        }
        return "";
    }

    /**
     * Trade source of a wallet row (JiaoyiItemEntity.Type_ values) -> orderType. Rows that are not
     * a service order give "".
     */
    public static String getOrderType2(int serviceType) {
        switch (serviceType) {
            case 1://体质测试
                return Order_Type_Tizhi_Ceshi;
            case 2://养生定制
                return Order_Type_Yangsheng_Dingzhi;
            case 3://问题调理
                return Order_Type_Wenti_Tiaoli;
            case 12://节气养生
                return Order_Type_Jieqi_Yangsheng;
        }
        return "";
    }

    /**
     * orderType -> caijiType. An unknown orderType gives -1.
     */
    public static int getCaijiType(String orderType) {
        if (Order_Type_Tizhi_Ceshi.equals(orderType)) {
            return Caiji_Type_Tizhi_Ceshi;
        } else if (Order_Type_Yangsheng_Dingzhi.equals(orderType)) {
            return Caiji_Type_Yangsheng_Dingzhi;
        } else if (Order_Type_Wenti_Tiaoli.equals(orderType)) {
            return Caiji_Type_Wenti_Tiaoli;
        } else if (Order_Type_Jieqi_Yangsheng.equals(orderType)) {
            return Caiji_Type_Jieqi_Yangsheng;
        }
        return -1;
    }

    /**
     * Every order opened from an order type comes from the normal source; the other sources
     * (transfers, refund re-orders) are not derived from the type.
     */
    public static String getOrderSource(String orderType) {
        return Order_Source_Normal;
    }

    /**
     * All four service types, comma separated: the filter for "every service order".
     */
    public static String getOrderTypeAll() {
        return Order_Type_Tizhi_Ceshi + "," + Order_Type_Wenti_Tiaoli + ","
                + Order_Type_Yangsheng_Dingzhi + "," + Order_Type_Jieqi_Yangsheng;
    }
}
