/*
 * Shows one order that the shop can take and lets the user accept it. The order id arrives as the
 * "orderId" intent extra. requestOnCreate first blanks the views through initViewPage while no
 * order is loaded. acceptOrderdetail then fetches the order and, on success, stores it in
 * orderInfo and calls initViewPage again to fill the page. orderInfo is the state the page
 * filling, the accept button and the call dialog's right button all read, and the two buttons do
 * nothing while it is null; accepting posts the order id and closes the screen on success.
 */
package com.obvara.buisness.activity.order;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obvara.buisness.FruitShopApplication;
import com.obvara.buisness.R;
import com.obvara.buisness.adapter.GoodsAdapter;
import com.obvara.buisness.base.BaseActivity;
import com.obvara.buisness.bean.model.OrderInfo;
import com.obvara.buisness.bean.params.AcceptOrderDetailParam;
import com.obvara.buisness.bean.params.AcceptOrderParam;
import com.obvara.buisness.bean.result.AcceptOrderDetailResult;
import com.obvara.buisness.network.DataService;
import com.obvara.buisness.network.NetworkUtils;
import com.obvara.buisness.network.ResponeHandle;
import com.obvara.buisness.network.ServiceClient;
import com.obvara.buisness.utils.CommonUtil;
import com.obvara.buisness.utils.ToastUtil;
import com.obvara.buisness.view.EnsureOrderDialog;
import com.obvara.buisness.view.NestedListView;
import com.obvara.buisness.view.TitleBar;

public class AcceptOrderDetailActivity extends BaseActivity {

  @BindView(R.id.titleBar)
  TitleBar titleBar;
  @BindView(R.id.tvOrderNumber)
  TextView tvOrderNumber;
  @BindView(R.id.tvOrderTime)
  TextView tvOrderTime;
  @BindView(R.id.tvName)
  TextView tvName;
  @BindView(R.id.tvAddress)
  TextView tvAddress;
  @BindView(R.id.imgUserPhone)
  ImageView imgUserPhone;
  @BindView(R.id.tvGoodCount)
  TextView tvGoodCount;
  @BindView(R.id.tvShowState)
  TextView tvShowState;
  @BindView(R.id.imgShowState)
  ImageView imgShowState;
  @BindView(R.id.llShowState)
  LinearLayout llShowState;
  @BindView(R.id.nlvGoods)
  NestedListView nlvGoods;
  @BindView(R.id.tvTotalPrice)
  TextView tvTotalPrice;
  @BindView(R.id.tvDiscountedPrice)
  TextView tvDiscountedPrice;
  @BindView(R.id.tvSendTime)
  TextView tvSendTime;
  @BindView(R.id.tvPrice)
  TextView tvPrice;
  @BindView(R.id.tvAcceptNow)
  TextView tvAcceptNow;
  @BindView(R.id.tvMark)
  TextView tvMark;
  /**
   * Created in findViews. It is shown by the phone icon and dismissed by its left button or when
   * the activity pauses.
   */
  private EnsureOrderDialog ensureOrderDialog;
  /**
   * Read from the intent in getIntentData. It stays null if the extra is absent and is sent as it
   * is in the detail request.
   */
  private String orderId;
  private Unbinder bind;
  /**
   * Null until the detail request succeeds, and nothing shown sets it back to null; each click
   * handler that uses it checks it first.
   */
  private OrderInfo orderInfo;

  /**
   * Copies orderInfo into the views, or blanks the text fields when no order is loaded. The "" +
   * prefix turns numbers and nulls into text for setText.
   */
  private void initViewPage() {
    if (orderInfo != null) {
      tvOrderNumber.setText("" + orderInfo.getOrdernum());
      tvOrderTime.setText("" + orderInfo.getAddtime_str());
      tvName.setText("" + orderInfo.getName());
      tvAddress.setText("" + orderInfo.getAddress_str());
      tvGoodCount.setText("商品 (" + orderInfo.getGoods_count() + ")");
      tvTotalPrice.setText("￥" + orderInfo.getPrice());
      // A coupon price of 5 shows "-￥5"; a coupon price of zero or less shows the no-coupon text
      // instead.
      if (orderInfo.getCouponprice() > 0) {
        tvDiscountedPrice.setText("-￥" + orderInfo.getCouponprice());
      } else {
        tvDiscountedPrice.setText("未使用优惠券");
      }
      // The delivery-time row is shown only when want_time is non-empty. Any value other than
      // "未选择" is drawn red; "未选择" keeps the layout's colour.
      if (!TextUtils.isEmpty(orderInfo.getWant_time())) {
        ((View) tvSendTime.getParent()).setVisibility(View.VISIBLE);
        tvSendTime.setText((orderInfo.getWant_time() != null) ? orderInfo.getWant_time() : "");
        if (orderInfo.getWant_time() != null && !"未选择".equals(orderInfo.getWant_time())) {
          tvSendTime.setTextColor(Color.RED);
        }
      } else {
        ((View) tvSendTime.getParent()).setVisibility(View.GONE);
      }
      tvPrice.setText("￥" + orderInfo.getReal_price());
      if (!TextUtils.isEmpty(orderInfo.getMessage())) {
        ((View) tvMark.getParent()).setVisibility(View.VISIBLE);
        tvMark.setText("" + orderInfo.getMessage());
      } else {
        ((View) tvMark.getParent()).setVisibility(View.GONE);
      }
      // Each load starts with the goods list expanded. The collapse label and down arrow match
      // what setListViewShow treats as the visible state.
      tvShowState.setText("收起");
      imgShowState.setImageResource(R.mipmap.icon_arrow_bottom);
      nlvGoods.setVisibility(View.VISIBLE);
      if (null != orderInfo.getGoodsList()) {
        GoodsAdapter adapter = new GoodsAdapter(this, orderInfo.getGoodsList());
        nlvGoods.setAdapter(adapter);
      }

      // A phone_state of 0 hides the call icon, so the call dialog cannot be opened; any other
      // value shows it.
      if (orderInfo.getPhone_state() == 0) {
        imgUserPhone.setVisibility(View.GONE);
      } else {
        imgUserPhone.setVisibility(View.VISIBLE);
      }

    } else {
      tvOrderNumber.setText("");
      tvOrderTime.setText("");
      tvName.setText("");
      tvAddress.setText("");
      tvGoodCount.setText("商品");
      tvTotalPrice.setText("");
      tvDiscountedPrice.setText("");
      tvSendTime.setText("");
      tvPrice.setText("");
    }

  }

  /**
   * Toggles by reading the list's current visibility rather than a flag, so label and arrow follow
   * the list. A visible list becomes gone with the expand label and right arrow, and a hidden one
   * becomes visible with the collapse label and down arrow.
   */
  private void setListViewShow(NestedListView lvShow, TextView tvShow, ImageView ivShow) {
    if (lvShow.getVisibility() == View.VISIBLE) {
      tvShow.setText("展开");
      ivShow.setImageResource(R.mipmap.icon_arrow_right);
      lvShow.setVisibility(View.GONE);
    } else {
      tvShow.setText("收起");
      ivShow.setImageResource(R.mipmap.icon_arrow_bottom);
      lvShow.setVisibility(View.VISIBLE);
    }
  }

  @Override
  protected void addListeners() {
    super.addListeners();
    imgUserPhone.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ensureOrderDialog.show();
      }
    });
    llShowState.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        setListViewShow(nlvGoods, tvShowState, imgShowState);
      }
    });
    tvAcceptNow.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // A tap before the detail has loaded sends nothing.
        if (orderInfo != null) {
          acceptOrder(orderInfo);
        }

      }
    });
  }

  @Override
  protected void getIntentData() {
    super.getIntentData();
    Intent intent = getIntent();
    if (intent != null) {
      orderId = intent.getStringExtra("orderId");
    }
  }

  @Override
  protected void requestOnCreate() {
    super.requestOnCreate();
    initViewPage();
    acceptOrderdetail();
  }

  /**
   * Requests the detail of orderId with the logged-in user's shop id and token.
   */
  private void acceptOrderdetail() {
    showDialog(false);
    AcceptOrderDetailParam param = new AcceptOrderDetailParam();
    param.setOrderid(orderId);
    param.setShopid(FruitShopApplication.getUserInfo().getShopid());
    param.setToken(FruitShopApplication.getUserInfo().getToken());
    // The sign is derived from the fields set so far, so it must follow them. The request map is
    // then built again so it also carries the sign.
    param.setSign(CommonUtil.getMapParams(param));
    DataService service = ServiceClient.getService(DataService.class, this);
    ServiceClient.setResponeHandle(service.acceptorderdetail(CommonUtil.getMapParams(param)), new ResponeHandle<AcceptOrderDetailResult>() {
      @Override
      public void onDismiss() {
        showDialog(false);
      }

      @Override
      public void onSuccess(String tag, AcceptOrderDetailResult data) {
        // A null response or one without an order leaves orderInfo and the page unchanged.
        if (data != null && data.getOrderInfo() != null) {
          orderInfo = data.getOrderInfo();
          initViewPage();
        }
      }

      @Override
      public void onError(String error) {
        ToastUtil.shortToast(mBaseActivity, error);
      }
    });
  }

  /**
   * Posts the accept request for the given order. On success it toasts and finishes this screen;
   * on error it toasts the server message.
   */
  private void acceptOrder(OrderInfo orderInfo) {
    AcceptOrderParam param = new AcceptOrderParam();
    // Appending "" converts the order id into the string the param takes.
    param.setOrderid(orderInfo.getOrderid() + "");
    param.setShopid(FruitShopApplication.getUserInfo().getShopid());
    param.setToken(FruitShopApplication.getUserInfo().getToken());
    param.setSign(NetworkUtils.getMapParams(param));
    DataService service = ServiceClient.getService(DataService.class, this);
    ServiceClient.setResponeHandle(service.acceptOrder(CommonUtil.getMapParams(param)), new ResponeHandle<Object>() {
      @Override
      public void onDismiss() {
        showDialog(false);
      }

      @Override
      public void onSuccess(String tag, Object data) {
        ToastUtil.shortToast(mBaseActivity, "接单成功");
        finish();
      }

      @Override
      public void onError(String error) {
        ToastUtil.shortToast(mBaseActivity, error);
      }
    });
  }

  @Override
  protected void findViews(Bundle savedInstanceState) {
    super.findViews(savedInstanceState);
    setContentView(R.layout.activity_accept_order);
    bind = ButterKnife.bind(this);
    titleBar.setTitle("可接订单");
    titleBar.setBackOnclickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    ensureOrderDialog = new EnsureOrderDialog(this);
    ensureOrderDialog.setLeftOnClick(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ensureOrderDialog.dismiss();
      }
    });
    ensureOrderDialog.setRightOnClick(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (orderInfo != null) {
          // Dials the order's phone number through the dialog, and only once the order has loaded.
          ensureOrderDialog.callAtoB(orderInfo.getPhone());
        }
      }
    });

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Clears the bound view fields. A second unbind would throw IllegalStateException, as the
    // binding class shows.
    bind.unbind();
  }

  @Override
  protected int getColor() {
    // Hands the base activity a colour resource id, not a resolved colour.
    return R.color.white;
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Closes the call dialog when the activity leaves the foreground. The null check covers a
    // pause before findViews created the dialog.
    if (null != ensureOrderDialog) {
      ensureOrderDialog.dismiss();
    }
  }
}
