/*
 * Gson adapter for JsonInteger: writing emits the wrapped value as a JSON primitive, and reading
 * takes the element as an int and falls back to 0 when its text is not a number.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.welvanex.baselibrary.net.jsonadater.JsonInteger;

import java.lang.reflect.Type;

public class JsonIntegerAdapter implements JsonDeserializer<JsonInteger>, JsonSerializer<JsonInteger> {


    @Override
    public JsonElement serialize(JsonInteger src, Type typeOfSrc,
                              JsonSerializationContext context) {

        return new JsonPrimitive(src.getValue());
    }

    @Override
    public JsonInteger deserialize(JsonElement json, Type typeOfT,
                                JsonDeserializationContext context) throws JsonParseException {
        int value = 0;
        try{

            // A string "12" gives 12 and "abc" gives 0; only NumberFormatException is caught, so
            // any other exception from getAsInt propagates.
            value =  json.getAsInt();
        }catch (NumberFormatException ex){
        }
        return new JsonInteger(value);
    }

}
