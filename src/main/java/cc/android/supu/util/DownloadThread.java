/*
 * Runs an HTTP GET on its own thread and streams the body into manager.apkFileName at the root of
 * external storage. While it streams, it records the size and the running byte count on the shared
 * manager. When the file is written, it calls manager.installApk(). A protocol or I/O error,
 * including a non-200 status, sends message 1 to manager.handler instead.
 */
package cc.android.supu.util;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

class DownloadThread extends Thread{
	final UpdateManager manager;
	final String url;
	DownloadThread(UpdateManager manager,String url){
		this.manager = manager;
		this.url=url;
	}
	@Override
	public void run(){
		
		HttpClient client = new DefaultHttpClient();
		HttpGet get = new HttpGet(url);
		HttpResponse response;
		try {
			response = client.execute(get);
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				// A non-200 status is turned into an IOException so it takes the same failure path
				// (message 1).
				throw new IOException("unexpected status " + response.getStatusLine());
			}

			HttpEntity entity = response.getEntity();
			// HttpEntity reports a negative length when the server gives none, which replaces the
			// manager's default of 100.
			manager.totalBytes = entity.getContentLength();

			InputStream isStream = entity.getContent();
			if (isStream == null) {
				throw new RuntimeException("isStream is null");
			}

			try {
				File file = new File(Environment.getExternalStorageDirectory(),
						manager.apkFileName);
				FileOutputStream fileStream = new FileOutputStream(file);
				try {
					byte[] buffer = new byte[1024];
					int readCount = 0;
					while ((readCount = isStream.read(buffer)) > 0) {
						// The shared counter grows by each chunk before that chunk is written.
						this.manager.downloadedBytes += readCount;
						fileStream.write(buffer, 0, readCount);
					}
				} finally {
					// The nested finally blocks close the file and then the network stream, even
					// when a read or write fails.
					fileStream.close();
				}
			} finally {
				isStream.close();
			}
			// Runs only after both streams are closed, on this worker thread.
			manager.installApk();

		} catch (ClientProtocolException e) {
			e.printStackTrace();
			manager.handler.sendEmptyMessage(1);
		} catch (IOException e) {
			manager.handler.sendEmptyMessage(1);
			e.printStackTrace();
		}
		
	}
	
}
