/*
 * Lets the user pick a two-level category and hands the chosen pair back to the caller. All
 * categories are loaded once. First-level items are shown in catList, and the selected item's
 * second-level items in secondList. Each item carries a check flag, and the chosen ids are kept in
 * firstIdVal and secondIdVal. The firstId and secondId extras preselect items after loading;
 * without them, the first top-level item is selected. Tapping a second-level row while both ids
 * are set finishes with RESULT_OK and the ids and name.
 */
package com.obvara.buisness.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obvara.buisness.R;
import com.obvara.buisness.adapter.CategoryAdapter;
import com.obvara.buisness.adapter.recyclerviewadapter.CommonAdapter;
import com.obvara.buisness.adapter.recyclerviewadapter.base.ViewHolder;
import com.obvara.buisness.base.BaseActivity;
import com.obvara.buisness.base.BaseParam;
import com.obvara.buisness.bean.model.CategoryCatItem;
import com.obvara.buisness.bean.model.CategoryItem;
import com.obvara.buisness.bean.result.GetCategoryResult;
import com.obvara.buisness.network.DataService;
import com.obvara.buisness.network.NetworkUtils;
import com.obvara.buisness.network.ResponeHandle;
import com.obvara.buisness.network.ServiceClient;
import com.obvara.buisness.ui.shop_manager.sole.apply.AddSelfOperatedGoodsActivity;
import com.obvara.buisness.utils.ToastUtil;
import com.obvara.buisness.view.NestedListView;
import com.obvara.buisness.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class CategoryListActivity extends BaseActivity {
    private Unbinder bind;
    @BindView(R.id.catList)
    NestedListView catList;
    @BindView(R.id.secondList)
    RecyclerView secondList;
    private CategoryAdapter categoryAdapter;
    private CommonAdapter<CategoryItem> categoryItemCommonAdapter;

    /**
     * Created once in findViews and handed to the adapters by reference, so they are cleared and
     * refilled, never replaced.
     */
    private List<CategoryCatItem> catDateList;
    private List<CategoryItem> secondDateList;

    /**
     * Raw string ids from the launching Intent; null when the extras are absent.
     */
    private String firstId;
    private String secondId;

    /**
     * Ids of the current selection, with 0 meaning none; a second-level row returns a result only
     * when both are above 0.
     */
    private long firstIdVal;
    private long secondIdVal;
    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        if (null != intent) {
            firstId = intent.getStringExtra("firstId");
            secondId = intent.getStringExtra("secondId");
        }
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        setContentView(R.layout.activity_category_list);
        bind = ButterKnife.bind(this);
        // titleBar is usable here only because ButterKnife.bind ran on the line before.
        titleBar.setTitle("选择分类");
        titleBar.setBackOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The lists must exist before initViews wraps them in adapters.
        catDateList = new ArrayList<>();
        secondDateList = new ArrayList<>();


    }


    /**
     * The argument is a dataid, not a position. Only the matching item is checked; it becomes
     * firstIdVal, the second-level choice is reset, and its children replace secondDateList. For
     * example, choosing id 5 gives firstIdVal 5, secondIdVal 0, and item 5's children shown.
     */
    private void setCstListCheck(long position) {
        for (CategoryCatItem item : catDateList) {
            if(item.getDataid() == position){
                item.setCheck(true);
                firstIdVal = item.getDataid();
                secondIdVal = 0;
                // Runs before the swap so the outgoing second-level rows lose their check flags.
                setSecondDateListCheck(0);
                secondDateList.clear();
                secondDateList.addAll(item.getSecondList());
                categoryItemCommonAdapter.notifyDataSetChanged();
            }else
                item.setCheck(false);
        }
        categoryAdapter.notifyDataSetChanged();
    }

    /**
     * Checks the row whose dataid matches and unchecks the rest. secondIdVal changes only on a
     * match, so an unknown id keeps the previous value.
     */
    private void setSecondDateListCheck(long position) {
        for (CategoryItem item: secondDateList) {
            if(item.getDataid() == position){
                item.setCheck(true);
                secondIdVal = item.getDataid();
            }else
                item.setCheck(false);
        }
        categoryItemCommonAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initViews() {
        super.initViews();
        categoryAdapter = new CategoryAdapter(mBaseActivity,
                catDateList, new CategoryAdapter.OnCheckListener() {
            @Override
            public void checkItem(long dataId) {
                setCstListCheck(dataId);
            }
        });
        catList.setAdapter(categoryAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(CategoryListActivity.this);
        secondList.setLayoutManager(layoutManager);
        secondList.addItemDecoration(new DividerItemDecoration(CategoryListActivity.this,DividerItemDecoration.VERTICAL));
        categoryItemCommonAdapter = new CommonAdapter<CategoryItem>(mBaseActivity,
                R.layout.item_category_layout,
                secondDateList) {
            @Override
            protected void convert(ViewHolder holder, CategoryItem categoryItem,int position) {
                RelativeLayout rlItem = holder.getView(R.id.rlItem);
                rlItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tapped row's id is recorded first, so the test below sees it.
                        setSecondDateListCheck(categoryItem.getDataid());
                        // For example, firstIdVal 3 and secondIdVal 7 return a result; if no
                        // top-level item is selected (firstIdVal 0), a toast appears instead.
                        if (firstIdVal > 0 && secondIdVal > 0) {
                            Intent i = new Intent(CategoryListActivity.this, AddSelfOperatedGoodsActivity.class);
                            // Ids are turned into strings by concatenation, e.g. 12 becomes "12",
                            // matching the string extras this screen itself reads.
                            i.putExtra("firstId", firstIdVal+"");
                            i.putExtra("secondId", secondIdVal+"");
                            i.putExtra("cName", categoryItem.getName()+"");
                            setResult(RESULT_OK, i);
                            finish();
                        } else {
                            ToastUtil.shortToast(mBaseActivity, "请选择分类");
                        }
                    }
                });

                TextView tvCheck = holder.getView(R.id.tvCheck);
                tvCheck.setText(categoryItem.getName()+"");
                ImageView imgCheck = holder.getView(R.id.imgCheck);
                // Checked rows show the tick image in a highlight colour. Unchecked rows hide it
                // with INVISIBLE, which keeps its space so row layout does not shift.
                if (categoryItem.isCheck()) {
                    imgCheck.setVisibility(View.VISIBLE);
                    tvCheck.setTextColor(Color.parseColor("#f9d43d"));
                } else {
                    imgCheck.setVisibility(View.INVISIBLE);
                    tvCheck.setTextColor(Color.parseColor("#5c5c5c"));
                }
            }
        };
        secondList.setAdapter(categoryItemCommonAdapter);

    }

    @Override
    protected void requestOnCreate() {
        super.requestOnCreate();
        // The only place the category list is requested.
        getCategory();
    }

    /**
     * 获取分类
     */
    private void getCategory() {
        showDialog(true);
        // An empty base param is sent, so the request carries no filter.
        BaseParam param = new BaseParam();

        ServiceClient.setResponeHandle(ServiceClient.getService(DataService.class, this).getAllCategory(
                NetworkUtils.getMapParams(param)), new ResponeHandle<GetCategoryResult>() {
            @Override
            public void onDismiss() {
                showDialog(false);
            }

            @Override
            public void onSuccess(String msg, GetCategoryResult data) {
                if (data != null) {
                    // Refilled in place because the adapter holds this same list.
                    catDateList.clear();
                    catDateList.addAll(data.getCatList());

                    // Without firstId, the first top-level item is preselected with no
                    // second-level row checked, so secondIdVal stays 0 until a tap.
                    if (TextUtils.isEmpty(firstId)) {
                        if (catDateList != null && catDateList.size() > 0) {
                            (catDateList.get(0)).setCheck(true);
                            firstIdVal = catDateList.get(0).getDataid();
                            secondDateList.clear();
                            secondDateList.addAll(catDateList.get(0).getSecondList());
                        }
                    } else {
                        // Each dataid is compared with the parsed firstId. On a match, that item's
                        // children are loaded and the child equal to the parsed secondId is
                        // checked. For example, "3" and "7" check item 3 and its child 7.
                        for (CategoryCatItem item: catDateList) {
                            if (item.getDataid() == Long.valueOf(firstId)) {
                                item.setCheck(true);
                                firstIdVal = item.getDataid();
                                secondDateList.clear();
                                secondDateList.addAll(item.getSecondList());

                                for (CategoryItem item1: secondDateList) {
                                    if (item1.getDataid() == Long.valueOf(secondId)) {
                                        item1.setCheck(true);
                                        secondIdVal = item1.getDataid();
                                    }
                                }
                            }
                        }
                    }
                    // Both adapters refresh once, after all check flags are set.
                    categoryAdapter.notifyDataSetChanged();
                    categoryItemCommonAdapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.shortToast(mBaseActivity, msg);
            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
    }

    @Override
    protected int getColor() {
        // Supplies the white color resource to BaseActivity for this screen.
        return R.color.white;
    }
}
