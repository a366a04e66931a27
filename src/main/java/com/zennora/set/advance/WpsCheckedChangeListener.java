/*
 * RadioGroup listener with an empty handler. Neither the group, the checked id nor the stored
 * layout is used.
 */
package com.zennora.set.advance;

import android.widget.RadioGroup;

final class WpsCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    final SetWPSLayout layout;

    WpsCheckedChangeListener(SetWPSLayout layout) {
        this.layout = layout;
    }

    public final void onCheckedChanged(RadioGroup group, int checkedId) {
    }
}
