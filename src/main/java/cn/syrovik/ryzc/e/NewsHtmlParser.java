/*
 * Pulls article text out of news page HTML with regular expressions and strips inline markup.
 */
package cn.syrovik.ryzc.e;

import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NewsHtmlParser {
	private static String idRegex = "/(\\d*)\\.html";
	private static Pattern idPattern = Pattern.compile(idRegex);

	public static String extractArticleBody(String html) {
		// The greedy group runs to the last empty paragraph in the page. With no match, the body
		// stays empty and the whole page is logged.
		Matcher contentMatcher = Pattern.compile("<div class=\"article-main__body article-body\" id=\"js-article-body\">([\\s\\S]*)<p></p>").matcher(html);
		String body = "";
		if (contentMatcher.find()) {
			body = contentMatcher.group(1);
		} else {
			Log.e("TAG", html);
		}
		body = body.replace("<p>", "");
		body = body.replace("</p>", "");
		body = body.replace("</span>", "");
		Matcher spanMatcher = Pattern.compile("<span [^>]*>").matcher(body);
		if (spanMatcher.find()) {
			body = spanMatcher.replaceAll("");
		}
		Matcher aMatcher = Pattern.compile("<a [^>]*>").matcher(body);
		if (aMatcher.find()) {
			body = aMatcher.replaceAll("");
		}
		body = body.replace("</a>", "");
		return body;
	}

	public static String extractNewsText(String html) {
		StringBuffer text = new StringBuffer();

		// Without DOTALL the dot stops at line breaks, so each capture comes from a single line
		// and runs to the last closing div on it.
		Matcher matcher = Pattern.compile("<div id=\"news_textbody\">(.*)</div>").matcher(html);
		if (matcher.find()) {
			text.append(matcher.group(1));
		}
		// The newline is always added, so with no matches the result is a single line break.
		text.append("\n");
		matcher = Pattern.compile("<div id=\"news_textmore\">(.*)</div>").matcher(html);
		if (matcher.find()) {
			text.append(matcher.group(1));
		}

		return text.toString()
			.replace("<br />", "\n");

	}
}
