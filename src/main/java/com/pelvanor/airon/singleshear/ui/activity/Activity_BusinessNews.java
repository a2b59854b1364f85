/*
 * Shows an order on a Baidu map and lets the merchant cancel it or report arrival. initEvent reads
 * the order id and coordinates from the intent, requests the order detail and starts the location
 * client. Each location callback recenters the map on the first valid fix, adds a marker at the
 * order coordinates and requests the detail again. Once a detail has been parsed, the callback
 * also adds a car marker at the coordinates in that detail. onClientSuccess handles server replies
 * by path and stores the detail, the cancel and arrive buttons confirm in a dialog first, and
 * onDestroy stops the location client before destroying the map view.
 */
package com.pelvanor.airon.singleshear.ui.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.pelvanor.airon.singleshear.R;
import com.pelvanor.airon.singleshear.base.BaseAppActivity;
import com.pelvanor.airon.singleshear.model.Entity_OrderDetail;
import com.pelvanor.airon.singleshear.ui.activity.login.Activity_Login;
import com.pelvanor.airon.singleshear.utils.overlayutil.DrivingRouteOverlay;
import com.cytador.tools.ActivityUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class Activity_BusinessNews extends BaseAppActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_left_text)
    TextView tvLeftText;
    @BindView(R.id.lin_back)
    LinearLayout linBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right_text)
    TextView tvRightText;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.txt_merchant_status)
    TextView txtMerchantStatus;
    @BindView(R.id.txt_detail)
    TextView txtDetail;
    @BindView(R.id.bottom_sheet)
    RelativeLayout bottomSheet;
    @BindView(R.id.btn_cancel_order)
    Button btnCancelOrder;
    @BindView(R.id.btn_arrived)
    Button btnArrived;
    /**
     * Taken from mapView in initEvent before the location client starts, so every location
     * callback finds it set.
     */
    private BaiduMap mBaiduMap;
    /**
     * Overwritten by every location callback, whatever its result type.
     */
    private double lat, lon;
    private RoutePlanSearch routePlanSearch;
    /**
     * Order coordinates from the intent. When an extra is absent they stay 0.0, so the order
     * marker lands at latitude 0, longitude 0.
     */
    private double OrderLat = 0.0;
    private double OrderLng = 0.0;
    /**
     * Last parsed order detail: null until the first OrderDetail reply with Status 1, then
     * replaced by each later one. onClientSuccess reaches it as this.response because its
     * parameter has the same name.
     */
    private Entity_OrderDetail response;
    /**
     * Replaced in initEvent by getStringExtra, which gives null when the extra is missing.
     */
    private String OrderID = "";
    /**
     * Stays true until a GPS, network or offline fix arrives. onClientSuccess also reads it to
     * tell whether a fix has already passed.
     */
    private boolean isFirstLocation = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ac_business_news;
    }


    @Override
    protected void onClientSuccess(String mUrlPath, JSONObject response) {
        hidenLoadingProgress();
        try {
            final int Status = response.getInt("Status");
            if (Status == 1) {
                switch (mUrlPath) {
                    case "/api/Consumer/OrderDetail":
                        // The location listener reads this field. Until this response is parsed it
                        // stays null, and the car marker is skipped; so when the first detail comes
                        // after a fix, a fix is asked again to draw the car.
                        if (this.response == null && !isFirstLocation) mLocationClient.requestLocation();
                        // Gson maps the whole reply onto Entity_OrderDetail, and the location
                        // listener later reads latitude and longitude from its getResult().
                        this.response = new Gson().fromJson(response.toString(), Entity_OrderDetail.class);
                        break;
                case "/api/Consumer/CacelOrder":
                    // The outcome shown is the server's Result text; the screen stays open.
                    showToast(this,response.getString("Result"));
                    break;
                case "/api/Consumer/BusinessArrive":
                    // The arrive button is only restyled, not disabled, so it can be pressed
                    // again.
                    btnArrived.setBackgroundResource(R.drawable.a_sh_coal22d_ffffff_ffda44);
                    showToast(this,"等待用户确认");
                    break;
                }
            } else if(Status == 40001){
                LoginOut();
                ActivityUtils.startActivityAndFinish(this, Activity_Login.class);
            }else{
                showToast(this,response.getString("Result"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void initEvent() {
        tvTitle.setText("商家动态");
        System.out.println("当前在BusinessNewsActivity");
        OrderID = getIntent().getStringExtra("OrderID");
        OrderLat = getIntent().getDoubleExtra("OrderLat", 0);
        OrderLng = getIntent().getDoubleExtra("OrderLng", 0);
        System.out.println("订单的经纬度："+OrderLat+"--"+OrderLng);
        // The order detail request and the location client start together. The car marker is drawn
        // on a fix once the detail has arrived; a detail that lands after the first fix asks for one.
        GetOrderDetail(OrderID);
        mBaiduMap = mapView.getMap();
        //设置成普通地图
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // With the location layer disabled, the data that setPosition2Center sets is not drawn;
        // only the camera move shows the fix.
        mBaiduMap.setMyLocationEnabled(false);
        // Created with the application context. initLocation must set its options before start,
        // because start uses whatever option is current.
        mLocationClient = new LocationClient(getApplicationContext());
        // 注册监听函数
        mLocationClient.registerLocationListener(myListener);
        initLocation();
        mLocationClient.start();


    }

    @Override
    public void GetOrderDetail(String OrderID) {
        showLoadingProgress(Activity_BusinessNews.this);
        RequestParams mRequestParams = new RequestParams();
        mRequestParams.put("OrderID", OrderID);
        startGetClientWithAtuhParams("/api/Consumer/OrderDetail", mRequestParams);

    }

    @OnClick({R.id.lin_back, R.id.txt_detail, R.id.btn_cancel_order, R.id.btn_arrived})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_back:
                finish();
                break;
            case R.id.txt_detail:
                finish();
                break;
            case R.id.btn_cancel_order:
                consumeCancle(OrderID);
                break;
            case R.id.btn_arrived:
                ensureOrder(OrderID);
                break;
        }
    }

    /**
     * Builds the confirmation from pop_business_ensure_order. Both buttons dismiss it, and only
     * txt_sure then calls Arrive with the OrderID captured here, which shadows the field.
     */
    private void ensureOrder(String OrderID){
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        ///获取外层视图
        View addView = LayoutInflater.from(this).inflate(R.layout.pop_business_ensure_order, null);

        final TextView sureTv = addView.findViewById(R.id.txt_sure);
        final TextView cancelTv = addView.findViewById(R.id.tv_cancle);

        //设置对话框视图
        builder.setView(addView);
        //显示对话框
        final AlertDialog alertDialog = builder.show();
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                Arrive(OrderID);
            }
        });

    }
    /**
     * Same dialog flow as ensureOrder, but it uses pop_consume_cancle and calls
     * ConsumerCancelOrder on confirmation.
     */
    private void consumeCancle(String OrderID){
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        ///获取外层视图
        View addView = LayoutInflater.from(this).inflate(R.layout.pop_consume_cancle, null);

        final TextView sureTv = addView.findViewById(R.id.txt_sure);
        final TextView cancelTv = addView.findViewById(R.id.tv_cancle);

        //设置对话框视图
        builder.setView(addView);
        //显示对话框
        final AlertDialog alertDialog = builder.show();
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                ConsumerCancelOrder(OrderID);
            }
        });

    }

    /**
     * 声明LocationClient类实例及定位监听
     */
    private LocationClient mLocationClient = null;
    /**
     * One listener instance, so onDestroy can unregister the same object it registered.
     */
    private BDLocationListener myListener = new MyLocationListener();

    /**
     * Configures high-accuracy mode with GPS, bd09ll coordinates, address and POI data, and a scan
     * span of 0. It only sets the options; start in initEvent begins locating.
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        /**
         * 设置定位模式
         * Battery_Saving 低功耗模式，
         * Device_Sensors 仅设备(Gps)模式，
         * Hight_Accuracy 高精度模式
         */
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

        /**
         * 设置坐标系类型
         * gcj02 国测局坐标，
         * bd09ll 百度经纬度坐标，
         * bd09 百度墨卡托坐标
         */
        option.setCoorType("bd09ll");

        /**
         * 设置发起定位请求的间隔时间，单位ms
         * 0 为单次定位
         */
        option.setScanSpan(0);

        /**
         * 设置是否需要地址信息
         * 设置为true时，BDLocation.getAddrStr()可以获取返回地址描述
         */
        option.setIsNeedAddress(true);

        /**
         * 设置是否使用gps
         */
        option.setOpenGps(true);

        /**
         * 设置是否当GPS有效时按照1S/1次频率输出GPS结果
         */
        option.setLocationNotify(true);

        /**
         * 设置是否在stop的时候杀死这个进程
         */
        option.setIgnoreKillProcess(false);

        /**
         * 设置是否需要位置描述
         * 设置为true时，BDLocation.getLocationDescribe()可以获取位置描述
         */
        option.setIsNeedLocationDescribe(true);

        /**
         * 设置是否需要返回位置的poi结果，可通过BDLocation.getPoiList()获取
         */
        option.setIsNeedLocationPoiList(true);

        /**
         * 设置是否需要过滤gps仿真结果，参数为false时过滤
         */
        option.setEnableSimulateGps(false);

        /**
         * 设置是否收集CRASH信息，参数为false时收集
         */
        option.SetIgnoreCacheException(false);
        mLocationClient.setLocOption(option);
    }


    /**
     * 定位监听
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            //可以在定位监听接口中获取位置信息
            if (location.getLocType() == BDLocation.TypeNetWorkLocation) {// 网络定位结果
                //定位成功的回调
                System.out.println("百度地图定位成功："+location.getLocType());
            } else {
                System.out.println("百度地图定位回调错误码："+location.getLocType());
            }

            //以下只列举部分获取经纬度相关（常用）的结果信息

            //获取定位时间
            String time = location.getTime();

            //获取定位ID
            String locationId = location.getLocationID();

            //获取定位类型、定位错误返回码，具体信息可参照类参考中BDLocation类中的说明
            int errorCode = location.getLocType();

            //获取纬度信息
            double latitude = location.getLatitude();

            //获取经度信息
            double longitude = location.getLongitude();

            //获取定位精度
            float radius = location.getRadius();

            //获取地址信息
            String addr = location.getAddrStr();

            //获取国家
            String country = location.getCountry();

            //获取国家码
            String countryCode = location.getCountryCode();

            //获取城市
            String city = location.getCity();

            //获取城市码
            String cityCode = location.getCityCode();

            //获取区县
            String district = location.getDistrict();

            //获取街道信息
            String street = location.getStreet();

            //获取街道码
            String streetNumber = location.getStreetNumber();

            //地址描述
            String describe = location.getLocationDescribe();

            //Poi信息列表
            List<Poi> poiList = location.getPoiList();

            //获取楼层信息
            String floor = location.getFloor();

            //获取建筑物信息
            String buildingId = location.getBuildingID();

            //获取建筑物名字
            String buildingName = location.getBuildingName();
            lat = location.getLatitude();
            lon = location.getLongitude();
            // Only the first fix recenters and zooms the map (a failed one, with no coordinates, does
            // not count). Later callbacks leave the user's panning alone.
            if(isFirstLocation && (location.getLocType() == BDLocation.TypeGpsLocation
                    || location.getLocType() == BDLocation.TypeNetWorkLocation
                    || location.getLocType() == BDLocation.TypeOffLineLocation)) {
                isFirstLocation = false;
                setPosition2Center(mBaiduMap, location, true);
            }
            // Uses the intent coordinates, not the detail, so this marker stays put when the
            // detail changes.
            LatLng point = new LatLng(OrderLat, OrderLng);
//构建Marker图标
            BitmapDescriptor bitmap = BitmapDescriptorFactory
                    .fromResource(R.drawable.address);
//构建MarkerOption，用于在地图上添加Marker
            MarkerOptions option = new MarkerOptions()
                    .position(point)
                    .icon(bitmap);
//在地图上添加Marker，并显示
            mBaiduMap.addOverlay(option);
            // Asks for the merchant's position again, so the next fix draws the car where the server has him.
            GetOrderDetail(OrderID);
            // 订单详情尚未返回时不添加车辆标记
            if (response == null) {
                return;
            }
            // The car position comes from the reply parsed before this callback, not from the
            // request sent just above, which answers later through onClientSuccess.
            LatLng carPoint = new LatLng(response.getResult().getLatitude(), response.getResult().getLongitude());
//构建Marker图标
            BitmapDescriptor carBitmap = BitmapDescriptorFactory
                    .fromResource(R.drawable.car);
//构建MarkerOption，用于在地图上添加Marker
            MarkerOptions carOption = new MarkerOptions()
                    .position(carPoint)
                    .icon(carBitmap);
//在地图上添加Marker，并显示
            mBaiduMap.addOverlay(carOption);
        }

    }

    /**
     * Starts an asynchronous driving search between two fixed points and draws the first returned
     * route with a DrivingRouteOverlay, which also becomes the map's marker-click listener. The
     * search object is local, not stored in routePlanSearch, so onDestroy does not destroy it.
     */
    public void drivingRoute() {
        // 驾车路线规划
        RoutePlanSearch mSearch = RoutePlanSearch.newInstance();
        OnGetRoutePlanResultListener listener = new OnGetRoutePlanResultListener() {
            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult result) {
            }

            @Override
            public void onGetTransitRouteResult(TransitRouteResult result) {
            }

            @Override
            public void onGetMassTransitRouteResult(MassTransitRouteResult result) {
            }

            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult result) {
                //获取规划结果
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    Toast.makeText(Activity_BusinessNews.this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                    return;
                }
                //创建DrivingRouteOverlay实例
                if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                    DrivingRouteOverlay overlay = new DrivingRouteOverlay(mBaiduMap);
                    mBaiduMap.setOnMarkerClickListener(overlay);
                    //设置数据
                    overlay.setData(result.getRouteLines().get(0));
                    //将overlay添加到地图上
                    overlay.addToMap();       //使overlay适应屏幕大小
                    overlay.zoomToSpan();
                }
            }

            @Override
            public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {
            }

            @Override
            public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {
            }
        };
        // 设置驾车路线规划，设置监听
        mSearch.setOnGetRoutePlanResultListener(listener);

        //路线规划起点，终点
        PlanNode stNode = PlanNode.withLocation(new LatLng(29.877779945695885, 121.65090365066767));
        PlanNode enNode = PlanNode.withLocation(new LatLng(29.890775273608035, 121.64556771594016));
        // 异步请求(驾车路线规划)

        mSearch.drivingSearch((new DrivingRoutePlanOption())
                .from(stNode)
                .to(enNode));
    }

    /**
     * Feeds the fix's accuracy, direction and position into the map's location data, then, when
     * isFirst is true, animates the camera to the fix at zoom 14. Its only caller passes true, and
     * only on the first valid fix.
     */
    public void setPosition2Center(
            BaiduMap map, BDLocation bdLocation, Boolean isFirst) {


        // 设置定位数据

        MyLocationData.Builder builder = new MyLocationData.Builder();
        builder.accuracy(bdLocation.getRadius());
        builder.direction(bdLocation.getDirection());
        builder.latitude(bdLocation.getLatitude());
        builder.longitude(bdLocation.getLongitude());
        map.setMyLocationData(builder.build());
        if (isFirst) {
            LatLng newLatlng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
            MapStatus.Builder mapStatusBuilder = new MapStatus.Builder();
            mapStatusBuilder.target(newLatlng).zoom(14.0f);


            map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatusBuilder.build()));
        }
    }



    @Override
    protected void onResume() {
        // Forwards resume to mapView as the Baidu MapView requires. GetUserInfo runs on every
        // return to this screen, not only the first.
        super.onResume();
        //获取个人资料
        GetUserInfo();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The listener is unregistered and the client stopped before the map is torn down, since
        // the listener draws on mBaiduMap.
        super.onDestroy();

        /**
         * 退出时销毁定位
         */
        mLocationClient.unRegisterLocationListener(myListener);
        mLocationClient.stop();

        mBaiduMap.setMyLocationEnabled(false);
        // setMapCustomEnable is static, so it turns off custom map style for every MapView in the
        // process, not only this one.
        MapView.setMapCustomEnable(false);

        mapView.onDestroy();
        mapView = null;
        // Destroyed only when set; drivingRoute keeps its search in a local variable instead.
        if (routePlanSearch != null) {
            routePlanSearch.destroy();
        }
    }

}
