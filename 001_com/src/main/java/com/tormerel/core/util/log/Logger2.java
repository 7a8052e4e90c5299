package com.tormerel.core.util.log;

/**
 * Sink for log text; BufferedLogger keeps it in memory.
 */
public interface Logger2 {
    
    public abstract void addLine(String text);
    
    public abstract void addEntry(String identifier, String text);

    /** Same as {@link #addEntry(String, String)}, the form in which the request trackers are called. */
    public default void record(String identifier, String text) {
        addEntry(identifier, text);
    }
    
    public abstract void addError(Throwable e);
    
    public abstract void clear();
    
}
