/*
 * Lets the user pick a place on a Tencent map and returns it to the caller as result extras. Once
 * location permission is granted, the map gets a custom location source, and activating that
 * source starts a one-shot location request that fills the list with nearby POIs. Typing a
 * keyword, picking a city or tapping the map starts a Retrofit call to the map web API (geocoding
 * or reverse geocoding), followed by a nearby POI search. Each of these writes into the shared
 * mList, the latitude/longitude fields and the reused location object, then refreshes the adapter.
 * Tapping a list item either recentres the map (search mode, map hidden) or finishes with the
 * chosen place.
 */
package com.obvara.buisness.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvara.buisness.R;
import com.obvara.buisness.base.BaseActivity;
import com.obvara.buisness.interf.PermissionCallBack;
import com.obvara.buisness.network.DataService;
import com.obvara.buisness.utils.PermissionUtil;
import com.obvara.buisness.utils.SingleGson;
import com.obvara.buisness.view.map.LocationChoiceBean;
import com.obvara.buisness.view.map.TencentPOIAdapter;
import com.obvara.buisness.widget.CustomToolbar;
import com.obvara.buisness.widget.citypicker.adapter.OnPickListener;
import com.obvara.buisness.widget.citypicker.model.City;
import com.obvara.buisness.widget.citypicker.pop.CityPickPop;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.result.SearchResultObject;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.map.geolocation.TencentPoi;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.LocationSource;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MapActivity extends BaseActivity implements TencentMap.OnMapClickListener {
    /**
     * Request code used by start(); in onActivityResult a RESULT_OK intent carries longitude,
     * latitude, address, name, city and province.
     */
    public final static int REQUEST_CODE = 666;
    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.near)
    RecyclerView rvNear;
    @BindView(R.id.address)
    TextView tvCity;
    @BindView(R.id.search)
    EditText etSearch;  // 搜索
    @BindView(R.id.llContent)
    LinearLayout llContent;

    /**
     * City and province of the latest device fix or chosen search result; province is copied into
     * the beans built from the device fix.
     */
    private String city = "";
    private String province = "";
    private String title;
    private TencentMap tencentMap;
    /**
     * Sink the map hands over in LocationSource.activate and takes back in deactivate; pushing a
     * Location into it moves the my-location marker.
     */
    private LocationSource.OnLocationChangedListener locationChangedListener;
    /**
     * One Location instance is reused for every marker update, and its coordinates are overwritten
     * before each push to locationChangedListener.
     */
    private Location location = new Location(LocationManager.NETWORK_PROVIDER);
    private TencentLocationManager locationManager;
    private TencentLocationListener tencentLocationListener;
    /**
     * Shared centre coordinates, overwritten by the device fix, by geocoding in cityToLatLng and
     * by choosing a search result; searchPoi's parameters shadow them inside that method.
     */
    private double latitude, longitude;
    /**
     * City sent to the geocoding call in cityToLatLng, so it decides the centre of every keyword
     * search.
     */
    private String curCity;
    /**
     * Backing list of tencentPOIAdapter; every writer mutates it in place and then calls
     * notifyDataSetChanged, so it must not be replaced by a new list.
     */
    private List<LocationChoiceBean> mList = new ArrayList<>();
    private TencentPOIAdapter tencentPOIAdapter;

    @Override
    public void getIntentData() {
        String title = getIntent().getStringExtra("title");
        // A missing or empty extra falls back to the default title.
        this.title = TextUtils.isEmpty(title) ? "地图" : title;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        setContentView(R.layout.activity_map);
    }

    /**
     * Launches for a result under REQUEST_CODE; the title extra becomes the toolbar title.
     */
    public static void start(Activity context, String title) {
        context.startActivityForResult(new Intent(context, MapActivity.class)
                .putExtra("title", title), REQUEST_CODE);
    }

    @Override
    protected int getColor() {
        return R.color.white;
    }

    @Override
    protected void initViews() {
        super.initViews();
        CustomToolbar customToolbar = findViewById(R.id.customtoolbar);
        customToolbar.setMainTitle(title);
        customToolbar.setMainTitleLeftDrawable(R.mipmap.icon_back);
        customToolbar.findViewById(R.id.lt_main_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapter holds mList itself, which is why later code clears and refills that same
        // list instead of assigning a new one.
        tencentPOIAdapter = new TencentPOIAdapter(R.layout.item_address_search, mList);
        tencentPOIAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 地图隐藏（键盘弹出）时为搜索结果，点击后定位到该处；否则返回所选地址
                if (mapView.getVisibility() == View.GONE) {
                    // Clearing the text and hiding the keyboard makes the keyboard listener
                    // restore the map before it is recentred.
                    etSearch.setText("");
                    KeyboardUtils.hideSoftInput(mBaseActivity);
                    LocationChoiceBean tencentPoi = mList.get(position);

                    tvCity.setText(tencentPoi.getCity());
                    latitude = tencentPoi.getLatitude();
                    longitude = tencentPoi.getLongitude();
                    // curCity is set first so the cityToLatLng call below geocodes the chosen
                    // result's city and then searches for its name around that city.
                    city = curCity = tencentPoi.getCity();
                    province = tencentPoi.getProvince();
                    // tencentMap stays null until location permission is granted and initLocation
                    // runs, hence the check.
                    if (tencentMap != null) {
                        tencentMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                                new LatLng(latitude, longitude), 15));
                    }
                    cityToLatLng(tencentPoi.getName());
                } else {
                    // Outside search mode the tap is the final choice: the item's fields go back
                    // to the caller and the screen closes.
                    Intent intent = new Intent();
                    LocationChoiceBean bean = mList.get(position);
                    intent.putExtra("longitude", bean.getLongitude());
                    intent.putExtra("latitude", bean.getLatitude());
                    intent.putExtra("address", bean.getAddress());
                    intent.putExtra("name", bean.getName());
                    intent.putExtra("city", bean.getCity());
                    intent.putExtra("province", bean.getProvince());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        rvNear.setLayoutManager(new LinearLayoutManager(this));
        rvNear.setAdapter(tencentPOIAdapter);

        KeyboardUtils.registerSoftInputChangedListener(mBaseActivity, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                // While the keyboard is up, the content shrinks by its height and the map is
                // hidden, which also switches item taps into search mode; e.g. a 1600 px llContent
                // with a 700 px keyboard becomes 900 px.
                ViewGroup.LayoutParams mParams = llContent.getLayoutParams();
                if (height != 0) {
                    mParams.height = llContent.getHeight() - height;
                    llContent.setLayoutParams(mParams);
                    mapView.setVisibility(View.GONE);
                } else {  // 键盘关闭
                    //恢复原状
                    mParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    llContent.setLayoutParams(mParams);
                    mapView.setVisibility(View.VISIBLE);
                }
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Either the send action or an Enter key runs the search, and returning true
                // consumes the event; the keyword is searched around the geocoded centre of
                // curCity.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    cityToLatLng(etSearch.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });

        // The map and location tracking are set up only after location permission is granted;
        // without it tencentMap stays null.
        PermissionUtil.checkPermission(this, new PermissionCallBack() {
            @Override
            public void success() {
                initLocation();
            }
        }, Permission.Group.LOCATION);
    }

    @OnClick(R.id.address)
    public void cancelSearch(View view) {
        // Tapping the city label opens the city picker. Picking a city or accepting the located
        // city sets curCity and searches for the city name itself around that city's geocoded
        // centre; the city field is left unchanged.
        if (view.getId() == R.id.address) {
            //城市选择
            final CityPickPop pop = new CityPickPop(this);
            pop.setOnPickListener(new OnPickListener() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onPick(int position, City data) {
                    tvCity.setText(data.getName());
                    curCity = data.getName();
                    cityToLatLng(curCity);
                }

                @Override
                public void onLocation(String city) {
                    tvCity.setText(city);
                    curCity = city;
                    cityToLatLng(curCity);
                }
            });
            pop.showPopupWindow();
        }
    }

    private void startLocation() {
        locationManager = TencentLocationManager.getInstance(mBaseActivity);
        TencentLocationRequest request = TencentLocationRequest.create();
        request.setRequestLevel(4);

        // Listener for a single fix: after the first successful callback it removes itself, so
        // later positions never update the marker or the list.
        tencentLocationListener = new TencentLocationListener() {
            @Override
            public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
                // error 0 is the success case; any other error leaves the listener registered, so
                // the next callback gets another chance.
                if (error == 0 && location != null) {
                    city = curCity = tencentLocation.getCity();
                    province = tencentLocation.getProvince();

                    tvCity.setText(tencentLocation.getCity());

                    // Only the first POI sets the centre, moves the marker and the camera (zoom
                    // 15) and is pre-checked; every POI, including the first, is appended to mList
                    // without clearing it.
                    if (!tencentLocation.getPoiList().isEmpty()) {
                        for (int i = 0; i < tencentLocation.getPoiList().size(); i++) {
                            TencentPoi tencentPoi = tencentLocation.getPoiList().get(i);
                            if (i == 0) {
                                latitude = tencentPoi.getLatitude();
                                longitude = tencentPoi.getLongitude();

                                location.setLatitude(latitude);
                                location.setLongitude(longitude);
                                location.setAccuracy(tencentLocation.getAccuracy());
                                location.setBearing(tencentLocation.getBearing());
                                locationChangedListener.onLocationChanged(location);
                                tencentMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                                        new LatLng(latitude, longitude), 15));
                            }

                            LocationChoiceBean bean = new LocationChoiceBean();
                            bean.setChecked(i == 0);
                            bean.setName(tencentPoi.getName());
                            // address joins the POI address and name, while district holds the
                            // bare POI address rather than a district name.
                            bean.setAddress(tencentPoi.getAddress() + tencentPoi.getName());
                            bean.setLatitude(i == 0 ? latitude : tencentPoi.getLatitude());
                            bean.setLongitude(i == 0 ? longitude : tencentPoi.getLongitude());
                            bean.setCity(curCity);
                            bean.setProvince(province);
                            bean.setDistrict(tencentPoi.getAddress());
                            mList.add(bean);
                        }

                    }

                    // The adapter is refreshed even when the POI list is empty, and updates are
                    // removed after this first successful fix.
                    tencentPOIAdapter.notifyDataSetChanged();
                    locationManager.removeUpdates(tencentLocationListener);
                }
            }

            @Override
            public void onStatusUpdate(String s, int i, String s1) {

            }
        };
        // Callbacks are delivered on the main looper, so the listener can touch views directly.
        locationManager.requestLocationUpdates(request, tencentLocationListener, Looper.getMainLooper());
    }

    private void initLocation() {
        tencentMap = mapView.getMap();
        tencentMap.getUiSettings().setRotateGesturesEnabled(false);//禁止旋转
        tencentMap.setMyLocationEnabled(true);
        // Transparent stroke and fill leave only the custom icon visible as the location marker.
        MyLocationStyle myLocationStyle = new MyLocationStyle()
                .strokeColor(Color.TRANSPARENT)  //旋转方向的View周边圆圈的边框颜色
                .strokeWidth(0)   //旋转方向的View周边圆圈的边框宽度
                .fillColor(Color.TRANSPARENT)   //旋转方向的View周边圆圈的填充颜色
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_location));
        tencentMap.setMyLocationStyle(myLocationStyle);
        tencentMap.setOnMapClickListener(this);
        // Location actually starts here: activate stores the map's sink and begins the one-shot
        // request, and deactivate drops the sink.
        tencentMap.setLocationSource(new LocationSource() {
            @Override
            public void activate(LocationSource.OnLocationChangedListener listener) {
                // Without a looper on the calling thread, no request is started and only a toast
                // is shown.
                if (Looper.myLooper() == null) {
                    ToastUtils.showShort("myLooper获取失败，无法定位！");
                    return;
                }
                MapActivity.this.locationChangedListener = listener;
                startLocation();
            }

            @Override
            public void deactivate() {
                MapActivity.this.locationChangedListener = null;
            }
        });
        // Enabled again now that the location source is set; the earlier call ran before any
        // source existed.
        tencentMap.setMyLocationEnabled(true);
    }

    /**
     * (地址解析)根据当前城市得到经纬度，再在附近搜索关键字
     */
    protected void cityToLatLng(final String keyWord) {
        // A fresh Retrofit client is built on each call; the base URL can be overridden through
        // the map.api.url system property.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(SingleGson.getGson()))   //转换成Gson类型
                .baseUrl(System.getProperty("map.api.url", "https://apis.map.qq.com/"))
                .build();          //建造一个Retrofit

        DataService dataService = retrofit.create(DataService.class);
        // Only curCity is geocoded; the keyword is used afterwards as the query of the nearby
        // search.
        Call<Object> call = dataService.CityToLatLng(curCity, "YOUR_TENCENT_MAP_KEY");
        call.enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                try {
                    // The untyped body is re-serialised with Gson and parsed as JSON to reach
                    // result.location.lat/lng. A null or malformed body throws JSONException,
                    // which is only logged, so the search below then centres on the previous
                    // latitude/longitude.
                    String str = SingleGson.getGson().toJson(response.body());
                    JSONObject jsonObject1 = new JSONObject(str);
                    JSONObject result = jsonObject1.getJSONObject("result").getJSONObject("location");
                    latitude = result.getDouble("lat");
                    longitude = result.getDouble("lng");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // With defChooseFirst true, a non-empty result replaces the list and the first hit
                // moves the marker.
                searchPoi(keyWord, latitude, longitude, true); // 搜索位置
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // A failed geocoding call empties the list instead of searching.
                clearData();
            }
        });
    }

    private void searchPoi(String keyWord, double latitude, double longitude, final boolean defChooseFirst) {
        TencentSearch search = new TencentSearch(this);
        // Nearby search around the given point with a radius value of 1,000,000 and auto-extend
        // off, asking for 30 results per page.
        SearchParam.Nearby nearby = new SearchParam.Nearby(new LatLng(latitude, longitude), 1000 * 1000);
        nearby.autoExtend(false);

        SearchParam searchParam = new SearchParam(keyWord, nearby).pageSize(30);
        search.search(searchParam, new HttpResponseListener<BaseObject>() {

            @Override
            public void onSuccess(int statusCode, BaseObject baseObject) {
                // A null response or a null data list returns before the adapter is refreshed.
                if (baseObject == null) {
                    return;
                }
                SearchResultObject searchResultObject = (SearchResultObject) baseObject;
                if (searchResultObject.data == null) {
                    return;
                }
                if (!searchResultObject.data.isEmpty()) {
                    // The list is replaced only when there are hits and defChooseFirst is set; in
                    // the map-tap flow (false), hits are appended after the reverse-geocoded
                    // entry.
                    if (defChooseFirst) {
                        // 清除原来的显示
                        mList.clear();

                        location.setLatitude(searchResultObject.data.get(0).latLng.latitude);
                        location.setLongitude(searchResultObject.data.get(0).latLng.longitude);
                        // The sink is null after the map deactivates the location source, and the
                        // marker update is then skipped.
                        if (locationChangedListener != null) {
                            locationChangedListener.onLocationChanged(location);
                        }
                    }

                    for (int i = 0; i < searchResultObject.data.size(); i++) {
                        SearchResultObject.SearchResultData data = searchResultObject.data.get(i);

                        LocationChoiceBean bean = new LocationChoiceBean();
                        // Only the first hit of a replacing search is pre-checked.
                        bean.setChecked(defChooseFirst && i == 0);
                        bean.setName(data.title);
                        bean.setAddress(data.address + data.title);
                        bean.setLatitude(data.latLng.latitude);
                        bean.setLongitude(data.latLng.longitude);
                        bean.setCity(data.ad_info.city);
                        bean.setProvince(data.ad_info.province);
                        bean.setDistrict(data.ad_info.district);
                        mList.add(bean);
                    }

                } else {
                    // With no hits the search box is cleared, and the list keeps whatever it
                    // already held.
                    etSearch.setText("");
                }

                tencentPOIAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int statusCode, String responseString, Throwable throwable) {
                // Failures only show the service's response text; the list is left as it was.
                Toast.makeText(getApplicationContext(), responseString, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * MapView must receive each activity lifecycle callback, and these overrides forward them one
     * for one.
     */
    @Override
    protected void onStart() {
        super.onStart();
        mapView.onStart();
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
    protected void onStop() {
        super.onStop();
        mapView.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mapView.onRestart();
    }

    @Override
    protected void onDestroy() {
        // Location updates are removed before the map view is destroyed, which covers the case
        // where no successful fix ever removed them.
        if (locationManager != null && tencentLocationListener != null) {
            locationManager.removeUpdates(tencentLocationListener);
        }
        mapView.onDestroy();
        super.onDestroy();
    }

    /**
     * Every map tap starts reverse geocoding of the tapped point.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        searchLocation(latLng);
    }

    /**
     * (经纬度逆地址解析)根据经纬度得到具体名称
     */
    public void searchLocation(final LatLng latLng) {
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(SingleGson.getGson()))   //转换成Gson类型
                .baseUrl(System.getProperty("map.api.url", "https://apis.map.qq.com/"))
                .build();          //建造一个Retrofit
        DataService dataService = retrofit.create(DataService.class);
        // The point is sent as "lat,lng"; e.g. 39.9 and 116.4 become "39.9,116.4".
        Call<Object> call = dataService.locationToLatLng(latLng.latitude + "," + latLng.longitude, "YOUR_TENCENT_MAP_KEY");
        call.enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                try {
                    // The list is cleared before parsing, so on success it holds the tapped spot
                    // first, followed by nearby POIs that searchPoi appends.
                    mList.clear();
                    String str = SingleGson.getGson().toJson(response.body());
                    JSONObject jsonObject = new JSONObject(str);
                    JSONObject result = jsonObject.getJSONObject("result");
                    JSONObject adInfo = result.getJSONObject("ad_info");
                    String address = result.getString("address");

                    LocationChoiceBean bean = new LocationChoiceBean();
                    // The name comes from formatted_addresses.recommend, and the address is the
                    // full address followed by that name; the tapped spot is pre-checked.
                    bean.setName(result.getJSONObject("formatted_addresses").getString("recommend"));
                    bean.setAddress(address + bean.getName());
                    bean.setCity(adInfo.getString("city"));
                    bean.setProvince(adInfo.getString("province"));
                    bean.setDistrict(adInfo.getString("district"));
                    bean.setLatitude(latLng.latitude);
                    bean.setLongitude(latLng.longitude);
                    bean.setChecked(true);

                    // The marker moves to the tapped point itself, not to any geocoded coordinate.
                    location.setLatitude(latLng.latitude);
                    location.setLongitude(latLng.longitude);
                    locationChangedListener.onLocationChanged(location);
                    for (int i = 0; i < mList.size(); i++) {
                        mList.get(i).setChecked(false);
                    }
                    mList.add(bean);
                    tencentPOIAdapter.notifyDataSetChanged();

                    // The address text becomes the search keyword around the tapped point, and the
                    // hits are appended without clearing or checking any.
                    searchPoi(address, latLng.latitude, latLng.longitude, false); // 搜索位置
                } catch (Exception e) {
                    // Any failure while parsing or updating, such as a missing JSON key, empties
                    // the list.
                    e.printStackTrace();
                    clearData();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                clearData();
            }
        });
    }

    private void clearData() {
        // Exceptions from clearing or refreshing are caught and logged, so they do not propagate
        // out of the network callbacks that call this.
        try {
            mList.clear();
            tencentPOIAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
