package com.dalsavik.commons.lang.lists;

import com.dalsavik.commons.lang.maps.IntegerMap;

import java.math.BigInteger;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Objects;

/**
 * Portrays an unlimited sized list of Java objects.
 *
 * @param <E>
 *            the list's type
 */
public final class IntegerList<E> implements Iterable<E> {

	/**
	 * Elements keyed by their BigInteger index; the keys are always exactly 0 to count - 1, since
	 * nothing removes an element.
	 */
	private final IntegerMap<E> data;

	private BigInteger count;

	/**
	 * Constructs an empty list.
	 */
	public IntegerList() {
		data = new IntegerMap<E>();
		count = BigInteger.ZERO;
	}

	/**
	 * set rejects any index at or past count, so the count grows before the write: with 3
	 * elements, count becomes 4 and the element lands at index 3.
	 */
	public boolean add(E e) {
		// The new element goes at the index that was the size before growing
		set(preIncrement().subtract(BigInteger.ONE), e);
		return true;
	}

	public boolean addAll(Collection<? extends E> c) {
		boolean modified = false;
		for (E e : c) {
			// add always returns true, so this is true exactly when c is non-empty.
			modified |= add(e);
		}
		return modified;
	}

	public boolean contains(Object o) {
		// indexOf signals absence with -1.
		if (indexOf(o).compareTo(BigInteger.ZERO) >= 0) { return true; }

		return false;
	}

	public boolean containsAll(Collection<?> c) {
		for (Object o : c) {
			if (!contains(o)) { return false; }
		}
		return true;
	}

	/**
	 * Returns the element at the specified index in the list.
	 *
	 * @pre 0 <= index < size()
	 * @post returns the object at index
	 * @param index
	 *            the index to retrieve the element at
	 * @return the object at index
	 */
	public E get(BigInteger index) {
		if (index.compareTo(BigInteger.ZERO) < 0 || index.compareTo(count) >= 0) { throw new IndexOutOfBoundsException(); }

		return data.get(index);
	}

	/**
	 * Returns the index of the first occurrence of the specified object in the
	 * list.
	 *
	 * @pure
	 * @post returns the first index of o
	 * @post returns -1 if o does not exist in the list
	 * @param o
	 *            the object to find the first occurance of
	 * @return the index of the first occurrence of the object in the list
	 */
	public BigInteger indexOf(Object o) {
		// Linear scan from index 0; each step goes through get and its bounds check.
		for (BigInteger index = BigInteger.ZERO; index.compareTo(count) < 0; index = index.add(BigInteger.ONE)) {
			if (Objects.equals(get(index), o)) { return index; }
		}
		return BigInteger.valueOf(-1);
	}

	public boolean isEmpty() {
		return count.equals(BigInteger.ZERO);
	}

	@Override
	public Iterator<E> iterator() {
		// TreeMap yields values in ascending key order, so iteration follows index order.
		return Collections.unmodifiableCollection(data.values()).iterator();
	}

	/**
	 * Returns the index of the last occurrence of the specified object in the
	 * list.
	 *
	 * @pure
	 * @post returns the last index of o
	 * @post returns -1 if o does not exist in the list
	 * @param o
	 *            the object to find the last occurance of
	 * @return the index of the last occurrence of the object in the list
	 */
	public BigInteger lastIndexOf(Object o) {
		for (BigInteger index = count.subtract(BigInteger.ONE); index.compareTo(BigInteger.ZERO) >= 0; index = index.subtract(BigInteger.ONE)) {
			if (Objects.equals(get(index), o)) { return index; }
		}
		return BigInteger.valueOf(-1);
	}

	/**
	 * Replaces the element at the specified index in the list.
	 *
	 * @precondition 0 <= index < size()
	 * @post replaces the object at index with the object specified
	 * @param index
	 *            the index to replace the element at
	 * @param e
	 *            the object to store at index
	 * @return the old element that was located at index
	 */
	public E set(BigInteger index, E e) {
		if (index.compareTo(BigInteger.ZERO) < 0 || index.compareTo(count) >= 0) { throw new IndexOutOfBoundsException(); }

		// Returns the replaced element, or null for a slot just opened by add.
		return data.put(index, e);
	}

	/**
	 * Returns the number of elements in the list.
	 *
	 * @return the number of elements in the list
	 */
	public BigInteger size() {
		return count;
	}

	/**
	 * Returns the size after growing, not before.
	 */
	private BigInteger preIncrement() {
		count = count.add(BigInteger.ONE);
		return count;
	}
}
