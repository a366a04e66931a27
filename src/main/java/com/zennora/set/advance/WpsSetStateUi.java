/*
 * Applies fetched WPS status on the UI thread. It passes the state, the first enc_type entry and
 * the brd value to SetWPSLayout.applyStatus.
 */
package com.zennora.set.advance;

final class WpsSetStateUi implements Runnable {
    final WpsMarkFetchTask task;
    private final String encType;
    private final String state;
    private final String brand;

    WpsSetStateUi(WpsMarkFetchTask task, String encType, String state, String brand) {
        this.task = task;
        this.encType = encType;
        this.state = state;
        this.brand = brand;
    }

    public final void run() {
        // Keeps only the text before the first comma, so "x,y" gives "x". A value with no comma
        // passes through whole.
        String firstEncType = this.encType.split(",")[0];
        SetWPSLayout.applyStatus(this.task.layout, this.state, firstEncType, this.brand);
    }
}
