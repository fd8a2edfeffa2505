package com.dalsavik.commons.lang.sets;

import java.io.Serializable;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Set;
import java.util.SortedSet;

/**
 * Portrays a sorted set backed by an {@link ArrayList ArrayList}.
 *
 * @param <E>
 *            the set's type.
 */
public class SortedArraySet<E> extends AbstractSet<E> implements SortedSet<E>, SetOperations<E>, Comparable<SortedSet<E>>, Cloneable, Serializable {

	/**
	 * Portrays a sub set view of a sorted array set. Subsets can have
	 * a lower bound on the left hand side, and a higher bound on the right
	 * hand size.
	 *
	 */
	private class SubSet extends AbstractSet<E> implements SortedSet<E>, Comparable<SortedSet<E>> {

		/**
		 * Bounds are kept as elements, not indices; the index range is recomputed on every call,
		 * so the view follows changes to the backing set. head is inclusive, tail exclusive.
		 */
		private final E head, tail;

		/**
		 * Constructs a new sub set of a sorted array set.
		 *
		 * @param head
		 *            the lower bound, or null if there isn't one
		 * @param tail
		 *            the upper bound, or null if there isn't one
		 */
		public SubSet(E head, E tail) {
			this.head = head;
			this.tail = tail;
		}

		@Override
		public boolean add(E e) {
			checkElement(e);
			return SortedArraySet.this.add(e);
		}

		@Override
		public void clear() {
			data.removeAll(data.subList(headIndex(), tailIndex()));
		}

		@Override
		public Comparator<? super E> comparator() {
			return comp;
		}

		@Override
		public int compareTo(SortedSet<E> s) {
			int res;
			// Sets order by size first, then by their first differing element: {1, 2} against {1,
			// 3} gives compare(2, 3).
			if (size() != s.size()) { return size() - s.size(); }
			Iterator<E> it = iterator();
			Iterator<E> itS = s.iterator();
			while (it.hasNext() && itS.hasNext()) {
				if ((res = SortedArraySet.this.compare(it.next(), itS.next())) != 0) { return res; }
			}
			// Sizes match here, so both iterators end together and this yields 0.
			return !it.hasNext() ? !itS.hasNext() ? 0 : -1 : 1;
		}

		@Override
		public boolean contains(Object o) {
			if (o == null) { throw new NullPointerException(); }
			int index = SortedArraySet.this.indexOf(o);
			// The element must lie in the half-open index range from headIndex up to, but not
			// including, tailIndex.
			if (index < headIndex() || index >= tailIndex()) { return false; }
			return true;
		}

		@Override
		public E first() {
			if (size() == 0) { throw new NoSuchElementException(); }
			return data.get(headIndex());
		}

		@Override
		public SortedSet<E> headSet(E toElement) {
			checkElement(toElement);
			return new SubSet(head, toElement);
		}

		@Override
		public Iterator<E> iterator() {
			return data.subList(headIndex(), tailIndex()).iterator();
		}

		@Override
		public E last() {
			if (size() == 0) { throw new NoSuchElementException(); }
			// tailIndex is exclusive, so the last element of the view sits one before it.
			return data.get(tailIndex() - 1);
		}

		@Override
		public boolean remove(Object o) {
			checkElement((E) o);
			return SortedArraySet.this.remove(o);
		}

		@Override
		public int size() {
			return tailIndex() - headIndex();
		}

		@Override
		public SortedSet<E> subSet(E fromElement, E toElement) {
			checkElement(fromElement);
			checkElement(toElement);
			return new SubSet(fromElement, toElement);
		}

		@Override
		public SortedSet<E> tailSet(E fromElement) {
			checkElement(fromElement);
			return new SubSet(fromElement, tail);
		}

		private void checkElement(E element) {
			if (element == null) { throw new NullPointerException(); }
			if (head != null && SortedArraySet.this.compare(head, element) > 0) { throw new IllegalArgumentException(); }
			// tail is an exclusive bound, so an element equal to it is rejected; an element equal
			// to head is accepted.
			if (tail != null && SortedArraySet.this.compare(tail, element) <= 0) { throw new IllegalArgumentException(); }
		}

		private int headIndex() {
			if (head == null) { return 0; }
			int index = indexOf(head);
			// Turns binarySearch's -(insertion point) - 1 into the insertion point: with data [2,
			// 4, 7] and head 5, the search returns -3 and the view starts at index 2.
			if (index < 0) { return -index - 1; }
			return index;
		}

		private int tailIndex() {
			// Without an upper bound the view runs to the end of the backing set
			if (tail == null) { return SortedArraySet.this.size(); }
			int index = indexOf(tail);
			if (index < 0) { return -index - 1; }
			return index;
		}
	}

	private static final long serialVersionUID = 7824343048273993657L;

	/**
	 * Kept sorted by compare with no two elements comparing as 0; the binary search in indexOf
	 * depends on this.
	 */
	ArrayList<E> data;

	/**
	 * null means natural ordering, so elements must then implement Comparable.
	 */
	final Comparator<? super E> comp;

	/**
	 * Constructs a new sorted array set holding the natural order of the
	 * elements.
	 */
	public SortedArraySet() {
		data = new ArrayList<E>();
		comp = null;
	}

	/**
	 * Constructs a new sorted array set containing all the elements of
	 * the collection.
	 *
	 * @param c
	 *            the collection to add to the set
	 */
	@SuppressWarnings("unchecked")
	public SortedArraySet(Collection<? extends E> c) {
		// Speed up the constructor by using the comparators of sorted sets and
		// skipping reinsertion
		if (c instanceof SortedSet) {
			// The source iterates in its comparator's order, so copying straight across keeps data
			// sorted without any search.
			comp = ((SortedSet<E>) c).comparator();
			data = new ArrayList<E>(c.size());
			for (E element : c) {
				data.add(element);
			}
			return;
		}

		data = new ArrayList<E>();
		// add reads comp before the assignment below; as a final field it is still null then,
		// which is the natural order this path uses.
		addAll(c);
		comp = null;
	}

	/**
	 * Constructs a new sorted array set holding the order defined by the
	 * specified comparator.
	 *
	 * @param comp
	 *            the comparator
	 */
	public SortedArraySet(Comparator<? super E> comp) {
		data = new ArrayList<E>();
		this.comp = comp;
	}

	/**
	 * Constructs a new sorted array set with the order imposed by the
	 * comparator specified, and with enough capacity to store
	 * {@code initialCapacity} elements before having to reallocate.
	 *
	 * @param comp
	 *            the comparator
	 * @param initialCapacity
	 *            the initial capacity of the array set
	 */
	public SortedArraySet(Comparator<? super E> comp, int initialCapacity) {
		if (initialCapacity < 0) { throw new IllegalArgumentException(); }

		data = new ArrayList<E>(initialCapacity);
		this.comp = comp;
	}

	/**
	 * Constructs a new empty sorted array set with the given initial capacity
	 * and the natural order of the stored elements.
	 *
	 * @param initialCapacity
	 *            capacity of the backing array list
	 */
	public SortedArraySet(int initialCapacity) {
		this(null, initialCapacity);
	}

	/**
	 * Constructs a new sorted array set containing all the elements of
	 * the sorted set.
	 *
	 * @param set
	 *            the sorted set to add to the set
	 */
	@SuppressWarnings("unchecked")
	public SortedArraySet(SortedSet<E> set) {
		comp = set.comparator();
		if (!(set instanceof SortedArraySet)) {
			data = new ArrayList<E>(set.size());
			for (E element : set) {
				data.add(element);
			}
		} else {
			// Clones only the list; the elements are shared with the source set.
			data = (ArrayList<E>) ((SortedArraySet<E>) set).data.clone();
		}
	}

	@Override
	public boolean add(E e) {
		if (e == null) { throw new NullPointerException(); }
		// Worked: data [1, 3], add 2: binarySearch returns -2, so 2 goes in at index 1. An element
		// the ordering cannot compare throws ClassCastException here.
		int index = Collections.binarySearch(data, e, comp);
		// An element comparing as 0 to a stored one is not added, and the stored one is kept.
		if (index >= 0) { return false; }
		data.add(-index - 1, e);
		return true;
	}

	@Override
	public void clear() {
		data.clear();
	}

	@Override
	public Comparator<? super E> comparator() {
		return comp;
	}

	@Override
	public int compareTo(SortedSet<E> s) {
		int res;
		if (size() != s.size()) { return size() - s.size(); }
		Iterator<E> it = iterator();
		Iterator<E> itS = s.iterator();
		while (it.hasNext() && itS.hasNext()) {
			if ((res = compare(it.next(), itS.next())) != 0) { return res; }
		}
		return !it.hasNext() ? !itS.hasNext() ? 0 : -1 : 1;
	}

	@Override
	public boolean contains(Object o) {
		int index = indexOf(o);
		if (index < 0) { return false; }
		return true;
	}

	@Override
	public void difference(Set<? extends E> s) {
		removeAll(s);
	}

	/**
	 * Increases the capacity of the sorted array set, if required, to ensure
	 * that it can hold at least the minimum number of elements specified by
	 * the minimum capacity argument.
	 *
	 * @param minCapacity
	 *            the desired minimum capacity
	 */
	public void ensureCapacity(int minCapacity) {
		data.ensureCapacity(minCapacity);
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean equals(Object o) {
		if (this == o) { return true; }
		if (o == null) { return false; }
		if (o instanceof SortedArraySet && Objects.equals(comp, ((SortedArraySet<?>) o).comp)) {
			SortedArraySet<?> set = (SortedArraySet<?>) o;
			if (size() != set.size()) { return false; }
			for (int i = 0; i < size(); i++) {
				// Both lists are sorted in the same order, so equal sets hold equal elements at the
				// same positions.
				if (!data.get(i).equals(set.data.get(i))) { return false; }
			}
			return true;
		} else {
			// AbstractSet.equals compares size and containment.
			return super.equals(o);
		}
	}

	@Override
	public E first() {
		if (size() == 0) { throw new NoSuchElementException(); }
		return data.get(0);
	}

	@Override
	public SortedSet<E> headSet(E toElement) {
		if (toElement == null) { throw new NullPointerException(); }
		return new SubSet(null, toElement);
	}

	@Override
	public void intersection(Set<? extends E> s) {
		retainAll(s);
	}

	@Override
	public Iterator<E> iterator() {
		return data.iterator();
	}

	@Override
	public E last() {
		if (size() == 0) { throw new NoSuchElementException(); }
		return data.get(size() - 1);
	}

	@Override
	public void negate(Set<? extends E> univ) {
		// The complement holds the universe minus this set, and its backing list then becomes this
		// set's contents.
		SortedArraySet<E> complement = new SortedArraySet<E>(comp);
		complement.addAll(univ);
		complement.removeAll(this);
		data = complement.data;
	}

	@Override
	public Set<Set<E>> powerSet() {
		Set<Set<E>> powerSet = new SortedArraySet<Set<E>>();
		// One subset per bit pattern of n: 3 elements give 2^3 = 8 subsets.
		int pow = (int) Math.pow(2, data.size());
		for (int n = 0; n < pow; n++) {
			Set<E> subSet = new SortedArraySet<E>(comp);

			int div = 1;
			for (int i = 0; i < data.size(); i++) {
				div *= 2;
				// Element i is included when bit (size - 1 - i) of n is 0. For 2 elements a, b,
				// pow = 4: n = 0 gives {a, b}, 1 gives {a}, 2 gives {b}, 3 gives {}.
				if (n % (2 * pow / div) < pow / div) {
					subSet.add(data.get(i));
				}
			}

			// Each subset is a SortedArraySet, which implements Comparable, so the outer set can
			// order them by natural ordering.
			powerSet.add(subSet);
		}

		return powerSet;
	}

	@Override
	public boolean remove(Object o) {
		if (o == null) { throw new NullPointerException(); }
		int index = indexOf(o);
		if (index < 0) { return false; }
		// Removing by index shifts later elements left and keeps the order.
		data.remove(index);
		return true;
	}

	@Override
	public int size() {
		return data.size();
	}

	@Override
	public SortedSet<E> subSet(E fromElement, E toElement) {
		if (fromElement == null || toElement == null) { throw new NullPointerException(); }
		return new SubSet(fromElement, toElement);
	}

	@Override
	public void symmetricDifference(Set<? extends E> s) {
		// Each element of s is toggled: removed if present, added otherwise.
		for (E e : s) {
			if (contains(e)) {
				remove(e);
			} else {
				add(e);
			}
		}
	}

	@Override
	public SortedSet<E> tailSet(E fromElement) {
		if (fromElement == null) { throw new NullPointerException(); }
		return new SubSet(fromElement, null);
	}

	/**
	 * Trims the stored {@link ArrayList ArrayList}'s capacity to be the array
	 * sorted sets current size.
	 */
	public void trimToSize() {
		data.trimToSize();
	}

	@Override
	public void union(Set<? extends E> s) {
		addAll(s);
	}

	@SuppressWarnings("unchecked")
	int compare(E e1, E e2) {
		// With no comparator, e1 is cast to Comparable; an element that is not Comparable throws
		// ClassCastException.
		if (comp == null) { return ((Comparable<? super E>) e1).compareTo(e2); }
		return comp.compare(e1, e2);
	}

	int indexOf(Object o) {
		try {
			// Returns the index when found, else -(insertion point) - 1. A value the ordering
			// cannot compare is reported as -1, that is, absent.
			return Collections.binarySearch(data, (E) o, comp);
		} catch (ClassCastException e) {
			return -1;
		}
	}
}
