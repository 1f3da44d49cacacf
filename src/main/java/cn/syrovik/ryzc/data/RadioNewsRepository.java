package cn.syrovik.ryzc.data;

import cn.syrovik.ryzc.models.objectbox.AppBoxStore;
import cn.syrovik.ryzc.models.objectbox.RadioNewsEntity;

import java.util.List;

public class RadioNewsRepository {
    /**
     * Needs AppBoxStore.boxStore set before construction.
     */
    private io.objectbox.a_2<RadioNewsEntity> box = AppBoxStore.boxStore.c(RadioNewsEntity.class);


    public void insert(RadioNewsEntity entity) {
        box.a(entity);
    }

    public List<RadioNewsEntity> queryAll() {
        // Returns every row, unpaged.
        return box.e();
    }

    public void remove(RadioNewsEntity entity) {
        box.b(entity);
    }
}
