/*
 * Read-only iterator over a list or an array; remove always throws an unchecked error instead of
 * removing anything.
 */
package com.tormerel.core.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class ArrayIterator<E> implements Iterator<E> {
	final private Iterator<E> iterator;

	public ArrayIterator(List<E> arr) {
		// It iterates a private copy, so later changes to the given list neither show up here nor
		// break the iteration.
		List<E> list = new ArrayList<>();
		for (E e : arr) {
			list.add(e);
		}
		iterator = list.iterator();
	}

	public ArrayIterator(E[] arr) {
		iterator = Arrays.asList(arr).iterator();
	}

	public boolean hasNext() {
		return iterator.hasNext();
	}

	public E next() {
		return iterator.next();
	}

	public void remove() {
		throw ThrowableUtil.create("remove not allowed", null);
	}

}
