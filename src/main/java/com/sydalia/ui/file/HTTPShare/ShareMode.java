/*
 * Its ordinals select HttpShareLoginAct's mode through the EXTRA_MODE intent extra.
 */
package com.sydalia.ui.file.HTTPShare;

public enum ShareMode {
    mode_normal,
    mode_config_access
}
