/*
 * Implements the pager's page-transform callback: transformPage first decides whether to cancel
 * the pager's own sideways scroll, then hands the page and its position to the subclass's
 * onTransform.
 */
package prisma.photo.sketch.cartoon.photography;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Base of the pager's page transformers: subclasses animate the page in onTransform.
 */
public abstract class ABaseTransformer implements ViewPager.PageTransformer {

    protected abstract void onTransform(View view, float position);

    @Override
    public void transformPage(View page, float position) {
        // Without paging the page is held in place while it is transformed.
        if (!isPagingEnabled()) {
            // Position counts page widths from the current page, so on a 400 px page at position 1
            // this shifts it by -400, back over the current page.
            page.setTranslationX(-page.getWidth() * position);
        }
        onTransform(page, position);
    }

    /**
     * The base returns false, so pages are pinned unless a subclass overrides this.
     */
    public boolean isPagingEnabled() {
        return false;
    }
}
