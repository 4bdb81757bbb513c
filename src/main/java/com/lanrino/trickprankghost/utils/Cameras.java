/*
 * Scans camera ids in order and returns the first one that faces the front, or -1 when no camera
 * does; the single CameraInfo is refilled on each pass.
 */
package com.lanrino.trickprankghost.utils;

import android.hardware.Camera;

public class Cameras {
    public static int frontId() {
        Camera.CameraInfo info =
            new Camera.CameraInfo();
        int n = Camera.getNumberOfCameras();
        for(int i = 0; i < n; i++) {
            Camera.getCameraInfo(i, info);
            if(info.facing ==
                Camera.CameraInfo.CAMERA_FACING_FRONT) {

                return i;
            }
        }
        return -1;
    }

}
