/*
 * Represents a version as an array of long components parsed from a dotted digit string, with two
 * one-component sentinels: -1 for not installed and -2 for unknown. Sentinels are recognised by
 * comparing printed digits. compareTo orders versions component by component, and extra components
 * on the longer side count only when positive; equals and hashCode follow that rule, so 1.0 equals
 * 1.0.0. toString prints sentinel labels or the dotted digits, and printVersion is the hook a
 * subclass overrides to change the rendering.
 */
package com.tormerel.util.version;

import com.tormerel.comm.util.Objects;

import java.util.Arrays;
import java.util.regex.Pattern;

/**
 * Version numbers, e.g. 7.1
 */
public class VersionNumberMisc {
    private static final String NOT_INSTALLED_STRING = "not installed";
    private static final String VERSION_UNKNOWN_STRING = "version unknown";
    /**
     * Parsed by getDefaultSinceVersion on each call, so every call returns a new instance.
     */
    private static final String VERSION_DEFAULT_VALUE_SINCE_STRING = "104.0.1.201610030000";
    public static final VersionNumberMisc NOT_INSTALLED = new VersionNumberMisc(-1);
    public static final VersionNumberMisc UNKNOWN = new VersionNumberMisc(-2);
    /**
     * Accepts only digits and dots, including the empty string; both parse and
     * convertToVersionNumber check input against it.
     */
    public static final Pattern VERSION_NUMBER_PATTERN = Pattern.compile("^([0-9.]*)$");
    
    private final int componentCount;
    private final long[] versionComponents;
    
    public VersionNumberMisc(final long... versionComponents) 
    {
    	this.componentCount = versionComponents.length;
        // The array is stored as given, not copied; a caller that changes it afterwards changes
        // this version.
        this.versionComponents = versionComponents;
    }
    
    public VersionNumberMisc(final VersionNumberMisc versionNumber)
    {
    	// Shares the source's component array rather than copying it.
    	long[] versionComponents = versionNumber.getVersionComponents();
    	this.componentCount = versionComponents.length;
    	this.versionComponents = versionComponents;
    }
    
    /**
     * Instantiates from a given version String
     * @param versionString Format: 105.0.2[.201806011345]
     */
    public static VersionNumberMisc parse(final String versionString)
    {
    	// Void input gives UNKNOWN. Otherwise each dot-separated part becomes a long, so a
    	// 12-digit build stamp like the fourth part of "105.0.2.201901250920" fits where an int
    	// would not.
    	if(Objects.isVoid(versionString))
    		return UNKNOWN;
    	else
    	{
    		if(VERSION_NUMBER_PATTERN.matcher(versionString).matches())
    		{
                String[] split = versionString.split("\\.");
                long[] numbers = new long[split.length];
                for(int i = 0; i < split.length; ++i)
                {
                	numbers[i] = Long.parseLong(split[i]);
                }
                return new VersionNumberMisc(numbers);
    		}
    		else
    			return UNKNOWN;
    	}
    }
    
    public static String convertToVersionNumber(final String version, final Integer toPrecision)
    {
    	String result = "";
    	// Void input gives "", text outside the pattern comes back unchanged, and numeric text is
    	// reprinted to the given precision, e.g. "105.0.2.201901250920" with 3 gives "105.0.2".
    	if(!Objects.isVoid(version))
    	{
        	result = version;
        	if(VERSION_NUMBER_PATTERN.matcher(version).matches())
        		result = parse(version).toString(toPrecision);
    	}
    	return result;
    }
    
    /**
     * Returns the "since version" starting from which a specified feature has been included
     */
    public static VersionNumberMisc getDefaultSinceVersion()
    {
    	return parse(VERSION_DEFAULT_VALUE_SINCE_STRING);
    }
    
    long[] getVersionComponents() // NOSONAR
    {
        return versionComponents;
    }
    
    public static boolean isUnknown(final VersionNumberMisc versionNumber)
    {
    	if(versionNumber == null)
    		return true;
    	
    	// A version counts as unknown when it prints the same digits as UNKNOWN, "-2". Null counts
    	// as unknown here, but isNotInstalled returns false for it.
    	String thisString = versionNumber.toStringNumerical(0);
    	String unknownString = UNKNOWN.toStringNumerical(0);
    	
    	if(thisString.equals(unknownString))
    		return true;
    	else
    		return false;
    }

    public static boolean isNotInstalled(final VersionNumberMisc versionNumber)
    {
    	if(versionNumber == null)
    		return false;
    	
    	String thisString = versionNumber.toStringNumerical(0);
    	String notInstalledString = NOT_INSTALLED.toStringNumerical(0);
    	
    	if(thisString.equals(notInstalledString))
    		return true;
    	else
    		return false;
    }
    
    /**
     * Compares this version with another one component by component.
     */
    public EVersionComparison compareTo(final VersionNumberMisc other)
    {
    	// Checks run in order: a null argument gives UNKNOWN, two unknowns or two not-installed
    	// versions are EQUAL, and a single not-installed side gives UNKNOWN. One unknown side
    	// against a real version falls through to the numeric loop with its -2.
    	if(other == null)
    		return EVersionComparison.UNKNOWN;
    	
    	if(isUnknown(this) && isUnknown(other))
    		return EVersionComparison.EQUAL;
    	
        if(isNotInstalled(this) && isNotInstalled(other)) 
            return EVersionComparison.EQUAL;

        if(isNotInstalled(this) || isNotInstalled(other)) 
            return EVersionComparison.UNKNOWN;
    	
    	int thisAmountOfComponents = this.componentCount;
    	int otherAmountOfComponents = other.componentCount;
    	int max = Math.max(thisAmountOfComponents, otherAmountOfComponents);
    	
    	for(int i = 0; i < max; ++i)
    	{
    		if(i < thisAmountOfComponents && i < otherAmountOfComponents)
    		{
        		if(this.versionComponents[i] < other.versionComponents[i])
        			return EVersionComparison.LESS_THAN;
        		else if(this.versionComponents[i] > other.versionComponents[i])
        			return EVersionComparison.GREATER_THAN;
    		}
    		else
    		{
    			// Past the shorter version only a positive component decides, so 1.0.0 equals 1.0
    			// while 1.0.1 is GREATER_THAN 1.0.
    			if(i < thisAmountOfComponents)
    			{
    				if(this.versionComponents[i] > 0)
    		    		return EVersionComparison.GREATER_THAN;
    			}
    		    else if(i < otherAmountOfComponents)
    			{
    				if(other.versionComponents[i] > 0)
    					return EVersionComparison.LESS_THAN;
    			}
    		}
    	}
    	
    	return EVersionComparison.EQUAL;
    }
    
    public boolean isEqualOrGreater(final VersionNumberMisc otherVersion)
    {
        EVersionComparison comparison = compareTo(otherVersion);
        // UNKNOWN results, including the one for a null argument, give false.
        if(comparison ==EVersionComparison.EQUAL || comparison == EVersionComparison.GREATER_THAN)
            return true;
        else
            return false;
    }
    
    @Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		int length = componentCount;
		while(length > 0 && versionComponents[length - 1] <= 0)
			--length;
		result = prime * result + length;
		// Trailing components that are not positive are ignored, as in compareTo, so 1.0 and 1.0.0 get the same hash.
		result = prime * result + Arrays.hashCode(Arrays.copyOf(versionComponents, length));
		return result;
	}

	/**
     * Versions are identical?
     */
    @Override
    public boolean equals(final Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (!(obj instanceof VersionNumberMisc)) return false;
        // Delegates to compareTo with the roles swapped, which gives the same EQUAL answer; an
        // object of another class is never equal.
        return ((VersionNumberMisc)obj).compareTo(this) == EVersionComparison.EQUAL;
    }
    
    /**
     * Converts version number to string, e.g. "105.0.0"
     * Trimmed to the given number of components if positive, otherwise all components.
     */
    protected final String toStringNumerical(Integer precision)
    {
    	long[] componentsToPrint = versionComponents;
    	
    	// A null, zero or negative precision, or one not smaller than the component count, prints
    	// every component; precision 2 on 105.0.2 prints "105.0".
    	if(precision != null)
    	{
            int trimTo = precision;
            if(trimTo > 0 && versionComponents.length > trimTo)
            {
                componentsToPrint = new long[trimTo];
                for(int i = 0; i < trimTo; ++i)
                    componentsToPrint[i] = versionComponents[i];
            }
    	}
    	return printVersion(componentsToPrint);
    }
    
    protected final String toString(final Integer precision)
    {
    	// Sentinels are checked before the digits, so NOT_INSTALLED prints "not installed" instead
    	// of "-1".
    	if(isNotInstalled(this))
    		return NOT_INSTALLED_STRING;
    	else if(isUnknown(this))
    		return VERSION_UNKNOWN_STRING;
    	else
    		return toStringNumerical(precision);
    }
    
    /**
     * Converts version number to string, e.g. "105.0.0"
     * Hard coded to all components and no prefix or extension.
     */
    @Override
    public String toString()     
    {
        return toString(0);
    }
    
    protected String printVersion(long[] components) {
        StringBuffer sb = new StringBuffer();
        for (int j = 0; j < components.length; j++) {
            if (j > 0) {
                sb.append("."); //$NON-NLS-1$
            }
            // Takes the count from the argument but the digits from the stored array; callers pass
            // either that array or a prefix of it, so both give the same digits.
            sb.append(versionComponents[j]);
        }
        return sb.toString();
    }
    
}
