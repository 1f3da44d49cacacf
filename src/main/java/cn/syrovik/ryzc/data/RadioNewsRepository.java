/*
 * Thin wrapper over the ObjectBox box for RadioNewsEntity. insert and remove make no duplicate
 * check, and queryAll loads every stored entity at once.
 */
package cn.syrovik.ryzc.data;

import cn.syrovik.ryzc.models.objectbox.AppBoxStore;
import cn.syrovik.ryzc.models.objectbox.RadioNewsEntity;

import java.util.List;

public class RadioNewsRepository {
    private io.objectbox.Box<RadioNewsEntity> box = AppBoxStore.boxStore.boxFor(RadioNewsEntity.class);


    public void insert(RadioNewsEntity entity) {
        box.put(entity);
    }

    public List<RadioNewsEntity> queryAll() {
        return box.getAll();
    }

    public void remove(RadioNewsEntity entity) {
        box.remove(entity);
    }
}
