/*
 * Uploads local files, directory trees and content Uris to a web endpoint as multipart/form-data
 * POST requests, and reports progress and a result code through a StatusView. uploadFileTree sends
 * one file per request over HttpURLConnection with a precomputed fixed body length. For a
 * directory it first asks the server, by a form POST, to create it, then recurses into the
 * children. It writes its outcome into an IntHolder: 0 when the reply contains OK, 1 when the
 * status view reports busy, 2 when no response code could be read, and -1 for most failures. The
 * list methods call it in order and stop at the first nonzero code, while uploadUriMap streams
 * from a Uri and hands its code straight to the view.
 */
package com.sydalia.ui.file.wifiMonitor;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.IntHolder;
import com.sydalia.ui.ProductModel;
import com.sydalia.ui.RouterConfig;
import com.sydalia.ui.file.imi.FileAct_Imi;
import com.xl.in.xlgo.R;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import zallaVel.MetroMainAct;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * Static helpers only, with no fields; each upload opens and closes its own connection and reads
 * the shared AppUtils.environment and FileAct_Imi.currentUrl settings.
 */
public final class FileUploader {

	/**
	 * Picks the largest unit below which the size falls and prints two decimals in the default
	 * locale, so 1536 becomes "1.50 KB" and 1023 stays "1023.00 B".
	 */
	private static String formatSize(long size) {

		if (size < 1024) {
			return String.format(Locale.getDefault(), "%1$.2f B", (float) size);
		} else {
			if (size < 1024 * 1024) {
				return String.format(Locale.getDefault(), "%1$.2f KB", (float) size / 1024);
			} else {
				if (size < 1024 * 1024 * 1024) {
					return String.format(Locale.getDefault(), "%1$.2f MB", (float) size / (1024 * 1024));
				} else {
					return String.format(Locale.getDefault(), "%1$.2f GB", (float) size / (1024 * 1024 * 1024));
				}
			}
		}
	}

	/**
	 * Calls StorageManager's getVolumePaths by reflection and prints each path to standard output
	 * as it is added.
	 */
	private static List listVolumePaths(Context context) {
		StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);

		List paths = null;
		String[] list = null;
		try {
			// The list exists before the reflective lookup, so any of the caught reflection
			// failures returns an empty list rather than null.
			paths = new ArrayList();
			Method getVolumePaths = StorageManager.class.getMethod("getVolumePaths");

			getVolumePaths.setAccessible(true);
			list = (String[]) getVolumePaths.invoke(storageManager);
			for (int i = 0; i < list.length; i++) {
				System.out.println(list[i]);
				paths.add(list[i]);
			}
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}

		return paths;
	}

	/**
	 * Creates the log file with the message as its first entry, or appends the message to an
	 * existing file after a CRLF so entries stay on separate lines.
	 */
	public static void writeErrorLog(String strOut) throws IOException {
		// Only a null message reaches the file-writing code below.
		if (strOut != null)
			return;
		String errorlogpath;

		String sdState = Environment.getExternalStorageState();
		// When storage is not mounted, the null is concatenated as the text "null", so the path
		// becomes relative.
		errorlogpath = (sdState.equals(Environment.MEDIA_MOUNTED) ? (Environment.getExternalStorageDirectory().getAbsolutePath())
				: null) + "/m3ErrorTxt.txt";

		File s = new File(errorlogpath);
		if (!s.exists()) {
			s.createNewFile();
			FileOutputStream myfos = new FileOutputStream(s);
			myfos.write(strOut.getBytes());
			myfos.close();
		} else {
			strOut = "\r\n" + strOut;
			BufferedWriter bufferedWriter = null;
			try {

				bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(errorlogpath, true)));

				bufferedWriter.write(strOut);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					bufferedWriter.close();
				} catch (IOException e) {

					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * sdDir is the remote directory that is sent with a "sd" prefix in the path part. retCode
	 * carries the result back, and recursive calls share it, so its last written value wins.
	 */
	public static void uploadFileTree(String actionUrl, String filePath,
			String sdDir, StatusView status, IntHolder retCode) {
		HttpURLConnection conn = null;
		int bOK = -1;
		BufferedOutputStream output = null;
		try {
			writeErrorLog("-------\r\nupload file path: " + filePath);
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		File file = new File(filePath);

		if (file.exists()) {
			if (!file.isDirectory()) {
				InputStream is = null;
				try {
					String filename = file.getName();
					status.setStatusText(filename);
					long length = file.length() ; 
					String BOUNDARY = UUID.randomUUID().toString();
					String PREFIX = "--", LINE_END = "\r\n";

					URL url = new URL(actionUrl);
					conn = (HttpURLConnection) url.openConnection();
					// Integer division happens before the multiply by 100, so small files fall
					// under the 5000 ms floor. For example, 1,000,000 bytes gives 49*100 = 4900,
					// which becomes 5000. For 100,000,000 bytes it gives 4957*100 = 495700 ms.
					int timeout = (int) (30000L * length / 605103556L * 100L);
					conn.setReadTimeout(timeout < 5000 ? 5000 : timeout);

					final String webdir = "sd"+sdDir + LINE_END;
					String xData = "";
					// On the LTE product an extra upload_file_id form part is inserted between the
					// path part and the file part, and its bytes are counted into len.
					if(AppUtils.environment==ProductModel.prod_LTE){
						xData = PREFIX +BOUNDARY + LINE_END
								+ "Content-Disposition: form-data; name=\"upload_file_id\""
								+ LINE_END
								+ LINE_END
								+ "55555"
								+ LINE_END;
					}
					// The fixed length covers the multipart headers, the file data and the closing boundary.
					int len = sdDir.getBytes("UTF-8").length-1;
							len += xData.getBytes().length;
					// With a 36-character UUID boundary, the 291 fixed bytes (256+44-1-8) split as
					// 91 for the path part without sdDir, 156 for the file part header without the
					// name, 2 for the CRLF after the data and 42 for the closing boundary.
					long total = len + length+256+44 + (filename.getBytes("UTF-8").length-8);

					// The fixed length has to be set before getOutputStream, and the bytes written
					// must then match it exactly.
					setFixedLength(conn, total);
					conn.setDoInput(true);
					conn.setDoOutput(true);
					conn.setUseCaches(false);
					conn.setRequestMethod("POST");
					conn.setRequestProperty("Host", RouterConfig.getDomain());
					conn.setRequestProperty("connection", "keep-alive");
					conn.setRequestProperty("Charsert", "UTF-8");
					conn.setRequestProperty("Content-Type", "multipart/form-data" + "; boundary=" + BOUNDARY);

					output = new BufferedOutputStream(conn.getOutputStream());
					StringBuilder sb = new StringBuilder();
					sb.append(PREFIX);
					sb.append(BOUNDARY);
					sb.append(LINE_END);
					sb.append("Content-Disposition: form-data; name=\"path\""
							+ LINE_END).append(LINE_END);
					sb.append(webdir);
					if(AppUtils.environment==ProductModel.prod_LTE)
						sb.append(xData);
					
					{
						sb.append(PREFIX);
						sb.append(BOUNDARY);
						sb.append(LINE_END);
						sb.append("Content-Disposition: form-data; name=\"files\"; filename=\""
								+ filename + "\"" + LINE_END);

						sb.append("Content-Type: application/octet-stream; charset="
								+ "UTF-8" + LINE_END);
						sb.append(LINE_END);

					}

					// Headers are encoded with the platform default charset, while the length
					// above counted sdDir and the file name as UTF-8.
					output.write(sb.toString().getBytes());

					try {
						is = new FileInputStream(file);
					} catch (Exception e) {
						e.printStackTrace();
					}
					// This return still runs the outer finally, which closes the connection and
					// stores -1 in retCode.
					if (is == null)
						return;
					boolean busy = false;
					try {
						// Reads in 100 KB chunks and flushes each chunk, so progress updates
						// follow the bytes actually handed to the connection.
						byte[] bt = new byte[1024 * 100];
						long currentSize = 0;
						String strSize = formatSize(length);
						while ((len = is.read(bt)) != -1) {
							// A busy status view cancels the transfer with code 1 before the next
							// chunk is written; the same check is repeated after each later stage.
							if(status.isBusy()){
								bOK = 1;
								break;
							}
							
							output.write(bt, 0, len);
							output.flush();
							currentSize += (long) len;
							// For example, 512,000 of 1,024,000 bytes gives 50. A zero-length file
							// never enters the loop, so the division is never reached with length
							// 0.
							final int percent = (int) ((currentSize * 100) / length);
							String strTmp = formatSize(currentSize);
							if (status != null)
								status.setProgressText(percent, strTmp + "/"
										+ strSize);
						}
						busy = status.isBusy();
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						try {
							is.close();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					if(busy){
						bOK = 1;
						return;
					}
					// Closes the file part with CRLF, then writes the closing boundary with a
					// trailing "--" so the server sees the end of the body.
					output.write(LINE_END.getBytes());
					if(status.isBusy()){
						bOK = 1;
						return;
					}
					sb.delete(0, sb.length());
					sb.append(PREFIX);
					sb.append(BOUNDARY);
					sb.append(PREFIX);
					sb.append(LINE_END);
					output.write(sb.toString().getBytes());
					output.flush();
					if(status.isBusy()){
						bOK = 1;
						return;
					}

					if (status != null)
						status.setProgressText(100,status.getContext().getString(R.string.operation_upload_wait_confirm));

					InputStreamReader inr = null;
					BufferedReader reader = null;
					int responseCode=0;
					try 
					{
						// Failing to get any status code, for example on a read timeout, is
						// reported as code 2.
						responseCode = conn.getResponseCode();
					} 
					catch (Exception e) 
					{
						bOK = 2;
						e.printStackTrace();
						return;
					}

					try {
						if(status.isBusy()){
							bOK = 1;
							return;
						}
						
						InputStream strm = conn.getInputStream();
						inr = new InputStreamReader(strm);
						reader = new BufferedReader(inr);
						String line;
						String data = "";
						// Success needs both HTTP 200 and the text OK somewhere in the body after
						// upper-casing, so a reply of "ok" also counts.
						if (responseCode == HttpURLConnection.HTTP_OK) {
							while ((line = reader.readLine()) != null) {
								data += line;
								if(status.isBusy()){
									bOK = 1;
									break;
								}
							}

							data = data.toUpperCase(Locale.getDefault());
							if (data.indexOf("OK") != -1) {
								bOK = 0;
							}
						}
						// A busy view at this point turns even a confirmed upload into code 1.
						if(status.isBusy()){
							bOK = 1;
						}
					} 
					
					catch (Exception e) {
						e.printStackTrace();
					} finally {
						if (reader != null) {

							try {
								reader.close();
							} catch (Exception e) {
								e.printStackTrace();

							}
						}
						if (inr != null) {
							try {
								inr.close();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

					}
				} 
				
				
				catch (Exception e) 
				{
					e.printStackTrace();
				} finally 
				{
					if (output != null) {
						try {
							output.close();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					if (conn != null) {
						conn.disconnect();
					}
					// Set in finally, so every exit of the single-file path reports, including
					// early returns and caught exceptions.
					retCode.value = bOK;

				}
				
				
			} 
			
			else {

				// Directory branch: asks the server to create the directory named file.getName()
				// under sdDir before its contents are uploaded.
				status.setStatusText(status.getContext().getString(R.string.operation_upload_try_to_mkdir));
				// The LTE product uses a different endpoint path under the same base URL.
				String uploadUrl =FileAct_Imi.currentUrl + "sd_new.xml";
				if(AppUtils.environment==ProductModel.prod_LTE)
					uploadUrl =FileAct_Imi.currentUrl + "wxml/sd_new.xml";
				
				boolean isok = false;
				try {
					HttpPost hp = AppUtils.createHttpPost(uploadUrl);
					List params = new ArrayList();
					params.add(new BasicNameValuePair("path", sdDir));
					String filename =  file.getName();
					params.add(new BasicNameValuePair("name", filename));
					hp.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
					HttpResponse hr = AppUtils.createDefaultHttpClient().execute(hp);
					// The directory counts as ready when the reply reports it as newly made or as
					// already existing; any other reply or status leaves isok false.
					if (hr.getStatusLine().getStatusCode() == 200) {
						String strResult = EntityUtils.toString(hr.getEntity());
						int i = strResult.indexOf("<new>1</new>");
						if (i != -1) {
							isok = true;
						} else {
							int j = strResult.indexOf("<exist>1</exist>");
							if (j != -1) {
								isok = true;
								
							} else
								isok = false;
						}
					} else {
						isok = false;
						
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

				if (isok) {
					// Each child goes to sdDir + directory name + separator, so "docs/" and "pics"
					// give "docs/pics/" for the children.
					File[] files = file.listFiles();
					// listFiles returns null when the directory cannot be read, and that is
					// reported as -1.
					if (files == null) {
						retCode.value = -1;
						return;
					}
					for (int j = 0; j < files.length; j++) {
						uploadFileTree(actionUrl, files[j].getPath(), sdDir
								+ file.getName() + File.separator, status,retCode);
						// Stops at the first child with a nonzero code, leaving that code in
						// retCode for the caller. An empty directory leaves retCode unchanged.
						if(retCode.value!=0){
								return;	
						}
								
					}
				} else
					retCode.value = -1;
			}
		} else
			retCode.value = -1;
	}

	/**
	 * Uploads each path in order into the same remote directory, stops at the first nonzero code
	 * and passes the last code to the status view.
	 */
	public static void uploadFileList(String actionUrl, ArrayList fileList, String sdDir,
			StatusView status) {

		IntHolder intholder = new IntHolder();
		intholder.value = 0;
		for (int i = 0; i < fileList.size(); i++) {
			uploadFileTree(actionUrl, (String) fileList.get(i), sdDir, status,intholder);
			if (intholder.value != 0)
				break;

		}

		status.setProgress(intholder.value);
	}

	/**
	 * Same as uploadFileList, but also records each path that returned 0 and its position in
	 * fileList.
	 */
	public static void uploadFileListRecorded(String actionUrl, ArrayList fileList, String sdDir,
			StatusView status,
			ArrayList successList, ArrayList successIdxList) {

		IntHolder intholder = new IntHolder();
		intholder.value = 0;
		for (int i = 0; i < fileList.size(); i++) {
			uploadFileTree(actionUrl, (String) fileList.get(i), sdDir, status,intholder);
			if (intholder.value != 0)
				break;

			// Reached only after a code of 0, so the lists hold exactly the entries before the
			// first failure.
			successList.add((String) fileList.get(i));
			successIdxList.add(i);

		}

		status.setProgress(intholder.value);
	}

	/**
	 * Here successIdxList is an input that maps each position of fileList to a source index. It
	 * must hold at least as many entries as are uploaded, or get(i) throws.
	 */
	public static void uploadFileListIndexed(String actionUrl, ArrayList fileList, String sdDir,
			StatusView status,
			ArrayList successList, ArrayList successIdxList, ArrayList successSrcIdxList) {

		IntHolder intholder = new IntHolder();
		intholder.value = 0;
		for (int i = 0; i < fileList.size(); i++) {
			uploadFileTree(actionUrl, (String) fileList.get(i), sdDir, status, intholder);
			if (intholder.value != 0)
				break;

			successList.add((String) fileList.get(i));
			// Records the source index of the uploaded entry, not its position in fileList.
			successSrcIdxList.add((Integer) successIdxList.get(i));

		}

		status.setProgress(intholder.value);
	}

	/**
	 * Sends the Uri content as one multipart request and builds str, a trace text passed to
	 * writeErrorLog at each stage. Map keys are cast to String and values to Uri.
	 */
	public static void uploadUriMap(String actionUrl, Map
			uriMap, String sdDir,
			StatusView status) {
		HttpURLConnection conn = null;
		int bOK = -1;
		BufferedOutputStream output = null;
		String str = "actionUrl=" + actionUrl + "\r\n";

		// The volume paths and each entry's name and Uri are added to the trace text only; they do
		// not change the request.
		List paths = listVolumePaths(status.getContext());

		if (paths != null) {
			for (int i = 0; i < paths.size(); i++) {
				str += (String) paths.get(i) + "\r\n";
			}
		}

		for (Map.Entry entry : (Set<Map.Entry>) uriMap.entrySet()) {

			str += ("name:" + (String) entry.getKey() + ">|||<uri:" + ((Uri) entry
					.getValue()).toString() + "\r\n");
		}
		
		try {
			writeErrorLog("+++++++\r\nupload file path: " + str);
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		InputStream is = null;
		try {

			// Length and Uri come from the first map entry, and the file name from the path resolved
			// from that Uri, as in the part header below. An empty map throws here, and the outer
			// catch logs it.
			Map.Entry entryFirst = (Map.Entry) uriMap.entrySet().iterator().next();
			Uri uri = (Uri) entryFirst.getValue();
			String filename = (new File(MetroMainAct.getFilePath(status.getContext(), uri))).getName();
			long length = AppUtils.getFileSize(uri, status.getContext());
			String BOUNDARY = UUID.randomUUID().toString();
			String PREFIX = "--", LINE_END = "\r\n";

			URL url = new URL(actionUrl);
			conn = (HttpURLConnection) url.openConnection();
			// Same timeout formula as uploadFileTree, based on the size that AppUtils reports for
			// the Uri.
			int timeout = (int) (30000L * length / 605103556L * 100L);
			conn.setReadTimeout(timeout < 5000 ? 5000 : timeout);

			// The fixed length covers the multipart headers, the file data and the closing boundary.
			long total = sdDir.getBytes("UTF-8").length - 1 + (length + 256 + 44)
					+ (filename.getBytes("UTF-8").length - 8);
			String xData = "";
			if(AppUtils.environment==ProductModel.prod_LTE){
				xData = PREFIX +BOUNDARY + LINE_END
						+ "Content-Disposition: form-data; name=\"upload_file_id\"" + LINE_END
						+ LINE_END
						+ "55555" + LINE_END;
			}
			// Adds the LTE extra part to the same 291-byte framing total used for single files.
			setFixedLength(conn, xData.getBytes().length + total);
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Host", RouterConfig.getDomain());
			conn.setRequestProperty("connection", "keep-alive");
			conn.setRequestProperty("Charsert", "UTF-8");
			conn.setRequestProperty("Content-Type", "multipart/form-data" + "; boundary=" + BOUNDARY);

			output = new BufferedOutputStream(conn.getOutputStream());

			if (uriMap != null) {
				str = "\r\n< file not null>";
			}
			try {
				writeErrorLog(str);
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			str = "";
			// Every part is sent from the first entry's Uri.
			for (Map.Entry entry : (Set<Map.Entry>) uriMap.entrySet()) {
				// Each iteration writes a full path part and file part header before streaming the
				// data.
				final String webdir1 = "sd" + sdDir + LINE_END;
				StringBuilder sb = new StringBuilder();
				sb.append(PREFIX);
				sb.append(BOUNDARY);
				sb.append(LINE_END);
				sb.append(
						"Content-Disposition: form-data; name=\"path\"" + LINE_END).append(LINE_END);
				sb.append(webdir1);
				if(AppUtils.environment==ProductModel.prod_LTE)
					sb.append(xData);
				{

					sb.append(PREFIX);
					sb.append(BOUNDARY);
					sb.append(LINE_END);

					String strS = MetroMainAct.getFilePath(status.getContext(), uri);
					sb.append("Content-Disposition: form-data; name=\"files\"; filename=\""
							+ (new File(strS)).getName() + "\"" + LINE_END);

					sb.append("Content-Type: application/octet-stream; charset="
							+ "UTF-8" + LINE_END);
					sb.append(LINE_END);

				}

				str += sb.toString();
				output.write(sb.toString().getBytes());

				is = null;

				int len;
				boolean busy = false;
				try {
					is = AppUtils.openUriStream(uri, status.getContext());
					// Without an input stream the loop stops, and control continues to the closing
					// boundary.
					if (is == null) {
						str = new StringBuilder(String.valueOf(str))
								.append("\r\n<input stream is null>").toString();
						try {
							writeErrorLog(str);
						} catch (IOException e) {
							e.printStackTrace();
						}
						break;
					}
					byte[] bt = new byte[1024 * 100];
					long currentSize = 0;
					String strSize = formatSize(length);
					while ((len = is.read(bt)) != -1) {
						if(status.isBusy()){
							bOK = 1;
							// The short number strings in str record which exit was taken, so the
							// final trace shows where the upload stopped.
							str = "10";
							break;
						}
						output.write(bt, 0, len);
						output.flush();
						currentSize += len;
						final int percent = (int) ((currentSize * 100) / length);
						String strTmp = formatSize(currentSize);
						if (status != null)
							status.setProgressText(percent, strTmp + "/"
									+ strSize);
					}
					busy = status.isBusy();
				} catch (Exception ex) {
					// A read failure marks the trace but leaves busy false, so the part is still
					// closed with CRLF.
					str = "201";
				} finally {
					if (is != null) {
						try {
							is.close();
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				}
				if(busy){
					str = "11";
					bOK = 1;
					break;
				}

				output.write("\r\n".getBytes());

			}

			// A labelled block, so each break skips the rest of the confirmation but still reaches
			// the finally that closes the stream and connection.
			confirm: {
				if(status.isBusy()){
					bOK = 1;
					str = "12";
					break confirm;
				}
				StringBuilder sb2 = new StringBuilder();
				sb2.append(PREFIX);
				sb2.append(BOUNDARY);
				sb2.append(PREFIX);
				sb2.append(LINE_END);
				output.write(sb2.toString().getBytes());
				output.flush();
				str = new StringBuilder(String.valueOf(str)).append("writeok ").toString();
				if(status.isBusy()){
					bOK = 1;
					str = "13";
					break confirm;
				}
				if (status != null) {

					str = new StringBuilder(String.valueOf(str))
							.append("tifisnotnull ").toString();
					status.setProgressText(100,status.getContext().getString(R.string.operation_upload_wait_confirm));
				}
				InputStreamReader inr = null;
				BufferedReader reader = null;

				int responseCode=0;
				try 
				{
					responseCode = conn.getResponseCode();
				} 
				catch (Exception e) 
				{
					// As in uploadFileTree, a missing status code gives 2.
					str = "14";
					bOK = 2;

					e.printStackTrace();
					break confirm;
				}

				try {
					if(status.isBusy()){
						bOK = 1;
						str = "15";
						break confirm;
					}
					InputStream strm = conn.getInputStream();
					inr = new InputStreamReader(strm);
					reader = new BufferedReader(inr);
					String line;
					String data = "";
					str = new StringBuilder(String.valueOf(str))
							.append("rescode=").append(responseCode).append(" ")
							.toString();

					if (responseCode == HttpURLConnection.HTTP_OK) {
						while ((line = reader.readLine()) != null) {
							data += line;

							if(status.isBusy()){
								str = "16";
								bOK = 1;
								break;
							}

						}

						data = data.toUpperCase(Locale.getDefault());
						str = new StringBuilder(String.valueOf(str))
								.append("upData=").append(data).toString();

						// Same rule as for files: HTTP 200 and OK in the upper-cased body give 0.
						if (data.indexOf("OK") != -1) {
							str = new StringBuilder(String.valueOf(str)).append(
									" 17").toString();
							bOK = 0;
						}

					}
					if(status.isBusy()){
						str = new StringBuilder(String.valueOf(str))
								.append(" 18").toString();
						bOK = 1;
					}
				} catch (Exception e) {
					str = new StringBuilder(String.valueOf(str)).append(" 19")
							.toString();
					e.printStackTrace();
				} finally {
					if (reader != null) {
						try {
							reader.close();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					if (inr != null) {
						try {
							inr.close();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			try {
				writeErrorLog("<out place>wrong msg:\r\n" + e.getMessage()
						+ "\r\ne-string:\r\n" + e.toString() + "\r\n");
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		} 
		finally 
		{
			if (output != null) {
				try {
					output.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (conn != null) {
				conn.disconnect();
			}

		}
		
		// Runs after the finally, whatever path was taken, so the view always receives bOK; it
		// stays -1 if an exception skipped confirmation.
		str = new StringBuilder(String.valueOf(str)).append("\r\nbOK=")
				.append(bOK).toString();
		try {
			writeErrorLog(str);
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		if (status != null)
			status.setProgress(bOK);

	}

	/** Files of 2 GB and more need the long form, which Android has from API 19. */
	private static void setFixedLength(HttpURLConnection conn, long total) throws IOException {
		// Totals up to Integer.MAX_VALUE use the int overload. Above that on older devices the
		// IOException is caught by the upload's outer handler, leaving code -1.
		if (total <= Integer.MAX_VALUE)
			conn.setFixedLengthStreamingMode((int) total);
		else if (Build.VERSION.SDK_INT >= 19)
			conn.setFixedLengthStreamingMode(total);
		else
			throw new IOException("Upload too large: " + total);
	}
}
