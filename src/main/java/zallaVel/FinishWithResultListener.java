/*
 * Click listener that ends the CommonPrefrence activity with result -1 (RESULT_OK) and an Intent
 * whose CONTENT extra is the ordinal of MetroItemType.internet_camera.
 */
package zallaVel;

import android.content.Intent;
import android.view.View;

final class FinishWithResultListener implements View.OnClickListener {
    final CommonPrefrence activity;

    FinishWithResultListener(CommonPrefrence commonPrefrence) {
        this.activity = commonPrefrence;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("CONTENT", MetroItemType.internet_camera.ordinal());
        this.activity.setResult(-1, intent);
        this.activity.finish();
    }
}
