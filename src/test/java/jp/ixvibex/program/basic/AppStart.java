/*
 * Drives the real activities under Robolectric and prints each visible, non-empty text in the
 * window, then the latest dialog if it is showing. With a program file, it starts RunActivity with
 * the file's UTF-8 text. For each comma-separated input value, it lets the main looper run, prints
 * the screen, types the value into the dialog's first EditText and presses the positive button.
 * Without one, it starts MainActivity twice and tears the first instance down through its
 * lifecycle before the second start. Files from the files folder are copied only during the first
 * start.
 */
package jp.ixvibex.program.basic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app under Robolectric, the host here, and prints the texts its screen shows. Not a
 * test: run it by name, as the README says.
 * <ul>
 * <li>no property: starts MainActivity twice, as a first and a second start;</li>
 * <li>-Dfiles=DIR: first copies DIR's files into the app's files folder;</li>
 * <li>-Dprogram=FILE: starts RunActivity with FILE's text as the "input" extra; -Dinput=A,B types
 * those values into the program's input dialogs.</li>
 * </ul>
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        String program = System.getProperty("program");
        if (program != null) {
            // The explicit class name makes the intent resolve to RunActivity in the app's
            // package.
            Intent intent = new Intent(Intent.ACTION_MAIN).setClassName("jp.ixvibex.program.basic", RunActivity.class.getName())
                    .putExtra("input", new String(Files.readAllBytes(new File(program).toPath()), "UTF-8"));
            Activity activity = Robolectric.buildActivity(RunActivity.class, intent).setup().get();
            String input = System.getProperty("input");
            // No input property means no iterations, just the final screen print.
            for (String value : input == null ? new String[0] : input.split(",")) {
                // Queued main-thread work has to run before the latest dialog is read, or the
                // input dialog may not exist yet.
                shadowOf(Looper.getMainLooper()).idle();
                Dialog dialog = ShadowDialog.getLatestDialog();
                printScreen(activity, dialog);
                System.out.println("> typed: " + value);
                ((EditText) findEditText(dialog.getWindow().getDecorView())).setText(value);
                // button1 is the dialog's positive button, which submits the typed value.
                dialog.findViewById(android.R.id.button1).performClick();
            }
            shadowOf(Looper.getMainLooper()).idle();
            printScreen(activity, ShadowDialog.getLatestDialog());
            return;
        }
        String files = System.getProperty("files");
        for (int start = 1; start <= 2; start++) {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            // The copy needs the activity as a context for getExternalFilesDir, so it happens
            // after setup and only on the first start.
            if (files != null && start == 1) {
                for (File file : new File(files).listFiles()) {
                    Files.copy(file.toPath(), new File(controller.get().getExternalFilesDir(null), file.getName()).toPath(),
                            StandardCopyOption.REPLACE_EXISTING);
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("== start " + start);
            printScreen(controller.get(), null);
            // Ends the first instance before the next build, so the second start runs on its own.
            controller.pause().stop().destroy();
        }
    }

    private static void printScreen(Activity activity, Dialog dialog) {
        printTexts(activity.getWindow().getDecorView());
        if (dialog != null && dialog.isShowing()) {
            System.out.println("-- dialog");
            printTexts(dialog.getWindow().getDecorView());
        }
    }

    private static void printTexts(View view) {
        // An invisible view skips its whole subtree, not just its own text.
        if (view.getVisibility() != View.VISIBLE) return;
        // Visits views depth-first in child order, so texts print in layout order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * Returns the first EditText in depth-first order, or null if the tree has none.
     */
    private static View findEditText(View view) {
        if (view instanceof EditText) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
