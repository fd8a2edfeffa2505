package com.dalsavik.commons.lang.graphs;

import com.dalsavik.commons.lang.sets.SortedArraySet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

/**
 * Represents the JDirectedGraph class.
 *
 */
public class DirectedGraph {

	/**
	 * Represents the edge class as used by graphs.
	 *
	 */
	public class Edge implements Comparable<Edge> {

		final int eID;

		final int src;

		final int end;

		final double weight;

		/**
		 * @post constructs a new edge
		 * @param eID
		 *            the identifer of the edge
		 * @param src
		 *            the source vertex's identifer
		 * @param end
		 *            the destination vertex's identifer
		 * @throws NoSuchElementException
		 *             if the source and/or destination vertices don't exist in
		 *             the graph
		 */
		public Edge(int eID, int src, int end) {
			// An unweighted edge carries weight -1, and weight counts in equals and hashCode, so
			// it never equals a weighted edge with the same ids.
			this(eID, src, end, -1);
		}

		/**
		 * @post constructs a new edge
		 * @param eID
		 *            the identifier of the edge
		 * @param src
		 *            the source vertex's identifer
		 * @param end
		 *            the destination vertex's identifer
		 * @param weight
		 *            the weight of this edge
		 * @throws NoSuchElementException
		 *             if the source and/or destination vertices don't exist in
		 *             the graph
		 */
		public Edge(int eID, int src, int end, double weight) {
			// Edge is an inner class, so this checks the vertices of the enclosing graph; the edge
			// cannot be built until both endpoints have been added there.
			if (!containsVertex(src) || !containsVertex(end)) { throw new NoSuchElementException(); }

			this.eID = eID;
			this.src = src;
			this.end = end;
			this.weight = weight;
		}

		@Override
		public int compareTo(Edge e) {
			// Orders by eID, then src, then end, each descending: for eIDs 2 and 5 this returns 5
			// - 2 = 3, so edge 2 sorts after edge 5. Weight is ignored, so a sorted set treats
			// edges that differ only in weight as one element.
			return eID == e.eID ? src == e.src ? e.end - end : e.src - src : e.eID - eID;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj) { return true; }
			if ((obj == null) || !(obj instanceof Edge)) { return false; }
			Edge other = (Edge) obj;
			// DirectedGraph keeps Object's identity equals, so edges of two different graphs are
			// never equal.
			if (!getOuterType().equals(other.getOuterType())) { return false; }
			if (eID != other.eID) { return false; }
			if (end != other.end) { return false; }
			if (src != other.src) { return false; }
			// Comparing bit patterns makes NaN equal to NaN and 0.0 differ from -0.0, matching
			// hashCode.
			if (Double.doubleToLongBits(weight) != Double.doubleToLongBits(other.weight)) { return false; }
			return true;
		}

		public int getEID() {
			return eID;
		}

		public int getEnd() {
			return end;
		}

		public int getSrc() {
			return src;
		}

		public double getWeight() {
			return weight;
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			// Hashes the same fields equals compares, including the owning graph.
			result = prime * result + getOuterType().hashCode();
			result = prime * result + eID;
			result = prime * result + end;
			result = prime * result + src;
			long temp;
			temp = Double.doubleToLongBits(weight);
			// Folds the 64-bit pattern of the weight into 32 bits by XOR of its two halves.
			result = prime * result + (int) (temp ^ (temp >>> 32));
			return result;
		}

		@Override
		public String toString() {
			return "Edge [eID=" + eID + ", src=" + src + ", end=" + end + ", weight=" + weight + "]";
		}

		private DirectedGraph getOuterType() {
			return DirectedGraph.this;
		}
	}

	/**
	 * Vertex ids kept in ascending order; vertices can be added but are never removed here.
	 */
	Set<Integer> vertices;

	/**
	 * Maps a source vertex to its outgoing edges. A vertex gets an entry only when its first edge
	 * is added, so every reader must handle a missing key.
	 */
	Map<Integer, Set<Edge>> adjacencyList;

	/**
	 * @post constructs a new directed graph
	 */
	public DirectedGraph() {
		vertices = new SortedArraySet<Integer>();
		adjacencyList = new HashMap<Integer, Set<Edge>>();
	}

	/**
	 * @post adds an edge to the graph if it is valid
	 * @param e
	 *            the edge to add to the graph
	 * @return true if the edge was added.
	 * @return false if the edge was not added for any reason (e.g. an equal
	 *         edge was already in the graph, or the src or end vertex did not
	 *         exist)
	 */
	public boolean addEdge(Edge e) {
		if (e == null) { throw new NullPointerException(); }
		// The edge may have been built against another graph, so its endpoints are checked again
		// against this one.
		if (!valid(e)) { return false; }

		// If the src list isn't already listed in the map, add it in
		if (!adjacencyList.containsKey(e.src)) {
			adjacencyList.put(e.src, new SortedArraySet<Edge>());
		}

		// Returns false when an edge with the same eID, src and end is already there, whatever its
		// weight.
		return adjacencyList.get(e.src).add(e);
	}

	/**
	 * @post creates and adds an edge to the graph if it is valid
	 * @param eID
	 *            the identifier of the edge
	 * @param src
	 *            the source vertex's identifer
	 * @param end
	 *            the destination vertex's identifer
	 * @return true if the edge was added.
	 * @return false if the edge was not added (e.g. an equal edge was already
	 *         in the graph)
	 * @throws NoSuchElementException
	 *             if the source and/or destination vertices don't exist in
	 *             the graph
	 */
	public boolean addEdge(int eID, int src, int end) {
		// The Edge constructor throws NoSuchElementException for a missing endpoint before
		// addEdge's own check could return false.
		return addEdge(new Edge(eID, src, end));
	}

	/**
	 * @post creates and adds a weighted edge to the graph if it is valid
	 * @param eID
	 *            the identifier of the edge
	 * @param src
	 *            the source vertex's identifer
	 * @param end
	 *            the destination vertex's identifer
	 * @param weight
	 *            the weight of the edge
	 * @return true if the edge was added.
	 * @return false if the edge was not added (e.g. an equal edge was already
	 *         in the graph)
	 * @throws NoSuchElementException
	 *             if the source and/or destination vertices don't exist in
	 *             the graph
	 */
	public boolean addEdge(int eID, int src, int end, double weight) {
		return addEdge(new Edge(eID, src, end, weight));
	}

	/**
	 * @post adds a vertex to the graph
	 * @param v
	 *            the vertex's identifier
	 * @return true iff the vertex wasn't already in the graph
	 *         <ul>
	 *         <li>true if the vertex wasn't already in the graph and was added
	 *         <li>false if the vertex was already in the graph
	 *         </ul>
	 */
	public boolean addVertex(int v) {
		return vertices.add(v);
	}

	/**
	 * @pure
	 * @param v
	 *            the vertex's identifier
	 * @return true iff the vertex is in the graph
	 */
	public boolean containsVertex(int v) {
		return vertices.contains(v);
	}

	/**
	 * @pure
	 * @return a copy of all the edges in the graph
	 */
	public Set<Edge> getEdges() {
		// Edges from different sources never compare as equal, so merging the per-source sets
		// loses none.
		Set<Edge> edges = new SortedArraySet<Edge>();
		for (Set<Edge> set : adjacencyList.values()) {
			edges.addAll(set);
		}
		return edges;
	}

	/**
	 * @pure
	 * @param src
	 *            the source vertex's identifier
	 * @param end
	 *            the destination vertex's identifier
	 * @return a copy of all the edges from src to end
	 */
	public Set<Edge> getEdges(int src, int end) {
		if (!containsVertex(src) || !containsVertex(end)) { throw new NoSuchElementException(); }

		// A vertex that never had an edge added has no entry and yields an empty set.
		if (adjacencyList.containsKey(src)) {
			Set<Edge> edges = new SortedArraySet<Edge>();
			for (Edge e : adjacencyList.get(src)) {
				if (e.end == end) {
					edges.add(e);
				}
			}
			return edges;
		} else {
			return new SortedArraySet<Edge>();
		}
	}

	/**
	 * @pure
	 * @return the total number of edges in the graph
	 */
	public int getNumEdges() {
		// Builds a full copy of every edge just to count them.
		return getEdges().size();
	}

	/**
	 * @pure
	 * @param src
	 *            the source vertex's identifier
	 * @param end
	 *            the destination vertex's identifier
	 * @return the number of edges from vertex src to vertex end
	 * @throws NoSuchElementException
	 *             if the source and/or destination vertices don't exist in
	 *             the graph
	 */
	public int getNumEdges(int src, int end) {
		if (!containsVertex(src) || !containsVertex(end)) { throw new NoSuchElementException(); }

		return getEdges(src, end).size();
	}

	/**
	 * @pure
	 * @param v
	 *            the vertex's identifer
	 * @return the number of outgoing edges from v
	 * @throws NoSuchElementException
	 *             if the vertex does not exist in the graph
	 */
	public int getNumOutgoingEdges(int v) {
		if (!containsVertex(v)) { throw new NoSuchElementException(); }

		return getOutgoingEdges(v).size();
	}

	/**
	 * @pure
	 * @param v
	 *            the vertex's identifier
	 * @return the edges outgoing from v
	 * @throws NoSuchElementException
	 *             if the vertex does not exist in the graph
	 */
	public Set<Edge> getOutgoingEdges(int v) {
		if (!containsVertex(v)) { throw new NoSuchElementException(); }

		if (adjacencyList.containsKey(v)) {
			// Returns the live backing set, so changes through it alter the graph; the empty set
			// for a vertex without an entry is a fresh one and is not linked to the graph.
			return adjacencyList.get(v);
		} else {
			return new SortedArraySet<Edge>();
		}
	}

	/**
	 * @post removes an edge from the graph
	 * @param e
	 *            the edge to remove
	 * @return true if the edge was removed
	 * @return false if the edge wasn't in the graph
	 */
	public boolean removeEdge(Edge e) {
		if (e == null) { throw new NullPointerException(); }

		if (adjacencyList.containsKey(e.src)) {
			// Lookup goes through compareTo, so an edge with the same ids but another weight is
			// also removed.
			return adjacencyList.get(e.src).remove(e);
		} else {
			return false;
		}
	}

	/**
	 * @post removes all the edges from vertex src to vertex end
	 * @param src
	 *            the edges origin's identifier
	 * @param end
	 *            the edges destination's identifier
	 * @return true if one or more edges were removed
	 * @return false if the source only contains edges to other nodes
	 * @throws NoSuchElementException
	 *             if the source and/or destination nodes do not exist in the
	 *             graph
	 */
	public boolean removeEdges(int src, int end) {
		if (!containsVertex(src) || !containsVertex(end)) { throw new NoSuchElementException(); }

		if (adjacencyList.containsKey(src)) {
			// Matches are collected first because removing from the backing list while iterating
			// over it throws ConcurrentModificationException.
			List<Edge> remove = new ArrayList<Edge>();
			for (Edge e : adjacencyList.get(src)) {
				if (e.end == end) {
					remove.add(e);
				}
			}
			return adjacencyList.get(src).removeAll(remove);
		} else {
			return false;
		}
	}

	/**
	 * @post removes all the edges outgoing from the vertex
	 * @param v
	 *            the vertex's identifer
	 * @return true if one or more edge were removed
	 * @return false if the vertex didn't have any outgoing edges
	 * @throws NoSuchElementException
	 *             if the vertex does not exist in the graph
	 */
	public boolean removeOutgoingEdges(int v) {
		if (!containsVertex(v)) { throw new NoSuchElementException(); }

		if (adjacencyList.containsKey(v)) {
			// Dropping the entry removes every outgoing edge at once; a later addEdge from v
			// creates a new one.
			adjacencyList.remove(v);
			return true;
		} else {
			return false;
		}
	}

	@Override
	public String toString() {
		return "JDirectedGraph [vertices=" + vertices + ", adjacencyList=" + adjacencyList + "]";
	}

	// Checks an edge is valid and can be added to the graph
	private boolean valid(Edge e) {
		// If the source or destination nodes doesn't exist in the graph
		if (!containsVertex(e.src) || !containsVertex(e.end)) { return false; }

		return true;
	}
}
