/*
 * Switches the device torch on or off through one of two paths. On Android N and above, the
 * Context overload uses CameraManager to set the torch on every back-facing camera that reports a
 * flash. The Camera overload instead sets the torch or off flash mode on an already opened legacy
 * Camera. Both paths print any exception and do not rethrow it.
 */
package com.dorbevo.common.hardware.camera;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;

import java.lang.ref.WeakReference;

public class CameraCompatHelper {
    public static void changeFlashLight(Context context, boolean open) {
        // Below Android N this overload does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
                String[] list = manager.getCameraIdList();
                for(String camera : list) {
                    CameraCharacteristics characteristics = manager.getCameraCharacteristics (camera);
                    Boolean available = characteristics.get (CameraCharacteristics.FLASH_INFO_AVAILABLE);
                    Integer facing = characteristics.get (CameraCharacteristics.LENS_FACING);
                    // Null characteristics count as no flash or not back-facing, so such cameras
                    // are skipped.
                    if(available != null && available && facing != null && facing == CameraCharacteristics.LENS_FACING_BACK){
                        manager.setTorchMode(camera, open);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void changeFlashLight(Camera camera, boolean open) {
        // A null camera is ignored.
        if (camera == null) return;
        WeakReference<Camera> weakReference = new WeakReference<Camera>(camera);
        try {
            if (weakReference.get() == null) {
                return;
            }
            // The parameters are read, changed and written back, so other camera settings keep
            // their current values.
            Camera.Parameters parameters = weakReference.get().getParameters();
            if (open) {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                weakReference.get().setParameters(parameters);
            } else {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                weakReference.get().setParameters(parameters);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
