/*
 * Builds the read-only table of the installed AKiA version, read from the manifest of the jar in
 * AKiA's install folder under the ProgramFiles environment variable, not from the registry. When
 * AKiA is not installed the table is empty.
 */
package systemInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.jar.JarFile;

import javax.swing.JTable;

public class paket {

    //AKiA versiyonu
    static public JTable getAkiaVersion(){
        ArrayList<String> list = new ArrayList<String>();

        try {
            JarFile jar = new JarFile(new File(new File(System.getenv("ProgramFiles"), "AKiA"), "AKiA.jar"));
            list.add(jar.getManifest().getMainAttributes().getValue("Implementation-Version"));
            jar.close();
        }
        catch(Exception ex){}

        return Registry.getTable("AKiA Versiyonu", list);
    }
}
