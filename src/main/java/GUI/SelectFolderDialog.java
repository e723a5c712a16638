/*
 * Asks where the package goes; the same modal folder-and-name dialog as SaveDialog.
 */
package GUI;

import java.awt.Frame;

public class SelectFolderDialog extends SaveDialog {

    public SelectFolderDialog(Frame parent, boolean modal, String name, String title) {
        super(parent, modal, name, title);
    }
}
