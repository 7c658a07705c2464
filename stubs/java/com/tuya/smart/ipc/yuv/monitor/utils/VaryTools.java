// Stand-in for the Tuya camera SDK: the projection, camera and zoom/pan matrices of a video view.
package com.tuya.smart.ipc.yuv.monitor.utils;

import android.opengl.Matrix;

/**
 * The model matrix is the current translation and scale (both absolute); the final matrix is
 * projection x camera x model.
 */
public class VaryTools {

    private final float[] projection = new float[16];
    private final float[] camera = new float[16];
    private final float[] current = new float[16];
    private final float[] translate = {0f, 0f, 0f};
    private final float[] scale = {1f, 1f, 1f};

    public VaryTools() {
        Matrix.setIdentityM(projection, 0);
        Matrix.setIdentityM(camera, 0);
        Matrix.setIdentityM(current, 0);
    }

    public void ortho(float left, float right, float bottom, float top, float near, float far) {
        Matrix.orthoM(projection, 0, left, right, bottom, top, near, far);
    }

    public void setCamera(float eyeX, float eyeY, float eyeZ, float centerX, float centerY, float centerZ,
                          float upX, float upY, float upZ) {
        Matrix.setLookAtM(camera, 0, eyeX, eyeY, eyeZ, centerX, centerY, centerZ, upX, upY, upZ);
    }

    /** Sets the model matrix the view starts from. */
    public void setFirstMatrixCurrent(float[] matrix) {
        System.arraycopy(matrix, 0, current, 0, 16);
        translate[0] = matrix[12];
        translate[1] = matrix[13];
    }

    /** Moves the picture; false when it is not zoomed in, so there is nothing to move. */
    public boolean translate(float x, float y, float z) {
        translate[0] += x;
        translate[1] += y;
        translate[2] += z;
        update();
        return scale[0] > 1f || scale[1] > 1f;
    }

    public void scale(float x, float y, float z) {
        scale[0] = x;
        scale[1] = y;
        scale[2] = z;
        update();
    }

    public float[] getScale() {
        return scale.clone();
    }

    public float[] getTranslate() {
        return translate.clone();
    }

    public float[] getMatrixCurrent() {
        return current.clone();
    }

    public float[] getFinalMatrix() {
        float[] viewProjection = new float[16];
        float[] result = new float[16];
        Matrix.multiplyMM(viewProjection, 0, projection, 0, camera, 0);
        Matrix.multiplyMM(result, 0, viewProjection, 0, current, 0);
        return result;
    }

    private void update() {
        Matrix.setIdentityM(current, 0);
        Matrix.translateM(current, 0, translate[0], translate[1], translate[2]);
        Matrix.scaleM(current, 0, scale[0], scale[1], scale[2] == 0f ? 1f : scale[2]);
    }
}
