// Stand-in for Minecraft 1.17.1's net.minecraft.client.Minecraft.
package net.minecraft.client;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

/**
 * The client: its player and its view of the world, the particle engine, the renderers, and a
 * render pass (renderFrame) that records everything it draws in drawn, for a console or a test
 * to read and clear.
 */
public class Minecraft {
    /** Something a render pass drew; each renderer records its own kind. */
    public interface Drawn {
    }

    private static Minecraft instance;

    public final Options options = new Options();
    /** player */
    public Player f_91074_;
    /** level */
    public ClientLevel f_91073_;
    /** particleEngine */
    public final ParticleEngine f_91061_;
    /** What the render passes drew, in order; never cleared by the client itself. */
    public final List<Drawn> drawn = new ArrayList<>();
    private final Camera camera = new Camera();
    private final ItemRenderer itemRenderer;
    private final EntityRenderDispatcher entityRenderDispatcher;
    private final ItemInHandRenderer itemInHandRenderer;
    private final MultiBufferSource renderBuffers = new MultiBufferSource() {
    };

    public Minecraft(ClientLevel level, Player player) {
        instance = this;
        this.f_91073_ = level;
        this.f_91074_ = player;
        this.itemRenderer = new ItemRenderer(this.drawn);
        this.entityRenderDispatcher = new EntityRenderDispatcher(this.itemRenderer, this.options, this.drawn);
        this.itemInHandRenderer = new ItemInHandRenderer(this.itemRenderer, this.drawn);
        this.f_91061_ = new ParticleEngine(level, this.drawn);
    }

    /** getInstance: the one client, null before it is created */
    public static Minecraft m_91087_() {
        return instance;
    }

    /** getEntityRenderDispatcher */
    public EntityRenderDispatcher m_91290_() {
        return this.entityRenderDispatcher;
    }

    /** The client's own tick; the world itself ticks on the server side. */
    public void tick() {
        this.f_91061_.tick();
    }

    /**
     * One frame: every entity of the level through its renderer (players through the PlayerRenderer,
     * between RenderPlayerEvent.Pre and Post), then the particles, then the first-person hands
     * (RenderHandEvent for each). The stand-in draws the player's body and its first-person hands in
     * every frame, whatever the camera type, so that one pass shows both.
     */
    public void renderFrame(float partialTick) {
        CameraType cameraType = this.options.m_92176_();
        this.camera.setup(this.f_91074_, !cameraType.m_90612_(), cameraType.isMirrored(), partialTick);
        this.entityRenderDispatcher.prepare(this.camera);
        Vec3 cameraPos = this.camera.m_90583_();
        PoseStack pose = new PoseStack();
        for (Entity entity : this.f_91073_.entitiesForRendering()) {
            double x = Mth.lerp(partialTick, entity.xo, entity.m_20185_());
            double y = Mth.lerp(partialTick, entity.yo, entity.m_20186_());
            double z = Mth.lerp(partialTick, entity.zo, entity.m_20189_());
            float yRot = Mth.m_14179_(partialTick, entity.f_19859_, entity.m_146908_());
            int light = this.entityRenderDispatcher.getPackedLightCoords(entity, partialTick);
            this.entityRenderDispatcher.render(entity, x - cameraPos.f_82479_, y - cameraPos.f_82480_, z - cameraPos.f_82481_, yRot, partialTick,
                    pose, this.renderBuffers, light);
        }
        this.f_91061_.render(this.camera, partialTick);
        int light = this.entityRenderDispatcher.getPackedLightCoords(this.f_91074_, partialTick);
        this.itemInHandRenderer.renderHandsWithItems(partialTick, new PoseStack(), this.renderBuffers, this.f_91074_, this.f_91073_, light);
        if (!pose.clear()) {
            throw new IllegalStateException("Pose stack not empty after the frame");
        }
    }
}
