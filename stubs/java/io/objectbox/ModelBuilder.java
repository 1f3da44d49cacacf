package io.objectbox;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ObjectBox 1.x's ModelBuilder: records the entities, their ids and their
 * properties' names and ids; build() gives them as bytes for BoxStoreBuilder. Uids, flags and
 * last ids are taken and not kept.
 */
public class ModelBuilder {
    private final List<EntityBuilder> entities = new ArrayList<>();

    public void lastEntityId(int lastEntityId, long lastEntityUid) {
    }

    public void lastIndexId(int lastIndexId, long lastIndexUid) {
    }

    public void lastRelationId(int lastRelationId, long lastRelationUid) {
    }

    public EntityBuilder entity(String name) {
        EntityBuilder entity = new EntityBuilder(name);
        entities.add(entity);
        return entity;
    }

    public byte[] build() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            // The layout is DataOutputStream's, read back by BoxStoreBuilder's constructor, rather
            // than the FlatBuffers model that ObjectBox's ModelBuilder builds.
            out.writeInt(entities.size());
            for (EntityBuilder entity : entities) {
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

    /** One entity of the model. */
    public static class EntityBuilder {
        final String name;
        int id;
        final List<PropertyBuilder> properties = new ArrayList<>();

        EntityBuilder(String name) {
            this.name = name;
        }

        public EntityBuilder id(int id, long uid) {
            this.id = id;
            return this;
        }

        public void lastPropertyId(int lastPropertyId, long lastPropertyUid) {
        }

        public void flags(int flags) {
        }

        public PropertyBuilder property(String name, int type) {
            return property(name, null, "", type);
        }

        /** A to-one's id property; toOne names the entity's ToOne field. */
        public PropertyBuilder property(String name, String targetEntity, String toOne, int type) {
            // This stub ignores type and targetEntity, so only name, id and toOne reach the bytes,
            // whereas ObjectBox's ModelBuilder writes the property type and relation target into
            // the model.
            PropertyBuilder property = new PropertyBuilder(name, toOne);
            properties.add(property);
            return property;
        }

        public void entityDone() {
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

        public PropertyBuilder id(int id, long uid) {
            this.id = id;
            return this;
        }

        public PropertyBuilder flags(int flags) {
            return this;
        }

        public void indexId(int indexId, long indexUid) {
        }
    }
}
