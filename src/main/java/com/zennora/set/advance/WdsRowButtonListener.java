package com.zennora.set.advance;

import android.app.AlertDialog;
import android.view.View;

import com.sydalia.ui.RouterConfig;
import com.xl.in.xlgo.R;

/**
 * The button on the WDS on/off row: asks before applying a changed on/off choice. An unchanged
 * choice does nothing.
 */
final class WdsRowButtonListener implements View.OnClickListener {
    final SetWDSLayout layout;

    WdsRowButtonListener(SetWDSLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(View v) {
        if ((layout.wdsEnabled && layout.enabledRadio.isChecked())
                || (layout.disabledRadio.isChecked() && !layout.wdsEnabled)) {
            return;
        }
        new AlertDialog.Builder(layout.getContext())
            .setMessage(RouterConfig.getStringRes(layout.getContext(), R.string.wdssetting_applywarning))
            .setPositiveButton(R.string.confirm, new WdsDialogPositiveListener(layout))
            .setNegativeButton(R.string.cancel, new WdsDialogNoopListener(layout)).create().show();
    }
}
