/*
 * Streams the installer from the given URL into DormeVio.apk under Value.storageDir and reports
 * progress through the service's handler. downloading is true for the whole run and is reset in
 * finally, whether the copy succeeds or fails.
 */
package com.dormevio.activity;

import com.dormevio.common.Value;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本安装包，进度和结果通过 UpdateService.handler 通知：
 * 3 刷新进度，2 下载完成（obj 为安装包文件），0 提示文字，4 取消通知
 */
class DownloadThread extends Thread {

	final UpdateService service;
	private final String url;

	DownloadThread(UpdateService service, String url) {
		this.service = service;
		this.url = url;
	}

	@Override
	public void run() {
		service.downloading = true;
		InputStream in = null;
		FileOutputStream out = null;
		try {
			File dir = new File(Value.storageDir);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			// The fixed file name means each download truncates the previous file.
			service.apkFile = new File(dir, "DormeVio.apk");
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			// This is -1 when the server sends no length; progress is then never reported until
			// completion sets it to 100.
			int total = conn.getContentLength();
			in = conn.getInputStream();
			out = new FileOutputStream(service.apkFile);
			byte[] buffer = new byte[4096];
			long count = 0;
			int len;
			int lastProgress = 0;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
				count += len;
				if (total > 0) {
					// count is a long, so count * 100 cannot overflow on large files; for example,
					// 52,000 of 1,000,000 bytes gives 5.
					service.progress = (int) (count * 100 / total);
					// 每增加5%刷新一次通知栏
					if (service.progress >= lastProgress + 5) {
						lastProgress = service.progress;
						service.handler.sendMessage(service.handler.obtainMessage(3, Integer.valueOf(service.progress)));
					}
				}
			}
			out.flush();
			conn.disconnect();
			service.progress = 100;
			service.handler.sendMessage(service.handler.obtainMessage(2, service.apkFile));
		} catch (IOException e) {
			// The failure text is sent first, then what 4 removes the notification.
			service.handler.sendMessage(service.handler.obtainMessage(0, "下载失败"));
			service.handler.sendMessage(service.handler.obtainMessage(4));
		} finally {
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			service.downloading = false;
		}
	}
}
