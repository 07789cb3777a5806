package com.torderel.minicashbox.rx;

import com.torderel.commonlib.logger.Log;

import java.util.HashMap;

import unnamed.cb1;
import unnamed.db;
import unnamed.l71;

/**
 * One relay per key class, created on first lookup and then reused, so every sender and subscriber
 * using the same class shares one instance.
 */
public class RxBus {
    private static final HashMap<Class, cb1> RELAY_MAP = new HashMap<>();

    /**
     * Synchronized because RELAY_MAP is a plain HashMap. Concurrent first lookups could otherwise
     * create two relays for one class.
     */
    private static synchronized <C> cb1 findBus(Class<C> cls) {
        cb1 create;
        HashMap<Class, cb1> map = RELAY_MAP;
        if (map.containsKey(cls)) {
            try {
                create = map.get(cls);
            } catch (Exception e) {
                Log.INSTANCE.error(e, e.getMessage());
                // This fallback is returned but not stored, so a later call for the same class
                // gets a different instance.
                create = l71.k().i();
            }
        } else {
            // Classes implementing BusTypeBehaviorInterface get a relay built by db; all others,
            // including Object, get one built by l71.
            if (BusTypeBehaviorInterface.class.isAssignableFrom(cls)) {
                create = db.k().i();
            } else {
                create = l71.k().i();
            }
            map.put(cls, create);
        }
        return create;
    }

    public static cb1 getBus() {
        return findBus(Object.class);
    }

    public boolean hasObservers() {
        // Checks the Object.class relay, the same one getBus() and send use.
        return findBus(Object.class).h();
    }

    public void send(Object obj) {
        findBus(Object.class).accept(obj);
    }

    public interface BusInterface {
    }

    public interface BusTypeBehaviorInterface {
    }

    public static <C extends BusInterface> cb1 getBus(Class<C> cls) {
        return findBus(cls);
    }
}
