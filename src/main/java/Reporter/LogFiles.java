/*
 * Opens, closes and clears the log files of akisp11 (beside akisp11.dll in System32 under
 * SystemRoot) and of AKiA (in its folder under ProgramFiles). Open creates a missing log and
 * makes it writable, close makes it read-only, clear empties it. Each returns true when done for
 * both files; an IOException goes to the caller.
 */
package Reporter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class LogFiles {

    static public File[] getLogFiles() {
        return new File[] {
            new File(new File(System.getenv("SystemRoot"), "System32"), "akisp11.log"),
            new File(new File(System.getenv("ProgramFiles"), "AKiA"), "akia.log") };
    }

    static public boolean openLogs() throws IOException {
        boolean result = true;
        for (File f : getLogFiles()) {
            f.createNewFile();
            result = f.setWritable(true) && result;
        }
        return result;
    }

    static public boolean closeLogs() {
        boolean result = true;
        for (File f : getLogFiles()) {
            result = f.setReadOnly() && result;
        }
        return result;
    }

    static public boolean clearLogs() throws IOException {
        for (File f : getLogFiles()) {
            new FileOutputStream(f).close();
        }
        return true;
    }
}
