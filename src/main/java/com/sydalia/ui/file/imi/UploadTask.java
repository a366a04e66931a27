/*
 * Worker that uploads the owner's chosen images one by one, then closes the upload dialog. If any
 * file went up, it posts a success message and records in owner.httpPath the folder where the
 * photos landed.
 */
package com.sydalia.ui.file.imi;

import android.app.Activity;

import com.sydalia.ui.openGl.HomeMenuLoader;
import com.xl.in.xlgo.R;

import java.util.ArrayList;

final class UploadTask implements Runnable
{
    final ImiFileViewHub owner;

    UploadTask(ImiFileViewHub owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        // imageFiles is the owner's own list, not a copy, so it must not change while this loop
        // runs.
        ArrayList imageFiles = owner.imageFiles;
        ArrayList uploaded = new ArrayList();

        String message;

        // Upload stops at the first failure, so uploaded holds only the leading files that
        // succeeded, e.g. a failure on the third of five leaves two.
        for (int index = 0; index < imageFiles.size(); ++index)
        {
            if (!owner.uploadLocalFile((String) imageFiles.get(index)))
            {
                break;
            }

            uploaded.add((String) imageFiles.get(index));
        }

        ((Activity) owner.context).runOnUiThread(new DismissUploadRunnable(this));

        // With nothing uploaded, no success step is posted and httpPath keeps its earlier value.
        if (!uploaded.isEmpty())
        {
            if (uploaded.size() == 1)
            {
                message = owner.context.getString(R.string.takephoto_uploadok1);
                owner.httpPath = HomeMenuLoader.getPhotoFolderPath((String) uploaded.get(0));
            }
            else
            {
                message = owner.context.getString(R.string.takephoto_uploadokmuti, (new StringBuilder(String.valueOf(uploaded.size()))).toString());
                owner.httpPath = null;

                // Each folder is compared with the first: for A, A, B the third differs and the
                // path becomes the photos root, while A, A, A keeps A.
                for (int index = 0; index < uploaded.size(); ++index)
                {
                    if (owner.httpPath == null)
                    {
                        owner.httpPath = HomeMenuLoader.getPhotoFolderPath((String) uploaded.get(index));
                    }
                    else
                    {
                        String folder = HomeMenuLoader.getPhotoFolderPath((String) uploaded.get(index));

                        // files landed in different folders: fall back to the photos root
                        if (!owner.httpPath.equals(folder))
                        {
                            owner.httpPath = (new StringBuilder("/")).append(HomeMenuLoader.photosLabel).append("/").toString();
                            break;
                        }
                    }
                }
            }

            ((Activity) owner.context).runOnUiThread(new UploadDoneRunnable(this, message));
        }
    }
}
