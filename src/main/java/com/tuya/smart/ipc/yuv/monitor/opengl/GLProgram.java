/*
 * Builds the shaders once, then for each frame uploads the three planes, points the two attributes
 * at the quad buffers and draws. buildProgram must run on the thread with the current GL context
 * before any drawFrame, because drawFrame uses the program, the handles and the three texture
 * names it fills in. The vertex buffer is shared with the renderer through getVerticesT, and each
 * drawFrame draws whatever corners it holds at that moment.
 */
package com.tuya.smart.ipc.yuv.monitor.opengl;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * The OpenGL program that draws a YUV 4:2:0 frame (three planes) into a quad: the frame's planes
 * are uploaded as three luminance textures and turned into RGB in the fragment shader. The quad's
 * corners (verticesT: top-left, bottom-left, bottom-right, top-right) may be moved by the renderer.
 */
public class GLProgram {

    /**
     * The 4x4 matrix is applied to every corner, so one uniform can scale, move or flip the whole
     * quad without touching the vertex buffer.
     */
    private static final String VERTEX_SHADER =
            "uniform mat4 uMatrix;\n"
                    + "attribute vec4 aPosition;\n"
                    + "attribute vec2 aTexCoord;\n"
                    + "varying vec2 vTexCoord;\n"
                    + "void main() {\n"
                    + "  gl_Position = uMatrix * aPosition;\n"
                    + "  vTexCoord = aTexCoord;\n"
                    + "}\n";

    /**
     * Each plane is read from the red channel of its luminance texture, and u and v are shifted by
     * 0.5 so a middle value means no colour: raw y=0.5, u=0.5, v=0.5 gives u=v=0 and a grey pixel
     * (0.5, 0.5, 0.5).
     */
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n"
                    + "uniform sampler2D tY;\n"
                    + "uniform sampler2D tU;\n"
                    + "uniform sampler2D tV;\n"
                    + "varying vec2 vTexCoord;\n"
                    + "void main() {\n"
                    + "  float y = texture2D(tY, vTexCoord).r;\n"
                    + "  float u = texture2D(tU, vTexCoord).r - 0.5;\n"
                    + "  float v = texture2D(tV, vTexCoord).r - 0.5;\n"
                    + "  gl_FragColor = vec4(y + 1.402 * v, y - 0.344 * u - 0.714 * v, y + 1.772 * u, 1.0);\n"
                    + "}\n";

    /**
     * Clip-space corners in fan order top-left (-1,1), bottom-left, bottom-right, top-right, so
     * four vertices as a triangle fan cover the whole viewport with two triangles.
     */
    private static final float[] VERTICES = {-1f, 1f, -1f, -1f, 1f, -1f, 1f, 1f};
    /**
     * Texture coordinates paired corner by corner with VERTICES; t=0 at the top puts the first
     * uploaded row of each plane at the top of the quad.
     */
    private static final float[] TEXTURE = {0f, 0f, 0f, 1f, 1f, 1f, 1f, 0f};

    private final FloatBuffer verticesT = floatBuffer(VERTICES);
    private final FloatBuffer textureT = floatBuffer(TEXTURE);
    /**
     * One texture name per plane, indexed 0 y, 1 u, 2 v, matching the texture unit each plane is
     * bound to.
     */
    private final int[] textures = new int[3];
    private int program;
    private int positionHandle;
    private int texCoordHandle;
    private int matrixHandle;
    /**
     * Sampler uniforms for tY, tU, tV in the same plane order as textures.
     */
    private final int[] samplerHandles = new int[3];

    /**
     * Returns the live buffer, not a copy; drawFrame resets its position, so a caller's writes may
     * leave it anywhere.
     */
    public FloatBuffer getVerticesT() {
        return verticesT;
    }

    public void buildProgram() {
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, shader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
        GLES20.glAttachShader(program, shader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
        GLES20.glLinkProgram(program);
        positionHandle = GLES20.glGetAttribLocation(program, "aPosition");
        texCoordHandle = GLES20.glGetAttribLocation(program, "aTexCoord");
        matrixHandle = GLES20.glGetUniformLocation(program, "uMatrix");
        samplerHandles[0] = GLES20.glGetUniformLocation(program, "tY");
        samplerHandles[1] = GLES20.glGetUniformLocation(program, "tU");
        samplerHandles[2] = GLES20.glGetUniformLocation(program, "tV");
        // The three texture names are only reserved here; their storage is allocated by the first
        // glTexImage2D in upload.
        GLES20.glGenTextures(3, textures, 0);
    }

    /**
     * Draws the frame (planes of width x height, half that for u and v) with the matrix; while
     * tracking, the renderer has moved the quad's corners onto the tracked object.
     */
    public void drawFrame(ByteBuffer y, ByteBuffer u, ByteBuffer v, int width, int height, float[] matrix, boolean tracking) {
        // The program must be current before upload, because glUniform1i there sets the sampler on
        // the current program.
        GLES20.glUseProgram(program);
        upload(0, y, width, height);
        // Chroma planes are half size in both directions with integer division, so a 641x481 frame
        // uploads 320x240 u and v planes.
        upload(1, u, width / 2, height / 2);
        upload(2, v, width / 2, height / 2);
        GLES20.glUniformMatrix4fv(matrixHandle, 1, false, matrix, 0);
        // GL reads attribute data from the buffer's current position, so it is rewound before each
        // pointer call.
        verticesT.position(0);
        // Two floats per corner with a stride of 8 bytes (2 x 4), matching the packed layout of
        // VERTICES and TEXTURE.
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 8, verticesT);
        GLES20.glEnableVertexAttribArray(positionHandle);
        textureT.position(0);
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 8, textureT);
        GLES20.glEnableVertexAttribArray(texCoordHandle);
        // Four vertices as a fan draw the two triangles (0,1,2) and (0,2,3).
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_FAN, 0, 4);
        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(texCoordHandle);
    }

    private void upload(int plane, ByteBuffer data, int width, int height) {
        // Plane index doubles as texture unit, so y goes to unit 0, u to 1, v to 2.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + plane);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[plane]);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        data.position(0);
        // The whole texture is re-specified every frame, so a change of frame size needs no other
        // handling; data must hold at least width x height bytes from position 0.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, width, height, 0,
                GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, data);
        // Points the plane's sampler at the unit it was just bound to.
        GLES20.glUniform1i(samplerHandles[plane], plane);
    }

    private static int shader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    private static FloatBuffer floatBuffer(float[] values) {
        // Direct and in native byte order because GL reads the buffer's memory as is; 4 bytes per
        // float, so eight values take 32 bytes.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
}
