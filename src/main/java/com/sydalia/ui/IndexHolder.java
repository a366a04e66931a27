/*
 * Mutable holder for one int index, so several pieces of code can share and update it.
 */
package com.sydalia.ui;

public final class IndexHolder {
    public int index;
}
