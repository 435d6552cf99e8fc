/*
 * Builds the shop tab: it wires every entry row to the screen it opens and adds the news list
 * below them. initViews runs first; it binds all rows to onViewClicked and adds the news fragment
 * once. Each onResume asks the server for the open complaint count. The answer arrives later
 * through the request's handle and updates the badge only while the fragment still has a view. The
 * on-sale entry is the only one whose target depends on the user's shop type.
 */
package com.obvara.buisness.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obvara.buisness.FruitShopApplication;
import com.obvara.buisness.R;
import com.obvara.buisness.activity.OnSaleManageActivity;
import com.obvara.buisness.activity.ShopIntroActivity;
import com.obvara.buisness.activity.ShopManageActivity;
import com.obvara.buisness.activity.order.CommentListActivity;
import com.obvara.buisness.activity.order.ComplaintListActivity;
import com.obvara.buisness.base.BaseFragment;
import com.obvara.buisness.base.UserInfo;
import com.obvara.buisness.bean.enmu.OrderWorkStateEnum;
import com.obvara.buisness.bean.params.RefreshMessageCountParams;
import com.obvara.buisness.bean.result.RefreshMessageCount;
import com.obvara.buisness.network.DataService;
import com.obvara.buisness.network.ResponeHandle;
import com.obvara.buisness.network.ServiceClient;
import com.obvara.buisness.utils.CommonUtil;
import com.obvara.buisness.ui.extension.ExtensionActivity;
import com.obvara.buisness.ui.extension.expenditure.promotion.PromotionExpenditureActivity;
import com.obvara.buisness.ui.order.MyOrderActivity;
import com.obvara.buisness.ui.print.PrintActivity;
import com.obvara.buisness.ui.shop_manager.GoodsManagerActivity;
import com.obvara.buisness.ui.shop_manager.on_sale.OnSaleGoodsWholesaleActivity;

/**
 * 描述：店铺. The entries of the shop's own screens, with the platform's news below them.
 */
public class ShopFragment extends BaseFragment {

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_shop;
    }

    /**
     * Every id here must be in fragment_shop, because initViews binds it with no null check; an id
     * missing from the layout throws when the view is built. An id with no case in onViewClicked
     * binds but does nothing when tapped.
     */
    private static final int[] ENTRIES = {R.id.rl_shop_manage, R.id.rl_shop_intro, R.id.rl_goods_manage, R.id.rl_on_sale,
            R.id.rl_my_order, R.id.rl_comment, R.id.rl_complaint, R.id.rl_extension, R.id.rl_extension_expenditure, R.id.rl_print};

    @Override
    protected void initViews(View view) {
        for (int id : ENTRIES) {
            // One method reference serves every row, so onViewClicked tells the rows apart by view
            // id.
            view.findViewById(id).setOnClickListener(this::onViewClicked);
        }
        // The child fragment manager may already hold a news fragment in fl_news, for example one
        // it restored. Adding only when the container is empty keeps the list from showing twice.
        if (getChildFragmentManager().findFragmentById(R.id.fl_news) == null) {
            getChildFragmentManager().beginTransaction().add(R.id.fl_news, new NewsListFragment()).commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Complaints handled on the complaint screens show on return.
        getComplainCount();
    }

    /**
     * The badge on 投诉管理: the number of open complaints, hidden at none.
     */
    private void getComplainCount() {
        RefreshMessageCountParams params = new RefreshMessageCountParams();
        // The token goes in before the sign is built, so the sign map includes it.
        params.setToken(FruitShopApplication.getUserInfo().getToken());
        params.setSign(CommonUtil.getMapParams(params));
        // The map is taken again after setSign, so the request carries the token and the sign. The
        // answer arrives later, outside onResume.
        ServiceClient.setResponeHandle(ServiceClient.getService(DataService.class, getActivity()).refreshComplainCount(CommonUtil.getMapParams(params)), new ResponeHandle<RefreshMessageCount>() {
            @Override
            public void onDismiss() {
            }

            @Override
            public void onSuccess(String message, RefreshMessageCount data) {
                // The reply can come after the fragment's view is destroyed; with no view there is
                // no badge to update, so the reply is dropped.
                View view = getView();
                if (view == null) {
                    return;
                }
                TextView badge = view.findViewById(R.id.tv_complaint_count);
                // A null body, a count of 0, or a negative count all hide the badge. A count of 3
                // shows "3". INVISIBLE keeps the badge's space, so the row's layout does not
                // shift.
                if (data != null && data.getMessage_count() > 0) {
                    badge.setVisibility(View.VISIBLE);
                    badge.setText(String.valueOf(data.getMessage_count()));
                } else {
                    badge.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    /**
     * Dispatches on the tapped row's id. Ids with no case fall through the switch and start
     * nothing.
     */
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_shop_manage:
                startActivity(new Intent(mBaseActivity, ShopManageActivity.class));
                break;
            case R.id.rl_shop_intro:
                startActivity(new Intent(mBaseActivity, ShopIntroActivity.class));
                break;
            case R.id.rl_goods_manage:
                startActivity(new Intent(mBaseActivity, GoodsManagerActivity.class));
                break;
            case R.id.rl_on_sale:
                // A wholesaler (type 1) puts goods on sale with freight; the other shops choose
                // from the platform's goods.
                if (UserInfo.getUserType() == 1) {
                    startActivity(new Intent(mBaseActivity, OnSaleGoodsWholesaleActivity.class));
                } else {
                    startActivity(new Intent(mBaseActivity, OnSaleManageActivity.class));
                }
                break;
            case R.id.rl_my_order:
                // My orders always opens on the ING work state, whichever list was shown last.
                MyOrderActivity.startActivity(mBaseActivity, OrderWorkStateEnum.ING.getCode());
                break;
            case R.id.rl_comment:
                startActivity(new Intent(mBaseActivity, CommentListActivity.class));
                break;
            case R.id.rl_complaint:
                startActivity(new Intent(mBaseActivity, ComplaintListActivity.class));
                break;
            case R.id.rl_extension:
                startActivity(new Intent(mBaseActivity, ExtensionActivity.class));
                break;
            case R.id.rl_extension_expenditure:
                startActivity(new Intent(mBaseActivity, PromotionExpenditureActivity.class));
                break;
            case R.id.rl_print:
                startActivity(new Intent(mBaseActivity, PrintActivity.class));
                break;
        }
    }
}
