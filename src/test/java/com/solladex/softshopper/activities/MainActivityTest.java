/*
 * Robolectric tests that drive MainActivity through its lifecycle against a backend started before
 * each test. The first test checks that the tab bar is still empty after onCreate alone and fills
 * with three titled tabs once the later lifecycle steps run. It then taps each drawer entry,
 * checks which screen was started, and checks that the drawer slides shut. The second test checks
 * the first-run search tip popup and the intents sent by three drawer extras. settle advances the
 * main looper and draws frames so that the drawer's close animation can finish.
 */
package com.solladex.softshopper.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solladex.softshopper.R;
import com.solladex.softshopper.TestSupport;
import com.solladex.softshopper.products.ProductListFragment;
import com.solladex.softshopper.products.ProductListFragment2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Set in setUp and read through shadowOf to get the activities started and the popups shown by
     * the activity under test.
     */
    private Application app;

    @Before
    public void setUp() {
        // Started before each test because tabs, tips and lists only appear once the backend
        // answers.
        TestSupport.startBackend();
        app = RuntimeEnvironment.getApplication();
    }

    /** Job 1: no tabs before sign-in; the token event builds the three tabs; the drawer opens screens. */
    @Test
    public void tokenEventBuildsTabsAndDrawerOpensScreens() {
        // Only create runs here, so the tab count below is read before start, postCreate and
        // resume.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        MainActivity activity = controller.get();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        // Zero tabs at this point shows the tabs are not built in onCreate; they wait for the
        // sign-in token event.
        assertEquals(0, tabs.getTabCount());

        // The rest of the lifecycle runs here, and the tabs arrive asynchronously, so waitFor
        // polls until all three exist.
        controller.start().postCreate(null).resume().visible();
        TestSupport.waitFor(() -> tabs.getTabCount() == 3);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTabAt(i).getText().toString());
        }
        assertEquals(Arrays.asList("Deals", "Offers", "Coupons"), titles);
        // The fragment manager lists the pages in order, so index 0 and index 1 are the first two
        // tabs' fragments.
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        assertTrue(pages.get(0) instanceof ProductListFragment);
        assertTrue(pages.get(1) instanceof ProductListFragment2);

        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // items and screens are parallel arrays, so items[i] must start screens[i]; reordering one
        // without the other breaks the check.
        int[] items = {R.id.nav_barcode_scanner, R.id.nav_filter, R.id.nav_history, R.id.nav_settings};
        Class<?>[] screens = {BarcodeScannerActivity.class, FilterActivity.class, HistoryActivity.class,
                SettingsActivity.class};
        for (int i = 0; i < items.length; i++) {
            // Opened without animation on each pass so that every tap starts from a fully open
            // drawer.
            drawer.openDrawer(GravityCompat.START, false);
            nav.getMenu().performIdentifierAction(items[i], 0);
            // getNextStartedActivity consumes the intent, so each pass sees only the screen
            // started by its own tap.
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // Closing the drawer animates, so without settle isDrawerVisible would still be true
            // when it is checked.
            settle(drawer);
            assertFalse(drawer.isDrawerVisible(GravityCompat.START));
        }
    }

    /** Lets the drawer's slide run: it moves on each frame drawn. */
    private static void settle(DrawerLayout drawer) {
        // The small bitmap only gives draw a target; the pixels are never read.
        Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        // At most 100 frames of 16 ms, about 1.6 s of simulated time. The loop stops early once
        // the drawer is hidden, and if the drawer never closes, the assertFalse after the loop
        // fails rather than the loop running on.
        for (int frame = 0; frame < 100 && drawer.isDrawerVisible(GravityCompat.START); frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            ((View) drawer.getParent()).draw(canvas);
        }
    }

    /** Job 16: more apps, share app and contact by mail from the drawer; the first-run search tip. */
    @Test
    public void drawerExtrasAndFirstRunTip() {
        // setup runs the whole lifecycle at once, unlike the step-by-step controller in the first
        // test.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tip is shown asynchronously, so the test waits for a popup before reading it.
        TestSupport.waitFor(() -> shadowOf(app).getLatestPopupWindow() != null);
        PopupWindow tip = shadowOf(app).getLatestPopupWindow();
        assertTrue(tip.isShowing());
        assertEquals(activity.getString(R.string.search_tip), ((TextView) tip.getContentView()).getText().toString());
        // The default passed here is true, so reading false proves the activity wrote first_run
        // when it showed the tip.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("first_run", true));

        NavigationView nav = activity.findViewById(R.id.nav_view);
        // Each drawer action is followed at once by getNextStartedActivity, so each intent is
        // matched to the tap that made it.
        nav.getMenu().performIdentifierAction(R.id.nav_more_apps, 0);
        Intent moreApps = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, moreApps.getAction());
        assertEquals("market://search?q=pub%3Asolladex", moreApps.getDataString());

        nav.getMenu().performIdentifierAction(R.id.nav_share, 0);
        // Sharing goes through a chooser, and the actual send intent rides inside it as
        // EXTRA_INTENT.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("SoftShopper: https://play.google.com/store/apps/details?id=com.solladex.softshopper",
                share.getStringExtra(Intent.EXTRA_TEXT));

        nav.getMenu().performIdentifierAction(R.id.nav_contact, 0);
        Intent mail = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertNotNull(mail.getData());
        assertEquals("mailto", mail.getData().getScheme());
        // Only the mailto scheme and the subject text are asserted; the rest of the address URI is
        // left unchecked.
        assertTrue(mail.getDataString().contains("subject=SoftShopper (com.solladex.softshopper)"));
    }
}
