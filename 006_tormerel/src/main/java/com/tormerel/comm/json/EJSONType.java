/*
 * Ranks candidate bean classes for an untyped JSON object by checking which telltale keys or
 * "type" values the object carries. Each constant pairs one AJAXBBean class with a predicate.
 * guessTypeOrder walks the constants in declaration order, so that order sets the priority when
 * several predicates accept the same object. Classes whose predicate matches come first, and the
 * remaining candidates follow in the caller's order, so no candidate is dropped. The predicates
 * only hint: the caller still has to try binding each class in turn.
 */
package com.tormerel.comm.json;

import com.esri.arcgis.server.json.JSONObject;
import com.tormerel.comm.beans.AJAXBBean;
import com.tormerel.comm.beans.esri.Enum_Domain_Type;
import com.tormerel.comm.beans.esri.Enum_Renderer_Type;
import com.tormerel.comm.beans.esri.Enum_Symbol_Type;
import com.tormerel.comm.beans.esri.Type_Bean_Value_Domain;
import com.tormerel.comm.beans.esri.Type_Gp_Value_Datafile;
import com.tormerel.comm.beans.esri.Type_Gp_Value_Featurecollection;
import com.tormerel.comm.beans.esri.Type_Gp_Value_Featurerecordset;
import com.tormerel.comm.beans.esri.Type_Gp_Value_Linearunit;
import com.tormerel.comm.beans.esri.Type_Gp_Value_Rasterdata;
import com.tormerel.comm.beans.esri.Type_Gp_Value_Recordset;
import com.tormerel.comm.beans.esri.Type_Multipoint;
import com.tormerel.comm.beans.esri.Type_Paramurl_Gp_Value;
import com.tormerel.comm.beans.esri.Type_Point;
import com.tormerel.comm.beans.esri.Type_Polygon;
import com.tormerel.comm.beans.esri.Type_Polyline;
import com.tormerel.comm.beans.esri.Type_Renderer_Class_Breaks;
import com.tormerel.comm.beans.esri.Type_Renderer_Simple;
import com.tormerel.comm.beans.esri.Type_Renderer_Unique;
import com.tormerel.comm.beans.esri.Type_Symbol_Pfs;
import com.tormerel.comm.beans.esri.Type_Symbol_Pms;
import com.tormerel.comm.beans.esri.Type_Symbol_Sfs;
import com.tormerel.comm.beans.esri.Type_Symbol_Sls;
import com.tormerel.comm.beans.esri.Type_Symbol_Sms;
import com.tormerel.comm.beans.esri.Type_Symbol_Ts;

import java.util.ArrayList;
import java.util.List;

public enum EJSONType {
	POINT(Type_Point.class) {
		@Override
		public boolean isPossibleMatch(JSONObject object) {
			// Both coordinates are required; an object with only "x" does not match.
			return object.has("x") && object.has("y");
		}
	},
	MULTIPOINT(Type_Multipoint.class) {
		@Override
		public boolean isPossibleMatch(JSONObject object) {
			return object.has("points");
		}
	},
	POLYLINE(Type_Polyline.class) {
		@Override
		public boolean isPossibleMatch(JSONObject object) {
			return object.has("paths");
		}
	},
	POLYGON(Type_Polygon.class) {
		@Override
		public boolean isPossibleMatch (JSONObject object) {
			return object.has("rings");
		}
	},
	SYMBOL_SMS(Type_Symbol_Sms.class) {
		@Override
		protected boolean isPossibleMatch(JSONObject object) {
			// has is checked first so that get is called only when the key exists, and the entry
			// must equal the symbol type constant's value exactly.
			return object.has("type") && object.get("type").equals(Enum_Symbol_Type.ESRI_SMS.value());
		}},
	SYMBOL_SLS(Type_Symbol_Sls.class) {
		@Override
		protected boolean isPossibleMatch(JSONObject object) {
			return object.has("type") && object.get("type").equals(Enum_Symbol_Type.ESRI_SLS.value());
		}},
	SYMBOL_SFS(Type_Symbol_Sfs.class) {
		@Override
		protected boolean isPossibleMatch(JSONObject object) {
			return object.has("type") && object.get("type").equals(Enum_Symbol_Type.ESRI_SFS.value());
		}},
	SYMBOL_PMS(Type_Symbol_Pms.class) {
		@Override
		protected boolean isPossibleMatch(JSONObject object) {
			return object.has("type") && object.get("type").equals(Enum_Symbol_Type.ESRI_PMS.value());
		}},
	SYMBOL_PFS(Type_Symbol_Pfs.class) {
		@Override
		protected boolean isPossibleMatch(JSONObject object) {
			return object.has("type") && object.get("type").equals(Enum_Symbol_Type.ESRI_PFS.value());
		}},
	SYMBOL_TS(Type_Symbol_Ts.class) {
		@Override
		protected boolean isPossibleMatch(JSONObject object) {
			return object.has("type") && object.get("type").equals(Enum_Symbol_Type.ESRI_TS.value());
		}},
	KEY_VALUE_DOMAIN(Type_Bean_Value_Domain.class) {
		@Override
		protected boolean isPossibleMatch(JSONObject object) {
			// Matches when "type" equals the value of any Enum_Domain_Type constant. The loop
			// stops at the first hit and falls through to false when none matches or the key is
			// absent.
			if (object.has("type")) {
				String type = object.getString("type");
				Enum_Domain_Type[] types = Enum_Domain_Type.values();
				for (Enum_Domain_Type domainType : types) {
					if (domainType.value().equals(type))
						return true;
				}	
			}
			return false;
		}},
	RENDERER_CB(Type_Renderer_Class_Breaks.class) {
		@Override
		protected boolean isPossibleMatch(JSONObject object) {
			return object.has("type") && object.get("type").equals(Enum_Renderer_Type.CLASS_BREAKS.value());
		}},
	RENDERER_SIMPLE(Type_Renderer_Simple.class) {
		@Override
		protected boolean isPossibleMatch(JSONObject object) {
			return object.has("type") && object.get("type").equals(Enum_Renderer_Type.SIMPLE.value());
		}},
	RENDERER_UNIQUE(Type_Renderer_Unique.class) {
		@Override
		protected boolean isPossibleMatch(JSONObject object) {
			return object.has("type") && object.get("type").equals(Enum_Renderer_Type.UNIQUE_VALUE.value());
		}},
	LINEAR_UNIT(Type_Gp_Value_Linearunit.class) {
		@Override
		protected boolean isPossibleMatch(JSONObject object) {
			// Both keys are required, so an object with only "distance" is not taken for a linear
			// unit.
			return object.has("distance") && object.has("units");
		}},
	FEATURE_RECORD_SET(Type_Gp_Value_Featurerecordset.class) {
		@Override
		protected boolean isPossibleMatch(JSONObject object) {
			// An object that passes all three checks also passes RECORD_SET's "fields" test.
			// Because this constant is declared first, the feature record set class is ranked
			// ahead of the record set class.
			return object.has("geometryType") && object.has("spatialReference") && object.has("fields");
		}},
	RECORD_SET(Type_Gp_Value_Recordset.class) {
		@Override
		protected boolean isPossibleMatch(JSONObject object) {
			// Either key is enough here, unlike the all-keys checks above.
			return object.has("fields") || object.has("mapImage");
		}},
	DATA_FILE(Type_Gp_Value_Datafile.class) {
		@Override
		protected boolean isPossibleMatch(JSONObject object) {
			// Any object with "url" matches here. DATA_FILE is declared before RASTER_DATA, so an
			// object with both "url" and "format" and both classes as candidates gives the order
			// [Type_Gp_Value_Datafile, Type_Gp_Value_Rasterdata].
			return object.has("url") || object.has("itemID");
		}},
	RASTER_DATA(Type_Gp_Value_Rasterdata.class) {
		@Override
		protected boolean isPossibleMatch(JSONObject object) {
			return object.has("url") && object.has("format");
		}},
	PARAM_URL(Type_Paramurl_Gp_Value.class) {
		@Override
		protected boolean isPossibleMatch(JSONObject object) {
			return object.has("paramUrl");
		}},
	FEATURE_COLLECTION(Type_Gp_Value_Featurecollection.class) {
		@Override
		protected boolean isPossibleMatch(JSONObject object) {
			return object.has("featureSet");
		}};
	
	/**
	 * The bean class this constant votes for; it is compared by identity with the caller's
	 * candidates.
	 */
	private final Class<? extends AJAXBBean> type;
	
	private EJSONType(Class<? extends AJAXBBean> type) {
		this.type = type;
	}
	
	private Class<? extends AJAXBBean> getType() {
		return this.type;
	}
	
	/**
	 * Each constant's quick test of the object's keys; it only reads the object and never binds
	 * it.
	 */
	protected abstract boolean isPossibleMatch(JSONObject object);
	
	/**
	 * Matched candidates come first in constant order, then the rest in argument order. Example:
	 * {"x":1,"y":2} with candidates (Type_Polygon, Type_Point) gives [Type_Point, Type_Polygon],
	 * because only POINT's test passes. With no candidates the list is empty.
	 */
	public static List<Class<?>> guessTypeOrder(JSONObject object, Class<?>... candidates) {
		List<Class<?>> order = new ArrayList<Class<?>>();
		for (EJSONType e : EJSONType.values()) {
			if (e.isPossibleMatch(object)) {
				for (Class<?> candidate : candidates) {
					// Identity comparison, so a subclass of a constant's type does not count as a
					// match.
					if (e.getType() == candidate) {
						order.add(candidate);
					}
				}
			}
		}
		// Appends the candidates that no predicate vouched for, in the caller's order, so binding
		// can still fall back to them.
		for (Class<?> candidate : candidates) {
			if (!order.contains(candidate))
				order.add(candidate);
		}
		return order;
	}
}
