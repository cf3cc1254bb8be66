package com.elvevik.stubs;

import com.elvevik.api.db.SingletonObjectDatabase;
import com.elvevik.api.db.SystemOnlyObjectDatabase;
import com.elvevik.api.db.TenantAwareObjectDatabase;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.BeanWrapperImpl;

/** Stands in for the host's database: every object in one map, keyed by its UUID. */
public class MemoryDatabase<T> implements SingletonObjectDatabase<T>, SystemOnlyObjectDatabase<T>, TenantAwareObjectDatabase<T> {

    private final Map<String, T> objects = new ConcurrentHashMap<>();

    public T getObject(Class<T> type) {
        return objects.values().stream().filter(type::isInstance).findFirst().orElse(null);
    }

    public T get(String uuid, Class<T> type) {
        return type.cast(objects.get(uuid));
    }

    public void saveOrUpdate(T object) {
        objects.put((String) new BeanWrapperImpl(object).getPropertyValue("uuid"), object);
    }
}
