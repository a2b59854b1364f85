/*
 * Holds the app's server address and the relative endpoint paths its network code calls, all as
 * static string constants with no behaviour. Paths are grouped by server controller: VerifyCode,
 * User, Consumer, Business, Address, Feedback and TouTiao. Each path starts with a slash and
 * BaseUrl has no trailing one, so BaseUrl + a path joins with exactly one separator. The three
 * *_PACKAGENAME values are Android package names, not paths, and are not meant to be joined to
 * BaseUrl.
 */
package com.pelvanor.airon.singleshear.utils;

/***
 * 路由配置
 */

public class Api {

    /**
     * Application ids of other Android apps; they identify installed packages rather than server
     * routes.
     */
    public static final String QQMAP_PACKAGENAME = "com.tencent.map";
    public static final String AUTONAVI_PACKAGENAME="com.autonavi.minimap";
    public static final String BAIDUMAP_PACKAGENAME="com.baidu.BaiduMap";
    /**
     * Scheme and host only, with no trailing slash, because every path constant below supplies its
     * own leading slash. A trailing '/' here would put a double slash into every joined request
     * URL.
     */
    public final  static  String  BaseUrl =  "https://api.service.example";


    public	static  final  String  Send                   =   "/api/VerifyCode/Send";    //发送短信验证码。
    public	static  final  String  Verify                 =   "/api/VerifyCode/Verify";  //验证短信验证码。
    public	static  final  String  Register               =   "/api/User/Register";  //注册
    public	static  final  String  Logout                 =   "/api/User/Logout";    //退出登录。
    public	static  final  String  BackUser               =   "/api/User/BackUser";  //找回密码
    public	static  final  String  Info                   =   "/api/User/Info";      //获取用户信息。
    public  static  final  String  OrderMonitor           =   "/api/Consumer/OrderMonitor"; //首页订单监控接口
    public  static  final  String  BusinessBarberOrderList =  "/api/Business/BusinessBarberOrderList"; //接口说明：商家端理发师现金流水
    /**
     * The name says Business and the path is under the Business controller, but its action is
     * UserCash. The Consumer controller has its own UserCash action under the constant UserCash
     * further down.
     */
    public  static  final  String  BusinessCash           =    "/api/Business/UserCash";   //接口说明：商家端商家现金流水

    public  static  final  String  BusinessImages         =    "/api/Business/BusinessImages";  //接口说明：商家端获取所有图片下拉接口
    public  static  final  String  BusinessVideo          =    "/api/Business/BusinessVideo";   //接口说明：商家端获取所有视频下拉接口
    public  static  final  String  BusinessLv             =    "/api/Business/BusinessLv";      //接口说明：商家端获取星级评分
    public  static  final  String  BusinessCancelOrder    =    "/api/Business/BusinessCancelOrder";  //接口说明：商家端取消已接单的订单
    public  static  final  String  BusinessPickOrder      =    "/api/Business/BusinessPickOrder";     //接口说明：接单
    /**
     * Arrive targets the Consumer controller's BusinessArrive action, while the constant named
     * BusinessArrive further down targets the Business controller. The two strings differ only in
     * that segment, so choose the constant by its path, not its name.
     */
    public  static  final  String  Arrive                 =    "/api/Consumer/BusinessArrive";  //接口说明：商家已到达
    public  static  final  String  AndroidClickActivation =    "/api/TouTiao/AndroidClickActivation";   //回传头条激活
    /**
     * Add is the Feedback endpoint, not an address call. The address-creation path is AddAddress,
     * whose action segment is also just Add.
     */
    public  static  final  String  Add                    =    "/api/Feedback/Add";      //接口说明：意见反馈
    public  static  final  String  AddImage              =    "/api/Business/AddImage";    //添加图片
    public  static  final  String  ReadMsg               =    "/api/Consumer/ReadMsg";   //接口说明：修改消息阅读
    /**
     * Edit, Del, SetDefault and GetListByPage all sit under the Address controller, even though
     * their names carry no Address prefix.
     */
    public  static  final  String  Edit                   =    "/api/Address/Edit";  //接口说明：编辑地址
    public  static  final  String  AddAddress             =    "/api/Address/Add";   //接口说明：添加地址
    public  static  final  String  Del                    =    "/api/Address/Del";  //接口说明：删除地址
    public  static  final  String  SetDefault             =    "/api/Address/SetDefault";   //接口说明：设为默认
    public  static  final  String  GetListByPage          =     "/api/Address/GetListByPage";    //接口说明：分页获取数据
    public  static  final  String  AddIDcard              =     "/api/Consumer/AddIDcard";     //接口说明：提交身份证号
    public  static  final  String   BusinessEdit           =    "/api/Business/BusinessEdit";    //接口说明：商店编辑
    public  static  final  String   BusinessArrive         =     "/api/Business/BusinessArrive";    //接口说明：商家到达店铺
    public  static  final  String   BusinessOrder          =      "/api/Business/BusinessOrder";   //接口说明：商家列表
    public  static  final  String   BackBusinessMoney        =    "/api/Business/BackBusinessMoney";  //接口说明：提现
    public  static  final  String   SoundOpenAndClose    =     "/api/User/SoundOpenAndClose"; //接口说明：声音的开关
    public  static  final  String   UserAccounts         =    "/api/Consumer/UserAccounts";            //接口说明：用户账户信息
    public  static  final  String   UserFundsList         =     "/api/Consumer/UserFundsList";          //接口说明：资金流水

    public  static  final  String   UpdateForName         =    "/api/User/UpdateForName";            //接口说明：修改用户昵称
    public  static  final  String   UpdateForSex          =    "/api/User/UpdateForSex";           //接口说明：修改用户性别
    public  static  final  String   UpdateForImage        =    "/api/User/UpdateForImage";           //接口说明：修改用户头像
    public  static  final  String   UpdateForUserImage      =    "/api/User/UpdateForUserImage";       //接口说明：修改商家图片
    public  static  final  String   UpdateForUserVideo      =    "/api/User/UpdateForUserVideo";       //接口说明：修改商家视频

    public  static  final  String   UserMsg         =    "/api/Consumer/UserMsg";            //接口说明：订单消息
    public  static  final  String   UserCash         =    "/api/Consumer/UserCash";            //接口说明：获取现金流水
    /**
     * DelVideo sits under the User controller next to UpdateForUserVideo, not under Business,
     * where the video list BusinessVideo lives.
     */
    public  static  final  String  DelVideo                = "/api/User/DelVideo";      //接口说明：删除商户视频

    public  static  final  String   UpdateBusiness         =    "/api/Business/UpdateBusiness";            //接口说明：修改商户信息(执照相关)
    public  static  final  String   UpdateProvince         =    "/api/User/UpdateProvince";            //接口说明：修改用户定位信息
    public  static  final  String   UpdateDY         =    "/api/User/UpdateDY";            //接口说明：修改抖音号
    public  static  final  String   UpdateWeiBo         =    "/api/User/UpdateWeiBo";            //接口说明：修改微博号

    public  static  final  String   OrderList         =    "/api/Consumer/OrderList";            //接口说明：订单列表
    public  static  final  String   OrderDetail         =    "/api/Consumer/OrderDetail";            //接口说明：订单列表详情

    /**
     * A PDF path at the server root rather than under /api; joined with BaseUrl it names a file
     * rather than an API action.
     */
    public  static  final  String   protocolUrl         =    "/ysxy.pdf";            //接口说明：协议文件

    public  static  final  String   OrderPay         =    "/api/Consumer/OrderPay";            //接口说明：微信支付
    public  static  final  String   OrderTime         =    "/api/Consumer/OrderTime";            //接口说明：更新支付时间
    public  static  final  String   CacelOrder         =    "/api/Consumer/CacelOrder";            //接口说明：取消订单

    /**
     * Order creation is split into separate actions, AddOrder and Addzfb, and both are distinct
     * from the OrderPay action above.
     */
    public  static  final  String   AddOrder         =    "/api/Consumer/AddOrder";            //接口说明：微信支付下单
    public  static  final  String   Addzfb         =    "/api/Consumer/Addzfb";            //接口说明：支付宝支付下单
    public  static  final  String   AddHZOrder         =    "/api/Consumer/AddHZOrder";            //接口说明：订单复制
    public  static  final  String   GetNotPayOrder         =    "/api/Consumer/GetNotPayOrder";                  //未支付订单倒计时

    public  static  final  String   AddBarber         =    "/api/Consumer/AddBarber";           //理发师详情首页
    public  static  final  String   EvaluateOrder         =    "/api/Consumer/EvaluateOrder";           //订单评论
    public  static  final  String   AddRechardOrder         =    "/api/Consumer/AddRechardOrder";                   //充值接口
}
