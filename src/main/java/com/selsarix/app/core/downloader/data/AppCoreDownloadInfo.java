/*
 * Holds a download's primary url, its alternate url and the expected md5.
 */
package com.selsarix.app.core.downloader.data;

public class AppCoreDownloadInfo extends AppCoreJObject {
	public String url;
	public String urlEx; // 备链
	public String md5;
}
