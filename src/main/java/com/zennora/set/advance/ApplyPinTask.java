package com.zennora.set.advance;

/**
 * Runs on the UI thread. Only state, pin and puk are passed to showPinStatus.
 */
final class ApplyPinTask implements Runnable {
    final LoadPinTask task;
    private final String description;
    private final String state;
    private final String pin;
    private final String puk;

    ApplyPinTask(LoadPinTask task, String description, String state, String pin, String puk) {
        this.task = task;
        this.description = description;
        this.state = state;
        this.pin = pin;
        this.puk = puk;
    }

    @Override
    public final void run() {
        task.pinLayout.showPinStatus(state, pin, puk);
    }
}
