/*
 * Reads a text file from the app's files directory into one string, with a newline after each
 * line. On an IOException, such as a missing file, it logs the error and returns whatever was
 * read, possibly an empty string.
 */
package cn.syrovik.ryzc.models;

import android.util.Log;

import cn.syrovik.ryzc.e.StorageUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class LocalFileReader
{
	private static String TAG = "LocalFileReader";

	public static String read(String filename)
	{
		StringBuffer sb = new StringBuffer();
		File json = new File(StorageUtils.getFilesPath() + filename);
		try (BufferedReader bufferedReader = new BufferedReader(
					new FileReader(json)))
		{
			String data = null;
			while ((data = bufferedReader.readLine()) != null)
			{
				sb.append(data);
				// readLine strips line terminators, so one newline is added back after every line,
				// including the last.
				sb.append("\n");
			}
		} catch (IOException e)
		{
			Log.e(TAG, e.toString());
		}
		return sb.toString();
	}
}
