/*
 * Exercises one piece of each library area in turn and prints the results: a three-vertex directed
 * graph, sorted-set algebra, a quad tree query, one job on a two-thread pool, and a formatted log
 * call. The steps do not depend on one another, except that the final log line reads the edge
 * count of the graph built first.
 */
import com.dalsavik.commons.lang.graphs.DirectedGraph;
import com.dalsavik.commons.lang.sets.SortedArraySet;
import com.dalsavik.commons.lang.trees.QuadTree;
import com.dalsavik.commons.util.concurrent.ThreadPool;
import com.dalsavik.commons.util.logging.Log;

import java.awt.Rectangle;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

/**
 * Calls the library as a caller would and prints what comes back.
 */
public class Example {

    public static void main(String[] args) throws InterruptedException {
        DirectedGraph graph = new DirectedGraph();
        for (int v = 1; v <= 3; v++) {
            graph.addVertex(v);
        }
        // Arguments are edge id, source vertex, target vertex and weight; both endpoints must
        // already be vertices or the call throws.
        graph.addEdge(1, 1, 2, 1.5);
        // With no weight given, the edge later reports a weight of -1.0.
        graph.addEdge(2, 2, 3);
        System.out.println("edges: " + graph.getEdges());
        System.out.println("outgoing from 1: " + graph.getOutgoingEdges(1));

        SortedArraySet<Integer> set = new SortedArraySet<Integer>(Arrays.asList(5, 1, 3));
        set.union(new SortedArraySet<Integer>(Arrays.asList(2, 3)));
        System.out.println("union: " + set);
        // The union left {1, 2, 3, 5}, so intersecting with {1, 2, 9} leaves {1, 2}, whose power
        // set prints as [], [1], [2], [1, 2].
        set.intersection(new SortedArraySet<Integer>(Arrays.asList(1, 2, 9)));
        System.out.println("intersection: " + set);
        System.out.println("power set: " + set.powerSet());

        QuadTree tree = new QuadTree(new Rectangle(0, 0, 12, 12));
        tree.insert(7, new Rectangle(2, 2, 3, 3));
        tree.insert(8, new Rectangle(10, 10, 4, 4));
        // The tree may widen the requested bounds: a 6 by 3 rectangle becomes 8 by 8.
        System.out.println("quad tree bounds: " + tree.getBounds());
        // The query spans 0 to 4 on both axes, so it meets rectangle 7 (2 to 5) but not rectangle
        // 8 (10 to 14).
        System.out.println("indices in (0, 0, 4, 4): " + tree.getIndices(new Rectangle(0, 0, 4, 4)));

        ThreadPool pool = new ThreadPool(2);
        CountDownLatch done = new CountDownLatch(1);
        pool.submit(() -> {
            System.out.println("job ran on " + Thread.currentThread().getName());
            done.countDown();
        });
        // Waiting on the latch before shutdown makes sure the job has run, since a job handed over
        // after shutdown is not run.
        done.await();
        pool.shutdown();

        Log.i("logged through Log: %d edges", graph.getNumEdges());
    }
}
