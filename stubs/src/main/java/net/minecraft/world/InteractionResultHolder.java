// Stand-in for Minecraft 1.17.1's net.minecraft.world.InteractionResultHolder.
package net.minecraft.world;

/**
 * Unlike Minecraft's class, this stub has no sidedSuccess factory.
 */
public class InteractionResultHolder<T> {
    private final InteractionResult result;
    private final T object;

    public InteractionResultHolder(InteractionResult result, T object) {
        this.result = result;
        this.object = object;
    }

    /** getResult(). */
    public InteractionResult m_19089_() {
        return this.result;
    }

    /** getObject(). */
    public T m_19095_() {
        return this.object;
    }

    /** success(T). */
    public static <T> InteractionResultHolder<T> m_19090_(T object) {
        return new InteractionResultHolder<>(InteractionResult.SUCCESS, object);
    }

    /** consume(T). */
    public static <T> InteractionResultHolder<T> m_19096_(T object) {
        return new InteractionResultHolder<>(InteractionResult.CONSUME, object);
    }

    /** pass(T). */
    public static <T> InteractionResultHolder<T> m_19098_(T object) {
        return new InteractionResultHolder<>(InteractionResult.PASS, object);
    }

    /** fail(T). */
    public static <T> InteractionResultHolder<T> m_19100_(T object) {
        return new InteractionResultHolder<>(InteractionResult.FAIL, object);
    }
}
