/*
 * Looks up a video's caption languages, fetches the track in the first one listed and reduces it
 * to text, returning null when none is listed.
 */
package article.buddy;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class ServerCaption {

    private final String id;

    ServerCaption(String url) {
        int v = url.indexOf("v=") + 2;
        id = url.substring(v, v + 11);
    }

    String getResult() throws IOException {
        String api = "http://www.youtube.com/api/timedtext?";
        Matcher m = Pattern.compile("lang_code=\"([^\"]*)\"").matcher(DirectCaption.read(api + "type=list&v=" + id));
        return m.find() ? DirectCaption.captions(DirectCaption.read(api + "v=" + id + "&lang=" + m.group(1))) : null;
    }
}
