/*
 * Two checks outside the home and settings screens. One has the statistics screen show the
 * router's traffic and clear the total history. The other opens MTSCmnLayout in CommonActNew and
 * checks that it colours the toolbar, gives it a navigation icon and finishes on that icon.
 */
package style2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.Toolbar;
import android.widget.ImageButton;

import com.sydalia.ui.Main.CommonActNew;
import com.xl.in.xlgo.TestRouter;
import com.xl.in.xlgo.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Style2MiscTest extends Style2TestBase {

    @Test
    public void statisticsShowTrafficAndClearHistory() {
        // Router keys map to views: tx fills the upload view, rx the download view and t_all the
        // total view; "all" is set but not checked here.
        router.set("tx", "5MB").set("rx", "7MB").set("all", "12MB").set("t_all", "90MB");
        TestRouter.login();
        StatisLayout6600 s = screen(StatisLayout6600.class);
        assertTrue(waitFor(() -> "5MB".equals(s.currentStats.uploadView.getText().toString())));
        assertEquals("7MB", s.currentStats.downloadView.getText().toString());
        assertEquals("90MB", s.totalStats.totalView.getText().toString());

        // Clearing needs a confirmation dialog. The router then replaces t_all with a value the
        // test does not fix, so it reads that value back and waits for the total view to show it.
        click(s, "CLEAR HISTORY");
        confirm();
        assertTrue(waitFor(() -> "Operation succeeds".equals(toast())));
        String cleared = router.get("t_all");
        assertTrue(!cleared.equals("90MB"));
        assertTrue(waitFor(() -> cleared.equals(s.totalStats.totalView.getText().toString())));
    }

    @Test
    public void mtsLayoutDecoratesTheToolbar() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonActNew.class)
                .putExtra("CLASS", MTSCmnLayout.class);
        CommonActNew act = Ui.start(CommonActNew.class, intent);
        // The first Toolbar in the window. Its first ImageButton is the navigation button, whose
        // click must finish the activity.
        Toolbar bar = find(act.getWindow().getDecorView(), Toolbar.class, null);
        assertNotNull(bar.getNavigationIcon());
        // The toolbar background must be a ColorDrawable of exactly this color.
        assertEquals(0xFFD70000, ((ColorDrawable) bar.getBackground()).getColor());
        find(bar, ImageButton.class, null).performClick();
        assertTrue(act.isFinishing());
    }
}
