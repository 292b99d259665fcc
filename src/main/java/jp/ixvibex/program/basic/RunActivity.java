/*
 * Hosts the program-run screen. It reads the program source from the "input" intent extra and,
 * only on first creation, adds a RunFragment built from that source to the container view.
 */
package jp.ixvibex.program.basic;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import androidx.fragment.app.FragmentTransaction;

import jp.ixvibex.program.basic.page.run.RunFragment;

import res.IdConstants;
import res.LayoutIds;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RunActivity extends AppCompatActivity {
    private static final String EXTRA_INPUT = "input";
    /**
     * The companion holds no state. The marker constructor only delegates to the private
     * constructor.
     */
    public static final RunActivityCompanion companion = new RunActivityCompanion(null);

    public static final class RunActivityCompanion {
        public RunActivityCompanion(DefaultConstructorMarker marker) {
            this();
        }

        private RunActivityCompanion() {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.ACTIVITY_RUN);
        final String srcKt = getIntent().getStringExtra(EXTRA_INPUT);
        // After recreation, the fragment manager restores the RunFragment already added, so adding
        // it again would put a second one in the container. The extra is read before this check
        // but is not used on that path.
        if (savedInstanceState != null) return;
        FragmentTransaction trnsctn = getSupportFragmentManager().beginTransaction();
        Intrinsics.checkNotNullExpressionValue(trnsctn, "beginTransaction(...)");
        // Throws if the intent has no "input" extra, so whoever starts this activity must supply
        // the source.
        Intrinsics.checkNotNull(srcKt);
        trnsctn.add(IdConstants.CONTAINER, RunFragment.Companion.newInstance(srcKt));
        trnsctn.commit();
    }
}
