/*
 * Holds one keyword as a word paired with a link, compared by value so that equal pairs match in
 * sets and maps; a shared static item supplies a fixed main-news entry.
 */
package cn.syrovik.ryzc.models.json.nhk.keyword;

public class KeywordItem {

    /**
     * Public and not final, and the setters can change it, so every user of this reference sees
     * any such change.
     */
    public static KeywordItem mainNewsItem = new KeywordItem("主要","json16/syuyo.json");

    private String word;
    private String link;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        KeywordItem keywordItem = (KeywordItem) o;

        // Each field matches when both sides are null or both hold equal strings.
        if (word != null ? !word.equals(keywordItem.word) : keywordItem.word != null)
            return false;
        return link != null ? link.equals(keywordItem.link) : keywordItem.link == null;
    }

    @Override
    public int hashCode() {
        int result = word != null ? word.hashCode() : 0;
        result = 31 * result + (link != null ? link.hashCode() : 0);
        return result;
    }

    public KeywordItem(String word, String link) {
        this.word = word;
        this.link = link;
    }

    public KeywordItem() {
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
