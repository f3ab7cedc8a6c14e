// Stand-in for Minecraft: the server's level.
package net.minecraft.server.level;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class ServerLevel extends Level implements ServerLevelAccessor {
    /**
     * Takes only a dimension and a seed, while Minecraft's constructor also needs the server and
     * more.
     */
    public ServerLevel(ResourceKey<Level> dimension, long seed) {
        super(dimension, false, seed);
    }
}
