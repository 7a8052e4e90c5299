package com.tormerel.core.util;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The list type of the configuration model and of shared column lists. Each change copies the
 * content, so an iteration always sees the content fixed at its start, even while another thread
 * (a project reload, an unmarshaller) changes the list.
 */
public class FixedList<T> extends CopyOnWriteArrayList<T> {

	private static final long serialVersionUID = 2186712533941052311L;

	public FixedList() {
		super();
	}

	public FixedList(final Collection<? extends T> values) {
		super(values);
	}

	public FixedList(final T[] values) {
		super(values);
	}
}
