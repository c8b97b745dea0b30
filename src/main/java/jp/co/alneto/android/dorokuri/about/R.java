package jp.co.alneto.android.dorokuri.about;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
    }
    public static final class id {
        public static final int aboutAppDescription=0x7f060006;
        public static final int aboutAppName=0x7f060003;
        public static final int aboutTaoareaDorokuriUrlTextview=0x7f060009;
        public static final int aboutTaoareaTaoUrlTextview=0x7f06000a;
        public static final int aboutTaoareaTextview=0x7f060008;
        public static final int aboutUserareaTextview=0x7f060005;
        public static final int appIcon=0x7f060002;
        public static final int appname_version=0x7f060007;
        public static final int center_LinearLayout=0x7f060004;
        public static final int parentPanel=0x7f060000;
        public static final int title_LinearLayout=0x7f060001;
    }
    public static final class layout {
        public static final int doro_about_dialog=0x7f030000;
    }
    public static final class string {
        public static final int about_designed_by=0x7f040000;
        public static final int about_taoarea_dorokuri_url=0x7f040001;
        public static final int about_taoarea_tao_url=0x7f040002;
        public static final int app_name=0x7f040003;
        public static final int doro_url=0x7f040004;
    }
}
