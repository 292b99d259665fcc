/*
 * Builds the navigation action from the file list screen to the main screen. The companion
 * factory's createAction wraps a file path in a NavDirections whose action id is
 * ACTION_FILE_LIST_TO_MAIN and whose arguments bundle carries the path under the key "filePath".
 */
package jp.ixvibex.program.basic.page.filelist;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import res.IdConstants;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class FileListActions {
    public static final FileListActionFactory companion = new FileListActionFactory(null);

    /**
     * A value object: equals, hashCode and toString use only filePath. actionId is the same
     * constant for every instance, so leaving it out changes no result.
     */
    private static final class ActionFileListToMain implements NavDirections {
        private final String filePath;
        private final int actionId;

        @Override
        public Bundle getArguments() {
            // A new Bundle is built on each call, so changing it does not touch the action. The
            // receiving side has to read the same "filePath" key.
            Bundle bm = new Bundle();
            bm.putString("filePath", this.filePath);
            return bm;
        }

        @Override
        public int getActionId() {
            return this.actionId;
        }

        /**
         * A null path is rejected here with an exception, so hashCode and equals never see a null
         * filePath.
         */
        public ActionFileListToMain(String str) {
            Intrinsics.checkNotNullParameter(str, "filePath");
            this.filePath = str;
            this.actionId = IdConstants.ACTION_FILE_LIST_TO_MAIN;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ActionFileListToMain)) {
                return false;
            }
            ActionFileListToMain actionFileListToMain = (ActionFileListToMain) other;
            if (!Intrinsics.areEqual(this.filePath, actionFileListToMain.filePath)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.filePath.hashCode();
        }

        @Override
        public String toString() {
            return "ActionFileListToMain(filePath=" + this.filePath + ")";
        }
    }

    public static final class FileListActionFactory {
        /**
         * The marker constructor only delegates to the private constructor; the factory has no
         * state.
         */
        public FileListActionFactory(DefaultConstructorMarker marker) {
            this();
        }

        private FileListActionFactory() {
        }

        public final NavDirections createAction(String filePath) {
            Intrinsics.checkNotNullParameter(filePath, "filePath");
            // Two actions created from equal paths compare equal.
            return new ActionFileListToMain(filePath);
        }
    }
}
