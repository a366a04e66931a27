package net.miStudy.fexplorer;

/**
 * View browses and selects through the action mode; Pick shows the pick rows with their own
 * checkboxes.
 */
public enum ExplorerMode {
	View, Pick
}
