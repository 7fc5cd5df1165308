/*
 * Lists the seven named puzzle states, passed to PolygonBlock.render.
 */
package com.obvadex.simplepuzzle;

public enum PuzzleState {
    ACTIVE,
    COMPLETED,
    COLLECTING,
    COLLECTED,
    MOVING,
    READY,
    HOME
    }
