/*
 * The main class of the application: launches the framework, which calls startup on the event
 * dispatch thread to show the main window.
 */
package diagnose;

import org.jdesktop.application.Application;
import org.jdesktop.application.SingleFrameApplication;

public class DiagnoseApp extends SingleFrameApplication {

    /**
     * At startup create and show the main frame of the application.
     */
    @Override
    protected void startup() {
        show(new DiagnoseView(this));
    }

    /**
     * A convenient static getter for the application instance.
     */
    public static DiagnoseApp getApplication() {
        return Application.getInstance(DiagnoseApp.class);
    }

    /**
     * Main method launching the application.
     */
    public static void main(String[] args) {
        launch(DiagnoseApp.class, args);
    }
}
