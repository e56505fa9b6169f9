package attributes;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

public final class ImageAttributes {
    private ImageAttributes() {
    }

    /** The drawable the attribute at index refers to, or null when it is not set. */
    public static Drawable readDrawable(int index, Context context, TypedArray typedArray) {
        int id = typedArray.getResourceId(index, 0);
        return id == 0 ? null : AppCompatResources.getDrawable(context, id);
    }
}
