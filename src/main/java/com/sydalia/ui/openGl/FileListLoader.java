/*
 * Background thread that rebuilds the caller's group list for the home view: first a fixed camera
 * group, then a group of the .jpg files in the picture directory, newest first. Once the list is
 * filled, it resumes and redraws the GL view. If the Wi-Fi target is connected, it then checks
 * login and posts the result to the main activity's handler. Static helpers build and recognize a
 * single-item HTTP Share group and start the camera app with a timestamped output file.
 */
package com.sydalia.ui.openGl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.LoginTask;
import com.sydalia.ui.MainActivity;
import com.xl.in.xlgo.R;
import zallaVel.ActionType;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

public final class FileListLoader extends Thread {
    /**
     * Paths under the external storage root, fixed when the class loads.
     */
    public static final String dcimCameraPath = new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory().toString())).append("/DCIM/Camera").toString();
    public static final String downloadPath;
    /**
     * The caller's list, mutated in place from this thread.
     */
    ArrayList items;
    private MainGlView glView;

    static {
        downloadPath = new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory().toString())).append("/download").toString();
    }

    public FileListLoader(ArrayList items, MainGlView glView) {
        super();
        this.glView = null;
        this.items = items;
        this.glView = glView;
    }

    public static ItemGroup createHttpShareItem() {
        ItemGroup group = new ItemGroup("HTTP Share");
        ListItem item = new ListItem();
        item.index = 200;
        item.texture = new ImageSource(R.drawable.http_share);
        item.name = "HTTP Share";
        group.addItem(item);
        group.resetLabels();
        return group;
    }

    public static void launchCamera(Context context) {
        // A name like yyyy-MM-dd-HH-mm-ss.jpg has 23 characters, which
        // HomeMenuLoader.getPhotoFolderPath cuts to its yyyy-MM-dd prefix.
        String timestamp = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date());
        String fileName = new StringBuilder(String.valueOf(timestamp)).append(".jpg").toString();
        String picDirectory = AppUtils.getPicDirectory();
        File directory = new File(picDirectory);
        if (!directory.exists()) {
            directory.mkdirs();
        }
        // The target path is also stored in the static AppUtils.lastResponse, a shared value that
        // outlives this call; each launch overwrites it.
        String photoPath = AppUtils.lastResponse = new StringBuilder(String.valueOf(picDirectory)).append("/").append(fileName).toString();
        Uri outputUri = Uri.fromFile(new File(photoPath));
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // The cast that follows requires an Activity context, and the result comes back with the
        // ordinal of ActionType.act_lan_camera as its request code.
        intent.putExtra("output", outputUri);
        ((Activity) context).startActivityForResult(intent, ActionType.act_lan_camera.ordinal());
    }

    /**
     * Same as launchCamera, except that the caller picks the request code.
     */
    public static void launchCameraForResult(Context context, int requestCode) {
        String timestamp = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date());
        String fileName = new StringBuilder(String.valueOf(timestamp)).append(".jpg").toString();
        String picDirectory = AppUtils.getPicDirectory();
        File directory = new File(picDirectory);
        if (!directory.exists()) {
            directory.mkdirs();
        }
        String photoPath = AppUtils.lastResponse = new StringBuilder(String.valueOf(picDirectory)).append("/").append(fileName).toString();
        Uri outputUri = Uri.fromFile(new File(photoPath));
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra("output", outputUri);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * True only for a group of exactly one item named "HTTP Share", the shape createHttpShareItem
     * builds; a null name gives false.
     */
    public static boolean isHttpShareOnly(ItemGroup group) {
        if(group.getItemCount() == 1) {
            ListItem item = group.getItem(0);
            if(item.name != null) {
                if(item.name.equals("HTTP Share")) {
                    return true;
                }
            }
        }

        return false;
    }

    public void run() {
        this.items.clear();
        ItemGroup cameraGroup = new ItemGroup("WIFI Camera");
        ListItem cameraItem = new ListItem();
        cameraItem.index = 200;
        cameraItem.texture = new ImageSource(R.drawable.camera_192_144);
        cameraItem.name = "WIFI Camera";
        cameraGroup.addItem(cameraItem);
        cameraGroup.resetLabels();
        this.items.add(cameraGroup);
        String picDirectory = AppUtils.getPicDirectory();
        ItemGroup photoGroup = new ItemGroup(picDirectory);
        File directory = new File(picDirectory);
        if(directory.exists()) {
            File[] files = directory.listFiles();
            // listFiles gives null when the directory can't be read; an empty array lets the sort
            // and the loop still run.
            if(files == null) {
                files = new File[0];
            }
            // newest photos first
            Arrays.sort(files, new LastModifiedComparator(this));
            int index = 0;
            while(true) {
                if(index >= files.length) {
                    break;
                }
                else {
                    File file = files[index];
                    // The check is case-sensitive, so a name ending in .JPG is skipped.
                    if(file.getName().endsWith(".jpg")) {
                        ListItem photoItem = new ListItem(file.getAbsolutePath());
                        photoItem.index = 0;
                        photoItem.texture = new FileImageSource(file.getAbsolutePath());
                        photoItem.texture.load();
                        photoGroup.addItem(photoItem);
                    }

                    ++index;
                }
            }
        }

        // An empty photo group is left out, so the list then holds only the camera group.
        if(photoGroup.getItemCount() > 0) {
            if(picDirectory.equals(AppUtils.getPicDirectory())) {
                photoGroup.kind = ItemGroup.KIND_CACHE;
                photoGroup.setName("Cache");
            }
            else {
                photoGroup.kind = ItemGroup.KIND_LOCAL_FOLDER;
                photoGroup.updateLabels();
            }

            this.items.add(photoGroup);
        }

        // The scene is resumed and redrawn before the network checks, so local items appear
        // without waiting on login.
        this.glView.resumeScene();
        this.glView.requestRender();
        if(AppUtils.isWifiTargetConnected(this.glView.getContext())) {
            // When the base URL is unset, an authentication check runs on this thread before the
            // login status is read.
            if(MainActivity.isBaseUrlUnset()) {
                LoginTask.runAuthCheck();
            }

            boolean loggedIn = AppUtils.checkLoginStatus();
            // The view's context must be a MainActivity; the result is posted to its handler
            // instead of being delivered from this thread.
            MainActivity activity = (MainActivity) this.glView.getContext();
            activity.getHandler().post(new MainActivityNotifier(this, activity, loggedIn));
        }
    }
}
