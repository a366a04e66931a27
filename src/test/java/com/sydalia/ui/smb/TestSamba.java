package com.sydalia.ui.smb;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * A real Samba server for the SMB tests (Debian package samba): smbd with a private config under
 * target/samba, SMB1 (NT1) for jcifs 1.3.17, answering loopback clients only, one share "share"
 * (guest, writable). The app's FileNode logs in as "demo-user", mapped to root in the private passdb.
 * Started once; it stays up until the test JVM exits. smbd listens on all addresses (it binds only
 * to real interfaces, and 127.0.0.N is not one) but "hosts allow" admits loopback clients only; it
 * runs in its own process group, since on exit it signals its whole group.
 */
public final class TestSamba {
	static final String PASSWORD = "PASSWORD_PLACEHOLDER";

	/** The share's folder (emptied), with smbd listening on port 445. */
	public static synchronized File start() throws Exception {
		File dir = new File("target/samba").getAbsoluteFile();
		File share = new File(dir, "share");
		delete(share);
		share.mkdirs();
		if (listening()) {
			return share;
		}
		for (String d : "run lock state cache private ncalrpc".split(" ")) {
			new File(dir, d).mkdirs();
		}
		Files.write(new File(dir, "users.map").toPath(), "root = demo-user\n".getBytes(StandardCharsets.UTF_8));
		StringBuilder conf = new StringBuilder("[global]\nserver role = standalone server\nserver min protocol = NT1\n"
				+ "ntlm auth = yes\nmap to guest = Bad User\nhosts allow = 127.0.0.0/8\nhosts deny = ALL\n"
				+ "smb ports = 445\ndisable netbios = yes\nload printers = no\nprintcap name = /dev/null\n"
				+ "disable spoolss = yes\n");
		for (String d : "pid:run lock:lock state:state cache:cache private:private ncalrpc:ncalrpc".split(" ")) {
			String[] p = d.split(":");
			conf.append(p[0]).append(p[0].equals("private") ? " dir" : " directory").append(" = ")
					.append(new File(dir, p[1])).append('\n');
		}
		conf.append("log file = ").append(new File(dir, "log.smbd")).append("\nusername map = ")
				.append(new File(dir, "users.map")).append("\npassdb backend = tdbsam:")
				.append(new File(dir, "private/passdb.tdb")).append("\n[share]\npath = ").append(share)
				.append("\nguest ok = yes\nread only = no\nforce user = root\n");
		File confFile = new File(dir, "smb.conf");
		Files.write(confFile.toPath(), conf.toString().replace("ncalrpc directory", "ncalrpc dir")
				.getBytes(StandardCharsets.UTF_8));
		Process pw = new ProcessBuilder("/usr/bin/smbpasswd", "-c", confFile.getPath(), "-s", "-a", "root")
				.redirectErrorStream(true).start();
		pw.getOutputStream().write((PASSWORD + "\n" + PASSWORD + "\n").getBytes(StandardCharsets.UTF_8));
		pw.getOutputStream().close();
		pw.getInputStream().readAllBytes();
		pw.waitFor();
		Process smbd = new ProcessBuilder("/usr/sbin/smbd", "--foreground", "-s", confFile.getPath())
				.redirectErrorStream(true).redirectOutput(new File(dir, "smbd.out")).start();
		Runtime.getRuntime().addShutdownHook(new Thread(smbd::destroy));
		for (int i = 0; i < 100 && !listening(); i++) {
			Thread.sleep(100);
		}
		return share;
	}

	static boolean listening() {
		try (Socket s = new Socket()) {
			s.connect(new InetSocketAddress("127.0.0.1", 445), 500);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	static void delete(File f) {
		File[] kids = f.listFiles();
		if (kids != null) {
			for (File k : kids) {
				delete(k);
			}
		}
		f.delete();
	}
}
