/*
 * Pushes stored vertex and color lists into the OpenGL view's scene, recomputes its layout, then
 * requests a redraw; the lists are kept exactly as the constructor received them.
 */
package zallaVel;

import com.sydalia.ui.openGl.ListRenderer;
import com.sydalia.ui.openGl.MainGlView;

import java.util.ArrayList;

import zallaVel.login.LoginView;

public final class GlRenderTask implements Runnable 
{
    final LoginView owner;
    private final MainGlView glView;
    private final ArrayList vertices;
    private final ArrayList colors;

    public GlRenderTask(final LoginView owner, final MainGlView glView, final ArrayList vertices, final ArrayList colors) {
        this.owner = owner;
        this.glView = glView;
        this.vertices = vertices;
        this.colors = colors;
    }

    @Override
    public final void run() {
        final ListRenderer scene = this.glView.getScene();
        scene.updateGroups(this.vertices, this.colors);
        // Runs after updateGroups so the layout reflects the new groups before the frame is
        // requested.
        scene.relayout();
        this.glView.requestRender();
    }
}
