/*
 * Tests the form screen opened from the drawer's gallery entry. Device tiles set the profile name
 * and show second-zone rows only for some models, zone checkboxes and an input filter govern the
 * limit fields, interval spinners drive the logging period, and Configure writes a JSON array
 * file. Setup starts the activity and navigates to this screen before every test. The shared Forms
 * helpers perform taps and dialogs and then idle the main looper, so each assertion sees finished
 * work. Files land in a per-test temporary folder registered as a removable drive, or go through
 * the document picker when no drive is registered.
 */
package com.eldarex.polwaxconfig.ui.gallery;

import static com.eldarex.polwaxconfig.Forms.assertCaptchaTapMakesNewCode;
import static com.eldarex.polwaxconfig.Forms.assertCheckboxEnables;
import static com.eldarex.polwaxconfig.Forms.assertConfigureStops;
import static com.eldarex.polwaxconfig.Forms.assertConfiguresThroughPicker;
import static com.eldarex.polwaxconfig.Forms.configure;
import static com.eldarex.polwaxconfig.Forms.idle;
import static com.eldarex.polwaxconfig.Forms.msg;
import static com.eldarex.polwaxconfig.Forms.openFromDrawer;
import static com.eldarex.polwaxconfig.Forms.pickStartTime;
import static com.eldarex.polwaxconfig.Forms.read;
import static com.eldarex.polwaxconfig.Forms.select;
import static com.eldarex.polwaxconfig.Forms.selected;
import static com.eldarex.polwaxconfig.Forms.start;
import static com.eldarex.polwaxconfig.Forms.usbDrive;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.navigation.Navigation;

import com.eldarex.polwaxconfig.MainActivity;
import com.eldarex.polwaxconfig.R;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GalleryFragmentTest {

    /**
     * Rows of the second high and low zone together with their delay rows; they always change
     * visibility together, hidden for one-zone tiles and shown for two-zone tiles.
     */
    private static final int[] H2_L2_ROWS = {R.id.hideH2, R.id.hideL2, R.id.hideH2Delay, R.id.hideL2Delay};

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Set fresh by the setup method, since each test builds its own activity.
     */
    private MainActivity activity;

    @Before
    public void openGalleryFromDrawer() {
        activity = start();
        openFromDrawer(activity, R.id.nav_gallery);
        assertEquals(R.id.nav_gallery, Navigation.findNavController(activity,
                R.id.nav_host_fragment_content_main).getCurrentDestination().getId());
    }

    /**
     * The unchecked cast lets callers assign to any view type; a wrong type fails with
     * ClassCastException at the caller's assignment, not here.
     */
    @SuppressWarnings("unchecked")
    private <T extends View> T view(int id) {
        return (T) activity.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /**
     * Requires all four second-zone rows to share the given visibility, so a row left out of a
     * tile's switch fails the test.
     */
    private void assertRows(int visibility) {
        for (int row : H2_L2_ROWS) assertEquals(visibility, view(row).getVisibility());
    }

    @Test
    public void deviceTilesSetProfileAndShowH2L2OnlyForTwoZoneModels() {
        // The first tile is selected on entry: its profile name fills the field and its label is
        // yellow.
        assertEquals("ADU0504", text(R.id.etCfgProfileName));
        assertEquals(Color.parseColor("#FDD400"), ((TextView) view(R.id.tv_T10)).getCurrentTextColor());
        assertRows(View.GONE);
        // Clicking another tile moves the highlight: the new label turns yellow, the previous one
        // reverts to black, and the profile name follows.
        view(R.id.ptrans_t20Layout).performClick();
        assertEquals("AT0505", text(R.id.etCfgProfileName));
        assertEquals(Color.parseColor("#FDD400"), ((TextView) view(R.id.tvt20)).getCurrentTextColor());
        assertEquals(Color.BLACK, ((TextView) view(R.id.tv_T10)).getCurrentTextColor());
        assertRows(View.VISIBLE);
        view(R.id.ptrans_td10Layout).performClick();
        assertEquals("AEU0507", text(R.id.etCfgProfileName));
        assertRows(View.GONE);
        view(R.id.ptrans_rh20Layout).performClick();
        assertEquals("ATH0506", text(R.id.etCfgProfileName));
        assertRows(View.VISIBLE);
    }

    @Test
    public void zoneCheckboxEnablesItsLimitTypeAndDelay() {
        // Only the first high zone is checked here; the first low zone's limit stays disabled, so
        // each checkbox governs its own zone alone.
        assertCheckboxEnables(activity, R.id.checkboxZoneH1, R.id.editH1, R.id.spinnerAlarmTypeH1,
                R.id.spinnerDayH1, R.id.spinnerHourH1, R.id.spinnerMinuteH1);
        assertFalse(view(R.id.editL1).isEnabled());
    }

    @Test
    public void limitFilterAndUnitHint() {
        EditText limit = view(R.id.editL1);
        limit.setText("7");
        // The filter appends one decimal to a whole number, so "7" reads "7.0".
        assertEquals("7.0", limit.getText().toString());
        // A second point and a leading letter are both rejected, leaving the text unchanged.
        limit.getText().insert(1, ".");
        limit.getText().insert(0, "x");
        assertEquals("7.0", limit.getText().toString());
        assertEquals("°C", limit.getHint().toString());
        // Switching the unit updates the hint on other limit fields too, here the second high
        // zone's.
        view(R.id.radioFahrenheit).performClick();
        assertEquals("°F", ((EditText) view(R.id.editH2)).getHint().toString());
    }

    @Test
    public void autoStartTimeIsPickedAsDateThenTime() {
        // Position 1 of the start mode spinner is automatic start, which swaps the delay row for
        // the start time row.
        select(activity, R.id.spinnerStartMode, 1);
        assertEquals(View.GONE, view(R.id.delayTimeLayout).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.autoStartLayout).getVisibility());
        pickStartTime(activity, 2027, 0, 3, 18, 40);
        // The year keeps two digits and the month shows one more than the picker's zero-based
        // index, so month 0 reads 01.
        assertEquals("27-01-03 18:40", text(R.id.editTextStartTime));
    }

    @Test
    public void loggingIntervalSetsLoggingPeriod() {
        // The default one-minute interval gives 22 days; minute position 4 gives 22 + 23 × 3 = 91
        // days.
        assertEquals("22 Day", selected(activity, R.id.spinnerLoggingPeriod));
        select(activity, R.id.spinnerIntervalMinute, 4);
        assertEquals("91 Day", selected(activity, R.id.spinnerLoggingPeriod));
        // Hour position 2 forces the minute back to 0 and locks it, and the period goes to its 255
        // day ceiling.
        select(activity, R.id.spinnerIntervalHour, 2);
        assertEquals("0", selected(activity, R.id.spinnerIntervalMinute));
        assertFalse(view(R.id.spinnerIntervalMinute).isEnabled());
        assertEquals("255 Day", selected(activity, R.id.spinnerLoggingPeriod));
    }

    @Test
    public void captchaTapMakesNewCodeAndClearsAnswer() {
        assertCaptchaTapMakesNewCode(activity);
    }

    @Test
    public void configureWritesTwoZonesPerBlockToRemovableDrive() throws Exception {
        // With a drive registered before Configure, the app writes straight to it instead of
        // opening the picker.
        File drive = usbDrive(activity, tmp);
        // One empty folder and one holding a file: Configure must delete the first and keep the
        // second.
        assertTrue(new File(drive, "Music").mkdir());
        assertTrue(new File(drive, "Pictures").mkdir());
        Files.write(new File(drive, "Pictures/p.jpg").toPath(), new byte[]{1});
        // Time zone position 37 is later written as offset +00:00.
        select(activity, R.id.spinnerTimeZone, 37);
        // The tile, CSV report choice and checked second low zone change the device string and
        // fill the zone entries checked below.
        view(R.id.ptrans_t20Layout).performClick();
        view(R.id.radioCsv).performClick();
        ((CheckBox) view(R.id.checkboxZoneL2)).setChecked(true);
        ((EditText) view(R.id.editL2)).setText("3.5");

        configure(activity);

        assertFalse(new File(drive, "Music").exists());
        assertTrue(new File(drive, "Pictures/p.jpg").exists());
        // The file is named after the profile; the array holds the device entry at 0, high alarms
        // at 3, low alarms at 4 and report settings at 5.
        JSONArray config = read(new File(drive, "AT0505.cfg"));
        assertEquals("+00:00", msg(config, 5).getString("timezone"));
        assertEquals("PTRANS-T20_+10", msg(config, 0).getString("Dev"));
        JSONObject high = msg(config, 3);
        JSONObject low = msg(config, 4);
        // Two-zone models list two zones per block, with high ids 1 and 2 and low ids 3 and 4, so
        // the second low zone is id 4.
        assertEquals(2, high.getInt("AlmTotal"));
        assertEquals(2, low.getInt("AlmTotal"));
        assertEquals(1, high.getJSONArray("AlmTemp").getJSONObject(0).getInt("ID"));
        assertEquals(2, high.getJSONArray("AlmTemp").getJSONObject(1).getInt("ID"));
        assertEquals(2, low.getJSONArray("AlmTemp").length());
        JSONObject l2 = low.getJSONArray("AlmTemp").getJSONObject(1);
        assertEquals(4, l2.getInt("ID"));
        // The limit is written as the text typed, since "3.5" already has one decimal.
        assertEquals("3.5", l2.getString("Limit"));
        assertEquals("Configuration file generated...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachTileNamesItsDeviceInTheFile() throws Exception {
        File drive = usbDrive(activity, tmp);
        // Tiles and expected device names pair by index. Each pass reconfigures onto the same
        // drive and reads the file named by the profile shown at that time, so a tile writing
        // under another name fails.
        int[] tiles = {R.id.ptrans_t10Layout, R.id.ptrans_td10Layout, R.id.ptrans_t20Layout, R.id.ptrans_rh20Layout};
        String[] devices = {"PTRANS-T10", "PTRANS-TD10", "PTRANS-T20", "PTRANS-RH20"};
        for (int i = 0; i < tiles.length; i++) {
            view(tiles[i]).performClick();
            configure(activity);
            JSONArray config = read(new File(drive, text(R.id.etCfgProfileName) + ".cfg"));
            // With default choices every device string ends in the same _+01 suffix.
            assertEquals(devices[i] + "_+01", msg(config, 0).getString("Dev"));
        }
    }

    @Test
    public void configureWithoutDriveWritesThroughFilePicker() throws Exception {
        // No drive is registered, so the picker opens titled after the default profile and the
        // file written to the returned Uri names the default device.
        assertConfiguresThroughPicker(activity, tmp, "ADU0504.cfg", "PTRANS-T10_+01");
    }

    @Test
    public void configureStopsOnEmptyCheckedZoneAndOnWrongCaptcha() throws IOException {
        // The second high zone is checked with no limit; the helper then fills it and types a
        // wrong captcha, and neither attempt may write a file or open the picker.
        assertConfigureStops(activity, tmp, R.id.checkboxZoneH2, R.id.editH2);
    }
}
