/*
 * Starts a local stub server, makes it the HTTP proxy, then for each search term types it in,
 * fires the Subtitle button and checks that the text area shows the expected captions.
 */
package article.buddy;

import static org.junit.Assert.assertEquals;

import javafx.application.Platform;
import org.junit.Test;

public class SubtitleFinderTest {

    @Test
    public void eachTryShowsItsCaptions() throws Exception {
        Process stub = new ProcessBuilder("python3", "stubs/youtube.py", "8090").start();
        try {
            // Blocks until the stub writes its first byte, which serves as its ready signal.
            stub.getInputStream().read();
            System.setProperty("http.proxyHost", "localhost");
            System.setProperty("http.proxyPort", "8090");
            Platform.startup(() -> { });
            GUIController controller = new GUIController();
            String[][] cases = {{"data science", "Data is everywhere\nTables & charts\n"},
                {"pasta", "Ecco l'acqua\n"}, {"garden", "my garden\n"}};
            for (String[] c : cases) {
                Platform.runLater(() -> {
                    controller.tfSubtitle.setText(c[0]);
                    controller.bSubtitle.fire();
                });
                // Polls at most 100 times at 100 ms, about ten seconds, until the button is
                // enabled again and the text matches.
                for (int i = 0; i < 100 && (controller.bSubtitle.isDisabled() || !c[1].equals(controller.taInput.getText())); i++) {
                    Thread.sleep(100);
                }
                assertEquals(c[1], controller.taInput.getText());
            }
        } finally {
            stub.destroy();
        }
    }
}
