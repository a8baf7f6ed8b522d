package com.codes.entity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads a content object as the entity class of its "object_type".
 */
public class ContentObjectAdapter implements TypeAdapterFactory {

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        TypeAdapter<JsonElement> elements = gson.getAdapter(JsonElement.class);
        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                Class<?> entity = value == null || value.getClass() == CODESContentObject.class ? CODESObject.class : value.getClass();
                gson.toJson(value, entity, out);
            }

            @Override
            public T read(JsonReader in) throws IOException {
                JsonElement json = elements.read(in);
                if (json == null || json.isJsonNull()) {
                    return null;
                }
                JsonObject object = json.getAsJsonObject();
                ObjectType objectType = object.has("object_type")
                        ? gson.fromJson(object.get("object_type"), ObjectType.class) : null;
                return (T) gson.fromJson(json, objectType == null ? CODESObject.class : objectType.entity);
            }
        };
    }
}
