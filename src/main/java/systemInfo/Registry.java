/*
 * Builds read-only one-column tables from the Windows registry, read through `reg query` with
 * /reg:32 or /reg:64 for the 32-bit or the 64-bit view: registered readers, smart cards and
 * providers are the subkeys of their keys, policies are the values of the smart-card policy key,
 * and the AKiS package version comes from the uninstall entries. A key that does not exist gives
 * no output lines, so its table is empty.
 */
package systemInfo;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;

import javax.swing.JTable;

public class Registry {

    static public String READERS_KEY = "HKLM\\SOFTWARE\\Microsoft\\Cryptography\\Calais\\Readers";
    static public String SMARTCARDS_KEY = "HKLM\\SOFTWARE\\Microsoft\\Cryptography\\Calais\\SmartCards";
    static public String PROVIDERS_KEY = "HKLM\\SOFTWARE\\Microsoft\\Cryptography\\Defaults\\Provider";
    static public String POLICY_KEY = "HKLM\\SOFTWARE\\Policies\\Microsoft\\Windows\\ScPnP";
    static public String UNINSTALL_KEY = "HKLM\\SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Uninstall";

    //Kayıtlı kart okuyucular; is32 true ise 32 bit, false ise 64 bit görünüm
    static public JTable getDriversList(boolean is32){
        return getTable("Kayıtlı Kart Okuyucular", getSubKeys(READERS_KEY, is32));
    }

    static public JTable getSmartCardList(boolean is32){
        return getTable("Kayıtlı Akıllı Kartlar", getSubKeys(SMARTCARDS_KEY, is32));
    }

    static public JTable getProvidersList(boolean is32){
        return getTable("Kayıtlı Servis Sağlayıcılar", getSubKeys(PROVIDERS_KEY, is32));
    }

    static public JTable getPolicyList(boolean is32){
        ArrayList<String> list = new ArrayList<String>();

        for (String line : query(POLICY_KEY, false, is32)) {
            // Değer satırı: "    isim    REG_TİPİ    veri"; the data is empty when the line has
            // only two fields.
            if (line.startsWith("    ")) {
                String[] fields = line.trim().split(" {4}");
                list.add(fields[0] + " = " + (fields.length > 2 ? fields[2] : ""));
            }
        }
        return getTable("Akıllı Kart Politikaları", list);
    }

    /**
     * Both views are searched, since a 32-bit installer registers under the 32-bit view. Each
     * uninstall entry starts with its key line; when the next one begins, an entry whose
     * DisplayName contains AKiS is added as "DisplayName DisplayVersion", once.
     */
    static public JTable getAkisPackageVersion(){
        ArrayList<String> list = new ArrayList<String>();

        for (boolean is32 : new boolean[] { true, false }) {
            ArrayList<String> lines = query(UNINSTALL_KEY, true, is32);
            lines.add("HKEY"); // son girişi de kapatmak için

            String name = null;
            String version = null;
            for (String line : lines) {
                String[] fields = line.trim().split(" {4}");
                if (line.startsWith("HKEY")) {
                    if (name != null && name.contains("AKiS") && !list.contains(name + " " + version))
                        list.add(name + " " + version);
                    name = null;
                    version = null;
                }
                else if (fields.length > 2 && fields[0].equals("DisplayName"))
                    name = fields[2];
                else if (fields.length > 2 && fields[0].equals("DisplayVersion"))
                    version = fields[2];
            }
        }
        return getTable("AKiS Paket Versiyonu", list);
    }

    /**
     * reg prints the direct subkeys as full key paths; the line of the key itself is skipped.
     */
    static ArrayList<String> getSubKeys(String key, boolean is32) {
        ArrayList<String> list = new ArrayList<String>();
        String keyTail = key.substring(key.indexOf('\\')).toLowerCase();

        for (String line : query(key, false, is32)) {
            if (line.startsWith("HKEY") && !line.toLowerCase().endsWith(keyTail))
                list.add(line.substring(line.lastIndexOf('\\') + 1));
        }
        return list;
    }

    static ArrayList<String> query(String key, boolean subKeys, boolean is32) {
        String view = is32 ? "/reg:32" : "/reg:64";

        // The key holds spaces, so the command goes as an array and is not split again.
        if (subKeys)
            return exec(new String[] { "reg", "query", key, "/s", view });
        return exec(new String[] { "reg", "query", key, view });
    }

    /**
     * Runs a Windows command and returns its output lines; a command that cannot start gives no
     * lines.
     */
    static ArrayList<String> exec(String[] command) {
        ArrayList<String> lines = new ArrayList<String>();

        try {
            Process p = Runtime.getRuntime().exec(command);
            BufferedReader stdInput = new BufferedReader(new InputStreamReader(p.getInputStream()));
            String line = null;
            while ((line = stdInput.readLine()) != null) {
                lines.add(line);
            }
            stdInput.close();
        }
        catch(Exception ex){}

        return lines;
    }

    static JTable getTable(String ColumnName, ArrayList<String> list) {
        String ColumnNames[] = { ColumnName };

        Object data[][] = new Object[list.size()][ColumnNames.length];

        for (int i = 0; i < list.size(); i++) {
            data[i][0] = list.get(i);
        }

        JTable table = new JTable(data, ColumnNames);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        table.setEnabled(false);

        return table;
    }
}
