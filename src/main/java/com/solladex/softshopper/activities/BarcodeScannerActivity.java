/*
 * Scans barcodes with the camera and sends each decoded value to the price comparison screen, also
 * recording it in history. onCreate restores flash, autofocus, format choice and camera id from
 * the saved state or sets defaults, asks for the camera permission, then builds the scanner view,
 * applies formats and attaches it. onResume registers this activity as the result handler and
 * starts the camera; onPause stops it. The menu toggles the flash, and onSaveInstanceState writes
 * the same four keys that onCreate reads.
 */
package com.solladex.softshopper.activities;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.google.zxing.Result;
import com.google.zxing.client.result.ResultParser;
import com.solladex.softshopper.R;
import com.solladex.softshopper.model.ScanResult;
import com.solladex.softshopper.util2.AppUtils;
import com.solladex.softshopper.util2.IntentHelper;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hosts the scanner view and receives decoded results through handleResult(Result). Flash, autofocus, chosen
 * formats and camera id survive recreation through the saved state.
 */
public class BarcodeScannerActivity extends AppCompatActivity
implements ZXingScannerView.ResultHandler {

    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 1;

    /**
     * Created in onCreate, so the lifecycle and menu methods that use it expect onCreate to have
     * run first.
     */
    private ZXingScannerView scannerView;

    /**
     * Drives both the camera flash and the menu item's title and icon, which are switched
     * together.
     */
    private boolean flashOn;
    /**
     * Only set from the saved state or the default true here; it is applied on every resume.
     */
    private boolean autoFocus;
    /**
     * Indexes into ZXingScannerView.ALL_FORMATS; null or empty means every format.
     */
    private ArrayList<Integer> selectedFormats;
    /**
     * -1 is the starting value and also the fallback when the saved state lacks a camera id. It is
     * passed to scannerView.startCamera on resume.
     */
    private int cameraId = -1;

    /**
     * Updates the scanner's selected barcode formats
     */
    private void updateFormats() {
        List formats = new ArrayList<>();

        // No formats selected: simply use all possible formats
        if (selectedFormats == null || selectedFormats.isEmpty()) {
            selectedFormats = new ArrayList<>();
            // selectedFormats holds indexes into ZXingScannerView.ALL_FORMATS, not format values. If that list
            // has 3 entries, an empty selection becomes [0, 1, 2]. The field keeps this, so the
            // full list is what gets saved.
            for (int i = 0; i < ZXingScannerView.ALL_FORMATS.size(); i ++ ) {
                selectedFormats.add(i);
            }
        }
        // Each stored index must be valid for ALL_FORMATS, otherwise get() throws
        // IndexOutOfBoundsException.
        for (int index : selectedFormats) {
            formats.add(ZXingScannerView.ALL_FORMATS.get(index));
        }
        // In onCreate the view is created before this call, so the formats do reach the scanner
        // there.
        if(scannerView != null) {
            scannerView.setFormats(formats);
        }
    }

    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Returns true when the camera is already granted; otherwise it starts the request and returns
     * false, and the answer arrives later in onRequestPermissionsResult.
     */
    private boolean checkCameraPermission() {
        int cameraPermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA);
        List<String> permissions = new ArrayList<>();
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.CAMERA);
        }
        if (!permissions.isEmpty()) {
            ActivityCompat.requestPermissions(this,
                    permissions.toArray(new String[permissions.size()]),
                    REQUEST_CAMERA_PERMISSION
            );
            return false;
        }
        return true;
    }

    @Override
    public void handleResult(Result rawResult) {
        // Text, format name and parsed content type are gathered; the type and the ScanResult are
        // only used for the log line.
        final String contents = rawResult.getText();
        final String format = rawResult.getBarcodeFormat().toString();
        final String type = ResultParser.parseResult(rawResult).getType().toString();
        ScanResult result = new ScanResult(contents, format, type);
        Log.i("yoyo", "scanResult: " + result);
        // Every scan, whatever its format, is treated as a UPC for the price lookup.
        IntentHelper.openComparePricesByUpc(this, contents);
        AppUtils.recordHistory(this, 2, contents);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Initialize the activity
     */
    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        // Keys missing from the bundle fall back to the same defaults as the else branch.
        if(state != null) {
            flashOn = state.getBoolean("FLASH_STATE", false);
            autoFocus = state.getBoolean("AUTO_FOCUS_STATE", true);
            selectedFormats = state.getIntegerArrayList("SELECTED_FORMATS");
            cameraId = state.getInt("CAMERA_ID", -1);
        } else {
            flashOn = false;
            autoFocus = true;
            selectedFormats = null;
            cameraId = -1;
        }
        setContentView(R.layout.activity_barcode_scanner);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setupActionBar();
        // Only starts the request; the scanner view below is created whatever the outcome.
        checkCameraPermission();
        ViewGroup contentFrame = (ViewGroup) findViewById(R.id.content_frame);
        scannerView = new ZXingScannerView(this);
        // Must follow the assignment of scannerView, since updateFormats skips the view when it is
        // null.
        updateFormats();
        contentFrame.addView(scannerView);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem menuItem;
        // The item shows the action it will perform: with flash already on, it reads flash off.
        if (flashOn) {
            menuItem = menu.add(Menu.NONE, R.id.menu_flash, 0, R.string.flash_off);
            menuItem.setIcon(R.drawable.ic_flash_off_white_24dp);
        } else {
            menuItem = menu.add(Menu.NONE, R.id.menu_flash, 0, R.string.flash_on);
            menuItem.setIcon(R.drawable.ic_flash_on_white_24dp);
        }
        MenuItemCompat.setShowAsAction(menuItem, MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_flash:
                flashOn = !flashOn;
                if (flashOn) {
                    item.setTitle(R.string.flash_off);
                    item.setIcon(R.drawable.ic_flash_off_white_24dp);
                } else {
                    item.setTitle(R.string.flash_on);
                    item.setIcon(R.drawable.ic_flash_on_white_24dp);
                }
                // The camera gets the new state at once; onResume reapplies it after a restart.
                scannerView.setFlash(flashOn);
                return true;
            // No return follows, so after onBackPressed control also reaches
            // super.onOptionsItemSelected.
            case android.R.id.home:
                onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with scannerView.startCamera(cameraId) in onResume.
        scannerView.stopCamera();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CAMERA_PERMISSION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0) {
                    // CAMERA is preset to granted so get() never returns null, and unboxing never
                    // fails, when the permissions array lacks it.
                    Map<String, Integer> permissionResults = new HashMap<String, Integer>();
                    permissionResults.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                    // Indexes grantResults with the same i, so both arrays are expected to have
                    // equal length.
                    for (int i = 0; i < permissions.length; i++) {
                        permissionResults.put(permissions[i], grantResults[i]);
                        if (permissionResults.get(Manifest.permission.CAMERA)
                                != PackageManager.PERMISSION_GRANTED) {
                            View view = findViewById(R.id.content_frame);
                            // The snackbar shows only when the system says a rationale is due and
                            // the content frame exists.
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                    Manifest.permission.CAMERA) && view != null) {
                                // Explain to the user why the camera is needed
                                AppUtils.showSnackbarAndCheck(
                                        view,
                                        getString(R.string.need_camera_permission),
                                        Snackbar.LENGTH_INDEFINITE
                                );
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The result handler is set again on every resume, before startCamera(cameraId); the saved
        // flash and autofocus are applied to the restarted camera.
        scannerView.setResultHandler(this);
        scannerView.startCamera(cameraId);
        scannerView.setFlash(flashOn);
        scannerView.setAutoFocus(autoFocus);
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        // Keys must match those read in onCreate.
        super.onSaveInstanceState(state);
        state.putBoolean("FLASH_STATE", flashOn);
        state.putBoolean("AUTO_FOCUS_STATE", autoFocus);
        // After onCreate's updateFormats this is never null or empty, so the expanded full index
        // list is what gets saved.
        state.putIntegerArrayList("SELECTED_FORMATS", selectedFormats);
        state.putInt("CAMERA_ID", cameraId);
    }

}
