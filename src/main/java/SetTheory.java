/*
 * Main window for a pitch-class set tool. It builds a Swing frame with menus, a tabbed display, a
 * manipulation panel, a pitch circle and a piano, and sends every menu action through
 * actionPerformed. One current PitchClassSet is the shared state. Each edit records states in a
 * bounded undo/redo history (history plus editIndex) and then calls updateDisplay, which refreshes
 * the tabs and highlights the twelve pitch classes on the circle and the piano. Text getters
 * format the set and its derived forms as comma-separated numbers or as note names, spelled with
 * sharps or flats chosen at random. Files hold a tag word followed by one symbol per pitch class
 * separated by random runs of spaces, and are read back with a StreamTokenizer.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StreamTokenizer;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.UIManager;

/**
 * The frame is its own ActionListener: every menu item registers this object, and actionPerformed
 * picks a branch by comparing the event source against each item reference.
 */
public class SetTheory extends JFrame implements ActionListener{
    private static final long serialVersionUID = 1L;
    private JMenuBar menu = new JMenuBar();
    private Display tabs;
    private HelpDisplay helpDisplay;
    private JPanel bottomPanel = new JPanel();
    private CirclePitch circle;
    private Piano piano;
    private Manipulations maniPanel;
    private JMenu file = new JMenu("File");
        private JMenuItem newFile = new JMenuItem("New", KeyEvent.VK_N);
        private JMenuItem openFile = new JMenuItem("Open", KeyEvent.VK_O);
        private JMenuItem saveFile = new JMenuItem("Save", KeyEvent.VK_S);
        private JMenuItem saveAsFile = new JMenuItem("Save As");
        private JMenuItem exitFile = new JMenuItem("Exit", KeyEvent.VK_ESCAPE);
    private JMenu edit = new JMenu("Edit");
        private JMenuItem redoEdit = new JMenuItem("Redo", KeyEvent.VK_Y);
        private JMenuItem undoEdit = new JMenuItem("Undo", KeyEvent.VK_Z);
    private JMenu mani = new JMenu("Manipulations");
        private JMenuItem compMani = new JMenuItem("Complement", KeyEvent.VK_C);
        private JMenuItem invertMani = new JMenuItem("Invert", KeyEvent.VK_I);
        private JMenuItem rotateLeftMani = new JMenuItem("Rotate Left", KeyEvent.VK_L);
        private JMenuItem rotateRightMani = new JMenuItem("Rotate Right", KeyEvent.VK_R);
        private JMenuItem sortMani = new JMenuItem("Sort", KeyEvent.VK_S);
    private JMenu help = new JMenu("Help");
        private JMenuItem helpSetTheory = new JMenuItem("Help Contents", KeyEvent.VK_F1);
    private Container contentPane;
    private JFileChooser fileSelect = new JFileChooser();
    private MusicFileFilter msf = new MusicFileFilter();
    /**
     * The current set. It is replaced outright by setPitchClassSet, undo, redo and file open, so a
     * reference obtained earlier from getPitchClassSet no longer tracks the displayed set after
     * any of those.
     */
    private PitchClassSet set = new PitchClassSet();
    /**
     * True once a file path is known. Save then writes straight to saveFileName with no dialog;
     * New and a failed write reset it to false.
     */
    private boolean hasSaved = false;
    private String saveFileName;
    /**
     * Word written first in every saved file. On open, any other word token marks the file as
     * badly formatted.
     */
    private String tag = "PiTcHClASsSEt";
    /**
     * Index i (0 to 11) gives the character written for pitch class i; decode searches this table
     * to map a character back to its index.
     */
    private char[] encryption = {'%', '^', ':', '$', '!', '#', '~', '-', ')', '=', '?', '@'};
    
    /* this is where we house our edits to our set */
    private Vector<PitchClassSet> history = new Vector<PitchClassSet>();
    /**
     * Position in history of the state being shown; -1 means nothing has been recorded yet.
     */
    private int editIndex = -1;
    /**
     * Cap on history length; once it is reached, the oldest entry is dropped for each new one.
     */
    private int historySize = 50;
    
    /* text options */
    private String sharpFlat[][] = {
            {"C","C#","D","D#","E","F","F#","G","G#","A","A#","B"},
            {"C","Db","D","Eb","E","F","Gb","G","Ab","A","Bb","B"},
    };
    /**
     * Row of sharpFlat used for note names: 0 spells with sharps, 1 with flats.
     */
    private int sharpOrFlat;
    
    public static void main(String arg[]){
        // Constructing the frame is enough, because createGUI makes it visible.
        new SetTheory();
    }
    
    public SetTheory(){
        try{
            // The cross-platform look and feel is requested; if that fails, the error is only
            // logged and the GUI is built anyway.
            UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
        }catch(Exception e){
            System.err.println("System could not set default GUI:" + e.getMessage());
        }
        createGUI();
    }
    
    private void createGUI(){
        // Math.random() lies in [0,1), so doubling and truncating gives 0 or 1 with equal chance.
        sharpOrFlat = (int) (Math.random()*2);
        contentPane = getContentPane();
        contentPane.setLayout(new BorderLayout());
        // Each sub-component receives this frame so it can call back into it; all are built before
        // any layout uses them.
        helpDisplay = new HelpDisplay(this);
        maniPanel = new Manipulations(this);
        tabs = new Display(this);
        piano = new Piano(this);
        circle = new CirclePitch(this);
        
        /* File Selector */
        msf.add("pcs");
        fileSelect.setAcceptAllFileFilterUsed(false);
        fileSelect.setFileFilter(msf);
        
        /* File menu items */
        newFile.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, KeyEvent.META_MASK));
        newFile.setToolTipText("Creates a new music set theory file.");
        newFile.addActionListener(this);
        openFile.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.META_MASK));
        openFile.setToolTipText("Opens a music set theory file.");
        openFile.addActionListener(this);
        saveFile.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.META_MASK));
        saveFile.setToolTipText("Saves the music set theory file.");
        saveFile.addActionListener(this);
        saveAsFile.addActionListener(this);
        exitFile.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0));
        exitFile.setToolTipText("Exits the program.");
        exitFile.addActionListener(this);
        
        /* Edit Menu */
        undoEdit.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z, KeyEvent.META_MASK));
        undoEdit.setToolTipText("Undo the last set manipulation.");
        undoEdit.addActionListener(this);
        redoEdit.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Y, KeyEvent.META_MASK));
        redoEdit.setToolTipText("Redo the last set manipulation.");
        redoEdit.addActionListener(this);
        
        /* Set Manipulations Menu Items */
        compMani.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.META_MASK));
        compMani.setToolTipText("Takes the complement of the current set.");
        compMani.addActionListener(this);
        invertMani.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_I, KeyEvent.META_MASK));
        invertMani.setToolTipText("Inverts the current set.");
        invertMani.addActionListener(this);
        rotateLeftMani.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_L, KeyEvent.META_MASK));
        rotateLeftMani.setToolTipText("Rotates the current set once to the left.");
        rotateLeftMani.addActionListener(this);
        rotateRightMani.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, KeyEvent.META_MASK));
        rotateRightMani.setToolTipText("Rotates the current set once to the right.");
        rotateRightMani.addActionListener(this);
        // Sort is bound to meta+T even though its mnemonic is S, because meta+S is already Save's
        // accelerator.
        sortMani.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T, KeyEvent.META_MASK));
        sortMani.setToolTipText("Sorts the current set in ascending order.");
        sortMani.addActionListener(this);
        
        /* Help Menu Items */
        helpSetTheory.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
        helpSetTheory.setToolTipText("Get help with the program or information about set theory.");
        helpSetTheory.addActionListener(this);
        
        /* creates the menu bar */
        file.add(newFile);
        file.add(openFile);
        file.add(saveFile);
        file.add(saveAsFile);
        file.add(exitFile);
        edit.add(undoEdit);
        edit.add(redoEdit);
        
        mani.add(compMani);
        mani.add(invertMani);
        mani.add(rotateLeftMani);
        mani.add(rotateRightMani);
        mani.add(sortMani);
            
        help.add(helpSetTheory);
        menu.add(file);
        menu.add(edit);
        menu.add(mani);
        menu.add(help);
        
        bottomPanel.setLayout(new BorderLayout());
        bottomPanel.add(circle, BorderLayout.WEST);
        bottomPanel.add(piano, BorderLayout.CENTER);
        // The bottom strip holds the circle on the left and the piano filling the rest, 800 by 200
        // pixels.
        bottomPanel.setPreferredSize(new Dimension(800, 200));
        bottomPanel.setBackground(new Color(146, 172, 219));
        
        setJMenuBar(menu);
        // The window is a fixed 800 by 624 pixels, because setResizable(false) follows.
        setSize(new Dimension(800, 624));
        contentPane.add(maniPanel, BorderLayout.EAST);
        contentPane.add(bottomPanel, BorderLayout.SOUTH);
        contentPane.add(tabs, BorderLayout.CENTER);
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setTitle("Music Set Theory");
        setResizable(false);
        setVisible(true);
        // The window starts with the manipulation panel, piano, circle, New, Open, Save, Save As,
        // and the Edit and Manipulations menus turned off. Only enable() turns them back on.
        disable();/* disable all components */
    }

    /**
     * Re-picks the spelling row. Later note-name getters may then spell the same pitch
     * differently, for example 1 as C# or as Db.
     */
    public void randomizeSharpOrFlat(){
        sharpOrFlat = (int) (Math.random()*2);
    }
    
    /* shows the normal tabbed display */
    public void regDisplay(){
        // removeAll also drops the help pane. The same three regions as createGUI are then
        // re-added.
        contentPane.removeAll();
        contentPane.add(maniPanel, BorderLayout.EAST);
        contentPane.add(bottomPanel, BorderLayout.SOUTH);
        contentPane.add(tabs, BorderLayout.CENTER);
        updateDisplay();
        // Controls stay disabled while the tabs still show the new-set entry view.
        if(!tabs.isNewSetDisplay()) enable();
    }
    
    /* shows the help info */
    public void helpDisplay(){
        // Replaces the whole content with the help pane and disables editing controls while help
        // is shown. Help and Exit stay usable.
        contentPane.removeAll();
        contentPane.add(helpDisplay, BorderLayout.CENTER);
        updateDisplay();
        disable();
    }
    
    /* plays the selected sounds all at once */
    public void playGrouped(){
        // One thread per member. All are created first and then started back to back so the sounds
        // overlap. A member's number names its clip, for example 7 plays "7.au".
        Thread sounds[] = new Thread[set.size()];
        for(int i = 0; i < sounds.length; i++)
            sounds[i] = new Thread( new SoundThread(set.get(i) + ".au") );
        for(int i = 0; i < sounds.length; i++)
            sounds[i].start();
    }
    
    /* plays the selected sounds one by one */
    public void playMelody(){
        Thread sounds[] = new Thread[set.size()];
        for(int i = 0; i < sounds.length; i++)
            sounds[i] = new Thread( new SoundThread(set.get(i) + ".au") );
        // The calling thread sleeps 400 ms after starting each note, so the call returns only
        // after about 400 ms per note; a four-note set takes about 1.6 s.
        for(int i = 0; i < sounds.length; i++){
            sounds[i].start();
            try {Thread.sleep(400);} catch(InterruptedException e){}
        }
    }
    
    public void playSound(int sound){
        // Only values below 12 start a sound; larger values are ignored.
        if(sound < 12){
            Thread newSound = new Thread( new SoundThread(sound + ".au") );
            newSound.start();
        }
    }
    
    /**
     * Records the current set at the end of the history, after discarding entries past editIndex
     * that redo could have reached.
     */
    private void addHistoryVal(){
        boolean check = false;
        // Pops entries from the end until the last one is the state at editIndex.
        while(history.size()-1 != editIndex && history.size() > 0){
            history.remove(history.size()-1);
            check = true;
        }
        if(check && history.size() > 0){
            history.remove(editIndex--);
        }
        // Below the cap, a new entry is appended and editIndex moves forward. At the cap of 50,
        // entry 0 is removed first, so the list stays at 50 and editIndex stays at 49.
        if(editIndex < historySize-1){
            // Stores a new PitchClassSet built from set rather than set itself. The manipulations
            // change set in place, and storing the reference would make the stored entry change
            // with it.
            history.add(new PitchClassSet(set));
            editIndex++;
        }else{
            history.remove(0);
            history.add(new PitchClassSet(set));
            editIndex = historySize-1;
        }
    }//end addHistoryVal
    
    public void addValue(int val){
        // if not at the end of the history, remove extra values
        if(editIndex != history.size()-1){
            addHistoryVal();/* makes the change */
        }//end if
        // Adds the value to the current set, then records the result.
        set.add(val);
        addHistoryVal();/* makes the change */
    }//end addValue
    
    public void removeValue(Integer val){
        // if not at the end of the history, remove extra values
        if(editIndex != history.size()-1){
            addHistoryVal();
        }
        // Removes the value from the current set, then records the result.
        set.remove(val);
        addHistoryVal();
    }//end removeValue
    
    public String getIntervalText(){
        // Entries are joined with ", ", unlike the other getters, which use a bare comma; for
        // example {2,1,0} gives "2, 1, 0". An empty set returns "" whatever the vector holds.
        int temp[] = set.getIntervalVector();
        String val = "";
        for(int i = 0; i < temp.length-1; i++) {
            val += temp[i] + ", ";
        }
        if(temp.length > 0) {
            val += temp[temp.length-1];
        }
        if(set.size() > 0) {
            return val;
        }
        return "";
    }
    
    public String getPitchClassText(){
        // Joins the members in their stored order with bare commas; for example 0, 4, 7 gives
        // "0,4,7", and an empty set gives "".
        String val = "";
        for(int i = 0; i < set.size()-1; i++) {
            val += set.get(i) + ",";
        }
        if(set.size() > 0) {
            val += set.get(set.size()-1);
        }
        return val;
    }
    
    public String getPitchClassNotes(){
        // Each member indexes the chosen spelling row, so every member must be in 0 to 11. For
        // example 0, 4, 7 gives "C,E,G", and 1 gives "C#" or "Db" depending on sharpOrFlat.
        String ret = "";
        for(int i = 0; i < set.size()-1; i++){
            ret += sharpFlat[sharpOrFlat][set.get(i)]+",";
        }
        if(set.size() > 0){
            ret += sharpFlat[sharpOrFlat][set.get(set.size()-1)];
        }
        return ret;
    }
    
    /**
     * Formats set.normalForm() as comma-separated numbers in the same way as getPitchClassText.
     */
    public String getNormalFormText(){
        String val = "";
        PitchClassSet normal = set.normalForm();
        for(int i = 0; i < normal.size()-1; i++) {
            val += normal.get(i) + ",";
        }
        if(normal.size() > 0) {
            val += normal.get(normal.size()-1);
        }
        return val;
    }
    
    /**
     * Formats the normal form as note names, using the same row lookup as getPitchClassNotes.
     */
    public String getNormalFormNotes(){
        String ret = "";
        PitchClassSet normal = set.normalForm();
        for(int i = 0; i < normal.size()-1; i++){
            ret += sharpFlat[sharpOrFlat][normal.get(i)]+",";
        }
        if(normal.size() > 0){
            ret += sharpFlat[sharpOrFlat][normal.get(normal.size()-1)];
        }
        return ret;
    }
    
    /**
     * Formats set.primeForm() as comma-separated numbers.
     */
    public String getPrimeFormText(){
        String val = "";
        PitchClassSet prime = set.primeForm();
        for(int i = 0; i < prime.size()-1; i++) {
            val += prime.get(i) + ",";
        }
        if(prime.size() > 0) {
            val += prime.get(prime.size()-1);
        }
        return val;
    }
    
    /**
     * Formats the prime form as note names.
     */
    public String getPrimeFormNotes(){
        String ret = "";
        PitchClassSet prime = set.primeForm();
        for(int i = 0; i < prime.size()-1; i++){
            ret += sharpFlat[sharpOrFlat][prime.get(i)]+",";
        }
        if(prime.size() > 0){
            ret += sharpFlat[sharpOrFlat][prime.get(prime.size()-1)];
        }
        return ret;
    }
    
    /**
     * Formats the result of set.getTrans(index) as comma-separated numbers.
     */
    public String getTSet(int index){
        String val = "";
        PitchClassSet trans = set.getTrans(index);
        for(int i = 0; i < trans.size()-1; i++) {
            val += trans.get(i) + ",";
        }
        if(trans.size() > 0) {
            val += trans.get(trans.size()-1);
        }
        return val;
    }
    
    /**
     * Formats the result of set.getInvertTrans(index) as comma-separated numbers.
     */
    public String getITSet(int index){
        String val = "";
        PitchClassSet trans = set.getInvertTrans(index);
        for(int i = 0; i < trans.size()-1; i++) {
            val += trans.get(i) + ",";
        }
        if(trans.size() > 0) {
            val += trans.get(trans.size()-1);
        }
        return val;
    }
    
    /**
     * Hands the typed text to the tabs for confirmation, then refreshes all views.
     */
    public void confirmSelection(String s){
        tabs.confirmSetDisplay(s);
        updateDisplay();
    }
    
    public PitchClassSet getPitchClassSet(){
        return set;
    }
    
    /**
     * With addToHistory false, the set is swapped in without touching history, as
     * makeNewSetNoConfirm does. With true, it follows the same trim-then-record pattern as the
     * edit methods.
     */
    public void setPitchClassSet(PitchClassSet set, boolean addToHistory){
        if(editIndex != history.size()-1 && addToHistory){// remove ahead
            addHistoryVal();
        }//end if
        this.set = set;
        if(addToHistory) addHistoryVal();
    }
    
    /**
     * Parses free text into a set. Digits build up a token; '-' counts only as a token's first
     * character; a comma ends a token; whitespace and any other character are skipped. For example
     * "3, 7,x1-1" gives 3, 7 and 11, because the later '-' is dropped and "11" ends up as one
     * token.
     */
    public void makeNewSet(String s){
        String input = "";
        PitchClassSet newPitchSet = new PitchClassSet();
        for(int i = 0; i < s.length(); i++){
            if(!Character.isWhitespace(s.charAt(i))){
                if(Character.isDigit(s.charAt(i))){
                    input += s.charAt(i);
                }else if(s.charAt(i) == ',' && input.length() > 0){
                    // A token that is only "-" is thrown away.
                    if(input.charAt(0) == '-' && input.length() == 1){
                        input = "";
                    }else if(input.length() < 10){
                        newPitchSet.add(Integer.parseInt(input));
                        input = "";
                    }else{
                        newPitchSet.add(Integer.parseInt(input.substring(0, 8)));
                        input = "";
                    }
                }else if(s.charAt(i) == '-' && input.length() == 0){
                    input += s.charAt(i);
                }
            }
            // The token is also flushed at the last character, so a final number with no trailing
            // comma is kept.
            if(i == s.length()-1 && input.length() > 0){
                if(input.charAt(0) == '-' && input.length() == 1){
                    input = "";
                }else if(input.length() < 10){
                    newPitchSet.add(Integer.parseInt(input));
                    input = "";
                }else{
                    newPitchSet.add(Integer.parseInt(input.substring(0, 8)));
                    input = "";
                }
            }
        }
        // If nothing parsed, the current set and the history are left as they were. Otherwise the
        // new set is recorded, the tabs switch to the current-set view, and the frame repaints at
        // once.
        if(newPitchSet.size() != 0){
            setPitchClassSet(newPitchSet, true);
            tabs.currentSetDisplay();
            paintComponents(getGraphics());
        }
    }
    
    /**
     * Uses the same character scan as makeNewSet, but swaps the set in without recording history
     * and refreshes via updateDisplay instead of switching tabs.
     */
    public void makeNewSetNoConfirm(String s){
        String input = "";
        PitchClassSet newPitchSet = new PitchClassSet();
        for(int i = 0; i < s.length(); i++){
            if(!Character.isWhitespace(s.charAt(i))){
                if(Character.isDigit(s.charAt(i))){
                    input += s.charAt(i);
                }else if(s.charAt(i) == ',' && input.length() > 0){
                    if(input.charAt(0) == '-' && input.length() == 1){
                        input = "";
                    }else{
                        newPitchSet.add(Integer.parseInt(input));
                        input = "";
                    }
                }else if(s.charAt(i) == '-' && input.length() == 0){
                    input += s.charAt(i);
                }
            }
            if(i == s.length()-1 && input.length() > 0){
                if(input.charAt(0) == '-' && input.length() == 1){
                    input = "";
                }else{
                    newPitchSet.add(Integer.parseInt(input));
                    input = "";
                }
            }
        }
        if(newPitchSet.size() != 0){
            setPitchClassSet(newPitchSet, false);
            updateDisplay();
    	}
    }
    
    /**
     * Complements the set in place, using the same history pattern as addValue, then refreshes the
     * views.
     */
    public void complement(){
        //fix history
        if(editIndex != history.size()-1){
            addHistoryVal();
        }
        set.complement();
        //add history
        addHistoryVal();
        updateDisplay();
    }//end complement
    
    /**
     * Inverts the set in place with the same history pattern.
     */
    public void invert(){
        if(editIndex != history.size()-1){
            addHistoryVal();
        }
        set.invert();
        addHistoryVal();
        updateDisplay();
    }//end invert
    
    /**
     * Rotates the set one step left, with the same history pattern.
     */
    public void rotateLeft(){
        if(editIndex != history.size()-1){
            addHistoryVal();
        }
        set.rotateLeft();
        addHistoryVal();
        updateDisplay();
    }//end rotateLeft
    
    /**
     * Rotates the set one step right, with the same history pattern.
     */
    public void rotateRight(){
        if(editIndex != history.size()-1){
            addHistoryVal();
        }
        set.rotateRight();
        addHistoryVal();
        updateDisplay();
    }//end rotateRight
    
    /**
     * Sorts the set in ascending order, with the same history pattern.
     */
    public void sort(){
        if(editIndex != history.size()-1){
            addHistoryVal();
        }
        set.sort();
        addHistoryVal();
        updateDisplay();
    }//end sort
    
    /**
     * Transposes the set by i, with the same history pattern.
     */
    public void transpose(int i){
        if(editIndex != history.size()-1){
            addHistoryVal();
        }
        set.transpose(i);
        addHistoryVal();
        updateDisplay();
    }
    
    // updates the drawings
    public void updateDrawings(){
        // Checks each pitch class 0 to 11 and switches the circle and piano highlights on or off
        // to match membership. No other value is drawn.
        for(int i = 0; i < 12; i++){
            if(set.contains(i)){
                circle.setHighlighted(i, true);
                piano.setHighlighted(i, true);
            }else{
                circle.setHighlighted(i, false);
                piano.setHighlighted(i, false);
            }
        }
    }
    
    // updates everything in the contentPane
    public void updateDisplay(){
        // The tabs are refreshed first, then the drawings, then the frame is painted through its
        // current Graphics so changes show without waiting for a repaint request.
        tabs.updateDisplay();
        updateDrawings();
        paintComponents(getGraphics());
    }
    
    @Override
    public void disable(){
        maniPanel.disable();
        piano.disable();
        circle.disable();
        mani.setEnabled(false);
        newFile.setEnabled(false);
        openFile.setEnabled(false);
        saveFile.setEnabled(false);
        saveAsFile.setEnabled(false);
        edit.setEnabled(false);
    }
    
    @Override
    public void enable(){
        maniPanel.enable();
        piano.enable();
        circle.enable();
        mani.setEnabled(true);
        newFile.setEnabled(true);
        openFile.setEnabled(true);
        saveFile.setEnabled(true);
        saveAsFile.setEnabled(true);
        edit.setEnabled(true);
    }
    
    /**********************************************************************************
                                     Action Listener
    **********************************************************************************/
    public void actionPerformed(ActionEvent e){
        // New clears hasSaved so the next Save asks for a path. The set itself is left alone; only
        // the tabs switch to the new-set entry view.
        if(e.getSource() == newFile){
            hasSaved = false;
            tabs.newSetDisplay();
            paintComponents(getGraphics());
        }
        if(e.getSource() == openFile){
            int returnVal = fileSelect.showOpenDialog(this);
            if(returnVal == JFileChooser.APPROVE_OPTION){
                File file = fileSelect.getSelectedFile();
                try{
                    // Reads the chosen file token by token into a fresh set. The current set is
                    // replaced only after the whole file has been read.
                    FileInputStream fis = new FileInputStream(file);
                    InputStreamReader isr = new InputStreamReader(fis);
                    StreamTokenizer tokenizer = new StreamTokenizer(isr);
                    PitchClassSet pcs = new PitchClassSet();
                    boolean formatCorrect = true;
                    try{
                        int type = tokenizer.nextToken();
                        while(type != StreamTokenizer.TT_EOF){
                            // Any word that is not the tag clears formatCorrect, which makes every
                            // following symbol token fail.
                            if(type == StreamTokenizer.TT_WORD){// reads text
                                if(tokenizer.sval.compareTo(tag) != 0){
					            	formatCorrect = false;
                                }
                            }else if(type == StreamTokenizer.TT_NUMBER){// reads numbers
                                // Numeric tokens are printed but never added to the set.
                                System.out.println(tokenizer.nval);
                            }else{// reads encoded symbols
                                // Symbol characters come back as their own token type and are
                                // mapped to pitch classes. An unknown symbol, or any symbol after
                                // a bad word, stops the load and leaves the current set unchanged.
                                int value = decode((char)type);
                                if(value != -1 && formatCorrect){
                                    pcs.add(value);
                                }else{
                                    System.out.println("Corrupt File!");
                                    hasSaved = false;
                                    return;
                                }
                            }
                            type = tokenizer.nextToken();
                        }
                        // After a full read, the path is remembered for later Saves, the tabs
                        // switch, and the loaded set is recorded in history.
                        hasSaved = true;
                        saveFileName = file.getAbsolutePath();
                        isr.close();
                        tabs.currentSetDisplay();
                        setPitchClassSet(pcs, true);
                        updateDisplay();
                    }catch(IOException exc){
                        System.out.println("Corrupt File!");
                    }
                }catch(FileNotFoundException ex){
                    System.out.println("File Not Found!");
                }
            }
        }
        // With a known path, Save rewrites that file with no dialog. Without one, the else branch
        // below asks for a path the way Save As does.
        if(e.getSource() == saveFile && hasSaved){
            File file = new File(saveFileName);
            try{
                FileWriter out = new FileWriter(file);
                out.write(tag+" ");
                for(int i = 0; i < set.size(); i++){
                    out.write(encrypt(set.get(i)));
                    String spaces = "";
                    // Math.random()*50+1 lies in [1,51), so each symbol is followed by 1 to 50
                    // spaces. Saving the same set twice can give files of different lengths.
                    int length = (int) (Math.random()*50 + 1);
                    for(int j = 0; j < length; j++){
                        spaces += " ";
                    }
                    out.write(spaces);
                }
                out.write(" ");
                out.close();
                System.out.println("Done!");
            }catch(IOException e1){
                hasSaved = false;
                System.out.println("Save Failed!");
            }
        }else if(e.getSource() == saveFile){
            int returnVal = fileSelect.showSaveDialog(this);
            if(returnVal == JFileChooser.APPROVE_OPTION){
                File file = fileSelect.getSelectedFile();
                // A name with no dot gets ".pcs" added, so "chord" becomes "chord.pcs"; a name
                // such as "chord.txt" is kept as is.
                if(file.getName().indexOf('.') == -1){
                    file = new File(file.getAbsolutePath() + ".pcs");
                }
                // The path is marked saved before writing, and the mark is cleared again if the
                // write throws.
                hasSaved = true;
                saveFileName = file.getAbsolutePath();
                try{
                    FileWriter out = new FileWriter(file);
                    out.write(tag+" ");
                    for(int i = 0; i < set.size(); i++){
                        out.write(encrypt(set.get(i)));
                        String spaces = "";
                        int length = (int) (Math.random()*50 + 1);
                        for(int j = 0; j < length; j++){
                            spaces += " ";
                        }
                        out.write(spaces);
                    }
                    out.write(" ");
                    out.close();
                }catch(IOException e1){
                    hasSaved = false;
                    System.out.println("Save Failed!");
                }
            }
        }
        if(e.getSource() == saveAsFile){
            // Save As always shows the dialog, then writes in the same format as Save.
            int returnVal = fileSelect.showSaveDialog(this);
            if(returnVal == JFileChooser.APPROVE_OPTION){
                File file = fileSelect.getSelectedFile();
                if(file.getName().indexOf('.') == -1){
                    file = new File(file.getAbsolutePath() + ".pcs");
                }
                hasSaved = true;
                saveFileName = file.getAbsolutePath();
                try{
                    FileWriter out = new FileWriter(file);
                    out.write(tag+" ");
                    for(int i = 0; i < set.size(); i++){
                        out.write(encrypt(set.get(i)));
                        String spaces = "";
                        int length = (int) (Math.random()*50 + 1);
                        for(int j = 0; j < length; j++){
                            spaces += " ";
                        }
                        out.write(spaces);
                    }
                    out.write(" ");
                    out.close();
                }catch(IOException e1){
                    hasSaved = false;
                    System.out.println("Save Failed!");
                }
            }
        }
        if(e.getSource() == exitFile){
            // Exit ends the JVM straight away; the set is not saved first.
            System.exit(0);
        }
        // Redo acts only when an entry exists after editIndex. It moves editIndex to that entry
        // and shows a new set built from it.
        if(e.getSource() == redoEdit && editIndex < history.size()-1 && editIndex >= 0 && history.size() > 0){
            if(editIndex >= 0 && history.size() > 1){
                set = new PitchClassSet(history.get(++editIndex));
            }else{
                set = new PitchClassSet(history.get(editIndex++));
            }
            updateDisplay();
            if(editIndex == history.size()){
                editIndex = history.size()-1;
            }
        }
        // If editIndex is above 0, undo steps back one entry and shows it. At 0 it reloads entry
        // 0, and the clamp below returns editIndex from -1 to 0.
        if(e.getSource() == undoEdit && editIndex >= 0 && history.size() > 0){
            if( editIndex <= history.size()-1 && editIndex != 0 ){
                set = new PitchClassSet(history.get(--editIndex));
            }else{
                set = new PitchClassSet(history.get(editIndex--));
            }
            updateDisplay();
            if(editIndex < 0){
                editIndex = 0;
            }
        }
        
        // Menu manipulations call the same public methods that other components use, so history
        // and the display update the same way.
        if(e.getSource() == compMani){
            complement();
        }
        if(e.getSource() == invertMani){
            invert();
        }
        if(e.getSource() == rotateLeftMani){
            rotateLeft();
        }
        if(e.getSource() == rotateRightMani){
            rotateRight();
        }
        if(e.getSource() == sortMani){
            sort();
        }
        
        // Help swaps the whole window content for the help pane.
        if(e.getSource() == helpSetTheory){
            helpDisplay();
        }
    }
    
    /**
     * Maps pitch class index to its file symbol; the index must be 0 to 11 or the array lookup
     * throws.
     */
    private char encrypt(int index){
        return encryption[index];
    }//end encrypt
    
    /**
     * Linear search of the symbol table, the inverse of encrypt. It returns the matching index, or
     * -1 for any other character.
     */
    private int decode(char c){
        for(int i = 0; i < encryption.length; i++){
            if(c == encryption[i]){
                return i;
            }
        }
        return -1;
    }//end decode
    
}//end class SetTheory
