/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.tormerel.gui.empty;

public class Dummy {
}
