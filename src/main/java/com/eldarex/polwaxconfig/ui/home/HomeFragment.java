/*
 * Builds a device configuration form, reads it on demand into a JSON array of typed records, and
 * writes that array as a .cfg file. onCreateView inflates the layout and wires listeners through
 * initializeViews, setupSpinners and setupAlarmZoneToggle, then selects the first device and draws
 * a captcha. The download button runs validateAndDownload, which checks checked alarm zones and
 * the captcha, then calls generateConfigFileContent and saveConfigFile. Saving first looks for a
 * writable removable root; when none is found it opens a document-creation dialog, parks the
 * content in pendingConfigContent and writes it later in onActivityResult. After a write, a fixed
 * list of top-level folder names under that root is pruned of empty directories. The device choice
 * lives only in the background drawable of three layouts, which getSelectedProduct reads back.
 */
package com.eldarex.polwaxconfig.ui.home;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.eldarex.polwaxconfig.R;
import com.eldarex.polwaxconfig.databinding.FragmentHomeBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps form controls in fields or looks them up again through requireView, so the methods that
 * build or validate the configuration only work while the fragment's view exists, between
 * onCreateView and onDestroyView; requireView and requireContext throw IllegalStateException
 * outside that window.
 */
public class HomeFragment extends Fragment {

    /**
     * Set from the inflated layout in onCreateView and cleared in onDestroyView; only its root is
     * used, and every control is then found by id.
     */
    private FragmentHomeBinding binding;
    /**
     * The three device layouts double as the selection state: selectDevice gives one of them the
     * selected_background drawable and getSelectedProduct reads it back from there. The hide*
     * layouts are the H3 and L3 alarm rows that selectDevice hides for the third device.
     */
    private LinearLayout pte50Layout, ptd50Layout, prh50Layout,hidel3LayoutDelay,hideH3LayoutDelay,hideL3,hideH3;
    private TextView tvPTE50, tvPTD50, tvPRH50,tvLocalTimeZone;
    /**
     * Each zone checkbox enables or disables its own row through setupZoneRow, decides in
     * isAlarmZoneEmpty whether its value is required, and is written as IsChecked by
     * addAlarmToArray.
     */
    private CheckBox checkboxZoneH1, checkboxZoneH2, checkboxZoneH3, checkboxZoneL1, checkboxZoneL2, checkboxZoneL3;
    private TextView textCaptcha;
    /**
     * Each of these carries the filter and watcher from setupDecimalInputFilter, so typed text is
     * kept to digits with one decimal digit, such as "25.0".
     */
    private EditText editH1, editH2, editH3, editL1, editL2, editL3;
    /**
     * editTextStartTime is filled only by showDateTimePicker and read only when the start mode is
     * Auto Start.
     */
    private EditText editTextCaptchaInput, editTextStartTime;
    private Button btnDownloadCfg;
    private CheckBox checkboxDST;
    private CheckBox checkboxShowDataList;
    /**
     * etCfgProfileName gives the saved file name and is overwritten with a fixed default by every
     * selectDevice call; etTripDescription is stored hex-encoded as IDesc.
     */
    private EditText etCfgProfileName, etTripDescription;
    private RadioGroup radioGroupReportFormat;
    private RadioButton radioPdf, radioCsv, radioBoth;
    /**
     * 62 possible characters; generateCaptcha draws four of them, giving 62^4 = 14,776,336
     * strings, but validateAndDownload compares ignoring case, so "aB3x" and "AB3X" are accepted
     * for each other.
     */
    private final String CAPTCHA_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    /**
     * Links the dialog started in saveViaStorageAccessFramework with the result handled in
     * onActivityResult; results with any other request code are ignored there.
     */
    private static final int REQUEST_CODE_SAVE_FILE = 1001;
    /**
     * Holds the JSON text between launching the save dialog and receiving its result; each
     * fallback save replaces it, and onActivityResult writes whatever it holds at that moment.
     */
    private String pendingConfigContent;

    /**
     * The calls below depend on their order: initializeViews fills the fields that selectDevice,
     * setupAlarmZoneToggle and generateCaptcha use, and btnDownloadCfg must be found before its
     * listener is set. selectDevice runs after the button exists, so its null checks pass and the
     * button label is set.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        // Initialize TAB configuration views
        initializeViews(root);

        // Set default selected device
        selectDevice("PTE50");

        // Setup alarm zone toggle listeners
        setupAlarmZoneToggle(root);

        // Setup Captcha functionality
        generateCaptcha();
        // Tapping the captcha text draws a fresh code and clears whatever was typed.
        textCaptcha.setOnClickListener(view -> generateCaptcha());

        // Handle custom Download Configuration button
        btnDownloadCfg.setOnClickListener(v -> validateAndDownload());

        return root;
    }

    /**
     * Looks up the controls kept in fields, attaches listeners and sets form defaults. The
     * temperature-unit group and the start-mode spinner stay local, so generateConfigFileContent
     * finds them again by id. It finishes with setupSpinners, which fills every other spinner.
     */
    private void initializeViews(View root) {
        pte50Layout = root.findViewById(R.id.pte50Layout);
        ptd50Layout = root.findViewById(R.id.ptd50Layout);
        prh50Layout = root.findViewById(R.id.prh50Layout);
        etCfgProfileName = root.findViewById(R.id.etCfgProfileName);
        etTripDescription = root.findViewById(R.id.etTripDescription);
        editTextStartTime = root.findViewById(R.id.editTextStartTime);
        hidel3LayoutDelay = root.findViewById(R.id.hidel3LayoutDelay);
        hideH3LayoutDelay = root.findViewById(R.id.hideH3LayoutDelay);
        hideL3 = root.findViewById(R.id.hideL3);
        hideH3 = root.findViewById(R.id.hideH3);
        tvPTE50 = root.findViewById(R.id.tvPTE50);
        tvPTD50 = root.findViewById(R.id.tvPTD50);
        tvPRH50 = root.findViewById(R.id.tvPRH50);

        // A tap only changes which layout carries the selected background and resets the profile
        // name; nothing else records the choice.
        pte50Layout.setOnClickListener(v -> selectDevice("PTE50"));
        ptd50Layout.setOnClickListener(v -> selectDevice("PTD50"));
        prh50Layout.setOnClickListener(v -> selectDevice("PRH50"));

        textCaptcha = root.findViewById(R.id.textCaptcha);
        editTextCaptchaInput = root.findViewById(R.id.editTextCaptchaInput);
        btnDownloadCfg = root.findViewById(R.id.btnDownloadCfg);

        // Initialize Radio Buttons
        radioGroupReportFormat = root.findViewById(R.id.radioGroupReportFormat);
        radioPdf = root.findViewById(R.id.radioPdf);
        radioCsv = root.findViewById(R.id.radioCsv);
        radioBoth = root.findViewById(R.id.radioBoth);

        checkboxDST = root.findViewById(R.id.checkboxDST);
        checkboxShowDataList = root.findViewById(R.id.checkboxShowDataList);
        // These defaults reach the file as PdfRpt DST false and dataList true unless the user
        // changes them.
        checkboxDST.setChecked(false);
        checkboxShowDataList.setChecked(true);

        // Initialize all checkboxes
        checkboxZoneH3 = root.findViewById(R.id.checkboxZoneH3);
        checkboxZoneH2 = root.findViewById(R.id.checkboxZoneH2);
        checkboxZoneH1 = root.findViewById(R.id.checkboxZoneH1);
        checkboxZoneL1 = root.findViewById(R.id.checkboxZoneL1);
        checkboxZoneL2 = root.findViewById(R.id.checkboxZoneL2);
        checkboxZoneL3 = root.findViewById(R.id.checkboxZoneL3);

        // Initialize Radio Group for Temperature Units
        RadioGroup radioGroupTempUnit = root.findViewById(R.id.radioGroupTempUnit);
        RadioButton radioCelsius = root.findViewById(R.id.radioCelsius);
        RadioButton radioFahrenheit = root.findViewById(R.id.radioFahrenheit);

        // Initialize temperature input EditTexts
        editH3 = root.findViewById(R.id.editH3);
        editH2 = root.findViewById(R.id.editH2);
        editH1 = root.findViewById(R.id.editH1);
        editL1 = root.findViewById(R.id.editL1);
        editL2 = root.findViewById(R.id.editL2);
        editL3 = root.findViewById(R.id.editL3);

// Apply input filters to all temperature EditTexts
        setupDecimalInputFilter(editH3);
        setupDecimalInputFilter(editH2);
        setupDecimalInputFilter(editH1);
        setupDecimalInputFilter(editL1);
        setupDecimalInputFilter(editL2);
        setupDecimalInputFilter(editL3);

// Default hint
        radioCelsius.setChecked(true);
        updateHints("°C");

// Handle temperature unit change
        radioGroupTempUnit.setOnCheckedChangeListener((group, checkedId) -> {
            // Any id other than radioCelsius counts as Fahrenheit; only the hints change, and
            // values already typed are not converted.
            String unit = (checkedId == R.id.radioCelsius) ? "°C" : "°F";
            updateHints(unit);
        });

        // The two layouts hold the Manual Start delay controls and the Auto Start time field; only
        // the one matching the mode is visible, and generateConfigFileContent likewise writes only
        // that mode's value.
        Spinner spinnerStartMode = root.findViewById(R.id.spinnerStartMode);
        LinearLayout delayTimeLayout = root.findViewById(R.id.delayTimeLayout);
        LinearLayout autostartLayout = root.findViewById(R.id.autoStartLayout);

        // Prevent editing the EditText
        editTextStartTime.setFocusable(false);
        editTextStartTime.setClickable(true);
        // The field accepts no typing; its text is the "yy-MM-dd HH:mm" value chosen in the
        // pickers, or empty if none was chosen.
        editTextStartTime.setOnClickListener(v -> showDateTimePicker(editTextStartTime));

        // Setup Start Mode Spinner
        ArrayAdapter<String> startModeAdapter = new ArrayAdapter<>(requireContext(),
                android.R.layout.simple_spinner_item,
                new String[]{"Manual Start", "Auto Start"});
        // Item order matters: generateConfigFileContent writes the selected position as StartMode
        // and treats position 0 as Manual Start with DelayTime, anything else as Auto Start with
        // AutoTime.
        startModeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerStartMode.setAdapter(startModeAdapter);
        spinnerStartMode.setSelection(0);

        spinnerStartMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only visibility changes here; the hidden controls keep their values, so
                // switching back restores what was set.
                if (position == 0) { // Manual Start
                    delayTimeLayout.setVisibility(View.VISIBLE);
                    autostartLayout.setVisibility(View.GONE);
                } else { // Auto Start
                    delayTimeLayout.setVisibility(View.GONE);
                    autostartLayout.setVisibility(View.VISIBLE);
                }
            }
            @Override public void onNothingSelected(AdapterView<?> parent) {}
        });

        // Setup remaining spinners
        setupSpinners(root);
    }

    /**
     * Gives one temperature field two layers: an input filter that vetoes characters as they are
     * inserted, and a text watcher that rewrites the result afterwards to one decimal digit. The
     * filter runs first on every edit, so the watcher only sees digits and at most one point.
     */
    private void setupDecimalInputFilter(EditText editText) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                // The whole inserted chunk is judged at once, and one bad character rejects all of
                // it, so pasting "12a" inserts nothing. Only digits and '.' pass, so a minus sign
                // cannot be entered.
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    // A point is refused whenever the existing text already holds one anywhere,
                    // even inside the range being replaced; with "2.5" fully selected, typing "."
                    // is still rejected.
                    if (!Character.isDigit(c) && c != '.' ||
                            (c == '.' && dest.toString().contains("."))) {
                        return "";
                    }
                }
                // null tells the framework to keep the inserted text unchanged, while "" above
                // drops it.
                return null;
            }
        };

        // setFilters replaces the view's whole filter array rather than adding to it.
        editText.setFilters(new InputFilter[]{filter});

        // Each setText below would run this watcher again while it is still handling the change,
        // so every branch detaches it first and reattaches it after moving the cursor. An empty
        // field is left empty, which isAlarmZoneEmpty later treats as missing.
        editText.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                String input = s.toString();
                if (!input.isEmpty()) {
                    // If input doesn't contain decimal point, add .0
                    if (!input.contains(".")) {
                        // Typing "2" into an empty field gives "2.0" with the cursor at index 1,
                        // just before ".0", so a following "5" yields "25.0". Deleting the point
                        // from "25.0" leaves "250", which becomes "250.0".
                        editText.removeTextChangedListener(this);
                        editText.setText(input + ".0");
                        editText.setSelection(editText.getText().length() - 2);
                        editText.addTextChangedListener(this);
                    }
                    // If input ends with decimal point but no decimal part, add 0
                    else if (input.endsWith(".")) {
                        // Deleting the last digit of "25.0" leaves "25.", which becomes "25.0"
                        // again with the cursor before the final 0, at index 3.
                        editText.removeTextChangedListener(this);
                        editText.setText(input + "0");
                        editText.setSelection(editText.getText().length() - 1);
                        editText.addTextChangedListener(this);
                    }
                    // If input has more than 1 decimal place, truncate to 1
                    else if (input.indexOf('.') < input.length() - 2) {
                        editText.removeTextChangedListener(this);
                        // Reached when more than one character follows the point: typing "7"
                        // before the final 0 of "25.0" gives "25.70"; the point is at 2, which is
                        // less than 5 - 2 = 3, so the text is cut to "25.7". The filter allows
                        // only one point, so the split yields two parts; ".55" splits into "" and
                        // "55" and becomes ".5".
                        String[] parts = input.split("\\.");
                        editText.setText(parts[0] + "." + parts[1].charAt(0));
                        editText.setSelection(editText.getText().length());
                        editText.addTextChangedListener(this);
                    }
                }
            }
        });
    }

    /**
     * Fills the remaining spinners and links the logging interval to the logging period. The
     * period spinner gets its 255 entries before the interval listeners are attached, because
     * those listeners select positions up to 254 on it.
     */
    private void setupSpinners(View root) {
        // Setup Logging Period spinner (1-255 Days)
        Spinner spinnerLoggingPeriod = root.findViewById(R.id.spinnerLoggingPeriod);
        // Labels run from "1 Day" at index 0 to "255 Day" at index 254, so day N sits at index N -
        // 1; generateConfigFileContent strips the space and writes, for example, "255Day".
        List<String> days = new ArrayList<>();
        for (int i = 1; i <= 255; i++) {
            days.add(i + " Day");
        }
        ArrayAdapter<String> adapterLogging = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item, days);
        adapterLogging.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerLoggingPeriod.setAdapter(adapterLogging);
        spinnerLoggingPeriod.setSelection(0);

        // Setup Interval Hour and Minute spinners
        Spinner spinnerIntervalHour = root.findViewById(R.id.spinnerIntervalHour);
        Spinner spinnerIntervalMinute = root.findViewById(R.id.spinnerIntervalMinute);

        // 0-2 hours for interval
        List<String> hourList = new ArrayList<>();
        // Interval hours only reach 2; together with the minute rule below, the longest interval
        // is 02:00.
        for (int i = 0; i <= 2; i++) {
            hourList.add(String.valueOf(i));
        }
        ArrayAdapter<String> hourAdapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item, hourList);
        hourAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerIntervalHour.setAdapter(hourAdapter);
        spinnerIntervalHour.setSelection(0); // Default to 0 hours

        // Set listener to disable minute spinner when 2 hours is selected
        spinnerIntervalHour.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selectedHour = parent.getItemAtPosition(position).toString();

                // At 2 hours the minute spinner is reset to 0 and disabled, so RecInterval can
                // only be "02:00" there; at 0 or 1 hour it is enabled again with its last value.
                if ("2".equals(selectedHour)) {
                    spinnerIntervalMinute.setEnabled(false);
                    spinnerIntervalMinute.setSelection(0);
                } else {
                    spinnerIntervalMinute.setEnabled(true);
                }

                // If hour is 1 or 2, set spinnerLoggingPeriod to 255 days
                if ("1".equals(selectedHour) || "2".equals(selectedHour)) {
                    // Hour 1 or 2 forces the period to 255 days. The minute listener below also
                    // sets the period and neither listener reads the other spinner, so the one
                    // that runs last decides: choosing hour 1 and then minute 5 leaves 114 days.
                    spinnerLoggingPeriod.setSelection(254); // 255 days is at index 254
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        // 0-59 minutes for interval
        List<String> minuteList = new ArrayList<>();
        // Position equals the minute value here, which the default selection below relies on.
        for (int i = 0; i <= 59; i++) {
            minuteList.add(String.valueOf(i));
        }
        ArrayAdapter<String> minuteAdapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item, minuteList);
        minuteAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerIntervalMinute.setAdapter(minuteAdapter);
        // Position 1 is one minute, which the listener below maps to 22 days whenever it reports
        // this selection.
        spinnerIntervalMinute.setSelection(1); // Default to 1 minute

        spinnerIntervalMinute.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The label is parsed back to a number rather than using the position; both are
                // equal because the list starts at 0.
                int selectedMinute = Integer.parseInt(parent.getItemAtPosition(position).toString());
                int targetDay;

                // Each extra minute from 1 to 11 adds 23 days, from 22 up to 252; 12 and every
                // other value, including 0 and 13 to 59, give 255. For example 5 minutes gives 22
                // + 4 × 23 = 114 days, selected at index 113.
                switch (selectedMinute) {
                    case 1:
                        targetDay = 22;
                        break;
                    case 2:
                        targetDay = 45;
                        break;
                    case 3:
                        targetDay = 68;
                        break;
                    case 4:
                        targetDay = 91;
                        break;
                    case 5:
                        targetDay = 114;
                        break;
                    case 6:
                        targetDay = 137;
                        break;
                    case 7:
                        targetDay = 160;
                        break;
                    case 8:
                        targetDay = 183;
                        break;
                    case 9:
                        targetDay = 206;
                        break;
                    case 10:
                        targetDay = 229;
                        break;
                    case 11:
                        targetDay = 252;
                        break;
                    case 12:
                        targetDay = 255;
                        break;
                    default:
                        targetDay = 255;
                }
                // Converts the day count to a position, since "1 Day" is at index 0.
                spinnerLoggingPeriod.setSelection(targetDay - 1); // Adjust for 0-based index
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        // Setup Delay Hour and Minute spinners
        Spinner spinnerDelayHour = root.findViewById(R.id.spinnerDelayHour);
        Spinner spinnerDelayMinute = root.findViewById(R.id.spinnerDelayMinute);

        // Delay hours 0 to 23 and minutes 0 to 59 are written only in Manual Start mode, as
        // "HH:MM"; 1 hour 5 minutes becomes "01:05".
        List<String> delayHourList = new ArrayList<>();
        for (int i = 0; i <= 23; i++) {
            delayHourList.add(String.valueOf(i));
        }
        ArrayAdapter<String> delayHourAdapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item, delayHourList);
        delayHourAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerDelayHour.setAdapter(delayHourAdapter);
        spinnerDelayHour.setSelection(0);

        List<String> delayMinuteList = new ArrayList<>();
        for (int i = 0; i <= 59; i++) {
            delayMinuteList.add(String.valueOf(i));
        }
        ArrayAdapter<String> delayMinuteAdapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item, delayMinuteList);
        delayMinuteAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerDelayMinute.setAdapter(delayMinuteAdapter);
        spinnerDelayMinute.setSelection(0);

        // Setup Alarm settings spinners
        setupAlarmTypeSpinners(root);
        // These give every alarm row its items before setupAlarmZoneToggle, called later in
        // onCreateView, disables the rows; addAlarmToArray reads the selected items of all six
        // rows, checked or not.
        setupAlarmDelaySpinners(root);

        // Setup Date Format spinner
        Spinner spinnerDateFormat = root.findViewById(R.id.spinnerDateFormat);
        // These labels are written verbatim as PdfRpt dateFormat, with unescapeJsonSlashes keeping
        // their slashes literal in the output. The default, index 2, is "DD/MM/YYYY".
        List<String> dateFormatList = new ArrayList<>();
        dateFormatList.add("YYYY/MM/DD");
        dateFormatList.add("MM/DD/YYYY");
        dateFormatList.add("DD/MM/YYYY");
        ArrayAdapter<String> dateFormatAdapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item, dateFormatList);
        dateFormatAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerDateFormat.setAdapter(dateFormatAdapter);
        spinnerDateFormat.setSelection(2);

        // Setup Language spinner
        Spinner spinnerLanguage = root.findViewById(R.id.spinnerLanguage);
        List<String> languageList = new ArrayList<>();
        languageList.add("English");
        ArrayAdapter<String> languageAdapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item, languageList);
        languageAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerLanguage.setAdapter(languageAdapter);
        spinnerLanguage.setSelection(0);

        // Setup Time Zone spinner
        Spinner spinnerTimeZone = root.findViewById(R.id.spinnerTimeZone);
        // Despite its id this view is used as a TextView with fixed text; the Localtimezone value
        // in the JSON is a separate hard-coded "+05:30", so changing this label alone does not
        // change the file.
        tvLocalTimeZone = root.findViewById(R.id.spinnerLocalTimeZone);

        // Only the offset inside the leading parentheses reaches the file, through
        // extractTimezone: "(UTC-03:30) Newfoundland" is written as "-03:30", and entries starting
        // "(UTC)" as "+00:00". Place names are display-only, and list order fixes the default
        // below.
        List<String> timeZoneList = new ArrayList<>();
        timeZoneList.add("(UTC+05:30) Chennai, Kolkata, Mumbai, New Delhi");
        timeZoneList.add("(UTC+05:30) Sri Jayawardenepura");
        timeZoneList.add("(UTC+05:30) Chennai, Kolkata, Mumbai, New Delhi");
        timeZoneList.add("(UTC+05:30) Sri Jayawardenepura");
        timeZoneList.add("(UTC-12:00) International Date Line West");
        timeZoneList.add("(UTC-11:00) Coordinated Universal Time-11");
        timeZoneList.add("(UTC-10:00) Hawaii");
        timeZoneList.add("(UTC-09:00) Alaska");
        timeZoneList.add("(UTC-08:00) Baja California");
        timeZoneList.add("(UTC-08:00) Pacific Time (US & Canada)");
        timeZoneList.add("(UTC-07:00) Arizona");
        timeZoneList.add("(UTC-07:00) Chihuahua, La Paz, Mazatlan");
        timeZoneList.add("(UTC-07:00) Mountain Time (US & Canada)");
        timeZoneList.add("(UTC-06:00) Central America");
        timeZoneList.add("(UTC-06:00) Central Time (US & Canada)");
        timeZoneList.add("(UTC-06:00) Guadalajara, Mexico City, Monterrey");
        timeZoneList.add("(UTC-06:00) Saskatchewan");
        timeZoneList.add("(UTC-05:00) Bogota, Lima, Quito");
        timeZoneList.add("(UTC-05:00) Eastern Time (US & Canada)");
        timeZoneList.add("(UTC-05:00) Indiana (East)");
        timeZoneList.add("(UTC-04:30) Caracas");
        timeZoneList.add("(UTC-04:00) Asuncion");
        timeZoneList.add("(UTC-04:00) Atlantic Time (Canada)");
        timeZoneList.add("(UTC-04:00) Cuiaba");
        timeZoneList.add("(UTC-04:00) Georgetown, La Paz, Manaus, San Juan");
        timeZoneList.add("(UTC-04:00) Santiago");
        timeZoneList.add("(UTC-03:30) Newfoundland");
        timeZoneList.add("(UTC-03:00) Brasilia");
        timeZoneList.add("(UTC-03:00) Buenos Aires");
        timeZoneList.add("(UTC-03:00) Cayenne, Fortaleza");
        timeZoneList.add("(UTC-03:00) Greenland");
        timeZoneList.add("(UTC-03:00) Montevideo");
        timeZoneList.add("(UTC-03:00) Salvador");
        timeZoneList.add("(UTC-02:00) Coordinated Universal Time-02");
        timeZoneList.add("(UTC-02:00) Mid-Atlantic");
        timeZoneList.add("(UTC-01:00) Azores");
        timeZoneList.add("(UTC-01:00) Cape Verde Is.");
        timeZoneList.add("(UTC) Casablanca");
        timeZoneList.add("(UTC) Coordinated Universal Time");
        timeZoneList.add("(UTC) Dublin, Edinburgh, Lisbon, London");
        timeZoneList.add("(UTC) Monrovia, Reykjavik");
        timeZoneList.add("(UTC+01:00) Amsterdam, Berlin, Bern, Rome, Stockholm, Vienna");
        timeZoneList.add("(UTC+01:00) Belgrade, Bratislava, Budapest, Ljubljana, Prague");
        timeZoneList.add("(UTC+01:00) Brussels, Copenhagen, Madrid, Paris");
        timeZoneList.add("(UTC+01:00) Sarajevo, Skopje, Warsaw, Zagreb");
        timeZoneList.add("(UTC+01:00) West Central Africa");
        timeZoneList.add("(UTC+01:00) Windhoek");
        timeZoneList.add("(UTC+02:00) Amman");
        timeZoneList.add("(UTC+02:00) Athens, Bucharest");
        timeZoneList.add("(UTC+02:00) Beirut");
        timeZoneList.add("(UTC+02:00) Cairo");
        timeZoneList.add("(UTC+02:00) Damascus");
        timeZoneList.add("(UTC+02:00) E. Europe");
        timeZoneList.add("(UTC+02:00) Harare, Pretoria");
        timeZoneList.add("(UTC+02:00) Helsinki, Kyiv, Riga, Sofia, Tallinn, Vilnius");
        timeZoneList.add("(UTC+02:00) Istanbul");
        timeZoneList.add("(UTC+02:00) Jerusalem");
        timeZoneList.add("(UTC+03:00) Baghdad");
        timeZoneList.add("(UTC+03:00) Kaliningrad, Minsk");
        timeZoneList.add("(UTC+03:00) Kuwait, Riyadh");
        timeZoneList.add("(UTC+03:00) Moscow, St. Petersburg, Volgograd (RTZ 2)");
        timeZoneList.add("(UTC+03:00) Nairobi");
        timeZoneList.add("(UTC+03:30) Tehran");
        timeZoneList.add("(UTC+04:00) Abu Dhabi, Muscat");
        timeZoneList.add("(UTC+04:00) Baku");
        timeZoneList.add("(UTC+04:00) Port Louis");
        timeZoneList.add("(UTC+04:00) Tbilisi");
        timeZoneList.add("(UTC+04:00) Yerevan");
        timeZoneList.add("(UTC+04:30) Kabul");
        timeZoneList.add("(UTC+05:00) Islamabad, Karachi");
        timeZoneList.add("(UTC+05:00) Tashkent");
        timeZoneList.add("(UTC+05:45) Kathmandu");
        timeZoneList.add("(UTC+06:00) Astana");
        timeZoneList.add("(UTC+06:00) Dhaka");
        timeZoneList.add("(UTC+06:00) Ekaterinburg");
        timeZoneList.add("(UTC+06:30) Yangon (Rangoon)");
        timeZoneList.add("(UTC+07:00) Bangkok, Hanoi, Jakarta");
        timeZoneList.add("(UTC+07:00) Novosibirsk");
        timeZoneList.add("(UTC+08:00) Beijing, Chongqing, Hong Kong, Urumqi");
        timeZoneList.add("(UTC+08:00) Krasnoyarsk");
        timeZoneList.add("(UTC+08:00) Kuala Lumpur, Singapore");
        timeZoneList.add("(UTC+08:00) Perth");
        timeZoneList.add("(UTC+08:00) Taipei");
        timeZoneList.add("(UTC+08:00) Ulaanbaatar");
        timeZoneList.add("(UTC+09:00) Irkutsk");
        timeZoneList.add("(UTC+09:00) Osaka, Sapporo, Tokyo");
        timeZoneList.add("(UTC+09:00) Seoul");
        timeZoneList.add("(UTC+09:30) Adelaide");
        timeZoneList.add("(UTC+09:30) Darwin");
        timeZoneList.add("(UTC+10:00) Brisbane");
        timeZoneList.add("(UTC+10:00) Canberra, Melbourne, Sydney");
        timeZoneList.add("(UTC+10:00) Guam, Port Moresby");
        timeZoneList.add("(UTC+10:00) Hobart");
        timeZoneList.add("(UTC+10:00) Yakutsk");
        timeZoneList.add("(UTC+11:00) Solomon Is., New Caledonia");
        timeZoneList.add("(UTC+11:00) Vladivostok");
        timeZoneList.add("(UTC+12:00) Auckland, Wellington");
        timeZoneList.add("(UTC+12:00) Coordinated Universal Time+12");
        timeZoneList.add("(UTC+12:00) Fiji");
        timeZoneList.add("(UTC+12:00) Magadan");
        timeZoneList.add("(UTC+12:00) Petropavlovsk-Kamchatsky - Old");
        timeZoneList.add("(UTC+13:00) Nuku'alofa");
        timeZoneList.add("(UTC+13:00) Samoa");

        ArrayAdapter<String> timeZoneAdapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item, timeZoneList);
        timeZoneAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerTimeZone.setAdapter(timeZoneAdapter);
        // Index 1 is the second entry, whose offset is "+05:30".
        spinnerTimeZone.setSelection(1);

        tvLocalTimeZone.setText("(UTC+05:30) Sri Jayawardenepura");

        // The listener does nothing; the selection is read only when generateConfigFileContent
        // runs.
        spinnerTimeZone.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * One adapter is shared by all six type spinners. The labels are part of the file format:
     * addAlarmToArray writes "0" for exactly "Single Event" and "1" for anything else, so renaming
     * an item must be matched there.
     */
    private void setupAlarmTypeSpinners(View root) {
        List<String> alarmTypes = new ArrayList<>();
        alarmTypes.add("Single Event");
        alarmTypes.add("Cumulative Event");

        ArrayAdapter<String> alarmTypeAdapter = new ArrayAdapter<>(requireContext(),
                android.R.layout.simple_spinner_item, alarmTypes);
        alarmTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Array order only sets which spinner is visited first; each gets the same adapter and
        // position 0.
        Spinner[] alarmTypeSpinners = {
                root.findViewById(R.id.spinnerAlarmTypeH3),
                root.findViewById(R.id.spinnerAlarmTypeH2),
                root.findViewById(R.id.spinnerAlarmTypeH1),
                root.findViewById(R.id.spinnerAlarmTypeL1),
                root.findViewById(R.id.spinnerAlarmTypeL2),
                root.findViewById(R.id.spinnerAlarmTypeL3)
        };

        for (Spinner spinner : alarmTypeSpinners) {
            spinner.setAdapter(alarmTypeAdapter);
            spinner.setSelection(0);
        }
    }

    /**
     * Fills each alarm row's day, hour and minute spinners, whose positions equal their values.
     * addAlarmToArray formats the three as "DD:HH:MM", so 3 days 4 hours 5 minutes becomes
     * "03:04:05"; the 60-day maximum keeps the day to two digits.
     */
    private void setupAlarmDelaySpinners(View root) {
        // Day spinner (0-60)
        List<String> days = new ArrayList<>();
        for (int i = 0; i <= 60; i++) {
            days.add(String.valueOf(i));
        }
        ArrayAdapter<String> dayAdapter = new ArrayAdapter<>(requireContext(),
                android.R.layout.simple_spinner_item, days);
        dayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        Spinner[] daySpinners = {
                root.findViewById(R.id.spinnerDayH3),
                root.findViewById(R.id.spinnerDayH2),
                root.findViewById(R.id.spinnerDayH1),
                root.findViewById(R.id.spinnerDayL1),
                root.findViewById(R.id.spinnerDayL2),
                root.findViewById(R.id.spinnerDayL3)
        };

        for (Spinner spinner : daySpinners) {
            spinner.setAdapter(dayAdapter);
            spinner.setSelection(0);
        }

        // Hour spinner (0-23)
        List<String> hours = new ArrayList<>();
        for (int i = 0; i <= 23; i++) {
            hours.add(String.valueOf(i));
        }
        ArrayAdapter<String> hourAdapter = new ArrayAdapter<>(requireContext(),
                android.R.layout.simple_spinner_item, hours);
        hourAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // These arrays list H1 before H3, unlike the day spinners, which makes no difference
        // because every spinner gets the same adapter and selection.
        Spinner[] hourSpinners = {
                root.findViewById(R.id.spinnerHourH1),
                root.findViewById(R.id.spinnerHourH2),
                root.findViewById(R.id.spinnerHourH3),
                root.findViewById(R.id.spinnerHourL1),
                root.findViewById(R.id.spinnerHourL2),
                root.findViewById(R.id.spinnerHourL3)
        };

        for (Spinner spinner : hourSpinners) {
            spinner.setAdapter(hourAdapter);
            spinner.setSelection(0);
        }

        // Minute spinner (0-59)
        List<String> minutes = new ArrayList<>();
        for (int i = 0; i <= 59; i++) {
            minutes.add(String.valueOf(i));
        }
        ArrayAdapter<String> minuteAdapter = new ArrayAdapter<>(requireContext(),
                android.R.layout.simple_spinner_item, minutes);
        minuteAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        Spinner[] minuteSpinners = {
                root.findViewById(R.id.spinnerMinuteH1),
                root.findViewById(R.id.spinnerMinuteH2),
                root.findViewById(R.id.spinnerMinuteH3),
                root.findViewById(R.id.spinnerMinuteL1),
                root.findViewById(R.id.spinnerMinuteL2),
                root.findViewById(R.id.spinnerMinuteL3)
        };

        for (Spinner spinner : minuteSpinners) {
            spinner.setAdapter(minuteAdapter);
            spinner.setSelection(0);
        }
    }

    /**
     * Runs on the download button: it stops at the first checked zone with an empty value, then at
     * a captcha mismatch, and only then builds and saves the JSON. A true result from
     * saveConfigFile also covers the case where only the save dialog was opened; the file is then
     * written later in onActivityResult, after the success toast shown here.
     */
    private void validateAndDownload() {
        // Validate alarm zones
        if (isAlarmZoneEmpty(R.id.checkboxZoneH3, R.id.editH3) ||
                isAlarmZoneEmpty(R.id.checkboxZoneH2, R.id.editH2) ||
                isAlarmZoneEmpty(R.id.checkboxZoneH1, R.id.editH1) ||
                isAlarmZoneEmpty(R.id.checkboxZoneL1, R.id.editL1) ||
                isAlarmZoneEmpty(R.id.checkboxZoneL2, R.id.editL2) ||
                isAlarmZoneEmpty(R.id.checkboxZoneL3, R.id.editL3)) {
            // The || chain stops at the first empty checked zone, checked in the order H3, H2, H1,
            // L1, L2, L3, and one toast covers them all.
            Toast.makeText(getContext(), "Please enter alarm values for all checked zones", Toast.LENGTH_SHORT).show();
            return;
        }

        // Validate captcha
        String captcha = textCaptcha.getText().toString();
        String userInput = editTextCaptchaInput.getText().toString();
        // The comparison ignores case but not spaces: for captcha "aB3x", "ab3X" passes and "
        // aB3x" fails. A failed attempt keeps the same captcha.
        if (!captcha.equalsIgnoreCase(userInput)) {
            Toast.makeText(getContext(), "Invalid captcha", Toast.LENGTH_SHORT).show();
            return;
        }

        // Generate the configuration file content
        String configContent = generateConfigFileContent();

        // Save the configuration file
        if (saveConfigFile(configContent)) {
            // If file saved successfully, show the summary and toast
            showConfigurationSummary(configContent);
        } else {
            // saveConfigFile and saveViaStorageAccessFramework already show their own toast with
            // the exception message before returning false, so a failure shows two messages.
            Toast.makeText(getContext(), "Failed to save configuration file", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads the whole form and returns a JSON array of seven records, each an object with Type and
     * Msg, in the order CfgFileName, ItnryDesc, DevConfig, high AlmSettings, low AlmSettings,
     * PdfRpt, SetPwd. Controls are looked up through requireView, so it must run while the view
     * exists. On a JSONException it returns a plain message string instead of JSON.
     */
    private String generateConfigFileContent() {
        JSONArray configArray = new JSONArray();
        try {
            // The product name comes from which device layout holds the selected background, not
            // from a stored field.
            String selectedProduct = getSelectedProduct();
            // Get selected report format
            String format;
            // The buttons are tested CSV first, then both; any other state, including none
            // checked, gives the PDF suffix.
            if (radioCsv.isChecked()) {
                format = "_+10"; // CSV format
            } else if (radioBoth.isChecked()) {
                format = "_+11"; // Both PDF and CSV
            } else {
                format = "_+01"; // Default PDF format
            }
            // CfgFileName
            JSONObject cfgFileName = new JSONObject();
            JSONObject cfgFileNameMsg = new JSONObject();
            // Dev joins the product name and the format suffix, for example the name followed by
            // "_+10" when CSV is chosen.
            cfgFileNameMsg.put("Dev", selectedProduct+format);
            cfgFileNameMsg.put("Ver", "V0.0.4");
            cfgFileName.put("Type", "CfgFileName");
            cfgFileName.put("Msg", cfgFileNameMsg);
            configArray.put(cfgFileName);

            // ItnryDesc - Convert trip description to hex
            JSONObject itnryDesc = new JSONObject();
            JSONObject itnryDescMsg = new JSONObject();
            // The description is stored as two hex digits per character, so "Hi" is written as
            // "4869".
            itnryDescMsg.put("IDesc", convertToHex(etTripDescription.getText().toString()));
            itnryDesc.put("Type", "ItnryDesc");
            itnryDesc.put("Msg", itnryDescMsg);
            configArray.put(itnryDesc);

            // DevConfig
            JSONObject devConfig = new JSONObject();
            JSONObject devConfigMsg = new JSONObject();
            // Temperature Unit
            RadioGroup radioGroupTempUnit = requireView().findViewById(R.id.radioGroupTempUnit);
            // Any state other than Celsius checked, including no selection, is written as "F".
            String tempUnit = (radioGroupTempUnit.getCheckedRadioButtonId() == R.id.radioCelsius) ? "C" : "F";
            devConfigMsg.put("TempUnit", tempUnit);
            devConfigMsg.put("RecMode", 0);
            // Logging Interval
            Spinner spinnerIntervalHour = requireView().findViewById(R.id.spinnerIntervalHour);
            Spinner spinnerIntervalMinute = requireView().findViewById(R.id.spinnerIntervalMinute);
            // Parsing and re-formatting pads each part to two digits: hour "0" and minute "5"
            // become "00:05".
            String intervalHour = String.format("%02d", Integer.parseInt(spinnerIntervalHour.getSelectedItem().toString()));
            String intervalMinute = String.format("%02d", Integer.parseInt(spinnerIntervalMinute.getSelectedItem().toString()));
            devConfigMsg.put("RecInterval", intervalHour + ":" + intervalMinute);

            // Logging Period
            Spinner spinnerLoggingPeriod = requireView().findViewById(R.id.spinnerLoggingPeriod);
            // Removing the space turns the label "12 Day" into "12Day".
            String loggingPeriod = spinnerLoggingPeriod.getSelectedItem().toString().replace(" ", "");
            devConfigMsg.put("RecPeriod", loggingPeriod);

            // Start Mode
            Spinner spinnerStartMode = requireView().findViewById(R.id.spinnerStartMode);
            // The position, not the label, is written, so the value is 0 or 1.
            int startMode = spinnerStartMode.getSelectedItemPosition();
            devConfigMsg.put("StartMode", startMode);

            // Exactly one of DelayTime or AutoTime is present in DevConfig, depending on the mode.
            if (startMode == 0) { // Manual Start (Delay Time)
                Spinner spinnerDelayHour = requireView().findViewById(R.id.spinnerDelayHour);
                Spinner spinnerDelayMinute = requireView().findViewById(R.id.spinnerDelayMinute);
                String delayHour = String.format("%02d", Integer.parseInt(spinnerDelayHour.getSelectedItem().toString()));
                String delayMinute = String.format("%02d", Integer.parseInt(spinnerDelayMinute.getSelectedItem().toString()));
                devConfigMsg.put("DelayTime", delayHour + ":" + delayMinute);
            } else { // Auto Start (Auto Time)
                // The picker text in "yy-MM-dd HH:mm" form is written with an underscore in place
                // of the space, as "yy-MM-dd_HH:mm".
                String autoTime = editTextStartTime.getText().toString().replace(" ", "_");
                devConfigMsg.put("AutoTime", autoTime);
            }

            devConfig.put("Type", "DevConfig");
            devConfig.put("Msg", devConfigMsg);
            configArray.put(devConfig);

            // AlmSettings High
            JSONObject highAlarmSettings = new JSONObject();
            JSONObject highAlarmMsg = new JSONObject();
            highAlarmMsg.put("SetType", "highlow");
            // The count stays 3 even when the third device hides the H3 and L3 rows, and each zone
            // is written, checked or not.
            highAlarmMsg.put("AlmTotal", 3);

            JSONArray highAlarmArray = new JSONArray();
            // High zones get IDs 1 to 3 in the order H3, H2, H1; the low zones below continue with
            // 4 to 6 for L1, L2, L3.
            addAlarmToArray(highAlarmArray, 1, checkboxZoneH3, editH3,
                    requireView().findViewById(R.id.spinnerDayH3),
                    requireView().findViewById(R.id.spinnerHourH3),
                    requireView().findViewById(R.id.spinnerMinuteH3),
                    requireView().findViewById(R.id.spinnerAlarmTypeH3));
            addAlarmToArray(highAlarmArray, 2, checkboxZoneH2, editH2,
                    requireView().findViewById(R.id.spinnerDayH2),
                    requireView().findViewById(R.id.spinnerHourH2),
                    requireView().findViewById(R.id.spinnerMinuteH2),
                    requireView().findViewById(R.id.spinnerAlarmTypeH2));
            addAlarmToArray(highAlarmArray, 3, checkboxZoneH1, editH1,
                    requireView().findViewById(R.id.spinnerDayH1),
                    requireView().findViewById(R.id.spinnerHourH1),
                    requireView().findViewById(R.id.spinnerMinuteH1),
                    requireView().findViewById(R.id.spinnerAlarmTypeH1));

            highAlarmMsg.put("AlmTemp", highAlarmArray);
            highAlarmSettings.put("Type", "AlmSettings");
            highAlarmSettings.put("Msg", highAlarmMsg);
            configArray.put(highAlarmSettings);

            // AlmSettings Low
            JSONObject lowAlarmSettings = new JSONObject();
            JSONObject lowAlarmMsg = new JSONObject();
            lowAlarmMsg.put("SetType", "highlow");
            lowAlarmMsg.put("AlmTotal", 3);

            JSONArray lowAlarmArray = new JSONArray();
            addAlarmToArray(lowAlarmArray, 4, checkboxZoneL1, editL1,
                    requireView().findViewById(R.id.spinnerDayL1),
                    requireView().findViewById(R.id.spinnerHourL1),
                    requireView().findViewById(R.id.spinnerMinuteL1),
                    requireView().findViewById(R.id.spinnerAlarmTypeL1));
            addAlarmToArray(lowAlarmArray, 5, checkboxZoneL2, editL2,
                    requireView().findViewById(R.id.spinnerDayL2),
                    requireView().findViewById(R.id.spinnerHourL2),
                    requireView().findViewById(R.id.spinnerMinuteL2),
                    requireView().findViewById(R.id.spinnerAlarmTypeL2));
            addAlarmToArray(lowAlarmArray, 6, checkboxZoneL3, editL3,
                    requireView().findViewById(R.id.spinnerDayL3),
                    requireView().findViewById(R.id.spinnerHourL3),
                    requireView().findViewById(R.id.spinnerMinuteL3),
                    requireView().findViewById(R.id.spinnerAlarmTypeL3));

            lowAlarmMsg.put("AlmTemp", lowAlarmArray);
            lowAlarmSettings.put("Type", "AlmSettings");
            lowAlarmSettings.put("Msg", lowAlarmMsg);
            configArray.put(lowAlarmSettings);

            // PdfRpt
            JSONObject pdfRpt = new JSONObject();
            JSONObject pdfRptMsg = new JSONObject();
            pdfRptMsg.put("rptTitle", "");
            // DST and dataList come straight from their checkboxes and are written as JSON true or
            // false.
            pdfRptMsg.put("DST", checkboxDST.isChecked());
            // Time Zone
            Spinner spinnerTimeZone = requireView().findViewById(R.id.spinnerTimeZone);
            // Only the offset part of the chosen label is kept, for example "+09:30" from
            // "(UTC+09:30) Adelaide".
            String timezone = extractTimezone(spinnerTimeZone.getSelectedItem().toString());
            pdfRptMsg.put("timezone", timezone);
            // Written as a fixed value, independent of the time zone spinner and of
            // tvLocalTimeZone.
            pdfRptMsg.put("Localtimezone","+05:30");
            // Date Format
            Spinner spinnerDateFormat = requireView().findViewById(R.id.spinnerDateFormat);
            // Written verbatim, slashes included; the final unescapeJsonSlashes step keeps them
            // unescaped.
            String dateFormat = spinnerDateFormat.getSelectedItem().toString();
            pdfRptMsg.put("dateFormat", dateFormat);
            // Language
            Spinner spinnerLanguage = requireView().findViewById(R.id.spinnerLanguage);
            pdfRptMsg.put("lang", spinnerLanguage.getSelectedItem().toString());
            pdfRptMsg.put("dataList", checkboxShowDataList.isChecked());

            pdfRpt.put("Type", "PdfRpt");
            pdfRpt.put("Msg", pdfRptMsg);
            configArray.put(pdfRpt);

            // SetPwd
            JSONObject setPwd = new JSONObject();
            JSONObject setPwdMsg = new JSONObject();
            setPwdMsg.put("Assert", 0);
            setPwd.put("Type", "SetPwd");
            setPwd.put("Msg", setPwdMsg);
            configArray.put(setPwd);

        } catch (JSONException e) {
            e.printStackTrace();
            return "Error generating configuration";
        }
        // org.json escapes '/' as "\/" in its output, so "DD/MM/YYYY" would appear as
        // "DD\/MM\/YYYY"; this step turns it back into plain slashes.
        return unescapeJsonSlashes(configArray.toString());
    }

    /**
     * Replaces every "\/" pair anywhere in the text, not only inside particular values; other
     * backslash escapes are left as org.json produced them.
     */
    private String unescapeJsonSlashes(String jsonString) {
        return jsonString.replace("\\/", "/");
    }

    /**
     * Appends one zone object with ID, IsChecked, Limit, Type and Delay. Limit changes JSON type
     * with the zone state: an unchecked or empty zone writes the number 0, a checked one writes
     * its text as a string such as "25.5". The type and delay spinners are read even for unchecked
     * zones.
     */
    private void addAlarmToArray(JSONArray alarmArray, int id, CheckBox checkbox, EditText editText,
                                 Spinner daySpinner, Spinner hourSpinner, Spinner minuteSpinner,
                                 Spinner typeSpinner) throws JSONException {
        JSONObject alarm = new JSONObject();
        alarm.put("ID", id);
        alarm.put("IsChecked", checkbox.isChecked());
        // Set limit to 0 if not checked or no value entered
        if (!checkbox.isChecked() || editText.getText().toString().isEmpty()) {
            alarm.put("Limit", 0);
        } else {
            alarm.put("Limit", editText.getText().toString());
        }
        // Type is written as the string "0" or "1", not as a number.
        alarm.put("Type", typeSpinner.getSelectedItem().toString().equals("Single Event") ? "0" : "1");

        // Format delay time with leading zeros
        alarm.put("Delay", String.format("%02d:%02d:%02d",
                Integer.parseInt(daySpinner.getSelectedItem().toString()),
                Integer.parseInt(hourSpinner.getSelectedItem().toString()),
                Integer.parseInt(minuteSpinner.getSelectedItem().toString())));
        // Zones are appended in call order, which sets their order in AlmTemp.
        alarmArray.put(alarm);
    }

    /**
     * Each char becomes its ISO-8859-1 code in two lower-case hex digits: "Hi" → "4869".
     * Characters above 0xFF have no such code and become '?', e.g. '€' → "3f". Null or empty
     * input gives "".
     */
    private String convertToHex(String input) {
        if (input == null || input.isEmpty()) return "";

        StringBuilder hex = new StringBuilder();
        // Masking turns the signed byte into 0 to 255, so 'é', stored as byte -23, is written as
        // "e9".
        for (byte c : input.getBytes(StandardCharsets.ISO_8859_1)) {
            hex.append(String.format("%02x", c & 0xFF));
        }
        return hex.toString();
    }

    /**
     * Takes the text between "UTC" and the first ')': "(UTC+05:30) ..." → "+05:30". The bare
     * "(UTC) ..." entries, and text without "UTC", give "+00:00".
     */
    private String extractTimezone(String timezoneText) {
        // Extract just the UTC offset from the text (e.g., "(UTC+05:30)" -> "+05:30")
        if (timezoneText.contains("UTC") && !timezoneText.contains("(UTC)")) {
            // The +3 skips the letters "UTC" and the end is the first ')', so "(UTC+05:45)
            // Kathmandu" yields "+05:45".
            return timezoneText.substring(timezoneText.indexOf("UTC") + 3,
                    timezoneText.indexOf(")")).trim();
        }
        return "+00:00"; // default if pattern not found
    }

    /**
     * Writes the JSON straight into a removable storage root when one is found, and otherwise
     * hands off to the document-creation dialog. Returns true after a direct write or after the
     * dialog was launched, false on any exception; the file is named after the trimmed profile
     * name plus ".cfg".
     */
    private boolean saveConfigFile(String content) {
        try {
            String profileName = etCfgProfileName.getText().toString().trim();
            // A blank or all-space profile name falls back to "config", giving "config.cfg".
            if (profileName.isEmpty()) {
                profileName = "config";
            }

            String fileName = profileName + ".cfg";
            // The root is looked up again on every save, so a drive attached after an earlier save
            // is found then.
            File otgRoot = getOtgRootDirectory();

            if (otgRoot == null) {
                return saveViaStorageAccessFramework(content, fileName);
            }

            // A file of the same name in that root is replaced, since FileOutputStream opens it
            // for overwriting.
            File configFile = new File(otgRoot, fileName);
            try (FileOutputStream fos = new FileOutputStream(configFile)) {
                // getBytes() without a charset uses the platform default, UTF-8 on Android.
                // Folders are pruned only after the write succeeded, and the result of the pruning
                // is ignored, so a folder that stays does not fail the save.
                fos.write(content.getBytes());

                // Delete default OTG folders after CFG file is created
                deleteDefaultOtgFolders(otgRoot);
                // This toast comes before the "Download successfully..." toast that
                // validateAndDownload shows on a true result.
                showToast("Configuration saved");
                return true;
            }
        } catch (Exception e) {
            // Any failure here, including an unwritable root, reports the exception message and
            // returns false.
            showToast("Failed to save configuration: " + e.getMessage());
            return false;
        }
    }


    /**
     * Stashes the content and opens the system dialog for creating a document with the suggested
     * file name. It returns as soon as the dialog is launched; the write itself happens in
     * onActivityResult.
     */
    private boolean saveViaStorageAccessFramework(String content, String fileName) {
        try {
            pendingConfigContent = content;

            // CATEGORY_OPENABLE limits the choice to documents that can be opened as a stream,
            // which onActivityResult relies on.
            Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT)
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .setType("application/octet-stream")
                    .putExtra(Intent.EXTRA_TITLE, fileName);

            // Started from the fragment, so the result comes back to this fragment's
            // onActivityResult with the same request code.
            startActivityForResult(intent, REQUEST_CODE_SAVE_FILE);
            return true;
        } catch (Exception e) {
            showToast("Failed to create file: " + e.getMessage());
            return false;
        }
    }

    /**
     * Finishes a save started by saveViaStorageAccessFramework: it writes pendingConfigContent to
     * the chosen document, then prunes the default folders if a removable root can now be found. A
     * cancelled dialog or a result without a URI does nothing and shows no message.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SAVE_FILE && resultCode == Activity.RESULT_OK
                && data != null && data.getData() != null) {

            Uri uri = data.getData();
            // try-with-resources closes the stream even when the write fails; any exception,
            // including one while opening the URI, ends in the single failure toast.
            try (OutputStream os = requireContext().getContentResolver().openOutputStream(uri)) {
                os.write(pendingConfigContent.getBytes());

                // Pruning targets the root found by getOtgRootDirectory, not the location of the
                // document just written.
                File otgRoot = getOtgRootDirectory();

                if (otgRoot != null) {
                    deleteDefaultOtgFolders(otgRoot);
                }
                showToast("Configuration saved successfully");
            } catch (Exception e) {
                showToast("Failed to save configuration");
            }
        }
    }

    /**
     * Every message passed in uses the long duration.
     */
    private void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * Removes only these top-level names under the given root, each with the empty folders below
     * it. A name holding any file stays, so a card's photos or music are kept. Returns false if
     * any of them remains; each failure is logged.
     */
    private boolean deleteDefaultOtgFolders(File otgRoot) {
        boolean allDeleted = true;
        String[] foldersToDelete = {"Alarms", "Download", "LOST.DIR", "Movies", "Music", "Ringtones",
                "Recordings", "Podcasts", "Pictures", "Notifications",
                "Documents", "DCIM", "Audiobooks", "Android"};

        // Names that do not exist are skipped and do not count as failures.
        for (String folderName : foldersToDelete) {
            File folder = new File(otgRoot, folderName);
            if (folder.exists()) {
                if (!deleteRecursive(folder)) {
                    allDeleted = false;
                    Log.e("FolderDeletion", "Failed to delete: " + folder.getAbsolutePath());
                }
            }
        }
        return allDeleted;
    }

    /**
     * Directories are deleted bottom-up; files are never deleted. A child that fails or is a file
     * is not reported on its own, but it leaves its parent non-empty so the parent's delete fails,
     * and that is what the return value reflects. When listFiles returns null, it goes straight to
     * delete.
     */
    private boolean deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            File[] children = fileOrDirectory.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteRecursive(child);
                }
            }
        }
        return fileOrDirectory.isDirectory() && fileOrDirectory.delete();
    }

    /**
     * Looks for a writable removable root in two stages and returns the first match, or null,
     * which makes saveConfigFile use the document dialog. Fixed paths are tried first, then the
     * removable volumes reported by StorageManager.
     */
    private File getOtgRootDirectory() {
        // Try common OTG paths first
        String[] possiblePaths = {
                "/storage/usbotg",
                "/mnt/usbotg",
                "/storage",
                "/mnt"
        };

        // Paths are tried in the listed order, so the specific OTG mount points win over the
        // general /storage and /mnt, which can only pass through the Environment test in
        // isRemovableStorage.
        for (String path : possiblePaths) {
            File otgDir = new File(path);
            if (otgDir.exists() && otgDir.canWrite() && isRemovableStorage(otgDir)) {
                return otgDir;
            }
        }

        // Alternative method using StorageManager
        StorageManager storageManager = (StorageManager) requireContext().getSystemService(Context.STORAGE_SERVICE);
        try {
            // Volumes are taken in the order StorageManager reports them, and the first removable,
            // writable one wins.
            List<StorageVolume> storageVolumes = storageManager.getStorageVolumes();

            for (StorageVolume volume : storageVolumes) {
                if (volume.isRemovable()) {
                    // From API 30 the volume exposes its directory directly, and null means it is
                    // not mounted.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        File otgDir = volume.getDirectory();
                        if (otgDir != null && otgDir.canWrite()) {
                            return otgDir;
                        }
                    } else {
                        try {
                            // For older Android versions - use reflection
                            Method getPathMethod = volume.getClass().getMethod("getPath");
                            // Below API 30 the path comes from getPath found by reflection, since
                            // it is not part of the public SDK there; a failure is logged and the
                            // next volume is tried.
                            String volumePath = (String) getPathMethod.invoke(volume);
                            if (volumePath != null) {
                                File otgDir = new File(volumePath);
                                if (otgDir.canWrite()) {
                                    return otgDir;
                                }
                            }
                        } catch (Exception e) {
                            Log.e("OTG", "Error accessing storage path", e);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e("OTG", "Error accessing storage volumes", e);
        }

        // null means neither stage found a writable root.
        return null;
    }

    /**
     * Answers true when the lowercased absolute path contains "usb", "otg", "ext" or "removable",
     * so "/storage/usbotg" passes at once. Other paths, such as "/storage", must pass the
     * Environment test below, whose second part asks about the primary external storage, not about
     * dir. Any exception counts as not removable.
     */
    private boolean isRemovableStorage(File dir) {
        try {
            // Check if path matches common OTG patterns
            String path = dir.getAbsolutePath().toLowerCase();
            if (path.contains("usb") || path.contains("otg") ||
                    path.contains("ext") || path.contains("removable")) {
                return true;
            }

            // Alternative check using Environment
            return (Environment.isExternalStorageEmulated(dir) ||
                    Environment.isExternalStorageRemovable()) &&
                            dir.canWrite();
        } catch (Exception e) {
            Log.e("OTG", "Error checking removable storage", e);
            return false;
        }
    }

    private void showConfigurationSummary(String configContent) {
        // Show a toast notification
        Toast.makeText(getContext(), "Download successfully...", Toast.LENGTH_LONG).show();
    }

    /**
     * Compares the background's ConstantState with that of a freshly loaded selected_background;
     * drawables loaded from the same resource share their constant state, so reference equality
     * works. If neither of the first two layouts matches, the third product name is returned, even
     * when no layout is selected.
     */
    private String getSelectedProduct() {
        if (pte50Layout.getBackground().getConstantState() ==
                requireContext().getDrawable(R.drawable.selected_background).getConstantState()) {
            return "Eldarex PTE50";
        } else if (ptd50Layout.getBackground().getConstantState() ==
                requireContext().getDrawable(R.drawable.selected_background).getConstantState()) {
            return "Eldarex PTD50";
        } else {
            return "Eldarex PRH50";
        }
    }

    /**
     * True only for a checked zone whose text is blank after trimming; an unchecked zone never
     * blocks the download, whatever its text.
     */
    private boolean isAlarmZoneEmpty(int checkboxId, int editTextId) {
        CheckBox checkBox = requireView().findViewById(checkboxId);
        EditText editText = requireView().findViewById(editTextId);
        return checkBox.isChecked() && editText.getText().toString().trim().isEmpty();
    }

    /**
     * Only the hint text changes; TempUnit in the file is read from the radio group itself when
     * the content is generated.
     */
    private void updateHints(String unit) {
        editH3.setHint(unit);
        editH2.setHint(unit);
        editH1.setHint(unit);
        editL1.setHint(unit);
        editL2.setHint(unit);
        editL3.setHint(unit);
    }

    /**
     * Resets all three device layouts, text colours and hidden rows, then marks the requested one.
     * Every call also replaces the profile name with that device's default, so a typed name is
     * lost when a device is tapped. An unknown model leaves all three unselected, which
     * getSelectedProduct reads as the third device.
     */
    private void selectDevice(String model) {
        // Reset backgrounds
        pte50Layout.setBackgroundResource(R.drawable.unselected_background);
        ptd50Layout.setBackgroundResource(R.drawable.unselected_background);
        prh50Layout.setBackgroundResource(R.drawable.unselected_background);

        // Reset text colors
        tvPTE50.setTextColor(Color.BLACK);
        tvPTD50.setTextColor(Color.BLACK);
        tvPRH50.setTextColor(Color.BLACK);

        // Show the H3 and L3 rows again; only PRH50 hides them below
        hidel3LayoutDelay.setVisibility(View.VISIBLE);
        hideH3LayoutDelay.setVisibility(View.VISIBLE);
        hideL3.setVisibility(View.VISIBLE);
        hideH3.setVisibility(View.VISIBLE);

        // Apply selected style
        switch (model) {
            case "PTE50":
                pte50Layout.setBackgroundResource(R.drawable.selected_background);
                // Each default profile name here becomes the .cfg file name in saveConfigFile
                // unless the user edits it.
                etCfgProfileName.setText("O50T0501");
                tvPTE50.setTextColor(Color.parseColor("#FDD400"));
                if (btnDownloadCfg != null) {
                    btnDownloadCfg.setText("Configure");
                }
                break;

            case "PTD50":
                ptd50Layout.setBackgroundResource(R.drawable.selected_background);
                etCfgProfileName.setText("OT0502");
                tvPTD50.setTextColor(Color.parseColor("#FDD400"));
                if (btnDownloadCfg != null) {
                    btnDownloadCfg.setText("Configure");
                }
                break;

            case "PRH50":
                prh50Layout.setBackgroundResource(R.drawable.selected_background);
                etCfgProfileName.setText("OTH0503");
                tvPRH50.setTextColor(Color.parseColor("#FDD400"));
                if (btnDownloadCfg != null) {
                    btnDownloadCfg.setText("Configure");
                }
                // Only the third device hides the H3 and L3 rows; their checkboxes and values are
                // left as they were and are still written by generateConfigFileContent.
                hidel3LayoutDelay.setVisibility(View.GONE);
                hideH3LayoutDelay.setVisibility(View.GONE);
                hideL3.setVisibility(View.GONE);
                hideH3.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Runs once from onCreateView after initializeViews, so all six rows exist and already have
     * their spinner items.
     */
    private void setupAlarmZoneToggle(View root) {
        setupZoneRow(root, R.id.checkboxZoneH3, R.id.editH3, R.id.spinnerAlarmTypeH3,
                R.id.spinnerDayH3, R.id.spinnerHourH3, R.id.spinnerMinuteH3);
        setupZoneRow(root, R.id.checkboxZoneH2, R.id.editH2, R.id.spinnerAlarmTypeH2,
                R.id.spinnerDayH2, R.id.spinnerHourH2, R.id.spinnerMinuteH2);
        setupZoneRow(root, R.id.checkboxZoneH1, R.id.editH1, R.id.spinnerAlarmTypeH1,
                R.id.spinnerDayH1, R.id.spinnerHourH1, R.id.spinnerMinuteH1);
        setupZoneRow(root, R.id.checkboxZoneL1, R.id.editL1, R.id.spinnerAlarmTypeL1,
                R.id.spinnerDayL1, R.id.spinnerHourL1, R.id.spinnerMinuteL1);
        setupZoneRow(root, R.id.checkboxZoneL2, R.id.editL2, R.id.spinnerAlarmTypeL2,
                R.id.spinnerDayL2, R.id.spinnerHourL2, R.id.spinnerMinuteL2);
        setupZoneRow(root, R.id.checkboxZoneL3, R.id.editL3, R.id.spinnerAlarmTypeL3,
                R.id.spinnerDayL3, R.id.spinnerHourL3, R.id.spinnerMinuteL3);
    }

    /**
     * Starts the row's value field and four spinners disabled and ties their enabled state to the
     * checkbox; the checkbox itself is not changed.
     */
    private void setupZoneRow(View root, int checkboxId, int editId, int typeSpinnerId,
                              int daySpinnerId, int hourSpinnerId, int minuteSpinnerId) {
        CheckBox checkbox = root.findViewById(checkboxId);
        EditText editText = root.findViewById(editId);
        Spinner spinnerType = root.findViewById(typeSpinnerId);
        Spinner spinnerDay = root.findViewById(daySpinnerId);
        Spinner spinnerHour = root.findViewById(hourSpinnerId);
        Spinner spinnerMinute = root.findViewById(minuteSpinnerId);

        editText.setEnabled(false);
        spinnerType.setEnabled(false);
        spinnerDay.setEnabled(false);
        spinnerHour.setEnabled(false);
        spinnerMinute.setEnabled(false);

        // Setting a listener replaces any earlier one on this checkbox, so calling this twice for
        // a row keeps only the last.
        checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            editText.setEnabled(isChecked);
            spinnerType.setEnabled(isChecked);
            spinnerDay.setEnabled(isChecked);
            spinnerHour.setEnabled(isChecked);
            spinnerMinute.setEnabled(isChecked);
        });
    }

    /**
     * Builds a four-character code with a new Random on each call. The null checks let it run
     * before the views are found, and clearing the input makes the user type the new code.
     */
    private void generateCaptcha() {
        StringBuilder captcha = new StringBuilder();
        Random random = new Random();
        // Generate a 4-character captcha
        for (int i = 0; i < 4; i++) {
            captcha.append(CAPTCHA_CHARS.charAt(random.nextInt(CAPTCHA_CHARS.length())));
        }
        if (textCaptcha != null) {
            textCaptcha.setText(captcha.toString());
        }
        if (editTextCaptchaInput != null) {
            editTextCaptchaInput.setText(""); // Clear input on new captcha
        }
    }

    /**
     * Chains two dialogs that share one Calendar: the date dialog's callback stores the date and
     * opens the time dialog, whose callback stores hour and minute and writes the text. Both start
     * at the current date and time; cancelling either leaves the field unchanged.
     */
    private void showDateTimePicker(EditText targetEditText) {
        final Calendar calendar = Calendar.getInstance();

        DatePickerDialog datePickerDialog = new DatePickerDialog(requireContext(),
                (view, year, month, dayOfMonth) -> {
                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, month);
                    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                    // After selecting date, show time picker
                    TimePickerDialog timePickerDialog = new TimePickerDialog(requireContext(),
                            (view1, hourOfDay, minute) -> {
                                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                                calendar.set(Calendar.MINUTE, minute);

                                // Format the datetime and set to EditText
                                SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd HH:mm", Locale.getDefault());
                                // Seconds from the current time stay in the Calendar but the
                                // format drops them, and the two-digit year is what reaches
                                // AutoTime.
                                targetEditText.setText(sdf.format(calendar.getTime()));
                            },
                            calendar.get(Calendar.HOUR_OF_DAY),
                            calendar.get(Calendar.MINUTE),
                            true); // 24-hour format
                    timePickerDialog.show();
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding reference once the view is gone.
        binding = null;
    }

}
