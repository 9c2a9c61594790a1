package org.calratra.lib;

public final class R {
    private R() {}

    public static final class string {
        private string() {}

        public static final int install_title = 2131034116;
        public static final int update_version_name = 2131034124;
        public static final int update_title = 2131034123;
        public static final int update_immediate = 2131034122;
        public static final int update_ignore = 2131034121;
        public static final int update_cancel = 2131034120;
        public static final int install_immediate = 2131034115;
        public static final int app_name = 2131034112;
    }
}
