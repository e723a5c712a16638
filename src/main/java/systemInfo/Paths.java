/*
 * Holds the file names of the five PKCS11 components and their full paths in the System32 and
 * SysWOW64 folders under the SystemRoot environment variable. system's constructor calls
 * setPaths, and its table builders and existence checks read pathsMap afterwards.
 */
package systemInfo;

import java.io.File;
import java.util.HashMap;

public class Paths {

    public enum pathClass {
        AKISP11_fileName, AKISCSP_fileName, AKISCSPsig_fileName, baseCSP_fileName, akisMD_fileName,
        akisp11_path, akiscsp_path, akiscspSig_path, basecsp_path, akisMD_path,
        akisp11_sysWOW64_path, akiscsp_sysWOW64_path, akiscspSig_sysWOW64_path, basecsp_sysWOW64_path,
        akisMD_sysWOW64_path
    }

    static public HashMap<pathClass, String> pathsMap = new HashMap<pathClass, String>();

    //Bileşen adları ve System32, SysWOW64 dizinlerindeki yolları
    static public void setPaths() {

        File system32 = new File(System.getenv("SystemRoot"), "System32");
        File sysWOW64 = new File(System.getenv("SystemRoot"), "SysWOW64");

        // fileNames, names, paths and sysWOW64Paths are parallel arrays matched by index.
        String fileNames[] = { "akisp11.dll", "akiscsp.dll", "akiscspsig.dll", "basecsp.dll", "akismd.dll" };
        pathClass names[] = { pathClass.AKISP11_fileName, pathClass.AKISCSP_fileName,
            pathClass.AKISCSPsig_fileName, pathClass.baseCSP_fileName, pathClass.akisMD_fileName };
        pathClass paths[] = { pathClass.akisp11_path, pathClass.akiscsp_path, pathClass.akiscspSig_path,
            pathClass.basecsp_path, pathClass.akisMD_path };
        pathClass sysWOW64Paths[] = { pathClass.akisp11_sysWOW64_path, pathClass.akiscsp_sysWOW64_path,
            pathClass.akiscspSig_sysWOW64_path, pathClass.basecsp_sysWOW64_path, pathClass.akisMD_sysWOW64_path };

        for (int i = 0; i < fileNames.length; i++) {
            pathsMap.put(names[i], fileNames[i]);
            pathsMap.put(paths[i], new File(system32, fileNames[i]).getPath());
            pathsMap.put(sysWOW64Paths[i], new File(sysWOW64, fileNames[i]).getPath());
        }
    }
}
