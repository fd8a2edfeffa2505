package com.dalsavik.commons.lang.maps;

import java.math.BigInteger;
import java.util.Comparator;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * A TreeMap keyed by BigInteger; without a comparator the keys stay in ascending numeric order,
 * which IntegerList relies on for iteration in index order.
 */
public final class IntegerMap<E> extends TreeMap<BigInteger, E> {

	private static final long serialVersionUID = 1L;

	/**
	 * @post constructs a new TreeMap
	 */
	public IntegerMap() {
	}

	/**
	 * @post constructs a new TreeMap and initialises it with values from the supplied map
	 * @param m	the initial contents of the IntegerMap
	 */
	public IntegerMap(Map<? extends BigInteger, ? extends E> m) {
		super(m);
	}

	/**
	 * @post constructs a new TreeMap ordered by the supplied comparator
	 * @param comparator	the comparator used to order the IntegerMap
	 */
	public IntegerMap(Comparator<? super BigInteger> comparator) {
		super(comparator);
	}

	/**
	 * @post constructs a new TreeMap and initialises it with values from the supplied map
	 * @param m	the initial contents of the IntegerMap
	 */
	public IntegerMap(SortedMap<BigInteger, ? extends E> m) {
		super(m);
	}
}
