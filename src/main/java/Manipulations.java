import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * @class Manipulations
 * @extends JPanel
 * 
 * This class is the panel that shows all of the possible manipulations that
 * can be made to the user set.
 * 
 * @see Manipulations, JPanel
 */
public class Manipulations extends JPanel implements ActionListener {

	private static final long serialVersionUID = 1;
	private JLabel             title;
	private JButton            comp,invert,rotateLeft,rotateRight,sort;
	private JPanel             panel;
	private SetTheory          main;

	/**
	 * Constructor for the Manipulations Panel
	 * 
	 * @param set The object performing all the methods needed by this
	 * object.
	 */
	public Manipulations(SetTheory set) {
		super();
		main = set;
		title = new JLabel("Manipulations:");
		comp = new JButton("Complement");
		invert = new JButton("Invert");
		rotateLeft = new JButton("Rotate Left");
		rotateRight = new JButton("Rotate Right");
		sort = new JButton("Sort");
		panel = new JPanel();
		// Width 150 fits only one 120 px button per row, since two would need 120+20+120 = 260.
		// The title and five buttons therefore stack vertically with 20 px gaps.
		panel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 20));
		panel.setPreferredSize(new Dimension(150,366));
		title.setForeground(Color.white);
		title.setFont(new Font("Arial", Font.BOLD, 14));
		comp.setForeground(Color.white);
		comp.setToolTipText("Takes the complement of the current set.");
		comp.setBackground(new Color(34,112,255));
		comp.setPreferredSize(new Dimension(120, 35));
		comp.addActionListener(this);
		invert.setForeground(Color.white);
		invert.setToolTipText("Inverts the current set.");
		invert.setBackground(new Color(34,112,255));
		invert.setPreferredSize(new Dimension(120, 35));
		invert.addActionListener(this);
		rotateLeft.setForeground(Color.white);
		rotateLeft.setToolTipText("Rotates the current set once to the left.");
		rotateLeft.setBackground(new Color(34,112,255));
		rotateLeft.setPreferredSize(new Dimension(120, 35));
		rotateLeft.addActionListener(this);
		rotateRight.setForeground(Color.white);
		rotateRight.setToolTipText("Rotates the current set once to the right.");
		rotateRight.setBackground(new Color(34,112,255));
		rotateRight.setPreferredSize(new Dimension(120, 35));
		rotateRight.addActionListener(this);
		sort.setForeground(Color.white);
		sort.setToolTipText("Sorts the current set in ascending order.");
		sort.setBackground(new Color(34,112,255));
		sort.setPreferredSize(new Dimension(120, 35));
		sort.addActionListener(this);
		panel.add(title);
		panel.add(comp);
		panel.add(invert);
		panel.add(rotateLeft);
		panel.add(rotateRight);
		panel.add(sort);
		panel.setBackground(new Color(65,109,126));
		this.setBackground(new Color(65,109,126));
		this.setLayout(new FlowLayout());
		// FlowLayout ignores the BorderLayout constraint, so the panel is simply centred.
		this.add(panel, BorderLayout.CENTER);
	}

	/**
	 * Disables all the buttons on the panel.
	 */
	public void disable() {
		// This replaces Component.disable(), which setEnabled(false) also calls. The panel itself
		// stays enabled and only the five buttons change.
		comp.setEnabled(false);
		invert.setEnabled(false);
		rotateLeft.setEnabled(false);
		rotateRight.setEnabled(false);
		sort.setEnabled(false);
	}

	/**
	 * Enables all the buttons on the panel.
	 */
	public void enable() {
		comp.setEnabled(true);
		invert.setEnabled(true);
		rotateLeft.setEnabled(true);
		rotateRight.setEnabled(true);
		sort.setEnabled(true);
	}

	/**
	 * This method is called when a user presses on one of the buttons.
	 * One of the allowed manipulation methods, will be called on the user set
	 * in the object 'main'.
	 * @param e The ActionEvent that occurred.
	 */
	public void actionPerformed(ActionEvent e) {
		// Only one source can match, so each press triggers exactly one operation in main, which
		// holds the set.
		if (e.getSource() == comp)
			main.complement();
		if (e.getSource() == invert)
			main.invert();
		if (e.getSource() == rotateLeft)
			main.rotateLeft();
		if (e.getSource() == rotateRight)
			main.rotateRight();
		if (e.getSource() == sort)
			main.sort();
	}
}
