/*
 * Top-level holder whose only content is the main-news channel.
 */
package cn.syrovik.ryzc.models.json.nhk.mainnews;

public class MainNewsJson {

    public MainNewsJsonChannel channel;

}
