package com.co.activity;

public final class R {

    private R() {
    }

    public static final class color {
        private color() {
        }

        public static final int colorAccent = 2131099745;
        public static final int colorPrimary = 2131099747;
        public static final int colorPrimaryDark = 2131099748;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int activity_button_padding = 2131165267;
        public static final int activity_horizontal_margin = 2131165268;
        public static final int activity_pay_init_button_top_padding = 2131165269;
        public static final int activity_vertical_margin = 2131165270;

    }

    public static final class id {

        private id() {
        }

        public static final int co_webview = 2131296522;
        public static final int webview_frame = 2131297408;
    }

    public static final class layout {

        private layout() {
        }

        public static final int activity_pay_init = 2131492909;
    }

    public static final class string {

        private string() {
        }

        public static final int app_name = 2131820578;
        public static final int customer_name = 2131820612;
        public static final int local_pay_init_url = 2131823208;
        public static final int pay_init_url = 2131823290;
        public static final int pay_with_freecharge = 2131823291;
        public static final int payment_amount = 2131823292;
        public static final int payment_txn_id = 2131823293;
    }

    public static final class style {

        private style() {
        }

        public static final int AppTheme = 2131886093;
    }
}
