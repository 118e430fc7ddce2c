/*
 * Sets one dimension of a view's layout params and assigns the params back to the view. Both
 * setters share a helper that supplies params when the view has none.
 */
package com.talsarix.utils;

import android.view.View;
import android.view.ViewGroup;

public class ViewUtils {

    public static void setHeight(View view, int height) {
        ViewGroup.LayoutParams params = getLayoutParams(view);
        params.height = height;
        // Assigning the params back is what makes the view take the new height, even when it is
        // the same object.
        view.setLayoutParams(params);
    }

    public static void setWidth(View view, int width) {
        ViewGroup.LayoutParams params = getLayoutParams(view);
        params.width = width;
        view.setLayoutParams(params);
    }

    /**
     * A view inflated without a parent has no layout params yet; it gets wrap_content ones.
     */
    private static ViewGroup.LayoutParams getLayoutParams(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            // The dimension that is not set stays wrap_content. For example, setHeight(view, 200)
            // on a view with no parent ends with width wrap_content and height 200.
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return params;
    }
}
