/*
 * Persistent record of one news item from a category feed. Gson fills the public fields from JSON,
 * and modify() rewrites the feed's relative paths and its date. The store keeps the result
 * together with the fetched body and the read flag.
 */
package cn.syrovik.ryzc.models.objectbox;

import cn.syrovik.ryzc.e.DateUrlUtils;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * One item of a category feed, filled by Gson by field name. Each public field maps to a property
 * in the OrdinaryNews model.
 */
@Entity
public class OrdinaryNews {

    /**
     * The store's own key, assigned on insert when it is zero; the detail screen receives this
     * value as "newsId".
     */
    @Id
    public long indexId;

    public String id;
    public String title;
    public String pubDate;
    public String cate;
    public String link;
    public String imgPath;
    public String iconPath;
    public String videoPath;
    public String videoDuration;
    /**
     * Empty until the article body is fetched; the detail screen checks it before going to the
     * network.
     */
    public String newsBody;
    public boolean alreadyReadBefore;

    public OrdinaryNews() {
    }

    /**
     * Makes the feed's paths full URLs (an empty image or video path stays empty) and pubDate its
     * sortable form.
     */
    public void modify() {
        link = DateUrlUtils.getNewsPageUrl(link);
        if (imgPath != null && !imgPath.equals("")) {
            imgPath = DateUrlUtils.getNewsPageUrl(imgPath);
        }
        if (videoPath != null && !videoPath.equals("")) {
            videoPath = DateUrlUtils.getVideoUrl(videoPath);
        }
        pubDate = DateUrlUtils.formatDateTime(pubDate);
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPubDate() {
        return pubDate;
    }

    public String getLink() {
        return link;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getVideoPath() {
        return videoPath;
    }
}
