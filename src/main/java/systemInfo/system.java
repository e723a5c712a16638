/*
 * Builds read-only Swing tables that report selected Java runtime properties and the presence,
 * date and version of five PKCS11-related library files. The two component tables read each file
 * name from the shared Paths.pathsMap and call one existence check per component, with a flag that
 * picks the SysWOW64 or the System32 path. Only for rows marked present do they call getVersion,
 * which runs a cscript helper and reads the date and version from its output. The constructor
 * calls Paths.setPaths, and the static builders read Paths.pathsMap afterwards.
 */
package systemInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import javax.swing.JTable;

public class system {

    static public String seperation;
    /**
     * Status strings put in the "Durumları" column; the table builders test them with ==, so the
     * check methods must return these same field instances.
     */
    static public String EXIST = "VAR";
    static public String NOTEXIST = "YOK";
    /**
     * Passed as the isSysWOW64 argument, so false selects the System32 path keys and true the
     * SysWOW64 ones.
     */
    static public boolean SYSTEM32 =  false;
    static public boolean SYSWOW64 =  true;
    
    public system() {
              Paths.setPaths();
    }
    //Sistem Bileşenleri bilgileri

   static public JTable getSystemInfo(){

       System.getProperties().keys();
       String ColumnNames[] = {"Sistem Değişkenleri","Değerleri"};

        // requiredKeys and keyNames are parallel arrays matched by index; len comes from
        // requiredKeys, so keyNames must be at least as long or the loop throws
        // ArrayIndexOutOfBoundsException.
        String requiredKeys[] = { "os.name", "sun.os.patch.level", "java.runtime.version",
            "sun.boot.library.path", "java.home"  };
        String keyNames[] = { "İşletim Sistemi", "Yama Seviyesi", "Java Runtime Versiyonu","Java Kütüphane Dizini", "Java Home"  };

       int len = requiredKeys.length;

       Object data[][] = new Object[len][ColumnNames.length];
       
        for( int i = 0; i < len; i ++ ) {

            // A property that is not set yields null, which the table shows as an empty value
            // cell.
            String value = System.getProperties().getProperty( requiredKeys[i] );

           data[i][0]=  keyNames[i];
           data[i][1]= value;
        }


       JTable table = new JTable(data, ColumnNames);
       table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
       // Disabling the table makes it display-only, so users cannot edit or select cells.
       table.setEnabled(false);

       return table;

    }

   static public JTable getSistem32(){


       // Five rows, one for each component filled in by hand below; adding a component means
       // raising this count and adding another block.
       int len = 5;

       String ColumnNames[] = {"PKCS11 Bileşenleri","Durumları","Son Değiştirilme Tarihi", "Versiyon"};

       Object data[][] = new Object[len][ColumnNames.length];
       
       String version[];
       
       data[0][0] = Paths.pathsMap.get(Paths.pathClass.AKISP11_fileName);
       data[0][1] = getakisp11(SYSTEM32);
       
       // Reference equality holds because getakisp11 returns the EXIST field itself; for a missing
       // file, the date and version cells stay null.
       if (data[0][1] == EXIST)
       {
           // SYSTEM32 runs the System32 version script; the returned array is copied into the date
           // and version columns.
           version = getVersion(data[0][0].toString(), SYSTEM32);
           data[0][2] = version[0];
           data[0][3] = version[1];
       }

       data[1][0] = Paths.pathsMap.get(Paths.pathClass.AKISCSP_fileName);
       data[1][1] = getakisCSP(SYSTEM32);
       
       if (data[1][1] == EXIST)
       {
           version = getVersion(data[1][0].toString(), SYSTEM32);
           data[1][2] = version[0];
           data[1][3] = version[1];
       }

       data[2][0] = Paths.pathsMap.get(Paths.pathClass.AKISCSPsig_fileName);
       data[2][1] = getakisCSPsig(SYSTEM32);
       
       if (data[2][1] == EXIST)
       {
           version = getVersion(data[2][0].toString(), SYSTEM32);
           data[2][2] = version[0];
           data[2][3] = version[1];
       }

       data[3][0] = Paths.pathsMap.get(Paths.pathClass.baseCSP_fileName);
       data[3][1] = getbaseCSP(SYSTEM32);
       
       if (data[3][1] == EXIST)
       {
           version = getVersion(data[3][0].toString(), SYSTEM32);
           data[3][2] = version[0];
           data[3][3] = version[1];
       }

       data[4][0] = Paths.pathsMap.get(Paths.pathClass.akisMD_fileName);
       data[4][1] = getakisMD(SYSTEM32);
       
       if (data[4][1] == EXIST)
       {
           version = getVersion(data[4][0].toString(), SYSTEM32);
           data[4][2] = version[0];
           data[4][3] = version[1];
       }

       JTable table = new JTable(data, ColumnNames);
       table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
       table.setEnabled(false);

       return table;

   }

   /**
    * Same layout as getSistem32, but every check and getVersion call uses the SysWOW64 flag and
    * script.
    */
   static public JTable getSysWOW64(){


       int len = 5;

       String ColumnNames[] = {"PKCS11 Bileşenleri","Durumları","Son Değiştirilme Tarihi", "Versiyon"};

       Object data[][] = new Object[len][ColumnNames.length];

       String version[];
       
       data[0][0] = Paths.pathsMap.get(Paths.pathClass.AKISP11_fileName);
       data[0][1] = getakisp11(SYSWOW64);
       
       if (data[0][1] == EXIST)
       {
           version = getVersion(data[0][0].toString(), SYSWOW64);
           data[0][2] = version[0];
           data[0][3] = version[1];
       }

       data[1][0] = Paths.pathsMap.get(Paths.pathClass.AKISCSP_fileName);
       data[1][1] = getakisCSP(SYSWOW64);
       
       if (data[1][1] == EXIST)
       {
           version = getVersion(data[1][0].toString(), SYSWOW64);
           data[1][2] = version[0];
           data[1][3] = version[1];
       }

       data[2][0] = Paths.pathsMap.get(Paths.pathClass.AKISCSPsig_fileName);
       data[2][1] = getakisCSPsig(SYSWOW64);
       
       if (data[2][1] == EXIST)
       {
           version = getVersion(data[2][0].toString(), SYSWOW64);
           data[2][2] = version[0];
           data[2][3] = version[1];
       }

       data[3][0] = Paths.pathsMap.get(Paths.pathClass.baseCSP_fileName);
       data[3][1] = getbaseCSP(SYSWOW64);
       
       if (data[3][1] == EXIST)
       {
           version = getVersion(data[3][0].toString(), SYSWOW64);
           data[3][2] = version[0];
           data[3][3] = version[1];
       }

       data[4][0] = Paths.pathsMap.get(Paths.pathClass.akisMD_fileName);
       data[4][1] = getakisMD(SYSWOW64);
       
       if (data[4][1] == EXIST)
       {
           version = getVersion(data[4][0].toString(), SYSWOW64);
           data[4][2] = version[0];
           data[4][3] = version[1];
       }

       JTable table = new JTable(data, ColumnNames);
       table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
       table.setEnabled(false);

       return table;

   }

    /**
     * Chooses the path key by the flag and reports EXIST only if File.exists finds something at
     * that path. A missing map entry gives new File(null), whose NullPointerException is caught
     * and reported as NOTEXIST.
     */
    static public String getakisp11(boolean isSysWOW64){
        File f = null;

        if(isSysWOW64)
        {
            try{
                f = new File(Paths.pathsMap.get(Paths.pathClass.akisp11_sysWOW64_path));
            }
            catch(Exception ex)
            {
                return NOTEXIST;
            }
        }
        else
        {
            try{
                f = new File(Paths.pathsMap.get(Paths.pathClass.akisp11_path));
            }
            catch(Exception ex)
            {
                return NOTEXIST;
            }
        }

        // The empty initial value is always replaced by one of the two branches below.
        String result = ""; 
        
        if(f.exists()){
            result =EXIST;
        }
        else {
            result =NOTEXIST;
        }
    
        return result;
        
        }

    /**
     * Same existence check as getakisp11, using the akiscsp path keys.
     */
    static public String getakisCSP(boolean isSysWOW64){
        File f = null;

        if(isSysWOW64)
        {
            try{
                f = new File(Paths.pathsMap.get(Paths.pathClass.akiscsp_sysWOW64_path));
            }
            catch(Exception ex)
            {
                return NOTEXIST;
            }
        }
        else {
            try{
                f = new File(Paths.pathsMap.get(Paths.pathClass.akiscsp_path));
            }
            catch(Exception ex)
            {
                return NOTEXIST;
            }
            
        }

        String result = ""; 

        if(f.exists()){
            result =EXIST;
        }
        else {
            result = NOTEXIST;
        }
       
        return result;
        
        }

    /**
     * Same existence check as getakisp11, using the akiscspSig path keys.
     */
    static public String getakisCSPsig(boolean isSysWOW64){
        File f = null;

        if(isSysWOW64)
        {
            try{
                f = new File(Paths.pathsMap.get(Paths.pathClass.akiscspSig_sysWOW64_path));
            }
            catch(Exception ex)
            {
                return NOTEXIST;
            }

        }
        else {
            try{
                f = new File(Paths.pathsMap.get(Paths.pathClass.akiscspSig_path));
            }
            catch(Exception ex)
            {
                return NOTEXIST;
            }

        }

        String result = "";

        if(f.exists()){
            result =EXIST;
        }
        else {
            result =NOTEXIST;
        }
        
        return result;
        
        }

    /**
     * Same existence check as getakisp11, using the basecsp path keys.
     */
    static public String getbaseCSP(boolean isSysWOW64){
        File f = null;

        if(isSysWOW64)
        {
            try{
                f = new File(Paths.pathsMap.get(Paths.pathClass.basecsp_sysWOW64_path));
            }
            catch(Exception ex)
            {
                return NOTEXIST;
            }

        }
        else {
            try{
                f = new File(Paths.pathsMap.get(Paths.pathClass.basecsp_path));
            }
            catch(Exception ex)
            {
                return NOTEXIST;
            }

        }

        String result = "";

        if(f.exists()){
            result =EXIST;
        }
        else {
            result =NOTEXIST;
        }

        return result;

        }

    /**
     * Same existence check as getakisp11, using the akisMD path keys.
     */
    static public String getakisMD(boolean isSysWOW64){
        File f = null;

        if(isSysWOW64)
        {
            try{
            f = new File(Paths.pathsMap.get(Paths.pathClass.akisMD_sysWOW64_path));
            }
            catch(Exception ex)
            {
                return NOTEXIST;
            }
        }
        else {
            try{
                f = new File(Paths.pathsMap.get(Paths.pathClass.akisMD_path));
            }
            catch(Exception ex)
            {
                return NOTEXIST;
            }

        }

        String result = "";

        if(f.exists()){
            result =EXIST;
        }
        else {
            result =NOTEXIST;
        }
        
        return result;

    }
    
    /**
     * Returns {date, version} for fileName, read from the first output line of the chosen cscript
     * that contains that name. Either entry stays null if the script cannot start, no line
     * matches, or the line has too few fields.
     */
    public static String[] getVersion(String fileName, boolean isSysWOW64){
    
        // The script name carries no directory, so it is resolved against the process working
        // directory.
        String command = "cscript getversionSys32.vbs";
    
        if(isSysWOW64)
            command = "cscript getversionSys64.vbs";
        
        
        BufferedReader stdInput = null;
        Process p = null;
        String[] version = new String[2];
        
        try
        {
            // Any failure to start the process is swallowed; stdInput then stays null and the
            // method returns an array of two nulls.
            p = Runtime.getRuntime(). exec(command);
            stdInput = new BufferedReader(new InputStreamReader(p.getInputStream()));
        }
        catch(Exception ex){}
        
        if(stdInput != null)
        {
            String line = null;

            try {
                // Reads stdout until end of stream or the first match. The process is not waited
                // on; reading to end of stream is what ends the loop. The reader is then closed and
                // the process ended, also after an early break.
                while ((line = stdInput.readLine()) != null) {  
                   if(line.contains(fileName))
                   {
                       // The line is split on single spaces, so runs of spaces create empty tokens
                       // that shift the indexes used below. Example: "name D T V" gives tokens
                       // [name, D, T, V], so version[0] = "D T" and version[1] = "V".
                       String[] fields = line.split(" ");

                       // With fewer than three tokens both entries stay null; with exactly three
                       // only the date is set.
                       if(fields.length >= 3)
                           version[0] = fields[1] + " " + fields[2];

                       if(fields.length >= 4)
                           version[1] = fields[3];
                       
                       // Stops at the first line that contains fileName, so a later line for the
                       // same file is ignored.
                       break;
                   }
                }
            } catch (Exception ex) {
                
            }
            try { stdInput.close(); } catch (Exception ex) {}
            p.destroy();
        }

        // Always a two-element array; callers copy its entries straight into the date and version
        // table cells.
        return version;
    }

}
