/*
 * Completion hook passed along with HTTP listings started by FileNode.fetchAsync.
 */
package com.sydalia.ui.file;

public interface LoadCallback {
    void onComplete();
}
