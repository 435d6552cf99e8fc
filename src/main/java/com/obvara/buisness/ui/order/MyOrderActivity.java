/*
 * Order list screen with two tabs, in progress and completed, that share one container view.
 * Tapping a tab header calls setPageState. It greys both headers, highlights the chosen one with a
 * yellow label and a visible underline, and then has setFragment swap the matching fragment into
 * flPage. Both fragments are created once in initViews and reused on every switch. The starting
 * tab comes from the "startType" extra set by startActivity. The @BindView fields are filled by
 * MyOrderActivity_ViewBinding and stay null until that runs.
 */
package com.obvara.buisness.ui.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obvara.buisness.R;
import com.obvara.buisness.base.BaseActivity;
import com.obvara.buisness.bean.enmu.OrderWorkStateEnum;
import com.obvara.buisness.ui.order.complete.CompleteOrderFragment;
import com.obvara.buisness.ui.order.ing.IngOrderFragment;
import com.obvara.buisness.view.TitleBar;

/**
 * 我的订单
 */
public class MyOrderActivity extends BaseActivity {
    /**
     * Built once in initViews, and the same instance is put back each time its tab is selected.
     */
    private IngOrderFragment ingOrderFragment;
    private CompleteOrderFragment completeOrderFragment;

    /**
     * Filled by MyOrderActivity_ViewBinding, which throws if the layout lacks any of these ids.
     */
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tvIng)
    TextView tvIng;
    @BindView(R.id.vIng)
    View vIng;
    @BindView(R.id.rlIng)
    RelativeLayout rlIng;
    @BindView(R.id.tvComplete)
    TextView tvComplete;
    @BindView(R.id.vComplete)
    View vComplete;
    @BindView(R.id.rlComplete)
    RelativeLayout rlComplete;


    /**
     * 启动我的订单页面
     *
     * @param context
     */
    public static void startActivity(Context context, int startType) {
        // The "startType" extra is read in initViews to choose the tab the screen opens on.
        context.startActivity(new Intent(context, MyOrderActivity.class).putExtra("startType", startType));
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        // The layout must contain every id bound above, plus the flPage container that setFragment
        // fills.
        setContentView(R.layout.activity_my_order_list);
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTitle("我的订单");
        titleBar.setBackOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rlIng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPageState(OrderWorkStateEnum.ING.getCode());
            }
        });
        rlComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPageState(OrderWorkStateEnum.COMPLETE.getCode());
            }
        });
        // Both fragments must exist before setPageState runs on the next line, because setFragment
        // hands one of them to the fragment manager.
        ingOrderFragment = new IngOrderFragment();
        completeOrderFragment = new CompleteOrderFragment();
        // Opens on the requested tab (in-progress by default), which sets the tab styling and
        // attaches the first fragment.
        setPageState(getIntent().getIntExtra("startType", OrderWorkStateEnum.ING.getCode()));
    }

    /**
     * Any type other than the in-progress code counts as completed, so a startType of, say, 99
     * opens the completed tab.
     */
    private void setPageState(int type) {
        // Both headers are reset first so that exactly one ends up highlighted.
        tvIng.setTextColor(Color.parseColor("#666666"));
        vIng.setVisibility(View.INVISIBLE);
        tvComplete.setTextColor(Color.parseColor("#666666"));
        vComplete.setVisibility(View.INVISIBLE);
        if (type == OrderWorkStateEnum.ING.getCode()) {
            tvIng.setTextColor(Color.parseColor("#f8c90d"));
            vIng.setVisibility(View.VISIBLE);
        } else {
            tvComplete.setTextColor(Color.parseColor("#f8c90d"));
            vComplete.setVisibility(View.VISIBLE);
        }
        setFragment(type);
    }

    private void setFragment(int type) {
        // Uses the same rule as setPageState, so the highlighted header and the shown fragment
        // always agree.
        if (type == OrderWorkStateEnum.ING.getCode()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // replace removes whatever fragment currently sits in flPage. commit schedules the
            // change rather than running it at once.
            transaction.replace(R.id.flPage, ingOrderFragment);
            transaction.commit();
        } else {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.flPage, completeOrderFragment);
            transaction.commit();
        }
    }

    @Override
    protected int getColor() {
        // Returns the white color resource id to the base class.
        return R.color.white;
    }
}
