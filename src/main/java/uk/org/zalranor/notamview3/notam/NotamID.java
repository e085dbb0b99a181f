/*
 * Holds a NOTAM identifier as its text plus the letter, number and year parsed from it, built
 * either by parsing a string or from separate parts.
 */
package uk.org.zalranor.notamview3.notam;

/**
 * Handles NOTAM unique identifier.
 *
 */
public class NotamID {
	private String idString;
	private int idYear,idNumber;
	private char idLetter;
	
	// constructors
	public NotamID() {
		idString="(A0000/00)";
		idYear=0;
		idNumber=0;
		idLetter='A';
	}
	// parse the id into its components
	public NotamID(String id) {
		new Integer(0);
		try {
			idString=id.trim();
			idLetter=idString.charAt(0);
			// Number and year are read from fixed positions: "(A1234/05)" gives characters 2–5
			// "1234" and 7–8 "05", so idNumber 1234 and idYear 5.
			idNumber=Integer.parseInt(idString.substring(2,6));
			idYear=Integer.parseInt(idString.substring(7,9));
		} catch (Exception nfe) {
			// A bad id is only logged, and any field not yet set keeps its Java default (0, or the
			// zero char for the letter).
			System.err.println("Exception while parsing malformed notam id: "+idString+"--"+nfe+"\n");
		}
	}
	// or parse components into id
	public NotamID(String letter,String number,String year) {
		new Integer(0);
		// A one-digit year such as "5" becomes "05", so the built string ends "/05".
		if (year.length()<2) year="0"+year;
		try {
			idString=letter+number+"/"+year;
			idLetter=letter.trim().charAt(0);
			idNumber=Integer.parseInt(number);
			idYear=Integer.parseInt(year);
		} catch (Exception nfe) {
			System.err.println("Exception while parsing malformed notam id: "+idString+"--"+nfe+"\n");
		}
	}
	// id string taken as given, year 0 and letter 'A'
	public NotamID(String id,int idnum) {
		idString=id;
		idYear=0;
		idNumber=idnum;
		idLetter='A';
	}
	
	// get methods
	public int getYear() {
		return idYear;
	}
	
	public int getIdNumber() {
		return idNumber;
	}
	
	public char getIdLetter() {
		return idLetter;
	}
	
	public String getIdString() {
		return idString;
	}
	
	public String toString() {
		return idString;
	}
}
