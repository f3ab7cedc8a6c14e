// Stand-in for Forge: hands each event to every listener of its type or a supertype, in the order they were added.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;

public class EventBus implements IEventBus {
    private record Listener(Class<?> type, Consumer<Event> handler) {
    }

    private final List<Listener> listeners = new ArrayList<>();

    // A Class brings its static @SubscribeEvent methods, any other object its instance ones; with none it is refused.
    @Override
    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        Object instance = isClass ? null : target;
        int before = listeners.size();
        for (Method method : (isClass ? (Class<?>) target : target.getClass()).getDeclaredMethods()) {
            // Parameter count and type go unchecked here, while Forge rejects a subscriber that
            // lacks exactly one Event parameter.
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers()) == isClass) {
                method.setAccessible(true);
                listeners.add(new Listener(method.getParameterTypes()[0], event -> invoke(method, instance, event)));
            }
        }
        if (listeners.size() == before) throw new IllegalArgumentException(target + " has no @SubscribeEvent methods");
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> consumer) {
        Class<?> type = TypeResolver.resolveRawArguments(Consumer.class, consumer.getClass())[0];
        listeners.add(new Listener(type, event -> consumer.accept((T) event)));
    }

    @Override
    public void post(Event event) {
        for (Listener listener : List.copyOf(listeners)) {
            if (listener.type().isInstance(event)) listener.handler().accept(event);
        }
    }

    private static void invoke(Method method, Object instance, Event event) {
        try {
            method.invoke(instance, event);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException cause) throw cause;
            throw new IllegalStateException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
