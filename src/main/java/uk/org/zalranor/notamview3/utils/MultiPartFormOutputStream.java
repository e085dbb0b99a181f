package uk.org.zalranor.notamview3.utils;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * Writes form fields as a multipart/form-data request body, used for the PIB request.
 */
public class MultiPartFormOutputStream {

    private static final String NEWLINE = "\r\n";
    private static final String PREFIX = "--";
    private DataOutputStream out;
    private String boundary;

    public MultiPartFormOutputStream(OutputStream os, String boundary) {
        this.out = new DataOutputStream(os);
        this.boundary = boundary;
    }

    /** Writes one field; an empty value gives an empty part. */
    public void writeField(String name, String value) throws IOException {
        out.writeBytes(PREFIX + boundary + NEWLINE);
        out.writeBytes("Content-Disposition: form-data; name=\"" + name + "\"" + NEWLINE);
        out.writeBytes(NEWLINE);
        out.write(value.getBytes("UTF-8"));
        out.writeBytes(NEWLINE);
    }

    /** Writes the closing boundary, then flushes and closes the stream. */
    public void close() throws IOException {
        out.writeBytes(PREFIX + boundary + PREFIX + NEWLINE);
        out.flush();
        out.close();
    }

    public static String createBoundary() {
        return "--------------------" + Long.toString(System.currentTimeMillis(), 16);
    }

    /** Opens, but does not connect, a POST connection with output and input on and no caching. */
    public static URLConnection createConnection(URL url) throws IOException {
        HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
        urlConn.setRequestMethod("POST");
        urlConn.setDoInput(true);
        urlConn.setDoOutput(true);
        urlConn.setUseCaches(false);
        return urlConn;
    }

    public static String getContentType(String boundary) {
        return "multipart/form-data; boundary=" + boundary;
    }
}
