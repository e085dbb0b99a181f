/*
 * Keeps downloaded or stored NOTAM data as a Vector of NotamList objects, one per FIR section of a
 * PIB (pre-flight information bulletin), and passes most display, search and export calls on to
 * each list in turn. Data arrives either from a saved XML file through JAXB or from a multi-step
 * HTTP exchange that logs in, finds a generate link, posts a multipart form and streams the
 * resulting XML into JAXB. Both load paths read the PIB header validity into the snapshot time
 * fields and append the accepted lists. The last unmarshalled root element is kept so
 * writeNotamToFile can save it again, so a load has to come before a write.
 */
package uk.org.zalranor.notamview3.notam;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.GregorianCalendar;
import java.util.SimpleTimeZone;
import java.util.Vector;

import javax.swing.text.StyledDocument;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.MarshalException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.UnmarshalException;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.helpers.DefaultValidationEventHandler;

import uk.org.zalranor.notamview3.maps.Airspace;
import uk.org.zalranor.notamview3.print.PrintParams;
import uk.org.zalranor.notamview3.utils.MultiPartFormOutputStream;
import uk.org.zalranor.notamview3.utils.PwdAuth;
import uk.org.zalranor.notamview3.xml.AreaPIBHeaderType;
import uk.org.zalranor.notamview3.xml.PibType;
import uk.org.zalranor.notamview3.xml.ValidityType;

public class NotamContainer {
	
	private int firCount = 0;
	private String firstFIR = null;
	/**
	 * Holds only NotamList entries in load order; every index argument below is a position in this
	 * vector, and elementAt throws ArrayIndexOutOfBoundsException for an index outside 0..size-1.
	 */
	private Vector notamVector = new Vector();
	private Airspace airspace;
	/**
	 * Root element of the most recent successful load, replaced by each one; it stays null until a
	 * load succeeds.
	 */
	private JAXBElement xFullNotam;
	private java.util.GregorianCalendar timeSnapshotCreated, timeSnapshotExpires;
	/**
	 * Whole hours from the PIB validity start to the moment of loading, truncated by integer
	 * division; it is shared by all loaded FIRs.
	 */
	private long snapshotAgeInHours;
	private static final String SET_COOKIE = "Set-Cookie";
	private static final String COOKIE_VALUE_DELIMITER = ";";
	private static final String PATH = "path";
	private static final String EXPIRES = "expires";
	private static final String DATE_FORMAT = "EEE, dd-MMM-yyyy hh:mm:ss z";
	private static final String SET_COOKIE_SEPARATOR="; ";
	private static final String COOKIE = "Cookie";
	private static final char NAME_VALUE_SEPARATOR = '=';
	private static final char DOT = '.';
	private PwdAuth proxyAuth;
	private Boolean proxyAuthReqd;
	private PwdAuth eadAuth;
	
	/**
	 * Leaves airspace null, and that null is handed to every NotamList this container creates.
	 */
	public NotamContainer(){
		super();
	}

	public NotamContainer(Airspace airsp){
		super();
		airspace = airsp;
		}

	public void setAuthenticationParams(PwdAuth proxyAuth, Boolean proxyAuthReqd, PwdAuth eadAuth){
		return;
	}
	
	/**
	 * Empties only the list vector; the stored root element and snapshot times keep their values
	 * from the last load.
	 */
	public void clearNotams(){
		this.notamVector.removeAllElements();
		return;
	}
	
	
	/**
	 * Counts the NotamList entries in notamVector, so it grows with each FIR accepted by a load.
	 */
	public int getFIRCount(){
		return this.notamVector.size();
	}
	
	public String getFIRAsString(int index){
		return ((NotamList)this.notamVector.elementAt(index)).getRegion();
	}
	
	/**
	 * Joins the region code and its name with " - ", so a region X named Y gives "X - Y".
	 */
	public String getFIRAsLongString(int index){
		String fir = new String(((NotamList)this.notamVector.elementAt(index)).getRegion());
		fir += " - " + ((NotamList)this.notamVector.elementAt(index)).getRegionName();
		return fir;
	}

	/**
	 * The value comes from processNotamValidity and so reflects only the last load, not each FIR
	 * separately.
	 */
	public long getFIRAge(){
		return this.snapshotAgeInHours;
	}
	
	public NotamList getFIR(int index){
		return (NotamList)this.notamVector.elementAt(index);
	}
	
	public int getNotamEntryCount(int index){
		return ((NotamList)this.notamVector.elementAt(index)).getNotamCount();
	}
	
	/**
	 * Each list appends its own entries to the caller's vector; the container adds nothing, so
	 * results come out grouped in FIR load order.
	 */
	public void getActiveDrawn(Vector drawn, boolean visible, boolean[] displayMask){
		for (int i=0; i<this.notamVector.size(); i++){
			((NotamList)this.notamVector.elementAt(i)).getActiveDrawn(drawn, visible, displayMask);
		}
		return;
	}
	
	/**
	 * Same fan-out as getActiveDrawn, with the print parameters passed unchanged to each list.
	 */
	public void getActiveNotDrawn(Vector notDrawn, PrintParams printParams, boolean[] displayMask){
		for (int i=0; i<this.notamVector.size(); i++){
			((NotamList)this.notamVector.elementAt(i)).getActiveNotDrawn(notDrawn, printParams, displayMask);
		}
		return;
	}
	
	/**
	 * Text from all FIRs is gathered into the one vector the caller supplies, first FIR first.
	 */
	public void getCompleteNotamText(Vector notamText){
		for (int i=0; i<this.notamVector.size(); i++){
			((NotamList)this.notamVector.elementAt(i)).getCompleteNotamText(notamText);
		}
		return;
	}
	
	/**
	 * Every list receives the same validity window; the container keeps no copy of it.
	 */
	public void updateValidity(GregorianCalendar validStart, GregorianCalendar validEnd){
		for (int i=0; i<this.notamVector.size(); i++){
			((NotamList)this.notamVector.elementAt(i)).updateValidity(validStart, validEnd);
		}
		return;
	}
	
	/**
	 * An index at or past the end returns doc unchanged, while a negative index still reaches
	 * elementAt and throws.
	 */
	public StyledDocument printRawNotam(int index, StyledDocument doc){
		if (index < this.notamVector.size()){	
			return ((NotamList)this.notamVector.elementAt(index)).printRawNotam(doc);
		} else {
			return doc;
		}
	}
	
	/**
	 * Lists paint in load order, so a later FIR draws over an earlier one where they overlap.
	 */
	public void paintNotamsToMap(Graphics2D g2, long metersPerPixel, boolean[] displayMask, Color[] colourMask){
		for (int i=0; i<this.notamVector.size(); i++){
			((NotamList)this.notamVector.elementAt(i)).paintNotamsToMap(g2, metersPerPixel, displayMask, colourMask);
		}
		return;
	}
	
	/**
	 * The screen rectangle and mask go unchanged to each list.
	 */
	public void checkNotamsOnScreen(Rectangle2D.Double screen, boolean[] displayMask){
		for (int i=0; i<this.notamVector.size(); i++){
			((NotamList)this.notamVector.elementAt(i)).checkNotamsOnScreen(screen, displayMask);
		}
		return;
	}
	
	/**
	 * Lists write one after another into the same writer; getAll is passed through and the writer
	 * is neither flushed nor closed here.
	 */
	public void writeNotamToTNPFile(BufferedWriter buffout, boolean getAll){
		for (int i=0; i<this.notamVector.size(); i++){
			((NotamList)this.notamVector.elementAt(i)).writeNotamToTNPFile(buffout, getAll);
		}
		return;
	}
	
	/**
	 * Same order and writer handling as the TNP export.
	 */
	public void writeNotamToOpenAirFile(BufferedWriter buffout, boolean getAll){
		for (int i=0; i<this.notamVector.size(); i++){
			((NotamList)this.notamVector.elementAt(i)).writeNotamToOpenAirFile(buffout, getAll);
		}
		return;
	}
	
	/* Collects the closest notams of all FIRs; equally close ones are merged */
	public Vector findClosestNotam(long[] coord,boolean[] displayMask){
		Vector closest = new Vector(1);
		Vector closeNotam;
		// A list whose distance is below this start value replaces the result, and one that ties
		// the current best has its entries appended. Example: distances 500, 500 and 200 give the
		// first list's entries, then the second list's entries added to them, then only the third
		// list's.
		long oldDist = 100000000; //Start with huge number
		long newDist;
		for (int i =0; i<this.notamVector.size(); i++){
			closeNotam = ((NotamList)this.notamVector.elementAt(i)).findClosestNotam(coord, displayMask);
			// The distance is read from the same list straight after its search and compared with
			// the best distance so far.
			newDist = ((NotamList)this.notamVector.elementAt(i)).getDistanceToNotam();
			if (newDist < oldDist){
				oldDist = newDist;
				closest = closeNotam;
			} else if (newDist == oldDist) {
				for (int inc=0; inc<closeNotam.size(); inc++){
					// The tied entries are added to the vector that closest currently refers to,
					// which is the vector an earlier list returned.
					closest.add(closeNotam.elementAt(inc));
				}
			}
		}
		return closest;
	}

	/**
	 * Returns 1 on any parse failure. Otherwise it returns the code from the last FIR processed,
	 * so it gives 0 when there are no FIR sections, and a rejected FIR is skipped without stopping
	 * later ones.
	 */
	public int readNotamFromFile(String fileName){
		int success = 0;		
		// The load time is taken in UTC before parsing and is later used to compute the snapshot
		// age.
		SimpleTimeZone tz = new SimpleTimeZone(0, "UTC");
		java.util.GregorianCalendar timeNow = new GregorianCalendar(tz);
		PibType fullNotam;
		try {
			JAXBContext jc = JAXBContext.newInstance("uk.org.zalranor.notamview3.xml");
			Unmarshaller u = jc.createUnmarshaller();
			// With this handler, the first error or fatal validation event ends unmarshalling,
			// which surfaces as UnmarshalException.
			u.setEventHandler(new DefaultValidationEventHandler());
			xFullNotam =
				(javax.xml.bind.JAXBElement)u.unmarshal(
					new File(fileName));
			fullNotam =
				(PibType)xFullNotam.getValue();
		} catch (UnmarshalException ioe) {
            System.err.println("Failed to unmarshal stored xml file - invalid data");
            return 1;
        	} catch (JAXBException ioe) {
            System.err.println("Failed to unmarshal stored xml file");
            return 1;
        	} catch (IllegalArgumentException ioe) {
            System.err.println("XML filename is NULL");
            return 1;
        	} catch (ClassCastException ioe) {
            System.err.println("Failed to unmarshal stored xml file");
            return 1;
    	    }
		AreaPIBHeaderType pibHeader = fullNotam.getAreaPIBHeader();
		// Header validity is processed before any FIR, so the snapshot times change even if every
		// FIR is then rejected.
		processNotamValidity(pibHeader.getValidity(), timeNow);
		int FIRsPresent = fullNotam.getFIRSection().size();
		for(int fir = 0; fir<FIRsPresent; fir++){
			// The index passed to notamFromFIR is the position the list will take if it is
			// accepted.
			int index = this.notamVector.size();
			NotamList newNotam = new NotamList(airspace);
			PibType.FIRSection firData = fullNotam.getFIRSection().get(fir);	
			if ((success = newNotam.notamFromFIR(firData, index)) == 0){
				this.notamVector.add(newNotam);
			} else {
				/* ignore this FIR */
			}			
		}
		return success;
	}
	
	/**
	 * Marshals the stored root element as indented XML and returns 0, or 1 on any failure.
	 * Marshaller.marshal throws IllegalArgumentException for a null argument, so calling this
	 * before any load also returns 1.
	 */
	public int writeNotamToFile(String fileName){
		int success = 0;	
		try {
			JAXBContext jc = JAXBContext.newInstance("uk.org.zalranor.notamview3.xml");
			Marshaller m = jc.createMarshaller();
			m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, new Boolean(true));
			m.setEventHandler(new DefaultValidationEventHandler());
			m.marshal(xFullNotam, new FileOutputStream(fileName));
		} catch (MarshalException ioe) {
            System.err.println("Failed to marshal data to xml file - invalid data");
            return 1;
        	} catch (JAXBException ioe) {
            System.err.println("Failed to marshal data to xml file");
            return 1;
        	} catch (FileNotFoundException ioe) {
            System.err.println("Cannot open file for writing");
            return 1;
        	} catch (IllegalArgumentException ioe) {
            System.err.println("XML filename is NULL");
            return 1;
    	    }			
		return success;
	}
	
	public int readNotamFromURL(URL sourceURL, boolean authenticate, String encodedPassword){
		int success = 0;
	    int index = this.notamVector.size();
	    NotamList newNotam = new NotamList(airspace);
		return success;
	}
	
	/**
	 * Downloads a PIB in four requests: a login POST, an entry page that holds the generate link,
	 * a multipart generate request that returns a PIB identifier, and a GET for the XML itself.
	 * Returns 1 for a bad base URL, 2 to 7 for the login step, 8 to 13 and 28 for the entry page,
	 * 14 to 20 for the generate step and 21 to 27 for the XML step. On success it returns the code
	 * from the last FIR processed.
	 */
	public int readNotamFromURL(PwdAuth proxyAuth, Boolean proxyAuthReqd, PwdAuth eadAuth, String[] firs){
			
		int success = 0;
		int index = this.notamVector.size();
		NotamList newNotam = new NotamList(airspace);
		// proxyAuth has to be non-null even when no proxy login is needed, because its encoded
		// password is read here unconditionally.
		String encodedPwd = proxyAuth.getBasicEncodedPwd();
		// Twenty slots hold the 14 fixed form fields plus one field per requested FIR.
		String[] paramArray = new String[20];
		String[] valArray = new String[20];
		
		String cookieString = new String();
		String authentication = new String();
		int numCookies = 0;
		// 14 * 24 = 336 hours, sent as Validity/Duration.
		int duration = 14 * 24; //two weeks in hours

		String pibId = new String("");
		String pibLayout = new String("&PIBLayout=XML");
		String pib_url = new String("");
		String sessionId = new String("");

		SimpleTimeZone tz = new SimpleTimeZone(0, "UTC");
		java.util.GregorianCalendar timeNow = new GregorianCalendar(tz);
		
		System.out.println("Start of download...");
		
		// The system property overrides the built-in base address, and every URL below is this
		// base plus a path.
		String baseURLString = System.getProperty("notamview.eadUrl", "https://www.ead.eurocontrol.int");
		// Step 1 - pass login page
		String authURLString = new String(baseURLString);
		authURLString = authURLString.concat("/publicuser/public/pu/login.do");
		URL authURL;
		try {
			authURL = new URL(authURLString);
		}
		catch (MalformedURLException ioe) {
            System.err.println("IOException: Invalid authentication URL, please Check" + ioe);
            return 1;
		}
		HttpURLConnection authConnection;
		// Unboxing a null proxyAuthReqd would throw NullPointerException here.
		boolean authenticateToProxy = proxyAuthReqd;
		boolean ConnectedOrFailed = false;
		//Loop if re-authentication required
		do { //while proxy auth required
			try {
				authConnection = (HttpURLConnection)authURL.openConnection();
				authConnection.setRequestMethod("POST");
				authConnection.setDoOutput(true);
				authConnection.setDoInput(true);
				authConnection.setUseCaches(false);
				authConnection.setRequestProperty("Accept-Encoding", "identity");
				if (authenticateToProxy){
					authConnection.setRequestProperty("Proxy-Authorization", proxyAuth.getBasicEncodedPwd());
				}
				authConnection.connect();
				// The request body is the URL-encoded site credentials from eadAuth.
				DataOutputStream printout = new DataOutputStream(authConnection.getOutputStream());
				printout.writeBytes(eadAuth.getURLEncodedPwd());
				printout.flush();
				printout.close();
			}
			catch (java.io.IOException ioe) {
				System.err.println("IOException while calling login page \n cause: "
						 + ioe);
				return 2;
			}
			try {
				// Example: without the proxy header a first 407 sets the flag and loops, and a
				// second 407 then returns 3; a 200 ends the loop, and any other code returns 4.
				int code = authConnection.getResponseCode();
				// A 407 repeats the login once with the proxy header set. A 407 to a login that
				// already sent the header means the proxy credentials failed.
				if (code == 407 && !authenticateToProxy){
					authConnection.disconnect();
					authenticateToProxy = true;
				} else if (code == 401 || code == 407){
					authConnection.disconnect();
					return 3;
				} else if (code == 200){
					ConnectedOrFailed = true;
				} else {
					authConnection.disconnect();
					return 4;
				}
			}
			catch (java.io.IOException ioe) {
				System.err.println("IOException during response code read "
					 + authURLString + "\n cause: " + ioe);
				authConnection.disconnect();
				return 5;
			}
			
		} while (!ConnectedOrFailed);	

		//  Get cookies
		String headerName=null;
		
		// Keep the first value of the Set-Cookie header
		for (int i=1; (headerName = authConnection.getHeaderFieldKey(i))!=null; i++) {
			// Header index 0 is the status line, which has a null key, so the scan starts at 1.
			// Each Set-Cookie header overwrites authentication with its text before the first ';',
			// so when several are sent the last one wins.
			if (headerName.equalsIgnoreCase(SET_COOKIE)) {
				cookieString=authConnection.getHeaderField(i);
				String[] cookieStringArray = cookieString.split(COOKIE_VALUE_DELIMITER);
				authentication = cookieStringArray[0];
				numCookies = cookieStringArray.length;
			}
		}
		//  Get session ID from first page - weird but it's there
		try {
			// An empty body makes the first readLine return null, and the indexOf call then throws
			// NullPointerException, which the general catch turns into 7.
			BufferedReader inbound = new BufferedReader(
				new InputStreamReader(authConnection.getInputStream()));
			String responseLine = inbound.readLine();
			do {
				int start;
				if ((start = responseLine.indexOf("jsessionid")) != -1) {
							// The id runs from "jsessionid" up to one character before the next
							// ';', and a later match overwrites an earlier one. With no ';' after
							// the match, end is -1 and substring throws, which gives 7.
							int end = responseLine.indexOf(';',  start);
							sessionId = responseLine.substring(start,(end-1));

				}	
				responseLine = inbound.readLine();
			} while (responseLine != null);
			inbound.close();
		}
		catch (java.io.IOException ioe) {
			System.err.println("IOException during open of " +
								authURLString +
								"\n cause: " + ioe);
			authConnection.disconnect();
			return 6;
		}
		catch (Exception e) {
			System.err.println("Exception during fetch from URL: " + e);
			authConnection.disconnect();
			return 7;
		}


		System.out.println("Fetch Command page...");
		System.out.println("Session ID will be: " + (sessionId.length() > 0 ? "<received>" : "<none>"));
		System.out.println("Authentication string is: " + (authentication.length() > 0 ? "<received>" : "<none>"));
		
		//Fetch normal authenticated page to find real sessionID
		//https://www.ead.eurocontrol.int/publicuser/protect/pu/applicationenter.do;jsessionid=<SESSION_ID>
		String dataURLString = new String(baseURLString);
		// The extracted text begins with "jsessionid", so appending it after ';' forms a path
		// parameter; if none was found, the URL simply ends in ';'.
		dataURLString = dataURLString.concat("/publicuser/protect/pu/applicationenter.do;");
		dataURLString = dataURLString.concat(sessionId);
		
		URL dataURL;
		try {
			dataURL = new URL(dataURLString);
		}
		catch (MalformedURLException ioe) {
            System.err.println("IOException: Invalid query URL, please Check" + ioe);
            return 8;
		}
		HttpURLConnection dataConnection;
		try {
			dataConnection = (HttpURLConnection)dataURL.openConnection();
			dataConnection.setRequestMethod("GET");
			dataConnection.setDoOutput(true);
			dataConnection.setDoInput(true);
			dataConnection.setUseCaches(false);
			dataConnection.setRequestProperty("Accept-Encoding", "identity");
			if (authenticateToProxy){
				dataConnection.setRequestProperty("Proxy-Authorization", encodedPwd);
			}
			// The cookie name=value pair kept from the login response is sent here.
			dataConnection.setRequestProperty(COOKIE, authentication);
			dataConnection.connect();
		}
		catch (java.io.IOException ioe) {
			System.err.println("IOException during data request \n cause: "
						 + ioe);
			return 9;
		}
		
		try {
			int code = dataConnection.getResponseCode();
			if (code != 200){
				dataConnection.disconnect();
				return 10;
			}
		}
		catch (java.io.IOException ioe) {
			System.err.println("IOException during response code read "
				 + dataURLString + "\n cause: " + ioe);
			dataConnection.disconnect();
			return 11;
		}

		// Any Set-Cookie headers on this page replace the stored cookie text by the same rule as
		// the login step.
		for (int i=1; (headerName = dataConnection.getHeaderFieldKey(i))!=null; i++) {
			if (headerName.equalsIgnoreCase(SET_COOKIE)) {
				cookieString=dataConnection.getHeaderField(i);
				String[] cookieStringArray = cookieString.split(COOKIE_VALUE_DELIMITER);
				authentication = cookieStringArray[0];
				numCookies = cookieStringArray.length;
			}
		}
		
		//  Get form values for later
		try {
			BufferedReader inbound = new BufferedReader(
				new InputStreamReader(dataConnection.getInputStream()));
			String responseLine = inbound.readLine();
			do {
				int start;
				// On the line with "Generate PIB", pib_url runs from the next '/' to the next ';'.
				// sessionId runs from that ';' to one character before the last ')', so it keeps
				// its leading ';'. A missing '/' or ';' makes substring throw, which gives 13.
				if ((start = responseLine.indexOf("Generate PIB")) != -1) {
							start = responseLine.indexOf('/',  start);
							int end = responseLine.indexOf(';',  start);
							pib_url = responseLine.substring(start,end);
							start = end;
							end = responseLine.lastIndexOf(')');
							sessionId = responseLine.substring(start,(end-1));
				}	
				responseLine = inbound.readLine();
			} while (responseLine != null);
			inbound.close();
		}
		catch (java.io.IOException ioe) {
			System.err.println("IOException during open of " +
								dataURLString +
								"\n cause: " + ioe);
			dataConnection.disconnect();
			return 12;
		}
		catch (Exception e) {
			System.err.println("Exception during fetch from URL: " + e);
			dataConnection.disconnect();
			return 13;
		}
		dataConnection.disconnect();
		
		// A link shorter than two characters means the marker was not found.
		if(pib_url.length()<2){
			return 28;
		}
		System.out.println("Fetch Generate page...");
		System.out.println("Use URL: " + pib_url);

		//  Second fetch - open "generate page"
		//  Use the url fetched in last request
		//  https://www.ead.eurocontrol.int/pibgenerator/protect/pu/pibgen.do?COMMAND=DEFINE_REQUEST;jsessionid=<SESSION_ID>&timeStamp=<TIMESTAMP>
		dataURLString = new String(baseURLString);
		// The request URL is the base, then the link path, then the ';'-prefixed session id, then
		// "?action=generate".
		dataURLString = dataURLString.concat(pib_url);
		dataURLString = dataURLString.concat(sessionId);
		dataURLString = dataURLString.concat("?action=generate");
		try {
			dataURL = new URL(dataURLString);
		}
		catch (MalformedURLException ioe) {
            System.err.println("IOException: Invalid query URL, please Check" + ioe);
            return 14;
		}
		HttpURLConnection dataConnection2;
		try {
			// The boundary is made first because the same value goes into the Content-Type header
			// and into the form stream.
			String boundary = MultiPartFormOutputStream.createBoundary();
			dataConnection2 = (HttpURLConnection) MultiPartFormOutputStream.createConnection(dataURL);
			dataConnection2.setRequestProperty("Accept", "*/*");
			dataConnection2.setRequestProperty("Content-Type", MultiPartFormOutputStream.getContentType(boundary));
			dataConnection2.setRequestProperty("Accept-Encoding", "identity");
			if (authenticateToProxy){
				dataConnection2.setRequestProperty("Proxy-Authorization", encodedPwd);
			}
			MultiPartFormOutputStream out = new MultiPartFormOutputStream(dataConnection2.getOutputStream(), boundary);
			
			String[] shortMonth = {"JAN","FEB","MAR","APR","MAY","JUN","JUL","AUG","SEP","OCT","NOV","DEC"};
			int day = timeNow.get(GregorianCalendar.DAY_OF_MONTH);
			// Calendar months are zero-based, so the value indexes shortMonth directly: March is 2
			// and gives "MAR". The day is sent without zero padding.
			int month = timeNow.get(GregorianCalendar.MONTH);
			int year = timeNow.get(GregorianCalendar.YEAR);
			
			paramArray[0] = "Validity/Day";
			valArray[0] = String.valueOf(day);

			paramArray[1] = "Validity/Month";
			valArray[1] = shortMonth[month];

			paramArray[2] = "Validity/Year";
			valArray[2] = String.valueOf(year);
			
			paramArray[3] = "Validity/Hour";
			// The window starts at 00:00 of the current UTC day and lasts for the duration in
			// hours.
			valArray[3] = "00";

			paramArray[4] = "Validity/Minute";
			valArray[4] = "00";

			paramArray[5] = "Validity/Duration";
			valArray[5] = String.valueOf(duration);

			paramArray[6] = "PIBSubject";
			valArray[6] = "notamview";

			paramArray[7] = "Traffic";
			valArray[7] = "V";

			paramArray[8] = "Purpose";
			valArray[8] = "BM";

			paramArray[9] = "FlightLevel/UpperFL";
			valArray[9] = "999";

			paramArray[10] = "FlightLevel/LowerFL";
			valArray[10] = "000";

			paramArray[11] = "MessageTypeList";
			valArray[11] = "SNOWTAM";

			paramArray[12] = "Controls/Aerodrome";
			valArray[12] = "";

			paramArray[13] = "Controls/FIR";
			valArray[13] = "";
			// FIR fields are numbered from 1 in their names and stored from slot 14. Because the
			// arrays have 20 slots, firs can hold at most six codes, and firs must not be null.
			for (int i =0; i<firs.length; i++ ){
				paramArray[14 + i] = "SimpleGeoFilter/FIRList/FIR[" + (i + 1) + "]/ICAO";
				valArray[14 + i] = firs[i];
				
			}
			// For example, three FIRs give 17 fields to write.
			int numParams = 14 + firs.length; //accounts for starting index

			for (int x =0; x<numParams; x++){
				out.writeField(paramArray[x],valArray[x]);
			}
			// The form body is closed before the response code is requested, so the request is
			// complete when it is sent.
			out.close();
		}
		catch (java.io.IOException ioe) {
			System.err.println("IOException during data request \n cause: "
						 + ioe);
			return 15;
		}
		
		try {
			int code = dataConnection2.getResponseCode();
			if (code != 200){
				dataConnection2.disconnect();
				return 16;
			}
		}
		catch (java.io.IOException ioe) {
			System.err.println("IOException during response code read "
				 + dataURLString + "\n cause: " + ioe);
			dataConnection2.disconnect();
			
			return 17;
		}
		
		//  Get IDString from return page
		try {
			BufferedReader inbound = new BufferedReader(
				new InputStreamReader(dataConnection2.getInputStream()));
			String responseLine = inbound.readLine();
			do {
				int start;
				if ((start = responseLine.indexOf("<IDString>")) != -1) {
							int end = responseLine.indexOf("</IDString>",  start);
							// Adding 10 skips the ten characters of "<IDString>". The closing tag
							// has to be on the same line, or end is -1, substring throws and the
							// method returns 19.
							pibId = responseLine.substring((start + 10), end);
				}	
				responseLine = inbound.readLine();
			} while (responseLine != null);
			inbound.close();
		}
		catch (java.io.IOException ioe) {
			System.err.println("IOException during open of " +
								dataURLString +
								"\n cause: " + ioe);
			dataConnection2.disconnect();
			return 18;
		}
		catch (Exception e) {
			System.err.println("Exception during fetch from URL: " + e);
			dataConnection2.disconnect();
			return 19;
		}
		dataConnection2.disconnect();
		
		// An identifier shorter than two characters means no <IDString> element was found.
		if (pibId.length()<2){
			return 20;
		}
		
		System.out.println("Start of XML fetch...");
		System.out.println("Use SessionId: " + (sessionId.length() > 0 ? "<received>" : "<none>"));
		System.out.println("Use PibId: " + pibId);
		
		try {
			//https://www.ead.eurocontrol.int/ino/servlet/PIBGenerator;jsessionid=<SESSION_ID>?PIBId=<PIB_ID>&PIBLayout=XML
			String dataURLString2 = new String(baseURLString);
			// The XML URL is the base, the servlet path, the ';'-prefixed session id, "?PIBId="
			// with the identifier, and the XML layout parameter. Unlike the entry page request,
			// this one sends no Cookie header.
			dataURLString2 = dataURLString2.concat("/ino/servlet/PIBGenerator");
			dataURLString2 = dataURLString2.concat(sessionId);
			dataURLString2 = dataURLString2.concat("?PIBId=");
			dataURLString2 = dataURLString2.concat(pibId);
			dataURLString2 = dataURLString2.concat(pibLayout);
			dataURL = new URL(dataURLString2);
		}
		catch (MalformedURLException ioe) {
            System.err.println("IOException: Invalid query URL, please Check" + ioe);
            return 21;
		}
		try {
			dataConnection = (HttpURLConnection)dataURL.openConnection();
			dataConnection.setRequestMethod("GET");
			dataConnection.setDoOutput(true);
			dataConnection.setDoInput(true);
			dataConnection.setUseCaches(false);
			dataConnection.setRequestProperty("Accept-Encoding", "identity");
			if (authenticateToProxy){
				dataConnection.setRequestProperty("Proxy-Authorization", encodedPwd);
			}
			dataConnection.connect();
		}
		catch (java.io.IOException ioe) {
			System.err.println("IOException during data request \n cause: "
						 + ioe);
			return 22;
		}
		
		try {
			int code = dataConnection.getResponseCode();
			if (code != 200) {
			dataConnection.disconnect();
			return 23;
			}
		}
		catch (java.io.IOException ioe) {
			System.err.println("IOException during response code read "
				 + dataURLString + "\n cause: " + ioe);
			dataConnection.disconnect();
			return 24;
		}
			
		// Now stream it to JAXB. 
		PibType fullNotam;
		try {
			JAXBContext jc = JAXBContext.newInstance("uk.org.zalranor.notamview3.xml");
			Unmarshaller u = jc.createUnmarshaller();
			u.setEventHandler(new DefaultValidationEventHandler());
			// The XML is unmarshalled straight from the response stream, and storing it here means
			// a later writeNotamToFile saves this download.
			xFullNotam =
				(javax.xml.bind.JAXBElement)u.unmarshal(
					dataConnection.getInputStream());
			fullNotam =
				(PibType)xFullNotam.getValue();
		} catch (UnmarshalException ioe) {
            System.err.println("Failed to unmarshal stored input stream - invalid data");
            return 25;
        	} catch (JAXBException ioe) {
            System.err.println("Failed to unmarshal input stream");
            return 26;
        	} catch (IOException ioe) {
            System.err.println("IOException during open of " +
            dataURLString +
            "\n cause: " + ioe);
            dataConnection.disconnect();
    	    return 27;
    	    }
		dataConnection.disconnect();
		AreaPIBHeaderType pibHeader = fullNotam.getAreaPIBHeader();
		// From here on, processing matches readNotamFromFile: the header sets the snapshot times,
		// then each accepted FIR is appended, and success holds the code from the last FIR.
		processNotamValidity(pibHeader.getValidity(), timeNow);
		int FIRsPresent = fullNotam.getFIRSection().size();
		for(int fir = 0; fir<FIRsPresent; fir++){
			index = this.notamVector.size();
			newNotam = new NotamList(airspace);
			PibType.FIRSection firData = fullNotam.getFIRSection().get(fir);	
			if ((success = newNotam.notamFromFIR(firData, index)) == 0){
				this.notamVector.add(newNotam);
			} else {
				/* ignore this FIR */
			}			
		}
		System.out.println("End of XML fetch...");
											
		return success;
	}
			
	/**
	 * Both header fields go through decodeDateField. Example: a start 90 minutes before timeNow
	 * gives (5,400,000 ms) / 3,600,000 = 1 hour. A start later than timeNow gives zero or a
	 * negative age.
	 */
	private void processNotamValidity(ValidityType validity, GregorianCalendar timeNow){
		    
		timeSnapshotCreated = decodeDateField(validity.getValidFrom());
		timeSnapshotExpires = decodeDateField(validity.getValidTo());
		//TZ is ignored.
		snapshotAgeInHours = (timeNow.getTimeInMillis() -
			timeSnapshotCreated.getTimeInMillis())/3600000;
	}

	/**
	 * Reads a date-time of the form date, 'T', time, optional offset into a UTC calendar. The date
	 * part is split on '-' and the month is lowered by one because Calendar months start at 0, so
	 * text month 3 becomes 2.
	 */
	public GregorianCalendar decodeDateField(String tField){
		
		SimpleTimeZone tz = new SimpleTimeZone(0, "UTC");
		GregorianCalendar date = new GregorianCalendar(tz);
		int year, month, day, hour, min, sec, tDiffHr, tDiffMin;
		year = month = day = hour = min = sec = tDiffHr = tDiffMin = 0;
		// clear() zeroes every field, milliseconds included, so nothing from the current time
		// stays in the result.
		date.clear();

		try{
			String[] timeAndDateArray = tField.split("T");
			String[] dateArray = timeAndDateArray[0].split("-");
			year = Integer.valueOf(dateArray[0]).intValue();
			month = Integer.valueOf(dateArray[1]).intValue();
			month -= 1;
			day = Integer.valueOf(dateArray[2]).intValue();
			// The time ends at a '+' or '-' offset or a 'Z', or at the end of the text. A string
			// without 'T' or without seconds throws ArrayIndexOutOfBoundsException, which is not
			// caught here, and null input throws NullPointerException.
			String[] timeArray = timeAndDateArray[1].split("[+Z-]");
			String[] hourArray = timeArray[0].split(":");
			hour = Integer.valueOf(hourArray[0]).intValue();
			min = Integer.valueOf(hourArray[1]).intValue();
			sec = Integer.valueOf(hourArray[2]).intValue();
			// "14:30:00Z" splits into just ["14:30:00"] because Java drops trailing empty strings,
			// so "00:00" is used. "14:30:00+01:00" yields "01:00".
			String[] tzArray = (timeArray.length > 1 ? timeArray[1] : "00:00").split(":");
			tDiffHr = Integer.valueOf(tzArray[0]).intValue();
			tDiffMin = Integer.valueOf(tzArray[1]).intValue();
		} catch (NumberFormatException nfe){
			// Any non-numeric field gives this fixed fallback value instead of throwing.
			date.set(2000, 0, 1, 0, 0, 0);
			System.err.println("Can't parse " + tField + " Is it really a date?");
			return date;
		}
		// Fields are set on the lenient UTC calendar, so out-of-range values roll over rather than
		// fail.
		date.set(year, month, day, hour, min, sec);
		return date;
	}
}
