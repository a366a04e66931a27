/*
 * Declares no methods; implementing it adds only the type.
 */
package com.pages.other.utils;

public interface Marker {
}
