/*
 * Background thread that fills the home view with menu groups and, when a device base URL is
 * known, a group of remote images listed over HTTP. It first adapts two labels to the product
 * model, then stops if a group with the settings label is already in the items list, so a repeated
 * run adds nothing. Otherwise it builds the file-manager and settings menu groups and hands them
 * to the GL thread through MenuListUpdater. It then pages through the device's file listing and
 * hands the image group over through ImageListUpdater. Static helpers compute and create the photo
 * folders on the device and read its upload state, using a wxml/ path prefix for the LTE model.
 */
package com.sydalia.ui.openGl;

import android.app.Activity;
import android.util.Log;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.ContextHolder;
import com.sydalia.ui.MainActivity;
import com.sydalia.ui.ProductModel;
import com.sydalia.ui.file.FileEntry;
import com.sydalia.ui.file.FileNode;
import com.sydalia.ui.file.FileSourceType;
import com.xl.in.xlgo.R;
import com.pages.other.FileSorter;

import java.io.File;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public final class HomeMenuLoader extends Thread {
    /**
     * Labels shared by all instances; run rewrites settingLabel and routerSetupLabel per product
     * model, and photosLabel and otherLabel also form remote folder names.
     */
    public static String imagesLabel;
    public static String photosLabel;
    public static String otherLabel;
    public static String audioLabel;
    public static String settingLabel;
    public static String smsLabel;
    public static String wirelessSettingLabel;
    public static String routerSetupLabel;
    public static String storageLabel;
    public static String fileManagerLabel;
    /**
     * items is the caller's current group list and is only read here; menuItems, imageItems and
     * shareItems are filled on this thread and read later by the runnables queued on the GL
     * thread.
     */
    ArrayList items;
    MainGlView glView;
    ArrayList menuItems;
    ArrayList imageItems;
    ArrayList shareItems;

    static {
        HomeMenuLoader.imagesLabel = "WIFI Images";
        HomeMenuLoader.photosLabel = "WIFI Photos";
        HomeMenuLoader.otherLabel = "Other";
        HomeMenuLoader.audioLabel = "WIFI Audio";
        HomeMenuLoader.settingLabel = "WIFI Setting";
        HomeMenuLoader.smsLabel = "WIFI SMS";
        HomeMenuLoader.wirelessSettingLabel = "Wireless Setting";
        HomeMenuLoader.routerSetupLabel = "Router Quick Setup";
        HomeMenuLoader.storageLabel = "Wireless Storage";
        HomeMenuLoader.fileManagerLabel = "File Manager";
    }

    public HomeMenuLoader(ArrayList items, MainGlView glView) {
        super();
        ArrayList menuList = new ArrayList();

        this.menuItems = menuList;
        ArrayList imageList = new ArrayList();
        this.imageItems = imageList;
        ArrayList shareList = new ArrayList();

        this.shareItems = shareList;
        this.items = items;
        this.glView = glView;
    }

    /**
     * Remote folder for a photo: names longer than 11 characters use their first 10, so a name of
     * the form yyyy-MM-dd-HH-mm-ss.jpg gives /WIFI Photos/yyyy-MM-dd/, while a name of 11
     * characters or fewer, such as a.jpg, gives /WIFI Photos/Other/.
     */
    public static String getPhotoFolderPath(String filePath) {
        String photosPath = new StringBuilder("/").append(HomeMenuLoader.photosLabel).append("/").toString();
        String fileName = new File(filePath).getName();
        String folderName = HomeMenuLoader.otherLabel;
        if(fileName.length() > 11) {
            folderName = fileName.substring(0, 10);
        }

        return new StringBuilder(String.valueOf(photosPath)).append(folderName).append("/").toString();
    }

    /**
     * Returns false only when a 200 reply lacks <state>0</state> or <count>0</count>; any other
     * status, and any exception, leads to true.
     */
    public static boolean checkUploadDone() {
        HttpResponse response;
        // LTE devices serve the file under wxml/ and are queried with POST; other models get a GET
        // on the root path.
        String url = AppUtils.environment == ProductModel.prod_LTE ? new StringBuilder(String.valueOf
                (MainActivity.getBaseUrl())).append("wxml/sd_upload_state.xml").toString() : new StringBuilder
                (String.valueOf(MainActivity.getBaseUrl())).append("sd_upload_state.xml").toString();
        try {
            String body;
            if(AppUtils.environment == ProductModel.prod_LTE) {
                HttpPost post = AppUtils.createHttpPost(url);
                response = AppUtils.createDefaultHttpClient().execute(post);
            }
            else {
                HttpGet get = AppUtils.createHttpGet(url);
                response = AppUtils.createDefaultHttpClient().execute(get);
            }

            int statusCode = response.getStatusLine().getStatusCode();
            if(statusCode == 200) {
                body = EntityUtils.toString(response.getEntity());
                // Both markers must be present for the upload to count as finished; the check is a
                // plain substring search, not XML parsing.
                if(body.indexOf("<state>0</state>") == -1) {
                    return false;
                }

                if(body.indexOf("<count>0</count>") == -1) {
                    return false;
                }
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * Creates the subfolder under /WIFI Photos/ for filePath with the same naming as
     * getPhotoFolderPath. On success result.name receives the folder name plus a trailing slash,
     * such as yyyy-MM-dd/; on failure or exception result is left untouched and false is returned.
     */
    public static boolean createRemoteFolder(String filePath, ContextHolder result) {
        String charset = "UTF-8";
        boolean created = false;
        String url = AppUtils.environment == ProductModel.prod_LTE ? new StringBuilder(String.valueOf
                (MainActivity.getBaseUrl())).append("wxml/sd_new.xml").toString() : new StringBuilder
                (String.valueOf(MainActivity.getBaseUrl())).append("sd_new.xml").toString();
        try {
            HttpPost post = AppUtils.createHttpPost(url);
            ArrayList params = new ArrayList();
            params.add(new BasicNameValuePair("path", new StringBuilder("/").append(HomeMenuLoader.photosLabel)
                    .append("/").toString()));
            String fileName = new File(filePath).getName();
            String folderName = HomeMenuLoader.otherLabel;
            if(fileName.length() > 11) {
                folderName = fileName.substring(0, 10);
            }

            params.add(new BasicNameValuePair("name", folderName));
            post.setEntity(new UrlEncodedFormEntity(params, charset));
            HttpResponse response = AppUtils.createDefaultHttpClient().execute(post);
            if(response.getStatusLine().getStatusCode() == 200) {
                String body = EntityUtils.toString(response.getEntity());
                if(body.indexOf("<new>1</new>") != -1) {
                    created = true;
                }
                else {
                    // A folder that already exists counts as success, so calling again for the
                    // same name still returns true.
                    if(body.indexOf("<exist>1</exist>") != -1) {
                        created = true;
                    }
                    else {
                        created = false;
                    }
                }

                if(created) {
                    result.name = new StringBuilder(String.valueOf(folderName)).append("/").toString();
                }
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        return created;
    }

    /**
     * Creates /WIFI Photos at the device root; as in createRemoteFolder, an existing folder counts
     * as success, while a non-200 reply or an exception returns false.
     */
    public static boolean createPhotosFolder() {
        boolean created;
        String charset = "UTF-8";
        String url = AppUtils.environment == ProductModel.prod_LTE ? new StringBuilder(String
                .valueOf(MainActivity.getBaseUrl())).append("wxml/sd_new.xml").toString() : new StringBuilder
                (String.valueOf(MainActivity.getBaseUrl())).append("sd_new.xml").toString();
        try {
            HttpPost post = AppUtils.createHttpPost(url);
            ArrayList params = new ArrayList();
            params.add(new BasicNameValuePair("path", "/"));
            params.add(new BasicNameValuePair("name", HomeMenuLoader.photosLabel));
            post.setEntity(new UrlEncodedFormEntity(params, charset));
            HttpResponse response = AppUtils.createDefaultHttpClient().execute(post);
            if(response.getStatusLine().getStatusCode() == 200) {
                String body = EntityUtils.toString(response.getEntity());
                if(body.indexOf("<new>1</new>") != -1) {
                    created = true;
                }
                else {
                    if(body.indexOf("<exist>1</exist>") != -1) {
                        created = true;
                    }
                    else {
                        created = false;
                    }
                }
                return created;
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public void run() {
        int found;
        Log.d("ADDC","getwifi file items--》正在进行");
        // Labels are set before the duplicate check so the check compares against the name this
        // model's settings group would carry; other models keep whatever values the labels already
        // hold.
        if(AppUtils.environment == ProductModel.prod_6600) {
            HomeMenuLoader.routerSetupLabel = "Router Quick Setup";
            HomeMenuLoader.settingLabel = "WIFI Setting";
        }
        else {
            if(AppUtils.environment == ProductModel.prod_LTE) {
                HomeMenuLoader.routerSetupLabel = "Device Config";
                HomeMenuLoader.settingLabel = "WIFI Tools";
            }
        }

        // skip loading if the settings group is already present
        int index = 0;
        while(true) {
            if(index >= this.items.size()) {
                found = 0;
                break;
            }
            else {
                if(((ItemGroup) this.items.get(index)).getPath().equals(HomeMenuLoader.settingLabel)) {
                    found = 1;
                    break;
                }

                ++index;
            }
        }

        if(found == 0) {
            // Only the first group whose path is "HTTP Share" is added to shareItems, which
            // MenuListUpdater later passes to the scene alongside the new menu groups.
            int shareIndex = 0;
            while(true) {
                if(shareIndex < this.items.size()) {
                    ItemGroup existingGroup = (ItemGroup) this.items.get(shareIndex);
                    if(existingGroup.getPath().equals("HTTP Share")) {
                        this.shareItems.add(existingGroup);
                    }
                    else {
                        ++shareIndex;
                        continue;
                    }
                }
                break;
            }

            ItemGroup fileManagerGroup = new ItemGroup(HomeMenuLoader.fileManagerLabel);
            fileManagerGroup.kind = ItemGroup.KIND_MENU;
            ListItem storageItem = new ListItem();
            storageItem.index = 200;
            storageItem.texture = new ImageSource(R.drawable.file_manager);
            storageItem.name = HomeMenuLoader.storageLabel;
            fileManagerGroup.addItem(storageItem);
            ListItem shareItem = new ListItem();
            shareItem.index = 200;
            shareItem.texture = new ImageSource(R.drawable.http_share);
            shareItem.name = "HTTP Share";
            fileManagerGroup.addItem(shareItem);
            fileManagerGroup.updateLabels();
            this.menuItems.add(fileManagerGroup);
            ItemGroup settingGroup = new ItemGroup(HomeMenuLoader.settingLabel);
            settingGroup.kind = ItemGroup.KIND_MENU;
            ListItem wirelessItem = new ListItem();
            wirelessItem.index = 200;
            wirelessItem.texture = new ImageSource(R.drawable.set_mobile);
            wirelessItem.name = HomeMenuLoader.wirelessSettingLabel;
            settingGroup.addItem(wirelessItem);
            ListItem routerItem = new ListItem();
            routerItem.index = 200;
            routerItem.texture = new ImageSource(R.drawable.set_router_1);
            routerItem.name = HomeMenuLoader.routerSetupLabel;
            settingGroup.addItem(routerItem);
            ListItem smsItem = new ListItem();
            smsItem.index = 200;
            smsItem.texture = new ImageSource("res/smartfren_haier/dvsSMS2.png");
            smsItem.name = HomeMenuLoader.smsLabel;
            settingGroup.addItem(smsItem);
            settingGroup.updateLabels();
            this.menuItems.add(settingGroup);
            // Menu groups are published to the GL thread before the slow network listing starts,
            // and a toast on the UI thread signals that images are loading.
            this.glView.queueEvent(new MenuListUpdater(this));
            ((Activity) this.glView.getContext()).runOnUiThread(new LoadingToast(this));
            // The remote listing is skipped when the base URL is unset; ImageListUpdater still
            // runs, with an empty imageItems.
            if(!MainActivity.isBaseUrlUnset()) {
                ItemGroup imagesGroup = new ItemGroup(HomeMenuLoader.imagesLabel);
                String url = AppUtils.environment == ProductModel.prod_LTE ? new StringBuilder(String.valueOf
                        (MainActivity.getBaseUrl())).append("wxml/sd_show_curr.xml").toString() : new StringBuilder
                        (String.valueOf(MainActivity.getBaseUrl())).append("sd_show_curr.xml").toString();
                ArrayList pages = new ArrayList();
                int page = 0;
                try {
                    // fetch pages of 100 entries until a short or empty page arrives
                    while(true) {
                        // createDefaultHttpClient and a fresh request are used for every page.
                        // Example: 250 files come back as pages 0, 1 and 2 holding 100, 100 and 50
                        // entries, and the short third page ends the loop.
                        HttpPost post = AppUtils.createHttpPost(url);
                        ArrayList params = new ArrayList();
                        params.add(new BasicNameValuePair("path", File.separator));
                        params.add(new BasicNameValuePair("page", Integer.toString(page)));
                        params.add(new BasicNameValuePair("filter", "1"));
                        post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
                        HttpResponse response = AppUtils.createDefaultHttpClient().execute(post);
                        // A non-200 reply ends the listing with the pages fetched so far.
                        if(response.getStatusLine().getStatusCode() == 200) {
                            FileEntry[] entries = AppUtils.parseFileListResponse(EntityUtils.toString
                                    (response.getEntity(), "UTF-8"));
                            // A null parse result ends the listing without adding a page.
                            if(entries == null) {
                                break;
                            }

                            pages.add(entries);
                            if(entries.length != 100) {
                                break;
                            }
                        }
                        else {
                            break;
                        }

                        ++page;
                    }
                }
                catch(Exception e) {
                    // An exception ends paging but keeps the pages already collected, so a partial
                    // listing is still shown.
                    e.printStackTrace();
                }

                // Pages are flattened in two passes: first their lengths are summed, then each
                // page is copied at the running offset. With pages of 100, 100 and 50, the total
                // is 250 and the copies start at offsets 0, 100 and 200.
                int pageIndex = 0;
                int total = 0;
                while(pageIndex < pages.size()) {
                    total += ((FileEntry[]) pages.get(pageIndex)).length;
                    ++pageIndex;
                }

                FileEntry[] allEntries = new FileEntry[total];
                int offset = 0;
                int copyIndex = 0;
                while(copyIndex < pages.size()) {
                    FileEntry[] pageEntries = (FileEntry[]) pages.get(copyIndex);
                    System.arraycopy(pageEntries, 0, allEntries, offset, pageEntries.length);
                    offset += pageEntries.length;
                    ++copyIndex;
                }

                // The combined array is sorted with FileSorter before items are built, so list
                // order follows that sort rather than page order.
                FileSorter.sort(allEntries);
                Log.v("ADDC", "sort current file");
                int entryIndex = 0;
                while(true) {
                    if(entryIndex < allEntries.length) {
                        ListItem imageItem = new ListItem();
                        // Each entry becomes an item backed by an HTTP file node with a
                        // ThumbnailLoader texture; these remote items carry index 100, against 200
                        // for menu items.
                        imageItem.file = new FileNode(FileSourceType.HTTP_FILE, allEntries[entryIndex]);
                        imageItem.index = 100;
                        imageItem.texture = new ThumbnailLoader(imageItem.file);
                        imageItem.texture.load();
                        imageItem.texture.thumbSize = 100;
                        imagesGroup.addItem(imageItem);
                        ++entryIndex;
                        continue;
                    }
                    break;
                }

                // An empty listing adds no group, leaving imageItems empty.
                if(imagesGroup.getItemCount() > 0) {
                    imagesGroup.kind = ItemGroup.KIND_REMOTE_IMAGES;
                    imagesGroup.updateLabels();
                    this.imageItems.add(imagesGroup);
                }
            }

            // The photos folder is requested on the device from this thread after the listing and
            // before the image group is published.
            HomeMenuLoader.createPhotosFolder();
            this.glView.queueEvent(new ImageListUpdater(this));
            return;
        }
    }
}
