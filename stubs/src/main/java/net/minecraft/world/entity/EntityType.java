// Stand-in for Minecraft: the zombie kinds, each able to create a new zombie.
package net.minecraft.world.entity;

import java.util.function.BiFunction;

import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    /**
     * Each of these kinds builds a plain Zombie here, whatever class the game's own type makes.
     */
    public static final EntityType<Zombie> f_20501_ = new EntityType<>(Zombie::new);
    public static final EntityType<Zombie> f_20458_ = new EntityType<>(Zombie::new);
    public static final EntityType<Zombie> f_20562_ = new EntityType<>(Zombie::new);
    public static final EntityType<Zombie> f_20530_ = new EntityType<>(Zombie::new);

    private final BiFunction<EntityType<T>, Level, T> factory;

    public EntityType(BiFunction<EntityType<T>, Level, T> factory) { this.factory = factory; }

    public T m_20615_(Level level) { return factory.apply(this, level); }
}
