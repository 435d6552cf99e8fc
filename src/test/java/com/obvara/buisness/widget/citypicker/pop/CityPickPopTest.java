/*
 * Robolectric tests of the city picker popup that opens from the map screen's city label: jumping
 * by letter on the side index bar, filtering with the search box and taking the located city. Each
 * test starts from a fresh backend with location granted and opens the map with helpers from
 * IdentityAuthenticationTest and MapActivityTest. openPicker() then opens the popup and waits for
 * its list. shown() reads the visible city rows, and each test ends by checking that the popup
 * closed and that the map's address label, and in the first test its place results and searches,
 * follow the chosen city.
 */
package com.obvara.buisness.widget.citypicker.pop;

import static com.obvara.buisness.activity.my.IdentityAuthenticationTest.grantLocation;
import static com.obvara.buisness.activity.my.IdentityAuthenticationTest.popup;
import static com.obvara.buisness.activity.my.MapActivityTest.certification;
import static com.obvara.buisness.activity.my.MapActivityTest.names;
import static com.obvara.buisness.activity.my.MapActivityTest.openMap;
import static com.obvara.buisness.activity.my.MapActivityTest.search;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obvara.buisness.R;
import com.obvara.buisness.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The map's city picker: the cities by letter with the side index bar, the search box, the located city.
 */
@RunWith(RobolectricTestRunner.class)
public class CityPickPopTest {

    @Before
    public void setUp() {
        TestBackend.fresh();
        // Location is granted before each test, so the picker can fill in the located city that
        // the second test taps.
        grantLocation();
    }

    @Test
    public void cityPickedByItsLetterMovesTheMapsSearchThere() {
        Activity map = openMap(certification());
        View pop = openPicker(map);
        // Before any jump the first visible city is 北京.
        assertEquals("北京", shown(pop).get(0));
        View bar = pop.findViewById(R.id.cp_side_index_bar);
        // Reads the bar's private row height, so a touch can be placed on one letter.
        float row = ReflectionHelpers.getField(bar, "mItemHeight");
        // S has index 18 from A, so the touch lands 18.5 rows down, the middle of S's row; with
        // 40-pixel rows y is 740.
        touch(bar, row * ("S".charAt(0) - 'A' + 0.5f));
        TestBackend.idle();
        List<String> shown = shown(pop);
        // 北京 is no longer among the visible rows, which shows that the list moved.
        assertFalse(shown.toString(), shown.contains("北京"));
        // shown() keeps child order, so the index of 上海 among the shown names is also its child
        // index.
        View shanghai = ((RecyclerView) pop.findViewById(R.id.cp_city_recyclerview)).getChildAt(shown.indexOf("上海"));

        shanghai.performClick();
        TestBackend.idle();
        // Picking a city closes the popup, so popup(0) gives null.
        assertNull(popup(0));
        assertEquals("上海", TestBackend.text(map, R.id.address));
        TestBackend.idleUntil(() -> names(map).equals(Arrays.asList("人民广场超市", "浦东鲜果市场", "徐家汇便利店")));
        // Searches now start from 上海: its 超市 comes before 苏州's, which is nearer to the device in 杭州.
        search(map, "超市");
        TestBackend.idleUntil(() -> names(map).get(0).equals("人民广场超市") && names(map).contains("观前街超市"));
    }

    @Test
    public void searchBoxFiltersTheCitiesAndTheLocatedCityCanBeTaken() {
        Activity map = openMap(certification());
        View pop = openPicker(map);
        EditText box = pop.findViewById(R.id.cp_search_box);
        box.setText("州");
        TestBackend.idle();
        // 州 matches exactly these three cities, in this order.
        assertEquals(Arrays.asList("广州", "杭州", "苏州"), shown(pop));
        box.setText("东京");
        TestBackend.idle();
        // A query that matches nothing shows the empty view.
        assertEquals(View.VISIBLE, pop.findViewById(R.id.cp_empty_view).getVisibility());
        // Clearing the box hides the empty view and brings back all 13 cities.
        pop.findViewById(R.id.cp_clear_all).performClick();
        TestBackend.idle();
        assertEquals(View.GONE, pop.findViewById(R.id.cp_empty_view).getVisibility());
        assertEquals(13, ((RecyclerView) pop.findViewById(R.id.cp_city_recyclerview)).getAdapter().getItemCount());

        TextView located = pop.findViewById(R.id.tv_city_name);
        // The located city fills in later, so the test waits for 杭州市 before tapping it, and the
        // map label then keeps the 市 as shown.
        TestBackend.idleUntil(() -> "杭州市".equals(located.getText().toString()));
        located.performClick();
        TestBackend.idle();
        assertNull(popup(0));
        assertEquals("杭州市", TestBackend.text(map, R.id.address));
    }

    /** Taps the city label of the map and waits until the picker lists the cities. */
    private static View openPicker(Activity map) {
        TestBackend.click(map, R.id.address);
        View pop = popup(0);
        RecyclerView cities = pop.findViewById(R.id.cp_city_recyclerview);
        // Waits for adapter items and for laid-out child views, because shown() reads only the
        // children that are laid out.
        TestBackend.idleUntil(() -> cities.getAdapter().getItemCount() > 0 && cities.getChildCount() > 0);
        return pop;
    }

    /** The city names the picker's list shows. */
    private static List<String> shown(View pop) {
        RecyclerView cities = pop.findViewById(R.id.cp_city_recyclerview);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < cities.getChildCount(); i++) {
            // Casts every child to TextView and covers only the rows laid out now, not the rows
            // further down the list.
            names.add(((TextView) cities.getChildAt(i)).getText().toString());
        }
        return names;
    }

    /**
     * Sends a down and then an up 50 ms later at the bar's horizontal centre and height y, a tap
     * on the letter at that height.
     */
    private static void touch(View view, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, view.getWidth() / 2f, y, 0));
    }
}
