/*
 * Holds the preference key that UserUtil stores its login flag under, plus distinct integer event
 * codes ranging from 10001 to 10019.
 */
package com.pelvanor.airon.singleshear.utils;

/***
 * 常量配置
 */

public class Config {
    public static String IS_LOGIN = "is_login";

    /**
     * These codes are static but not final, so they are not constant expressions and cannot serve
     * as switch case labels; compare them with if/else instead.
     */
    public static int Login_Out = 10001; //退出登录

    public static int Update_UserInfo = 10002; //修改用户信息

    public static int SavePic = 10019; //保存至相册

    public static int HasNewOrder = 10011; //有新订单

    public static int MerchantOrders = 10012; //商家接单

    public static int PaymentCompleted = 10013; //支付完成

    public static int WxPaySuccess = 10014; //微信支付成功

    public static int OrderCancel = 10015; //订单取消

    public static int OrderComplete = 10016; //订单完成

    public static int BusinessRefresh = 10017; //商家端刷新数据

    public static int ConsumerRefresh = 10018; //用户端刷新数据

}
