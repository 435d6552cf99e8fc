/*
 * Checks the album-only photo dialog on a bare Activity: clicking tv_take_photo calls the listener
 * given to setChoiceMenuListener and dismisses the dialog.
 */
package com.obvara.buisness.view.widget;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.obvara.buisness.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChoicePhotoWithoutTakrDialogTest {

    /** The album-only choice shows its rows, and picking the album hands on and closes. */
    @Test
    public void pickingTheAlbumHandsOnAndCloses() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the lambda record the call, as a lambda cannot assign a local
        // variable.
        boolean[] asked = {false};
        ChoicePhotoWithoutTakrDialog dialog = new ChoicePhotoWithoutTakrDialog(host)
                .setChoiceMenuListener(() -> asked[0] = true);
        dialog.show();
        // In this dialog tv_take_photo is the row that picks the album.
        dialog.findViewById(R.id.tv_take_photo).performClick();
        assertTrue(asked[0]);
        assertFalse(dialog.isShowing());
    }
}
