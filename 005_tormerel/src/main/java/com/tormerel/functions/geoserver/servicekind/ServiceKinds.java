/*
 * Groups empty nested classes that implement ServiceMarker. They have no fields or methods, so
 * only their type identity can matter to code that uses them. The private constructor keeps
 * ServiceKinds itself from being instantiated.
 */
package com.tormerel.functions.geoserver.servicekind;

public class ServiceKinds {

    private ServiceKinds() {
    }

    public static class PlainKind implements ServiceMarker {
    }

    public static class AlphaKind implements ServiceMarker {
    }

    public static class BetaKind implements ServiceMarker {
    }

    public static class DeltaKind implements ServiceMarker {
    }

    public static abstract class BaseKind implements ServiceMarker {
        /**
         * Package-private, so BaseKind can be subclassed only within this package, as its three
         * nested subclasses are.
         */
        BaseKind() {
        }

        public static class BetaBaseKind extends BaseKind {
        }

        public static class GammaBaseKind extends BaseKind {
        }

        public static class AlphaBaseKind extends BaseKind {
        }
    }
}
