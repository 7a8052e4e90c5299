package com.tormerel.core.util;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;

/**
 * List of the Tibco GUI beans (Object_GUI children, Data_GUI records) whose clone() also clones
 * its elements, so that a component cloned by TibcoComponent.clone() gets its own child elements
 * and replacing hookins in the copy leaves the template untouched.
 * <p>
 * Elements that are {@link Cloneable} and have a public clone() are copied through it; any other
 * element (a String, for example) is shared, as it is in a plain {@link ArrayList} clone.
 *
 * @param <E>
 *         type of the elements
 */
public class CloneableList<E> extends ArrayList<E> implements Cloneable {

	private static final long serialVersionUID = 1L;

	public CloneableList() {
		super();
	}

	public CloneableList(final Collection<? extends E> items) {
		super(items);
	}

	/**
	 * @return a new list holding a copy of each cloneable element, in the same order
	 */
	@Override
	@SuppressWarnings("unchecked")
	public CloneableList<E> clone() {
		// A fresh list, not super.clone(), so the copy never shares the backing array with the
		// template.
		CloneableList<E> copy = new CloneableList<E>();
		for (E item : this) {
			// Null elements are kept as null, since null is not an instance of Cloneable.
			copy.add((E) cloneItem(item));
		}
		return copy;
	}

	private static Object cloneItem(final Object item) {
		if (!(item instanceof Cloneable)) {
			return item;
		}
		try {
			// getMethod finds only a public clone(). If the element's class cannot be accessed,
			// invoke throws and the error is wrapped below.
			Method method = item.getClass().getMethod("clone");
			return method.invoke(item);
		}
		catch (NoSuchMethodException e) {
			// Cloneable without a public clone(): share it, as ArrayList.clone() does.
			return item;
		}
		catch (ReflectiveOperationException e) {
			// This also wraps an exception thrown by the element's own clone().
			throw new IllegalStateException("Failed to clone the list element " + item.getClass().getName(), e);
		}
	}
}
