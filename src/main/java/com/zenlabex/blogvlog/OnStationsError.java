package com.zenlabex.blogvlog;

import n2.q_2;
import n2.u_2;

/**
 * Handles a failed sticker request. Even for a current request, the error is swallowed.
 */
public final class OnStationsError implements q_2.a_2 {
    public final LoadStationsTask task;

    public OnStationsError(LoadStationsTask task) {
        this.task = task;
    }

    @Override
    public final void a(u_2 error) {
        // Errors for a request that no longer matches return early.
        if (!task.activity.matchesDefaultStyle(task.requestId)) return;

        try {
            // always throws a NullPointerException, which is ignored
            task.activity.getClass();
            throw null;
        } catch (Exception e) {
        }
    }
}
