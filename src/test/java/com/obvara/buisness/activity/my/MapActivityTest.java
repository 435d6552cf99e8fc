/*
 * Tests the map picker behind the certification's shop address. It covers the city and nearby
 * places at a position set through the map.location system property, a search whose first result
 * is handed back to the certification, and a tap on the map that lists the tapped point and its
 * street. Shared helpers reach the certification screen from the my tab, open the map and wait for
 * its list, send searches, and read or tap the rows held by the list's adapter.
 * IdentityAuthenticationTest reuses certification, openMap and tapFirstRow.
 */
package com.obvara.buisness.activity.my;

import static com.obvara.buisness.activity.my.IdentityAuthenticationTest.answer;
import static com.obvara.buisness.activity.my.IdentityAuthenticationTest.grantLocation;
import static com.obvara.buisness.activity.my.IdentityAuthenticationTest.myTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.obvara.buisness.R;
import com.obvara.buisness.TestBackend;
import com.obvara.buisness.view.map.LocationChoiceBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 地图选点 for the certification's 商家地址: the device position, nearby places, search, map taps.
 */
@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {

    @Before
    public void setUp() {
        TestBackend.fresh();
        // Location permissions are granted before any map screen opens.
        grantLocation();
    }

    @After
    public void tearDown() {
        // Clears the property so a test that sets no position, like the map-tap one, sees the
        // position used without it.
        System.clearProperty("map.location");
    }

    @Test
    public void searchedPlaceNearTheDeviceReturnsToTheCertification() {
        // Set before the certification screen opens so the map starts at this position.
        System.setProperty("map.location", "31.231,121.475");
        Activity auth = certification();
        Activity map = openMap(auth);
        assertEquals("上海市", TestBackend.text(map, R.id.address));
        assertEquals("人民广场超市", names(map).get(0));

        search(map, "鲜果");
        // Results arrive after the looper runs, so the test waits for the list's first name to
        // change.
        TestBackend.idleUntil(() -> names(map).get(0).equals("浦东鲜果市场"));
        tapFirstRow(map);
        assertTrue(map.isFinishing());
        // The result intent is read from the finished map before answer hands it back to the
        // certification.
        Intent picked = org.robolectric.Shadows.shadowOf(map).getResultIntent();
        // 31.229 differs from the device latitude 31.231, so the extras carry the searched place's
        // own point.
        assertEquals(31.229, picked.getDoubleExtra("latitude", 0), 1e-6);
        assertEquals(121.52, picked.getDoubleExtra("longitude", 0), 1e-6);
        assertEquals("上海市", picked.getStringExtra("city"));
        answer(auth, map);
        // The detail address joins city, district, street and place name.
        assertEquals("上海市浦东新区张杨路500号浦东鲜果市场", TestBackend.text(auth, R.id.tv_detailaddress));
    }

    @Test
    public void tapOnTheMapNamesThePlaceAndAFruitlessSearchKeepsTheList() {
        Activity map = openMap(certification());
        View mapView = map.findViewById(R.id.map);
        long now = SystemClock.uptimeMillis();
        // The tap goes at the view's centre, which the test treats as the device position.
        float x = mapView.getWidth() / 2f, y = mapView.getHeight() / 2f;
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down and an up at the same point, 50 ms apart, make a single tap.
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The tapped point (the map's centre: the device position, 鲜果小铺) heads the list, checked, with the
        // places of its street (文三路) after it.
        List<String> tapped = Arrays.asList("鲜果小铺", "鲜果小铺", "文三路公交站", "西溪数码大厦");
        // The whole list must match in order; 鲜果小铺 appears twice, first as the tapped point and
        // then among its street's places.
        TestBackend.idleUntil(() -> names(map).equals(tapped));
        assertTrue(places(map).get(0).isChecked());
        assertEquals("杭州市西湖区文三路鲜果小铺", places(map).get(0).getAddress());

        search(map, "月球基地");
        // The search box being cleared marks the search as handled; the list must then be
        // unchanged.
        TestBackend.idleUntil(() -> TestBackend.text(map, R.id.search).isEmpty());
        assertEquals(tapped, names(map));
    }

    /** The certification screen of the uncertified share shop, from the start. */
    public static Activity certification() {
        Activity home = myTab("13800000000", R.id.tvShare);
        TestBackend.idleUntil(() -> "未认证".equals(TestBackend.text(home, R.id.shop_state)));
        TestBackend.click(home, R.id.ll_idauth);
        return TestBackend.follow(home);
    }

    /** Taps 商家地址 and waits until the map lists the places around the device. */
    public static Activity openMap(Activity auth) {
        TestBackend.click(auth, R.id.rl_shopaddress);
        Activity map = TestBackend.follow(auth);
        // Returns only once the list of nearby places is non-empty.
        TestBackend.idleUntil(() -> !names(map).isEmpty());
        return map;
    }

    /** Types the words into the search box and sends them, as the keyboard's send key does. */
    public static void search(Activity map, String words) {
        EditText box = map.findViewById(R.id.search);
        box.setText(words);
        // Calling onEditorAction with IME_ACTION_SEND runs the box's editor-action handling as the
        // keyboard key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        TestBackend.idle();
    }

    /** The names of the places the map lists, in order. */
    public static List<String> names(Activity map) {
        List<String> names = new ArrayList<>();
        for (LocationChoiceBean place : places(map)) {
            names.add(place.getName());
        }
        return names;
    }

    @SuppressWarnings("unchecked")
    static List<LocationChoiceBean> places(Activity map) {
        // Reads the data from the list's adapter rather than from the rows on screen; the cast is
        // unchecked because the adapter's type arguments are erased.
        return ((BaseQuickAdapter<LocationChoiceBean, ?>) ((RecyclerView) map.findViewById(R.id.near)).getAdapter()).getData();
    }

    /** Taps the first row the list shows. */
    static void tapFirstRow(Activity map) {
        RecyclerView list = map.findViewById(R.id.near);
        // Waits for rows to be laid out, then checks that the first row shows the first data
        // item's name, so the click picks that place.
        TestBackend.idleUntil(() -> list.getChildCount() > 0);
        assertEquals(places(map).get(0).getName(), TestBackend.text(map, R.id.tvName));
        list.getChildAt(0).performClick();
        TestBackend.idle();
    }
}
