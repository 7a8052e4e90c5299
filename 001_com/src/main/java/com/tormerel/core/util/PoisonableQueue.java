package com.tormerel.core.util;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Blocking queue with a shared poison marker that wakes every consumer; nodes wrap values so that
 * null can be queued.
 */
public class PoisonableQueue<E> {

	private LinkedBlockingQueue<Node2<E>> queue;
	/**
	 * The poison is compared by identity, so a queued null value is never mistaken for it even
	 * though both hold null.
	 */
	private final Node2<E> poison = new Node2<E>(null);
	private UncheckedException error;

	public PoisonableQueue() {
		queue = new LinkedBlockingQueue<>();
	}

	public void putPoison() {
		queue.add(poison);
	}

	private class Node2<T> {
		private final T value;

		private Node2(T obj) {
			this.value = obj;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			}
			if (obj == null || obj == poison || (Object) this == poison) {
				return false;
			}
			if (getClass() != obj.getClass()) {
				return false;
			}
			Node2<T> other = (Node2<T>) obj;
			if (value == other.value) {
				return true;
			}
			if (value == null || other.value == null) {
				return false;
			}
			if (!value.equals(other.value)) {
				return false;
			}
			return true;
		}
	}

	/**
	 * The given exception will be thrown by subsequent calls of {@link #take()}.
	 */
	public void closeWith(UncheckedException error) {
		// error is set before the poison is added, so a consumer woken by the poison sees the
		// exception.
		this.error = error;
		putPoison();
	}

	/**
	 * @param value
	 *            may be null
	 */
	public void put(E value) {
		queue.offer(new Node2<>(value));
	}

	/**
	 * @param value
	 *            may be null
	 */
	public void addIfAbsent(E value) {
		Node2<E> node = new Node2<E>(value);
		// The check and the offer are not atomic; two concurrent calls can both add the same
		// value.
		if (!queue.contains(node)) {
			queue.offer(node);
		}
	}

	public boolean contains(E value) {
		Node2<E> node = new Node2<E>(value);
		return queue.contains(node);
	}

	public boolean remove(E value) {
		Node2<E> node = new Node2<E>(value);
		return queue.remove(node);
	}

	/**
	 * Removes all queued objects.
	 */
	public void clear() {
		queue.clear();
	}

	/**
	 * @return an object, or null, if the blocked thread is interrupted, the queue has been
	 *         poisoned or null has been queued
	 */
	public E take() {
		if (error != null) {
			throw error;
		}
		Node2<E> node = null;
		try {
			node = queue.take();
		} catch (@SuppressWarnings("unused") InterruptedException exc) {
			Thread.currentThread().interrupt();
		} finally {
			if (node == poison) {
				// The poison is put back so that every other waiting or later consumer also stops.
				queue.offer(poison);
				if (error != null) {
					throw error;
				}
			}
		}
		// Null comes back on interrupt, on poison without error, or for a queued null value.
		if (node == null) {
			return null;
		}
		return node.value;
	}

	/**
	 * BEWARE: returns the current size of the queue; other threads may call {@link #take()},
	 * {@link #put(Object)} etc. immediately after this method returns, so a return value != 0 does
	 * not guarantee that {@link #take()} returns a non-null value
	 *
	 * @return the size
	 */
	public int size() {
		return queue.size();
	}

}
