package com.tormerel.core.util;

import com.tormerel.core.data.DataColumn;

import java.util.Collection;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The list type of the configuration model and of shared column lists. Each change copies the
 * content, so an iteration always sees the content fixed at its start, even while another thread
 * (a project reload, an unmarshaller) changes the list. Elements that are {@link Identifiable} can be
 * looked up by their identifier.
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

	/** The element at the index. */
	public T getAt(final int index) {
		return get(index);
	}

	/** Whether an element has the identifier. */
	public boolean containsIdentifier(final String identifier) {
		return getByIdentifier(identifier) != null;
	}

	/** The first element with the identifier, null if there is none. */
	public T getByIdentifier(final String identifier) {
		// Iterates over a snapshot, so a concurrent change neither throws nor shows up mid-loop.
		for (T element : this) {
			if (element instanceof Identifiable && Objects.equals(identifier, ((Identifiable) element).getIdentifier())) {
				return element;
			}
		}
		return null;
	}

	/** The first column (or other element) with the name, null if there is none. */
	public T getByName(final String name) {
		for (T element : this) {
			// Columns match by name and other Identifiables by identifier. Any other element has
			// no name, so a null name matches it.
			final String elementName = element instanceof DataColumn ? ((DataColumn) element).getName()
					: (element instanceof Identifiable ? ((Identifiable) element).getIdentifier() : null);
			if (Objects.equals(name, elementName)) {
				return element;
			}
		}
		return null;
	}

	/** Adds the element, in place of an element with the same identifier if there is one. */
	public synchronized void put(final T element) {
		// The lock keeps two puts of the same identifier from both missing the lookup and both
		// adding.
		if (element instanceof Identifiable) {
			final T previous = getByIdentifier(((Identifiable) element).getIdentifier());
			if (previous != null) {
				set(indexOf(previous), element);
				return;
			}
		}
		// Elements without an identifier are always appended, duplicates included.
		add(element);
	}
}
