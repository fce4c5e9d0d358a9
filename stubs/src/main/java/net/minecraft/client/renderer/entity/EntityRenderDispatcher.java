// Stand-in for Minecraft 1.17.1's net.minecraft.client.renderer.entity.EntityRenderDispatcher.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Quaternion;

import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;

/**
 * Finds each entity's renderer and calls it with the pose moved to the entity.
 */
public class EntityRenderDispatcher {
    /** One entity handed to its renderer; renderer is null when its type has none. */
    public record EntityDrawn(Entity entity, @Nullable EntityRenderer<?> renderer, int light) implements Minecraft.Drawn {
        @Override
        public String toString() {
            return "entity " + this.entity.m_142049_() + " " + this.entity.getClass().getSimpleName()
                    + (this.renderer == null ? " (no renderer)" : " with " + this.renderer.getClass().getSimpleName()) + " light " + this.light;
        }
    }

    /** camera */
    public Camera f_114358_;
    /** options */
    public final Options f_114360_;
    private final List<Minecraft.Drawn> drawn;
    private final ItemRenderer itemRenderer;
    private Map<EntityType<?>, EntityRenderer<?>> renderers = Map.of();
    private PlayerRenderer playerRenderer;

    public EntityRenderDispatcher(ItemRenderer itemRenderer, Options options, List<Minecraft.Drawn> drawn) {
        this.itemRenderer = itemRenderer;
        this.f_114360_ = options;
        this.drawn = drawn;
    }

    /** Builds the renderers from the registered providers (vanilla does this when resources load). */
    public void reload() {
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(this, this.itemRenderer);
        this.renderers = EntityRenderers.createEntityRenderers(context);
        this.playerRenderer = new PlayerRenderer(context);
    }

    public void prepare(Camera camera) {
        this.f_114358_ = camera;
    }

    /** cameraOrientation: turns a flat draw to face the camera */
    public Quaternion m_114470_() {
        return this.f_114358_.rotation();
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> getRenderer(T entity) {
        if (entity instanceof Player) {
            return (EntityRenderer<? super T>) (EntityRenderer<?>) this.playerRenderer;
        }
        return (EntityRenderer<? super T>) this.renderers.get(entity.m_6095_());
    }

    /** Where the renderers record what they draw. */
    public List<Minecraft.Drawn> drawn() {
        return this.drawn;
    }

    public <E extends Entity> int getPackedLightCoords(E entity, float partialTick) {
        EntityRenderer<? super E> renderer = this.getRenderer(entity);
        return renderer == null ? 0 : renderer.getPackedLightCoords(entity, partialTick);
    }

    /** Draws the entity at (x, y, z) relative to the camera. */
    public <E extends Entity> void render(E entity, double x, double y, double z, float yRot, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) {
        EntityRenderer<? super E> renderer = this.getRenderer(entity);
        pose.m_85836_();
        pose.translate(x, y, z);
        this.drawn.add(new EntityDrawn(entity, renderer, light));
        if (renderer != null) {
            renderer.m_7392_(entity, yRot, partialTick, pose, buffers, light);
        }
        pose.m_85849_();
    }
}
