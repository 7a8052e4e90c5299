/*
 * A TimedAction whose addEntry stores nothing and whose report and reportTo return an empty string
 * without logging.
 */
package com.tormerel.core.util.logging.tasks;

import com.tormerel.core.util.logging.Logs;

import org.apache.log4j.Logger;

public class NoOpTimedAction extends TimedAction {
    public NoOpTimedAction() {
        super("", Logs.UTIL);
    }

    @Override
    public void addEntry(String... args) {
    }

    @Override
    public String report() {
        return "";
    }

    @Override
    public String reportTo(Logger loggerToUse) {
        return "";
    }

}
