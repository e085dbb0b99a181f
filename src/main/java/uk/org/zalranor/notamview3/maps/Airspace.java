/*
 * Loads airspace outlines from the text file alluk.air into nine buckets of PathShape objects, one
 * bucket per kind of airspace, then draws chosen buckets onto a map and looks up danger areas by
 * title. Each reader walks the file line by line and starts a shape at each TITLE line. It picks
 * the colour and bucket from TYPE, CLASS or '#' header lines, and turns POINT, arc and CIRCLE
 * lines into shape geometry through OsgbCoord. The valid flag records whether the last load
 * finished without an I/O error. findDangerArea caches the shape it returns, and the two
 * descriptor getters read that cache, so a successful lookup must come first.
 */
package uk.org.zalranor.notamview3.maps;

import java.awt.Color;
import java.awt.Graphics2D;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Vector;

import uk.org.zalranor.notamview3.utils.OsgbCoord;

/**
 *  Holds Airspace details
 * Used for drawing and looking up danger areas
 */
@SuppressWarnings("unchecked")
public class Airspace {
	/**
	 * Nine buckets of PathShape objects, one per kind of airspace; the readers put danger areas in
	 * bucket 1, which findDangerArea searches, and drawing visits only buckets 0 to 6.
	 */
	private Vector airspaceVectorArray[];
	private String airspaceData[];
	private short airspaceId[];
	/**
	 * Bucket chosen for the shape being built; it keeps its value between shapes, so a shape whose
	 * TYPE and CLASS lines set no bucket is filed under the bucket left by the shape before it.
	 */
	private int typeIndex;
	private boolean valid;
	/**
	 * Shape returned by the most recent successful findDangerArea call, read by getTNPDescriptor
	 * and getOADescriptor.
	 */
	private PathShape lastFoundShape;

	public Airspace() {
		initialise();
	}

	/**
	 * initialise vector array
	 */
	public void initialise() {
		// Replaces all nine buckets with empty ones; the readers only append, so calling this
		// before a reload keeps shapes from being listed twice.
		airspaceVectorArray = new Vector[9];
		for(int i=0;i<9;i++)
			airspaceVectorArray[i] = new Vector();

	}

	/**
	 * @return true if a valid airspace file is loaded and translated
	 */
	public boolean gotValidAirspace() {
		return valid;
	}

	/**
	 * Two-pass loader: it first copies every non-'#' line of alluk.air, tagged with a type code
	 * from the latest '#' header, then walks the copied lines and builds a shape for each included
	 * TITLE whose type code is known.
	 */
	@SuppressWarnings("unchecked")
	public boolean readAirspaceFromFileOld() {
		String inputLine;
		Vector airspaceData = new Vector();
		Vector airspaceId = new Vector();
		int index=0;
		boolean titleFound=false,endFound=false,draw,noData=false;
		valid = false;
		short currentType = (short)0;
		try {
			FileReader infile = new FileReader("alluk.air");
			BufferedReader buffin = new BufferedReader(infile);
			while ((inputLine = buffin.readLine()) != null) {
				if(!inputLine.startsWith("#")) {
					airspaceData.add(inputLine);
					airspaceId.add(new Short(currentType));
				} else {
					// Header keywords are tested in order, so a header holding two keywords takes
					// the first, and a header matching none keeps the previous type code.
					if(inputLine.indexOf("COASTLINE")!=-1)
						currentType = (short) 1;
					else if(inputLine.indexOf("# DANGER")!=-1)
						currentType = (short) 2;
					else if(inputLine.indexOf("# PROHIBITED")!=-1)
						currentType = (short) 4;
					else if(inputLine.indexOf("# CLASS A")!=-1)
						currentType = (short) 8;
					else if(inputLine.indexOf("# CLASS D")!=-1)
						currentType = (short) 16;
					else if(inputLine.indexOf("AIRWAYS")!=-1)
						currentType = (short) 32;
					else if(inputLine.indexOf("PARACHUTE")!=-1)
						currentType = (short) 64;
				}
			}
			buffin.close(); // close the streams
		} // END try
		catch (IOException ioe) { // catch I/O errors
			System.err.println("Exception during airspace load: "
					+ ioe + "\n");
			return (false);
		}
		Color color = Color.BLACK;
		titleFound = false;
		endFound = false;
		draw = true;
		int arc = 0;
		int size = airspaceData.size();
		index=0;
		String title = "error";
		OsgbCoord osgb = new OsgbCoord();
		long[] osCoord = new long[2];
		long[] lastCoord = new long[2];
		long[] firstCoord = new long[2];
		Double radD = new Double(0);
		int radiusInMetres;
		String thisLine = new String((String)airspaceData.get(index));
		do {
			System.out.println(thisLine);
			do {
				if(thisLine.startsWith("TITLE=") && draw) {
					System.out.println("title="+thisLine);
					titleFound = true;
					title = thisLine.substring(thisLine.indexOf('=')+1);
					// The type code stored with the TITLE line picks its colour and bucket; code
					// 0, which tags lines read before any known header, or any other unknown code
					// clears titleFound so the title is skipped.
					Short thisType = (Short)airspaceId.get(index);
					switch (thisType.intValue()) {
					case 1:
						color = Color.BLUE;
						typeIndex = 0;
						break;
					case 2:
						color = Color.PINK;
						typeIndex = 1;
						break;
					case 4:
						color = Color.PINK;
						typeIndex = 2;
						break;
					case 8:
						color = Color.LIGHT_GRAY;
						typeIndex = 3;
						break;
					case 16:
						color = Color.DARK_GRAY;
						typeIndex = 4;
						break;
					case 32:
						color = Color.LIGHT_GRAY;
						typeIndex = 5;
						break;
					case 64:
						color = Color.PINK;
						typeIndex = 6;
						break;
					default:
						titleFound = false;
						break;
					}
				} else if (thisLine.startsWith("INCLUDE=YES"))
					draw = true;
				else if (thisLine.startsWith("INCLUDE=NO"))
					draw = false;
				if(thisLine.startsWith("END"))
					endFound = true;
				else {
					index++;
					if(index==size)
						endFound=true;
					else {
						thisLine = new String((String)airspaceData.get(index));
						System.out.println("index:"+index+"string: "+thisLine);
					}
				}
			} while((!titleFound | !draw) & !endFound);
			if(titleFound) {
				PathShape thisShape = new PathShape(title,color);
				airspaceVectorArray[typeIndex].add(thisShape);
				titleFound = false;
				boolean drawn = false;
				// Feeds the lines after the TITLE into the shape until the first POINT run or
				// CIRCLE run has been read, or until END.
				do
				{
					if(thisLine.startsWith("END")) {
						thisShape.addString(thisLine);
						endFound = true;
					}
					else
						if (thisLine.startsWith("POINT=")) {
							thisShape.addString(thisLine);
							String[] tmp = thisLine.split("=");
							osCoord=osgb.strToOSGBm(tmp[1]);
							firstCoord=osCoord.clone();
							thisShape.setArea(firstCoord);
							index++;
							thisLine = new String((String)airspaceData.get(index));
							System.out.println(index+" U "+thisLine);
							// Chains each following POINT to the previous point as a straight
							// segment and each ANTI or CLOCK line as an arc; the first line that
							// is neither ends the run.
							do { // read first set of points
								thisShape.addString(thisLine);
								noData=true;
								if (thisLine.startsWith("POINT=")) {
									tmp = thisLine.split("=");
									osCoord=osgb.strToOSGBm(tmp[1]);
									thisShape.addLine(firstCoord,osCoord);
									noData=false;
									index++;
									thisLine = new String((String)airspaceData.get(index));
									System.out.println(index+" V "+thisLine);
									firstCoord=osCoord.clone();
								}
								else
								{
									boolean clockwise = false;
									if (thisLine.startsWith("ANTI"))
										arc = 1;
									else
										if(thisLine.startsWith("CLOCK"))
										{
											arc = -1;
											clockwise = true;
										}
									if(arc!=0)
									{
										tmp = thisLine.split("=");
										String[] tmp2 = tmp[1].split(" ");
										radD = Double.valueOf(tmp2[0]);
										radiusInMetres = (int) (radD * 1822.0);
										// After splitting on '=', the coordinate at index 3 is
										// where the arc ends and becomes the next start point,
										// while the one at index 2 is passed to addLine after it.
										osCoord= osgb.strToOSGBm(tmp[3]);
										lastCoord = osCoord.clone();
										osCoord = osgb.strToOSGBm(tmp[2]);
										thisShape.addLine(firstCoord, lastCoord, osCoord,clockwise);
										noData = false;
										firstCoord=lastCoord.clone();
										index++;
										thisLine = new String((String)airspaceData.get(index));
										System.out.println(index+" W "+thisLine);
										arc = 0;
									}
								}

							} while(!noData);
							//							lines from last point back to first omitted
							drawn=true;
						}
						else
							if(thisLine.startsWith("CIRCLE"))
							{
								do { // there may be several circles in the object
									thisShape.addString(thisLine);
									String[] tmp = thisLine.split("=");
									String[] tmp2 = tmp[1].split(" ");
									radD = Double.valueOf(tmp2[0]);
									// The radius is read in nautical miles and converted at 1852
									// metres to the mile, so a leading 5 gives 9260 metres.
									radiusInMetres = (int) (radD * 1852.0);
									osCoord= osgb.strToOSGBm(tmp[2]);
									thisShape.setCircle(osCoord,radiusInMetres);
									index++;
									thisLine = new String((String)airspaceData.get(index));
									System.out.println(index+" circle "+thisLine);
								}
								while(thisLine.startsWith("CIRCLE="));
								drawn=true;
							}
							else
								thisShape.addString(thisLine);
					// A point or circle run has already read the line after it, and END is the
					// last line needed, so only other lines move on here.
					if (!drawn && !endFound) {
						index++;
						thisLine = new String((String)airspaceData.get(index));
						System.out.println("X "+thisLine);
					}
				} while (!drawn & !endFound);

			}

		} while (!endFound & (index<size));
		// Reached once the scan stops, at the first END line or when the copied lines run out.
		valid = true;
		return (valid);
	}

	/**
	 * Single-pass loader that builds shapes as it reads: each included TITLE closes and files the
	 * previous shape and starts a new one, and END closes and files the last one.
	 */
	public boolean readAirspaceFromFile() {
		Vector airspaceData = new Vector();
		Vector airspaceId = new Vector();
		// circleFound, areaFound, typeFound and classFound are reset at each TITLE, while
		// titleFound stays true until the shape's first POINT.
		boolean titleFound=false,endFound=false,draw,circleFound=false,areaFound=false;
		boolean typeFound=false,classFound=false;
		boolean firstTitleRead = false;
		valid = false;
		short currentType = (short)0;
		short currentClass = (short)0;
		float alpha=0.1f;
		Color color = Color.BLACK;
		titleFound = false;
		endFound = false;
		draw = true;
		int arc = 0;
		int size = airspaceData.size();
		int index=0;
		String title = "error";
		OsgbCoord osgb = new OsgbCoord();
		long[] osCoord = new long[2];
		long[] lastCoord = new long[2];
		long[] endCoord = new long[2];
		long[] firstCoord = new long[2];
		boolean clockwise = false;
		Double radD = new Double(0);
		int radiusInMetres; // in metres
		String thisLine;
		// Placeholder that the first TITLE replaces; firstTitleRead keeps it from being filed.
		PathShape thisShape = new PathShape("dummy"); 
		// The file name is resolved against the working directory, and the try block closes the
		// reader even when reading fails.
		try (FileReader infile = new FileReader("alluk.air")) {
			BufferedReader buffin = new BufferedReader(infile);
			while ((thisLine = buffin.readLine()) != null) {
				System.out.println(thisLine);
				// INCLUDE lines switch draw; while it is false every TITLE, TYPE, CLASS, POINT,
				// arc and CIRCLE line is ignored, but END still files the current shape.
				if (thisLine.startsWith("INCLUDE=YES"))
					draw = true;
				else if (thisLine.startsWith("INCLUDE=NO"))
					draw = false;
				else if(thisLine.startsWith("TITLE=") && draw) {
					if (firstTitleRead){
						System.out.println("Closing shape type"+typeIndex+" "+title);
						// Buckets 1 and 2, for danger, prohibited and restricted areas, pass true
						// to setColour; the colour and bucket used are those left by the closing
						// shape's last TYPE or CLASS line.
						if ((typeIndex == 1) || (typeIndex == 2)){
							thisShape.setColour(color, true);
						}
						else{
							thisShape.setColour(color, false);
						}
						thisShape.closeShape();
						airspaceVectorArray[typeIndex].add(thisShape);
					}
					firstTitleRead = true;
					titleFound = true;
					circleFound=false;
					areaFound=false;
					typeFound=false;
					classFound=false;
					title = thisLine.substring(thisLine.indexOf('=')+1);
					thisShape = new PathShape(title);
					thisShape.addString(thisLine+"\n");
					thisShape.setDrawable(draw);
				} else if (thisLine.startsWith("TYPE=") && draw && !typeFound){
					typeFound = true;
					if(thisLine.indexOf("COASTLINE")!=-1) {
						color = Color.BLUE;
						typeIndex = 0;
						currentType = (short) 1;
					} else if(thisLine.indexOf("DANGER")!=-1) {
						color = Color.PINK;
						typeIndex = 1;
						currentType = (short) 2;
					} else if(thisLine.indexOf("PROHIBITED")!=-1) {
						color = Color.PINK;
						typeIndex = 2;
						currentType = (short) 4;
					} else if(thisLine.indexOf("RESTRICTED")!=-1) {
						color = Color.PINK;
						typeIndex = 2;
						currentType = (short) 8;
					} else if(thisLine.indexOf("CTA/CTR")!=-1) {
						currentType = (short) 16;
					} else if(thisLine.indexOf("AIRWAYS")!=-1) {
						color = Color.LIGHT_GRAY;
						typeIndex = 5;
						currentType = (short) 32;
					} else if(thisLine.indexOf("PARACHUTE")!=-1) {
						color = Color.PINK;
						typeIndex = 6;
						currentType = (short) 64;
					} else if(thisLine.indexOf("OTHER")!=-1) {
						color = Color.BLACK;
						typeIndex = 7;
						currentType = (short) 128;
					} else if(thisLine.indexOf("TRAINING ZONE")!=-1) {
						color = Color.BLACK;
						typeIndex = 7;
						currentType = (short) 256;
					} else if(thisLine.indexOf("TRAFFIC INFO")!=-1) {
						color = Color.BLACK;
						typeIndex = 7;
						currentType = (short) 512;
					} else if(thisLine.indexOf("GSEC")!=-1) {
						color = Color.BLACK;
						typeIndex = 7;
						currentType = (short) 1024;
					} else if(thisLine.indexOf("MATZ")!=-1) {
						color = Color.BLACK;
						typeIndex = 7;
						currentType = (short) 2048;
					} else if(thisLine.indexOf("TMZ")!=-1) {
						color = Color.BLACK;
						typeIndex = 7;
						currentType = (short) 4096;
					} else if(thisLine.indexOf("BOUNDARY")!=-1) {
						color = Color.BLACK;
						typeIndex = 7;
						currentType = (short) 8192;
					}
					thisShape.addString(thisLine+"\n");
					System.out.println("Based on type we have:"+typeIndex);
				} else if (thisLine.startsWith("CLASS=") && draw && !classFound){
					classFound = true;
					currentClass = 0;
					String[] tmp = thisLine.split("=");
					if(tmp[1].indexOf("A")!=-1) {
						color = Color.LIGHT_GRAY;
						typeIndex = 3;
						currentClass = 1;
					} else if(tmp[1].indexOf("B")!=-1) {
						color = Color.BLACK;
						typeIndex = 7;
						currentClass = 2;
					} else if(tmp[1].indexOf("C")!=-1) {
						color = Color.BLACK;
						typeIndex = 7;
						currentClass = 4;
					} else if(tmp[1].indexOf("D")!=-1) {
						color = Color.DARK_GRAY;
						typeIndex = 4;
						currentClass = 8;
					} else if(tmp[1].indexOf("E")!=-1) {
						color = Color.BLACK;
						typeIndex = 7;
						currentClass = 16;
					} else if(tmp[1].indexOf("F")!=-1) {
						currentClass = (short) 32;
					} else if(tmp[1].indexOf("G")!=-1) {
						currentClass = (short) 64;
					} 
					thisShape.addString(thisLine+"\n");
					System.out.println("Based on class we have:"+typeIndex);
				} else if(thisLine.startsWith("CIRCLE") && draw)
				{
					if (titleFound){ //decide if this is the first circle of this shape
						circleFound=true;
					}
					thisShape.addString(thisLine+"\n");
					// The radius comes first after '=' and is in nautical miles, so a leading 2.5
					// gives 4630 metres; the coordinate at index 2 goes to setCircle with it.
					String[] tmp = thisLine.split("=");
					String[] tmp2 = tmp[1].split(" ");
					radD = Double.valueOf(tmp2[0]);
					radiusInMetres = (int) (radD * 1852.0);
					osCoord= osgb.strToOSGBm(tmp[2]);
					thisShape.setCircle(osCoord,radiusInMetres);
					boolean drawn=true;

				} else if (thisLine.startsWith("POINT=") && draw){
					if (!circleFound){ //we dont care about POINTs in a shape containing CIRCLEs
						thisShape.addString(thisLine+"\n");
						String[] tmp = thisLine.split("=");
						osCoord=osgb.strToOSGBm(tmp[1]);
						// The first POINT after a TITLE starts the outline and clears titleFound,
						// so a later CIRCLE no longer stops points; each later POINT adds a
						// straight segment from the previous one.
						if(titleFound)
						{
							titleFound=false;
							areaFound=true;
							firstCoord=osCoord.clone();
							lastCoord=osCoord.clone();
							thisShape.setArea(firstCoord);
						} else
						{
							thisShape.addLine(lastCoord,osCoord);
							lastCoord=osCoord.clone();
						}
					}
				} else if ((thisLine.startsWith("ANTI") || thisLine.startsWith("CLOCK")) && draw){
					if(areaFound){ //only arcs that follow the first POINT of an area
						if (thisLine.startsWith("ANTI")){
							arc = 1;
							clockwise = false;}
						else{
							arc = -1;
							clockwise = true;}
						thisShape.addString(thisLine+"\n");
						// Split on '=', the radius is the first space-separated token of index 1,
						// the coordinate at index 2 goes to addLine after the end point, and index
						// 3 is the end point, which becomes lastCoord for the next segment.
						String[] tmp = thisLine.split("=");
						String[] tmp2 = tmp[1].split(" ");
						radD = Double.valueOf(tmp2[0]);
						radiusInMetres = (int) (radD * 1822.0);
						osCoord= osgb.strToOSGBm(tmp[3]);
						endCoord = osCoord.clone();
						osCoord= osgb.strToOSGBm(tmp[2]);
						thisShape.addLine(lastCoord, endCoord, osCoord, clockwise);
						lastCoord=endCoord.clone();
					}
				} else if (thisLine.startsWith("END"))
				{
					// When END is read, the current shape is coloured, closed and added to the
					// bucket of the last typeIndex set, as at each TITLE.
					endFound=true;
					thisShape.setColour(color, (typeIndex == 1) || (typeIndex == 2));
					thisShape.closeShape();
					airspaceVectorArray[typeIndex].add(thisShape);

				}
			}
		} // END try
		catch (IOException ioe) { // catch I/O errors
			System.err.println("Exception during airspace load: "
					+ ioe + "\n");
			return (false);
		}
		// valid becomes true whenever the whole file was read without an IOException, even if it
		// held no shapes.
		valid = true;
		return (valid);
	}

	/**
	 * @param danger unique notam identifier eg. Z226/07
	 * @return PathShape of area to draw or null
	 */
	public PathShape findDangerArea(String danger) {
		// Linear search of bucket 1 only; the first shape whose matchTitle accepts the identifier
		// is cached and returned.
		int size;
		size = airspaceVectorArray[1].size();
		if(size==0)
			return(null);
		for (int shape=0;shape<size;shape++) {
			PathShape thisShape = (PathShape)airspaceVectorArray[1].get(shape);
			if(thisShape.matchTitle(danger)){
				lastFoundShape = thisShape;
				return(thisShape);
			}
		}
		return(null);
	}
	
	
	/**
	 * Both descriptor getters read the shape cached by the last successful findDangerArea call
	 * rather than using their argument, so a lookup must succeed before either is called.
	 */
	public String getTNPDescriptor (String danger){
 		return lastFoundShape.getTNPDescriptor();
		
	}
	public String getOADescriptor (String danger){
		return lastFoundShape.getOADescriptor();
		
	}

	/**
	 * draw the airspace to the given map
	 * @param g2 graphics to draw on
	 * @param metersPerPixel scale of map
	 * @param mask selecting airspace type to draw
	 */
	public void drawAirspaceToMap(Graphics2D g2, long metersPerPixel, boolean[] mask) {
		// Bucket i is drawn when mask[i+1] is true, so mask needs at least eight entries; buckets
		// 7 and 8 are never visited.
		for (int index=0;index<7;index++) {
			if(mask[index+1]) {
				int size = airspaceVectorArray[index].size();
				for (int shape=0;shape<size;shape++) {
					PathShape thisShape = (PathShape)airspaceVectorArray[index].get(shape);
					thisShape.drawShape(g2, metersPerPixel);
				}
			}
		}
	}
}
