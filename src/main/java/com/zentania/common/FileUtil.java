/*
 * Resolves and creates the app's folders, reads asset files into strings and deletes files.
 * Everything sits under a JZB folder on external storage, or under the app's files folder when
 * that storage is not mounted. getFileInDirectory goes through getAppFile and getAppDirectory,
 * creating each folder on the way.
 */
package com.zentania.common;

import android.content.Context;
import android.os.Environment;

import com.zentania.MyApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {


	/**
	 * 获取外部存储下的JZB文件夹，不存在则创建
	 */
	public static File getAppDirectory() {

		String dirPath = getExternalStoragePath() + "/JZB";

		File dir = new File(dirPath);
		if (!dir.exists()) {
			dir.mkdirs();
		}

		return dir;
	}

	/**
	 * 获取app目录下的子文件夹，不存在则创建
	 */
	public static File getAppFile(String name) {
		File captureFile = null;
		try {
			captureFile = new File(getAppDirectory(), name);
		} catch (Exception e) {
			Logger.logErrorMessage("创建相册文件夹失败");
		}

		// The name is created as a folder, so getFileInDirectory gets a parent directory that
		// exists while its own file is left to the caller.
		if (captureFile != null && !captureFile.exists()) {
			captureFile.mkdirs();
		}

		return captureFile;
	}

	/**
	 * 获取某个目录下的某个文件
	 */
	public static File getFileInDirectory(String directory, String fileName) {
		return new File(FileUtil.getAppFile(directory), fileName);
	}

	/**
	 * 将assets中的文件读取成String
	 */
	public static String readAssetAsString(Context context, String fileName) {
		// Returns null when the asset cannot be opened or read. Bytes are gathered in 1024-byte
		// chunks and decoded with the platform default charset.
		String result = null;
		InputStream is = null;
		try {
			is = context.getAssets().open(fileName);
			if (is != null) {
				byte[] by = new byte[1024];
				ByteArrayOutputStream bo = new ByteArrayOutputStream();
				int i;
				while ((i = is.read(by)) != -1) {
					bo.write(by, 0, i);
				}
				is.close();
				bo.close();
				result = new String(bo.toByteArray());
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}

	/**
	 * 删除某个文件
	 */
	public static void deleteFile(File file) {
		// A missing file is skipped, and a failed delete is not reported.
		if (file.exists()) {
			file.delete();
		}
	}

	/**
	 * 获取外部存储目录地址[如：/storage/sdcard0]
	 */
	public static String getExternalStoragePath() {
		// Without external storage the app's own files folder takes its place.
		return (isExternalStorageMounted() ? Environment.getExternalStorageDirectory() : MyApplication.getInstance().getFilesDir()).toString();
	}


	/**
	 * SD卡是否挂载可用
	 */
	public static boolean isExternalStorageMounted() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

}
