/*
 * Opens the report text file that DiagnoseView.createReport writes its sections to through the
 * static writer out, and closes it. The file is named after its folder: <folder>/<name>.txt.
 */
package Reporter;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

public class createReportFile {

    static public Writer out;

    /**
     * Creates the folder and opens out in UTF-8. On failure out is null, so the first write
     * fails inside createReport's try block and ends in its error message.
     */
    static public void openReportFile(String folder) {
        File dir = new File(folder);
        dir.mkdirs();

        try {
            out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(new File(dir, dir.getName() + ".txt")), "UTF-8"));
        }
        catch(Exception ex) {
            out = null;
        }
    }

    static public void closeReportFile() throws IOException {
        out.close();
    }
}
