// Stand-in for Minecraft: a zombie, with the game's base attributes.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Zombie extends Mob {
    public Zombie(EntityType<? extends Zombie> type, Level level) {
        super(level, 0.6F, 1.95F, 1.74F);
        // The game's zombies also have armor and a reinforcement chance.
        addAttribute(Attributes.f_22281_, 3.0D);
        addAttribute(Attributes.f_22277_, 35.0D);
        addAttribute(Attributes.f_22279_, 0.23D);
    }
}
