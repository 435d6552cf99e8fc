/*
 * Shows the account page. It fetches the user's profile from the server whenever the page becomes
 * visible (on resume, when unhidden, or on a refresh event), then fills in the logo, background,
 * shop name and verification state and copies the fields into the application's shared user info.
 * The fetched record is kept in user, and each navigation click checks it first; while it is null,
 * a click only starts another fetch. Five of the seven rows routed to onViewClicked also require a
 * verified account (isstar equal to 1), and the profile and user-management pages are limited to
 * the main account.
 */
package com.obvara.buisness.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.obvara.buisness.FruitShopApplication;
import com.obvara.buisness.R;
import com.obvara.buisness.activity.my.IdentityAuthenticationActivity;
import com.obvara.buisness.activity.my.MyShareActivity;
import com.obvara.buisness.activity.my.PersonalDataActivity;
import com.obvara.buisness.activity.my.SetActivity;
import com.obvara.buisness.activity.my.ShopRunningWaterActivity;
import com.obvara.buisness.activity.my.UserMangerActivity;
import com.obvara.buisness.base.BaseFragment;
import com.obvara.buisness.base.UserInfo;
import com.obvara.buisness.bean.model.MyInfoDetail;
import com.obvara.buisness.bean.params.MyInfoParam;
import com.obvara.buisness.bean.result.MyInfoResult;
import com.obvara.buisness.bean.result.MyModelRefreshEvent;
import com.obvara.buisness.network.DataService;
import com.obvara.buisness.network.NetworkUtils;
import com.obvara.buisness.network.ResponeHandle;
import com.obvara.buisness.network.ServiceClient;
import com.obvara.buisness.ui.collection.CollectionManagerActivity;
import com.obvara.buisness.ui.swith_user.SwitchUserActivity;
import com.obvara.buisness.utils.CommonUtil;
import com.obvara.buisness.utils.GlideUtil;
import com.obvara.buisness.utils.SingleGson;
import com.obvara.buisness.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：我的
 */

public class MyFragment extends BaseFragment {

    @BindView(R.id.shop_logo)
    ImageView img_logo;
    @BindView(R.id.shop_name)
    TextView shop_name;
    @BindView(R.id.shop_state)
    TextView shop_state;
    @BindView(R.id.ivBg)
    ImageView ivBg;

    /**
     * Last profile received from the server; it stays null until the first successful fetch and
     * gates the click handlers below.
     */
    private MyInfoDetail user;


    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so returning from a page opened here shows the current
        // values.
        getMyInfo();
    }


    @Override
    protected int getLayoutResource() {
        // User type 0 gets the shop layout; any other type gets the plain one.
        if (UserInfo.getUserType() == 0) {
            return R.layout.fragment_shop_my;
        } else return R.layout.fragment_my;

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroy; a recreated view finds the instance
        // already registered and skips registering again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // 分享
        view.findViewById(R.id.myShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (user != null) {
                    startActivity(new Intent(getContext(), MyShareActivity.class));
                } else {
                    getMyInfo();
                }

            }
        });
        // Must match getLayoutResource: the shop QR row is looked up only for type 0, the type
        // that gets the shop layout.
        if (UserInfo.getUserType() == 0) {
            // 门店二维码
            view.findViewById(R.id.rl_shop_code).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the QR page only when the profile has a QR image URL, which is passed
                    // as the url extra; otherwise a toast says there is none.
                    if (user != null && !TextUtils.isEmpty(user.getQrPic())) {
                        startActivity(new Intent(mBaseActivity, ShopCodeActivity.class).putExtra("url", user.getQrPic()));
                    } else {
                        ToastUtils.showShort("暂无门店二维码");
                    }
                }
            });
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment switched with show and hide does not get onResume, so becoming visible again
        // triggers the same refetch.
        if (!hidden) {
            getMyInfo();
        }
    }

    @OnClick({R.id.rl_myziliao, R.id.rl_usermanger, R.id.rl_water, R.id.rl_collection, R.id.rl_switch_user, R.id.ll_idauth, R.id.myset})
    public void onViewClicked(View view) {
        // With no profile loaded, no page opens and the click retries the fetch instead.
        if (user != null) {
            if (view.getId() == R.id.ll_idauth) {//审核
                // Opens verification only while the account is not yet verified; once isstar is 1
                // this click does nothing. Settings opens whatever the status.
                if (user != null && user.getIsstar() != 1) {
                    Intent intent = new Intent(getContext(), IdentityAuthenticationActivity.class);
                    startActivity(intent);
                }
                return;
            } else if (view.getId() == R.id.myset) {
                //设置
                startActivity(new Intent(getContext(), SetActivity.class));
                return;
            } else if (user.getIsstar() != 1) {
                ToastUtil.shortToast(getActivity(), "请立即认证");
                return;
            }
            Intent intent;
            switch (view.getId()) {
                case R.id.rl_myziliao://我的资料
                    // Reads the application's user info, not the fetched profile, to tell the main
                    // account (managestatE 1) from sub-accounts.
                    if (FruitShopApplication.getUserInfo().getManagestatE() != 1) {
                        ToastUtil.shortToast(getActivity(), "子账户不能认证");
                        return;
                    }
                    intent = new Intent(getContext(), PersonalDataActivity.class);
                    startActivity(intent);
                    break;
                case R.id.rl_usermanger://用户管理
                    if (FruitShopApplication.getUserInfo().getManagestatE() == 1) {
                        intent = new Intent(getContext(), UserMangerActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtil.shortToast(mBaseActivity, "请使用主账户管理");
                    }
                    break;

                case R.id.rl_water://资金流水
                    intent = new Intent(getContext(), ShopRunningWaterActivity.class);
                    startActivity(intent);
                    break;

                case R.id.rl_collection://收藏管理
                    startActivity(new Intent(mBaseActivity, CollectionManagerActivity.class));
                    break;

                case R.id.rl_switch_user://切换用户
                    startActivity(new Intent(mBaseActivity, SwitchUserActivity.class));
                    break;
            }
        } else {
            getMyInfo();
        }
    }


    // 用户信息
    private void getMyInfo() {
        MyInfoParam myInfoParam = new MyInfoParam();
        myInfoParam.setToken(FruitShopApplication.getUserInfo().getToken());
        // The sign is built from the param after the token is set.
        myInfoParam.setSign(CommonUtil.getMapParams(myInfoParam));
        ServiceClient.setResponeHandle(ServiceClient.getService(DataService.class, mBaseActivity).myinfo(NetworkUtils.getMapParams(myInfoParam)), new ResponeHandle<Object>() {
            @Override
            public void onDismiss() {
                // Hides the host activity's loading dialog.
                mBaseActivity.showDialog(false);
            }

            @Override
            public void onSuccess(String message, Object model) {
                // The bound views are cleared once the view is destroyed; a later answer is dropped.
                if (shop_name == null) {
                    return;
                }
                // The payload arrives as a generic object, so it is serialized back to JSON and
                // parsed as MyInfoResult.
                MyInfoResult myinfoResult = SingleGson.getGson().fromJson(SingleGson.getGson().toJson(model), MyInfoResult.class);
                // A response without a profile leaves user and the views unchanged.
                if (myinfoResult.getMyInfo() != null) {
                    user = myinfoResult.getMyInfo();
                    setIcon(user.getAvatarurl());
                    GlideUtil.loadImage(mBaseActivity, user.getShopBgurl(), ivBg);
                    shop_name.setText(user.getShopname());
                    // isstar 0 shows unverified, 1 shows verified and 2 shows rejected; any other
                    // value keeps the previous text.
                    if (user.getIsstar() == 0) {
                        shop_state.setText("未认证");
                    } else if (user.getIsstar() == 1) {
                        shop_state.setText("已认证");
                    } else if (user.getIsstar() == 2) {
                        shop_state.setText("认证未通过");
                    }
                    // Copies the profile into the application's user info, so code that reads it
                    // sees the values just fetched.
                    FruitShopApplication.getUserInfo().setShopname(user.getShopname());
                    FruitShopApplication.getUserInfo().setShopTime(user.getShoptime());
                    FruitShopApplication.getUserInfo().setAvatarurl(user.getAvatarurl());
                    FruitShopApplication.getUserInfo().setIsstar(user.getIsstar());
                    FruitShopApplication.getUserInfo().setPhone(user.getPhone());
                    FruitShopApplication.getUserInfo().setCooperationOn(user.isCooperationOn());
                    FruitShopApplication.getUserInfo().setInsuranceOn(user.isInsuranceOn());
                    FruitShopApplication.getUserInfo().setInsuranceTime(user.getInsuranceTime());
                    FruitShopApplication.getUserInfo().setShopBgUrl(user.getShopBgurl());
                }

            }

            @Override
            public void onError(String error) {
                ToastUtil.shortToast(mBaseActivity, error);
            }
        });
    }

    //头像
    private void setIcon(String picurl) {
        // A null or empty URL keeps whatever image the logo view already shows.
        if (picurl == null || picurl.length() == 0) {
            return;
        }
        CommonUtil.glideDisplayImageCircleCrop(mBaseActivity, picurl, img_logo, R.mipmap.myshangjia);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering happens in onDestroy, not when the view is destroyed, so events can still
        // arrive while the view is gone; the shop_name check in onSuccess drops those answers.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyModelRefreshEvent event) {
        getMyInfo();
    }


}
