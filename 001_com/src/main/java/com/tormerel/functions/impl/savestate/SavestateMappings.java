/*
 * Keeps per-user savestate aliases in one XML file in the state output folder. Every operation
 * reloads the whole file, and add and remove rewrite it completely, sorted by user name, then
 * alias. A file that is missing or cannot be parsed is replaced by an empty one, so loading still
 * yields a mapping. One shared reentrant lock serialises loads and changes.
 */
package com.tormerel.functions.impl.savestate;

import com.tormerel.comm.beans.wocomm_cs.SAVESTATES_Client;
import com.tormerel.comm.beans.wocomm_cs.SAVESTATE_Client;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.TextEncoding;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.cache.OutputFolder;
import com.tormerel.core.util.cache.OutputManager;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.core.util.xml.TypedXmlBinder;
import com.tormerel.core.util.xml.XmlMarshaller;
import com.tormerel.functions.impl.savestate.data.Savestate_User_Mapping_STATE;
import com.tormerel.functions.impl.savestate.data.State_STATE;

import java.io.File;
import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class SavestateMappings {

    public static final String SCHEMA_PATH = "schemas/user/usersavestate.xsd";
    public static final String FILE_NAME = "savestate_user_mapping.xml ";

    /**
     * Shared by saveMapping to order entries before each write.
     */
    private static StateComparator stateComparator = new StateComparator();
    /**
     * Must be reentrant because addState holds it while calling removeState and loadMapping, which
     * lock it again.
     */
    private static Lock lock = new ReentrantLock();

    private SavestateMappings() {
    }

    /**
     * A null user yields an empty list without reading the file. Example: id "svc_state_abc.xml"
     * for user "ANN", queried with user "ann" and service "svc", gives id "abc". The user match
     * ignores case, but the service match is exact.
     */
    public static SAVESTATES_Client getUserSavestates(String userName, String serviceName) {
        SAVESTATES_Client result = new SAVESTATES_Client();
        if (userName == null) {
            return result;
        }
        Savestate_User_Mapping_STATE mapping = loadMapping();
        for (State_STATE state : mapping.getStates()) {
            if (state.getSavestateId() != null) {
                String[] splitFileName = state.getSavestateId().split("_state_");
                // Ids without the separator are skipped; with more than one separator, only the
                // part between the first two is used.
                if (splitFileName.length > 1) {
                    String curServiceName = splitFileName[0];
                    String id = splitFileName[1];

                    if (userName.equalsIgnoreCase(state.getUserName()) && serviceName.equals(curServiceName)) {
                        // Drops the last four characters only when more remain: "abc.xml" becomes
                        // "abc", while "abcd" stays whole.
                        if (id.length() > 4) {
                            id = id.substring(0, id.length() - 4);
                        }
                        SAVESTATE_Client c = new SAVESTATE_Client();
                        c.setAlias(state.getSavestateAlias());
                        c.setId(id);
                        result.getSAVESTATES().add(c);
                    }
                }
            }
        }
        return result;
    }

    private static Savestate_User_Mapping_STATE loadMapping() {
        // Times the load and collects a table of the entries, which is reported only when trace
        // logging is on for the config log.
        TimedAction action = new TimedAction("Loading file " + FILE_NAME, Logs.CONFIG);
        lock.lock();
        try {
            TypedXmlBinder<Savestate_User_Mapping_STATE> binder = new TypedXmlBinder<Savestate_User_Mapping_STATE>(SCHEMA_PATH, Savestate_User_Mapping_STATE.class);

            File mappingFile = null;
            try {
                // Any exception while resolving the file is treated as a missing file, and a
                // freshly written empty mapping takes its place.
                mappingFile = FileUtil.resolveFile(OutputFolder.STATE.getDirectory(), FILE_NAME, true);
            }
            catch (Exception e) {
                action.record("Warning: The savestate_user_mapping file could not be found. A new savestate_user_mapping file has been created.");
                ThrowableUtil.create("The savestate_user_mapping file could not be found. A new (empty) savestate_user_mapping file has been created. " + e.getMessage(), e, LOG_ERROR_CODE.FILE_NOT_FOUND).log();
                mappingFile = createEmptyFile();
            }

            Savestate_User_Mapping_STATE mapping = null;
            try {
                mapping = binder.unmarshalFile(mappingFile.getPath());
            }
            catch (Exception e) {
                action.record("Warning: The savestate_user_mapping file could not be parsed. A new (empty) savestate_user_mapping file has been created.");
                ThrowableUtil.create("The savestate_user_mapping file could not be parsed. A new (empty) savestate_user_mapping file has been created instead. " + e.getMessage(), e).log();
                // A parse failure overwrites the file with an empty mapping and parses that; an
                // exception at this step propagates.
                mapping = binder.unmarshalFile(createEmptyFile().getPath());
            }

            action.record("User specific aliases for savestates (savestate_user_mapping file):");
            action.toggleTab();
            action.recordMasked("userName", "savestateAlias", "savestateId");
            // The finally block closes the table and reports it even if listing the entries fails.
            try {
                for (State_STATE r : mapping.getStates()) {
                    action.record(String.valueOf(r.getUserName()), r.getSavestateAlias(), r.getSavestateId());
                }
            }
            finally {
                action.toggleTab();
                action.record("--- end of table");
                if (Logs.CONFIG.isTraceEnabled()) {
                    action.reportTo(Logs.CONFIG);
                }
            }
            return mapping;
        }
        finally {
            lock.unlock();
        }
    }

    /**
     * Removes only entries that match both the id and the exact user name, then writes the mapping
     * back even if nothing was removed; a null id skips both the load and the write.
     */
    public static void removeState(String savestateId, String myuser) {
        lock.lock();
        try {
            if (savestateId != null) {
                Savestate_User_Mapping_STATE mapping = loadMapping();
                Iterator<State_STATE> it = mapping.getStates().iterator();
                while (it.hasNext()) {
                    State_STATE s = it.next();
                    if (savestateId.equals(s.getSavestateId())) {
                        if (myuser.equals(s.getUserName())) {
                            it.remove();
                        }
                    }
                }
                saveMapping(mapping);
            }
        }
        finally {
            lock.unlock();
        }
    }

    /**
     * Replaces rather than duplicates: any entry for this id and user is removed and saved first.
     * The file is then loaded again, and the new entry is appended and saved.
     */
    public static void addState(String savestateId, String myuser, String savestateAlias) {
        lock.lock();
        try {
            removeState(savestateId, myuser);
            Savestate_User_Mapping_STATE mapping = loadMapping();
            State_STATE currentState = new State_STATE();
            currentState.setSavestateId(savestateId);
            currentState.setUserName(myuser);
            currentState.setSavestateAlias(savestateAlias);
            mapping.getStates().add(currentState);
            saveMapping(mapping);
        }
        finally {
            lock.unlock();
        }
    }

    /**
     * Writes an empty mapping, then resolves the file again so callers get the path just written.
     */
    private static File createEmptyFile() {
        saveMapping(new Savestate_User_Mapping_STATE());
        return FileUtil.resolveFile(OutputFolder.STATE.getDirectory(), FILE_NAME, true);
    }

    /**
     * Sorts the list in place before marshalling, so the file always lists entries by user name,
     * then alias, ignoring case.
     */
    private static synchronized void saveMapping(Savestate_User_Mapping_STATE mapping) {
        Collections.sort(mapping.getStates(), stateComparator);
        String xml = XmlMarshaller.marshalWithNamespaces(mapping);
        OutputManager.createStreamFile(xml, OutputFolder.STATE, FILE_NAME, TextEncoding.UTF_8);
    }

}
