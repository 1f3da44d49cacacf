package io.objectbox;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ObjectBox 1.x's ModelBuilder (shrunk name e): records the entities, their ids and
 * their properties' names and ids; a() gives them as bytes for b_2. Uids, flags and last ids are
 * taken and not kept.
 */
public class e {
    private final List<a_2> entities = new ArrayList<>();

    public void a(int lastEntityId, long lastEntityUid) {
    }

    public void b(int lastIndexId, long lastIndexUid) {
    }

    public void c(int lastRelationId, long lastRelationUid) {
    }

    public a_2 a(String name) {
        a_2 entity = new a_2(name);
        entities.add(entity);
        return entity;
    }

    public byte[] a() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            out.writeInt(entities.size());
            for (a_2 entity : entities) {
                out.writeUTF(entity.name);
                out.writeInt(entity.id);
                out.writeInt(entity.properties.size());
                for (PropertyBuilder property : entity.properties) {
                    out.writeUTF(property.name);
                    out.writeInt(property.id);
                    out.writeUTF(property.toOne);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    /** One entity of the model (EntityBuilder). */
    public static class a_2 {
        final String name;
        int id;
        final List<PropertyBuilder> properties = new ArrayList<>();

        a_2(String name) {
            this.name = name;
        }

        public a_2 a(int id, long uid) {
            this.id = id;
            return this;
        }

        public void b(int lastPropertyId, long lastPropertyUid) {
        }

        public void a(int flags) {
        }

        public PropertyBuilder a(String name, int type) {
            return a(name, null, "", type);
        }

        /** A to-one's id property; toOne names the entity's ToOne field. */
        public PropertyBuilder a(String name, String targetEntity, String toOne, int type) {
            PropertyBuilder property = new PropertyBuilder(name, toOne);
            properties.add(property);
            return property;
        }

        public void b() {
        }
    }

    public static class PropertyBuilder {
        final String name;
        final String toOne;
        int id;

        PropertyBuilder(String name, String toOne) {
            this.name = name;
            this.toOne = toOne;
        }

        public PropertyBuilder a(int id, long uid) {
            this.id = id;
            return this;
        }

        public PropertyBuilder a(int flags) {
            return this;
        }

        public void b(int indexId, long indexUid) {
        }
    }
}
