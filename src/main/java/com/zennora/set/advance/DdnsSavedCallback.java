/*
 * Completion step after a DDNS save and re-fetch. It runs through DdnsApplyRunnable after
 * showStatus. When DDNS is now disabled it blanks the status text, then shows the setting-success
 * toast.
 */
package com.zennora.set.advance;

import android.widget.Toast;

import com.xl.in.xlgo.R;

final class DdnsSavedCallback
  implements DdnsCallback
{
  final DdnsSubmitTask submitTask;

  DdnsSavedCallback(DdnsSubmitTask submitTask)
  {
    this.submitTask = submitTask;
  }

  @Override
  public final void onCompleted()
  {
    // Clearing after showStatus replaces whatever status it wrote for a disabled service.
    if (!this.submitTask.layout.enableCheckBox.isChecked())
    {
      this.submitTask.layout.statusView.setText("");
    }
    Toast.makeText(this.submitTask.layout.getContext(), this.submitTask.layout.getContext().getResources().getString(R.string.ddnssetting_settingsuccess), Toast.LENGTH_SHORT).show();
  }
}
