/*
 * Mutable box for one int value, so a callee can write a result that the caller then reads.
 */
package com.sydalia.ui;

public final class IntHolder {
    public int value;
}
