/*
 * Long-running consumer that takes local paths from the host's wanQueue and uploads each one to a
 * share server set in shared preferences. For each path it logs in with the stored credentials,
 * checks the target, and prepares the remote folder. After confirming no upload is in progress, it
 * uploads and deletes the local copy on success. Every outcome posts a small Runnable to the UI
 * thread that toasts and updates the side tip under ShareMode.wan. Failed paths are dropped, not
 * re-queued.
 */
package zallaVel;

import android.content.SharedPreferences;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.ContextHolder;
import com.sydalia.ui.IntHolder;
import com.sydalia.ui.file.HTTPShare.HttpShareHelper;
import com.sydalia.ui.file.HTTPShare.HttpShareLoginAct;
import com.sydalia.ui.file.wifiMonitor.FileUploader;
import com.sydalia.ui.openGl.HomeMenuLoader;

import java.io.File;

final class UploadWorker implements Runnable
{
	final MetroMainAct host;

	UploadWorker(MetroMainAct metroMainAct)
	{
		this.host = metroMainAct;
	}

	@Override
	public final void run()
	{
		String target = "/" + HomeMenuLoader.photosLabel + "/";

		while (true)
		{
			String upLoadPath;
			// Poll and wait share wanQueue's monitor, so a producer must add a path and call
			// notify on wanQueue while holding it, or this thread keeps waiting.
			synchronized (this.host.wanQueue)
			{
				do
				{
					upLoadPath = (String) this.host.wanQueue.poll();
					if (upLoadPath == null)
					{
						try
						{
							this.host.wanQueue.wait();
						} catch (InterruptedException e)
						{
							e.printStackTrace();
							// Re-sets the interrupt flag and leaves the poll loop with a null
							// path; the isInterrupted check then ends the thread.
							Thread.currentThread().interrupt();
							break;
						}
					}
				} while (upLoadPath == null);
			}
			if (Thread.currentThread().isInterrupted())
			{
				break;
			}
			if (upLoadPath != null)
			{
				// Failures run through an if/else chain to the end of the loop body, and the
				// polled path is discarded.
				if (!AppUtils.isNetworkAvailable(this.host))
				{
					this.host.runOnUiThread(new NetworkUnavailableTip(this));
				} else
				{
					this.host.runOnUiThread(new UploadBeginToast(this));

					// Mode 0 is MODE_PRIVATE. A missing URL, user or password reads as an empty
					// string and is passed on as it is.
					final SharedPreferences sharedPrefs = this.host
							.getSharedPreferences(HttpShareLoginAct.PREF_NAME, 0);
					String upLoadTo = sharedPrefs.getString(
							HttpShareLoginAct.KEY_URL, "");
					String userName = sharedPrefs.getString(
							HttpShareLoginAct.KEY_USER, "");
					String passWord = sharedPrefs.getString(
							HttpShareLoginAct.KEY_PASSWORD, "");
					if (!upLoadTo.startsWith("http://"))
					{
						upLoadTo = "http://" + upLoadTo;
					}
					final ContextHolder status = new ContextHolder();
					// status goes to loginToTarget, and its name is what LoginErrorToast shows on
					// failure.
					if (!HttpShareHelper.loginToTarget(upLoadTo, userName,
							passWord, status))
					{
						this.host.runOnUiThread(new LoginErrorToast(this,
								status));
					} else if (!HttpShareHelper.checkNameExists(upLoadTo))
					{
						this.host.runOnUiThread(new CreateDirFailedToast(this));
					} else
					{
						final ContextHolder myFolder = new ContextHolder();
						if (!HttpShareHelper.prepareUpload(upLoadTo,
								upLoadPath, myFolder))
						{
							this.host.runOnUiThread(new CreateDirFailedToastRetry(
									this));
						} else if (!HttpShareHelper.isUploadFinished(upLoadTo))
						{
							this.host.runOnUiThread(new UploadBusyToast(this));
						} else
						{
							String uploadUrl;
							if (upLoadTo.endsWith("/"))
							{
								uploadUrl = upLoadTo.substring(0,
										upLoadTo.length() - 1);
								uploadUrl += ":61726/upload";
							} else
							{
								uploadUrl = upLoadTo + ":61726/upload";
							}
							final IntHolder result = new IntHolder();
							// Stays -1 unless uploadFileTree changes it; only 0 counts as success.
							result.value = -1;
							if (myFolder.name.equals(HomeMenuLoader.otherLabel))
							{
								FileUploader.uploadFileTree(
										uploadUrl,
										upLoadPath,
										target + myFolder.name,
										this.host, result);
							} else
							{
								FileUploader.uploadFileTree(uploadUrl,
										upLoadPath,
										target + myFolder.name,
										this.host, result);
							}
							final String oldFile = new String(upLoadPath);
							if (result.value == 0)
							{
								this.host.runOnUiThread(new UploadSuccessReport(
										this, target, myFolder));

								// The local file is deleted only after a successful upload; a
								// failed one keeps it.
								File f = new File(oldFile);
								if (f.exists())
								{
									f.delete();
								}
								try
								{
									// Pauses 100 ms after each success. An interrupt here re-sets
									// the flag, so the loop ends at its next interrupt check or
									// wait.
									Thread.sleep(100L);
								} catch (InterruptedException ex)
								{
									Thread.currentThread().interrupt();
								}
							} else
							{
								this.host.runOnUiThread(new UploadFailedReset(
										this));
							}
						}
					}
				}
			}
		}
	}
}
