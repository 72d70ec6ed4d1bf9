/*
 * The walk is lazy and kept as a stack of child iterators. next takes the top iterator's next node
 * and pushes that node's own children, so they come before its siblings. hasNext pops iterators
 * that have run out.
 */
package unnamed;

import com.taobao.tixel.dom.Node;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks the nodes below a document node in document order (depth first), the node itself not
 * included.
 */
public final class NodeIterators {
    private NodeIterators() {
    }

    public static Iterator<Node> iterate(Node root) {
        final Deque<Iterator<Node>> stack = new ArrayDeque<>();
        stack.push(root.getChildNodes().iterator());
        return new Iterator<Node>() {
            @Override
            public boolean hasNext() {
                // Drained iterators are popped until the top one has a node left. After a leaf's
                // empty child iterator and its parent's last child are popped, the walk goes on at
                // the grandparent's next child.
                while (!stack.isEmpty() && !stack.peek().hasNext()) {
                    stack.pop();
                }
                return !stack.isEmpty();
            }

            @Override
            public Node next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                Node node = stack.peek().next();
                stack.push(node.getChildNodes().iterator());
                return node;
            }
        };
    }
}
