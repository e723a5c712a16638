/*
 * Modal dialog that asks for a folder and a name, starting from the given name. The constructor
 * shows it and returns when it closes, so getDirectoryPath can be read right after.
 */
package GUI;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JDialog;
import javax.swing.JFileChooser;

public class SaveDialog extends JDialog {

    JFileChooser chooser = new JFileChooser();
    String directoryPath = null;

    public SaveDialog(Frame parent, boolean modal, String name, String title) {
        super(parent, title, modal);

        chooser.setDialogType(JFileChooser.SAVE_DIALOG);
        chooser.setApproveButtonText("Kaydet");
        chooser.setSelectedFile(new File(name));
        chooser.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // Kaydet seçilen dizin ve ismi verir, İptal null bırakır
                if (JFileChooser.APPROVE_SELECTION.equals(e.getActionCommand()))
                    directoryPath = chooser.getSelectedFile().getPath();
                dispose();
            }
        });
        getContentPane().add(chooser);
        pack();
        setLocationRelativeTo(parent);
        setVisible(true);
    }

    /**
     * The chosen folder joined with the name, or null when the dialog was cancelled or closed.
     */
    public String getDirectoryPath() {
        return directoryPath;
    }
}
