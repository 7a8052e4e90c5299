/*
 * Single-method contract by which each writer fills attributes of a given element.
 */
package com.tormerel.functions.impl.service.info;

import com.tormerel.comm.xml.AnyElement;

@FunctionalInterface
interface ElementWriter {
	void write(AnyElement domElement);
}
