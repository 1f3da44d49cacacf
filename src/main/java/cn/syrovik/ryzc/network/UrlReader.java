package cn.syrovik.ryzc.network;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

public class UrlReader {

    /**
     * Returns the text with line breaks removed, read in the platform default charset. An I/O
     * error is thrown to the caller.
     */
    public static String fetchText(String url) throws IOException {
        Log.e("TAG",url);
        StringBuffer sb = new StringBuffer();
        try (BufferedReader br = new BufferedReader(new InputStreamReader(new URL(url).openStream()))) {
            String temp;
            while ((temp = br.readLine()) != null) {
                sb.append(temp);
            }
        }
        return sb.toString();
    }
}
