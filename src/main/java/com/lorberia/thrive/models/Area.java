/*
 * Plain holder for an area's id and name, with no accessors.
 */
package com.lorberia.thrive.models;

public class Area {
    String id;
    String name;
}
