/*
 * Checks that the help button on the main screen launches the help activity, and that the help
 * text it shows is loaded and scrollable.
 */
package com.talsavel.schmueser.habla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    @Test
    public void helpButtonOpensScrollingHelpText() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.helpButton).performClick();

        // Robolectric records the started intent instead of launching it, so the help activity is
        // built by hand from that same intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), intent.getComponent().getClassName());
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();

        TextView helpView = help.findViewById(R.id.helpView);
        // Only the opening word is checked, so the rest of the help text can change without
        // breaking this test.
        assertTrue(helpView.getText().toString().startsWith("AYUDA"));
        assertTrue(helpView.getMovementMethod() instanceof ScrollingMovementMethod);
    }
}
