/*
 * Process-wide event bus built on RxRelay: one serialized relay per key class is created lazily
 * and cached in a static map. The Object key is the default bus behind getBus(), send and
 * hasObservers, while typed buses come from getBus(Class) with a BusInterface subtype.
 */
package com.torderel.minicashbox.rx;

import com.torderel.commonlib.logger.Log;

import java.util.HashMap;

import com.jakewharton.rxrelay2.Relay;
import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.PublishRelay;

public class RxBus {
    /**
     * Static and shared by all RxBus instances; only touched inside the synchronized findBus,
     * which keeps creation and lookup atomic.
     */
    private static final HashMap<Class, Relay> RELAY_MAP = new HashMap<>();

    private static synchronized <C> Relay findBus(Class<C> cls) {
        Relay create;
        HashMap<Class, Relay> map = RELAY_MAP;
        if (map.containsKey(cls)) {
            try {
                create = map.get(cls);
            } catch (Exception e) {
                Log.INSTANCE.error(e, e.getMessage());
                // This fallback relay is not put into the map, so each caller reaching this branch
                // gets its own unshared relay.
                create = PublishRelay.create().toSerialized();
            }
        } else {
            // Classes implementing BusTypeBehaviorInterface get a relay built by BehaviorRelay; all others,
            // including Object, get one built by PublishRelay.
            if (BusTypeBehaviorInterface.class.isAssignableFrom(cls)) {
                create = BehaviorRelay.create().toSerialized();
            } else {
                create = PublishRelay.create().toSerialized();
            }
            map.put(cls, create);
        }
        return create;
    }

    public static Relay getBus() {
        return findBus(Object.class);
    }

    public boolean hasObservers() {
        return findBus(Object.class).hasObservers();
    }

    public void send(Object obj) {
        findBus(Object.class).accept(obj);
    }

    public interface BusInterface {
    }

    public interface BusTypeBehaviorInterface {
    }

    public static <C extends BusInterface> Relay getBus(Class<C> cls) {
        return findBus(cls);
    }
}
