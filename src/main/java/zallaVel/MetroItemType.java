package zallaVel;

/**
 * Item types identified by ordinal(); these ints go into intents and the panel, so reordering or
 * inserting constants changes them. None is 0, Default 1.
 */
public enum MetroItemType {
    None,
    Default,
    Loginout,
    Status,
    Connection,
    wifi_disk,
    setting,
    more,
    advance_setting,
    quick_setting,
    mac_filter_setting,
    wifi_camera,
    internet_camera,
    http_share,
    pin_page,
    wps_setting_page,
    wps_pin,
    wps_pbc,
    special_wifi_usrs,
    quick_my_smartfren,
    sms,
    network_setting,
    fota,
    about,
    web_rtc,
    ussd
}
