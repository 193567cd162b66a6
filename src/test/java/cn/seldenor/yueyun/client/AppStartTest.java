/*
 * Launches the manifest's launcher Activity as on a first start, prints its shown texts and the
 * screenshot's path, and checks that the intro screen pages through three slides.
 */
package cn.seldenor.yueyun.client;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import org.junit.Test;

import cn.seldenor.yueyun.client.activity.LeadActivity;

import static org.junit.Assert.assertEquals;

/** The app's start (README): launches the launcher, prints its texts and writes target/screens/start.png. */
public class AppStartTest extends AppTest {

    @Test
    public void firstStartShowsTheThreeIntroPages() throws Exception {
        Activity activity = launch();
        // Prints the texts of shown TextViews, depth-first from the window's decor view, so the
        // screen can be read without a device.
        System.out.println("screen: " + activity.getClass().getName() + " " + texts(activity.getWindow().getDecorView()));
        System.out.println("picture: " + screenshot(activity, "start").getAbsolutePath());

        assertEquals(LeadActivity.class, activity.getClass());
        ViewPager pager = (ViewPager) activity.findViewById(R.id.lead_viewPager);
        // The pager's adapter count is the number of intro pages offered.
        assertEquals(3, pager.getAdapter().getCount());
    }
}
