/*
 * Orders NotamEntry objects by NotamID year, then ID letter, then ID number, all ascending.
 */
package uk.org.zalranor.notamview3.utils;

import java.util.Comparator;

import uk.org.zalranor.notamview3.notam.NotamEntry;
import uk.org.zalranor.notamview3.notam.NotamID;

/**
 * Class is used to compare notam entries for the sort method.
 */

public class NotamComparer implements Comparator {
    public int compare(Object obj1, Object obj2) {
        NotamID  id1 = ((NotamEntry) obj1).getNotamID();
        NotamID  id2 = ((NotamEntry) obj2).getNotamID();
        // Differences supply the sign: with the same year, letters A and C give 'A' - 'C' = -2,
        // putting A first.
        if (id1.getYear() == id2.getYear()) {
            if (id1.getIdLetter() == id2.getIdLetter()) {
                return id1.getIdNumber() - id2.getIdNumber();
            } else {
                return id1.getIdLetter() - id2.getIdLetter();
            }
        } else {
            return id1.getYear() - id2.getYear();
        }
    }
}
