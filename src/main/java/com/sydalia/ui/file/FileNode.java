/*
 * Wraps one file-like location behind a single API, whatever its source: a local java.io.File, an
 * SMB share through jcifs SmbFile, a FileEntry reached over HTTP, or one of three virtual folders
 * rooted at "~". The kind field picks the branch in every method and fixes what target holds, so
 * the two must agree. Paths come in through the String constructor, and the "~" forms returned by
 * getPath2 parse back to the same kinds. HTTP listings run on a new thread that the caller joins,
 * so listFiles2 and listFiltered still block; fetchAsync is the form that returns at once. Most
 * I/O failures are logged and turned into false, 0 or null instead of being thrown.
 */
package com.sydalia.ui.file;

import android.net.Uri;
import android.util.Log;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;
import com.sydalia.ui.RouterConfig;
import com.sydalia.ui.smb.SmbListThread;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import jcifs.Config;
import jcifs.smb.NtlmPasswordAuthentication;
import jcifs.smb.SmbFile;
import jcifs.smb.SmbFileInputStream;
import jcifs.smb.SmbFileOutputStream;

public final class FileNode {
    /**
     * Picks the branch every method takes and fixes what target holds: File for LOCAL_FILE,
     * SmbFile for NET_FILE, FileEntry for HTTP_FILE and VIRTUAL_CLOUDS, and null for VIRTUAL_ROOT
     * and VIRTUAL_LOCAL. With DEFAULT, most queries return false, 0 or null.
     */
    FileSourceType kind = FileSourceType.DEFAULT;
    /**
     * Its type follows kind as described above; methods cast it without checking, so a mismatched
     * pair fails with ClassCastException.
     */
    public Object target;

    public FileSourceType getKind() {
        return kind;
    }

    /**
     * Does not check that target matches kind; HttpListTask uses it to wrap parsed FileEntry items
     * as HTTP_FILE nodes.
     */
    public FileNode(FileSourceType kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * This and the File constructor below wrap the children returned by listFiltered and
     * listFiles2 for SMB and local folders.
     */
    private FileNode(SmbFile file) {
        this.target = file;
        this.kind = FileSourceType.NET_FILE;
    }

    private FileNode(File file) {
        this.target = file;
        this.kind = FileSourceType.LOCAL_FILE;
    }

    /**
     * For HTTP_FILE nodes, starts a FileListCallbackLoader on a new thread with list and callback
     * and returns at once; for any other kind it does nothing, so callback is not invoked from
     * here.
     */
    public final void fetchAsync(final LoadCallback callback, ArrayList list) {
        FileNode node = this;
        if (node.kind == FileSourceType.HTTP_FILE) {
            final FileEntry parent = (FileEntry) target;
            FileListCallbackLoader fileListCallbackLoader = new FileListCallbackLoader(this, parent, list, callback);
            Thread t = new Thread(fileListCallbackLoader);
            t.start();
        }
    }

    /**
     * dest must wrap the same kind of target, because its target is cast to File or SmbFile to
     * match this node. Local renames return File.renameTo's result, and any kind other than local
     * or SMB returns false.
     */
    public final boolean renameTo2(FileNode dest) {
        FileNode node = this;
        if (node.kind == FileSourceType.LOCAL_FILE) {
            File localFile = (File)node.target;
            if (localFile != null)
                return localFile.renameTo((File)dest.target);
        } else if (node.kind == FileSourceType.NET_FILE) {
            SmbFile netFile = (SmbFile)node.target;
            // SmbFile.renameTo reports failure by throwing, so reaching the next line means the
            // rename succeeded.
            try {
                netFile.renameTo((SmbFile)dest.target);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Works like listFiles2, but passes filter to the SMB lister and to File.listFiles; HTTP
     * listings ignore it and go through FileListLoader. Returns null when nothing can be listed
     * and an empty array for an empty folder.
     */
    public final FileNode[] listFiltered(FileNameFilter filter) {
        FileNode node = this;
        FileNode[] ret = null;
        // The loop exists only so that VIRTUAL_LOCAL can swap node for the real local folder and
        // retry; every other case breaks after one pass.
        while (true) {
            if (node.kind == FileSourceType.VIRTUAL_ROOT) {
                // The root always has exactly these two children, which the String constructor
                // turns into VIRTUAL_LOCAL and VIRTUAL_CLOUDS nodes.
                ret = new FileNode[2];
                ret[0] = new FileNode("~" + File.separator +"Local");
                ret[1] = new FileNode("~" + File.separator + "MIFI");
            } else if (node.kind == FileSourceType.VIRTUAL_LOCAL) {
                // The String constructor maps a path starting with defaultLabel to a LOCAL_FILE
                // node. If that folder exists as a directory, the next pass breaks and the block
                // after the loop lists it; otherwise node stays VIRTUAL_LOCAL and the method
                // returns null.
                FileNode temp = new FileNode(AppUtils.defaultLabel);
                if (temp.exists2() && temp.isDirectory2()) {
                    node = temp;
                    continue;
                }
            } else if (node.kind == FileSourceType.VIRTUAL_CLOUDS
                    || node.kind == FileSourceType.HTTP_FILE) {
                // The loader fills results on its own thread. join blocks the caller until it ends
                // and also makes the worker's writes visible here, so the plain ArrayList needs no
                // locking.
                ArrayList results = new ArrayList();
                FileEntry parent = (FileEntry) node.target;
                Runnable r = new FileListLoader(node, parent, results);
                Thread t = new Thread(r);
                t.start();
                try {
                    t.join();
                    // A first element that is not a FileNode means the loader failed and gives
                    // null; no elements give an empty array.
                    if (results.size() > 0) {
                        if (results.get(0) instanceof FileNode) {
                            ret = (FileNode[]) results.toArray(new FileNode[results.size()]);
                        } else {
                            ret = null;
                        }
                    } else {
                        ret = (FileNode[]) results.toArray(new FileNode[results.size()]);
                    }
                } catch (Exception e) {
                    // Any exception here, such as an interrupted join, returns ret, which is still
                    // null at this point.
                    return ret;
                }
            } else if (node.kind == FileSourceType.VIRTUAL_CLOUDS
                    || node.kind == FileSourceType.NET_FILE) {
                // SMB folders are listed by SmbListThread with the filter; this code reads
                // getResults right after startAndWait and treats null as a failed listing.
                SmbFile netFile = (SmbFile)node.target;

                SmbListThread listThread = new SmbListThread(1, netFile, filter);
                listThread.startAndWait();
                SmbFile[] items = listThread.getResults();
                if (items == null) {
                    return null;
                }
                if (items.length > 0) {
                    ret = new FileNode[items.length];
                    for (int j = 0; j < items.length; j++) {
                        ret[j] = new FileNode(items[j]);
                    }
                } else {
                    ret = new FileNode[0];
                }
            }
            break;
        }
        // Runs after the loop, so it serves both a LOCAL_FILE node and the folder that
        // VIRTUAL_LOCAL resolved to. File.listFiles returns null when the target is not a
        // directory or cannot be read, and that null is passed on.
        if (node.kind == FileSourceType.LOCAL_FILE) {
            if (node.target != null) {
                File localFile = (File)node.target;
                File[] items = localFile.listFiles(filter);
                if (items == null) {
                    return null;
                }
                if (items.length > 0) {
                    ret = new FileNode[items.length];
                    for (int j = 0; j < items.length; j++) {
                        ret[j] = new FileNode(items[j]);
                    }
                } else {
                    ret = new FileNode[0];
                }
            }
        }
        return ret;
    }


    /**
     * Gives false for a local node with a null target, on an SMB error and for every other kind,
     * so HTTP and virtual nodes never report readable.
     */
    public final boolean canRead2() {
        FileNode node = this;
        if (node.kind == FileSourceType.LOCAL_FILE) {
            File localFile = (File)node.target;
            if (localFile != null)
                return localFile.canRead();
        } else if (node.kind == FileSourceType.NET_FILE) {
            SmbFile netFile = (SmbFile)node.target;
            try {
                return netFile.canRead();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Follows the same rules as canRead2, so HTTP and virtual nodes always report false.
     */
    public final boolean canWrite2() {
        FileNode node = this;
        if (node.kind == FileSourceType.LOCAL_FILE) {
            File localFile = (File)node.target;
            if (localFile != null)
                return localFile.canWrite();
        } else if (node.kind == FileSourceType.NET_FILE) {
            SmbFile netFile = (SmbFile)node.target;
            try {
                return netFile.canWrite();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * HTTP_FILE and the three virtual kinds report true with no check or network call; only local
     * and SMB nodes are probed, and an SMB error counts as missing.
     */
    public final boolean exists2() {
        FileNode node = this;
        if (node.kind == FileSourceType.LOCAL_FILE) {
            File localFile = (File)node.target;
            if (localFile != null)
                return localFile.exists();
        } else {

            if (node.kind == FileSourceType.HTTP_FILE) {
                return true;
            } else if (node.kind == FileSourceType.NET_FILE) {
                SmbFile netFile = (SmbFile)node.target;
                try {
                    return netFile.exists();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (node.kind == FileSourceType.VIRTUAL_ROOT) {
                // Hard coded
                return true;
            } else if (node.kind == FileSourceType.VIRTUAL_LOCAL) {
                // Hard coded
                return true;
            } else if (node.kind == FileSourceType.VIRTUAL_CLOUDS) {
                return true;
            }
        }
        return false;
    }

    /**
     * HTTP entries use length -1 as the directory mark, so any other length counts as a file.
     * Nodes built by the String constructor from a "~/MIFI/..." path keep the default length 0 and
     * so count as files.
     */
    public final boolean isFile2() {
        FileNode node = this;
        if (node.kind == FileSourceType.LOCAL_FILE) {
            File localFile = (File)node.target;
            if (localFile != null)
                return localFile.isFile();
        } else if (node.kind == FileSourceType.HTTP_FILE) {
            FileEntry target = (FileEntry) node.target;
            if (target != null)
                return target.length != -1;
        } else if (node.kind == FileSourceType.NET_FILE) {
            SmbFile netFile = (SmbFile)node.target;
            try {
                return netFile.isFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * SmbFile.mkdir signals failure by throwing, so the SMB branch returns true whenever no
     * exception is caught.
     */
    public final boolean mkdir2() {
        FileNode node = this;
        if (node.kind == FileSourceType.LOCAL_FILE) {
            File localFile = (File)node.target;
            if (localFile != null)
                return localFile.mkdir();
        } else if (node.kind == FileSourceType.NET_FILE) {
            SmbFile netFile = (SmbFile)node.target;
            try {
                netFile.mkdir();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * For HTTP entries this mirrors isFile2 (length -1 means directory); the three virtual kinds
     * are always directories.
     */
    public final boolean isDirectory2() {
        FileNode node = this;
        if (node.kind == FileSourceType.LOCAL_FILE) {
            File localFile = (File)node.target;
            if (localFile != null)
                return localFile.isDirectory();
        } else if (node.kind == FileSourceType.HTTP_FILE) {
            FileEntry target = (FileEntry) node.target;
            return target.length == -1;
        } else if (node.kind == FileSourceType.NET_FILE) {
            SmbFile netFile = (SmbFile)node.target;
            try {
                return netFile.isDirectory();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (node.kind == FileSourceType.VIRTUAL_ROOT) {
            return true;
        } else if (node.kind == FileSourceType.VIRTUAL_LOCAL) {
            return true;
        } else if (node.kind == FileSourceType.VIRTUAL_CLOUDS) {
            return true;
        }
        return false;
    }

    /**
     * Unfiltered listing. Control follows listFiltered, but HTTP folders are fetched by
     * HttpListTask, SMB folders by an SmbListThread built with 2 and a null filter, and local
     * folders by File.listFiles with no filter.
     */
    public final FileNode[] listFiles2() {
        FileNode node = this;
        FileNode[] ret = null;
        while (true) {

            if (node.kind == FileSourceType.VIRTUAL_ROOT) {
                ret = new FileNode[2];
                ret[0] = new FileNode("~" + File.separator +"Local");
                ret[1] = new FileNode("~" + File.separator + "MIFI");
            } else if (node.kind == FileSourceType.VIRTUAL_LOCAL) {
                FileNode temp = new FileNode(AppUtils.defaultLabel);
                if (temp.exists2() && temp.isDirectory2()) {
                    node = temp;
                    continue;
                }
            } else if (node.kind == FileSourceType.VIRTUAL_CLOUDS
                    || node.kind == FileSourceType.HTTP_FILE) {
                ArrayList results = new ArrayList();
                FileEntry parent = (FileEntry) node.target;
                // HttpListTask posts the folder path to the server at MainActivity.getBaseUrl()
                // and adds one HTTP_FILE node per parsed entry, or the String "Fail" on an
                // exception.
                Runnable r = new HttpListTask(node, parent, results);
                Thread t = new Thread(r);
                t.start();
                try {
                    t.join();
                    // Example: a failed request leaves ["Fail"], whose first element is not a
                    // FileNode, so ret becomes null; a non-200 reply adds nothing, so ret is an
                    // empty array, the same as for an empty folder.
                    if (results.size() > 0) {
                        if (results.get(0) instanceof FileNode) {
                            ret = (FileNode[]) results.toArray(new FileNode[results.size()]);
                        } else {
                            ret = null;
                        }
                    } else {
                        ret = (FileNode[]) results.toArray(new FileNode[results.size()]);
                    }
                } catch (Exception e) {
                    return ret;
                }
            } else if (node.kind == FileSourceType.VIRTUAL_CLOUDS
                    || node.kind == FileSourceType.NET_FILE) {
                SmbFile netFile = (SmbFile)node.target;

                SmbListThread listThread = new SmbListThread(2, netFile, null);
                listThread.startAndWait();
                SmbFile[] items = listThread.getResults();
                if (items == null) {
                    return null;
                }
                if (items.length > 0) {
                    ret = new FileNode[items.length];
                    for (int j = 0; j < items.length; j++) {
                        ret[j] = new FileNode(items[j]);
                    }
                } else {
                    ret = new FileNode[0];
                }
            }
            break;
        }
        if (node.kind == FileSourceType.LOCAL_FILE) {
            if (node.target != null) {
                File localFile = (File) node.target;
                File[] items = localFile.listFiles();
                if (items == null) {
                    return null;
                }
                if (items.length > 0) {
                    ret = new FileNode[items.length];
                    for (int j = 0; j < items.length; j++) {
                        ret[j] = new FileNode(items[j]);
                    }
                } else {
                    ret = new FileNode[0];
                }
            }
        }
        return ret;
    }

    /**
     * The virtual kinds give "~", "~/Local" and "~/MIFI", which the String constructor maps back
     * to the same kinds. HTTP entries join path and name, e.g. "/music/" and "a.mp3" give
     * "/music/a.mp3".
     */
    public final String getPath2() {
        FileNode node = this;
        if (node.kind == FileSourceType.LOCAL_FILE) {
            File localFile = (File) node.target;
            if (localFile != null)
                return localFile.getPath();
        } else if (node.kind == FileSourceType.HTTP_FILE) {
            FileEntry target = (FileEntry) node.target;
            if (target != null)
                return target.path + target.name;
        } else if (node.kind == FileSourceType.NET_FILE) {
            SmbFile netFile = (SmbFile)node.target;
            if (netFile != null)
                return netFile.getPath();
        } else if (node.kind == FileSourceType.VIRTUAL_ROOT) {
            return "~";
        } else if (node.kind == FileSourceType.VIRTUAL_LOCAL) {
            return "~" + File.separator + "Local";
        } else if (node.kind == FileSourceType.VIRTUAL_CLOUDS) {
            return "~" + File.separator + "MIFI";
        }
        return null;
    }

    /**
     * Same as getPath2, except that local files give File.getAbsolutePath, which resolves a
     * relative path against the working directory.
     */
    public final String getAbsolutePath2() {
        FileNode node = this;
        if (node.kind == FileSourceType.LOCAL_FILE) {
            File localFile = (File) node.target;
            if (localFile != null)
                return localFile.getAbsolutePath();
        } else if (node.kind == FileSourceType.HTTP_FILE) {
            FileEntry target = (FileEntry) node.target;
            if (target != null)
                return target.path + target.name;
        } else if (node.kind == FileSourceType.NET_FILE) {
            SmbFile netFile = (SmbFile)node.target;
            if (netFile != null)
                return netFile.getPath();
        } else if (node.kind == FileSourceType.VIRTUAL_ROOT) {
            return "~";
        } else if (node.kind == FileSourceType.VIRTUAL_LOCAL) {
            return "~" + File.separator + "Local";
        } else if (node.kind == FileSourceType.VIRTUAL_CLOUDS) {
            return "~" + File.separator + "MIFI";
        }
        return null;
    }

    public final String getName2() {
        FileNode node = this;
        if (node.kind == FileSourceType.LOCAL_FILE) {
            File localFile = (File) node.target;
            if (localFile != null)
                return localFile.getName();
        } else if (node.kind == FileSourceType.HTTP_FILE) {
            FileEntry target = (FileEntry) node.target;
            if (target != null)
                return target.name;
        } else  if (node.kind == FileSourceType.NET_FILE) {
            SmbFile netFile = (SmbFile)node.target;
            if (netFile != null) {
                String s = netFile.getName();
                // jcifs gives directory names a trailing slash, e.g. "Music/"; it is cut here to
                // "Music" so the name matches local ones.
                if (s.endsWith(File.separator)) {
                    s = s.substring(0, s.length() - 1);
                }
                return s;
            }
        } else if (node.kind == FileSourceType.VIRTUAL_ROOT) {
            return "~";
        } else if (node.kind == FileSourceType.VIRTUAL_LOCAL) {
            return "Local";
        } else if (node.kind == FileSourceType.VIRTUAL_CLOUDS) {
            return "MIFI";
        }
        return null;
    }

    /**
     * SmbFile.mkdirs also creates missing parents and reports failure by throwing, so true means
     * no exception was caught.
     */
    public final boolean mkdirs2() {
        FileNode node = this;
        if (node.kind == FileSourceType.LOCAL_FILE) {
            File localFile = (File)node.target;
            if (localFile != null)
                return localFile.mkdirs();
        } else if (node.kind == FileSourceType.NET_FILE) {
            SmbFile netFile = (SmbFile)node.target;
            try {
                netFile.mkdirs();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * File.delete returns false on failure; SmbFile.delete throws instead, so the SMB branch
     * returns true unless an exception is caught.
     */
    public final boolean delete() {
        FileNode node = this;
        if (node.kind == FileSourceType.LOCAL_FILE) {
            File localFile = (File)node.target;
            try {
                if (localFile != null)
                    return localFile.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (node.kind == FileSourceType.NET_FILE) {
            SmbFile netFile = (SmbFile)node.target;
            try {
                netFile.delete();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Local creation returns false when the file already exists; for SMB, true only means
     * createNewFile did not throw.
     */
    public final boolean createNewFile() {
        FileNode node = this;
        if (node.kind == FileSourceType.LOCAL_FILE) {
            File localFile = (File)node.target;
            try {
                if (localFile != null)
                    return localFile.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (node.kind == FileSourceType.NET_FILE) {
            SmbFile netFile = (SmbFile)node.target;
            try {
                netFile.createNewFile();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * HTTP and virtual nodes are never hidden, and an SMB error also gives false.
     */
    public final boolean isHidden2() {
        FileNode node = this;
        if (node.kind == FileSourceType.LOCAL_FILE) {
            File localFile = (File)node.target;
            if (localFile != null)
                return localFile.isHidden();
        } else if (node.kind == FileSourceType.HTTP_FILE) {
            return false;
        } else if (node.kind == FileSourceType.NET_FILE) {
            SmbFile netFile = (SmbFile)node.target;
            try {
                return netFile.isHidden();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Maps the kind to a number: -1 for the three virtual kinds, 1 for SMB, 2 for HTTP, and 255
     * for local files and DEFAULT.
     */
    public final int getProtocol() {
        if (kind == FileSourceType.VIRTUAL_ROOT
                || kind == FileSourceType.VIRTUAL_LOCAL
                || kind == FileSourceType.VIRTUAL_CLOUDS) {
            return -1;
        } else if (kind == FileSourceType.NET_FILE) {
            return 1;
        } else if (kind == FileSourceType.HTTP_FILE) {
            return 2;
        }
        return 255;
    }

    /**
     * Returns 0 for HTTP, virtual and DEFAULT nodes and when SMB throws. The local cast is not
     * null-checked, so a LOCAL_FILE node needs a non-null target here.
     */
    public final long lastModified2() {
        long d = 0;
        if (kind == FileSourceType.LOCAL_FILE) {
            d = ((File)target).lastModified();
        } else if (kind == FileSourceType.NET_FILE) {
            try {
                d = ((SmbFile)target).lastModified();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return d;
    }

    /**
     * Follows the same rules as lastModified2; HTTP nodes return 0 here, not FileEntry.length.
     */
    public final long length2() {
        long d = 0;
        if (kind == FileSourceType.LOCAL_FILE) {
            d = ((File)target).length();
        } else if (kind == FileSourceType.NET_FILE) {
            try {
                d = ((SmbFile)target).length();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return d;
    }

    public FileNode(String path) {
        if (path.equals("~")) {
            target = null;
            this.kind = FileSourceType.VIRTUAL_ROOT;
        } else if (path.equals("~" + File.separator +"Local")) {
            target = null;
            this.kind = FileSourceType.VIRTUAL_LOCAL;
        } else if (path.equals("~" + File.separator + "MIFI")) {
            // The MIFI root is a FileEntry with path "sd" and length -1, so it counts as a
            // directory; HttpListTask turns it into the request path "sd/".
            FileEntry f = new FileEntry();
            f.path = "sd";
            f.length = -1;
            target = f;
            this.kind = FileSourceType.VIRTUAL_CLOUDS;

        } else if (path.startsWith("~" + File.separator)) {
            // Strips "~/" and maps the rest. Example: "~/Local/Download" becomes "Download", then
            // defaultLabel + "/Download" as a local File; "~/MIFI/music" becomes "/music" as an
            // HTTP entry path. A rest that starts with neither leaves kind DEFAULT and target
            // null.
            String newPath = path.substring(("~" + File.separator).length());

            if (newPath.startsWith("Local")) {
                newPath = newPath.substring(("Local" + File.separator).length());
                newPath = AppUtils.defaultLabel + File.separator + newPath;
                target = new File(newPath);
                this.kind = FileSourceType.LOCAL_FILE;
            } else if (newPath.startsWith("MIFI")) {
                newPath = newPath.substring("MIFI".length());
                FileEntry f = new FileEntry();
                f.path = newPath;
                target = f;
                this.kind = FileSourceType.HTTP_FILE;
            }
        } else if (path.startsWith(AppUtils.defaultLabel)) {
            target = new File(path);
            this.kind = FileSourceType.LOCAL_FILE;
        } else if (path.startsWith("http://" + RouterConfig.getIp() + "/")) {
            FileEntry f = new FileEntry();
            f.path = path;
            target = f;
            kind = FileSourceType.HTTP_FILE;
        } else if (path.startsWith("smb://")) {

            // Config.setProperty changes jcifs settings for the whole process, so it affects every
            // later SMB connection, not only this node.
            Config.setProperty("jcifs.netbios.wins", "192.168.1.8");
            NtlmPasswordAuthentication auth = new NtlmPasswordAuthentication(
                    "", "demo-user", "PASSWORD_PLACEHOLDER");
            try {
                SmbFile f = new SmbFile(path, auth);
                target = f;
                this.kind = FileSourceType.NET_FILE;
            } catch (Exception e) {
                // A malformed smb URL leaves target null and kind DEFAULT.
                e.printStackTrace();
                String err = "EXCEPTION" + e.getMessage();
                this.kind = FileSourceType.DEFAULT;
            }
        } else {
            FileEntry f = new FileEntry();
            // With base URL B, "/music" becomes B + "sd/music"; if the base URL is unset, the
            // entry path stays empty.
            if (!MainActivity.isBaseUrlUnset()) {
                f.path = MainActivity.getBaseUrl() + "sd" + path;
            }
            target = f;
            this.kind = FileSourceType.HTTP_FILE;
        }
    }

    /**
     * Returns a stream that the caller must close, or null on any failure and for virtual and
     * DEFAULT nodes.
     */
    public final InputStream openInputStream() {
        FileNode node = this;
        InputStream result = null;
        if (node.kind == FileSourceType.LOCAL_FILE) {
            File localFile = (File)node.target;
            if (localFile != null) {
                try {
                    result = new FileInputStream(localFile);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (node.kind == FileSourceType.HTTP_FILE) {
            URL url;
            // HTTP reads need the base URL set, for absolute entry paths too; without it the
            // result is null.
            if (!MainActivity.isBaseUrlUnset()) {
                FileEntry entry = (FileEntry)node.target;
                // Absolute URLs are encoded with "/" and ":" left intact so the scheme and
                // separators survive; relative paths are encoded with Uri.encode's defaults and
                // then put after the base URL and "sd".
                String newPath = entry.path.startsWith("http://") ? Uri.encode(entry.path + entry.name, "/:")
                        : Uri.encode(entry.path + entry.name);
                if (!newPath.startsWith("http://")) {
                    newPath = MainActivity.getBaseUrl() + "sd" + newPath;
                }
                try {
                    url = new URL(newPath);
                    URLConnection conn = url.openConnection();
                    // A non-HTTP scheme throws here; the outer catch logs it and the method
                    // returns null.
                    if (!(conn instanceof HttpURLConnection))
                        throw new IOException("Not an HTTP connection");
                    try {
                        HttpURLConnection httpConn = (HttpURLConnection)conn;
                        httpConn.setAllowUserInteraction(false);
                        httpConn.setInstanceFollowRedirects(true);
                        httpConn.setRequestMethod("GET");
                        httpConn.connect();
                        // Only a 200 reply yields a stream, after any redirects have been
                        // followed; for any other code the connection is closed and null is
                        // returned.
                        if (httpConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                            result = httpConn.getInputStream();
                        } else {
                            httpConn.disconnect();
                        }
                    } catch (Exception ex) {
                        // Connection errors are logged, then rethrown as IOException, which the
                        // outer catch prints.
                        Log.d("Networking", ex.getLocalizedMessage());
                        throw new IOException("Error connecting");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (node.kind == FileSourceType.NET_FILE) {
            SmbFile netFile = (SmbFile)node.target;
            try {
                // Buffering groups small reads into larger SMB requests.
                result = new BufferedInputStream(new SmbFileInputStream(netFile));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Opens a writable stream for local and SMB nodes only; HTTP and virtual nodes get null. The
     * caller must close it, since for SMB the BufferedOutputStream holds data until it is flushed.
     */
    public final OutputStream openOutputStream() {
        FileNode node = this;
        OutputStream result = null;
        if (node.kind == FileSourceType.LOCAL_FILE) {
            File localFile = (File)node.target;
            if (localFile != null) {
                try {
                    // FileOutputStream replaces any existing contents instead of appending.
                    result = new FileOutputStream(localFile);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (node.kind == FileSourceType.NET_FILE) {
            if (node.target != null) {
                SmbFile netFile = (SmbFile)node.target;
                try {
                    result = new BufferedOutputStream(new SmbFileOutputStream(netFile));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }
}
