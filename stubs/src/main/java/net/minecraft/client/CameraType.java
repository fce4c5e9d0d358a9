// Stand-in for Minecraft 1.17.1's net.minecraft.client.CameraType.
package net.minecraft.client;

/**
 * Where the camera is: in the player's eyes, behind the player, or in front looking back.
 */
public enum CameraType {
    FIRST_PERSON,
    THIRD_PERSON_BACK,
    THIRD_PERSON_FRONT;

    /** isFirstPerson */
    public boolean m_90612_() {
        return this == FIRST_PERSON;
    }

    public boolean isMirrored() {
        return this == THIRD_PERSON_FRONT;
    }
}
