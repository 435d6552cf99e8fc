/*
 * onCreateView inflates two DatePickers and two buttons. Cancel only dismisses the dialog. Confirm
 * reads both pickers into DateBean objects and orders them with compare, which checks year, then
 * month, then day. The listener set through setOnTimeSelectListener is called only for a valid
 * range, and only after dismiss.
 */
package com.obvara.buisness.widget.dateareapicker;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import com.obvara.buisness.R;
import com.obvara.buisness.utils.ToastUtil;

import java.util.Calendar;

/**
 * Picks a date range: a start and an end day, both today at first. Confirming hands both days to
 * the OnTimeSelectListener and closes the dialog; an end before the start is refused.
 */
public class DateAreaPickerDialogFragment extends DialogFragment {

    private DatePicker dpStart;
    private DatePicker dpEnd;
    private OnTimeSelectListener onTimeSelectListener;

    public void setOnTimeSelectListener(OnTimeSelectListener onTimeSelectListener) {
        this.onTimeSelectListener = onTimeSelectListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar is shown; the CommonDialog style sets the rest of the dialog's look.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CommonDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_date_area_picker, container, false);
        dpStart = (DatePicker) view.findViewById(R.id.date_area_start);
        dpEnd = (DatePicker) view.findViewById(R.id.date_area_end);
        Calendar today = Calendar.getInstance();
        // The null listener means the pickers only hold the user's choice; both are read once,
        // when confirm runs.
        dpStart.init(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH), null);
        dpEnd.init(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH), null);
        view.findViewById(R.id.date_area_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.date_area_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        return view;
    }

    private void confirm() {
        // DatePicker months count from 0, and DateBean keeps them that way, so compare works on
        // the same scale for both days.
        DateBean start = new DateBean(dpStart.getYear(), dpStart.getMonth(), dpStart.getDayOfMonth());
        DateBean end = new DateBean(dpEnd.getYear(), dpEnd.getMonth(), dpEnd.getDayOfMonth());
        // Equal days pass, so a one-day range with start and end both today is accepted. Only an
        // end strictly earlier than the start is refused, with a toast, and the dialog stays open.
        if (compare(end, start) < 0) {
            ToastUtil.shortToast(getContext(), "结束日期不能早于开始日期");
            return;
        }
        // The dialog is dismissed first; the listener gets the range only after that call.
        dismiss();
        if (onTimeSelectListener != null) {
            onTimeSelectListener.onTimeSelect(start, end);
        }
    }

    /**
     * Returns -1, 0 or 1 from the first field that differs. For example, (2024, 1, 1) against
     * (2024, 0, 31) differs in month, so the result is 1 whatever the days are.
     */
    private static int compare(DateBean a, DateBean b) {
        if (a.getYear() != b.getYear()) {
            return a.getYear() < b.getYear() ? -1 : 1;
        }
        if (a.getMonth() != b.getMonth()) {
            return a.getMonth() < b.getMonth() ? -1 : 1;
        }
        return a.getDay() < b.getDay() ? -1 : (a.getDay() == b.getDay() ? 0 : 1);
    }

    public interface OnTimeSelectListener {
        /**
         * The picked range; start is not after end.
         */
        void onTimeSelect(DateBean startDate, DateBean endDate);
    }
}
