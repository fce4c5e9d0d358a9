// Stand-in for Minecraft 1.17.1's net.minecraft.world.level.Level.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * The stand-in's world: a map of blocks (air where nothing is set), the entities, weather,
 * difficulty and game rules, and a record of the sounds played and particles added, which the
 * console and the tests read and clear.
 */
public abstract class Level {
    /** isClientSide. */
    public final boolean f_46443_;
    public final Random random;
    private final State state;

    /** A new, empty world. */
    protected Level(boolean isClientSide) {
        this.f_46443_ = isClientSide;
        this.state = new State();
        this.random = state.random;
    }

    /** A view of another level's world (the integrated client's level): same blocks, entities and records. */
    protected Level(Level world, boolean isClientSide) {
        this.f_46443_ = isClientSide;
        this.state = world.state;
        this.random = state.random;
    }

    /** isClientSide(). */
    public boolean m_5776_() {
        return f_46443_;
    }

    // ---- blocks

    /** getBlockState(BlockPos). */
    public BlockState m_8055_(BlockPos pos) {
        BlockState blockState = state.blocks.get(pos);
        return blockState == null ? Blocks.f_50016_.defaultBlockState() : blockState;
    }

    /** Sets the block at pos; returns whether it changed. */
    public boolean setBlock(BlockPos pos, BlockState blockState) {
        BlockState old = blockState.m_60795_() ? state.blocks.remove(pos) : state.blocks.put(pos, blockState);
        return old != blockState && !(old == null && blockState.m_60795_());
    }

    /** Sets the block at pos to air; returns whether there was a block. */
    public boolean removeBlock(BlockPos pos, boolean isMoving) {
        return state.blocks.remove(pos) != null;
    }

    /**
     * destroyBlock(BlockPos, boolean): breaks the block with its break sound. The stand-in has no
     * loot tables, so a broken block drops nothing even when dropBlock is true.
     */
    public boolean m_46961_(BlockPos pos, boolean dropBlock) {
        BlockState old = m_8055_(pos);
        if (old.m_60795_()) {
            return false;
        }
        SoundType sound = old.m_60827_();
        m_6263_(null, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound.m_56775_(),
                SoundSource.BLOCKS, sound.getVolume(), sound.getPitch());
        return removeBlock(pos, false);
    }

    /** Every block that is not air, by position. */
    public Map<BlockPos, BlockState> getBlocks() {
        return Collections.unmodifiableMap(state.blocks);
    }

    /** canSeeSky(BlockPos): true when no block that is not air is above pos. */
    public boolean m_45527_(BlockPos pos) {
        for (BlockPos other : state.blocks.keySet()) {
            if (other.m_123341_() == pos.m_123341_() && other.m_123343_() == pos.m_123343_() && other.m_123342_() > pos.m_123342_()) {
                return false;
            }
        }
        return true;
    }

    /** The first block (a full cube each) on the line from the context's start to its end, or a miss at its end. */
    public BlockHitResult clip(ClipContext context) {
        Vec3 from = context.getFrom();
        Vec3 to = context.getTo();
        BlockHitResult hit = clipBlocks(from, to, null);
        if (hit != null) {
            return hit;
        }
        return BlockHitResult.miss(to, nearest(from.f_82479_ - to.f_82479_, from.f_82480_ - to.f_82480_, from.f_82481_ - to.f_82481_),
                new BlockPos(to));
    }

    /** The nearest block that is not air and not at ignore on the segment from-to, or null when there is none. */
    @Nullable
    BlockHitResult clipBlocks(Vec3 from, Vec3 to, @Nullable BlockPos ignore) {
        AABB reach = new AABB(from, to).m_82400_(1.0);
        BlockHitResult best = null;
        double bestDistance = Double.MAX_VALUE;
        for (BlockPos pos : state.blocks.keySet()) {
            if (pos.equals(ignore) || !reach.contains(Vec3.atCenterOf(pos))) {
                continue;
            }
            BlockHitResult hit = new AABB(pos).clip(from, to, pos);
            if (hit == null) {
                continue;
            }
            double distance = hit.m_82450_().distanceToSqr(from);
            if (distance < bestDistance) {
                best = hit;
                bestDistance = distance;
            }
        }
        return best;
    }

    private static Direction nearest(double x, double y, double z) {
        double ax = Math.abs(x);
        double ay = Math.abs(y);
        double az = Math.abs(z);
        if (ax >= ay && ax >= az) {
            return x > 0 ? Direction.EAST : Direction.WEST;
        }
        if (ay >= az) {
            return y > 0 ? Direction.UP : Direction.DOWN;
        }
        return z > 0 ? Direction.SOUTH : Direction.NORTH;
    }

    // ---- entities

    /** addFreshEntity(Entity): gives the entity an id and this level and adds it. */
    public boolean m_7967_(Entity entity) {
        if (state.entities.contains(entity)) {
            return false;
        }
        entity.f_19853_ = this;
        entity.setId(state.nextEntityId++);
        state.entities.add(entity);
        return true;
    }

    @Nullable
    public Entity getEntity(int id) {
        for (Entity entity : state.entities) {
            if (entity.m_142049_() == id && !entity.isRemoved()) {
                return entity;
            }
        }
        return null;
    }

    /** All entities in the level that are not removed, in the order they were added. */
    public List<Entity> getAllEntities() {
        List<Entity> list = new ArrayList<>();
        for (Entity entity : state.entities) {
            if (!entity.isRemoved()) {
                list.add(entity);
            }
        }
        return list;
    }

    /** getEntitiesOfClass(Class, AABB): the entities of the class whose box intersects area. */
    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB area) {
        return getEntitiesOfClass(type, area, e -> true);
    }

    /** The entities of the class whose box intersects area and that pass the filter. */
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area, Predicate<? super T> filter) {
        List<T> list = new ArrayList<>();
        for (Entity entity : state.entities) {
            if (!entity.isRemoved() && type.isInstance(entity) && area.intersects(entity.m_142469_())) {
                T t = type.cast(entity);
                if (filter.test(t)) {
                    list.add(t);
                }
            }
        }
        return list;
    }

    /** The entities other than except whose box intersects area and that pass the filter. */
    public List<Entity> getEntities(@Nullable Entity except, AABB area, Predicate<? super Entity> filter) {
        List<Entity> list = new ArrayList<>();
        for (Entity entity : getEntitiesOfClass(Entity.class, area, filter)) {
            if (entity != except) {
                list.add(entity);
            }
        }
        return list;
    }

    /**
     * One game tick: every entity is ticked (its tick count first, then its
     * m_8119_); removed entities and dead ones other than players leave the level. Entities added
     * during the tick are ticked from the next one.
     */
    public void tick() {
        for (Entity entity : new ArrayList<>(state.entities)) {
            if (!entity.isRemoved()) {
                entity.f_19797_++;
                entity.m_8119_();
            }
        }
        state.entities.removeIf(e -> e.isRemoved() || !(e instanceof Player) && !e.m_6084_());
    }

    // ---- weather, difficulty, rules

    /** isThundering(). */
    public boolean m_46470_() {
        return state.raining && state.thundering;
    }

    public void setRaining(boolean raining) {
        state.raining = raining;
    }

    /** Thunder comes with rain: setting it also sets rain. */
    public void setThundering(boolean thundering) {
        state.thundering = thundering;
        if (thundering) {
            state.raining = true;
        }
    }

    /** getDifficulty(). */
    public Difficulty m_46791_() {
        return state.difficulty;
    }

    /** getGameRules(). */
    public GameRules m_46469_() {
        return state.gameRules;
    }

    // ---- sounds, particles, explosions

    /** playSound(Player, double, double, double, SoundEvent, SoundSource, float, float): recorded. */
    public void m_6263_(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        state.sounds.add(new PlayedSound(sound, source, x, y, z, volume, pitch));
    }

    /** playSound(Player, Entity, SoundEvent, SoundSource, float, float): recorded at the entity. */
    public void m_6269_(@Nullable Player player, Entity entity, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(player, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), sound, source, volume, pitch);
    }

    /** addParticle(ParticleOptions, x, y, z, dx, dy, dz): recorded, and built by the client's particle engine when there is one. */
    public void m_7106_(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) {
        state.particles.add(new AddedParticle(options, x, y, z, dx, dy, dz));
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft != null && minecraft.f_91061_ != null) {
            minecraft.f_91061_.m_107370_(options, x, y, z, dx, dy, dz);
        }
    }

    /** The sounds played so far (the list itself: clear it to start over). */
    public List<PlayedSound> getSounds() {
        return state.sounds;
    }

    /** The particles added so far (the list itself: clear it to start over). */
    public List<AddedParticle> getParticles() {
        return state.particles;
    }

    /** explode(Entity, double, double, double, float, Explosion.BlockInteraction). */
    public Explosion m_46511_(@Nullable Entity source, double x, double y, double z, float radius, Explosion.BlockInteraction interaction) {
        return m_7703_(source, null, null, x, y, z, radius, false, interaction);
    }

    /** explode(Entity, DamageSource, ExplosionDamageCalculator, double, double, double, float, boolean, Explosion.BlockInteraction). */
    public Explosion m_7703_(@Nullable Entity source, @Nullable DamageSource damageSource, @Nullable ExplosionDamageCalculator calculator,
                             double x, double y, double z, float radius, boolean fire, Explosion.BlockInteraction interaction) {
        Explosion explosion = new Explosion(this, source, damageSource, calculator, x, y, z, radius, fire, interaction);
        explosion.explode();
        explosion.finalizeExplosion();
        return explosion;
    }

    public record PlayedSound(SoundEvent sound, SoundSource source, double x, double y, double z, float volume, float pitch) {
    }

    public record AddedParticle(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) {
    }

    /** What a level and the client's view of it share. */
    private static final class State {
        final Map<BlockPos, BlockState> blocks = new HashMap<>();
        final List<Entity> entities = new ArrayList<>();
        final List<PlayedSound> sounds = new ArrayList<>();
        final List<AddedParticle> particles = new ArrayList<>();
        final GameRules gameRules = new GameRules();
        final Random random = new Random();
        Difficulty difficulty = Difficulty.NORMAL;
        boolean raining;
        boolean thundering;
        int nextEntityId = 1;
    }
}
