/*
 * Function that stores its input, cast to LoadedAd, in the shared holder and returns that same
 * holder, so each apply overwrites the previous ad.
 */
package ads.core;

import com.google.common.base.Function;

public final class ResponseAttacher implements Function {
    public final ResponseHolder holder;

    public ResponseAttacher(ResponseHolder holder) {
        this.holder = holder;
    }

    @Override
    public final Object apply(Object object) {
        ResponseHolder holder = this.holder;
        holder.ad = (LoadedAd) object;
        return holder;
    }
}
