/*
 * Adds a contact to a phone-book group, creating the group on the server first when a new name is
 * asked for. A new name that already matches an entry in the layout's loaded groups reuses that
 * group's id instead of creating a group. After a creation the groups are reloaded to learn the
 * new id. The boolean result of addContact, which stays false on every failure path, is posted to
 * the UI thread through ActivityResultRunnable.
 */
package com.pages.other.utils;

import android.app.Activity;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

final class PhoneBookGroupTask implements Runnable {
    final PhoneBookLayout layout;
    private final boolean isNewGroup;
    private final String groupExtra;
    private final String groupId;
    private final String groupName;

    PhoneBookGroupTask(PhoneBookLayout layout, boolean isNewGroup, String groupName, String groupId, String groupExtra) {
        this.layout = layout;
        this.isNewGroup = isNewGroup;
        this.groupName = groupName;
        this.groupId = groupId;
        this.groupExtra = groupExtra;
    }

    @Override
    public final void run() {
        boolean needCreateGroup;
        boolean z = false;
        // When isNewGroup is false, selectedGroupId must already hold the target group's id,
        // because it is used unchanged.
        if (this.isNewGroup) {
            boolean groupExists = false;
            int k = 0;
            while (true) {
                if (k >= this.layout.groups.size()) {
                    break;
                } else if (((String) ((HashMap) this.layout.groups.get(k)).get("group name")).equals(this.groupName)) {
                    this.layout.selectedGroupId = (String) ((HashMap) this.layout.groups.get(k)).get("group id");
                    groupExists = true;
                    break;
                } else {
                    k++;
                }
            }
            needCreateGroup = !groupExists;
        } else {
            needCreateGroup = false;
        }
        if (needCreateGroup) {
            String groupUrl;
            if (MainActivity.getBaseUrl().endsWith("/")) {
                groupUrl = new StringBuilder(String.valueOf(MainActivity.getBaseUrl())).append("wxml/set_pb_group.xml").toString();
            } else {
                groupUrl = new StringBuilder(String.valueOf(MainActivity.getBaseUrl())).append("/wxml/set_pb_group.xml").toString();
            }
            List<NameValuePair> nameValuePairs = new ArrayList<>();
            // The id sent is always 0; the id used afterwards comes from reloading the groups and
            // matching by name.
            nameValuePairs.add(new BasicNameValuePair("id", "0"));
            nameValuePairs.add(new BasicNameValuePair("name", AppUtils.escapeUrlParam(this.groupName)));
            try {
                HttpPost httpPost = AppUtils.createHttpPost(groupUrl);
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
                HttpResponse response = AppUtils.createHttpClient(20000).execute(httpPost);
                if (response.getStatusLine().getStatusCode() == 200) {
                    String result = EntityUtils.toString(response.getEntity());
                    // A login page as the reply makes the layout report lost authorization, yet
                    // the reply is still checked for a group element below.
                    if (AppUtils.isLoginPage(result)) {
                        this.layout.notifyAuthLost();
                    }
                    // A reply without a group element leaves z false, so no contact is added.
                    if (result.indexOf("<group>") != -1) {
                        this.layout.loadGroups();
                        for (int j = 0; j < this.layout.groups.size(); j++) {
                            if (((String) ((HashMap) this.layout.groups.get(j)).get("group name")).equals(this.groupName)) {
                                // If the reloaded list has no matching name, selectedGroupId keeps
                                // its earlier value.
                                this.layout.selectedGroupId = (String) ((HashMap) this.layout.groups.get(j)).get("group id");
                                break;
                            }
                        }
                        z = this.layout.addContact(this.groupId, this.groupExtra, this.layout.selectedGroupId);
                    }
                } else {
                    // A non-200 status and any exception both report lost authorization and leave
                    // z false.
                    this.layout.notifyAuthLost();
                }
            } catch (Exception e) {
                e.printStackTrace();
                this.layout.notifyAuthLost();
            }
        } else {
            z = this.layout.addContact(this.groupId, this.groupExtra, this.layout.selectedGroupId);
        }
        ((Activity) this.layout.context).runOnUiThread(new ActivityResultRunnable(this, z));
    }
}
