/* Stand-in for the synergis user management library (at.co.synergis.usermgmt), not served by Maven Central. */
package at.co.synergis.usermgmt.cache.config;

/**
 * Settings of the cache of a {@link at.co.synergis.usermgmt.UserManagement} connection: whether
 * it is on, the initial capacity and the limit per cached type, and the limit over all types.
 */
public final class CachingBean {

	private final boolean enabled;
	private final int initialTypeCapacity;
	private final int typeLimit;
	private final int totalLimit;

	private CachingBean(Builder builder) {
		this.enabled = builder.enabled;
		this.initialTypeCapacity = builder.initialTypeCapacity;
		this.typeLimit = builder.typeLimit;
		this.totalLimit = builder.totalLimit;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public int getInitialTypeCapacity() {
		return initialTypeCapacity;
	}

	public int getTypeLimit() {
		return typeLimit;
	}

	public int getTotalLimit() {
		return totalLimit;
	}

	/** Builds a {@link CachingBean}. */
	public static final class Builder {

		private boolean enabled;
		private int initialTypeCapacity = 16;
		private int typeLimit = 100;
		private int totalLimit = 200;

		public Builder setEnabled(boolean enabled) {
			this.enabled = enabled;
			return this;
		}

		public Builder setInitialtypecapacity(int initialTypeCapacity) {
			this.initialTypeCapacity = initialTypeCapacity;
			return this;
		}

		public Builder setTypelimit(int typeLimit) {
			this.typeLimit = typeLimit;
			return this;
		}

		public Builder setTotallimit(int totalLimit) {
			this.totalLimit = totalLimit;
			return this;
		}

		public CachingBean build() {
			return new CachingBean(this);
		}
	}
}
