/*
 * Gson adapter for JsonFloat: reading takes the element as a float and falls back to 0 when its
 * text is not a number, and writing emits the wrapped value as a JSON primitive.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.welvanex.baselibrary.net.jsonadater.JsonFloat;

import java.lang.reflect.Type;

public class JsonFloatAdapter implements JsonDeserializer<JsonFloat>, JsonSerializer<JsonFloat> {

    @Override
    public JsonFloat deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        float value = 0;
        try{

            // A string "1.5" gives 1.5 and "abc" gives 0; only NumberFormatException is caught, so
            // other exceptions propagate.
            value =  json.getAsFloat();
        }catch (NumberFormatException ex){
        }
        return new JsonFloat(value);
    }

    @Override
    public JsonElement serialize(JsonFloat src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src.getValue());
    }

}
