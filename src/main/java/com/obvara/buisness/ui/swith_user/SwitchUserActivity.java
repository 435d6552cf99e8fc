/*
 * Shows the accounts the logged-in user holds and lets the user switch the active account type. On
 * start, getShopUserHasAccount posts the token and reads the store, wholesaler and shareShop
 * entries from the response's account object. Each entry that is present becomes a SwitchUserBean
 * through getSwitchBean and is appended to mList, the list the adapter draws. Tapping a row's
 * picture asks for confirmation. changeShopType then posts the chosen type code, saves the
 * returned user, stores the type under user_type, and opens the matching home screen before
 * closing this one.
 */
package com.obvara.buisness.ui.swith_user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvara.buisness.FruitShopApplication;
import com.obvara.buisness.MainActivity;
import com.obvara.buisness.R;
import com.obvara.buisness.base.BaseActivity;
import com.obvara.buisness.base.UserInfo;
import com.obvara.buisness.bean.model.UserDetail;
import com.obvara.buisness.network.DataService;
import com.obvara.buisness.network.ResponeHandle;
import com.obvara.buisness.network.ServiceClient;
import com.obvara.buisness.pop.TipTextPop;
import com.obvara.buisness.ui.wholesale.OtherIndustryActivity;
import com.obvara.buisness.utils.CommonUtil;
import com.obvara.buisness.utils.SharedPreferencesUtil;
import com.obvara.buisness.utils.SingleGson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SwitchUserActivity extends BaseActivity {

    @BindView(R.id.textView)
    TextView mTvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * The adapter wraps mList directly. getShopUserHasAccount appends to that same list and then
     * calls notifyDataSetChanged, so no separate copy has to be kept in sync.
     */
    private BaseQuickAdapter<SwitchUserBean, BaseViewHolder> mAdapter;
    private List<SwitchUserBean> mList = new ArrayList<>();


    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);

        setContentView(R.layout.activity_switch_user);
    }

    @Override
    protected void requestOnCreate() {
        super.requestOnCreate();
        // Starts the account-list request. Its success handler fills mList and refreshes mAdapter.
        getShopUserHasAccount();
    }

    @Override
    protected void initViews() {
        super.initViews();
        mTvTitle.setText("切换账号");
        // Each row shows the bean's name, its type label and the icon chosen in getSwitchBean.
        mAdapter = new BaseQuickAdapter<SwitchUserBean, BaseViewHolder>(R.layout.item_switch_user, mList) {
            @Override
            protected void convert(BaseViewHolder helper, SwitchUserBean item) {
                helper.setText(R.id.tvName, item.name);
                helper.setText(R.id.tvType, item.type);
                // item.resId is a mipmap resource id, so Glide loads a local drawable here, not a
                // URL.
                Glide.with(mBaseActivity).load(item.resId).into((ImageView) helper.getView(R.id.ivPicture));
                // Only the picture is registered as a child click target. Taps elsewhere on the
                // row do not reach the listener below.
                helper.addOnClickListener(R.id.ivPicture);
            }
        };

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the account that is already active does nothing, so no request is sent
                // for a switch to the same type.
                if (UserInfo.getUserType() == mList.get(position).typeCode)
                    return;
                new TipTextPop(mBaseActivity)
                        .setTitle("提示")
                        .setContent("您确定要切换用户类型吗?")
                        .setCallBack(new TipTextPop.CallBack() {
                            @Override
                            public void onClick() {
                                // The position is read again when the user confirms, and its
                                // typeCode is the value posted to the server.
                                changeShopType(mList.get(position).typeCode);
                            }
                        })
                        .showPopupWindow();
            }
        });

        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * (门店 0，直供商 1 ，其他行业 2)
     */
    private void changeShopType(final int type) {
        // The progress dialog is hidden again in onDismiss.
        showDialog(true);
        SwitchUserParam switchUserParam = new SwitchUserParam();
        switchUserParam.setToken(FruitShopApplication.getUserInfo().getToken());
        switchUserParam.setType(type);
        ServiceClient.setResponeHandle(ServiceClient.getService(DataService.class, mBaseActivity).changeShopType(CommonUtil.getMapParams(switchUserParam)), new ResponeHandle() {
            @Override
            public void onDismiss() {
                showDialog(false);
            }

            @Override
            public void onSuccess(String msg, Object data) {
                try {
                    // data is turned back into JSON with Gson so the nested user object can be
                    // extracted as a string and then parsed into UserDetail.
                    String user = new JSONObject(SingleGson.getGson().toJson(data)).getJSONObject("user").toString();
                    UserDetail userDetail = SingleGson.getGson().fromJson(user, UserDetail.class);
                    FruitShopApplication.getUserInfo().save(userDetail);
                    UserInfo userInfo = FruitShopApplication.getUserInfo();
                    // The login type comes from the type in the response, while the stored
                    // user_type below comes from the requested type.
                    userInfo.setLoginType(userDetail.getType().toString());
                    // Types 0, 1 and 3 open MainActivity and type 2 opens OtherIndustryActivity.
                    // Any other value saves nothing and opens nothing, yet finish still runs.
                    switch (type) {
                        case 0:
                            //门店
                            SwitchUserActivity.this.saveUserType(0);
                            startActivity(new Intent(mBaseActivity, MainActivity.class));
                            break;
                        case 1:
                            //直供商
                            SwitchUserActivity.this.saveUserType(1);
                            startActivity(new Intent(mBaseActivity, MainActivity.class));
                            break;
                        case 2:
                            SwitchUserActivity.this.saveUserType(2);
                            startActivity(new Intent(mBaseActivity, OtherIndustryActivity.class));
                            break;
                        case 3:
                            SwitchUserActivity.this.saveUserType(3);
                            startActivity(new Intent(mBaseActivity, MainActivity.class));
                            break;
                    }
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }
    /**
     * 保存用户类型
     *
     */
    private void saveUserType(int type) {
        // The type is stored as an int in shared preferences under the key user_type.
        SharedPreferencesUtil.saveData(FruitShopApplication.getInstance(), "user_type", type);
    }

    /**
     * 获取用户身份列表
     */
    private void getShopUserHasAccount() {
        showDialog(true);
        SwitchUserParam switchUserParam = new SwitchUserParam();
        switchUserParam.setToken(FruitShopApplication.getUserInfo().getToken());
        ServiceClient.setResponeHandle(ServiceClient.getService(DataService.class, mBaseActivity).getShopUserHasAccount(CommonUtil.getMapParams(switchUserParam)), new ResponeHandle() {
            @Override
            public void onDismiss() {
                showDialog(false);
            }

            @Override
            public void onSuccess(String msg, Object data) {
                // If the response cannot be parsed or has no account object, jsonObject stays
                // null. All three blocks below are then skipped and the list only gets refreshed.
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(data.toString()).getJSONObject("account");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //门店
                if (jsonObject != null) {
                    try {
                        // The sub-object is read before the flag. If it is missing, getJSONObject
                        // throws and the entry is skipped even when its has flag is true.
                        JSONObject jsonObjectAccount = jsonObject.getJSONObject("store");
                        if (jsonObject.getBoolean("hasStore")) {
                            // Entries are appended without clearing mList, in the order store,
                            // wholesaler, shareShop.
                            mList.add(getSwitchBean(jsonObjectAccount));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                //直供商
                if (jsonObject != null) {
                    try {
                        JSONObject jsonObjectAccount = jsonObject.getJSONObject("wholesaler");
                        if (jsonObject.getBoolean("hasWholesaler")) {
                            mList.add(getSwitchBean(jsonObjectAccount));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                //其他行业  分享商
                if (jsonObject != null) {
                    try {
                        JSONObject jsonObjectAccount = jsonObject.getJSONObject("shareShop");
                        if (jsonObject.getBoolean("hasShareShop")) {
                            mList.add(getSwitchBean(jsonObjectAccount));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Runs even when nothing was added, so the list redraws in every success case.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }

    /**
     * Builds a row from one account object, falling back to defaults for missing fields. For
     * example, {"title":"A","type":1} gives the name A, the label for type 1 and typeCode 1. An
     * object with no type gives typeCode -1 and the unknown label.
     */
    private SwitchUserBean getSwitchBean(JSONObject object) {
        String name = "未命名";
        try {
            name = object.getString("title");
        } catch (JSONException e) {

        }
        int type = -1;
        String typeString = "未知";
        try {
            type = object.getInt("type");
            // Only 0, 1 and 2 get a named label. Type 3 shows the unknown label but keeps typeCode
            // 3, so switching to it still works.
            typeString = (type == 0) ? "门店" : (type == 1) ? "直供商" : (type == 2) ? "其他行业" : "未知";
        } catch (JSONException e) {

        }
        // The online icon marks the account whose type equals the current user type, and every
        // other row gets the plain icon.
        int photo = (UserInfo.getUserType() == type) ? R.mipmap.myshangjia_online : R.mipmap.myshangjia;
        return new SwitchUserBean(photo, name, typeString, type);
    }


    /**
     * This handler is wired to the textView1 view and closes the screen without changing the
     * account.
     */
    @OnClick(R.id.textView1)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected int getColor() {
        return R.color.white;
    }


}
