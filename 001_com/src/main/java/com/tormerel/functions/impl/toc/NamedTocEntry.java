/*
 * Joins the id and label contracts into one interface and adds no members.
 */
package com.tormerel.functions.impl.toc;

public interface NamedTocEntry extends Identifiable, Titled {

}
