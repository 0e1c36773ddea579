/*
 * Scrapes a page for its "ttsurl" value, fetches automatic English captions from it, and then
 * either fills the text area or shows a "No Result" dialog titled with the URL.
 */
package article.buddy;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class YouTube {

    private final GUIController controller;

    YouTube(GUIController controller) {
        this.controller = controller;
    }

    void getSubTitle(String url) {
        String result = null;
        try {
            Matcher m = Pattern.compile("\"ttsurl\": \"([^\"]*)\"").matcher(DirectCaption.read(url));
            if (m.find()) {
                // The page escapes slashes as \/, so they are undone before the query is appended.
                result = DirectCaption.captions(DirectCaption.read(m.group(1).replace("\\/", "/") + "&kind=asr&lang=en"));
            }
        } catch (IOException ex) {
            // Shown below as No Result.
        }
        if (result != null) {
            controller.taInput.setText(result);
        } else {
            controller.showDialog(url, "No Result");
        }
    }
}
