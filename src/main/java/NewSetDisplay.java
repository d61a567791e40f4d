import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * A NewSetDisplay is the interface for viewing all the sets, and building a new set.
 * 
 * It allows the user to select triads, seventh-chords, and scales to use as their new set.
 * 
 * It also allows the user to build a custom new set from scratch by editing a textbox.
 * 
 */
public class NewSetDisplay extends JPanel implements ActionListener, ListSelectionListener, MouseListener {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Names and values are parallel arrays: the list row index picks the pitch classes at the same
	 * index. The seventh and scale arrays work the same way and must keep equal lengths.
	 */
	public static String [] triadStrings = {"Augmented", "Diminished", "Major", "Minor", "Sustained", "Viennese Tri-chord"};
	public static int [][] triadValues = {{0,4,8},{0,3,6},{0,4,7},{0,3,7},{0,5,7},{0,1,6}};
	
	public static String [] seventhStrings = {"Dominant 6","Dominant 7","Dominant 9","Dominant 13", "Fully-Diminished","Half-Diminished",
			"Major 6","Major 7","Major 9","Major 13", "Minor 7","Minor 9"};
	/**
	 * Extensions are written as pitch classes 0 to 11, so a ninth appears as 2 after 10. For
	 * example, Dominant 9 is 0,4,7,10,2.
	 */
	public static int [][] seventhValues = { {0,4,7,9,10},{0,4,7,10},{0,4,7,10,2},{0,4,7,10,2,5,9}, {0,3,6,9},{0,3,6,10},
			{0,4,7,9,11},{0,4,7,11},{0,4,7,11,2},{0,4,7,11,2,5,9}, {0,3,7,10},{0,3,7,10,2}};
	
	public static String [] scalesStrings = {"Aeolian","Ascending Minor","Dorian","Harmonic Minor","Ionian","Locrian",
		"Lydian","Major","Mixolydian","Natural Minor","Octatonic","Phrygian","Whole-Tone"};
	public static int [][] scaleValues = { {0,2,3,5,7,8,10},{0,2,3,5,7,9,11},{0,2,3,5,7,9,10},{0,2,3,5,7,8,11},{0,2,4,5,7,9,11},{0,1,3,5,6,8,10},
		{0,2,4,6,7,9,11},{0,2,4,5,7,9,11},{0,2,4,5,7,9,10},{0,2,3,5,7,8,10},{0,1,3,4,6,7,9,10},{0,1,3,5,7,8,10},{0,2,4,6,8,10}};
	
	private JButton randomCur = new JButton("Randomize Current Set"), randomNew = new JButton("Generate New Set");
	private JButton done = new JButton("Done");
	
	private ButtonGroup setSelection = new ButtonGroup();
	
	private JRadioButton triads = new JRadioButton("Triads"), seventh = new JRadioButton("Seventh Chords"), scales = new JRadioButton("Scales and Modes");
	
	private JPanel selectionPanel = new JPanel(), randomPanel = new JPanel(), mainSelectPanel = new JPanel(), southPanel = new JPanel();
	
	private JLabel blankLine = new JLabel(""), newPitch = new JLabel("Create a New Pitch Set:"), 
			boxLabel = new JLabel("New Pitch Set:");
	private JTextField newSet = new JTextField();
	
	private JScrollPane listScroller;
	private JList selectList;
	private DefaultListModel listModel;
	
	private SetTheory set;
	
	/**
	 * The constructor sets up all the JButtons and JRadioButtons to be put onto this NewSetDisplay panel.
	 * It requires the SetTheory window for some interaction between the two objects.
	 * 
	 * @param set: The SetTheory window that will be interacting with this class.
	 */
	public NewSetDisplay(SetTheory set) {
		
		this.set = set;
		
		listModel = new DefaultListModel();
		for(int i = 0; i < triadStrings.length; i++)
			listModel.addElement(triadStrings[i]);
		
		selectList = new JList(listModel);
		// Several adjacent rows can be selected, but valueChanged reads getSelectedIndex, which
		// gives the lowest selected row.
		selectList.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
		selectList.setLayoutOrientation(JList.VERTICAL);
		selectList.setFont(new Font("Arial", Font.BOLD, 15));
		selectList.setFixedCellHeight(30);
		selectList.addListSelectionListener(this);
		selectList.addMouseListener(this);
		
		listScroller = new JScrollPane(selectList);
		
		setSelection.add(triads);
		setSelection.add(seventh);
		setSelection.add(scales);
		
		triads.setPreferredSize(new Dimension(250, 50));
		triads.setFont(new Font("Arial", Font.PLAIN, 18));
		triads.setBackground(new Color(146,172,219));
		triads.setToolTipText("Select to view the list of triad chords.");
		triads.addActionListener(this);
		// This must match the triad list loaded above, since valueChanged picks the value array
		// from the selected radio button.
		triads.setSelected(true);
		
		seventh.setPreferredSize(new Dimension(250, 50));
		seventh.setFont(new Font("Arial", Font.PLAIN, 18));
		seventh.setBackground(new Color(146,172,219));
		seventh.setToolTipText("Select to view the list of seventh chords.");
		seventh.addActionListener(this);
		
		scales.setPreferredSize(new Dimension(250, 50));
		scales.setFont(new Font("Arial", Font.PLAIN, 18));
		scales.setBackground(new Color(146,172,219));
		scales.setToolTipText("Select to view the list of scales and modes.");
		scales.addActionListener(this);
		
		newPitch.setFont(new Font("Arial", Font.PLAIN, 18));
		
		randomCur.addActionListener(this);
		randomCur.setToolTipText("Randomize the ordering of the current set.");
		
		randomNew.addActionListener(this);
		randomNew.setToolTipText("Generate a new random set.");
		
		randomPanel.setPreferredSize(new Dimension(180,80));
		randomPanel.setBackground(new Color(146,172,219));
		randomPanel.setLayout(new GridLayout(2,1,0,10));
		randomPanel.add(randomCur);
		randomPanel.add(randomNew);
		
		selectionPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		selectionPanel.setPreferredSize(new Dimension(280,170));
		selectionPanel.add(newPitch);
		selectionPanel.add(triads);
		selectionPanel.add(seventh);
		selectionPanel.add(scales);
		selectionPanel.add(randomPanel);
		selectionPanel.setBackground(new Color(146,172,219));
		
		mainSelectPanel.setLayout(new BorderLayout());
		mainSelectPanel.add(selectionPanel, BorderLayout.WEST);
		mainSelectPanel.add(listScroller, BorderLayout.CENTER);
		
		done.addActionListener(this);
		done.setToolTipText("Click here when you are finished.");
		
		newSet.setPreferredSize(new Dimension(450,30));
		newSet.setFont(new Font("Arial", Font.BOLD, 15));
		newSet.addKeyListener(new NumKeyMap());
		newSet.addActionListener(this);
		
		blankLine.setPreferredSize(new Dimension(630,30));
		blankLine.setBackground(new Color(146,172,219));
		
		southPanel.setLayout(new FlowLayout());
		southPanel.setPreferredSize(new Dimension(630,100));
		southPanel.add(blankLine);
		southPanel.add(boxLabel);
		southPanel.add(newSet);
		southPanel.add(done);
		southPanel.setBackground(new Color(146,172,219));
		
		this.setLayout(new BorderLayout());
		this.add(southPanel, BorderLayout.SOUTH);
		this.add(mainSelectPanel, BorderLayout.CENTER);
		
		this.setPreferredSize(new Dimension(630, 380));
		this.setBackground(new Color(0,182,192));
	}

	/**
	 * This method acts as a link between all the different JButtons and JRadioButtons on this NewSetDisplay panel.
	 * 
	 * Depending on which button is pressed, this method will execute different code.
	 * 
	 * randomCur: This button will shuffle the set that is currently put into the SetTheory window. It will generate a new
	 *            random shuffled set from the original one.
	 * randomNew: This button will generate a completely 'new' random set. This means that it will pick a random number
	 *            of distinct random pitch-classes.
	 * done: This button will build the new pitch set entered into 'newSet', put just the pitches into a new pitch-class set,
	 *       and then have the SetTheory window update to use this new set. It will also randomize the pitch-classes to be
	 *       sharp or flat for display purposes.
	 * setSelection: This is the ButtonGroup that contains the three JRadioButtons (triads, seventh, and scales). It contains
	 *               code for handling what is displayed in the JList for viewing different sets, such as triads or scales and modes.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		
		// Pressing Enter in the textbox acts the same as clicking Done.
		if(e.getSource() == done || e.getSource() == newSet) {
			
			String s = newSet.getText();
			set.makeNewSet(s);
			set.randomizeSharpOrFlat();
		}
		
		if(e.getSource() == triads) {
			
			// Replacing the model clears the selection, so valueChanged may then see index -1.
			listModel = new DefaultListModel();
			for(int i = 0; i < triadStrings.length; i++)
				listModel.addElement(triadStrings[i]);
			
			selectList.setModel(listModel);
			this.repaint();
		}
		
		if(e.getSource() == seventh) {
			
			listModel = new DefaultListModel();
			for(int i = 0; i < seventhStrings.length; i++)
				listModel.addElement(seventhStrings[i]);
			
			selectList.setModel(listModel);
			this.repaint();
		}
		
		if(e.getSource() == scales) {
			
			listModel = new DefaultListModel();
			for(int i = 0; i < scalesStrings.length; i++)
				listModel.addElement(scalesStrings[i]);
			
			selectList.setModel(listModel);
			this.repaint();
		}
		
		if(e.getSource() == randomCur) {
			
			// The textbox is parsed first, so the shuffle works on what is typed now rather than
			// on the previous set.
			set.makeNewSetNoConfirm(newSet.getText());
			PitchClassSet s = set.getPitchClassSet();
			// A set of zero or one element has nothing to reorder, so the textbox is left
			// unchanged.
			if(s.size() <= 1)
				return;
			PitchClassSet newS = new PitchClassSet();
			// Each pass moves a uniformly chosen remaining element, so every ordering is equally
			// likely. This empties the set returned by getPitchClassSet.
			while(!s.isEmpty()) {
				newS.add(s.remove((int)(Math.random() * s.size())));
			}
			String val = "";
			for(int i = 0; i < newS.size() - 1; i++)
				val += newS.get(i) + ",";
			if(newS.size() > 0)
				val += newS.get(newS.size() - 1);
			newSet.setText(val);
			// The shuffled text is applied so that the SetTheory set matches the textbox.
			set.makeNewSetNoConfirm(val);
		}
		
		if(e.getSource() == randomNew) {
			
			int count = (int)(Math.random() * 13);
			while(count == 0)
				count = (int)(Math.random() * 13);
			
			// Very small or very large sizes get one re-roll
			if(count == 1 || count == 2 || count == 11 || count == 12)
				count = (int)(Math.random() * 13);
			// The re-roll can give 0 again, so zero is rejected once more. Overall, sizes 1, 2, 11
			// and 12 each come out with chance 1/36 (4/12 times 1/12), and every other size with
			// 1/9 (1/12 plus 1/36).
			while(count == 0)
				count = (int)(Math.random() * 13);
			
			PitchClassSet s = new PitchClassSet();
			for(int i = 0; i < count; i++) {
				
				// Drawing again until the value is unused keeps the pitch classes distinct. The
				// loop always ends because count is at most 12, the number of pitch classes.
				int candidate = (int)(Math.random() * 12);
				while(s.contains(candidate))
					candidate = (int)(Math.random() * 12);
				
				s.add(candidate);
			}
			// Values are joined with commas and no trailing comma; for example, 7, 0 and 4 give
			// "7,0,4".
			String val = "";
			for(int i = 0; i < s.size() - 1; i++)
				val += s.get(i) + ",";
			if(s.size() > 0)
				val += s.get(s.size() - 1);
			newSet.setText(val);
			set.makeNewSetNoConfirm(val);
		}
	}

	/**
	 * This method will allow the selectList JList to select an item, in order to display the appropriate set into the textbox.
	 * It will also adjust the main set in the SetTheory window to display what the user has chosen.
	 */
	@Override
	public void valueChanged(ListSelectionEvent e) {
	
		// Intermediate events are skipped while a selection is still being dragged.
		if(e.getValueIsAdjusting())
			return;
		
		JList theList = (JList) e.getSource();
		int index = theList.getSelectedIndex();
		// No row is selected, for example after the list model was swapped.
		if(index == -1)
			return;
		
		// The list rows follow the selected radio button, so the same index picks from the
		// matching value array. When neither triads nor seventh is selected, the scale values are
		// used.
		if(triads.isSelected()) {
			
			String newText = "";
			// Values are joined without a trailing comma. Every row has at least one value, so the
			// last index is valid.
			for(int i = 0; i < triadValues[index].length - 1; i++)
				newText += triadValues[index][i] + ",";
			newText += triadValues[index][triadValues[index].length - 1];
			
			newSet.setText(newText);
			set.makeNewSetNoConfirm(newText);
			return;
		}
		
		if(seventh.isSelected()) {
			
			String newText = "";
			for(int i = 0; i < seventhValues[index].length - 1; i++)
				newText += seventhValues[index][i] + ",";
			newText += seventhValues[index][seventhValues[index].length - 1];
			
			newSet.setText(newText);
			set.makeNewSetNoConfirm(newText);
			return;
		}
		
		String newText = "";
		for(int i = 0; i < scaleValues[index].length - 1; i++)
			newText += scaleValues[index][i] + ",";
		newText += scaleValues[index][scaleValues[index].length - 1];
		
		newSet.setText(newText);
		set.makeNewSetNoConfirm(newText);
	}

	/**
	 * Double-clicking the list transfers the set in the textbox to the main set display.
	 */
	@Override
	public void mouseClicked(MouseEvent e) {
		
		// The first click of a double click has already selected the row, so the textbox already
		// holds that row's set.
		if(e.getClickCount() == 2) {
			
			String s = newSet.getText();
			set.makeNewSet(s);
		}	
	}

	@Override
	public void mouseEntered(MouseEvent e) {}

	@Override
	public void mouseExited(MouseEvent e) {}

	@Override
	public void mousePressed(MouseEvent e) {}

	@Override
	public void mouseReleased(MouseEvent e) {}
}
