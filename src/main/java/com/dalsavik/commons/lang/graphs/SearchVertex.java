package com.dalsavik.commons.lang.graphs;

import java.util.LinkedList;
import java.util.List;

/**
 * Class containing all of A* search's required information.
 *
 */
public class SearchVertex implements Comparable<SearchVertex> {

	private final int vID;

	private final int eID;

	private final SearchVertex src;

	private final double cost;

	private final double costSoFar;

	private final double heuristicCost;

	/**
	 * Constructs a new searchable searchVertex.
	 *
	 * @param vID
	 *            the vertex's identifier
	 * @param cost
	 *            the vertex's cost
	 */
	public SearchVertex(int vID, double cost) {
		// A start vertex has no incoming edge (eID -1), no predecessor and no heuristic cost.
		this(vID, -1, null, cost, 0);
	}

	/**
	 * Constructs a new searchable searchVertex.
	 *
	 * @param vID
	 *            the vertex's identifier
	 * @param cost
	 *            the vertex's cost
	 * @param heuristicCost
	 *            the heuristic cost to completion from this vertex
	 */
	public SearchVertex(int vID, double cost, double heuristicCost) {
		this(vID, -1, null, cost, heuristicCost);
	}

	/**
	 * Constructs a new searchable searchVertex.
	 *
	 * @param vID
	 *            the vertex's identifier
	 * @param eID
	 *            the edge's identifier from the previous searchVertex
	 * @param src
	 *            the previous searchVertex, or null if starting searchVertex
	 * @param cost
	 *            the searchVertex's cost
	 */
	public SearchVertex(int vID, int eID, SearchVertex src, double cost) {
		this(vID, eID, src, cost, 0);
	}

	/**
	 * Constructs a new searchable searchVertex.
	 *
	 * @param vID
	 *            the vertex's identifier
	 * @param eID
	 *            the edge's identifier that led to this vertex
	 * @param src
	 *            the previous SearchVertex, or null if it is the starting
	 *            vertex
	 * @param cost
	 *            the vertex's cost
	 * @param heuristicCost
	 *            the heuristic cost to completion from this vertex
	 */
	public SearchVertex(int vID, int eID, SearchVertex src, double cost, double heuristicCost) {
		this.vID = vID;
		this.eID = eID;
		this.src = src;
		this.cost = cost;
		// costSoFar sums the cost of every earlier vertex on the path, not this one's. Start cost
		// 2, child cost 3: the grandchild gets (0 + 2) + 3 = 5.
		this.costSoFar = src == null ? 0 : src.costSoFar + src.cost;
		this.heuristicCost = heuristicCost;
	}

	@Override
	public int compareTo(SearchVertex sv) {
		// signum keeps small differences: totals 4.5 and 4.2 differ by 0.3, which a plain int cast
		// would turn into 0. Equal totals compare as 0.
		return (int) Math.signum(getTotalCost() - sv.getTotalCost());
	}

	/**
	 * @pure
	 * @return the edge's identifier that led to this searchVertex
	 */
	public int getEID() {
		return eID;
	}

	/**
	 * @pure
	 * @return the edges that led to this searchVertex
	 */
	public List<Integer> getPathEID() {
		List<Integer> path = new LinkedList<Integer>();
		SearchVertex sv = this;
		// The start vertex contributes no edge, so this path is one shorter than getPathVID.
		while (sv.src != null) {
			// Prepending while walking back from this vertex yields the path in start-to-end
			// order.
			path.add(0, sv.eID);
			sv = sv.src;
		}
		return path;
	}

	/**
	 * @pure
	 * @return the vertices that led to this searchVertex
	 */
	public List<Integer> getPathVID() {
		List<Integer> path = new LinkedList<Integer>();
		SearchVertex sv = this;
		while (sv != null) {
			path.add(0, sv.vID);
			sv = sv.src;
		}
		return path;
	}

	/**
	 * @pure
	 * @return the src searchVertex that connects to this searchVertex
	 */
	public SearchVertex getSrc() {
		return src;
	}

	/**
	 * @pure
	 * @return the total cost of the vertex
	 */
	public double getTotalCost() {
		// For the grandchild above at cost 5 with heuristic 4, the total is 5 + 5 + 4 = 14.
		return cost + costSoFar + heuristicCost;
	}

	/**
	 * @pure
	 * @return the vertex's identifier
	 */
	public int getVID() {
		return vID;
	}

	@Override
	public String toString() {
		return "SearchVertex [vID=" + vID + ", eID=" + eID + ", srcID=" + (src == null ? -1 : src.vID) + ", cost=" + cost + ", costSoFar=" + costSoFar + ", heuristicCost=" + heuristicCost + "]";
	}
}
