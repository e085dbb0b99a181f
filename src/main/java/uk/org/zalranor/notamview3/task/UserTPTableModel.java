/*
 * Backs an editable Swing table of user turn points, held in a fixed 256 by 4 string array whose
 * first tpCount rows are live. The constructor fills the array from usertp.txt in the working
 * directory, parsing each non-comment line with TurnPoint_user. Cell edits and appendRow,
 * updateRow and deleteRow change only the array and notify the table. saveDataToFile writes the
 * rows back to the same file, so nothing reaches disk until it is called.
 */
package uk.org.zalranor.notamview3.task;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.table.AbstractTableModel;

/**
 * Table model holding the user defined turn points read from usertp.txt.
 */
public class UserTPTableModel extends AbstractTableModel {

    /**
     * Scratch holder for the line being parsed; only its four getter results are kept, in data.
     */
    private TurnPoint tp;
    private String[] columnNames = {"Short ID","Northing","Easting","Description of turnpoint."};
    /**
     * Rows beyond tpCount hold null, or empty strings once deleteRow has cleared them.
     */
    private String[][] data = new String[256][4];
    private int tpCount;

    public UserTPTableModel() {
        // A missing or unreadable file is swallowed, leaving tpCount at 0 and an empty table.
        try (FileReader userinfile = new FileReader("usertp.txt")) {
            BufferedReader userbuffin = new BufferedReader(userinfile);
            int index = 0;
            String readLine;
            while ((readLine = userbuffin.readLine()) != null) {
                // lines starting with '*' are comments
                if (!readLine.startsWith("*")) {
                    tp = new TurnPoint_user(readLine);
                    data[index][0] = tp.getShortName();
                    data[index][1] = tp.getNorthing();
                    data[index][2] = tp.getEasting();
                    data[index][3] = tp.getLongName();
                    index++;
                }
            }
            // index counts only non-comment lines, so comment lines never become rows.
            tpCount = index;
            userbuffin.close();
        } catch (IOException ioe) { }

    }

    public int getColumnCount() {
        return columnNames.length;
    }

    public int getRowCount() {
        return tpCount;
    }

    @Override
    public String getColumnName(int col) {
        return columnNames[col];
    }

    public Object getValueAt(int row, int col) {
        return data[row][col];
    }

    /*
     * JTable uses this method to determine the default renderer/
     * editor for each cell.
     */
    @Override
    public Class getColumnClass(int c) {
        // Every cell holds a String, also when the table is empty.
        return String.class;
    }

    /**
     * Every cell is editable; edits land in data through setValueAt and are kept only in memory
     * until saved.
     */
    @Override
    public boolean isCellEditable(int row, int col) {
        return true;
    }

    @Override
    public void setValueAt(Object value, int row, int col) {
        data[row][col] = (String) value;
        fireTableCellUpdated(row, col);
    }
    
    /**
     * Shifts later rows up one and blanks the freed last row: with three rows, deleting row 0
     * moves rows 1 and 2 to 0 and 1, clears row 2 and leaves tpCount at 2. An out-of-range row
     * returns false and changes nothing.
     */
    public boolean deleteRow(int row) {
        if ((row<0) || (row>=tpCount)) return false;
        int index = row;
        // shift the following rows up by one
        while (index + 1 < tpCount) {
            data[index][0] = data[index + 1][0];
            data[index][1] = data[index + 1][1];
            data[index][2] = data[index + 1][2];
            data[index][3] = data[index + 1][3];
            index++;
        }
        data[index][0] = "";
        data[index][1] = "";
        data[index][2] = "";
        data[index][3] = "";
        fireTableDataChanged();
        tpCount--;
        return true;
    }
    
    public boolean appendRow(String shortTp, String north, String east, String desc) {
        // Capacity is the 256 rows of data; a full table refuses the row and returns false.
        if (tpCount == 256) return false;
        data[tpCount][0] = shortTp;
        data[tpCount][1] = north;
        data[tpCount][2] = east;
        data[tpCount][3] = desc;
        tpCount++;
        fireTableDataChanged();
        return true;
    }
    
    public boolean updateRow(int row, String shortTp, String north, String east, String desc) {
        // Replaces all four cells of an existing row in place; an out-of-range row returns false.
        if ((row<0) || (row>=tpCount)) return false;
        int index = row;
        data[row][0] = shortTp;
        data[row][1] = north;
        data[row][2] = east;
        data[row][3] = desc;
        fireTableDataChanged();
        return true;
    }

    /**
     * Overwrites usertp.txt with one space-separated line per row, the code padded to the four
     * columns it is read from. The '*' comment lines from the loaded file are not written back.
     */
    public boolean saveDataToFile() {
        // Opening the writer truncates usertp.txt; any IOException returns false.
        try (FileWriter useroutfile = new FileWriter("usertp.txt")) {
            BufferedWriter userbuffout = new BufferedWriter(useroutfile);
            int index = 0;
            String writeLine;
            while (index < tpCount) {
                // %-4s pads a short code with spaces to four characters, so "AB" becomes "AB  "
                // before the separating space.
                writeLine = String.format("%-4s", data[index][0]) + " " + data[index][1] + " " + data[index][2] + " " + data[index][3];
                userbuffout.write(writeLine);
                userbuffout.newLine();
                index++;
            }
            userbuffout.close();
            return true;
        } catch (IOException ioe) { }
        return false;
    }
    
    /**
     * Prints each live row's cells to standard output, then a separator line.
     */
    private void printDebugData() {
        int numRows = getRowCount();
        int numCols = getColumnCount();

        for (int i = 0; i < numRows; i++) {
            System.out.print("    row " + i + ":");
            for (int j = 0; j < numCols; j++) {
                System.out.print("  " + data[i][j]);
            }
            System.out.println();
        }
        System.out.println("--------------------------");
    }

}
