/*
 * Downloads the resource at picurl and writes its bytes to the local file savepath, creating any
 * missing parent directories first. download reports success or any failure as a boolean rather
 * than throwing.
 */
package com.sylarix.product.info.htmledit;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * 把远程文件 picurl 下载保存到本地文件 savepath
 */
public class RemotePic {
	/**
	 * Must hold a URL that java.net.URL accepts; with the empty default, download returns false.
	 */
	public String picurl = "";
	public String savepath = "";

	/**
	 * 下载远程文件
	 * @return 成功返回true，失败返回false
	 */
	public boolean download() {
		InputStream in = null;
		OutputStream out = null;
		try {
			File file = new File(savepath);
			if (file.getParentFile() != null) {
				file.getParentFile().mkdirs();
			}
			in = new URL(picurl).openStream();
			out = new FileOutputStream(file);
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			return true;
		} catch (Exception e) {
			return false;
		} finally {
			try {
				if (in != null)
					in.close();
				if (out != null)
					out.close();
			} catch (Exception e) {
			}
		}
	}
}
