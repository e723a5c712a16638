/*
 * Builds the read-only table of the card readers connected now, as the smart-card service
 * (javax.smartcardio) lists them. When the service is not running the table is empty.
 */
package systemInfo;

import java.util.ArrayList;

import javax.smartcardio.CardTerminal;
import javax.smartcardio.TerminalFactory;
import javax.swing.JTable;

public class readers {

    //Bağlı okuyucular
    static public JTable getReaders(){
        ArrayList<String> list = new ArrayList<String>();

        try {
            for (CardTerminal terminal : TerminalFactory.getDefault().terminals().list()) {
                list.add(terminal.getName());
            }
        }
        catch(Exception ex){}

        return Registry.getTable("Bağlı Okuyucular", list);
    }
}
