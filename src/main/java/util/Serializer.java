package util;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;

/**
 * Turns an object into JSON text and back, through libGDX's Json.
 */
public class Serializer {
    private static final Json json = new Json(JsonWriter.OutputType.json);

    public static String SerializeObject(Object object) {
        return json.toJson(object);
    }

    public static <T> T DeserializeObject(Class<T> type, String text) {
        return json.fromJson(type, text);
    }
}
