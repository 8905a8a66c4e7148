/*
 * A plain holder filled through its setters; both fields are null until set, and looking up a node
 * that is on no path returns null, which throws if unboxed to int.
 */
package com.lorberia.thrive.models.content;

import java.util.List;
import java.util.Map;

/**
 * The progress paths of a content flow: runs of nodes that show a step progress bar, and for each
 * such node the id of its path (ids start at 1, so path id n is paths[n - 1]).
 */
public class FlowPath {
    private List<Path> paths;
    private Map<String, Integer> nodePathIDMap;

    public List<Path> getPaths() {
        return paths;
    }

    public void setPaths(List<Path> paths) {
        this.paths = paths;
    }

    public Map<String, Integer> getNodePathIDMap() {
        return nodePathIDMap;
    }

    public void setNodePathIDMap(Map<String, Integer> nodePathIDMap) {
        this.nodePathIDMap = nodePathIDMap;
    }
}
