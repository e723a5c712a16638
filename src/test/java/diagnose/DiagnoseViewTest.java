/*
 * Starts the real program under Xvfb and runs its tabs and menu jobs against the stand-ins in
 * stubs/ (the pom points SystemRoot and ProgramFiles at a copy of them in target/stubs).
 */
package diagnose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;
import java.util.ArrayList;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.jdesktop.application.Application;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import GUI.SaveDialog;
import Reporter.LogFiles;
import Reporter.createReportFile;

public class DiagnoseViewTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    static DiagnoseView view;
    static String shown;

    @BeforeClass
    static public void start() throws Exception {
        Application.launch(DiagnoseApp.class, null);
        // Application.launch queues startup on the event thread; this empty task runs after it, so
        // the main view exists by the next line.
        SwingUtilities.invokeAndWait(() -> {});
        view = (DiagnoseView) DiagnoseApp.getApplication().getMainView();
    }

    /** Answers the next dialog that matches on the event thread, while the job waits in it. */
    static void whenShown(Predicate<Window> which, Consumer<Window> answer) {
        // Polls every 100 ms until a showing window matches; it stops only on a match or an
        // interrupt, so it must be set up before the job opens the dialog.
        new Thread(() -> {
            while (true) {
                for (Window w : Window.getWindows())
                    if (w.isShowing() && which.test(w)) {
                        // The answer goes through invokeLater because the modal dialog keeps
                        // dispatching events while the job stays blocked inside it.
                        SwingUtilities.invokeLater(() -> answer.accept(w));
                        return;
                    }
                try { Thread.sleep(100); } catch (InterruptedException e) { return; }
            }
        }).start();
    }

    /** Runs a menu job and returns the text of the message it shows. */
    static String message(Runnable job) throws Exception {
        // Reset first, so a job that shows no message returns null instead of the text from an
        // earlier test.
        shown = null;
        // showMessageDialog builds a JDialog whose content pane holds the JOptionPane, which is
        // how message dialogs are told apart from other windows.
        whenShown(w -> w instanceof JDialog && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane, w -> {
            JOptionPane pane = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
            // For example "1 Rapor Oluşturuldu.", since INFORMATION_MESSAGE is 1 and ERROR_MESSAGE
            // is 0.
            shown = pane.getMessageType() + " " + pane.getMessage();
            // Setting a value on the pane closes its dialog, which lets the job go on.
            pane.setValue(JOptionPane.OK_OPTION);
        });
        // invokeAndWait returns only after the job and every dialog it opened have finished.
        SwingUtilities.invokeAndWait(job);
        return shown;
    }

    static void choose(File file) {
        // SaveDialog shows itself inside its constructor, so the answer must already be waiting
        // when the job starts.
        whenShown(w -> w instanceof SaveDialog, w -> {
            JFileChooser chooser = (JFileChooser) ((SaveDialog) w).getContentPane().getComponent(0);
            // Null cancels, leaving getDirectoryPath null; any other file is approved as the
            // chosen folder and name.
            if (file == null)
                chooser.cancelSelection();
            else {
                chooser.setSelectedFile(file);
                chooser.approveSelection();
            }
        });
    }

    static ArrayList<String> column(JTable table, int col) {
        ArrayList<String> list = new ArrayList<String>();
        for (int i = 0; i < table.getRowCount(); i++)
            list.add(String.valueOf(table.getValueAt(i, col)));
        return list;
    }

    @Test
    public void startsWithTitledTabsAndMenus() {
        assertTrue(view.getFrame().isShowing());
        assertEquals("AKiS Teşhis Aracı", view.getFrame().getTitle());
        ArrayList<String> tabs = new ArrayList<String>();
        for (int i = 0; i < view.jTabbedPane1.getTabCount(); i++)
            tabs.add(view.jTabbedPane1.getTitleAt(i));
        assertEquals("[Sistem, AKiS Paketi, Servisler, Okuyucular, Kayıtlar]", tabs.toString());
        assertEquals("Rapor Oluştur Logları Aç Logları Kapat Logları Temizle Paket Oluştur Çıkış Hakkında",
                String.join(" ", view.jMenuItem1.getText(), view.jMenuItem4.getText(), view.jMenuItem5.getText(),
                        view.jMenuItem7.getText(), view.jMenuItem6.getText(), view.jMenuItem2.getText(),
                        view.jMenuItem3.getText()));
    }

    @Test
    public void pkcs11TableShowsPresentAndMissingComponents() {
        assertEquals("[akisp11.dll, akiscsp.dll, akiscspsig.dll, basecsp.dll, akismd.dll]", column(view.tablePKCS, 0).toString());
        // Columns are name, presence, time and version; absent components have no version.
        assertEquals("[VAR, VAR, YOK, VAR, YOK]", column(view.tablePKCS, 1).toString());
        assertEquals("[2.4.1.0, 2.4.0.3, null, 10.0.19041.1, null]", column(view.tablePKCS, 3).toString());
        // The time must be two digits, a dot, two digits, a dot, four digits, then a time of day
        // with seconds.
        assertTrue(String.valueOf(view.tablePKCS.getValueAt(0, 2)).matches("\\d\\d\\.\\d\\d\\.\\d{4} \\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void registryTablesShowEachViewAndMissingKeysEmpty() {
        // The 32-bit view lists two readers and the 64-bit view lists one, which shows the two
        // views are queried separately.
        assertEquals("[ACS ACR38U 0, Virtual PCD 00 00]", column(view.tablePCSC, 0).toString());
        assertEquals("[ACS ACR38U 0]", column(view.tablePCSC64, 0).toString());
        assertEquals("[AKiS Kart]", column(view.tableSmartcards, 0).toString());
        assertEquals("[Microsoft Base Smart Card Crypto Provider, AKiS CSP]", column(view.tableProviders64, 0).toString());
        assertEquals("[EnableScPnP = 0x1, ScPnPNotification = 0x0]", column(view.tablePolicy, 0).toString());
        // The policy key is missing in the 64-bit view, so that table has no rows.
        assertEquals(0, view.tablePolicy64.getRowCount());
        // The package appears once even if both views list it.
        assertEquals("[AKiS Akilli Kart Paketi 1.6.2]", column(view.tableAkisVersion, 0).toString());
    }

    @Test
    public void readersServicesAndAkiaVersion() {
        assertTrue(column(view.tableReaders, 0).toString().contains("Virtual PCD"));
        assertEquals("[SCardSvr, SCPolicySvc]", column(view.tableServices, 0).toString());
        // sc does not know the second service, so its state is the not-found text.
        assertEquals("[RUNNING, YOK]", column(view.tableServices, 1).toString());
        assertEquals("[1.6.2]", column(view.tableAkiaVersion, 0).toString());
    }

    @Test
    public void aboutBoxOpensAndCloses() throws Exception {
        whenShown(w -> w instanceof DiagnoseAboutBox, w -> {
            shown = ((JDialog) w).getTitle();
            for (java.awt.Component c : ((JDialog) w).getContentPane().getComponents())
                if (c instanceof JButton)
                    ((JButton) c).doClick();
        });
        SwingUtilities.invokeAndWait(() -> view.showAboutBox());
        assertEquals("AKiS Teşhis Aracı", shown);
    }

    @Test
    public void reportHasEverySectionFilledFromTheTables() throws Exception {
        File folder = new File(tmp.getRoot(), "rapor");
        choose(folder);
        // The information dialog confirms success, and the report opens in the chosen folder.
        assertEquals(JOptionPane.INFORMATION_MESSAGE + " Rapor Oluşturuldu.", message(() -> view.createReport()));
        // createReportFile names the file after its folder, so folder rapor holds rapor.txt.
        String report = new String(Files.readAllBytes(new File(folder, "rapor.txt").toPath()), "UTF-8");
        // Some sections are checked together with the line of asterisks and the first line under
        // their heading.
        for (String section : new String[] { "SİSTEM BİLGİLERİ", "AKiS PAKET VERSİYONU\n******************************\nAKiS Akilli Kart Paketi 1.6.2",
                "AKiA VERSİYONU", "SYSTEM32 DLL leri\n******************************\nakisp11.dll\tVAR", "AKILLI KART SERVİSLERİ",
                "BAĞLI OKUYUCULAR", "KAYITLI KART OKUYUCULAR- 64 bit", "KAYITLI AKILLI KART POLİTİKALARI- 32 bit" })
            assertTrue(section, report.contains(section));
        assertFalse(report.contains("SYSWOW64"));
    }

    @Test
    public void cancelledReportWritesNothing() throws Exception {
        // Cleared first, so a non-null writer afterwards would prove that a cancelled dialog still
        // opened a file.
        createReportFile.out = null;
        choose(null);
        SwingUtilities.invokeAndWait(() -> view.createReport());
        assertNull(createReportFile.out);
    }

    @Test
    public void packageHoldsTheReport() throws Exception {
        // The zip is expected beside the chosen path as paket.zip.
        choose(new File(tmp.getRoot(), "paket"));
        SwingUtilities.invokeAndWait(() -> view.createZip());
        assertNull("the next report asks for its folder again", view.reportPath);
        try (ZipFile zip = new ZipFile(new File(tmp.getRoot(), "paket.zip"))) {
            ZipEntry entry = zip.entries().nextElement();
            // Only the first entry is checked; it must be the report and must hold the DLL
            // section.
            assertTrue(entry.getName().endsWith("report.txt"));
            assertTrue(new String(zip.getInputStream(entry).readAllBytes(), "UTF-8").contains("SYSTEM32 DLL leri"));
        }
    }

    @Test
    public void logsOpenCloseClearAndFailure() throws Exception {
        File[] logs = LogFiles.getLogFiles();
        // Deleting the first log checks that opening creates a missing log.
        logs[0].delete();
        assertTrue(message(() -> view.openLogs()).startsWith(JOptionPane.INFORMATION_MESSAGE + " Akia ve Akisp11 için log dosyaları yazılabilir"));
        for (File log : logs)
            assertTrue(Files.getPosixFilePermissions(log.toPath()).contains(PosixFilePermission.OWNER_WRITE));

        // The log gets content so that clearing can be seen as a drop to zero length.
        Files.write(logs[1].toPath(), "text".getBytes());
        assertEquals(JOptionPane.INFORMATION_MESSAGE + " Akia ve Akisp11 için log dosyaları temizlendi.", message(() -> view.ClearLogs()));
        assertEquals(0, logs[1].length());

        assertTrue(message(() -> view.closeLogs()).contains("yazma durduruldu"));
        for (File log : logs)
            assertFalse(Files.getPosixFilePermissions(log.toPath()).toString().contains("WRITE"));

        // A log that cannot be emptied ends in the error dialog.
        logs[1].delete();
        // A directory in place of the log cannot be opened by FileOutputStream, so clearing fails.
        logs[1].mkdir();
        try {
            // The error dialog must start with the exception's class name.
            assertTrue(message(() -> view.ClearLogs()).startsWith(JOptionPane.ERROR_MESSAGE + " java.io.FileNotFoundException"));
        } finally {
            // The directory is removed even when the assertion fails, so the log path is free
            // again for later runs.
            logs[1].delete();
        }
    }
}
