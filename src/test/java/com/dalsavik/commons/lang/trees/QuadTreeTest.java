/*
 * Checks the quad tree. It covers the widening of its bounds and the queries for indices whose
 * rectangles meet an area. It also covers insertion without a rectangle, which covers the whole
 * bounds, and clearing of an area, which removes coverage only inside it. Rectangles with zero
 * width are treated specially.
 */
package com.dalsavik.commons.lang.trees;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class QuadTreeTest {

    private static Set<Integer> set(Integer... indices) {
        return new HashSet<Integer>(Arrays.asList(indices));
    }

    @Test
    public void insertQueryAndClear() {
        QuadTree tree = new QuadTree(new Rectangle(10, 20, 6, 3));
        // A 6 by 3 rectangle becomes an 8 by 8 square anchored at the same corner.
        assertEquals(new Rectangle(10, 20, 8, 8), tree.getBounds());

        tree.insert(1, new Rectangle(10, 20, 2, 2));
        tree.insert(2, new Rectangle(14, 24, 2, 2));
        // With no rectangle, index 3 shows up in every query inside the bounds, though not at (30,
        // 30), which lies outside.
        tree.insert(3);
        assertEquals(set(1, 3), tree.getIndices(new Rectangle(10, 20, 1, 1)));
        assertEquals(set(2, 3), tree.getIndices(new Rectangle(15, 25, 1, 1)));
        assertEquals(set(1, 2, 3), tree.getIndices(new Rectangle(11, 21, 4, 4)));
        assertEquals(set(), tree.getIndices(new Rectangle(30, 30, 2, 2)));

        tree.clear(new Rectangle(10, 20, 4, 4));
        assertEquals(set(), tree.getIndices(new Rectangle(10, 20, 4, 4)));
        // Index 3 survives outside the cleared 4 by 4 area while index 1, wholly inside it, is
        // gone.
        assertEquals(set(2, 3), tree.getIndices(new Rectangle(14, 24, 1, 1)));
        assertEquals(set(3), tree.getIndices(new Rectangle(14, 20, 1, 1)));

        tree.clear();
        assertEquals(set(), tree.getIndices(tree.getBounds()));
    }

    @Test
    public void emptyRectangles() {
        Rectangle empty = new Rectangle(0, 0, 0, 5);
        // A zero-width rectangle is refused when building the tree or inserting. Clearing or
        // querying with one is accepted, and the query returns nothing.
        assertThrows(IllegalArgumentException.class, () -> new QuadTree(empty));
        QuadTree tree = new QuadTree(new Rectangle(0, 0, 4, 4));
        assertThrows(IllegalArgumentException.class, () -> tree.insert(1, empty));
        tree.insert(1);
        tree.clear(empty);
        assertTrue(tree.getIndices(empty).isEmpty());
        assertEquals(set(1), tree.getIndices(new Rectangle(0, 0, 1, 1)));
    }
}
