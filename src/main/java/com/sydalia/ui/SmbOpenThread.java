/*
 * Opens an SMB connection on a separate thread to the root share at the router's address.
 */
package com.sydalia.ui;

import com.sydalia.ui.smb.SmbClient;

final class SmbOpenThread extends Thread {

    final DockBar dockBar;

    SmbOpenThread(DockBar dockBar) {
        super();
        this.dockBar = dockBar;
    }

    @Override
    public final void run() {
        new SmbClient();
        SmbClient.connect("smb://" + RouterConfig.getIp() + "/");
    }

}
