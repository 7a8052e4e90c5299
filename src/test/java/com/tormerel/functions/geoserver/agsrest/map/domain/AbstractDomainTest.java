package com.tormerel.functions.geoserver.agsrest.map.domain;

import static org.junit.Assert.assertEquals;

import com.tormerel.comm.beans.comm.Type_Kv;
import com.tormerel.comm.beans.comm.Type_Kvs;
import com.tormerel.comm.beans.esri.Array_Of_Domain_Values;
import com.tormerel.comm.beans.esri.Enum_Field_Type;
import com.tormerel.comm.beans.esri.Field;
import com.tormerel.comm.beans.esri.Table;
import com.tormerel.comm.beans.esri.Type_Bean_Value_Domain;
import com.tormerel.comm.beans.esri.Type_Coded_Value;
import com.tormerel.comm.beans.esri.Type_Subtype;
import com.tormerel.core.data.ValueList;
import com.tormerel.core.data.query.condition.CompOneParam;
import com.tormerel.core.data.query.condition.operator.ComparisonOperator;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.agsrest.map.FeatureLayerField;
import com.tormerel.functions.geoserver.agsrest.map.TableFieldDescription;
import com.tormerel.functions.impl.filter.ConditionFilter;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class AbstractDomainTest
{
    @Test
    public void filteringBySubtypeKeepsTheValuesOfThatSubtype()
    {
        final FeatureLayerField typeField = field( "TYPE", Enum_Field_Type.ESRI_FIELD_TYPE_INTEGER );
        final FeatureLayerField kindField = field( "KIND", Enum_Field_Type.ESRI_FIELD_TYPE_STRING );
        final MapLayer layer = layer( typeField );
        typeField.setLayer( layer );
        kindField.setLayer( layer );

        final List<Type_Subtype> subtypes = Arrays.asList(
                subtype( "1", "Water", coded( "1", "Hydrant" ), coded( "2", "Valve" ) ),
                subtype( "2", "Gas", coded( "3", "Meter" ) ) );
        final SubtypeDomain domain = SubtypeDomain.create( null, kindField, subtypes, "TYPE", null );

        // sorted: Hydrant, Meter, Valve; the water subtype leaves out the middle one
        final ValueList values = domain.filteredIterator( new ConditionFilter( new CompOneParam( typeField, ComparisonOperator.EQUAL, false, "1" ) ), true );

        assertEquals( Arrays.asList( "Hydrant", "Valve" ), names( values ) );
    }

    @Test
    public void filteringADomainWithoutValuesGivesNoValues()
    {
        final FeatureLayerField kindField = field( "KIND", Enum_Field_Type.ESRI_FIELD_TYPE_STRING );
        kindField.setLayer( layer( kindField ) );
        final CodedValueDomain domain = new CodedValueDomain( kindField, "NoKinds", new ArrayList<>() );

        final ValueList values = domain.filteredIterator( new ConditionFilter( new CompOneParam( kindField, ComparisonOperator.EQUAL, false, "Hydrant" ) ), true );

        assertEquals( 0, values.size2() );
    }

    @Test
    public void aTableDomainWithoutValuesGivesNoValues()
    {
        final Field field = new Field();
        field.setName( "KIND" );
        field.setType( Enum_Field_Type.ESRI_FIELD_TYPE_STRING );
        final CodedValueDomain domain = new CodedValueDomain( new TableFieldDescription( field, new Table() ), "NoKinds", new ArrayList<>() );

        assertEquals( 0, domain.getValues().size() );
    }

    private static MapLayer layer( final FeatureLayerField subtypeField )
    {
        return (MapLayer) Proxy.newProxyInstance( MapLayer.class.getClassLoader(), new Class<?>[] { MapLayer.class },
                ( proxy, method, args ) -> "getSubtypeField".equals( method.getName() ) ? subtypeField : null );
    }

    private static FeatureLayerField field( final String name, final Enum_Field_Type type )
    {
        final Field field = new Field();
        field.setName( name );
        field.setType( type );
        return new FeatureLayerField( null, field, new Table() );
    }

    private static Type_Coded_Value coded( final String code, final String name )
    {
        final Type_Coded_Value value = new Type_Coded_Value();
        value.setCode( code );
        value.setName( name );
        return value;
    }

    private static Type_Subtype subtype( final String id, final String name, final Type_Coded_Value... kinds )
    {
        final Type_Bean_Value_Domain domain = new Type_Bean_Value_Domain();
        domain.setName( name + "Kinds" );
        domain.setCodedValues( new Array_Of_Domain_Values() );
        domain.getCodedValues().getCodedValues().addAll( Arrays.asList( kinds ) );
        final Type_Kv kv = new Type_Kv();
        kv.setKey( "KIND" );
        kv.setValue( domain );
        final Type_Subtype subtype = new Type_Subtype();
        subtype.setId( id );
        subtype.setName( name );
        subtype.setDomains( new Type_Kvs() );
        subtype.getDomains().getKvs().add( kv );
        return subtype;
    }

    private static List<String> names( final ValueList values )
    {
        final List<String> names = new ArrayList<>();
        values.reset();
        for ( int i = 0; i < values.size2(); i++ )
        {
            names.add( String.valueOf( values.getCurrent().getValue( null ) ) );
            values.next2();
        }
        return names;
    }
}
