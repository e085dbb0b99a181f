package uk.org.zalranor.notamview3.notam;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import uk.org.zalranor.notamview3.maps.Airspace;
import uk.org.zalranor.notamview3.utils.CheckForUpdate;
import uk.org.zalranor.notamview3.utils.PwdAuth;

/** The download (J2) and the update check (J3) against the EAD stand-in in stubs/. */
public class DownloadTest {

    private static Process standIn;

    @BeforeClass
    public static void startStandIn() throws Exception {
        String root = System.getProperty("basedir", new File("../..").getAbsolutePath());
        standIn = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", root + "/stubs/EadStandIn.java",
                "0", "pilot", "secret", "9.9.9", root + "/stubs/notam-store.xml").redirectErrorStream(true).start();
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
        assertTrue(both.getFIRAge() >= 0 && both.getFIRAge() < 24);

        NotamContainer scottish = download("secret", "EGPX");
        assertEquals(1, scottish.getFIRCount());
        assertEquals("EGPX", scottish.getFIRAsString(0));
    }

    @Test
    public void wrongPasswordReturnsThree() {
        assertEquals(0, download("wrong", "EGTT").getFIRCount());
    }

    @Test
    public void updateCheckReturnsServedVersion() {
        assertEquals("9.9.9", new CheckForUpdate().getCurrentVersion(new PwdAuth(), false));
    }
}
