/*
 * Robolectric tests of the barcode scanner screen. They cover a decoded code that opens the
 * compare screen and adds a history row, the flash menu item that drives the scanner view's torch,
 * and the camera permission request with its handling of a refusal. Each test starts with a back
 * camera registered in setUp and a closed history helper, and tearDown removes both again.
 * openScanner launches the screen from a plain activity through IntentHelper. scannerView waits
 * until the scanner view has a child before a test uses it.
 */
package com.solladex.softshopper.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.hardware.Camera;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.solladex.softshopper.R;
import com.solladex.softshopper.ScreenTestBase;
import com.solladex.softshopper.TestSupport;
import com.solladex.softshopper.database.HistoryDbHelper;
import com.solladex.softshopper.util2.IntentHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/** Job 8: the barcode scanner screen. */
@RunWith(RobolectricTestRunner.class)
public class BarcodeScannerActivityTest extends ScreenTestBase {

    /**
     * The one code fed to the result handler; the scan test expects it both as the compare
     * screen's query and as the title of the single row stored on the scans tab.
     */
    private static final String UPC = "840000100018";

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The history helper is one per process: drop any left from another test's application.
        HistoryDbHelper.closeInstance();
        // The device's one back camera, through Robolectric's camera shadow.
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Camera id 0 is registered as a back camera so the screen has one to open; tearDown
        // clears it again.
        ShadowCamera.addCameraInfo(0, info);
    }

    @After
    @Override
    public void tearDown() {
        super.tearDown();
        // ShadowCamera keeps its camera info statically, so it is cleared here or each test's
        // registration would still be there in the next one.
        ShadowCamera.clearCameraInfo();
        HistoryDbHelper.closeInstance();
    }

    @Test
    public void scanOpensCompareByUpcAndRecordsTheScan() {
        TestSupport.startBackend();
        // Granted before the screen opens, unlike in the permission test, which leaves it
        // ungranted so that the screen has to ask.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        BarcodeScannerActivity scanner = openScanner();
        ZXingScannerView scannerView = scannerView(scanner);

        // The scanner view hands a decoded code to the handler the screen gave it.
        ZXingScannerView.ResultHandler handler = ReflectionHelpers.getField(scannerView, "mResultHandler");
        handler.handleResult(new Result(UPC, null, null, BarcodeFormat.UPC_A));

        // The intent the handler started is taken from the application's shadow and started here
        // as the compare screen.
        ComparePricesActivity activity = start(ComparePricesActivity.class, shadowOf(app).getNextStartedActivity());
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // The searches run one after another, Target's after the others.
        TestSupport.waitFor(() -> texts(list).contains("Target"));
        List<String> shown = texts(list);
        for (String retailer : new String[] {"Amazon", "eBay", "Walmart"}) {
            assertTrue(shown + " lacks " + retailer, shown.contains(retailer));
        }

        // Tab 2 holds scans; a count of exactly 1 with the code as title rules out a duplicate
        // entry for the one scan.
        try (Cursor scans = HistoryDbHelper.getInstance(app).getHistoryByTab(2)) {
            assertTrue(scans.moveToFirst());
            assertEquals(UPC, scans.getString(scans.getColumnIndex(HistoryDbHelper.TITLE)));
            assertEquals(1, scans.getCount());
        }
    }

    @Test
    public void flashToggleSwitchesTheTorchAndTheMenuItem() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        BarcodeScannerActivity scanner = openScanner();
        ZXingScannerView scannerView = scannerView(scanner);
        Menu menu = ((Toolbar) scanner.findViewById(R.id.toolbar)).getMenu();
        MenuItem flash = menu.findItem(R.id.menu_flash);
        // The title names what the next tap does: "Flash on" while the torch is off.
        assertEquals("Flash on", flash.getTitle().toString());

        // performIdentifierAction returns true when the item was handled; one tap flips the title
        // and turns the view's flash on, and the second tap below restores both.
        assertTrue(menu.performIdentifierAction(R.id.menu_flash, 0));
        assertEquals("Flash off", flash.getTitle().toString());
        assertTrue(scannerView.getFlash());

        menu.performIdentifierAction(R.id.menu_flash, 0);
        assertEquals("Flash on", flash.getTitle().toString());
        assertFalse(scannerView.getFlash());
    }

    @Test
    public void cameraPermissionIsRequestedAndARefusalExplained() {
        // No permission is granted in this test, so opening the screen must produce a request for
        // the camera; its request code is used below to answer it.
        BarcodeScannerActivity scanner = openScanner();
        ShadowActivity.PermissionsRequest request = shadowOf(scanner).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.CAMERA}, request.requestedPermissions);

        String rationale = scanner.getString(R.string.need_camera_permission);
        String[] camera = {Manifest.permission.CAMERA};
        int[] denied = {PackageManager.PERMISSION_DENIED};
        // Refused for good ("don't ask again"): no rationale.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
        scanner.onRequestPermissionsResult(request.requestCode, camera, denied);
        // Idling the main looper runs whatever the result posted, so the missing rationale means
        // none was shown, not that one is still pending.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(TestSupport.texts(scanner.getWindow().getDecorView()).contains(rationale));

        // With a rationale allowed, the same denial must put the explanation text on screen.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        scanner.onRequestPermissionsResult(request.requestCode, camera, denied);
        TestSupport.waitFor(() -> TestSupport.texts(scanner.getWindow().getDecorView()).contains(rationale));
    }

    private BarcodeScannerActivity openScanner() {
        // MainActivity's drawer opens it from an activity.
        return open(() -> IntentHelper.openBarcodeScanner(Robolectric.buildActivity(Activity.class).setup().get()),
                BarcodeScannerActivity.class);
    }

    /** The scanner view in its frame, once the camera the screen started is open and previewing. */
    private static ZXingScannerView scannerView(BarcodeScannerActivity scanner) {
        // The scanner view is expected as the first child of the content frame.
        ViewGroup frame = scanner.findViewById(R.id.content_frame);
        ZXingScannerView view = (ZXingScannerView) frame.getChildAt(0);
        // Tests that read the flash or the result handler wait here for the view's first child.
        TestSupport.waitFor(() -> view.getChildCount() > 0);
        return view;
    }

    /** The texts of all the list's rows. */
    private static List<String> texts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        // Before the first result arrives the list has no adapter; an empty list lets waitFor keep
        // polling instead of failing.
        if (list.getAdapter() != null) {
            for (List<String> row : TestSupport.rows(list)) {
                texts.addAll(row);
            }
        }
        return texts;
    }
}
