package article.buddy;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class YouTubeLinkSearch {

    /**
     * The first watch link of the results page, or null when it has none or can't be read.
     */
    String getSearchResults(String url) {
        try {
            Matcher m = Pattern.compile("/watch\\?v=([\\w-]{11})").matcher(DirectCaption.read(url));
            return m.find() ? "http://www.youtube.com/watch?v=" + m.group(1) : null;
        } catch (IOException ex) {
            return null;
        }
    }
}
