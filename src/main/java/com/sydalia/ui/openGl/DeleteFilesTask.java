/*
 * Deletes the selected items of an item layout on the server with one form POST per item. It then
 * hands the indices confirmed as deleted to DeleteItemsTask on the GL view's event queue, and
 * shows a success or failure toast on the UI thread. Requests are sent only in MODE_ROWS; in any
 * other mode the index list stays empty and the success toast shows.
 */
package com.sydalia.ui.openGl;

import android.app.Activity;

import com.sydalia.ui.MainActivity;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.ProductModel;
import com.sydalia.ui.file.FileEntry;
import com.sydalia.ui.file.FileNode;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

final class DeleteFilesTask implements Runnable {
    DeleteFilesTask(ListRenderer galleryScene, ItemLayout itemLayout) {
        this.owner = galleryScene;
        this.session = itemLayout;
    }

    @Override
    public final void run() {
        ArrayList<Integer> entriesToRemove = this.session.entries;
        boolean isSuccessful = true;
        ArrayList entries = this.session.getSource().getItems();
        // The prod_LTE environment serves the delete endpoint under an extra wxml/ directory.
        String fetchDeleteOrderUrl = AppUtils.environment == ProductModel.prod_LTE ? MainActivity.getBaseUrl() + "wxml/" + "sd_del.xml" : MainActivity.getBaseUrl() + "sd_del.xml";
        ArrayList<Integer> list = new ArrayList();
        if (this.session.mode == ItemLayout.MODE_ROWS) {
            // Walks the selection from its last element, so list holds confirmed indices in
            // reverse selection order. Items without a file node are skipped.
            for (int i = entriesToRemove.size() - 1; i >= 0; i--) {
                int index = ((Integer) entriesToRemove.get(i)).intValue();
                FileNode fileNode = ((ListItem) entries.get(index)).file;
                if (fileNode != null) {
                    FileEntry fileEntry = (FileEntry) fileNode.target;
                    DefaultHttpClient client = new DefaultHttpClient();
                    try {
                        HttpPost post = AppUtils.createHttpPost(fetchDeleteOrderUrl);
                        List<NameValuePair> nameValuePairs = new ArrayList();
                        nameValuePairs.add(new BasicNameValuePair("path1", fileEntry.path));
                        nameValuePairs.add(new BasicNameValuePair("file1", fileEntry.name));
                        post.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
                        HttpResponse response2 = client.execute(post);
                        // A delete counts only when the status is 200 and the body contains
                        // <del>1</del>. A 200 reply without that marker, or an exception, marks
                        // failure. Any other status neither records the index nor marks failure.
                        if (response2.getStatusLine().getStatusCode() == 200) {
                            String resultData = EntityUtils.toString(response2.getEntity());
                            if (resultData.indexOf("<del>1</del>") != -1) {
                                list.add(Integer.valueOf(index));
                            } else {
                                isSuccessful = false;
                            }
                        }
                    } catch (Exception e) {
                        isSuccessful = false;
                        e.printStackTrace();
                    } finally {
                        // Each item gets its own client, which is shut down here whether the
                        // request succeeded or threw.
                        client.getConnectionManager().shutdown();
                    }
                }
                // The first failure ends the loop, but indices already confirmed are still passed
                // on below.
                if (!isSuccessful) {
                    break;
                }
            }
        }
        this.owner.glView.queueEvent(new DeleteItemsTask(this, this.session, list));
        if (isSuccessful) {
            ((Activity) this.owner.context).runOnUiThread(new ShowSuccessToast(this));
        } else {
            ((Activity) this.owner.context).runOnUiThread(new ShowFailureToast(this));
        }
    }

    final ListRenderer owner;
    private final ItemLayout session;
}
