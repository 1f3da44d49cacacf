package io.objectbox;

import io.objectbox.relation.ToOne;

import java.io.*;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.*;

/**
 * Stand-in for ObjectBox 1.x's BoxStore: rows (property id to value) per entity in memory, all
 * written to one file in the store's dir (java.io serialization of the row maps) after each
 * change and read back when a store is built on that dir. Entities read back are made with
 * their no-arg constructor, fields set by property name.
 */
public class BoxStore {
    private final File file;
    private final List<EntityInfo<?>> infos;
    /** "Entity.property" of each to-one's id property, to the to-one field's name. */
    private final Map<String, String> relations;
    private final Map<Integer, TreeMap<Long, Map<Integer, Object>>> tables = new HashMap<>();

    BoxStore(File dir, List<EntityInfo<?>> infos, Map<String, String> relations) {
        this.file = new File(dir, "objectbox.dat");
        this.infos = infos;
        this.relations = relations;
        if (file.exists()) load();
    }

    /**
     * Builds a new Box on every call; the library hands back one cached Box per entity class.
     */
    public <T> Box<T> boxFor(Class<T> entityClass) {
        return new Box<>(this, info(entityClass));
    }

    @SuppressWarnings("unchecked")
    <T> EntityInfo<T> info(Class<T> entityClass) {
        for (EntityInfo<?> info : infos) {
            if (info.getEntityClass() == entityClass) return (EntityInfo<T>) info;
        }
        throw new IllegalArgumentException(entityClass + " is not an entity of this store");
    }

    <T> Cursor<T> cursor(EntityInfo<T> info) {
        return info.getCursorFactory().createCursor(null, Cursor.nextHandle(), this);
    }

    TreeMap<Long, Map<Integer, Object>> table(EntityInfo<?> info) {
        return tables.computeIfAbsent(info.getEntityId(), k -> new TreeMap<>());
    }

    synchronized long putRow(EntityInfo<?> info, long id, Map<Integer, Object> row) {
        TreeMap<Long, Map<Integer, Object>> table = table(info);
        if (id == 0) id = table.isEmpty() ? 1 : table.lastKey() + 1;
        table.put(id, row);
        return id;
    }

    <T> T read(EntityInfo<T> info, long id, Map<Integer, Object> row) {
        try {
            Class<T> type = info.getEntityClass();
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T entity = constructor.newInstance();
            for (Property property : info.getAllProperties()) {
                Object value = property == info.getIdProperty() ? (Object) id : row.get(property.id);
                String toOne = relations.get(info.getEntityName() + "." + property.name);
                if (value == null) continue;
                if (toOne != null) {
                    ((ToOne<?>) field(type, toOne).get(entity)).setTargetId((Long) value);
                } else {
                    Field field = field(type, property.name);
                    field.set(entity, field.getType() == boolean.class ? (Object) ((Long) value != 0) : value);
                }
            }
            Field store = field(type, "__boxStore");
            if (store != null) store.set(entity, this);
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field field(Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            return null;
        }
    }

    /**
     * Writes every table to a temporary file and renames it over the data file. The library
     * commits changes in its native database instead.
     */
    synchronized void save() {
        File tmp = new File(file.getPath() + ".tmp");
        file.getParentFile().mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(tmp))) {
            out.writeObject(tables);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        if (!tmp.renameTo(file)) throw new IllegalStateException("cannot write " + file);
    }

    @SuppressWarnings("unchecked")
    private void load() {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            tables.putAll((Map<Integer, TreeMap<Long, Map<Integer, Object>>>) in.readObject());
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
