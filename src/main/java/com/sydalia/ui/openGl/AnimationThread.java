/*
 * Background loop that advances the renderer's scrollX and then scrollY by elapsed time, about
 * every 20 ms, and requests a render while either value is below 5. It shares
 * surface.lastFrameTime and the renderer's scroll fields with the GL thread, and it runs until
 * running is set false.
 */
package com.sydalia.ui.openGl;

import java.util.ArrayList;

public final class AnimationThread extends Thread {
    final MySurfaceView surface;
    public volatile boolean running = true;
    public ArrayList items = new ArrayList();

    public AnimationThread(MySurfaceView surfaceview) {
        super();
        surface = surfaceview;
    }

    @Override
    public final void run() {
        while (running) {
            // On the first pass lastFrameTime is only seeded and time stays 0, so nothing moves
            // yet.
            long time = 0;
            if (surface.lastFrameTime == 0)
                surface.lastFrameTime = System.currentTimeMillis();
            else {
                time = System.currentTimeMillis();
                long delta = time - surface.lastFrameTime;
                surface.lastFrameTime = time;
                time = delta;
            }
            boolean needsRedraw = false;
            if (surface.renderer.scrollX < 5.0) {
                // The speed is 0.2 per 20 ms. With a 20 ms delta, scrollX goes from 0 to 5 in
                // about 25 steps, and it can pass 5 slightly, which the renderer clamps.
                surface.renderer.scrollX = (float) (surface.renderer.scrollX + 0.2 * time / 20);
                needsRedraw = true;
            }
            if (surface.renderer.scrollX >= 2.0f) {
                if (surface.renderer.scrollY < 5.0) {
                    surface.renderer.scrollY = (float) (surface.renderer.scrollY + 0.2 * time / 20);
                    needsRedraw = true;
                }
            }
            if (needsRedraw)
                surface.requestRender();
            try {
                Thread.sleep(20);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
