/*
 * Builds gradient shaders sized from the point held at construction, for the preview text's paint.
 * Each call makes a new shader, so a changed point is picked up on the next call.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Point;
import android.graphics.Shader;
import android.graphics.SweepGradient;

/**
 * Three gradients that span the preview text's width and height.
 */
public class TextShaderFactory {
    private final Point size;

    public TextShaderFactory(Context context, Point size) {
        this.size = size;
    }

    /** Left to right. */
    public Shader primaryShader() {
        // A null positions array spreads the three colours evenly, and CLAMP repeats the end
        // colours past the width.
        return new LinearGradient(0, 0, size.x, 0, new int[]{Color.RED, Color.YELLOW, Color.GREEN},
                null, Shader.TileMode.CLAMP);
    }

    /** Top to bottom. */
    public Shader secondaryShader() {
        return new LinearGradient(0, 0, 0, size.y, new int[]{Color.MAGENTA, Color.CYAN},
                null, Shader.TileMode.CLAMP);
    }

    /** Around the centre. */
    public Shader tertiaryShader() {
        // Blue at both ends meets where the sweep closes; for a 200 by 100 size the centre is
        // (100, 50).
        return new SweepGradient(size.x / 2f, size.y / 2f,
                new int[]{Color.BLUE, Color.RED, Color.YELLOW, Color.BLUE}, null);
    }
}
