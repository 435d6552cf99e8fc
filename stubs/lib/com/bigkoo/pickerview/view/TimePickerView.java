// Stand-in for Android-PickerView 4.x's view.TimePickerView (no registry serves the library).
// show() lays a panel over the activity's content: cancel button, title, submit button and the
// selected time (no wheels). setDate(Calendar) moves the selection, as turning the wheels would
// (kept inside the range; fields the type hides below the day are 0, seconds and millis always 0
// unless shown); the submit button (tag "submit") calls returnData(), which hands the selected Date
// and the button to OnTimeSelectListener, then dismisses. The panel's root view carries this
// picker as its tag.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimePickerView {

    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final Calendar startDate;
    private final Calendar endDate;
    private final Calendar selected = Calendar.getInstance();
    private final FrameLayout root;
    private final TextView valueView;
    private final Button submitButton;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, String title,
                          String cancelText, String submitText, final boolean outSideCancelable,
                          Calendar startDate, Calendar endDate) {
        this.context = context;
        this.listener = listener;
        this.type = type;
        this.startDate = startDate;
        this.endDate = endDate;

        root = new FrameLayout(context);
        root.setTag(this);
        root.setBackgroundColor(0x60000000);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (outSideCancelable) {
                    dismiss();
                }
            }
        });
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setClickable(true);
        LinearLayout bar = new LinearLayout(context);
        Button cancelButton = new Button(context);
        cancelButton.setText(cancelText);
        cancelButton.setTag("cancel");
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        submitButton = new Button(context);
        submitButton.setText(submitText);
        submitButton.setTag("submit");
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData();
                dismiss();
            }
        });
        bar.addView(cancelButton);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submitButton);
        valueView = new TextView(context);
        valueView.setGravity(Gravity.CENTER);
        valueView.setPadding(0, 40, 0, 40);
        panel.addView(bar);
        panel.addView(valueView);
        root.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setDate(Calendar.getInstance());
    }

    /** Selects this time (kept inside the range), as turning the wheels to it would. */
    public void setDate(Calendar date) {
        selected.setTimeInMillis(date.getTimeInMillis());
        if (startDate != null && selected.before(startDate)) {
            selected.setTimeInMillis(startDate.getTimeInMillis());
        }
        if (endDate != null && selected.after(endDate)) {
            selected.setTimeInMillis(endDate.getTimeInMillis());
        }
        if (!type[3]) selected.set(Calendar.HOUR_OF_DAY, 0);
        if (!type[4]) selected.set(Calendar.MINUTE, 0);
        if (!type[5]) selected.set(Calendar.SECOND, 0);
        selected.set(Calendar.MILLISECOND, 0);
        valueView.setText(format());
    }

    public void show() {
        Activity activity = findActivity(context);
        if (activity == null || isShowing()) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public boolean isShowing() {
        return root.getParent() != null;
    }

    /**
     * Detaches at once in this stub, while the library's picker by default plays an out animation
     * first and stays attached until it ends.
     */
    public void dismiss() {
        if (root.getParent() != null) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
    }

    /** Hands the selected time to the listener, as the submit button does. */
    public void returnData() {
        if (listener != null) {
            // This stub hands over its own submit button, while the library passes the view that
            // was given to show(View).
            listener.onTimeSelect(new Date(selected.getTimeInMillis()), submitButton);
        }
    }

    private String format() {
        String[] parts = {"yyyy", "MM", "dd", "HH", "mm", "ss"};
        StringBuilder date = new StringBuilder();
        StringBuilder time = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            if (!type[i]) continue;
            StringBuilder sb = i < 3 ? date : time;
            if (sb.length() > 0) sb.append(i < 3 ? "-" : ":");
            sb.append(parts[i]);
        }
        String pattern = (date + " " + time).trim();
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(selected.getTime());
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
