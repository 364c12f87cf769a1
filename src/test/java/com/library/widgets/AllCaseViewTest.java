/*
 * Checks that AllCaseView shows one of its error, loading and empty parts for each state it is set
 * to, and that its retry button calls back once a callback is set.
 */
package com.library.widgets;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.calvetec.spirit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AllCaseViewTest {

    private int retries;

    /** Visibility of the view itself, then of its error, loading and empty parts, as V or G. */
    private static String shown(AllCaseView view) {
        StringBuilder sb = new StringBuilder();
        for (View v : new View[] {view, view.findViewById(R.id.ll_net_view),
                view.findViewById(R.id.ll_load_view), view.findViewById(R.id.ll_empty_view)}) {
            // Anything but VISIBLE, INVISIBLE included, prints as G.
            sb.append(v.getVisibility() == View.VISIBLE ? 'V' : 'G');
        }
        return sb.toString();
    }

    @Test
    public void statesShowOnePartAndRetryCallsBack() {
        AllCaseView view = new AllCaseView(RuntimeEnvironment.getApplication());
        // A new view is itself gone, with its loading part already showing.
        assertEquals("GGVG", shown(view));
        // A click before any callback is set must not throw.
        view.findViewById(R.id.btn_click_try).performClick();
        // State 2 shows the error part, 8 the loading part and 4 the empty part, and each makes
        // the view visible.
        view.setState(2);
        assertEquals("VVGG", shown(view));
        view.setState(8);
        assertEquals("VGVG", shown(view));
        view.setState(4);
        assertEquals("VGGV", shown(view));
        view.setState(2);
        // 16 shows the empty part, just as 4 does.
        view.setState(16);
        assertEquals("VGGV", shown(view));
        view.setVisibility(View.GONE);
        // State 1 makes the view visible again and leaves the empty part as it was.
        view.setState(1);
        assertEquals("VGGV", shown(view));

        view.setCallback(() -> retries++);
        view.findViewById(R.id.btn_click_try).performClick();
        assertEquals(1, retries);
    }
}
