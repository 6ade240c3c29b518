/*
 * Lazily created singleton that wraps one DataModel. initData builds the model and forwards the
 * caller's callback once loading finishes, and the money methods read or rewrite the
 * playProgress/totalMoney path through it. initData has to run before any money call, because
 * dataModel is null until then.
 */
package com.lorneren.game.mypackage.database;

import util.Callback;

public class DataManager
{
    /**
     * No separator is inserted, so convertToKey("level", 3) returns "level3".
     */
    public static String convertToKey(String field, int value)
    {
        return field + value;
    }

    public static DataManager INSTANCE;

    public static DataManager getInstance()
    {
        if ( INSTANCE == null ) {
            INSTANCE = new DataManager();
        }

        return INSTANCE;
    }

    private DataModel dataModel;

    public void initData( Callback callback )
    {
        System.out.println( "--> INIT DATA <--" );
        dataModel = new DataModel();
        dataModel.init( () -> {
            System.out.println( "--> INIT DATA COMPLETE <--" );

            if ( callback != null ) {
                callback.invoke();
            }
        } );
    }

    // --------------------------------------------
    // PLAY PROGRESS
    // --------------------------------------------

    public void addMoney( int i )
    {
        // This is a read-modify-write: with 2000 stored, addMoney(500) writes 2500, and updateData
        // then saves it.
        updateTotalMoney( getTotalMoney() + i );
    }

    public int getTotalMoney()
    {
        return dataModel.readData( "playProgress/totalMoney", Integer.class );
    }
    public void minusMoney( int i )
    {
        updateTotalMoney( getTotalMoney() - i );
    }

    public void updateTotalMoney( int i )
    {
        dataModel.updateData( "playProgress/totalMoney", i, null );
    }
}
