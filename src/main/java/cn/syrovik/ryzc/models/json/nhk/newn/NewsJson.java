/*
 * Top-level holder whose only content is the channel of news.
 */
package cn.syrovik.ryzc.models.json.nhk.newn;

public class NewsJson {
    public NewsJsonContent channel;
}
