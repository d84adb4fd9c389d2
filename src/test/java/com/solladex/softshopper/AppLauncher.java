/*
 * Runs the main screen once under Robolectric against the test backend, waits for the tabs and the
 * first deals list to fill, prints both, and draws the window into a PNG file.
 */
package com.solladex.softshopper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solladex.softshopper.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The start command (README): launches MainActivity under Robolectric with the backend stand-in,
 * prints the tab titles and the deals tab's rows, saves target/main-screen.png, and ends.
 * Its name keeps it out of `mvn test`; run it with -Dtest=AppLauncher.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp")
public class AppLauncher {

    @Test
    public void start() throws Exception {
        TestSupport.startBackend();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        // waitFor idles the main looper until the condition holds or twenty seconds pass, because
        // the tabs and the deals arrive from background work.
        TestSupport.waitFor(() -> tabs.getTabCount() > 0);
        RecyclerView deals = activity.findViewById(R.id.recyclerview);
        // findViewById returns the first R.id.recyclerview in the view tree, which is read here as
        // the deals list.
        TestSupport.waitFor(() -> deals.getAdapter() != null && deals.getAdapter().getItemCount() > 0);

        StringBuilder tabTitles = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // The first title gets no separator, so tabs A, B and C print as "A | B | C".
            tabTitles.append(i == 0 ? "" : " | ").append(tabs.getTabAt(i).getText());
        }
        System.out.println("Tabs: " + tabTitles);
        System.out.println("Deals tab:");
        // rows binds each adapter row into a fresh view holder and returns its visible texts,
        // which are joined here with slashes.
        for (List<String> row : TestSupport.rows(deals)) {
            System.out.println("  " + String.join(" / ", row));
        }

        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which the w411dp-h731dp qualifier sets,
        // and NATIVE graphics mode lets the draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/main-screen.png");
        // The target directory must already exist, or FileOutputStream throws; PNG is lossless and
        // ignores the quality value of 100.
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + png.getPath());
    }
}
