/*
 * Static registry that maps an exact path string to a ValueSignal. DataModel triggers paths after
 * updates, and every listener registered under that same string receives the value.
 */
package com.lorneren.game.mypackage.database;

import event.ValueListener;
import event.ValueSignal;

import java.util.HashMap;
import java.util.Map;

public class ValueChangeDispatcher
{
    private static Map<String, ValueSignal<Object>> dicValueChange = new HashMap<>();

    public static void registerValueChange( String path, ValueListener<Object> listener )
    {
        // The signal for a path is created on its first registration.
        if ( !dicValueChange.containsKey( path ) ) {
            dicValueChange.put( path, new ValueSignal<>() );
        }
        dicValueChange.get( path ).addListener( listener );
    }

    public static void triggerValueChange( String path, Object data )
    {
        // Triggering a path that no one has registered does nothing.
        if ( dicValueChange.containsKey( path ) ) {
            dicValueChange.get( path ).invoke( data );
        }
    }

    public static void unregisterValueChange( String path, ValueListener<Object> listener )
    {
        if ( dicValueChange.containsKey( path ) ) {
            dicValueChange.get( path ).removeListener( listener );
        }
    }
}
