package com.installshield.util;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorManager;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.util.StringTokenizer;

/**
 * Sets a bean property from an assignment written as text, such as the part after the bean
 * id in <code>-W destinationPanel.destination=/opt/app</code>.
 */
public class PropertyAssignmentParser
{
    /**
     * Applies <code>expression</code>, of the form <code>property=value</code>, to
     * <code>bean</code>. The property may be a path through read properties
     * (<code>a.b=value</code> sets property b of the bean's property a). The text is converted
     * to the property type: a String is taken as it is, an array is read as a comma-separated
     * list, and any other type through its java.beans property editor or, failing that, a
     * public constructor taking a String.
     *
     * @exception IllegalArgumentException if the expression has no '=', the property does not
     * exist or cannot be written, or the value cannot be converted or is refused by the bean
     */
    public static void processAssignmentExpression( Object bean, String expression )
    {
        // The first '=' splits, so the value may hold '=': "a=b=c" sets a to "b=c".
        int eq = expression.indexOf( '=' );
        if ( eq == -1 )
            throw new IllegalArgumentException( "Not a property assignment: " + expression );

        // Only the name is trimmed; "a = x " sets a String property to " x ".
        String path = expression.substring( 0, eq ).trim();
        String text = expression.substring( eq + 1 );

        try
        {
            Object target = bean;
            // Empty segments are skipped, so "a..b" is read as "a.b".
            StringTokenizer st = new StringTokenizer( path, "." );
            // Also reached for "=x" or ".=x".
            if ( !st.hasMoreTokens() )
                throw new IllegalArgumentException( "No property name in: " + expression );

            String name = st.nextToken();
            // Every segment but the last is read from the current target; the last is written.
            while ( st.hasMoreTokens() )
            {
                PropertyDescriptor pd = findProperty( target, name );
                if ( pd.getReadMethod() == null )
                    throw new IllegalArgumentException( "Property " + name + " of " + target.getClass().getName() + " cannot be read" );
                // A null in the path is not created, so the assignment fails.
                target = pd.getReadMethod().invoke( target, new Object[ 0 ] );
                if ( target == null )
                    throw new IllegalArgumentException( "Property " + name + " is null in: " + expression );
                name = st.nextToken();
            }

            PropertyDescriptor pd = findProperty( target, name );
            if ( pd.getWriteMethod() == null )
                throw new IllegalArgumentException( "Property " + name + " of " + target.getClass().getName() + " cannot be written" );

            // Converted to the declared type; for an int property the Integer is unwrapped by
            // invoke.
            Object value = convert( text, pd.getPropertyType() );
            pd.getWriteMethod().invoke( target, new Object[] { value } );
        }
        catch ( InvocationTargetException e )
        {
            // Reports the exception the bean threw, not the reflective wrapper.
            throw new IllegalArgumentException( "Cannot set " + path + ": " + e.getTargetException() );
        }
        catch ( IllegalAccessException e )
        {
            throw new IllegalArgumentException( "Cannot set " + path + ": " + e );
        }
        catch ( IntrospectionException e )
        {
            throw new IllegalArgumentException( "Cannot set " + path + ": " + e );
        }
    }


    private static PropertyDescriptor findProperty( Object target, String name ) throws IntrospectionException
    {
        BeanInfo info = Introspector.getBeanInfo( target.getClass() );
        PropertyDescriptor[] pds = info.getPropertyDescriptors();
        for ( int i = 0; i < pds.length; i++ )
        {
            // Names match exactly as introspection gives them: getFoo is "foo", getURL is "URL".
            if ( pds[ i ].getName().equals( name ) )
                return pds[ i ];
        }
        // Unchecked, so it passes the catches of processAssignmentExpression unchanged.
        throw new IllegalArgumentException( "No property " + name + " in " + target.getClass().getName() );
    }


    /**
     * Converts <code>text</code> to an instance of <code>type</code> (primitive types give their
     * wrapper).
     */
    private static Object convert( String text, Class type )
    {
        // An Object property takes the raw text too.
        if ( type == String.class || type == Object.class )
            return text;

        if ( type.isArray() )
        {
            // Empty items are skipped: "a,,b" gives 2 elements and "" an empty array.
            StringTokenizer st = new StringTokenizer( text, "," );
            Object array = Array.newInstance( type.getComponentType(), st.countTokens() );
            for ( int i = 0; st.hasMoreTokens(); i++ )
                Array.set( array, i, convert( st.nextToken().trim(), type.getComponentType() ) );
            return array;
        }

        // The standard editors cover the primitives, so int and boolean properties convert here.
        PropertyEditor editor = PropertyEditorManager.findEditor( type );
        if ( editor != null )
        {
            try
            {
                // Trimmed here, unlike a String value.
                editor.setAsText( text.trim() );
                return editor.getValue();
            }
            catch ( IllegalArgumentException e )
            {
                throw new IllegalArgumentException( "\"" + text + "\" is not a valid " + type.getName() );
            }
        }

        try
        {
            // Reached for types without an editor, such as java.io.File or java.net.URL; the text
            // is not trimmed.
            return type.getConstructor( new Class[] { String.class } ).newInstance( new Object[] { text } );
        }
        catch ( Exception e )
        {
            // Covers a missing constructor as well as one that throws.
            throw new IllegalArgumentException( "Cannot convert \"" + text + "\" to " + type.getName() );
        }
    }
}
