/*
 * Builds the read-only two-column table of the Windows smart-card services and their states as
 * `sc query NAME` prints them. A service that sc does not know shows system.NOTEXIST.
 */
package systemInfo;

import javax.swing.JTable;

public class services {

    static public String SERVICES[] = { "SCardSvr", "SCPolicySvc" };

    //Akıllı kart servisleri ve durumları
    static public JTable getServices(){
        String ColumnNames[] = {"Akıllı Kart Servisleri","Durumları"};

        Object data[][] = new Object[SERVICES.length][ColumnNames.length];

        for (int i = 0; i < SERVICES.length; i++) {
            data[i][0] = SERVICES[i];
            data[i][1] = getState(SERVICES[i]);
        }

        JTable table = new JTable(data, ColumnNames);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        table.setEnabled(false);

        return table;
    }

    /**
     * Reads the last word of sc's STATE line, e.g. "        STATE              : 4  RUNNING".
     */
    static public String getState(String name){
        String state = system.NOTEXIST;

        for (String line : Registry.exec(new String[] { "sc", "query", name })) {
            if (line.trim().startsWith("STATE")) {
                String[] fields = line.trim().split(" +");
                state = fields[fields.length - 1];
            }
        }
        return state;
    }
}
