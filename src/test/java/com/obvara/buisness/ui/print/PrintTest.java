/*
 * Binds a cloud printer through the print screen opened from the home screen's rl_print entry, and
 * checks that number, code and name are each required in that order. printer() reads shop 101's
 * printer map from the server state and throws when no shop has that id; request() taps tv_request
 * and returns the toast that tap showed.
 */
package com.obvara.buisness.ui.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.obvara.buisness.R;
import com.obvara.buisness.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.State;

@RunWith(RobolectricTestRunner.class)
public class PrintTest {

    private backend.BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.fresh();
    }

    private PrintActivity open() {
        Activity home = TestBackend.login("13800000000", "abc123", R.id.tvShop);
        TestBackend.click(home, R.id.rl_print);
        return (PrintActivity) TestBackend.follow(home);
    }

    private Map<String, Object> printer() {
        for (State.Shop s : server.state().shops) {
            if (s.shopid == 101) {
                // The map is null while no printer is bound, which the empty-field test asserts.
                return s.printer;
            }
        }
        throw new AssertionError();
    }

    private static String request(PrintActivity print) {
        // Reset before each tap because a test calls request several times and each toast must be
        // told apart.
        ShadowToast.reset();
        TestBackend.click(print, R.id.tv_request);
        return TestBackend.toast();
    }

    @Test
    public void aCloudPrinterIsBound() {
        PrintActivity print = open();
        assertEquals("绑定打印机", TestBackend.text(print, R.id.tv_title));
        // The number is typed with surrounding spaces and must be stored without them.
        TestBackend.type(print, R.id.etPrintNumber, " 918500123 ");
        TestBackend.type(print, R.id.etPrintCode, "ab12cd34");
        TestBackend.type(print, R.id.etPrintName, "前台打印机");
        assertEquals("打印机绑定成功", request(print));
        assertTrue(print.isFinishing());
        assertEquals("918500123", printer().get("code"));
        assertEquals("ab12cd34", printer().get("unincode"));
        assertEquals("前台打印机", printer().get("name"));
    }

    @Test
    public void eachEmptyFieldIsStoppedInTurn() {
        PrintActivity print = open();
        assertEquals("请输入打印机编号", request(print));
        TestBackend.type(print, R.id.etPrintNumber, "918500123");
        assertEquals("请输入打印机识别码", request(print));
        TestBackend.type(print, R.id.etPrintCode, "ab12cd34");
        // A name of spaces alone counts as empty, just like an untouched field.
        TestBackend.type(print, R.id.etPrintName, "   ");
        assertEquals("请输入打印机名称", request(print));
        assertFalse(print.isFinishing());
        // Nothing was sent: the screen stays open and the shop still has no printer.
        assertNull(printer());
    }
}
