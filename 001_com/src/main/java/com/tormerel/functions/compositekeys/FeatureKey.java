package com.tormerel.functions.compositekeys;

import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;

import java.util.LinkedHashSet;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * Class {@linkplain FeatureKey} is a {@linkplain CompositeKey} specialization for feature selections.
 *
 */
public class FeatureKey extends CompositeKey {
    private static final int SUFFIX_INDEX2 = 4;

    private static final long SERIAL_VERSION_UID = -188302878431421238L;

    /**
     * Create new instance of {@linkplain FeatureKey}
     */
    FeatureKey(String type, String id, String source, String qualifier, String suffix) {
        super(type, id, source, qualifier, suffix);
    }

    /**
     * Create new instance of {@linkplain FeatureKey}
     */
    FeatureKey(String[] components) {
        super(components);
    }

    /**
     * @return The suffix component of the key
     */
    public String getSuffix() {
        // Index 4 exists only for five-component keys; a four-component recordset key makes
        // getComponent throw.
        return getComponent(SUFFIX_INDEX2);
    }

    /**
     * Create the {@linkplain FeatureKey} for each feature ID found in the client's selection. If the selection has no
     * feature IDs, an empty set is returned.
     *
     * @param client The client selection
     * @return A set of {@linkplain FeatureKey}
     */
    public static Set<FeatureKey> fromSelection(SELECTION_Client client) {
    	// LinkedHashSet keeps selection order and drops duplicate fids, since key equality is by
    	// text.
    	Set<FeatureKey> keys = new LinkedHashSet<FeatureKey>(); 
        // Blank or null fidset yields an empty set; a fid that fails to parse throws
        // IllegalArgumentException and aborts the whole selection.
        if (StringUtils.isNotBlank(client.getFidset())) {
            String[] fids = client.getFidset().split(";");
            for (String fid : fids) {
            	keys.add(CompositeKeys.parseFeatureKey(fid));
            }
        }
       return keys;
    }
}
