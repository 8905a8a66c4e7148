/*
 * Exception subclass holding a private error string with no accessors.
 */
package com.lorberia.thrive.models;

public class CustomErrorModel extends Exception {
    private String error;
}
