/*
 * Shows a bottom popup for choosing a city. It fetches a letter-grouped city list from DataService
 * and shows it in a RecyclerView with section headers and dividers. The user can filter by name,
 * jump by letter or take the located city. mAllCities keeps the full fetched list and mResults
 * holds what is currently shown; each search change rebuilds mResults and hands it to both the
 * adapter and the section decoration. The side index bar and the list drive each other: touching a
 * letter scrolls the adapter to that section, and drawing a section reports a position whose
 * letter is highlighted on the bar. Choices leave through OnPickListener, as onPick for a tapped
 * row, onLocation for the located city and onCancel for the cancel button.
 */
package com.obvara.buisness.widget.citypicker.pop;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.obvara.buisness.R;
import com.obvara.buisness.network.DataService;
import com.obvara.buisness.network.ResponeHandle;
import com.obvara.buisness.network.ServiceClient;
import com.obvara.buisness.utils.SingleGson;
import com.obvara.buisness.utils.TextUtil;
import com.obvara.buisness.utils.ToastUtil;
import com.obvara.buisness.widget.citypicker.adapter.CityListAdapter;
import com.obvara.buisness.widget.citypicker.adapter.InnerListener;
import com.obvara.buisness.widget.citypicker.adapter.OnPickListener;
import com.obvara.buisness.widget.citypicker.adapter.decoration.DividerItemDecoration;
import com.obvara.buisness.widget.citypicker.adapter.decoration.SectionItemDecoration;
import com.obvara.buisness.widget.citypicker.model.City;
import com.obvara.buisness.widget.citypicker.view.SideIndexBar;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;

/**
 * 城市选择弹窗
 */
public class CityPickPop extends BasePopupWindow implements TextWatcher, View.OnClickListener, SideIndexBar.OnIndexTouchedChangedListener, InnerListener {
    /**
     * Cities currently listed. This starts as a list separate from mAllCities, is filled after
     * loading and is cleared or replaced on each search change.
     */
    private List<City> mResults = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private View mEmptyView;
    private SideIndexBar mIndexBar;
    private EditText mSearchBox;
    private TextView mCancelBtn;
    private TextView mClearAllBtn;
    private CityListAdapter mAdapter;
    private SectionItemDecoration sectionItemDecoration;
    private OnPickListener mOnPickListener;
    /**
     * Full city list as parsed from the response, in response order. Only initData changes it;
     * searching reads it.
     */
    private List<City> mAllCities = new ArrayList<>();
    private TencentLocationManager locationManager;
    /**
     * Kept in a field so the listener can unregister itself after its first usable fix.
     */
    private TencentLocationListener tencentLocationListener;
    /**
     * 定位城市名
     */
    private TextView tvCityName;

    /**
     * 设置onPickListener监听器
     */
    public void setOnPickListener(OnPickListener listener) {
        this.mOnPickListener = listener;
    }

    public CityPickPop(Activity context) {
        super(context);
        setPopupGravity(Gravity.BOTTOM);
        setOutSideDismiss(false);
        // The height fills the screen minus the status bar, and minus the navigation bar only when
        // it is visible. For example, a 2340 screen with an 80 status bar and a 130 navigation bar
        // gives 2130.
        int navbarHeight = 0;
        if (BarUtils.isNavBarVisible(context)) {
            navbarHeight = BarUtils.getNavBarHeight();
        }
        setHeight(ScreenUtils.getScreenHeight() - BarUtils.getStatusBarHeight() - navbarHeight);
        setBackgroundColor(0x00000000);
        // initViews must run first, because the callbacks from initData and startLocation use the
        // adapter, decoration and tvCityName it assigns.
        initViews();
        initData();
        startLocation();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.cp_dialog_city_picker);
    }

    private void initViews() {
        mRecyclerView = (RecyclerView) findViewById(R.id.cp_city_recyclerview);
        mLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mRecyclerView.setHasFixedSize(true);

        //分组
        sectionItemDecoration = new SectionItemDecoration(getContext(), mAllCities);
        // As sections are drawn, the letter of the city at the reported position in mResults is
        // highlighted on the index bar. This is skipped while mResults is empty, for example
        // before loading finishes or when a search has no match.
        sectionItemDecoration.setOnDrawListener(new SectionItemDecoration.DrawListener() {
            @Override
            public void location(int position) {
                if (!mResults.isEmpty()) {
                    mIndexBar.setCurrentIndex(mResults.get(position).getLetter());
                }
            }
        });
        // It is added at index 0 so that afterTextChanged can fetch it back with
        // getItemDecorationAt(0).
        mRecyclerView.addItemDecoration(sectionItemDecoration, 0);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext()), 1);
        // The adapter and the decoration are built on mAllCities, which is still empty at this
        // point; rows appear only after the initData callback fills it and notifies the adapter.
        mAdapter = new CityListAdapter(getContext(), mAllCities);
        mAdapter.setInnerListener(this);

        mAdapter.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        mEmptyView = findViewById(R.id.cp_empty_view);
        mIndexBar = (SideIndexBar) findViewById(R.id.cp_side_index_bar);
        mIndexBar.setOnIndexChangedListener(this);
        // This highlights A before any data or touch arrives.
        mIndexBar.setCurrentIndex("A");
        mSearchBox = (EditText) findViewById(R.id.cp_search_box);
        mSearchBox.addTextChangedListener(this);
        mCancelBtn = (TextView) findViewById(R.id.cp_cancel);
        mClearAllBtn = (TextView) findViewById(R.id.cp_clear_all);
        tvCityName = (TextView) findViewById(R.id.tv_city_name);
        mCancelBtn.setOnClickListener(this);
        mClearAllBtn.setOnClickListener(this);
        tvCityName.setOnClickListener(this);
        findViewById(R.id.ll_again_location).setOnClickListener(this);
    }

    /**
     * 获取城市列表
     */
    private void initData() {
        // The response data is re-serialised with Gson and read as JSON. letterList is an array of
        // groups, and each group holds a letter and a cityList of objects that each carry a name.
        ServiceClient.setResponeHandle(ServiceClient.getService(DataService.class, getContext()).cityList(), new ResponeHandle() {
            @Override
            public void onSuccess(String message, Object data) {
                try {
                    mAllCities.clear();
                    JSONArray jsonArray = new JSONObject(SingleGson.getGson().toJson(data)).getJSONArray("letterList");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = (JSONObject) jsonArray.get(i);
                        String letter = object.getString("letter");
                        JSONArray array = object.getJSONArray("cityList");
                        for (int j = 0; j < array.length(); j++) {
                            JSONObject city = (JSONObject) array.get(j);
                            String name = city.getString("name");
                            // Each city takes the letter of its group, so the flat list keeps the
                            // response order, group after group.
                            mAllCities.add(new City(name, letter));
                        }
                    }
                    // mResults receives the same entries but remains its own list, so a later
                    // search can clear it without emptying mAllCities.
                    mResults.addAll(mAllCities);
                    mAdapter.notifyDataSetChanged();
                    sectionItemDecoration.setData(mResults);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String message) {
                ToastUtil.shortToast(getContext(), message);
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String keyword = s.toString();
        if (TextUtils.isEmpty(keyword)) {
            mClearAllBtn.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.GONE);
            // 复制一份，避免后续搜索时清空全部城市
            mResults = new ArrayList<>(mAllCities);
            ((SectionItemDecoration) mRecyclerView.getItemDecorationAt(0)).setData(mResults);
            mAdapter.updateData(mResults);
        } else {
            mClearAllBtn.setVisibility(View.VISIBLE);
            mResults.clear();
            // Matching is a case-sensitive substring test on the name. For example, the keyword 州
            // keeps 广州 and 杭州 but drops 北京. Each match is added as a new City with the same name
            // and letter.
            for (int i = 0; i < mAllCities.size(); i++) {
                if (mAllCities.get(i).getName().contains(keyword)) {
                    mResults.add(new City(mAllCities.get(i).getName(), mAllCities.get(i).getLetter()));
                }
            }
            ((SectionItemDecoration) mRecyclerView.getItemDecorationAt(0)).setData(mResults);
            // With no match the empty view is shown and the adapter is given the empty list.
            if (mResults == null || mResults.isEmpty()) {
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                mEmptyView.setVisibility(View.GONE);
            }
            mAdapter.updateData(mResults);
        }
        // Every change returns the list to its top, so the first result is in view.
        mRecyclerView.scrollToPosition(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cp_cancel:
                //取消
                dismiss();
                mOnPickListener.onCancel();
                break;
            case R.id.cp_clear_all:
                //清除搜索内容
                mSearchBox.setText("");
                break;
            case R.id.tv_city_name:
                //选择当前定位城市
                String cityName = tvCityName.getText().toString();
                // The label stays empty until a location fix arrives, and in that case the popup
                // stays open.
                if (TextUtils.isEmpty(cityName)) {
                    break;
                }
                dismiss();
                // The name is normalised so it ends in 市. For example, 深圳 becomes 深圳市, while 上海市
                // is passed on unchanged.
                String substring = cityName.substring(cityName.length() - 1);
                if (!"市".equals(substring)) {
                    cityName += "市";
                }
                mOnPickListener.onLocation(cityName);
                break;
            case R.id.ll_again_location:
                //重新定位
                startLocation();
                break;
        }
    }

    private void startLocation() {
        locationManager = TencentLocationManager.getInstance(getContext());
        TencentLocationRequest request = TencentLocationRequest.create();
        //高精度定位
        request.setRequestLevel(3);
        tencentLocationListener = new TencentLocationListener() {
            @Override
            public void onLocationChanged(TencentLocation location, int error, String reason) {
                // Only a successful fix with a non-empty place name is used. Otherwise the
                // listener stays registered and the label keeps its previous text.
                if (error == TencentLocation.ERROR_OK && location != null) {
                    String name = location.getName();
                    if (TextUtils.isEmpty(name)) {
                        return;
                    }
                    // The label shows the city of the fix, not the place name that was checked
                    // above.
                    tvCityName.setText(TextUtil.nullToStr(location.getCity()));

                    //停止定位
                    locationManager.removeUpdates(tencentLocationListener);
                }
            }

            @Override
            public void onStatusUpdate(String s, int i, String s1) {

            }
        };
        // Updates are delivered on the main looper, so the listener can set tvCityName directly.
        locationManager.requestLocationUpdates(request, tencentLocationListener, Looper.getMainLooper());
    }

    /**
     * 触摸更改回调
     */
    @Override
    public void onIndexChanged(String word, int position) {
        // The touched letter is forwarded to the adapter, which scrolls the list to that letter's
        // section.
        mAdapter.scrollToSection(word);
    }

    /**
     * Adapter里Item回调
     */
    @Override
    public void dismiss(int position, City name) {
        // The adapter calls this when a row is tapped. The popup closes first, then the listener,
        // if one is set, receives the row position and its City.
        dismiss();
        if (mOnPickListener != null) {
            mOnPickListener.onPick(position, name);
        }
    }
}
