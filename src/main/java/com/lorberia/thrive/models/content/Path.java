/*
 * A plain holder; getNodes returns the stored list itself, so adding to it changes this Path, and
 * id has a setter but no getter.
 */
package com.lorberia.thrive.models.content;

import java.util.List;

/**
 * One progress path of a content flow: its id and its nodes in order (null until the first node
 * is added).
 */
public class Path {
    private int id;
    private List<String> nodes;

    public void setId(int id) {
        this.id = id;
    }

    public List<String> getNodes() {
        return nodes;
    }

    public void setNodes(List<String> nodes) {
        this.nodes = nodes;
    }
}
