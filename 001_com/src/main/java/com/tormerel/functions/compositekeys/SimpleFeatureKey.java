package com.tormerel.functions.compositekeys;

/**
 * A {@link FeatureKey} whose suffix matches any definition
 */
public class SimpleFeatureKey extends FeatureKey {
    private static final long SERIAL_VERSION_UID = 651154519608558380L;
    /**
     * The suffix value doubles as a marker: parseFeatureKey and createFeatureKey compare the last
     * component against it to choose this subclass.
     */
    public static final String MATCH_ANY = "^(.*)";

    /**
     * Create new instance of {@link SimpleFeatureKey}
     */
    SimpleFeatureKey(String type, String id, String source, String qualifier) {
        super(type, id, source, qualifier, MATCH_ANY);
    }


}
