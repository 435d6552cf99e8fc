/*
 * Binds NewsDetailActivity's four view fields by id and clears them again. The one-argument
 * constructor looks them up in the activity's decor view, so the layout must already be set.
 * findRequiredViewAsType fails when an id is missing or has the wrong type, and the quoted field
 * name appears in its message.
 */
package com.obvara.buisness.activity.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvara.buisness.R;
import com.obvara.buisness.view.TitleBarFilling;

public class NewsDetailActivity_ViewBinding implements Unbinder {
  private NewsDetailActivity target;

  @UiThread
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarFilling.class);
    target.wbDetail = Utils.findRequiredViewAsType(source, R.id.wbDetail, "field 'wbDetail'", WebView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailActivity target = this.target;
    // Nulling target before the fields makes this the guard: a second unbind finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.wbDetail = null;
    target.tvTitle = null;
    target.tvTime = null;
  }
}
