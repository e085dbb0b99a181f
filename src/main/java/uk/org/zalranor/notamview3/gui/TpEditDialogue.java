package uk.org.zalranor.notamview3.gui;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * A simple editor for a single user turnpoint, used to add a new
 * turnpoint or edit an existing one.
 *
 */
public class TpEditDialogue extends JDialog 
{
	/**
	 * 999 marks a new turnpoint, so OK adds a row; any other value is the table row that OK
	 * replaces. It is reset to 999 whenever the dialogue closes, so a reused instance goes back to
	 * adding.
	 */
	private int currentRow;
	private UserTPDialogue mainFrame;
	private JLabel jLabel4;
	
    private JTextField shortName;
    private JButton ok;
    private JLabel jLabel1;
    private JLabel jLabel3;
    private JLabel jLabel2;
    private JTextField northing;
    private JButton cancel;
    private JTextField longName;
    private JTextField easting;
    /**
     * Holds the result of the latest single-field check only, so leaving one field overwrites the
     * result from another. OK recomputes it from all four fields.
     */
    private boolean goodTp;

    /** Creates new form TpEditDialogue */
    public TpEditDialogue(UserTPDialogue parent, boolean modal) 
    {
        super(parent,modal);
        mainFrame = parent;
        currentRow = 999;
        initComponents();
    }
    
    /**
     * The routine fills the text panes with the information from the supplied
     * turnpoint - telling this object that we are editing an existing
     * turnpoint, as opposed to adding a new one.
     */
    public void loadTp(int row, String shortTp, String north, String east, String desc)
    {
        shortName.setText(shortTp);
        northing.setText(north);
        easting.setText(east);
        longName.setText(desc);
        // The loaded values are not checked here. They are checked when a field loses focus, or on
        // OK.
        currentRow = row;
    }
    
	/**
	 * This tests the validiy of the full name field - which just
	 * checks for length.
	 */
	private boolean checkLongName()
	{
		String sn = longName.getText();
		
		// Only an empty name fails; a name of spaces alone passes.
		if(sn.length()==0)
		{
			longName.setForeground(Color.RED);
			return false;
		}

		longName.setForeground(Color.BLACK);
		return true;
	}

	/**
	 * This method tests the validity of a given easting when it does 
	 * lose focus.
	 * Eight characters must be present - a leading direction char, then
	 * three degree digits, two minutes and two seconds.
	 * If is fails, the text is set to red.
	 */
	private boolean checkEasting()
	{
		String east = easting.getText();
		boolean goodVal = true;
		Integer digit = new Integer(0);
		
		// Anything not exactly eight characters is rejected before splitting. For example,
		// "W0013045" splits into W, 001 degrees, 30 minutes and 45 seconds.
		if(east.length()!=8)
			goodVal = false;
		else
		{
			try
			{
				String dir = east.substring(0,1);
				String deg = east.substring(1,4);
				String min = east.substring(4,6);
				String sec = east.substring(6);
				
				// Only an upper-case E or W is accepted. Degrees may go up to 180, and minutes and
				// seconds up to 59. Non-digit text makes Integer.valueOf throw, which counts as
				// invalid.
				if(!dir.matches("E") && !dir.matches("W"))
					goodVal=false;
				else if(Integer.valueOf(deg)>180)
					goodVal = false;
				else if(Integer.valueOf(min)>59)
					goodVal = false;
				else if(Integer.valueOf(sec)>59)
					goodVal = false;
			}
			catch(NumberFormatException e){ goodVal = false; }
		}
		
		if(!goodVal)
		{
			easting.setForeground(Color.RED);
			return false;
		}
			
		easting.setForeground(Color.BLACK);
		return true;
	}

	/**
	 * This method tests the validity of the Northing - 7 digits are
	 * required - one leading N, two degree digits, two minutes and
	 * two seconds.
	 * If it fails, the text is set to red.
	 */
	private boolean checkNorthing()
	{
		String north = northing.getText();
		boolean goodVal = true;
		Integer digit = new Integer(0);
		
		// For example, "N513000" splits into N, 51 degrees, 30 minutes and 00 seconds.
		if(north.length()!=7)
			goodVal = false;
		else
		{
			try
			{
				String dir = north.substring(0,1);
				String deg = north.substring(1,3);
				String min = north.substring(3,5);
				String sec = north.substring(5);
				
				// Only an upper-case N is accepted, and degrees above 90 are rejected. Minutes and
				// seconds are capped at 59, as for the easting.
				if(!dir.matches("N"))
					goodVal=false;
				else if(Integer.valueOf(deg)>90)
					goodVal = false;
				else if(Integer.valueOf(min)>59)
					goodVal = false;
				else if(Integer.valueOf(sec)>59)
					goodVal = false;
			}
			catch(NumberFormatException e){ goodVal = false; }
		}
		
		if(!goodVal)
		{
			northing.setForeground(Color.RED);
			return false;
		}
		
		northing.setForeground(Color.BLACK);
		return true;
	}

	/**
	 * Tests the validity of the shortName value.
	 * Failure results in the text turning red.
	 */
	private boolean checkShortName()
	{
		String sn = shortName.getText();
				
		// One to four characters are allowed, and spaces count toward the length.
		if(sn.length() == 0 || sn.length()>4)
		{
			shortName.setForeground(Color.RED);
			return false;
		}

		shortName.setForeground(Color.BLACK);
		return true;
	}

    // Generated Code
    private void initComponents() 
    {//GEN-BEGIN:initComponents
        shortName = new JTextField();
        northing = new JTextField();
        easting = new JTextField();
        longName = new JTextField();
        ok = new JButton();
        cancel = new JButton();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();

        getContentPane().setLayout(new AbsoluteLayout());

        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });

        shortName.setToolTipText("Four character identifier.");
        shortName.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                shortNameFocusLost(evt);
            }
        });

        getContentPane().add(shortName, new AbsoluteConstraints(110, 30, 70, -1));

        // Eight spaces fail the seven-character length check, so an untouched northing is rejected
        // on OK.
        northing.setText("        ");
        northing.setToolTipText("Northing in degrees, minutes and seconds - Nddmmss");
        northing.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                northingFocusLost(evt);
            }
        });

        getContentPane().add(northing, new AbsoluteConstraints(110, 50, 70, -1));

        easting.setToolTipText("Easting in degrees, minutes and seconds - E/Wdddmmss");
        easting.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                eastingFocusLost(evt);
            }
        });

        getContentPane().add(easting, new AbsoluteConstraints(110, 70, 70, -1));

        longName.setToolTipText("Descriptive name for turnpoint.");
        longName.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                longNameFocusLost(evt);
            }
        });

        getContentPane().add(longName, new AbsoluteConstraints(110, 90, 270, -1));

        ok.setText("OK");
        ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                okActionPerformed(evt);
            }
        });

        getContentPane().add(ok, new AbsoluteConstraints(310, 130, 80, -1));

        cancel.setText("Cancel");
        cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cancelActionPerformed(evt);
            }
        });

        getContentPane().add(cancel, new AbsoluteConstraints(220, 130, 80, -1));

        jLabel1.setText("Short Name");
        getContentPane().add(jLabel1, new AbsoluteConstraints(20, 30, -1, -1));

        jLabel2.setText("Northing");
        getContentPane().add(jLabel2, new AbsoluteConstraints(20, 50, -1, -1));

        jLabel3.setText("Easting");
        getContentPane().add(jLabel3, new AbsoluteConstraints(20, 70, -1, -1));

        jLabel4.setText("Description");
        getContentPane().add(jLabel4, new AbsoluteConstraints(20, 90, -1, -1));

        pack();
    }//GEN-END:initComponents

    private void longNameFocusLost(FocusEvent evt) 
    {
        goodTp = checkLongName();
    }

    private void eastingFocusLost(FocusEvent evt) 
    {
        goodTp = checkEasting();
    }

    private void northingFocusLost(FocusEvent evt) 
    {
        goodTp = checkNorthing();
    }

    private void shortNameFocusLost(FocusEvent evt) 
    {
        goodTp = checkShortName();
    }

    private void cancelActionPerformed(ActionEvent evt) 
    {
        currentRow = 999;
        setVisible(false);
        dispose();
    }

    private void okActionPerformed(ActionEvent evt) 
    {
        // Single & rather than && makes all four checks run, so every bad field turns red, not
        // only the first one.
        goodTp = checkLongName()&checkShortName()&checkNorthing()&checkEasting();

        // On failure the dialogue stays open with the bad fields shown in red.
        if(goodTp)
        {
            if(currentRow == 999)
            	mainFrame.addRowToTable(shortName.getText(),
				   	 					               northing.getText(),
				   	 					               easting.getText(),
				   	 					               longName.getText());
            else
        	    mainFrame.updateRowInTable(currentRow,
					   						                 shortName.getText(),
					   						                 northing.getText(),
					   						                 easting.getText(),
					   						                 longName.getText());
            currentRow = 999;
            setVisible(false);
            dispose();
         }
    }

    /**
     * Closes the dialog
     */
    private void closeDialog(java.awt.event.WindowEvent evt) 
    {
        currentRow = 999;
        setVisible(false);
        dispose();
    }
    
}
