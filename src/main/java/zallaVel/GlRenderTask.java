package zallaVel;

import com.sydalia.ui.openGl.GalleryScene;
import com.sydalia.ui.openGl.MainGlView;

import java.util.ArrayList;

final class GlRenderTask implements Runnable 
{
    final LoginFormController owner;
    private final MainGlView glView;
    private final ArrayList vertices;
    private final ArrayList colors;

    GlRenderTask(final LoginFormController owner, final MainGlView glView, final ArrayList vertices, final ArrayList colors) {
        this.owner = owner;
        this.glView = glView;
        this.vertices = vertices;
        this.colors = colors;
    }

    /**
     * Updates the scene items, lays them out, and only then requests a render, so the next frame
     * draws the new layout.
     */
    @Override
    public final void run() {
        final GalleryScene scene = this.glView.getScene();
        scene.updateItems(this.vertices, this.colors);
        scene.layoutItems();
        this.glView.requestRender();
    }
}
