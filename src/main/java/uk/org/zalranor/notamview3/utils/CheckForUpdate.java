/*
 * Fetches the first line of a version file over HTTP, optionally sending proxy credentials, and
 * returns it as the current release version. The address comes from the notamview.updateUrl system
 * property, falling back to a built-in default. A failed step or a non-200 reply returns "0.0.0".
 * Once the connection exists, it is disconnected before each return.
 */
package uk.org.zalranor.notamview3.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 *
 * Gets the current version from the website for release checking and returns the
 * resulting string.
 */

public class CheckForUpdate {
    
    public String getCurrentVersion(PwdAuth proxyAuth, Boolean proxyAuthReqd) {
        URL sourceURL;
        HttpURLConnection connection;
        
        try {  // guard region for URL object
            System.out.println("Connecting to server for version.");
            // A malformed address throws MalformedURLException, which is an IOException, so it
            // also yields "0.0.0".
            sourceURL = new URL(System.getProperty("notamview.updateUrl", "http://www.updates-host.example/notamview/version.txt"));
            connection = (HttpURLConnection) sourceURL.openConnection();
            // The read timeout is 5000 ms; proxyAuth is used only when proxyAuthReqd is true.
            connection.setReadTimeout(5000);
            if (proxyAuthReqd) {
                connection.setRequestProperty("Proxy-Authorization", proxyAuth.getBasicEncodedPwd());
            }
            
            connection.setDoInput(true);
        } catch (IOException ioe) {
            return "0.0.0";
        }
        
        try {  // guard region for connecting to URL
            System.out.println("Checking version.");
            // getResponseCode sends the request and waits for the status line.
            int code = connection.getResponseCode();
            System.out.println("Got a reply");
            if (code != 200) {
                connection.disconnect();
                return "0.0.0";
            }
            
        } catch (IOException ioe) {
            System.out.println("Version check failed: \n" + ioe);
            connection.disconnect();
            return "0.0.0";
        }
        
        String versionString;
        try {
            BufferedReader inbound = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            // Only the first line is read; an empty body makes readLine return null, and that null
            // is returned.
            versionString = inbound.readLine();
            inbound.close();
        } catch (IOException ioe) {
            System.err.println("IOException during open of " + sourceURL + "\n cause: " + ioe);
            connection.disconnect();
            return "0.0.0";
        } catch (Exception e) {
            System.err.println("Exception during fetch from URL: " + e);
            connection.disconnect();
            return "0.0.0";
        }
        connection.disconnect();
        return versionString;
    }
}
