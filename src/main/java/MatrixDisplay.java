import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * @class MatrixDisplay
 * @extends    JPanel
 * @implements ActionListener,MouseMotionListener;
 * <b>The MatrixDisplay is the panel that displays the Matrix of the pitch
 * class options allowed by Set Theory.  The matrix is displayed using JLabel
 * objects.  These JLabels are stored in a two-dimensional array, to allow for
 * easy displaying of a variable number of pitch classes.
 * The Matrix works by taking the numbers in one specific order(x) and displaying
 * them in a grid along with another set of values(y).  The values are inside each
 * box are determined by either the interval between y and x, or y+x.  When the
 * mouse is moved over one of the x and y values, the row/column associated
 * with this values is highlighted in blue.  Clicking this value, causes the user
 * set to become the new highlighted row or column.
 *
 * @see      MatrixDisplay,JPanel
 */
public class MatrixDisplay extends JPanel implements ActionListener,MouseMotionListener{
	
	private static final long serialVersionUID = 1;
	private JPanel          eastPanel,centerPanel;
	/**
	 * The row or column last lit blue. After a hover, at most one of rowSelected and
	 * columnSelected is true.
	 */
	private int             lastSelectedRow,lastSelectedColumn;
	private boolean         rowSelected,columnSelected,iMatrixSelected,xChecked,yChecked;
	private JLabel[][]      matrixLabel;
	private JButton[]       xAxis, yAxis;
	private ButtonGroup     matrixG;
	private JRadioButton    tMatrix, iMatrix;
	private JCheckBox       invertX, invertY;
	private SetTheory       main;
	private PitchClassSet   xSet;
	private PitchClassSet   ySet;
	
	/**
	 * Constructor for MatrixDisplay.  Creates all of the graphical
	 * radio buttons and check boxes associated with the Matrix.  The
	 * rest of the matrix is created dynamically, based on the size of
	 * the user set.
	 * @param set The object performing all the methods needed by this
	 * object.
	 */
	public MatrixDisplay(SetTheory set){
		iMatrixSelected = false;
		xChecked = false;
		yChecked = false;
		// Room for the largest set of 12 values. Only the first size() entries are filled by
		// updateMatrix.
		matrixLabel = new JLabel[12][12];
		xAxis = new JButton[12];
		yAxis = new JButton[12];
		main = set;
		xSet = new PitchClassSet(main.getPitchClassSet());
		ySet = new PitchClassSet(main.getPitchClassSet());
		eastPanel = new JPanel();
		centerPanel = new JPanel();
		matrixG = new ButtonGroup();
		tMatrix = new JRadioButton("T Matrix");
		iMatrix = new JRadioButton("I Matrix");
		invertY = new JCheckBox("Invert Y");
		invertX = new JCheckBox("Invert X");
		lastSelectedRow = 0;
		lastSelectedColumn = 0;
		rowSelected = false;
		columnSelected = false;		
		centerPanel.setPreferredSize(new Dimension(520,342));
		// One header row and one header column, plus up to 12 cells each way.
		centerPanel.setLayout(new GridLayout(13,13,0,0));
		centerPanel.setBackground(Color.white);
		tMatrix.addActionListener(this);
		iMatrix.addActionListener(this);
		invertX.addActionListener(this);
		invertY.addActionListener(this);
		matrixG.add(tMatrix);
		matrixG.add(iMatrix);
		tMatrix.setSelected(true);
		tMatrix.setBackground(new Color(146,172,219));
		iMatrix.setBackground(new Color(146,172,219));
		invertX.setBackground(new Color(146,172,219));
		invertY.setBackground(new Color(146,172,219));
		eastPanel.setLayout(new GridLayout(4,1));
		eastPanel.setPreferredSize(new Dimension(100,342));
		eastPanel.setBackground(new Color(146,172,219));
		eastPanel.add(tMatrix);
		eastPanel.add(iMatrix);
		eastPanel.add(invertX);
		eastPanel.add(invertY);
		this.setLayout(new BorderLayout());
		this.add(eastPanel,BorderLayout.EAST);
		this.add(centerPanel,BorderLayout.CENTER);
		this.setPreferredSize(new Dimension(610,342));
	}
	
	/**
	 * Responds to the different buttons pressed by the user.
	 * Processes the changes selected by the user.  If a button except for one
	 * of the axis buttons was pressed, the display is updated.  If it was an
	 * axis button, the set with the selected row or column is confirmed, so 
	 * the user can make it their new set.
	 * @param e The ActionEvent that occurred.
	 */
	public void actionPerformed(ActionEvent e) {
		if(e.getSource() == tMatrix){
			iMatrixSelected = false;
			main.updateDisplay();
		}
		if(e.getSource() == iMatrix) {
			iMatrixSelected = true;
			main.updateDisplay();
		}
		if(e.getSource() == invertX) {
			// Flips the flag in step with the check box. updateDisplay then rebuilds the matrix
			// with that axis inverted.
			if(xChecked)
				xChecked = false;
			else
				xChecked = true;
			main.updateDisplay();
		}
		if(e.getSource() == invertY) {
			if(yChecked)
				yChecked = false;
			else
				yChecked = true;
			main.updateDisplay();
		}
		// With an empty set no axis buttons exist, so the body never runs.
		for(int i = 0;i < xSet.size();i++)
			if(e.getSource() == xAxis[i]) {
				// An x button confirms its column: the cell of each row j in column i, joined by
				// commas, e.g. "3,7,10".
				String confirm = "";
				for(int j = 0;j < ySet.size()-1;j++){
					confirm = confirm + matrixLabel[j][i].getText()+",";
				}
				// The last value is added after the loop so the text has no trailing comma.
				confirm = confirm + matrixLabel[ySet.size()-1][i].getText();
				main.confirmSelection(confirm);
				return;
			}else if(e.getSource() == yAxis[i]) {
				// A y button confirms its row the same way, reading across the columns.
				String confirm = "";
				for(int j = 0;j < xSet.size()-1;j++){
					confirm = confirm + matrixLabel[i][j].getText()+",";
				}
				confirm = confirm + matrixLabel[i][xSet.size()-1].getText();
				main.confirmSelection(confirm);
				return;
			}
	}

	/**
	 * Highlights in blue the column or row whose axis button the mouse was
	 * moved over, and resets the previously highlighted one to black.
	 * @param mme  The MouseEvent that occurred.
	 */
	public void mouseMoved(MouseEvent mme) {
		for(int k = 0;k < xSet.size();k++){
			if(mme.getSource() == xAxis[k]) {
				// The reset is skipped when the same column is hovered again, since it would only
				// be turned blue again.
				if(columnSelected && lastSelectedColumn != k) {
					for(int i = 0;i < xSet.size();i++){
						matrixLabel[i][lastSelectedColumn].setForeground(Color.black);
					}
				}
				if(rowSelected) {
					for(int i = 0;i < xSet.size();i++){
						matrixLabel[lastSelectedRow][i].setForeground(Color.black);
					}
				}
				for(int i = 0;i < xSet.size();i++){
					matrixLabel[i][k].setForeground(Color.blue);
				}
				columnSelected = true;
				rowSelected = false;
				lastSelectedColumn = k;
				return;
			}
		}
		for(int k = 0;k < ySet.size();k++) {
			if(mme.getSource() == yAxis[k]) {
				// Moving from a column to a row clears the column first, so only one line is ever
				// blue.
				if(columnSelected) {
					for(int i = 0;i < xSet.size();i++){
						matrixLabel[i][lastSelectedColumn].setForeground(Color.black);
					}
				}
				if(rowSelected && lastSelectedRow != k) {
					for(int i = 0;i < xSet.size();i++){
						matrixLabel[lastSelectedRow][i].setForeground(Color.black);
					}
				}
				for(int i = 0;i < xSet.size();i++){
					matrixLabel[k][i].setForeground(Color.blue);
				}
				columnSelected = false;
				rowSelected = true;
				lastSelectedRow = k;
				return;
			}
		}
	}
	
	/**
	 * Updates the display of the entire matrix, creating the initial matrix if it 
	 * didn't already exist.
	 */
	public void updateMatrix() {
		// The whole grid is rebuilt each time. Buttons and labels from the last call are dropped
		// along with their listeners.
		centerPanel.removeAll();
		xSet = new PitchClassSet(main.getPitchClassSet());
		ySet = new PitchClassSet(main.getPitchClassSet());
		if(xChecked)
			xSet.invert();
		if(yChecked)
			ySet.invert();
		// All 169 cells are always filled, blanks included, so each cell keeps the same size
		// whatever the set size.
		for(int i = 0;i < 13;i++)
			for(int j = 0;j < 13;j++)
				if(i == 0 && j == 0){
					// The top-left corner stays empty.
					centerPanel.add(new JLabel(""));
				}else if(i == 0 & j < ySet.size()+1){
					xAxis[j-1] = new JButton(""+xSet.get(j-1));
					xAxis[j-1].setToolTipText("Click here to make the highlighted column your new set.");
					xAxis[j-1].setMargin(new Insets(5,5,5,5));
					xAxis[j-1].addMouseMotionListener(this);
					xAxis[j-1].addActionListener(this);
					centerPanel.add(xAxis[j-1]);
				}else if(j == 0 & i < xSet.size()+1){
					yAxis[i-1] = new JButton(""+ySet.get(i-1));
					yAxis[i-1].setToolTipText("Click here to make the highlighted row your new set.");
					yAxis[i-1].setMargin(new Insets(5,5,5,5));
					yAxis[i-1].addMouseMotionListener(this);
					yAxis[i-1].addActionListener(this);
					centerPanel.add(yAxis[i-1]);
				}else if((j < xSet.size()+1) && (i < ySet.size()+1)){
					if(iMatrixSelected)
						matrixLabel[i-1][j-1] = new JLabel(""+PitchClassSet.mod12(xSet.get(j-1)+ySet.get(i-1)));
					else
						matrixLabel[i-1][j-1] = new JLabel(""+PitchClassSet.getInterval(ySet.get(i-1),xSet.get(j-1)));
					centerPanel.add(matrixLabel[i-1][j-1]);
				}else{
					centerPanel.add(new JLabel(""));
				}
		// New labels start black, so the last hovered row or column is painted blue again.
		if(rowSelected)
			for(int i = 0;i < xSet.size();i++){
				matrixLabel[lastSelectedRow][i].setForeground(Color.blue);
			}
		if(columnSelected)
			for(int i = 0;i < xSet.size();i++){
				matrixLabel[i][lastSelectedColumn].setForeground(Color.blue);
			}
	}
	
	// not used methods, but must remain to correct the Interface	
	public void mouseDragged(MouseEvent e){}
}
