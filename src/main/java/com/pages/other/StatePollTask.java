/*
 * Timer task that POSTs to wxml/fota_state.xml under MainActivity's base URL, reads the state and
 * result tags from the reply, and moves the shared PageUpdate through its stages. Which result
 * fields it asks for depends on page.progress: 1 for check, 2 for download, 3 for install. Each
 * state from 0 to 4 changes page flags on the timer's thread and posts UI work through
 * page.runOnUi. retryCount records the last stage seen, so the download-to-install and
 * install-to-done steps fire only when coming from the stage before. Any exception is printed and
 * only ends this run.
 */
package com.pages.other;

import android.util.Log;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

final class StatePollTask extends TimerTask {
	
	final PageUpdate page;
	
	StatePollTask(final PageUpdate page){
		this.page=page;
	}

	public final void run() {
		// Keeps exactly one slash between base and path: a base ending in "/" uses the first form,
		// any other base takes the second.
		String stateUrl = MainActivity.getBaseUrl() + "wxml/fota_state.xml";
		if (!MainActivity.getBaseUrl().endsWith("/")) {
			stateUrl = MainActivity.getBaseUrl() + "/wxml/fota_state.xml";
		}
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		// get=1 is always sent; progress 0, 4 or any other value adds nothing more.
		params.add(new BasicNameValuePair("get", "1"));
		if (page.progress == 1) {
			params.add(new BasicNameValuePair("check_result", "1"));
		} else if (page.progress == 2) {
			params.add(new BasicNameValuePair("dl_result", "1"));
			params.add(new BasicNameValuePair("dl_progress", "1"));
		} else if (page.progress == 3) {
			params.add(new BasicNameValuePair("install_result", "1"));
			params.add(new BasicNameValuePair("install_progress", "1"));
		}
		try {
			HttpPost req = AppUtils.createHttpPost(stateUrl);
			req.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			HttpResponse response = AppUtils.createHttpClient(8000).execute(req);
			HttpEntity entity;
			String result;
			// Non-200 replies change no page state at all.
			if (response.getStatusLine().getStatusCode() == 200) {
				entity = response.getEntity();
				result = EntityUtils.toString(entity);
				page.logDebug("\n");
				page.logDebug("result----" + result);
				String state = AppUtils.extractTagValue(result, "<state>", "</state>");
				String checkResult = AppUtils.extractTagValue(result,
						"<check_result>", "</check_result>");
				String dlProgress = AppUtils.extractTagValue(result,
						"<dl_progress>", "</dl_progress>");
				String dlResult = AppUtils.extractTagValue(result,
						"<dl_result>", "</dl_result>");
				String installProgress = AppUtils.extractTagValue(result,
						"<install_progress>", "</install_progress>");
				String installResult = AppUtils.extractTagValue(result,
						"<install_result>", "</install_result>");

				// All four tags must parse as integers. If any parse fails, the catch ends this
				// run before any state is handled, even when the failing tag does not matter for
				// that state.
				int stateInt = Integer.valueOf(state);
				int checkInt = Integer.valueOf(checkResult);
				int dlResultInt = Integer.valueOf(dlResult);
				int installResultInt = Integer.valueOf(installResult);

				// Until updateInfoShown is set, every parsed reply also issues the "curr" request.
				if (!page.updateInfoShown) {
					page.requestFotaOp("curr");
				}

				if (stateInt == 0) {
					page.runOnUi(new ResetStateRunnable(this));
				} else if (stateInt == 1) {
					// Check result -1 keeps progress at 1, so the next poll still asks for
					// check_result.
					if (checkInt == -1) {
						page.progress = 1;
					}
					if (checkInt==1) {
						page.runOnUi(new FotaNoUpdateTask(this));
					} else {
						// The visible flag, set true by the check click, makes "note" go out once
						// per check.
						if (checkInt==2) {
							if (page.visible) {
								page.visible = false;
								page.requestFotaOp("note");
							}
						}
					}
					page.retryCount = 1;
					
				} else if (stateInt == 2) {
					// Progress 2 makes the next poll ask for the download fields.
					if (page.progress != 2) {
						page.progress = 2;
					}
					// enabled gates a one-time setup. It is cleared at the end of every handled
					// reply, so this runs only on the first handled reply after enabled is set.
					if (page.enabled) {
						page.checking = true;
						if (page.visible) {
							page.visible = false;
							page.requestFotaOp("note");
						}
						page.runOnUi(new PageUpdateStartTask(this));
					}
					// dlProgress is passed on as the raw string; only dlResult is parsed.
					page.runOnUi(new UpdateStateTask(this, dlResultInt, dlProgress));
					page.retryCount = 2;
				} else if (stateInt == 3) {
					if (page.progress != 3) {
						page.progress = 3;
					}
					if (page.enabled) {
						page.checking = true;
						if (page.visible) {
							page.visible = false;
							page.requestFotaOp("note");
						}
						page.runOnUi(new InstallProgressTask(this, installResultInt));
					}
					if (installResultInt == 5) {
						PageUpdate.queryBatteryState(page);
					}
					page.runOnUi(new ShowInstallDialogTask(this, installResultInt, installProgress));
				} else if (stateInt == 4) {
					if (page.progress != 4) {
						page.progress = 4;
					}
					if (page.enabled) {
						page.checking = true;
						if (page.visible) {
							page.visible = false;
							page.requestFotaOp("note");
						}
						page.runOnUi(new ShowDownloadDialogTask(this));
					}
					page.runOnUi(new DownloadStopTask(this));
				} else {
					// Unknown state: leave everything as it is
					return;
				}

				// Fires once, on the first state-3 reply after state 2 set retryCount to 2, which
				// moves it to 3. Result 5 posts InstallErrorTask and marks installing; -1 only
				// clears downloading; any other value posts StartInstallRunnable.
				if (page.retryCount == 2 && stateInt == 3) {
					Log.d("ADDC", "change download to install===" + installResultInt);
					page.retryCount = 3;
					if (installResultInt == 5) {
						page.runOnUi(new InstallErrorTask(this));
						page.downloading = false;
						page.installing = true;
					} else if (installResultInt == -1) {
						page.downloading = false;
					} else {
						page.runOnUi(new StartInstallRunnable(this));
						page.downloading = true;
						page.installing = false;
					}
				}
				// Fires once, on a state-4 reply after the install step, moving retryCount to 4.
				// It closes the download dialog, calls completeUpdate and sets paused.
				if (page.retryCount == 3 && stateInt == 4) {
					page.retryCount = 4;
					if (page.downloadDialog != null) {
						page.downloadDialog.dismiss();
						PageUpdate.clearDownloadDialog(page);
					}
					page.completeUpdate();
					page.paused = true;
				}

				if (page.enabled) {
					page.enabled = false;
				}
			}
		} catch (Exception e) {
			// Network and parse failures land here; flags already changed earlier in this run stay
			// changed.
			e.printStackTrace();
		}
	}

}
