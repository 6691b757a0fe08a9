/*
 * Holds typed references to the views of the fragment_gallery layout so callers can reach them
 * without their own findViewById calls. A caller gets an instance from either inflate overload,
 * which inflates R.layout.fragment_gallery and hands the new root to bind, or by calling bind on a
 * view tree already inflated from that layout. bind looks up 65 ids in a fixed order and throws at
 * the first one it cannot find, naming it. Otherwise it passes every view to the private
 * constructor, so each public field of a returned binding refers to a view that was present. The
 * binding keeps the ScrollView root, which getRoot returns for the caller to place on screen.
 */
package com.eldarex.polwaxconfig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarex.polwaxconfig.R;

/**
 * Implements ViewBinding, whose getRoot contract is met by returning the ScrollView that bind cast
 * from the inflated root. Every field is final and set once in the constructor, so a binding never
 * switches to a different view later; binding a new view tree needs a new instance.
 */
public final class FragmentGalleryBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot; it is the same object that was passed
   * to bind, cast to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout autoStartLayout;

  @NonNull
  public final Button btnDownloadCfg;

  @NonNull
  public final CheckBox checkboxDST;

  @NonNull
  public final CheckBox checkboxShowDataList;

  /**
   * First of four parallel sets of views sharing the suffixes H1, H2, L1 and L2: a checkbox, an
   * EditText, and alarm-type, day, hour and minute spinners. Each view in a set is bound on its
   * own, so code that handles one suffix has to reference every matching field by name.
   */
  @NonNull
  public final CheckBox checkboxZoneH1;

  @NonNull
  public final CheckBox checkboxZoneH2;

  @NonNull
  public final CheckBox checkboxZoneL1;

  @NonNull
  public final CheckBox checkboxZoneL2;

  @NonNull
  public final LinearLayout delayTimeLayout;

  @NonNull
  public final EditText editH1;

  @NonNull
  public final EditText editH2;

  @NonNull
  public final EditText editL1;

  @NonNull
  public final EditText editL2;

  @NonNull
  public final EditText editTextCaptchaInput;

  @NonNull
  public final EditText editTextStartTime;

  @NonNull
  public final EditText etCfgProfileName;

  @NonNull
  public final EditText etTripDescription;

  @NonNull
  public final LinearLayout hideH2;

  @NonNull
  public final LinearLayout hideH2Delay;

  @NonNull
  public final LinearLayout hideL2;

  @NonNull
  public final LinearLayout hideL2Delay;

  /**
   * Found by id inside the hierarchy and distinct from rootView: getRoot returns the outer
   * ScrollView, not this LinearLayout.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  /**
   * The field name comes from the id ptrans_rh20Layout: view binding drops each underscore and
   * capitalises the letter after it, which is also how ptrans_t10Layout, ptrans_t20Layout and
   * ptrans_td10Layout become the next three fields.
   */
  @NonNull
  public final LinearLayout ptransRh20Layout;

  @NonNull
  public final LinearLayout ptransT10Layout;

  @NonNull
  public final LinearLayout ptransT20Layout;

  @NonNull
  public final LinearLayout ptransTd10Layout;

  @NonNull
  public final RadioButton radioBoth;

  @NonNull
  public final RadioButton radioCelsius;

  @NonNull
  public final RadioButton radioCsv;

  @NonNull
  public final RadioButton radioFahrenheit;

  /**
   * Bound as a RadioGroup as well as its own field, so the checked option can be read through
   * getCheckedRadioButtonId without querying each RadioButton field.
   */
  @NonNull
  public final RadioGroup radioGroupReportFormat;

  @NonNull
  public final RadioGroup radioGroupTempUnit;

  @NonNull
  public final RadioButton radioHighLowAlarm;

  @NonNull
  public final RadioButton radioPdf;

  @NonNull
  public final Spinner spinnerAlarmTypeH1;

  @NonNull
  public final Spinner spinnerAlarmTypeH2;

  @NonNull
  public final Spinner spinnerAlarmTypeL1;

  @NonNull
  public final Spinner spinnerAlarmTypeL2;

  @NonNull
  public final Spinner spinnerDateFormat;

  @NonNull
  public final Spinner spinnerDayH1;

  @NonNull
  public final Spinner spinnerDayH2;

  @NonNull
  public final Spinner spinnerDayL1;

  @NonNull
  public final Spinner spinnerDayL2;

  @NonNull
  public final Spinner spinnerDelayHour;

  @NonNull
  public final Spinner spinnerDelayMinute;

  @NonNull
  public final Spinner spinnerHourH1;

  @NonNull
  public final Spinner spinnerHourH2;

  @NonNull
  public final Spinner spinnerHourL1;

  @NonNull
  public final Spinner spinnerHourL2;

  @NonNull
  public final Spinner spinnerIntervalHour;

  @NonNull
  public final Spinner spinnerIntervalMinute;

  @NonNull
  public final Spinner spinnerLanguage;

  /**
   * Typed as TextView despite the spinner prefix, because bind looks it up as a TextView; Spinner
   * methods such as getSelectedItem are not available on this field.
   */
  @NonNull
  public final TextView spinnerLocalTimeZone;

  @NonNull
  public final Spinner spinnerLoggingPeriod;

  @NonNull
  public final Spinner spinnerMinuteH1;

  @NonNull
  public final Spinner spinnerMinuteH2;

  @NonNull
  public final Spinner spinnerMinuteL1;

  @NonNull
  public final Spinner spinnerMinuteL2;

  @NonNull
  public final Spinner spinnerStartMode;

  /**
   * Unlike spinnerLocalTimeZone above, this one is a real Spinner.
   */
  @NonNull
  public final Spinner spinnerTimeZone;

  @NonNull
  public final TextView textCaptcha;

  @NonNull
  public final TextView tvPRH50;

  @NonNull
  public final TextView tvPTD50;

  /**
   * Named from the id tv_T10 by the underscore rule, whereas tvt20 below comes from an id with no
   * underscore, which is why the two names differ in case.
   */
  @NonNull
  public final TextView tvT10;

  @NonNull
  public final TextView tvt20;

  private FragmentGalleryBinding(@NonNull ScrollView rootView, @NonNull LinearLayout autoStartLayout,
      @NonNull Button btnDownloadCfg, @NonNull CheckBox checkboxDST,
      @NonNull CheckBox checkboxShowDataList, @NonNull CheckBox checkboxZoneH1,
      @NonNull CheckBox checkboxZoneH2, @NonNull CheckBox checkboxZoneL1,
      @NonNull CheckBox checkboxZoneL2, @NonNull LinearLayout delayTimeLayout,
      @NonNull EditText editH1, @NonNull EditText editH2, @NonNull EditText editL1,
      @NonNull EditText editL2, @NonNull EditText editTextCaptchaInput,
      @NonNull EditText editTextStartTime, @NonNull EditText etCfgProfileName,
      @NonNull EditText etTripDescription, @NonNull LinearLayout hideH2,
      @NonNull LinearLayout hideH2Delay, @NonNull LinearLayout hideL2,
      @NonNull LinearLayout hideL2Delay, @NonNull LinearLayout layoutRoot,
      @NonNull LinearLayout ptransRh20Layout, @NonNull LinearLayout ptransT10Layout,
      @NonNull LinearLayout ptransT20Layout, @NonNull LinearLayout ptransTd10Layout,
      @NonNull RadioButton radioBoth, @NonNull RadioButton radioCelsius, @NonNull RadioButton radioCsv,
      @NonNull RadioButton radioFahrenheit, @NonNull RadioGroup radioGroupReportFormat,
      @NonNull RadioGroup radioGroupTempUnit, @NonNull RadioButton radioHighLowAlarm,
      @NonNull RadioButton radioPdf, @NonNull Spinner spinnerAlarmTypeH1,
      @NonNull Spinner spinnerAlarmTypeH2, @NonNull Spinner spinnerAlarmTypeL1,
      @NonNull Spinner spinnerAlarmTypeL2, @NonNull Spinner spinnerDateFormat,
      @NonNull Spinner spinnerDayH1, @NonNull Spinner spinnerDayH2, @NonNull Spinner spinnerDayL1,
      @NonNull Spinner spinnerDayL2, @NonNull Spinner spinnerDelayHour,
      @NonNull Spinner spinnerDelayMinute, @NonNull Spinner spinnerHourH1,
      @NonNull Spinner spinnerHourH2, @NonNull Spinner spinnerHourL1, @NonNull Spinner spinnerHourL2,
      @NonNull Spinner spinnerIntervalHour, @NonNull Spinner spinnerIntervalMinute,
      @NonNull Spinner spinnerLanguage, @NonNull TextView spinnerLocalTimeZone,
      @NonNull Spinner spinnerLoggingPeriod, @NonNull Spinner spinnerMinuteH1,
      @NonNull Spinner spinnerMinuteH2, @NonNull Spinner spinnerMinuteL1, @NonNull Spinner spinnerMinuteL2,
      @NonNull Spinner spinnerStartMode, @NonNull Spinner spinnerTimeZone,
      @NonNull TextView textCaptcha, @NonNull TextView tvPRH50, @NonNull TextView tvPTD50,
      @NonNull TextView tvT10, @NonNull TextView tvt20) {
    // Plain assignments: the constructor does no lookups or checks of its own and trusts bind for
    // both.
    this.rootView = rootView;
    this.autoStartLayout = autoStartLayout;
    this.btnDownloadCfg = btnDownloadCfg;
    this.checkboxDST = checkboxDST;
    this.checkboxShowDataList = checkboxShowDataList;
    this.checkboxZoneH1 = checkboxZoneH1;
    this.checkboxZoneH2 = checkboxZoneH2;
    this.checkboxZoneL1 = checkboxZoneL1;
    this.checkboxZoneL2 = checkboxZoneL2;
    this.delayTimeLayout = delayTimeLayout;
    this.editH1 = editH1;
    this.editH2 = editH2;
    this.editL1 = editL1;
    this.editL2 = editL2;
    this.editTextCaptchaInput = editTextCaptchaInput;
    this.editTextStartTime = editTextStartTime;
    this.etCfgProfileName = etCfgProfileName;
    this.etTripDescription = etTripDescription;
    this.hideH2 = hideH2;
    this.hideH2Delay = hideH2Delay;
    this.hideL2 = hideL2;
    this.hideL2Delay = hideL2Delay;
    this.layoutRoot = layoutRoot;
    this.ptransRh20Layout = ptransRh20Layout;
    this.ptransT10Layout = ptransT10Layout;
    this.ptransT20Layout = ptransT20Layout;
    this.ptransTd10Layout = ptransTd10Layout;
    this.radioBoth = radioBoth;
    this.radioCelsius = radioCelsius;
    this.radioCsv = radioCsv;
    this.radioFahrenheit = radioFahrenheit;
    this.radioGroupReportFormat = radioGroupReportFormat;
    this.radioGroupTempUnit = radioGroupTempUnit;
    this.radioHighLowAlarm = radioHighLowAlarm;
    this.radioPdf = radioPdf;
    this.spinnerAlarmTypeH1 = spinnerAlarmTypeH1;
    this.spinnerAlarmTypeH2 = spinnerAlarmTypeH2;
    this.spinnerAlarmTypeL1 = spinnerAlarmTypeL1;
    this.spinnerAlarmTypeL2 = spinnerAlarmTypeL2;
    this.spinnerDateFormat = spinnerDateFormat;
    this.spinnerDayH1 = spinnerDayH1;
    this.spinnerDayH2 = spinnerDayH2;
    this.spinnerDayL1 = spinnerDayL1;
    this.spinnerDayL2 = spinnerDayL2;
    this.spinnerDelayHour = spinnerDelayHour;
    this.spinnerDelayMinute = spinnerDelayMinute;
    this.spinnerHourH1 = spinnerHourH1;
    this.spinnerHourH2 = spinnerHourH2;
    this.spinnerHourL1 = spinnerHourL1;
    this.spinnerHourL2 = spinnerHourL2;
    this.spinnerIntervalHour = spinnerIntervalHour;
    this.spinnerIntervalMinute = spinnerIntervalMinute;
    this.spinnerLanguage = spinnerLanguage;
    this.spinnerLocalTimeZone = spinnerLocalTimeZone;
    this.spinnerLoggingPeriod = spinnerLoggingPeriod;
    this.spinnerMinuteH1 = spinnerMinuteH1;
    this.spinnerMinuteH2 = spinnerMinuteH2;
    this.spinnerMinuteL1 = spinnerMinuteL1;
    this.spinnerMinuteL2 = spinnerMinuteL2;
    this.spinnerStartMode = spinnerStartMode;
    this.spinnerTimeZone = spinnerTimeZone;
    this.textCaptcha = textCaptcha;
    this.tvPRH50 = tvPRH50;
    this.tvPTD50 = tvPTD50;
    this.tvT10 = tvT10;
    this.tvt20 = tvt20;
  }

  /**
   * Returns the outermost view of the layout; every other field is a view found within it, so
   * adding this root to a parent shows all of them.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and attachToParent false. With no parent the inflater cannot build
   * layout params for the root from its XML layout attributes, and the caller must add getRoot()
   * to a container itself.
   */
  @NonNull
  public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Use this overload when a container is known, so the root's layout params are built for that
   * container type.
   */
  @NonNull
  public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true:
    // LayoutInflater.inflate returns the parent rather than the inflated root when it attaches,
    // and bind needs the inflated root. Passing parent here still lets the inflater build the
    // root's layout params from it.
    View root = inflater.inflate(R.layout.fragment_gallery, parent, false);
    // A caller passing true must also pass a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so when attaching, a missing required view throws with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Accepts any view inflated from fragment_gallery, whether by inflate above or by a caller that
   * inflated the layout on its own. Each of the 65 lookups must succeed, and the root must be a
   * ScrollView, before a binding is returned; otherwise an exception propagates to the caller and
   * no partial binding exists.
   */
  @NonNull
  public static FragmentGalleryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labelled block: a failed lookup breaks out past the return, so the code after the block runs
    // only when a view is missing. id is assigned before each lookup so that, after a break, it
    // still holds the id that failed.
    missingId: {
      // Lookups run in a fixed order, and if several views are absent only the first in this order
      // is reported; for example, with both editH1 and tvt20 gone the message names editH1.
      id = R.id.autoStartLayout;
      // The generic result type is inferred from the declared variable, so a view with this id
      // that is not a LinearLayout fails here with ClassCastException rather than reaching the
      // missing-id message.
      LinearLayout autoStartLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoStartLayout == null) {
        break missingId;
      }

      id = R.id.btnDownloadCfg;
      Button btnDownloadCfg = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadCfg == null) {
        break missingId;
      }

      id = R.id.checkboxDST;
      CheckBox checkboxDST = ViewBindings.findChildViewById(rootView, id);
      if (checkboxDST == null) {
        break missingId;
      }

      id = R.id.checkboxShowDataList;
      CheckBox checkboxShowDataList = ViewBindings.findChildViewById(rootView, id);
      if (checkboxShowDataList == null) {
        break missingId;
      }

      id = R.id.checkboxZoneH1;
      CheckBox checkboxZoneH1 = ViewBindings.findChildViewById(rootView, id);
      if (checkboxZoneH1 == null) {
        break missingId;
      }

      id = R.id.checkboxZoneH2;
      CheckBox checkboxZoneH2 = ViewBindings.findChildViewById(rootView, id);
      if (checkboxZoneH2 == null) {
        break missingId;
      }

      id = R.id.checkboxZoneL1;
      CheckBox checkboxZoneL1 = ViewBindings.findChildViewById(rootView, id);
      if (checkboxZoneL1 == null) {
        break missingId;
      }

      id = R.id.checkboxZoneL2;
      CheckBox checkboxZoneL2 = ViewBindings.findChildViewById(rootView, id);
      if (checkboxZoneL2 == null) {
        break missingId;
      }

      id = R.id.delayTimeLayout;
      LinearLayout delayTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (delayTimeLayout == null) {
        break missingId;
      }

      id = R.id.editH1;
      EditText editH1 = ViewBindings.findChildViewById(rootView, id);
      if (editH1 == null) {
        break missingId;
      }

      id = R.id.editH2;
      EditText editH2 = ViewBindings.findChildViewById(rootView, id);
      if (editH2 == null) {
        break missingId;
      }

      id = R.id.editL1;
      EditText editL1 = ViewBindings.findChildViewById(rootView, id);
      if (editL1 == null) {
        break missingId;
      }

      id = R.id.editL2;
      EditText editL2 = ViewBindings.findChildViewById(rootView, id);
      if (editL2 == null) {
        break missingId;
      }

      id = R.id.editTextCaptchaInput;
      EditText editTextCaptchaInput = ViewBindings.findChildViewById(rootView, id);
      if (editTextCaptchaInput == null) {
        break missingId;
      }

      id = R.id.editTextStartTime;
      EditText editTextStartTime = ViewBindings.findChildViewById(rootView, id);
      if (editTextStartTime == null) {
        break missingId;
      }

      id = R.id.etCfgProfileName;
      EditText etCfgProfileName = ViewBindings.findChildViewById(rootView, id);
      if (etCfgProfileName == null) {
        break missingId;
      }

      id = R.id.etTripDescription;
      EditText etTripDescription = ViewBindings.findChildViewById(rootView, id);
      if (etTripDescription == null) {
        break missingId;
      }

      id = R.id.hideH2;
      LinearLayout hideH2 = ViewBindings.findChildViewById(rootView, id);
      if (hideH2 == null) {
        break missingId;
      }

      id = R.id.hideH2Delay;
      LinearLayout hideH2Delay = ViewBindings.findChildViewById(rootView, id);
      if (hideH2Delay == null) {
        break missingId;
      }

      id = R.id.hideL2;
      LinearLayout hideL2 = ViewBindings.findChildViewById(rootView, id);
      if (hideL2 == null) {
        break missingId;
      }

      id = R.id.hideL2Delay;
      LinearLayout hideL2Delay = ViewBindings.findChildViewById(rootView, id);
      if (hideL2Delay == null) {
        break missingId;
      }

      id = R.id.layoutRoot;
      LinearLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      // Ids with underscores are looked up by their resource name, here ptrans_rh20Layout, while
      // the local and field use the converted name ptransRh20Layout.
      id = R.id.ptrans_rh20Layout;
      LinearLayout ptransRh20Layout = ViewBindings.findChildViewById(rootView, id);
      if (ptransRh20Layout == null) {
        break missingId;
      }

      id = R.id.ptrans_t10Layout;
      LinearLayout ptransT10Layout = ViewBindings.findChildViewById(rootView, id);
      if (ptransT10Layout == null) {
        break missingId;
      }

      id = R.id.ptrans_t20Layout;
      LinearLayout ptransT20Layout = ViewBindings.findChildViewById(rootView, id);
      if (ptransT20Layout == null) {
        break missingId;
      }

      id = R.id.ptrans_td10Layout;
      LinearLayout ptransTd10Layout = ViewBindings.findChildViewById(rootView, id);
      if (ptransTd10Layout == null) {
        break missingId;
      }

      id = R.id.radioBoth;
      RadioButton radioBoth = ViewBindings.findChildViewById(rootView, id);
      if (radioBoth == null) {
        break missingId;
      }

      id = R.id.radioCelsius;
      RadioButton radioCelsius = ViewBindings.findChildViewById(rootView, id);
      if (radioCelsius == null) {
        break missingId;
      }

      id = R.id.radioCsv;
      RadioButton radioCsv = ViewBindings.findChildViewById(rootView, id);
      if (radioCsv == null) {
        break missingId;
      }

      id = R.id.radioFahrenheit;
      RadioButton radioFahrenheit = ViewBindings.findChildViewById(rootView, id);
      if (radioFahrenheit == null) {
        break missingId;
      }

      id = R.id.radioGroupReportFormat;
      RadioGroup radioGroupReportFormat = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupReportFormat == null) {
        break missingId;
      }

      id = R.id.radioGroupTempUnit;
      RadioGroup radioGroupTempUnit = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupTempUnit == null) {
        break missingId;
      }

      id = R.id.radioHighLowAlarm;
      RadioButton radioHighLowAlarm = ViewBindings.findChildViewById(rootView, id);
      if (radioHighLowAlarm == null) {
        break missingId;
      }

      id = R.id.radioPdf;
      RadioButton radioPdf = ViewBindings.findChildViewById(rootView, id);
      if (radioPdf == null) {
        break missingId;
      }

      id = R.id.spinnerAlarmTypeH1;
      Spinner spinnerAlarmTypeH1 = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAlarmTypeH1 == null) {
        break missingId;
      }

      id = R.id.spinnerAlarmTypeH2;
      Spinner spinnerAlarmTypeH2 = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAlarmTypeH2 == null) {
        break missingId;
      }

      id = R.id.spinnerAlarmTypeL1;
      Spinner spinnerAlarmTypeL1 = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAlarmTypeL1 == null) {
        break missingId;
      }

      id = R.id.spinnerAlarmTypeL2;
      Spinner spinnerAlarmTypeL2 = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAlarmTypeL2 == null) {
        break missingId;
      }

      id = R.id.spinnerDateFormat;
      Spinner spinnerDateFormat = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDateFormat == null) {
        break missingId;
      }

      id = R.id.spinnerDayH1;
      Spinner spinnerDayH1 = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDayH1 == null) {
        break missingId;
      }

      id = R.id.spinnerDayH2;
      Spinner spinnerDayH2 = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDayH2 == null) {
        break missingId;
      }

      id = R.id.spinnerDayL1;
      Spinner spinnerDayL1 = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDayL1 == null) {
        break missingId;
      }

      id = R.id.spinnerDayL2;
      Spinner spinnerDayL2 = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDayL2 == null) {
        break missingId;
      }

      id = R.id.spinnerDelayHour;
      Spinner spinnerDelayHour = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDelayHour == null) {
        break missingId;
      }

      id = R.id.spinnerDelayMinute;
      Spinner spinnerDelayMinute = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDelayMinute == null) {
        break missingId;
      }

      id = R.id.spinnerHourH1;
      Spinner spinnerHourH1 = ViewBindings.findChildViewById(rootView, id);
      if (spinnerHourH1 == null) {
        break missingId;
      }

      id = R.id.spinnerHourH2;
      Spinner spinnerHourH2 = ViewBindings.findChildViewById(rootView, id);
      if (spinnerHourH2 == null) {
        break missingId;
      }

      id = R.id.spinnerHourL1;
      Spinner spinnerHourL1 = ViewBindings.findChildViewById(rootView, id);
      if (spinnerHourL1 == null) {
        break missingId;
      }

      id = R.id.spinnerHourL2;
      Spinner spinnerHourL2 = ViewBindings.findChildViewById(rootView, id);
      if (spinnerHourL2 == null) {
        break missingId;
      }

      id = R.id.spinnerIntervalHour;
      Spinner spinnerIntervalHour = ViewBindings.findChildViewById(rootView, id);
      if (spinnerIntervalHour == null) {
        break missingId;
      }

      id = R.id.spinnerIntervalMinute;
      Spinner spinnerIntervalMinute = ViewBindings.findChildViewById(rootView, id);
      if (spinnerIntervalMinute == null) {
        break missingId;
      }

      id = R.id.spinnerLanguage;
      Spinner spinnerLanguage = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLanguage == null) {
        break missingId;
      }

      // Looked up as TextView, which is why the field has that type; changing this view to a
      // Spinner in the layout would also change the field type and break callers that treat it as
      // a TextView.
      id = R.id.spinnerLocalTimeZone;
      TextView spinnerLocalTimeZone = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLocalTimeZone == null) {
        break missingId;
      }

      id = R.id.spinnerLoggingPeriod;
      Spinner spinnerLoggingPeriod = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLoggingPeriod == null) {
        break missingId;
      }

      id = R.id.spinnerMinuteH1;
      Spinner spinnerMinuteH1 = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMinuteH1 == null) {
        break missingId;
      }

      id = R.id.spinnerMinuteH2;
      Spinner spinnerMinuteH2 = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMinuteH2 == null) {
        break missingId;
      }

      id = R.id.spinnerMinuteL1;
      Spinner spinnerMinuteL1 = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMinuteL1 == null) {
        break missingId;
      }

      id = R.id.spinnerMinuteL2;
      Spinner spinnerMinuteL2 = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMinuteL2 == null) {
        break missingId;
      }

      id = R.id.spinnerStartMode;
      Spinner spinnerStartMode = ViewBindings.findChildViewById(rootView, id);
      if (spinnerStartMode == null) {
        break missingId;
      }

      id = R.id.spinnerTimeZone;
      Spinner spinnerTimeZone = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTimeZone == null) {
        break missingId;
      }

      id = R.id.textCaptcha;
      TextView textCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (textCaptcha == null) {
        break missingId;
      }

      id = R.id.tvPRH50;
      TextView tvPRH50 = ViewBindings.findChildViewById(rootView, id);
      if (tvPRH50 == null) {
        break missingId;
      }

      id = R.id.tvPTD50;
      TextView tvPTD50 = ViewBindings.findChildViewById(rootView, id);
      if (tvPTD50 == null) {
        break missingId;
      }

      // The id keeps its underscore as tv_T10 while the local is tvT10; renaming the id in the
      // layout renames the field, so callers must change with it.
      id = R.id.tv_T10;
      TextView tvT10 = ViewBindings.findChildViewById(rootView, id);
      if (tvT10 == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all 65 views were found.
      id = R.id.tvt20;
      TextView tvt20 = ViewBindings.findChildViewById(rootView, id);
      if (tvt20 == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ScrollView; calling bind on another view
      // whose ids all match would throw ClassCastException here instead of returning.
      return new FragmentGalleryBinding((ScrollView) rootView, autoStartLayout, btnDownloadCfg,
          checkboxDST, checkboxShowDataList, checkboxZoneH1, checkboxZoneH2, checkboxZoneL1,
          checkboxZoneL2, delayTimeLayout, editH1, editH2, editL1, editL2, editTextCaptchaInput,
          editTextStartTime, etCfgProfileName, etTripDescription, hideH2, hideH2Delay, hideL2,
          hideL2Delay, layoutRoot, ptransRh20Layout, ptransT10Layout, ptransT20Layout,
          ptransTd10Layout, radioBoth, radioCelsius, radioCsv, radioFahrenheit,
          radioGroupReportFormat, radioGroupTempUnit, radioHighLowAlarm, radioPdf,
          spinnerAlarmTypeH1, spinnerAlarmTypeH2, spinnerAlarmTypeL1, spinnerAlarmTypeL2,
          spinnerDateFormat, spinnerDayH1, spinnerDayH2, spinnerDayL1, spinnerDayL2,
          spinnerDelayHour, spinnerDelayMinute, spinnerHourH1, spinnerHourH2, spinnerHourL1,
          spinnerHourL2, spinnerIntervalHour, spinnerIntervalMinute, spinnerLanguage,
          spinnerLocalTimeZone, spinnerLoggingPeriod, spinnerMinuteH1, spinnerMinuteH2,
          spinnerMinuteL1, spinnerMinuteL2, spinnerStartMode, spinnerTimeZone, textCaptcha, tvPRH50,
          tvPTD50, tvT10, tvt20);
    }
    // Reached only after a break, so id names the view that was not found. getResourceName turns
    // the integer into a name of the form package:id/entry; breaking at checkboxDST, for example,
    // gives a name ending in id/checkboxDST.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a missing required view as a NullPointerException whose message carries that
    // resource name; nothing in this class catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
