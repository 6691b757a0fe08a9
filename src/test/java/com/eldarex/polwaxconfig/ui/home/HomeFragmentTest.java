/*
 * Tests the start screen, a three-zone form shown as soon as the activity starts, so setup needs
 * no navigation. Device tiles move a background highlight, set the profile name and show the
 * third-zone rows only for some models. Zone checkboxes, the limit filter, the unit hint, the
 * start mode and the interval-to-period mapping are checked in the form itself. The Configure
 * tests register a temporary folder as a removable drive, press Configure through the shared
 * helpers, then read back the JSON array file. They check its seven entries field by field, the
 * hex trip description, the time zone offsets and how unchecked zones are written.
 */
package com.eldarex.polwaxconfig.ui.home;

import static com.eldarex.polwaxconfig.Forms.assertCaptchaTapMakesNewCode;
import static com.eldarex.polwaxconfig.Forms.assertCheckboxEnables;
import static com.eldarex.polwaxconfig.Forms.assertConfigureStops;
import static com.eldarex.polwaxconfig.Forms.assertConfiguresThroughPicker;
import static com.eldarex.polwaxconfig.Forms.configure;
import static com.eldarex.polwaxconfig.Forms.idle;
import static com.eldarex.polwaxconfig.Forms.msg;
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
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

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
public class HomeFragmentTest {

    /**
     * Third high and low zone rows with their delay rows; they always change visibility together,
     * depending on the chosen tile.
     */
    private static final int[] H3_L3_ROWS = {R.id.hideH3, R.id.hideL3, R.id.hideH3LayoutDelay, R.id.hidel3LayoutDelay};

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private MainActivity activity;

    @Before
    public void startOnHomeScreen() {
        // Home is where the activity starts, so each test acts on it directly.
        activity = start();
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T view(int id) {
        return (T) activity.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void assertRows(int visibility) {
        for (int row : H3_L3_ROWS) assertEquals(visibility, view(row).getVisibility());
    }

    /**
     * Checks a zone and types its limit, the state Configure needs to write that zone as enabled
     * with a value.
     */
    private void zone(int checkboxId, int editId, String limit) {
        ((CheckBox) view(checkboxId)).setChecked(true);
        ((EditText) view(editId)).setText(limit);
    }

    /** Configures onto a fresh removable drive and reads back the file written there. */
    private JSONArray configureToDrive() throws Exception {
        // TemporaryFolder.newFolder throws when the folder already exists, so this helper can run
        // at most once per test; later writes in the same test reuse the drive it made.
        File drive = usbDrive(activity, tmp);
        configure(activity);
        return read(new File(drive, text(R.id.etCfgProfileName) + ".cfg"));
    }

    /**
     * The selected tile is marked by its background fill, read here from the GradientDrawable's
     * color state.
     */
    private static int tileColor(View tile) {
        return ((GradientDrawable) tile.getBackground()).getColor().getDefaultColor();
    }

    @Test
    public void deviceTilesSelectHighlightNameAndShowTheirZoneRows() {
        // Keeps the highlight color seen on entry, so later checks compare with it rather than a
        // fixed value.
        int selected = tileColor(view(R.id.pte50Layout));
        assertEquals("O50T0501", text(R.id.etCfgProfileName));
        assertEquals(Color.parseColor("#FDD400"), ((TextView) view(R.id.tvPTE50)).getCurrentTextColor());

        view(R.id.prh50Layout).performClick();
        // The clicked tile takes that color and the first tile loses it.
        assertEquals(selected, tileColor(view(R.id.prh50Layout)));
        assertTrue(selected != tileColor(view(R.id.pte50Layout)));
        assertEquals(Color.BLACK, ((TextView) view(R.id.tvPTE50)).getCurrentTextColor());
        assertEquals(Color.parseColor("#FDD400"), ((TextView) view(R.id.tvPRH50)).getCurrentTextColor());
        assertEquals("OTH0503", text(R.id.etCfgProfileName));
        // This model hides the third-zone rows; the next tile shows them again.
        assertRows(View.GONE);

        view(R.id.ptd50Layout).performClick();
        assertEquals("OT0502", text(R.id.etCfgProfileName));
        assertRows(View.VISIBLE);
    }

    @Test
    public void zoneCheckboxEnablesItsLimitTypeAndDelay() {
        assertCheckboxEnables(activity, R.id.checkboxZoneL2, R.id.editL2, R.id.spinnerAlarmTypeL2,
                R.id.spinnerDayL2, R.id.spinnerHourL2, R.id.spinnerMinuteL2);
        // Only L2's controls respond; the first low zone's limit stays disabled.
        assertFalse(view(R.id.editL1).isEnabled());
    }

    @Test
    public void limitGetsOneDecimalAndHintFollowsUnit() {
        EditText limit = view(R.id.editH1);
        // The hint starts as Celsius; the Fahrenheit radio changes the hint on every limit field
        // checked, including the third low zone's.
        assertEquals("°C", limit.getHint().toString());
        limit.setText("2");
        assertEquals("2.0", limit.getText().toString());
        view(R.id.radioFahrenheit).performClick();
        assertEquals("°F", limit.getHint().toString());
        assertEquals("°F", ((EditText) view(R.id.editL3)).getHint().toString());
    }

    @Test
    public void limitFilterKeepsDigitsAndOnePointAndCutsExtraDecimals() {
        EditText limit = view(R.id.editH1);
        // A trailing point gets a zero, and extra decimals are cut, not rounded, so 25.37 becomes
        // 25.3 rather than 25.4.
        limit.setText("25.");
        assertEquals("25.0", limit.getText().toString());
        limit.setText("25.37");
        assertEquals("25.3", limit.getText().toString());
        // A second point is refused and the text stays as it was.
        limit.getText().insert(1, ".");
        assertEquals("25.3", limit.getText().toString());
        // A minus sign or a letter clears the whole field instead of keeping the valid digits.
        limit.setText("-5");
        assertEquals("", limit.getText().toString());
        limit.setText("4a");
        assertEquals("", limit.getText().toString());
    }

    @Test
    public void autoStartTimeIsPickedAsDateThenTime() throws Exception {
        // Delay start is the default mode, so the delay row shows and the start time row is
        // hidden.
        assertEquals(View.VISIBLE, view(R.id.delayTimeLayout).getVisibility());
        assertEquals(View.GONE, view(R.id.autoStartLayout).getVisibility());
        select(activity, R.id.spinnerStartMode, 1);
        assertEquals(View.GONE, view(R.id.delayTimeLayout).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.autoStartLayout).getVisibility());

        // Month index 11 shows as 12, and the hour is padded to two digits.
        pickStartTime(activity, 2026, 11, 24, 9, 5);
        assertEquals("26-12-24 09:05", text(R.id.editTextStartTime));

        // Entry 2 holds the device settings: automatic mode writes mode 1 and the picked time with
        // an underscore between date and time, and leaves out the delay time key entirely.
        JSONObject dev = msg(configureToDrive(), 2);
        assertEquals(1, dev.getInt("StartMode"));
        assertEquals("26-12-24_09:05", dev.getString("AutoTime"));
        assertFalse(dev.has("DelayTime"));
    }

    @Test
    public void loggingIntervalSetsLoggingPeriod() {
        assertEquals("22 Day", selected(activity, R.id.spinnerLoggingPeriod));
        // Walks every minute position: 1 through 11 map to 22 + 23 × (minute − 1) days, so 11
        // gives 252, while 0 and 12 through 59 give 255.
        for (int minute = 0; minute <= 59; minute++) {
            select(activity, R.id.spinnerIntervalMinute, minute);
            int days = minute >= 1 && minute <= 11 ? 22 + 23 * (minute - 1) : 255;
            assertEquals("minute " + minute, days + " Day", selected(activity, R.id.spinnerLoggingPeriod));
        }
        select(activity, R.id.spinnerIntervalMinute, 3);
        // Hour 1 keeps the minute spinner enabled but still lifts the period to 255 days; hour 2
        // resets the minute to 0 and locks it.
        select(activity, R.id.spinnerIntervalHour, 1);
        assertEquals("255 Day", selected(activity, R.id.spinnerLoggingPeriod));
        assertTrue(view(R.id.spinnerIntervalMinute).isEnabled());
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
    public void configureWritesCfgToRemovableDriveAndClearsEmptyDefaultFolders() throws Exception {
        File drive = usbDrive(activity, tmp);
        // A folder holding a file, an empty folder tree and a loose file: only the empty tree may
        // be removed.
        assertTrue(new File(drive, "DCIM/Camera").mkdirs());
        assertTrue(new File(drive, "Android/data").mkdirs());
        Files.write(new File(drive, "DCIM/Camera/a.jpg").toPath(), new byte[]{1});
        Files.write(new File(drive, "notes.txt").toPath(), new byte[]{1});
        view(R.id.ptd50Layout).performClick();
        view(R.id.radioBoth).performClick();
        view(R.id.radioFahrenheit).performClick();
        zone(R.id.checkboxZoneH1, R.id.editH1, "30");
        // Day position 2 and alarm type position 1 should come back as the leading 02 of the
        // zone's delay and type "1".
        select(activity, R.id.spinnerDayH1, 2);
        select(activity, R.id.spinnerAlarmTypeH1, 1);

        configure(activity);

        // This screen's success toast differs from the gallery screen's.
        assertEquals("Download successfully...", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(drive, "DCIM/Camera/a.jpg").exists());
        // Android/data held nothing, so the whole Android tree goes, while DCIM stays because
        // Camera holds a file.
        assertFalse(new File(drive, "Android").exists());
        assertTrue(new File(drive, "notes.txt").exists());
        JSONArray config = read(new File(drive, "OT0502.cfg"));
        // Seven entries in order: file name and device, trip description, device settings, high
        // alarms, low alarms, report settings and a closing entry with an Assert field.
        assertEquals(7, config.length());
        assertEquals("CfgFileName", config.getJSONObject(0).getString("Type"));
        assertEquals("Eldarex PTD50_+11", msg(config, 0).getString("Dev"));
        // An empty trip description is written as an empty string.
        assertEquals("", msg(config, 1).getString("IDesc"));
        JSONObject dev = msg(config, 2);
        assertEquals("F", dev.getString("TempUnit"));
        // The default one-minute interval is written as hours:minutes, and its 22 day period
        // without a space.
        assertEquals("00:01", dev.getString("RecInterval"));
        assertEquals("22Day", dev.getString("RecPeriod"));
        assertEquals(0, dev.getInt("StartMode"));
        assertEquals("00:00", dev.getString("DelayTime"));
        JSONObject high = msg(config, 3);
        // Three zones per block here; H1 sits last at index 2 with id 3, and L1 likewise at index
        // 2 with id 6.
        assertEquals(3, high.getInt("AlmTotal"));
        JSONObject h1 = high.getJSONArray("AlmTemp").getJSONObject(2);
        assertEquals(3, h1.getInt("ID"));
        assertTrue(h1.getBoolean("IsChecked"));
        // The typed 30 was already filtered to 30.0 and is written as that text, with no
        // conversion for the Fahrenheit unit.
        assertEquals("30.0", h1.getString("Limit"));
        assertEquals("1", h1.getString("Type"));
        assertEquals("02:00:00", h1.getString("Delay"));
        assertEquals(6, msg(config, 4).getJSONArray("AlmTemp").getJSONObject(2).getInt("ID"));
        JSONObject report = msg(config, 5);
        // Report defaults: day-first date format, English and DST off.
        assertEquals("DD/MM/YYYY", report.getString("dateFormat"));
        assertEquals("English", report.getString("lang"));
        assertFalse(report.getBoolean("DST"));
        assertTrue(report.getBoolean("dataList"));
        assertEquals(0, msg(config, 6).getInt("Assert"));
    }

    @Test
    public void configureWithoutDriveWritesThroughFilePicker() throws Exception {
        // The default tile's profile titles the picker, and its device string lands in the file.
        assertConfiguresThroughPicker(activity, tmp, "O50T0501.cfg", "Eldarex PTE50_+01");
    }

    @Test
    public void configureStopsOnEmptyCheckedZoneAndOnWrongCaptcha() throws IOException {
        // The same stop checks as the gallery screen, using the third low zone.
        assertConfigureStops(activity, tmp, R.id.checkboxZoneL3, R.id.editL3);
    }

    @Test
    public void tripDescriptionIsWrittenAsHex() throws Exception {
        ((EditText) view(R.id.etTripDescription)).setText("Hi €");
        // Each character is written as the hex of one byte: H, i and space give 48, 69 and 20,
        // while the euro sign, which has no single byte, becomes 3f.
        assertEquals("486920" + "3f", msg(configureToDrive(), 1).getString("IDesc"));
    }

    @Test
    public void timeZoneIsWrittenAsItsOffset() throws Exception {
        // Position 17 is the UTC-05:00 entry, and only its offset is written.
        select(activity, R.id.spinnerTimeZone, 17);
        assertEquals("(UTC-05:00) Bogota, Lima, Quito", selected(activity, R.id.spinnerTimeZone));
        JSONObject report = msg(configureToDrive(), 5);
        assertEquals("-05:00", report.getString("timezone"));
        // The report also carries a separate local zone key, expected as +05:30 here.
        assertEquals("+05:30", report.getString("Localtimezone"));
        // Position 39 is the plain UTC entry, written as +00:00.
        select(activity, R.id.spinnerTimeZone, 39);
        assertEquals("(UTC) Dublin, Edinburgh, Lisbon, London", selected(activity, R.id.spinnerTimeZone));
        // configureToDrive cannot run twice because its folder already exists, so this configures
        // onto the same drive and rewrites the same file.
        configure(activity);
        // The temporary root plus "usb" is the folder usbDrive created.
        File saved = new File(tmp.getRoot(), "usb/" + text(R.id.etCfgProfileName) + ".cfg");
        assertEquals("+00:00", msg(read(saved), 5).getString("timezone"));
    }

    @Test
    public void zoneLimitIsZeroUnlessCheckedAndFilled() throws Exception {
        // H3 is checked with 12, while H2 gets text but stays unchecked.
        zone(R.id.checkboxZoneH3, R.id.editH3, "12");
        ((EditText) view(R.id.editH2)).setText("8");
        // The high block lists H3, H2, H1 in that order, so index 0 is H3.
        JSONArray zones = msg(configureToDrive(), 3).getJSONArray("AlmTemp");
        assertEquals("12.0", zones.getJSONObject(0).getString("Limit"));
        assertFalse(zones.getJSONObject(1).getBoolean("IsChecked"));
        // Unchecked or empty zones are written with the number 0, not a string, even when text was
        // typed.
        assertEquals(0, zones.getJSONObject(1).get("Limit"));
        assertEquals(0, zones.getJSONObject(2).get("Limit"));
    }
}
