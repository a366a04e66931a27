package com.zennora.set;

// One APN profile as the router lists it. apn and number stay empty when the router sends none.
public final class ApnEntry {
    public String name;
    public String user;
    public String password;
    public String apn = "";
    public String number = "";
}
