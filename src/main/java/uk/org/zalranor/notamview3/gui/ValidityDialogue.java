/*
 * Lets the user choose a UTC time window (any time, today, tomorrow or a custom start plus a
 * number of hours) and holds it as two calendars. The constructor fills in a default of
 * 08:00-20:00 today. The OK handler rebuilds both calendars from the selected radio button,
 * notifies the owning GUIFrame, then closes the dialogue. Callers read the result through the two
 * getters, which return copies.
 */
package uk.org.zalranor.notamview3.gui;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.SimpleTimeZone;

import javax.swing.JDialog;

public class ValidityDialogue extends JDialog {

    /**
     * The instant the dialogue was constructed, in UTC; Today and Tomorrow are measured from it,
     * not from the moment OK is pressed.
     */
    private GregorianCalendar timeNow;
    /**
     * Start of the chosen window; only the constructor and the OK handler change it.
     */
    private GregorianCalendar validityStartTime;
    private GregorianCalendar validityEndTime;
    private GUIFrame mainFrame;
    
    /** Creates new form ValidityDialogue */
    public ValidityDialogue(GUIFrame parent, boolean modal) {
        super (parent, modal);
        mainFrame = parent;
        initComponents ();
        
        // A raw offset of zero means the HOUR_OF_DAY and MINUTE values set below are UTC hours,
        // whatever the host's default zone is.
        SimpleTimeZone tz = new SimpleTimeZone(0,"UTC");		// time zone set to UTC
        timeNow = new GregorianCalendar(tz);		// when the dialogue was created
        // Cloning keeps the three calendars independent, so moving the window's hours never moves
        // timeNow.
        validityStartTime = (GregorianCalendar) timeNow.clone ();	// set to now (UTC)
        validityEndTime = (GregorianCalendar) timeNow.clone ();	// set to now (UTC)
        
        // Only hour and minute are set, so seconds and milliseconds keep their creation values;
        // created at 14:37:12 gives a start of 08:00:12.
        validityStartTime.set (Calendar.HOUR_OF_DAY, 8);	// 0800-2000 today
        validityStartTime.set (Calendar.MINUTE, 0);
        validityEndTime.set (Calendar.HOUR_OF_DAY, 20);
        validityEndTime.set (Calendar.MINUTE, 0);
        
    }
    
    /**
     * Returns a copy so callers can't shift the stored window; if OK is never pressed this is
     * still the constructor's default.
     */
    public GregorianCalendar getValidStartTime () {
        return (GregorianCalendar) validityStartTime.clone ();
    }
    
    public GregorianCalendar getValidEndTime () {
        return (GregorianCalendar) validityEndTime.clone ();
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */

    private void initComponents () {//GEN-BEGIN:initComponents
        buttonGroup1 = new javax.swing.ButtonGroup ();
        jLabel4 = new javax.swing.JLabel ();
        selectToday = new javax.swing.JRadioButton ();
        selectTomorrow = new javax.swing.JRadioButton ();
        selectDay = new javax.swing.JRadioButton ();
        jLabel5 = new javax.swing.JLabel ();
        jLabel6 = new javax.swing.JLabel ();
        startTime = new javax.swing.JTextField ();
        startDate = new javax.swing.JTextField ();
        jLabel7 = new javax.swing.JLabel ();
        durationHrs = new javax.swing.JSpinner ();
        jLabel8 = new javax.swing.JLabel ();
        cancelButton = new javax.swing.JButton ();
        selectAll = new javax.swing.JRadioButton ();
        okButton = new javax.swing.JButton ();

        // Every component below is placed by pixel x/y constraints, where -1 for width or height
        // means preferred size.
        getContentPane ().setLayout (new org.netbeans.lib.awtextra.AbsoluteLayout ());
        addWindowListener (new java.awt.event.WindowAdapter () {
            public void windowClosing (java.awt.event.WindowEvent evt) {
                closeDialog (evt);
            }
        }
        );

        jLabel4.setText ("Validity");
        getContentPane ().add (jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints (170, 10, -1, -1));

        // Today starts selected, matching the default window set in the constructor.
        selectToday.setSelected (true);
        selectToday.setText ("Today  ( 08:00-20:00 )");
        // The group makes the four radio buttons mutually exclusive, so the OK handler's if-chain
        // sees exactly one of them selected.
        buttonGroup1.add (selectToday);
        getContentPane ().add (selectToday, new org.netbeans.lib.awtextra.AbsoluteConstraints (10, 70, -1, -1));

        selectTomorrow.setText ("Tomorrow  ( 08:00-20:00 )");
        buttonGroup1.add (selectTomorrow);
        getContentPane ().add (selectTomorrow, new org.netbeans.lib.awtextra.AbsoluteConstraints (10, 100, -1, -1));

        selectDay.setText ("Other ( Specify times)");
        buttonGroup1.add (selectDay);
        // This listener fires both when Other is selected and when another button in the group
        // deselects it, so its handler covers both states.
        selectDay.addItemListener (new java.awt.event.ItemListener () {
            public void itemStateChanged (java.awt.event.ItemEvent evt) {
                selectDayItemStateChanged (evt);
            }
        }
        );

        getContentPane ().add (selectDay, new org.netbeans.lib.awtextra.AbsoluteConstraints (10, 130, -1, -1));

        jLabel5.setText ("Start date");
        getContentPane ().add (jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints (30, 160, -1, -1));

        jLabel6.setText ("Start time");
        getContentPane ().add (jLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints (30, 190, -1, -1));

        startTime.setText ("08:00");
        startTime.setEnabled (false);
        getContentPane ().add (startTime, new org.netbeans.lib.awtextra.AbsoluteConstraints (100, 190, 80, -1));

        // This placeholder text won't parse, so pressing OK with Other chosen and this field
        // unchanged ends in the ParseException fallback.
        startDate.setText ("dd/mm/yy");
        startDate.setEnabled (false);
        getContentPane ().add (startDate, new org.netbeans.lib.awtextra.AbsoluteConstraints (100, 160, 80, -1));

        jLabel7.setText ("Duration");
        getContentPane ().add (jLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints (200, 190, -1, -1));

        // A default JSpinner holds an Integer starting at 0, which the OK handler casts; a
        // duration left at 0 gives an end equal to the start.
        durationHrs.setEnabled (false);
        getContentPane ().add (durationHrs, new org.netbeans.lib.awtextra.AbsoluteConstraints (260, 190, 40, -1));

        jLabel8.setText ("Hrs");
        getContentPane ().add (jLabel8, new org.netbeans.lib.awtextra.AbsoluteConstraints (310, 190, -1, -1));

        cancelButton.setText ("Cancel");
        cancelButton.addActionListener (new java.awt.event.ActionListener () {
            public void actionPerformed (java.awt.event.ActionEvent evt) {
                cancelButtonActionPerformed (evt);
            }
        }
        );

        getContentPane ().add (cancelButton, new org.netbeans.lib.awtextra.AbsoluteConstraints (230, 230, -1, -1));

        selectAll.setText ("Any Time");
        buttonGroup1.add (selectAll);
        getContentPane ().add (selectAll, new org.netbeans.lib.awtextra.AbsoluteConstraints (10, 40, -1, -1));

        okButton.setText ("OK");
        okButton.addActionListener (new java.awt.event.ActionListener () {
            public void actionPerformed (java.awt.event.ActionEvent evt) {
                okButtonActionPerformed (evt);
            }
        }
        );

        getContentPane ().add (okButton, new org.netbeans.lib.awtextra.AbsoluteConstraints (320, 230, -1, -1));

        pack ();
    }//GEN-END:initComponents

    /**
     * Toggles the custom date, time and duration inputs together, so they are editable only while
     * Other is chosen.
     */
    private void selectDayItemStateChanged (java.awt.event.ItemEvent evt) {//GEN-FIRST:event_selectDayItemStateChanged
        if (selectDay.isSelected () ) {	// custom times only editable when "Other" is chosen
            startDate.setEnabled (true);
            startTime.setEnabled (true);
            durationHrs.setEnabled (true);
        } else {
            startDate.setEnabled (false);
            startTime.setEnabled (false);
            durationHrs.setEnabled (false);
        }
    }//GEN-LAST:event_selectDayItemStateChanged

    private void okButtonActionPerformed (java.awt.event.ActionEvent evt) {//GEN-FIRST:event_okButtonActionPerformed
        /** Collate validity parameters and set internal state */
        SimpleDateFormat dfmt = new SimpleDateFormat ("dd/MM/yy HH:mm z");
        // The "z" pattern reads the appended "UTC", so parsed instants are UTC regardless of the
        // default zone; "dd/MM/yy" puts the day first, e.g. 05/03/24 is day 5 of month 3.
        try {
            if (selectAll.isSelected () ) {
                // Any Time sets a fixed, wide window whose bounds are the two literals here.
                validityStartTime.setTime (dfmt.parse ("01/01/2000 00:00 UTC"));
                validityEndTime.setTime (dfmt.parse ("31/12/2100 23:59 UTC"));
            } else if (selectDay.isSelected () ) {
                String date = startDate.getText ();
                String time = startTime.getText ();
                validityStartTime.setTime (dfmt.parse (date + " " + time + " UTC") );
                // Both ends parse the same text, then the end is advanced by the spinner's hours;
                // a start of 09:30 with 3 gives 12:30, and 22:00 with 5 rolls over to 03:00 the
                // next day.
                validityEndTime.setTime (dfmt.parse (date + " " + time + " UTC") );
                Integer hrs = (Integer) durationHrs.getValue ();
                validityEndTime.add (Calendar.HOUR_OF_DAY, hrs.intValue ());
            } else {	// either today or tomorrow
                // Rebuilding from timeNow on each press keeps a second OK from compounding
                // Tomorrow's one-day shift.
                validityStartTime.setTime (timeNow.getTime ());	// set to now (UTC)
                validityEndTime.setTime (timeNow.getTime ());	// set to now (UTC)
                
                validityStartTime.set (Calendar.HOUR_OF_DAY, 8);	// 0800-2000 today
                validityStartTime.set (Calendar.MINUTE, 0);
                validityEndTime.set (Calendar.HOUR_OF_DAY, 20);
                validityEndTime.set (Calendar.MINUTE, 0);
                
                if (selectTomorrow.isSelected () ) {
                    // add() carries over into the next month, so the 31st becomes the 1st of the
                    // following month.
                    validityStartTime.add (Calendar.DAY_OF_MONTH, 1);
                    validityEndTime.add (Calendar.DAY_OF_MONTH, 1);
                }
            }
        }catch (ParseException npae) {
            // Any unparseable text resets to the Today window. Selecting Today deselects Other,
            // which fires the item listener and disables the custom fields.
            selectToday.setSelected (true);
            validityStartTime.setTime (timeNow.getTime ());	// set to now (UTC)
            validityEndTime.setTime (timeNow.getTime ());	// set to now (UTC)
            
            validityStartTime.set (Calendar.HOUR_OF_DAY, 8);	// 0800-2000 today
            validityStartTime.set (Calendar.MINUTE, 0);
            validityEndTime.set (Calendar.HOUR_OF_DAY, 20);
            validityEndTime.set (Calendar.MINUTE, 0);
        }
        
        // update the main window after the validity change
        mainFrame.updateAfterDateChanges ();
        // close dialogue box
        setVisible (false);
        // Notifying the parent happens only after both calendars are final. Disposing frees the
        // window, but this object's getters can still be read afterwards.
        dispose ();
    }//GEN-LAST:event_okButtonActionPerformed

    /**
     * Cancel leaves both calendars untouched, so the getters return whatever window was last set.
     */
    private void cancelButtonActionPerformed (java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cancelButtonActionPerformed
        setVisible (false);
        dispose ();
    }//GEN-LAST:event_cancelButtonActionPerformed

    /** Closes the dialog */
    private void closeDialog (java.awt.event.WindowEvent evt) {//GEN-FIRST:event_closeDialog
        // Closing from the title bar behaves like Cancel and keeps the last window.
        setVisible (false);
        dispose ();
    }//GEN-LAST:event_closeDialog
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JLabel jLabel4;
    /**
     * The radio buttons run top to bottom as Any Time, Today, Tomorrow and Other.
     */
    private javax.swing.JRadioButton selectToday;
    private javax.swing.JRadioButton selectTomorrow;
    private javax.swing.JRadioButton selectDay;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JTextField startTime;
    private javax.swing.JTextField startDate;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JSpinner durationHrs;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JButton cancelButton;
    private javax.swing.JRadioButton selectAll;
    private javax.swing.JButton okButton;
    // End of variables declaration//GEN-END:variables
    
}
