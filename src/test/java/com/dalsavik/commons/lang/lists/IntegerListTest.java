/*
 * Checks a list indexed by BigInteger. The checks cover add, get, set, and searches from both
 * ends. They also cover a null element and out-of-range indices.
 */
package com.dalsavik.commons.lang.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class IntegerListTest {

	@Test
	public void addGetSetAndSearch() {
		IntegerList<String> list = new IntegerList<String>();
		assertTrue(list.isEmpty());
		assertTrue(list.add("a"));
		assertTrue(list.addAll(Arrays.asList("b", "a")));
		// Adding an empty collection changes nothing and reports false.
		assertFalse(list.addAll(Collections.<String> emptyList()));
		assertEquals(BigInteger.valueOf(3), list.size());
		assertEquals("b", list.get(BigInteger.ONE));
		// set returns the element it replaced, here "b" at index 1.
		assertEquals("b", list.set(BigInteger.ONE, "c"));
		assertEquals("c", list.get(BigInteger.ONE));

		assertEquals(BigInteger.ZERO, list.indexOf("a"));
		// "a" sits at 0 and 2, so the two searches return different indices.
		assertEquals(BigInteger.valueOf(2), list.lastIndexOf("a"));
		// A missing element gives -1 as a BigInteger from both searches.
		assertEquals(BigInteger.valueOf(-1), list.indexOf("b"));
		assertEquals(BigInteger.valueOf(-1), list.lastIndexOf("b"));
		assertTrue(list.contains("c"));
		assertFalse(list.contains("b"));
		assertTrue(list.containsAll(Arrays.asList("a", "c")));
		assertFalse(list.containsAll(Arrays.asList("a", "b")));

		List<String> seen = new ArrayList<String>();
		for (String s : list) {
			seen.add(s);
		}
		assertEquals(Arrays.asList("a", "c", "a"), seen);
	}

	@Test
	public void searchesPastANullElement() {
		IntegerList<String> list = new IntegerList<String>();
		// A null element must be matched by equality-safe comparison: indexOf(null) finds index 1,
		// and searching for "b" passes the null without throwing.
		list.addAll(Arrays.asList("a", null, "a"));
		assertEquals(BigInteger.ONE, list.indexOf(null));
		assertEquals(BigInteger.ONE, list.lastIndexOf(null));
		assertFalse(list.contains("b"));
	}

	@Test
	public void indexOutsideTheListThrows() {
		IntegerList<String> list = new IntegerList<String>();
		list.add("a");
		// The valid range is 0 to size - 1, so index 1 on a one-element list and index -1 both
		// throw.
		assertThrows(IndexOutOfBoundsException.class, () -> list.get(BigInteger.ONE));
		assertThrows(IndexOutOfBoundsException.class, () -> list.get(BigInteger.valueOf(-1)));
		assertThrows(IndexOutOfBoundsException.class, () -> list.set(BigInteger.ONE, "b"));
	}
}
