package com.tormerel.functions.impl.fts.admin;

import com.tormerel.comm.beans.wocomm_cs.Resource_Status;
import com.tormerel.core.application.ManagedResource;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.language.Language;
import com.tormerel.functions.impl.fts.config.FtsSettings;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;
import com.tormerel.functions.lookup.ConfigLookup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class SubindexTask   implements ManagedResource {
    public static final int UNSET = -1;
    private final FtsSubindex subindex;
    private final Language language;
    private Set<Language> extraLanguages;
    private SubindexAction creationMode;
    private int revision;

    /**
     * Creates a task for a full subindex creation without a revision
     * @param subindex
     */
    private SubindexTask(FtsSubindex subindex, Language language) {
        this(subindex, language, SubindexAction.FULL_SUBINDEX_CREATION, UNSET);
    }

    private SubindexTask(FtsSubindex subindex, Language language, SubindexAction creationMode, int revision) {
        this.subindex = subindex;
        // Only EN and DE are kept as the task language; any other language, including null, falls
        // back to EN, so getLanguage never returns anything else.
        if (language == Language.EN || language == Language.DE) {
            this.language = language;
        } else {
            this.language = Language.EN;
        }
        // Insertion order is kept so getLanguageCodes lists extra languages in the order they were
        // added, and adding the same language twice has no effect.
        this.extraLanguages = new LinkedHashSet<Language>();
        this.creationMode = creationMode;
        this.revision = revision;
    }

    /**
     * Returns a task for a dummy subindex built from the given name.
     * It does NOT load the configuration from the <code>SubindexManager</code>.
     *
     * @param name subindex name
     * @return a task for a dummy subindex
     */
    public static SubindexTask create(String name) {
        FtsSubindex subindex = FtsSubindex.forFakeLayer(name);
        return new SubindexTask(subindex, Language.getDefault());
    }

    /**
     * Loads a SubindexTask from the <code>SubindexManager</code>, if it exists and returns it.
     *
     * @param subindexId
     * @return
     */
    public static SubindexTask load(String subindexId) {
        // Unlike create, this takes the configured subindex from the manager and fails with
        // FTS_SUBINDEX_NOT_FOUND instead of building a dummy.
        FtsSubindex subindex = SubindexManager.getInstance().getSubindex(subindexId);
        if (subindex == null) {
            throw ThrowableUtil.create("There is currently no subindex configured with the name '"
                    + subindexId + "'. Creating, updating or deleting this subindex is therefore not possible.", null,
                    CLIENT_ERROR_CODE.FTS_SUBINDEX_NOT_FOUND, subindexId);
        }
        return new SubindexTask(subindex, Language.getDefault());
    }

    /**
     * Loads a SubindexTask from the <code>SubindexManager</code> with the given creation mode and revision.
     *
     * @param name the subindex name
     * @param action the creation mode
     * @return
     */
    public static SubindexTask loadWithMode(String name, SubindexAction action, int revision) {
        // Same lookup and failure as load, but the caller's action and revision are kept instead
        // of a full creation with revision UNSET.
        FtsSubindex subindex = SubindexManager.getInstance().getSubindex(name);
        if (subindex == null) {
            throw ThrowableUtil.create("There is currently no subindex configured with the name '"
                    + name + "'. Creating, updating or deleting this subindex is therefore not possible.", null,
                    CLIENT_ERROR_CODE.FTS_SUBINDEX_NOT_FOUND, name);
        }
        return new SubindexTask(subindex, Language.getDefault(), action, revision);
    }

    /**
     * @return all unique {@link DataColumn} which are required for the subindex
     */
    public DataColumn[] getColumns() {
        // A set, so a field used for searching, for display and as a filter yields a single
        // column, and the primary column is not added twice.
        Set<DataColumn> columns = new HashSet<DataColumn>();
        // When there is no layer the problem is only logged and an empty array is returned, so
        // callers must handle zero columns.
        if (this.getUserLayerQuery() == null) {
            // this state SHOULD NOT appear!
            ThrowableUtil.create("Subindex '" + this.getSubindex().getSubindexName() + "': The required fields could not be "
                    + "found on the layer because the userLayerQuery is null. This inconsisteny must be invesigated.", null, LOG_ERROR_CODE.FTS_WARNING).log();
        } else {
            for (FtsSubindexField field : getSearchFields()) {
                // findColumn can return null for an unknown field; the set then holds at most one
                // null entry, which ends up in the returned array.
                columns.add(this.findColumn(field.getFieldName()));
            }
            for (FtsSubindexField field : getDisplayFields()) {
                columns.add(this.findColumn(field.getFieldName()));
            }
            for (String filter : this.getSubindex().getFilterFieldNames()) {
                columns.add(this.findColumn(filter));
            }
            columns.add(this.getUserLayerQuery().getPrimaryColumn());
        }
        return columns.toArray(new DataColumn[columns.size()]);
    }

    /**
     * @param fieldName name of the field
     * @return The <code>DataColumn</code> on the layer with the fieldName. If the field is not available an error log is written and null is returned.
     */
    private DataColumn findColumn(String fieldName) {
        // This only logs; with no layer the next line still dereferences it and throws a
        // NullPointerException.
        if (this.getUserLayerQuery() == null) {
            // this state SHOULD NOT appear!
            ThrowableUtil.create("Subindex '" + this.getSubindex().getSubindexName() + "': The required field '" + fieldName
                    + "' could not be found on the layer because the userLayerQuery is null. This inconsisteny must be invesigated.", null, LOG_ERROR_CODE.FTS_WARNING)
            .log();
        }
        DataColumn column = this.getUserLayerQuery().getColumn(fieldName);
        // An unknown field is logged, not thrown, and null is returned to the caller.
        if (column == null) {
            ThrowableUtil.create("Subindex '" + this.getSubindex().getSubindexName() + "': The required field '" + fieldName
                    + "' could not be found on the layer. This inconsisteny must be invesigated.", null, LOG_ERROR_CODE.FTS_WARNING)
            .log();
        }
        return column;
    }

    @Override
    public boolean getInitError() {
        throw UncheckedException.ni();
    }

    @Override
    public void start() {
        throw UncheckedException.ni();
    }

    @Override
    public UncheckedException getError() {
        throw UncheckedException.ni();
    }

    @Override
    public UncheckedException getWarning() {
        throw UncheckedException.ni();
    }

    @Override
    public Resource_Status getResourceStatus() {
        throw UncheckedException.ni();
    }

    @Override
    public void stop() {
        throw UncheckedException.ni();
    }

    @Override
    public String getIdentifier() {
        // Uses getSubindexName, so a task without a subindex still gets a readable identifier.
        return "FTS subindex '" + this.getSubindexName() + "'";
    }


    /**
     * @return the language, used for phonetics
     */
    public Language getLanguage() {
        return this.language;
    }

    /**
     * @return a subindex (real/fake)
     */
    public FtsSubindex getSubindex() {
        return this.subindex;
    }

    /**
     * @return the subindex name
     */
    public String getSubindexName() {
        if (subindex == null) {
            return "<subindex name is empty>";
        } else {
            return subindex.getSubindexName();
        }
    }
    
    /**
     * @return the encoded subindex name
     */
    public String getSubindexKey() {
        // Unlike getSubindexName there is no null check here, so a task without a subindex throws.
        return subindex.getEncodedSubindexName();
    }

    /**
     * @return the primary column name
     */
    public String getPrimaryColumnName() {
        // Throws when there is no layer, because getUserLayerQuery then returns null.
        return getUserLayerQuery().getPrimaryColumn().getName();
    }

    public UserQueryLayer getUserLayerQuery() {
        if (subindex != null) {
            return subindex.getTableLayer();
        } else  {
            return null;
        }
    }

    /**
     * @return list with display fields for the subindex
     */
    public List<FtsSubindexField> getDisplayFields() {
        // A fresh empty list is returned so callers can iterate without a null check.
        if (this.subindex == null) {
            return new ArrayList<FtsSubindexField>();
        }
        return this.subindex.getResultFields();
    }

    public List<FtsSubindexField> getSearchFields() {
        if (this.subindex == null) {
            return new ArrayList<FtsSubindexField>();
        }
        return this.subindex.getSearchFields();
    }

    public List<ConfigLookup> getAdditionalLayers() {
        if (this.subindex == null) {
            return new ArrayList<ConfigLookup>();
        }
        return this.subindex.getLookups();
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Hashes the whole subindex while equals compares only subindex names, so two tasks that
        // are equal must hold subindexes whose hash codes also agree.
        result = prime * result + ((this.subindex == null) ? 0 : this.subindex.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (this.getClass() != obj.getClass()) {
            return false;
        }
        SubindexTask other = (SubindexTask) obj;
        if (this.subindex == null) {
            if (other.subindex != null) {
                return false;
            }
        } else if (other.subindex == null) {
            return false;
        } else {
            // Equality is based on the subindex name only; language, extra languages, mode and
            // revision are ignored.
            if (this.subindex.getSubindexName() == null) {
                if (other.subindex.getSubindexName() != null) {
                    return false;
                }
            } else if (!this.subindex.getSubindexName().equals(other.subindex.getSubindexName())) {
                return false;
            }
        }
        return true;
    }

    /**
     * @return the version of this subindex
     */
    public String getVersion() {
        if (subindex == null) {
            // "0.0" is the version reported for a task without a subindex.
            return "0.0";
        }
        return subindex.getMaxVersion();
    }

    /**
     * @returns a label to display this subindex to the user
     */
    public String getLabel() {
        if (subindex == null) {
            // A single space, not an empty string, is the label when there is no subindex.
            return " ";
        }
        return subindex.getFirstPartLabel();
    }

    /**
     * @return the default phonetic language code followed by the additional language codes, separated by ';'
     */
    public String getLanguageCodes() {
        // The global phonetic locale always comes first, even if it is not among the extra
        // languages. For example, with locale DE and extras {EN, DE} the result is "de;en" if the
        // codes are lowercase.
        Language defaultLanguage = FtsSettings.getPhoneticLocale();
        StringBuilder langs = new StringBuilder();
        langs.append(defaultLanguage.getCode());
        for (Language language : this.extraLanguages) {
            // Leaves out the default language so it does not appear twice.
            if (language != defaultLanguage) {
                langs.append(";");
                langs.append(language.getCode());
            }
        }
        return langs.toString();
    }

    /**
     * Adds a set of additional languages, whose terms should be indexed in a phonetic manner
     * @param languages
     */
    public void addLanguages(Set<Language> languages) {
        // A null set throws here; languages that are already present are ignored.
        this.extraLanguages.addAll(languages);
    }

    public SubindexAction getCreationMode() {
        return creationMode;
    }

    public boolean isDeltaChange() {
        // Only the two delta modes count; full creation and every other mode are not delta
        // changes.
        if (this.getCreationMode()== SubindexAction.DELTA_CHANGE_EDIT || this.getCreationMode() == SubindexAction.DELTA_CHANGE_DELETE) {
            return true;
        }
        return false;
    }

    public int getRevision() {
        return revision;
    }
}
