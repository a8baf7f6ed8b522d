/*
 * A Gson factory that reads JSON declared as a content object or cue twice: first plainly to learn
 * its type, then as the concrete entity class that type names. Writing uses the default adapter.
 */
package app.core.api;

import com.codes.entity.CODESContentObject;
import com.codes.entity.cues.Cue;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads a content object as the entity class of its "object_type", such as a video as a Video, and
 * a cue as the class of its "cue_type".
 */
public class ContentObjectAdapterFactory implements TypeAdapterFactory {

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Returning null lets Gson use its other adapters for every other type, including the
        // entity subclasses read below.
        if (type.getRawType() != CODESContentObject.class && type.getRawType() != Cue.class) {
            return null;
        }
        // The delegate skips this factory, so the first plain read does not come back here.
        TypeAdapter<T> plain = gson.getDelegateAdapter(this, type);
        TypeAdapter<JsonElement> json = gson.getAdapter(JsonElement.class);
        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                plain.write(out, value);
            }

            @Override
            public T read(JsonReader in) throws IOException {
                JsonElement element = json.read(in);
                CODESContentObject object = (CODESContentObject) plain.fromJsonTree(element);
                // A cue chooses by its cue class and any other object by its object type's entity,
                // with the base class when no type is set.
                Class<? extends CODESContentObject> entity = object instanceof Cue ? ((Cue) object).getCueClass()
                        : object.getObjectType() == null ? CODESContentObject.class : object.getObjectType().entity;
                // When the entity is the requested class, the first read is returned as it is
                // instead of being parsed again.
                return entity == type.getRawType() ? (T) object : (T) gson.fromJson(element, entity);
            }
        };
    }
}
