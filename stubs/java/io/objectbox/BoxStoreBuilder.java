package io.objectbox;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for ObjectBox 1.x's BoxStoreBuilder: takes the model bytes from ModelBuilder.build(),
 * registers entities that agree with the model, and builds the store in the files dir.
 */
public class BoxStoreBuilder {
    /** "Entity" and "Entity.property" to their ids in the model. */
    private final Map<String, Integer> ids = new HashMap<>();
    private final Map<String, String> relations = new HashMap<>();
    private final List<EntityInfo<?>> infos = new ArrayList<>();
    private File dir;

    /**
     * The model is read in the DataOutputStream layout that this stub's ModelBuilder.build()
     * writes, not as ObjectBox's FlatBuffers model, and a short or malformed array fails here as
     * IllegalArgumentException.
     */
    public BoxStoreBuilder(byte[] model) {
        try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(model))) {
            for (int e = in.readInt(); e > 0; e--) {
                String entity = in.readUTF();
                ids.put(entity, in.readInt());
                for (int p = in.readInt(); p > 0; p--) {
                    String property = entity + "." + in.readUTF();
                    ids.put(property, in.readInt());
                    String toOne = in.readUTF();
                    if (!toOne.isEmpty()) relations.put(property, toOne);
                }
            }
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Registers an entity; refuses one whose entity or property ids differ from the model's. */
    public void entity(EntityInfo<?> info) {
        check(info.getEntityName(), info.getEntityId());
        for (Property property : info.getAllProperties()) {
            check(info.getEntityName() + "." + property.name, property.id);
        }
        infos.add(info);
    }

    private void check(String name, int id) {
        if (ids.get(name) == null || ids.get(name) != id) {
            throw new IllegalArgumentException(name + " has id " + id + ", the model " + ids.get(name));
        }
    }

    public BoxStoreBuilder androidContext(Context context) {
        dir = new File(context.getFilesDir(), "objectbox");
        return this;
    }

    public BoxStore build() {
        return new BoxStore(dir, infos, relations);
    }
}
