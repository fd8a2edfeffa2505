/*
 * Checks that a chain of search vertices reports its accumulated cost and its vertex and edge id
 * paths. It also checks that a priority queue of them yields the cheapest total first.
 */
package com.dalsavik.commons.lang.graphs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Arrays;
import java.util.PriorityQueue;

import org.junit.Test;

public class SearchVertexTest {

	@Test
	public void pathCostsAndOrder() {
		SearchVertex start = new SearchVertex(1, 2);
		SearchVertex child = new SearchVertex(2, 10, start, 3);
		SearchVertex grandchild = new SearchVertex(3, 11, child, 5, 4);
		// The expected 14 equals 2 + 3 + 5 + 4, the numbers passed along the chain.
		assertEquals(14, grandchild.getTotalCost(), 0);
		assertEquals(Arrays.asList(1, 2, 3), grandchild.getPathVID());
		assertEquals(Arrays.asList(10, 11), grandchild.getPathEID());

		SearchVertex near = new SearchVertex(4, 4.2);
		SearchVertex far = new SearchVertex(5, 4, 0.5);
		PriorityQueue<SearchVertex> open = new PriorityQueue<SearchVertex>(Arrays.asList(grandchild, far, near));
		// The queue polls by ascending total: near at 4.2, then far at 4 + 0.5 = 4.5, then
		// grandchild at 14.
		assertSame(near, open.poll());
		assertSame(far, open.poll());
		assertSame(grandchild, open.poll());
	}
}
