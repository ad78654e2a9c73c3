/*
 * Turns swipes into a cube-like rotation of each page about a vertical edge.
 */
package prisma.photo.sketch.cartoon.photography;

import android.view.View;

public class CubeOutTransformer extends ABaseTransformer {

    @Override
    protected void onTransform(View view, float position) {
        // At position -0.5 the pivot is the right edge and the page turns -45 degrees.
        view.setPivotX(position < 0 ? view.getWidth() : 0);
        view.setPivotY(view.getHeight() * 0.5f);
        view.setRotationY(90f * position);
    }

    @Override
    public boolean isPagingEnabled() {
        return true;
    }
}
