package com.tormerel.handler;

import com.tormerel.context.CleanerUtil;
import com.tormerel.log.ContextRuntimeException;
import com.tormerel.log.ELogCode;
import com.tormerel.reflect.AReflectWrapperI2R;
import com.tormerel.reflect.ReflectException;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Object reference handed to a handler loaded by another classloader, which sees it through its
 * own IObjectReference (the proxy of this wrapper). Copies share one reference count: the object
 * is released when the last copy is released, and at the latest when the objects of the thread
 * are released ({@link CleanerUtil#releaseAllInCurrentThread()}), where every reference is
 * registered.
 */
@SuppressWarnings("unchecked")
public class ReflectObjectReference<T> extends AReflectWrapperI2R<IObjectReference<T>> implements IObjectReference<T> {
	private final Class<?> objectReferenceClassRaw;
	private final T object;
	/**
	 * Shared by the original and all its copies; the object is released when it drops to 0.
	 */
	private final AtomicInteger count;
	/**
	 * Per copy, so releasing one copy twice never counts down for another copy.
	 */
	private boolean released;

	public ReflectObjectReference(final Class<?> objectReferenceClassRaw, final T object) throws ReflectException {
		this(objectReferenceClassRaw, object, new AtomicInteger());
	}

	private ReflectObjectReference(final Class<?> objectReferenceClassRaw, final T object, final AtomicInteger count) throws ReflectException {
		super((Class<IObjectReference<T>>) (Class<?>) IObjectReference.class, objectReferenceClassRaw);
		this.objectReferenceClassRaw = objectReferenceClassRaw;
		this.object = object;
		this.count = count;
		// Every construction, copies included, adds one to the shared count.
		count.incrementAndGet();
		CleanerUtil.registerReference(this);
	}

	@Override
	public T get() {
		return this.object;
	}

	@Override
	public IObjectReference<T> copy() {
		try {
			// Example: a reference and two copies give a count of 3; only the third release
			// reaches 0 and releases the object.
			return new ReflectObjectReference<T>(this.objectReferenceClassRaw, this.object, this.count);
		} catch (final ReflectException e) {
			throw ContextRuntimeException.create(e, ELogCode.ERROR_OBJECT_INSTANCE, "failed to copy object reference (class: %s)", this.objectReferenceClassRaw);
		}
	}

	/**
	 * Drops this reference; the object itself is released with the last reference. A second call
	 * does nothing.
	 */
	public void release() {
		if (this.released) {
			return;
		}
		this.released = true;
		// Only the release that brings the count to 0 releases the object.
		if (this.count.decrementAndGet() == 0) {
			CleanerUtil.release(this.object);
		}
	}
}
