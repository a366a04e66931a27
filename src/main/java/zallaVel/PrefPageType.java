package zallaVel;

/**
 * Pages of CommonPrefrence, passed as the "CONTENT" ordinal and used as request codes.
 */
public enum PrefPageType {
	Add_shortcut,
	sub_function,
	common_function,
	More_fuction,
	settings_shortcuts
}
