/*
 * Checks the array-backed sorted set. It covers ordering under natural and reversed comparators,
 * the copy constructors and their independence, and equals against any set. It also covers
 * compareTo, which looks at size before elements, and the half-open range views that write through
 * to the backing set. Finally it covers in-place set algebra and power sets, whose subsets come
 * out smallest first.
 */
package com.dalsavik.commons.lang.sets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.SortedSet;
import java.util.TreeSet;

import org.junit.Test;

public class SortedArraySetTest {

	/**
	 * Builds a naturally ordered set from unordered varargs.
	 */
	private static SortedArraySet<Integer> of(Integer... elements) {
		return new SortedArraySet<Integer>(Arrays.asList(elements));
	}

	private static <E> List<E> list(Collection<E> c) {
		return new ArrayList<E>(c);
	}

	@Test
	public void keepsOrderAndRejectsDuplicates() {
		SortedArraySet<Integer> set = of(5, 1, 3);
		assertFalse(set.add(3));
		assertTrue(set.add(2));
		assertEquals(Arrays.asList(1, 2, 3, 5), list(set));
		assertTrue(set.contains(2));
		assertFalse(set.contains(4));
		// A String key of the wrong type is answered with false rather than a ClassCastException.
		assertFalse(set.contains("2"));
		assertTrue(set.remove(2));
		assertFalse(set.remove(2));
		assertEquals(1, (int) set.first());
		assertEquals(5, (int) set.last());

		SortedArraySet<Integer> reversed = new SortedArraySet<Integer>(Collections.reverseOrder());
		reversed.addAll(set);
		assertEquals(Arrays.asList(5, 3, 1), list(reversed));
		// An empty set has no first or last element and throws.
		assertThrows(NoSuchElementException.class, () -> new SortedArraySet<Integer>().first());
		assertThrows(NoSuchElementException.class, () -> new SortedArraySet<Integer>().last());
	}

	@Test
	public void copiesEqualsAndCompareTo() {
		TreeSet<Integer> tree = new TreeSet<Integer>(Collections.reverseOrder());
		tree.addAll(Arrays.asList(1, 3, 5));
		// All three construction paths keep the source's reverse comparator, so elements come out
		// 5, 3, 1.
		SortedArraySet<Integer> fromTree = new SortedArraySet<Integer>(tree);
		SortedArraySet<Integer> fromCollection = new SortedArraySet<Integer>((Collection<Integer>) tree);
		SortedArraySet<Integer> copy = new SortedArraySet<Integer>((SortedSet<Integer>) fromTree);
		for (SortedArraySet<Integer> set : Arrays.asList(fromTree, fromCollection, copy)) {
			assertSame(tree.comparator(), set.comparator());
			assertEquals(Arrays.asList(5, 3, 1), list(set));
		}
		assertEquals(fromTree, copy);
		copy.add(4);
		// The copy holds its own storage: adding 4 to it does not reach the set it was copied
		// from.
		assertFalse(fromTree.contains(4));

		// Equality depends only on the elements, so a HashSet with the same members is equal.
		assertEquals(of(1, 3, 5), new HashSet<Integer>(Arrays.asList(1, 3, 5)));
		assertNotEquals(of(1, 3, 5), of(1, 3, 4));
		assertTrue(of(1, 2).compareTo(of(1, 3)) < 0);
		// Size is compared before elements: {1, 2, 3} ranks above {9} although 1 < 9, while
		// equal-sized {1, 2} and {1, 3} are decided by the first differing element.
		assertTrue(of(1, 2, 3).compareTo(of(9)) > 0);
		assertEquals(0, of(1, 2).compareTo(of(1, 2)));
	}

	@Test
	public void rangeViews() {
		SortedArraySet<Integer> set = of(1, 2, 3, 5, 7, 9);
		assertEquals(Arrays.asList(1, 2, 3), list(set.headSet(5)));
		assertEquals(Arrays.asList(7, 9), list(set.tailSet(6)));
		// The upper bound is exclusive, so subSet(2, 7) holds 2, 3 and 5 but not 7.
		SortedSet<Integer> sub = set.subSet(2, 7);
		assertEquals(Arrays.asList(2, 3, 5), list(sub));
		assertEquals(2, (int) sub.first());
		assertEquals(5, (int) sub.last());
		assertTrue(sub.contains(3));
		assertFalse(sub.contains(7));

		// Adding 4 through the view lands in the backing set because 4 lies inside [2, 7).
		assertTrue(sub.add(4));
		assertTrue(set.contains(4));
		// Values outside the view's range are refused with IllegalArgumentException on add and
		// remove alike, and a nested range wider than the view is refused too.
		assertThrows(IllegalArgumentException.class, () -> sub.add(7));
		assertThrows(IllegalArgumentException.class, () -> sub.add(1));
		assertThrows(IllegalArgumentException.class, () -> sub.remove(9));
		assertThrows(IllegalArgumentException.class, () -> sub.subSet(1, 5));

		// Clearing the view removes only 2, 3, 4 and 5, and the now empty view throws on first().
		sub.clear();
		assertEquals(Arrays.asList(1, 7, 9), list(set));
		assertThrows(NoSuchElementException.class, () -> sub.first());
	}

	@Test
	public void narrowedViewsKeepTheirBounds() {
		SortedArraySet<Integer> set = of(1, 2, 3, 5, 7, 9);
		// Narrowing a view keeps the bound it already had, in either order of head and tail.
		assertEquals(Arrays.asList(3, 5), list(set.tailSet(3).headSet(7)));
		assertEquals(Arrays.asList(3, 5), list(set.headSet(7).tailSet(3)));
	}

	@Test
	public void setOperations() {
		SortedArraySet<Integer> set = of(1, 2, 3);
		set.union(of(3, 4));
		assertEquals(Arrays.asList(1, 2, 3, 4), list(set));
		set.intersection(of(2, 3, 4, 5));
		assertEquals(Arrays.asList(2, 3, 4), list(set));
		set.difference(of(4));
		assertEquals(Arrays.asList(2, 3), list(set));
		set.symmetricDifference(of(3, 6));
		assertEquals(Arrays.asList(2, 6), list(set));
		// negate replaces the set with the argument's members not in it: {1, 2, 3, 6} minus {2, 6}
		// leaves {1, 3}.
		set.negate(of(1, 2, 3, 6));
		assertEquals(Arrays.asList(1, 3), list(set));
		assertEquals(Arrays.asList(of(), of(1), of(3), of(1, 3)), list(set.powerSet()));
	}

	@Test
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void operationsKeepTheSetsOrder() {
		SortedArraySet<Integer> reversed = new SortedArraySet<Integer>(Collections.reverseOrder());
		reversed.add(3);
		// The result keeps the receiver's reversed order, so {1, 2, 4} iterates as 4, 2, 1.
		reversed.negate(new HashSet<Integer>(Arrays.asList(1, 2, 3, 4)));
		assertEquals(Arrays.asList(4, 2, 1), list(reversed));
		assertTrue(reversed.contains(4));
		reversed.remove(2);
		// The fourth subset of {4, 1} is the full set, still in reversed order.
		assertEquals(Arrays.asList(4, 1), list(list(reversed.powerSet()).get(3)));

		SortedArraySet raw = of(1, 2);
		// A raw add of a String fails on comparison and leaves the set unchanged.
		assertThrows(ClassCastException.class, () -> raw.add("x"));
		assertEquals(Arrays.asList(1, 2), list(raw));
	}
}
