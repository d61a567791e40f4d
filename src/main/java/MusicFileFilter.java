import java.io.File;
import java.util.Vector;

import javax.swing.filechooser.FileFilter;

/**
 * This class is used to filter the Music files that are chosen
 * by the user.  It only allows files with one of the added extensions,
 * and directories.
 */

public class MusicFileFilter extends FileFilter{
	
	private Vector<String> extensions;
		
	/**
	 * Constructor for the filter.
	 */	
	public MusicFileFilter() {
		extensions = new Vector<String>();
	}
	
	/**
	 * Adds the extension to the vector extensions.
	 * @param extension The extension to be added.
	 */
	public void add(String extension) {
		extensions.add(extension);
	}
		
	/**
	 * Determines whether the file is able to be accepted by the filter,
	 * or if it should be filtered out.
	 * @return boolean Whether the file should be accepted or not.
	 * @param f The file to be tested.
	 */		
	public boolean accept(File f) {
		String s = f.getName();
		String temp = "";
		boolean dot = false;
		// The extension is everything after the first dot: "a.b.mid" gives "b.mid", and a name
		// with no dot gives "". It is compared case-sensitively and without the dot, so add "mid",
		// not ".mid".
		for(int i = 0;i < s.length();i++) {
			if(dot)
				temp = temp + s.charAt(i);
			else {
				if(s.charAt(i) == '.') 
					dot = true;
			}
		}
		for(int i = 0;i < extensions.size();i++)
			if(temp.compareTo(extensions.get(i)) == 0) 
				return true;
		// Directories always pass so the chooser can still be navigated.
		if(f.isDirectory())
			return true;
		return false;
	}
	
	/**
	 * Returns a description of the accepted file extensions.
	 * @return String The description of this filter.
	 */
	public String getDescription() {
		// For "mid" and "wav" this gives "Only mid wav files."
		String temp = "Only ";
		for(int i = 0;i < extensions.size();i++) {
			temp = temp + extensions.get(i) + " ";
		}
		temp = temp + "files.";
		return temp;
	}
}
