/*
 * The about box: the application title, version and vendor from DiagnoseApp.properties and a
 * close button.
 */
package diagnose;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;

/**
 * The dialog is built from the framework's resource map of DiagnoseApp, so its text follows the
 * properties file rather than the code.
 */
public class DiagnoseAboutBox extends JDialog {

    public DiagnoseAboutBox(Frame parent) {
        // Modal: once the caller makes it visible, that call blocks until the close button
        // disposes the dialog.
        super(parent, true);

        // The same resource map supplies the title of the window and the first label.
        ResourceMap resourceMap = Application.getInstance(DiagnoseApp.class).getContext().getResourceMap();
        setTitle(resourceMap.getString("Application.title"));

        // Zero rows with one column means one row per label added, stacked top to bottom.
        JPanel infoPanel = new JPanel(new GridLayout(0, 1));
        infoPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        infoPanel.add(new JLabel(resourceMap.getString("Application.title")));
        infoPanel.add(new JLabel("Versiyon: " + resourceMap.getString("Application.version")));
        infoPanel.add(new JLabel("Üretici: " + resourceMap.getString("Application.vendor")));

        JButton closeButton = new JButton("Kapat");
        closeButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });

        getContentPane().add(infoPanel, BorderLayout.CENTER);
        getContentPane().add(closeButton, BorderLayout.SOUTH);
        // As the default button, Kapat is pressed by Enter as well as by a click.
        getRootPane().setDefaultButton(closeButton);
        // pack sizes the dialog to the labels; the constructor never shows it, so the caller must
        // make it visible.
        pack();
    }
}
