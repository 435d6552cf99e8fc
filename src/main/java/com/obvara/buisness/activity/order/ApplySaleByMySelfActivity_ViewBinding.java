/*
 * Fills ApplySaleByMySelfActivity's view fields from views found by id under a root view, and
 * routes clicks on the back icon, the list picture and the banner text to the activity's
 * onViewClicked. The constructor looks up and casts each required view. It keeps the three
 * clickable views in their own fields so that unbind can later detach their listeners. unbind
 * clears the activity's fields and those listeners, and works only once.
 */
package com.obvara.buisness.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvara.buisness.R;

public class ApplySaleByMySelfActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  private ApplySaleByMySelfActivity target;

  /**
   * The three clickable views are held only so that unbind can remove their click listeners.
   */
  private View view2131231040;

  private View view2131231047;

  private View view2131231516;

  @UiThread
  public ApplySaleByMySelfActivity_ViewBinding(ApplySaleByMySelfActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set; otherwise
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplySaleByMySelfActivity_ViewBinding(final ApplySaleByMySelfActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string goes into the exception thrown when no view with this id exists under
    // source.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131231040 = view;
    // A DebouncingOnClickListener drops clicks that arrive while another debounced click is still
    // being handled, so rapid taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etProductName = Utils.findRequiredViewAsType(source, R.id.et_product_name, "field 'etProductName'", EditText.class);
    target.etProductPrice = Utils.findRequiredViewAsType(source, R.id.et_product_price, "field 'etProductPrice'", EditText.class);
    target.etProductRealPrice = Utils.findRequiredViewAsType(source, R.id.et_product_real_price, "field 'etProductRealPrice'", EditText.class);
    target.etProductAddress = Utils.findRequiredViewAsType(source, R.id.et_product_address, "field 'etProductAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_list_pic, "field 'ivListPic' and method 'onViewClicked'");
    target.ivListPic = Utils.castView(view, R.id.iv_list_pic, "field 'ivListPic'", ImageView.class);
    view2131231047 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvBanner = Utils.findRequiredViewAsType(source, R.id.rv_banner, "field 'rvBanner'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_banner, "field 'tvBanner' and method 'onViewClicked'");
    target.tvBanner = Utils.castView(view, R.id.tv_banner, "field 'tvBanner'", TextView.class);
    view2131231516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplySaleByMySelfActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.etProductName = null;
    target.etProductPrice = null;
    target.etProductRealPrice = null;
    target.etProductAddress = null;
    target.ivListPic = null;
    target.rvBanner = null;
    target.tvBanner = null;

    // Removing the listeners drops the anonymous listeners, each of which holds a reference to the
    // activity through target.
    view2131231040.setOnClickListener(null);
    view2131231040 = null;
    view2131231047.setOnClickListener(null);
    view2131231047 = null;
    view2131231516.setOnClickListener(null);
    view2131231516 = null;
  }
}
