package br.com.draranix.apputils;

public final class R {
    private R() {}

    public static final class color {
        public static int colorAccent = 2131099697;

        private color() {}
    }

    public static final class dimen {
        public static int fab_margin = 2131165332;
        public static int half_margin = 2131165336;
        public static int half_padding = 2131165337;

        private dimen() {}
    }

    public static final class drawable {
        public static int bordered_box = 2131230844;
        public static int ic_ms_signin = 2131230893;

        private drawable() {}
    }

    public static final class id {
        public static int bntMsSignIn = 2131296346;
        public static int btnAction = 2131296354;
        public static int btnForgotPassword = 2131296374;
        public static int btnGoogleSignIn = 2131296376;
        public static int btnNewUser = 2131296385;
        public static int btnPrivacyPolicy = 2131296386;
        public static int content_main_frame = 2131296421;
        public static int imgLogo = 2131296507;
        public static int layoutFields = 2131296519;
        public static int loginLayoutFields = 2131296530;
        public static int loginProgress = 2131296531;
        public static int progress = 2131296645;
        public static int textEmail = 2131296734;
        public static int textPassword = 2131296736;
        public static int textPassword2 = 2131296737;
        public static int versionTitle = 2131296785;

        private id() {}
    }

    public static final class layout {
        public static int activity_login = 2131492892;
        public static int dialog_whats_new = 2131492913;
        public static int frame_login_fields = 2131492919;
        public static int stub_ids = 2131492986;
        public static int whats_new_list = 2131492990;

        private layout() {}
    }

    public static final class string {
        public static int account_exists_another_provider = 2131820582;
        public static int action_sign_in_short = 2131820583;
        public static int auth_failed = 2131820597;
        public static int create_new_user = 2131820641;
        public static int create_user = 2131820642;
        public static int create_user_failed = 2131820643;
        public static int email = 2131820645;
        public static int error_field_required = 2131820648;
        public static int error_invalid_email = 2131820650;
        public static int error_invalid_email_or_pass = 2131820651;
        public static int forgot_password = 2131820660;
        public static int grant_permissions = 2131820667;
        public static int need_browser_message = 2131820804;
        public static int ok = 2131820819;
        public static int open_using = 2131820822;
        public static int operation_failed = 2131820824;
        public static int password = 2131820827;
        public static int password_again = 2131820828;
        public static int password_match_failed = 2131820829;
        public static int password_minimum_length = 2131820830;
        public static int password_reset = 2131820831;
        public static int privacy_policy = 2131820841;
        public static int recovery_email_sent_to = 2131820842;
        public static int send_email_using = 2131820857;
        public static int send_recovery_email = 2131820858;
        public static int sign_in = 2131820864;
        public static int signin_with_microsoft = 2131820865;
        public static int version_dp = 2131820883;
        public static int whats_new = 2131820885;
        public static int whats_new_autoshow_enabled = 2131820886;

        private string() {}
    }
}
