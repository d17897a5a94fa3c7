/*
 * Creates app components lazily, in dependency order, through a process-wide singleton.
 * discoverInitializers scans a metadata Bundle for keys whose value equals a marker string, loads
 * those keys as classes, keeps the ones assignable to AdviceItem and initializes each. initialize
 * builds an AdviceItem by its no-argument constructor, initializes its dependencies first by
 * recursion, then caches what create returns in createdComponents, so later requests get the same
 * object. A set of classes still in progress, passed down the recursion, detects dependency
 * cycles.
 */
package app.init;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;


public final class AppInitializer {

    public static final Object LOCK = new Object();
    public static volatile AppInitializer instance;

    public final Context appContext;
    public final HashSet discoveredInitializers;
    public final HashMap createdComponents;

    public AppInitializer(Context context) {
        this.appContext = context.getApplicationContext();
        this.discoveredInitializers = new HashSet();
        this.createdComponents = new HashMap();
    }

    /**
     * Double-checked locking: the outer check skips the lock once an instance exists, the inner
     * one stops two threads that both saw null from each creating one, and the volatile field
     * publishes the object fully built.
     */
    public static AppInitializer getInstance(Context context) {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }

    public final void discoverInitializers(Bundle metadataBundle) {
        String expectedOwner = this.appContext.getString(2131886162);
        if (metadataBundle != null) {
            // Classes on the current initialization path; empty at the start of each scan.
            HashSet keysToScan = new HashSet();
            try {
                // Metadata keys whose value matches the marker string are initializer class names.
                for (String key : metadataBundle.keySet()) {
                    if (expectedOwner.equals(metadataBundle.getString(key, null))) {
                        Class candidate = Class.forName(key);
                        if (AdviceItem.class.isAssignableFrom(candidate)) {
                            this.discoveredInitializers.add(candidate);
                        }
                    }
                }
                HashSet toInitialize = this.discoveredInitializers;
                Iterator iterator = toInitialize.iterator();
                while (iterator.hasNext()) {
                    Class target = (Class) iterator.next();
                    initialize(target, keysToScan);
                }
            } catch (ClassNotFoundException e) {
                // A key naming a class that cannot be loaded ends the whole scan here.
                throw new AdviceState(e);
            }
        }
    }

    public final Object initialize(Class targetClass, HashSet keysToScan) {
        boolean ta = androidx.tracing.Trace.isEnabled();
        try {
            if (ta) {
                Trace.beginSection(targetClass.getSimpleName());
            }

            // Example: if A depends on B and B on A, initialize(A) marks A, recurses into B, marks
            // B, recurses into A and throws here; the enclosing call's catch wraps that error in
            // AdviceState.
            if (keysToScan.contains(targetClass)) {
                String msg = "Cannot initialize " + targetClass.getName() + ". Cycle detected.";
                throw new IllegalStateException(msg);
            }

            HashMap cache = this.createdComponents;
            Object result;
            if (!cache.containsKey(targetClass)) {
                // Marking before recursing into dependencies is what lets the check above see a
                // cycle.
                keysToScan.add(targetClass);

                try {
                    AdviceItem instance = (AdviceItem) targetClass.getDeclaredConstructor().newInstance();
                    List dependencies = instance.getDependencies();
                    if (!dependencies.isEmpty()) {
                        Iterator iterator = dependencies.iterator();
                        while (iterator.hasNext()) {
                            Class dep = (Class) iterator.next();
                            if (!cache.containsKey(dep)) {
                                initialize(dep, keysToScan);
                            }
                        }
                    }

                    result = instance.create(this.appContext);
                    keysToScan.remove(targetClass);
                    cache.put(targetClass, result);

                } catch (Throwable t) {
                    throw new AdviceState(t);
                }
            } else {
                result = cache.get(targetClass);
            }
            return result;
        } finally {
            Trace.endSection();
        }
    }
}
