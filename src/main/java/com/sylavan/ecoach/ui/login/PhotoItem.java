package com.sylavan.ecoach.ui.login;

/**
 * 证照上传页面一项的数据：路径、状态和上传进度
 */
class PhotoItem {

	String path;
	int state;
	int progress;
}
