/*
 * JavaFX entry point that shows one window whose scene holds a new GUIController's view.
 */
package article.buddy;

import javafx.application.Application;
import javafx.scene.Scene;
import javafx.stage.Stage;

public class ArticleBuddy extends Application {

    @Override
    public void start(Stage stage) {
        stage.setScene(new Scene(new GUIController().view));
        stage.show();
    }
}
