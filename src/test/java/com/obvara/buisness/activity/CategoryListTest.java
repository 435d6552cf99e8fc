/*
 * Opens the category picker after a shop login and waits for its second list to fill with the
 * first category's three children. It then taps the second first-level category, picks one of its
 * children, and checks that the screen finishes with RESULT_OK. The result intent must carry both
 * ids as strings, along with the picked name.
 */
package com.obvara.buisness.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AbsListView;

import com.obvara.buisness.R;
import com.obvara.buisness.TestBackend;
import com.obvara.buisness.ui.shop_manager.GoodsScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * 选择分类: no screen of this version starts it (the self-operated screens send the fixed
 * category 998 and only read its answer), so it is opened the way they would open it, logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryListTest {

    @Before
    public void setUp() {
        TestBackend.fresh();
    }

    @Test
    public void picksASecondLevelCategoryAndHandsBackBothIds() {
        TestBackend.login("13800000000", "abc123", R.id.tvShop);
        Activity pick = TestBackend.open(CategoryListActivity.class, new Intent());
        // The lists load asynchronously from the backend, so the test idles until the second list
        // holds three rows.
        TestBackend.idleUntil(() -> GoodsScreens.rows(pick, R.id.secondList).size() == 3);
        assertEquals(Arrays.asList("苹果梨类", "柑橘橙柚", "瓜类"), GoodsScreens.texts(pick, R.id.secondList, R.id.tvCheck));

        // Tapping position 1 of the first-level list swaps the second list to that category's
        // children.
        GoodsScreens.tap(GoodsScreens.cell((AbsListView) pick.findViewById(R.id.catList), 1), R.id.rlItem);
        assertEquals(Arrays.asList("热带水果", "葡萄莓果"), GoodsScreens.texts(pick, R.id.secondList, R.id.tvCheck));
        GoodsScreens.row(pick, R.id.secondList, "葡萄莓果").findViewById(R.id.rlItem).performClick();

        assertTrue(pick.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        Intent result = shadowOf(pick).getResultIntent();
        // The two ids come back as strings: the picked first-level category is "2" and its picked
        // child is "22".
        assertEquals("2", result.getStringExtra("firstId"));
        assertEquals("22", result.getStringExtra("secondId"));
        assertEquals("葡萄莓果", result.getStringExtra("cName"));
    }
}
