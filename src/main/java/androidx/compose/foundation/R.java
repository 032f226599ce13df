package androidx.compose.foundation;

public final class R {

	private R() {}

	public static final class id {
		public static int compose_prefetch_scheduler = 0x7f0900ad;

		private id() {}
	}

	public static final class string {
		public static int androidx_compose_foundation_autofill = 0x7f1302f1;
		public static int tooltip_description = 0x7f13041a;
		public static int tooltip_label = 0x7f13041b;

		private string() {}
	}
}
