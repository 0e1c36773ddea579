/*
 * Builds the window: a text field, a Subtitle button and a progress bar in a row above a text
 * area. Pressing the button calls a SubtitleFinder that holds this controller, and showDialog lets
 * any thread raise an information alert.
 */
package article.buddy;

import javafx.application.Platform;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.scene.control.*;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

class GUIController {

    final TextField tfSubtitle = new TextField();
    final Button bSubtitle = new Button("Subtitle");
    final ProgressBar pbSubtitle = new ProgressBar();
    final DoubleProperty pSubtitleProperty = new SimpleDoubleProperty();
    final TextArea taInput = new TextArea();
    final VBox view = new VBox(new HBox(tfSubtitle, bSubtitle, pbSubtitle), taInput);

    GUIController() {
        SubtitleFinder subtitleFinder = new SubtitleFinder(this);
        bSubtitle.setOnAction(e -> subtitleFinder.getSubtitleAction());
        pbSubtitle.setVisible(false);
        // The bar starts hidden and its progress is bound, so progress is changed only through
        // pSubtitleProperty.
        pbSubtitle.progressProperty().bind(pSubtitleProperty);
    }

    void showDialog(String title, String message) {
        // Deferred to the JavaFX thread so that worker threads can report results.
        Platform.runLater(() -> {
            Alert alert = new Alert(Alert.AlertType.INFORMATION, message);
            alert.setTitle(title);
            alert.show();
        });
    }
}
