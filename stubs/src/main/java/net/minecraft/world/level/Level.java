// Stand-in for Minecraft: a level of blocks and entities with its time, rules and difficulty, and the host's tick.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingEvent;

public class Level implements BlockGetter {
    public static final ResourceKey<Level> f_46428_ = new ResourceKey<>("overworld");
    private static final int MIN_Y = -64;
    private static final int MAX_Y = 320;

    public long dayTime;
    public long gameTime;
    public Difficulty difficulty = Difficulty.NORMAL;

    private final ResourceKey<Level> dimension;
    private final boolean clientSide;
    private final RandomSource random;
    private final GameRules gameRules = new GameRules();
    private final Map<BlockPos, Block> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, Integer> cracks = new HashMap<>();
    private final Map<Integer, List<BlockPos>> broken = new HashMap<>();

    public Level(ResourceKey<Level> dimension, boolean clientSide, long seed) {
        this.dimension = dimension;
        this.clientSide = clientSide;
        this.random = new RandomSource(seed);
    }

    public ResourceKey<Level> m_46472_() { return dimension; }
    public boolean m_5776_() { return clientSide; }
    public long m_46468_() { return dayTime; }
    public long m_46467_() { return gameTime; }
    public boolean m_46461_() { return Math.floorMod(dayTime, 24_000L) < 12_000L; }
    public GameRules m_46469_() { return gameRules; }
    public Difficulty m_46791_() { return difficulty; }
    public RandomSource m_213780_() { return random; }
    public int m_141937_() { return MIN_Y; }
    public DifficultyInstance m_6436_(BlockPos pos) { return new DifficultyInstance(difficulty); }

    @Override
    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR).state; }

    public void setBlock(BlockPos pos, Block block) {
        if (block == Blocks.AIR) blocks.remove(pos);
        else blocks.put(pos, block);
    }

    /**
     * The drop flag is ignored here, so nothing ever drops; the game can drop the broken block's
     * loot.
     */
    public boolean m_46953_(BlockPos pos, boolean drop, Entity breaker) {
        if (blocks.remove(pos) == null) return false;
        if (breaker != null) broken.computeIfAbsent(breaker.m_19879_(), id -> new ArrayList<>()).add(pos);
        return true;
    }

    public List<BlockPos> brokenBy(Entity breaker) { return broken.getOrDefault(breaker.m_19879_(), List.of()); }

    /**
     * Only a negative stage clears the crack here; the game also clears it for stages of 10 or
     * more.
     */
    public void m_6801_(int entityId, BlockPos pos, int stage) {
        if (stage < 0) cracks.remove(pos);
        else cracks.put(pos, stage);
    }

    public int crackAt(BlockPos pos) { return cracks.getOrDefault(pos, -1); }

    // Sounds are for players' ears; the stand-in plays none.
    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    public boolean isSolid(BlockPos pos) { return !m_8055_(pos).m_60812_(this, pos).m_83281_(); }

    public boolean m_45527_(BlockPos pos) {
        for (int y = pos.m_123342_() + 1; y < MAX_Y; y++) {
            if (isSolid(new BlockPos(pos.m_123341_(), y, pos.m_123343_()))) return false;
        }
        return true;
    }

    public BlockPos m_5452_(Heightmap.Types type, BlockPos pos) {
        for (int y = MAX_Y - 1; y >= MIN_Y; y--) {
            BlockPos at = new BlockPos(pos.m_123341_(), y, pos.m_123343_());
            if (isSolid(at) || !m_6425_(at).m_76178_()) return at.m_7494_();
        }
        return new BlockPos(pos.m_123341_(), MIN_Y, pos.m_123343_());
    }

    public boolean m_46749_(BlockPos pos) { return pos.m_123342_() >= MIN_Y && pos.m_123342_() < MAX_Y; }

    public boolean m_45784_(Entity entity) {
        for (Entity other : entities) {
            if (other != entity && other.m_20191_().intersects(entity.m_20191_())) return false;
        }
        return true;
    }

    public boolean m_45786_(Entity entity) {
        AABB box = entity.m_20191_();
        for (int x = Mth.m_14107_(box.f_82288_); x < box.f_82291_; x++) {
            for (int y = Mth.m_14107_(box.f_82289_); y < box.f_82292_; y++) {
                for (int z = Mth.m_14107_(box.f_82290_); z < box.f_82293_; z++) {
                    if (isSolid(new BlockPos(x, y, z))) return false;
                }
            }
        }
        return true;
    }

    /**
     * A negative maxDistance is squared like any other here, so -2 searches two blocks; the game
     * treats any negative distance as no limit.
     */
    public Player m_5788_(double x, double y, double z, double maxDistance, Predicate<Entity> predicate) {
        Player nearest = null;
        double best = maxDistance * maxDistance;
        Vec3 from = new Vec3(x, y, z);
        for (Player player : m_6907_()) {
            double d = from.m_82557_(player.m_20182_());
            if (d <= best && predicate.test(player)) {
                nearest = player;
                best = d;
            }
        }
        return nearest;
    }

    public List<Player> m_6907_() { return m_45976_(Player.class, null); }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (type.isInstance(entity) && (box == null || entity.m_20191_().intersects(box))) found.add(type.cast(entity));
        }
        return found;
    }

    /**
     * The entity joins before the event is posted and stays even if a handler cancels it, while
     * Forge keeps a cancelled join out of the level.
     */
    public boolean m_7967_(Entity entity) {
        entities.add(entity);
        MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this));
        return true;
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, this));
        for (Entity entity : new ArrayList<>(entities)) {
            if (entity instanceof LivingEntity living) {
                MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(living));
                if (living.m_20094_() > 0) living.m_7311_(living.m_20094_() - 1);
                if (living.m_20077_() || m_8055_(living.m_20183_()).m_204336_(BlockTags.f_13076_)) {
                    living.m_7311_(Math.max(living.m_20094_(), 160));
                }
                // Zombies here burn in the first half of each 24000-tick day whenever no solid
                // block is above them; the game also spares helmeted or wet zombies and those in
                // dim light, and adds a random chance.
                if (living instanceof Zombie && living.m_20094_() <= 0 && m_46461_() && m_45527_(living.m_20183_())) {
                    living.m_7311_(160);
                }
                if (living instanceof Mob mob) mob.f_21345_.tick();
            }
            entity.f_19797_++;
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, this));
        dayTime++;
        gameTime++;
    }
}
