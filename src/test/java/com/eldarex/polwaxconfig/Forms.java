package com.eldarex.polwaxconfig;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StorageVolumeBuilder;

/** Steps shared by the tests of the two form screens. */
public final class Forms {
    private Forms() {
    }

    /** Launches the app's launcher activity as the system would and lets its looper settle. */
    public static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Registers a temporary folder as a mounted removable volume: the USB drive's stand-in. */
    public static File usbDrive(Activity activity, TemporaryFolder tmp) throws IOException {
        File root = tmp.newFolder("usb");
        shadowOf(activity.getSystemService(StorageManager.class)).addStorageVolume(
                new StorageVolumeBuilder("usb", root, "USB drive", Process.myUserHandle(),
                        Environment.MEDIA_MOUNTED).setIsRemovable(true).build());
        return root;
    }

    /** Answers the captcha as shown and taps Configure. */
    public static void configure(Activity activity) {
        TextView captcha = activity.findViewById(R.id.textCaptcha);
        ((EditText) activity.findViewById(R.id.editTextCaptchaInput)).setText(captcha.getText());
        activity.findViewById(R.id.btnDownloadCfg).performClick();
        idle();
    }

    /** Opens a drawer menu entry's screen, as a tap on it does. */
    public static void openFromDrawer(Activity activity, int menuId) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu()
                .performIdentifierAction(menuId, 0);
        idle();
    }

    /** The zone's checkbox enables its limit, type and delay controls, which start disabled. */
    public static void assertCheckboxEnables(Activity activity, int checkboxId, int... rowIds) {
        for (int id : rowIds) assertFalse(activity.findViewById(id).isEnabled());
        ((CheckBox) activity.findViewById(checkboxId)).setChecked(true);
        for (int id : rowIds) assertTrue(activity.findViewById(id).isEnabled());
        ((CheckBox) activity.findViewById(checkboxId)).setChecked(false);
        for (int id : rowIds) assertFalse(activity.findViewById(id).isEnabled());
    }

    /** Taps the start time field and answers the date dialog, then the time dialog. */
    public static void pickStartTime(Activity activity, int year, int month, int day, int hour,
            int minute) {
        activity.findViewById(R.id.editTextStartTime).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(year, month, day);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** A tap on the captcha shows a new four-character code and clears the typed answer. */
    public static void assertCaptchaTapMakesNewCode(Activity activity) {
        TextView captcha = activity.findViewById(R.id.textCaptcha);
        EditText answer = activity.findViewById(R.id.editTextCaptchaInput);
        String first = captcha.getText().toString();
        assertTrue(first.matches("[A-Za-z0-9]{4}"));
        answer.setText(first);
        captcha.performClick();
        assertTrue(captcha.getText().toString().matches("[A-Za-z0-9]{4}"));
        assertNotEquals(first, captcha.getText().toString());
        assertEquals("", answer.getText().toString());
    }

    /** With no drive: Configure opens the picker titled after the profile; its Uri gets the file. */
    public static void assertConfiguresThroughPicker(Activity activity, TemporaryFolder tmp,
            String title, String device) throws IOException, JSONException {
        configure(activity);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.intent.getAction());
        assertEquals(title, picker.intent.getStringExtra(Intent.EXTRA_TITLE));

        Uri uri = Uri.fromFile(new File(tmp.getRoot(), "picked.cfg"));
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        shadowOf(activity.getContentResolver()).registerOutputStream(uri, written);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(uri));
        idle();

        assertEquals(device, msg(new JSONArray(written.toString(UTF_8.name())), 0).getString("Dev"));
        assertEquals("Configuration saved successfully", ShadowToast.getTextOfLatestToast());
    }

    /** A checked zone without a limit, then a wrong captcha, each stop with a toast and no file. */
    public static void assertConfigureStops(Activity activity, TemporaryFolder tmp, int checkboxId,
            int editId) throws IOException {
        File drive = usbDrive(activity, tmp);
        ((CheckBox) activity.findViewById(checkboxId)).setChecked(true);
        configure(activity);
        assertEquals("Please enter alarm values for all checked zones", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(editId)).setText("5");
        ((EditText) activity.findViewById(R.id.editTextCaptchaInput)).setText("!");
        activity.findViewById(R.id.btnDownloadCfg).performClick();
        assertEquals("Invalid captcha", ShadowToast.getTextOfLatestToast());

        assertEquals(0, drive.list().length);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    public static JSONArray read(File file) throws IOException, JSONException {
        return new JSONArray(new String(Files.readAllBytes(file.toPath()), UTF_8));
    }

    /** The Msg object of the config entry at the given position. */
    public static JSONObject msg(JSONArray config, int index) throws JSONException {
        return config.getJSONObject(index).getJSONObject("Msg");
    }

    public static void select(Activity activity, int spinnerId, int position) {
        ((Spinner) activity.findViewById(spinnerId)).setSelection(position);
        idle();
    }

    public static String selected(Activity activity, int spinnerId) {
        return ((Spinner) activity.findViewById(spinnerId)).getSelectedItem().toString();
    }
}
