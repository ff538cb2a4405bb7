package br.com.draranix.tk303g;

public final class R {
    private R() {
    }

    public static final class array {
        public static int languages = 2130903040;

        private array() {
        }
    }

    public static final class color {
        public static int colorAccent = 2131099697;
        public static int colorAlarm = 2131099698;
        public static int colorCommand = 2131099699;
        public static int colorInfo = 2131099700;
        public static int colorLocation = 2131099701;
        public static int colorPolyLine = 2131099702;
        public static int colorPrimary = 2131099703;
        public static int colorPrimaryDark = 2131099704;
        public static int ic_launcher_background = 2131099764;

        private color() {
        }
    }

    public static final class dimen {
        public static int activity_horizontal_margin = 2131165265;
        public static int activity_vertical_margin = 2131165266;
        public static int fab_margin = 2131165332;
        public static int info_white_border = 2131165345;
        public static int nav_header_height = 2131165965;
        public static int nav_header_vertical_spacing = 2131165966;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int border = 2131230843;
        public static int ic_alarm_black_24dp = 2131230879;
        public static int ic_content_paste_black_24dp = 2131230883;
        public static int ic_history_black_24dp = 2131230884;
        public static int ic_info_black_24dp = 2131230885;
        public static int ic_location_on_white_24px = 2131230887;
        public static int ic_lock_open_white_24dp = 2131230888;
        public static int ic_lock_outline_white_24dp = 2131230889;
        public static int ic_my_location_white_24dp = 2131230898;
        public static int ic_notification = 2131230899;
        public static int ic_place_black_24dp = 2131230900;
        public static int ic_settings_applications_black_24px = 2131230902;
        public static int ic_settings_black_24dp = 2131230903;
        public static int ic_timeline_white_24px = 2131230904;
        public static int side_nav_bar = 2131230976;

        private drawable() {
        }
    }

    public static final class id {
        public static int adViewMainBottom = 2131296323;
        public static int adViewMainTop = 2131296324;
        public static int btnActivateAcc = 2131296355;
        public static int btnActivateAutoTrack = 2131296356;
        public static int btnActivateExtPower = 2131296357;
        public static int btnActivateGpsSignalAlert = 2131296358;
        public static int btnActivateLowBattery = 2131296359;
        public static int btnActivateMove = 2131296360;
        public static int btnActivateOverSpeed = 2131296361;
        public static int btnAuthorize = 2131296362;
        public static int btnBegin = 2131296363;
        public static int btnCancelAcc = 2131296364;
        public static int btnCancelAutoTrack = 2131296365;
        public static int btnCancelExtPower = 2131296366;
        public static int btnCancelGpsSignalAlert = 2131296367;
        public static int btnCancelLowBattery = 2131296368;
        public static int btnCancelMove = 2131296369;
        public static int btnCancelOverSpeed = 2131296370;
        public static int btnChangePassword = 2131296371;
        public static int btnCheckStatus = 2131296372;
        public static int btnContact = 2131296373;
        public static int btnGetLocation = 2131296375;
        public static int btnGprsMode = 2131296377;
        public static int btnHotGetLocation = 2131296378;
        public static int btnHotLock = 2131296379;
        public static int btnHotUnlock = 2131296380;
        public static int btnLockVehicle = 2131296381;
        public static int btnLogClear = 2131296382;
        public static int btnMonitor = 2131296383;
        public static int btnMoreApps = 2131296384;
        public static int btnPrivacyPolicy = 2131296386;
        public static int btnRemoveAuth = 2131296387;
        public static int btnRestart = 2131296388;
        public static int btnSetApnName = 2131296389;
        public static int btnSetApnUserPass = 2131296390;
        public static int btnSetIpAndPort = 2131296391;
        public static int btnSmsMode = 2131296392;
        public static int btnTimeZone = 2131296393;
        public static int btnTracker = 2131296394;
        public static int btnUnlockVehicle = 2131296395;
        public static int btnVerifyImei = 2131296396;
        public static int capture_date = 2131296399;
        public static int content_main_frame = 2131296421;
        public static int creation_date = 2131296427;
        public static int imageView = 2131296506;
        public static int latitude = 2131296517;
        public static int listLog = 2131296527;
        public static int longitude = 2131296532;
        public static int message = 2131296558;
        public static int nav_bottom = 2131296592;
        public static int nav_configs = 2131296593;
        public static int nav_info = 2131296594;
        public static int nav_operations = 2131296595;
        public static int nav_parameters = 2131296596;
        public static int nav_tutorial = 2131296597;
        public static int speed = 2131296695;
        public static int spinnerLanguage = 2131296696;
        public static int textAcc = 2131296732;
        public static int textDoor = 2131296733;
        public static int textPassword = 2131296736;
        public static int textPower = 2131296738;
        public static int textTrackerNumber = 2131296743;
        public static int text_lat = 2131296747;
        public static int text_lng = 2131296748;
        public static int text_param1 = 2131296749;
        public static int text_param2 = 2131296750;
        public static int text_param3 = 2131296751;
        public static int text_saved = 2131296752;
        public static int text_speed = 2131296753;
        public static int title = 2131296761;
        public static int title_param1 = 2131296763;
        public static int title_param2 = 2131296764;
        public static int title_param3 = 2131296765;
        public static int title_tracker_number = 2131296767;

        private id() {
        }
    }

    public static final class integer {
        public static int DATABASE_VERSION = 2131361792;

        private integer() {
        }
    }

    public static final class layout {
        public static int activity_main = 2131492893;
        public static int fragment_configs = 2131492914;
        public static int fragment_info = 2131492915;
        public static int fragment_operations = 2131492916;
        public static int fragment_parameters = 2131492917;
        public static int fragment_tutorial = 2131492918;
        public static int frame_profile = 2131492920;
        public static int list_log_alarm_item = 2131492921;
        public static int list_log_command_item = 2131492922;
        public static int list_log_info_item = 2131492923;
        public static int list_log_location_item = 2131492924;
        public static int one_param = 2131492982;
        public static int three_param = 2131492988;
        public static int two_param = 2131492989;

        private layout() {
        }
    }

    public static final class menu {
        public static int bottom = 2131623936;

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

    public static final class string {
        public static int BANNER_AD_BOTTOM = 2131820544;
        public static int BANNER_AD_TOP = 2131820545;
        public static int DATABASE_NAME = 2131820546;
        public static int PREF_LANGUAGE = 2131820547;
        public static int PREF_PASSWORD = 2131820548;
        public static int PREF_TRACKER_NUMBER = 2131820549;
        public static int about = 2131820577;
        public static int acc = 2131820578;
        public static int accDp = 2131820579;
        public static int acc_off_alarm_title = 2131820580;
        public static int acc_on_alarm_title = 2131820581;
        public static int activate = 2131820584;
        public static int activate_auto_track = 2131820585;
        public static int adjust_timezone = 2131820586;
        public static int advanced_config_commands = 2131820587;
        public static int alarm = 2131820588;
        public static int alarm_commands = 2131820589;
        public static int apn_config_commands = 2131820591;
        public static int apn_name = 2131820592;
        public static int app_language = 2131820593;
        public static int app_name = 2131820594;
        public static int are_you_sure = 2131820596;
        public static int authorize_number = 2131820598;
        public static int auto_track = 2131820599;
        public static int basic_operations = 2131820600;
        public static int brazilian_portuguese = 2131820607;
        public static int cancel = 2131820608;
        public static int cancel_auto_track = 2131820609;
        public static int change_to_gprs = 2131820610;
        public static int change_to_sms = 2131820611;
        public static int change_tracker_password = 2131820612;
        public static int check_status = 2131820616;
        public static int command = 2131820618;
        public static int config_commands = 2131820637;
        public static int config_parameters = 2131820638;
        public static int contact = 2131820639;
        public static int door = 2131820644;
        public static int english = 2131820646;
        public static int ext_power = 2131820653;
        public static int factory_reset_begin = 2131820656;
        public static int fragment_info_server_log_history = 2131820661;
        public static int fragment_server_log_clear_log = 2131820662;
        public static int get_location = 2131820663;
        public static int google_maps_key = 2131820664;
        public static int gprs_sms_mode = 2131820665;
        public static int gps_signal = 2131820666;
        public static int howto1 = 2131820669;
        public static int howto1_title = 2131820670;
        public static int howto2 = 2131820671;
        public static int howto2_title = 2131820672;
        public static int howto3 = 2131820673;
        public static int howto3_title = 2131820674;
        public static int info = 2131820676;
        public static int interval_minutes = 2131820677;
        public static int ip = 2131820678;
        public static int last_location_title = 2131820680;
        public static int lat = 2131820681;
        public static int lng = 2131820682;
        public static int location = 2131820683;
        public static int location_history = 2131820684;
        public static int lock_vehicle = 2131820685;
        public static int log_info = 2131820686;
        public static int low_battery = 2131820687;
        public static int main_config_commands = 2131820704;
        public static int marker_detail = 2131820705;
        public static int message_command_confirmation = 2131820728;
        public static int message_confirmation = 2131820729;
        public static int meters4Digits = 2131820730;
        public static int monitor = 2131820731;
        public static int more_apps = 2131820732;
        public static int move = 2131820733;
        public static int move_alarm_title = 2131820734;
        public static int msg_configure_password = 2131820735;
        public static int msg_configure_tracker_number = 2131820736;
        public static int navigation_drawer_close = 2131820802;
        public static int navigation_drawer_open = 2131820803;
        public static int new_password = 2131820805;
        public static int no = 2131820806;
        public static int notification_default_text = 2131820807;
        public static int number = 2131820811;
        public static int okay = 2131820820;
        public static int old_password = 2131820821;
        public static int operation_commands = 2131820823;
        public static int overspeed = 2131820825;
        public static int pass = 2131820826;
        public static int password = 2131820827;
        public static int please_add_call_permission = 2131820837;
        public static int please_restart_app = 2131820838;
        public static int port = 2131820839;
        public static int power = 2131820840;
        public static int remove_number = 2131820843;
        public static int requisition_resolver_info_title = 2131820844;
        public static int restart_tracker = 2131820845;
        public static int set_apn = 2131820859;
        public static int set_apn_user_pass = 2131820860;
        public static int set_ip_and_port = 2131820861;
        public static int speed = 2131820866;
        public static int speed3Digits = 2131820867;
        public static int speed_alarm_title = 2131820868;
        public static int speed_kmh = 2131820869;
        public static int system_language = 2131820871;
        public static int time = 2131820872;
        public static int time_zone = 2131820873;
        public static int times_3_digits = 2131820874;
        public static int title_activity_location_history = 2131820875;
        public static int tracker = 2131820876;
        public static int tracker_mode = 2131820877;
        public static int tracker_number = 2131820878;
        public static int tutorial = 2131820879;
        public static int unlock_vehicle = 2131820880;
        public static int user = 2131820881;
        public static int verify_imei = 2131820882;
        public static int yes = 2131820887;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 2131886091;
        public static int AppTheme_AppBarOverlay = 2131886092;
        public static int AppTheme_NoActionBar = 2131886093;
        public static int AppTheme_PopupOverlay = 2131886094;

        private style() {
        }
    }
}
