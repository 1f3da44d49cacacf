package cn.syrovik.ryzc.network;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

public class UrlReader {

    /**
     * Returns the text with line breaks removed, read in the platform default charset. On an I/O
     * error it returns what was read so far, possibly "".
     */
    public static String fetchText(String url) {
        Log.e("TAG",url);
        StringBuffer sb = new StringBuffer();
        try {
            BufferedReader br = new BufferedReader(new InputStreamReader(new URL(url).openStream()));
            String temp;
            while ((temp = br.readLine()) != null) {
                sb.append(temp);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
}
