/*
 * Modal information and error dialogs for the results of the menu actions.
 */
package GUI;

import javax.swing.JOptionPane;

public class Messages {

    static public void showInfoMessage(String msg) {
        JOptionPane.showMessageDialog(null, msg, "Bilgi", JOptionPane.INFORMATION_MESSAGE);
    }

    static public void showErrorMessage(String msg) {
        JOptionPane.showMessageDialog(null, msg, "Hata", JOptionPane.ERROR_MESSAGE);
    }
}
