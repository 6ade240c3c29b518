/*
 * Keeps the player's data as an in-memory DataSchema.UserData tree and persists all of it as one
 * serialized string under the DATA preference key. init loads that string, or builds defaults and
 * saves them, and it must run before any read or update because userData starts null. Reads and
 * updates take slash-separated paths such as playProgress/totalMoney and walk them by reflection
 * over public fields, dropping one segment per recursive call. The dictionary variants treat the
 * last segment as a HashMap field plus a separate key. Each public update notifies
 * ValueChangeDispatcher and then rewrites the whole stored string.
 */
package com.lorneren.game.mypackage.database;

import com.badlogic.gdx.utils.Null;
import com.lorneren.game.BauCuaGame;
import util.Callback;
import util.Serializer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class DataModel
{
    //----------------------------------------------
    // DEFINE
    //----------------------------------------------

    private static final String DATA_NAME = "DATA";

    /**
     * Its static block runs on first access to totalMoney, which in this class happens only when
     * init builds fresh data. It takes the SDK config value, with 2000000 as the fallback.
     */
    static class ConfigDefaults
    {
        public static int totalMoney;

        static {
            totalMoney = BauCuaGame.sdk.GetConfigIntValue( "totalMoney", 2000000 );
        }
    }

    //----------------------------------------------
    // DATA
    //----------------------------------------------

    private DataSchema.UserData userData;

    //----------------------------------------------
    // HELPER
    //----------------------------------------------

    public static List<String> convertToListPath( String path )
    {
        // The copy into an ArrayList is needed because the recursive walkers call remove(0), which
        // the fixed-size Arrays.asList view would reject with UnsupportedOperationException. For
        // example, "playProgress/totalMoney" becomes [playProgress, totalMoney].
        String[] listPath = path.split( "/" );

        return new ArrayList<>( Arrays.asList( listPath ) );
    }

    private boolean loadData()
    {
        System.out.println( "---> LOADING DATA <---" );

        // When the key is absent this returns false, and init then creates and saves defaults
        // instead.
        if ( !BauCuaGame.getInstance().preferences.contains( DATA_NAME ) ) {
            return false;
        }

        userData = Serializer.DeserializeObject( DataSchema.UserData.class, BauCuaGame.getInstance().preferences.getString( DATA_NAME ) );
        System.out.println( "---> DATA IS BEING LOADED <---" );
        return true;
    }

    /**
     * Each level resolves the head segment on obj. At the leaf it casts the value into
     * valueHolder; otherwise it removes the head and recurses into that field's value. On a
     * missing field or an access error it prints the trace and returns, so the holder's data stays
     * null.
     */
    private <T> void readDataByPath( List<String> listPath, Object obj, ValueHolder<T> valueHolder )
    {
        String key = listPath.get( 0 );
        Class<?> classCompare = obj.getClass();

        Field field;
        try {
            // getField finds only public fields, so every schema field that a path names must be
            // public.
            field = classCompare.getField( key );
        } catch ( NoSuchFieldException e ) {
            e.printStackTrace();
            return;
        }

        if ( listPath.size() == 1 ) {

            // NHẬN VỀ DATA
            T data;
            try {
                // A primitive int field comes back boxed as Integer, so Integer.class casts it;
                // any other type throws ClassCastException, which is not caught here.
                data = valueHolder.getType().cast( field.get( obj ) );
            } catch ( IllegalAccessException e ) {
                e.printStackTrace();
                return;
            }

            // GÁN DATA CHO VALUE HOLDER
            valueHolder.setData( data );

        } else {

            // BỎ FIELD ĐẦU TRÊN LIST PATH VÌ ĐANG DÙNG FIELD ĐÓ RỒI
            listPath.remove( 0 );

            Object refObject;
            try {
                // Intermediate objects must be non-null, because a null here makes the next level
                // fail at obj.getClass() with NullPointerException.
                refObject = field.get( obj );
            } catch ( IllegalAccessException e ) {
                e.printStackTrace();
                return;
            }

            // GỌI LẠI HÀM
            readDataByPath( listPath, refObject, valueHolder );
        }
    }

    /**
     * This is the same walk as readDataByPath, but the last segment must name a HashMap<String, T>
     * field and key selects the entry in it. An absent key leaves the holder null.
     */
    @SuppressWarnings( "unchecked" )
    private <T> void readDataDictionaryByPath( List<String> listPath, Object obj, String key, ValueHolder<T> valueHolder )
    {
        String pathKey = listPath.get( 0 );
        Class<?> classCompare = obj.getClass();

        Field field;
        try {
            field = classCompare.getField( pathKey );
        } catch ( NoSuchFieldException e ) {
            e.printStackTrace();
            return;
        }

        if ( listPath.size() == 1 ) {

            HashMap<String, T> mapData;
            // Unlike the update path, no empty map is created here, so the map field must already
            // exist before it is read.
            try { mapData = (HashMap<String, T>) field.get( obj ); } catch ( IllegalAccessException e ) { e.printStackTrace(); return; }

            // NHẬN VỀ DATA
            T data = valueHolder.getType().cast( mapData.get( key ) );

            // GÁN DATA CHO VALUE HOLDER
            valueHolder.setData( data );

        } else {

            // BỎ FIELD ĐẦU TRÊN LIST PATH VÌ ĐANG DÙNG FIELD ĐÓ RỒI
            listPath.remove( 0 );

            Object refObject;
            try {
                refObject = field.get( obj );
            } catch ( IllegalAccessException e ) {
                e.printStackTrace();
                return;
            }

            // GỌI LẠI HÀM
            readDataDictionaryByPath( listPath, refObject, key, valueHolder );
        }
    }

    /**
     * Every call serializes the entire tree. flush is the step that writes the preferences to
     * storage, so without it the change may not be persisted.
     */
    private void saveData()
    {
        String jsonData = Serializer.SerializeObject( userData );
        System.out.println( "---> SAVE DATA: " + jsonData + " <---" );

        BauCuaGame.getInstance().preferences.putString( DATA_NAME, jsonData );

        BauCuaGame.getInstance().preferences.flush();
        System.out.println( "---> DATA IS BEING SAVED <---" );
    }

    // VALUE HOLDER
    static class ValueHolder<T>
    {
        /**
         * The recursive walkers return void, so this object carries their result: data stays null
         * unless the walk reaches the last segment.
         */
        private T data;
        private final Class<T> type;

        public ValueHolder( Class<T> type ) {
            this.type = type;
        }

        public T getData() {
            return data;
        }

        public Class<T> getType() {
            return type;
        }

        public void setData( T data ) {
            this.data = data;
        }
    }

    // HÀM ĐỂ ĐỆ QUY UPDATE DATA
    private void updateDataByPath( List<String> listPath, Object obj, Integer data, @Null Callback callback )
    {
        // This is the same walk as readDataByPath but assigns the leaf instead of reading it. The
        // callback runs only after a successful set, so a bad path prints the trace and skips the
        // callback.
        String key = listPath.get( 0 );
        Class<?> classCompare = obj.getClass();

        Field field;
        try {
            field = classCompare.getField( key );
        } catch ( NoSuchFieldException e ) {
            e.printStackTrace();
            return;
        }

        if ( listPath.size() == 1 ) {

            // UPDATE DATA
            try {
                field.set( obj, data );

                // KHI UPDATE DATA XONG SẼ GỌI LẠI CALLBACK
                if ( callback != null ) {
                    callback.invoke();
                }

            } catch ( IllegalAccessException e ) {
                e.printStackTrace();
                return;
            }

        } else {

            // BỎ FIELD ĐẦU TRÊN LIST PATH VÌ ĐANG DÙNG FIELD ĐÓ RỒI
            listPath.remove( 0 );

            Object refObject;
            try {
                refObject = field.get( obj );
            } catch ( IllegalAccessException e ) {
                e.printStackTrace();
                return;
            }

            // GỌI LẠI HÀM
            updateDataByPath( listPath, refObject, data, callback );
        }
    }

    /**
     * Walks like updateDataByPath down to a HashMap field and creates the map if it is null. It
     * then puts key to data and writes the map back into the field. Finally it stores the whole
     * map in valueHolder through an unchecked cast to T, so that updateDataDictionary can dispatch
     * it.
     */
    @SuppressWarnings( "unchecked" )
    private <T> void updateDataDictionaryByPath( List<String> listPath, String key, Object obj, T data, ValueHolder<T> valueHolder, @Null Callback callback )
    {
        String pathKey = listPath.get( 0 );
        Class<?> classCompare = obj.getClass();

        Field field;
        try {
            field = classCompare.getField( pathKey );
        } catch ( NoSuchFieldException e ) {
            e.printStackTrace();
            return;
        }

        if ( listPath.size() == 1 ) {

            HashMap<String, T> mapData;
            try { mapData = (HashMap<String, T>) field.get( obj ); } catch ( IllegalAccessException e ) { e.printStackTrace(); return; }

            // NẾU DATA NULL THÌ KHỞI TẠO NHỮNG BIẾN CẦN THIẾT
            if ( mapData == null ) {
                mapData = new HashMap<>();
            }

            // ỨNG DỤNG HASH MAP ĐỂ UPDATE VALUE CHO KEY
            mapData.put( key, data );

            // GÁN DATA CHO VALUE HOLDER
            valueHolder.setData( (T) mapData );

            // UPDATE DATA
            try {
                // Writing the map back is what attaches a newly created map to the schema object;
                // for an existing map it stores the same instance again.
                field.set( obj, mapData );

                // KHI UPDATE DATA XONG SẼ GỌI LẠI CALLBACK
                if ( callback != null ) {
                    callback.invoke();
                }

            } catch ( IllegalAccessException e ) {
                e.printStackTrace();
                return;
            }

        } else {

            // BỎ FIELD ĐẦU TRÊN LIST PATH VÌ ĐANG DÙNG FIELD ĐÓ RỒI
            listPath.remove( 0 );

            Object refObject;
            try {
                refObject = field.get( obj );
            } catch ( IllegalAccessException e ) {
                e.printStackTrace();
                return;
            }

            // GỌI LẠI HÀM
            updateDataDictionaryByPath( listPath, key, refObject, data, valueHolder, callback );
        }
    }

    //----------------------------------------------
    // PUBLIC METHOD
    //----------------------------------------------

    public void init( Callback callback )
    {
        // LOAD DATA MÀ KHÔNG CÓ DATA THÌ TẠO MỚI
        if ( !loadData() ) {

            // Fresh data sets only playProgress; inventory stays null.
            System.out.println( "---> CREATING DATA <---" );

            // TẠO MỚI DATA
            userData = new DataSchema.UserData();

            DataSchema.UserPlayProgress userPlayProgress = new DataSchema.UserPlayProgress();
            userPlayProgress.totalMoney = ConfigDefaults.totalMoney;
            userData.playProgress = userPlayProgress;

            // LƯU DATA XUỐNG MÁY
            saveData();
            System.out.println( "---> DATA IS BEING CREATED <---" );
        }

        // The callback runs synchronously on both the loaded path and the created path.
        if ( callback != null ) {
            callback.invoke();
        }
    }

    public <T> T readData( String path, Class<T> classType )
    {
        ValueHolder<T> valueHolder = new ValueHolder( classType );

        // A new list is built on every call because the walk consumes it.
        readDataByPath( convertToListPath( path ), userData, valueHolder );
        return valueHolder.getData();
    }

    public <T> T readDataDictionary( String path, String pathKey, Class<T> classType )
    {
        ValueHolder<T> valueHolder = new ValueHolder( classType );

        readDataDictionaryByPath( convertToListPath( path ), userData, pathKey, valueHolder );
        return valueHolder.getData();
    }

    /**
     * The steps run in order: update the map, notify listeners, then save, so listeners see the
     * new in-memory value before it is persisted.
     */
    public <T> void updateDataDictionary( String path, String key, T data, @Null Callback callback, Class<T> classType )
    {
        List<String> listPath = convertToListPath( path );
        ValueHolder<T> valueHolder = new ValueHolder( classType );
        updateDataDictionaryByPath( listPath, key, userData, data, valueHolder, callback );

        // TRIGGER VALUE CHANGE VÀO PATH UPDATE
        ValueChangeDispatcher.triggerValueChange( path + "/" + key, data );
        // With path "a/b" and key "k", listeners on "a/b/k" receive data itself. Listeners on
        // "a/b" receive the ValueHolder, whose getData returns the whole map.
        ValueChangeDispatcher.triggerValueChange( path, valueHolder );

        // LƯU DATA
        saveData();
    }

    public void updateData( String path, Integer data, @Null Callback callback )
    {
        updateDataByPath( convertToListPath( path ), userData, data, callback );

        // Dispatch and save run whether or not the walk found the field.
        ValueChangeDispatcher.triggerValueChange(path, data);

        saveData();
    }
}
