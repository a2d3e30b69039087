package com.huawei.android.hms.base;

public final class R {
	private R() {
	}

	public static final class color {
		private color() {
		}

		public static final int emui_color_gray_1 = 2131099773;
		public static final int emui_color_gray_10 = 2131099774;
		public static final int emui_color_gray_7 = 2131099775;
	}

	public static final class id {
		private id() {
		}

		public static final int enable_service_text = 2131362145;
	}

	public static final class layout {
		private layout() {
		}

		public static final int activity_endisable_service = 2131558428;
	}

	public static final class string {
		private string() {
		}

		public static final int hms_apk_not_installed_hints = 2131755207;
		public static final int hms_bindfaildlg_message = 2131755208;
		public static final int hms_bindfaildlg_title = 2131755209;
		public static final int hms_confirm = 2131755210;
		public static final int hms_is_spoof = 2131755211;
		public static final int hms_spoof_hints = 2131755212;
	}

	public static final class style {
		private style() {
		}

		public static final int Base_Translucent = 2131820773;
	}
}
