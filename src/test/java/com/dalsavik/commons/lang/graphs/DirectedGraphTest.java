/*
 * Checks the directed graph on a shared four-edge fixture. The checks cover vertex and edge
 * counts, parallel edges between one pair of vertices, and refusal of a duplicate edge id. They
 * also cover exceptions for unknown vertices and each removal method, which returns true only when
 * something was removed.
 */
package com.dalsavik.commons.lang.graphs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;

import org.junit.Test;

public class DirectedGraphTest {

	/**
	 * Vertices 1 to 3; edges 10 (unweighted) and 11 from 1 to 2, 12 from 1 to 3, 13 from 2 to 3.
	 */
	private static DirectedGraph graph() {
		DirectedGraph g = new DirectedGraph();
		for (int v = 1; v <= 3; v++) {
			assertTrue(g.addVertex(v));
		}
		assertTrue(g.addEdge(10, 1, 2));
		assertTrue(g.addEdge(11, 1, 2, 2.5));
		assertTrue(g.addEdge(12, 1, 3, 1.0));
		assertTrue(g.addEdge(13, 2, 3));
		return g;
	}

	@Test
	public void buildAndRead() {
		DirectedGraph g = graph();
		// Vertex 1 already exists, so a second add reports false.
		assertFalse(g.addVertex(1));
		assertEquals(4, g.getNumEdges());
		assertEquals(4, g.getEdges().size());
		// Edges 10 and 11 both run from 1 to 2, so parallel edges are kept and counted separately.
		assertEquals(2, g.getNumEdges(1, 2));
		assertEquals(3, g.getNumOutgoingEdges(1));
		assertEquals(0, g.getNumOutgoingEdges(3));
		assertEquals(0, g.getNumEdges(3, 1));

		List<Double> weights = new ArrayList<Double>();
		for (DirectedGraph.Edge e : g.getEdges(1, 2)) {
			weights.add(e.getWeight());
		}
		// Edges order by eID descending.
		assertEquals(Arrays.asList(2.5, -1.0), weights);
	}

	@Test
	public void addRefusesDuplicatesAndMissingVertices() {
		DirectedGraph g = graph();
		// An existing edge id is refused even though the weight differs.
		assertFalse(g.addEdge(10, 1, 2, 7.0));
		assertThrows(NoSuchElementException.class, () -> g.addEdge(14, 1, 4));
		assertThrows(NoSuchElementException.class, () -> g.getEdges(4, 1));
		assertThrows(NoSuchElementException.class, () -> g.getOutgoingEdges(4));

		DirectedGraph other = new DirectedGraph();
		other.addVertex(4);
		// An edge touching a vertex this graph lacks is rejected with false here rather than an
		// exception, and the count stays at 4.
		assertFalse(g.addEdge(other.new Edge(14, 4, 4)));
		assertEquals(4, g.getNumEdges());
	}

	@Test
	public void remove() {
		DirectedGraph g = graph();
		// A freshly built edge with the same id and endpoints matches the stored one, so it is
		// removed; the repeat finds nothing.
		assertTrue(g.removeEdge(g.new Edge(12, 1, 3)));
		assertFalse(g.removeEdge(g.new Edge(12, 1, 3)));
		// This removes both parallel edges 10 and 11, leaving vertex 1 with no outgoing edges once
		// 12 is gone.
		assertTrue(g.removeEdges(1, 2));
		assertEquals(0, g.getNumOutgoingEdges(1));
		assertFalse(g.removeEdges(3, 1));
		// Only edge 13 is left, so removing it empties the graph.
		assertTrue(g.removeOutgoingEdges(2));
		assertFalse(g.removeOutgoingEdges(2));
		assertEquals(0, g.getNumEdges());
	}
}
