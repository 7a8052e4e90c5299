package com.tormerel.core.util.log;

/**
 * Sink for log text; BufferedLogger keeps it in memory.
 */
public interface Logger2 {
    
    public abstract void addLine(String text);
    
    public abstract void addEntry(String identifier, String text);
    
    public abstract void addError(Throwable e);
    
    public abstract void clear();
    
}
