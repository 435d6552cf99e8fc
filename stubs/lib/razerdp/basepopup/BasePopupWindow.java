// Stand-in for BasePopup 2.x's razerdp.basepopup.BasePopupWindow (no registry serves a 2.x build).
// Built on android.widget.PopupWindow: the subclass's content view (onCreateContentView, usually
// createPopupById) sits in a full-screen mask inside a real window over the activity; a tap on the
// mask outside the content dismisses it unless setOutSideDismiss(false); back dismisses it.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {

    public interface OnDismissListener {
        void onDismiss();
    }

    private final Context context;
    private final FrameLayout mask;
    private final View contentView;
    private final PopupWindow popupWindow;
    private boolean outSideDismiss = true;
    private boolean pendingShow;
    private OnDismissListener onDismissListener;

    public BasePopupWindow(Context context) {
        this.context = context;
        mask = new FrameLayout(context);
        mask.setBackgroundColor(0x88000000);
        contentView = onCreateContentView();
        FrameLayout.LayoutParams lp = contentView.getLayoutParams() instanceof FrameLayout.LayoutParams
                ? (FrameLayout.LayoutParams) contentView.getLayoutParams()
                : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (lp.gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) {
            lp.gravity = Gravity.CENTER;
        }
        mask.addView(contentView, lp);
        mask.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && outSideDismiss) {
                    Rect r = new Rect();
                    contentView.getHitRect(r);
                    if (!r.contains((int) event.getX(), (int) event.getY())) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        popupWindow = new PopupWindow(mask, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
            }
        });
    }

    public abstract View onCreateContentView();

    /** Inflates a layout for the content; its root keeps the layout params (size, gravity) the file gives it. */
    protected View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, mask, false);
    }

    public View findViewById(int id) {
        return contentView.findViewById(id);
    }

    public Context getContext() {
        return context;
    }

    /** Shows over the activity's window, or as soon as that window is attached. */
    public void showPopupWindow() {
        Activity activity = findActivity(context);
        if (activity == null || activity.isFinishing() || isShowing()) {
            return;
        }
        final View anchor = activity.getWindow().getDecorView();
        if (anchor.getWindowToken() != null) {
            // Appears at once with no animation, where BasePopup plays any show animation the
            // subclass supplies.
            popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0);
            return;
        }
        pendingShow = true;
        anchor.post(new Runnable() {
            @Override
            public void run() {
                if (pendingShow) {
                    pendingShow = false;
                    showPopupWindow();
                }
            }
        });
    }

    public void dismiss() {
        pendingShow = false;
        if (popupWindow.isShowing()) {
            // Closes at once, where BasePopup first plays any dismiss animation the subclass
            // supplies.
            popupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public BasePopupWindow setOnDismissListener(OnDismissListener listener) {
        this.onDismissListener = listener;
        return this;
    }

    public BasePopupWindow setOutSideDismiss(boolean outSideDismiss) {
        this.outSideDismiss = outSideDismiss;
        return this;
    }

    public BasePopupWindow setPopupGravity(int gravity) {
        ((FrameLayout.LayoutParams) contentView.getLayoutParams()).gravity = gravity;
        contentView.requestLayout();
        return this;
    }

    /** Height of the content, in pixels. */
    public BasePopupWindow setHeight(int height) {
        contentView.getLayoutParams().height = height;
        contentView.requestLayout();
        return this;
    }

    /** Colour of the mask around the content. */
    public BasePopupWindow setBackgroundColor(int color) {
        mask.setBackgroundColor(color);
        return this;
    }

    public BasePopupWindow setSoftInputMode(int mode) {
        popupWindow.setSoftInputMode(mode);
        return this;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
