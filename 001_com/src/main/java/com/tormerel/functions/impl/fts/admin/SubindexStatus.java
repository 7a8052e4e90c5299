package com.tormerel.functions.impl.fts.admin;

/**
 * Enum represents all possible status that can be assigned to a subindex.
 */
public enum SubindexStatus
{
    /**
     * Arguments are label, queryable, indexed. MISSING and ABORTING are indexed but not queryable,
     * and SCHEDULED, CREATING and UNNEEDED are queryable but not indexed.
     */
    SCHEDULED( "scheduled", true, false ),
    CREATING( "creating...", true, false ),
    CREATED( "created", true, true ),
    UNNEEDED( "not needed", true, false ),
    MISSING( "missing", false, true ),
    FAILED( "failed", true, true ),
    NO_CONNECTION( "no connection", true, true ),
    ABORTING( "aborting...", false, true ),
    OUT_OF_DATE( "out of date", true, true ),
    PENDING_COMMIT( "pending commit", true, true );

    /**
     * Shown in place of a status when a name is UNNEEDED and has no index, which marks a name the
     * index does not know.
     */
    public static final String UNKNOWN_NAME = "UNKNOWN_SUBINDEX_NAME";

    /** String to be displayed for the status. */
    private final String label;

    /** If the field is true, then the subindex can be queried in this status. */
    private final boolean queryable;

    /** If the field is true, then the subindex exists in the index in this status. */
    private final boolean indexed;

    private SubindexStatus( String label, boolean queryable, boolean indexed )
    {
        this.label = label;
        this.queryable = queryable;
        this.indexed = indexed;
    }

    /**
     * @return label to be displayed for the status
     */
    public String getLabel()
    {
        return label;
    }

    /**
     * @return true: the subindex can be queried in this status
     */
    public boolean isQueryable()
    {
        return queryable;
    }

    /**
     * @return true: the subindex exists in the index in this status
     */
    public boolean isIndexed()
    {
        return indexed;
    }

}
