/*
 * Category list paths relative to ApiClient's base URL; loadCategories starts one page chain per
 * entry, and each chain adds one tracker report.
 */
package cn.syrovik.ryzc.network;

public class NewsPaths {

    public static final String[] NEWS_URLS = {"json16/cat01_001.json"
            , "json16/cat08_002.json"
            , "json16/cat03_001.json"
            , "json16/cat04_001.json"
            , "json16/cat05_001.json"
            , "json16/cat06_001.json"
            , "json16/cat07_001.json"
            , "json16/cat02_001.json"
            , "json16/movie09_001.json"};

}
