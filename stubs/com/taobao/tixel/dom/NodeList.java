// Stands in for the video editor's document model (tixel DOM): the children of a node.
package com.taobao.tixel.dom;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class NodeList implements Iterable<Node> {
    private final List<Node> nodes;

    NodeList(List<Node> nodes) {
        this.nodes = Collections.unmodifiableList(new ArrayList<>(nodes));
    }

    public int getLength() {
        return nodes.size();
    }

    public Node item(int index) {
        return nodes.get(index);
    }

    @Override
    public Iterator<Node> iterator() {
        return nodes.iterator();
    }
}
