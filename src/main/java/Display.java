import java.awt.Color;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * @class Display
 * @extends    JPanel;
 * <b>The Display is the panel that contains the panels that show the user
 * all the information in their current set.  These panels include the
 * SetDisplay, the TSetDisplay, the MatrixDisplay, and(or) the NewSetDisplay
 * (or the ConfirmSetDisplay)
 * The display chooses which panel it shows based on the current state of
 * the program.
 *
 * @see      Display,JPanel
 */
public class Display extends JPanel{
	
	private static final long serialVersionUID = 1;
	private JTabbedPane      tabs;
	private SetDisplay       set;
	private TSetDisplay      tset;
	private MatrixDisplay    matrix;
	private ConfirmSelection confirmSet;
	private NewSetDisplay    newSet;
	private SetTheory        main;
	private boolean          isNewSetScreen;
	
	/**
	 * Constructor for Display.
	 * @param setTheory The object performing all the methods needed by this
	 * object.
	 */
	public Display(SetTheory setTheory){
		// Matches the constructor adding newSet, not tabs, as the first screen.
		isNewSetScreen = true;
		tabs = new JTabbedPane();
		main = setTheory;
		matrix = new MatrixDisplay(main);
		set = new SetDisplay(main);
		newSet = new NewSetDisplay(main);
		tset = new TSetDisplay(main);
		// Placeholder with an empty selection, so the remove(confirmSet) calls always have an
		// instance. confirmSetDisplay replaces it.
		confirmSet = new ConfirmSelection(main,"");
		tabs.addTab("Sets",set);
		tabs.addTab("TSets",tset);
		tabs.add("Matrices",matrix);
		this.add(newSet);
		this.setBackground(new Color(146,172,219));
	}
	
	/**
	 * This screen is the initial screen that is shown when the user is trying
	 * to make their first set, or a new set.
	 */
	public void newSetDisplay() {
		isNewSetScreen = true;
		// Removing a component that is not a child does nothing, so each screen method can remove
		// all the others without knowing which one is shown.
		this.remove(tabs);
		this.remove(confirmSet);
		this.add(newSet);
		main.disable();
	}
	
	/**
	 * This is the set screen the user sees once they have made a set.
	 * Updates all of the SetDisplay, TSetDisplay and MatrixDisplay information.
	 */
	public void currentSetDisplay() {
		isNewSetScreen = false;
		// Boxes and matrix are refreshed before the tabs are added back, so they never show the
		// previous set.
		set.updateBoxes();
		tset.updateBoxes();
		matrix.updateMatrix();
		main.updateDrawings();
		this.remove(newSet);
		this.remove(confirmSet);
		this.add(tabs);
		// Always returns to the "Sets" tab.
		tabs.setSelectedIndex(0);
		main.enable();
	}
	
	/**
	 * Creates a new ConfirmSetDisplay screen, and removes the tabbed
	 * set screens.
	 * This screen appears once the user selects to make a matrix row or
	 * column their new set.
	 * @param sel The selection to be confirmed.
	 */
	public void confirmSetDisplay(String sel) {
		isNewSetScreen = false;
		// A new instance is made per selection because the label text is fixed in the constructor.
		confirmSet = new ConfirmSelection(main,sel);
		this.remove(tabs);
		this.add(confirmSet);
		main.disable();
	}
	
	/**
	 * Updates the SetDisplay, TSetDisplay and MatrixDisplay, so that if the
	 * user has made inputs to the set, the displays are updated to have this
	 * newly entered information.
	 */
	public void updateDisplay() {
		// Refreshes content only; the screen being shown stays the same.
		set.updateBoxes();
		tset.updateBoxes();
		matrix.updateMatrix();
	}
	
	/**
	 * Returns a boolean representing whether the NewSetDisplay has been loaded.
	 * @return A boolean showing whether the NewSetDisplay is engauged or not.
	 */
	public boolean isNewSetDisplay() {
		return isNewSetScreen;
	}
	
}
