package cn.syrovik.ryzc.models.json.nhk;

import android.text.TextUtils;

import cn.syrovik.ryzc.models.objectbox.EasyNews;
import cn.syrovik.ryzc.e.DateUrlUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EasyNewsItem {

    private static String TAG = "EasyNewsItem";

    private EasyNewsItem(){

    }

    private static String transformUnicode(String s) {
        Pattern p = Pattern.compile("\\\\u[0-9a-fA-F]{4}");
        Matcher m = p.matcher(s);

        while (m.find()) {
            String t = m.group();
            t = t.replace("\\u", "");

            s = s.replace(m.group(), new String(Character.toChars(Integer.parseInt(t, 16))) + "");
        }
        return s;
    }

    /**
     * Matching relies on this exact key order with no whitespace. Groups: 1 time, 2 id, 3 title, 4
     * ruby title, 5–9 web image/web movie/easy image/easy movie/easy voice flags, 10–14 the
     * matching URIs, 15 web URL.
     */
    public static String re =
            "\"news_priority_number\":\"[^\"]*\"," +
                    "\"news_prearranged_time\":\"([^\"]*)\"," +
                    "\"news_id\":\"([^\"]*)\"," +
                    "\"title\":\"([^\"]*)\"," +
                    "\"title_with_ruby\":\"([^\"]*)\"," +
                    "\"news_file_ver\":[^\"]*," +
                    "\"news_creation_time\":\"[^\"]*\"," +
                    "\"news_preview_time\":\"[^\"]*\"," +
                    "\"news_publication_time\":\"[^\"]*\"," +
                    "\"news_publication_status\":[^,]*," +
                    "\"has_news_web_image\":([^,]*)," +
                    "\"has_news_web_movie\":([^,]*)," +
                    "\"has_news_easy_image\":([^,]*)," +
                    "\"has_news_easy_movie\":([^,]*)," +
                    "\"has_news_easy_voice\":([^,]*)," +
                    "\"news_web_image_uri\":\"([^\"]*)\"," +
                    "\"news_web_movie_uri\":\"([^\"]*)\"," +
                    "\"news_easy_image_uri\":\"([^\"]*)\"," +
                    "\"news_easy_movie_uri\":\"([^\"]*)\"," +
                    "\"news_easy_voice_uri\":\"([^\"]*)\"," +
                    "\"news_display_flag\":[^,]*," +
                    "\"news_web_url\":\"([^\"]*)\"";

    public static final Pattern pattern = Pattern.compile(re);

    public static EasyNews createEasyNews(Matcher matcher) {
        EasyNews result = new EasyNews();
        result.setNewsDate(matcher.group(1));
        result.setNewsId(matcher.group(2).replace(" ",""));
        result.setNewsTitle(transformUnicode(matcher.group(3)));
        // The source escapes slashes, so the closing tags appear as <\/rt><\/ruby>. For example,
        // <ruby>A<rt>a<\/rt><\/ruby> becomes {A;a}.
        result.setNewsTitleWithRuby(transformUnicode(matcher.group(4))
                .replace("<ruby>", "{")
                .replace("<rt>", ";")
                .replace("<\\/rt><\\/ruby>", "}")
        );

        // 如果有标准图片,就用标准图片,否则用Easy的图片
        boolean hasNewsWebImage = Boolean.parseBoolean(matcher.group(5));
        // The flags are captured as raw text, and parseBoolean treats anything other than "true"
        // (ignoring case) as false.
        boolean hasNewsEasyImage = Boolean.parseBoolean(matcher.group(7));
        String newsWebImageUri = matcher.group(10);
        String newsEasyImageUri = matcher.group(12);
        if (hasNewsWebImage) {
            result.setNewsImage(newsWebImageUri);
        } else if (hasNewsEasyImage) {
            result.setNewsImage(newsEasyImageUri);
        }
        // If neither image flag is set, the image stays unset and isEmpty skips this step.
        // Otherwise every backslash is removed, which turns the escaped "\/" back into "/".
        if (!TextUtils.isEmpty(result.getNewsImage())) {
            result.setNewsImage(result.getNewsImage().replace("\\", ""));
        }

        // 如果有Easy的影片,就用Easy的影片,否则用标准影片
        boolean hasNewsWebMovie = Boolean.parseBoolean(matcher.group(6));
        boolean hasNewsEasyMovie = Boolean.parseBoolean(matcher.group(8));
        String newsWebMovieUri = matcher.group(11);
        String newsEasyMovieUri = matcher.group(13);
        // The chosen movie URI is placed inside a fixed streaming host path that ends in
        // master.m3u8.
        if (hasNewsEasyMovie) {
            result.setNewsMovie(
                    "https://nhks-vh.akamaihd.net/i/news/" + newsEasyMovieUri + "/master.m3u8");
        } else if (hasNewsWebMovie) {
            result.setNewsMovie(
                    "https://nhks-vh.akamaihd.net/i/news/" + newsWebMovieUri + "/master.m3u8");
        }
        // The voice and page URLs are derived from the cleaned id through DateUrlUtils.
        result.setNewsVoice(DateUrlUtils.getEasyAudioUrl(result.getNewsId()));
        result.newsUrl = DateUrlUtils.getEasyPageUrl(result.getNewsId());
        result.setNewsWebUrl(matcher.group(15));
        if (!TextUtils.isEmpty(result.getNewsWebUrl())) {
            // Only the "\/" escape is undone here; any other backslash is kept.
            result.setNewsWebUrl(result.getNewsWebUrl().replace("\\/", "/"));
        }
        return result;
    }
}
