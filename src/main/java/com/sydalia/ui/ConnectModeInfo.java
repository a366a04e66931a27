package com.sydalia.ui;

/**
 * Connection mode read from mark_set_net.w.xml (USSDLayout keeps the value itself in connectMode).
 */
public final class ConnectModeInfo {
}
