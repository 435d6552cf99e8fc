/*
 * Connects PrintActivity's view fields and click handler to its layout and later releases them.
 * The constructor looks up each required view by id, casts it to the field's type and assigns it.
 * It then gives the two clickable views debouncing listeners that forward to onViewClicked. unbind
 * clears the fields and listeners again.
 */
package com.obvara.buisness.ui.print;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvara.buisness.R;

public class PrintActivity_ViewBinding implements Unbinder {
  private PrintActivity target;

  private View viewBack;

  private View viewRequest;

  @UiThread
  public PrintActivity_ViewBinding(PrintActivity target) {
    // When only the activity is given, lookups start at the window's decor view, which holds the
    // whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrintActivity_ViewBinding(final PrintActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source,
        2131231562, "field 'mTvTitle'", TextView.class);
    target.mEtPrintNumber = Utils.findRequiredViewAsType(source,
        R.id.etPrintNumber, "field 'mEtPrintNumber'", EditText.class);
    target.mEtPrintCode = Utils.findRequiredViewAsType(source,
        R.id.etPrintCode, "field 'mEtPrintCode'", EditText.class);
    target.mEtPrintName = Utils.findRequiredViewAsType(source,
        R.id.etPrintName, "field 'mEtPrintName'", EditText.class);
    // The clickable views are kept so that unbind can detach their listeners.
    view = Utils.findRequiredView(source, 2131231040, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131231556, "method 'onViewClicked'");
    viewRequest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrintActivity target = this.target;
    // A second unbind fails at once because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mEtPrintNumber = null;
    target.mEtPrintCode = null;
    target.mEtPrintName = null;

    // Removing the listeners stops the views from calling back into the released activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRequest.setOnClickListener(null);
    viewRequest = null;
  }
}
