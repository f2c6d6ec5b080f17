/*
 * Shows a business card's location on a Baidu map and caches that location's address details in
 * the default SharedPreferences. onCreate reads the "isCanEdit" and "tag_info" extras, parses
 * tag_info as "longitude,latitude" into the latitude and longitude fields, and then calls
 * initViews. If a point was parsed, initViews reverse-geocodes it, and the answer arrives in
 * onGetReverseGeoCodeResult, which stores address, province, city, district and coordinates and
 * then calls showAddressMarker. If there is no point and editing is allowed, initViews instead
 * starts the Baidu location client, which reports to MapLocationListener. Long presses on the map
 * go to LeafletMapLongClickListener only when the map is editable.
 */
package com.dormevio.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfigeration;
import com.baidu.mapapi.map.MyLocationConfigeration.LocationMode;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.dormevio.R;

public class PublishBusinesscardMapBaiduActivity extends Activity implements View.OnClickListener,OnGetGeoCoderResultListener {
	private ImageView backView;
    MapView mapView;
    BaiduMap baiduMap;
    //国内使用百度定位Sdk
    LocationClient locationClient;
    /**
     * Receives the location client's fixes; it is registered in initViews only on the
     * live-location branch.
     */
    public MapLocationListener locationListener = new MapLocationListener(this);
    //自定义图标  
    BitmapDescriptor markerIcon; 
    /**
     * Set to NORMAL in onCreate before initViews passes it to the my-location layer configuration.
     */
    private LocationMode locationMode;
    
	private InfoWindow infoWindow; 
	/**
	 * Parsed from tag_info in onCreate; a value left at 0.0 is read by initViews as "no stored
	 * point".
	 */
	double latitude,longitude;
	SharedPreferences prefs;
	//是否允许编辑（定位和地址选择）
    boolean canEdit,locateEnabled = true;
    
    private Context context;
    
    // 百度地图的地理编码服务
  	GeoCoder geoCoder = null;
  	/**
  	 * Holds "longitude,latitude" text from the intent; the empty string set in onCreate means no
  	 * stored point.
  	 */
  	private String tagInfo;
  	/**
  	 * Holds the last reverse-geocoded address, which showAddressMarker uses as the bubble text, so
  	 * it must be set before that call.
  	 */
  	private String address = "";
	/**
	 * Branches on tagInfo, latitude, longitude, canEdit and locationMode, so onCreate must set all
	 * of them before calling this.
	 */
	private void initViews(){
    	backView = (ImageView)findViewById(R.id.comment_back);
    	backView.setOnClickListener(this);
    	
    	mapView = (MapView) findViewById(R.id.bmapView);
    	//百度地图要初始化好多东西。。显示定位图标 缩放大小 添加提示信息……
    	baiduMap = mapView.getMap();
    	geoCoder = GeoCoder.newInstance();
    	geoCoder.setOnGetGeoCodeResultListener(this);
    	
    	// Zoom 14 is applied before either branch runs, so both a stored point and a live fix
    	// appear at that scale.
    	MapStatusUpdate u = MapStatusUpdateFactory.zoomTo(14);  
        baiduMap.setMapStatus(u);
        
        //定位图标
        markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.simple_map_marker1);
        
  		//设置定位层
  		baiduMap.setMyLocationConfigeration(new MyLocationConfigeration(locationMode, true, markerIcon));
        // 获取电子名片的原始位置来显示名片的位置
  		if(tagInfo!=null&&tagInfo.contains(",")&&latitude!=0.0D&&longitude!=0.0D){
  			LatLng ptCenter = new LatLng(latitude, longitude);//经纬度要先实例化  
			// Asynchronous; the answer comes back through onGetReverseGeoCodeResult, which this
			// activity registered as the listener.
			geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(ptCenter));  
  		}else if(canEdit){
  			baiduMap.setMyLocationEnabled(true); 		
  	        //开启BD定位服务端部件
  	        locationClient = new LocationClient(this);
  	        locationClient.registerLocationListener(locationListener); //注册监听函数
  	        //百度定位的参数
  	        LocationClientOption option = new LocationClientOption();  
  	        option.setOpenGps(true);//GPS
  			option.setCoorType("bd09ll");//百度经纬度坐标系 
  	        // Asks for a fresh fix every 1000 ms in bd09ll coordinates; onDestroy is the only
  	        // place the client is stopped.
  	        option.setScanSpan(1000);  
  	        locationClient.setLocOption(option);  
  	        locationClient.start();
  		}
  		// The long-press handler is attached whenever editing is allowed, whichever branch ran
  		// above.
  		if(canEdit)
  			baiduMap.setOnMapLongClickListener(new LeafletMapLongClickListener(this));
    	
    }
	/**
	 * Clears every overlay first so that only one address bubble is ever shown, then animates the
	 * map to ll.
	 */
	public void showAddressMarker(LatLng ll)  
    {  
        baiduMap.clear();//用来清除图层上所有的覆盖物    
          
        // 将视角直接移动到地址位置  
        MapStatusUpdate mu = MapStatusUpdateFactory.newLatLng(ll);//更新地图状态   
        baiduMap.animateMapStatus(mu);  
          
        // 显示定位地址  
        Button tv = new Button(getApplicationContext());  
        tv.setBackgroundResource(R.drawable.location_tips);  
        tv.setTextColor(getResources().getColor(R.color.location_text));  
        tv.setText(address);        
          
        //Point(cx, cy)指构造后的点点在MapView画面中的位置 
        Point p = baiduMap.getProjection().toScreenLocation(ll);//把地理坐标转换为以像素为单位的坐标
        // Moves the bubble anchor 47 screen pixels up so the bubble sits above the point; a point
        // at screen (300,500) is anchored at (300,453) and converted back to a LatLng.
        p.y -= 47;  
        LatLng llInfo = baiduMap.getProjection().fromScreenLocation(p);//把以像素为单位的坐标转换为地理坐标 
          
        infoWindow = new InfoWindow(tv, llInfo, null);  
        baiduMap.showInfoWindow(infoWindow);  
    } 
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.comment_back:
			this.finish();
			break;
		default:
			break;
		}
	}
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is initialised with the application context before setContentView inflates the
        // layout that holds the MapView.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.publish_businesscard_map_baidu);
        
        locationMode = LocationMode.NORMAL;
        
        context = this;
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// By default the map is editable and has no stored point, unless the intent extras below
		// say otherwise.
		canEdit = true;
		tagInfo = "";
    	//获取传递过来的参数
    	try {
    		//			是否可编辑的参数
    		if(getIntent()!=null){
    			canEdit = getIntent().getBooleanExtra("isCanEdit", true);
    		}
    		//			电子名片tag_info内容
    		if(getIntent()!=null&&getIntent().getStringExtra("tag_info")!=null){
    			tagInfo = getIntent().getStringExtra("tag_info");
    		}
    		// Text before the first comma becomes the longitude and text after it the latitude. A
    		// parse failure is swallowed by the catch, and any coordinate not yet parsed stays
    		// 0.0, so initViews skips the stored point.
    		if(tagInfo!=null&&tagInfo.contains(",")){
    			int index = tagInfo.indexOf(",");
        		longitude = Double.valueOf(tagInfo.substring(0, index));
        		latitude = Double.valueOf(tagInfo.substring(index+1, tagInfo.length()));
        		//将经度纬度放入缓存
        		prefs.edit().putString("latitude", String.valueOf(latitude)).commit();
        		prefs.edit().putString("longitude", String.valueOf(longitude)).commit();
    		}
		} catch (Exception e) {
		}
    	initViews();
        
    }
    @Override
    protected void onDestroy() {
    	// locationClient is created only on the live-location branch of initViews, so it can be
    	// null here.
    	if (locationClient != null) {
    		locationClient.stop();
    	}
    	mapView.onDestroy();
    	mapView = null;
        super.onDestroy();
        if(markerIcon!=null){
        	markerIcon.recycle();
        }
        setResult(104, new Intent());
		finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }
	@Override
	public void onGetGeoCodeResult(GeoCodeResult arg0) {
		//地址转换成坐标
		
	}
	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// On a null or failed result only a toast is shown, and the preferences keep whatever was
		// stored earlier.
		if (result == null||result.error != SearchResult.ERRORNO.NO_ERROR) {  
            Toast.makeText(this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();  
            return;  
        } else {  
        	// 获取反向地理编码结果  
        	if(result!=null){
            	address = result.getAddress() ;   
                //写入缓存
        		prefs.edit().putString("address", address).commit();
                prefs.edit().putString("province", result.getAddressDetail().province).commit();
                prefs.edit().putString("city", result.getAddressDetail().city).commit();
                prefs.edit().putString("district", result.getAddressDetail().district).commit();
            	// These are the coordinates parsed from tag_info, not result.getLocation(), which
            	// is used only to place the marker.
            	prefs.edit().putString("latitude", String.valueOf(latitude)).commit();
            	prefs.edit().putString("longitude", String.valueOf(longitude)).commit();
            	if(result.getLocation()!=null)
        			showAddressMarker(result.getLocation());
        	}
        } 
	}
}
