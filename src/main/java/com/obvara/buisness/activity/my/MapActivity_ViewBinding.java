/*
 * Wires MapActivity's view fields to views found by id under a root view and routes clicks on the
 * city label to cancelSearch, while unbind reverses that. The two-argument constructor does the
 * lookups, and the one-argument form uses the activity window's decor view as the root. A binding
 * can be unbound once.
 */
package com.obvara.buisness.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvara.buisness.R;
import com.tencent.tencentmap.mapsdk.maps.MapView;

public class MapActivity_ViewBinding implements Unbinder {
  private MapActivity target;

  private View viewAddress;

  @UiThread
  public MapActivity_ViewBinding(MapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapActivity_ViewBinding(final MapActivity target, View source) {
    this.target = target;

    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.rvNear = Utils.findRequiredViewAsType(source, R.id.near, "field 'rvNear'", RecyclerView.class);
    // The city label is both a field and a click target: clicks pass through a debouncing listener
    // before reaching cancelSearch, and the view is kept so unbind can remove that listener.
    view = Utils.findRequiredView(source, R.id.address, "field 'tvCity' and method 'cancelSearch'");
    target.tvCity = Utils.castView(view, R.id.address, "field 'tvCity'", TextView.class);
    viewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelSearch(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'etSearch'", EditText.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.rvNear = null;
    target.tvCity = null;
    target.etSearch = null;
    target.llContent = null;

    viewAddress.setOnClickListener(null);
    viewAddress = null;
  }
}
