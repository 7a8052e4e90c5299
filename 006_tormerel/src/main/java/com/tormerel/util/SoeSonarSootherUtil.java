package com.tormerel.util;

/**
 * Helper for deliberately ignoring values, such as caught exceptions, that static
 * code analysis would otherwise report as unused.
 */
public class SoeSonarSootherUtil {


    /**
     * Non-instantiable.
     */
    private SoeSonarSootherUtil() {
        // Private constructor, so the class cannot be instantiated.
        super();
    }


    /**
     * A default implementation of {@code catch} that drops the exception without
     * reporting it in any way.
     * <p>
     * Use with great care.
     * </p>
     * @param ignoredController the (unused) reference to the given exception
     */
    @SuppressWarnings("PMD.EmptyCatchBlock")
    public static void forgetException(final Throwable ignoredController) {
        // Does nothing at run time; the body only exists so the method is not empty.
        assert Boolean.TRUE;
    }
}
