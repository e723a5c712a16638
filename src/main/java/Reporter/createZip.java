/*
 * Packs every file of a folder into one zip file.
 */
package Reporter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class createZip {

    public void zip(String zipFile, String folder) {
        // Try-with-resources closes the ZipOutputStream, which finishes the archive; without the
        // close the zip file would not be readable.
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipFile))) {
            for (File f : new File(folder).listFiles()) {
                // Each entry is named by the file name alone, so all entries sit at the root of
                // the archive.
                zos.putNextEntry(new ZipEntry(f.getName()));
                Files.copy(f.toPath(), zos);
                zos.closeEntry();
            }
        }
        catch(IOException ex) {
            // An IOException is printed to standard error and zip returns normally.
            ex.printStackTrace();
        }
    }
}
