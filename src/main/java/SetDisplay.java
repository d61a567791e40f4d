/*
 * Shows the current pitch class set alongside its normal form, prime form and interval vector,
 * each as a text field with a line of note names beneath. All text comes from the SetTheory
 * getters: the constructor reads them once, and updateBoxes reads them again. The owner therefore
 * has to call updateBoxes after the set changes. Only the set field is editable, and pressing
 * Enter there sends its text to makeNewSet.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class SetDisplay extends JPanel implements ActionListener {
	
	private static final long serialVersionUID = 1L;
	private JLabel blank = new JLabel();
	private JLabel setLabel = new JLabel("Pitch Class Set: ");
	/**
	 * Editable input field. The derived fields below are made read-only in the constructor.
	 */
	private JTextField set;
	private JLabel setNotes;
	private JLabel setSpacer = new JLabel();
	private JLabel normalLabel = new JLabel("Normal Form: ");
	private JTextField normal;
	private JLabel normalNotes;
	private JLabel normalSpacer = new JLabel();
	private JLabel primeLabel = new JLabel("Prime Form: ");
	private JTextField prime;
	private JLabel primeNotes;
	private JLabel primeSpacer = new JLabel();
	private JLabel intervalLabel = new JLabel("Interval Vector: ");
	private JTextField interval;
	
	/**
	 * Supplies every displayed string and receives new set text; it must already answer its
	 * getters when this panel is built.
	 */
	private SetTheory main;
	
	/**
	 * The constructor.  Sets up the set, normal form, prime form, and interval
	 * vector text fields, as well as the pitch and note labels.
	 */
	
	public SetDisplay(SetTheory m) {
		main = m;
		
		set = new JTextField(main.getPitchClassText());
        setNotes = new JLabel(main.getPitchClassNotes());
        normal = new JTextField(main.getNormalFormText());
        normalNotes = new JLabel(main.getNormalFormNotes());
        prime = new JTextField(main.getPrimeFormText());
        primeNotes = new JLabel(main.getPrimeFormNotes());
        interval = new JTextField(main.getIntervalText());
        
        setLayout(new FlowLayout(FlowLayout.CENTER));
        
        // Widths fit the 630-pixel panel. With FlowLayout's default 5-pixel gaps, a 100-wide label
        // plus a 500-wide field take 615 pixels, so the next 100-wide component wraps and each
        // pair gets its own row. The 600-wide blank fills the first row alone.
        blank.setPreferredSize(new Dimension(600, 30));
        blank.setHorizontalAlignment(SwingConstants.CENTER);
        setLabel.setPreferredSize(new Dimension(100, 30));
        setLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        set.setPreferredSize(new Dimension(500, 30));
        set.addKeyListener(new NumKeyMap());
        set.setFont(new Font("Arial", Font.BOLD, 15));
        set.addActionListener(this);
        setNotes.setPreferredSize(new Dimension(500, 30));
        setNotes.setFont(new Font("Arial", Font.BOLD, 15));
        setSpacer.setPreferredSize(new Dimension(100,30));
        normalLabel.setPreferredSize(new Dimension(100, 30));
        normalLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        normal.setPreferredSize(new Dimension(500, 30));
        normal.setFont(new Font("Arial", Font.BOLD, 15));
        normalNotes.setPreferredSize(new Dimension(500, 30));
        normalNotes.setFont(new Font("Arial", Font.BOLD, 15));
        normalSpacer.setPreferredSize(new Dimension(100,30));
        normal.setEditable(false);
        primeLabel.setPreferredSize(new Dimension(100, 30));
        primeLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        prime.setPreferredSize(new Dimension(500, 30));
        prime.setFont(new Font("Arial", Font.BOLD, 15));
        primeNotes.setPreferredSize(new Dimension(500, 30));
        primeNotes.setFont(new Font("Arial", Font.BOLD, 15));
        primeSpacer.setPreferredSize(new Dimension(100,30));
        prime.setEditable(false);
        intervalLabel.setPreferredSize(new Dimension(100, 30));
        intervalLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        interval.setPreferredSize(new Dimension(500,30));
        interval.setFont(new Font("Arial", Font.BOLD, 15));
        interval.setEditable(false);
        
        // Add order defines the rows: each spacer sits under its label, which lines the note text
        // up under its field.
        this.add(blank);
        this.add(setLabel);
        this.add(set);
        this.add(setSpacer);
        this.add(setNotes);
        this.add(normalLabel);
        this.add(normal);
        this.add(normalSpacer);
        this.add(normalNotes);
        this.add(primeLabel);
        this.add(prime);
        this.add(primeSpacer);
        this.add(primeNotes);
        this.add(intervalLabel);
        this.add(interval);
        
        this.setBackground(Color.white);
        this.setPreferredSize(new Dimension(630, 342));
	}
	
	/**
	 * Refreshes the set, normal form, prime form, and interval vector fields
	 * and the note labels from the SetTheory object.
	 */

	public void updateBoxes(){
		// Overwrites the set field too, replacing anything typed there but not yet submitted with
		// Enter.
		set.setText(main.getPitchClassText());
        setNotes.setText(main.getPitchClassNotes());
        normal.setText(main.getNormalFormText());
        normalNotes.setText(main.getNormalFormNotes());
        prime.setText(main.getPrimeFormText());
        primeNotes.setText(main.getPrimeFormNotes());
        interval.setText(main.getIntervalText());
	}

	/**
	 * Asks the SetTheory object to create a new set when the user presses
	 * enter in the pitch class set text field.
	 */
	
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == set) {
			// Passes the raw text unparsed; this handler does not refresh the boxes itself.
			main.makeNewSet(set.getText());
		}
	}
}
