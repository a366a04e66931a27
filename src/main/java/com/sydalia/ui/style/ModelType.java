package com.sydalia.ui.style;

/**
 * These are hardware variants, and ZallaVel.modelType starts as UNKNOWN.
 */
public enum ModelType {
	UNKNOWN, TIME_HAIER_SMARTFREN_711, TIME_HAIER_SMARTFREN_9X07_START
}
