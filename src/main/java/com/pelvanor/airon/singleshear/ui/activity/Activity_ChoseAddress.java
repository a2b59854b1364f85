/*
 * Shows the places around the user's current position and hands the tapped one back to the caller.
 * initEvent sets up an empty list, a POI search and a location client, then starts locating. The
 * first usable fix stops the client, moves the map there and starts a nearby search.
 * onGetPoiResult fills the list, and a row tap packs that place into the result intent and
 * finishes. The map view's lifecycle is forwarded from onResume, onPause and onDestroy, and
 * onDestroy also releases the location client and the search.
 */
package com.pelvanor.airon.singleshear.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.pelvanor.airon.singleshear.R;
import com.pelvanor.airon.singleshear.base.BaseAppActivity;
import com.pelvanor.airon.singleshear.ui.adapter.Adapter_Nearby;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 选择位置: the nearby places of the current location; tapping one answers RESULT_OK with
 * Province, City, District, addressdetail, Latitude and Longitude.
 */
public class Activity_ChoseAddress extends BaseAppActivity implements BDLocationListener, OnGetPoiSearchResultListener, Adapter_Nearby.AddressInterface {

    @BindView(R.id.lin_back)
    LinearLayout linBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Holds the places on screen; its data is replaced by each search result and read back by
     * position when a row is tapped.
     */
    private Adapter_Nearby adapter;
    private LocationClient mLocationClient;
    private PoiSearch mPoiSearch;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ac_chose_address;
    }

    @Override
    protected void initEvent() {
        System.out.println("当前在ChoseAddressActivity");
        tvTitle.setText("选择位置");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty so the list can show before any search result arrives.
        adapter = new Adapter_Nearby(this, new ArrayList<>());
        // Row taps come back to addressClick through this activity's AddressInterface.
        adapter.setClick(this);
        recyclerView.setAdapter(adapter);

        mPoiSearch = PoiSearch.newInstance();
        // The listener is set before any search starts, so the first result already reaches
        // onGetPoiResult.
        mPoiSearch.setOnGetPoiSearchResultListener(this);

        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(this);
        LocationClientOption option = new LocationClientOption();
        // The fix comes back as bd09ll latitude and longitude, and that pair is passed straight to
        // the map and the search below.
        option.setCoorType("bd09ll");
        option.setOpenGps(true);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // A fix of this type is ignored and the client keeps running, so a later callback can
        // still deliver a usable location.
        if (location.getLocType() == BDLocation.TypeCriteriaException) {
            return;
        }
        //one fix is enough: centre the map there and list the places around it
        mLocationClient.stop();
        LatLng point = new LatLng(location.getLatitude(), location.getLongitude());
        mapView.getMap().animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(point).zoom(18).build()));
        // Searches within a 1000 metre radius of the fix and asks only for page 0 of the results.
        mPoiSearch.searchNearby(new PoiNearbySearchOption().location(point).radius(1000).pageNum(0));
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        // Replaces the whole list with every place on this result page.
        adapter.setData(poiResult.getAllPoi());
    }

    @Override
    public void addressClick(int position) {
        // position indexes the adapter's current data, so it always refers to the list set by the
        // latest onGetPoiResult.
        PoiInfo info = adapter.getData().get(position);
        Intent intent = new Intent();
        intent.putExtra("Province", info.province);
        intent.putExtra("City", info.city);
        intent.putExtra("District", info.area);
        // The place's name becomes the detail line, and its area becomes District.
        intent.putExtra("addressdetail", info.name);
        intent.putExtra("Latitude", info.location.latitude);
        intent.putExtra("Longitude", info.location.longitude);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onClientSuccess(String path, JSONObject json) {
    }

    @OnClick(R.id.lin_back)
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the client again in case the page closes before a usable fix arrives, since
        // otherwise it is only stopped in onReceiveLocation.
        mLocationClient.stop();
        mPoiSearch.destroy();
        mapView.onDestroy();
    }
}
