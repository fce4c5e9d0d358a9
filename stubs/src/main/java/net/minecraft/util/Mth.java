// Stand-in for Minecraft 1.17.1's net.minecraft.util.Mth.
package net.minecraft.util;

public class Mth {
    private Mth() {
    }

    /**
     * The sine is exact here, while Minecraft reads sine and cosine from a precomputed table, so
     * its results differ slightly.
     */
    public static float m_14031_(float radians) {
        return (float)Math.sin(radians);
    }

    public static float m_14089_(float radians) {
        return (float)Math.cos(radians);
    }

    public static int m_14107_(double value) {
        return (int)Math.floor(value);
    }

    public static int m_14143_(float value) {
        return (int)Math.floor(value);
    }

    public static double m_14136_(double y, double x) {
        return Math.atan2(y, x);
    }

    public static float m_14179_(float delta, float start, float end) {
        return start + delta * (end - start);
    }

    public static float m_14036_(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    public static double clamp(double value, double min, double max) {
        return value < min ? min : Math.min(value, max);
    }

    public static double lerp(double delta, double start, double end) {
        return start + delta * (end - start);
    }
}
