package com.example.electionapplication;

public final class R {

    private R() {
    }

    public static final class anim {
        private anim() {
        }

        public static int bounce = 2130771982;
        public static int rotate = 2130772015;
        public static int rotate_right_to_left = 2130772016;
        public static int translate_anim = 2130772019;
        public static int translate_left_to_right = 2130772020;
        public static int translate_right_to_left = 2130772021;
    }

    public static final class array {
        private array() {
        }

        public static int colors_login = 2130903040;
        public static int colors_main = 2130903041;
        public static int icons_login = 2130903042;
        public static int icons_main = 2130903043;
    }

    public static final class color {
        private color() {
        }

        public static int amber = 2131099675;
        public static int black = 2131099682;
        public static int blue = 2131099683;
        public static int blueDark = 2131099684;
        public static int color1 = 2131099699;
        public static int color2 = 2131099700;
        public static int color3 = 2131099701;
        public static int colorAccent = 2131099702;
        public static int colorNotSentVoter = 2131099705;
        public static int colorNotSentVoterNotVoted = 2131099706;
        public static int colorPrimary = 2131099707;
        public static int colorPrimaryDark = 2131099708;
        public static int colorSentVoter = 2131099709;
        public static int colorToggleButton = 2131099711;
        public static int custom_gray = 2131099724;
        public static int darkGray = 2131099725;
        public static int divider_color = 2131099768;
        public static int error = 2131099769;
        public static int gray = 2131099774;
        public static int green = 2131099775;
        public static int greenDark = 2131099776;
        public static int grey = 2131099777;
        public static int info = 2131099780;
        public static int menu_fragment_background = 2131100380;
        public static int menu_item_background = 2131100381;
        public static int newC = 2131100437;
        public static int orange = 2131100440;
        public static int orangeDark = 2131100441;
        public static int pink = 2131100442;
        public static int pinkDark = 2131100443;
        public static int red = 2131100452;
        public static int redDark = 2131100453;
        public static int success = 2131100460;
        public static int teal_green = 2131100467;
        public static int warning = 2131100470;
        public static int warnings = 2131100471;
        public static int whatsapp_green = 2131100472;
        public static int whatsapp_green_dark = 2131100473;
        public static int white = 2131100474;
        public static int yellow = 2131100475;
        public static int yellowDark = 2131100476;
    }

    public static final class dimen {
        private dimen() {
        }

        public static int activity_horizontal_margin = 2131165265;
        public static int activity_vertical_margin = 2131165266;
        public static int divider_height = 2131165330;
        public static int fab_margin = 2131165331;
        public static int list_item_height = 2131165345;
        public static int menu_item_padding = 2131165771;
        public static int menu_text_size = 2131165772;
        public static int nav_header_height = 2131165971;
        public static int nav_header_vertical_spacing = 2131165972;
        public static int text_start_end_margin = 2131165988;
        public static int text_start_end_padding_medium = 2131165989;
        public static int text_start_end_padding_small = 2131165990;
        public static int text_translation = 2131165991;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int add_icon = 2131230840;
        public static int alpha_asc_desc = 2131230841;
        public static int back = 2131230844;
        public static int bg = 2131230845;
        public static int bg1 = 2131230846;
        public static int bg2 = 2131230847;
        public static int bubble = 2131230856;
        public static int bubble_with_shadow = 2131230857;
        public static int button_bg = 2131230858;
        public static int call_white = 2131230859;
        public static int down_vote = 2131230884;
        public static int down_vote_1 = 2131230885;
        public static int download_white = 2131230886;
        public static int edit_text_background = 2131230887;
        public static int election_logo = 2131230888;
        public static int help_black = 2131230891;
        public static int help_white = 2131230892;
        public static int ic_activate = 2131230893;
        public static int ic_activate1 = 2131230894;
        public static int ic_arrow_down = 2131230896;
        public static int ic_arrow_up = 2131230897;
        public static int ic_baseline_access_time_24 = 2131230898;
        public static int ic_baseline_help_24 = 2131230899;
        public static int ic_box = 2131230900;
        public static int ic_camera = 2131230907;
        public static int ic_check_update = 2131230908;
        public static int ic_dial_call = 2131230914;
        public static int ic_down_vote = 2131230915;
        public static int ic_info = 2131230917;
        public static int ic_launcher_background = 2131230920;
        public static int ic_launcher_foreground = 2131230921;
        public static int ic_live_help = 2131230922;
        public static int ic_lock = 2131230923;
        public static int ic_locked_box = 2131230924;
        public static int ic_logout = 2131230925;
        public static int ic_menu_camera = 2131230930;
        public static int ic_menu_gallery = 2131230931;
        public static int ic_menu_manage = 2131230932;
        public static int ic_menu_send = 2131230933;
        public static int ic_menu_share = 2131230934;
        public static int ic_menu_slideshow = 2131230935;
        public static int ic_more = 2131230936;
        public static int ic_save = 2131230941;
        public static int ic_sms = 2131230943;
        public static int ic_sort_alpha_asc = 2131230944;
        public static int ic_sort_alpha_desc = 2131230945;
        public static int ic_sort_numeric_asc = 2131230946;
        public static int ic_sort_numeric_desc = 2131230947;
        public static int ic_sort_time_asc = 2131230948;
        public static int ic_sort_time_desc = 2131230949;
        public static int ic_up_vote = 2131230955;
        public static int ic_update = 2131230956;
        public static int ic_visibility = 2131230957;
        public static int ic_visibility_off = 2131230958;
        public static int ic_vote_locked = 2131230959;
        public static int ic_whatsapp = 2131230962;
        public static int info_white = 2131230964;
        public static int line = 2131230965;
        public static int line_drawable = 2131230966;
        public static int list_divider_h = 2131230967;
        public static int logo512x512 = 2131230968;
        public static int logout_white = 2131230969;
        public static int message_white = 2131230991;
        public static int not_sent_bg = 2131231030;
        public static int notification_bg = 2131231032;
        public static int numeric_asc_desc = 2131231044;
        public static int plus_image = 2131231045;
        public static int resend = 2131231046;
        public static int rounded_asc_alpha = 2131231047;
        public static int rounded_asc_numeric = 2131231048;
        public static int rounded_asc_time = 2131231049;
        public static int rounded_button_left_down = 2131231050;
        public static int rounded_button_left_up = 2131231051;
        public static int rounded_button_right_up = 2131231052;
        public static int rounded_call = 2131231053;
        public static int rounded_contact_us = 2131231054;
        public static int rounded_desc_alpha = 2131231055;
        public static int rounded_desc_numeric = 2131231056;
        public static int rounded_desc_time = 2131231057;
        public static int rounded_down = 2131231058;
        public static int rounded_info = 2131231059;
        public static int rounded_logout = 2131231060;
        public static int rounded_sms = 2131231061;
        public static int rounded_up = 2131231062;
        public static int rounded_update = 2131231063;
        public static int rounded_vote_down = 2131231064;
        public static int rounded_vote_up = 2131231065;
        public static int rounded_whatsapp = 2131231066;
        public static int save = 2131231067;
        public static int sent_bg = 2131231068;
        public static int side_nav_bar = 2131231069;
        public static int sort_asc = 2131231070;
        public static int sort_desc = 2131231071;
        public static int thumb = 2131231073;
        public static int thumb_drawable = 2131231074;
        public static int time_asc_desc = 2131231075;
        public static int toggle_button = 2131231077;
        public static int up_down = 2131231080;
        public static int up_vote = 2131231081;
        public static int up_vote_1 = 2131231082;
        public static int update_white = 2131231083;
        public static int vote_bg = 2131231084;
        public static int voter_shape = 2131231085;
        public static int whatsapp_white = 2131231086;
    }

    public static final class font {
        private font() {
        }

        public static int droidkufi = 2131296256;
        public static int droidkufi_regular = 2131296257;
    }

    public static final class id {
        private id() {
        }

        public static int action_activate_sorting = 2131361843;
        public static int action_activate_voting = 2131361844;
        public static int action_check_update = 2131361852;
        public static int action_contact = 2131361853;
        public static int action_finish_sorting = 2131361857;
        public static int action_finish_voting = 2131361858;
        public static int action_hide_candidates = 2131361859;
        public static int action_info = 2131361861;
        public static int action_logout = 2131361862;
        public static int action_more = 2131361868;
        public static int action_save = 2131361869;
        public static int action_show_candidates = 2131361870;
        public static int bottom_sheet = 2131361900;
        public static int canceled = 2131361909;
        public static int canceled_papers_mayor_text_input_edit_text = 2131361910;
        public static int canceled_papers_text_input_edit_text = 2131361911;
        public static int candidate_header = 2131361912;
        public static int candidate_name_text_view = 2131361913;
        public static int candidate_votes_edit_text = 2131361914;
        public static int circle_menu = 2131361928;
        public static int close_notification = 2131361934;
        public static int collapse_expand_toggle_button1 = 2131361937;
        public static int collapse_expand_toggle_button2 = 2131361938;
        public static int color_text_view = 2131361939;
        public static int container = 2131361943;
        public static int count_not_sent_voters_text_view = 2131361950;
        public static int count_preferential_votes_text_view = 2131361951;
        public static int count_sent_voters_text_view = 2131361952;
        public static int count_votes_edit_text = 2131361953;
        public static int dial_call = 2131361974;
        public static int done = 2131361983;
        public static int down_vote_button = 2131361984;
        public static int election_room_name = 2131362002;
        public static int global_layout = 2131362032;
        public static int header_card_view = 2131362039;
        public static int image = 2131362053;
        public static int imageView = 2131362054;
        public static int label_count_preferential_votes_text_view = 2131362069;
        public static int label_last_sync_text_view = 2131362070;
        public static int label_total_voters_text_view = 2131362071;
        public static int last_sync_text_view = 2131362074;
        public static int layout_bottom = 2131362076;
        public static int layout_top = 2131362077;
        public static int linear_layout_id = 2131362085;
        public static int list_name_text_view = 2131362088;
        public static int login = 2131362089;
        public static int login_recycler_view = 2131362090;
        public static int main_layout = 2131362092;
        public static int main_relative_layout = 2131362093;
        public static int mayor_canceled = 2131362119;
        public static int mayor_white = 2131362120;
        public static int messages = 2131362122;
        public static int nav_camera = 2131362156;
        public static int nav_gallery = 2131362157;
        public static int nav_manage = 2131362158;
        public static int nav_send = 2131362159;
        public static int nav_share = 2131362160;
        public static int nav_slideshow = 2131362161;
        public static int not_sent_card_view = 2131362177;
        public static int not_sent_recycler_view = 2131362178;
        public static int not_sent_voters_text_view = 2131362179;
        public static int otp_edit_text = 2131362202;
        public static int overall_voters_text_input_edit_text = 2131362205;
        public static int pass_code = 2131362213;
        public static int progressBar = 2131362223;
        public static int resend = 2131362230;
        public static int resend_text = 2131362231;
        public static int room_num = 2131362239;
        public static int search_candidates = 2131362255;
        public static int sent_card_view = 2131362266;
        public static int sent_recycler_view = 2131362267;
        public static int sent_voters_text_view = 2131362268;
        public static int sort_alpha_toggle_button = 2131362283;
        public static int sort_numeric_toggle_button = 2131362284;
        public static int sort_numeric_toggle_button1 = 2131362285;
        public static int sort_numeric_toggle_button2 = 2131362286;
        public static int sort_time_toggle_button1 = 2131362287;
        public static int sort_time_toggle_button2 = 2131362288;
        public static int sorting_linear_layout = 2131362289;
        public static int sorting_recycler_view = 2131362290;
        public static int tabs = 2131362318;
        public static int text = 2131362332;
        public static int textView = 2131362339;
        public static int title = 2131362352;
        public static int toolbar = 2131362359;
        public static int toolbar_title = 2131362360;
        public static int total_number_of_voters = 2131362363;
        public static int total_voters_text_view = 2131362364;
        public static int up_vote_button = 2131362382;
        public static int update = 2131362383;
        public static int upper = 2131362384;
        public static int verify_otp_btn = 2131362386;
        public static int version = 2131362387;
        public static int viewpager = 2131362395;
        public static int voter_text_view = 2131362398;
        public static int voting_finished_text_view = 2131362399;
        public static int voting_input_layout = 2131362400;
        public static int whatsapp = 2131362403;
        public static int white = 2131362404;
        public static int white_papers_mayor_text_input_edit_text = 2131362405;
        public static int white_papers_text_input_edit_text = 2131362406;
    }

    public static final class layout {
        private layout() {
        }

        public static int activity_info = 2131558428;
        public static int activity_login = 2131558429;
        public static int activity_main = 2131558430;
        public static int activity_otp = 2131558431;
        public static int app_bar_main = 2131558432;
        public static int candidate_item = 2131558433;
        public static int fragment_about_bottom_sheet = 2131558452;
        public static int fragment_contact_dialog = 2131558453;
        public static int fragment_sorting = 2131558455;
        public static int fragment_voting = 2131558456;
        public static int list_item = 2131558460;
        public static int login_item_layout = 2131558461;
        public static int nav_header_main = 2131558513;
        public static int not_sent_layout = 2131558514;
        public static int notification_banner = 2131558517;
        public static int otp_dialog = 2131558522;
        public static int sent_layout = 2131558526;
        public static int total_voters = 2131558530;
        public static int voter_item = 2131558531;
    }

    public static final class menu {
        private menu() {
        }

        public static int activity_main_drawer = 2131689472;
        public static int main = 2131689473;
        public static int menu_sorting = 2131689474;
        public static int menu_voting = 2131689475;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int ic_launcher = 2131755008;
        public static int ic_launcher_background = 2131755009;
        public static int ic_launcher_foreground = 2131755010;
        public static int ic_launcher_round = 2131755011;
    }

    public static final class raw {
        private raw() {
        }

        public static int alen_certificate = 2131886080;
        public static int cert_51_cert = 2131886081;
        public static int data = 2131886082;
        public static int has_certificate = 2131886084;
        public static int karmac_certificate = 2131886085;
        public static int logo161x182 = 2131886086;
        public static int logo512x512 = 2131886087;
        public static int logo64 = 2131886088;
        public static int message_received = 2131886089;
        public static int new_certificate = 2131886090;
        public static int yasux_certificate = 2131886091;
    }

    public static final class string {
        private string() {
        }

        public static int Are_you_sure_you_want_to_update_the_software = 2131951616;
        public static int Official_Record = 2131951617;
        public static int Please_enter_access_code = 2131951618;
        public static int This_service_is_not_available = 2131951619;
        public static int access_code_must_be_composed_of_16_digit = 2131951647;
        public static int action_settings = 2131951648;
        public static int action_total_voters = 2131951649;
        public static int activate_sorting = 2131951650;
        public static int activate_voting = 2131951651;
        public static int app_info = 2131951653;
        public static int app_name = 2131951654;
        public static int authFailureError = 2131951656;
        public static int camera = 2131951670;
        public static int can_resend_after = 2131951671;
        public static int cancel = 2131951672;
        public static int canceled_papers = 2131951673;
        public static int canceled_papers_more_than_overall = 2131951674;
        public static int cancle = 2131951675;
        public static int candidate_name = 2131951676;
        public static int checkUpdate = 2131951680;
        public static int clientError = 2131951682;
        public static int contact_us = 2131951701;
        public static int count_preferential_votes = 2131951702;
        public static int count_votes = 2131951703;
        public static int defaultError = 2131951704;
        public static int default_web_client_id = 2131951705;
        public static int delete = 2131951706;
        public static int dial_call = 2131951707;
        public static int election_2018 = 2131951708;
        public static int election_2025 = 2131951709;
        public static int election_room_number = 2131951710;
        public static int elector = 2131951711;
        public static int email = 2131951712;
        public static int enter_the_total_value = 2131951713;
        public static int enter_voter_id = 2131951714;
        public static int error_in_access_code = 2131951717;
        public static int experimental_copy = 2131951718;
        public static int finish_sorting = 2131951723;
        public static int finish_sorting_confirmation = 2131951724;
        public static int finish_sotring = 2131951725;
        public static int finish_voting = 2131951726;
        public static int finish_voting_confirmation = 2131951727;
        public static int firebase_database_url = 2131951728;
        public static int fix_errors = 2131951729;
        public static int gallery = 2131951730;
        public static int gcm_defaultSenderId = 2131951731;
        public static int google_api_key = 2131951732;
        public static int google_app_id = 2131951733;
        public static int google_crash_reporting_api_key = 2131951734;
        public static int google_storage_bucket = 2131951735;
        public static int hello_blank_fragment = 2131951736;
        public static int hide_sone_candidates = 2131951738;
        public static int last_sync = 2131951741;
        public static int login = 2131951742;
        public static int logo = 2131951743;
        public static int logout = 2131951744;
        public static int message = 2131951783;
        public static int navigation_drawer_close = 2131951846;
        public static int navigation_drawer_open = 2131951847;
        public static int networkError = 2131951848;
        public static int new_version = 2131951849;
        public static int noConnectionError = 2131951850;
        public static int not_sent_voters = 2131951851;
        public static int note = 2131951852;
        public static int ok = 2131951853;
        public static int overall_voters = 2131951854;
        public static int parseError = 2131951855;
        public static int pass_code = 2131951856;
        public static int please_enter_password = 2131951862;
        public static int project_id = 2131951863;
        public static int save = 2131951864;
        public static int sent_voters = 2131951869;
        public static int serverError = 2131951870;
        public static int show_all_candidates = 2131951871;
        public static int sorting = 2131951874;
        public static int sorting_finished_message = 2131951875;
        public static int sorting_i5tiyere = 2131951876;
        public static int sum_canceled_white_papers_more_than_overall = 2131951878;
        public static int the_total_number_of_voters_must_not_exceed_the_total_number_of_electors = 2131951879;
        public static int there_are_no_voters_in_this_election_room = 2131951880;
        public static int this_button_is_only_for_experience_during_the_exercises_and_will_not_be_available_on_election_day = 2131951881;
        public static int this_number_was_previously_voted = 2131951882;
        public static int timeoutError = 2131951883;
        public static int total_voters = 2131951885;
        public static int town = 2131951886;
        public static int upgrade_software = 2131951887;
        public static int version = 2131951888;
        public static int voting = 2131951889;
        public static int voting_finished_message = 2131951890;
        public static int voting_must_end = 2131951891;
        public static int whatsapp = 2131951892;
        public static int white_papers = 2131951893;
        public static int white_papers_more_than_overall = 2131951894;
        public static int you_need_permission_to_access_contacts = 2131951895;
    }

    public static final class style {
        private style() {
        }

        public static int AlertDialogCustom = 2132017154;
        public static int AppTheme = 2132017164;
        public static int AppTheme_AppBarOverlay = 2132017165;
        public static int AppTheme_NoActionBar = 2132017166;
        public static int AppTheme_NoActionBarMainActivity = 2132017167;
        public static int AppTheme_PopupOverlay = 2132017168;
        public static int AppTheme_Tab_CustomFont = 2132017169;
        public static int AppTheme_Toolbar = 2132017170;
        public static int AppTheme_Toolbar_ActionButton = 2132017171;
        public static int Base_AppTheme_Toolbar_ActionButton = 2132017177;
        public static int MenuFragmentStyle = 2132017472;
        public static int TextView = 2132017686;
        public static int TextView_DefaultStyle = 2132017687;
        public static int myRecyclerViewStyle = 2132018292;
    }

    public static final class xml {
        private xml() {
        }

        public static int file_paths = 2132148224;
        public static int network_security_config = 2132148225;
    }

}
