/*
 * Shows the account list for the current user, reloads it from the server, and lets the user
 * delete an account or open AddUserActivity to add one. getAccountList sends a signed request
 * carrying the stored token. On success it replaces the contents of lists, the list handed to
 * AccountsAdapter, and then notifies the adapter. onResume, the pull-to-refresh listener, the
 * automatic refresh in initViews and a successful delete in delAccount all start a reload, and
 * each clears lists first. ButterKnife binds the views in findViews, and onDestroy releases them.
 */
package com.obvara.buisness.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obvito.customtitle.CustomTitle;
import com.obvito.customtitle.OnClickListen;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obvara.buisness.FruitShopApplication;
import com.obvara.buisness.R;
import com.obvara.buisness.adapter.AccountsAdapter;
import com.obvara.buisness.base.BaseActivity;
import com.obvara.buisness.bean.model.Account;
import com.obvara.buisness.bean.params.DelAccountParam;
import com.obvara.buisness.bean.params.GetAccountListParam;
import com.obvara.buisness.bean.result.GetAccountListResult;
import com.obvara.buisness.network.DataService;
import com.obvara.buisness.network.NetworkUtils;
import com.obvara.buisness.network.ResponeHandle;
import com.obvara.buisness.network.ServiceClient;
import com.obvara.buisness.utils.CommonUtil;
import com.obvara.buisness.utils.ToastUtil;
import com.obvara.buisness.view.widget.SlideRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class UserMangerActivity extends BaseActivity{

    private Unbinder bind;

    @BindView(R.id.act_user_title)
    CustomTitle customTitle;
    @BindView(R.id.manger_swipe)
    SmartRefreshLayout manger_swipe;
    @BindView(R.id.manger_recyclerView)
    SlideRecyclerView manger_recyclerView;

    private AccountsAdapter accountsAdapter;
    /**
     * Shared by the adapter and every fetch: each change to it is followed by
     * notifyDataSetChanged, and delete positions index into it.
     */
    List<Account> lists = new ArrayList<>();

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because the binding looks views up in
        // the window's decor view and fails on a missing required id.
        setContentView(R.layout.activity_user_manger);
        bind = ButterKnife.bind(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // bind is null if findViews never ran, and unbind throws if it is called twice, so it runs
        // at most once here.
        if (bind != null) {
            bind.unbind();
        }
    }

    /**
     * Left empty: loading comes from onResume and the refresh listener instead.
     */
    @Override
    protected void requestOnCreate() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing before the fetch empties the list while it reloads; each answer replaces it.
        lists.clear();
        accountsAdapter.notifyDataSetChanged();
        getAccountList();
    }

    @Override
    protected void initViews() {
        manger_swipe.setRefreshHeader(new ClassicsHeader(this));
        manger_swipe.setRefreshFooter(new ClassicsFooter(this));
        manger_swipe.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                lists.clear();
                accountsAdapter.notifyDataSetChanged();
                getAccountList();
            }
        });
        // Only pull-to-refresh is used, because the list is fetched whole in one request with no
        // paging parameters.
        manger_swipe.setEnableLoadmore(false);
        // This fires a second fetch beside the one in onResume; each answer replaces the list, so
        // the rows are not listed twice.
        manger_swipe.autoRefresh();

        accountsAdapter = new AccountsAdapter(this, R.layout.item_account, lists);
        manger_recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_inset));
        manger_recyclerView.addItemDecoration(itemDecoration);
        manger_recyclerView.setAdapter(accountsAdapter);
    }

    @Override
    protected void addListeners() {
        // The right-hand text reads 新增 (add). Returning from AddUserActivity triggers onResume,
        // which reloads the list with any new account.
        customTitle.setRightTvText("新增");
        customTitle.setRightTvOnClickListen(new OnClickListen() {
            @Override
            public void onclick(View view) {
                Intent intent = new Intent(UserMangerActivity.this, AddUserActivity.class);
                startActivity(intent);
            }
        });
        accountsAdapter.setOnDeleteClickListener(new AccountsAdapter.OnDeleteClickLister() {
            @Override
            public void onDeleteClick(View v, int pos) {
                // pos indexes lists, so it has to match the rows the adapter currently shows; only
                // the account's user id is sent for deletion.
                delAccount(lists.get(pos).getUserid());
            }
        });
    }

    private void getAccountList() {
        // Skips the request while the activity is closing, so no dialog or callback runs for a
        // screen that is going away.
        if (mBaseActivity.isFinishing()) return;
        showDialog(true);
        GetAccountListParam param = new GetAccountListParam();
        param.setToken(FruitShopApplication.getUserInfo().getToken());
        // The sign is computed from param as it stands at this point, which is why the token is
        // set before it.
        param.setSign(NetworkUtils.getMapParams(param));
        ServiceClient.setResponeHandle(ServiceClient.getService(DataService.class, this).getAccountList(CommonUtil.getMapParams(param)), new ResponeHandle<GetAccountListResult>() {
            @Override
            public void onDismiss() {
                showDialog(false);
                // The field is null once the bindings are cleared, so an answer arriving after
                // onDestroy does not touch the refresh layout.
                if (manger_swipe != null)
                    manger_swipe.finishRefresh();
            }

            @Override
            public void onSuccess(String msg, GetAccountListResult getAccountListResult) {
                // A null result means there is nothing to show, and the server's msg is toasted
                // instead.
                if (getAccountListResult != null) {
                    //进行处理数据，刷新列表
                    lists.clear();
                    lists.addAll(getAccountListResult.getAccountList());
                    accountsAdapter.notifyDataSetChanged();

                } else {
                    ToastUtil.shortToast(getApplicationContext(), msg);
                }
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtil.shortToast(mBaseActivity, errorMsg);
            }
        });
    }

    private void delAccount(long id) {
        showDialog(true);
        DelAccountParam param = new DelAccountParam();
        param.setToken(FruitShopApplication.getUserInfo().getToken());
        // The long id is sent as its decimal string, e.g. 1024 becomes "1024", and it is set
        // before the sign is computed.
        param.setUserid(id+"");
        param.setSign(NetworkUtils.getMapParams(param));
        ServiceClient.setResponeHandle(ServiceClient.getService(DataService.class, this).delAccount(CommonUtil.getMapParams(param)), new ResponeHandle() {
            @Override
            public void onDismiss() {
                showDialog(false);
            }

            @Override
            public void onSuccess(String msg, Object o) {
                ToastUtil.shortToast(mBaseActivity, msg);
                // After a delete the whole list is cleared and fetched again rather than one row
                // being removed, so positions stay in step with the server's list.
                lists.clear();
                accountsAdapter.notifyDataSetChanged();
                getAccountList();
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtil.shortToast(mBaseActivity, errorMsg);
            }
        });
    }

    @Override
    protected int getColor() {
        // Returns a color resource id, not a resolved color value.
        return R.color.white;
    }
}
