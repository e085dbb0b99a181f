/*
 * Runs the NOTAM download and the update check against a local HTTP server process started once
 * for the class. System properties point the application's NOTAM and update URLs at that server,
 * and tests that redirect them restore them in finally. The cases are requested FIRs, a wrong
 * password, a server answering 407, a server that never replies during a GUI fetch, and the
 * version string served.
 */
package uk.org.zalranor.notamview3.notam;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import uk.org.zalranor.notamview3.gui.GUIFrame;
import uk.org.zalranor.notamview3.gui.StartTest;
import uk.org.zalranor.notamview3.maps.Airspace;
import uk.org.zalranor.notamview3.utils.CheckForUpdate;
import uk.org.zalranor.notamview3.utils.PwdAuth;

/** The download and the update check against the EAD stand-in in stubs/. */
public class DownloadTest {

    private static Process standIn;

    @BeforeClass
    public static void startStandIn() throws Exception {
        // When the build does not set basedir, the root is taken as two directories above the
        // working directory.
        String root = System.getProperty("basedir", new File("../..").getAbsolutePath());
        // The server script runs straight from source on the current JVM, with port 0, the
        // accepted user and password, the version to serve and the NOTAM store file.
        standIn = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", root + "/stubs/EadStandIn.java",
                "0", "pilot", "secret", "9.9.9", root + "/stubs/notam-store.xml").redirectErrorStream(true).start();
        // Blocks until the server prints its first line, which is read as the port; error output
        // is merged into the same stream, so that line must be the port.
        String port = new BufferedReader(new InputStreamReader(standIn.getInputStream())).readLine();
        System.setProperty("notamview.eadUrl", "http://127.0.0.1:" + port);
        System.setProperty("notamview.updateUrl", "http://127.0.0.1:" + port + "/notamview/version.txt");
    }

    @AfterClass
    public static void stopStandIn() {
        standIn.destroy();
    }

    private static NotamContainer download(String password, String... firs) {
        NotamContainer ctr = new NotamContainer(new Airspace());
        ctr.clearNotams();
        // Return code 0 is expected for the accepted password and 3 for any other.
        assertEquals(password.equals("secret") ? 0 : 3,
                ctr.readNotamFromURL(new PwdAuth(), false, new PwdAuth("pilot", password), firs));
        return ctr;
    }

    @Test
    public void downloadsTheFirsAskedFor() {
        NotamContainer both = download("secret", "EGTT", "EGPX");
        assertEquals(2, both.getFIRCount());
        assertEquals("EGTT", both.getFIRAsString(0));
        assertEquals("EGPX", both.getFIRAsString(1));
        assertTrue(both.getNotamEntryCount(0) > 0);
        // The age of a fresh download must lie in the range 0 to 23.
        assertTrue(both.getFIRAge() >= 0 && both.getFIRAge() < 24);

        NotamContainer scottish = download("secret", "EGPX");
        assertEquals(1, scottish.getFIRCount());
        assertEquals("EGPX", scottish.getFIRAsString(0));
    }

    @Test
    public void wrongPasswordReturnsThree() {
        // A refused login leaves the container without any FIRs.
        assertEquals(0, download("wrong", "EGTT").getFIRCount());
    }

    @Test(timeout = 20000)
    public void proxyRefusingItsCredentialsReturnsThree() throws Exception {
        // Binds to a free local port and answers every request with 407 and no body, after reading
        // the request.
        HttpServer proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        proxy.createContext("/", exchange -> {
            exchange.getRequestBody().readAllBytes();
            exchange.sendResponseHeaders(407, -1);
            exchange.close();
        });
        proxy.start();
        String ead = System.getProperty("notamview.eadUrl");
        // The NOTAM URL itself points at this server, so the 407 arrives as if it came from a
        // proxy refusing the first PwdAuth.
        System.setProperty("notamview.eadUrl", "http://127.0.0.1:" + proxy.getAddress().getPort());
        try {
            NotamContainer ctr = new NotamContainer(new Airspace());
            assertEquals(3, ctr.readNotamFromURL(new PwdAuth("me", "wrong"), false, new PwdAuth("pilot", "secret"), new String[] {"EGTT"}));
        } finally {
            System.setProperty("notamview.eadUrl", ead);
            proxy.stop(0);
        }
    }

    @Test(timeout = 30000)
    public void dialogueKeepsPaintingWhileServerIsSilent() throws Exception {
        // Accepts a connection but never replies to it.
        ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        String ead = System.getProperty("notamview.eadUrl");
        System.setProperty("notamview.eadUrl", "http://127.0.0.1:" + silent.getLocalPort());
        GUIFrame frame = new GUIFrame();
        try {
            Object dialogue = StartTest.field(frame, "downloadDialogue");
            // The click is queued on the event thread, so the fetch starts the way a user's click
            // would start it.
            SwingUtilities.invokeLater(((AbstractButton) StartTest.field(dialogue, "fetchDecode"))::doClick);
            Socket caller = silent.accept();
            CountDownLatch painted = new CountDownLatch(1);
            SwingUtilities.invokeLater(painted::countDown);
            // If a task queued after the click runs within 5 seconds, the download is not blocking
            // the event thread.
            boolean responsive = painted.await(5, TimeUnit.SECONDS);
            // Closing both sockets makes the pending request fail, and the loop below then waits
            // until the dialogue shows an error.
            silent.close();
            caller.close();
            assertTrue(responsive);
            JTextArea progress = (JTextArea) StartTest.field(dialogue, "progressTextArea");
            while (!progress.getText().contains("Error")) Thread.sleep(50);
        } finally {
            System.setProperty("notamview.eadUrl", ead);
            // Closing a ServerSocket that is already closed has no effect, so this second close is
            // harmless.
            silent.close();
            frame.dispose();
        }
    }

    @Test
    public void updateCheckReturnsServedVersion() {
        // Compares against the version string given to the server at start-up.
        assertEquals("9.9.9", new CheckForUpdate().getCurrentVersion(new PwdAuth(), false));
    }
}
