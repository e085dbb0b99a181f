package uk.org.zalranor.notamview3.utils;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * A general method to copy one text file to another.
 */

public class FileCopier {
    
    /**
     * Copies char by char in the platform default charset. Returns false on any IOException.
     */
    public Boolean copy(String source, String destination) {
        Boolean success = true;
        // To copy a file need to read from one, write to the 
        // other

        int c=0;
        // declare the streams used for copying
        try (FileReader in = new FileReader(source); FileWriter out = new FileWriter(destination)) {
            while ((c = in.read()) != -1) out.write(c); // copy using while
            in.close();
            out.close();
        } catch (FileNotFoundException ioe) {
            System.out.println("Can't open source file for copy");
            success = false;
        } catch (IOException ioe) {
            System.out.println("Can't open destination file for copy");
            success = false;
        }
        // finished copying
        return success;
    }
}
