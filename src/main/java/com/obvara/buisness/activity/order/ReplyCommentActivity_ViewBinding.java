/*
 * Butter Knife view binding for ReplyCommentActivity: the two-argument constructor looks up the
 * title bar, comment EditText and reply button in a source view and assigns them to the activity's
 * fields, and unbind() clears them. The one-argument form uses the decor view, which only holds
 * these views once the layout is set.
 */
package com.obvara.buisness.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvara.buisness.R;
import com.obvara.buisness.view.TitleBar;

public class ReplyCommentActivity_ViewBinding implements Unbinder {
  private ReplyCommentActivity target;

  @UiThread
  public ReplyCommentActivity_ViewBinding(ReplyCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReplyCommentActivity_ViewBinding(ReplyCommentActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.etCommentContent = Utils.findRequiredViewAsType(source, R.id.etCommentContent, "field 'etCommentContent'", EditText.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tvReply, "field 'tvReply'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplyCommentActivity target = this.target;
    // Guards against a second unbind(), because target is set to null before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etCommentContent = null;
    target.tvReply = null;
  }
}
