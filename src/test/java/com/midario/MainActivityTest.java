/*
 * Launches the main screen with the package's launch intent and walks the bottom bar. Three tabs
 * each select a page of the four-page pager and recolour their label. The mine tab instead starts
 * the login screen while nobody is logged in, and it leaves the pager where it was.
 */
package com.midario;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.midario.welcome.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTest {

    private MainActivity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.midario");
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void tabsSelectTheirPageAndMineAsksForLoginFirst() throws Exception {
        MainActivity activity = launch();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.mViewPager);
        assertEquals(4, pager.getAdapter().getCount());
        // Each row holds a tab's clickable layout, its label and the pager index it must select.
        // Home comes last, so the final assertion shows that tapping mine while logged out leaves
        // page 0 selected.
        int[][] tabs = {{R.id.bottom_bar_ll_query, R.id.bottom_bar_tv_query, 1},
                {R.id.bottom_bar_ll_regist, R.id.bottom_bar_tv_regist, 2},
                {R.id.bottom_bar_ll_home, R.id.bottom_bar_tv_home, 0}};
        for (int[] tab : tabs) {
            activity.findViewById(tab[0]).performClick();
            assertEquals(tab[2], pager.getCurrentItem());
            assertEquals(activity.getResources().getColor(R.color.color_bottom_text),
                    ((TextView) activity.findViewById(tab[1])).getCurrentTextColor());
        }
        activity.findViewById(R.id.bottom_bar_ll_mine).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, pager.getCurrentItem());
    }
}
