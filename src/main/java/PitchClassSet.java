import java.util.Vector;

/**
 * Holds distinct pitch classes 0 to 11 in insertion order. Every mutator calls updateVectors so
 * the derived vectors match the contents.
 */
public class PitchClassSet {
	
	private Vector<Integer> set;
	private int iVector[] = new int[6];
	/**
	 * tVectors[x] is the set transposed by x, and tIVectors[x] is the set inverted, then
	 * transposed, both in the set's order. For {0, 4, 7} and x = 2 they are {2, 6, 9} and {2, 10,
	 * 7}.
	 */
	private Vector[] tVectors = new Vector[12];
	private Vector[] tIVectors = new Vector[12];
	
	/**
	 * The default constructor.  Creates an empty set.
	 */
	
	public PitchClassSet() {
		set = new Vector<Integer>();
		
		for (int x = 0; x < iVector.length; x++) {
			iVector[x] = 0;
		}
		
		for (int x = 0; x < tVectors.length; x++) {
			tVectors[x] = new Vector();
			tIVectors[x] = new Vector();
		}
	}
	
	/**
	 * A copy constructor.  Instantiates a new set with the same elements as the
	 * argument.
	 * 
	 * @param pSet A PitchClassSet object
	 */
	
	public PitchClassSet(PitchClassSet pSet) {
        set = new Vector<Integer>();

		for (int x = 0; x < iVector.length; x++) {
			iVector[x] = 0;
		}
		
		for (int x = 0; x < tVectors.length; x++) {
			tVectors[x] = new Vector();
			tIVectors[x] = new Vector();
		}
		
        // Values are copied without add, because the source already holds distinct values 0 to 11.
        for (int i = 0; i < pSet.size(); i++) {
        	set.add(pSet.get(i));
        }
        
        updateVectors();
	}
	
	/**
	 * Instantiates a set with the specified initial elements.
	 * 
	 * @param s A Vector of Integers.
	 */
	
	public PitchClassSet(Vector s) {
		set = new Vector<Integer>();
		
		for (int x = 0; x < iVector.length; x++) {
			iVector[x] = 0;
		}
		
		for (int x = 0; x < tVectors.length; x++) {
			tVectors[x] = new Vector();
			tIVectors[x] = new Vector();
		}
		
		// Going through add reduces mod 12 and drops duplicates, so {1, 13} becomes {1}; elements
		// must be Integers.
		for (int i = 0; i < s.size(); i++) {
			add((Integer) s.get(i));
		}
	}
	
	/**
	 * Adds a pitch class to the set.
	 * 
	 * @param i An integral representation of the pitch class to add.
	 * @return <code>true</code> if the operation succeeded, <code>false</code>
	 * otherwise.
	 */
	
	public boolean add(Integer i) {
		Integer x = mod12(i);
		
        // A repeated pitch class would make updateVectors index the interval vector at -1.
        if (set.contains(x)) return false;
        
        set.add(x);
        
        updateVectors();
        
        return true;
    }

	/**
	 * Clears all elements from the set.
	 */
	
	public void clear() {
		set.clear();
		
		for (int x = 0; x < iVector.length; x++) {
			iVector[x] = 0;
		}
		
		for (int x = 0; x < tVectors.length; x++) {
			tVectors[x] = new Vector();
			tIVectors[x] = new Vector();
		}
	}
	
	/**
	 * Returns a copy of this set with the exact same elements.
	 * 
	 * @return A PitchClassSet object
	 */
	
	public PitchClassSet clone() {
		return new PitchClassSet((Vector) set.clone());
	}
	
	/**
	 * Replaces all the elements of this PitchClassSet object with those from
	 * its complement.
	 */
	
	public void complement() {
		Vector<Integer> s = new Vector<Integer>();
		
        for (int i = 0; i < 12; i++) {
	        if (!set.contains(i)) {
	            s.add(Integer.valueOf(i));
	        }
        }
        
        set = s;
        
        updateVectors();
    }

	/**
	 * Checks to see if this PitchClassSet object contains the specified element.
	 * 
	 * @param i A pitch class
	 * @return <code>true</code> if this set contains the pitch class <code>i</code>,
	 * <code>false</code> otherwise.
	 */
	
	public boolean contains(Integer i) {
	    return set.contains(i);
	}
	
	/**
	 * Returns the <code>i</code>th element in the list of pitch classes.
	 * 
	 * @param i The pitch class's index
	 * @return An integral representation of the pitch class.
	 */
	
	public Integer get(int i) {
		return set.get(i);
	}
	
	/**
	 * Returns a new pitch class set object representing the complement of this
	 * pitch class set.
	 * 
	 * @return A PitchClassSet object
	 */
	
	public PitchClassSet getComplement() {
		PitchClassSet s = new PitchClassSet();
		
		for (int i = 0; i < 12; i++) {
	        if (!set.contains(i)) {
	    	    s.add(i);
	        }
		}
		
		return s;
	}
	
	/**
	 * Generates a new set representing all the pitch classes in this pitch class
	 * set inverted and transposed by <code>x</code>.
	 * 
	 * @param x The transposition interval
	 * @return A PitchClassSet representing this set's inversion and transposition.
	 */
	
	public PitchClassSet getInvertTrans(Integer x) {
		// x must be 0 to 11; other values throw instead of being reduced.
		return new PitchClassSet(tIVectors[x]);
	}
	
	/**
	 * Finds the interval between two pitch classes taking into account
	 * augmented and diminished intervals.
	 * 
	 * @param x The first pitch class
	 * @param y The second pitch class
	 * @return An integral representation of the interval between pitch classes
	 * <code>x</code> and <code>y</code>.
	 */
	
	public static int getSmallestInterval(Integer x, Integer y) {
		// Returns the interval class 0 to 6: from 2 to 11 the distance is 9 upward and 3 downward,
		// so 3.
		if (mod12(y - x) > mod12(x - y)) {
			return mod12(x - y);
		}
		return mod12(y - x);
	}

	/**
	 * Finds the precise interval between two pitch classes, without considering
	 * augmented and diminished intervals.
	 * 
	 * @param x The first pitch class
	 * @param y The second pitch class
	 * @return The interval from <code>x</code> up to <code>y</code> (0-11)
	 */
	public static int getInterval(Integer x, Integer y) {
		return mod12(y - x);
	}
	
	/**
	 * Generates a new set representing all the pitch classes in this pitch class
	 * set transposed by <code>x</code>.
	 * 
	 * @param x The transposition interval
	 * @return A PitchClassSet representing this set's transposition by <code>x</code>.
	 */
	
	public PitchClassSet getTrans(Integer x) {
		return new PitchClassSet(tVectors[x]);
	}
	
	/**
	 * Returns the interval vector of this set.
	 * 
	 * @return The interval vector
	 */
	
	public int[] getIntervalVector() {
		// The internal array is returned and is reset in place, so callers see later updates and
		// their writes change it.
		return iVector;
	}
	
	/**
	 * Inverts all the elements in this set.
	 */
	
	public void invert() {
        for (int i = 0; i < set.size(); i++) {
    	    // 0 maps to 0, not 12, so {0, 4, 7} becomes {0, 8, 5} with its order kept.
    	    set.set(i, mod12(12-set.get(i)));
        }
        
        updateVectors();
	}
	
	/**
	 * Checks whether or not this set is empty.
	 * 
	 * @return <code>true</code> if this set is empty, <code>false</code> otherwise.
	 */
	
	public boolean isEmpty() {
	    if (set.size() == 0) return true;
	    else return false;
	}
	
	/**
	 * Finds the modulus 12 of a pitch class.  Returns a number between 0
	 * and 11.
	 * 
	 * @param i A number
	 * @return The number mod 12 (0-11)
	 */
	
	public static int mod12(Integer i) {
		// Java's % keeps a negative operand's sign, so negatives are raised by 12 instead: -5
		// gives 7.
		if (i < 0) {
			while (i < 0) {
				i = i + 12;
			}
			
			return i;
		}
		else return i%12;
	}

	/**
	 * Returns the <i>Normal Form</i> of this PitchClassSet, as described by Allen Forte
	 * in <i>The Structure of Atonal Music</i>.
	 * 
	 * @return The normal form of this PitchClassSet, as described by Allen Forte.
	 */
	
	public PitchClassSet normalForm() {
		if (set.size() <= 1) {
			return new PitchClassSet(set);
		}
			
		Vector<Integer> solVector = new Vector<Integer>();
		int [][]sets = new int[set.size()][set.size()];
		int [][]solution = new int[set.size()][set.size()-1];
		Vector<Integer> temp = (Vector<Integer>) set.clone();
			
		for (int j = 1; j < temp.size(); j++) {
			int key = temp.get(j);
			int i = j;
				
			for (; i > 0 && temp.get(i-1) > key; i--) {
				temp.set(i, temp.get(i-1));
			}
			
			temp.set(i, key);
		}
			
		// Row i is the sorted list rotated to start at element i, so {0, 4, 7} gives [0,4,7],
		// [4,7,0], [7,0,4].
		for (int i = 0; i < temp.size(); i++) {
			
			for (int j = 0; j < temp.size();j++){
				sets[i][j] = temp.get(j);
			}
			
			Integer s = temp.remove(0);
			temp.add(s);
	    }
			
		// solution[i][j] is the upward distance from the rotation's first element to element j+1;
		// the last column is the span.
		for (int i = 0; i < solution.length; i++) {
			for (int j = 0; j < solution[i].length; j++) {
				solution[i][j] = mod12(sets[i][j+1]-sets[i][0]);
			}
		}
			
		Vector<Integer> possibleSolutions = new Vector<Integer>();
			
		for (int i = 0; i < solution.length; i++) {
			possibleSolutions.add(i);
		}
			
		// Keeps the smallest span, then breaks ties column by column leftward. For {0, 4, 7} the
		// spans are 7, 8, 9, so [0,4,7] wins. A symmetric set such as {0, 4, 8} ties throughout,
		// and the first rotation is kept.
		for (int j = solution.length-2; j >= 0; j--) {
			int lowest = 13;
				
			for (int i = 0; i < possibleSolutions.size(); i++) {
				if (solution[possibleSolutions.get(i)][j] < lowest) {
					lowest = solution[possibleSolutions.get(i)][j];
				}
			}
				
			for (int i = 0; i < possibleSolutions.size(); i++) {
				Integer cur = solution[possibleSolutions.get(i)][j];
				if (cur != lowest) {
					// Removal shifts later entries down, so i steps back to avoid skipping one.
					possibleSolutions.remove(i);
					i--;
				}
			}
				
			if (possibleSolutions.size() == 1) {
				break;
			}
		}
			
		for (int i = 0; i < sets[possibleSolutions.get(0)].length; i++) {
			solVector.add(sets[possibleSolutions.get(0)][i]);
		}
			
		return new PitchClassSet(solVector);
	}
	
	/**
	 * Returns the <i>Prime Form</i> of this PitchClassSet.
	 * 
	 * @return The prime form of this PitchClassSet.
	 */
	
	public PitchClassSet primeForm() {
		// An empty set would otherwise need an intervals array of length -1.
		if (set.size() == 0) return new PitchClassSet(set);

		PitchClassSet s = normalForm();
		// This shadows the field, so from here on set is the normal form.
		Vector<Integer> set = new Vector<Integer>();
		
        for (int i = 0; i < s.size(); i++) {
        	set.add(s.get(i));
        }
        
        int[] intervals = new int[set.size()-1];
        
        for (int x = 0; x < intervals.length; x++) {
    	    intervals[x] = getSmallestInterval(set.get(x), set.get(x+1));
        }
        
        // xPrime is the normal form started on 0, and xDoublePrime sums the intervals in reverse,
        // giving its inversion started on 0.
        Vector<Integer> xPrime = new Vector<Integer>();
        Vector<Integer> xDoublePrime = new Vector<Integer>();
        
        xPrime.add(0);
        xDoublePrime.add(0);
        
        for (int x = 0; x < intervals.length; x++) {
        	int primeSol = 0;
        	int doublePrimeSol = 0;
        	
        	for (int y = 0; y <= x; y++) {
        		primeSol = primeSol + intervals[y];
        		doublePrimeSol = doublePrimeSol + intervals[intervals.length-y-1];
        	}
        	
        	xPrime.add(primeSol);
        	xDoublePrime.add(doublePrimeSol);
        }
        
        // Both end on the same span, so the first difference from the right decides and the
        // smaller value wins. For [0,3,7], [0,3,7] beats [0,4,7] at index 1; one element gives
        // [0].
        for (int x = xPrime.size()-1; x > 0; x--) {
    	    if (xPrime.get(x) != xDoublePrime.get(x)) {
    		    if (xPrime.get(x) < xDoublePrime.get(x)) {
    			    return new PitchClassSet(xPrime);
    		    }
    		
    		    else return new PitchClassSet(xDoublePrime);
    	    }
        }
        
	    return new PitchClassSet(xPrime);
	}
	
	public void print(){
		System.out.println(set);
	}
	
	public void removeAll() {
		set.removeAllElements();
		updateVectors();
	}
	
	/**
	 * Removes the <code>i</code>th element from this set's list of elements.
	 * 
	 * @param i The index of the pitch class
	 * @return The pitch class corresponding to the given index.
	 */
	
	public Integer remove(int i) {
	    // An out-of-range index returns null and leaves the set unchanged.
	    if (i < 0 || i >= size()) {
	    	return null;
	    }
		
	    else {
			Integer removed = set.remove(i);
			updateVectors();
			return removed;
		}
	}
	
	/**
	 * Removes the given element from this set's list of elements.
	 * 
	 * @param i A pitch class
	 * @return <code>true</code> if the pitch class was removed successfully, <code>false</code>
	 * otherwise.
	 */
	
	public boolean remove(Integer i) {
	    // An int literal argument selects remove(int), which removes by index, so pass an Integer
	    // to remove by value.
	    boolean removed = set.remove(i);
	    updateVectors();
	    return removed;
	}

	/**
	 * Rotates all the pitch classes in this set one position to the left.
	 */
	
	public void rotateLeft() {
        if (set.size() == 0) {
        	return;
        }
        
        Integer i = set.remove(0);
        set.add(i);
        
        updateVectors();
	}
	
	/**
	 * Rotates all the pitch classes in this set one position to the right.
	 */
	
	public void rotateRight() {
        if (set.size() == 0) {
        	return;
        }
        
        Integer i = set.remove(set.size()-1);
        set.add(0, i);
		
        updateVectors();
	}
	
	/**
	 * Returns the number of pitch classes in this set.
	 * 
	 * @return The number of pitch classes in this set.
	 */
	
	public int size() {
	    return set.size();
	}
	
	/**
	 * Sorts the elements of this set.
	 */
	
	public void sort() {
        for (int j = 1; j < set.size(); j++) {
            int key = set.get(j);
            
            int i = j;
        
            for (; i > 0 && set.get(i-1) > key; i--) {
        	    set.set(i, set.get(i-1));
            }
        
            set.set(i, key);
        }
        
        updateVectors();
	}
	
	/**
	 * Transposes every element in this set by a specified interval.  For example,
	 * if an {0, 4, 8, 10} set were transposed by 2, the set would become
	 * {2, 6, 10, 0}.
	 * 
	 * @param interval The number of intervals to transpose by.
	 */
	
	public void transpose(Integer interval) {
        for (int i = 0; i < set.size(); i++) {
	        // interval may be negative or above 11, for example 10 + 2 gives 0.
	        set.set(i, mod12(set.get(i)+interval));
        }
		
        updateVectors();
	}
	
	/**
	 * Updates the T, TI, and interval vectors.
	 */
	
	private void updateVectors() {
		
		if (set.size() == 0) {
			clear();
			return;
		}
		
		for (int x = 0; x < tVectors.length; x++) {
			tVectors[x].clear();
			tIVectors[x].clear();
		}
		
		for (int x = 0; x < tVectors.length; x++) {
			for (int y = 0; y < set.size(); y++) {
				tVectors[x].add(mod12(set.get(y)+x));
				tIVectors[x].add(mod12(mod12(12-set.get(y))+x));
			}
		}
		
		if (set.size() > 0) {
			for (int x = 0; x < iVector.length; x++) {
				iVector[x] = 0;
			}
			
			for (int x = 0; x < set.size()-1; x++) {
			    for (int y = x+1; y < set.size(); y++) {
			    	// Distinct pitch classes give directed distances 1 to 11 that sum to 12, so
			    	// the smaller one maps to index 0 to 5, and a tritone gives 6 both ways. {0,
			    	// 4, 7} yields [0,0,1,1,1,0].
			    	int first = mod12(set.get(x)-set.get(y))-1;
			    	int second = mod12(set.get(y)-set.get(x))-1;
			    	
			    	if (first < second) {
			    		iVector[first]++;
			    	}
			    	
			    	else {
			    		iVector[second]++;
			    	}
			    }
			}
		}
	}
}
