/*
 * Builds the main diagnostics window and turns the data shown in it into a text report and a zip
 * package. The constructor sets the look and feel, builds the tabbed layout, wires the status bar
 * to the framework's TaskMonitor, and then fills each scroll pane with a JTable from the
 * systemInfo classes. On anything but 64-bit Windows it then removes the five 64-bit tabs.
 * createReport reads those same tables back row by row and writes them as titled sections through
 * createReportFile. createZip hands createReport a temporary folder through the shared reportPath
 * field and then zips that folder, so the tables must be filled before either action runs.
 */
package diagnose;

import GUI.Messages;
import GUI.SaveDialog;
import GUI.SelectFolderDialog;

import Reporter.LogFiles;
import Reporter.createReportFile;
import Reporter.createZip;

import com.sun.jna.Platform;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URL;
import java.util.Date;

import javax.swing.ActionMap;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.jdesktop.application.Action;
import org.jdesktop.application.Application;
import org.jdesktop.application.FrameView;
import org.jdesktop.application.ResourceMap;
import org.jdesktop.application.SingleFrameApplication;
import org.jdesktop.application.TaskMonitor;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import systemInfo.Registry;
import systemInfo.paket;
import systemInfo.readers;
import systemInfo.services;
import systemInfo.system;

/**
 * The application's main frame.
 */
public class DiagnoseView extends FrameView {
    system sistem;
    createReportFile report;

    /**
     * Each table is produced by one set... method during construction and later read back by
     * createReport. The reader assumes fixed column counts: two columns for tableSystem and
     * tableServices, four for tablePKCS and tablePKCS2, and only column 0 for the rest.
     */
    JTable tableSystem;
    JTable tablePKCS;
    JTable tablePKCS2;
    JTable tablePCSC;
    JTable tableServices;
    JTable tableReaders;
    JTable tableSmartcards;
    JTable tableProviders;
    JTable tableAkiaVersion;
    JTable tableAkisVersion;
    JTable tablePolicy;

    /**
     * The set... methods fill these only when Platform.is64Bit() is true; otherwise they stay
     * null. createReport reads them under the same is64Bit check.
     */
    JTable tablePCSC64;
    JTable tableSmartcards64;
    JTable tablePolicy64;
    JTable tableProviders64;

    /**
     * One-shot handoff between createZip and createReport. When it is non-null, createReport skips
     * its save dialog, treats the run as part of a package and suppresses its success message.
     * createReport sets it back to null after passing it to openReportFile.
     */
    String reportPath;

    public static int selectedTabIndex = 0; //Seçilen Panelin numarası integer olarak
    public static int akispaketi_selectedTabIndex = 0;
    public static int kayitlar_selectedTabIndex = 0;

    /**
     * Components created by initComponents. The constructor and every set... method dereference
     * these, so initComponents must run before any of them.
     */
    JMenuItem jMenuItem1;
    JMenuItem jMenuItem2;
    JMenuItem jMenuItem3;
    JMenuItem jMenuItem4;
    JMenuItem jMenuItem5;
    JMenuItem jMenuItem6;
    JMenuItem jMenuItem7;
    JPanel jPanel1Politika;
    JPanel jPanelAkilliKartlar;
    JPanel jPanelOkuyucular;
    JPanel jPanelServisSaglayicilar;
    JScrollPane jScrollPane1;
    JScrollPane jScrollPane2;
    JScrollPane jScrollPane3;
    JScrollPane jScrollPane5;
    JScrollPane jScrollPane6;
    JScrollPane jScrollPaneAkia;
    JScrollPane jScrollPaneAkilliKartlar32;
    JScrollPane jScrollPaneAkilliKartlar64;
    JScrollPane jScrollPaneOkuyucular32;
    JScrollPane jScrollPaneOkuyucular64;
    JScrollPane jScrollPanePaket;
    JScrollPane jScrollPanePolitika32;
    JScrollPane jScrollPanePolitika64;
    JScrollPane jScrollPaneServisSaglayicilar32;
    JScrollPane jScrollPaneServisSaglayicilar64;
    JScrollPane jScrollPaneSistem32;
    JScrollPane jScrollPaneSysWOW64;
    JTabbedPane jTabbedPane1;
    JTabbedPane jTabbedPane10;
    JTabbedPane jTabbedPane3;
    JTabbedPane jTabbedPane7;
    JTabbedPane jTabbedPane8;
    JTabbedPane jTabbedPane9;
    JTabbedPane jTabbedPaneKayitlar;
    JPanel mainPanel;
    JMenuBar menuBar;
    JProgressBar progressBar;
    JLabel statusAnimationLabel;
    JLabel statusMessageLabel;
    JPanel statusPanel;

    /**
     * The order matters. The look and feel is installed before any component is created so the new
     * components pick it up, and the tables are filled only after initComponents has created the
     * scroll panes they go into.
     */
    public DiagnoseView(SingleFrameApplication app) {
        super(app);

        
        // Set the Look and Feel
        setLookAndFeel();
        
        initComponents();
        
        // Set the icon image of the frame
        ClassLoader cldr = this.getClass().getClassLoader();
	// The path is resolved against the classpath root through this class's loader, so the icon
	// must be packaged under diagnose/resources with this exact file name and case.
	URL iconURL=cldr.getResource("diagnose/resources/diagnoseICON.PNG");
	ImageIcon icon = new ImageIcon(iconURL);
        // This fixed 800x500 frame size matches mainPanel's preferred size set in initComponents.
        getFrame().setSize(800,500);
        getFrame().setIconImage(icon.getImage());
        
        // status bar initialization - message timeout, idle icon and busy animation, etc
        ResourceMap resourceMap = getResourceMap();
        // The timeout in milliseconds is read from the view's resource bundle. The timer below
        // blanks the status text once that time has passed after the latest message.
        int messageTimeout = resourceMap.getInteger("StatusBar.messageTimeout");
        messageTimer = new Timer(messageTimeout, new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                statusMessageLabel.setText("");
            }
        });
        // With repeats off, each restart fires exactly once, so the message is cleared a single
        // time rather than every messageTimeout milliseconds.
        messageTimer.setRepeats(false);
        int busyAnimationRate = resourceMap.getInteger("StatusBar.busyAnimationRate");
        // The loop bound comes from the array length (15), so the keys read are
        // StatusBar.busyIcons[0] through StatusBar.busyIcons[14]. Every one of them must exist for
        // the animation to show a frame at each step.
        for (int i = 0; i < busyIcons.length; i++) {
            busyIcons[i] = resourceMap.getIcon("StatusBar.busyIcons[" + i + "]");
        }
        busyIconTimer = new Timer(busyAnimationRate, new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // The index wraps modulo the array length. With 15 icons, index 14 advances to 0,
                // so the animation loops for as long as the timer runs.
                busyIconIndex = (busyIconIndex + 1) % busyIcons.length;
                statusAnimationLabel.setIcon(busyIcons[busyIconIndex]);
            }
        });
        idleIcon = resourceMap.getIcon("StatusBar.idleIcon");
        statusAnimationLabel.setIcon(idleIcon);
        progressBar.setVisible(false);

        // connecting action tasks to status bar via TaskMonitor
        TaskMonitor taskMonitor = new TaskMonitor(getApplication().getContext());
        // The TaskMonitor reports property changes for the framework's background tasks. The
        // branches below map each event name to a status bar state: started shows the busy
        // animation and an indeterminate bar, done returns to idle, message sets the text, and
        // progress sets a percentage.
        taskMonitor.addPropertyChangeListener(new PropertyChangeListener() {

            public void propertyChange(PropertyChangeEvent evt) {
                String propertyName = evt.getPropertyName();
                // The running check keeps a second started event from resetting the animation to
                // frame 0 while it is already cycling.
                if ("started".equals(propertyName)) {
                    if (!busyIconTimer.isRunning()) {
                        statusAnimationLabel.setIcon(busyIcons[0]);
                        busyIconIndex = 0;
                        busyIconTimer.start();
                    }
                    progressBar.setVisible(true);
                    // The bar stays indeterminate until a progress event supplies a real value.
                    progressBar.setIndeterminate(true);
                } else if ("done".equals(propertyName)) {
                    busyIconTimer.stop();
                    statusAnimationLabel.setIcon(idleIcon);
                    progressBar.setVisible(false);
                    // The value is reset so the next task's bar does not start from the previous
                    // task's last percentage.
                    progressBar.setValue(0);
                } else if ("message".equals(propertyName)) {
                    String text = (String) (evt.getNewValue());
                    statusMessageLabel.setText((text == null) ? "" : text);
                    // restart rather than start ensures each new message gets a full timeout, even
                    // if an earlier message's timer was still pending.
                    messageTimer.restart();
                } else if ("progress".equals(propertyName)) {
                    // The new value is unboxed from Integer, so this branch relies on the
                    // framework always sending a non-null integer for progress.
                    int value = (Integer) (evt.getNewValue());
                    progressBar.setVisible(true);
                    progressBar.setIndeterminate(false);
                    progressBar.setValue(value);
                }
            }
        });

        System.out.println("is 64 bit: "+com.sun.jna.Platform.is64Bit());
        System.out.println("is Windows: "+com.sun.jna.Platform.isWindows());
        
        // Each set... call below swaps one scroll pane's viewport for a new table. setDrivers,
        // setSmartcards, setProviders and setPolicies also fill their 64-bit panes whenever
        // Platform.is64Bit() is true, regardless of the operating system.
        sistem = new system();
        setSystem();
        setSistem32();
        setReaders();
        setServices();
        setDrivers();
        setSmartcards();
        setProviders();
        setAkiaVersion();
        setAkisVersion();
        setPolicies();

        // Only 64-bit Windows gets the SysWOW64 table. Elsewhere the five 64-bit tabs are removed
        // by component rather than by index, so the result does not depend on tab order; any
        // 64-bit tables already filled above are simply no longer shown.
        if(com.sun.jna.Platform.is64Bit() && com.sun.jna.Platform.isWindows()) {
            setSysWOW64();
        }
        else {
            //32 bit de çalışıyor. SysWOW64 yok.
            jTabbedPane3.remove(jScrollPaneSysWOW64);
            jTabbedPane7.remove(jScrollPaneOkuyucular64);
            jTabbedPane8.remove(jScrollPaneAkilliKartlar64);
            jTabbedPane9.remove(jScrollPaneServisSaglayicilar64);
            jTabbedPane10.remove(jScrollPanePolitika64);
        }

    }

    @Action
    public void showAboutBox() {
        // The dialog is built on first use and kept in aboutBox, so later calls reuse the same
        // instance, centred on the main frame.
        if (aboutBox == null) {
            JFrame mainFrame = DiagnoseApp.getApplication().getMainFrame();
            aboutBox = new DiagnoseAboutBox(mainFrame);
            aboutBox.setLocationRelativeTo(mainFrame);
        }
        DiagnoseApp.getApplication().show(aboutBox);
    }

    @Action
    public boolean createReport() {
        
        // Set to true only when reportPath was already filled in, which is how a call coming from
        // createZip is recognised; it then hides the success message.
        boolean isZipCalled = false;
        
        // önceden paket oluşturulmadıysa klasör/dizin seçiniyor.

        if (reportPath == null) {
            // Klasör seç ekranını göster = rapor yolunu al
            Date d = new Date();
            
            String reportName = "Akis_Teshis_Raporu_"+d.getDate()+"."+(d.getMonth()+1);
            SaveDialog dlgFolder = new SaveDialog(null, true, reportName, "Rapor Oluştur");
            reportPath = dlgFolder.getDirectoryPath();

            if(reportPath==null)
                return false;
        }
        else
            isZipCalled=true;


        // kaydedilecek klasör yolunu göndererek rapor oluşturucuyu  çağırıyor
        // openReportFile prepares the report at the given folder and exposes the static writer
        // createReportFile.out that every section below goes through. reportPath is cleared at
        // once, so the next menu-triggered report prompts for a folder again.
        createReportFile.openReportFile(reportPath);
        reportPath = null;

        // Every write and the final close are inside this try block, so any exception while
        // building the report ends in the single error message at the bottom.
        try {
            Date d = new Date();
            String date = d.toString();
            String logString = "\n******************************\n" + date + "\n******************************\n";

            // The file starts with the current time from Date.toString between two star lines. The
            // sections that follow are each built into logString and then added with one append.
            createReportFile.out.write(logString); // buffer'a yazdır

            logString = "\n\n******************************";
            logString = logString + "\n******************************";
            logString = logString + "\n SİSTEM";
            logString = logString + "\n******************************";
            logString = logString + "\n******************************";

            logString = logString + "\n\n******************************";
            logString = logString + "\n SİSTEM BİLGİLERİ";
            logString = logString + "\n******************************";
            // Each system row becomes "column0<TAB>column1" on its own line. An empty table still
            // produces the section header with no rows.
            for (int i = 0; i < tableSystem.getRowCount(); i++) {
                logString = logString + "\n" + tableSystem.getValueAt(i, 0) + "\t" + tableSystem.getValueAt(i, 1);
            }

            createReportFile.out.append(logString); // buffer'a yazdır
            
            logString = "\n\n******************************";
            logString = logString + "\n******************************";
            logString = logString + "\n AKiS PAKETi";
            logString = logString + "\n******************************";
            logString = logString + "\n******************************";
            
            logString = logString + "\n\n******************************";
            logString = logString + "\n AKiS PAKET VERSİYONU";
            logString = logString + "\n******************************";
            // The package version tables are written one value per line from column 0 only; any
            // other columns are not written.
            for (int i = 0; i < tableAkisVersion.getRowCount(); i++) {
                logString = logString + "\n" + tableAkisVersion.getValueAt(i, 0);
            }

            createReportFile.out.append(logString); // buffer'a yazdır
            
            logString = "\n\n******************************";
            logString = logString + "\n AKiA VERSİYONU";
            logString = logString + "\n******************************";
            for (int i = 0; i < tableAkiaVersion.getRowCount(); i++) {
                logString = logString + "\n" + tableAkiaVersion.getValueAt(i, 0);
            }

            createReportFile.out.append(logString); // buffer'a yazdır
            
            logString = "\n\n******************************";
            logString = logString + "\n SYSTEM32 DLL leri";
            logString = logString + "\n******************************";
            // The System32 table is written with four tab-separated columns per row, so the table
            // returned by system.getSistem32 must have at least four columns or getValueAt will
            // fail.
            for (int i = 0; i < tablePKCS.getRowCount(); i++) {
                logString = logString + "\n" + tablePKCS.getValueAt(i, 0) + "\t" + tablePKCS.getValueAt(i, 1)
                        + "\t" + tablePKCS.getValueAt(i, 2) + "\t" + tablePKCS.getValueAt(i, 3);
            }

            createReportFile.out.append(logString); // buffer'a yazdır
            
            
            // The SysWOW64 section uses the same four-column format and is written only on 64-bit
            // Windows, where the constructor built tablePKCS2.
            if(com.sun.jna.Platform.is64Bit() && com.sun.jna.Platform.isWindows())
            {
                logString = "\n\n******************************";
                logString = logString + "\n SYSWOW64 DLL leri";
                logString = logString + "\n******************************";
                for (int i = 0; i < tablePKCS2.getRowCount(); i++) {
                    logString = logString + "\n" + tablePKCS2.getValueAt(i, 0) + "\t" + tablePKCS2.getValueAt(i, 1)
                            + "\t" + tablePKCS2.getValueAt(i, 2) + "\t" + tablePKCS2.getValueAt(i, 3);
                }

            createReportFile.out.append(logString); // buffer'a yazdır

            }

            logString = "\n\n******************************";
            logString = logString + "\n******************************";
            logString = logString + "\n SERVİSLER";
            logString = logString + "\n******************************";
            logString = logString + "\n******************************";

            logString = logString + "\n\n******************************";
            logString = logString + "\n AKILLI KART SERVİSLERİ";
            logString = logString + "\n******************************";
            // Services use the two-column "name<TAB>value" layout, like the system section.
            for (int i = 0; i < tableServices.getRowCount(); i++) {
                logString = logString + "\n" + tableServices.getValueAt(i, 0) + "\t" + tableServices.getValueAt(i, 1);
            }

            createReportFile.out.append(logString); // buffer'a yazdır

            logString = "\n\n******************************";
            logString = logString + "\n******************************";
            logString = logString + "\n OKUYUCULAR";
            logString = logString + "\n******************************";
            logString = logString + "\n******************************";

            logString = logString + "\n\n******************************";
            logString = logString + "\n BAĞLI OKUYUCULAR";
            logString = logString + "\n******************************";
            // From here on, each registry-backed section writes a 32-bit block and then, only on a
            // 64-bit JVM, a matching 64-bit block from the corresponding 64 table, one column-0
            // value per line.
            for (int i = 0; i < tableReaders.getRowCount(); i++) {
                logString = logString + "\n" + tableReaders.getValueAt(i, 0);
            }

            createReportFile.out.append(logString); // buffer'a yazdır

            logString = "\n\n******************************";
            logString = logString + "\n******************************";
            logString = logString + "\n KAYITLAR";
            logString = logString + "\n******************************";
            logString = logString + "\n******************************";

            logString = logString + "\n\n******************************";
            logString = logString + "\n KAYITLI KART OKUYUCULAR- 32 bit";
            logString = logString + "\n******************************";
            for (int i = 0; i < tablePCSC.getRowCount(); i++) {
                logString = logString + "\n" + tablePCSC.getValueAt(i, 0);
            }

            createReportFile.out.append(logString); // buffer'a yazdır

            if(com.sun.jna.Platform.is64Bit())
            {
                logString = "\n\n******************************";
                logString = logString + "\n KAYITLI KART OKUYUCULAR- 64 bit";
                logString = logString + "\n******************************";
                for (int i = 0; i < tablePCSC64.getRowCount(); i++) {
                    logString = logString + "\n" + tablePCSC64.getValueAt(i, 0);
                }

            createReportFile.out.append(logString); // buffer'a yazdır

            }

            logString = "\n\n******************************";
            logString = logString + "\n KAYITLI AKILLI KARTLAR- 32 bit";
            logString = logString + "\n******************************";

            for (int i = 0; i < tableSmartcards.getRowCount(); i++) {
                logString = logString + "\n" + tableSmartcards.getValueAt(i, 0);
            }

            createReportFile.out.append(logString); // buffer'a yazdır
            
            if(com.sun.jna.Platform.is64Bit())
            {
                logString = "\n\n******************************";
                logString = logString + "\n KAYITLI AKILLI KARTLAR- 64 bit";
                logString = logString + "\n******************************";

                for (int i = 0; i < tableSmartcards64.getRowCount(); i++) {
                    logString = logString + "\n" + tableSmartcards64.getValueAt(i, 0);
                }

            createReportFile.out.append(logString); // buffer'a yazdır
            }

            logString = "\n\n******************************";
            logString = logString + "\n KAYITLI SERVİS SAĞLAYICILAR- 32 bit";
            logString = logString + "\n******************************";

            for (int i = 0; i < tableProviders.getRowCount(); i++) {
                logString = logString + "\n" + tableProviders.getValueAt(i, 0);
            }

            createReportFile.out.append(logString); // buffer'a yazdır
            
            if(com.sun.jna.Platform.is64Bit())
            {
                logString = "\n\n******************************";
                logString = logString + "\n KAYITLI SERVİS SAĞLAYICILAR- 64 bit";
                logString = logString + "\n******************************";

                for (int i = 0; i < tableProviders64.getRowCount(); i++) {
                    logString = logString + "\n" + tableProviders64.getValueAt(i, 0);
                }

            createReportFile.out.append(logString); // buffer'a yazdır
            }

            logString = "\n\n******************************";
            logString = logString + "\n KAYITLI AKILLI KART POLİTİKALARI- 32 bit";
            logString = logString + "\n******************************";
            for (int i = 0; i < tablePolicy.getRowCount(); i++) {
                logString = logString + "\n" + tablePolicy.getValueAt(i, 0);
            }
            
            createReportFile.out.append(logString); // buffer'a yazdır
            
            if(com.sun.jna.Platform.is64Bit())
            {
                logString = "\n\n******************************";
                logString = logString + "\n KAYITLI AKILLI KART POLİTİKALARI- 64 bit";
                logString = logString + "\n******************************";
                for (int i = 0; i < tablePolicy64.getRowCount(); i++) {
                    logString = logString + "\n" + tablePolicy64.getValueAt(i, 0);
                }
                
            createReportFile.out.append(logString); // buffer'a yazdır
            }

            // Closing comes after every append, so all sections are in the file before
            // createReportFile ends it.
            createReportFile.closeReportFile();
             
            // The success dialog is shown only for a direct menu call; when createZip drives the
            // report, the user is asked for the zip location instead.
            if(!isZipCalled) // paket oluşturulmuyorsa bilgi mesajı göster
            {
                Messages.showInfoMessage("Rapor Oluşturuldu.");
            }
            return true;
            
        } catch (Exception ex) {
            // This one message covers every exception raised while writing, whatever its cause.
            try { createReportFile.closeReportFile(); } catch (Exception e) {} // yarım kalan rapor dosyası da kapatılıyor
            Messages.showErrorMessage("Rapor Oluşturulumadı.");
        }
        return false;

    }

    /**
     * There are three outcomes. If LogFiles.openLogs returns true, an info dialog is shown. If it
     * throws, the error dialog shows the exception text. If it returns false without throwing, the
     * error dialog shows a generic text.
     */
    @Action
    public void openLogs() {
        String msg = null;
        boolean result = false;
        try{
            result = LogFiles.openLogs();
        }
        catch(Throwable ex)
        {
            // Catching Throwable also covers Errors, not just Exceptions, so they end in a dialog
            // instead of escaping the action.
            msg = ex.toString();
        }

        if(result) {
            Messages.showInfoMessage("Akia ve Akisp11 için log dosyaları yazılabilir hale getirildi.\n" +
                                     "AKiA ya da akisp11.dll kullanan herhangi bir programla yaptığınız işlemlerin logları tutulacaktır.");
        }
        else if(msg != null) {
            Messages.showErrorMessage(msg);
        }
        else {
            Messages.showErrorMessage("HATA !");
        }
    }

    @Action
    public void closeLogs() {
        
        String msg = null;
        // LogFiles.closeLogs decides the outcome, and its boolean result selects either the info
        // dialog or the error dialog.
        boolean result = false;
        try{
            result = LogFiles.closeLogs();
        }
        catch(Throwable ex)
        {
            msg = ex.toString();
        }

        if(result) {
            Messages.showInfoMessage("Akia ve Akisp11 için log dosyalarına yazma durduruldu.\n"+
                                     "Tekrar logları yazılabilir hale getirmek için logları aç işlemini seçiniz.");
        }
        else
            Messages.showErrorMessage(msg);


    }

    /**
     * Non-interactive report run followed by packaging. reportPath is pointed at a report folder
     * under the JVM temp directory, joined with a Windows backslash, so createReport writes there
     * without a dialog and with no success message. If that report was written, the user is then
     * asked only for the zip target.
     */
    @Action
    public void createZip() {
        
        //rapor yolunu geçici olarak kendi belirliyor. ve kullanıcıya göstermiyor.
        reportPath = System.getProperty("java.io.tmpdir") + "\\report";
        if(!createReport()) // rapor oluşturulamadıysa paket oluşturulmuyor
            return;
        
        // Klasör seç ekranını göster = kaydedilecek paketin yolunu al
        Date d = new Date();
        String zipName = "Akis_Teshis_Paketi_"+d.getDate()+"."+(d.getMonth()+1);
        SelectFolderDialog dlgFolder = new SelectFolderDialog(null, true, zipName, "Paket Oluştur");

        // A cancelled folder dialog stops here; the report just written stays in the temp folder.
        if(dlgFolder.getDirectoryPath() == null)
            return;
        
        // The chosen path gets the extension appended; for example, D:\out\pkg becomes
        // D:\out\pkg.zip.
        zipName = dlgFolder.getDirectoryPath() + ".zip"; // seçilen yola ".zip" uzantısı ekleniyor

        // Paket Oluşturucuyu Çağır
        createZip paket = new createZip();
        //paket için rapor yolu kendimiz veriyoruz.
        reportPath = System.getProperty("java.io.tmpdir") + "\\report";
        paket.zip(zipName, reportPath);
        reportPath = null; // sonraki rapor yine klasör sorsun

    }

    /**
     * Every set... method follows this pattern: fetch a new JTable from a systemInfo class, store
     * it in the field that createReport reads, and install it through a new JViewport so it
     * replaces whatever the scroll pane showed before.
     */
    public void setSystem() {
        tableSystem = system.getSystemInfo();
        JViewport jview = new JViewport();
        jview.add(tableSystem);
        jScrollPane1.setViewport(jview);
    }

    public void setSistem32() {
        tablePKCS = system.getSistem32();
        JViewport jview = new JViewport();
        jview.add(tablePKCS);
        jScrollPaneSistem32.setViewport(jview);
    }

    public void setSysWOW64() {
        tablePKCS2 = system.getSysWOW64();
        JViewport jview = new JViewport();
        jview.add(tablePKCS2);
        jScrollPaneSysWOW64.setViewport(jview);
    }

    public void setReaders() {
        tableReaders = readers.getReaders();
        JViewport jview = new JViewport();
        jview.add(tableReaders);
        jScrollPane5.setViewport(jview);
    }

    public void setServices() {
        tableServices = services.getServices();
        JViewport jview = new JViewport();
        jview.add(tableServices);
        jScrollPane3.setViewport(jview);
    }

    public void setDrivers() {
        // The boolean selects the variant: true fills the 32bit tab and false fills the 64bit tab.
        // The 64-bit call is made only on a 64-bit JVM.
        tablePCSC = Registry.getDriversList(true);
        JViewport jview = new JViewport();
        jview.add(tablePCSC);
        jScrollPaneOkuyucular32.setViewport(jview);

        if(com.sun.jna.Platform.is64Bit()) {

            tablePCSC64 =  Registry.getDriversList(false);
            jview = new JViewport();
            jview.add(tablePCSC64);
            jScrollPaneOkuyucular64.setViewport(jview);
        }
    }

    public void setSmartcards() {

        // This uses the same 32/64 split as setDrivers, filling the Akıllı Kartlar tab pair from
        // Registry.getSmartCardList.
        tableSmartcards = Registry.getSmartCardList(true);
        JViewport jview = new JViewport();
        jview.add(tableSmartcards);
        jScrollPaneAkilliKartlar32.setViewport(jview);

        if(com.sun.jna.Platform.is64Bit()) {

            tableSmartcards64 =  Registry.getSmartCardList(false);
            jview = new JViewport();
            jview.add(tableSmartcards64);
            jScrollPaneAkilliKartlar64.setViewport(jview);}
    }

    public void setProviders() {

        // This uses the same 32/64 split, filling the Servis Sağlayıcılar tab pair from
        // Registry.getProvidersList.
        tableProviders = Registry.getProvidersList(true);
        JViewport jview = new JViewport();
        jview.add(tableProviders);
        jScrollPaneServisSaglayicilar32.setViewport(jview);

        if(com.sun.jna.Platform.is64Bit()) {

            tableProviders64 =  Registry.getProvidersList(false);
            jview = new JViewport();
            jview.add(tableProviders64);
            jScrollPaneServisSaglayicilar64.setViewport(jview);}
    }

    public void setPolicies() {

        // This uses the same 32/64 split, filling the Politika tab pair from
        // Registry.getPolicyList.
        tablePolicy = Registry.getPolicyList(true);
        JViewport jview = new JViewport();
        jview.add(tablePolicy);
        jScrollPanePolitika32.setViewport(jview);

        if(com.sun.jna.Platform.is64Bit()) {

            tablePolicy64 =  Registry.getPolicyList(false);
            jview = new JViewport();
            jview.add(tablePolicy64);
            jScrollPanePolitika64.setViewport(jview);
        }
    }

    public void setAkiaVersion() {

        // This version table comes from the paket class, while the package version table below
        // comes from the Registry class.
        tableAkiaVersion = paket.getAkiaVersion();
        JViewport jview = new JViewport();
        jview.add(tableAkiaVersion);
        jScrollPaneAkia.setViewport(jview);
    }

    public void setAkisVersion() {

        tableAkisVersion = Registry.getAkisPackageVersion();
        JViewport jview = new JViewport();
        jview.add(tableAkisVersion);
        jScrollPanePaket.setViewport(jview);
    }

    /**
     * The method is static so the constructor can call it before any component exists. It first
     * tries Nimbus by that class name; if that fails, it falls back to Metal on Linux and to the
     * platform's system look and feel elsewhere. A failure in the fallback is swallowed, leaving
     * the current look and feel in place.
     */
    public static void setLookAndFeel()
    {
        try
        {
            UIManager.setLookAndFeel("com.sun.java.swing.plaf.nimbus.NimbusLookAndFeel");
        }
        catch(Exception e) {
            // Nimbus yoksa platforma göre başka bir L&F kullan
            e.printStackTrace();
            if(Platform.isLinux()) {
                try {
                    UIManager.setLookAndFeel(new MetalLookAndFeel());
                }
                catch (Exception ex) {}
            }
            else {
                // sistem L&F kullan
                
                try {
                    UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());

                }
                catch (Exception ex) {
                    
                }
            }
        }
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // Builds the component tree. jTabbedPane1 has tabs down its left side for system info, a
        // nested four-tab package pane, services, readers, and a nested registry pane whose four
        // panels each hold their own 32bit/64bit tab pair. The method then builds the menus and
        // the status bar and hands all three to FrameView.
        mainPanel = new JPanel();
        jTabbedPane1 = new JTabbedPane();
        jScrollPane1 = new JScrollPane();
        jScrollPane2 = new JScrollPane();
        jTabbedPane3 = new JTabbedPane();
        jScrollPanePaket = new JScrollPane();
        jScrollPaneAkia = new JScrollPane();
        jScrollPaneSistem32 = new JScrollPane();
        jScrollPaneSysWOW64 = new JScrollPane();
        jScrollPane3 = new JScrollPane();
        jScrollPane5 = new JScrollPane();
        jScrollPane6 = new JScrollPane();
        jTabbedPaneKayitlar = new JTabbedPane();
        jPanelOkuyucular = new JPanel();
        jTabbedPane7 = new JTabbedPane();
        jScrollPaneOkuyucular32 = new JScrollPane();
        jScrollPaneOkuyucular64 = new JScrollPane();
        jPanelAkilliKartlar = new JPanel();
        jTabbedPane8 = new JTabbedPane();
        jScrollPaneAkilliKartlar32 = new JScrollPane();
        jScrollPaneAkilliKartlar64 = new JScrollPane();
        jPanelServisSaglayicilar = new JPanel();
        jTabbedPane9 = new JTabbedPane();
        jScrollPaneServisSaglayicilar32 = new JScrollPane();
        jScrollPaneServisSaglayicilar64 = new JScrollPane();
        jPanel1Politika = new JPanel();
        jTabbedPane10 = new JTabbedPane();
        jScrollPanePolitika32 = new JScrollPane();
        jScrollPanePolitika64 = new JScrollPane();
        menuBar = new JMenuBar();
        JMenu fileMenu = new JMenu();
        jMenuItem1 = new JMenuItem();
        jMenuItem4 = new JMenuItem();
        jMenuItem5 = new JMenuItem();
        jMenuItem7 = new JMenuItem();
        jMenuItem6 = new JMenuItem();
        jMenuItem2 = new JMenuItem();
        JMenu helpMenu = new JMenu();
        jMenuItem3 = new JMenuItem();
        statusPanel = new JPanel();
        JSeparator statusPanelSeparator = new JSeparator();
        statusMessageLabel = new JLabel();
        statusAnimationLabel = new JLabel();
        progressBar = new JProgressBar();

        mainPanel.setMinimumSize(new Dimension(500, 300));
        mainPanel.setPreferredSize(new Dimension(800, 500));

        // LEFT placement puts the top-level section tabs down the left edge of the window.
        jTabbedPane1.setTabPlacement(SwingConstants.LEFT);
        jTabbedPane1.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jTabbedPane1MouseClicked(evt);
            }
        });

        jScrollPane1.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jScrollPane1MouseClicked(evt);
            }
        });

        // Tab titles and icons come from DiagnoseView's resource bundle through the application
        // instance, so they change with the resource files, not in code.
        ResourceMap resourceMap = Application.getInstance(DiagnoseApp.class).getContext().getResourceMap(DiagnoseView.class);
        jTabbedPane1.addTab(resourceMap.getString("jScrollPane1.TabConstraints.tabTitle"), resourceMap.getIcon("jScrollPane1.TabConstraints.tabIcon"), jScrollPane1); // NOI18N

        // The outer scroll pane never shows scroll bars, so any scrolling happens only in the four
        // inner scroll panes that hold the tables.
        jScrollPane2.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane2.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
        jScrollPane2.setAutoscrolls(true);
        jTabbedPane3.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jTabbedPane3MouseClicked(evt);
            }
        });

        // The constructor later removes the SysWOW 64 tab by component, so this order can change
        // without breaking that removal.
        jTabbedPane3.addTab("Paket", jScrollPanePaket);

        jTabbedPane3.addTab("AKiA", jScrollPaneAkia);

        jTabbedPane3.addTab("System32", jScrollPaneSistem32);

        jTabbedPane3.addTab("SysWOW 64", jScrollPaneSysWOW64);

        jScrollPane2.setViewportView(jTabbedPane3);

        jTabbedPane1.addTab(resourceMap.getString("jScrollPane2.TabConstraints.tabTitle"), resourceMap.getIcon("jScrollPane2.TabConstraints.tabIcon"), jScrollPane2); // NOI18N
        jTabbedPane1.addTab(resourceMap.getString("jScrollPane3.TabConstraints.tabTitle"), jScrollPane3); // NOI18N
        jTabbedPane1.addTab(resourceMap.getString("jScrollPane5.TabConstraints.tabTitle"), jScrollPane5); // NOI18N

        jScrollPane6.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane6.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);

        jTabbedPaneKayitlar.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jTabbedPaneKayitlarMouseClicked(evt);
            }
        });

        // The 32bit pane here is the one setDrivers fills with getDriversList(true); the 64bit
        // pane receives the false variant.
        jTabbedPane7.addTab("32bit", jScrollPaneOkuyucular32);

        jTabbedPane7.addTab("64bit", jScrollPaneOkuyucular64);

        GroupLayout jPanelOkuyucularLayout = new GroupLayout(jPanelOkuyucular);
        jPanelOkuyucular.setLayout(jPanelOkuyucularLayout);
        // The inner tabbed pane has a preferred size of 590x290 and an unbounded maximum, so it
        // stretches to fill the panel. The same layout is repeated for the other three registry
        // panels.
        jPanelOkuyucularLayout.setHorizontalGroup(
            jPanelOkuyucularLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jTabbedPane7, GroupLayout.DEFAULT_SIZE, 590, Short.MAX_VALUE)
        );
        jPanelOkuyucularLayout.setVerticalGroup(
            jPanelOkuyucularLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jTabbedPane7, GroupLayout.DEFAULT_SIZE, 290, Short.MAX_VALUE)
        );

        jTabbedPaneKayitlar.addTab("Okuyucular", jPanelOkuyucular);

        jTabbedPane8.addTab("32bit", jScrollPaneAkilliKartlar32);

        jTabbedPane8.addTab("64bit", jScrollPaneAkilliKartlar64);

        GroupLayout jPanelAkilliKartlarLayout = new GroupLayout(jPanelAkilliKartlar);
        jPanelAkilliKartlar.setLayout(jPanelAkilliKartlarLayout);
        jPanelAkilliKartlarLayout.setHorizontalGroup(
            jPanelAkilliKartlarLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jTabbedPane8, GroupLayout.DEFAULT_SIZE, 590, Short.MAX_VALUE)
        );
        jPanelAkilliKartlarLayout.setVerticalGroup(
            jPanelAkilliKartlarLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jTabbedPane8, GroupLayout.DEFAULT_SIZE, 290, Short.MAX_VALUE)
        );

        jTabbedPaneKayitlar.addTab("Akıllı Kartlar", jPanelAkilliKartlar);

        jTabbedPane9.addTab("32bit", jScrollPaneServisSaglayicilar32);

        jTabbedPane9.addTab("64bit", jScrollPaneServisSaglayicilar64);

        GroupLayout jPanelServisSaglayicilarLayout = new GroupLayout(jPanelServisSaglayicilar);
        jPanelServisSaglayicilar.setLayout(jPanelServisSaglayicilarLayout);
        jPanelServisSaglayicilarLayout.setHorizontalGroup(
            jPanelServisSaglayicilarLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jTabbedPane9, GroupLayout.DEFAULT_SIZE, 590, Short.MAX_VALUE)
        );
        jPanelServisSaglayicilarLayout.setVerticalGroup(
            jPanelServisSaglayicilarLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jTabbedPane9, GroupLayout.DEFAULT_SIZE, 290, Short.MAX_VALUE)
        );

        jTabbedPaneKayitlar.addTab("Servis Sağlayıcılar", jPanelServisSaglayicilar);

        jTabbedPane10.addTab("32bit", jScrollPanePolitika32);

        jTabbedPane10.addTab("64bit", jScrollPanePolitika64);

        GroupLayout jPanel1PolitikaLayout = new GroupLayout(jPanel1Politika);
        jPanel1Politika.setLayout(jPanel1PolitikaLayout);
        jPanel1PolitikaLayout.setHorizontalGroup(
            jPanel1PolitikaLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jTabbedPane10, GroupLayout.DEFAULT_SIZE, 590, Short.MAX_VALUE)
        );
        jPanel1PolitikaLayout.setVerticalGroup(
            jPanel1PolitikaLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jTabbedPane10, GroupLayout.DEFAULT_SIZE, 290, Short.MAX_VALUE)
        );

        jTabbedPaneKayitlar.addTab("Politika", jPanel1Politika);

        jScrollPane6.setViewportView(jTabbedPaneKayitlar);

        jTabbedPane1.addTab(resourceMap.getString("jScrollPane6.TabConstraints.tabTitle"), jScrollPane6); // NOI18N

        GroupLayout mainPanelLayout = new GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        mainPanelLayout.setHorizontalGroup(
            mainPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jTabbedPane1, GroupLayout.DEFAULT_SIZE, 672, Short.MAX_VALUE)
        );
        // The vertical group puts a container gap above the main tabs, then lets them grow to fill
        // the rest of the height.
        mainPanelLayout.setVerticalGroup(
            mainPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(mainPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(jTabbedPane1, GroupLayout.DEFAULT_SIZE, 325, Short.MAX_VALUE))
        );

        menuBar.setMaximumSize(new Dimension(112, 23));
        menuBar.setPreferredSize(new Dimension(800, 23));

        // Action keys are the names of this class's @Action methods. setAction installs the
        // action's behaviour, and the following setText and setToolTipText calls override its
        // label with resource strings.
        ActionMap actionMap = Application.getInstance(DiagnoseApp.class).getContext().getActionMap(DiagnoseView.class, this);
        fileMenu.setAction(actionMap.get("createZip")); // NOI18N
        fileMenu.setText(resourceMap.getString("fileMenu.text")); // NOI18N
        fileMenu.setToolTipText(resourceMap.getString("fileMenu.toolTipText")); // NOI18N

        jMenuItem1.setAction(actionMap.get("createReport")); // NOI18N
        jMenuItem1.setText(resourceMap.getString("jMenuItem1.text")); // NOI18N
        jMenuItem1.setToolTipText(resourceMap.getString("jMenuItem1.toolTipText")); // NOI18N
        fileMenu.add(jMenuItem1);

        jMenuItem4.setAction(actionMap.get("openLogs")); // NOI18N
        jMenuItem4.setText(resourceMap.getString("jMenuItem4.text")); // NOI18N
        jMenuItem4.setToolTipText(resourceMap.getString("jMenuItem4.toolTipText")); // NOI18N
        fileMenu.add(jMenuItem4);

        jMenuItem5.setAction(actionMap.get("closeLogs")); // NOI18N
        jMenuItem5.setText(resourceMap.getString("jMenuItem5.text")); // NOI18N
        jMenuItem5.setToolTipText(resourceMap.getString("jMenuItem5.toolTipText")); // NOI18N
        fileMenu.add(jMenuItem5);

        // The key must match the method name ClearLogs exactly, including the capital C, because
        // lookups are by method name.
        jMenuItem7.setAction(actionMap.get("ClearLogs")); // NOI18N
        jMenuItem7.setText(resourceMap.getString("jMenuItem7.text")); // NOI18N
        fileMenu.add(jMenuItem7);

        // No setText is called for this item, so its label is whatever the createZip action itself
        // supplies.
        jMenuItem6.setAction(actionMap.get("createZip")); // NOI18N
        jMenuItem6.setToolTipText(resourceMap.getString("jMenuItem6.toolTipText")); // NOI18N
        fileMenu.add(jMenuItem6);

        // quit is not declared in this class. ActionMap.get consults the map's parent chain when a
        // key is missing locally, and that is how this entry gets an action.
        jMenuItem2.setAction(actionMap.get("quit")); // NOI18N
        jMenuItem2.setText(resourceMap.getString("jMenuItem2.text")); // NOI18N
        jMenuItem2.setToolTipText(resourceMap.getString("jMenuItem2.toolTipText")); // NOI18N
        fileMenu.add(jMenuItem2);

        menuBar.add(fileMenu);

        helpMenu.setAction(actionMap.get("showAboutBox")); // NOI18N
        helpMenu.setText(resourceMap.getString("helpMenu.text")); // NOI18N
        helpMenu.setToolTipText(resourceMap.getString("helpMenu.toolTipText")); // NOI18N

        jMenuItem3.setAction(actionMap.get("showAboutBox")); // NOI18N
        jMenuItem3.setText(resourceMap.getString("jMenuItem3.text")); // NOI18N
        jMenuItem3.setToolTipText(resourceMap.getString("jMenuItem3.toolTipText")); // NOI18N
        helpMenu.add(jMenuItem3);

        menuBar.add(helpMenu);

        statusPanel.setMaximumSize(new Dimension(300, 30));
        statusPanel.setPreferredSize(new Dimension(800, 30));

        statusAnimationLabel.setHorizontalAlignment(SwingConstants.LEFT);

        GroupLayout statusPanelLayout = new GroupLayout(statusPanel);
        statusPanel.setLayout(statusPanelLayout);
        // Horizontally, the message label sits at the left, a stretchable gap (preferred 502)
        // pushes the progress bar and the busy icon to the right edge, and the separator spans the
        // full width.
        statusPanelLayout.setHorizontalGroup(
            statusPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(statusPanelSeparator, GroupLayout.DEFAULT_SIZE, 672, Short.MAX_VALUE)
            .add(statusPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(statusMessageLabel)
                .addPreferredGap(LayoutStyle.RELATED, 502, Short.MAX_VALUE)
                .add(progressBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(statusAnimationLabel)
                .addContainerGap())
        );
        // Vertically, there is a 2-pixel separator on top, a flexible gap, then the label, icon
        // and bar aligned on their baseline, with 3 pixels below.
        statusPanelLayout.setVerticalGroup(
            statusPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(statusPanelLayout.createSequentialGroup()
                .add(statusPanelSeparator, GroupLayout.PREFERRED_SIZE, 2, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(statusPanelLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(statusMessageLabel)
                    .add(statusAnimationLabel)
                    .add(progressBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .add(3, 3, 3))
        );

        // These three calls give FrameView the content, the menu bar and the status bar it places
        // in the frame.
        setComponent(mainPanel);
        setMenuBar(menuBar);
        setStatusBar(statusPanel);
    }

    private void jTabbedPane1MouseClicked(MouseEvent evt) {
    }

    private void jTabbedPane3MouseClicked(MouseEvent evt) {
    }

    private void jScrollPane1MouseClicked(MouseEvent evt) {
    }

    private void jTabbedPaneKayitlarMouseClicked(MouseEvent evt) {
    }

    /**
     * LogFiles.clearLogs decides the outcome, and its boolean result selects either the info
     * dialog or the error dialog.
     */
    @Action
    public void ClearLogs() {

        String msg = null;
        boolean result = false;
        try{
            result = LogFiles.clearLogs();
        }
        catch(Throwable ex)
        {
            msg = ex.toString();
        }

        if(result) {
            Messages.showInfoMessage("Akia ve Akisp11 için log dosyaları temizlendi.");
        }
        else
            Messages.showErrorMessage(msg);
    }

    /**
     * These are final, so the constructor must assign each timer and idleIcon exactly once. Field
     * initializers such as busyIcons run right after super(app) returns, so the array already
     * exists when the constructor fills it.
     */
    private final Timer messageTimer;
    private final Timer busyIconTimer;
    private final Icon idleIcon;
    /**
     * The length of 15 sets both the resource keys read and the modulo used by the animation step.
     */
    private final Icon[] busyIcons = new Icon[15];
    private int busyIconIndex = 0;

    /**
     * Null until the first showAboutBox call; it then keeps the single dialog instance.
     */
    private JDialog aboutBox;
}
