/*
 * Serializable reference to a configuration parameter by its file name and its position in that
 * file. Subclasses supply the config file, and getParameter reads the parameter at that index from
 * it.
 */
package com.tormerel.core.config;

import java.io.Serializable;

public abstract class AConfigParameterId<T extends AConfigFile> implements Serializable {
    private static final long serialVersionUID = 6542954982276756063L;

    private String fileName;
    private int index;

    abstract T getConfigFile();

    void setFileName(final String fileName) {
        this.fileName = fileName;
    }

    void setIndex(final int index) {
        this.index = index;
    }

    String getFileName() {
        return this.fileName;
    }

    int getIndex() {
        return this.index;
    }

    /**
     * Returns the parameter belonging to this identifier.
     */
    public Object getParameter() {
        return this.getConfigFile().getParameterAt(getIndex());
    }

    @Override
    public String toString() {
        return String.valueOf(index);
    }

    @Override
    public int hashCode() {
        // Combines both fields; for example, a null file name and index 5 give hash 5.
        return (fileName == null ? 0 : fileName.hashCode()) * 1000 + index;
    }
}
