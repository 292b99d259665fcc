/*
 * Copies view, menu item and navigation action ids from R into static fields, so callers can refer
 * to them by these names instead of through R.
 */
package res;

import jp.ixvibex.program.basic.R;

/** View, menu item and navigation action ids under their callers' names. */
public abstract class IdConstants {
    public static final int CONTAINER = R.id.container;
    public static final int ACTION_FILE_LIST_TO_MAIN = R.id.action_fileListFragment_to_mainFragment;
    public static final int ACTION_MAIN_TO_RUN = R.id.action_mainFragment_to_runFragment;
    /**
     * Update and about each have both an action id and a menu id, and each name holds its own
     * resource id.
     */
    public static final int actionUpdate = R.id.actionUpdate;
    public static final int actionAbout = R.id.actionAbout;
    public static final int menuUpdate = R.id.menuUpdate;
    public static final int menuAbout = R.id.menuAbout;
    public static final int menuPreview = R.id.menuPreview;
    public static final int menuManual = R.id.menuManual;
}
