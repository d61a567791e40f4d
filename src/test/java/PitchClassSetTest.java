/*
 * Unit tests PitchClassSet directly, without the window. of builds a set from the given pitches in
 * order, and text joins a set's members with commas for easy comparison.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;

/** The set-theory rules that the Sets, TSets and Matrices tabs show. */
class PitchClassSetTest {

	static PitchClassSet of(Integer... pitches) {
		return new PitchClassSet(new Vector<>(List.of(pitches)));
	}

	static String text(PitchClassSet s) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < s.size(); i++)
			b.append(i == 0 ? "" : ",").append(s.get(i));
		return b.toString();
	}

	@Test
	void normalAndPrimeFormsOfTiedAndSymmetricSets() {
		// Both 0,1,3,7,8 and 7,8,0,1,3 span 8 semitones. The expected form is the one packed
		// tighter to the left (7 to 1 is 6, against 0 to 7 is 7).
		assertEquals("7,8,0,1,3", text(of(0, 1, 3, 7, 8).normalForm()));
		assertEquals("0,4,8", text(of(8, 4, 0).normalForm()));
		assertEquals("0,4,8", text(of(4, 8, 0).primeForm()));
	}

	@Test
	void intervalVectorCountsIntervalClassesOneToSix() {
		// 0,1,6 has the intervals 1, 6 and 5, one of each class.
		assertArrayEquals(new int[] {1, 0, 0, 0, 1, 1}, of(0, 1, 6).getIntervalVector());
		// 0,1,2,3 has three intervals of 1, two of 2 and one of 3.
		assertArrayEquals(new int[] {3, 2, 1, 0, 0, 0}, of(3, 2, 1, 0).getIntervalVector());
	}

	@Test
	void removingPitchesRecomputesTheVectors() {
		PitchClassSet s = of(0, 4, 7);
		s.remove(0);
		assertArrayEquals(new int[] {0, 0, 1, 0, 0, 0}, s.getIntervalVector());
		// With 4,7 left, getTrans(2) adds 2 to each member.
		assertEquals("6,9", text(s.getTrans(2)));
		s.removeAll();
		assertArrayEquals(new int[6], s.getIntervalVector());
		assertEquals("", text(s.getTrans(2)));
	}

	@Test
	void changesOfAnEmptySetLeaveItEmptyOrComplete() {
		PitchClassSet s = new PitchClassSet();
		s.rotateLeft();
		s.rotateRight();
		s.sort();
		assertEquals("", text(s));
		s.complement();
		// The complement of the empty set is all twelve pitch classes, and complementing again
		// empties it.
		assertEquals("0,1,2,3,4,5,6,7,8,9,10,11", text(s));
		s.complement();
		assertEquals("", text(s));
	}
}
