package com.ralrotro.multilineradiogroup;

public final class R {
	private R() {
	}

	public static final class attr {
		private attr() {
		}

		public static final int default_button = 0x7f040110;
		public static final int max_in_row = 0x7f040220;
		public static final int radio_buttons = 0x7f040263;
	}

	public static final class dimen {
		private dimen() {
		}

		public static final int radio_button_text_size = 0x7f070145;
	}

	public static final class id {
		private id() {
		}

		public static final int multi_line_radio_group_default_radio_button = 0x7f0a020e;
		public static final int multi_line_radio_group_default_table_layout = 0x7f0a020f;
		public static final int multi_line_radio_group_default_table_row = 0x7f0a0210;
	}

	public static final class layout {
		private layout() {
		}

		public static final int radio_button = 0x7f0d0110;
		public static final int table_layout = 0x7f0d0149;
		public static final int table_row = 0x7f0d014a;
	}

	public static final class styleable {
		private styleable() {
		}

		public static final int[] multi_line_radio_group = { 0x7f040110,
				0x7f040220, 0x7f040263 };
		public static final int multi_line_radio_group_default_button = 0;
		public static final int multi_line_radio_group_max_in_row = 1;
		public static final int multi_line_radio_group_radio_buttons = 2;
	}
}
