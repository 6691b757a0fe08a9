/*
 * Builds a data-logger configuration screen and turns its choices into a JSON array of typed
 * sections that is saved as a .cfg file. onCreateView finds the views and sets their defaults,
 * selects the T10 tile, disables the four alarm rows until their boxes are ticked and shows a
 * fresh captcha; spinner listeners keep the logging period in step with the recording interval. On
 * download, validateAndDownload checks the ticked alarm zones and the captcha,
 * generateConfigFileContent reads the widgets back, and saveConfigFile writes either straight to a
 * detected removable root or through a create-document picker whose result arrives in
 * onActivityResult. pendingConfigContent carries the text across that picker round trip.
 */
package com.eldarex.polwaxconfig.ui.gallery;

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
import com.eldarex.polwaxconfig.databinding.FragmentGalleryBinding;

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
 * Most view state lives in the layout rather than in fields: many values are read back from the
 * view by id only when the config text is generated, so ids used there must match the layout.
 */
public class GalleryFragment extends Fragment {

    /**
     * Set in onCreateView and cleared in onDestroyView; only its root is used, and every other
     * view is found by id.
     */
    private FragmentGalleryBinding binding;
    /**
     * Tappable device tiles; the tile whose background is the selected drawable decides the Dev
     * product name written into the config.
     */
    private LinearLayout t10Layout, td10Layout, t20Layout, rh20Layout;
    private EditText etCfgProfileName;
    private EditText etTripDescription;
    private EditText editTextStartTime;
    /**
     * Rows that selectDevice hides for T10 and TD10 and shows for T20 and RH20.
     */
    private LinearLayout hideL2, hideH2, hideL2Delay, hideH2Delay;
    /**
     * Labels of the four device tiles; the chosen one is coloured yellow and the rest black.
     */
    private TextView tvT10, tvTD10, tvT20, tvRH20;
    /**
     * Shows the current four-character captcha; tapping it draws a new one.
     */
    private TextView textCaptcha;
    /**
     * Set once to the default time zone label; the time zone spinner's listener never updates it.
     */
    private  TextView tvLocalTimeZone;
    private EditText editTextCaptchaInput;
    private Button btnDownloadCfg;
    /**
     * Ties the create-document picker launched in saveViaStorageAccessFramework to the result
     * handled in onActivityResult.
     */
    private static final int REQUEST_CODE_SAVE_FILE = 1001;

    /**
     * The captcha draws from these 62 letters and digits; because the check ignores case, the
     * upper and lower case forms of a letter are both accepted.
     */
    private final String CAPTCHA_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    /**
     * Report format: CSV gives the Dev suffix _+10, Both gives _+11, and anything else, PDF or no
     * button checked, gives _+01.
     */
    private RadioGroup radioGroupReportFormat;
    private RadioButton radioPdf, radioCsv, radioBoth;
    /**
     * DST starts unchecked and the data list checked; both are written into the PdfRpt section as
     * booleans.
     */
    private CheckBox checkboxDST, checkboxShowDataList;

    // Alarm Checkboxes (top-level)
    private CheckBox checkboxZoneH2, checkboxZoneH1, checkboxZoneL1, checkboxZoneL2;

    /**
     * Alarm limits for zones H2, H1, L1 and L2, which become alarm IDs 1 to 4 in the config; each
     * field accepts only digits and one point and keeps one decimal place.
     */
    private EditText editH2, editH1, editL1, editL2;



    /**
     * Config text held between launching the save picker and writing to the chosen URI; it is
     * replaced on each picker launch.
     */
    private String pendingConfigContent;

    /**
     * Order matters: initializeViews fills the fields that selectDevice, setupAlarmZoneToggle and
     * the listeners below use, so it must run first.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentGalleryBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        // Find UI components
        initializeViews(root);

        // Default selection
        selectDevice("T10");

        // Setup Alarm Zone Toggle
        setupAlarmZoneToggle(root);

        // Generate and display captcha
        generateCaptcha();

        // Captcha refresh button
        textCaptcha.setOnClickListener(view -> generateCaptcha());

        // Download button listener
        btnDownloadCfg.setOnClickListener(v -> validateAndDownload());

        return root;
    }



    /**
     * Looks up the views, sets their default states and listeners, and ends by building every
     * spinner through setupSpinners, which needs requireContext and so must run while the fragment
     * is attached.
     */
    private void initializeViews(View root) {
        t10Layout = root.findViewById(R.id.ptrans_t10Layout);
        td10Layout = root.findViewById(R.id.ptrans_td10Layout);
        t20Layout = root.findViewById(R.id.ptrans_t20Layout);
        rh20Layout = root.findViewById(R.id.ptrans_rh20Layout);

        etCfgProfileName = root.findViewById(R.id.etCfgProfileName);
        etTripDescription = root.findViewById(R.id.etTripDescription);
        editTextStartTime = root.findViewById(R.id.editTextStartTime);
        hideL2 = root.findViewById(R.id.hideL2);
        hideH2 = root.findViewById(R.id.hideH2);
        hideL2Delay = root.findViewById(R.id.hideL2Delay);
        hideH2Delay = root.findViewById(R.id.hideH2Delay);
        tvT10 = root.findViewById(R.id.tv_T10);
        tvTD10 = root.findViewById(R.id.tvPTD50);
        tvT20 = root.findViewById(R.id.tvt20);
        tvRH20 = root.findViewById(R.id.tvPRH50);

        // Each tap re-runs selectDevice, which also overwrites the profile name with that device's
        // default.
        t10Layout.setOnClickListener(view -> selectDevice("T10"));
        td10Layout.setOnClickListener(view -> selectDevice("TD10"));
        t20Layout.setOnClickListener(view -> selectDevice("T20"));
        rh20Layout.setOnClickListener(view -> selectDevice("RH20"));

        textCaptcha = root.findViewById(R.id.textCaptcha);
        editTextCaptchaInput = root.findViewById(R.id.editTextCaptchaInput);
        btnDownloadCfg = root.findViewById(R.id.btnDownloadCfg);

        radioGroupReportFormat = root.findViewById(R.id.radioGroupReportFormat);
        radioPdf = root.findViewById(R.id.radioPdf);
        radioCsv = root.findViewById(R.id.radioCsv);
        radioBoth = root.findViewById(R.id.radioBoth);

        // Options

        checkboxDST = root.findViewById(R.id.checkboxDST);
        checkboxShowDataList = root.findViewById(R.id.checkboxShowDataList);

        // These defaults are set in code, so they win over whatever the layout declares.
        checkboxDST.setChecked(false);
        checkboxShowDataList.setChecked(true);

        // Alarm Checkboxes
        checkboxZoneH2 = root.findViewById(R.id.checkboxZoneH2);
        checkboxZoneH1 = root.findViewById(R.id.checkboxZoneH1);
        checkboxZoneL1 = root.findViewById(R.id.checkboxZoneL1);
        checkboxZoneL2 = root.findViewById(R.id.checkboxZoneL2);



        // Temperature unit radio group
        RadioGroup radioGroupTempUnit = root.findViewById(R.id.radioGroupTempUnit);
        RadioButton radioCelsius = root.findViewById(R.id.radioCelsius);
        RadioButton radioFahrenheit = root.findViewById(R.id.radioFahrenheit);

        // Initialize edit texts
        editH2 = root.findViewById(R.id.editH2);
        editH1 = root.findViewById(R.id.editH1);
        editL1 = root.findViewById(R.id.editL1);
        editL2 = root.findViewById(R.id.editL2);


        // Set up decimal input filter for all alarm edit texts
        setupDecimalInputFilter(editH2);
        setupDecimalInputFilter(editH1);
        setupDecimalInputFilter(editL1);
        setupDecimalInputFilter(editL2);

        // Then set the default unit display
        radioCelsius.setChecked(true);
        // Hints only show the unit; Celsius is checked before the listener below is attached, so
        // this call sets the first hint.
        updateHints("°C");

        // Set up listener for unit changes without clearing existing values
        radioGroupTempUnit.setOnCheckedChangeListener((group, checkedId) -> {
            String unit = (checkedId == R.id.radioCelsius) ? "°C" : "°F";
            updateHints(unit);
        });


        Spinner spinnerStartMode = root.findViewById(R.id.spinnerStartMode);
        LinearLayout delayTimeLayout = root.findViewById(R.id.delayTimeLayout);
        LinearLayout autostartLayout = root.findViewById(R.id.autoStartLayout);

        // Not focusable, so no keyboard opens; the text is only ever set by showDateTimePicker.
        editTextStartTime.setFocusable(false); // cannot type
        editTextStartTime.setClickable(true);
        editTextStartTime.setOnClickListener(v -> showDateTimePicker(editTextStartTime));


        // Create the adapter for the spinner
        ArrayAdapter<String> startModeAdapter = new ArrayAdapter<>(
                requireContext(),
                android.R.layout.simple_spinner_item,
                new String[]{"Manual Start", "Auto Start"}
        );
        // Position 0 is Manual Start and 1 is Auto Start; generateConfigFileContent writes this
        // position as StartMode and chooses DelayTime or AutoTime from it.
        startModeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerStartMode.setAdapter(startModeAdapter);

// Default selection: Manual Start
        spinnerStartMode.setSelection(0);
        spinnerStartMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Manual Start shows the delay spinners and Auto Start the start-time field; only
                // the visible choice is written into the config.
                if (position == 0) { // Manual Start
                    delayTimeLayout.setVisibility(View.VISIBLE);
                    autostartLayout.setVisibility(View.GONE);
                } else { // Auto Start
                    delayTimeLayout.setVisibility(View.GONE);
                    autostartLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });






        // Now initialize spinners
        setupSpinners(root);
    }
    /**
     * Pairs a filter that vetoes bad characters with a watcher that rewrites the text into digits,
     * a point and exactly one decimal digit.
     */
    private void setupDecimalInputFilter(EditText editText) {
        // Input filter to allow only digits and one decimal point
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                // Only allow digits and one decimal point
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if (!Character.isDigit(c) && !(c == '.' && !dest.toString().contains("."))) {
                        return "";
                    }
                }
                return null;
            }
        };

        editText.setFilters(new InputFilter[]{filter});

        // Add text watcher to handle formatting
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Examples: "25" becomes "25.0" with the cursor left after 25 so the next digit
                // extends the whole part; "25." becomes "25.0"; "25.37" becomes "25.3". Empty text
                // is left alone, so the field can still be cleared.
                String input = s.toString();
                if (!input.isEmpty()) {
                    if (!input.contains(".")) {
                        // Add .0 if no decimal point
                        editText.removeTextChangedListener(this);
                        editText.setText(input + ".0");
                        editText.setSelection(editText.getText().length() - 2); // Move cursor before .0
                        editText.addTextChangedListener(this);
                    } else if (input.endsWith(".")) {
                        // Add 0 if ends with decimal point
                        editText.removeTextChangedListener(this);
                        editText.setText(input + "0");
                        editText.setSelection(editText.getText().length() - 1); // Move cursor before last 0
                        editText.addTextChangedListener(this);
                    } else if (input.indexOf('.') < input.length() - 2) {
                        // Limit to 1 decimal place
                        editText.removeTextChangedListener(this);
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
     * Builds every spinner on the screen and the listeners that tie the recording interval to the
     * logging period; later code parses the selected item text, so numeric lists must keep plain
     * number strings.
     */
    private void setupSpinners(View root) {
        // Logging Period Spinner (1 Day to 255 Day)
        Spinner spinnerLoggingPeriod = root.findViewById(R.id.spinnerLoggingPeriod);
        // Index equals days minus one, which the interval listeners below rely on when they select
        // index 254 or targetDay - 1.
        List<String> days = new ArrayList<>();
        for (int i = 1; i <= 255; i++) {
            days.add(i + " Day");  // starts from 1, no leading zero
        }

        ArrayAdapter<String> adapterLogging = new ArrayAdapter<>(
                requireContext(),
                android.R.layout.simple_spinner_item,
                days
        );
        adapterLogging.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerLoggingPeriod.setAdapter(adapterLogging);
        spinnerLoggingPeriod.setSelection(0); // default = 1 Day


        // ————— Interval Hour & Minute Spinners —————
        Spinner spinnerIntervalHour = root.findViewById(R.id.spinnerIntervalHour);
        Spinner spinnerIntervalMinute = root.findViewById(R.id.spinnerIntervalMinute);

// ——— Hour spinner (0–2) ———
        List<String> hourList = new ArrayList<>();
        // Hours 0 to 2; with the minute lock below, the longest interval that can be chosen is
        // 02:00.
        for (int i = 0; i <= 2; i++) {
            hourList.add(String.valueOf(i));
        }
        ArrayAdapter<String> hourAdapter = new ArrayAdapter<>(
                requireContext(),
                android.R.layout.simple_spinner_item,
                hourList
        );
        hourAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerIntervalHour.setAdapter(hourAdapter);
        spinnerIntervalHour.setSelection(0);

        // add listeners
        spinnerIntervalHour.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Compares item text, so the hour entries must stay the plain strings "0" to "2".
                String selectedHour = parent.getItemAtPosition(position).toString();

                // If hour = 2 → lock minute to 0
                if ("2".equals(selectedHour)) {
                    // Hour 2 forces minute 0 and disables the minute spinner; that selection also
                    // reaches the minute listener, which maps 0 to 255 Day.
                    spinnerIntervalMinute.setEnabled(false);
                    spinnerIntervalMinute.setSelection(0);
                } else {
                    spinnerIntervalMinute.setEnabled(true);
                }
                // If hour = 1 or 2 → auto-select 255 Day
                if ("1".equals(selectedHour) || "2".equals(selectedHour)) {
                    // Index 254 is 255 Day, so an interval of one hour or more always pushes the
                    // period to the maximum.
                    spinnerLoggingPeriod.setSelection(254); // 255 Day index
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });


// ——— Minute spinner (0–59) ———
        List<String> minuteList = new ArrayList<>();
        // Index equals the minute value, which the listener below parses back from the item text.
        for (int i = 0; i <= 59; i++) minuteList.add(String.valueOf(i));
        ArrayAdapter<String> minuteAdapter = new ArrayAdapter<>(
                requireContext(),
                android.R.layout.simple_spinner_item,
                minuteList
        );
        minuteAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerIntervalMinute.setAdapter(minuteAdapter);

// default = 1 minute
        spinnerIntervalMinute.setSelection(1);

        // selecting a minute interval picks the matching logging period
        spinnerIntervalMinute.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each minute of interval adds 23 days up to minute 11, i.e. 22 + 23 × (minute −
                // 1); minute 12 and above, and 0, take 255. For minute 5 that gives 22 + 92 = 114
                // days, so index 113 is selected.
                int minute = Integer.parseInt(parent.getItemAtPosition(position).toString());

                int targetDay;
                switch (minute) {
                    case 1: targetDay = 22; break;
                    case 2: targetDay = 45; break;
                    case 3: targetDay = 68; break;
                    case 4: targetDay = 91; break;
                    case 5: targetDay = 114; break;
                    case 6: targetDay = 137; break;
                    case 7: targetDay = 160; break;
                    case 8: targetDay = 183; break;
                    case 9: targetDay = 206; break;
                    case 10: targetDay = 229; break;
                    case 11: targetDay = 252; break;
                    case 12: targetDay = 255; break;
                    default: targetDay = 255; break;
                }

                // Minus one turns the day count into the index built by the logging-period loop.
                spinnerLoggingPeriod.setSelection(targetDay - 1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });


// ——— Start-Up Delay time spinners ———
        Spinner spinnerDelayHour = root.findViewById(R.id.spinnerDelayHour);
        Spinner spinnerDelayMinute = root.findViewById(R.id.spinnerDelayMinute);

// hours 0–23
        List<String> delayHourList = new ArrayList<>();
        // Start-up delay hours 0 to 23 and minutes 0 to 59, written as DelayTime "HH:MM" only in
        // Manual Start mode.
        for (int i = 0; i <= 23; i++) delayHourList.add(String.valueOf(i));
        ArrayAdapter<String> delayHourAdapter = new ArrayAdapter<>(
                requireContext(),
                android.R.layout.simple_spinner_item,
                delayHourList
        );
        delayHourAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerDelayHour.setAdapter(delayHourAdapter);
        spinnerDelayHour.setSelection(0);

// minutes 0–59
        List<String> delayMinuteList = new ArrayList<>();
        for (int i = 0; i <= 59; i++) delayMinuteList.add(String.valueOf(i));
        ArrayAdapter<String> delayMinuteAdapter = new ArrayAdapter<>(
                requireContext(),
                android.R.layout.simple_spinner_item,
                delayMinuteList
        );
        delayMinuteAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerDelayMinute.setAdapter(delayMinuteAdapter);
        spinnerDelayMinute.setSelection(0);

        // Alarm type spinners
        setupAlarmTypeSpinners(root);

        // Alarm delay spinners
        setupAlarmDelaySpinners(root);

        Spinner spinnerDateFormat = root.findViewById(R.id.spinnerDateFormat);
        List<String> dateFormatList = new ArrayList<>();
        // Item text is written to dateFormat as it stands; the slashes survive because
        // generateConfigFileContent undoes JSON slash escaping.
        dateFormatList.add("YYYY/MM/DD");
        dateFormatList.add("MM/DD/YYYY");
        dateFormatList.add("DD/MM/YYYY");

        ArrayAdapter<String> dateFormatAdapter = new ArrayAdapter<>(
                requireContext(),
                android.R.layout.simple_spinner_item,
                dateFormatList
        );
        dateFormatAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerDateFormat.setAdapter(dateFormatAdapter);
        spinnerDateFormat.setSelection(2); // Default to DD/MM/YYYY

// --------- Language Spinner ---------
        Spinner spinnerLanguage = root.findViewById(R.id.spinnerLanguage);
        List<String> languageList = new ArrayList<>();
        // English is the only choice; its text is written to lang.
        languageList.add("English");


        ArrayAdapter<String> languageAdapter = new ArrayAdapter<>(
                requireContext(),
                android.R.layout.simple_spinner_item,
                languageList
        );
        languageAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerLanguage.setAdapter(languageAdapter);
        spinnerLanguage.setSelection(0); // Default English

// --------- Time Zone Spinner ---------
        Spinner spinnerTimeZone = root.findViewById(R.id.spinnerTimeZone);
        tvLocalTimeZone = root.findViewById(R.id.spinnerLocalTimeZone);

        // Labels must keep the form "(UTC±hh:mm) ..." or "(UTC) ...", since extractTimezone cuts
        // the offset out of the label text itself.
        List<String> timeZoneList = new ArrayList<>();

        // The first two entries share +05:30; index 1 is the one selected by default below.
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
        // ---------------------------------------------------------------

        ArrayAdapter<String> timeZoneAdapter = new ArrayAdapter<>(
                requireContext(),
                android.R.layout.simple_spinner_item,
                timeZoneList
        );
        timeZoneAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerTimeZone.setAdapter(timeZoneAdapter);

        // Sri Lanka time is UTC+05:30, which is at index 1 in the list.
        spinnerTimeZone.setSelection(1);

// Set initial text to match the selected spinner item
        tvLocalTimeZone.setText("(UTC+05:30) Sri Jayawardenepura");

        // Picking another zone does nothing here; the choice is read from the spinner only when
        // the config is generated.
        spinnerTimeZone.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Do nothing
            }
        });

    }


    /**
     * One adapter is shared by the four type spinners; addAlarmToArray writes "0" for Single Event
     * and "1" for any other item.
     */
    private void setupAlarmTypeSpinners(View root) {
        List<String> alarmTypes = new ArrayList<>();
        alarmTypes.add("Single Event");
        alarmTypes.add("Cumulative Event");

        ArrayAdapter<String> alarmTypeAdapter = new ArrayAdapter<>(
                requireContext(),
                android.R.layout.simple_spinner_item,
                alarmTypes
        );
        alarmTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        Spinner[] alarmTypeSpinners = {
                root.findViewById(R.id.spinnerAlarmTypeH2),
                root.findViewById(R.id.spinnerAlarmTypeH1),
                root.findViewById(R.id.spinnerAlarmTypeL1),
                root.findViewById(R.id.spinnerAlarmTypeL2)
        };

        for (Spinner spinner : alarmTypeSpinners) {
            spinner.setAdapter(alarmTypeAdapter);
            spinner.setSelection(0);
        }
    }

    /**
     * Every list starts at 0, so each index equals its value; addAlarmToArray parses the selected
     * text and pads each part to two digits as DD:HH:MM.
     */
    private void setupAlarmDelaySpinners(View root) {
        // Days 0-60
        List<String> days = new ArrayList<>();
        for (int i = 0; i <= 60; i++) {
            days.add(String.valueOf(i));
        }
        ArrayAdapter<String> dayAdapter = new ArrayAdapter<>(
                requireContext(),
                android.R.layout.simple_spinner_item,
                days
        );
        dayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        Spinner[] daySpinners = {
                root.findViewById(R.id.spinnerDayH2),
                root.findViewById(R.id.spinnerDayH1),
                root.findViewById(R.id.spinnerDayL1),
                root.findViewById(R.id.spinnerDayL2)
        };

        for (Spinner spinner : daySpinners) {
            spinner.setAdapter(dayAdapter);
            spinner.setSelection(0);
        }

        // Hours 0-23
        List<String> hours = new ArrayList<>();
        for (int i = 0; i <= 23; i++) {
            hours.add(String.valueOf(i));
        }
        ArrayAdapter<String> hourAdapter = new ArrayAdapter<>(
                requireContext(),
                android.R.layout.simple_spinner_item,
                hours
        );
        hourAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        Spinner[] hourSpinners = {
                root.findViewById(R.id.spinnerHourH2),
                root.findViewById(R.id.spinnerHourH1),
                root.findViewById(R.id.spinnerHourL1),
                root.findViewById(R.id.spinnerHourL2)
        };

        for (Spinner spinner : hourSpinners) {
            spinner.setAdapter(hourAdapter);
            spinner.setSelection(0);
        }

        // Minutes 0-59
        List<String> minutes = new ArrayList<>();
        for (int i = 0; i <= 59; i++) {
            minutes.add(String.valueOf(i));
        }
        ArrayAdapter<String> minuteAdapter = new ArrayAdapter<>(
                requireContext(),
                android.R.layout.simple_spinner_item,
                minutes
        );
        minuteAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        Spinner[] minuteSpinners = {
                root.findViewById(R.id.spinnerMinuteH2),
                root.findViewById(R.id.spinnerMinuteH1),
                root.findViewById(R.id.spinnerMinuteL1),
                root.findViewById(R.id.spinnerMinuteL2)
        };

        for (Spinner spinner : minuteSpinners) {
            spinner.setAdapter(minuteAdapter);
            spinner.setSelection(0);
        }
    }





    /**
     * Runs the checks in order and stops at the first failure with a short toast: alarm values
     * first, then the captcha. A wrong answer keeps the same captcha; only tapping it draws a new
     * one.
     */
    private void validateAndDownload() {
        // 1. Validate that all checked alarm zones have non-empty values
        if (isAlarmZoneEmpty(R.id.checkboxZoneH2, R.id.editH2) ||
                isAlarmZoneEmpty(R.id.checkboxZoneH1, R.id.editH1) ||
                isAlarmZoneEmpty(R.id.checkboxZoneL1, R.id.editL1) ||
                isAlarmZoneEmpty(R.id.checkboxZoneL2, R.id.editL2)) {
            Toast.makeText(getContext(), "Please enter alarm values for all checked zones", Toast.LENGTH_SHORT).show();
            return;
        }

        // 2. Validate captcha
        String captcha = textCaptcha.getText().toString();
        String userInput = editTextCaptchaInput.getText().toString();
        // Case is ignored, so an answer of "ab3x" matches a shown "AB3X".
        if (!captcha.equalsIgnoreCase(userInput)) {
            Toast.makeText(getContext(), "Invalid captcha", Toast.LENGTH_SHORT).show();
            return;
        }


        // 3. Generate and save config file
        String configContent = generateConfigFileContent();
        // saveConfigFile also returns true when it has only opened the save picker, so this toast
        // can appear before the file is actually written.
        if (saveConfigFile(configContent)) {
            showConfigurationSummary(configContent);
        } else {
            Toast.makeText(getContext(), "Failed to save configuration file", Toast.LENGTH_SHORT).show();
        }


    }


    /**
     * Builds seven sections in a fixed order, each shaped as {"Type": ..., "Msg": {...}}, reading
     * most values from views found by id at this moment. Spinner numbers are parsed back from item
     * text and zero-padded. On a JSONException it returns the plain text "Error generating
     * configuration" instead of JSON, and that text is what the caller passes on to
     * saveConfigFile.
     */
    private String generateConfigFileContent() {
        JSONArray configArray = new JSONArray();

        try {
            // 1. CfgFileName
            JSONObject cfgFileName = new JSONObject();
            JSONObject cfgFileNameMsg = new JSONObject();
            // For example, T10 with CSV checked gives Dev "PTRANS-T10_+10".
            String devSuffix = "_+01";
            if (radioCsv.isChecked()) devSuffix = "_+10";
            else if (radioBoth.isChecked()) devSuffix = "_+11";

            cfgFileNameMsg.put("Dev", getSelectedProduct() + devSuffix);
            cfgFileNameMsg.put("Ver", "V0.0.4");
            cfgFileName.put("Type", "CfgFileName");
            cfgFileName.put("Msg", cfgFileNameMsg);
            configArray.put(cfgFileName);

            // 2. ItnryDesc (hex-encoded)
            JSONObject itnryDesc = new JSONObject();
            JSONObject itnryDescMsg = new JSONObject();
            // The trip text is written only as hex digits, so its characters never appear raw in
            // the JSON.
            itnryDescMsg.put("IDesc", convertToHex(etTripDescription.getText().toString()));
            itnryDesc.put("Type", "ItnryDesc");
            itnryDesc.put("Msg", itnryDescMsg);
            configArray.put(itnryDesc);

            // 3. DevConfig
            JSONObject devConfig = new JSONObject();
            JSONObject devConfigMsg = new JSONObject();

            RadioGroup radioGroupTempUnit = requireView().findViewById(R.id.radioGroupTempUnit);
            // C when the Celsius button is checked, otherwise F.
            String tempUnit = (radioGroupTempUnit.getCheckedRadioButtonId() == R.id.radioCelsius) ? "C" : "F";
            devConfigMsg.put("TempUnit", tempUnit);

            devConfigMsg.put("RecMode", 0);

            // Recording Interval = HH:MM
            Spinner spinnerIntervalHour = requireView().findViewById(R.id.spinnerIntervalHour);
            Spinner spinnerIntervalMinute = requireView().findViewById(R.id.spinnerIntervalMinute);
            // Spinner text "5" becomes "05", so hour 0 and minute 5 give RecInterval "00:05".
            String intervalHour = String.format("%02d", Integer.parseInt(spinnerIntervalHour.getSelectedItem().toString()));
            String intervalMinute = String.format("%02d", Integer.parseInt(spinnerIntervalMinute.getSelectedItem().toString()));
            devConfigMsg.put("RecInterval", intervalHour + ":" + intervalMinute);

            // Recording Period = e.g., "1Day"
            Spinner spinnerLoggingPeriod = requireView().findViewById(R.id.spinnerLoggingPeriod);
            // Spaces are removed, so "22 Day" is written as "22Day".
            String loggingPeriod = spinnerLoggingPeriod.getSelectedItem().toString().replace(" ", "");
            devConfigMsg.put("RecPeriod", loggingPeriod);

            Spinner spinnerStartMode = requireView().findViewById(R.id.spinnerStartMode);
            int startMode = spinnerStartMode.getSelectedItemPosition();
            devConfigMsg.put("StartMode", startMode);

            if (startMode == 0) { // Manual Start
                Spinner spinnerDelayHour = requireView().findViewById(R.id.spinnerDelayHour);
                Spinner spinnerDelayMinute = requireView().findViewById(R.id.spinnerDelayMinute);
                String delayHour = String.format("%02d", Integer.parseInt(spinnerDelayHour.getSelectedItem().toString()));
                String delayMinute = String.format("%02d", Integer.parseInt(spinnerDelayMinute.getSelectedItem().toString()));
                devConfigMsg.put("DelayTime", delayHour + ":" + delayMinute);
            } else { // Auto Start
                // The picker writes text in the form yy-MM-dd HH:mm; the space becomes an
                // underscore, giving yy-MM-dd_HH:mm.
                String autoTime = editTextStartTime.getText().toString().replace(" ", "_");
                devConfigMsg.put("AutoTime", autoTime);
            }

            devConfig.put("Type", "DevConfig");
            devConfig.put("Msg", devConfigMsg);
            configArray.put(devConfig);

            // 4. High Alarm Settings
            JSONObject highAlarmSettings = new JSONObject();
            JSONObject highAlarmMsg = new JSONObject();
            // H2 and H1 become IDs 1 and 2; AlmTotal is fixed at 2 whether or not those zones are
            // ticked.
            highAlarmMsg.put("SetType", "highlow");
            highAlarmMsg.put("AlmTotal", 2);

            JSONArray highAlarmArray = new JSONArray();
            addAlarmToArray(highAlarmArray, 1, checkboxZoneH2, editH2, requireView().findViewById(R.id.spinnerDayH2), requireView().findViewById(R.id.spinnerHourH2), requireView().findViewById(R.id.spinnerMinuteH2), requireView().findViewById(R.id.spinnerAlarmTypeH2));
            addAlarmToArray(highAlarmArray, 2, checkboxZoneH1, editH1, requireView().findViewById(R.id.spinnerDayH1), requireView().findViewById(R.id.spinnerHourH1), requireView().findViewById(R.id.spinnerMinuteH1), requireView().findViewById(R.id.spinnerAlarmTypeH1));
            highAlarmMsg.put("AlmTemp", highAlarmArray);
            highAlarmSettings.put("Type", "AlmSettings");
            highAlarmSettings.put("Msg", highAlarmMsg);
            configArray.put(highAlarmSettings);

            // 5. Low Alarm Settings
            JSONObject lowAlarmSettings = new JSONObject();
            JSONObject lowAlarmMsg = new JSONObject();
            // L1 and L2 become IDs 3 and 4, with the same fixed AlmTotal of 2.
            lowAlarmMsg.put("SetType", "highlow");
            lowAlarmMsg.put("AlmTotal", 2);

            JSONArray lowAlarmArray = new JSONArray();
            addAlarmToArray(lowAlarmArray, 3, checkboxZoneL1, editL1, requireView().findViewById(R.id.spinnerDayL1), requireView().findViewById(R.id.spinnerHourL1), requireView().findViewById(R.id.spinnerMinuteL1), requireView().findViewById(R.id.spinnerAlarmTypeL1));
            addAlarmToArray(lowAlarmArray, 4, checkboxZoneL2, editL2, requireView().findViewById(R.id.spinnerDayL2), requireView().findViewById(R.id.spinnerHourL2), requireView().findViewById(R.id.spinnerMinuteL2), requireView().findViewById(R.id.spinnerAlarmTypeL2));
            lowAlarmMsg.put("AlmTemp", lowAlarmArray);
            lowAlarmSettings.put("Type", "AlmSettings");
            lowAlarmSettings.put("Msg", lowAlarmMsg);
            configArray.put(lowAlarmSettings);

            // 6. PdfRpt
            JSONObject pdfRpt = new JSONObject();
            JSONObject pdfRptMsg = new JSONObject();
            pdfRptMsg.put("rptTitle", "");
            pdfRptMsg.put("DST", checkboxDST.isChecked());
            Spinner spinnerTimeZone = requireView().findViewById(R.id.spinnerTimeZone);
            // The label's offset is used, so "(UTC-03:30) Newfoundland" gives "-03:30" and any
            // "(UTC) ..." label gives "+00:00".
            String timezone = extractTimezone(spinnerTimeZone.getSelectedItem().toString());
            pdfRptMsg.put("timezone", timezone);
            // Constant value, not read from tvLocalTimeZone or the spinner.
            pdfRptMsg.put("Localtimezone", "+05:30");
            Spinner spinnerDateFormat = requireView().findViewById(R.id.spinnerDateFormat);
            String dateFormat = spinnerDateFormat.getSelectedItem().toString();
            pdfRptMsg.put("dateFormat", dateFormat);
            Spinner spinnerLanguage = requireView().findViewById(R.id.spinnerLanguage);
            pdfRptMsg.put("lang", spinnerLanguage.getSelectedItem().toString());
            pdfRptMsg.put("dataList", checkboxShowDataList.isChecked());
            pdfRpt.put("Type", "PdfRpt");
            pdfRpt.put("Msg", pdfRptMsg);
            configArray.put(pdfRpt);

            // 7. SetPwd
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

        // Return the final config string, with slashes unescaped for readability.
        return unescapeJsonSlashes(configArray.toString());
    }
    /**
     * Helper function to convert escaped slashes back to normal slashes.
     */
    private String unescapeJsonSlashes(String jsonString) {
        // org.json writes "/" as "\/", so "DD/MM/YYYY" would come out as "DD\/MM\/YYYY"; this
        // restores the plain form. Every such pair in the whole text is replaced.
        return jsonString.replace("\\/", "/");
    }


    /**
     * Helper function to format alarm data into an alarm settings array.
     */
    private void addAlarmToArray(JSONArray alarmArray, int id, CheckBox checkbox, EditText editText,
                                 Spinner daySpinner, Spinner hourSpinner, Spinner minuteSpinner,
                                 Spinner alarmTypeSpinner) throws JSONException {
        // IsChecked mirrors the checkbox. A ticked zone with text writes Limit as the typed
        // string, such as "25.0"; an unticked or empty zone writes the number 0, so the JSON type
        // of Limit varies.
        JSONObject alarm = new JSONObject();
        alarm.put("ID", id);
        alarm.put("IsChecked", checkbox.isChecked());

        if (checkbox.isChecked() && !editText.getText().toString().isEmpty()) {
            alarm.put("Limit", editText.getText().toString());
        } else {
            alarm.put("Limit", 0);
        }

        // Written as the strings "0" or "1", not numbers.
        alarm.put("Type", alarmTypeSpinner.getSelectedItem().toString().equals("Single Event") ? "0" : "1");

        // Day 2, hour 5 and minute 0 give Delay "02:05:00".
        String day = String.format("%02d", Integer.parseInt(daySpinner.getSelectedItem().toString()));
        String hour = String.format("%02d", Integer.parseInt(hourSpinner.getSelectedItem().toString()));
        String minute = String.format("%02d", Integer.parseInt(minuteSpinner.getSelectedItem().toString()));
        alarm.put("Delay", day + ":" + hour + ":" + minute);

        alarmArray.put(alarm);
    }


    /**
     * Converts a given string to its hexadecimal representation.
     *
     * @param input The string to convert. If input is null or empty, it returns an empty string.
     * @return The hexadecimal representation of the string.
     */
    private String convertToHex(String input) {
        // Null and empty input both give an empty string.
        if (input == null || input.isEmpty()) {
            return "";
        }
        StringBuilder hex = new StringBuilder();
        // Each char is written as its ISO-8859-1 code in two lowercase hex digits, so "Hi" gives
        // "4869". Characters above 0xFF have no such code and are written as '?' ("3f").
        for (byte c : input.getBytes(StandardCharsets.ISO_8859_1)) {
            // Convert each char to a 2-digit hex code (e.g., 71 -> "47", 65 -> "41")
            hex.append(String.format("%02x", c & 0xFF));
        }
        return hex.toString();
    }



    /**
     * Precondition: text that contains "UTC" but not "(UTC)" must hold a ")" after the offset,
     * otherwise substring throws.
     */
    private String extractTimezone(String timezoneText) {
        // Extract "+05:30" from "(UTC+05:30) Chennai, Kolkata, Mumbai, New Delhi"
        if (timezoneText.contains("UTC") && !timezoneText.contains("(UTC)")) {
            // Takes the text between "UTC" and the first ")", so "(UTC-04:30) Caracas" gives
            // "-04:30". Entries written as "(UTC) ..." have no offset there and take the
            // "+00:00" fallback, as does text without "UTC".
            return timezoneText.substring(
                    timezoneText.indexOf("UTC") + 3,
                    timezoneText.indexOf(")")
            ).trim();
        }
        return "+00:00"; // Default if no UTC offset is present
    }


    /**
     * Builds the name from the trimmed profile name, falling back to "config", plus ".cfg", e.g.
     * "ADU0504.cfg" for the T10 default. A writable removable root is written to directly;
     * otherwise the picker path is taken, whose true only means the picker opened. Any exception
     * shows a long toast and returns false.
     */
    private boolean saveConfigFile(String content) {
        try {
            String fileName = etCfgProfileName.getText().toString().trim();
            if (fileName.isEmpty()) {
                fileName = "config";
            }
            fileName += ".cfg";

            File otgRoot = getOtgRootDirectory();

            if (otgRoot == null) {
                return saveViaStorageAccessFramework(content, fileName);
            }

            File configFile = new File(otgRoot, fileName);
            try (FileOutputStream fos = new FileOutputStream(configFile)) {
                // getBytes uses the platform default charset.
                fos.write(content.getBytes());

                // Delete default folders after saving
                deleteDefaultOtgFolders(otgRoot);
                showToast("Configuration saved");

                return true;
            }

        } catch (Exception e) {
            showToast("Failed to save configuration: " + e.getMessage());
            return false;
        }
    }



    /**
     * Stores the content before launching so onActivityResult can write it once the user picks a
     * place; the suggested title is the .cfg name and the MIME type is generic binary.
     */
    private boolean saveViaStorageAccessFramework(String content, String fileName) {
        try {
            pendingConfigContent = content;

            Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT)
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .setType("application/octet-stream")
                    .putExtra(Intent.EXTRA_TITLE, fileName);

            // Returns as soon as the picker is launched; the user may still cancel, and then
            // nothing is written.
            startActivityForResult(intent, REQUEST_CODE_SAVE_FILE);
            return true;

        } catch (Exception e) {
            showToast("Failed to create file: " + e.getMessage());
            return false;
        }
    }

    /**
     * Acts only on the save request with RESULT_OK and a URI; a cancelled pick or any other result
     * ends silently with no toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_SAVE_FILE && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getData() != null) {
                Uri uri = data.getData();

                // try-with-resources closes the stream whether the write succeeds or throws; any
                // failure ends in a single generic toast.
                try (OutputStream os = requireContext().getContentResolver().openOutputStream(uri)) {
                    os.write(pendingConfigContent.getBytes());

                    // After writing, delete default OTG folders if OTG is detected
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
    }

    /**
     * Uses LENGTH_LONG, while the validation messages in validateAndDownload use short toasts.
     */
    private void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * Returns false when any listed folder that exists could not be removed, logging its path;
     * both callers ignore the result.
     */
    private boolean deleteDefaultOtgFolders(File otgRoot) {
        boolean allDeleted = true;

        // Each folder named here is deleted if it exists directly under the root and holds no
        // files, so a card's photos, music or documents stay.
        String[] foldersToDelete = {
                "Alarms",
                "Download",
                "LOST.DIR",
                "Movies",
                "Music",
                "Ringtones",
                "Recordings",
                "Podcasts",
                "Pictures",
                "Notifications",
                "Documents",
                "DCIM",
                "Audiobooks",
                "Android"
        };

        // Only folders directly under the root are checked; folders of the same name deeper down
        // are never touched.
        for (String folderName : foldersToDelete) {
            File folder = new File(otgRoot, folderName);
            if (folder.exists()) {
                boolean deleted = deleteRecursive(folder);
                if (!deleted) {
                    allDeleted = false;
                    Log.e("FolderDeletion", "Failed to delete: " + folder.getAbsolutePath());
                }
            }
        }

        return allDeleted;
    }

    private boolean deleteRecursive(File fileOrDirectory) {
        // Children are deleted first because File.delete removes a directory only when it is
        // empty. Files are never deleted. Child results are ignored; any child left behind makes
        // the parent's delete return false.
        if (fileOrDirectory.isDirectory()) {
            // listFiles returns null when the directory cannot be read; then the directory itself
            // is still tried and goes only if already empty. For example, DCIM holding just empty
            // subfolders is removed bottom up, while DCIM holding one photo keeps that photo's
            // folder chain.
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
     * Tries the fixed paths in order, keeping the first that exists, is writable and passes
     * isRemovableStorage, then the first writable removable volume reported by StorageManager.
     * Returning null sends saveConfigFile to the picker.
     */
    private File getOtgRootDirectory() {
        // Check common OTG mount points first
        String[] possiblePaths = {
                "/storage/usbotg",
                "/mnt/usbotg",
                "/storage",
                "/mnt"
        };

        for (String path : possiblePaths) {
            File otgDir = new File(path);
            // "/storage/usbotg" and "/mnt/usbotg" pass isRemovableStorage on their name alone
            // because they contain "usb"; "/storage" and "/mnt" have to pass its Environment
            // check.
            if (otgDir.exists() && otgDir.canWrite()) {
                // Additional check to ensure it's a removable storage
                if (isRemovableStorage(otgDir)) {
                    return otgDir;
                }
            }
        }

        // Fallback: Use StorageManager to find external storage
        StorageManager storageManager = (StorageManager) requireContext().getSystemService(Context.STORAGE_SERVICE);
        try {
            // Any exception from listing volumes is logged and the method falls through to null.
            List<StorageVolume> storageVolumes = storageManager.getStorageVolumes();
            for (StorageVolume volume : storageVolumes) {
                if (volume.isRemovable()) {
                    // From API 30 the volume's directory is public; it is null when the volume is
                    // not mounted, and such volumes are skipped.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        File otgDir = volume.getDirectory();
                        if (otgDir != null && otgDir.canWrite()) {
                            return otgDir;
                        }
                    } else {
                        // For API < 30, use getPath() via reflection (hack for older devices)
                        try {
                            // Below API 30 getPath is looked up by reflection; a failure is logged
                            // and the next volume is tried.
                            Method getPathMethod = volume.getClass().getMethod("getPath");
                            String path = (String) getPathMethod.invoke(volume);
                            if (path != null) {
                                File otgDir = new File(path);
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

        return null; // No OTG found
    }
    /**
     * A path containing usb, otg, ext or removable counts at once. Otherwise the directory must be
     * on emulated storage, or primary external storage must be removable, and the directory must
     * be writable. Exceptions from these checks are logged and give false.
     */
    private boolean isRemovableStorage(File dir) {
        try {
            String path = dir.getAbsolutePath().toLowerCase();
            if (path.contains("usb") || path.contains("otg") ||
                    path.contains("ext") || path.contains("removable")) {
                return true;
            }
            return (Environment.isExternalStorageEmulated(dir) ||
                    Environment.isExternalStorageRemovable()) && dir.canWrite();
        } catch (Exception e) {
            Log.e("OTG", "Error checking removable storage", e);
            return false;
        }
    }






    /**
     * Shows a fixed toast; the content argument is not read.
     */
    private void showConfigurationSummary(String configContent) {
        Toast.makeText(getContext(), "Configuration file generated...", Toast.LENGTH_LONG).show();
    }


    /**
     * Matches a tile whose background shares its ConstantState with a freshly loaded
     * selected_background, relying on selectDevice having set that drawable. Tiles are tested in
     * the order T10, TD10, T20, and every other case, including no tile selected, returns
     * PTRANS-RH20.
     */
    private String getSelectedProduct() {
        if (t10Layout.getBackground().getConstantState() ==
                requireContext().getDrawable(R.drawable.selected_background).getConstantState()) {
            return "PTRANS-T10";
        } else if (td10Layout.getBackground().getConstantState() ==
                requireContext().getDrawable(R.drawable.selected_background).getConstantState()) {
            return "PTRANS-TD10";
        } else if (t20Layout.getBackground().getConstantState() ==
                requireContext().getDrawable(R.drawable.selected_background).getConstantState()) {
            return "PTRANS-T20";
        } else {
            return "PTRANS-RH20";
        }
    }


    /**
     * True only for a ticked zone whose field is blank after trimming; unticked zones always pass.
     */
    private boolean isAlarmZoneEmpty(int checkboxId, int editId) {
        CheckBox checkbox = requireView().findViewById(checkboxId);
        EditText editText = requireView().findViewById(editId);
        return checkbox.isChecked() && editText.getText().toString().trim().isEmpty();
    }





    /**
     * Sets the same hint on all four limit fields.
     */
    private void updateHints(String unit) {
        editH2.setHint(unit);
        editH1.setHint(unit);
        editL1.setHint(unit);
        editL2.setHint(unit);
    }

    /**
     * Resets all four tiles, then marks one with the selected background that getSelectedProduct
     * reads back, a yellow label and that device's default profile name. T10 and TD10 hide the H2
     * and L2 rows, while T20 and RH20 show them. An unknown model leaves every tile unselected.
     */
    private void selectDevice(String model) {
        // Reset backgrounds
        t10Layout.setBackgroundResource(R.drawable.unselected_background);
        td10Layout.setBackgroundResource(R.drawable.unselected_background);
        t20Layout.setBackgroundResource(R.drawable.unselected_background);
        rh20Layout.setBackgroundResource(R.drawable.unselected_background);

        // Reset text colors
        tvT10.setTextColor(Color.BLACK);
        tvTD10.setTextColor(Color.BLACK);
        tvT20.setTextColor(Color.BLACK);
        tvRH20.setTextColor(Color.BLACK);

        switch (model) {
            case "T10":
                t10Layout.setBackgroundResource(R.drawable.selected_background);
                // Replaces any profile name typed earlier; this text becomes the file name in
                // saveConfigFile.
                etCfgProfileName.setText("ADU0504");
                tvT10.setTextColor(Color.parseColor("#FDD400"));
                hideL2Delay.setVisibility(View.GONE);
                hideH2Delay.setVisibility(View.GONE);
                hideL2.setVisibility(View.GONE);
                hideH2.setVisibility(View.GONE);
                break;



            case "TD10":
                td10Layout.setBackgroundResource(R.drawable.selected_background);
                etCfgProfileName.setText("AEU0507");
                tvTD10.setTextColor(Color.parseColor("#FDD400"));
                hideL2Delay.setVisibility(View.GONE);
                hideH2Delay.setVisibility(View.GONE);
                hideL2.setVisibility(View.GONE);
                hideH2.setVisibility(View.GONE);
                break;



            case "T20":
                t20Layout.setBackgroundResource(R.drawable.selected_background);
                etCfgProfileName.setText("AT0505");
                tvT20.setTextColor(Color.parseColor("#FDD400"));
                hideL2Delay.setVisibility(View.VISIBLE);
                hideH2Delay.setVisibility(View.VISIBLE);
                hideL2.setVisibility(View.VISIBLE);
                hideH2.setVisibility(View.VISIBLE);
                break;

            case "RH20":
                rh20Layout.setBackgroundResource(R.drawable.selected_background);
                etCfgProfileName.setText("ATH0506");
                tvRH20.setTextColor(Color.parseColor("#FDD400"));
                hideL2Delay.setVisibility(View.VISIBLE);
                hideH2Delay.setVisibility(View.VISIBLE);
                hideL2.setVisibility(View.VISIBLE);
                hideH2.setVisibility(View.VISIBLE);
                break;

        }
    }

    /**
     * The four zones H2, H1, L1 and L2 are wired identically, each with its own checkbox, limit
     * field and four spinners.
     */
    private void setupAlarmZoneToggle(View root) {
        setupZoneRow(root, R.id.checkboxZoneH2, R.id.editH2, R.id.spinnerAlarmTypeH2, R.id.spinnerDayH2, R.id.spinnerHourH2, R.id.spinnerMinuteH2);
        setupZoneRow(root, R.id.checkboxZoneH1, R.id.editH1, R.id.spinnerAlarmTypeH1, R.id.spinnerDayH1, R.id.spinnerHourH1, R.id.spinnerMinuteH1);
        setupZoneRow(root, R.id.checkboxZoneL1, R.id.editL1, R.id.spinnerAlarmTypeL1, R.id.spinnerDayL1, R.id.spinnerHourL1, R.id.spinnerMinuteL1);
        setupZoneRow(root, R.id.checkboxZoneL2, R.id.editL2, R.id.spinnerAlarmTypeL2, R.id.spinnerDayL2, R.id.spinnerHourL2, R.id.spinnerMinuteL2);
    }

    // Helper method to handle the enable/disable logic for a single zone row
    private void setupZoneRow(View root, int checkboxId, int editId, int typeSpinnerId, int daySpinnerId, int hourSpinnerId, int minuteSpinnerId) {
        CheckBox checkbox = root.findViewById(checkboxId);
        EditText editText = root.findViewById(editId);
        Spinner spinnerType = root.findViewById(typeSpinnerId);
        Spinner spinnerDay = root.findViewById(daySpinnerId);
        Spinner spinnerHour = root.findViewById(hourSpinnerId);
        Spinner spinnerMinute = root.findViewById(minuteSpinnerId);

        // Initial state
        editText.setEnabled(false);
        spinnerType.setEnabled(false);
        spinnerDay.setEnabled(false);
        spinnerHour.setEnabled(false);
        spinnerMinute.setEnabled(false);

        // Fires only on changes, so a row is enabled when its box is ticked and disabled again
        // when cleared. A disabled row keeps its typed limit, but addAlarmToArray writes 0 for it
        // because it checks the box, not the field.
        checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            editText.setEnabled(isChecked);
            spinnerType.setEnabled(isChecked);
            spinnerDay.setEnabled(isChecked);
            spinnerHour.setEnabled(isChecked);
            spinnerMinute.setEnabled(isChecked);
        });
    }

    /**
     * Draws four characters uniformly from CAPTCHA_CHARS with a new Random and clears the answer
     * field; the null checks let it run even when the views have not been found.
     */
    private void generateCaptcha() {
        StringBuilder captcha = new StringBuilder();
        Random random = new Random();
        for (int i = 0; i < 4; i++) {
            captcha.append(CAPTCHA_CHARS.charAt(random.nextInt(CAPTCHA_CHARS.length())));
        }
        if (textCaptcha != null) textCaptcha.setText(captcha.toString());
        if (editTextCaptchaInput != null) editTextCaptchaInput.setText("");
    }
    /**
     * Opens a date picker at today's date, then on its result a 24-hour time picker at the current
     * time. Both write into one Calendar, and the field is set only after both are confirmed, so
     * cancelling either leaves the field unchanged.
     */
    private void showDateTimePicker(EditText targetEditText) {
        final Calendar calendar = Calendar.getInstance();

        DatePickerDialog datePickerDialog = new DatePickerDialog(requireContext(), (view, year, month, dayOfMonth) -> {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            TimePickerDialog timePickerDialog = new TimePickerDialog(requireContext(), (timeView, hourOfDay, minute) -> {
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.set(Calendar.MINUTE, minute);

                // Format as yy-MM-dd HH:mm
                SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd HH:mm", Locale.getDefault());
                targetEditText.setText(sdf.format(calendar.getTime()));
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);

            timePickerDialog.show();

        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.show();
    }

    @Override
    public void onDestroyView() {
        // Drops the binding so the fragment no longer holds the destroyed view through it.
        super.onDestroyView();
        binding = null;
    }
}
