// Stand-in for Minecraft 1.17.1's net.minecraft.client.Options.
package net.minecraft.client;

/**
 * The client's settings; the stand-in keeps the camera type.
 */
public class Options {
    private CameraType cameraType = CameraType.FIRST_PERSON;

    /** getCameraType */
    public CameraType m_92176_() {
        return this.cameraType;
    }

    public void setCameraType(CameraType cameraType) {
        this.cameraType = cameraType;
    }
}
