// Stands in for the video editor's document model (tixel DOM): a node of the track tree.
package com.taobao.tixel.dom;

import java.util.ArrayList;

public class Node implements Cloneable {
    private Node parent;
    private ArrayList<Node> children = new ArrayList<>();

    public NodeList getChildNodes() {
        return new NodeList(children);
    }

    public Node getParentNode() {
        return parent;
    }

    public Node appendChild(Node child) {
        if (child.parent != null) {
            child.parent.children.remove(child);
        }
        child.parent = this;
        children.add(child);
        return child;
    }

    /** A copy of this node without a parent; with deep, its subtree is copied too. */
    public Node cloneNode(boolean deep) {
        Node copy;
        try {
            copy = (Node) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
        copy.parent = null;
        copy.children = new ArrayList<>();
        if (deep) {
            for (Node child : children) {
                copy.appendChild(child.cloneNode(true));
            }
        }
        return copy;
    }
}
