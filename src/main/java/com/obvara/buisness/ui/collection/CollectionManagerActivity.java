/*
 * Shows collection statistics for a chosen time range: total, newly added and cancelled counts
 * plus a list of per-record entries. requestOnCreate sends the first favStatistics request with
 * whatever tvTime holds. Tapping llTime opens a date-range picker whose result is written into
 * tvTime and triggers another request. The tvTime label is the only state carrying the range from
 * the picker to the request, and results refill mList, which the adapter shares.
 */
package com.obvara.buisness.ui.collection;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.obvara.buisness.FruitShopApplication;
import com.obvara.buisness.R;
import com.obvara.buisness.base.BaseActivity;
import com.obvara.buisness.network.DataService;
import com.obvara.buisness.network.ResponeHandle;
import com.obvara.buisness.network.ServiceClient;
import com.obvara.buisness.utils.CommonUtil;
import com.obvara.buisness.utils.SingleGson;
import com.obvara.buisness.view.TitleBarFilling;
import com.obvara.buisness.widget.dateareapicker.DateAreaPickerDialogFragment;
import com.obvara.buisness.widget.dateareapicker.DateBean;

import java.util.ArrayList;
import java.util.List;

public class CollectionManagerActivity extends BaseActivity {

    @BindView(R.id.titleBarFilling)
    TitleBarFilling titleBarFilling;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvAllCollection)
    TextView mTvAllCollection;
    @BindView(R.id.tvNewAdd)
    TextView mTvNewAdd;
    @BindView(R.id.tvNewCancel)
    TextView mTvNewCancel;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Backing list handed to the adapter in initViews; it is cleared and refilled in place so the
     * adapter keeps seeing the same instance.
     */
    private List<CollectionManagerBean.StatisticsBean.RecordListBean> mList = new ArrayList<>();
    private CollectionManagerAdapter mAdapter;

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        setContentView(R.layout.activity_collection_manager);
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBarFilling.setTitle("店铺管理");
        titleBarFilling.setBackOnclickListener(v->finish());
        mAdapter=new CollectionManagerAdapter(R.layout.item_collection_manager,mList);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void requestOnCreate() {
        super.requestOnCreate();
        favStatistics();
    }

    private void favStatistics() {
        CollectionManagerParam param = new CollectionManagerParam();
        String time = tvTime.getText().toString();
        String startTime = "";
        String endTime="";
        // the label holds either the placeholder, a single day or "start至end"
        if(!"设置时间".equals(time)) {
            if(time.contains("至")) {
                // The picker writes ranges as start至end, so split gives the start at index 0 and
                // the end at index 1.
                String[] split = time.split("至");
                startTime = split[0];
                endTime = split[1];
            }else {
                // A single-day label sets only the start time; endTime stays empty and is left off
                // the request.
                startTime=time;
            }
        }
        // Empty times are not set, so with the placeholder label the request carries neither
        // bound.
        if (!TextUtils.isEmpty(startTime)) {
            param.setStartTime(startTime);
        }
        if (!TextUtils.isEmpty(endTime)) {
            param.setEndTime(endTime);
        }
        // The token is read from the application's user info on every request.
        param.setToken(FruitShopApplication.getUserInfo().getToken());
        ServiceClient.setResponeHandle(ServiceClient.getService(DataService.class, mBaseActivity).favStatistics(CommonUtil.getMapParams(param)), new ResponeHandle() {
            @Override
            public void onDismiss() {
                showDialog(false);
            }

            @Override
            public void onSuccess(String code, Object obj) {
                try {
                    // The response arrives as a generic object, so it is serialized back to JSON
                    // and parsed into CollectionManagerBean to get typed fields.
                    CollectionManagerBean collectionManagerBean = SingleGson.getGson().fromJson(SingleGson.getGson().toJson(obj), CollectionManagerBean.class);
                    CollectionManagerBean.StatisticsBean statistics = collectionManagerBean.getStatistics();
                    mTvAllCollection.setText(String.valueOf(statistics.getCount()));
                    mTvNewAdd.setText(String.valueOf(statistics.getAddCount()));
                    mTvNewCancel.setText(String.valueOf(statistics.getCannelCount()));
                    // Any exception in this block, such as a missing statistics or recordList, is
                    // printed, and the views keep whatever was set before it.
                    mList.clear();
                    List<CollectionManagerBean.StatisticsBean.RecordListBean> recordList = statistics.getRecordList();
                    mList.addAll(recordList);
                    mAdapter.notifyDataSetChanged();
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                // Errors only show a short toast; the counts and list keep their previous values.
                ToastUtils.showShort(msg);
            }
        });
    }

    @OnClick(R.id.llTime)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llTime:
                chooseTime();
                break;
        }
    }

    private void chooseTime() {
        final DateAreaPickerDialogFragment dateAreaPickerDialogFragment = new DateAreaPickerDialogFragment();
        dateAreaPickerDialogFragment.setOnTimeSelectListener(new DateAreaPickerDialogFragment.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(DateBean startDate, DateBean endDate) {
                // getMonth is offset by one and values under ten get a leading zero, so getMonth 2
                // with getDay 5 gives 03 and 05, while a day of 12 stays 12.
                String startMonth = (startDate.getMonth()+1>9?"":"0")+(startDate.getMonth()+1);
                String startDay = (startDate.getDay()>9?"":"0")+startDate.getDay();
                String endMonth = (endDate.getMonth()+1>9?"":"0")+(endDate.getMonth()+1);
                String endDay = (endDate.getDay()>9?"":"0")+endDate.getDay();
                String date = "";
                // When start and end fall on the same day the label holds one date, which
                // favStatistics sends as a start time only.
                if (startDate.getYear() == endDate.getYear() && startDate.getMonth() == endDate.getMonth()
                        && startDate.getDay() == endDate.getDay()) {
                    date = startDate.getYear()+"-"+startMonth+"-"+startDay;
                } else {
                    date = startDate.getYear()+"-"+startMonth+"-"+startDay+"至"+endDate.getYear()+"-"+endMonth+"-"+endDay;
                }
                tvTime.setText(date);
                // The label is set before the request because favStatistics reads the range back
                // from tvTime.
                favStatistics();
            }
        });
        dateAreaPickerDialogFragment.show(mBaseActivity.getSupportFragmentManager(), "time");
    }
}
