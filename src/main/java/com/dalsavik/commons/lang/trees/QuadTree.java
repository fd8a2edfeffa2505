package com.dalsavik.commons.lang.trees;

import com.dalsavik.commons.lang.sets.SortedArraySet;

import java.awt.Rectangle;
import java.util.Set;
import java.util.SortedSet;

public class QuadTree {

    private final static int QUADRANT_FIRST  = 0;
    private final static int QUADRANT_SECOND = 1;
    private final static int QUADRANT_THIRD  = 2;
    private final static int QUADRANT_FOURTH = 3;

    private final Rectangle bounds;

    private QuadTreeNode root;

    /**
     * Constructs a quad tree with the given bounds in which indices will be added. The greatest
     * of the bounds width and height will be mapped to the size of the quad tree.
     * @param bounds the bounds to construct the quad tree with.
     * @throws java.lang.NullPointerException if the given bounds is null.
     * @throws java.lang.IllegalArgumentException if the given bounds is empty.
     */
    public QuadTree(Rectangle bounds) {
        if (bounds == null)       throw new NullPointerException();
        if (bounds.isEmpty())     throw new IllegalArgumentException();

        int size = Math.max(bounds.width, bounds.height);

        // Take the upper bound of the power of two
        size--;
        // Subtracting one first keeps exact powers of two unchanged, so 64 stays 64, while 100
        // becomes 99, smears to 127 and ends at 128. Above 2^30 the increment wraps to
        // Integer.MIN_VALUE.
        size |= size >> 1;
        size |= size >> 2;
        size |= size >> 4;
        size |= size >> 8;
        size |= size >> 16;
        size++;

        // The caller's rectangle is copied and keeps its origin; only its size is squared, so (10,
        // 20, 100, 60) becomes (10, 20, 128, 128).
        this.bounds = new Rectangle(bounds);
        this.bounds.setSize(size, size);

        root = new QuadTreeNode(this.bounds);
    }

    /**
     * Clears the quad tree.
     */
    public void clear() {
        // Drops every node; the new root is unsplit and empty.
        root = new QuadTreeNode(bounds);
    }

    /**
     * Clears the indices in the given bounds.
     * @param bounds the bounds to clear the indices from.
     * @throws java.lang.NullPointerException if the given bounds is null.
     */
    public void clear(Rectangle bounds) {
        if (bounds == null) throw new NullPointerException();
        if (bounds.isEmpty()) return;

        root.clear(bounds);
    }

    public Rectangle getBounds() {
        return bounds;
    }

    /**
     * Returns the indices at the given bounds.
     *
     * @param bounds the bounds of the indices to return.
     * @return the indices at the given bounds.
     * @throws java.lang.NullPointerException if the given bounds is null.
     */
    public Set<Integer> getIndices(Rectangle bounds) {
        if (bounds == null) throw new NullPointerException();
        if (bounds.isEmpty()) return new SortedArraySet<Integer>();

        return root.getIndices(bounds);
    }

    /**
     * Inserts the given index into the quad tree.
     * @param index the index to put in the quad tree.
     */
    public void insert(int index) {
        // Covers the whole tree, splitting it down to every leaf; a 128x128 tree builds 16384
        // leaves.
        root.insert(index, bounds);
    }

    /**
     * Inserts the given index at the given bounds into the quad tree.
     * @param index the index to put in the quad tree.
     * @param bounds the bounds of the index.
     * @throws java.lang.NullPointerException if the given bounds is null.
     * @throws java.lang.IllegalArgumentException if the given bounds is empty.
     */
    public void insert(int index, Rectangle bounds) {
        if (bounds == null) throw new NullPointerException();
        if (bounds.isEmpty()) throw new IllegalArgumentException();

        root.insert(index, bounds);
    }

    /**
     * An unsplit node holds a set, which starts empty; a split node has four children and null
     * indices. Since inserting into any node wider and taller than 1 splits it, only 1x1 leaves
     * ever store indices.
     */
    private class QuadTreeNode {

        private final Rectangle bounds;

        private QuadTreeNode[] subNodes;

        private SortedSet<Integer> indices;

        public QuadTreeNode(Rectangle bounds) {
            indices = new SortedArraySet<Integer>();

            this.bounds = bounds;
        }

        public void clear(Rectangle bounds) {
            // An unsplit node is either an empty node or a 1x1 leaf reached only because bounds
            // intersects it, so emptying its whole set is exact. Split structure is kept; only
            // leaf sets are emptied.
            if (!isTransparent()) {
                indices.clear();
            } else if (subNodes != null) {
                if (bounds.intersects(getQuadrantBounds(QUADRANT_FIRST)))  subNodes[QUADRANT_FIRST].clear(bounds);
                if (bounds.intersects(getQuadrantBounds(QUADRANT_SECOND))) subNodes[QUADRANT_SECOND].clear(bounds);
                if (bounds.intersects(getQuadrantBounds(QUADRANT_THIRD)))  subNodes[QUADRANT_THIRD].clear(bounds);
                if (bounds.intersects(getQuadrantBounds(QUADRANT_FOURTH))) subNodes[QUADRANT_FOURTH].clear(bounds);
            }
        }

        public Set<Integer> getIndices(Rectangle bounds) {
            // A sorted set merges an index stored in several leaves into one entry.
            Set<Integer> indices = new SortedArraySet<Integer>();

            if (!isTransparent()) {
                indices.addAll(this.indices);
            } else if (subNodes != null) {
                if (bounds.intersects(getQuadrantBounds(QUADRANT_FIRST)))  indices.addAll(subNodes[QUADRANT_FIRST].getIndices(bounds));
                if (bounds.intersects(getQuadrantBounds(QUADRANT_SECOND))) indices.addAll(subNodes[QUADRANT_SECOND].getIndices(bounds));
                if (bounds.intersects(getQuadrantBounds(QUADRANT_THIRD)))  indices.addAll(subNodes[QUADRANT_THIRD].getIndices(bounds));
                if (bounds.intersects(getQuadrantBounds(QUADRANT_FOURTH))) indices.addAll(subNodes[QUADRANT_FOURTH].getIndices(bounds));
            }

            return indices;
        }

        public void insert(int index, Rectangle bounds) {
            if (subNodes == null) {
                // Power-of-two sides halve exactly, so splitting ends at 1x1 leaves.
                if (this.bounds.width > 1 && this.bounds.height > 1) {
                    subNodes = new QuadTreeNode[4];

                    for (int i = 0; i < 4; i++) subNodes[i] = new QuadTreeNode(getQuadrantBounds(i));

                    // A split node delegates to its sub nodes
                    indices = null;
                } else if (indices == null) {
                    indices = new SortedArraySet<Integer>();
                }
            }

            if (!isTransparent()) {
                indices.add(index);
            } else {
                // The index goes into every quadrant it overlaps; any part outside the tree's
                // bounds is dropped without error.
                if (bounds.intersects(getQuadrantBounds(QUADRANT_FIRST)))  subNodes[QUADRANT_FIRST].insert(index, bounds);
                if (bounds.intersects(getQuadrantBounds(QUADRANT_SECOND))) subNodes[QUADRANT_SECOND].insert(index, bounds);
                if (bounds.intersects(getQuadrantBounds(QUADRANT_THIRD)))  subNodes[QUADRANT_THIRD].insert(index, bounds);
                if (bounds.intersects(getQuadrantBounds(QUADRANT_FOURTH))) subNodes[QUADRANT_FOURTH].insert(index, bounds);
            }
        }

        /**
         * Quadrants run from the right half at the smaller y, then left, lower left and lower
         * right.
         */
        private Rectangle getQuadrantBounds(int quadrant) {
            assert quadrant >= QUADRANT_FIRST && quadrant <= QUADRANT_FOURTH;

            Rectangle quadBounds = null;

            switch (quadrant) {
                case QUADRANT_FIRST:
                    quadBounds = new Rectangle(bounds.x + bounds.width / 2, bounds.y, bounds.width / 2, bounds.height / 2);

                    break;
                case QUADRANT_SECOND:
                    quadBounds = new Rectangle(bounds.x, bounds.y, bounds.width / 2, bounds.height / 2);

                    break;
                case QUADRANT_THIRD:
                    quadBounds = new Rectangle(bounds.x, bounds.y + bounds.height / 2, bounds.width / 2, bounds.height / 2);

                    break;
                default:
                    quadBounds = new Rectangle(bounds.x + bounds.width / 2, bounds.y + bounds.height / 2, bounds.width / 2, bounds.height / 2);

                    break;
            }

            return quadBounds;
        }

        private boolean isTransparent() {
            if (indices == null) return true;

            return false;
        }

    }

}
