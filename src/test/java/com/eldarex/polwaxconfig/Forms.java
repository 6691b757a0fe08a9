package com.eldarex.polwaxconfig;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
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
