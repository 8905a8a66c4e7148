/*
 * Enumerates tree growth stages, of which only STAGE_1 exists.
 */
package com.lorberia.thrive.models.forest;

/**
 * Growth stage of a tree in the game area. STAGE_1 is a sapling just planted from the queue; a
 * tree with no stage is fully grown.
 */
public enum TreeStage {
    STAGE_1
}
