/*
 * The states a DialStatus tracker records: a dial in progress, a hang-up in progress, or no
 * action.
 */
package com.zennora.set;

public enum DialAction {
    dialing,
    disconnecting,
    none
}
