/*
 * Declares a public interface that has no methods to implement.
 */
package com.pages.other.layout;

public interface ItemCallback {
}
