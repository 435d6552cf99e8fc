// Stand-in for Android-PickerView 4.x's listener.OnTimeSelectListener (no registry serves the library).
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
