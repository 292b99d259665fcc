/*
 * Shows the release note screen and records the app's current version code in private preferences
 * each time the screen's activity is created. The version code comes from the package manager for
 * the app's own package. A lookup failure is rethrown unchanged through sneakyThrow. The toolbar's
 * navigation button pops the fragment back stack through a small listener that holds the fragment.
 */
package jp.ixvibex.program.basic.page.releasenote;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import databinding.ReleaseNoteFragmentBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ReleaseNoteFragment extends Fragment {

    public static final Companion Companion = new Companion();

    private ReleaseNoteFragmentBinding binding;

    /**
     * 現在のバージョンコードをPrefsに保存する。
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Uses the private "appinfo" preferences file. Other code can read "app_version" there to
        // compare with the running version.
        SharedPreferences pref = getActivity().getSharedPreferences("appinfo", Context.MODE_PRIVATE);

        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // this lifecycle step does not block on I/O.
        pref.edit().putInt("app_version", getVersionCode()).apply();
    }

    /**
     * 自分のアプリのバージョンコードを取得する。
     * @return バージョンコード
     */
    private int getVersionCode() {
        PackageInfo info;
        try {
            // Flags 0 ask for basic package info only. The app's own package name is expected to
            // be found.
            info = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // sneakyThrow never returns normally. The throw keyword only tells the compiler that
            // the method ends here.
            throw ReleaseNoteFragment.<RuntimeException>sneakyThrow(e);
        }
    }

    // チェック例外をラップせずにそのまま投げ直す。
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException, so the compiler asks for no throws clause. The cast
        // is erased at run time, so the original checked exception propagates as it is.
        throw (T) thrown;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = ReleaseNoteFragmentBinding.inflate(inflater, container, false);

        // ナビゲーションボタンのタップを処理する。
        binding.menuBar.setNavigationOnClickListener(new Navigate(this));

        return binding.getRoot();
    }

    /**
     * ナビゲーションボタンのタップ。
     */
    private static class Navigate implements View.OnClickListener {

        private final ReleaseNoteFragment owner;

        /**
         * コンストラクタ。
         * @param owner ReleaseNoteFragmentインスタンスを指定する。
         */
        private Navigate(ReleaseNoteFragment owner) {
            super();
            Intrinsics.checkNotNullParameter(owner, "owner");
            this.owner = owner;
        }

        @Override
        public void onClick(View v) {
            FragmentManager manager = owner.getFragmentManager();
            // If getFragmentManager() gives null, the tap does nothing.
            if (manager != null) {
                manager.popBackStack();
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
