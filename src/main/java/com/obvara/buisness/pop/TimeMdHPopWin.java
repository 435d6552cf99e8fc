/*
 * Lets the user pick a day and an hour slot in a popup and returns the choice as month, day and
 * hour strings. The constructor builds three day labels from DateUtil with offsets 0, -1 and -2,
 * presets the first label and the first hour slot not yet passed, then loads both wheels. Wheel
 * listeners keep chooseMonth, chooseDay and chooseHour current, and the confirm button passes them
 * to the registered OnBackListener.
 */
package com.obvara.buisness.pop;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.obvara.buisness.R;
import com.obvara.buisness.widget.dateareapicker.DateUtil;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class TimeMdHPopWin extends BasePopupWindow implements View.OnClickListener {
    private TextView tv_close,tv_sure;
    private LoopView loopView_chooseDay,loopView_chooseHour;
    /**
     * Day labels in "MM月dd日" form, in the same order as the day wheel's items, so a selected index
     * maps straight back to its label here.
     */
    String[] mds;
    /**
     * Fixed slots; only these seven values can be returned as the hour.
     */
    String[] hours={"09时","11时","13时","15时","17时","19时","21时"};
    private String chooseMonth;
    private String chooseDay;
    private String chooseHour;

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.time_mdh_pop_layout);
    }

    public TimeMdHPopWin(Activity act) {
        super(act);

        // Views must be found before listeners are attached, and initData runs last because the
        // hour wheel's start position needs chooseHour.
        initView();
        initClick();
        String chooseTv = DateUtil.getBeforeDate(0,"MM月dd日");
        String bf1 = DateUtil.getBeforeDate(-1,"MM月dd日");
        String bf2 = DateUtil.getBeforeDate(-2,"MM月dd日");
        // Splits a label into month and day, e.g. "05月07日" becomes "05月07" and then ["05", "07"],
        // keeping the leading zeros.
        String[] substring =chooseTv.replace("日", "").split("月");
        chooseMonth=substring[0];
        chooseDay=substring[1];
        mds= new String[]{chooseTv, bf1, bf2};
        // preselect the first slot that has not started yet
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Late fallback: at hour 22 no slot is >= 22, so the last slot "21" stays chosen.
        chooseHour=hours[hours.length-1].replace("时", "");
        for (String s : hours) {
            String replace = s.replace("时", "");
            // At 14:30 the hour is 14, so "15" is chosen; at 13:40 the hour is 13, so "13" is
            // still chosen.
            if(Integer.parseInt(replace)>=hour){
                chooseHour=replace;
                break;
            }
        }

        initData();

    }

    public void initData() {
        initMonthDayData();
        initHourData();
    }

    private void initMonthDayData() {
        final ArrayList<String> list = new ArrayList<>();
        Collections.addAll(list, mds);
        loopView_chooseDay.setItems(list);
        loopView_chooseDay.setTextSize(16);
        loopView_chooseDay.setCenterTextColor(0xFF333333);
        loopView_chooseDay.setInitPosition(0);
        loopView_chooseDay.setNotLoop();
    }

    private void initHourData() {
        final List<String> list2 = new ArrayList<>();
        Collections.addAll(list2, hours);
        loopView_chooseHour.setItems(list2);
        loopView_chooseHour.setTextSize(16);
        loopView_chooseHour.setCenterTextColor(0xFF333333);
        // indexOf finds the slot because chooseHour was taken from hours with only the suffix
        // removed.
        loopView_chooseHour.setInitPosition(list2.indexOf(chooseHour+"时"));
        loopView_chooseHour.setNotLoop();
    }

    private void initClick() {
        tv_close.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        loopView_chooseDay.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                String[] substring = mds[index].replace("日", "").split("月");
                chooseMonth=substring[0];
                chooseDay=substring[1];
            }
        });
        loopView_chooseHour.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The stored hour keeps the slot's digits as written, such as "09".
                chooseHour=hours[index].replace("时","");
            }
        });
    }

    private void initView() {
        tv_close=(TextView)findViewById(R.id.memo_close);
        tv_sure=(TextView)findViewById(R.id.memo_sure);
        loopView_chooseDay=(LoopView)findViewById(R.id.memo_day_two_loopView);
        loopView_chooseHour=(LoopView)findViewById(R.id.memo_hour_two_loopView);
    }

    @Override
    public void onClick(View v) {
        // setOnBackListener must have been called before confirm is tapped. The values sent are
        // the ones the wheels last reported, or the constructor's presets if neither wheel was
        // moved.
        if(v.getId()==R.id.memo_sure){
            dismiss();
            listener.time(chooseMonth,chooseDay,chooseHour);
        }else {
            dismiss();
        }
    }

    private TimeMdHPopWin.OnBackListener listener;
    public void setOnBackListener(TimeMdHPopWin.OnBackListener listener) {
        this.listener = listener;
    }
    public interface OnBackListener {
        void time(String Month, String day, String hour);
    }

}
