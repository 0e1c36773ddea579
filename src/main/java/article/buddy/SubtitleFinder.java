/*
 * Looks up captions for the keyword in the controller's subtitle field. A background thread
 * searches YouTube for captioned videos, takes the returned link and tries up to three caption
 * sources in turn, stopping at the first non-null result. Progress goes through
 * controller.pSubtitleProperty: 0.5, then 0.8 on the second try, 1 on success, and back to 0 at
 * the end. Widget changes are posted to the JavaFX thread with Platform.runLater.
 */
package article.buddy;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.application.Platform;

class SubtitleFinder {

    private final GUIController controller;
    /**
     * Built once with the controller and used only by the third try, on the JavaFX thread.
     */
    private final YouTube youTube;

    SubtitleFinder(GUIController controller) {
        this.controller = controller;
        youTube = new YouTube(this.controller);
    }

    void getSubtitleAction() {
        // Each call starts a new thread, so the network calls below never block the JavaFX thread.
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                controller.pSubtitleProperty.set(0.5);
                showHideProgressBar(true);
                final String keyword = controller.tfSubtitle.getText();
                // The keyword is URL-encoded as UTF-8, so "a b" becomes "a+b".
                final String searchUrl = "http://www.youtube.com/results?filters=cc&search_query=" + URLEncoder.encode(keyword, StandardCharsets.UTF_8) + "&lclk=cc";
                YouTubeLinkSearch youTubeLinkSearch = new YouTubeLinkSearch();
                String url = youTubeLinkSearch.getSearchResults(searchUrl);

                System.out.println("url " + url);
                if (url != null && !url.isEmpty()) {
                    // Lowercasing the link makes the match case-insensitive; links without a watch
                    // URL fall through to "No Result".
                    int pos = url.toLowerCase().indexOf("http://www.youtube.com/watch?v=");
                    if (-1 < pos) {
                        try {
                            final DirectCaption directCaption = new DirectCaption(controller, url);
                            String result = directCaption.getResult();
                            if (result != null) {
                                System.out.println(result);
                                controller.pSubtitleProperty.set(1.0);
                            } else {
                                secondTry(url);
                            }
                        } catch (MalformedURLException ex) {
                            // A malformed URL is only logged, with no dialog, and execution still
                            // reaches the reset below.
                            Logger.getLogger(SubtitleFinder.class.getName()).log(Level.SEVERE, null, ex);
                        } catch (IOException ex) {
                            Logger.getLogger(SubtitleFinder.class.getName()).log(Level.SEVERE, null, ex);
                            controller.showDialog(keyword, "No Result");
                        }
                    } else {
                        controller.showDialog(keyword, "No Result");
                    }
                } else {
                    controller.showDialog(keyword, "No Result");
                }
                // Every path reaches this reset, so the bar is hidden and the button re-enabled
                // even after a dialog.
                controller.pSubtitleProperty.set(0);
                showHideProgressBar(false);
            }
        });
        t.start();
    }

    /**
     * Replaces the input area's text on the JavaFX thread, so it can be called from the worker.
     */
    void setResult(final String result) {
        Platform.runLater(new Runnable() {
            @Override
            public void run() {
                controller.taInput.setText(result);
            }
        });
    }

    /**
     * Passing true disables the subtitle button and shows the bar; false does the reverse.
     */
    void showHideProgressBar(final boolean visible) {
        Platform.runLater(new Runnable() {
            @Override
            public void run() {
                controller.bSubtitle.setDisable(visible);
                controller.pbSubtitle.setVisible(visible);
            }
        });
    }

    /**
     * Second stage, still on the worker thread. It sets progress to 0.8 and tries server captions,
     * falling back to the third try. I/O errors are logged, shown and end the chain.
     */
    void secondTry(String url) {
        controller.pSubtitleProperty.set(0.8);
        try {
            ServerCaption serverCaption = new ServerCaption(url);
            String result = serverCaption.getResult();
            if (result != null) {
                setResult(result);
                controller.pSubtitleProperty.set(1);
            } else {
                thirdTry(url);
            }
        } catch (MalformedURLException ex) {
            Logger.getLogger(SubtitleFinder.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(SubtitleFinder.class.getName()).log(Level.SEVERE, null, ex);
            controller.showDialog(url, "No Result");
        }
    }

    /**
     * Only queues the lookup, so it runs after the worker has moved on to its reset.
     */
    private void thirdTry(final String url) {
        Platform.runLater(new Runnable() {
            @Override
            public void run() {
                System.out.println("Third try");
                youTube.getSubTitle(url);
            }
        });
    }
}
