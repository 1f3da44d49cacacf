/*
 * Stored news article kept in ObjectBox, with a database id, a boolean read flag, and strings for
 * the text, ruby title, media paths and links. Instances are Serializable, so they can also travel
 * as serialized objects. Callers reach the fields either directly or through the getters and
 * setters.
 */
package cn.syrovik.ryzc.models.objectbox;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.io.Serializable;

@Entity
public class EasyNews implements Serializable {

    /**
     * Holds 0 on a new object, and ObjectBox assigns the real value on the first put.
     */
    @Id
    public long id;

    public boolean alreadyReadBefore;

    public String newsId;
    public String newsDate;
    public String newsTitle;
    public String newsTitleWithRuby;
    public String newsImage;
    public String newsMovie;
    public String newsVoice;
    public String newsWebUrl;
    /**
     * newsBody and newsUrl have no getters or setters, so they are used only through the public
     * fields.
     */
    public String newsBody;
    public String newsUrl;

    /**
     * Leaves out id, alreadyReadBefore, newsBody and newsUrl, so objects that differ only in those
     * print alike.
     */
    @Override
    public String toString() {
        return "EasyNews{" +
                "newsId='" + newsId + '\'' +
                ", newsDate='" + newsDate + '\'' +
                ", newsTitle='" + newsTitle + '\'' +
                ", newsTitleWithRuby='" + newsTitleWithRuby + '\'' +
                ", newsImage='" + newsImage + '\'' +
                ", newsMovie='" + newsMovie + '\'' +
                ", newsVoice='" + newsVoice + '\'' +
                ", newsWebUrl='" + newsWebUrl + '\'' +
                '}';
    }

    public String getNewsDate() {
        return newsDate;
    }

    public void setNewsDate(String newsDate) {
        this.newsDate = newsDate;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public String getNewsTitleWithRuby() {
        return newsTitleWithRuby;
    }

    public void setNewsTitleWithRuby(String newsTitleWithRuby) {
        this.newsTitleWithRuby = newsTitleWithRuby;
    }

    public String getNewsImage() {
        return newsImage;
    }

    public void setNewsImage(String newsImage) {
        this.newsImage = newsImage;
    }

    public String getNewsMovie() {
        return newsMovie;
    }

    public void setNewsMovie(String newsMovie) {
        this.newsMovie = newsMovie;
    }

    public String getNewsVoice() {
        return newsVoice;
    }

    public void setNewsVoice(String newsVoice) {
        this.newsVoice = newsVoice;
    }

    public String getNewsWebUrl() {
        return newsWebUrl;
    }

    public void setNewsWebUrl(String newsWebUrl) {
        this.newsWebUrl = newsWebUrl;
    }

    /**
     * False for null or empty, so "" gives false and "a.jpg" gives true; hasNewsMovie runs the
     * same test on newsMovie.
     */
    public boolean hasNewsImage() {
        return (newsImage != null && !"".equals(newsImage));
    }

    public boolean hasNewsMovie() {
        return (newsMovie != null && !"".equals(newsMovie));
    }
}
