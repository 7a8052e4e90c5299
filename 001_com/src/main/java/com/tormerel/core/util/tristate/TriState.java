/*
 * Immutable boolean with a free-text note. `TRUE` and `FALSE` are shared instances with empty
 * notes, handed out by `of`. Equality and hashing compare the value plus the note, ignoring
 * surrounding whitespace and case. The text form adds the note in parentheses only when it is not
 * blank.
 */
package com.tormerel.core.util.tristate;

import java.util.Locale;

import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class TriState {
    
    /* Constants */
    
    public static final TriState TRUE  = new TriState(true);
    public static final TriState FALSE = new TriState(false);

    
    /* Final fields */
    
    private final boolean value;
    private final String note;
    
    
    /* Constructors */
    
    private TriState(boolean value) {
        this(value, "");
    }
    
    public TriState(boolean value, String note) {
        super();
        this.value = value;
        // A null note is stored as an empty string, so the `trim` calls in `equals` and `hashCode`
        // never see null.
        this.note = note == null ? "" : note;
    }
    
    
    /* Methods */
    
    public static TriState of(boolean value) {
        // Since `equals` compares values, `new TriState(true, " ")` equals `TRUE`: its trimmed
        // note is empty.
        return value ? TRUE : FALSE;
    }
    
    public boolean getValue() {
        return this.value;
    }
    
    public String getNote() {
        return this.note;
    }
    
    
    /* Object override */
    
    @Override
    public int hashCode() {
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder();
        hashCodeBuilder.append(this.value);
        // equals() ignores surrounding blanks and case of the note
        hashCodeBuilder.append(this.note.trim().toLowerCase(Locale.ROOT));
        
        return hashCodeBuilder.toHashCode();
    }
    
    @Override
    public boolean equals(Object obj) {
        // Comparing exact classes means a subclass instance never equals a `TriState`.
        if (obj == null || obj.getClass() != this.getClass()) {
            return false;
        }
        
        TriState that = (TriState) obj;    
        // For example, `new TriState(false, " Cached ")` equals `new TriState(false, "cached")`.
        return that.value == this.value
            && that.note.trim().equalsIgnoreCase(this.note.trim());
    }
    
    @Override
    public String toString() {
        StringBuilder strBuilder = new StringBuilder(BooleanUtils.toStringTrueFalse(this.value));
        // A blank note such as two spaces prints just `false`. Otherwise the note is shown
        // untrimmed, as in `true (note)`.
        if (StringUtils.isNotBlank(this.note)) {
            strBuilder.append(" (").append(note).append(")");
        }

        return strBuilder.toString();
    }
}
