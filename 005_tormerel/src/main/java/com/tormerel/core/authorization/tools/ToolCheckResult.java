/*
 * Holds the outcome of one tool check. A new result starts valid and configured; each addReason
 * sets valid to false and records its text, while markNotConfigured clears only the configured
 * flag. getReasonText joins the recorded reasons into one sentence.
 */
package com.tormerel.core.authorization.tools;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ToolCheckResult {

    /**
     * One shared instance, created invalid with a single reason; addReason or markNotConfigured on
     * it would change it for every holder.
     */
    public static final ToolCheckResult INTERNAL_ERROR = new ToolCheckResult( "check failed to complete due to internal error" );

    private boolean valid;
    /**
     * Independent of valid, so a result can be valid yet not configured.
     */
    private boolean configured;
    /**
     * Created empty in every constructor and only ever appended to.
     */
    private List<String> reasons;

    public ToolCheckResult() {
        this( true );
    }

    /**
     * The private constructor starts invalid, and addReason then records the reason, which also
     * keeps valid false.
     */
    private ToolCheckResult( String reason ) {
        this( false );
        addReason( reason );
    }

    private ToolCheckResult( boolean valid ) {
        this.valid = valid;
        configured = true;
        reasons = new ArrayList<String>();
    }

    /**
     * Every reason makes the result invalid; there is no way to add a note without failing the
     * check.
     */
    public void addReason( String reason ) {
        valid = false;
        reasons.add( reason );
    }

    public void markNotConfigured() {
        configured = false;
    }

    public boolean isValid() {
        return valid;
    }

    public boolean isConfigured() {
        return configured;
    }

    public String getReasonText() {
        if ( reasons == null ) {
            return "";
        } else {
            return joinReasons( reasons );
        }
    }

    /**
     * Separates items with " and ": ["a","b","c"] gives "a and b and c", a single item is returned
     * alone, and an empty list gives "".
     */
    private static String joinReasons( List<String> list ) {
        StringBuilder builder = new StringBuilder();
        boolean first = true;
        for ( String item : list ) {
            if ( first ) {
                first = false;
            } else {
                builder.append( " and " );
            }
            builder.append( item );
        }
        return builder.toString();
    }

    @Override
    public String toString() {
        ToStringBuilder sb = new ToStringBuilder( this, ToStringStyle.MULTI_LINE_STYLE );
        sb.append( "valid", valid );
        sb.append( "configured", configured );
        sb.append( "reasons", reasons );
        return sb.toString();
    }

}
