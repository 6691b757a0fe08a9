package com.eldarex.polwaxconfig;

public final class R {
    private R() {
    } // Prevent instantiation.

    public static final class array {
        public static int alarm_types = 2130903040;
        public static int date_formats = 2130903041;
        public static int days = 2130903042;
        public static int hours = 2130903043;
        public static int languages = 2130903044;
        public static int logging_periods = 2130903045;
        public static int minutes = 2130903046;
        public static int start_modes = 2130903047;
        public static int time_zones = 2130903048;

        private array() {
        }
    }

    public static final class color {
        public static int black = 2131099681;
        public static int colorAccent = 2131099696;
        public static int ic_launcher_background = 2131099745;
        public static int light_gray = 2131099746;
        public static int nav_item_text_color = 2131100401;
        public static int purple_200 = 2131100412;
        public static int purple_500 = 2131100413;
        public static int purple_700 = 2131100414;
        public static int teal_200 = 2131100427;
        public static int teal_700 = 2131100428;
        public static int white = 2131100431;
        public static int yellow = 2131100432;

        private color() {
        }
    }

    public static final class dimen {
        public static int activity_horizontal_margin = 2131165265;
        public static int activity_vertical_margin = 2131165266;
        public static int fab_margin = 2131165330;
        public static int nav_header_height = 2131165967;
        public static int nav_header_vertical_spacing = 2131165968;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int btn_zoom_selector = 2131230850;
        public static int download = 2131230856;
        public static int ic_launcher_background = 2131230867;
        public static int ic_launcher_foreground = 2131230868;
        public static int ic_menu_camera = 2131230872;
        public static int ic_menu_gallery = 2131230873;
        public static int ic_menu_slideshow = 2131230874;
        public static int ic_plus = 2131230879;
        public static int ic_prh50 = 2131230880;
        public static int ic_ptd50 = 2131230881;
        public static int ic_pte50 = 2131230882;
        public static int ic_ptrans_rh20 = 2131230883;
        public static int ic_ptrans_t10 = 2131230884;
        public static int ic_ptrans_t20 = 2131230885;
        public static int ic_ptrans_td10 = 2131230886;
        public static int nav_item_background = 2131230947;
        public static int eldarex_blue = 2131230962;
        public static int eldarex_icon = 2131230963;
        public static int eldarex_img = 2131230964;
        public static int selected_background = 2131230965;
        public static int share = 2131230966;
        public static int side_nav_bar = 2131230967;
        public static int unselected_background = 2131230971;
        public static int zoomin = 2131230972;
        public static int zoomout = 2131230973;

        private drawable() {
        }
    }

    public static final class id {
        public static int app_bar_main = 2131296338;
        public static int autoStartLayout = 2131296346;
        public static int btnDownload = 2131296361;
        public static int btnDownloadCfg = 2131296362;
        public static int btnShare = 2131296363;
        public static int btnZoomIn = 2131296364;
        public static int btnZoomOut = 2131296365;
        public static int btn_report = 2131296366;
        public static int checkboxDST = 2131296381;
        public static int checkboxShowDataList = 2131296382;
        public static int checkboxZoneH1 = 2131296383;
        public static int checkboxZoneH2 = 2131296384;
        public static int checkboxZoneH3 = 2131296385;
        public static int checkboxZoneL1 = 2131296386;
        public static int checkboxZoneL2 = 2131296387;
        public static int checkboxZoneL3 = 2131296388;
        public static int delayTimeLayout = 2131296419;
        public static int drawer_layout = 2131296444;
        public static int editH1 = 2131296451;
        public static int editH2 = 2131296452;
        public static int editH3 = 2131296453;
        public static int editL1 = 2131296454;
        public static int editL2 = 2131296455;
        public static int editL3 = 2131296456;
        public static int editTextCaptchaInput = 2131296457;
        public static int editTextStartTime = 2131296458;
        public static int etCfgProfileName = 2131296469;
        public static int etTripDescription = 2131296470;
        public static int fab = 2131296474;
        public static int fileContentContainer = 2131296476;
        public static int hideH2 = 2131296503;
        public static int hideH2Delay = 2131296504;
        public static int hideH3 = 2131296505;
        public static int hideH3LayoutDelay = 2131296506;
        public static int hideL2 = 2131296507;
        public static int hideL2Delay = 2131296508;
        public static int hideL3 = 2131296509;
        public static int hidel3LayoutDelay = 2131296512;
        public static int imageView = 2131296524;
        public static int layoutRoot = 2131296537;
        public static int loading_animation = 2131296546;
        public static int main = 2131296551;
        public static int mobile_navigation = 2131296580;
        public static int nav_gallery = 2131296613;
        public static int nav_home = 2131296614;
        public static int nav_host_fragment_content_main = 2131296616;
        public static int nav_side = 2131296617;
        public static int nav_view = 2131296618;
        public static int prh50Layout = 2131296672;
        public static int ptd50Layout = 2131296675;
        public static int pte50Layout = 2131296676;
        public static int ptrans_rh20Layout = 2131296677;
        public static int ptrans_t10Layout = 2131296678;
        public static int ptrans_t20Layout = 2131296679;
        public static int ptrans_td10Layout = 2131296680;
        public static int radioBoth = 2131296682;
        public static int radioCelsius = 2131296683;
        public static int radioCsv = 2131296684;
        public static int radioFahrenheit = 2131296685;
        public static int radioGroupReportFormat = 2131296686;
        public static int radioGroupTempUnit = 2131296687;
        public static int radioHighLowAlarm = 2131296688;
        public static int radioPdf = 2131296689;
        public static int spinnerAlarmTypeH1 = 2131296746;
        public static int spinnerAlarmTypeH2 = 2131296747;
        public static int spinnerAlarmTypeH3 = 2131296748;
        public static int spinnerAlarmTypeL1 = 2131296749;
        public static int spinnerAlarmTypeL2 = 2131296750;
        public static int spinnerAlarmTypeL3 = 2131296751;
        public static int spinnerDateFormat = 2131296752;
        public static int spinnerDayH1 = 2131296753;
        public static int spinnerDayH2 = 2131296754;
        public static int spinnerDayH3 = 2131296755;
        public static int spinnerDayL1 = 2131296756;
        public static int spinnerDayL2 = 2131296757;
        public static int spinnerDayL3 = 2131296758;
        public static int spinnerDelayHour = 2131296759;
        public static int spinnerDelayMinute = 2131296760;
        public static int spinnerHourH1 = 2131296761;
        public static int spinnerHourH2 = 2131296762;
        public static int spinnerHourH3 = 2131296763;
        public static int spinnerHourL1 = 2131296764;
        public static int spinnerHourL2 = 2131296765;
        public static int spinnerHourL3 = 2131296766;
        public static int spinnerIntervalHour = 2131296767;
        public static int spinnerIntervalMinute = 2131296768;
        public static int spinnerLanguage = 2131296769;
        public static int spinnerLocalTimeZone = 2131296770;
        public static int spinnerLoggingPeriod = 2131296771;
        public static int spinnerMinuteH1 = 2131296772;
        public static int spinnerMinuteH2 = 2131296773;
        public static int spinnerMinuteH3 = 2131296774;
        public static int spinnerMinuteL1 = 2131296775;
        public static int spinnerMinuteL2 = 2131296776;
        public static int spinnerMinuteL3 = 2131296777;
        public static int spinnerStartMode = 2131296778;
        public static int spinnerTimeZone = 2131296779;
        public static int splash_image = 2131296780;
        public static int textCaptcha = 2131296818;
        public static int textView = 2131296824;
        public static int toolbar = 2131296839;
        public static int tvPRH50 = 2131296854;
        public static int tvPTD50 = 2131296855;
        public static int tvPTE50 = 2131296856;
        public static int tv_T10 = 2131296857;
        public static int tvt20 = 2131296858;
        public static int txtFileName = 2131296859;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_main = 2131492892;
        public static int activity_splash = 2131492893;
        public static int app_bar_main = 2131492894;
        public static int content_main = 2131492895;
        public static int fragment_display = 2131492912;
        public static int fragment_gallery = 2131492913;
        public static int fragment_home = 2131492914;
        public static int fragment_slideshow = 2131492915;
        public static int nav_header_main = 2131492969;

        private layout() {
        }
    }

    public static final class menu {
        public static int activity_main_drawer = 2131623936;
        public static int main = 2131623937;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131689472;
        public static int ic_launcher_foreground = 2131689473;
        public static int ic_launcher_round = 2131689474;

        private mipmap() {
        }
    }

    public static final class navigation {
        public static int mobile_navigation = 2131755008;

        private navigation() {
        }
    }

    public static final class raw {
        public static int loading = 2131886080;

        private raw() {
        }
    }

    public static final class string {
        public static int action_settings = 2131951643;
        public static int alarm_delay = 2131951644;
        public static int alarm_limits = 2131951645;
        public static int alarm_settings = 2131951646;
        public static int alarm_type = 2131951647;
        public static int alarm_zones = 2131951648;
        public static int app_name = 2131951650;
        public static int c = 2131951658;
        public static int cfg_profile_name = 2131951666;
        public static int csv = 2131951671;
        public static int d = 2131951672;
        public static int date_format = 2131951673;
        public static int day = 2131951674;
        public static int daylight_saving_time = 2131951675;
        public static int delay_time = 2131951676;
        public static int download_eldarex_pte50_cfg_file = 2131951678;
        public static int enter_captcha = 2131951679;
        public static int f = 2131951683;
        public static int h = 2131951686;
        public static int h1 = 2131951687;
        public static int h2 = 2131951688;
        public static int h3 = 2131951689;
        public static int hello_blank_fragment = 2131951690;
        public static int high_amp_low_alarm = 2131951692;
        public static int hour = 2131951693;
        public static int l1 = 2131951696;
        public static int l2 = 2131951697;
        public static int l3 = 2131951698;
        public static int language = 2131951699;
        public static int lessthan = 2131951700;
        public static int local_time_zone = 2131951701;
        public static int logging_interval = 2131951702;
        public static int logging_period = 2131951703;
        public static int m = 2131951704;
        public static int menu_gallery = 2131951743;
        public static int menu_home = 2131951744;
        public static int menu_slideshow = 2131951745;
        public static int minute = 2131951746;
        public static int multi_use_dataloggers = 2131951809;
        public static int nav_header_desc = 2131951812;
        public static int nav_header_subtitle = 2131951813;
        public static int nav_header_title = 2131951814;
        public static int navigation_drawer_close = 2131951815;
        public static int navigation_drawer_open = 2131951816;
        public static int pdf = 2131951822;
        public static int pdf_and_csv = 2131951823;
        public static int pdf_report = 2131951824;
        public static int please_choose_your_product = 2131951825;
        public static int please_save_configuration_profile_cfg_format_file_to_the_removable_storage_device_eldarex_n_nthe_lcd_displays_quot_conf_quot_to_indicate_that_the_device_is_successfully_configured_n_n_quot_err_quot_shows_on_lcd_indicating_setting_failed_please_re_setting_device_with_correct_parameters = 2131951826;
        public static int eldarex_india = 2131951827;
        public static int eldarex_prh50 = 2131951828;
        public static int eldarex_ptd50 = 2131951829;
        public static int eldarex_pte50 = 2131951830;
        public static int ptrans_t10 = 2131951831;
        public static int ptrans_t20 = 2131951832;
        public static int ptrans_td10 = 2131951833;
        public static int reference_setting_parameters = 2131951834;
        public static int report_format = 2131951835;
        public static int show_data_list = 2131951840;
        public static int single_use_dataloggers = 2131951843;
        public static int start_mode = 2131951844;
        public static int start_setting = 2131951845;
        public static int start_time = 2131951846;
        public static int temperature_below_zero = 2131951848;
        public static int temperature_unit = 2131951849;
        public static int time_zone = 2131951850;
        public static int trip_description = 2131951851;
        public static int ultra_low_temp = 2131951852;
        public static int ultra_low_temperature_frozen_products_eltw_h1_40_h2_50_naquatic_products_vaccines_life_science_products_etc_that_use_ultra_low_temperature_freezing_nthis_configuration_suggestion_is_sourced_from_the_recommended_storage_environment_in_db35_t_1805_2018_and_is_for_reference_only_fresh_vegetables_and_fruits_need_to_be_stored_at_different_temperatures_and_humidity_for_medium_to_long_distance_transportation_and_the_final_configuration_is_determined_by_the_user = 2131951853;
        public static int visit_eldarex_in = 2131951854;

        private string() {
        }
    }

    public static final class style {
        public static int DrawerArrowStyle = 2132017442;
        public static int EditStyle = 2132017443;
        public static int LabelStyle = 2132017444;
        public static int NavDrawerItemTextStyle = 2132017465;
        public static int SectionHeaderStyle = 2132017497;
        public static int Theme_EldarexConfig = 2132017785;
        public static int Theme_EldarexConfig_AppBarOverlay = 2132017786;
        public static int Theme_EldarexConfig_NoActionBar = 2132017787;
        public static int Theme_EldarexConfig_PopupOverlay = 2132017788;
        public static int Toolbar_TitleText = 2132017903;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132148224;
        public static int data_extraction_rules = 2132148225;
        public static int file_paths = 2132148226;

        private xml() {
        }
    }
}
