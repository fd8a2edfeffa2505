package com.dalsavik.commons.lang.sets;

import java.util.Set;

/**
 * Portrays an interface for set operations where the set must be mutable.
 *
 * @param <E>
 *            the objects held within the set
 */
public interface SetOperations<E> {

	/**
	 * Every operation except powerSet changes this set in place; powerSet returns a new set.
	 */
	public void difference(Set<? extends E> s);

	public void intersection(Set<? extends E> s);

	public void negate(Set<? extends E> univ);

	public Set<Set<E>> powerSet();

	public void symmetricDifference(Set<? extends E> s);

	public void union(Set<? extends E> s);
}
