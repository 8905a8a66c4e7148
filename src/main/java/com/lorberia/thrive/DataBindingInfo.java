/*
 * Declares an empty public class in this package with no members.
 */
package com.lorberia.thrive;

public class DataBindingInfo {
}
