package com.tormerel.functions.impl.querying;

import com.tormerel.functions.impl.FeatureTable;
import com.tormerel.functions.impl.editing.data.fields.editable.EditFieldValue;

/**
 * a "smart" boolean
 *
 * tells whether query results carry geometry
 * and whether that geometry may be generalized
 *
 * EXACT_GEOMETRY is used for record sources of the
 * editable kind, GENERALIZABLE_GEOMETRY for all others
 *
 */
public enum GeometryOptions {

    NO_GEOMETRY {
        @Override
        public boolean hasGeometry() {
            return false;
        }

        @Override
        public boolean isGeneralizable() {
            return false;
        }
    },

    EXACT_GEOMETRY {
        @Override
        public boolean hasGeometry() {
            return true;
        }

        @Override
        public boolean isGeneralizable() {
            return false;
        }
    },

    GENERALIZABLE_GEOMETRY {
        @Override
        public boolean hasGeometry() {
            return true;
        }

        @Override
        public boolean isGeneralizable() {
            return true;
        }
    };

    public abstract boolean hasGeometry();

    public abstract boolean isGeneralizable();

    public static GeometryOptions forEntityClass(Class<? extends FeatureTable> cls) {
        // Editable record sources must keep their exact geometry, while every other record source
        // may be generalized.
        return EditFieldValue.class.isAssignableFrom(cls) ? EXACT_GEOMETRY : GENERALIZABLE_GEOMETRY;
    }
}
