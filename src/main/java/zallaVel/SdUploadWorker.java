/*
 * Long-running consumer that takes local paths from the host's lanQueue and uploads each file tree
 * to the device over HTTP. For each path it checks the network, the device, the SD card and the
 * storage mode. It then creates the photos and remote folders, confirms no upload is running, and
 * uploads. Each outcome posts a small Runnable to the UI thread that toasts and updates the side
 * tip under ShareMode.lan. A path that fails any step is dropped, not re-queued.
 */
package zallaVel;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.ContextHolder;
import com.sydalia.ui.IntHolder;
import com.sydalia.ui.MainActivity;
import com.sydalia.ui.file.wifiMonitor.FileUploader;
import com.sydalia.ui.openGl.HomeMenuLoader;

import java.io.File;

final class SdUploadWorker implements Runnable
{
	final MetroMainAct host;

	SdUploadWorker(MetroMainAct metroMainAct)
	{
		this.host = metroMainAct;
	}

	@Override
	public final void run()
	{
		// Remote parent folder; each upload goes to this plus the folder name held in myFolder.
		String target = "/" + HomeMenuLoader.photosLabel + "/";

		while (true)
		{
			String upLoadPath;
			// Poll and wait share lanQueue's monitor, so a producer must add a path and call
			// notify on lanQueue while holding it, or this thread keeps waiting.
			synchronized (host.lanQueue)
			{
				do
				{
					upLoadPath = (String) host.lanQueue.poll();
					if (upLoadPath == null)
					{
						try
						{
							// wait releases the monitor; the do-while polls again after every
							// wakeup, so an empty wakeup simply waits again.
							host.lanQueue.wait();
						} catch (InterruptedException e)
						{
							e.printStackTrace();
							// Re-sets the interrupt flag and leaves the poll loop with a null
							// path; the check below then ends the thread.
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
				// Each failed check posts its own tip and continues with the next queued path; the
				// already polled path is discarded.
				if (!AppUtils.isNetworkAvailable(this.host))
				{
					this.host.runOnUiThread(new SdNetworkUnavailableTip(this));
					continue;
				}
				if (!MetroMainAct.networkReceiver() ||
						MainActivity.isBaseUrlUnset())
				{
					this.host.runOnUiThread(new SdDeviceNotOkTip(this));
					continue;
				}

				if (!this.host.isSdCardPresent())
				{
					this.host.runOnUiThread(new SdCardMissingTip(this));
					continue;
				}
				if (!this.host.isWifiStorageReady())
				{
					this.host.runOnUiThread(new SdModeDialogRunnable(this));
					continue;
				}
				final ContextHolder myFolder = new ContextHolder();
				myFolder.name = null;

				this.host.runOnUiThread(new SdUploadBeginToast(this));

				if (!HomeMenuLoader.createPhotosFolder())
				{
					this.host.runOnUiThread(new SdCreateDirFailedToast(this));
					continue;
				} else
				{
					if (!HomeMenuLoader.createRemoteFolder(upLoadPath, myFolder))
					{
						this.host.runOnUiThread(new SdCreateDirFailedToastRetry(
								this));
						continue;
					} else
					{
						if (!HomeMenuLoader.checkUploadDone())
						{
							this.host.runOnUiThread(new SdUploadBusyToast(this));
							continue;
						} else
						{
							String conn = MainActivity.getBaseUrl();
							String uploadUrl = conn.substring(0, conn.length() - 1);
							uploadUrl += ":61726/upload";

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
								this.host.runOnUiThread(new SdUploadSuccessReport(
										this, target, myFolder));

								// The local source is deleted only after a successful upload; a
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
								this.host.runOnUiThread(new SdResetRunnable(
										this));
							}
						}
					}
				}

			}
		}
	}
}
