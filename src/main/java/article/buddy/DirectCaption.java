/*
 * Fetches English caption XML for the video named in a watch URL, reduces it to plain lines, and
 * pushes them into the controller's text area on the JavaFX thread. Its static read and captions
 * helpers are also used by ServerCaption and YouTube.
 */
package article.buddy;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javafx.application.Platform;

class DirectCaption {

    private final GUIController controller;
    private final String id;

    DirectCaption(GUIController controller, String url) {
        this.controller = controller;
        int v = url.indexOf("v=") + 2;
        // Takes the 11 characters after the first "v=", so watch?v=abcdefghijk&t=5 yields
        // abcdefghijk.
        id = url.substring(v, v + 11);
    }

    String getResult() throws IOException {
        String result = captions(read("http://video.google.com/timedtext?lang=en&v=" + id));
        if (result != null) {
            Platform.runLater(() -> controller.taInput.setText(result));
        }
        return result;
    }

    static String read(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    static String captions(String xml) {
        StringBuilder text = new StringBuilder();
        Matcher m = Pattern.compile("<text[^>]*>(.*?)</text>").matcher(xml);
        while (m.find()) {
            // Only these three entities are decoded, and &amp; goes last, so &amp;quot; ends as
            // the literal text &quot; rather than a quote.
            text.append(m.group(1).replace("&quot;", "\"").replace("&#39;", "'")
                    .replace("&amp;", "&")).append('\n');
        }
        return text.length() > 0 ? text.toString() : null;
    }
}
