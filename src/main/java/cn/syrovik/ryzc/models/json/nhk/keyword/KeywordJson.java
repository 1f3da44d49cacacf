/*
 * Wraps the list of keyword items and prints them one per line as word, two dashes, then link.
 */
package cn.syrovik.ryzc.models.json.nhk.keyword;

import java.util.List;

public class KeywordJson {

    private List<KeywordItem> item;

    public List<KeywordItem> getItem() {
        return item;
    }

    public void setItem(List<KeywordItem> item) {
        this.item = item;
    }

    @Override
    public String toString() {
        StringBuffer sb=new StringBuffer();
        // Throws if item is still null; for example, word A with link B adds "A--B" and a newline.
        for (KeywordItem keywordItem : item) {
            sb.append(keywordItem.getWord());
            sb.append("--");
            sb.append(keywordItem.getLink());
            sb.append("\n");
        }
        return sb.toString();
    }

}
