/*
 * Plain mutable holder that pairs an Android Context, which starts as null, with a name string.
 */
package com.sydalia.ui;

import android.content.Context;

public final class ContextHolder {
    public Context context = null;
    public String name;
}
