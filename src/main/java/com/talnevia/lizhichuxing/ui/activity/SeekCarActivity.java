/*
 * Shows the car's position on a Baidu map. The car's coordinates are fetched from the server while
 * location permission is requested. Once permission is granted, the map is built and location
 * updates start. Each fix sets the user's own location dot. If car coordinates have arrived by
 * then, they are converted from GPS, the map centers on a car marker, and location stops.
 * Otherwise the map centers on the user. The latitude and longitude fields are shared by the two
 * asynchronous paths. A fix that arrives before the server reply centers on the user, and a later
 * fix picks up the car.
 */
package com.talnevia.lizhichuxing.ui.activity;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.bean.SeekCarResponseBean;
import com.talnevia.lizhichuxing.http.ApiClient;
import com.talnevia.lizhichuxing.http.ResultCallback;
import com.talnevia.lizhichuxing.http.SwipeRefreshSubscriber;
import com.talnevia.lizhichuxing.ui.base.BaseActivity;
import com.talnevia.lizhichuxing.utils.AppUtils;
import com.talnevia.lizhichuxing.utils.throttle.Throttle;

public class SeekCarActivity extends BaseActivity {
    @BindView(R.id.fl_map)
    FrameLayout mFlMap;
    /**
     * Together with longitude, this holds 0 until the server reply arrives, and the listener
     * treats 0 as no car position.
     */
    private double latitude;
    private double longitude;
    private MapView mapView;
    private BaiduMap baiduMap;
    private MyLocationData myLocationData;
    private LocationClient locationClient;
    private LocationListener locationListener;
    /**
     * Passed as the heading of every location fix; the shown code never changes it, so it stays 0.
     */
    private float direction = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_seek_car;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Runs before any permission check, because the reply only fills fields and does not touch
        // the map.
        requestCarPosition();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        requestLocationPermission();
    }

    @OnClick(R.id.rl_back)
    public void onClick(View v){
        if (Throttle.shouldThrottle(v.getId())){
            return;
        }
        switch (v.getId()){
            case R.id.rl_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }
    /**
     * 获得车辆位置坐标
     */
    private void requestCarPosition() {
        addSubscription(
                ApiClient.getInstance()
                        .requestSeekCar(
                                new SwipeRefreshSubscriber(
                                        new ResultCallback<SeekCarResponseBean>() {
                                            @Override
                                            public void onResult(SeekCarResponseBean b) {
                                                // A failed reply leaves both coordinates at 0, so
                                                // every fix keeps centering on the user.
                                                if (!b.isSuccess() || b.getCode() != 200) {
                                                    AppUtils.showToast(b.getMessage());
                                                } else {
                                                    SeekCarResponseBean.DataBean data = b.getData();

                                                    latitude = data.getLatitude();
                                                    longitude = data.getLongitude();
                                                }
                                            }

                                            @Override
                                            public void onFailure(Throwable e) {}
                                        },this)));
    }

    /**请求定位权限**/
    private void requestLocationPermission() {
        com.tbruyelle.rxpermissions.RxPermissions rxPermissions = new com.tbruyelle.rxpermissions.RxPermissions(this);
        // Both permissions are requested together, and RxPermissions emits a single true only when
        // all of them are granted.
        rxPermissions
                .request(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(granted -> onPermissionResult(granted));
    }

    private void onPermissionResult(Boolean isGranted) {
        if (isGranted) {
            initMap();
        } else {
            AppUtils.showToast("请打开定位权限后进行操作");
        }
    }

    /**
     * The map view is built in code and placed inside mFlMap instead of coming from the layout.
     */
    private void initMap() {
        mapView = new MapView(this, new BaiduMapOptions());
        mFlMap.addView(mapView);
        // The child count is checked first, so removeViewAt(1) is only called when a second child
        // exists.
        if (mapView.getChildCount() >= 2) {

            mapView.removeViewAt(1);
        }
        mapView.showScaleControl(false);
        mapView.showZoomControls(false);
        baiduMap = mapView.getMap();
        // The location layer must be on for the setMyLocationData calls in the listener to draw
        // the user's dot.
        baiduMap.setMyLocationEnabled(true);
        baiduMap.setMapType(baiduMap.MAP_TYPE_NORMAL);
        locationClient = new LocationClient(getApplicationContext());
        LocationClientOption locationClientOption = new LocationClientOption();
        locationListener = new LocationListener();
        locationClient.registerLocationListener(locationListener);
        locationClientOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        locationClientOption.setIsNeedAddress(true); // 返回地址信息
        locationClientOption.setIgnoreKillProcess(false);

        locationClientOption.setOpenGps(true); // 打开gps
        // Fixes come back as bd09ll, which the map takes directly. Car coordinates are converted
        // from GPS in the listener instead.
        locationClientOption.setCoorType("bd09ll"); // 设置坐标类型
        // 5 * 60 * 1000 = 300000 ms, so a fix is requested every five minutes until the client is
        // stopped.
        locationClientOption.setScanSpan(5 * 60 * 1000);
        locationClientOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        locationClient.setLocOption(locationClientOption);
        locationClient.start();
    }

    @Override
    protected void onDestroy() {
        // locationClient stays null when permission was refused, because initMap never ran.
        if (locationClient != null) {
            locationClient.stop();
        }
        super.onDestroy();
    }
    public class LocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Fixes that arrive with no location or before the map exists are ignored.
            if (bdLocation == null || mapView == null) return;
            myLocationData = new MyLocationData.Builder().accuracy(bdLocation.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(direction).latitude(bdLocation.getLatitude())
                    .longitude(bdLocation.getLongitude()).build();
            baiduMap.setMyLocationData(myLocationData);
            // Both coordinates must be non-zero. For example, latitude 0 with longitude 116 is
            // still treated as no car position, so the map centers on the user.
            if (latitude!=0&&longitude!=0){//接口返回位置坐标
                CoordinateConverter coordinateConverter = new CoordinateConverter();
                coordinateConverter.from(CoordinateConverter.CoordType.GPS);
                coordinateConverter.coord(new LatLng(latitude, longitude));
                LatLng latLng = coordinateConverter.convert();
                //构建Marker图标
                BitmapDescriptor bitmap = BitmapDescriptorFactory
                        .fromResource(R.drawable.ic_location_car);
                //构建MarkerOption，用于在地图上添加Marker
                MarkerOptions option = new MarkerOptions()
                        .position(latLng)
                        .icon(bitmap);
                //设置中心点、地图放大级别
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(latLng).zoom(12.0f);
                //刷新
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                //在地图上添加Marker，并显示
                mapView.getMap().clear();
                mapView.getMap().addOverlay(option);
                //获取到车辆位置后停止定位
                locationClient.stop();
            }else {//无返回坐标显示当前位置
                // The user's own fix is already in bd09ll, so no conversion is done on this
                // branch.
                LatLng latLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                //设置中心点、地图放大级别
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(latLng).zoom(12.0f);
                //刷新
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

            }


        }
    }

}
