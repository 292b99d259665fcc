/*
 * Builds the navigation step from the OSS list screen to its detail screen, carrying a title and a
 * file name. Callers go through the shared factory, whose create method checks both strings and
 * wraps them in a private NavDirections value. The navigation library then reads the fixed action
 * id and an arguments Bundle from that value. Two such values are equal when both strings match.
 */
package jp.ixvibex.program.basic.page.oss;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import core.IdConstants;

import kotlin.jvm.internal.Intrinsics;

public abstract class OssActions {

    public static final ActionFactory factory = new ActionFactory();

    public static final class ActionFactory {

        private ActionFactory() {
        }

        /**
         * Both strings are checked here, so an instance built through the factory never holds null
         * and hashCode can call them directly.
         */
        public final NavDirections create(String title, String file) {
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(file, "file");
            return new OssListToDetailAction(title, file);
        }
    }

    private static final class OssListToDetailAction implements NavDirections {

        /** 詳細画面に渡すタイトル */
        private final String title;

        /** 詳細画面に渡すファイル名 */
        private final String file;

        /**
         * {@inheritDoc}
         */
        @Override
        public int getActionId() {
            return IdConstants.action_ossListFragment_to_ossDetailFragment;
        }

        /**
         * 詳細画面へ遷移するのにパラメーターをbundle化する。
         * @return タイトルとファイル名をbundle化して返す。
         */
        @Override
        public Bundle getArguments() {
            // A new Bundle is made on each call, so changing one returned Bundle does not affect
            // the action or later calls.
            Bundle b = new Bundle();
            b.putString("title", title);
            b.putString("file", file);
            return b;
        }

        public OssListToDetailAction(String title, String file) {
            this.title = title;
            this.file = file;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof OssListToDetailAction)) return false;
            OssListToDetailAction other = (OssListToDetailAction) o;
            return Intrinsics.areEqual(title, other.title) && Intrinsics.areEqual(file, other.file);
        }

        @Override
        public int hashCode() {
            // For example, title "a" (hash 97) and file "b" (hash 98) give 97 * 31 + 98 = 3105.
            return title.hashCode() * 31 + file.hashCode();
        }

        @Override
        public String toString() {
            return "ActionOSSListToDetail(title=" + title + ", file=" + file + ")";
        }
    }
}
