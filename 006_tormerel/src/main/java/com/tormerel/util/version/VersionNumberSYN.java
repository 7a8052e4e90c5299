/*
 * Version number that parses like VersionNumberMisc but prints in a product style. The major part
 * is mapped, e.g. 105 to 10.5, and the second to fourth components add release, service pack and
 * build labels. Because the inherited toString and the sentinel checks call printVersion, this
 * rendering applies to them too.
 */
package com.tormerel.util.version;

import com.tormerel.comm.util.Objects;

public class VersionNumberSYN extends VersionNumberMisc {
    private static final int INDEX_OF_BUILD_COMPONENT = 3;

    private VersionNumberSYN(long... versionComponents) {
        super(versionComponents);
    }
    
    /**
     * Instantiates from a given version String
     * @param versionString Format: 105.0.2[.201806011345]
     */
    public static VersionNumberSYN parse(final String versionString)
    {
        VersionNumberMisc tempVersion = VersionNumberMisc.parse(versionString);
        // The new instance shares the parsed array, and UNKNOWN input yields an instance of this
        // class holding -2.
        return new VersionNumberSYN(tempVersion.getVersionComponents());
    }
    
    @Override
    protected String printVersion(long[] components) {        
        // Needs at least one component. Examples: 105.0.2.201901250920 prints "10.5 SP 2 build
        // 201901250920", 105.1.0 prints "10.5 SP", and 105.2 prints "10.5 R 2".
        String major = resolveMajorVersion(String.valueOf(components[0]).trim());
        
        StringBuilder sb = new StringBuilder(major);
        
        appendServicePackReleaseBuildIfPresent(components, sb);
        
        return sb.toString();
    }

    private static void appendServicePackReleaseBuildIfPresent(long[] components, StringBuilder sb) {
        if (components.length > 1) {
            long r = appendServicePackOrReleaseIfPresent(components, sb);
            if (components.length > 2) {
                appendServicePackOrBuildIfPresent(components, r, sb);                
            }
        }
    }

    private static long appendServicePackOrReleaseIfPresent(long[] components, StringBuilder sb) {
        long r = components[1];

        // A second component of 1 is itself the service pack marker; 0 adds nothing.
        if (r == 1) {
            //we either have service pack or build
            sb.append(" SP"); //$NON-NLS-1$
        } else if (r > 1) {
            //add the 2nd number as release.
            sb.append(" R ").append(String.valueOf(r)); //$NON-NLS-1$
        }
        
        return r;
    }

    private static void appendServicePackOrBuildIfPresent(long[] components, long releaseOrSPVersion, StringBuilder sb) {
        long sp = components[2];
        if (sp > 0) {
            // When the second component already printed " SP" it is not repeated, so 105.1.3
            // prints "10.5 SP 3"; a service pack of 1 prints no number.
            if (releaseOrSPVersion != 1) {
                sb.append(" SP"); //$NON-NLS-1$
            }
            if (sp > 1) {
                sb.append(" ").append(String.valueOf(sp)); //$NON-NLS-1$
            }
        }
        
        if (components.length > INDEX_OF_BUILD_COMPONENT) {
            sb.append(" build ").append(String.valueOf(components[INDEX_OF_BUILD_COMPONENT])); //$NON-NLS-1$
        }
    }

    static String resolveMajorVersion(String major) {
        if (Objects.isVoid(major))
            return "unknown";

        // Only 101 to 105 are mapped; any other major, such as 106, is returned unchanged.
        if ("105".equals(major))
            return "10.5";
        if ("104".equals(major))
            return "10.4";
        if ("103".equals(major))
            return "10.3";
        if ("102".equals(major))
            return "10.2";
        if ("101".equals(major))
            return "10.1";

        return major;
    }

}
