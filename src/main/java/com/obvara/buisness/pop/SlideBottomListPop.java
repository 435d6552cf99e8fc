package com.obvara.buisness.pop;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.obvara.buisness.R;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * List of text choices sliding up from the bottom, with a cancel row; a tap hands the chosen
 * text to the listener (which closes the pop).
 */
public class SlideBottomListPop extends BasePopupWindow {
    /** At most this many rows show at once; a longer list scrolls. */
    private static final int MAX_VISIBLE = 6;
    private ListView listView;
    private OnItemClickListener mListener;

    /**
     * @param size the number of choices, which sets the list's height
     */
    public SlideBottomListPop(Context context, int size) {
        super(context);
        listView = (ListView) findViewById(R.id.slide_bottom_list);
        // A list of six or fewer rows keeps the layout's own height; only a longer list gets a
        // fixed height.
        if (size > MAX_VISIBLE) {
            float density = context.getResources().getDisplayMetrics().density;
            // The height fits six 48dp rows: 6 × 48 = 288dp, or 864 px at density 3. Rows must
            // keep that height for exactly six to show.
            listView.getLayoutParams().height = (int) (MAX_VISIBLE * 48 * density);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mListener != null) {
                    // The cast holds because setList backs the list with Strings. The pop stays
                    // open unless the listener dismisses it.
                    mListener.callBack((String) parent.getItemAtPosition(position));
                }
            }
        });
        findViewById(R.id.slide_bottom_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_slide_bottom_list);
    }

    public void setList(List<String> list) {
        // The height was fixed from the constructor's size; a list of another length does not
        // change it.
        listView.setAdapter(new ArrayAdapter<String>(getContext(), R.layout.pop_slide_bottom_list_item, list));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void callBack(String item);
    }
}
