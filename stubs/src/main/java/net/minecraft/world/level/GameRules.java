// Stand-in for Minecraft: a level's boolean game rules.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

public class GameRules {
    public static final Key f_46132_ = new Key();
    public static final Key f_46134_ = new Key();

    public static class Key {
    }

    private final Map<Key, Boolean> values = new HashMap<>();

    /**
     * Unset rules read true here; the game's rules have their own defaults.
     */
    public boolean m_46207_(Key key) { return values.getOrDefault(key, true); }
    public void set(Key key, boolean value) { values.put(key, value); }
}
