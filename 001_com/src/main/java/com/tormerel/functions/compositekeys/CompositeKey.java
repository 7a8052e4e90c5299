package com.tormerel.functions.compositekeys;

import com.tormerel.core.util.ThrowableUtil;

import java.io.Serializable;

/**
 * Class {@linkplain CompositeKey} is used to identify data across and/or within records to the point of row granularity.
 * Keys are composed of a series of components separated by {@link CompositeKeys#KEY_SEPARATOR}.
 *
 *
 */
public class CompositeKey implements Serializable {
    private static final int TYPE_INDEX = 0;
    private static final int ID_INDEX = 1;
    private static final int SOURCE_INDEX = 2;
    private static final int QUALIFIER_INDEX = 3;
    private static final int SUFFIX_INDEX = 4;

    private static final long SERIAL_VERSION_UID = 5867142372126157476L;
    private final String[] components;
    private final String text;

    /**
     * Creates a new instance of {@linkplain CompositeKey}.
     *
     * @param components The key components
     */
    protected CompositeKey(String... components) {
        // The caller's array is stored and normalized in place, so an array passed through varargs
        // is modified.
        this.components = components;
        normalizeComponents();
        // The text is computed once; hashCode and equals rely on it, so components must not change
        // after construction.
        text = joinComponents(this.components.length);
    }

    /**
     * This method is idempotent and can be run as often as needed
     */
    private void normalizeComponents() {
        for (int i = 0; i < components.length; i++) {
            components[i] = CompositeKeys.normalizeWhitespace(components[i]);
        }
    }

    /**
     * Looks up a component by index and makes sure the provided index is within bounds
     */
    protected String getComponent(int index) {
        // Negative indexes are not checked here and reach the array access directly.
        if (index < components.length) {
            return components[index];
        } else {
            throw ThrowableUtil.create("attempt to retrieve out of bounds component from key: " + index, null);
        }
    }

    /**
     * @return The key type, or null if the prefix is unknown
     */
    public KeyType getType() {
        return KeyType.fromPrefix(getComponent(TYPE_INDEX));
    }

    /**
     * @return The source view that houses the feature
     */
    public String getSource() {
        return getComponent(SOURCE_INDEX);
    }

    /**
     * @return The ID of the data source
     */
    public String getId() {
        return getComponent(ID_INDEX);
    }

    /**
     * @return An extra field used to complete the key
     */
    public String getQualifier() {
        return getComponent(QUALIFIER_INDEX);
    }

    /**
     * @return The part of the composite key made of the first four components
     */
    public String getBaseKey() {
        // Joins the first four components, so a feature key and its recordset key share the same
        // base text.
        return joinComponents(SUFFIX_INDEX);
    }


    /**
     * If this key is not of the given type, this method will create a new instance with the given type and all other
     * values being the same
     *
     * @param type The desired type of the key
     * @return This key if it is already of the given type, a new {@linkplain CompositeKey} if it is not
     */
    public CompositeKey withType(KeyType type) {
        // An unknown prefix gives a null type, which never equals a non-null type, so a new key is
        // built.
        if (getType() == type) {
            return this;
        }
        // The clone keeps the original key's components and text unchanged.
        String[] newComponents = this.components.clone();
        newComponents[TYPE_INDEX] = type.getPrefix();
        return new CompositeKey(newComponents);
    }

    /**
     * Generates a key by joining the given number of leading components
     *
     * @param index The number of components to join
     * @return The composite string
     */
    private String joinComponents(int index) {
        if (index <= components.length) {
            StringBuilder keyPart = new StringBuilder();

            for (int idx = 0; idx < index; ++idx) {
                keyPart.append(components[idx]);
                // The separator goes only between components, e.g. three components give
                // "A_CRK_B_CRK_C".
                if (idx < (index - 1)) {
                    keyPart.append(CompositeKeys.KEY_SEPARATOR);
                }
            }
            return keyPart.toString();
        } else {
            throw ThrowableUtil.create("attempt to retrieve out of bounds component from key: " + index, null);
        }
    }

    /**
     * @return Gets the text value of the key.
     */
    @Override
    public final String toString() {
        return text;
    }

    @Override
    public int hashCode() {
        return this.toString().hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        // Equality is by text only, so a FeatureKey and a SimpleFeatureKey with the same
        // components are equal.
        if (obj instanceof CompositeKey) {
            CompositeKey other = (CompositeKey) obj;
            return this.toString().equals(other.toString());
        }
        return false;
    }
}
