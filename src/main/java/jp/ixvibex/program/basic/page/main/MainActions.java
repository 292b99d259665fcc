/*
 * Builds the navigation action from the main screen to the run screen. The companion factory's
 * createAction wraps the program source in a NavDirections whose action id is ACTION_MAIN_TO_RUN
 * and whose arguments bundle carries the source under the key "src".
 */
package jp.ixvibex.program.basic.page.main;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import res.IdConstants;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class MainActions {
    public static final MainActionFactory companion = new MainActionFactory(null);

    /**
     * A value object: equality, hash and toString depend only on the source text, since actionId
     * is one constant for every instance.
     */
    private static final class ActionMainToRun implements NavDirections {
        private final String src;
        private final int actionId;

        @Override
        public Bundle getArguments() {
            Bundle bm = new Bundle();
            // The whole program text travels in the bundle under "src", which the destination has
            // to read by that key. A new Bundle is made on each call.
            bm.putString("src", this.src);
            return bm;
        }

        @Override
        public int getActionId() {
            return this.actionId;
        }

        /**
         * A null source is rejected with an exception, so hashCode never sees null.
         */
        public ActionMainToRun(String str) {
            Intrinsics.checkNotNullParameter(str, "src");
            this.src = str;
            this.actionId = IdConstants.ACTION_MAIN_TO_RUN;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ActionMainToRun)) {
                return false;
            }
            ActionMainToRun actionMainToRun = (ActionMainToRun) other;
            if (!Intrinsics.areEqual(this.src, actionMainToRun.src)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.src.hashCode();
        }

        @Override
        public String toString() {
            return "ActionMainToRun(src=" + this.src + ")";
        }
    }

    public static final class MainActionFactory {
        /**
         * The marker constructor only delegates to the private constructor; the factory keeps no
         * state.
         */
        public MainActionFactory(DefaultConstructorMarker marker) {
            this();
        }

        private MainActionFactory() {
        }

        public final NavDirections createAction(String src) {
            Intrinsics.checkNotNullParameter(src, "src");
            // Actions built from the same source text compare equal.
            return new ActionMainToRun(src);
        }
    }
}
