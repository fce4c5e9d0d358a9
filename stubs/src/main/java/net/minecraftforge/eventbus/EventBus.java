// Stand-in for Forge's net.minecraftforge.eventbus.EventBus.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.GenericEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    /** One @SubscribeEvent method bound to its target (null for a static method). */
    private record Listener(EventPriority priority, boolean receiveCanceled, Class<?> eventType,
            @Nullable Type genericFilter, Method method, @Nullable Object target) {
    }

    /**
     * Kept sorted by priority; the sort is stable, so registration order holds within a priority.
     * register replaces the list instead of changing it, so a post in progress keeps the list it started with.
     */
    private List<Listener> listeners = List.of();
    private final Set<Object> registered = Collections.newSetFromMap(new IdentityHashMap<>());

    @Override
    public void register(Object target) {
        if (registered.contains(target)) {
            return;
        }
        boolean isClass = target instanceof Class;
        Class<?> clazz = isClass ? (Class<?>) target : target.getClass();
        List<Listener> found = new ArrayList<>();
        for (Method method : clazz.getMethods()) {
            SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
            if (subscribe == null || Modifier.isStatic(method.getModifiers()) != isClass) {
                continue;
            }
            Class<?>[] params = method.getParameterTypes();
            if (params.length != 1 || !Event.class.isAssignableFrom(params[0])) {
                throw new IllegalArgumentException("Method " + method + " has @SubscribeEvent annotation, but requires "
                        + params.length + " arguments. Event handler methods must require a single argument of type Event.");
            }
            method.setAccessible(true);
            found.add(new Listener(subscribe.priority(), subscribe.receiveCanceled(), params[0],
                    genericFilter(method, params[0]), method, isClass ? null : target));
        }
        if (found.isEmpty()) {
            return;
        }
        registered.add(target);
        List<Listener> all = new ArrayList<>(listeners);
        all.addAll(found);
        all.sort(Comparator.comparing(Listener::priority));
        listeners = all;
    }

    /** For RegistryEvent.Register<Item> the filter is Item; for Register<EntityType<?>> it is EntityType. */
    @Nullable
    private static Type genericFilter(Method method, Class<?> eventType) {
        if (!GenericEvent.class.isAssignableFrom(eventType)
                || !(method.getGenericParameterTypes()[0] instanceof ParameterizedType parameterized)) {
            return null;
        }
        Type argument = parameterized.getActualTypeArguments()[0];
        if (argument instanceof ParameterizedType parameterizedArgument) {
            argument = parameterizedArgument.getRawType();
        }
        // A wildcard (Register<?>) listens to every generic type.
        return argument instanceof Class ? argument : null;
    }

    @Override
    public boolean post(Event event) {
        // A listener may register new listeners while the event runs; they see only later events.
        for (Listener listener : listeners) {
            if (!listener.eventType().isInstance(event)) {
                continue;
            }
            if (listener.genericFilter() != null
                    && listener.genericFilter() != ((GenericEvent<?>) event).getGenericType()) {
                continue;
            }
            if (!listener.receiveCanceled() && event.isCanceled()) {
                continue;
            }
            invoke(listener, event);
        }
        // Only setCanceled sets it, and that throws on an event that is not cancelable.
        return event.isCanceled();
    }

    private static void invoke(Listener listener, Event event) {
        try {
            listener.method().invoke(listener.target(), event);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException runtime) {
                throw runtime;
            }
            if (cause instanceof Error error) {
                throw error;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
